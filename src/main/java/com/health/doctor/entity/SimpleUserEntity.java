package com.health.doctor.entity;

/**
 * One patient of a doctor, as listed by /GetUserByDoctorAndroid.
 */
public class SimpleUserEntity {
	private String UserCardId;// 卡号
	private String UserName;// 姓名
	private String Mobile;// 手机
	private String Sex;// 性别 1男 2女
	private String Age;// 年龄
	private String Height;// 身高
	private String Weight;// 体重
	private String RiskLevel;// 风险等级 1低 2中 3高

	public String getUserCardId() {
		return UserCardId;
	}

	public String getUserName() {
		return UserName;
	}

	public String getMobile() {
		return Mobile;
	}

	public String getSex() {
		return Sex;
	}

	public String getAge() {
		return Age;
	}

	public String getHeight() {
		return Height;
	}

	public String getWeight() {
		return Weight;
	}

	public String getRiskLevel() {
		return RiskLevel;
	}
}
