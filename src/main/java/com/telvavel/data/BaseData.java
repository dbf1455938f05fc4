package com.telvavel.data;

import com.google.gson.Gson;
import com.telvavel.controller.http.HTTPURL;

/**
 * 全局数据与服务器地址
 */
public class BaseData {

	public static final int SHARE_FROM_NOTHING = 0;
	public static final int SHARE_FROM_WEEKLY_REPORT = 1;
	/** 当前分享的来源 */
	public static int SHAREFROM = SHARE_FROM_NOTHING;
	/** 注册时选择的地区 */
	public static int userLCNUM = 0;
	/** 上传封面后待确认的全图地址 */
	public static String TEMP_FULL_PIC_URL = "";
	/** 绑定过程日志 */
	public static String bindingLog = "";
	/** 绑定成功后已获取电量 */
	public static boolean getBettary = false;

	private static final Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}

	/** 接口地址 */
	public static String getUrl(String path) {
		return HTTPURL.SEVER_PATH + path;
	}

	/** 图片地址，path以"/"开头 */
	public static String getImageUrl(String path) {
		return HTTPURL.IMAGE_PATH + path;
	}
}
