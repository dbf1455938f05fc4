/*
 * Runs the last step of phone sign-up: the user picks a sex, then confirming registers the account
 * with the Gizwits SDK, registers it again with the app server through LoginController, logs in to
 * Gizwits, fetches the profile and opens MainActivity. Each step runs in a callback that starts
 * the next one. The two Handlers carry SDK results back, using enum ordinals as the message code.
 * Phone, password and code arrive as intent extras and sit in static fields that each later step
 * reads. The progress dialog and confirm button are shared state: shown and disabled on confirm,
 * then dismissed and re-enabled on most failure paths.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.ContentValues;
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
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.signinsignup.SignUpChooseSexActivity;
import com.telvavel.main.useful.NetworkUtils;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.SqliteUtils;
import com.telvavel.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.core.ContactsCache;
import com.yuntongxun.ecdemo.storage.ContactSqlManager;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;
import com.yuntongxun.ecdemo.ui.contact.ContactLogic;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import java.io.InvalidClassException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.belletia.QLConstant;

@SuppressLint({ "ShowToast", "HandlerLeak" })
@TargetApi(19)
public class RegActivity extends BaseActivity implements View.OnClickListener
{
	private static String TAG = "TELVAVEL";
	private ImageView male, famale;
	private Button imsure;
	// Static, so all instances share them; onCreate overwrites them from the intent, and the SDK
	// listeners, Userok and onBackPressed read them later.
	private static String name, psw, code;
	private SqliteUtils sqliteUtils;
	private SharepreferencesUtils utils;
	ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;
	// Created once in initView; shown on confirm and dismissed on most failure paths and by
	// doLauncherAction before leaving.
	ProgressDialog dialog;

	private String tbname = "userinfo";
	int secondleft = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19)
		{
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		}
		Log.v(TAG, "[][RegImageActivity] onCreate ");
		setContentView(R.layout.activity_choose_sex);
		// Read once here; doLauncherAction later reads phone and psw from the intent again rather
		// than from these fields.
		name = getIntent().getStringExtra("phone");
		psw = getIntent().getStringExtra("psw");
		code = getIntent().getStringExtra("code");
		utils = new SharepreferencesUtils(this);
		initView();

	}

	private void initView()
	{
		Log.v(TAG, "[RegImageActivity] initView ");
		male = (ImageView) findViewById(R.id.male);
		famale = (ImageView) findViewById(R.id.famale);
		male.setOnClickListener(this);
		famale.setOnClickListener(this);
		imsure = (Button) findViewById(R.id.insure);
		imsure.setOnClickListener(this);
		dialog = new ProgressDialog(this, 3);
		dialog.setMessage(this.getResources().getString(R.string.loading));

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Sex picks only swap the two images and store the choice; they make no network call.
		case R.id.male:
			famaleToMale();
			break;
		case R.id.famale:
			maleToFamale();
			break;
		case R.id.insure:

			dialog.show();
			if (!NetworkUtils.isNetworkConnected(this))
			{
				dialog.dismiss();
				ToastUtils.showShortToast(this, this.getResources().getString(R.string.link_not_connect));
				break;
			} else
			{
				String phone = name;
				String psw = RegActivity.psw;
				String code = RegActivity.code;
				MyLog.getInstance();
				MyLog.WriteLog("[RegActivity] phone : " + phone + " code" + code);
				/** Gizwits sdk register **/
				GizWifiSDK.sharedInstance().setListener(mListener);
				// Starts step one: the result arrives in mListener.didRegisterUser, which routes
				// it through handler. Setting the listener first makes the callback land there.
				GizWifiSDK.sharedInstance().registerUser(phone, psw, code,GizUserAccountType.GizUserPhone);
				// Blocks repeat taps while the chain runs; failure paths turn it back on.
				imsure.setClickable(false);
				MyLog.getInstance();
				MyLog.WriteLog("[RegActivity] register button pressed");
			}

		default:
			break;
		}
	}

	private void maleToFamale()
	{
		male.setBackground(getResources().getDrawable(R.drawable.male_no));
		famale.setBackground(getResources().getDrawable(R.drawable.famale_choose));
		// The sex is stored as the localized label text, and Userok sends that same text to the
		// server.
		setmanager.setSex(this.getResources().getString(R.string.settings_female));
	}

	private void famaleToMale()
	{
		male.setBackground(getResources().getDrawable(R.drawable.male_choose));
		famale.setBackground(getResources().getDrawable(R.drawable.famale_no));
		setmanager.setSex(this.getResources().getString(R.string.settings_male));

	}

	// Returns the device's IPv4 address as text. On mobile data it is the first non-loopback IPv4
	// address across all interfaces, and on Wi-Fi the address WifiManager reports. It is an empty
	// string when offline, on any other network type, or when listing interfaces throws.
	private String getIP()
	{
		String ip = "";
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conMan.getActiveNetworkInfo();
		if (info != null && info.isConnected())
		{
			if (info.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				// 3G
				try
				{
					for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
							.hasMoreElements();)
					{
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
						{
							InetAddress inetAddress = enumIpAddr.nextElement();
							// Loopback and IPv6 addresses are skipped, so the first match is the
							// first IPv4 address that is not loopback, in interface order.
							if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address))
							{
								return inetAddress.getHostAddress();
							}
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			} else if (info.getType() == ConnectivityManager.TYPE_WIFI)
			{
				// wifi
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				int ipAddress = wifiInfo.getIpAddress();
				// WifiInfo gives the address as an int with the first octet in the low byte, hence
				// the conversion below.
				ip = intIP2StringIP(ipAddress);
			}
		}
		return ip;
	}

	// Reads the int low byte first. Example: 0x0101A8C0 gives C0=192, A8=168, 01=1, 01=1, so
	// 192.168.1.1.
	public static String intIP2StringIP(int ip)
	{
		Log.v("ipconfig", "in geintIP2StringIPt");

		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	// Throws if the package lookup fails; both callers catch Exception and treat it as a failed
	// request.
	private String getVersionName() throws Exception
	{
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		String version = packInfo.versionName;
		return version;
	}

	/** 向服务器注册用户，成功后登录机智云 */
	private void Userok()
	{
		// Runs on handler after a Gizwits registration success, so the uid saved in
		// didRegisterUser is already in preferences when read below.
		Log.v(TAG, "[RegActivity] Userok ");
		Log.v(TAG, "[RegActivity] gegister yun Usersex :   " + setmanager.getSex());
		Log.v(TAG, "[RegActivity] gegister yun Usersex :   " + getIP());
		Log.v(TAG, "[RegActivity] gegister yun Usersex :   " + SharepreferencesUtils.getInten(this).getUid());
		Log.v(TAG, "[RegActivity] gegister yun Usersex :   " + name);
		try
		{
			// On a positive status the reply's first item becomes the global user ID and Gizwits
			// login starts; any other status ends the attempt with a toast and re-enables the
			// button.
			LoginController.Register(this, getVersionName(), getIP(), SharepreferencesUtils.getInten(this).getUid(),
					name, setmanager.getSex(), new Listener<Integer, List<String>>()
					{
						@Override
						public void onCallBack(Integer status, List<String> reply)
						{

							if (status > 0)
							{
								QLConstant.userID = reply.get(0);

								/** Gizwits sdk Login **/
								GizWifiSDK.sharedInstance().setListener(mLoginListener);
								GizWifiSDK.sharedInstance().userLogin(name, psw);
								setmanager.setPhoneNumber(name);
							} else
							{
								dialog.dismiss();
								imsure.setClickable(true);
								Toast.makeText(RegActivity.this,
										RegActivity.this.getResources().getString(R.string.link_failed_or_serve_offline), Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
		catch (Exception e)
		{
			// Reached when building the request throws, for example from getVersionName; the
			// dialog and button are reset so the user can retry.
			dialog.dismiss();
			imsure.setClickable(true);
			e.printStackTrace();
		}

	}

	/** 获取并保存用户信息，然后进入主界面 */
	public void setLog()
	{
		Log.v(TAG, "[][RegImageActivity] setLog ");
		try
		{
			// Sends a device description built from the model name and Android release, together
			// with the user's uid and phone.
			LoginController.menid(this, getVersionName(), getIP(), setmanager.getUid(), name, "phone:" + android.os.Build.MODEL + "android version:"
					+ android.os.Build.VERSION.RELEASE, new Listener<Integer, List<String>>()
			{

				@Override
				public void onCallBack(Integer status, List<String> reply)
				{
					// On success doLauncherAction runs whether or not the reply was long enough to
					// parse.
					if (status > 0)
					{
						// menid stores the profile itself; only an older, longer reply is read here
						if (reply.size() > 33)
						{
						// Fields are read by fixed position and need at least 34 items, which the
						// size check guarantees. Positions: 0 user ID, 1 nickname, 2 and 3 picture
						// URLs, 4 sex, 5 and 6 title and picture, 7 points. Item 26 goes out of
						// order to the lock setting, and 21 to 23 are parsed as integers.
						QLConstant.userID = reply.get(0);
						SharepreferencesUtils.getInten(RegActivity.this).setNickName(reply.get(1));
						SharepreferencesUtils.getInten(RegActivity.this).setHeadPictureUrl(reply.get(2));
						SharepreferencesUtils.getInten(RegActivity.this).setFullPictureUrl(reply.get(3));
						setmanager.setSex(reply.get(4));
						// An empty title clears both title and picture, so a stored picture is not
						// kept without its title.
						if (!reply.get(5).equals(""))
						{
							setmanager.setTitle(reply.get(5));
							setmanager.setPicture(reply.get(6));
						} else
						{
							setmanager.setTitle("");
							setmanager.setPicture("");
						}
						setmanager.setUserId(reply.get(0));
						QLConstant.zongjifen = reply.get(7);
						setmanager.setChunYuLock(reply.get(26));
						setmanager.setUserjf(reply.get(7));
						setmanager.setToothbrushLife(reply.get(9));
						setmanager.setBatteryPer(reply.get(10));
						setmanager.setSignInScore(reply.get(11));
						setmanager.setCode(reply.get(12));
						setmanager.setInsurance(reply.get(13));
						setmanager.setStatus(reply.get(14));
						setmanager.setCoverageAmount(reply.get(15));
						setmanager.setMaxamount(reply.get(16));
						setmanager.setResult(reply.get(17));
						setmanager.setDID(reply.get(18));
						setmanager.setList(reply.get(19));
						setmanager.setUnlockmode(reply.get(20));
						SharepreferencesUtils.getInten(RegActivity.this)
								.setMSone(Integer.valueOf(reply.get(21)));
						SharepreferencesUtils.getInten(RegActivity.this).setMSTwo(
								Integer.valueOf(reply.get(22)));
						SharepreferencesUtils.getInten(RegActivity.this)
								.setMSthree(Integer.valueOf(reply.get(23)));
						setmanager.setActivityPic(reply.get(24));
						setmanager.setActivityType(reply.get(25));
						setmanager.setUserBirthday(reply.get(27));
						// An empty item 28 leaves the stored update version unchanged; "1" stores
						// "1:1:1" and any other value stores "0:0:0:0".
						if (reply.get(28).length() > 0)
						{
							if (reply.get(28).equals("1"))
							{
								setmanager.setUpDateVersion("1:1:1");
							} else
							{
								setmanager.setUpDateVersion("0:0:0:0");
							}
						}
						Log.v("getsign", "setmanager updateveersion  :  "
								+ setmanager.getUpDateVersion());
						setmanager.setFriendMessage(reply.get(29));
						setmanager.setXZ(reply.get(30));
						setmanager.setXZXY(reply.get(31));
						setmanager.setHideLanguage(reply.get(32));
						SharepreferencesUtils.getInten(RegActivity.this).setLanguage(
								reply.get(33));
						}
						doLauncherAction();

					} else
					{
						// Failure dismisses the dialog but leaves the confirm button disabled.
						dialog.dismiss();
						Toast.makeText(RegActivity.this,
								RegActivity.this.getResources().getString(R.string.link_failed_or_serve_offline), Toast.LENGTH_SHORT).show();
					}
				}
			});

		}
		catch (Exception e)
		{
			dialog.dismiss();
			e.printStackTrace();
		}
	}

	/**
	 * 状态同步
	 */
	@Override
	protected void handleReceiver(Context context, Intent intent)
	{
		// Reacts only to the chat SDK connect broadcast, and either outcome continues to
		// MainActivity. Only a successful connection with error 200 first saves the account and
		// loads the contact cache; a broadcast without an error code reads -1 and fails that
		// check.
		Log.v("TELVAVEL", "[RegActivity] handleReceiver :");
		int error = intent.getIntExtra("error", -1);
		if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent.getAction()))
		{
			if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS && error == 200)
			{
				try
				{
					saveAccount();
				}
				catch (InvalidClassException e)
				{
					e.printStackTrace();
				}
				ContactsCache.getInstance().load();
				doLauncherAction();
				return;
			} else
			{
				doLauncherAction();
				return;
			}
		}
	}

	/**
	 * 保存登录账号
	 * 
	 * @throws InvalidClassException
	 */
	private void saveAccount()
			throws InvalidClassException
	{
		// Builds the chat client user from QLConstant.userID, which Userok's callback must already
		// have set, and saves it for automatic sign-in before importing contacts.
		Log.v("TELVAVEL", "[容联][RegActivity] saveAccount ");
		ClientUser user = new ClientUser(QLConstant.userID);
		user.setAppKey("YOUR_APP_KEY");
		user.setAppToken("YOUR_APP_TOKEN");
		// Concatenating with an empty string turns a null nickname into the text "null" rather
		// than passing null.
		user.setUserName(SharepreferencesUtils.getInten(this).getNickName() + "");
		user.setLoginAuthType(mLoginAuthType);
		CCPAppManager.setClientUser(user);
		ECPreferences.savePreference(ECPreferenceSettings.SETTINGS_REGIST_AUTO, user.toString(), true);

		ArrayList<ECContacts> objects = ContactLogic.initContacts();
		ContactSqlManager.insertContacts(ContactLogic.converContacts(objects));

	}

	/**
	 * 保存自动登录信息并进入主界面
	 */
	private void doLauncherAction()
	{
		// Reached from setLog after the profile request or from handleReceiver. It stores
		// auto-login details, closes the dialog and replaces this screen with MainActivity.
		Log.v("TELVAVEL", "[RegActivity] doLauncherAction :");

		try
		{
			sqliteUtils = new SqliteUtils(this);
			ContentValues values = new ContentValues();
			values.put("auto", "true");
			values.put("username", this.getIntent().getStringExtra("phone"));
			values.put("password", this.getIntent().getStringExtra("psw"));
			// The password is stored with the phone number, with auto set to true, in the row with
			// id 1.
			sqliteUtils.update(tbname, values, "id=?", new String[] { "1" });
			Intent intent = new Intent(RegActivity.this, MainActivity.class);
			if (dialog != null)
			{
				dialog.dismiss();
			}
			startActivity(intent);
			this.finish();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	// Ordinals double as Message.what for handler: PHONE is 0 after a Gizwits registration
	// success, PHONE_FALSE is 1 after a failure.
	private enum ui_statue
	{
		PHONE, PHONE_FALSE
	}

	// Ordinals double as Message.what for handler1: LOGIN_SUCCESS 0, LOGIN_FAIL 1, LOGIN_TIMEOUT
	// 2.
	private enum handler_key
	{
		LOGIN_SUCCESS, LOGIN_FAIL, LOGIN_TIMEOUT
	}

	// GizWifiSDKListener
	GizWifiSDKListener mListener = new GizWifiSDKListener()
	{
		@Override
		public void didRegisterUser(GizWifiErrorCode result, String uid, String token){
			Log.v("TELVAVEL", "[RegActivity] uid :"+uid);
			Log.v("TELVAVEL", "[RegActivity] GizWifiErrorCode :"+result);
			// The uid is saved before the result is checked, so a failed registration also
			// overwrites the stored uid.
			SharepreferencesUtils.getInten(RegActivity.this).setUid(uid);
			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				handler.sendEmptyMessage(ui_statue.PHONE.ordinal());
				MyLog.getInstance();
				MyLog.WriteLog("[RegActivity] register success");
			} else {
				dialog.dismiss();
				MyLog.getInstance();
				MyLog.WriteLog("[RegActivity] register fail");
				handler.sendEmptyMessage(ui_statue.PHONE_FALSE.ordinal());
			}
		}
	};

	GizWifiSDKListener mLoginListener = new GizWifiSDKListener() {
		@Override
		public void didUserLogin(com.gizwits.gizwifisdk.enumration.GizWifiErrorCode result, String uid, String token) {
			MyLog.getInstance();
			MyLog.WriteLog("[FofgetpswActivity]_get respond from changepassword result:" + result);
			Log.v(TAG, "[][RegImageActivity] mLoginListener ");
			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				// A success without uid or token returns here, leaving the dialog shown and the
				// button disabled.
				if (uid.equals("")||token.equals("")) {
					return;
				}
				else
				{
					// Credentials go to setmanager, and the uid also goes to the utils instance,
					// before login success is posted.
					setmanager.setUserName(name);
					setmanager.setPassword(psw);
					setmanager.setUid(uid);
					setmanager.setToken(token);
					utils.setUid(uid);
					handler1.sendEmptyMessage(handler_key.LOGIN_SUCCESS.ordinal());
				}
			}else {
				dialog.dismiss();
				imsure.setClickable(true);
				// The error code rides in msg.obj, but handler1 acts only on LOGIN_SUCCESS, so
				// this message changes nothing further.
				Message msg = new Message();
				msg.what = handler_key.LOGIN_FAIL.ordinal();
				msg.obj = result;
				handler1.sendMessage(msg);
			}
		}
	};

	Handler handler1 = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			Log.v(TAG, "[][RegImageActivity] handler1 ");
			// values()[msg.what] maps the ordinal back to the enum; a what outside 0 to 2 would
			// throw.
			handler_key key = handler_key.values()[msg.what];
			switch (key)
			{
			case LOGIN_SUCCESS:
				// Clears any pending message with what 2 from handler, then fetches the profile.
				handler.removeMessages(handler_key.LOGIN_TIMEOUT.ordinal());
				setLog();
				break;
			default:
				break;
			}

		};
	};

	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			Log.v(TAG, "[][RegImageActivity] handler ");
			ui_statue key = ui_statue.values()[msg.what];
			switch (key)
			{
			case PHONE:
				Userok();
				break;

			case PHONE_FALSE:
				dialog.dismiss();
				imsure.setClickable(true);
				// One toast covers both a wrong code and an already registered number, because the
				// SDK result is not examined further.
				ToastUtils.showShortToast(RegActivity.this, getResources().getString(R.string.wrong_verification_code_or_phone_number_has_registered));
				break;
			default:
				break;
			}

		};
	};

	@Override
	public void onBackPressed()
	{
		// Back returns to the sex-choice sign-up screen, passing the phone under the key "name",
		// and closes this one after dismissing the dialog.
		Intent intent = new Intent(this, SignUpChooseSexActivity.class);
		intent.putExtra("name", name);
		if (dialog != null)
		{
			dialog.dismiss();
		}
		this.startActivity(intent);
		this.finish();
	}
}
