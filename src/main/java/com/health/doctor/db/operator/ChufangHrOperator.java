/*
 * Reads one user's prescription rows from tb_chufang_hr through HrDBHelper, using per-day columns
 * dayN_hr and dayN_time keyed by user_idcard. Two methods walk backward from a given day to the
 * first non-empty value; a third sums the leading numbers of seven day columns. Each call opens
 * the database and closes it and its cursor in finally, so between calls the object holds only the
 * helper and the user ID.
 */
package com.health.doctor.db.operator;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.health.doctor.db.HrDBHelper;

public class ChufangHrOperator {
	private HrDBHelper hrDBHelper;
	
	private String userID;
	
	public ChufangHrOperator(String userID, Context context){
		this.userID = userID;
		this.hrDBHelper = new HrDBHelper(context);	
	}
	
	/**
	 * Returns {low, high} from the most recent non-empty dayN_hr, scanning i from localStorageDay
	 * down to 1. With localStorageDay 4, day4_hr empty and day3_hr "90-130", the result is {90,
	 * 130}. No value found gives {0, 0}, as does any query or parse error.
	 */
	public int[] getHrRangebyDay(int localStorageDay){
		// 返回最近一次数据
		int[] res = new int[2];
		SQLiteDatabase hrinfodb = null;
		Cursor cursor = null;
		try{
			hrinfodb = hrDBHelper.getReadableDatabase();
			String[] ss = new String[]{"",""};
			for (int i = localStorageDay; i > 0; i--){
				// Closes the previous iteration's cursor before the next query replaces it.
				CommonOperator.closeCursor(cursor);
				cursor = hrinfodb.rawQuery("select day"+i+"_hr from tb_chufang_hr where user_idcard=?", new String[]{userID});
				while (cursor.moveToNext()) {
					String str = cursor.getString(0);
					if (str!=null&&!str.equals("")){
						String[] strArray = str.split("-");
						res[0] = Integer.parseInt(strArray[0]);
						res[1] = Integer.parseInt(strArray[1]);
						// 取到最近一天的数据后结束外层循环
						i = 0;
					}
				}
			}
		} catch (Exception ex) {
			res[0] = 0;
			res[1] = 0;
		} finally {
			CommonOperator.closeDB(hrinfodb);
			CommonOperator.closeCursor(cursor);
		}
		return res;
	}
	
	/**
	 * Same backward scan over dayN_time, returning the raw string, or "无" when every column is
	 * empty or the query fails.
	 */
	public String getSportTimebyDay(int localStorageDay){
		// 返回最近一次数据
		String res = "无";
		SQLiteDatabase hrinfodb = null;
		Cursor cursor = null;
		try{
			hrinfodb = hrDBHelper.getReadableDatabase();
			for (int i = localStorageDay; i > 0; i--){
				CommonOperator.closeCursor(cursor);
				cursor = hrinfodb.rawQuery("select day"+i+"_time from tb_chufang_hr where user_idcard=?", new String[]{userID});
				while (cursor.moveToNext()) {
					String str = cursor.getString(0);
					// 取到最近一天的数据后结束外层循环
					if (str!=null&&!str.equals("")){
						res = str;
						i = 0;
					}
				}
			}
		} catch (Exception ex) {
			res = "无";
		} finally {
			CommonOperator.closeDB(hrinfodb);
			CommonOperator.closeCursor(cursor);
		}
		return res;
	}	
	
	// 获取最近一周各天运动时长之和
	public int getSportTimeForWeek(){
		// Each dayN_time is trimmed and cut at its first '-', and the leading integer is summed,
		// so "30-45" adds 30. A later non-empty row overwrites a day's value, and a non-numeric
		// value throws, is printed, and leaves the sum of days parsed before it.
		int[] hrArray = new int[8];
		SQLiteDatabase hrinfodb = null;
		Cursor cursor = null;
		try{
			hrinfodb = hrDBHelper.getReadableDatabase();
			cursor = hrinfodb.rawQuery("select day1_time, day2_time, day3_time, day4_time, day5_time, day6_time, day7_time from tb_chufang_hr where user_idcard=?", new String[]{userID});
			while (cursor.moveToNext()) {
				for (int i = 0; i < 7; i++){
					String temp = cursor.getString(i);
					if (temp!=null&&!temp.trim().equals("")){
						String tempterminus = temp.trim().split("-")[0];
						hrArray[i] = Integer.parseInt(tempterminus);
					}
				}
			}
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
		} finally {
			CommonOperator.closeDB(hrinfodb);
			CommonOperator.closeCursor(cursor);
		}
		int sum = 0;
		for (int i = 0; i < hrArray.length; i++){
			sum += hrArray[i];
		}
		return sum;
	}
}
