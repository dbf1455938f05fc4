/*
 * Shows the current Wi-Fi name next to the stored bound Wi-Fi and offers two ways to unbind the
 * brush: one to end binding and one to bind again. Each button disables itself, checks that Wi-Fi
 * is connected, records the choice in rebind, and calls unBindBruth, which requests
 * mCenter.unbindDevice for the stored DID. The overridden didUnbindDevice continues to didLog only
 * when rs is 0. didLog calls LoginController.JIECHU, and a positive result there clears the stored
 * DID and opens SetBindWifiActivity or MainActivity depending on rebind. Every failure re-enables
 * both buttons and shows a failure toast.
 */
package com.telvavel.main.wifi;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.adapter.DummyAdapter;
import com.telvavel.main.util.MyLog;
import com.telvavel.main.utils.ToastUtils;
import com.telvavel.utils.Util;

import java.util.List;

import org.belletia.QLConstant;
import org.belletia.utils.QLToastUtils;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class InBindActivity extends BaseActivity implements OnClickListener {

	/**
	 * Set just before each unBindBruth call and read later in the JIECHU callback to choose the
	 * next screen: true goes to SetBindWifiActivity, false to MainActivity.
	 */
	private boolean rebind=false;
	private Dialog dialogunbind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar flag is applied only on KitKat and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_in_bind);
		// Stores the member id in QLConstant.userID, which didLog later passes to JIECHU. If the
		// getter throws, the trace is printed and userID keeps its earlier value.
		try {
			QLConstant.userID = setmanager.getUserTbMemberInfoId();	
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		MyLog.getInstance();
		MyLog.WriteLog("[YashuaSettingActivity]_onCreate_in");
		initView();
	}

	private void initView() {
		
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.unbind_it).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.change_toothbrush_head1));
			findViewById(R.id.bind_again).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.change_toothbrush_head1));
			((ImageView)findViewById(R.id.net_change_pic)).setImageResource(R.drawable.net_change_male);
		}
		else
		{
			findViewById(R.id.unbind_it).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.one_lite_change_toothbrush_head));
			findViewById(R.id.bind_again).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.one_lite_change_toothbrush_head));
		
			((ImageView)findViewById(R.id.net_change_pic)).setImageResource(R.drawable.net_change_famale);
		}
		
		findViewById(R.id.unbind_it).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		findViewById(R.id.bind_again).setOnClickListener(this);
		
		((TextView)findViewById(R.id.advices_ya)).setText(getResources().getString(R.string.bind_tips_part_one)+'\n'+getResources().getString(R.string.bind_tips_part_two));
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
			// The button is disabled before the request so repeated taps cannot send another
			// unbind. Every failure path below re-enables it.
			findViewById(R.id.unbind_it).setClickable(false);
			ConnectivityManager connManager1 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = connManager1
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// getNetworkInfo can return null. Without a connected Wi-Fi network, no request is
			// sent and the button is enabled again without any message.
			if (mWifi != null && mWifi.isConnected()) {
				rebind=false;
				unBindBruth(); 
			} else {
				findViewById(R.id.unbind_it).setClickable(true);
			}
			break;
		case  R.id.bind_again:
			findViewById(R.id.bind_again).setClickable(false);
			ConnectivityManager connManager2 = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi2 = connManager2
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifi2 != null && mWifi2.isConnected()){
				rebind=true;
				unBindBruth();
			} else {
				findViewById(R.id.bind_again).setClickable(true);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Unbind my brush
	 */
	private void unBindBruth() {
		// A null pswcode is replaced by an empty string before it is sent, and the replacement
		// stays in QLConstant for later calls.
		if (QLConstant.pswcode == null) {
			QLConstant.pswcode = "";
		}
		mCenter.unbindDevice(setmanager.getUid(),
				setmanager.getToken(), setmanager.getDID(),
				QLConstant.pswcode);
	}

	@Override
	protected void didUnbindDevice(int rs, String error, String did) {
		try {
			// This toast is shown for every result, before rs is checked. A failure to build it is
			// only printed.
			QLToastUtils.showToast(this,getResources().getString(R.string.unbind_device));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only rs equal to 0 proceeds to the second step. Any other code re-enables both buttons
		// and shows the failure toast.
		if(rs==0){
			didLog();
		}else {
			findViewById(R.id.unbind_it).setClickable(true);
			findViewById(R.id.bind_again).setClickable(true);
			ToastUtils.showShort(
					InBindActivity.this,
					getResources().getString(R.string.fail_to_unbind));
		}

	}

	private void didLog() {
			LoginController.JIECHU(
					InBindActivity.this,
					QLConstant.userID,
					setmanager.getDID(),
					new Listener<Integer, List<String>>() {
						@Override
						public void onCallBack(Integer rs,
								List<String> dids) {
							// A positive rs counts as success: DummyAdapter.mHandler gets message
							// 1, the stored DID is cleared, and this activity finishes after
							// starting the next screen. Zero or a negative value counts as
							// failure.
							if (rs > 0) {
								DummyAdapter.mHandler
										.sendEmptyMessage(1);
								setmanager.setDID("");
								if (rebind) {
									Intent returnToMian = new Intent(
											InBindActivity.this, SetBindWifiActivity.class);
									startActivity(returnToMian);
									InBindActivity.this.finish();
								} else {
									Intent returnToMian = new Intent(
											InBindActivity.this, MainActivity.class);
									startActivity(returnToMian);
									InBindActivity.this.finish();
								}
							}else{
								findViewById(R.id.unbind_it).setClickable(true);
								findViewById(R.id.bind_again).setClickable(true);
								ToastUtils.showShort(
										InBindActivity.this,
										getResources().getString(R.string.fail_to_unbind));
							}
						}
					});
	}

}
