/*
 * Displays masterworks as cards, each with a cover image of randomly chosen height and a name, and
 * opens a detail screen on tap. The constructor picks one height per work, initializes the shared
 * image-loader singleton with a default configuration and builds the display options.
 * onBindViewHolder then sizes the cover, loads the cover or its thumbnail from the server's Upload
 * folder and sets the click handler. Works with player type "0" use a ".thumbnails" copy and open
 * the expo details page; all others use the full cover and open the 3D page.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.mimemex.stone2.ExpoDetailActivity;
import com.mimemex.stone2.PO.MasterworkPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExpoFragmentAdapter extends RecyclerView.Adapter<ExpoFragmentAdapter.ViewHolder> {

    private List<MasterworkPO> works;
    private Context context;
    /**
     * One height per work, fixed at construction, so a work keeps the same cover height on every
     * rebind. Works added to the list later have no entry here.
     */
    private List<Integer> heightList;
    protected ImageLoader imageLoader;// 图片加载
    protected DisplayImageOptions ListOptions;// 显示图片的设置


    public ExpoFragmentAdapter(Context context, List<MasterworkPO> works) {
        this.context = context;
        this.works = works;
        heightList = new ArrayList<>();
        // works must be non-null here, even though getItemCount allows null.
        for (int i = 0; i < works.size(); i++) {
            // Each height lies in 150 to 349, since nextInt(200) returns 0 to 199.
            heightList.add(new Random().nextInt(200) + 150);
        }
        imageLoader = ImageLoader.getInstance();
        // Initializes the shared loader singleton, which displayImage needs before any load.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        if(ListOptions ==null) {
            ListOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .showImageForEmptyUri(R.mipmap.nocover)
                    .showImageOnFail(R.mipmap.nocover)
                    .cacheInMemory(false)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_expo_list_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ViewGroup.LayoutParams cardParms = holder.img_cover.getLayoutParams();
        // Scales the stored height by 1.5 with integer division, e.g. 201 gives 201 + 100 = 301,
        // so covers range from 225 to 523.
        cardParms.height = heightList.get(position) + (heightList.get(position) / 2);
        holder.img_cover.setLayoutParams(cardParms);
        final MasterworkPO po = works.get(position);
        holder.tv_workName.setText(po.getWorkName() + "");
        String mediaFile = po.getCover();
        // 普通作品使用缩略图

        if (mediaFile != null) {
            // Prefixing "" turns any player type, including null, into text, so a null type
            // compares as "null" and keeps the full cover.
            if ("0".equals("" + po.getPlayerType())) {
                // Same path rewrite as in the article list, e.g. "works/a.jpg" becomes
                // "works/.thumbnails/a.jpg". The path must contain a "/".
                mediaFile = mediaFile.substring(0, mediaFile.lastIndexOf("/")) + "/.thumbnails" + mediaFile.substring(mediaFile.lastIndexOf("/"), mediaFile.length());
            }
        }

        String imgUrl = GlobalVars.ConnectionUrl + "Upload/" + mediaFile;
        if (po.getCover() != null) {
            ImageViewAware imageViewAware = new ImageViewAware(holder.img_cover, false);
            imageLoader.displayImage(imgUrl, imageViewAware, ListOptions);
        } else {
            // A null uri shows the nocover image through showImageForEmptyUri and replaces a
            // recycled card's old cover.
            imageLoader.displayImage(null, new ImageViewAware(holder.img_cover, false), ListOptions);
        }
        holder.expo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, ExpoDetailActivity.class);

                // Read at click time through the captured position; the type string is also passed
                // on as the "type" extra.
                String type = "" + works.get(position).getPlayerType();
                String url;
                String id = "" + works.get(position).getWorkID();
                if ("0".equals(type)) {
                    url = GlobalVars.ConnectionUrl + "m/view/expoDetails.html?id=" + id;
                } else {
                    // Any type other than "0", including a null one, opens the 3D page path with
                    // the work ID appended.
                    url = GlobalVars.ConnectionUrl + "Expo3D/show3D/" + id;
                }
                intent.putExtra("type", type);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        });
    }


    public int getItemCount() {
        // A null list shows zero cards.
        return works != null ? works.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_cover;
        TextView tv_workName;
        CardView expo;

        public ViewHolder(View itemView) {
            super(itemView);
            img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
            tv_workName = (TextView) itemView.findViewById(R.id.tv_workName);
            expo = (CardView) itemView.findViewById(R.id.expo);

        }
    }

}
