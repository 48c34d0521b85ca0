/*
 * Holds one blood-pressure reading for a user card: time, systolic and diastolic values as
 * doubles, a summary and a status code. Unlike the blood-sugar, blood-fat and body classes, it has
 * no id field.
 */
package com.health.doctor.entity;

/**
 * 血压数据
 */
public class BloodPressureEntity {
	/**
	 * Links the reading to a user by card number; the time is a plain string, so no date format is
	 * enforced here.
	 */
	private String user_cardid;
	//测量时间
	private String measure_time;
	//收缩压（高压）
	private double user_sbp;
	//舒张压（低压）
	private double user_dbp;
	//数据综述
	private String Summary;
	//测量状态
	private int measure_status;
	public String getUser_cardid() {
		return user_cardid;
	}
	public void setUser_cardid(String user_cardid) {
		this.user_cardid = user_cardid;
	}
	
	public String getMeasure_time() {
		return measure_time;
	}
	public void setMeasure_time(String measure_time) {
		this.measure_time = measure_time;
	}
	public double getUser_sbp() {
		return user_sbp;
	}
	public void setUser_sbp(double user_sbp) {
		this.user_sbp = user_sbp;
	}
	public double getUser_dbp() {
		return user_dbp;
	}
	public void setUser_dbp(double user_dbp) {
		this.user_dbp = user_dbp;
	}
	public String getSummary() {
		return Summary;
	}
	public void setSummary(String summary) {
		Summary = summary;
	}
	public int getMeasure_status() {
		return measure_status;
	}
	public void setMeasure_status(int measure_status) {
		this.measure_status = measure_status;
	}
}
