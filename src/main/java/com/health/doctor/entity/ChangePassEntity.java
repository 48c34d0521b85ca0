/*
 * Carries a password change request: the old and new passwords, the user's card id and the user
 * type. Each value is filled only through its setter, and the class declares no getters.
 */
package com.health.doctor.entity;

/**
 * The change-password request.
 */
public class ChangePassEntity {
	private String OldPassWord;// 旧密码
	private String NewPassWord;// 新密码
	private String UserCardId;// 用户
	private String UserType;// 用户类型

	public void setOldPassWord(String oldPassWord) {
		OldPassWord = oldPassWord;
	}

	public void setNewPassWord(String newPassWord) {
		NewPassWord = newPassWord;
	}

	public void setUserCardId(String userCardId) {
		UserCardId = userCardId;
	}

	public void setUserType(String userType) {
		UserType = userType;
	}
}
