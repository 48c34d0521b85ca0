/*
 * Describes one stored complaint: its numeric ID, the object complained about, level, role,
 * content and time. It shares the level, role and content fields with ComplainEntity, but has an
 * ID, object and time in place of the user card number.
 */
package com.health.doctor.entity;

/**
 * 投诉信息实体类
 *
 */
public class ComplainInfoEntity {
	//投诉ID
	private int ComplainId;
	//投诉对象
	private String ComplainObject;
	//投诉级别
	private String ComplainLevel;
	//投诉角色
	private String ComplainRole;
	//投诉内容
	private String ComplainContent;
	//投诉时间
	private String ComplainTime;
	/**
	 * ComplainId is an int, so an object never given an ID reads 0.
	 */
	public int getComplainId() {
		return ComplainId;
	}
	public void setComplainId(int complainId) {
		ComplainId = complainId;
	}
	
	public String getComplainObject() {
		return ComplainObject;
	}
	public void setComplainObject(String complainObject) {
		ComplainObject = complainObject;
	}
	public String getComplainLevel() {
		return ComplainLevel;
	}
	public void setComplainLevel(String complainLevel) {
		ComplainLevel = complainLevel;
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
	/**
	 * The time is kept as a string, so any parsing or ordering by date is up to the caller.
	 */
	public String getComplainTime() {
		return ComplainTime;
	}
	public void setComplainTime(String complainTime) {
		ComplainTime = complainTime;
	}
	
}
