/*
 * Holds one body measurement for a user card: time, weight, height and BMI as doubles, a summary
 * and a status code. Only plain getters and setters are shown, with no checks on the values.
 */
package com.health.doctor.entity;

/**
 * 体质数据
 *
 */
public class BodyQualityEntity {
	/**
	 * Record number; reads 0 until set.
	 */
	private int id;
	private String user_cardid;
	//测量时间
	private String measure_time;
	//体重
	private double user_weight;
	//身高
	private double user_height;
	/**
	 * Stored as given, not computed from user_weight and user_height. A caller that changes weight
	 * or height must also set this value itself, or the three can disagree.
	 */
	private double user_bmi;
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
	public double getUser_weight() {
		return user_weight;
	}
	public void setUser_weight(double user_weight) {
		this.user_weight = user_weight;
	}
	public double getUser_height() {
		return user_height;
	}
	public void setUser_height(double user_height) {
		this.user_height = user_height;
	}
	public double getUser_bmi() {
		return user_bmi;
	}
	public void setUser_bmi(double user_bmi) {
		this.user_bmi = user_bmi;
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
