package com.health.doctor.javabean;

/**
 * A user of the old sync tasks: name and the chat content key.
 */
public class UserInfo {
	private String name;
	private String chat_content;

	public String getName() {
		return name;
	}

	public String getChat_content() {
		return chat_content;
	}
}
