package com.solrevik.newtradingmode.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtils {

	private static final Gson gson = new Gson();

	/** 空字符串或null返回null */
	public static <T> T fromJson(String json, Class<T> clazz) {
		if (json == null || json.isEmpty()) {
			return null;
		}
		return gson.fromJson(json, clazz);
	}

	public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
		if (json == null || json.isEmpty()) {
			return null;
		}
		return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}
}
