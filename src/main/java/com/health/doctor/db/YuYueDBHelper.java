/*
 * Stores organisation records in a SQLite database file named "org", table tb_bussness_org, with
 * name, phone, address, image, update date, province, city and service text columns.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 预约机构信息本地数据库
 *
 */
public class YuYueDBHelper extends SQLiteOpenHelper {
	public YuYueDBHelper(Context context) {
		super(context, "org", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tb_bussness_org " +
				"( id INTEGER PRIMARY KEY " +
				",com_name varchar(111) DEFAULT NULL" +
				",com_phone varchar(20) DEFAULT NULL" +
				",com_address varchar(115) DEFAULT NULL" +
				",com_image varchar(111) DEFAULT NULL" +
				",up_date varchar(20) DEFAULT NULL" +
				",com_province varchar(11) DEFAULT NULL" +
				",com_city varchar(11) DEFAULT NULL" +
				",com_service varchar(500) DEFAULT NULL" +
				")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// onCreate is reused after the drop, so an upgrade yields the same empty table a fresh
		// install gets.
		db.execSQL("DROP TABLE " + "tb_bussness_org");
		onCreate(db);

	}

}
