/*
 * Scans the device's images through the media store, newest first, and returns them as one flat
 * list. The same ImageItem objects are also grouped into albums and stored in imgs. init must run
 * before a scan, since the resolver is only set there. Because both views share the item objects,
 * a selection flag set through one shows through the other.
 */
package com.mimemex.stone2.main.photo.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.mimemex.stone2.main.photo.PO.SelectImg;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取手机里的图片（MediaStore），最新的在前，并按相册分组到 imgs
 */
public class AlbumHelper {
	private static AlbumHelper instance;
	private ContentResolver cr;
	public List<SelectImg> imgs = new ArrayList<SelectImg>();

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		cr = context.getContentResolver();
	}

	public List<ImageItem> getNewestImagesItems() {
		List<ImageItem> items = new ArrayList<ImageItem>();
		// Keyed by album name and insertion-ordered, so albums appear in the order of their newest
		// image.
		Map<String, SelectImg> buckets = new LinkedHashMap<String, SelectImg>();
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC, "
						+ MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.setImageId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
				item.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
				items.add(item);
				String bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
				SelectImg bucket = buckets.get(bucketName);
				if (bucket == null) {
					bucket = new SelectImg(bucketName);
					buckets.put(bucketName, bucket);
				}
				bucket.getItems().add(item);
			}
			cursor.close();
		}
		// imgs is replaced, not appended to, on each scan; a null cursor leaves both it and the
		// result empty.
		imgs = new ArrayList<SelectImg>(buckets.values());
		return items;
	}
}
