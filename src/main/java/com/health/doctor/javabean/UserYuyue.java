package com.health.doctor.javabean;

/**
 * A phone booking: who, their phone, the day and the password.
 */
public class UserYuyue {
	private String userid;
	private String name;
	private String phone;
	private String data;
	private String password;

	public String getUserid() {
		return userid;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getData() {
		return data;
	}

	public String getPassword() {
		return password;
	}
}
