/*
 * Gathers unrelated static helpers for storage paths, asset text, package info, stored flags,
 * click throttling, JSON and yyyy-MM-dd dates. Only isRapidClick keeps state between calls, in
 * lastClickTime; isOneMonthAfter builds on parseDate and getPreviousMonth on addDate.
 */
package com.solrevik.newtradingmode.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class AppUtils2 {
	private static long lastClickTime;
	public static String getImageDir(){
        // The path is returned whether or not mkdirs succeeds.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/NTMode/image";
        //确保该路径存在
        File file= new File(dir);
        if(!file.exists()){
            file.mkdirs();
        }
        return dir;
    }
	/**
	 * 读取asset目录下文件。
	 * 
	 * @return content
	 */
	public static String readAssetFile(Context context, String file) {
		StringBuilder returnString = new StringBuilder();
		InputStream fIn = null;
		InputStreamReader isr = null;
		BufferedReader input = null;
		AssetManager assetManager = context.getAssets();
		try {
			fIn = assetManager.open(file);
			isr = new InputStreamReader(fIn);
			input = new BufferedReader(isr);
			String line = "";
			while ((line = input.readLine()) != null) {
				// readLine strips line terminators, so lines are joined with nothing between them;
				// on IOException the partial text is cleared and an empty string is returned.
				returnString.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			returnString.delete(0, returnString.length());
		}
		return returnString.toString().trim();
	}

	public static String getAppVersion(Context context) {
		String version = "";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 保存WebSocket开启标识
	 */
	public static void saveWebsocketStatus(Context context, String status) {
		PreferenceUtil.putString(context, "TRADE_STATUS_WEBSOCKET", status);
	}
	/**
	 * 获取WebSocket开启标识
	 */
	public static String getWebsocketStatus(Context context) {
		return PreferenceUtil.getString(context, "TRADE_STATUS_WEBSOCKET");
	}

	public static void saveLoginServiceTag(Context context, int serviceTag) {
		PreferenceUtil.putInt(context, "Login_Service_Tag", serviceTag);
	}

	public static int getLoginServiceTag(Context context) {
		return PreferenceUtil.getInt(context, "Login_Service_Tag", 2);
	}

	public static boolean isRapidClick() {
		long currentTime = System.currentTimeMillis();
		long timeD = currentTime - lastClickTime;
		// lastClickTime moves only on accepted clicks, so the 800 ms window counts from the last
		// accepted one: clicks at 0, 500 and 1000 ms give false, true, false. A zero or negative
		// gap is accepted.
		if (0 < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	public static HashMap<String, Object> parseJsonToMap(String jString) {
		HashMap<String, Object> map = null;
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic map type; in an Object-valued map
		// Gson stores JSON numbers as Double.
		map = gson.fromJson(jString, new TypeToken<HashMap<String, Object>>() {
		}.getType());
		return map;
	}

	/** 比较两个日期大小
     */
	public static int compareDates(String DATE1, String DATE2) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date dt1 = df.parse(DATE1);
			Date dt2 = df.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				System.out.println("");
				return 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				System.out.println("");
				return -1;
			} else {
				return 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Reached only when parsing throws, so unparseable input also gives 0, the same as equal
		// dates.
		return 0;
	}
	/**
	 * 把时间转化成date 然后比较 暂用
	 * @param date1 ，date2 ，的格式需要一致
	 * @return 如果dae1 按照当前的开始时间 ，date2 开始时间 往后推迟一个月，如果比较后的大于date2 返回 true
	 */
	public static boolean isOneMonthAfter(String date1, String date2){
		boolean isOneMonthAfter = false;
		Date da1 = parseDate(date1);
		Date da2 = parseDate(date2);
		if(da1 != null && da2 != null){

			Calendar calendarua1 = Calendar.getInstance();
			calendarua1.setTimeInMillis(da1.getTime());

			Calendar calendarua2 = Calendar.getInstance();
			calendarua2.setTimeInMillis(da2.getTime());

			// Calendar is lenient, so month 11 plus one rolls into the next year, and day 31
			// before a 30-day month rolls onto the first day of the month after.
			calendarua1.set(Calendar.MONTH,calendarua1.get(Calendar.MONTH)+1);
			// after is strict: dates exactly one month apart give false.
			isOneMonthAfter = calendarua1.after(calendarua2);

		}

		return isOneMonthAfter;
	}
	public static Date parseDate(String date){
		Date d = null;
		// A null string throws NullPointerException; an empty or unparseable one yields null.
		if(!date.isEmpty()){
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			try {
				d = sdf.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return d;
	}

	/**
	 * 按年、月或日增加日期
	 * @param type "" 时按年增加，"M" 时按月增加，否则按日增加
     */
	public static Date addDate(int value,Date date,String type){
		Calendar ca =Calendar.getInstance();

		ca.setTime(date);

		// The check ignores case, so "m" also means months. Calendar.add clamps the day, so one
		// month back from day 31 into a 30-day month lands on day 30.
		ca.add(type.equalsIgnoreCase("") ? Calendar.YEAR : type.equalsIgnoreCase("M") ? Calendar.MONTH : Calendar.DAY_OF_MONTH, value);

		return ca.getTime();

	}
	/**
	 * 当前日期是当月1号时直接返回，否则返回 addDate(-1, 当前日期, "M") 的结果
     */
	public static Date getPreviousMonth(){
		Date currentDate = new Date();
		// getDate is the day of the month, 1 to 31; on day 1 the current instant is returned
		// unchanged.
		if(currentDate.getDate() != 1){
			currentDate = addDate(-1,currentDate,"M");
		}
		return currentDate;
	}
	public static Date getMonthStart(Date date){
		// Cloning leaves the argument untouched; the time of day is kept.
		Date start = (Date) date.clone();
		start.setDate(1);
		return start;
	}
	public static Date getMonthEnd(Date date){

		Calendar ca =Calendar.getInstance();
		ca.setTime(date);

		Date end = (Date) date.clone();
		// getActualMaximum gives the month's length, 28 to 31, so the result is the month's last
		// day at the original time of day.
		end.setDate(ca.getActualMaximum(Calendar.DAY_OF_MONTH));

		return end;
	}

}
