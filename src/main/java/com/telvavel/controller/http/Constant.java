/*
 * Shared app-wide values. They cover the result codes stored in Command._isSuccess, handler
 * message codes for the wait dialog, command keys that Controller dispatches, download states,
 * cache and database names, and mutable static state such as sessionId and the screen density.
 */
package com.telvavel.controller.http;

import java.util.HashMap;
import java.util.List;

public class Constant
{
	/**
	 * 常用常量
	 */
	public final static int SUCCESS = 100;// 成功
	/**
	 * Written to Command._isSuccess on errors and cancellations as well as on server failures.
	 */
	public final static int FAILURE = 101;// 失败
	public final static int IMGCOMD = 99;// 图片命令主键
	public final static boolean isCache = true;
	public static final String versionCode = "";// 客户端版本号
	public static final String ServicePhone = "000-00000000";// 客服电话号码

	// 应用市场渠道名称
	public static final String YYB_CHANNELID = "000";// 应用宝渠道号
	public static final String CACHE_ORDER_LIST = "CACHE_ORDER_LIST";
	public static final String CACHE_ADVISE = "ADVISE";// 取消到店服务的缓存文件名
	public static final String CACHE_BANNER = "BANNER";// 幻灯图缓存文件名
	public static final String GROUP_USERNAME = "item_groups";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

	public static float DENSITY;

	public final static boolean ISCACHE = true;// 是否支持缓存

	// 当收到extra的消息，如果是同一个帐号，需要从其它移动设备被踢
	public static final String ACCOUNT_REMOVED = "account_removed";

	public static String sessionId = null;
	public static List<HashMap<String, Object>> byFilePage_List = null;

	public static String DATABASE_NAME = "gdDatabase";
	public static int DATABASE_VERSION = 1;
	public static String DATABASE_TABLE_TIME = "time";

	public static boolean isLoactActivity = false;// 当前是否有activity显示
	public static int ThemeId = 0;// 当前皮肤ID

	public static boolean ISCMWAP = false;// 当前网络是否是cwwap	
	
	
	/**
	 * 通用常量
	 */
	public static int BEAR = 999;
	/**
	 * BEAR is a running counter that starts at 999, and each ++BEAR takes the next value in
	 * declaration order: STARTWAITIG is 1000, STOPWAITING 1001, UPDATEWAITING 1002, then HOME_PAGE
	 * 1003 through JFXQ 1007. Inserting or moving a line renumbers everything after it. Because
	 * BEAR is not final, these are not compile-time constants and cannot be switch case labels,
	 * which is why Controller compares keys with ==.
	 */
	public final static int STARTWAITIG = ++BEAR;// 开启等待框，提示用串信息
	public final static int STOPWAITING = ++BEAR;// 关闭等待框
	public static boolean ISSHOWWAITING = false;// 是否显示提示对话框，提示用户加载中
	public static final int UPDATEWAITING = ++BEAR;// 更新等待框信息

	/**
	 * 下载状态
	 */
	public static final int APP_STATE_0 = 0;// 正常状态，没有下载
	public static final int APP_STATE_DOWN_ING = 1;// 下载中
	public static final int APP_STATE_DOWNLOAD_STOP = 2;// 下载暂停
	public static final int APP_STATE_INSTALL = 3;// 待安装
	public static final int APP_STATE_UPDATA = 4;// 有可以更新的应用
	public static final int APP_STATE_OPNE = 5;// 可以打开应用

	/**
	 * 命令常量
	 */
	public static final int HOME_PAGE = ++BEAR;
	/**
	 * Command keys continue the same counter, so they never coincide with the dialog message codes
	 * above.
	 */
	public static final int SETTING = ++BEAR;
	public static final int MAIN_DATA = ++BEAR;
	public static final int SY_XQ = ++BEAR;//使用详情
	public static final int JFXQ = ++BEAR;//积分详情

}
