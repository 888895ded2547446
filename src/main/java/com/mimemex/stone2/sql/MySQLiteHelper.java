/*
 * Defines the schema of the app's SQLite file and provides access to it. Building a helper only
 * records the file name and version. The platform calls onCreate the first time the file is
 * opened, which creates the sysUser and AppMessage tables, each with an autoincrement id. Each
 * constructor ignores its name and version arguments and always uses DB_NAME and version 1.
 */
package com.mimemex.stone2.sql;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {

	/**
	 * 数据库名
	 */
	private static final String DB_NAME = "shbx.db";

	public static final String TABLE_NAME_SYSUSER = "sysUser";
	public static final String TABLE_NAME_APPMESSAGE = "AppMessage";

	/**
	 * 数据库版本
	 */
	private static final int VERSION = 1;

	/**
	 * Created lazily by getInstance; DataHelper builds its own helper instead of using it.
	 */
	private static MySQLiteHelper dbUtil = null;

	/**
	 * Synchronized so that concurrent first calls create a single helper. Later calls reuse that
	 * helper and ignore the Context they pass.
	 */
	public static synchronized SQLiteDatabase getInstance(Context context) {
		if (dbUtil == null) {
			dbUtil = new MySQLiteHelper(context);
		}
		return dbUtil.getWritableDatabase();
	}

	public MySQLiteHelper(Context context) {
		this(context, DB_NAME, null, VERSION);
	}

	public MySQLiteHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, DB_NAME, factory, VERSION);
	}

	public MySQLiteHelper(Context context, String name, CursorFactory factory, int version,
			DatabaseErrorHandler errorHandler) {
		super(context, DB_NAME, factory, VERSION, errorHandler);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		String sql_use_sysUser = "create table " + TABLE_NAME_SYSUSER
				+ "(id INTEGER primary key autoincrement," + "userName text,"
				+ "userID INTEGER" + ")";
		db.execSQL(sql_use_sysUser);

		String sql_use_appMessage = "create table "
				+ TABLE_NAME_APPMESSAGE
				+ "(id INTEGER primary key autoincrement,"
				+ "messageID INTEGER,"
				+ "entityName text,"
				+ "entityType TINYINT,"
				+ "isNotice TINYINT,"
				+ "entityID INTEGER,"
				+ "userID INTEGER" + ")";
		db.execSQL(sql_use_appMessage);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
