/*
 * Writes images as JPEG at quality 90 into one folder on external storage, and clears that folder;
 * saveBitmap reports write errors only by printing them.
 */
package com.mimemex.stone2.main.photo.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用自己的图片目录：保存缩小后的图片副本，提交后整个删除
 */
public class FileUtils {
	public static String SDPATH = Environment.getExternalStorageDirectory() + "/stone2photo/";

	public static void saveBitmap(Bitmap bm, String picName) {
		try {
			File dir = new File(SDPATH);
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, picName + ".JPEG"));
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void deleteDir() {
		File dir = new File(SDPATH);
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		// Files go first because a directory is only deleted when it is empty; a missing folder
		// gives a null listing and returns early.
		for (File file : files) {
			file.delete();
		}
		dir.delete();
	}
}
