package com.telvavel.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.utils.SharepreferencesUtils;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.belletia.utils.QLJsonUtil;
import org.json.simple.JSONObject;

/**
 * 上传个人中心头像：成功回调1和头像地址，失败回调-1
 */
public class UploadPersonCenterController {

	public void upLoad(final Context context, final String cachePath, final String tb_member_info_id,
			final String serverURL, final Listener<Integer, String> callBack) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String pictureUrl = null;
				DefaultHttpClient httpClient = new DefaultHttpClient();
				try {
					HttpPost httpPost = new HttpPost(BaseData.getUrl(serverURL));
					httpPost.setHeader("User-Agent", "SOHUWapRebot");
					httpPost.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
					httpPost.setHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");
					httpPost.setHeader("Connection", "keep-alive");
					MultipartEntity mutiEntity = new MultipartEntity();
					mutiEntity.addPart("tb_member_info_id", new StringBody(tb_member_info_id, Charset.forName("utf-8")));
					mutiEntity.addPart("language", new StringBody(SharepreferencesUtils.getInten(context).getLanguage(), Charset.forName("utf-8")));
					mutiEntity.addPart("pic", new FileBody(new File(cachePath)));
					httpPost.setEntity(mutiEntity);
					HttpResponse httpResponse = httpClient.execute(httpPost);
					if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						String content = EntityUtils.toString(httpResponse.getEntity());
						Log.v("uploadhead", "response content " + content);
						JSONObject jsonObject = QLJsonUtil.doJSONObject(content);
						if (jsonObject != null && QLJsonUtil.doBoolean(jsonObject.get("success"))) {
							pictureUrl = QLJsonUtil.doString(jsonObject.get("picture_url"));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					httpClient.getConnectionManager().shutdown();
				}
				final String result = pictureUrl;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callBack != null && !callBack.isCancel()) {
							if (result != null) {
								callBack.onCallBack(1, result);
							} else {
								callBack.onCallBack(-1, "网络连接错误");
							}
						}
					}
				});
			}
		}).start();
	}
}
