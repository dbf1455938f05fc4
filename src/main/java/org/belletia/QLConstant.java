/*
 * Holds user and device values as public static mutable fields shared across the process; did
 * starts as an empty string and every other field starts null.
 */
package org.belletia;

public class QLConstant {
	public static Integer portalId;
	public static String user_account;

	public static String user_mobile; //手机号码

	/**
	 * A Boolean object, so it can also be null.
	 */
	public static Boolean bind;    //判断是否绑定手机号码
	public static String token;
	public static String time;
	public static String  did = "";
	public static String chenghao;
	public static String userID;
	public static String imei;
	public static String imsi;
	public static String lastday;

	public static String shouming;
	public static String client_model;
	public static String dianliang;
	public static String shebei;
	public static String huodongID;
	public static String messageID;
	public static String zongjifen;
	public static String connect_mode;
	public static String pswcode;
}
