/*
 * Posts a wish-list entry as a multipart form on a background thread and reports the outcome
 * through a Listener. AddLoveWish builds the SendRunable, attaches a Handler created on the
 * calling thread, and starts the thread. run sends the request and posts one result code back. The
 * Handler turns that code into a callback with 1 for success or -1 for failure.
 */
package com.telvavel.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvavel.http.Listener;
import com.telvavel.utils.SharepreferencesUtils;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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
 * 添加心愿单  网络链接
 */
public class AddLoveWishesController {
	/**
	 * Replaced on every AddLoveWish call; each runnable keeps its own reference, so earlier
	 * requests still report to their own callback.
	 */
	private Handler handler;
	private String TAG="automan";

	public void AddLoveWish(final Context context, final String type, final String tb_member_info_id,
			final String detail, final String ImageUrl, final Listener<Integer, String> callBack) {
		Log.v(TAG, "in addlovewishescontroller");
		SendRunable runable = new SendRunable(context,type,tb_member_info_id, detail,ImageUrl);
		Thread th = new Thread(runable);
		// Handler's no-argument constructor binds to the calling thread's Looper, so callbacks run
		// on that thread, and AddLoveWish must be called from a thread that has one.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				Log.v(TAG, ">><<<><><<<<>>>>"+msg.what+" ox11 273 0x222 546");
				// 0x111 passes the server's msg text; 0x222 passes that text, or null after an
				// exception; 0x333, sent for any non-200 status, uses a fixed network-error text.
				switch (msg.what) {
				case 0x111:// 请求成功
					callBack.onCallBack(1, (String) msg.obj);
					break;
				case 0x222:// 请求失败
					callBack.onCallBack(-1, (String) msg.obj);
					break;
				case 0x333:// 网络连接错误
					callBack.onCallBack(-1, "网络连接错误");
					break;
				}
			}
		};
		// Set before th.start() so the background thread already has the handler when it sends its
		// result.
		runable.handler = handler;
		th.start();
	}

	class SendRunable implements Runnable {
		private String type;//类型
		private String tb_member_info_id;
		private String detail;
		private String imageUrl;
		private Context context;
		private Handler handler;

		public SendRunable(Context context,String type,String tb_member_info_id,String detail,String imageUrl) {
			this.context=context;
			this.type=type;
			this.tb_member_info_id=tb_member_info_id;
			this.detail=detail;
			this.imageUrl=imageUrl;
		}

		@Override
		public void run() {
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpPost httpPost = new HttpPost("http://api.vendor.example:8088/tbapi/tbapi/lover/addLoveWish.hn");
				Log.v(TAG, "new url ");
				
				httpPost.setHeader("User-Agent", "SOHUWapRebot");
				httpPost.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
				httpPost.setHeader("Accept-Charset",
						"GBK,utf-8;q=0.7,*;q=0.7");
				httpPost.setHeader("Connection", "keep-alive");
				MultipartEntity mutiEntity = new MultipartEntity();
				// The language value comes from
				// SharepreferencesUtils.getInten(context).getLanguage(), and every text part is
				// UTF-8 encoded.
				mutiEntity.addPart("language",
						new StringBody(SharepreferencesUtils.getInten(context)
								.getLanguage(), Charset.forName("utf-8")));
				mutiEntity.addPart("tb_member_info_id", new StringBody(
						tb_member_info_id, Charset.forName("utf-8")));
				Log.v(TAG, "tb_member_info_id "+tb_member_info_id);
				mutiEntity.addPart("type", new StringBody(
						type, Charset.forName("utf-8")));
				Log.v(TAG, "type "+type);
				mutiEntity.addPart("detail", new StringBody(
						detail, Charset.forName("utf-8")));
				
				Log.v(TAG, "detail "+detail+">>>>>>>>>>>>"+imageUrl);
				// Paths of two characters or fewer, including an empty string, send no img part; a
				// null path throws here and the catch block reports it as 0x222.
				if (imageUrl.length() > 2) {
					File file = new File(imageUrl);
					mutiEntity.addPart("img", new FileBody(file));
					Log.v(TAG,"in length >>>>> 2  ????  ");
				}
				
				httpPost.setEntity(mutiEntity);
				Log.v(TAG,"httppost set entity");
				HttpResponse httpResponse = httpClient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {// 服务器成功返回请求的数据

					Log.v(TAG,
							new StringBuilder(String.valueOf(httpResponse
									.getStatusLine().getStatusCode()))
									.append("000").toString());

					HttpEntity httpEntity = httpResponse.getEntity();
					String str_return = EntityUtils
							.toString(httpEntity);
					Log.v(TAG, str_return);
					JSONObject json = QLJsonUtil.doJSONObject(str_return);
					String flag=QLJsonUtil.doString(json.get("wp_error_msg"));
					
					Log.v(TAG,"json.get()  is >>>>>>"+json.get("wp_error_msg"));
					
					String  msg=QLJsonUtil.doString(json.get("msg"));					
					// Only a wp_error_msg of exactly "Success!" counts as success; any other value
					// still reaches the callback as a failure carrying the server's msg.
					if (json != null&& flag.equals("Success!")) {
						Message msg_ = Message.obtain();
						msg_.what = 0x111;
						msg_.obj = msg;
						handler.sendMessage(msg_);	
					} else {
						Message msg_ = Message.obtain();
						msg_.what = 0x222;
						msg_.obj = msg;
						handler.sendMessage(msg_);
					}
				} else {// 请求服务失败回复
					Message msg = Message.obtain();
					msg.what = 0x333;
					handler.sendMessage(msg);
				} 
			} catch (Exception e) {
				// Any exception, including JSON or file errors, becomes a failure with no message
				// text.
				e.printStackTrace();
				Message msg = Message.obtain();
				msg.what = 0x222;
				handler.sendMessage(msg);
			} finally {
				// Each request creates its own client, so its connection manager is shut down on
				// every path.
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
}
