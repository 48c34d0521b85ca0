/*
 * Static helpers for date strings, the current user ID, per-user stored sync times and URL
 * encoding. The week functions all rely on getWeekDay, which maps days to Monday 1 through Sunday
 * 7, and shift a Calendar from today by a day count before formatting. Day boundaries come from
 * fixed 00:00:00 or 23:59:59 text placed in the format pattern, which holds no pattern letters and
 * is copied unchanged.
 */
package com.health.doctor.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Common {

   
	public static SimpleDateFormat TIMEFORMAT=new SimpleDateFormat("HH:mm:ss",Locale.getDefault());
	public static SimpleDateFormat DATEFORMAT=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
	public static File SDCARDPATH=Environment.getExternalStorageDirectory();
   
	public static String PACAGENAME="com.brohealth.boxiekehuduan";
    
    
	public static String getTodayStartTime(){
		// Only yyyy, MM and dd are replaced, so any time of day yields today's date followed by
		// 00:00:00.
		SimpleDateFormat fm=new SimpleDateFormat("yyyy-MM-dd 00:00:00",Locale.CHINA);
		Date today=new Date();
		return fm.format(today);
	}
	
	public static String getTodayEndTime(){
		SimpleDateFormat fm=new SimpleDateFormat("yyyy-MM-dd 23:59:59",Locale.CHINA);
		Date today=new Date();
		return fm.format(today);
	}
	
	
	/**
	 * 获取当前登录的用户ID
	 * @param context
	 * @return
	 */
	public static String getCurrentUserID(Context context) {
		String userID = "";
		try {
			SharedPreferences sharedPer = context.getSharedPreferences(
					"user", Context.MODE_PRIVATE);
			// Any failure, such as a null context, leaves the empty default.
			userID = sharedPer.getString(Define.USER_NAME, "");// 用户账号
		} catch (Exception e) {
		}
		return userID;
	}
	
    /**
     * 获取一周的第几天
     * @return
     */
    public static int getWeekDay(){
     Calendar now = Calendar.getInstance();
     // DAY_OF_WEEK 不随地区变化（周日为1），换算成周一为1、周日为7
     int day_of_week = now.get(Calendar.DAY_OF_WEEK);
     if (--day_of_week == 0) {
      day_of_week = 7;
     }
     return day_of_week;
    }
	
    
	private static String HrAutoUploadTime="hr_auto_upload_time";
	/**
	 * 获取用户最后一次同步心率的时间
	 * @param context
	 * @return
	 */
	public static int getAutoUploadTime(Context context,String userID) {
		// Times live in their own preferences file keyed by user ID; 0 is returned for a user with
		// no stored value.
		SharedPreferences sharedPer = context.getSharedPreferences(HrAutoUploadTime,
				Context.MODE_PRIVATE);
		int time = sharedPer.getInt(userID,0);
		return time;
    }
	  
	/**
     * 设置最后一次同步心率时间
	 * @param context
	 * @param userID 用户账号
	 * @param timeValue
	 */
    public static void setAutoUploadTime(Context context,String userID,int timeValue){
    	SharedPreferences settings=context.getSharedPreferences(HrAutoUploadTime, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putInt(userID, timeValue);
    	// commit writes synchronously before returning.
    	editor.commit();
    }
    
    public static String getOneHourAgo(Date now){
    	Calendar cal=Calendar.getInstance();
        cal.setTime(now);
        // Calendar.add carries into the date, so 00:30 becomes 23:30 of the previous day.
        cal.add(Calendar.HOUR_OF_DAY, -1);
        return DATEFORMAT.format(cal.getTime());
    }
	/**
	 * 获取每周的起始日
	 */
	public static String getWeekStartTime() {
		Calendar cal = Calendar.getInstance();
		int dayforweek = getWeekDay();// 获得一周的第几天
		// Steps back to Monday: on Wednesday getWeekDay is 3, so it moves -2 days; on Sunday it is
		// 7, moving -6.
		cal.add(Calendar.DAY_OF_MONTH, -dayforweek + 1);// 获得周一
		Date weekStartDay = cal.getTime();
		SimpleDateFormat fm=new SimpleDateFormat("yyyy-MM-dd 00:00:00",Locale.CHINA);
		return fm.format(weekStartDay);
	}

	/**
	 * 获取每周的末日
	 */
	public static String getWeekEndTime() {
		Calendar cal = Calendar.getInstance();
		int day_of_week = getWeekDay();// 获得一周的第几天
		// On Wednesday 7 - 3 = 4 days forward reaches Sunday; on Sunday the offset is 0 and today
		// is used.
		cal.add(Calendar.DAY_OF_MONTH, 7 - day_of_week);// 获得周日
		Date weekEndDay = cal.getTime();
		SimpleDateFormat fm=new SimpleDateFormat("yyyy-MM-dd 23:59:59",Locale.CHINA);
		return fm.format(weekEndDay);
	}
	
	/**
	 * 前2周末日
	 */
	public static String getPre2WeekEndTime() {
		Calendar cal = Calendar.getInstance();
		int day_of_week = getWeekDay();// 获得一周的第几天
		// Goes a further week back past last Sunday: on Wednesday -7 - 3 = -10 days, which is the
		// Sunday before last.
		cal.add(Calendar.DAY_OF_MONTH, -7 - day_of_week);// 获得周日
		Date weekEndDay = cal.getTime();
		SimpleDateFormat fm=new SimpleDateFormat("yyyy-MM-dd 23:59:59",Locale.CHINA);
		return fm.format(weekEndDay);
	}
	
	
	
    public static String toURLEncoded(String text) {
        if (text == null || text.equals("")) {
            return "";
        }

        try {
            // The text is turned into bytes with the platform default charset and read back as
            // UTF-8, then URLEncoder applies form encoding, where a space becomes "+".
            return URLEncoder.encode(
                    new String(text.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception e) {
        }

        // Reached only if encoding throws; null input, empty input and failures all give an empty
        // string.
        return "";
    }
	
   
}
