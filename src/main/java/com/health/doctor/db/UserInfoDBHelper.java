/*
 * Holds profile records in a SQLite database file named "jiangkangzhuhoude", table userinfo, with
 * ten varchar columns besides the integer id. onCreate builds the table on first open; onUpgrade
 * rebuilds it.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Serializable;

/**
 * 病人信息本地数据库
 *
 */
public class UserInfoDBHelper extends SQLiteOpenHelper  implements  Serializable{ 
	public UserInfoDBHelper(Context context) {
		super(context, "jiangkangzhuhoude", null, 1); 
	}

	@Override 
	public void onCreate(SQLiteDatabase db) { 
		 db.execSQL("CREATE TABLE userinfo " +
				 "( id INTEGER PRIMARY KEY " +
				 ",user_name varchar(45) DEFAULT NULL" +
				 ",user_sex varchar(45) DEFAULT NULL" +
				 ",user_birthday varchar(45) DEFAULT NULL" +
				 ",user_idcard varchar(45) DEFAULT NULL" +
				 ",user_mima varchar(45) DEFAULT NULL" +
				 ",user_phone varchar(45) DEFAULT NULL" +
				 ",user_email varchar(45) DEFAULT NULL" +
				 ",user_address varchar(45) DEFAULT NULL" +
				 ",user_devid_ad varchar(50) DEFAULT NULL" +
				 ",user_idcard_ad varchar(45) DEFAULT NULL" +
				 ")");
	} 

	@Override 
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
	      // Upgrade removes userinfo outright before rebuilding it, so every stored profile is
	      // deleted whenever the version passed to super rises.
	      db.execSQL( "DROP TABLE " + "userinfo"); 
	      onCreate(db); 
	}

}
