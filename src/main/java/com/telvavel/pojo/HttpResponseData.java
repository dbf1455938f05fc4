/*
 * Wraps a server reply in JSON. parseJson lets Gson fill the success flag and error message, then
 * stores the whole raw JSON text in responseDataInfo. The typed getters look up one key in that
 * text through JSONUtils.ParseJSON.
 */
package com.telvavel.pojo;

import com.telvavel.main.useful.JSONUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 服务器返回数据的实体类，一般都是返回的json数据
 */
public class HttpResponseData 
{
	private boolean success;
	private String wp_error_msg;
	private Object responseDataInfo;
	
	public boolean isSuccess() {
		return success;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public String getWp_error_msg() {
		return wp_error_msg;
	}
	public void setWp_error_msg(String wp_error_msg) {
		this.wp_error_msg = wp_error_msg;
	}
	public Object getResponseDataInfo() {
		return responseDataInfo;
	}
	public void setResponseDataInfo(Object responseDataInfo) {
		this.responseDataInfo = responseDataInfo;
	}
	
	/**
	 * Returns -1 when there is no data, the key yields null, or the text is not an integer such as
	 * "12.5", so a real value of -1 looks the same; responseDataInfo must hold a String or the
	 * cast throws.
	 */
	public int getIntValueFor(String key) {
		int value = -1;
		if (this.responseDataInfo != null) {
			String ts = JSONUtils.ParseJSON(
					(String) this.responseDataInfo, key);
			if (ts != null) {
				try {
					value = Integer.parseInt(ts);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}
	
	/**
	 * Follows the same rules as getIntValueFor, with -1f as the fallback.
	 */
	public float getFloatValueFor(String key) {
		float value = -1f;
		if (this.responseDataInfo != null) {
			String ts = JSONUtils.ParseJSON(
					(String) this.responseDataInfo, key);
			if (ts != null) {
				try {
					value = Float.parseFloat(ts);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}
	
	/**
	 * Returns null instead of a default when nothing is found.
	 */
	public String getStringValueFor(String key) {
		String value = null;
		if (this.responseDataInfo != null) {
			String ts = JSONUtils.ParseJSON(
					(String) this.responseDataInfo, key);
			if (ts != null) {
				value = ts;
			}
		}
		return value;
	}
	
	public static HttpResponseData parseJson(String json) {
		HttpResponseData responseData = null;
		// Both null input and malformed JSON that throws JsonSyntaxException return null.
		if (json == null) return null;
		Gson gson = new Gson();
		try {
			responseData = gson.fromJson(json, HttpResponseData.class);
			if (responseData != null) {
				// The raw text replaces anything Gson put in responseDataInfo, so after parseJson
				// the getters search the full reply.
				responseData.setResponseDataInfo((Object)json);
			}
		} catch (JsonSyntaxException e) {
				e.printStackTrace();
		}
		return responseData;
	}
}
