/*
 * Holds one blood-sugar reading for a user card: fasting and after-meal values as doubles, plus
 * time, summary and status code. Getters and setters pass values through unchanged.
 */
package com.health.doctor.entity;

/**
 * 血糖数据
 */
public class BloodSugarEntity {
	/**
	 * Record number; an int, so it reads 0 rather than null when never set.
	 */
	private int id;
	/**
	 * Card number linking the reading to its user.
	 */
	private String user_cardid;
	//测量时间
	private String measure_time;
	//空腹血糖
	private double user_fbg;
	//餐后血糖
	private double user_pbg;
	//数据综述
	private String Summary;
	//测量状态
	private int measure_status;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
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
	public double getUser_fbg() {
		return user_fbg;
	}
	public void setUser_fbg(double user_fbg) {
		this.user_fbg = user_fbg;
	}
	public double getUser_pbg() {
		return user_pbg;
	}
	public void setUser_pbg(double user_pbg) {
		this.user_pbg = user_pbg;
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
