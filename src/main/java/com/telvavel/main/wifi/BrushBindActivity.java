package com.telvavel.main.wifi;

import android.content.Intent;
import android.os.Bundle;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.MyApplication;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.Util;
import com.xtremeprog.xpgconnect.XPGWifiDevice;

import org.belletia.QLConstant;

/**
 * 把牙刷连上当前 WiFi（密码来自上一步的 "psw"），再绑定到当前用户
 */
public class BrushBindActivity extends BaseActivity {

	/** 成功/失败后打开的页面，Pro 版换成自己的 */
	protected Class<?> succeedActivity = BandSucceedActivity.class;
	protected Class<?> failActivity = BindFailActivity.class;
	private String psw = "";
	private String ssid;
	private XPGWifiDevice device;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_brush_bind);
		if (getIntent().hasExtra("psw")) {
			psw = getIntent().getExtras().getString("psw");
		}
		ssid = Util.getCurrentWifiSSID(this);
		BaseData.bindingLog += ";BrushBindActivity ssid:" + ssid;
		mCenter.setDeviceWifi(ssid, psw);
	}

	@Override
	protected void didSetDeviceWifi(int error, XPGWifiDevice device) {
		BaseData.bindingLog += ";didSetDeviceWifi:" + error;
		if (error == 0 && device != null && device.getDid().length() > 0) {
			this.device = device;
			mCenter.bindDevice(setmanager.getUid(), setmanager.getToken(), device.getDid(), device.getPasscode());
		} else {
			toFail(1);
		}
	}

	@Override
	protected void didBindDevice(int error, String errorMessage, String did) {
		BaseData.bindingLog += ";didBindDevice:" + error + " " + errorMessage;
		if (error != 0) {
			toFail(2);
			return;
		}
		setmanager.setDID(did);
		setmanager.setBindWiFi(ssid);
		QLConstant.pswcode = device.getPasscode();
		SharepreferencesUtils.getInten(this).setEverBind(true);
		MyApplication.getInstance().Device = device;
		Intent intent = new Intent(this, succeedActivity);
		intent.putExtra("Mac", device.getMacAddress());
		startActivity(intent);
		finish();
	}

	/** error_type 1：牙刷没连上 WiFi（多为密码不对），2：绑定失败 */
	private void toFail(int errorType) {
		Intent intent = new Intent(this, failActivity);
		intent.putExtra("error_type", errorType);
		intent.putExtra("psw", psw);
		startActivity(intent);
		finish();
	}
}
