// Stand-in for the Gizwits GizWifiSDK listener (the SDK is not on any registry): callers override what they need.
package com.gizwits.gizwifisdk.listener;

import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;

public abstract class GizWifiSDKListener {
	public void didRequestSendPhoneSMSCode(GizWifiErrorCode result, String token) {
	}

	public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
	}

	public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
	}

	/** answers changeUserPassword and resetPassword */
	public void didChangeUserPassword(GizWifiErrorCode result) {
	}
}
