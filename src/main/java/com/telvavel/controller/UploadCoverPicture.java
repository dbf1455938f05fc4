/*
 * Uploads a cover picture, together with the member id and language, as a multipart POST on a
 * worker thread, and turns the JSON reply into a Listener callback on the thread that called
 * upLoad. upLoad creates a SendRunable, installs a Handler that maps message codes to callback
 * codes, then starts the thread; the runnable reads the shared handler field when it reports. Once
 * a 200 reply has been read, the runnable also resets the static BaseData.TEMP_FULL_PIC_URL and
 * fills it with picture_url when success is true, which other code can read after the callback.
 */
package com.telvavel.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.utils.SharepreferencesUtils;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.belletia.utils.QLJsonUtil;
import org.json.simple.JSONObject;

/**
 * 上传主图时发送请求的类
 */
@SuppressLint("HandlerLeak") public class UploadCoverPicture {

	/**
	 * Reassigned on each upLoad call and dereferenced on the worker thread when the result is
	 * sent.
	 */
	private Handler handler;

	/**
	 * serverURL is the path handed to BaseData.getUrl, and cachePath is the local image file. The
	 * method returns immediately, and the result arrives later through callBack.
	 */
	public void upLoad(final Context context,
			final String cachePath, final String tb_member_info_id,
			final String serverURL,
			final Listener<Integer, String> callBack) {

		SendRunable sendRunable = new SendRunable(context, cachePath, tb_member_info_id,
				serverURL);

		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 0x111 (success flag false) and 0x222 (non-200 status, exception or unparseable
				// reply) both reach the listener as -1 with the same network-error message.
				case 0x111:
                    callBack.onCallBack(-1, "网络连接错误");
					break;
				case 0x222:
                    callBack.onCallBack(-1, "网络连接错误");
					break;
				// Face scores 3 and 4 pass the reply's root string as payload with callback codes
				// 3 and 4.
				case 0x333:
					
                    callBack.onCallBack(3, (String) msg.obj);
					
					break;
				case 0x444:
                    callBack.onCallBack(4, (String) msg.obj);
					break; 
				// 0x000 equals 0 and is sent when total is 0; the listener gets code 0 and a fixed
				// message.
				case 0x000:
                    callBack.onCallBack(0, "这不是一个人");
					break;
				}
			}
		};
		new Thread(sendRunable).start();
	}

	class SendRunable implements Runnable {
		private String imageviewUrl;
		private String tb_member_info_id;
		private Context context;
		private String serverURL;

		public SendRunable(Context context,
				String imageviewUrl, String tb_member_info_id,
				String serverURL) {
			super();
			this.imageviewUrl = imageviewUrl;
			this.tb_member_info_id = tb_member_info_id;
			this.serverURL = serverURL;
			this.context = context;
		}

		@Override
		public void run() {
			HttpClient httpClient = null;
			try {
				httpClient = new DefaultHttpClient();
				// The caller's serverURL is resolved through BaseData.getUrl, as the confirmation
				// endpoint's relative path is.
				HttpPost httpPost = new HttpPost(BaseData.getUrl(serverURL));
				httpPost.setHeader("User-Agent",
						"SOHUWapRebot");
				httpPost.setHeader("Accept-Language",
						"zh-cn,zh;q=0.5");
				httpPost.setHeader("Accept-Charset",
						"GBK,utf-8;q=0.7,*;q=0.7");
				httpPost.setHeader("Connection", "keep-alive");
				MultipartEntity mutiEntity = new MultipartEntity();
				File file = new File(this.imageviewUrl);
				mutiEntity.addPart("tb_member_info_id",
						new StringBody(tb_member_info_id, Charset.forName("utf-8")));
				mutiEntity.addPart("language",
						new StringBody(SharepreferencesUtils.getInten(context).getLanguage().toString(), Charset.forName("utf-8")));
				// The image goes in the part named pic. A missing file fails when execute writes
				// the body and is reported as 0x222.
				mutiEntity.addPart("pic", new FileBody(file));
				httpPost.setEntity(mutiEntity);
				HttpResponse httpResponse = null;
				httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity httpEntity = httpResponse.getEntity();
					String content = EntityUtils.toString(httpEntity);
					Log.v("level4", "response  content  " + content);
					JSONObject jsonObject = QLJsonUtil.doJSONObject(content);

					// Cleared before the success check, so a failed upload never leaves an earlier
					// upload's address in place.
					BaseData.TEMP_FULL_PIC_URL = "";

					// If doJSONObject returned null, this get throws, and the catch reports it as
					// 0x222.
					boolean successed = QLJsonUtil.doBoolean(jsonObject.get("success"));

					if (successed) {
						int total = QLJsonUtil.doInt(jsonObject.get("total"));
						BaseData.TEMP_FULL_PIC_URL = QLJsonUtil.doString(jsonObject.get("picture_url"));
						Log.d("level4", "url  : " + QLJsonUtil.doString(jsonObject.get("picture_url")));
						// Only totals 0, 3 and 4 send a message. Any other total with success true
						// sends nothing, so the listener is not called for that upload.
						if (total == 0) {
							//人脸识别失败，上传图片值为0
							Message msg = Message.obtain();
							msg.what = 0x000;
							handler.sendMessage(msg);
						} else if (total == 3) {
							//人脸识别分数为3
							Message msg = Message.obtain();
							msg.what = 0x333;
							String root = QLJsonUtil.doString(jsonObject.get("root"));
							msg.obj = root;
							handler.sendMessage(msg);
						} else if (total == 4){
							//人脸识别分数为4
								Message msg = Message.obtain();
							msg.what = 0x444;
							String root = QLJsonUtil.doString(jsonObject.get("root"));
							msg.obj = root;
							handler.sendMessage(msg);
						}
					} else {
						Message msg = Message.obtain();
						msg.what = 0x111;
						handler.sendMessage(msg);
					}
				} else {
					Message msg = Message.obtain();
					msg.what = 0x222;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Message msg = Message.obtain();
				msg.what = 0x222;
				handler.sendMessage(msg);
			} finally {
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
		}

	}

	/**
	 * Plain mutable holder pairing a name with an integer score.
	 */
	public class CoverScore {
		private String name;
		private int score;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getScore() {
			return score;
		}

		public void setScore(int score) {
			this.score = score;
		}
	}

}
