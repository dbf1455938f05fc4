/*
 * Thin wrapper: the connectivity answer comes straight from NetworkUtil.isNetworkConnectivity.
 */
package com.telvavel.main.useful;

import android.content.Context;

import org.belletia.utils.NetworkUtil;

public class NetworkUtils {

	public static boolean isNetworkConnected(Context context) {
		return NetworkUtil.isNetworkConnectivity(context);
	}
}
