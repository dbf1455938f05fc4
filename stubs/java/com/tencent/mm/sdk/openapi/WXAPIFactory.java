// Stand-in for the WeChat SDK (not on any registry). WeChat counts as installed unless a run sets installed = false.
// Every request sent is recorded in sent and answered by starting the app's own <package>.wxapi.WXPayEntryActivity
// (payments) or .wxapi.WXEntryActivity (shares) with the answer in the Intent: a payment answers payResult
// (cancelled, i.e. unpaid, unless a test sets another), a share answers shareResult (sent unless a test sets another).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
	public static boolean installed = true;
	public static int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;
	public static int shareResult = BaseResp.ErrCode.ERR_OK;
	public static final List<BaseReq> sent = Collections.synchronizedList(new ArrayList<BaseReq>());
	/** the API level the stand-in WeChat has: one that supports payment */
	private static final int API_LEVEL = 0x22000001;

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered;

			public boolean registerApp(String id) {
				registered = id;
				return installed;
			}

			public void unregisterApp() {
				registered = null;
			}

			public boolean isWXAppInstalled() {
				return installed;
			}

			public boolean isWXAppSupportAPI() {
				return getWXAppSupportAPI() >= API_LEVEL;
			}

			public int getWXAppSupportAPI() {
				return installed ? API_LEVEL : 0;
			}

			public boolean sendReq(BaseReq req) {
				if (!installed || registered == null || !req.checkArgs())
					return false;
				sent.add(req);
				boolean pay = req instanceof PayReq;
				final Intent answer = new Intent()
						.setClassName(context, context.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"))
						.putExtra(BaseResp.TYPE, req.getType())
						.putExtra(BaseResp.ERR_CODE, pay ? payResult : shareResult)
						.putExtra(BaseResp.TRANSACTION, req.transaction);
				if (!(context instanceof Activity))
					answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				new Handler(Looper.getMainLooper()).post(() -> context.startActivity(answer));
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(BaseResp.TYPE))
					return false;
				handler.onResp(new BaseResp(intent.getIntExtra(BaseResp.TYPE, 0),
						intent.getIntExtra(BaseResp.ERR_CODE, 0), intent.getStringExtra(BaseResp.TRANSACTION)));
				return true;
			}
		};
	}
}
