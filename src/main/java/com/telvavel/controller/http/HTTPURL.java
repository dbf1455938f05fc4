/*
 * Server endpoints kept as string constants. Most add a path to SEVER_PATH, so changing SEVER_PATH
 * moves them together. SET_SPECIALCARE and UPDATE_FULL_PICTURE_CONFIRM are written out in full and
 * do not follow it. Controller reads only BANNER, for HOME_PAGE; the other command keys take their
 * URL from Command._param.
 */
package com.telvavel.controller.http;

/**
 * The data-collection constants near the end hold only relative paths with no host, and IMAGE_PATH
 * and MANAGE_SERVER_PATH are separate bases of their own.
 */
public class HTTPURL
{

	/**
	 * 服务器地址
	 */
	public static final String SEVER_PATH = "http://cloud.example:8088/tbapi/";

	/**
	 * 正式服务器地址
	 */
	public static final String BANNER = SEVER_PATH + "tbapi/member/registerUser.hn";
	/**
	 * The suffix is joined with no separator, so the trailing slash of SEVER_PATH supplies it.
	 */
	public static final String MAIN_DATAA = SEVER_PATH+"tbapi/brushing/list.hn";
	public static final String SETTING = SEVER_PATH+"tbapi/device/setting.hn";
	//使用详情
	public static final String SY_XQ_NEW = SEVER_PATH + "/tbapi/brushing/listBrushReport.hn";
	//积分详情
	public static final String JFXQ = SEVER_PATH ;

	/**
	 * 同步问卷调查数据
	 */
	public static final String SYNC_QUESTIONNAIRE = SEVER_PATH + "tbapi/brushing/investigateList.hn";
	/**
	 * 获取详情的analysis
	 */
	public static final String GET_MORE_REPORT_DATA = SEVER_PATH + "tbapi/brushing/getProScore.hn";
	/**
	 * 获取专属服务
	 */
	public static final String SPECIAL_CARE_URL = SEVER_PATH + "tbapi/brushing/getSpecialCareAndEssay.hn";
	/**
	 * 服务器图片地址
	 */
	public static final String IMAGE_PATH = "http://cloud.example:8088/project_img";

	/**
	 * 假图片地址
	 */
	public static final String MANAGE_SERVER_PATH = "http://mall.example/project_img/";

	/**
	 * 数据收集（相对路径）
	 */
	/** 进入刷头页统计 */
	public static final String BRUSHHEADPAGEOPEN = "tbapi/datacollect/brushHeadPageOpen.hn";
	/** 进入更多服务统计 */
	public static final String MORESERVICEINDOCTOR = "tbapi/datacollect/moreServiceInDoctor.hn";
	/** 查找口腔医生按类型筛选 */
	public static final String SEARCHTYPEFORORALDOCTOR = "tbapi/datacollect/searchTypeForOralDoctor.hn";
	/** 口腔医生对话按钮统计 */
	public static final String ORALDOCTORCHAT = "tbapi/datacollect/oralDoctorChat.hn";
	/** 呼叫口腔医生按钮统计 */
	public static final String CALLORALDOCTOR = "tbapi/datacollect/callOralDoctor.hn";
	/** 营养顾问对话按钮统计 */
	public static final String CONSULTANTOPEN = "tbapi/datacollect/consultantOpen.hn";
	/** 绑定刷头扫一扫按钮统计 */
	public static final String BINDBRUSHICONCLICK = "tbapi/datacollect/bindBrushIconClick.hn";
	/** 输入序列号绑定刷头按钮统计 */
	public static final String BINDBRUSHPASSWORDCLICK = "tbapi/datacollect/bindBrushPasswordClick.hn";
	/** 同步刷头失败记录 */
	public static final String BINDFAILLOG = "tbapi/datacollect/bindBrushFail.hn";
	/** 分享小白行为收集 */
	public static final String SMILEALEPICSHARE = "tbapi/integral/saveShareScore.hn";
	/** 分享小白积分规则 */
	public static final String SCORERULECLICK = "tbapi/datacollect/scoreRuleClick.hn";

	/** 设置专属关怀属性标签 */
	public static final String SET_SPECIALCARE = "http://cloud.example:8088/tbapi/tbapi/brushing/setSpecialCare.hn";

	/** 更新默认图像为全图 */
	public static final String UPDATE_FULL_PICTURE_CONFIRM = "http://cloud.example:8088/tbapi/tbapi/member/updateUserFullPictureConfirmed.hn";
}
