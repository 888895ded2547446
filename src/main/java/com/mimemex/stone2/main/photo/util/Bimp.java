/*
 * Static selection state shared by the photo screens, plus a helper that decodes an image file at
 * reduced size.
 */
package com.mimemex.stone2.main.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片：drr/bmp 是发帖界面选中的路径和位图，max 是 bmp 里已解码的张数；
 * drr1/bmp1/max1 是选图界面预览用的同样三项。
 */
public class Bimp {
	public static int max = 0;
	public static int max1 = 0;
	public static boolean act_bool = true;
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static List<Bitmap> bmp1 = new ArrayList<Bitmap>();
	public static List<String> drr = new ArrayList<String>();
	public static List<String> drr1 = new ArrayList<String>();

	/**
	 * 按2的倍数缩小解码，使宽高都不超过1000像素；读不了或解不出图时抛 IOException
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions; it consumes the stream, so a fresh one is
		// opened for the real decode.
		options.inJustDecodeBounds = true;
		InputStream in = new FileInputStream(path);
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		// Finds the smallest power of two that brings both sides to 1000 or less: for 4000 by
		// 3000, i stops at 2, giving inSampleSize 4 and about 1000 by 750.
		while ((options.outWidth >> i) > 1000 || (options.outHeight >> i) > 1000) {
			i += 1;
		}
		options.inSampleSize = 1 << i;
		options.inJustDecodeBounds = false;
		in = new FileInputStream(path);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		if (bitmap == null) {
			throw new IOException("cannot decode " + path);
		}
		return bitmap;
	}
}
