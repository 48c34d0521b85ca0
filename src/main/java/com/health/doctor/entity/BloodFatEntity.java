/*
 * Holds one blood-fat measurement for a user card: when it was taken, four lipid values as
 * doubles, a summary text and a status code. Only plain getters and setters are shown; nothing
 * here checks or derives the values.
 */
package com.health.doctor.entity;

public class BloodFatEntity {
	/**
	 * Record number; an int, so an object that was never given one reads 0.
	 */
	private int id;
	/**
	 * Card number linking the reading to a user; the blood-pressure, blood-sugar and body classes
	 * use the same field name.
	 */
	private String user_cardid;
	//测量时间
	private String measure_time;
	//总胆固醇 
	private double TC;
	//甘油三酯 
	private double TG;
	//高密度胆固醇
	private double HDL;
	//低密度胆固醇
	private double LDL;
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
	public double getTC() {
		return TC;
	}
	public void setTC(double tC) {
		TC = tC;
	}
	public double getTG() {
		return TG;
	}
	public void setTG(double tG) {
		TG = tG;
	}
	public double getHDL() {
		return HDL;
	}
	public void setHDL(double hDL) {
		HDL = hDL;
	}
	public double getLDL() {
		return LDL;
	}
	public void setLDL(double lDL) {
		LDL = lDL;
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
