package com.health.doctor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/** A file name from the time, e.g. IMG_20240101_120000_123.png. */
	public static String getDateTimeStr4FileName(String prefix, String ext) {
		return prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + "." + ext;
	}
}
