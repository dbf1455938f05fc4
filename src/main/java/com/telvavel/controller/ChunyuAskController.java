package com.telvavel.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvavel.http.Listener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ChunyuAskController {

	/**
	 * Every endpoint below is built from this base once, when the class loads, so the chunyu.base
	 * system property must be set before first use to take effect.
	 */
	private static String BASE = System.getProperty("chunyu.base", "https://www.chunyuyisheng.com");
	private static String CHUN_YU_LOGIN = BASE
			+ "/cooperation/server/login";// 登陆
	private static String FREE_ASK = BASE
	+"/cooperation/server/free_problem/create";// 免费问
	private static String SUGGESTED_DOCTOR = BASE
	+"/cooperation/server/doctor/get_recommended_doctors";//推荐医生
	private static String ASK_WITH_MONEY = BASE
	+"/cooperation/server/payment/create_record";// 创建付费问诊
	private static String CLINIC_DOCTOR_LIST = BASE
	+"/cooperation/server/doctor/get_clinic_doctors";// 名医门诊
	private static String CHUNYU_DOCTOR_DETAIL = BASE
	+"/cooperation/server/doctor/detail";//具体医生信息
	private static String CHUNYU_QUESTION_LIST = BASE
	+"/cooperation/server/problem/list/my";//我的问诊列表
	private static String CHUN_YU_QUESTION_DETAIL = BASE
	+"/cooperation/server/problem/detail";//问诊详情
	private static String CHUN_YU_ZHUIWEN = BASE
	+"/cooperation/server/problem_content/create";//追问
	private static String CHUN_YU_PINGJIA = BASE
	+"/cooperation/server/problem/assess";//评价医生
	private static String CHUN_YU_TELL_HIM_SUCESS = BASE
	+"/cooperation/server/payment/success_notice";//通知春雨付款成功
	private static String CHUN_YU_QUESTION_READ =BASE
	+"/cooperation/server/problem/view";//已读
	/**
	 * Replaced on each ask call; each ChunyuRun keeps its own reference, so overlapping requests
	 * still reply to the Handler made for them.
	 */
	private Handler handler;

	/**
	 * type is a decimal code from "0" to "11" in the order of the endpoints above, e.g. "5"
	 * selects the doctor detail URL, and must not be null. str is sent unchanged as the request
	 * body. Must run on a thread with a Looper, because the Handler is created with the
	 * no-argument constructor. listener gets 1 and the decoded body on success, or -1 and an error
	 * text.
	 */
	public void ask(Context context, String type, String str,
			Listener<Integer, String> listener) {
		String api = "";

		if (type.equals("0")) {
			api = CHUN_YU_LOGIN;
		} else if (type.equals("1")) {
			api = FREE_ASK;
		} else if (type.equals("2")) {
			api = SUGGESTED_DOCTOR;
		} else if (type.equals("3")) {
			api = ASK_WITH_MONEY;
		} else if (type.equals("4")) {
			api = CLINIC_DOCTOR_LIST;
		}else if (type.equals("5")) {
			api = CHUNYU_DOCTOR_DETAIL;
		}else if (type.equals("6")) {
			api = CHUNYU_QUESTION_LIST;
		}else if (type.equals("7")) {
			api = CHUN_YU_QUESTION_DETAIL;
		}else if (type.equals("8")) {
			api = CHUN_YU_ZHUIWEN;
		}else if (type.equals("9")) {
			api = CHUN_YU_PINGJIA;
		}else if (type.equals("10")) {
			api = CHUN_YU_TELL_HIM_SUCESS;
		}else if (type.equals("11")) {
			api = CHUN_YU_QUESTION_READ;
		}
		ChunyuRun aChunyuRun = new ChunyuRun(api, str);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Success: obj holds the response body after decode.
				case 0x111:
					listener.onCallBack(1, (String) msg.obj);

					break;
				case 0x222:
					listener.onCallBack(-1, (String) msg.obj);
				// Sent for non-200 statuses and for any encoding or I/O exception; obj is not set,
				// so the listener gets a fixed error text.
				case 0x333:
					listener.onCallBack(-1, "网络连接错误");
					break;
				}
			}
		};
		// Set before start so that the worker thread already has the Handler when it needs to
		// reply.
		aChunyuRun.replyHandler = handler;
		new Thread(aChunyuRun).start();
	}

	class ChunyuRun implements Runnable {

		private String chunyuAPI;
		private String questionContent;
		/**
		 * Handler of the ask call that created this task; every result goes through it, so the
		 * listener runs on that thread rather than on the worker.
		 */
		private Handler replyHandler;

		public ChunyuRun(String api, String questioncontent) {
			this.chunyuAPI = api;
			this.questionContent = questioncontent;
		}

		/**
		 * Runs on its own thread; each run makes a new DefaultHttpClient, so no connection state
		 * is shared between requests.
		 */
		@Override
		public void run() {
			// 定义一个HttpClient
			HttpClient httpClient = new DefaultHttpClient();
			// 定义一个HttpPost
			HttpPost httpPost = new HttpPost(chunyuAPI);

			// add header
			httpPost.setHeader("User-Agent", "SOHUWapRebot");
			httpPost.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
			httpPost.setHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");
			httpPost.setHeader("Connection", "keep-alive");
			try {
				// The body is encoded as UTF-8 whatever the Accept-Charset header says.
				StringEntity entity = new StringEntity(questionContent, "UTF-8");
				Log.v("getsign", "questioncontent " + questionContent);
				httpPost.setEntity(entity);

				// 发送http请求
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Only exactly 200 counts as success; any other status, including other 2xx codes,
				// is reported as a network error.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					// 请求成功
					HttpEntity httpEntity = httpResponse.getEntity();
					String result = EntityUtils.toString(httpEntity);
					Log.v("getsign", "beforedecoce" + "    :      " + result);
					Log.v("getsign",
							"beforedecoce  length" + "    :      "
									+ result.length());
					String ss = decode(result);
					Message msg = Message.obtain();
					msg.what = 0x111;
					msg.obj = ss;
					replyHandler.sendMessage(msg);
					Log.v("getsign", "afterdecode" + "    :      " + ss);
				} else {
					Message msg = Message.obtain();
					msg.what = 0x333;
					replyHandler.sendMessage(msg);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				replyHandler.sendEmptyMessage(0x333);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				replyHandler.sendEmptyMessage(0x333);
			} catch (IOException e) {
				e.printStackTrace();
				replyHandler.sendEmptyMessage(0x333);
			}

		}

	}

	public static String decode(String unicodeStr) {
		if (unicodeStr == null) {
			return null;
		}
		StringBuffer retBuf = new StringBuffer();
		int maxLoop = unicodeStr.length();
		for (int i = 0; i < maxLoop; i++) {
			if (unicodeStr.charAt(i) == '\\') {
				if ((i < maxLoop - 5)
						&& ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr
								.charAt(i + 1) == 'U')))
					try {
						retBuf.append((char) Integer.parseInt(unicodeStr
								.substring(i + 2, i + 6), 16));
						// Skips the u and the four digits; the loop's own i++ then moves past the
						// last one.
						i += 5;
					} catch (NumberFormatException e) {
						retBuf.append(unicodeStr.charAt(i));
					}
				else {
					retBuf.append(unicodeStr.charAt(i));
				}
			} else {
				retBuf.append(unicodeStr.charAt(i));
			}
		}
		return retBuf.toString();
	}
}
