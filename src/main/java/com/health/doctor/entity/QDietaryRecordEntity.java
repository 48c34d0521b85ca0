package com.health.doctor.entity;

/**
 * The query for a patient's meals on a day.
 */
public class QDietaryRecordEntity {
	private String CardId;// 卡号
	private String Time;// 时间

	public void setCardId(String cardId) {
		CardId = cardId;
	}

	public void setTime(String time) {
		Time = time;
	}
}
