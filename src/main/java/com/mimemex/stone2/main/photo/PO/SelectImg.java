/*
 * Groups images by album: one album's display name plus the ImageItem objects that AlbumHelper
 * files under it while scanning.
 */
package com.mimemex.stone2.main.photo.PO;

import com.mimemex.stone2.main.photo.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册（文件夹）和它的图片
 */
public class SelectImg {
	private String bucketName;
	private List<ImageItem> items = new ArrayList<ImageItem>();

	public SelectImg(String bucketName) {
		this.bucketName = bucketName;
	}

	public String getBucketName() {
		return bucketName;
	}

	public List<ImageItem> getItems() {
		return items;
	}
}
