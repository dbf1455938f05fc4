/*
 * Static request helpers for the app's server. Every method builds a one-shot HttpGet or HttpPost,
 * fills a parameter map, turns caching off and starts the connection with a QLHttpResult that
 * parses the reply body into a JSONObject. Results go back through GuessWhat, as 1 or -1, or
 * through a Listener as a status code plus a payload. Most handlers treat wp_error_code 0, or a
 * boolean success flag, as success, and Listener-based handlers return early when the listener is
 * null or reports isCancel. The paged list requests hand their replies to the package's *Callback
 * classes, which deserialise the root field with the shared Gson from BaseData, and the language
 * sent with many requests is read from SharepreferencesUtils.
 */
package com.telvavel.controller;

import android.content.Context;
import android.util.Log;

import com.telvavel.data.BaseData;
import com.telvavel.data.SpecialCareData;
import com.telvavel.http.HttpGet;
import com.telvavel.http.HttpPost;
import com.telvavel.http.Listener;
import com.telvavel.main.GuessWhat;
import com.telvavel.main.util.MyLog;
import com.telvavel.pojo.AiyashuoList;
import com.telvavel.pojo.HaoYouList;
import com.telvavel.pojo.Lishijilu;
import com.telvavel.pojo.MoreReportData;
import com.telvavel.pojo.SouSuoHaoYou;
import com.telvavel.pojo.Yashua;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.belletia.utils.QLJsonUtil;
import org.belletia.utils.QLToastUtils;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;
import org.belletia.utils.network.QLHttpUtil;
import org.json.simple.JSONObject;

public class AiYaShuoController {
	/**
	 * Log tag shared with HaoYouListCallback and SouSuoHaoYouCallback, which read it from this
	 * class for their own log lines.
	 */
	static String TAG = "ToothApp";

	// 确认用户的照片
	public static void updatePicConfirm(final Context context, final String tb_member_info_id,
										final String picture_url, final GuessWhat<Integer> callBack) {
		// Sends the member id and picture URL to the picture-confirmation path resolved by
		// BaseData.getUrl, then reports 1 to callBack when the reply parses and wp_error_code is
		// 0, and -1 otherwise. callBack must be non-null, because the handler calls it without a
		// check and has no try/catch around the parsing.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl("tbapi/member/updateUserFullPictureConfirmed.hn"));
		
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("picture_url", picture_url);

		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			
			@Override
			public void reply(QLHttpReply reply) {
				// A null JSONObject here falls through to the -1 branch below instead of being
				// dereferenced.
				JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
				Log.v("wanju", "special care to string   :    " + QLJsonUtil.doString(jsonObject));
				
				if(jsonObject != null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) == 0){
					callBack.GuessResult(1);
				}else{
					callBack.GuessResult(-1);
				}
				
			}
		});			
	}
	
	
	//对刷牙问卷同步结果
	public static void syncQuestionnaire(final Context context, final String tb_member_info_id,
										 final String textContent, final String token,
										 final String deviceId,final GuessWhat<Integer> callBack) {
		// Sends the questionnaire text together with token and deviceId to the brushing
		// questionnaire endpoint. The handler writes brushModeText to preferences before it looks
		// at wp_error_code, then reports 1 on code 0 and -1 otherwise.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/brushing/investigateList.hn");
		
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("textContent", textContent);
		entity.put("token", token);
		entity.put("deviceId", deviceId);
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			
			@Override
			public void reply(QLHttpReply reply) {
				// An exception anywhere in the handler, including the preference write, is printed
				// and callBack is never reached, so the caller gets neither 1 nor -1.
				try{
				
				JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
				
				Log.v("wanju", "special care to string   :    " + QLJsonUtil.doString(jsonObject));
				
				
				// The write depends only on the reply parsing, so a reply with a non-zero
				// wp_error_code still replaces the saved questionnaire result with whatever
				// brushModeText it carries.
				if(jsonObject != null){
					SharepreferencesUtils.getInten(context).setQuestionnaireResult(QLJsonUtil.doString(jsonObject.get("brushModeText")));
				}

				// Example: a reply {"wp_error_code":0} gives 1, while {"wp_error_code":3} or a
				// null parse gives -1.
				if(jsonObject != null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) == 0){
					callBack.GuessResult(1);
				}else{
					callBack.GuessResult(-1);
				}
				}catch(Exception e){e.printStackTrace();}
			}
		});			
	}

	
	// 确认用户的照片，不关心结果
	public static void updateFullPictureConfirm(final Context context, final String tb_member_info_id,
										final String picture_url) {
		// Repeats the picture confirmation of updatePicConfirm against an absolute URL with no
		// callback. The reply is parsed only to be logged under the tag fullconfirm, so the caller
		// cannot tell whether the server accepted it.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/member/updateUserFullPictureConfirmed.hn");
		
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("picture_url", picture_url);

		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			
			@Override
			public void reply(QLHttpReply reply) {
				try{
				JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
				
				Log.v("fullconfirm", "special care to string   :    " + QLJsonUtil.doString(jsonObject));
				
			}catch(Exception e){e.printStackTrace();}
		}
		});			
	}
	
	// 设置特别关注
	public static void setSpecialCare(final Context context,final String tb_member_info_id, final String specialCare,final GuessWhat<Integer> guessIt){
		// Sends the specialCare value for the member; guessIt gets 1 on wp_error_code 0 and -1
		// otherwise. An exception while parsing or logging is printed, and guessIt is then not
		// called.
		QLHttpUtil httpUtil = new HttpGet(context);
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/brushing/setSpecialCare.hn");
		
		HashMap<String, Object> entity = new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("specialCare", specialCare);
		
		
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					
					Log.v("specialcare", "special care to string   :    " + QLJsonUtil.doString(jsonObject));
					
					if(jsonObject != null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) == 0){
						guessIt.GuessResult(1);
					}else{
						guessIt.GuessResult(-1);
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});			
	}
	
	/*
	 * 返回获得用于生成第二级报告的数据
	 * */
	public static void getMoreReportData(final Context context,final String tb_member_info_id,final String btime,
			final Listener<Integer,MoreReportData> callBack){
		
		// Fetches the score data behind the second-level report for the member at btime. On
		// success the whole reply object, not a sub-field, is mapped onto MoreReportData with the
		// shared Gson, so the reply's top-level keys must line up with that class's fields.
		QLHttpUtil httpUtil=new HttpGet(context);
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/brushing/getProScore.hn"); 
		
		HashMap<String, Object> enty=new HashMap<String, Object>();
		httpUtil.setEntity(enty);		
		
		enty.put("tb_member_info_id", tb_member_info_id);
		enty.put("btime", btime);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new QLHttpResult() {
			
			@Override
			public void reply(QLHttpReply reply) {
				
				try {
					// A null or cancelled listener stops the handler before parsing, so a request
					// cancelled while in flight delivers nothing.
					if (callBack == null || callBack.isCancel()){
						return;}
					
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					
					Log.d("moredata","More Data  : "+jsonObject);
					
					// Failure, meaning a null parse or any non-zero wp_error_code, is reported as
					// -1 with a null payload, so listeners must null-check the data.
					if(jsonObject == null || QLJsonUtil.doInt(jsonObject.get("wp_error_code")) != 0){
						callBack.onCallBack(-1, null);
					}else{

				// The parsed object is turned back into a string and parsed again by Gson. An
				// exception here or in the toString log below is only printed, leaving the
				// listener without a call.
				MoreReportData dataCallback = BaseData.getGson().fromJson(QLJsonUtil.doString(jsonObject),MoreReportData.class);
						
						Log.d("moredata", "dataCallback  :   "+dataCallback.toString());
						
						callBack.onCallBack(1, dataCallback);
					}
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}

			});
					
		
		
		
	}
	
	
	
/**
 * 	获得特别关注和文章
 */
public static void getSpecialCare(final Context context,final String tb_member_info_id,
		final int id,final Listener<Integer,SpecialCareData> callBack){
	// Requests special-care data and articles for the member and the given id. Unlike the other
	// handlers here, success only means the reply parsed: wp_error_code is not read, so any parsed
	// reply is mapped onto SpecialCareData and delivered with 1.
	QLHttpUtil httpUtil = new HttpGet(context);
	httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/brushing/getSpecialCareAndEssay.hn");
	
	HashMap<String, Object> entity = new HashMap<String, Object>();
	httpUtil.setEntity(entity);	
	
	entity.put("tb_member_info_id", tb_member_info_id);
	entity.put("id", id);
	
	
	httpUtil.setUseCache(false);
	httpUtil.startConnection(new QLHttpResult() {
		

		@Override
		public void reply(QLHttpReply reply) {
			try {
				if (callBack == null || callBack.isCancel()){return;}
				
				JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
				
				Log.v("caocare", "special care to string   :    " + QLJsonUtil.doString(jsonObject));
				
				if(jsonObject == null){
					callBack.onCallBack(-1,null);
				}else{
				
				// Gson parses the re-serialised reply, so wp_error_code and any other top-level
				// keys are ignored unless SpecialCareData declares matching fields.
				SpecialCareData dataCallback = BaseData.getGson()
						.fromJson(QLJsonUtil.doString(jsonObject), SpecialCareData.class);
				
				callBack.onCallBack(1,dataCallback);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
	});
}
	

	
	/*
	 * 点击分享成功交上保险
	 * */
	public static void useSharedInsurance(final Context context,final String tb_member_info_id,
			final Listener<Integer, List<String>> callBack){
		Log.v(TAG, "useSharedInsurance    ");
		// Reports a shared insurance picture for the member with the current language. Success
		// comes from the boolean success field rather than wp_error_code, and both outcomes hand
		// the listener a fresh empty list, never null.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("InsuranceController/insurancePictureShared.hn"));
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		
		Log.v(TAG, "tb_member_info_id  :  "+tb_member_info_id);
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null|| callBack.isCancel()){
						return;
					}
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v(TAG, "preferance f  :  "+jsonObject);
					
					if (jsonObject!=null && QLJsonUtil.doBoolean(jsonObject.get("success"))) {
						callBack.onCallBack(1, new ArrayList<String>());
					}else {
						callBack.onCallBack(-1, new ArrayList<String>());
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		});	
		
	}
	
	
	
	/*
	 * 获取用户刷牙的偏好习惯，主要是左右手和刷牙习惯
	 * */
	public static void getUserPreferance(final Context context, final String tb_member_info_id,
			final Listener<Integer, List<String>> callBack){
		// Fetches the member's preference record. On success it delivers a two-element list whose
		// index 0 is the preference and index 1 the habits text; otherwise it delivers -1 with an
		// empty list.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/device/getPreference.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity); 
		
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		entity.put("tb_member_info_id", tb_member_info_id);
		
		httpUtil.setUseCache(false);
		httpUtil.startConnection(new QLHttpResult() {
			
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null|| callBack.isCancel()){
						return;
					}
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v(TAG, "preferance f  :  "+jsonObject);
					
					// Success needs success to be true and a non-empty root array; only root's
					// first element is read, and any further elements are ignored.
					if (jsonObject!=null && QLJsonUtil.doBoolean(jsonObject.get("success"))
							&& !QLJsonUtil.doJSONArray(jsonObject.get("root")).isEmpty()) {
						// The element is cast to JSONObject, so a root whose first entry is not an
						// object throws ClassCastException, which the catch prints with no
						// callback.
						JSONObject obj = (JSONObject) QLJsonUtil.doJSONArray(jsonObject.get("root")).get(0);
						
						List<String> preference=new ArrayList<String>();
						
						
						// A null or empty preference falls back to 右手, so index 0 is never empty.
						// Example: root [{"preference":"","habits":"x"}] yields [右手, x].
						if(QLJsonUtil.doString(obj.get("preference")) == null ||
								"".equals(QLJsonUtil.doString(obj.get("preference")))){
							preference.add("右手");
						}else{
							preference.add(QLJsonUtil.doString(obj.get("preference")));
						}
						
						if(String.valueOf(QLJsonUtil.doString(obj.get("habits"))) == null ||
								"".equals(String.valueOf(QLJsonUtil.doString(obj.get("habits"))))){
							preference.add("");
						}else{
							preference.add(String.valueOf(QLJsonUtil.doString(obj.get("habits"))));
						}
						
						
						Log.v(TAG, "  data   :   "+QLJsonUtil.doString(obj.get("preference")));
						Log.v(TAG, "  data   :   "+QLJsonUtil.doString(obj.get("habits")));
						callBack.onCallBack(1, preference);
					}else {
						callBack.onCallBack(-1, new ArrayList<String>());
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});	
	}
	
	
	//获取新闻列表
	public static void getJieWeiPaiList(Context context, int start, int limit,
			Listener<Integer, List<AiyashuoList>> callBack) {
		// Requests one page of the news list, starting at offset start with page size limit, in
		// the current language. AiyashuoListCallback parses the reply and reports the number of
		// items received as the status, or -1 on error.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/news/showNewsListInfo.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		entity.put("start", start);
		entity.put("limit", limit);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new AiyashuoListCallback(callBack));
	}
	
	
	
	/**
	 * 请求签名
	 */
	public static void ChunYuSign(final Context context,final String tb_member_info_id,
			final Listener<Integer, List<String>> callBack) {
		// Requests a signature for the user, sending tb_member_info_id under the key user_id. On
		// wp_error_code 0 the listener receives [sign, atime] in that order; otherwise it gets -1
		// with an empty list.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/chunyu/getSignature.hn");
		
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		//参数一 语言
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		
		Log.v(TAG, "tb_member_info_id  : "+tb_member_info_id);
		
		//参数二 用户唯一的ID
		entity.put("user_id", tb_member_info_id);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new QLHttpResult() {
			
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null|| callBack.isCancel()){
						return;
					}
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v(TAG, "json sign  : "+jsonObject);
					
					if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {
						String atime = QLJsonUtil.doString(jsonObject.get("atime"));
						
						String sign=QLJsonUtil.doString(jsonObject.get("sign"));
						
						List<String> list=new ArrayList<String>();
						list.add(sign);
						list.add(atime);
						
						callBack.onCallBack(1, list);
					}else {
						callBack.onCallBack(-1, new ArrayList<String>());
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		});
	}
	
	/**
	 * 微信支付
	 */
	public static void DataForWXPay(Context context,String chunyu_order_id, String tb_member_info_id, String partner_order_id, int price, final Listener<Integer, List<String>> callBack) {
		// Asks the shop server to prepare a payment for the given order ids and price. When
		// prePaySuccess is true the listener receives seven strings; otherwise it gets -1 with a
		// null list, and wp_error_code is not consulted.
		QLHttpUtil httpUtil=new HttpGet(context);
		Log.v(TAG, " in request data for WXpay  ");

		httpUtil.setUrl("http://shop.example/wxapi/chunyu/chunyuPay.hn");
		
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		//参数一 语言
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		//参数二 用户唯一的ID
		entity.put("tb_member_info_id", tb_member_info_id);
		//参数三 春雨订单号
		entity.put("chunyu_order_id", chunyu_order_id);
		//参数四 合作方订单号
		entity.put("partner_order_id", partner_order_id);
		//参数五 价格
		entity.put("price", price);
		
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new QLHttpResult() {
			
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null|| callBack.isCancel()){
						return;
					}
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v(TAG, " pay callback json  "+jsonObject);
					
					if (jsonObject!=null && QLJsonUtil.doBoolean(jsonObject.get("prePaySuccess"))) {
						
						 String sign = QLJsonUtil.doString(jsonObject.get("sign"));
						 String partnerid = QLJsonUtil.doString(jsonObject.get("partnerid"));
						 String appid = QLJsonUtil.doString(jsonObject.get("appid"));
						 String prepay_id = QLJsonUtil.doString(jsonObject.get("prepay_id"));
						 String noncestr = QLJsonUtil.doString(jsonObject.get("noncestr"));
						 String timestamp = QLJsonUtil.doString(jsonObject.get("timestamp"));
						 String package_value = QLJsonUtil.doString(jsonObject.get("package"));
						
						// The list is positional: appid, partnerid, prepay_id, noncestr,
						// timestamp, package and sign sit at indexes 0 to 6, so reordering these
						// adds changes what each index means to the listener.
						List<String> rlist=new ArrayList<String>();
						rlist.add(appid);
						rlist.add(partnerid);
						rlist.add(prepay_id);
						rlist.add(noncestr);
						rlist.add(timestamp);
						rlist.add(package_value);
						rlist.add(sign);
						
						callBack.onCallBack(1, rlist);
						
					}else {
						callBack.onCallBack(-1, null);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					
				}
			}
		});
		
	}
	
	
/**
 *请求添加朋友 	phone：对方的手机号码	tb_member_info_id：当前用户ID	language	is_lover
 */
	public static void addhaoyou(final Context context,String tb_member_info_id,
			String phone, String is_lover,
			final Listener<Integer, List<String>> callBack) {
		// Sends a friend request to the account registered under phone, passing is_lover through
		// as given. wp_error_code 0 yields 1 with a null list, and any other code except 1 yields
		// -1.
		QLHttpUtil httpUtil=new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl("tbapi/FriendController/friendRequest.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();		
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("phone", phone);
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());		
		entity.put("is_lover", is_lover);
		
		httpUtil.setEntity(entity);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new QLHttpResult() {
			
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null|| callBack.isCancel()){
						return;
					}
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					Log.v(TAG, "haoyou json : "+jsonObject);
					
					if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {	
						callBack.onCallBack(1, null);
					}else if(jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==1){
						String msg =QLJsonUtil.doString(jsonObject.get("error"));
						QLToastUtils.showToast(context, msg);
					}else {
						callBack.onCallBack(-1, null);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	
	/**
	 * 确认朋友	tb_member_info_id：用户唯一的ID	tb_friend_message_info_id：请求对话框传过来的ID	tb_friend_request_info_id：该请求的ID	request_accept：
	 * 		接受或拒绝
	 */
	public static void querenpengyou(final Context context,String tb_member_info_id,
			String tb_friend_message_info_id, String tb_friend_request_info_id,int request_accept,
			final Listener<Integer, List<String>> callBack) {
		// Accepts or declines a friend request, passing request_accept and both request ids
		// through unchanged. The listener gets 1 on wp_error_code 0 and -1 otherwise, always with
		// a null list.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/FriendController/friendConfirm.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();		
		
		entity.put("tb_member_info_id", tb_member_info_id);		
		entity.put("tb_friend_message_info_id", tb_friend_message_info_id );		
		entity.put("tb_friend_request_info_id", tb_friend_request_info_id);		
		entity.put("request_accept", request_accept);		
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		
		httpUtil.setEntity(entity);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new QLHttpResult() {
			
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null|| callBack.isCancel()){
						return;
					}
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					MyLog.getInstance();
					MyLog.WriteLog("querenpengyou :"+jsonObject);
					
					if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {	
						callBack.onCallBack(1, null);
					}else {
						callBack.onCallBack(-1, null);
					}					
				} catch (Exception e) {
					e.printStackTrace();
					// This catch also reports -1, unlike the other catches in this class, so a
					// failure while parsing or logging still ends the caller's wait.
					callBack.onCallBack(-1, null);
				}
			}
		});
	}



	
	/**
	 *点击确认后进入好友界面后更新信息	tb_friend_message_info_id：当前请求对话框的ID	Language	
	 */
	public static void querenpengyouxiaoxi(final Context context,String tb_friend_message_info_id,
			final Listener<Integer, List<String>> callBack) {
		// Sends the friend-request message id to the request-message update endpoint. The result
		// is 1 on wp_error_code 0 and -1 otherwise, both with a null list, and an exception gets
		// no callback.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/FriendController/updateFriendRequestMessage.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();		
		entity.put("tb_friend_message_info_id", tb_friend_message_info_id );		
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());		
		
		httpUtil.setEntity(entity);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new QLHttpResult() {
			
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null|| callBack.isCancel()){
						return;
					}
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					
					
					if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {	
						callBack.onCallBack(1, null);
					}else {
						callBack.onCallBack(-1, null);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	/**
	 *点击后消息中心消失购买消息	tb_shopping_message_info_id是运营对话框的ID	Language	
	 */
	public static void shangc(final Context context,String tb_shopping_message_info_id,
			final Listener<Integer, List<String>> callBack) {
		// Same shape as querenpengyouxiaoxi, but sends tb_shopping_message_info_id to the
		// shopping-message update endpoint.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/ShoppingMessageController/updateShoppingMessage.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();		
		entity.put("tb_shopping_message_info_id", tb_shopping_message_info_id );
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());	
		
		httpUtil.setEntity(entity);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new QLHttpResult() {
			
			
			@Override
			public void reply(QLHttpReply reply) {
				try {
					if (callBack == null|| callBack.isCancel()){
						return;
					}
					JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
					
					
					if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {	
						callBack.onCallBack(1, null);
					}else {
						callBack.onCallBack(-1, null);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	/**
	 * 删除好友	tb_member_info_id：当前用户的ID	friend_member_info_id：这个是哪个好友的会员ID	language：语言
	 */
	public static void deleteHaoYou(final Context context,String tb_member_info_id,
			String friend_member_info_id,
			final Listener<Integer, String> callBack){
		// Deletes a friend with an HttpPost, as do the three lover methods below, while every
		// other method here uses HttpGet. The listener receives 1 on wp_error_code 0 and -1
		// otherwise, in both cases with a null String; an exception is logged under TAG and not
		// reported.
		QLHttpUtil httpUtil=new HttpPost(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/FriendController/deleteFriend.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();		
			entity.put("tb_member_info_id", tb_member_info_id);
			entity.put("friend_member_info_id", friend_member_info_id);
			entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
			
			httpUtil.setEntity(entity);
			
			httpUtil.setUseCache(false);
			
			httpUtil.startConnection(new QLHttpResult() {
				
				
				@Override
				public void reply(QLHttpReply reply) {
					try {
						if (callBack == null|| callBack.isCancel()){
							return;
						}
						JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						
						
						if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {	
							callBack.onCallBack(1, null);
						}else {
							callBack.onCallBack(-1, null);
						}					
					} catch (Exception e) {
						Log.v(TAG, ""+e);
						e.printStackTrace();
					}
				}
			});
	}
	
	/**
    * 爱之语完成愿望标记
    * String tb_member_info_id 当前用户的ID
    * String key_index
    * String language 语言
    */
	
	public static void doneWish(final Context context,String tb_member_info_id,
			String key_index,
			final Listener<Integer, String> callBack){
		// Posts key_index for the member to the wish-completion endpoint. The reply is judged and
		// reported exactly as in deleteHaoYou, with the raw JSON logged first.
		QLHttpUtil httpUtil=new HttpPost(context);
		
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/lover/doneLoveWish.hn");
		
		HashMap<String, Object> entity=new HashMap<String, Object>();		
			entity.put("tb_member_info_id", tb_member_info_id);
			entity.put("key_index", key_index);
			entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
			
			httpUtil.setEntity(entity);
			
			httpUtil.setUseCache(false);
			
			httpUtil.startConnection(new QLHttpResult() {
				
				
				@Override
				public void reply(QLHttpReply reply) {
					try {
						if (callBack == null|| callBack.isCancel()){
							return;
						}
						JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						Log.v(TAG, "json from sql is " + jsonObject);
						
						if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {	
							callBack.onCallBack(1, null);
						}else {
							callBack.onCallBack(-1, null);
						}					
					} catch (Exception e) {
						Log.v(TAG, ""+e);
						e.printStackTrace();
					}
				}
			});
	}

/**
 * 删除纪念日接口
 * @param tb_member_info_id	登录此平台的用户的id
 */
	public static void deleteMemoryDay(final Context context,String tb_member_info_id,
			String key_index,
			final Listener<Integer, String> callBack){
		// Deletes the memory date named by key_index for the member; request and reply handling
		// match doneWish apart from the endpoint.
		QLHttpUtil httpUtil=new HttpPost(context);
		
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/lover/deleteMemoryDate.hn");
		
		HashMap<String, Object> entity=new HashMap<String, Object>();		
			entity.put("tb_member_info_id", tb_member_info_id);
			entity.put("key_index", key_index);
			entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
			
			httpUtil.setEntity(entity);
			
			httpUtil.setUseCache(false);
			
			httpUtil.startConnection(new QLHttpResult() {
				
				
				@Override
				public void reply(QLHttpReply reply) {
					try {
						if (callBack == null|| callBack.isCancel()){
							return;
						}
						JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						Log.v(TAG, "json from sql is " + jsonObject);
						
						if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {	
							callBack.onCallBack(1, null);
						}else {
							callBack.onCallBack(-1, null);
						}					
					} catch (Exception e) {
						Log.v(TAG, ""+e);
						e.printStackTrace();
					}
				}
			});
	}
	
	/**
	 * 删除愿望接口
	 * @param tb_member_info_id	登录此平台的用户的id
	 * @param key_index	愿望唯一的ID
	 */
	public static void deleteLoveWish(final Context context,String tb_member_info_id,
			String key_index,
			final Listener<Integer, String> callBack){
		// Deletes the wish named by key_index; apart from the endpoint this is identical to
		// deleteMemoryDay.
		QLHttpUtil httpUtil=new HttpPost(context);
		
		httpUtil.setUrl("http://cloud.example:8088/tbapi/tbapi/lover/deleteLoveWish.hn");
		
		HashMap<String, Object> entity=new HashMap<String, Object>();		
			entity.put("tb_member_info_id", tb_member_info_id);
			entity.put("key_index", key_index);
			entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
			
			httpUtil.setEntity(entity);
			
			httpUtil.setUseCache(false);
			
			httpUtil.startConnection(new QLHttpResult() {
				
				
				@Override
				public void reply(QLHttpReply reply) {
					try {
						if (callBack == null|| callBack.isCancel()){
							return;
						}
						JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
						Log.v(TAG, "json from sql is " + jsonObject);
						
						if (jsonObject!=null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) ==0) {	
							callBack.onCallBack(1, null);
						}else {
							callBack.onCallBack(-1, null);
						}					
					} catch (Exception e) {
						Log.v(TAG, ""+e);
						e.printStackTrace();
					}
				}
			});
	}
	
	/**
	 * 好友列表	tb_member_info_id：用户唯一的ID 	language：语言	start：开始条数	limit：步长
	 */
	public static void haoyouList(final Context context,String tb_member_info_id,
			int start, int limit,
			final Listener<Integer, List<HaoYouList>> callBack){
		// Requests one page of the member's friends. HaoYouListCallback turns root into HaoYouList
		// items and reports the page size as the status, so 0 means an empty page and -1 an error.
		QLHttpUtil httpUtil=new HttpGet(context);
		httpUtil.setUrl(BaseData.getUrl("tbapi/FriendController/listFriends.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity);
		
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		entity.put("tb_member_info_id", tb_member_info_id);
		// Example: start 20 and limit 10 request rows 21 to 30, the third page of ten.
		entity.put("start", start);
		entity.put("limit", limit);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new HaoYouListCallback(callBack));
	}

	
	/**
	 * 搜索好友	phone：要搜索的好友的手机号	language
	 */
	public static void sousuohaoyou(final Context context,String phone,
			int start, int limit,
			final Listener<Integer, List<SouSuoHaoYou>> callBack){
		// Searches members by phone with paging, sending no member id. SouSuoHaoYouCallback
		// reports 1 or 2 depending on the reply's has_lover, or -1 on error.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/FriendController/listTbMemberByPhone.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity); 
		
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		entity.put("phone", phone);		
		entity.put("start", start);
		entity.put("limit", limit);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new SouSuoHaoYouCallback(callBack));
	}
	
	

	
	/**
	 * 历史记录
	 * 
	 */
	public static void BISEKAJILU(final Context context,String tb_member_info_id,
			int start, int limit,
			final Listener<Integer, List<Lishijilu>> callBack){
		// Requests a page of comparison history. LishijiluCallback reports the server's count
		// field as the status, not the number of items on the page.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/TeethCompareController/listCompareHistory.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity); 
		
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		entity.put("tb_member_info_id", tb_member_info_id);		
		entity.put("start", start);
		entity.put("limit", limit);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new LishijiluCallback(callBack));
	}

	
	/**
	 * 刷牙记录
	 * @param date 这一天的日期		@param tb_member_info_id用户ID	int increase X轴增量
	 */
	public static void getbaogao(final Context context,String date,String tb_member_info_id,
			int increase,
			final Listener<Integer, List<Yashua>> callBack){
		// Requests brushing details for one date, passing increase through unchanged.
		// YashuaCallback reports the number of records returned, or -1 on error.
		QLHttpUtil httpUtil=new HttpGet(context);
		
		httpUtil.setUrl(BaseData.getUrl("tbapi/brushing/listDetails.hn"));
		
		HashMap<String, Object> entity=new HashMap<String, Object>();
		httpUtil.setEntity(entity); 
		
		entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
		entity.put("date", date);		
		entity.put("tb_member_info_id", tb_member_info_id);
		entity.put("increase", increase);
		
		httpUtil.setUseCache(false);
		
		httpUtil.startConnection(new YashuaCallback(callBack));
	}
	
}
