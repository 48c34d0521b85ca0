/*
 * Bundles the progress of a diet prescription: its start and end times and management cycle, the
 * diet records, day and week calorie summaries as DietaryCaloricSum objects, the calorie history
 * as DietaryHistoryCaloric entries and the week's average calories. toString calls the toString of
 * the nested summaries and lists, so its output grows with the record and history lists.
 */
package com.health.doctor.entity;

import java.util.List;

public class DietaryPresSumFinish {
	//处方起始时间
	private String PresStartTime;
	//处方结束时间
	private String PresEndTime;
	//处方管理周期
	private int PresManageCycle;
	//饮食记录
	private List<RDietaryRecord> LstDietaryRecordAndroid;
	//（当天）热量汇总
	private DietaryCaloricSum DayCaloricSum;
	//（本周）热量汇总
	private DietaryCaloricSum WeekCaloricSum;
	//历史热量
	private List<DietaryHistoryCaloric> LstHistoryCaloric;
	//本周平均热量
	private double WeekCaloricAvg;
	/**
	 * Start and end are plain strings; nothing checks that the end comes after the start or that
	 * they match PresManageCycle.
	 */
	public String getPresStartTime() {
		return PresStartTime;
	}
	public void setPresStartTime(String presStartTime) {
		PresStartTime = presStartTime;
	}
	public String getPresEndTime() {
		return PresEndTime;
	}
	public void setPresEndTime(String presEndTime) {
		PresEndTime = presEndTime;
	}
	public int getPresManageCycle() {
		return PresManageCycle;
	}
	public void setPresManageCycle(int presManageCycle) {
		PresManageCycle = presManageCycle;
	}
	/**
	 * Returns the stored list itself, not a copy; it is null until set, and toString then prints
	 * "null" for it.
	 */
	public List<RDietaryRecord> getLstDietaryRecordAndroid() {
		return LstDietaryRecordAndroid;
	}
	public void setLstDietaryRecordAndroid(
			List<RDietaryRecord> lstDietaryRecordAndroid) {
		LstDietaryRecordAndroid = lstDietaryRecordAndroid;
	}
	/**
	 * Each summary object is shared, not copied, so changing it later also changes what this
	 * object reports.
	 */
	public DietaryCaloricSum getDayCaloricSum() {
		return DayCaloricSum;
	}
	public void setDayCaloricSum(DietaryCaloricSum dayCaloricSum) {
		DayCaloricSum = dayCaloricSum;
	}
	public DietaryCaloricSum getWeekCaloricSum() {
		return WeekCaloricSum;
	}
	public void setWeekCaloricSum(DietaryCaloricSum weekCaloricSum) {
		WeekCaloricSum = weekCaloricSum;
	}
	public List<DietaryHistoryCaloric> getLstHistoryCaloric() {
		return LstHistoryCaloric;
	}
	public void setLstHistoryCaloric(List<DietaryHistoryCaloric> lstHistoryCaloric) {
		LstHistoryCaloric = lstHistoryCaloric;
	}
	/**
	 * The average is stored as set, not worked out from WeekCaloricSum or LstHistoryCaloric.
	 */
	public double getWeekCaloricAvg() {
		return WeekCaloricAvg;
	}
	public void setWeekCaloricAvg(double weekCaloricAvg) {
		WeekCaloricAvg = weekCaloricAvg;
	}
	@Override
	public String toString() {
		return "DietaryPresSumFinish [PresStartTime=" + PresStartTime
				+ ", PresEndTime=" + PresEndTime + ", PresManageCycle="
				+ PresManageCycle + ", LstDietaryRecordAndroid="
				+ LstDietaryRecordAndroid + ", DayCaloricSum=" + DayCaloricSum
				+ ", WeekCaloricSum=" + WeekCaloricSum + ", LstHistoryCaloric="
				+ LstHistoryCaloric + ", WeekCaloricAvg=" + WeekCaloricAvg
				+ "]";
	}	
}
