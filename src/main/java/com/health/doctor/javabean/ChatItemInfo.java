package com.health.doctor.javabean;

/**
 * A chat row: the layout it is drawn with, who wrote it, when, and the text.
 */
public class ChatItemInfo {
	private int layoutID;
	private String name;
	private String date;
	private String text;

	public int getLayoutID() {
		return layoutID;
	}

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public String getText() {
		return text;
	}
}
