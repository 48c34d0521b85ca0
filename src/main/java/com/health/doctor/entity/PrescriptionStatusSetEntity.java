/*
 * Carries a weekly status update for one prescription: the prescription id, week number, how the
 * user felt and whether the week was finished.
 */
package com.health.doctor.entity;

public class PrescriptionStatusSetEntity {
	private int PrescriptionId;// 运动处方ID
	private int Week;// 周序号
	private String FeelStatus;// 感觉情况
	/**
	 * Stored as a string, so any allowed values are decided by the code that fills or reads it.
	 */
	private String FinishStatus;// 是否完成
	public int getPrescriptionId() {
		return PrescriptionId;
	}
	public void setPrescriptionId(int prescriptionId) {
		PrescriptionId = prescriptionId;
	}
	public int getWeek() {
		return Week;
	}
	public void setWeek(int week) {
		Week = week;
	}
	public String getFeelStatus() {
		return FeelStatus;
	}
	public void setFeelStatus(String feelStatus) {
		FeelStatus = feelStatus;
	}
	public String getFinishStatus() {
		return FinishStatus;
	}
	public void setFinishStatus(String finishStatus) {
		FinishStatus = finishStatus;
	}


}
