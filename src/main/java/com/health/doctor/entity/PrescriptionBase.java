package com.health.doctor.entity;

/**
 * One line of a day's prescription: its type and its content.
 */
public class PrescriptionBase {
	private String Type; // 类型
	private String Content; // 内容

	public String getType() {
		return Type;
	}

	public String getContent() {
		return Content;
	}
}
