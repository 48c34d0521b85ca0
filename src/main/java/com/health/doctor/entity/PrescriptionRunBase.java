/*
 * Records one exercise session in a run log: week number, date, average heart rate and actual
 * duration.
 */
package com.health.doctor.entity;

import java.io.Serializable;

public class PrescriptionRunBase implements Serializable{

	/**
	 * Fixed so serialized forms keep matching after edits; changing it makes older serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = 5063805262703386853L;
	private int Week; // 周序
	private String Date; // 日期
	private int AvgHeart; // 运动时平均心率
	private int SportTime; // 实际运动时长
	public int getWeek() {
		return Week;
	}
	public void setWeek(int week) {
		Week = week;
	}
	public String getDate() {
		return Date;
	}
	public void setDate(String date) {
		Date = date;
	}
	public int getAvgHeart() {
		return AvgHeart;
	}
	public void setAvgHeart(int avgHeart) {
		AvgHeart = avgHeart;
	}
	public int getSportTime() {
		return SportTime;
	}
	public void setSportTime(int sportTime) {
		SportTime = sportTime;
	}
}
