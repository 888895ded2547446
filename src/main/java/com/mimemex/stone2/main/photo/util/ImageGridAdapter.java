/*
 * Backs the picture-picking grid: cell 0 is a camera cell and each later cell shows one image of
 * the current album. Selection lives in paths, keyed by file path so each picture counts once and
 * keeps pick order, which lets it survive album switches through refreshVaule. A tick toggles
 * selection through setIndexRefresh, which enforces the limit and reports the new count to the
 * TextCallback. A tap anywhere on a cell goes to the selectImageListener, so both listeners must
 * be set before the grid is touched.
 */
package com.mimemex.stone2.main.photo.util;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimemex.stone2.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选图网格：第0格是拍照入口，第 i 格是 dataList 的第 i-1 张图片。
 * paths 按选中顺序保存已选图片的路径（最多9张），开始时是 Bimp.drr 里的路径。
 */
public class ImageGridAdapter extends BaseAdapter {
	private Context context;
	private Handler mHandler;
	public List<ImageItem> dataList;
	/**
	 * Key and value are both the path; only the keys are read here.
	 */
	public Map<String, String> paths = new LinkedHashMap<String, String>();
	private selectImageListener selectListener;
	private TextCallback textcallback;

	public interface selectImageListener {
		/**
		 * @param code 0 为拍照格，否则为图片下标+1
		 */
		void selectItem(int code, ImageItem item);
	}

	public interface TextCallback {
		void onListen(int count);
	}

	public ImageGridAdapter(Context context, List<ImageItem> dataList, Handler mHandler) {
		this.context = context;
		this.mHandler = mHandler;
		for (String path : Bimp.drr) {
			paths.put(path, path);
		}
		// paths is seeded first so images already in Bimp.drr come up ticked.
		refreshVaule(dataList);
	}

	public void setSelectImageListener(selectImageListener listener) {
		this.selectListener = listener;
	}

	public void setTextCallback(TextCallback listener) {
		this.textcallback = listener;
	}

	/**
	 * 换成另一个相册的图片
	 */
	public void refreshVaule(List<ImageItem> list) {
		dataList = list;
		for (ImageItem item : dataList) {
			// Flags are recomputed from paths, so an image picked in one album stays ticked when
			// it appears in another.
			item.isSelected = paths.containsKey(item.imagePath);
		}
		notifyDataSetChanged();
	}

	public void loading() {
		notifyDataSetChanged();
	}

	public void refreshView() {
		notifyDataSetChanged();
	}

	/**
	 * 选中或取消第 index 张图片；已选9张时再选发消息0
	 */
	public void setIndexRefresh(int index) {
		ImageItem item = dataList.get(index);
		if (item.isSelected) {
			item.isSelected = false;
			paths.remove(item.imagePath);
		} else if (paths.size() >= 9) {
			mHandler.sendEmptyMessage(0);
			return;
		} else {
			item.isSelected = true;
			paths.put(item.imagePath, item.imagePath);
		}
		textcallback.onListen(paths.size());
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// One extra cell for the camera entry.
		return dataList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : dataList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false);
			holder = new Holder();
			holder.image = (ImageView) convertView.findViewById(R.id.image_grid_image);
			holder.selected = (ImageView) convertView.findViewById(R.id.image_grid_selected);
			holder.camera = (TextView) convertView.findViewById(R.id.image_grid_camera);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ImageItem item = (ImageItem) getItem(position);
		if (item == null) {
			holder.camera.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
			holder.selected.setVisibility(View.GONE);
		} else {
			holder.camera.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			holder.selected.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage("file://" + item.imagePath, holder.image);
			holder.selected.setImageResource(item.isSelected ? R.mipmap.icon_data_select
					: R.mipmap.ssdk_oks_classic_check_default);
			holder.selected.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is one past the data index because of the camera cell.
					setIndexRefresh(position - 1);
				}
			});
		}
		// Listeners are set again on every bind because recycled views change position; for the
		// camera cell item is null and the code is 0.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectListener.selectItem(position, item);
			}
		});
		return convertView;
	}

	class Holder {
		ImageView image;
		ImageView selected;
		TextView camera;
	}
}
