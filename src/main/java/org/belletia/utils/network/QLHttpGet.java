/*
 * Sends a GET request: the entity map, flattened by the subclass's resetEntity, becomes the url's
 * query string, and the connection is returned unsent for QLHttpUtil.request to read.
 */
package org.belletia.utils.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * GET请求：参数经resetEntity拼在url后面
 */
public abstract class QLHttpGet extends QLHttpUtil {

	public QLHttpGet(Context context) {
		super(context);
	}

	@Override
	protected HttpURLConnection connect() throws IOException {
		String query = resetEntity(entity);
		// With no query the url is used as is; otherwise it is joined with & when the url already
		// holds a query, e.g. a?x=1 plus k=v gives a?x=1&k=v, and with ? otherwise.
		return open(TextUtils.isEmpty(query) ? url : url + (url.contains("?") ? "&" : "?") + query);
	}
}
