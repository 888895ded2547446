/*
 * Shows one construction diary entry, fetched by the id that the launching intent passes under
 * "diariyID". onCreate binds the views, then initData reads the id and calls setStartGetValue.
 * That method shows a progress dialog and runs GetInfo on a new thread. GetInfo parses the
 * response with Gson into builderDiary and posts a message to the handler, which fills the views
 * on the main thread and cancels the dialog. Photos go into a grid through MyAdapter, which loads
 * each image with the shared ImageLoader and opens it in a web view dialog when tapped.
 */
package com.mimemex.stone2.main;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.mimemex.stone2.PO.BuilderDiaryPO;
import com.mimemex.stone2.PO.BuilderDiaryPhotoPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.ApiResponse;
import com.mimemex.stone2.util.GlobalVars;
import com.mimemex.stone2.util.HttpURL;
import com.mimemex.stone2.util.MyWebView;
import com.mimemex.stone2.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuilderDetailsActivity extends AppCompatActivity {
	
	private TextView date, weather, title, txt_title, txt_content, go_near;
	ImageView go_back;
	
	private ApiResponse apiResponse;
	
	private ProgressDialog dialog_p;
	private List<Bitmap> photos = new ArrayList<>();
	String str_diariyID;
	
	String str_diaryTitle, str_diaryDate, str_weather;
	
	MyAdapter adapter;
	
	protected ImageLoader imageLoader;
	protected DisplayImageOptions ListOptions;
	
	private long diaryID;

	GridView gd;
	LinearLayout novalue;
	
	BuilderDiaryPO builderDiary;
	/**
	 * The handler is created along with the activity on the main thread, so its messages run
	 * there; this is how GetInfo's worker thread reaches the views. Message 1 toasts the body text
	 * of the failed response, and message 2 copies builderDiary into the views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				GlobalVars.ShowToast(getApplication(), apiResponse.getData());

				break;
			case 2:
				txt_title.setText(builderDiary.getDiaryTitle());
				txt_content.setText(builderDiary.getDiaryContent());
				date.setText(TimeUtil.timeLogic(builderDiary.getDiaryDate()));
				weather.setText(builderDiary.getWeather());
				if (builderDiary.getPhotos().size() > 0) {
					List<BuilderDiaryPhotoPO> list_photo = builderDiary.getPhotos();
					adapter = new MyAdapter(BuilderDetailsActivity.this, list_photo);

					// The adapter has just been built and no row has loaded an image yet, so its
					// map is empty and getItemPhotos returns null here.
					photos = adapter.getItemPhotos();
					gd.setAdapter(adapter);

					gd.setVisibility(View.VISIBLE);
					novalue.setVisibility(View.GONE);
				} else {
					gd.setVisibility(View.GONE);
					novalue.setVisibility(View.VISIBLE);
				}
			}
			// The dialog is cancelled for every message, whether the load failed or succeeded.
			dialog_p.cancel();
		}
	};
	/**
	 * Runs on the thread that setStartGetValue starts. apiResponse and builderDiary are written
	 * before the message is sent, so the handler reads finished values. It posts message 2 on
	 * success and 1 otherwise.
	 */
	public void GetInfo(final boolean isRefresh) {
		String url = "services/BuilderDiaries?id=" + diaryID;
		apiResponse = HttpURL.get(this, url);
		
		if (apiResponse.isSuccess()) {
			Gson mGson = new Gson();
			builderDiary = mGson.fromJson(apiResponse.getData(), new TypeToken<BuilderDiaryPO>() {
			}.getType());

			Message hm = new Message();
			hm.what = 2;
			handler.sendMessage(hm);
		} else {
			Message hm = new Message();
			hm.what = 1;
			handler.sendMessage(hm);
		}


	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybuilderdetails);
		initView();
		initData();
	}

	private void initData() {
		// Defaults to 0 when the extra is missing, and that id is then requested. The list screen
		// sends 0 for a null row.
		diaryID = getIntent().getLongExtra("diariyID", 0);
		setStartGetValue(true, true);
	}
	
	public void setStartGetValue(boolean isLoadData, final boolean isRefresh) {
		// The dialog is cancelable, but setCanceledOnTouchOutside(false) means only the back key
		// dismisses it early.
		dialog_p = ProgressDialog.show(this, null, "拼命加载中...", true, true);
		dialog_p.setCanceledOnTouchOutside(false);
		if (isLoadData) {
			// The catch only covers creating and starting the thread; exceptions inside GetInfo
			// are thrown on the new thread and are not caught here.
			try {
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						GetInfo(isRefresh);
					}
					
					
				}).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must run before initData, because the handler writes to these views as soon as a load
	 * finishes.
	 */
	private void initView() {
		title = (TextView) findViewById(R.id.title_bar_name);
		title.setText("日志详情");
		go_back = (ImageView) findViewById(R.id.go_back);
		go_back.setVisibility(View.VISIBLE);
		go_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		go_near = (TextView) findViewById(R.id.go_near);
		go_near.setVisibility(View.INVISIBLE);
		
		txt_title = (TextView) findViewById(R.id.BD_details_title);
		txt_content = (TextView) findViewById(R.id.BD_details_content);
		date = (TextView) findViewById(R.id.BD_details_date);
		weather = (TextView) findViewById(R.id.BD_details_weather);
		gd = (GridView) findViewById(R.id.grid);
		novalue = (LinearLayout) findViewById(R.id.novalue);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
	
	//图片适配器
	public class MyAdapter extends BaseAdapter {
		private List<BuilderDiaryPhotoPO> diaryPhotos;
		Context context;

		/**
		 * Each construction calls imageLoader.init with a default configuration and stores the
		 * loader in the activity's field. ListOptions is built only once per activity. It uses the
		 * nocover image while loading, for an empty URI and on failure, with no memory or disk
		 * cache, a 300 ms fade-in and RGB_565 bitmaps.
		 */
		public MyAdapter(Context context,
				List<BuilderDiaryPhotoPO> diaryPhotos) {
			this.diaryPhotos = diaryPhotos;
			this.context = context;
			map = new HashMap<String, Bitmap>();
			if (diaryPhotos != null)
				notifyDataSetChanged();

			imageLoader = ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			if (ListOptions == null)
				ListOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(R.mipmap.nocover)
						.imageScaleType(ImageScaleType.EXACTLY)
						.showImageForEmptyUri(R.mipmap.nocover)
						.showImageOnFail(R.mipmap.nocover).cacheInMemory(false)
						.cacheOnDisc(false)
						.displayer(new FadeInBitmapDisplayer(300))
						.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			return diaryPhotos.size();
		}

		@Override
		public Object getItem(int position) {
			return diaryPhotos.get(position);
		}

		/**
		 * Returns bitmaps in the same order as diaryPhotos, with null for each image not yet loaded,
		 * or null for the whole list when nothing has loaded.
		 */
		public List<Bitmap> getItemPhotos() {
			// The URL is built exactly as in getView, so the keys match the map. For example,
			// photo file "a.jpg" looks up GlobalVars.ConnectionUrl + "upload/a.jpg".
			if (map != null && map.size() > 0) {
				List<Bitmap> list = new ArrayList<>();
				for (int i = 0; i < diaryPhotos.size(); i++) {
					BuilderDiaryPhotoPO m = diaryPhotos.get(i);
					String url = GlobalVars.ConnectionUrl + "upload/" + m.getPhotoFile();
					list.add(map.get(url));
				}
				return list;
			} else {
				return null;
			}
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		
		/**
		 * Maps each full image URL to its loaded bitmap and is filled in onLoadingComplete;
		 * imageView1 only ever holds the view from the most recent getView call.
		 */
		Map<String, Bitmap> map = new HashMap<String, Bitmap>();
		ImageView imageView1;
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A fresh item view is inflated on every call, so each ImageView gets its own load and
			// its own click listener.
			convertView = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.activity_mydesign_fragment2_item, null);

			imageView1 = (ImageView) convertView.findViewById(R.id.img_photo);
			imageView1.setAdjustViewBounds(true);
			imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);

			final String url = GlobalVars.ConnectionUrl + "upload/" + diaryPhotos.get(position).getPhotoFile();

			// 显示图片的配置
			imageLoader.displayImage(url, imageView1, ListOptions,
					new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String arg0, View arg1) {

						}

						@Override
						public void onLoadingFailed(String arg0, View arg1,
								FailReason arg2) {
						}

						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap loadedImage) {
							// Stores the bitmap under the URL captured for this position, which is
							// what getItemPhotos looks up later.
							map.put(url, loadedImage);
							((ImageView) arg1).setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled(String arg0, View arg1) {
						}
					});
			imageView1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tap reuses the same URL, so the dialog shows the image for this grid
					// cell.
					ShowDialog(url);
				}
			});
			return convertView;
		}
	}
	
	/**
	 * Builds the dialog from its layout and passes the web view and URL to MyWebView.webUtil
	 * before showing it.
	 */
	private void ShowDialog(String url) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_details_photo2, null, false);
		AlertDialog alertDialog = new AlertDialog.Builder(this)
		.setView(view)
		.create();
		
		WebView web = (WebView) view.findViewById(R.id.webView);
		MyWebView mc = new MyWebView();
		mc.webUtil(web, url);
		alertDialog.show();
		
	}
	//图片适配器  结束
}
