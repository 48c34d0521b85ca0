/*
 * Keeps a local queue of heart-rate readings in tb_userhr through HrRealtimeDBHelper. Readings are
 * inserted with isupload 0, read back by user_hrtime either singly or as the full not-yet-uploaded
 * list, flagged with setIsUpoad, and removed by user and time. Rows are matched on user_id plus
 * user_hrtime, so two readings of one user with the same time are updated or deleted together.
 * Every method opens the database for one statement, closes it in finally and logs errors instead
 * of throwing, so callers see defaults: nothing, 0, null or an empty list.
 */
package com.health.doctor.db.operator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.health.doctor.db.HrRealtimeDBHelper;
import com.health.doctor.javabean.UserHR;

import java.util.ArrayList;
import java.util.List;

public class HrRealtimeOperator {
	/**
	 * Created once per operator; each method asks it for a database and closes that database
	 * before returning.
	 */
	private HrRealtimeDBHelper hrRealtimeDBHelper;

	public HrRealtimeOperator(Context context){
		this.hrRealtimeDBHelper = new HrRealtimeDBHelper(context);	
	}
	
	/**
	 * 添加一条心率数据
	 */
	@SuppressLint("DefaultLocale")
	public void addLocalHr(String user_id, int user_hr, String user_hrtime, int user_hrflag){
		// 开启数据库
		SQLiteDatabase hrRealtimeDB = null;
		try {
			hrRealtimeDB = hrRealtimeDBHelper.getReadableDatabase();
			// isupload is always written as 0, so a new reading appears in getNotPostDatas until
			// setIsUpoad changes it.
			String sql = "insert into tb_userhr "
					+ "( user_id, user_hr, user_hrtime, user_hrflag, isupload )"
					+ " values "
					+ "( ?, ?, ?, ?, ?)";

			// Values are bound as arguments rather than joined into the SQL, so quotes in user_id
			// or user_hrtime are stored as given.
			hrRealtimeDB.execSQL(sql, new Object[]{user_id, user_hr, user_hrtime, user_hrflag, 0});
			// 日志
			Log.i("App Runtime Info", "Insert hr to localDB successfully!");  
		} catch (Exception e) {
			Log.e("App Runtime Error", "Insert hr to localDB error：" + e.getMessage()); 
		} finally {			
			CommonOperator.closeDB(hrRealtimeDB);
		} 
	}
	
	
	public void deleteLocalHr(String user_id, String user_hrtime){
		// 开启数据库
		SQLiteDatabase hrRealtimeDB = null;
		try {
			hrRealtimeDB = hrRealtimeDBHelper.getReadableDatabase();
			// Deletes every row matching both user and time; no match deletes nothing and still
			// logs success.
			hrRealtimeDB.execSQL("DELETE FROM tb_userhr WHERE user_id = ? AND user_hrtime = ?", new Object[]{user_id, user_hrtime});
			// 日志
			Log.i("App Runtime Info", "Delete hr from localDB successfully!");  
		} catch (Exception e) {
			Log.e("App Runtime Error", "Delete hr from localDB error：" + e.getMessage()); 
		} finally {			
			CommonOperator.closeDB(hrRealtimeDB);
		} 
	}
	
	
	/**
	 * 获取指定用户本地心率数据的数量
	 */
	public int getCount(String user_id){
		// Stays 0 if the query throws.
		int count = 0;
		// 开启数据库
		SQLiteDatabase hrRealtimeDB = null;
		Cursor cursor = null;
		try {
			hrRealtimeDB = hrRealtimeDBHelper.getReadableDatabase();
			String sql = "SELECT * FROM tb_userhr WHERE user_id = ?";
			cursor =  hrRealtimeDB.rawQuery(sql, new String[]{user_id});
			// Counts by loading every matching row into the cursor, uploaded and not-yet-uploaded
			// alike.
			count = cursor.getCount();
			// 日志
			Log.e("LocalDB", "Select hr from localDB successfully!  Count:" + count);  
		} catch (Exception e) {
			Log.e("App Runtime Error", "Select hr from localDB error：" + e.getMessage()); 
		} finally {			
			CommonOperator.closeDB(hrRealtimeDB);
			CommonOperator.closeCursor(cursor);
		} 
		return count;
	}
	
	

	/**
	 * 获取最早一条数据
	 */
	public UserHR getOneLocalHr(String user_id){
		// Stays null when the user has no rows or the query fails.
		UserHR userHR = null;
		// 开启数据库
		SQLiteDatabase hrRealtimeDB = null;
		Cursor cursor = null;
		try {
			hrRealtimeDB = hrRealtimeDBHelper.getReadableDatabase();
			// The first row after ordering by user_hrtime is the oldest only when the stored times
			// sort in time order, as strings like yyyy-MM-dd HH:mm:ss do.
			String sql = "SELECT * FROM tb_userhr "
					+ " WHERE user_id =? ORDER BY user_hrtime";
			cursor =  hrRealtimeDB.rawQuery(sql, new String[]{user_id});
			if (cursor.moveToNext()) {
				// Columns are read by position, index 2 as the rate and 3 as the time, which
				// relies on SELECT * returning the table's columns in that order.
				int user_hr = cursor.getInt(2);
				String user_hrtime = cursor.getString(3);
				System.out.println("getOneHr: " + user_id + " | " + user_hr + " | " + user_hrtime);
				userHR = new UserHR(
						user_id, 
						user_hr,
						user_hrtime);
			} 
			// 日志
			Log.i("App Runtime Info", "Select hr from localDB successfully! ");  
		} catch (Exception e) {
			Log.e("App Runtime Error", "Select hr from localDB error：" + e.getMessage()); 
		} finally {			
			CommonOperator.closeDB(hrRealtimeDB);
			CommonOperator.closeCursor(cursor);
		} 
		return userHR;
	}

	
	/**
	 * 获取未上传的心率数据
	 */
	public List<UserHR> getNotPostDatas(String user_id) {
		// A failure part way through keeps the readings already added, so a partial list can be
		// returned.
		List<UserHR> userHRList = new ArrayList<UserHR>();
		// 开启数据库
		SQLiteDatabase hrRealtimeDB = null;
		Cursor cursor = null;
		try {
			hrRealtimeDB = hrRealtimeDBHelper.getReadableDatabase();
			String sql = "SELECT * FROM tb_userhr "
					+ " WHERE user_id =?"
					+ " AND isupload = 0"
					+ " ORDER BY user_hrtime";
			cursor =  hrRealtimeDB.rawQuery(sql, new String[]{user_id});
			if (cursor != null) {
				// On an empty result moveToFirst leaves the cursor after the last row, so the loop
				// does not run and the list stays empty.
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					int user_hr = cursor.getInt(2);
					String user_hrtime = cursor.getString(3);
					userHRList.add(new UserHR(
							user_id, 
							user_hr,
							user_hrtime));
					cursor.moveToNext();
				}
			} 
		} catch (Exception e) {
			Log.e("App Runtime Error", "Select hr from localDB error：" + e.getMessage()); 
		} finally {			
			CommonOperator.closeDB(hrRealtimeDB);
			CommonOperator.closeCursor(cursor);
		} 
		return userHRList;			
	} 
	
	
	/**
	 * 更新指定心率数据是否已上传
	 */
	@SuppressLint("DefaultLocale")
	public void setIsUpoad(String user_id, String user_hrtime, int isUpload){
		// 开启数据库
		SQLiteDatabase hrRealtimeDB = null;
		try {
			hrRealtimeDB = hrRealtimeDBHelper.getReadableDatabase();
			String sql = "UPDATE tb_userhr SET isupload = ? WHERE user_id = ? AND user_hrtime = ?";
			// isUpload is written as given: passing 1 drops the reading from getNotPostDatas,
			// passing 0 puts it back.
			hrRealtimeDB.execSQL(sql, new Object[]{isUpload, user_id, user_hrtime});
		} catch (Exception e) {
			Log.e("App Runtime Error", "Update localDB error：" + e.getMessage()); 
		} finally {			
			CommonOperator.closeDB(hrRealtimeDB);
		} 
	}
	
	
}
