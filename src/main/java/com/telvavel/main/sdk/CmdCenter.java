/*
 * Holds one shared wrapper around the XPGWifiSDK instance. Each method forwards its arguments
 * straight to the SDK, and replies arrive asynchronously at whichever listener is set on it.
 */
package com.telvavel.main.sdk;

import android.content.Context;

import com.xtremeprog.xpgconnect.XPGWifiSDK;

/**
 * 牙刷 SDK 的统一入口：配网、绑定、解绑。结果都回到当前 Activity 设给 getXPGWifiSDK()
 * 的 XPGWifiSDKListener（BackBaseActivity.sdkListener）。
 */
public class CmdCenter {

	private static CmdCenter mCenter;
	/**
	 * Taken once from sharedInstance when the wrapper is built, and returned as is by
	 * getXPGWifiSDK.
	 */
	private XPGWifiSDK xpgWifiSDK = XPGWifiSDK.sharedInstance();

	/** 全应用一个实例，context 只为与调用方一致。 */
	public static synchronized CmdCenter getInstance(Context context) {
		if (mCenter == null) {
			mCenter = new CmdCenter();
		}
		return mCenter;
	}

	public XPGWifiSDK getXPGWifiSDK() {
		return xpgWifiSDK;
	}

	/** 把家里 Wi-Fi 的名称和密码交给处于配网状态的牙刷 -> didSetDeviceWifi */
	public void setDeviceWifi(String ssid, String password) {
		xpgWifiSDK.setDeviceWifi(ssid, password);
	}

	/** -> didBindDevice */
	public void bindDevice(String uid, String token, String did, String passcode) {
		xpgWifiSDK.bindDevice(uid, token, did, passcode);
	}

	/** -> didUnbindDevice */
	public void unbindDevice(String uid, String token, String did, String passcode) {
		xpgWifiSDK.unbindDevice(uid, token, did, passcode);
	}
}
