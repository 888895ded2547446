/*
 * Image picker: shows the device's newest images in a grid and lets the user switch albums from a
 * popup, take a new photo, page through images full screen, preview a selection and confirm it.
 * The current selection lives in adapter.paths. Confirming copies at most nine paths into the
 * shared Bimp.drr list and all selected paths into the static allpath; previewing fills Bimp.drr1
 * and bmp1 instead and opens PhotoActivity. onCreate must call initView before init_OnClick,
 * because the listeners attach to views that initView looks up. Camera output and PhotoActivity
 * return through onActivityResult, which updates the grid adapter.
 */
package com.mimemex.stone2.main.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mimemex.stone2.R;
import com.mimemex.stone2.main.photo.PO.SelectImg;
import com.mimemex.stone2.main.photo.util.AlbumHelper;
import com.mimemex.stone2.main.photo.util.Bimp;
import com.mimemex.stone2.main.photo.util.FileUtils;
import com.mimemex.stone2.main.photo.util.ImageGridAdapter;
import com.mimemex.stone2.main.photo.util.ImageItem;
import com.mimemex.stone2.main.photo.util.SelectImgAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ImageGridActivity extends AppCompatActivity {

	/**
	 * Replaced on confirm with every selected path, without the nine-item cap applied to Bimp.drr.
	 */
	public static ArrayList<String>allpath=new ArrayList<String>();
	ImageGridAdapter adapter;// 自定义的适配器
	AlbumHelper helper;
	GridView gridView;
	TextView bt,bt_look,img_title;
	// 以下是相册选择popupwindow相关
	ListView lsvMore;
	LinearLayout layout;
	SelectImgAdapter adapterSel;
	PopupWindow window;
	Dialog dialog;
	private int counts;
	View popupView;


	protected ImageLoader imageLoader;

	protected DisplayImageOptions ListOptions;

	/**
	 * Handed to the grid adapter in initView; a message with what 0 shows the nine-image limit
	 * toast.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(ImageGridActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_grid);
		init_image();
		initView();
		init_OnClick();
		initDate();
	}

	private void init_image() {
		imageLoader = ImageLoader.getInstance();
		// Initialises the shared ImageLoader with its default configuration on every onCreate.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		if (ListOptions == null) {
			// RGB_565 uses 2 bytes per pixel rather than 4, halving bitmap memory; an empty URI or
			// a failed load shows the nocover image.
			ListOptions = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.showImageForEmptyUri(R.mipmap.nocover)
					.showImageOnFail(R.mipmap.nocover)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
	}

	private void init_OnClick() {
		bt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_queding();
			}
		});
		bt_look.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_yulan();
			}
		});
		// This cancel also closes TestPicActivity if it is open, while img_cancle closes only this
		// screen.
		findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TestPicActivity.instance!=null)
				{
					TestPicActivity.instance.finish();
				}
				finish();
			}
		});
		findViewById(R.id.img_cancle).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.bt_analogy).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopUp();
			}
		});
	}

	/**
	 * 预览图
	 */
	private void btn_yulan() {
		List<String> list = new ArrayList<String>();
		Collection<String> c = adapter.paths.values();
		for (String path:c) {
				list.add(path);
		}
		if (Bimp.act_bool) {
			Bimp.act_bool = false;
		}
		// With a selection, the preview is rebuilt from the selected paths, taking at most nine.
		// max1 is the drr1 index of the path being loaded and is raised only after the resize and
		// save both succeed.
		if(c.size()>0) {
			Bimp.drr1.clear();
			Bimp.max1=0;
			Bimp.bmp1.clear();
			for (int i = 0; i < list.size(); i++) {
				if (Bimp.drr1.size() < 9) {
					Bimp.drr1.add(list.get(i));
					try {
						String path = Bimp.drr1.get(Bimp.max1);
						Bitmap bm = Bimp.revitionImageSize(path);
						Bimp.bmp1.add(bm);
						// Keeps the file name without its folder or extension:
						// "/sdcard/DCIM/a.jpg" gives "a", running from just after the last "/" to
						// the last ".".
						String newStr = path.substring(
								path.lastIndexOf("/") + 1,
								path.lastIndexOf("."));
						FileUtils.saveBitmap(bm, "" + newStr);
						Bimp.max1 += 1;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}else
			{
				//判断还没有选择，预览整个选择界面
				Bimp.drr1=new ArrayList<String>(Bimp.drr);
				// With nothing selected, the preview uses the confirmed list Bimp.drr, copied so
				// that changes to drr1 leave drr alone; only its first nine entries are loaded.
				Bimp.bmp1=new ArrayList<Bitmap>();
				Bimp.max1=0;
				Bimp.bmp1.clear();
				for (int i = 0; i < Bimp.drr1.size(); i++) {
					if (i < 9) {
						try {
							String path = Bimp.drr1.get(Bimp.max1);
							Bitmap bm = Bimp.revitionImageSize(path);
							Bimp.bmp1.add(bm);
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							FileUtils.saveBitmap(bm, "" + newStr);
							Bimp.max1 += 1;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		Intent intent = new Intent(this, PhotoActivity.class);
		intent.putExtra("ID", 0);
		intent.putExtra("isLook",true);
		// Request code 2 is LOOK_PICTURE, so on return onActivityResult refreshes the grid to
		// reflect any selection changes made in the preview.
		startActivityForResult(intent, 2);

	}

	/**
	 * 确定
	 */
	private void btn_queding() {

		List<String> list = new ArrayList<String>();
		Collection<String> c = adapter.paths.values();
		for (String path:c) {
			list.add(path);
		}
		allpath = (ArrayList<String>) list;
		if (Bimp.act_bool) {
			Bimp.act_bool = false;
		}
		// Bimp.drr, bmp and max are reset before refilling, so a confirm replaces the earlier
		// selection instead of adding to it.
		Bimp.drr.clear();
		Bimp.max = 0;
		Bimp.bmp.clear();
		for (int i = 0; i < list.size(); i++) {
			if (Bimp.drr.size() < 9) {
				Bimp.drr.add(list.get(i));
			}
		}
		// This screen closes only when at least one path was confirmed; otherwise it stays open
		// with a toast.
		if (Bimp.drr.size() > 0) {
			if (TestPicActivity.instance!=null)
			{
				TestPicActivity.instance.finish();
			}
			finish();
		} else {
			Toast.makeText(ImageGridActivity.this, "您还未选择图片", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示相册列表
	 */
	private void showPopUp() {
		// The popup view is inflated on each call, but adapterSel is created once with helper.imgs
		// and reused afterwards.
		popupView = getLayoutInflater().inflate(R.layout.selectimgs, null);
		lsvMore =(ListView) popupView.findViewById(R.id.sel);
		window = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		window.setContentView(popupView);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.update();
		// With BOTTOM gravity, a positive y offset lifts the popup, so it sits just above the
		// bottom bar.
		window.showAtLocation(layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,
				layout_bottom.getHeight());
		if (adapterSel==null){
		adapterSel = new SelectImgAdapter(this,helper.imgs);
		}
		lsvMore.setAdapter(adapterSel);
		adapterSel.setItemAdapterClickListener(new SelectImgAdapter.SelectClickListener() {
			@Override
			public void onItemsListener(int postion) {
				SelectImg selectImg= adapterSel.getItem(postion);
				// Picking an album reloads the grid with that album's items, sets the title to its
				// bucket name and closes the popup.
				adapter.refreshVaule(selectImg.getItems());
				img_title.setText(selectImg.getBucketName());
				window.dismiss();
			}
		});
	}


	/**
	 * 检查权限
	 *
	 */
	public  boolean showContacts() {
		// Returns true if the camera, read-storage or write-storage permission is missing, after
		// requesting all three under code 220. Returns false when all three are granted, so the
		// caller may open the camera at once.
		if ((ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) ||
				(ContextCompat.checkSelfPermission(this,
						Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				||(ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
			// 权限还没有授予，需要在这里写申请权限的代码
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.CAMERA,
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE}, BAIDU_READ_PHONE_STATE);
			return true;
		} else {
			// 权限已经被授予，在这里直接写要执行的相应方法即可
			return false;
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// 220 equals BAIDU_READ_PHONE_STATE; only the first result, the camera permission, is
			// checked before opening the camera.
			case 220:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					//权限获取成功，打开相机拍照

					photo();

				} else {
					//权限获取失败的话，做失败处理
					Toast.makeText(getApplicationContext(), "获取拍照权限失败，请手动开启", Toast.LENGTH_SHORT).show();
				}
				break;
		}


	}


	/**
	 * An instance field initialised at construction, so it is set before showContacts can read it.
	 */
	int BAIDU_READ_PHONE_STATE = 220;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press closes the full-screen viewer dialog if it is showing, and otherwise
		// finishes; repeats from a held key go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			} else {
				finish();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	/**
	 * Set by photo() to the camera's target file and read back in onActivityResult when the result
	 * arrives.
	 */
	private String path = "";
	public void photo() {
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		// New photos go in a myimage folder at the external storage root, named by the current
		// milliseconds plus ".jpg"; mkdir creates only that last folder level.
		File tempFile = new File(Environment.getExternalStorageDirectory()
				+ "/myimage/");
		if (!tempFile.exists()) {
			tempFile.mkdir();
		}
		File file = new File(tempFile, String.valueOf(System
				.currentTimeMillis()) + ".jpg");
		path = file.getPath();
		// Android 7 起不能把 file:// 交给相机：经 FileProvider 给出 content:// 地址并允许写入
		Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
		openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	private static final int TAKE_PICTURE = 1;
	private static final int LOOK_PICTURE = 2;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case TAKE_PICTURE:
				if (resultCode == RESULT_OK) {
					// The new photo is inserted unselected at the front of the grid data, with its
					// id taken from the current time, and the adapter is told to reload.
					ImageItem item = new ImageItem();
					item.setImageId(System.currentTimeMillis()+"");
					item.setImagePath(path);
					item.isSelected = false;

					adapter.dataList.add(0, item);
					adapter.loading();
				}

				break;
			default:
				// LOOK_PICTURE is the return from PhotoActivity, where the selection may have
				// changed.
				if (requestCode == LOOK_PICTURE) {
					if (adapter!=null) {
						adapter.refreshView();
					}
				}
				break;
		}
	}

	/**
	 * 初始化控件
	 */
	LinearLayout layout_bottom;
	private void initView() {
		layout=(LinearLayout) findViewById(R.id.layouts);
		layout_bottom=(LinearLayout) findViewById(R.id.layout_bottom);
		bt_look=(TextView)findViewById(R.id.bt_look);
		bt = (TextView) findViewById(R.id.bt);
		img_title=(TextView)findViewById(R.id.img_title);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));


		// Grid data is the helper's newest-images list; the same helper's albums feed the popup
		// adapter later.
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		dataList=helper.getNewestImagesItems();
		adapter = new ImageGridAdapter(ImageGridActivity.this,dataList, mHandler);
		gridView.setAdapter(adapter);
		adapter.setSelectImageListener(new ImageGridAdapter.selectImageListener() {
			@Override
			public void selectItem(int code,ImageItem item) {
				//跳转摄像头
				if(code==0) {
					// Code 0 is the camera tile. On Android 6 and later, a true result means a
					// permission request is pending, and the camera is then opened from
					// onRequestPermissionsResult; any other code is a grid position passed to the
					// viewer.
					if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && showContacts()) {

					}else {
						photo();
					}
				//跳转查看图片
				}else {
					 showphoto(code);
				}
			}
		});
		adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
			public void onListen(int count) {
				// With a count of 3 and counts at 0, the label reads "确定(3/9)" and both buttons
				// get the active colours; a count of 0 restores the greyed style.
				if (count > 0) {
					bt.setText("确定" + "(" + (counts+count) + "/9)");
					bt.setFocusable(true);
					bt_look.setFocusable(true);
					bt.setBackgroundColor(Color.parseColor("#009dcd"));
					bt.setTextColor(Color.parseColor("#ffffff"));
					bt_look.setTextColor(Color.parseColor("#009dcd"));
				} else {
					bt.setText("确定");
					bt.setFocusable(false);
					bt_look.setFocusable(false);
					bt.setBackgroundColor(Color.parseColor("#eeeeee"));
					bt.setTextColor(Color.parseColor("#dddddd"));
					bt_look.setTextColor(Color.parseColor("#dddddd"));
				}
			}
		});
		// The starting button state reflects a selection already confirmed earlier, taken from
		// Bimp.drr.
		if (Bimp.drr.size() > 0) {
			bt.setFocusable(true);
			bt_look.setFocusable(true);
			bt.setText("确定" + "(" + Bimp.drr.size() + "/9)");
			bt.setBackgroundColor(Color.parseColor("#009dcd"));
			bt.setTextColor(Color.parseColor("#ffffff"));
			bt_look.setTextColor(Color.parseColor("#009dcd"));
		} else {
			bt.setText("确定");
			bt.setFocusable(false);
			bt_look.setFocusable(false);
			bt.setBackgroundColor(Color.parseColor("#eeeeee"));
			bt.setTextColor(Color.parseColor("#dddddd"));
			bt_look.setTextColor(Color.parseColor("#dddddd"));
		}
	}

	private List<ImageItem> dataList = null;
	private void initDate() {
	}

	private PhotoView[] mImageViews;

	/**
	 * index is a grid position, so image index - 1 is the one shown first.
	 */
	private void showphoto(int index) {
		final List<ImageItem> images = adapter.dataList;

		// Each page created by the pager is stored by position, so destroyItem can remove the same
		// view later.
		mImageViews = new PhotoView[images.size()];

		dialog = new Dialog(this, R.style.WeeK_photo_Transparent);
		View contentView = LayoutInflater.from(this).inflate(R.layout.weekly_details_photo, null);
		final ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.id_viewpager);
		final TextView tvPhoto = (TextView) contentView.findViewById(R.id.txt_photo_index);
		final ImageView isselected=(ImageView)contentView.findViewById(R.id.isselected);
		isselected.setVisibility(View.VISIBLE);

		contentView.findViewById(R.id.imagZoom).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The first label uses the grid position, which equals the image index + 1, matching the
		// later position + 1 labels: tapping grid item 3 shows image 2 and reads "3/N".
		tvPhoto.setText(index + "/" + mImageViews.length);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}



			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				PhotoView photoView = new PhotoView(ImageGridActivity.this);
				imageLoader.displayImage("file://"+images.get(position).imagePath, photoView);
				container.addView(photoView);
				mImageViews[position] = photoView;
				return photoView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(mImageViews[position]);
			}
		});
		// 网格第0项为拍照入口，图片下标比网格位置小1
		viewPager.setCurrentItem(index-1);

		// The check icon shows whether the first image shown is currently selected.
		if (images.get(index - 1).isSelected()) {
			isselected.setImageResource(R.mipmap.icon_data_select);
		} else {
			isselected.setImageResource(R.mipmap.ssdk_oks_classic_check_default);
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				tvPhoto.setText((position + 1) + "/" + images.size());
				if (images.get(position).isSelected()) {
					isselected.setImageResource(R.mipmap.icon_data_select);
				} else {
					isselected.setImageResource(R.mipmap.ssdk_oks_classic_check_default);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		isselected.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the current page's selection through the adapter, then reads the state
				// back to choose the icon.
				adapter.setIndexRefresh(viewPager.getCurrentItem());
				if (images.get(viewPager.getCurrentItem()).isSelected()) {
					isselected.setImageResource(R.mipmap.icon_data_select);
				} else {
					isselected.setImageResource(R.mipmap.ssdk_oks_classic_check_default);
				}
			}
		});

		dialog.setContentView(contentView);
		dialog.show();
	}



}
