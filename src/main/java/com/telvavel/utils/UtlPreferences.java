/*
 * Saves and reads string, int and boolean values by caller-given key in the private file
 * xhb_preferences, through one lazily created shared instance. The public constants name keys used
 * with it, though any string key is accepted. Each save fetches the file, edits it and commits
 * synchronously; each read returns a fixed default when the key is absent.
 */
package com.telvavel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UtlPreferences {
	private static UtlPreferences utlPreferences;
	private static final String XHB_PREFERENCES = "xhb_preferences";
	private Context mContext;
	public static final String SHARED_PREFERENCES_FIRST_LOGIN = "first_login";
	public static final String MAIN_SHARED_PREFERENCES_FIRST_LOGIN = "main_first_login";
	public static final String MAIN_QIANDAO = "main_qiandao";
	public static final String MAIN_DIANLIANG = "main_dianliang";
	public static final String MAIN_BIND = "bind";
	public static final String IS_AUT_LOGIN = "is_aut_login";
	public static final String LOGIN_NAME = "login_name";
	public static final String LOGIN_PSW = "login_psw";
	public static final String MY_TOKEN = "my_token";
	public static final String MY_PHONE = "my_phone";

	private UtlPreferences(Context context) {
		mContext = context;
	}
	/**
	 * Keeps the first context passed; later calls return the same instance and ignore theirs.
	 */
	public static UtlPreferences getInstance(Context context) {
		if(utlPreferences==null){
			utlPreferences = new UtlPreferences(context);
		}
		return utlPreferences;
	}

	public void saveStrData(String key,String value){
		SharedPreferences sp = mContext.getSharedPreferences(XHB_PREFERENCES, Context.MODE_PRIVATE);
		// A fresh Editor is made per call, so saves never share pending edits.
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}
	//存整数
	public void saveIntData(String key,int value){
		SharedPreferences sp = mContext.getSharedPreferences(XHB_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	//存布尔值
	public void saveBolData(String key,Boolean value){
		SharedPreferences sp = mContext.getSharedPreferences(XHB_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// putBoolean takes a primitive, so a null value throws NullPointerException on unboxing.
		editor.putBoolean(key, value);
		editor.commit();
	}
	public String getStrData(String key){
		SharedPreferences sp = mContext.getSharedPreferences(XHB_PREFERENCES, Context.MODE_PRIVATE);
		// Missing keys read as "", 0 and false, so a stored empty string, zero or false looks the
		// same as an absent key; reading a key saved under another type throws ClassCastException.
		String value = sp.getString(key, "");
		return value;
	}
	public int getIntData(String key){
		SharedPreferences sp = mContext.getSharedPreferences(XHB_PREFERENCES, Context.MODE_PRIVATE);
		int value = sp.getInt(key, 0);
		return value;
	}
	public boolean getBolData(String key){
		SharedPreferences sp = mContext.getSharedPreferences(XHB_PREFERENCES, Context.MODE_PRIVATE);
		boolean value = sp.getBoolean(key, false);
		return value;
	}
	
}
