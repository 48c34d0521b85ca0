/*
 * Holds one heart-rate reading for a patient, set in full by the constructor. The value and time
 * setters are private, so after construction callers can change only the patient ID.
 */
package com.health.doctor.javabean;

/**
 * 医生查詢到某病人的心跳後使用的結構
 */
public class UserHR {
	private String UserID;	// 病人ID
	private int HrValue;	// 心跳值
	private String HrTime;		// 時間點，格式與資料庫保持一致

	public UserHR(String userID, int value, String hrTime) {
		this.setUserID(userID);
		this.setHrValue(value);
		this.setHrTime(hrTime);
	}

	public int getHrValue() {
		return HrValue;
	}

	public String getHrTime() {
		return HrTime;
	}

	private void setHrTime(String hrTime) {
		HrTime = hrTime;
	}

	private void setHrValue(int hrValue) {
		HrValue = hrValue;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		this.UserID = userID;
	}



}
