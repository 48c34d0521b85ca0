package com.health.doctor.tool;

import com.health.doctor.javabean.UserInfo;
import com.health.doctor.javabean.UserYuyue;

import java.util.Map;

/**
 * Carries a numeric task code, taken from the constants below, together with the data the task
 * needs: a parameter map, a UserInfo or a UserYuyue. Each constructor fills only its own arguments
 * and leaves the other fields null.
 */
public class Task {

	/**
	 * Every constructor overwrites the -1 default.
	 */
	private int taskId = -1;// 标准的任务ID
	private Map<String, Object> taskParams = null;// 任务附带的参数
	/**
	 * Nine distinct codes, 1 through 9, one per task kind.
	 */
	public static final int I_LOGIN = 1, I_REGIST = 2, HOME_FRESH = 3,
			CHAT = 4, YUNDONGJIHUA = 5,YUYUE=6,YUNDONGHR=7,TESTDATA=8,HRRANGE=9;
	private UserInfo user;
	private UserYuyue userYuyue;

	public Task(int taskID, Map<String, Object> taskParams, UserInfo user) {
		this.taskId = taskID;
		this.taskParams = taskParams;
		this.user = user;
	}
	public Task(int taskID, Map<String, Object> taskParams) {
		this.taskId = taskID;
		this.taskParams = taskParams;
	}
	public Task(int taskID, UserYuyue userYuyue) {
		this.taskId = taskID;
		this.userYuyue = userYuyue;
	}

	public UserYuyue getUserYuyue() {
		return userYuyue;
	}

	public void setUserYuyue(UserYuyue userYuyue) {
		this.userYuyue = userYuyue;
	}

	public int getTaskId() {
		return taskId;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public Map<String, Object> getTaskParams() {
		return taskParams;
	}

	public void setTaskParams(Map<String, Object> taskParams) {
		this.taskParams = taskParams;
	}

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

}
