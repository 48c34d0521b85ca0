/*
 * Holds the parameters of a heart summary query: a time window given as start and end strings, the
 * user card id, a sport type, a heart count and segment index, and the tenant code.
 */
package com.health.doctor.entity;

public class QHeartSumEntity {

	/**
	 * Kept as text; nothing here checks its format or that it comes before EndTime.
	 */
	private String StartTime;// 开始时间
	private String EndTime;// 结束时间
	private String UserCardId;// 卡号
	private String SumType;// 运动类型
	private int HeartCount;// 心率个数
	private int HeartIndex;// 心率分段
	private String TenantId;// 租户代码

	/**
	 * Final, so subclasses cannot override the tenant accessors.
	 */
	public final String getTenantId() {
		return TenantId;
	}

	public final void setTenantId(final String tenantId) {
		this.TenantId = tenantId;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getUserCardId() {
		return UserCardId;
	}

	public void setUserCardId(String userCardId) {
		UserCardId = userCardId;
	}

	public String getSumType() {
		return SumType;
	}

	public void setSumType(String sumType) {
		this.SumType = sumType;
	}

	public int getHeartCount() {
		return HeartCount;
	}

	public void setHeartCount(int heartCount) {
		this.HeartCount = heartCount;
	}

	public int getHeartIndex() {
		return HeartIndex;
	}

	public void setHeartIndex(int heartIndex) {
		this.HeartIndex = heartIndex;
	}

}
