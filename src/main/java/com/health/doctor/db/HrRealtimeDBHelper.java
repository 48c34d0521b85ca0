/*
 * Opens the local database "userhr" at a fixed version 1 and creates the table tb_userhr on the
 * first open. onUpgrade drops and rebuilds that table, but it only runs if the version number
 * passed here is raised.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 实时心率本地数据库
 */
public class HrRealtimeDBHelper extends SQLiteOpenHelper {
	public HrRealtimeDBHelper(Context context) {
		super(context, "userhr", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each row holds a user id, a heart rate, its time as text, a flag and an upload mark; id
		// is the integer primary key.
		db.execSQL("CREATE TABLE tb_userhr ( id INTEGER PRIMARY KEY ,user_id varchar(45) DEFAULT NULL"
				+ ",user_hr INTEGER ,user_hrtime varchar(45) DEFAULT NULL ,user_hrflag INTEGER ,isupload INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS tb_userhr");
		onCreate(db);
	}
}
