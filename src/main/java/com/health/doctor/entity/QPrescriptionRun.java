package com.health.doctor.entity;

/**
 * The query for a patient's prescription run up to a day.
 */
public class QPrescriptionRun {
	private String EndDate;// 截止日期
	private String UserId;// 用户
	private String TenantId;// 租户代码

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setTenantId(String tenantId) {
		TenantId = tenantId;
	}
}
