/*
 * Converts loosely typed json-simple values to objects, arrays, strings, ints and booleans,
 * parsing text where needed and falling back to null, "", 0 or false.
 */
package org.belletia.utils;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * json-simple的解析与取值转换
 */
public class QLJsonUtil {

	/** JSONObject原样返回，文本则解析；无法解析或不是对象时返回null */
	public static JSONObject doJSONObject(Object obj) {
		// Only a String is parsed; other values, null included, go straight to the type check.
		Object value = obj instanceof String ? JSONValue.parse((String) obj) : obj;
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	/** JSONArray原样返回，文本则解析；无法解析或不是数组时返回null */
	public static JSONArray doJSONArray(Object obj) {
		Object value = obj instanceof String ? JSONValue.parse((String) obj) : obj;
		return value instanceof JSONArray ? (JSONArray) value : null;
	}

	/** null为""，对象与数组为其JSON文本 */
	public static String doString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/** 数字取整，文本按数字解析，其他为0 */
	public static int doInt(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).intValue();
		}
		try {
			// Parsing as double turns "3.7" into 3 by truncation; null or non-numeric text ends in
			// the catch and gives 0.
			return (int) Double.parseDouble(doString(obj).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Boolean取其值，文本"true"（不分大小写）为true */
	public static boolean doBoolean(Object obj) {
		// Any text besides "true", such as "1" or "yes", gives false.
		return obj instanceof Boolean ? (Boolean) obj : Boolean.parseBoolean(doString(obj).trim());
	}
}
