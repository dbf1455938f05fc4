/*
 * Reports user actions and device data to the server, one request per method, each with caching
 * on. Every method builds an HttpGet entity holding the member id plus its own fields. In the
 * reply it parses JSON and calls back 1 with "success" when wp_error_code is 0, otherwise -1 with
 * "fail". An exception thrown while handling the reply is only printed and the listener is not
 * called, so callers can't count on a result in that case. A null or cancelled listener is
 * skipped, and some methods log that.
 */
package com.telvavel.controller;

import android.content.Context;
import android.util.Log;

import com.telvavel.data.BaseData;
import com.telvavel.http.HttpGet;
import com.telvavel.http.Listener;
import org.belletia.utils.QLJsonUtil;

import java.util.HashMap;

import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;
import org.belletia.utils.network.QLHttpUtil;
import org.json.simple.JSONObject;

public class MonitorController {
	// 向指定地址上报操作
	public static void NoticeBackEndAction(final Context context,
			final String tb_member_info_id, final String request_url,
			final Listener<Integer, String> callBack) {
		// request_url is used exactly as given, not passed through BaseData.getUrl, so the caller
		// supplies the full address; a fixed type of "1" goes with the member id.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(request_url);
		Log.v("urlspell", request_url);
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("type", "1");
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(true);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply
								.getReplyMsgAsString());
						Log.v("urlspell", String.valueOf(json));
						// json is null when doJSONObject can't parse the body, and that case also
						// yields -1 with "fail".
						if (json != null
								&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							callBack.onCallBack(1, "success");
						} else {
							callBack.onCallBack(-1, "fail");
						}
					}else{
						// Only logged; when the listener is null or cancelled nobody is told about
						// the outcome.
						Log.v("urlspell", "callback canceled or callback null  return");	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
	}

	// 向指定地址上报操作（带查询类型）
	public static void NoticeBackEndActionDoctorService(final Context context,
			final String tb_member_info_id, String type,
			final String request_url, final Listener<Integer, String> callBack) {
		// Same as NoticeBackEndAction except that the caller's type goes under the key searchType
		// instead of a fixed type value.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(request_url);
		Log.v("urlspell", request_url);
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("searchType", type);
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(true);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply
								.getReplyMsgAsString());
						Log.v("urlspell", String.valueOf(json));
						if (json != null
								&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							callBack.onCallBack(1, "success");
						} else {
							callBack.onCallBack(-1, "fail");
						}
					}else{
						Log.v("urlspell", "callback canceled or callback null  return");	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
	}

	// 首页报告点击监控信息的上传
	public static void HomeReportMonitor(final Context context,
			final String tb_member_info_id, final String type,
			final String report_time, final Listener<Integer, String> callBack) {
		// The path is resolved through BaseData.getUrl; type and report_time are sent unchanged as
		// strings, and no format is checked here.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl("tbapi/datacollect/brushReportClick.hn"));
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("type", type);
		entity.put("report_time", report_time);
		Log.v("homereport", "tb_member_info_id : ( " + tb_member_info_id
				+ " ) ;");
		Log.v("homereport", "type : ( " + type + " ) ;");
		Log.v("homereport", "report_time : ( " + report_time + " ) ;");
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(true);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply
								.getReplyMsgAsString());
						Log.v("homereport", "type : ( " + json + " ) ;");
						if (json != null
								&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							callBack.onCallBack(1, "success");
						} else {
							callBack.onCallBack(-1, "fail");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
	}

	// wifi名称上传到服务器
	public static void UploadWifiName(final Context context,
			final String tb_member_info_id, final String wifi_ssid,
			final Listener<Integer, String> callBack) {
		QLHttpUtil httpUtil = new HttpGet(context);
		// This address is fixed in full rather than built with BaseData.getUrl, so changing the
		// base URL elsewhere does not move it.
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/datacollect/bindBrushPasswordClick.hn");
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		// The SSID goes under wifi_name, while UploadBindFailLog uses wifiname for the same kind
		// of value, so keys differ per endpoint.
		entity.put("wifi_name", wifi_ssid);
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(true);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply
								.getReplyMsgAsString());
						Log.v("urlspell", String.valueOf(json));
						if (json != null
								&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							callBack.onCallBack(1, "success");
						} else {
							callBack.onCallBack(-1, "fail");
						}
					}else{
						Log.v("urlspell", "callback canceled or callback null  return");	
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
	}

	// 上传绑定失败日志
	public static void UploadBindFailLog(final Context context,
			final String tb_member_info_id, final String ssid,final String log,
			final Listener<Integer, String> callBack) {
		// Sends the SSID and a free-text log with the member id to a fixed address, as
		// UploadWifiName does.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/datacollect/bindBrushFail.hn");
		HashMap<String, Object> entity = new HashMap<String, Object>();
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("wifiname", ssid);
		entity.put("log", log);
		httpUtil.setEntity(entity);
		httpUtil.setUseCache(true);
		httpUtil.startConnection(new QLHttpResult() {
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack != null && !callBack.isCancel()) {
						// Json根据状态码解析
						JSONObject json = QLJsonUtil.doJSONObject(reply
								.getReplyMsgAsString());
						// Unlike UploadWifiName, this reply logs nothing; the outcome reaches the
						// caller only through the listener.
						if (json != null
								&& QLJsonUtil.doInt(json.get("wp_error_code")) == 0) {
							callBack.onCallBack(1, "success");
						} else {
							callBack.onCallBack(-1, "fail");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
