/*
 * Shows the photos attached to one support record as a three-column grid, or a no-data view when
 * there are none. The record comes from the constructor, or is parsed back from the JSON arguments
 * when the system recreates the fragment. initData gathers the photo file names into a list for
 * PhotoAdapter. The adapter, however, builds each image URL from the record's photo list at the
 * same position, so the two lists must stay in step. Tapping a thumbnail opens a dialog that shows
 * the image in a WebView.
 */
package com.mimemex.stone2.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.mimemex.stone2.PO.SupportPO;
import com.mimemex.stone2.PO.SupportPhotoPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.MyWebView;

import java.util.ArrayList;
import java.util.List;

public class SupportFragment2 extends Fragment {
    RecyclerView recyclerView;
    LinearLayout layout_novalue;
    private SupportPO supportPO;

    public SupportFragment2() {
    }

    /**
     * The record must be non-null. initData reads its photos without a null check. It is also
     * kept in the arguments (as JSON) for a fragment recreated through the no-arg constructor.
     */
    public SupportFragment2(SupportPO supportPO) {
        this.supportPO = supportPO;
        Bundle args = new Bundle();
        args.putString("supportPO", new Gson().toJson(supportPO));
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Restores the record after recreation through the no-arg constructor, since initData
        // needs it to be non-null.
        if (supportPO == null && getArguments() != null) {
            supportPO = new Gson().fromJson(getArguments().getString("supportPO"), SupportPO.class);
        }
        View view = inflater.inflate(R.layout.activity_mysupport_fragment2,
                container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.gv);
        layout_novalue = (LinearLayout) view.findViewById(R.id.novalue);
        initData();
        return view;
    }

    private void initData() {
        List<SupportPhotoPO> photoList = supportPO.getPhotos();
        // A null photo list and an empty one both fall through to the no-data view.
        if (photoList != null && supportPO.getPhotos().size() > 0) {
            layout_novalue.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            List<String> photos = new ArrayList<>();
            for (int i = 0; i < supportPO.getPhotos().size(); i++) {
                photos.add(supportPO.getPhotos().get(i).getPhotoFile());
            }

            // photos is built in the same order as supportPO.getPhotos(), so one position indexes
            // both the count and the URL source.
            PhotoAdapter photoAdapter = new PhotoAdapter(getActivity());
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
            recyclerView.setAdapter(photoAdapter);
            // Setting the list after the adapter is attached calls notifyDataSetChanged, which
            // draws the grid.
            photoAdapter.addListValue(photos);
        } else {
            layout_novalue.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    //图片适配器
    public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
        protected DisplayImageOptions ListOptions;
        List<String> urls;
        private Context mContext;

        public PhotoAdapter(Context context) {
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_published_grida, viewGroup, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }


        public void addListValue(List<String> list) {
            // Stores the given list reference, not a copy, and redraws every item.
            urls = list;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(PhotoAdapter.ViewHolder holder, int position) {
            holder.imageView.setAdjustViewBounds(true);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // For example, a photo file a.jpg gives ConnectionUrl + "Upload/a.jpg". The file name
            // is read from the record, not from urls.
            String url = GlobalVars.ConnectionUrl + "Upload/" + supportPO.getPhotos().get(position).getPhotoFile();

            if (supportPO.getPhotos().get(position) != null) {
                Glide.with(mContext).load(url).into(holder.imageView);
            }
            //设置图片点击监听
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDialog(url);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero until addListValue has been called.
            return urls != null ? urls.size() : 0;
        }

        //内部类 ViewHolder
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ViewHolder(View view) {
                super(view);
                imageView = (ImageView) view.findViewById(R.id.item_grida_image);
            }
        }

        private void ShowDialog(String url) {
            try {
                // Inflated with no parent because the dialog supplies its own window.
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_details_photo2, null, false);
                AlertDialog dialog = new AlertDialog.Builder(mContext).setView(dialogView).create();
                WebView webView = (WebView) dialogView.findViewById(R.id.webView);
                new MyWebView();
                MyWebView.webUtil(webView, url);
                dialog.show();
            } catch (Exception e) {
                GlobalVars.ShowToast(getContext(), "暂时无法查看设计方案");
                e.printStackTrace();
            }
        }
    }

}
