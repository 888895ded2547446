/*
 * Provides lookups over a local SQLite store of message records keyed by message ID, entity ID,
 * entity name and user, plus a user-name lookup by user ID. Each query method first fetches the
 * helper's writable database into the shared db field, then runs one query with bound arguments.
 * It either checks whether a first row exists or reads columns from that row, and closes its
 * cursor before returning. An insert is skipped when a row with the same message ID already
 * exists.
 */
package com.mimemex.stone2.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mimemex.stone2.PO.WfTodoPO;
import com.mimemex.stone2.util.GlobalVars;

/**
 * Reads and writes the AppMessage and sysUser tables. Each instance opens one helper, whose database
 * every query method reuses (opened again after a close); Close() closes it.
 */
public class DataHelper {
	private SQLiteDatabase db;
	boolean opened = false;
	MySQLiteHelper helper;
	Context context;
	
	/**
	 * The helper is created here, but the database is first opened by whichever query method runs
	 * first.
	 */
	public DataHelper(Context context) {
		this.context = context;
		helper = new MySQLiteHelper(context);
	}
	
	/**
	 * Closes only the handle last stored in db; if no query method has run yet, nothing is closed.
	 */
	public void Close(){
		if (db != null)
			db.close();
	}

	/**
	 * 根据实体名和用户ID判断是否存在该记录
	 */
	public boolean findAppMessage(String entityName, long userID) {
		// Numeric arguments are bound as text, so userID 42 is passed as "42"; any matching row
		// makes the result true.
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from AppMessage where userID=? and entityName = ?", new String[] { 
						userID + "" ,entityName});
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}

	/**
	 * With no match, a fresh WfTodoPO is returned with its notice and task fields left at that
	 * class's defaults. On a match, isNotice 1 maps to true and any other value to false, and
	 * messageID is read as a string and parsed into the task ID.
	 */
	public WfTodoPO appMessageisNotice(long entityID, long userID, String entityName) {
        db = helper.getWritableDatabase();
        WfTodoPO po = new WfTodoPO();
        Cursor cursor = db.rawQuery(
                "select * from AppMessage where entityID=? and userID = ? and entityName = ?", new String[] {
                        "" + entityID, userID + "", entityName });
        if (cursor.moveToFirst()) {
            int newsNoticeType = cursor.getInt(cursor.getColumnIndex("isNotice"));
            po.setNotice((newsNoticeType == 1) ? true : false);
            po.setTaskID(Long.parseLong(cursor.getString(cursor.getColumnIndex("messageID"))));
        }
        cursor.close();
        return po;

    }

	/**
	 * Matches only rows whose entityType is 1, which is the value insertAppMessage stores when
	 * entityType is true.
	 */
	public boolean findAppMessageType(long messageID) {
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from AppMessage where messageID=? and entityType = ?", new String[] {
						messageID + "" ,1 + ""});
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/**
	 * Returns the userName of the first matching sysUser row, or null when no row has this user
	 * ID.
	 */
	public String findUserID(Long userID) {
		db = helper.getWritableDatabase();
		String userName = null;
		Cursor cursor = db.query(MySQLiteHelper.TABLE_NAME_SYSUSER, null, "userID=?",
				new String[] { userID + "" }, null, null, null);
		if (cursor.moveToFirst()) {
			userName = cursor.getString(cursor.getColumnIndex("userName"));
		}
		cursor.close();
		return userName;
	}

	// 判断AppMessage表记录中是否已经存在当前用户UserID的消息
	public boolean findAppMessageUserID() {
        // With no global user set, no query runs and the result is false.
        if(GlobalVars.sysUser != null){
            db = helper.getWritableDatabase();
            Cursor cursor = db.query(MySQLiteHelper.TABLE_NAME_APPMESSAGE, null, "userID=?", new String[] { GlobalVars.sysUser.getUserID() + "" }, null,
                    null, null);
            if (cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
		return false;

	}

	/**
	 * Matches on entityID alone, across every user and entity name.
	 */
	public boolean findAppMessageID(long entityID) {
		db = helper.getWritableDatabase();
		Cursor cursor = db.query(MySQLiteHelper.TABLE_NAME_APPMESSAGE, null, "entityID=?",
				new String[] { entityID + "" }, null, null, null);
		if (cursor.moveToFirst()) {
			cursor.close();
			return true;
		}
		cursor.close();
		return false;
	}
	
	/**
	 * A result of 0 doubles as "no matching row", so a caller cannot tell it apart from a stored
	 * messageID of 0.
	 */
	public long findAppMessageTask(long entityID, long userID, String entityName) {
		db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from AppMessage where entityID=? and userID = ? and entityName = ?", new String[] { 
						entityID+"" ,userID + "",entityName});
		if (cursor.moveToFirst()) {
			long messageID = Long.parseLong(cursor.getString(cursor.getColumnIndex("messageID")));
			cursor.close();
			return messageID;
		}
		cursor.close();
		return 0;
		
	}

	public void insertAppMessage(Long userID, String entityName, long entityID, long messageID,
			boolean entityType, boolean isNotice) {
		db = helper.getWritableDatabase();
		Cursor cursor = db.query(MySQLiteHelper.TABLE_NAME_APPMESSAGE, null, "messageID=?",
				new String[] { messageID + "" }, null, null, null);
		// If a row with this messageID already exists, nothing is written, so a message delivered
		// twice is stored once.
		if (!cursor.moveToFirst()) {
			ContentValues values = new ContentValues();
			// A null userID leaves the column NULL, and an equality test on userID never matches
			// NULL.
			if (userID != null) {
				values.put("userID", userID);
			}
			values.put("entityName", entityName);
			values.put("messageID", messageID);
			values.put("entityID", entityID);
			// SQLite binds the booleans as 1 or 0 in the TINYINT columns, which are the values the
			// lookups above compare against.
			values.put("entityType", entityType);
			values.put("isNotice", isNotice);
			db.insert(MySQLiteHelper.TABLE_NAME_APPMESSAGE, "entityName", values);
		}
		cursor.close();
	}

	public void delAppMessage(long messageID) {
		db = helper.getWritableDatabase();
		Cursor cursor = db.query(MySQLiteHelper.TABLE_NAME_APPMESSAGE, null, "messageID=?",
				new String[] { messageID + "" }, null, null, null);
		// The delete runs only after a matching row is found, and then the handle is closed; the
		// next query method reopens it through the helper.
		if (cursor.moveToFirst()) {
			db.delete(MySQLiteHelper.TABLE_NAME_APPMESSAGE, "messageID=?",
					new String[] { messageID + "" });
			db.close();
		}
		cursor.close();

	}

	public void delAllAppMessage() {
		db = helper.getWritableDatabase();
		// Removes every AppMessage row for every user and leaves sysUser untouched.
		db.execSQL("delete  from AppMessage");
	}
}
