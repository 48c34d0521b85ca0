/*
 * Summarises how an exercise prescription is going: start and end times, the treating doctor, the
 * current week and day numbers, planned and actual time per day and week, counts of completed and
 * uncompleted days, and the session log as a list of PrescriptionRunBase. It is Serializable, and
 * toString prints every field, including the log through the list's own toString.
 */
package com.health.doctor.entity;

import java.io.Serializable;
import java.util.List;

public class PrescriptionRunEntity implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -391304509419954940L;
	private String PrescriptionStartTime; // 处方开始时间
	private String PrescriptionEndTime; // 处方结束时间
	private String ManageObject; // 主治医
	private int CurrentWeekNo; // 当前运动周序号
	private int CurrentDayNo; // 当前运动天序号
	private int SumWeek; // 共运动多少周
	/**
	 * Planned and actual times are separate ints; nothing here derives one from another, so the
	 * day and week totals are whatever the caller sets.
	 */
	private int DayPlanTime; // 每天应运动时长
	private int WeekPlanTime; // 本周应运动时长
	private int DayRealTime; // 每天实际运动时长
	private int WeekRealTime; // 运动周实际时长
	private int SumWeekNoComplete; // 运动周完成显示*数量
	private int SumDayNoComplete; // 运动周内未完成的天数
	/**
	 * Public while the other counters are private, so it can be written without its setter.
	 */
	public int SumDayComplete; // 运动周内完成的天数
	/**
	 * Serializing this object works only if the list implementation stored here is itself
	 * serializable, since the List interface is not.
	 */
	private List<PrescriptionRunBase> SumPrescriptionRun;// 运动日志明细

	public String getPrescriptionStartTime() {
		return PrescriptionStartTime;
	}

	public void setPrescriptionStartTime(String prescriptionStartTime) {
		PrescriptionStartTime = prescriptionStartTime;
	}

	public String getPrescriptionEndTime() {
		return PrescriptionEndTime;
	}

	public void setPrescriptionEndTime(final String prescriptionEndTime) {
		this.PrescriptionEndTime = prescriptionEndTime;
	}

	public int getCurrentWeekNo() {
		return CurrentWeekNo;
	}

	public void setCurrentWeekNo(int currentWeekNo) {
		CurrentWeekNo = currentWeekNo;
	}

	public int getCurrentDayNo() {
		return CurrentDayNo;
	}

	public void setCurrentDayNo(int currentDayNo) {
		CurrentDayNo = currentDayNo;
	}

	public int getSumWeek() {
		return SumWeek;
	}

	public void setSumWeek(int sumWeek) {
		SumWeek = sumWeek;
	}

	public int getDayPlanTime() {
		return DayPlanTime;
	}

	public void setDayPlanTime(int dayPlanTime) {
		DayPlanTime = dayPlanTime;
	}

	public int getWeekPlanTime() {
		return WeekPlanTime;
	}

	public void setWeekPlanTime(int weekPlanTime) {
		WeekPlanTime = weekPlanTime;
	}

	public int getDayRealTime() {
		return DayRealTime;
	}

	public void setDayRealTime(int dayRealTime) {
		DayRealTime = dayRealTime;
	}

	public int getWeekRealTime() {
		return WeekRealTime;
	}

	public void setWeekRealTime(int weekRealTime) {
		WeekRealTime = weekRealTime;
	}

	public int getSumWeekNoComplete() {
		return SumWeekNoComplete;
	}

	public void setSumWeekNoComplete(int sumWeekNoComplete) {
		SumWeekNoComplete = sumWeekNoComplete;
	}

	public int getSumDayNoComplete() {
		return SumDayNoComplete;
	}

	public void setSumDayNoComplete(int sumDayNoComplete) {
		SumDayNoComplete = sumDayNoComplete;
	}

	public int getSumDayComplete() {
		return SumDayComplete;
	}

	public void setSumDayComplete(int sumDayComplete) {
		SumDayComplete = sumDayComplete;
	}

	public List<PrescriptionRunBase> getSumPrescriptionRun() {
		return SumPrescriptionRun;
	}

	public void setSumPrescriptionRun(
			List<PrescriptionRunBase> sumPrescriptionRun) {
		SumPrescriptionRun = sumPrescriptionRun;
	}

	/**
	 * Static accessor for the serial version id; it returns the constant and touches no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Final, so subclasses cannot override the doctor accessors.
	 */
	public final String getManageObject() {
		return ManageObject;
	}

	public final void setManageObject(String manageObject) {
		ManageObject = manageObject;
	}

	@Override
	public String toString() {
		// Lists fields in declaration order; a new field has to be added here by hand to show up
		// in the output.
		return "PrescriptionRunEntity [PrescriptionStartTime="
				+ PrescriptionStartTime + ", PrescriptionEndTime="
				+ PrescriptionEndTime + ", ManageObject=" + ManageObject
				+ ", CurrentWeekNo=" + CurrentWeekNo + ", CurrentDayNo="
				+ CurrentDayNo + ", SumWeek=" + SumWeek + ", DayPlanTime="
				+ DayPlanTime + ", WeekPlanTime=" + WeekPlanTime
				+ ", DayRealTime=" + DayRealTime + ", WeekRealTime="
				+ WeekRealTime + ", SumWeekNoComplete=" + SumWeekNoComplete
				+ ", SumDayNoComplete=" + SumDayNoComplete
				+ ", SumDayComplete=" + SumDayComplete
				+ ", SumPrescriptionRun=" + SumPrescriptionRun + "]";
	}

}
