/*
 * Carries a complaint filed under a user card number, giving the complaining role, the text and
 * the level, all as strings with plain getters and setters.
 */
package com.health.doctor.entity;

public class ComplainEntity {
	//用户卡号
	private String UserCardId;
	//投诉角色
	private String ComplainRole;
	//投诉内容
	private String ComplainContent;
	//投诉等级
	private String ComplainLevel;
	/**
	 * Card number of the user the complaint is filed under; nothing here checks that it is set.
	 */
	public String getUserCardId() {
		return UserCardId;
	}
	public void setUserCardId(String userCardId) {
		UserCardId = userCardId;
	}
	public String getComplainRole() {
		return ComplainRole;
	}
	public void setComplainRole(String complainRole) {
		ComplainRole = complainRole;
	}
	public String getComplainContent() {
		return ComplainContent;
	}
	public void setComplainContent(String complainContent) {
		ComplainContent = complainContent;
	}
	public String getComplainLevel() {
		return ComplainLevel;
	}
	public void setComplainLevel(String complainLevel) {
		ComplainLevel = complainLevel;
	}
	
	
}
