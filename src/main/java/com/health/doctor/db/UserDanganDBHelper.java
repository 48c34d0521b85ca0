/*
 * Owns a SQLite database file named "dangans" with one table, user_bodydate_phone, holding body
 * measurements per user such as weight, height, BMI, blood pressure, temperature and heart rate.
 * Every measurement column is varchar, so values are stored and read back as text and any
 * arithmetic must parse them first.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserDanganDBHelper extends SQLiteOpenHelper {
	public UserDanganDBHelper(Context context) {
		// Version 1; a higher number triggers onUpgrade, which discards all stored rows.
		super(context,"dangans", null, 1);
	}
	
	@Override 
	public void onCreate(SQLiteDatabase db) {
		 // UserId and user_id are plain columns with no constraint linking them, and id is an
		 // INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out.
		 db.execSQL("CREATE TABLE user_bodydate_phone " +
				 "( id INTEGER PRIMARY KEY " +
				 ",UserId varchar(45) DEFAULT NULL" +
				 ",user_id varchar(45) DEFAULT NULL" +
				 ",ai varchar(30) DEFAULT NULL" +
				 ",weight varchar(20) DEFAULT NULL" +
				 ",height varchar(15) DEFAULT NULL" +
				 ",sevr varchar(10) DEFAULT NULL" +
				 ",bmi varchar(10) DEFAULT NULL" +
				 ",tizhilv varchar(50) DEFAULT NULL" +
				 ",body_type varchar(13) DEFAULT NULL" +
				 ",bone_t varchar(20) DEFAULT NULL" +
				 ",lung_fev varchar(20) DEFAULT NULL" +
				 ",fc varchar(10) DEFAULT NULL" +
				 ",sbp varchar(20) DEFAULT NULL" +
				 ",dbp varchar(10) DEFAULT NULL" +
				 ",temperature varchar(20) DEFAULT NULL" +
				 ",hr varchar(10) DEFAULT NULL" +
				 ")");
	}

	@Override 
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
	      db.execSQL( "DROP TABLE " + "user_bodydate_phone"); 
	      onCreate(db); 
	}

}
