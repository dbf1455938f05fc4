package com.telvavel.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.math.BigDecimal;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Util {

	/**
	 * SSID of the Wi-Fi the phone is on, without the quotes Android puts around it.
	 */
	public static String getCurrentWifiSSID(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getSSID().replaceAll("^\"|\"$", "");
	}

	/**
	 * Price in fen shown in yuan: 1250 -> "12.5", 1500 -> "15"
	 */
	public static String yuan(long fen) {
		return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
	}

	/**
	 * "yyyy/MM/dd" -> "MM/dd"
	 */
	public static String getMTime(String time) {
		return time.substring(time.indexOf('/') + 1);
	}

	/**
	 * Body of a GET on url, or null when the request fails or the answer is not 200.
	 */
	public static byte[] httpGet(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toByteArray(response.getEntity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return null;
	}
}
