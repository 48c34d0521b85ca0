/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.health.doctor.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "doctor";

	public static void d(String message) {
		Log.d(TAG, message);
	}
}
