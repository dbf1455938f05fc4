/*
 * Parses a JSON object string and returns the value of one top-level key as a string, or null for
 * an empty input, an absent key or JSON that fails to parse.
 */
package com.telvavel.main.useful;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * JSON相关
 * */
public class JSONUtils {
	/**
	 * 通过json和目的键值,返回其值;如无此键值,则返回null
	 */
	public static String ParseJSON(String oriJsonString, String name) {
		if (oriJsonString.isEmpty() == true || name.isEmpty() == true) {
			return null;
		}

		String result = null;

		try {
			JSONObject myJSobj = new JSONObject(oriJsonString);

			if (myJSobj.has(name)) {
				result = myJSobj.getString(name);
			} else {
				result = null;
			}
		} catch (JSONException e) {
			// JSON错误
			e.printStackTrace();
		}

		return result;

	}

}
