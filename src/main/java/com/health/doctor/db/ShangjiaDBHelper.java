/*
 * Keeps a SQLite database file named "shangjia" with one table, tb_business_diet, of records
 * holding name, phone, address, image, update date, province, city, service and a short type
 * column. SQLiteOpenHelper runs onCreate on the first open and onUpgrade when the stored version
 * is lower than the one passed to super.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 饮食商家本地数据库
 *
 */
public class ShangjiaDBHelper extends SQLiteOpenHelper {
    public ShangjiaDBHelper(Context context) {
        // Version 1; raising this number makes onUpgrade run on devices that already hold the
        // older file.
        super(context, "shangjia", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println(">>>>>>>>>>>>>>>>>>ShanshiInfoDBHelper(Context context)");
        db.execSQL("CREATE TABLE tb_business_diet " +
                "( id INTEGER PRIMARY KEY " +
                ",com_name varchar(45) DEFAULT NULL" +
                ",com_phone varchar(45) DEFAULT NULL" +
                ",com_address varchar(45) DEFAULT NULL" +
                ",com_image varchar(500) DEFAULT NULL" +
                ",up_date varchar(50) DEFAULT NULL" +
                ",com_province varchar(50) DEFAULT NULL" +
                ",com_city varchar(50) DEFAULT NULL" +
                ",com_service varchar(50) DEFAULT NULL" +
                ",com_type varchar(5) DEFAULT NULL" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped before onCreate because CREATE TABLE fails if tb_business_diet
        // still exists, so every stored row is lost on upgrade.
        db.execSQL("DROP TABLE " + "tb_business_diet");
        onCreate(db);

    }

}
