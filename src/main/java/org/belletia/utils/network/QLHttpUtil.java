/*
 * Runs one HTTP request on a new thread and posts its reply to the main looper. The caller sets
 * url and entity, then calls startConnection. The GET or POST subclass builds the connection in
 * connect(), while request() reads the status and body and folds every exception into a reply with
 * status -1. The reply reaches the listener through onCallBack on the main thread.
 */
package org.belletia.utils.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Http请求基类：子线程中发送请求，在主线程中回调结果。
 * 失败时（无网络、非200）也会回调，应答内容为null。
 */
public abstract class QLHttpUtil {

	private static final String TAG = "QLHttpUtil";
	/**
	 * Used for both the connect and the read timeout, in milliseconds, so a dead server fails
	 * after about 15 seconds per phase.
	 */
	private static final int TIMEOUT = 15000;

	protected Context context;
	protected String url;
	protected Map<String, Object> entity;
	/**
	 * Charset used to decode the reply body in request().
	 */
	protected String encoder = "UTF-8";
	protected boolean useCache;

	public QLHttpUtil(Context context) {
		this.context = context;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setEntity(Map<String, Object> entity) {
		this.entity = entity;
	}

	public Map<String, Object> getEntity() {
		return entity;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	/** 参数拼成 k=v&k=v */
	protected abstract String resetEntity(Map<String, ? extends Object> entity) throws UnsupportedEncodingException;

	/** 打开连接并写出请求 */
	protected abstract HttpURLConnection connect() throws IOException;

	/**
	 * Shared by the subclasses' connect() so every request gets the same timeouts and the caching
	 * choice set by setUseCache.
	 */
	protected HttpURLConnection open(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setUseCaches(useCache);
		return conn;
	}

	public void startConnection(final QLHttpResult listener) {
		// The handler is made on the calling thread but bound to the main looper, so the reply is
		// delivered on the main thread whichever thread starts the request.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final QLHttpReply reply = request();
				handler.post(new Runnable() {
					@Override
					public void run() {
						onCallBack(reply, listener);
					}
				});
			}
		}.start();
	}

	/**
	 * A null listener is allowed; the reply is then dropped.
	 */
	public void onCallBack(QLHttpReply reply, QLHttpResult listener) {
		if (listener != null) {
			listener.reply(reply);
		}
	}

	private QLHttpReply request() {
		HttpURLConnection conn = null;
		try {
			// resetEntity runs here for the log line, and a GET request runs it again in
			// connect(), so the entity is encoded twice.
			Log.d(TAG, url + " " + resetEntity(entity));
			conn = connect();
			int status = conn.getResponseCode();
			// A non-200 status keeps its code but carries no body.
			if (status != HttpURLConnection.HTTP_OK) {
				return new QLHttpReply(status, null);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads in 4 KB chunks until read returns -1, so the whole body is buffered before it
			// is decoded with the encoder.
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			return new QLHttpReply(status, out.toString(encoder));
		} catch (Exception e) {
			Log.w(TAG, "request failed: " + url, e);
			return new QLHttpReply(-1, null);
		} finally {
			// The connection is released on every path, including the early return for non-200.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
