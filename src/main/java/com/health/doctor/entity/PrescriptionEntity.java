/*
 * Describes one exercise prescription as seen on a given date: its key, the day and date, the week
 * number, this week's completion and feeling status, and the list of prescription detail items.
 */
package com.health.doctor.entity;

import java.util.List;

public class PrescriptionEntity {
	private int PrescriptionId; // 主键
	/**
	 * A string, not a number or enum, so nothing here limits which day values are stored.
	 */
	private String CurrentDay; // 当前日期处于周几
	private String CurrentDate; // 当前日期
	/**
	 * An int, so an unset week reads as 0.
	 */
	private int CurrentWeek; // 第几周
	private String CompleteStatus; // 本周完成情况
	private String FeelStatus; // 本周感觉情况
	/**
	 * Kept by reference; the getter hands back the same list, so callers that change it change
	 * this object.
	 */
	private List<PrescriptionBase> PrescriptionBaseLst; // 运动处方明细

	public int getPrescriptionId() {
		return PrescriptionId;
	}

	public void setPrescriptionId(int prescriptionId) {
		PrescriptionId = prescriptionId;
	}

	public String getCurrentDay() {
		return CurrentDay;
	}

	public void setCurrentDay(String currentDay) {
		CurrentDay = currentDay;
	}

	public String getCurrentDate() {
		return CurrentDate;
	}

	public void setCurrentDate(String currentDate) {
		CurrentDate = currentDate;
	}

	public int getCurrentWeek() {
		return CurrentWeek;
	}

	public void setCurrentWeek(int currentWeek) {
		CurrentWeek = currentWeek;
	}

	public String getCompleteStatus() {
		return CompleteStatus;
	}

	public void setCompleteStatus(String completeStatus) {
		CompleteStatus = completeStatus;
	}

	public String getFeelStatus() {
		return FeelStatus;
	}

	public void setFeelStatus(String feelStatus) {
		FeelStatus = feelStatus;
	}

	public List<PrescriptionBase> getPrescriptionBaseLst() {
		return PrescriptionBaseLst;
	}

	public void setPrescriptionBaseLst(
			List<PrescriptionBase> prescriptionBaseLst) {
		PrescriptionBaseLst = prescriptionBaseLst;
	}
}
