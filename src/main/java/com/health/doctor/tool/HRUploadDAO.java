/*
 * Moves heart-rate readings from a shared static list into local storage through
 * HrRealtimeOperator, one reading per call, and keeps a static connection and statement that
 * close() releases. Each realTimeHRUpload call handles only the head of realTimeHRList, so a
 * caller must call it repeatedly to drain the list. A reading is removed only after addLocalHr
 * succeeds, with one immediate retry after a failure.
 */
package com.health.doctor.tool;

import android.annotation.SuppressLint;

import com.health.doctor.db.operator.HrRealtimeOperator;
import com.health.doctor.javabean.UserHR;
import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class HRUploadDAO {

	public static List<UserHR> realTimeHRList = new ArrayList<UserHR>();

	//数据库 和 数据库连接
	
	/* 数据库SQL 语句操作 */
	public static Connection realTime_conn = null; // 数据库操作
	
	public static Statement realTime_st = null; // SQL执行
	
	
	/**
	 * Closes the statement before the connection, each in its own try, so a failure closing the
	 * statement still lets the connection close; both fields keep their references afterwards.
	 */
	public static void close() {
		try {
			if (realTime_st != null && !realTime_st.isClosed()) {
				realTime_st.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			if (realTime_conn != null && !realTime_conn.isClosed()) {
				realTime_conn.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 实时心率数据上传 方法
	 */
	public static void realTimeHRUpload(HrRealtimeOperator hrRealtimeOp) {
		try {
			/* 实时心率数据上传 */
			if (realTimeHRList.size() > 0) {
				// 取第一条数据
				UserHR userhr = realTimeHRList.get(0);
				
				String hr_user_id=userhr.getUserID();
				int hr_value=userhr.getHrValue();
				String hr_time=userhr.getHrTime();
				
				try {
					hrRealtimeOp.addLocalHr(hr_user_id, hr_value, hr_time, 2);
					// Removal follows the add, so a failed write leaves the reading at the head
					// for the retry or for a later call.
					realTimeHRList.remove(0);
				} catch (Exception e) {
					System.err.println("Upload hr error："+e.getMessage());

					/* 重试一次 */
					try {
						hrRealtimeOp.addLocalHr(hr_user_id, hr_value, hr_time, 2);
						// If the retry also throws, the reading stays at the head and the next
						// call attempts it again.
						realTimeHRList.remove(0);
					} catch (Exception error) {
						System.err.println("addLocalHr error："+error.getMessage());
					}

				}
			}
		} catch (Exception e) {
			System.err.println("realTimeHRUpload error："+e.getMessage());
		}
	}
}
