/*
 * Carries an edit to one complaint: the complaint's key plus its new severity and content, all as
 * plain fields.
 */
package com.health.doctor.entity;

public class ModifyComplainEntity {
	/**
	 * An int, so an unset key reads as 0 rather than null.
	 */
	private int ComplainId;// 主键
	private String ComplainLevel;// 严重程度
	private String ComplainContent;// 内容

	public int getComplainId() {
		return ComplainId;
	}

	public void setComplainId(int complainId) {
		ComplainId = complainId;
	}

	public String getComplainLevel() {
		return ComplainLevel;
	}

	public void setComplainLevel(String complainLevel) {
		ComplainLevel = complainLevel;
	}

	public String getComplainContent() {
		return ComplainContent;
	}

	public void setComplainContent(String complainContent) {
		ComplainContent = complainContent;
	}

}
