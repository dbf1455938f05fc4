/*
 * Receives WeChat SDK callbacks for shares started elsewhere in the app, passing the launching
 * intent to the SDK in onCreate and again in onNewIntent so that onReq or onResp runs. On a
 * successful share, onResp picks one of three backend reports from static flags held by other
 * classes, then unregisters the app, shows a toast and closes. Cancel and rejection show a toast
 * and close; any other code is only logged before closing. The static handler exists only from
 * onCreate to onDestroy and only logs the result of the command posted to it.
 */
package com.telvavel.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.controller.MonitorController;
import com.telvavel.controller.http.Command;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.Controller;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.userinsurance.InsuranceShareActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.WXShareUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.belletia.utils.QLToastUtils;

//微信sdk回调到这个类
/**
 * WXEntry
 * @description 功能：微信分享的回调
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * Static so the Command built in onResp can target it; null before the first onCreate and
	 * again after onDestroy.
	 */
	public static Handler	handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WXShareUtil.getWXAPI(this).handleIntent(this.getIntent(), this);
		handler = new Handler() {
		@Override
			public void handleMessage(Message msg) {
				// msg.obj is cast to the Command queued in onResp; the result is only logged, so
				// it never changes this screen.
				Command cmd = (Command) msg.obj;
				MyLog.getInstance();
				MyLog.WriteLog("[WXEntryActivity] 分享  result" + msg.what + "  分享  cmd._isSuccess :" + cmd._isSuccess);
			}
		};
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		handler = null;
		super.onDestroy();
	}


	//Receive the request from WX.
	@Override
	public void onReq(BaseReq req) {
		MyLog.getInstance();
		MyLog.WriteLog("--------==------==--------onReq-----==---" + req.getType());
		// Stores the current intent's extras with WXShareUtil; onNewIntent calls setIntent first,
		// so these are the newest extras.
		WXShareUtil.setTransaction(this.getIntent().getExtras());
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp rep) {
		String result = null;
		switch (rep.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = getResources().getString(R.string.success_share);
			MyLog.getInstance();
			MyLog.WriteLog("[WXEntryActivity] 分享成功" + InsuranceShareActivity.SEND_MESSAGE);
			// SEND_MESSAGE is a static flag on InsuranceShareActivity; this branch reports the
			// share through Controller and then clears the flag, so a later unrelated share is not
			// reported as an insurance one.
			if(InsuranceShareActivity.SEND_MESSAGE){//situation one
				Log.v("hhhh", "situation One");
				Command cmd = new Command(Constant.SETTING, handler);
				cmd._isWaiting = true;
				// Appends the member id and saved language, e.g. member 42 with language en gives
				// ...?tb_member_info_id=42&language=en.
				cmd._param = "http://service.example:8088/tbapi/InsuranceController/insurancePictureShared.hn"+"?tb_member_info_id=" + setmanager.getUserTbMemberInfoId()+"&language="+SharepreferencesUtils.getInten(this).getLanguage();
				Controller.getInstance().addCommand(cmd);

				InsuranceShareActivity.SEND_MESSAGE = false;
				WXShareUtil.unregisterApp();
				QLToastUtils.showToast(WXEntryActivity.this, result);
				finish();
			}else if(BaseData.SHAREFROM==BaseData.SHARE_FROM_WEEKLY_REPORT){//situation one plus
				Log.v("hhhh", "situation One Plus");
				
				LoginController.weeklyShareSuccess(WXEntryActivity.this, setmanager.getUserTbMemberInfoId(), new Listener<Integer, String>(){

                            @Override
                            public void onCallBack(Integer status, String reply) {
                                    BaseData.SHAREFROM = BaseData.SHARE_FROM_NOTHING;
                                    WXShareUtil.unregisterApp();
                                    QLToastUtils.showToast(WXEntryActivity.this, getResources().getString(R.string.success_share));
                                    finish();
                            }
					
				});
			}else {//situation one plus plus
				Log.v("hhhh", "situation One Plus Plus");

				// Fallback for every other successful share: status 1 only changes the log line,
				// and the screen closes either way once the callback runs.
				MonitorController.NoticeBackEndAction(this, setmanager.getUserTbMemberInfoId(), "http://service.example:8088/tbapi/tbapi/integral/saveShareScore.hn", new Listener<Integer, String>(){

					@Override
					public void onCallBack(Integer status, String reply) {
						if(status == 1)
						{
							Log.v("urlspell", "smileshare success");
						}
						else {
							Log.v("urlspell", "smileshare fial");
						}
						WXShareUtil.unregisterApp();
	                    QLToastUtils.showToast(WXEntryActivity.this, getResources().getString(R.string.success_share));
	                    finish();
						
					}
					
				});
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = getResources().getString(R.string.cancel_share);
			MyLog.getInstance();
			MyLog.WriteLog("取消分享");
			QLToastUtils.showToast(WXEntryActivity.this, result);
			finish();
			break;
		// -4 is handled as a rejected share with its own message.
		case -4:
			result = getResources().getString(R.string.rejected_share);
			MyLog.getInstance();
			MyLog.WriteLog("分享被拒绝");
			QLToastUtils.showToast(WXEntryActivity.this, result);
			finish();

			break;
		default:
			MyLog.getInstance();
			MyLog.WriteLog("[WXEntryActivity] 分享  errCode :" + rep.errCode);
			finish();
			break;
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MyLog.getInstance();
		MyLog.WriteLog("onNewIntent");
		// Replaces the stored intent before the SDK handles it, because onReq reads getIntent()
		// extras.
		this.setIntent(intent);
		WXShareUtil.getWXAPI(this).handleIntent(intent, this);
	}

}
