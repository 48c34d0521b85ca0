/*
 * Sets up the SQLite file tb_userhr_tj with a same-named table of heart-rate summaries per user:
 * start and end time, valid time, average rate and an isupload flag. Errors from creation and
 * upgrade are caught and logged, so a failed CREATE leaves the database without the table and no
 * exception reaches the caller.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 心率统计本地数据库
 *
 */
public class UserHrTJDBHelper extends SQLiteOpenHelper {
	public UserHrTJDBHelper(Context context) {
		super(context,"tb_userhr_tj", null, 1);
	}
	
	@Override 
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, and the three int
		// columns are NOT NULL with default 0, so an insert may omit them.
		String strsql = "CREATE TABLE " 
							+ "tb_userhr_tj"
							+ " ( id "
							+ "integer NOT NULL PRIMARY KEY "
							+ "AUTOINCREMENT, "
							+ "user_id "
							+ "varchar(30) "
							+ "NOT NULL, "
							+ "user_sttime "
							+ "timestamp, "
							+ "user_edtime "
							+ "timestamp, "
							+ "user_validtime "
							+ "int NOT NULL DEFAULT 0, "
							+ "user_average_hr "
							+ "int NOT NULL DEFAULT 0, "
							+ "isupload "
							+ "int NOT NULL DEFAULT 0\t"
							+ ")";
		try {
			// 初始化心率统计数据表
			db.execSQL(strsql);
		} catch (Exception e) {
			Log.e("SQLite " 
							+ "tb_userhr_tj" 
							+ " Error: ", e.getMessage());
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF EXISTS makes a missing table a no-op. Any other error is only logged. The table is
		// then made anew.
		try {
			db.execSQL(
							"DROP TABLE IF EXISTS "
							+ "`"
							+ "tb_userhr_tj"
							+ "`;");
		} catch (Exception e) {
			Log.e("SQLite " 
							+ "tb_userhr_tj" 
							+ " Error: ", e.getMessage());
		}
		onCreate(db);
	}

}
