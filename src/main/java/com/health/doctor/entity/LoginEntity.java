package com.health.doctor.entity;

/**
 * The login request: user name, password and the device number.
 */
public class LoginEntity {
	private String UserName;// 用户名
	private String Password;// 密码
	private String DeviceNbr;// 设备编号

	public void setUserName(String userName) {
		UserName = userName;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setDeviceNbr(String deviceNbr) {
		DeviceNbr = deviceNbr;
	}
}
