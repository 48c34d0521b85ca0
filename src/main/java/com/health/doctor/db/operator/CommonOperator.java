package com.health.doctor.db.operator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Closes what the operators open; null is allowed.
 */
public class CommonOperator {

	public static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	public static void closeDB(SQLiteDatabase db) {
		if (db != null) {
			db.close();
		}
	}
}
