/*
 * Gives tests real pictures on the emulated device. add writes small blank PNG files to a new temp
 * folder and inserts a row for each through the ContentResolver at MediaStore's external images
 * URI. A DevicePictures instance registered for the media authority keeps those rows in an
 * in-memory SQLite table. query hands every read to that table, so the app's gallery code sees
 * exactly the pictures added since the provider was registered.
 */
package com.mimemex.stone2.main.photo;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The phone's pictures: real small PNG files in a temp folder, listed in MediaStore by a provider for its "media" authority. */
public class DevicePictures extends ContentProvider {
    /**
     * The application object the provider was last registered for. Robolectric builds a new
     * application for each test, so a different one means the provider must be set up again.
     */
    private static Object phone;
    private SQLiteDatabase db;

    /** Puts one picture per name in the given album (bucket), each newer than the last; returns the files in that order. */
    public static File[] add(String bucket, String... names) throws Exception {
        if (phone != RuntimeEnvironment.getApplication()) {
            Robolectric.setupContentProvider(DevicePictures.class, "media");
            phone = RuntimeEnvironment.getApplication();
        }
        // Each call gets its own folder, so the same file name can be used again in a later call
        // or test.
        File dir = Files.createTempDirectory("pics").toFile();
        File[] files = new File[names.length];
        for (int i = 0; i < names.length; i++) {
            files[i] = new File(dir, names[i]);
            // A 40 by 30 RGB image that is all black, written as a real PNG the app can decode.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", files[i]);
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DATA, files[i].getPath());
            v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
            // System.nanoTime gives each later picture a larger date_added than any earlier one in
            // the run.
            v.put(MediaStore.Images.Media.DATE_ADDED, System.nanoTime());
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        }
        return files;
    }

    @Override
    public boolean onCreate() {
        // create(null) gives an in-memory database that lives as long as this provider instance.
        db = SQLiteDatabase.create(null);
        // The column names match MediaStore's DATA, BUCKET_DISPLAY_NAME and DATE_ADDED constants.
        // date_modified is never filled by add, so it stays null.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The uri is ignored, so every query reads the one images table, with no grouping.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the uri; SQLiteDatabase.insert gives -1 on failure, and
        // that would be appended too.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Deletes and updates change nothing and report 0 rows; getType gives no MIME type.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
