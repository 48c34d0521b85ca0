/*
 * Carries the detail of one heart-rehabilitation prescription: finished and planned times for the
 * day and the week as ints, a heart-rate range as text, a warning threshold, a result code and a
 * list of per-session exercise targets. Values pass through the getters and setters unchanged. No
 * field is computed from another, so a comparison of finished against planned time is left to
 * callers.
 */
package com.health.doctor.entity;

import java.util.List;

/**
 * 获取心脏康复处方的详细信息
 *
 */
public class CurrentHeartDataEntity {
	//处方编号
	private int PrescriptionId;
	//完成当天时间
	private int FinishDayTime;
	//完成本周时间
	private int FinishWeekTime;
	//计划当天时间
	private int PlanDayTime;
	//计划本周时间
	private int PlanWeekTime;
	//心率范围
	private String HeartRange;
	//心率预警
	private int HeartThreshold;
	//测量结果
	private int Result;
	//每次运动目标
	private List<PrescriptionRunBase> SumPrescriptionRun;
	
	public int getPrescriptionId() {
		return PrescriptionId;
	}
	public void setPrescriptionId(int prescriptionId) {
		PrescriptionId = prescriptionId;
	}
	/**
	 * The finished and planned times are ints that read 0 when unset, so "nothing done" and "never
	 * filled in" look the same.
	 */
	public int getFinishDayTime() {
		return FinishDayTime;
	}
	public void setFinishDayTime(int finishDayTime) {
		FinishDayTime = finishDayTime;
	}
	public int getFinishWeekTime() {
		return FinishWeekTime;
	}
	public void setFinishWeekTime(int finishWeekTime) {
		FinishWeekTime = finishWeekTime;
	}
	public int getPlanDayTime() {
		return PlanDayTime;
	}
	public void setPlanDayTime(int planDayTime) {
		PlanDayTime = planDayTime;
	}
	public int getPlanWeekTime() {
		return PlanWeekTime;
	}
	public void setPlanWeekTime(int planWeekTime) {
		PlanWeekTime = planWeekTime;
	}
	/**
	 * The range is free text; nothing here parses it or checks it against HeartThreshold.
	 */
	public String getHeartRange() {
		return HeartRange;
	}
	public void setHeartRange(String heartRange) {
		HeartRange = heartRange;
	}
	public int getHeartThreshold() {
		return HeartThreshold;
	}
	public void setHeartThreshold(int heartThreshold) {
		HeartThreshold = heartThreshold;
	}
	public int getResult() {
		return Result;
	}
	public void setResult(int result) {
		Result = result;
	}
	/**
	 * Returns the stored list itself, so changes made through it show in this object; null until
	 * set.
	 */
	public List<PrescriptionRunBase> getSumPrescriptionRun() {
		return SumPrescriptionRun;
	}
	public void setSumPrescriptionRun(List<PrescriptionRunBase> sumPrescriptionRun) {
		SumPrescriptionRun = sumPrescriptionRun;
	}
}
