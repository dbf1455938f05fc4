/*
 * Wraps each backend call in a static method that builds a parameter map, sends it through an
 * HttpGet request and turns the JSON reply into an integer status plus a typed list for a
 * Listener. Every method takes the same path: set the address, attach a map carrying the user's
 * language and the call's own fields, turn caching off, start the connection, and inside reply()
 * check the Listener, parse the body, test wp_error_code and deserialize the "root" field with the
 * shared Gson from BaseData. The class keeps no state besides constant addresses, so calls need no
 * set order. getCity is keyed by a province id and getCounty by a city id. What the status integer
 * means differs by method, so each method's comment states its own contract.
 */
package com.telvavel.controller;

import android.content.Context;
import android.util.Log;

import com.telvavel.data.BaseData;
import com.telvavel.http.HttpGet;
import com.telvavel.http.Listener;
import com.telvavel.pojo.InsuranceInfo;
import com.telvavel.pojo.MemoryDay;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.pojo.Province;
import com.telvavel.pojo.Wishes;
import com.telvavel.utils.SharepreferencesUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.belletia.utils.QLJsonUtil;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;
import org.belletia.utils.network.QLHttpUtil;
import org.json.simple.JSONObject;

public class OralDoctorController {
	/**
	 * Log tag used by most methods; the memory-day, wish and insurance methods log under their own
	 * literal tags instead.
	 */
	static final String TAG = "dentapp";
	
	//接口
	private static String ORAL_DOCTOR_LIST = "tbapi/doctor/showDoctorListInfo.hn";
	/**
	 * Relative paths such as the doctor list path above are passed through BaseData.getUrl before
	 * setUrl; every constant that already holds a complete address is given to setUrl unchanged.
	 */
	private static String UPDATE_USER_DOCTOR = "tbapi/doctor/updateUserDoctor.hn";
	private static String SHOW_USER_DOCTOR_INFO = "tbapi/doctor/showUserDoctorInfo.hn";
	/**
	 * The province, city and county lookups use complete addresses, so they skip BaseData.getUrl.
	 */
	private static String GET_PROVINCE_URL = "http://mall.example/wxapi/weixin/getProvince.hn";	
	private static String GET_CITY_URL = "http://mall.example/wxapi/weixin/getCity.hn";
	private static String GET_COUNTY_URL = "http://mall.example/wxapi/weixin/getCounty.hn";
	/**
	 * Service-type list read by getServerType, set directly as a complete address.
	 */
	private static String SERVER_TYPE_URL =	"http://cloud.example:8088/tbapi/tbapi/doctor/showDoctorServiceType.hn";

	/**
	 * Insurance submission and lookup addresses, used by submitTeethInsurance and
	 * getInsuranceInfo.
	 */
	private static String INSURANCE_UPLOAD = "http://cloud.example:8088/tbapi/InsuranceController/submitTeethInsuranceOrderOnly.hn";
	private static String INSURANCE_INFO_GET = "http://cloud.example:8088/tbapi/InsuranceController/getTeethInsuranceInfo.hn";
	/**
	 * Wish list and memory-date addresses for getWishes, getMemoryDay and addOurMemoryDay.
	 */
	private static String WISH_GET = "http://cloud.example:8088/tbapi/tbapi/lover/getLoveWishes.hn";
	private static String MEMORY_DAY_GET = "http://cloud.example:8088/tbapi/tbapi/lover/getMemoryDates.hn";
	private static String MEMORY_DAY_ADD = "http://cloud.example:8088/tbapi/tbapi/lover/addMemoryDate.hn";
	
	//获取医生列表
	public static void getOralDoctorList(Context context, int start, int limit, final Listener<Integer, List<OralDoctorList>> callBack) {
		// Fetches one page of the doctor list starting at offset start. The Listener receives the
		// number of doctors parsed together with the list, or -1 with an empty list when the
		// parsed reply is null or wp_error_code is not 0.
		Log.v(TAG, "+++getOralDoctorList+++");
		// Each call builds its own request object, so no request is shared between calls.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl(ORAL_DOCTOR_LIST));//设置请求链接
		// The map handed to setEntity carries this call's parameters; this method fills it after
		// setEntity, some later methods fill it before.
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("start", start);
		entity.put("limit", null);
		// Every request in this class carries the language setting read through
		// SharepreferencesUtils.
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		Log.v(TAG, "0000000000000000000000000000000"+entity.toString());
		
		
		// Caching is turned off for every call in this class.
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v(TAG, "+++reply+++");
				try {
					// The Listener is checked before anything is parsed, so a null or cancelled
					// Listener gets no call at all, not even an error status.
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++reply callback null+++");
						return;
					}
					
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v("devtrace", " "+ json );			
					// Failure covers both a null parse result and any non-zero wp_error_code;
					// either way the caller gets -1 and a new empty list rather than null, so it
					// can iterate without a null check.
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {//返回的json为null，返回错误
						callBack.onCallBack(-1, new ArrayList<OralDoctorList>());
					} else {
						Log.v(TAG, "+++reply callback success+++");
						// The payload sits under "root" and is read as a string, then parsed a
						// second time by Gson.
						String data = QLJsonUtil.doString(json.get("root"));
						Log.v(TAG, "+++reply callback data:" + data);
						// The anonymous TypeToken subclass keeps the generic element type that
						// erasure would drop, so Gson builds OralDoctorList objects instead of
						// untyped maps.
						List<OralDoctorList> list = BaseData.getGson().fromJson(data, new TypeToken<List<OralDoctorList>>() {}.getType());
						Log.v(TAG, "+++reply callback list.size():" + list.size());
						// The status is the list size: a root of two doctors gives 2 and an empty
						// array gives 0, so 0 means success with no rows and only -1 means
						// failure.
						callBack.onCallBack(list.size(), list);
					}
				} catch (Exception e) {
					// Any exception, such as list.size() on a null result, is only logged here;
					// the Listener is not called in that case.
					Log.v(TAG, "+++reply e:" + e.toString());
				}
			}
		});
	}
	
	//切换医生首页推荐信息
	public static void serverTypeChange(Context context,int start , int limit , String service_type ,final Listener<Integer, List<OralDoctorList>> callBack){
		// Same endpoint and reply handling as getOralDoctorList, with service_type added to the
		// parameters; the status is again the list size or -1.
		Log.v(TAG, "+++serverTypeChange+++");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl(ORAL_DOCTOR_LIST));//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		entity.put("service_type", service_type);
		entity.put("start", start);
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v(TAG, "+++reply+++");
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++reply callback null+++");
						return;
					}
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					// Same success test as the list call: a non-null body with wp_error_code 0.
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {//返回的json为null，返回错误
						callBack.onCallBack(-1, new ArrayList<OralDoctorList>());
					} else {
						Log.v(TAG, "+++reply callback success+++");
						String data = QLJsonUtil.doString(json.get("root"));
						Log.v(TAG, "+++reply callback data:" + data);
						List<OralDoctorList> list = BaseData.getGson().fromJson(data, new TypeToken<List<OralDoctorList>>() {}.getType());
						Log.v(TAG, "+++reply callback list.size():" + list.size());
						callBack.onCallBack(list.size(), list);
					}
				} catch (Exception e) {
					// As in the other list calls, an exception ends the reply without any Listener
					// call.
					Log.v(TAG, "+++reply e:" + e.toString());
				}
			}
		});
	}	
	
	//进入牙医详情页
	public static void getDentistDetial(Context context,int  doctor_id, final Listener<Integer, List<OralDoctorList>> callBack){
		// Sends doctor_id to the doctor list endpoint, without start, and still reports a list
		// whose size is the status.
		Log.v(TAG, "+++getdentistdetial+++");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl(ORAL_DOCTOR_LIST));//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);		
	
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		entity.put("doctor_id", doctor_id);	
		
		httpUtil.setUseCache(false);
		Log.v(TAG, "oncallback+++before--in detial " );
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v(TAG, "+++ get detial reply+++");
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++get detial reply callback null+++");
						return;
					}
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v(TAG, "json been init "+json);
					// A null parse or an error code gives -1 with an empty list, as in the list
					// calls.
					if (json == null ||  QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {//返回的json为null，空白
						Log.v(TAG, "detial json=null ");	
						callBack.onCallBack(-1, new ArrayList<OralDoctorList>());
					} else {
						Log.v(TAG, "+++reply callback success+++");
						String data = QLJsonUtil.doString(json.get("root"));								
						Log.v(TAG, "+++reply callback data:" + data);																		
						List<OralDoctorList> list = BaseData.getGson().fromJson(data, new TypeToken<List<OralDoctorList>>() {}.getType());	
						Log.v("tag", "+++reply callback list.size():" + list.size());
						callBack.onCallBack(list.size(), list);
					}
				} catch (Exception e) {
					Log.v(TAG, "+++reply e:" + e.toString());
				}
			}
		});
		// This line runs as soon as startConnection returns.
		Log.v(TAG, "getdentistdetial----------endhere");
	}
	
	//获取用户绑定的牙医信息
	public static void getUserOralDoctor(Context context, String tb_member_info_id, final Listener<Integer, List<OralDoctorList>> callBack) {
		// Loads the doctor bound to a member from its own endpoint; the status is the list size or
		// -1. Unlike the others it logs nothing, and an exception inside reply() ends it with no
		// Listener call.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl(SHOW_USER_DOCTOR_INFO));//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		// The member id is sent as the string the caller passes.
		entity.put("tb_member_info_id", tb_member_info_id);
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						return;
					}
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {//返回的json为null，返回错误
						callBack.onCallBack(-1, new ArrayList<OralDoctorList>());
					} else {
						String data = QLJsonUtil.doString(json.get("root"));
						List<OralDoctorList> list = BaseData.getGson().fromJson(data, new TypeToken<List<OralDoctorList>>() {}.getType());
						callBack.onCallBack(list.size(), list);
					}
				} catch (Exception e) {
				}
			}
		});
	}
	
	//牙医列表高级筛选以及就诊信息查询 - 第一种省级查询
	public static void sendOneLocationInformation(Context context, int start, int limit, String province_id ,final Listener<Integer, List<OralDoctorList>> callBack){
		// First filter level: the doctor list restricted to one province. The province id goes out
		// under the key province_area, and the map is filled completely before setEntity here.
		// Status is the list size or -1.
		Log.v(TAG, "send1--------start");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl(ORAL_DOCTOR_LIST));//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		entity.put("start", start);
		entity.put("province_area", province_id);
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v(TAG, "+++reply+++");
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++reply callback null+++");
						return;
					}
					
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {//返回的json为null，返回错误
						callBack.onCallBack(-1, new ArrayList<OralDoctorList>());
					} else {
						Log.v(TAG, "+++reply callback success+++");
						String data = QLJsonUtil.doString(json.get("root"));
						Log.v(TAG, "+++reply callback data:" + data);
						List<OralDoctorList> list = BaseData.getGson().fromJson(data, new TypeToken<List<OralDoctorList>>() {}.getType());
						Log.v(TAG, "+++reply callback list.size():" + list.size());
						callBack.onCallBack(list.size(), list);
					}
				} catch (Exception e) {
					Log.v(TAG, "+++reply e:" + e.toString());
				}
			}
		});
	}

	//牙医列表高级筛选以及就诊信息查询 - 第二种省级查询
	public static void sendTwoLocationInformation(Context context, int start, int limit, String province_area,String city_area ,final Listener<Integer, List<OralDoctorList>> callBack){
		// Second filter level: province_area plus city_area on the same doctor list endpoint, with
		// the same size-or--1 status.
		Log.v(TAG, "send2--------start");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl(ORAL_DOCTOR_LIST));//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		
		entity.put("start", start);
		entity.put("province_area", province_area);
		entity.put("city_area", city_area);
		
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		
		Log.v(TAG, "data prepare in send 2 info");
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v(TAG, "+++reply+++");
				
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++reply callback null+++");
						return;
					}else{
						// This branch only logs; the work continues below.
						Log.v(TAG, "in try and is not stop here");
					}
					
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());	
					Log.v(TAG, " json after init is "+json);
					// Same failure test as the other list calls, giving -1 with an empty list.
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {//返回的json为null，返回错误
						Log.v(TAG, "status==-1");
						callBack.onCallBack(-1, new ArrayList<OralDoctorList>());
					} else {
						Log.v(TAG, "+++reply callback success+++");
						String data = QLJsonUtil.doString(json.get("root"));
						Log.v(TAG, "+++reply callback data:" + data);
						List<OralDoctorList> list = BaseData.getGson().fromJson(data, new TypeToken<List<OralDoctorList>>() {}.getType());
						Log.v(TAG, "+++reply callback list.size():" + list.size());
						callBack.onCallBack(list.size(), list);
					}
				} catch (Exception e) {
					Log.v(TAG, "+++reply e:" + e.toString());
				}
			}
		});
		
	}
			
	
	
	//牙医列表高级筛选以及就诊信息查询 - 第三种省级查询
	public static void sendThreeLocationInformation(Context context, int start, int limit, String province_area,String city_area ,String county_area,final Listener<Integer, List<OralDoctorList>> callBack){
		// Third filter level: province_area, city_area and county_area together, on the same
		// endpoint and with the same status contract.
		Log.v(TAG, "send3--------start");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl(ORAL_DOCTOR_LIST));//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		
		entity.put("start", start);
		entity.put("province_area", province_area);
		entity.put("city_area", city_area);
		entity.put("county_area",county_area);
		
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		
			
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v(TAG, "+++reply+++");
				
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++reply callback null+++");
						return;
					}
					
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {//返回的json为null，返回错误
						callBack.onCallBack(-1, new ArrayList<OralDoctorList>());
					} else {
						// The status below is again the number of doctors parsed.
						Log.v(TAG, "+++reply callback success in send 33+++");
						String data = QLJsonUtil.doString(json.get("root"));
						Log.v(TAG, "+++reply callback data:" + data);
						List<OralDoctorList> list = BaseData.getGson().fromJson(data, new TypeToken<List<OralDoctorList>>() {}.getType());
						Log.v(TAG, "+++reply callback list.size():" + list.size());
						callBack.onCallBack(list.size(), list);
					}
				} catch (Exception e) {
					Log.v(TAG, "+++reply e:" + e.toString());
				}
			}
		});
		
	}
	

	
	//得到区县列表
	public static void getCounty(Context context,String city_id, final Listener<Integer, List<Province>> callBack)
	{
		// Lists the counties of one city and deserializes them into Province objects, the same
		// type used for provinces and cities. On success the status is 1 however many entries came
		// back; on a null parse or a non-zero wp_error_code it is -1 with an empty list.
		Log.v(TAG, "getcounty--------start");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(GET_COUNTY_URL);//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		// The city is sent under the key city_id, the parent id of the counties returned.
		entity.put("city_id", city_id);
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);		
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++getcity--reply callback null+++");
						return;
					}
					else{
						Log.v(TAG, "getcity json start init-------");
						JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						// The test is written in the positive form, the reverse of the doctor list
						// methods, but it splits success from failure the same way.
						if (json != null && QLJsonUtil.doInt(json.get("wp_error_code")) == 0) 
							{
								Log.v(TAG, "+++getcity--reply callback success+++");
								String data = QLJsonUtil.doString(json.get("root"));
								Log.v(TAG, "data is"+ data);
								List<Province> list = BaseData.getGson().fromJson(data, new TypeToken<List<Province>>() {}.getType());
								Log.v(TAG, "getcity callreply work?"+ list);
								callBack.onCallBack(1, list);
							}
						else { callBack.onCallBack(-1, new ArrayList<Province>()); }
						// This null check runs after the Listener has already been called and only
						// adds a log line.
						if(json == null){Log.v(TAG, "getcity json is null");}
					}
				} catch (Exception e) {
					Log.v(TAG, "+++getcity reply e:" + e.toString());
				}
				// Logged on every path except the early return for a null or cancelled Listener.
				Log.v(TAG, "reply of get getcity - end ");
			}
		});
	}
	
	//第二级联动查询城市
	public static void getCity(Context context,String province_id, final Listener<Integer, List<Province>> callBack)
	{
		// Second level of the region lookup: sends province_id and returns that province's cities
		// as Province objects, with status 1 on success and -1 on failure.
		Log.v(TAG, "getcity--------start");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(GET_CITY_URL);//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		entity.put("province_id", province_id);
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);		
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++getcity--reply callback null+++");
						return;
					}
					else{
						Log.v(TAG, "getcity json start init-------");
						JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						if (json != null && QLJsonUtil.doInt(json.get("wp_error_code")) == 0) 
							{
								Log.v(TAG, "+++getcity--reply callback success+++");
								String data = QLJsonUtil.doString(json.get("root"));
								Log.v(TAG, "data is"+ data);
								List<Province> list = BaseData.getGson().fromJson(data, new TypeToken<List<Province>>() {}.getType());
								Log.v(TAG, "getcity callreply work?"+ list);
								// Status 1 even for an empty array, so callers must check the list
								// itself to see whether any city came back.
								callBack.onCallBack(1, list);
							}
						else { callBack.onCallBack(-1, new ArrayList<Province>()); }
						if(json == null){Log.v(TAG, "getcity json is null");}
						
					}
				} catch (Exception e) {
					Log.v(TAG, "+++getcity reply e:" + e.toString());
				}
				Log.v(TAG, "reply of get getcity - end ");
			}
		});
	}
	
	//第一级联动查询省份
	public static void getProvince(Context context, final Listener<Integer, List<Province>> callBack)
	{
		// Top level of the region lookup: sends only the language and returns the province list as
		// Province objects.
		Log.v(TAG, "getprovince--------start");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(GET_PROVINCE_URL);//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		Log.v(TAG, "getprovince--------url--add");
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++getprovince--reply callback null+++");
						return;
					}
					else{
						Log.v(TAG, "json start init-------");
						JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						if (json != null && QLJsonUtil.doInt(json.get("wp_error_code")) == 0) 
							{
								Log.v(TAG, "+++getprovince--reply callback success+++");
								String data = QLJsonUtil.doString(json.get("root"));
								Log.v(TAG, "data is"+ data);
								List<Province> list = BaseData.getGson().fromJson(data, new TypeToken<List<Province>>() {}.getType());
								Log.v(TAG, "getprovince callreply work?"+ list);
								// As with cities and counties, 1 is reported whatever the list
								// size, so emptiness shows only in the list.
								callBack.onCallBack(1, list);
							}
						else { callBack.onCallBack(-1, new ArrayList<Province>()); }
						if(json == null){Log.v(TAG, "json is null");}
						
					}
				} catch (Exception e) {
					Log.v(TAG, "+++reply e:" + e.toString());
				}
				Log.v(TAG, "reply of get province - end ");
			}
		});
	}
	
	//更新用户绑定的医生信息
	public static void updateUserDoctor(Context context, String doctor_id,String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
		// Binds doctor_id to the member tb_member_info_id on the server. Only wp_error_code is
		// read from the reply: success gives 1 and failure -1, each with an empty list, so the
		// list argument never carries data.
		Log.v(TAG, "+++updateUserDoctor+++");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl(UPDATE_USER_DOCTOR));//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		httpUtil.setEntity(entity);
		
		entity.put("doctor_id", doctor_id);
		entity.put("tb_member_info_id", tb_member_info_id);
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v(TAG, "+++reply+++");
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++reply callback null+++");
						return;
					}
					
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					// A null parse or non-zero code reports -1.
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {
						callBack.onCallBack(-1, new ArrayList<String>());
					} else {
						Log.v(TAG, "+++reply callback success+++");
						List<String> array = new ArrayList<String>();
						// Success reports 1 with a new empty list, not the body of the reply.
						callBack.onCallBack(1,array);
					
						}
				} catch (Exception e) {
					Log.v(TAG, "+++reply e:" + e.toString());
				}
			}
		});
	}
	
	//获取主页牙医服务列表
	public static void getServerType(Context context,final Listener<Integer, List<OralDoctorList>> callBack) 
	{
		// Loads the service types into OralDoctorList objects; the status is 1 on success whatever
		// the count, -1 on failure.
		Log.v(TAG, "+++getservicetype+++");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(SERVER_TYPE_URL);
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v(TAG, "+++getservicetype reply+++");
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v(TAG, "+++reply callback null+++");
						return;
					}
					
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {
						callBack.onCallBack(-1, new ArrayList<OralDoctorList>());
					} else {
										
						String data = QLJsonUtil.doString(json.get("root"));
						Log.v(TAG, "+++getservicetype reply callback success+++"+" data is "+data);
						// Service types reuse OralDoctorList as their model, so Gson fills only
						// the fields the reply names and leaves the rest at their defaults.
						List<OralDoctorList> list = BaseData.getGson().fromJson(data, new TypeToken<List<OralDoctorList>>() {}.getType());
						Log.v(TAG, "list of server type is "+list);
						callBack.onCallBack(1,list);
									
						}
				} catch (Exception e) {
					Log.v(TAG, "+++reply e:" + e.toString());
				}
			}
		});
	}
	
	//****************************记录我们的小日子*****************************
	
	//添加我们的小日子
	public static void addOurMemoryDay(Context context,String tb_member_info_id,String name,String detail,String date_time, final Listener<Integer, List<MemoryDay>> callBack)
	{ 	Log.v("memoryday", "addMemoryDay memory day in************");
		// Adds a dated entry for a member. name, detail and date_time are sent as the strings
		// given, so the date format is whatever the caller supplies. Success reports 1 with
		// whatever list the server puts under root; failure reports -1 with an empty list.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(MEMORY_DAY_ADD);//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("name", name);
		entity.put("detail", detail);
		entity.put("date_time", date_time);
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v("memoryday", "+++reply+++");
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v("memoryday", "+++getMemoryDay reply callback null+++");
						return;
					}
					
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v("memoryday", "jsonjsonjson  "+ json);
					
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {
						callBack.onCallBack(-1, new ArrayList<MemoryDay>());
					} else {
										
						Log.v("memoryday", "+++getMemoryDay reply callback success+++");
						String data = QLJsonUtil.doString(json.get("root"));
					
						// An exception during parsing lands in the empty catch below, which ends
						// the reply without a log line or a Listener call.
						List<MemoryDay> list = BaseData.getGson().fromJson(data, new TypeToken<List<MemoryDay>>() {}.getType());

						Log.v("memoryday", "is it sucess?????????----"+data);
						// Status is 1 here, not the list size as in getMemoryDay.
						callBack.onCallBack(1,list);
									
						}
				} catch (Exception e) {
				}
			}
		});
	
		
	}
	
	//得到我们的小日子
	public static void getMemoryDay(Context context,String tb_member_info_id, final Listener<Integer, List<MemoryDay>> callBack)
	{
		// Fetches the member's dated entries; the status is the number of entries, or -1 on a null
		// parse or error code.
		Log.v("memoryday", "get memory day in");
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(MEMORY_DAY_GET);//设置请求链接
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		entity.put("tb_member_info_id",tb_member_info_id);
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v("memoryday", "+++reply+++");
				try {
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v("memoryday", "+++getMemoryDay reply callback null+++");
						return;
					}
					
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					// The failure case hands back an empty list, never null.
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {
						callBack.onCallBack(-1, new ArrayList<MemoryDay>());
					} else {
										
						Log.v("memoryday", "+++getMemoryDay reply callback success+++");
						String data = QLJsonUtil.doString(json.get("root"));
						Log.v("memoryday", "+++reply callback data:" + data);
						List<MemoryDay> list = BaseData.getGson().fromJson(data, new TypeToken<List<MemoryDay>>() {}.getType());

						Log.v("dentapp", "+++reply callback list.size():" + list.size());
						// Three entries give status 3; an empty array gives 0, which is still a
						// success.
						callBack.onCallBack(list.size(),list);
									
						}
				} catch (Exception e) {
					Log.v("dentapp", "+++reply e:" + e.toString());
				}
			}
		});
	}
	
	//****************************心意清单*****************************
	//获取心意清单
	public static void getWishes(Context context, String tb_member_info_id, final Listener<Integer, List<Wishes>> callBack) { 
		// Fetches the member's wish list. The status is the number of wishes, so 0 is a successful
		// empty list and -1 a failed call; an exception ends the reply with no log and no Listener
		// call.
		Log.v("dentapp", "=======getWishes in =======");
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(WISH_GET);//设置请求链接
        HashMap<String, Object> entity = new HashMap<String, Object>();
        httpUtil.setEntity(entity);
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
        httpUtil.setUseCache(false);
        
        httpUtil.startConnection(new QLHttpResult() { 
        @Override
        public void reply(QLHttpReply reply) { 
        Log.v("dentapp", "======getWishes reply=======");
        try {
        	
	        	if (callBack == null||callBack.isCancel()) { //回调为null（未设置或者设置无效），不做处理
		        Log.v("dentapp", "=======getWishes reply callback null=====");
		        return;
       	 		}
       	 	JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
       	 	Log.v("devlog", " "+ json );
        	// Success test in the positive form; the split between success and failure matches the
        	// other methods.
        	if(json !=null&&QLJsonUtil.doInt(json.get("wp_error_code")) == 0){ 
        	Log.v("dentapp", "====getWishes reply callback success====");
        	String data = QLJsonUtil.doString(json.get("root"));
        	Log.v("lovewish", "+++getWishes callback data:" + data);
       		List<Wishes> list = BaseData.getGson().fromJson(data, new TypeToken<List<Wishes>>() {}.getType());
       		Log.v("dentapp", "+++reply callback list.size():" + list.size());
       		// The status here is the list size, as in getMemoryDay.
       		callBack.onCallBack(list.size(), list);
       	} else {
       		// Failure gives -1 with an empty list rather than null.
       		callBack.onCallBack(-1, new ArrayList<Wishes>());
       	} 
		}
        catch (Exception e) { 
        } 
       } 
    }); 
 }
	
	//******************************************************牙医险**********************************************//
	//上传保险
	public static void submitTeethInsurance(Context context, String tb_member_info_id,String applyName,String applyPhone,String applyIdentity,String applyIdentityType,int applySex,String applyBirth,String remark, final Listener<Integer, List<MemoryDay>> callBack)
	{ 	Log.v("devlog", "submitTeethInsurance  in************");
		// Submits an application with the applicant's name, phone, identity number and type, sex
		// as an int, birth date and remark. The list passed to the Listener is always null; only
		// the status counts: 1 when wp_error_code is 0, otherwise 0. Here 0 means failure, unlike
		// the size-based list methods where 0 can be a success.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(INSURANCE_UPLOAD);//设置请求链接
		
		Log.v("dentapp", "url-->"+httpUtil);
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
		entity.put("tb_member_info_id",tb_member_info_id);
		entity.put("applyName",applyName);
		entity.put("applyPhone", applyPhone);
		entity.put("applyIdentity", applyIdentity);
		entity.put("applyIdentityType", applyIdentityType);
		Log.v("dentapp", "applyIdentityType-->"+applyIdentityType);
		// applySex is sent as a number, not a string like the other fields.
		entity.put("applySex", applySex);
		entity.put("applyBirth", applyBirth);
		entity.put("remark", remark);
		
		Log.v("devlog", "submitTeethInsurance  in******after init ");
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				Log.v("dentapp", "+++submitTeethInsurance reply+++");
				try {
					Log.v("devlog", "submitTeethInsurance  in******after init ");
					if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
						Log.v("dentapp", "+++submitTeethInsurance reply callback null+++");
						return;
					}								
					JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v("dentapp", "submitTeethInsurance  jsonjsonjson  "+ json);
					
					// Both a null parse and any error code report 0, so the two cases cannot be
					// told apart by the caller.
					if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {
						callBack.onCallBack(0,null);
					} else {
						callBack.onCallBack(1,null);
					}
				} catch (Exception e) {
					// An exception is logged without details and the Listener is not called.
					Log.v("devlog", " exception");
				}
			}
		});
	
		
	}
	
	//得到投保信息
		public static void getInsuranceInfo(Context context,String tb_member_info_id, final Listener<Integer, List<InsuranceInfo>> callBack)
		{ 
			// Reads the member's insurance record and reports four outcomes through the status: 1
			// with the parsed list, -2 when an error reply carries pop_block_dialog equal to 1, -1
			// for other error replies, and -3 when the reply yields no JSON object or an exception
			// occurs. The list is null for every outcome except 1.
			QLHttpUtil httpUtil = new HttpGet(context);
			httpUtil.setUrl(INSURANCE_INFO_GET);//设置请求链接
			
			Log.v("dentapp", "url-->"+httpUtil);
			HashMap<String, Object> entity = new HashMap<String, Object>();
			httpUtil.setEntity(entity);
			entity.put("language", ( SharepreferencesUtils.getInten(context).getLanguage()));
			entity.put("tb_member_info_id",tb_member_info_id);
			
			httpUtil.setUseCache(false);
			httpUtil.startConnection(new QLHttpResult() {
				@Override
				public void reply(QLHttpReply reply) {
					Log.v("dentapp", "+++submitTeethInsurance reply+++");
					try {
						if (callBack == null||callBack.isCancel()) {//回调为null（未设置或者设置无效），不做处理
							Log.v("dentapp", "+++submitTeethInsurance reply callback null+++");
							return;
						}								
						JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						Log.v("dentapp", "submitTeethInsurance  jsonjsonjson  "+ (json != null));
					
						if (json == null || QLJsonUtil.doInt(json.get("wp_error_code")) != 0) {
							
							// Only a non-null error body can carry pop_block_dialog, so this
							// branch separates server-side errors from a reply that yielded no
							// JSON object.
							if (json != null) {
								if (json.containsKey("pop_block_dialog")) {
									Log.v("dentapp", "pop_block_dialog is not null ");
									// Example: {"wp_error_code":1,"pop_block_dialog":1} gives -2,
									// while the same body with pop_block_dialog 0, or with the key
									// absent, gives -1.
									if (QLJsonUtil.doInt(json.get("pop_block_dialog")) == 1) {
										Log.v("dentapp", "pop_block_dialog is not null and value is int  1 ");
										callBack.onCallBack(-2,null);
									} else {
										callBack.onCallBack(-1,null);
									}
								} else {
									callBack.onCallBack(-1,null);
								}
							} else { //无信息
								Log.v("dentapp", "status == -3  ");
								// -3 marks a reply that produced no JSON object.
								callBack.onCallBack(-3,null);
							}
							
						} else { //正常信息
							 String data = QLJsonUtil.doString(json.get("root"));
					         List<InsuranceInfo> list = BaseData.getGson().fromJson(data, new TypeToken<List<InsuranceInfo>>() {}.getType());
					         Log.v("dentapp", "getInsuranceInfo  list size  "+ list.size());
						       
					         // Status stays 1 even for an empty list, unlike the size-based list
					         // methods.
					         callBack.onCallBack(1,list);
						}
										
					} catch (Exception e) {
						// Unlike the other methods here, an exception still reaches the Listener,
						// as -3 with a null list, so -3 covers both an unreadable reply and a
						// failure while building the list.
						callBack.onCallBack(-3,null);
					}
				}
			});

		
		}
		
}
