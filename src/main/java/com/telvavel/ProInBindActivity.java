/*
 * Screen for unbinding the device while on Wi-Fi, either outright or to bind it again. It shows
 * the current Wi-Fi SSID next to the stored bound one. A tap on unbind or rebind starts a two-step
 * chain: unBindBruth sends the request through mCenter, didUnbindDevice receives the reply, and on
 * failId 0 didLog calls LoginController.JIECHU. That call's listener clears the stored DID and
 * leaves for the page chosen by rebind. If either step fails, enableUnbindButtons restores the
 * buttons and the flag.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.utils.ToastUtils;
import com.telvavel.utils.Util;

import java.util.List;

import org.belletia.QLConstant;
import org.belletia.utils.QLToastUtils;

public class ProInBindActivity extends BaseActivity implements View.OnClickListener{

	private Dialog dialogunbind;
	/**
	 * Set true only on the bind_again path and cleared in enableUnbindButtons; the JIECHU callback
	 * reads it to choose between ProSetBindWifiActivity and ProMainActivity.
	 */
	private boolean rebind = false; // 是否是重新绑定, 默认不是 点击不同按钮跳转不同页面;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_in_bind);
		initView();
	}
	
	private void initView() {
		findViewById(R.id.unbind_it).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.bind_again).setOnClickListener(this);
		((TextView)findViewById(R.id.advices_ya)).setText(this.getResources().getString(R.string.bind_tips_part_one) + '\n' + this.getResources().getString(R.string.bind_tips_part_two));
		((TextView)findViewById(R.id.wifi_now)).setText(Util.getCurrentWifiSSID(this));
		((TextView)findViewById(R.id.wifi_wifi)).setText(setmanager.getBindWiFi());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exit:
				onBackPressed();
			break;
		case R.id.unbind_it:
			// The button is disabled before the Wi-Fi check so repeated taps cannot start a second
			// request, and it is re-enabled at once when Wi-Fi is not connected.
			findViewById(R.id.unbind_it).setClickable(false);
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// getNetworkInfo may return null, so the null check guards the isConnected call.
			NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifi != null && mWifi.isConnected()) {  // 仅在wifi连接时解绑
				unBindBruth();
			} else {
				findViewById(R.id.unbind_it).setClickable(true);
			}
			break;
		case R.id.bind_again:
			findViewById(R.id.bind_again).setClickable(false);
			ConnectivityManager connManagerTwo = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifiTwo = connManagerTwo.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifiTwo != null && mWifiTwo.isConnected()) {  // 仅在wifi连接时解绑
				// The flag must be set before the request, because the reply arrives later in the
				// JIECHU callback, which reads it.
				rebind = true;
				unBindBruth();
			} else {
				findViewById(R.id.bind_again).setClickable(true);
			}
			break;
		default:
			break;
		}
	}

	private void unBindBruth() {
		// A null pswcode is replaced with an empty string before it is sent with uid, token and
		// DID.
		if(QLConstant.pswcode == null)
			QLConstant.pswcode = "";
		mCenter.unbindDevice(setmanager.getUid(), setmanager.getToken(),setmanager.getDID(), QLConstant.pswcode);
	}

	@Override
	protected void didUnbindDevice(int failId, String message, String jsonString) {
		// The toast is shown before failId is checked, so it appears for both outcomes; any
		// exception from the resource lookup or toast is printed and dropped so the branch below
		// still runs.
		try {
			QLToastUtils.showToast(this, this.getResources().getString(R.string.unbind_device));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (failId == 0) {
			didLog();
		} else {
			enableUnbindButtons();
		}
	}

	/**
	 * Also clears rebind, so a later plain unbind is not routed to the rebind page.
	 */
	private void enableUnbindButtons() {
		rebind = false;
		findViewById(R.id.unbind_it).setClickable(true);
		findViewById(R.id.bind_again).setClickable(true);
	}

	private void didLog() {
		Log.d("unbind", "uid = "+setmanager.getUserTbMemberInfoId());
		Log.d("unbind", "did = "+setmanager.getDID());
		LoginController.JIECHU(this, setmanager.getUserTbMemberInfoId(), setmanager.getDID(), new Listener<Integer, List<String>>() {
			
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				// A positive status counts as success; the stored DID is cleared before leaving.
				if(status > 0){
					setmanager.setDID("");
					if(rebind){
						Intent reBindIntent = new Intent(ProInBindActivity.this, ProSetBindWifiActivity.class);
						startActivity(reBindIntent);
						// finish removes this screen, so Back from the next page does not return
						// here.
						finish();
					}else{
						Intent backToMain = new Intent(ProInBindActivity.this,ProMainActivity.class);
						startActivity(backToMain); 
						finish();
					}
				}else{
					ToastUtils.showShort(ProInBindActivity.this, ProInBindActivity.this.getResources().getString(R.string.fail_to_unbind));
					enableUnbindButtons();
				}

			}

		});
	}

}
