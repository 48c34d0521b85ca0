/*
 * Stores records in a SQLite database file named "sport", table tb_business_sports, whose columns
 * and sizes match tb_bussness_org in YuYueDBHelper while living in a separate file and table.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 运动商家本地数据库
 *
 */
public class YundongShangjiaDBHelper extends SQLiteOpenHelper {
    public YundongShangjiaDBHelper(Context context) {
        // Each helper here passes its own file name, so their tables never share a file and each
        // keeps its own version number.
        super(context, "sport", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_business_sports " +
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
        // Upgrading drops the table and recreates it empty through onCreate.
        db.execSQL("DROP TABLE " + "tb_business_sports");
        onCreate(db);

    }

}
