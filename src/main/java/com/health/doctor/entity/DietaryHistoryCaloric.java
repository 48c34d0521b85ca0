/*
 * Pairs a date string with the calorie value for that date. Lists of these hold the calorie
 * history in DietaryPresSumFinish.
 */
package com.health.doctor.entity;

public class DietaryHistoryCaloric {
	//日期
	private String CurrentData;
	//热量值
	private double CaloricValue;
	public String getCurrentData() {
		return CurrentData;
	}
	public void setCurrentData(String currentData) {
		CurrentData = currentData;
	}
	public double getCaloricValue() {
		return CaloricValue;
	}
	public void setCaloricValue(double caloricValue) {
		CaloricValue = caloricValue;
	}
	@Override
	public String toString() {
		return "DietaryHistoryCaloric [CurrentData=" + CurrentData
				+ ", CaloricValue=" + CaloricValue + "]";
	}
}
