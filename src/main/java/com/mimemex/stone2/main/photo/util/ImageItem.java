/*
 * One image from the media store: its id, its file path, and whether it is picked in the grid.
 */
package com.mimemex.stone2.main.photo.util;

/**
 * 相册里的一张图片
 */
public class ImageItem {
	private String imageId;
	public String imagePath;
	public boolean isSelected = false;

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public boolean isSelected() {
		return isSelected;
	}
}
