/*
 * Groups one body, one blood-pressure, one blood-sugar and one blood-fat record in a single
 * object. Each part is null until its setter is called, so callers must check each one before use.
 */
package com.health.doctor.entity;

/**
 * 健康记录实体类
 */
public class HealthRecordEntity {
	/**
	 * The getters return the stored objects themselves, so changes made through them show in this
	 * record.
	 */
	private BodyQualityEntity BodyQuality;
	private BloodPressureEntity BloodPressure;
	private BloodSugarEntity BloodSugar;
	private BloodFatEntity BloodFat;
	public BodyQualityEntity getBodyQuality() {
		return BodyQuality;
	}
	public void setBodyQuality(BodyQualityEntity bodyQuality) {
		BodyQuality = bodyQuality;
	}
	public BloodPressureEntity getBloodPressure() {
		return BloodPressure;
	}
	public void setBloodPressure(BloodPressureEntity bloodPressure) {
		BloodPressure = bloodPressure;
	}
	public BloodSugarEntity getBloodSugar() {
		return BloodSugar;
	}
	public void setBloodSugar(BloodSugarEntity bloodSugar) {
		BloodSugar = bloodSugar;
	}
	public BloodFatEntity getBloodFat() {
		return BloodFat;
	}
	public void setBloodFat(BloodFatEntity bloodFat) {
		BloodFat = bloodFat;
	}
	
}
