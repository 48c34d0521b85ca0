/*
 * Opens the local database "chufang_hr" at Define.DB_VERSION and creates its table from
 * Define.HR_TABLE_CREATE on the first open.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.health.doctor.tool.Define;

/**
 * 处方心率本地数据库
 */
public class HrDBHelper extends SQLiteOpenHelper {
	public HrDBHelper(Context context) {
		super(context, "chufang_hr", null, Define.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Define.HR_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and builds it again, so every stored row is lost on
		// upgrade.
		db.execSQL(Define.HR_TABLE_DROP);
		onCreate(db);
	}
}
