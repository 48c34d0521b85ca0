/*
 * Keeps one eager process-wide instance that collects screens as they are added.
 */
package com.health.doctor.tool;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * A register of open screens.
 */
public class SysApplication {
	private static SysApplication instance = new SysApplication();
	/**
	 * Screens are only appended here, in the order addActivity is called.
	 */
	private List<Activity> activities = new LinkedList<Activity>();

	public static SysApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
