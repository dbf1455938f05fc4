// Stand-in for the XPG (xtremeprog) SDK listener, not on any registry: callers override what they need.
package com.xtremeprog.xpgconnect;

import java.util.List;

public abstract class XPGWifiSDKListener {
	public void didSetDeviceWifi(int error, XPGWifiDevice device) {
	}

	public void didBindDevice(int error, String errorMessage, String did) {
	}

	public void didUnbindDevice(int error, String errorMessage, String did) {
	}

	public void didChangeUserPassword(int error, String errorMessage) {
	}

	public void didGetSSIDList(int error, List<XPGWifiSSID> ssidInfoList) {
	}

	public void didGetCaptchaCode(int error, String errorMessage, String token, String captchaId, String captchaURL) {
	}
}
