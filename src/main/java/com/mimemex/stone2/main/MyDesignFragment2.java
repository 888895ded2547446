/*
 * Shows a design order's pictures in a three-column grid and opens a detail view when one is
 * tapped. The order reaches onCreateView from the two-argument constructor or, after recreation,
 * from the JSON in the arguments. initData collects the pictures that have a file name into two
 * lists kept in the same order: photoList of file names for PhotoAdapter, and filePics of the full
 * records. One grid position therefore indexes both. Tapping a thumbnail opens ExpoDetailActivity
 * with the picture's panorama link or, when there is none, a dialog showing the image in a
 * WebView.
 */
package com.mimemex.stone2.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mimemex.stone2.ExpoDetailActivity;
import com.mimemex.stone2.PO.DesignOrderPO;
import com.mimemex.stone2.PO.DesignOrderPicPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.MyWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDesignFragment2 extends Fragment {
	RecyclerView recyclerView;
	LinearLayout novalue;
	Context mContext;
	private DesignOrderPO order;
	private Map<String, Bitmap> map;
	private List<DesignOrderPicPO> filePics = new ArrayList<DesignOrderPicPO>();

	//系统重建时用无参构造，订单从 arguments（JSON）取回
	public MyDesignFragment2() {
		map = new HashMap<String, Bitmap>();
	}

	/**
	 * The context stored here is not the one PhotoAdapter uses; the adapter receives getActivity
	 * instead.
	 */
	public MyDesignFragment2(DesignOrderPO order,Context mContext) {
		this.order = order;
		this.mContext = mContext;
		map = new HashMap<String, Bitmap>();
		Bundle args = new Bundle();
		args.putString("order", new Gson().toJson(order));
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (order == null && getArguments() != null) {
			order = new Gson().fromJson(getArguments().getString("order"), DesignOrderPO.class);
		}
		View v = inflater.inflate(R.layout.activity_mydesign_fragment2, container, false);
		recyclerView = v.findViewById(R.id.gv);
		novalue = v.findViewById(R.id.novalue);
		initData();
		return v;
	}

    private void initData() {
		// At least one picture shows the grid; if none of them has a file name, the grid is
		// visible but has zero cells.
		if (this.order.getPics() != null && this.order.getPics().size() > 0){
			recyclerView.setVisibility(View.VISIBLE);
			novalue.setVisibility(View.GONE);
			List<String> photoList = new ArrayList();
			if (this.order.getPics() != null){
				for (DesignOrderPicPO picPO : this.order.getPics()){
					// Skipped pictures leave both lists, keeping them aligned. For pictures A, B
					// and C where B has no file, photoList gets the files of A and C, filePics
					// gets A and C, and position 1 is C.
					if (picPO.getPicFile() != null) {
						photoList.add(picPO.getPicFile());
						filePics.add(picPO);
					}
				}

			}

			// 设置RecyclerView 管理器 为网格布局
			PhotoAdapter photoAdapter = new PhotoAdapter(getActivity());
			// Three columns, so seven pictures fill rows of 3, 3 and 1.
			recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
			recyclerView.setAdapter(photoAdapter);
			// Until this call urls is null and the grid has no cells; notifyDataSetChanged makes
			// it bind the new list.
			photoAdapter.addListValue(photoList);
		}else {
			recyclerView.setVisibility(View.GONE);
			novalue.setVisibility(View.VISIBLE);
		}

    }


	public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

		List<String> urls;

		private Context mContext;
		// 显示图片的配置设置（网络加载图片工具类）
		protected ImageLoader imageLoader;
		protected DisplayImageOptions ListOptions;


		public PhotoAdapter(Context mContext) {
			this.mContext = mContext;
		}

		@Override
		public PhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_mydesign_fragment2_item, parent, false);
			PhotoAdapter.ViewHolder holder = new PhotoAdapter.ViewHolder(view);
			return holder;
		}
		public void addListValue(List<String> urls){
			this.urls = urls;
			notifyDataSetChanged();

		}
		@Override
		public void onBindViewHolder(PhotoAdapter.ViewHolder holder, int position) {
			// Concatenation turns a null link into the text "null".
			final String url_3D = "" + filePics.get(position).getPanoLink();
			// A file name such as a.jpg loads from GlobalVars.ConnectionUrl followed by
			// upload/a.jpg.
			final String url = GlobalVars.ConnectionUrl + "upload/" + urls.get(position);
			Glide.with(mContext)
					.load(url)
					.into(holder.imageView);

			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any link other than the text null opens the panorama page; a missing link
					// falls back to the image dialog.
					if (!"null".equals(url_3D)){
						Intent intent=new Intent();
						intent.setClass(getActivity(), ExpoDetailActivity.class);
						intent.putExtra("url", url_3D);
						startActivity(intent);
					}else{
						ShowDialog(url);
					}

				}
			});
		}

		/**
		 * Inflates the dialog layout, has MyWebView configure its WebView for the image URL, and
		 * shows it. Any exception in these steps becomes a toast instead of escaping the tap
		 * handler.
		 */
		private void ShowDialog(String url) {
			try {
				View view = LayoutInflater.from(mContext).inflate(
						R.layout.dialog_details_photo2, null, false);
				AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
				WebView webView = (WebView) view.findViewById(R.id.webView);
				//webUtil静态方法直接配置webView
				MyWebView myWebView=new MyWebView();
				MyWebView.webUtil(webView,url);
				dialog.show();
			} catch (Exception e) {
				GlobalVars.ShowToast(getContext(), "暂时无法查看设计方案");
				e.printStackTrace();
			}
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			public ImageView imageView;
			public ViewHolder(View itemView) {
				super(itemView);
				imageView = itemView.findViewById(R.id.img_photo);
			}
		}

		@Override
		public int getItemCount() {
			// Zero until addListValue supplies the list.
			return urls != null ? urls.size() : 0;
		}
	}

}
