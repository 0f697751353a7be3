package com.solrevik.newtradingmode.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 本地数据存储，所有键都存在同一个SharedPreferences文件中
 */
public class PreferenceUtil {

	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getStringOrDefault(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	/** 没有保存时返回null */
	public static String getString(Context context, String key) {
		return getStringOrDefault(context, key, null);
	}

	public static String get(Context context, String key) {
		return getString(context, key);
	}

	public static void putString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static void put(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static int getInt(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	public static int getInt(Context context, String key) {
		return getInt(context, key, 0);
	}

	public static void putInt(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static boolean getBoolean(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}
}
