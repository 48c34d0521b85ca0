/*
 * Queries the tb_userhr_tj table over JDBC, on a new background thread, for one patient's rows
 * inside the current week. The user ID given to the constructor is the only state and binds the
 * query's third parameter.
 */
package com.health.doctor.mysqldao;

import com.health.doctor.javabean.ValidSportCountBean;
import com.health.doctor.tool.Common;
import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

/**
 * 操作tb_userhr_tj表的DAO層
 */
public class ValidSportCountDAO {
	private String userID;

	public ValidSportCountDAO(String userID) {
		this.userID = userID;
	}

	/**
	 *  拉取本周的運動時間
	 */
	public void uploadSportsTimeCout() {
		new Thread() {
			public void run() {
				// 根據時間查詢
				String start = Common.getWeekStartTime();
				String end = Common.getWeekEndTime();

				Connection conn = null;
				Statement st = null;
				ResultSet rs = null;

				try {
					Class.forName("com.mysql.jdbc.Driver");
					conn = (Connection) DriverManager.getConnection("jdbc:mysql://203.0.113.1:3306/health", "root", "PASSWORD_PLACEHOLDER");
					String sql = "SELECT * FROM tb_userhr_tj WHERE user_sttime >= ? AND user_edtime <= ? AND user_id = ?";
					PreparedStatement ps = conn.prepareStatement(sql);
					st = (Statement) ps;
					ps.setString(1, start);
					ps.setString(2, end);
					ps.setString(3, userID);
					rs = ps.executeQuery();
				} catch (Exception e) {
					System.err.println("Download sport time err:" + e.getMessage());
				} finally {
					// Resources close in reverse order of opening. st is the same object as ps, so
					// closing it releases the prepared statement.
					CommonDAO.closeResultSet(rs);
					CommonDAO.closeStatement(st);
					CommonDAO.closeConnection(conn);
				}
			}
		}.start();

	}

	public void SynCount() {
	}

	/**
	 * @param list1 本地數據
	 * @param list2	遠端數據
	 */
	public List<ValidSportCountBean> CombineValidSportCount(
			List<ValidSportCountBean> list1, List<ValidSportCountBean> list2) {

		return null;
	}
}
