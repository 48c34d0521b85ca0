/*
 * Gathers what a login returns for a user: card id, name, weight, whether an exercise prescription
 * exists, a result code and a tenant code.
 */
package com.health.doctor.entity;

public class LoginResultEntity {
	private String UserCardId;// 用户卡号
	private String UserName;// 用户姓名
	private double UserWeight;// 体重
	private boolean ExistPrescription;// 是否有运动处方
	/**
	 * Public, so code can read or write it without the accessors; any change to its visibility has
	 * to account for those direct uses.
	 */
	public int Result;// 结果
	private String TenantId;// 租户代码
	public String getUserCardId() {
		return UserCardId;
	}

	public void setUserCardId(String userCardId) {
		UserCardId = userCardId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public double getUserWeight() {
		return UserWeight;
	}

	public void setUserWeight(double userWeight) {
		UserWeight = userWeight;
	}

	/**
	 * The boolean getter uses the is prefix, as the JavaBeans convention does for boolean
	 * properties.
	 */
	public boolean isExistPrescription() {
		return ExistPrescription;
	}

	public void setExistPrescription(boolean existPrescription) {
		ExistPrescription = existPrescription;
	}

	public int getResult() {
		return Result;
	}

	public void setResult(int result) {
		Result = result;
	}

	public final String getTenantId() {
		return TenantId;
	}

	public final void setTenantId(String tenantId) {
		TenantId = tenantId;
	}

}
