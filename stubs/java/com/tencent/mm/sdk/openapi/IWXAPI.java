// Stand-in for the WeChat SDK's API (the SDK is not on any registry); WXAPIFactory makes it.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	void unregisterApp();

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	int getWXAppSupportAPI();

	/** false if WeChat is missing, the app is not registered or the request is incomplete */
	boolean sendReq(BaseReq req);

	/** Hands an answer carried by the Intent to handler.onResp; false if it carries none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
