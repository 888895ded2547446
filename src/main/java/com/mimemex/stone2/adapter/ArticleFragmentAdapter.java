/*
 * Binds a list of articles to RecyclerView rows. Each row shows title, view count, relative issue
 * date, content, category and a cover thumbnail, and a tap opens a detail screen. The constructor
 * keeps the caller's list and fetches the shared image-loader singleton. onCreateViewHolder
 * inflates a row whose ViewHolder looks up its views once, then onBindViewHolder fills them from
 * the article at that position. The loader is not initialized here, so it must already be
 * initialized before any row binds.
 */
package com.mimemex.stone2.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.mimemex.stone2.ActicleDetailActivity;
import com.mimemex.stone2.PO.ArticlePO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.TimeUtil;

import java.util.List;

public class ArticleFragmentAdapter extends RecyclerView.Adapter<ArticleFragmentAdapter.ViewHolder> {

    /**
     * Caller-owned list, read on every bind and every click; a null list shows zero rows.
     */
    private List<ArticlePO> articles;
    private Context context;
    MyItemClickListener mItemClickListener;
    protected ImageLoader imageLoader;// 图片加载
    /**
     * Built once in the constructor: stretch to the view's exact size, show the nocover image for
     * a null uri or a failed load, cache on disk but not in memory, and decode as RGB_565.
     */
    protected DisplayImageOptions ListOptions;// 显示图片的设置


    /**
     * Leaves list, context and loader null, so getItemCount returns 0; binding a row needs the
     * other constructor.
     */
    public ArticleFragmentAdapter() {

    }

    public ArticleFragmentAdapter(Context context, List<ArticlePO> articles) {
        this.context = context;
        this.articles = articles;
        imageLoader = ImageLoader.getInstance();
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_articles_list_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount, so position is always within the
        // list here.
        final ArticlePO  po = articles.get(position);
        String mediaFile= po.getMediaFile();
        // 缩略图路径

        if(mediaFile!=null){
            // Inserts ".thumbnails" before the last path segment, e.g. "cover/a.jpg" becomes
            // "cover/.thumbnails/a.jpg". The path must contain a "/" for both substrings to be
            // valid.
            mediaFile=mediaFile.substring(0,mediaFile.lastIndexOf("/"))+"/.thumbnails"+mediaFile.substring(mediaFile.lastIndexOf("/"),mediaFile.length());
        }

        holder.tv_articleTitle.setText(po.getArticleTitle());
        holder.tv_hits.setText(po.getHits()+"人看过");
        holder.tv_issueDate.setText(TimeUtil.timeLogic(po.getIssueDate()));
        // With a null media file this string would end in "null", which is why the load below
        // passes null instead of this URL.
        String imgUrl=GlobalVars.ConnectionUrl+"Upload/"+mediaFile;
        ViewGroup.LayoutParams cardParms = holder.img_mediaFile.getLayoutParams();
        holder.img_mediaFile.setLayoutParams(cardParms);
        holder.tv_articleContent.setText(po.getArticleContent());
        // A null category sets null text, which clears any category a recycled row still shows.
        holder.tv_type.setText(po.getCategory() != null ? po.getCategory().getCategoryName() : null);
        // With no media file the empty uri clears the ImageView of a recycled row.
        ImageViewAware imageViewAware = new ImageViewAware(holder.img_mediaFile, false);
        imageLoader.displayImage(po.getMediaFile() != null ? imgUrl : null, imageViewAware);
        /*itemlayout点击事件*/
        holder.itemlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(context, ActicleDetailActivity.class);
                // Reads the article at click time through the captured position and passes its ID
                // inside the detail page URL as the "url" extra.
                intent.putExtra("url",GlobalVars.ConnectionUrl + "m/view/artcileDetails.html?id=" + articles.get(position).getArticleID());
                context.startActivity(intent);
            }
        });
    }


    public int getItemCount() {
        return articles != null ? articles.size():0;
    }
    public void setOnItemClickListener(MyItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_issueDate,tv_isArticle,tv_type,tv_articleContent,tv_articleTitle,tv_hits;
        ImageView img_mediaFile;
        LinearLayout itemlayout;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_issueDate= (TextView) itemView.findViewById(R.id.tv_issueDate);
            tv_isArticle= (TextView) itemView.findViewById(R.id.tv_isArticle);
            tv_type= (TextView) itemView.findViewById(R.id.tv_type);
            tv_articleContent= (TextView) itemView.findViewById(R.id.tv_articleContent);
            tv_articleTitle= (TextView) itemView.findViewById(R.id.tv_articleTitle);
            tv_hits= (TextView) itemView.findViewById(R.id.tv_hits);
            itemlayout= (LinearLayout) itemView.findViewById(R.id.itemlayout);
            img_mediaFile= (ImageView) itemView.findViewById(R.id.img_mediaFile);
        }
    }
    public interface MyItemClickListener{
        void onItemClick(View view,int position);
    }

}
