/*
 * Opens the local database "message" at Define.DB_VERSION and creates its table from
 * Define.MESSAGE_TABLE_CREATE. When the version changes, the table is dropped and rebuilt, which
 * discards every row.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.health.doctor.tool.Define;

/**
 * 消息通知本地数据库
 */
public class MessageDBHelper extends SQLiteOpenHelper {
	public MessageDBHelper(Context context) {
		super(context, "message", null, Define.DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(Define.MESSAGE_TABLE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(Define.MESSAGE_TABLE_DROP);
		onCreate(db);
	}
}
