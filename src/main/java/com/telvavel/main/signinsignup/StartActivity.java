/*
 * Start screen that restores the stored user record and language, then sends the user to the
 * welcome, login or main screen. onCreate loads every row of the "userinfo" SQLite table into list
 * and applies the saved locale. initHandler then posts a message delayed by 500 ms, and the row's
 * "first" value picks the route. An auto-login runs GizWifiSDK.userLogin, whose listener hands the
 * result to handlerll. On success, setLog reports the session through LoginController.menid, and a
 * positive status leads to doLauncherAction. All these steps read row 0 of list, so the table must
 * hold at least one row.
 */
package com.telvavel.main.signinsignup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.WelcomeActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.SqliteUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.yuntongxun.ecsdk.ECInitParams;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

@SuppressLint("HandlerLeak")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class StartActivity extends BaseActivity {

	/**
	 * The ordinals (LOGIN_SUCCESS 0, LOGIN_FAIL 1, LOGIN_TIMEOUT 2) are the Message.what codes
	 * exchanged between mListener and handlerll.
	 */
	private static enum handler_key{
		LOGIN_SUCCESS , LOGIN_FAIL , LOGIN_TIMEOUT ,
	}

	ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;// 默认方式登录
	private ImageView imageview;
	private Handler handler;
	private SqliteUtils utils;
	private SharepreferencesUtils sputils;
	private String tbname = "userinfo";
	private String TAG="TELVAVEL";
	private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	/**
	 * Receives the result of the userLogin call made in initHandler. On success it stores uid and
	 * token in setmanager and the uid in sputils before posting LOGIN_SUCCESS. Otherwise it posts
	 * LOGIN_FAIL. Either way the follow-up work runs in handlerll rather than in this callback.
	 */
	GizWifiSDKListener mListener = new GizWifiSDKListener() {
        @Override
        public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
        	MyLog.getInstance();
			MyLog.WriteLog("[StartActivity]  "+"mListener GizWifiSDK result:"+result );
			MyLog.getInstance();
        	MyLog.WriteLog("[StartActivity]  "+"mListener GizWifiSDK token:"+token );
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				MyLog.getInstance();
				MyLog.WriteLog("[StartActivity]  "+"mListener GizWifiSDK login success" );
				setmanager.setUid(uid);
				setmanager.setToken(token);
				sputils.setUid(uid);
				handlerll.sendEmptyMessage(handler_key.LOGIN_SUCCESS.ordinal());
            } else  {
				MyLog.getInstance();
				MyLog.WriteLog("[StartActivity]  "+"mListener GizWifiSDK login fail" );
				Message msg=new Message();
				msg.what=handler_key.LOGIN_FAIL.ordinal();
				handlerll.sendMessage(msg);
            }
        }
    };
	/**
	 * Created during activity construction, so its messages are handled on the thread that built
	 * the activity.
	 */
	Handler handlerll=new Handler(){

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			MyLog.getInstance();
			MyLog.WriteLog("[StartActivity]  handlerll handleMessage ");
			// Turns the what code back into the enum, so 1 becomes LOGIN_FAIL; a what outside 0 to
			// 2 would throw ArrayIndexOutOfBoundsException.
			handler_key key = handler_key.values()[msg.what];
			switch (key) {
			case LOGIN_SUCCESS:
				MyLog.getInstance();
				MyLog.WriteLog("[StartActivity]  handlerll handleMessage LOGIN_SUCCESS");
				handler.removeMessages(handler_key.LOGIN_TIMEOUT.ordinal());
				// setLog needs the uid stored by mListener, so it runs only after a successful SDK
				// login.
				setLog();
				break;
			case LOGIN_FAIL:
				MyLog.getInstance();
				MyLog.WriteLog("[StartActivity]  handlerll handleMessage LOGIN_FAIL");
				handler.removeMessages(handler_key.LOGIN_TIMEOUT.ordinal());
				Intent intent = new Intent(StartActivity.this,
						LoginActivity.class);
				StartActivity.this.startActivity(intent);
				StartActivity.this.finish();
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists from API 19 (KITKAT), which is why the check uses that
		// level.
		if (Build.VERSION.SDK_INT >= 19) {
			// 将activity的界面拓展到状态栏，我们可以给状态栏使用一些主题颜色
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_start);
		MyLog.getInstance();
		MyLog.createFile(this);
		// 初始化数据
		utils = new SqliteUtils(this);
		// Each row is a column-name-to-value map; only index 0 is read later.
		list = utils.queryAll(tbname);
		sputils = new SharepreferencesUtils(this);
		for (int i = 0; i < list.size(); i++) {
			Log.v("listutil", "Dex : " + i + " ; Map key =" + list.get(i).toString());
		}

		// 本地语言设置
		Resources resources = this.getResources();// 获得res资源对象
		DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。
		Configuration config = resources.getConfiguration();// 获得设置对象
		MyLog.getInstance();
		MyLog.WriteLog("[StartActivity]  "+"onCreat Sharepreferences language :" + sputils.getLanguage());
		// Language codes are "0" for not yet chosen, "1" for Simplified Chinese and "2" for
		// English. On the first run the code only stores a choice: a default locale such as
		// "zh_CN" contains "zh" and stores "1". config.locale is left alone, so that launch keeps
		// the system language.
		if (sputils.getLanguage().equals("0")) {// 首次使用跟随系统语言
			if (Locale.getDefault().toString().contains("zh")) {
				sputils.setLanguage("1");
			} else {
				sputils.setLanguage("2");
			}
		} else if (sputils.getLanguage().equals("1"))
			config.locale = Locale.CHINA; // 简体中文
		else
			config.locale = Locale.ENGLISH; // 英文
		resources.updateConfiguration(config, dm);

		// When the launch only brought an existing task to the front, this instance finishes at
		// once and never schedules any routing.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			initHandler();
			Log.d("usernum", "phone = " + setmanager.getUserName().toString());

		}
	}

	private void initHandler() {

		// This handler routes on msg.arg1, which carries the record's "first" value, not on
		// msg.what.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				MyLog.getInstance();
				MyLog.WriteLog("[StartActivity]  "+"initHandler handleMessage msg.arg1 :" + msg.arg1);
				switch (msg.arg1) {
				// login first
				case -1:
					MyLog.getInstance();
					MyLog.WriteLog("[StartActivity]  "+"initHandler handleMessage msg.arg1 == -1:");
					// update sqlite
					ContentValues values = new ContentValues();
					values.put("first", "1");
					// Writes "1" into row id 1, so the next launch takes the case 1 path instead
					// of showing the welcome screen again.
					utils.update(tbname, values, "id=?", new String[]{"1"});

					// goto the welcomtoactivity

					Intent intent = new Intent(StartActivity.this,
							WelcomeActivity.class);
					StartActivity.this.startActivity(intent);
					StartActivity.this.finish();
					StartActivity.this.overridePendingTransition(
							R.anim.in_to_left, R.anim.out_to_left);

					break;
				// login second
				case 1:
					MyLog.getInstance();
					MyLog.WriteLog("[StartActivity]  "+"initHandler handleMessage msg.arg1 == 1:");
					// Auto-login happens only when the stored "auto" value reads exactly "true";
					// any other text sends the user to the manual login screen.
					if (list.get(0).get("auto").toString().equals("true")) {
						MyLog.getInstance();
						MyLog.WriteLog("[StartActivity]  "+"initHandler handleMessage msg.arg1 == 1: autologin");
						GizWifiSDK.sharedInstance().setListener(mListener);
						// The password is trimmed before sending, but the username is not.
						GizWifiSDK.sharedInstance().userLogin(list.get(0).get("username").toString(), list.get(0).get("password").toString().trim());
						setmanager.setPhoneNumber(list.get(0).get("username").toString());

					} else {
						MyLog.getInstance();
						MyLog.WriteLog("[StartActivity]  "+"initHandler handleMessage msg.arg1 == 1: login artificial");
						Intent intent1 = new Intent(StartActivity.this,
								LoginActivity.class);
						StartActivity.this.startActivity(intent1);
						StartActivity.this.finish();
					}
					break;

				default:
					MyLog.getInstance();
					MyLog.WriteLog("[StartActivity]  "+"initHandler handleMessage msg.arg1 == default: login artificial");

					// jump to the loginActivity
					Intent intent2 = new Intent(StartActivity.this,
							LoginActivity.class);
					StartActivity.this.startActivity(intent2);
					StartActivity.this.finish();
					break;
				}
				super.handleMessage(msg);
			}
		};

		Message msg = Message.obtain();
		// A "first" value that is not numeric throws NumberFormatException here. The 500 ms delay
		// keeps the start layout visible before navigation.
		msg.arg1 = Integer.parseInt(list.get(0).get("first").toString());
		MyLog.getInstance();
		MyLog.WriteLog("[StartActivity] "+"APP  send:" + msg.arg1);
		handler.sendMessageDelayed(msg, 500);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the resume to JPush; it is paired with JPushInterface.onPause below.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Drops the pending delayed routing message, so it cannot start another activity after
			// this one is destroyed.
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/*
	 * 获取当前手机连接的IP地址
	 */
	private String getIP() {
		Log.v("ipconfig", "in getIP");
		Context context = StartActivity.this;
		ConnectivityManager connectManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetwork = connectManager.getActiveNetworkInfo();
		// Returns "" when there is no connected network, when the network is neither mobile nor
		// Wi-Fi, or when the mobile search finds nothing or throws.
		if ((mNetwork != null) && (mNetwork.isConnected())) {
			Log.v("ipconfig", "not wifi");

			if (mNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
				try {
					for (Enumeration<NetworkInterface> en = NetworkInterface
							.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf
								.getInetAddresses(); enumIpAddr
								.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							// On mobile data it returns the first IPv4 address that is not
							// loopback, in interface enumeration order.
							if (!inetAddress.isLoopbackAddress()
									&& inetAddress instanceof Inet4Address) {
								return inetAddress.getHostAddress();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (mNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
				// 获取wifi服务
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				// WifiManager reports the address packed into an int, which intIP2StringIP
				// formats.
				int ipAddress = wifiInfo.getIpAddress();
				String ip = intIP2StringIP(ipAddress);
				return ip;
			}
		}

		return "";
	}

	/**
	 * 将得到的int类型的IP转换为String类型
	 */
	public static String intIP2StringIP(int ip) {
		Log.v("ipconfig", "in geintIP2StringIPt");
		// Reads the lowest byte first. For example, 0x0101A8C0 gives 192.168.1.1. The & 0xFF on
		// the last shift removes the sign bits of a negative int.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	private String getVersionName() throws Exception {
		// 获取packagemanager的实例

		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息

		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		// Flags 0 ask only for basic package info. A missing package throws, and the exception
		// goes to the caller, setLog.
		String version = packInfo.versionName;
		Log.v("version",
				"手机型号: " + android.os.Build.MODEL + ","
						+ "\nSDK版本:" + android.os.Build.VERSION.SDK_INT + ","
						+ "\n系统版本:" + android.os.Build.VERSION.RELEASE);
		return version;
	}

	public void setLog(){
		try {
			MyLog.getInstance();
			MyLog.WriteLog("[StartActivity] YunData before get" );
				// If getVersionName throws, menid is never called; the catch below only prints the
				// trace, and the activity stays on the start screen.
				LoginController.menid(this, this.getVersionName(), this.getIP(), setmanager.getUid(), list.get(0).get("username").toString(),
						"phone:" + android.os.Build.MODEL + "android version:" + android.os.Build.VERSION.RELEASE, new Listener<Integer, List<String>>() {
					@Override
					public void onCallBack(Integer status, List<String> reply) {
						MyLog.getInstance();
						MyLog.WriteLog("[StartActivity] YunData CallBack");
						// A status above 0 counts as success. JPush then gets the member info id
						// as alias with an empty tag set, and LoginActivity.Islog is set before
						// the main screen opens. Any other status goes back to manual login.
						if (status > 0) {
							// 设置别名和tag
							Set<String> tags = new HashSet<String>();
							JPushInterface.setAliasAndTags(StartActivity.this, setmanager.getUserTbMemberInfoId(), tags, new TagAliasCallback() {
								@Override
								public void gotResult(int arg0, String arg1, Set<String> arg2) {

								}
							});
							LoginActivity.Islog = true;
							doLauncherAction();
						} else {
							Intent intent = new Intent(StartActivity.this,
                                    LoginActivity.class);
							StartActivity.this.startActivity(intent);
							StartActivity.this.finish();
						}
					}
				});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void doLauncherAction() {
		try {
			MyLog.getInstance();
			MyLog.WriteLog("[StartActivity] "+"To MainActivity Step");
			Intent intent = null;

			// A stored low-end value of 2 opens ProMainActivity; every other value opens
			// MainActivity.
			if(SharepreferencesUtils.getInten(this).getLowEnd()== 2)  {
				intent = new Intent(this, ProMainActivity.class);
			}else{
				intent = new Intent(this, MainActivity.class);
			}
			// Both main screens receive the "logind" extra with value "d".
			intent.putExtra("logind", "d");
			startActivity(intent);
			finish();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
