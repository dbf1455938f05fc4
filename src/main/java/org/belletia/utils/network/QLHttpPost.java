/*
 * Sends a POST request whose body and Content-Type both come from the subclass's HttpEntity, and
 * hands the written connection back to QLHttpUtil.request, which reads the status and reply.
 */
package org.belletia.utils.network;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpEntity;

/**
 * POST请求：getHttpEntity()作为请求体
 */
public abstract class QLHttpPost extends QLHttpUtil {

	public QLHttpPost(Context context) {
		super(context);
	}

	protected abstract HttpEntity getHttpEntity();

	@Override
	protected HttpURLConnection connect() throws IOException {
		HttpEntity body = getHttpEntity();
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		// The header is set before getOutputStream, since request properties can no longer change
		// once the body stream is open.
		conn.setRequestProperty("Content-Type", body.getContentType().getValue());
		OutputStream out = null;
		try {
			out = conn.getOutputStream();
			body.writeTo(out);
			out.close();
		} catch (IOException e) {
			// On a write failure the stream is closed, the connection dropped and the error
			// rethrown, so request() answers with status -1.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
			conn.disconnect();
			throw e;
		}
		return conn;
	}
}
