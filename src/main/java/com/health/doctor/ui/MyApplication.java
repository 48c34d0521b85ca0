/*
 * Keeps the one application object in a static field and a list of registered screens, so that
 * exit() can close them all together.
 */
package com.health.doctor.ui;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the open screens so that exit() can close them all.
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private List<Activity> activities = new LinkedList<Activity>();

	/**
	 * Returns null until the application's onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Screens are finished in the order they were added. The list is then cleared, so a second
	 * exit finishes nothing again.
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
