/*
 * Holds one heart-rate reading for a user: who it belongs to, when it was taken, the measured
 * value and a validity flag. All four are plain fields set and read through accessors, and nothing
 * checks them.
 */
package com.health.doctor.entity;

public class HeartDataEntity {

	private String UserCardId;// 用户
	private String MeasureTime;// 测量时间
	private int MeasureValue;// 心率值
	/**
	 * Kept as an int, not a boolean, so callers compare it against whatever codes they use;
	 * nothing here limits its range.
	 */
	private int IsValid;// 是否为有效值

	public String getUserCardId() {
		return UserCardId;
	}

	public void setUserCardId(String userCardId) {
		this.UserCardId = userCardId;
	}

	public String getMeasureTime() {
		return MeasureTime;
	}

	public void setMeasureTime(String measureTime) {
		MeasureTime = measureTime;
	}

	public int getMeasureValue() {
		return MeasureValue;
	}

	public void setMeasureValue(int measureValue) {
		MeasureValue = measureValue;
	}

	public int getIsValid() {
		return IsValid;
	}

	public void setIsValid(int isValid) {
		IsValid = isValid;
	}

	@Override
	public String toString() {
		return "HeartDataEntity [UserCardId=" + UserCardId + ", MeasureTime="
				+ MeasureTime + ", MeasureValue=" + MeasureValue
				+ ", IsValid=" + IsValid + "]";
	}

}
