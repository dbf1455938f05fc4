/*
 * Uploads one local image file on a background thread and reports either the resulting picture
 * address or an error text through a Listener. upLoad creates a Handler on the calling thread,
 * then builds the SendRunable, which copies that Handler, and starts the thread. run posts one
 * result code, and the Handler maps it to the callback.
 */
package com.telvavel.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvavel.http.Listener;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.belletia.utils.QLJsonUtil;
import org.json.simple.JSONObject;

public class ChunYuUploadPictureController {
	/**
	 * Replaced on each upLoad call; SendRunable copies it in its constructor, so it must be
	 * assigned before the runnable is built.
	 */
	private Handler handler;

	public void upLoad(final Context context, final String imageviewUrl,
			final Listener<Integer, String> callBack) {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0x111:// 请求成功
					// Prefixes the server's picture_url with the image base address; e.g. a
					// picture_url of "/a.jpg" is reported as that base followed by "/a.jpg".
					callBack.onCallBack(1,"http://api.vendor.example:8088/project_img" + msg.obj);
					break;
				case 0x222:// 请求失败
					callBack.onCallBack(-1, "上传失败");
					break;
				case 0x333:// 网络连接错误
					callBack.onCallBack(-1, "网络连接错误");
					break;
				}
			}
		};
		SendRunable runable = new SendRunable(imageviewUrl);
		Thread th = new Thread(runable);
		th.start();
	}

	class SendRunable implements Runnable {
		private String imageviewUrl;
		/**
		 * Copy taken at construction, so a later upLoad call that replaces the outer field does
		 * not redirect this request's result.
		 */
		private final Handler handler;

		public SendRunable(String imageviewUrl) {
			this.imageviewUrl = imageviewUrl;
			this.handler = ChunYuUploadPictureController.this.handler;
		}

		@Override
		public void run() {
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpPost httpPost = new HttpPost("http://api.vendor.example:8088/tbapi/tbapi/chunyu/uploadChunYuPic.hn");
				httpPost.setHeader("User-Agent", "SOHUWapRebot");
				httpPost.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
				httpPost.setHeader("Accept-Charset",
						"GBK,utf-8;q=0.7,*;q=0.7");
				httpPost.setHeader("Connection", "keep-alive");
				MultipartEntity mutiEntity = new MultipartEntity();
				File file = new File(imageviewUrl);
				mutiEntity.addPart("img", new FileBody(file));
				httpPost.setEntity(mutiEntity);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {// 服务器成功返回请求的数据
					Log.v("getsign",
							new StringBuilder(String.valueOf(httpResponse
									.getStatusLine().getStatusCode()))
									.toString());
					HttpEntity httpEntity = httpResponse.getEntity();
					String str_return = EntityUtils.toString(httpEntity);
					Log.v("getsign", str_return);
					JSONObject json = QLJsonUtil.doJSONObject(str_return);
					String picture_url = json == null ? null : QLJsonUtil.doString(json
							.get("picture_url"));
					Log.v("getsign", "           " + picture_url);
					// A null parse result fails this test and goes to 0x222 instead of throwing.
					if (json != null
							&& QLJsonUtil.doString(json.get("wp_error_msg")).equals(
									"Success!")) {
						Message msg = Message.obtain();
						msg.what = 0x111;
						msg.obj = picture_url;
						handler.sendMessage(msg);
					} else {
						Message msg = Message.obtain();
						msg.what = 0x222;
						handler.sendMessage(msg);
					}
				} else {// 请求服务失败回复
					Message msg = Message.obtain();
					msg.what = 0x333;
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Unlike a rejected upload, which gives 0x222, any exception is reported as a
				// network error.
				handler.sendEmptyMessage(0x333);
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

}
