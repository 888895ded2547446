/*
 * Binds a list of MasterworkPO items into cards that show a title and a cover image, which
 * Universal Image Loader fetches from the server's upload path. Each card's height comes from the
 * screen width and the item's cover ratio. It is computed the first time a position is bound and
 * kept in mHeights until addListValue or removeData replaces the list. Click and long-click
 * listeners stored on the adapter are handed to each ExpoViewHolder when it is created. Holders
 * made before a listener is set keep the old one.
 */
package com.mimemex.stone2.adapter;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.mimemex.stone2.PO.MasterworkPO;
import com.mimemex.stone2.R;
import com.mimemex.stone2.util.GlobalVars;

import java.util.List;

public class ExpoRecyclerViewAdapter extends RecyclerView.Adapter<ExpoViewHolder> {

    /**
     * Null until addListValue or removeData assigns it, and getItemCount reports 0 meanwhile;
     * addData appends to this list, so one of those must run first.
     */
    private List<MasterworkPO> masterworks;

    ExpoViewHolder.MyItemClickListener mItemClickListener;
    ExpoViewHolder.MyItemLongClickListener mItemLongClickListener;

    /**
     * Per-position card heights, stored as items are bound and dropped when the list is replaced.
     */
    private SparseIntArray mHeights;


	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions ListOptions;

	/**
	 * Builds the display options once per adapter: images are decoded with in-sample scaling,
	 * nocover stands in for an empty URI or a failed load, and bitmaps are RGB_565 and cached on
	 * disk but not in memory.
	 */
	public ExpoRecyclerViewAdapter() {

		if (ListOptions == null) {
			ListOptions = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
					.showImageForEmptyUri(R.mipmap.nocover)
					.showImageOnFail(R.mipmap.nocover).cacheInMemory(false)
					.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		mHeights = new SparseIntArray();

	}

	/**
	 * Cached heights are cleared because the same positions now hold different items, and a full
	 * redraw rebinds every row.
	 */
	public void addListValue(List<MasterworkPO> lists) {
		this.masterworks = lists;
		mHeights.clear();
		notifyDataSetChanged();
	}

	/**
	 * The position should be the old list size so the notified range matches where addAll placed
	 * the items; for example, 20 items plus 10 gives addData(20, ten), which inserts rows 20 to 29
	 * and keeps the cached heights of rows 0 to 19.
	 */
	public void addData(int position,List<MasterworkPO> masterworks) {
		this.masterworks.addAll(masterworks);
		notifyItemRangeInserted(position, masterworks.size());
	}


	/**
	 * Replaces the list, clears the height cache and redraws everything, just as addListValue
	 * does.
	 */
	public void removeData(boolean fresh,List<MasterworkPO> masterworks) {
		this.masterworks = masterworks;
		mHeights.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		if (masterworks != null) {
			return masterworks.size();
		} else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(final ExpoViewHolder holder, int position) {
		int cardHeight = 0;
		// item heights are cached by position; the layout reads the cached entry for this position
		if (mHeights.indexOfKey(position) < 0) {
			if (this.masterworks.get(position).getCoverRatio()!=null){
				// The width is halved with integer division, reduced by 5, divided by the ratio,
				// truncated, and then 15 is added; with width 1080 and ratio 1.5 this gives 535 /
				// 1.5 = 356.67, truncated to 356, plus 15, for 371.
				cardHeight =((int) ((double) ((GlobalVars.width / 2) - 5)/  this.masterworks.get(position).getCoverRatio()) +15);
				mHeights.put(position, cardHeight);
			}else {
				// With no cover ratio this expression is 0, so a height of 0 is cached for the
				// position.
				cardHeight =((int) ((double) 0 * 0.75));
				mHeights.put(position, cardHeight);
			}
		}
		holder.tv.setText(masterworks.get(position).getWorkName());
		String coverPath = this.masterworks.get(position).getCover();

		// When GlobalVars.width is 0, "/.thumbnails" is inserted before the file name, so
		// "a/b/c.jpg" becomes "a/b/.thumbnails/c.jpg"; this step needs a non-null cover that
		// contains a '/'.
		if (GlobalVars.width==0){
			coverPath =this.masterworks.get(position).getCover();
			String url1 = coverPath.substring(0, coverPath.lastIndexOf("/"));
			String url2 = coverPath.substring(coverPath.lastIndexOf("/"),
					coverPath.length());
			coverPath = url1 + "/.thumbnails" + url2;

		}

		final String path = GlobalVars.ConnectionUrl + "upload/" + coverPath;

		// Below Lollipop the card corner radius is 1 instead of 10.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			holder.cardView.setRadius(1);
		else
			holder.cardView.setRadius(10);

		// The image is only requested when the item has a cover; otherwise the view shows the
		// options' image for an empty uri.
		if (this.masterworks.get(position).getCover() != null) {
			ImageViewAware imageViewAware = new ImageViewAware(holder.iv, false);
			imageLoader.displayImage(path, imageViewAware, ListOptions);
		} else {
			imageLoader.displayImage(null, new ImageViewAware(holder.iv, false), ListOptions);
		}

		// Both branches above store a height, so this read finds this call's entry or the one
		// cached by an earlier bind.
		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						mHeights.get(position));

		// Only position 1 compares its cover ratio with position 0's. If the two differ by less
		// than 0.5 (1.2 and 1.5, for example), it gets a top margin of 14; otherwise (1.0 and 1.8,
		// for example) it gets 0. If either ratio is null, no margins are set.
		if (position  == 1) {
			if(this.masterworks.get(position).getCoverRatio() !=null && this.masterworks.get(position - 1).getCoverRatio() !=null){
				if ((Math.abs(this.masterworks.get(position).getCoverRatio() - this.masterworks.get(position - 1).getCoverRatio()) <0.5)) {
					params.setMargins(11,14,12,8);
				}
				else {
					params.setMargins(11,0,12,8);
				}
			}

		} else {
			params.setMargins(11,14,12,8);
		}
		holder.layout_expo.setLayoutParams(params);
	}

	@Override
	public ExpoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent without attaching gives the view layout params from the
		// RecyclerView while leaving it to add the view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.expo_recyclerview_item, parent, false);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			view.setBackgroundResource(R.drawable.border);
		} else {
			view.setBackgroundResource(R.drawable.borderrudis);
		}

		// Listeners are read here, so they must be set before holders are created.
		return new ExpoViewHolder(view, mItemClickListener,
				mItemLongClickListener);
	}

	/**
	 * Throws if no list has been assigned yet.
	 */
	public Object getItem(int position) {
		return masterworks.get(position);
	}

	public void setOnItemClickListener(ExpoViewHolder.MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	public void setOnItemLongClickListener(ExpoViewHolder.MyItemLongClickListener listener) {
		this.mItemLongClickListener = listener;
	}

}
