package com.telvavel.controller.http;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 与服务器的http交互，失败返回null
 */
public class HttpContent {

	/** POST发送JSON */
	public static String sendRequest(String urlPath, String json) {
		HttpPost post = new HttpPost(urlPath);
		post.setEntity(new StringEntity(json, ContentType.APPLICATION_JSON));
		return execute(post);
	}

	/** GET获取资源（参数里的空格编码后再发） */
	public static String getHttpClient(String urlPath) {
		return execute(new HttpGet(urlPath.replace(" ", "%20")));
	}

	private static String execute(HttpUriRequest request) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			Log.w("HttpContent", "request failed: " + request.getURI(), e);
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}
}
