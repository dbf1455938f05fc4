/*
 * Signs a user in by phone and password in two stages. First the Gizwits SDK login returns a uid
 * and token, which are saved in the settings. Then setLog reports the session to the app server.
 * Only after the server accepts it are the auto-login row written, the push alias set and the main
 * screen opened. The loading dialog stays up across both stages and is dismissed on each failure
 * branch or when the server replies.
 */
package com.telvavel.main.signinsignup;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.useful.NetworkUtils;
import com.telvavel.main.useful.StringUtils;
import com.telvavel.main.utils.LoadingDialog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.SqliteUtils;
import com.telvavel.utils.ToastUtils;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 登录：手机号 + 密码
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	/** 本次进程是否已登录（启动页自动登录或本页登录成功后为 true，退出登录时为 false） */
	public static boolean Islog = false;

	private EditText etName, etPsw;
	private Dialog dialog;
	private SqliteUtils utils;
	private String tbname = "userinfo";
	/**
	 * Parallel to ErrorMeaningList: the error at index i maps to the message at index i, so both
	 * arrays need the same order and length, five.
	 */
	private GizWifiErrorCode[] GizWifiErrorCodeList = new GizWifiErrorCode[] { GizWifiErrorCode.GIZ_SDK_CONNECTION_TIMEOUT,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED, GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_CLOSED, GizWifiErrorCode.GIZ_SDK_INTERNET_NOT_REACHABLE };
	private int[] ErrorMeaningList = new int[] { R.string.error_link_timeout, R.string.error_link_refused,
			R.string.error_link_error, R.string.error_link_closed, R.string.error_link_fail };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		utils = new SqliteUtils(this);
		etName = (EditText) findViewById(R.id.etName);
		etPsw = (EditText) findViewById(R.id.etPsw);
		// 上次登录的手机号
		etName.setText(utils.queryAll(tbname).get(0).get("username").toString());
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.im_reg).setOnClickListener(this);
		findViewById(R.id.tx_find).setOnClickListener(this);
		dialog = LoadingDialog.getDialog(this);
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			String phone = etName.getText().toString().trim();
			String psw = etPsw.getText().toString().trim();
			// Checks run in order: network, then phone, then password; only the first one that
			// fails shows a toast.
			if (!NetworkUtils.isNetworkConnected(this)) {
				ToastUtils.showShortToast(this, getResources().getString(R.string.link_not_connect));
			} else if (StringUtils.isEmpty(phone)) {
				ToastUtils.showShortToast(this, getResources().getString(R.string.login_prompt_mobile_hint));
			} else if (StringUtils.isEmpty(psw)) {
				ToastUtils.showShortToast(this, getResources().getString(R.string.enter_password));
			} else {
				dialog.show();
				// The phone is saved before the SDK answers, so it stays stored even if the login
				// then fails.
				setmanager.setPhoneNumber(phone);
				// The listener must be set before userLogin, or didUserLogin would reach whatever
				// listener was set earlier.
				GizWifiSDK.sharedInstance().setListener(mListener);
				GizWifiSDK.sharedInstance().userLogin(phone, psw);
			}
			break;
		case R.id.im_reg:
			startActivity(new Intent(this, RegisterNewUserActivity.class));
			// The register and find-password screens replace this one; finish removes login from
			// the back stack.
			finish();
			break;
		case R.id.tx_find:
			startActivity(new Intent(this, RegPhoneActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	GizWifiSDKListener mListener = new GizWifiSDKListener() {
		@Override
		public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				setmanager.setUid(uid);
				setmanager.setToken(token);
				// Uid, token and password are saved here; the dialog stays open because setLog
				// still has to wait for the server.
				setmanager.setPassword(etPsw.getText().toString().trim());
				setLog();
				return;
			}
			dialog.dismiss();
			// Defaults to the wrong-account message, and a matching connection error replaces it:
			// GIZ_SDK_CONNECTION_REFUSED is index 1 and shows error_link_refused.
			int message = R.string.wrong_account_or_psw;
			for (int i = 0; i < GizWifiErrorCodeList.length; i++) {
				if (result == GizWifiErrorCodeList[i]) {
					message = ErrorMeaningList[i];
				}
			}
			ToastUtils.showShortToast(LoginActivity.this, getResources().getString(message));
		}
	};

	/**
	 * 向服务器登记本次登录并取回个人资料，成功后保存自动登录信息并进入主页
	 */
	private void setLog() {
		final String phone = etName.getText().toString().trim();
		try {
			// getPackageInfo can throw NameNotFoundException, which the catch below handles by
			// dismissing the dialog.
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			LoginController.menid(this, version, getIP(), setmanager.getUid(), phone,
					"phone:" + Build.MODEL + "android version:" + Build.VERSION.RELEASE, new Listener<Integer, List<String>>() {
						@Override
						public void onCallBack(Integer status, List<String> reply) {
							dialog.dismiss();
							// A status of zero or less counts as failure, and nothing is written
							// to the auto-login table in that case.
							if (status <= 0) {
								ToastUtils.showShortToast(LoginActivity.this, getResources().getString(R.string.link_failed_or_serve_offline));
								return;
							}
							ContentValues values = new ContentValues();
							values.put("auto", "true");
							values.put("username", phone);
							values.put("password", etPsw.getText().toString().trim());
							// Marks row id 1 for auto-login with the phone and password from this
							// attempt.
							utils.update(tbname, values, "id=?", new String[] { "1" });
							// 设置别名和tag
							JPushInterface.setAliasAndTags(LoginActivity.this, setmanager.getUserTbMemberInfoId(), new HashSet<String>(), new TagAliasCallback() {
								@Override
								public void gotResult(int arg0, String arg1, Set<String> arg2) {

								}
							});
							Islog = true;
							Intent intent = new Intent(LoginActivity.this,
									SharepreferencesUtils.getInten(LoginActivity.this).getLowEnd() == 2 ? ProMainActivity.class : MainActivity.class);
							// NEW_TASK together with CLEAR_TASK empties the task, so Back from the
							// main screen does not return to login.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							finish();
						}
					});
		} catch (Exception e) {
			dialog.dismiss();
			e.printStackTrace();
		}
	}

	/** 本机 IPv4 地址，Wi-Fi 时取 Wi-Fi 地址，无网络时为空串 */
	private String getIP() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			// Wi-Fi reports its address as an int, which intIP2StringIP turns into dotted text.
			return StartActivity.intIP2StringIP(((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getConnectionInfo().getIpAddress());
		}
		try {
			// On other networks: the first non-loopback IPv4 address found on any interface; an
			// exception falls through to the empty string.
			for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(intf.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
