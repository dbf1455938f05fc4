/*
 * Wraps four calls to the lover endpoints: two fetch reminder lists (wish reminders and memory-day
 * reminders) and two mark one reminder as acknowledged. Each builds an HttpGet with the member id
 * and the language from SharepreferencesUtils, turns caching off, and in the reply parses JSON,
 * treating wp_error_code 0 as success. List calls pass the list size and the parsed WishRemind
 * list; acknowledgement calls pass 1 and a two-item list of the success and msg values. Any
 * failure, including an exception thrown while parsing, ends in -1 and an empty list. Nothing is
 * called back when the listener is null or cancelled.
 */
package com.telvavel.controller;

import android.content.Context;
import android.util.Log;

import com.telvavel.data.BaseData;
import com.telvavel.http.HttpGet;
import com.telvavel.http.Listener;
import com.telvavel.pojo.WishRemind;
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

public class LoverController {
	// 恋爱（定制）提醒
	public static void getremindList(final Context context,
			String tb_member_info_id, final Listener<Integer, List<WishRemind>> callBack) {
		// Reminder lists are requested with caching off, unlike the reports in MonitorController,
		// which turn it on.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl("tbapi/lover/listWishRequestMessage.hn"));
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		Log.v("singleton", "httpUtil httpUtil   "+ httpUtil.getEntity().get("tb_member_info_id"));
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				// All reply handling sits inside try, so a malformed body or a missing field still
				// reaches the listener as -1 with an empty list.
				try {
					// A null or cancelled listener gets no call at all, in the success path and in
					// the catch path alike.
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply
								.getReplyMsgAsString());
						Log.v("singleton", "json json   " + json);
						if (json != null
								&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							// root holds the list as JSON text; BaseData's Gson turns it into
							// WishRemind objects through a TypeToken, because a generic List type
							// can't be given as a plain class.
							String data = QLJsonUtil.doString(json.get("root"));
							// 解析Json
							List<WishRemind> list = BaseData.getGson().fromJson(
									data, new TypeToken<List<WishRemind>>() {
									}.getType());
							
							
							// The count argument is the number of reminders, so 0 means success
							// with an empty list while -1 marks failure; callers must tell the two
							// apart.
							callBack.onCallBack(list.size(), list);
						} else {
							// Reached when the body is not JSON or wp_error_code is not 0; an
							// empty list rather than null is passed, so callers need no null
							// check.
							callBack.onCallBack(-1, new ArrayList<WishRemind>());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null && !callBack.isCancel()) {
						callBack.onCallBack(-1, new ArrayList<WishRemind>());
					}
				}
			}

		});
	}
	
	// 我已知晓该条恋爱（定制）提醒
	public static void IKnowWishRemind(final Context context,
			String tb_member_info_id,String id, final Listener<Integer, List<String>> callBack) {
		// Unlike the list call, the entity also carries id, the reminder to acknowledge.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl("tbapi/lover/updateWishRequestMessage.hn"));
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("id",id);
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		Log.v("singleton", "httpUtil    tb_member_info_id   "+ httpUtil.getEntity().get("tb_member_info_id"));
		Log.v("singleton", "httpUtil    id       "+ httpUtil.getEntity().get("id"));
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						Log.v("singleton", "json json  aaalala " + json);
						if (json != null&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							List<String> list=new ArrayList<String>();
							// success and msg are read with toString, so if either key is missing
							// the NullPointerException is caught below and reported as -1.
							list.add(json.get("success").toString());
							list.add(json.get("msg").toString());
							
							// The count is always 1 here; index 0 of the list holds the success
							// value and index 1 the msg text, both as strings.
							callBack.onCallBack(1,list);
						} else {
							callBack.onCallBack(-1, new ArrayList<String>());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null && !callBack.isCancel()) {
						callBack.onCallBack(-1, new ArrayList<String>());
					}
				}
			}

		});
	}
	

	
	//恋爱纪念日提醒
	public static void MemoryDayList(final Context context,
			String tb_member_info_id, final Listener<Integer, List<WishRemind>> callBack) {
		// Same flow as getremindList but against the memory-day endpoint, and the result is parsed
		// into the same WishRemind type.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl("tbapi/lover/listMemoryRequestMessage.hn"));
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		Log.v("single", "httpUtil httpUtil   "+ httpUtil.getEntity().get("tb_member_info_id"));
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						Log.v("single", " MemoryDayList  json json   " + json);
						if (json != null&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							String data = QLJsonUtil.doString(json.get("root"));
							Log.v("single", " MemoryDayList  data:    " + data);

							// 解析Json
							List<WishRemind> list = BaseData.getGson().fromJson(
									data, new TypeToken<List<WishRemind>>() {
									}.getType());
							// Gson returns null for null or empty data, in which case list.size()
							// throws and the catch reports -1 with an empty list.
							callBack.onCallBack(list.size(), list);
						} else {
							callBack.onCallBack(-1, new ArrayList<WishRemind>());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null && !callBack.isCancel()) {
						callBack.onCallBack(-1, new ArrayList<WishRemind>());
					}
				}
			}

		});
	} 
	
	// 我已知晓该条恋爱纪念日提醒
	public static void IKnowMemoryDayRemind(final Context context,
			String tb_member_info_id,String id, final Listener<Integer, List<String>> callBack) {
		// Acknowledges one memory-day reminder by id; reply handling mirrors IKnowWishRemind,
		// giving 1 with success and msg, or -1 with an empty list.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl("tbapi/lover/updateMemoryRequestMessage.hn"));
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("id",id);
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(false);
		Log.v("singleton", "httpUtil    tb_member_info_id   "+ httpUtil.getEntity().get("tb_member_info_id"));
		Log.v("singleton", "httpUtil    id       "+ httpUtil.getEntity().get("id"));
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						Log.v("single", "json json  aaalala " + json);
						if (json != null&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							List<String> list=new ArrayList<String>();
							list.add(json.get("success").toString());
							list.add(json.get("msg").toString());
							
							callBack.onCallBack(1,list);
						} else {
							callBack.onCallBack(-1, new ArrayList<String>());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (callBack != null && !callBack.isCancel()) {
						callBack.onCallBack(-1, new ArrayList<String>());
					}
				}
			}

		});
	}
}
