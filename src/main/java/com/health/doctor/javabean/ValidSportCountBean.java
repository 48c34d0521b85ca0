/*
 * Carries one row of valid-exercise statistics in public fields. The constructor fills them in
 * argument order, and anyone may overwrite them later. user_id, user_sttime and user_edtime share
 * their names with the columns that ValidSportCountDAO filters on.
 */
package com.health.doctor.javabean;

/**
 * 有效運動計數實體。
 */
public class ValidSportCountBean {
	public int id;									// 自增主鍵
	public String user_id;							// 用戶ID
	public int user_average_hr;						// 當日平均心跳
	public String user_sttime;						// 有效運動開始時間
	public String user_edtime;						// 有效運動結束時間
	public int user_validtime;						// 有效運動時間(min)

	public ValidSportCountBean(int id, String user_id, int user_average_hr,
			String user_sttime, String user_edtime, int user_validtime) {
		this.id = id;
		this.user_id = user_id;
		this.user_average_hr = user_average_hr;
		this.user_sttime = user_sttime;
		this.user_edtime = user_edtime;
		this.user_validtime = user_validtime;
	}
}
