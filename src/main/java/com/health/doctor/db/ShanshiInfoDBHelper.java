/*
 * Creates and versions a SQLite database file named "he" whose single table, shanshiinfo, stores
 * per-user, per-problem text plans in four columns of up to 5000 characters each. The framework
 * runs onCreate once on first open and onUpgrade when the version given here rises.
 */
package com.health.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShanshiInfoDBHelper extends SQLiteOpenHelper {
	public ShanshiInfoDBHelper(Context context) {
		super(context,"he", null, 1);
	}
	
	@Override 
	public void onCreate(SQLiteDatabase db) {
		System.out.println(">>>>>>>>>>>>>>>>>>ShanshiInfoDBHelper(Context context)");
		 db.execSQL("CREATE TABLE shanshiinfo " +
				 "( id INTEGER PRIMARY KEY " +
				 ",UserId varchar(45) DEFAULT NULL" +
				 ",ProblemId varchar(45) DEFAULT NULL" +
				 ",problename varchar(45) DEFAULT NULL" +
				 ",zao_plan varchar(5000) DEFAULT NULL" +
				 ",zhong_plan varchar(5000) DEFAULT NULL" +
				 ",wan_plan varchar(5000) DEFAULT NULL" +
				 ",lingshi_plan varchar(5000) DEFAULT NULL" +
				 ")");
	}

	@Override 
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { 
	      // Dropping first lets onCreate's CREATE TABLE succeed; the old rows are not carried
	      // over.
	      db.execSQL( "DROP TABLE " + "shanshiinfo"); 
	      onCreate(db); 
	}

}
