/*
 * Carries a doctor's change to one exercise prescription: which prescription, the aerobic and
 * resistance plans with their weekday lists, heart range, time and group count, the adjusting
 * doctor and the tenant code. Values such as the heart range and group count are plain strings, so
 * any parsing or validation happens in the code that reads them.
 */
package com.health.doctor.entity;

import java.util.List;

public class PrescriptionAdjustEntity {
	private int PrescriptionId;// 运动处方主键
	private String CurrentOxy;// 当前氧量
	private String CurrentKzu;// 当前预定组次
	private String OxySportType;// 有氧方式
	/**
	 * Stored as the caller's list reference; later changes to that list show through this object.
	 */
	private List<Integer> LstOxySportWeek;// 有氧相应的运动周有哪些
	private String OxyHeartRange;// 有氧心率区间
	private String OxyTime;// 有氧运动时间
	private String KzuSportType;// 抗阻运动方式
	/**
	 * Kept by reference in the same way as the aerobic week list; the two lists are independent of
	 * each other.
	 */
	private List<Integer> LstKzuWeek;// 抗阻相应的运动周有哪些
	private String KzuGroupNum;// 抗阻运动组数
	private String CheckDoctor;// 调整运动方案的医生
	private String TenantId;// 租户代码

	/**
	 * Final accessors cannot be overridden by subclasses; the same holds for the doctor accessors
	 * further down.
	 */
	public final String getTenantId() {
		return TenantId;
	}

	public final void setTenantId(String tenantId) {
		this.TenantId = tenantId;
	}

	public int getPrescriptionId() {
		return PrescriptionId;
	}

	public void setPrescriptionId(int prescriptionId) {
		PrescriptionId = prescriptionId;
	}

	public String getCurrentOxy() {
		return CurrentOxy;
	}

	public void setCurrentOxy(String currentOxy) {
		CurrentOxy = currentOxy;
	}

	public String getCurrentKzu() {
		return CurrentKzu;
	}

	public void setCurrentKzu(String currentKzu) {
		CurrentKzu = currentKzu;
	}

	public String getOxySportType() {
		return OxySportType;
	}

	public void setOxySportType(String oxySportType) {
		OxySportType = oxySportType;
	}

	public List<Integer> getLstOxySportWeek() {
		return LstOxySportWeek;
	}

	public void setLstOxySportWeek(List<Integer> lstOxySportWeek) {
		LstOxySportWeek = lstOxySportWeek;
	}

	public String getOxyHeartRange() {
		return OxyHeartRange;
	}

	public void setOxyHeartRange(String oxyHeartRange) {
		OxyHeartRange = oxyHeartRange;
	}

	public String getOxyTime() {
		return OxyTime;
	}

	public void setOxyTime(String oxyTime) {
		OxyTime = oxyTime;
	}

	public String getKzuSportType() {
		return KzuSportType;
	}

	public void setKzuSportType(String kzuSportType) {
		KzuSportType = kzuSportType;
	}

	public List<Integer> getLstKzuWeek() {
		return LstKzuWeek;
	}

	public void setLstKzuWeek(List<Integer> lstKzuWeek) {
		LstKzuWeek = lstKzuWeek;
	}

	public String getKzuGroupNum() {
		return KzuGroupNum;
	}

	public void setKzuGroupNum(String kzuGroupNum) {
		KzuGroupNum = kzuGroupNum;
	}

	public final String getCheckDoctor() {
		return CheckDoctor;
	}

	public final void setCheckDoctor(String checkDoctor) {
		CheckDoctor = checkDoctor;
	}
}
