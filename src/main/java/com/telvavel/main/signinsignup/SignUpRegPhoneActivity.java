/*
 * Completes phone-number sign-up: the user types the SMS code and a password, and the activity
 * registers the account with GizWifiSDK, registers it on the app's own platform through
 * LoginController, logs in to both, then opens SignUpChooseSexActivity. Each step starts the next
 * from a callback: the button calls registerGizAccount, didRegisterUser calls
 * registerUserAccountOnYun, its reply calls userLogin, didUserLogin calls userLoginYun, and that
 * reply calls toNextPage. The phone number arrives as the "name" extra and feeds every step. A
 * 60-second MyCount timer writes the countdown into the yzm label, and a resend request is only
 * sent once that label shows the SMS_again text.
 */
package com.telvavel.main.signinsignup;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.useful.NetworkUtils;
import com.telvavel.main.useful.StringUtils;
import com.telvavel.main.utils.LoadingDialog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import org.belletia.QLConstant;

/**
 * 类描述：注册页面 输入验证码
 * 手机号注册 输入验证码和密码
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class SignUpRegPhoneActivity extends BaseActivity implements View.OnClickListener {
	private Button reg;
	private EditText etPsw;
	private EditText etName, etCode;
	private String name;
	private SharepreferencesUtils utils;
	private static String TAG = "TELVAVEL";
	Dialog dialog;
	private TextView yzm;
	/**
	 * Drives the yzm countdown label; a fresh instance replaces it after each successful resend,
	 * so the 60-second lock starts over.
	 */
	private MyCount mc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(TAG, "loginactivity oncreate");
		// The translucent status bar flag is only added on KitKat or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_reg);
		// The phone number from the previous screen; it serves as the SMS target, the account
		// name, the stored phone and user name, and the extra passed forward.
		name = getIntent().getStringExtra("name");
		utils = new SharepreferencesUtils(this);
		initView();
		// 添加错误信息
		String[] aList = {

				getResources().getString(R.string.error_link_timeout), getResources().getString(R.string.error_link_refused),
				getResources().getString(R.string.error_link_error),

				getResources().getString(R.string.error_link_closed), getResources().getString(R.string.error_link_fail),
				getResources().getString(R.string.error_frequent_SMS),

		};
		// The messages are copied in the same order as GizWifiErrorCodeList, so index i of one
		// array describes index i of the other; both hold six entries.
		for (int i = 0; i < aList.length; i++) {
			ErrorMeaningList[i] = aList[i];
		}
		// 60000 ms in 1000 ms steps gives roughly sixty label updates before resending is allowed;
		// the timer starts as soon as the screen is created.
		mc = new MyCount(60000, 1000);
		mc.start();
	}

	// 初始化
	private void initView() {
		yzm = (TextView) findViewById(R.id.yzm);
		yzm.setOnClickListener(this);
		etName = (EditText) findViewById(R.id.etName);
		etCode = (EditText) findViewById(R.id.code);
		etPsw = (EditText) findViewById(R.id.etInputPsw);
		reg = (Button) findViewById(R.id.button_get_verification_code);
		reg.setOnClickListener(this);
		dialog = LoadingDialog.getDialog(this);
		dialog.setCanceledOnTouchOutside(false);
		etName.setText(name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yzm:
			// While counting down, the label reads "(Ns)", so clicks do nothing until onFinish
			// writes the exact SMS_again text this compares against.
			if (yzm.getText().toString().equals(getResources().getString(R.string.SMS_again))) {
				// The listener is set on the shared SDK instance before each request, so the
				// callbacks reach mvListener.
				GizWifiSDK.sharedInstance().setListener(mvListener);
				GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_SECRET", name);
				if (dialog != null) {
					dialog.show();
				}
			}

			break;
		case R.id.button_get_verification_code:
			// The checks run in order: network, then a non-empty code, then a non-empty password,
			// then its length; the first failure shows a toast and stops.
			if (!NetworkUtils.isNetworkConnected(this)) {
				ToastUtils.showShortToast(this, getResources().getString(R.string.link_not_connect));
				return;
			}

			String psw = etPsw.getText().toString().trim();
			String code = etCode.getText().toString().trim();
			if (StringUtils.isEmpty(code)) {
				Toast.makeText(this, getResources().getString(R.string.enter_verification_code), Toast.LENGTH_SHORT).show();
				return;
			}
			if (StringUtils.isEmpty(psw)) {
				Toast.makeText(this, getResources().getString(R.string.enter_password), Toast.LENGTH_SHORT).show();
				return;
			}
			// The length is taken after trimming, so "12345 " becomes "12345", which has 5
			// characters and is rejected.
			if (psw.length() < 6) {
				Toast.makeText(this, getResources().getString(R.string.password_length_less_than_6), Toast.LENGTH_SHORT).show();
				return;
			}

			registerGizAccount();
			break;
		}

	}

	private GizWifiErrorCode[] GizWifiErrorCodeList = { GizWifiErrorCode.GIZ_SDK_CONNECTION_TIMEOUT, GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR,

			GizWifiErrorCode.GIZ_SDK_CONNECTION_CLOSED, GizWifiErrorCode.GIZ_SDK_INTERNET_NOT_REACHABLE, GizWifiErrorCode.GIZ_OPENAPI_SEND_SMS_FAILED, };
	private String[] ErrorMeaningList = new String[6];

	GizWifiSDKListener mvListener = new GizWifiSDKListener() {
		// 获得验证码 回调
		@Override
		public void didRequestSendPhoneSMSCode(com.gizwits.gizwifisdk.enumration.GizWifiErrorCode result, String token) {
			Log.v("register", "[ChooseSex] didRequestSendPhoneSMSCode result :" + result);
			if (result != GizWifiErrorCode.GIZ_SDK_SUCCESS) {

				// Each code appears once in the list, so at most one entry matches; zero matches
				// falls through to the generic refusal message.
				int errorMatch = 0;
				for (int i = 0; i < GizWifiErrorCodeList.length; i++) {
					if (result == GizWifiErrorCodeList[i]) {
						errorMatch++;
						dialog.dismiss();
						ToastUtils.showShortToast(SignUpRegPhoneActivity.this, ErrorMeaningList[i]);
						SignUpRegPhoneActivity.this.onBackPressed();
					}
				}
				if (errorMatch == 0) {
					dialog.dismiss();
					ToastUtils.showShortToast(SignUpRegPhoneActivity.this, getResources().getString(R.string.request_refused_try_again));
					SignUpRegPhoneActivity.this.onBackPressed();
				}
			} else {
				dialog.dismiss();
				mc = new MyCount(60000, 1000);
				mc.start();
			}
		};

		/**
		 * 注册账号成功后 会有uid、token 由此开始进入登陆环节
		 */
		@Override
		public void didRegisterUser(GizWifiErrorCode result, String uid, String token) {
			Log.v("register", "[ChooseSex] didRegisterUser result :" + result);
			// The uid is saved before the result is checked; registerUserAccountOnYun reads it
			// back from preferences as the id it sends to the platform.
			utils.getInten(SignUpRegPhoneActivity.this).setUid(uid);

			if (result == com.gizwits.gizwifisdk.enumration.GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				registerUserAccountOnYun();
			} else {
				dialog.dismiss();
				ToastUtils.showShortToast(SignUpRegPhoneActivity.this, R.string.wrong_verification_code_or_phone_number_has_registered);
				SignUpRegPhoneActivity.this.onBackPressed();
			}
		};

		/**
		 * 注册成功后自动登陆 回调
		 */
		@Override
		public void didUserLogin(GizWifiErrorCode result, String uid, String token) {

			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {

				// Password, uid and token are saved only on a successful SDK login, and only then
				// is the platform login started.
				setmanager.setPassword(etPsw.getText().toString().trim());
				setmanager.setUid(uid);
				setmanager.setToken(token);
				utils.setUid(uid);
				userLoginYun();
			} else {
				// A failed SDK login opens LoginActivity without finishing this screen.
				Intent intent = new Intent(SignUpRegPhoneActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		};

	};

	/**
	 * 注册 输入密码 点击回调
	 */
	private void registerGizAccount() {
		String psw = etPsw.getText().toString().trim();

		String code = etCode.getText().toString().trim();
		if (dialog != null) {
			dialog.show();
		}

		Log.v("register", "code : " + code);
		GizWifiSDK.sharedInstance().setListener(mvListener);
		// The outcome arrives in didRegisterUser, which either continues to the platform
		// registration or returns to the previous screen.
		GizWifiSDK.sharedInstance().registerUser(name, psw, code, GizUserAccountType.GizUserPhone);
	}

	@Override
	public void onBackPressed() {
		// Every back path, including the error callbacks, opens RegisterNewUserActivity and
		// finishes this activity.
		Intent intent = new Intent(this, RegisterNewUserActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * 用户登陆平台接口
	 */
	protected void userLoginYun() {
		try {
			// The reply status is not checked: toNextPage runs on any callback. If getVersionName
			// throws, menid is not called and only the stack trace is printed.
			LoginController.menid(this, getVersionName(), getIP(), setmanager.getUid(), name,
					"phone:" + android.os.Build.MODEL + "android version:" + android.os.Build.VERSION.RELEASE, new Listener<Integer, List<String>>() {
						@Override
						public void onCallBack(Integer status, List<String> reply) {
							toNextPage();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转到选择性别页面
	 */
	protected void toNextPage() {
		Intent intent = new Intent(this, SignUpChooseSexActivity.class);
		intent.putExtra("name", name);
		startActivity(intent);
	}

	/**
	 * 获得手机ip
	 * 
	 * @return
	 */
	private String getIP() {
		// Stays empty when there is no connected network, when the network is neither mobile nor
		// Wi-Fi, or when the mobile scan finds no address or throws.
		String ro = "";
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G网络
				try {
					// Returns the first non-loopback IPv4 address, in the order the interfaces and
					// their addresses are enumerated.
					for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress()) {
								if (inetAddress instanceof Inet4Address) {
									return inetAddress.getHostAddress();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());// 得到IPV4地址
				return ipAddress;
			}
		}
		return ro;
	}

	public static String intIP2StringIP(int ip) {
		// The low byte comes first. For example, 0x0100A8C0 gives 192.168.0.1. The final & 0xFF
		// masks off the sign bits that >> copies in for negative values.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	/**
	 * 获取当前版本名
	 * 
	 * @return
	 * @throws Exception
	 */
	private String getVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}

	/**
	 * 平台注册账号
	 */
	protected void registerUserAccountOnYun() {
		try {
			// A status above zero means success, and the first reply entry is then taken as the
			// member id.
			LoginController.Register(this, getVersionName(), getIP(), SharepreferencesUtils.getInten(this).getUid(), name, "0",
					new Listener<Integer, List<String>>() {
						@Override
						public void onCallBack(Integer status, List<String> reply) {
							// 注册成功 再登录机智云账号
							if (status > 0) {
								// The id is stored in both QLConstant.userID and setmanager before
								// the SDK login, whose result arrives in didUserLogin.
								QLConstant.userID = reply.get(0);
								setmanager.setUserTbMemberInfoId(reply.get(0));
								GizWifiSDK.sharedInstance().setListener(mvListener);
								GizWifiSDK.sharedInstance().userLogin(name, etPsw.getText().toString().trim());

								setmanager.setPhoneNumber(name);
								setmanager.setUserName(name);
							} else {
								// On failure the dialog closes and the user stays on this screen
								// to try again.
								dialog.dismiss();
								Toast.makeText(SignUpRegPhoneActivity.this, getResources().getString(R.string.link_failed_or_serve_offline), Toast.LENGTH_SHORT)
										.show();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 计时get验证码。
	class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// This text must exactly match the string onClick compares against, or resend stays
			// disabled.
			yzm.setText(getResources().getString(R.string.SMS_again));

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 42500 ms remaining shows "(42s)".
			yzm.setText("(" + millisUntilFinished / 1000 + "s)");
		}
	}
}
