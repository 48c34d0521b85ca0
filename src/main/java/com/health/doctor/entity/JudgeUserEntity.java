/*
 * Carries a user's card id, device number, user type and tenant code as one bundle; the fields are
 * independent and nothing checks or relates them.
 */
package com.health.doctor.entity;

public class JudgeUserEntity {
	private String UserCardId;// 健康卡号
	private String DeviceNbr;// 设备编号
	private int UserType;// 用户类型
	private String TenantId;// 租户代码

	/**
	 * Declared final, so subclasses cannot override the tenant accessors, unlike the other
	 * accessors here.
	 */
	public final String getTenantId() {
		return TenantId;
	}

	public final void setTenantId(final String tenantId) {
		this.TenantId = tenantId;
	}

	public String getUserCardId() {
		return UserCardId;
	}

	public void setUserCardId(String userCardId) {
		UserCardId = userCardId;
	}

	public String getDeviceNbr() {
		return DeviceNbr;
	}

	public void setDeviceNbr(String deviceNbr) {
		DeviceNbr = deviceNbr;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int userType) {
		UserType = userType;
	}

}
