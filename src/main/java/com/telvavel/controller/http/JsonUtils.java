package com.telvavel.controller.http;

import com.google.gson.reflect.TypeToken;
import com.telvavel.data.BaseData;

import java.util.ArrayList;

public class JsonUtils {

	/** JSON数组解析为列表 */
	public static <T> ArrayList<T> parseJson2List(String json, Class<T> clazz) {
		return BaseData.getGson().fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
	}
}
