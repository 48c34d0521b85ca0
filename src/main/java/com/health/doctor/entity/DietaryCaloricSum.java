/*
 * Groups three calorie totals: the amount planned by the prescription, the amount actually eaten
 * and the balance between them. toString prints all three.
 */
package com.health.doctor.entity;

public class DietaryCaloricSum {
	//处方热量
	private double CaloricPlanValue;
	//实际摄入
	private double CaloricRealValue;
	//热量收支
	private double CaloricBalancedValue;
	public double getCaloricPlanValue() {
		return CaloricPlanValue;
	}
	public void setCaloricPlanValue(double caloricPlanValue) {
		CaloricPlanValue = caloricPlanValue;
	}
	public double getCaloricRealValue() {
		return CaloricRealValue;
	}
	public void setCaloricRealValue(double caloricRealValue) {
		CaloricRealValue = caloricRealValue;
	}
	/**
	 * The balance is stored as set, not computed here from the plan and real values, so callers
	 * must keep the three consistent.
	 */
	public double getCaloricBalancedValue() {
		return CaloricBalancedValue;
	}
	public void setCaloricBalancedValue(double caloricBalancedValue) {
		CaloricBalancedValue = caloricBalancedValue;
	}
	@Override
	public String toString() {
		return "DietaryCaloricSum [CaloricPlanValue=" + CaloricPlanValue
				+ ", CaloricRealValue=" + CaloricRealValue
				+ ", CaloricBalancedValue=" + CaloricBalancedValue + "]";
	}
	
}
