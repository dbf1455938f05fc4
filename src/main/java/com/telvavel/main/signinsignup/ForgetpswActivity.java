/*
 * Resets a user's password with an SMS verification code, then logs the user straight in. onCreate
 * starts a 60-second countdown on the resend label, and once it ends, tapping the label asks the
 * Gizwits SDK for a new code. Submitting validates the phone, code and new password, then runs
 * three steps through SDK listeners swapped in turn: mListener takes the reset result and starts
 * login, mbListener takes the login result and calls setLog, and setLog reports device details
 * through LoginController before saving credentials and opening the main screen. The loading
 * dialog stays up across this chain, and the listeners' failure branches dismiss it.
 */
package com.telvavel.main.signinsignup;

import android.annotation.TargetApi;
import android.app.Dialog;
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
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BackBaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.useful.NetworkUtils;
import com.telvavel.main.useful.StringUtils;
import com.telvavel.main.util.MyLog;
import com.telvavel.main.utils.LoadingDialog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.SqliteUtils;
import com.telvavel.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecsdk.ECInitParams;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

/**
 * @TODO 忘记密码
 * 
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class ForgetpswActivity extends BackBaseActivity implements View.OnClickListener 
{
	// 手机号码 验证码 登陆按钮
	private TextView etName ;
	private EditText etCode, etPsw;
	private TextView yzm;
    private Button login;
	private MyCount myCount;
	private String name;
    private SqliteUtils utils ;
	private String tbname = "userinfo";
	private static String TAG = "TELVAVEL";
	private Dialog  dialog;
	/**
	 * Parallel arrays: the error code at index i is shown with the message at the same index of
	 * ErrorMeaningList, which onCreate fills; both hold six entries, so adding a code needs a
	 * matching string in the same position.
	 */
	private  GizWifiErrorCode[] GizWifiErrorCodeList = new GizWifiErrorCode[] {GizWifiErrorCode.GIZ_SDK_CONNECTION_TIMEOUT, GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED, GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR, GizWifiErrorCode.GIZ_SDK_CONNECTION_CLOSED,GizWifiErrorCode.GIZ_SDK_INTERNET_NOT_REACHABLE,GizWifiErrorCode.GIZ_OPENAPI_SEND_SMS_FAILED};
	private String[] ErrorMeaningList = new String[6];
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_forgetpsw);
		name = getIntent().getStringExtra("name");
		new SharepreferencesUtils(this);
		//把错误码与对应解释保存
		String []mList = new String[]{getResources().getString(R.string.error_link_timeout),getResources().getString(R.string.error_link_refused),getResources().getString(R.string.error_link_error),getResources().getString(R.string.error_link_closed),getResources().getString(R.string.error_link_fail),getResources().getString(R.string.error_frequent_SMS)};
		// Copies the six resource strings by index; a longer mList would overflow the fixed
		// six-slot array.
		for (int i = 0; i < mList.length; i ++ )
		{
			ErrorMeaningList[i] =  mList[i];
		}
		
		initView();
		// Counts 60000 ms down in 1000 ms ticks, so a new code cannot be requested during the
		// first minute on this screen.
		myCount = new MyCount(60000, 1000);
		myCount.start();
	}

	private void initView()
	{
		etName = (TextView) findViewById(R.id.etName);
		etCode = (EditText) findViewById(R.id.code);
		etPsw = (EditText) findViewById(R.id.etPsw);
		yzm = (TextView) findViewById(R.id.yzm);
		yzm.setOnClickListener(this);
		login = (Button) findViewById(R.id.login);
		login.setOnClickListener(this);
		dialog = LoadingDialog.getDialog(ForgetpswActivity.this);
		dialog.setCanceledOnTouchOutside(false);
		etName.setText(name);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

		case R.id.yzm:
			// The label text doubles as state: a tap requests a code only once MyCount.onFinish
			// has set the resend text, so taps during the countdown do nothing.
			if(yzm.getText().toString().equals(getResources().getString(R.string.SMS_again)))
			{
				// The SDK delivers callbacks to the listener set most recently, so mvListener is
				// installed right before the request.
				GizWifiSDK.sharedInstance().setListener(mvListener);
				GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_SECRET", name);
				dialog.show();
			}
			break;

		case R.id.login:
			Log.v(TAG, "[ForgetPSwActivity] login pressed");
			if (!NetworkUtils.isNetworkConnected(ForgetpswActivity.this))
			{
				ToastUtils.showShortToast(ForgetpswActivity.this,getResources().getString(R.string.link_not_connect));
				break;
			}
			String phone = etName.getText().toString().trim();
			String psw = etPsw.getText().toString().trim();
			String code = etCode.getText().toString().trim();
			if (StringUtils.isEmpty(phone))
			{
				Toast.makeText(ForgetpswActivity.this, getResources().getString(R.string.login_prompt_mobile_hint), Toast.LENGTH_SHORT).show();
				break;
			}
			// Only the length is checked: an entry must be exactly 11 characters, so a
			// 10-character number is refused.
			if (phone.length() != 11){
				Toast.makeText(ForgetpswActivity.this,getResources().getString(R.string.phonenumber_incorrect), Toast.LENGTH_SHORT).show();
				break;
			}
			if (StringUtils.isEmpty(code))
			{
				Toast.makeText(ForgetpswActivity.this,getResources().getString(R.string.enter_verification_code), Toast.LENGTH_SHORT).show();
				break;
			}
			if (StringUtils.isEmpty(psw))
			{
				Toast.makeText(ForgetpswActivity.this, getResources().getString(R.string.new_password), Toast.LENGTH_SHORT).show();
				break;
			}
			// The new password must have at least 6 characters after trimming.
			if(psw.length()<6)
			{
				Toast.makeText(ForgetpswActivity.this, getResources().getString(R.string.password_length_less_than_6), Toast.LENGTH_SHORT).show();
				break;
			}			
			dialog.show();
			// mListener is installed before resetPassword so that didChangeUserPassword reaches it
			// rather than an earlier listener.
			GizWifiSDK.sharedInstance().setListener(mListener);
			GizWifiSDK.sharedInstance().resetPassword(phone, code,psw, GizUserAccountType.GizUserPhone);
			MyLog.getInstance().WriteLog("[FofgetpswActivity]_resetPassword request for change password");
			break;
		default:
			break;
		}		
	}

	class MyCount extends CountDownTimer
	{
		public MyCount(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish()
		{
			// Setting this exact string is what lets the check in onClick pass and enables a
			// resend.
			yzm.setText(getResources().getString(R.string.SMS_again));
		}

		@Override
		public void onTick(long millisUntilFinished)
		{
			// Integer division drops the fraction, e.g. 45800 ms left shows "(45s)".
			yzm.setText("(" + millisUntilFinished / 1000 + "s)");
		}

	}

	/**
	 * @TODO 获取本地ip
	 */
	private String getIP()
	{
		
		Log.v(TAG, "in getIP");
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();

		// Returns the first non-loopback IPv4 address on mobile data and the Wi-Fi address on
		// Wi-Fi. It returns an empty string when there is no connection, for other network types,
		// or when the mobile scan finds no match or throws.
		if (info != null && info.isConnected())
		{
			Log.v(TAG, "not wifi");
			if (info.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				try
				{
					Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
					while (en.hasMoreElements())
					{
						NetworkInterface intf = en.nextElement();
						Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
						while (enumIpAddr.hasMoreElements())
						{
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress())
							{
							  if (inetAddress instanceof Inet4Address)
							  {
								  
								  String ipAddress = inetAddress.getHostAddress();
								  return ipAddress;
							   }
				            }
				         }
			        }
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (info.getType() == ConnectivityManager.TYPE_WIFI)
			{
				Log.v(TAG, " wifi");
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			    Log.v(TAG, " wifi " + wifiInfo.getIpAddress());
			    String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());  
			    Log.v(TAG, "ipAddress "+ipAddress);
			    return ipAddress;
			}
	       }    
		
		   return "";	
	}  
	/** 
   * 将得到的int类型的IP转换为String类型 
   */  
	
	public static String intIP2StringIP(int ip) 
	{  
		Log.v(TAG, "in geintIP2StringIPt");
		// Reads the lowest byte first, e.g. 0x0100A8C0 gives 192.168.0.1. Shift binds tighter than
		// &, so the last term masks off the sign extension of negative values.
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)  + "." + (ip >> 24 & 0xFF);  
	} 

	/**
	 * 获取应用程序版本名称信息
	 * 
	 * @return 当前应用的版本名称
	 */
	private String getVersionName() throws Exception
	{
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		// A missing package throws NameNotFoundException here, which reaches the catch in setLog
		// before any request is sent.
		String version = packInfo.versionName;
		return version;

	}

	@Override
	public void onBackPressed()
	{
		Log.v("slideback", "on back slide");
		// Back always opens RegPhoneActivity and closes this screen; the SMS error paths call this
		// method too, so they leave the screen the same way.
		Intent intent = new Intent(ForgetpswActivity.this,RegPhoneActivity.class);
		startActivity(intent); 
		finish();
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling stops further ticks from writing to the label of a destroyed activity.
		if (myCount != null)
		{
			myCount.cancel();
		}
		super.onDestroy();
	}
	GizWifiSDKListener mvListener = new GizWifiSDKListener() 
	{

	@Override
	public void didRequestSendPhoneSMSCode(GizWifiErrorCode result, String token) 
	{
	   Log.v(TAG, "[RegPhoneActivity] didRequestSendPhoneSMSCode result :" + result + " token : " + token);
	   if(result != GizWifiErrorCode.GIZ_SDK_SUCCESS)
	   {
		   int i;
		   int mark = 0;
		   // The loop has no break and compares against every entry; because the codes are
		   // distinct, at most one matches. mark stays 0 when none matches, which selects the
		   // generic message below.
		   for( i = 0; i< GizWifiErrorCodeList.length; i ++)
		   {
			   if(result == GizWifiErrorCodeList[i])
			   {
				   mark++;
				   dialog.dismiss();
				   ToastUtils.showShortToast(ForgetpswActivity.this,ErrorMeaningList[i]);
				   onBackPressed();
			   }
		   }
		   if(mark == 0)
		   {
			   dialog.dismiss();
			   ToastUtils.showShortToast(ForgetpswActivity.this,getResources().getString(R.string.request_refused_try_again));
			   onBackPressed();
		   }
	   } 	    
	 else 
	 {
		dialog.dismiss();
		// After a successful send, a fresh 60-second countdown replaces the finished one and the
		// label starts counting again.
		myCount = new MyCount(60000, 1000);
		myCount.start();
	 }
	 }
	};
	
	GizWifiSDKListener mListener = new GizWifiSDKListener() 
	{

	   //修改用户密码回调
	   @Override
	   public void didChangeUserPassword(GizWifiErrorCode result) 
	   {
		   MyLog.getInstance().WriteLog("[FofgetpswActivity]_get respond from changepassword");
		   MyLog.getInstance().WriteLog("[FofgetpswActivity]_get respond from changepassword result:"+result);
		   if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS)
		   {
			   Log.v(TAG, "[ForgetPswActivity] mListener result == GizWifiErrorCode.GIZ_SDK_SUCCESS");
			   // The listener is switched before userLogin so the login result reaches mbListener;
			   // login uses the phone and the just-set password from the fields.
			   GizWifiSDK.sharedInstance().setListener(mbListener);
			   GizWifiSDK.sharedInstance().userLogin(etName.getText().toString(),etPsw.getText().toString());
			   // The phone number also becomes the client user id registered with CCPAppManager.
			   ClientUser  clientUser = new  ClientUser(etName.getText().toString());
			   clientUser.setAppKey("YOUR_APP_KEY");
			   clientUser.setAppToken("YOUR_APP_TOKEN");
			   clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
			   CCPAppManager.setClientUser(clientUser);		
	        } 
		   else
		   {
			   MyLog.getInstance().WriteLog("[FofgetpswActivity]_get result fail ");
			   Log.v(TAG, "[ForgetPswActivity] mListener result fail");
			   dialog.dismiss();
			   ToastUtils.showShortToast(ForgetpswActivity.this,getResources().getString(R.string.phonenumber_incorrect_or_code_incorrect));
		   }
	    }
	};	
	GizWifiSDKListener mbListener= new GizWifiSDKListener()
	{
		//用户登录回调
		@Override
		public void didUserLogin(GizWifiErrorCode result, String uid, String token)
		{
			MyLog.getInstance().WriteLog("[FofgetpswActivity]_get respond from changepassword result:"+result);
			if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS)
			{	
				 // The uid is stored before setLog runs, because setLog reads it back from
				 // setmanager.
				 setmanager.setUid(uid);
				 setLog();
		    }  
			else
			{
				dialog.dismiss();
				ToastUtils.showShortToast(ForgetpswActivity.this,getResources().getString(R.string.request_refused_try_again));
			}
		}
	};

	public void setLog()
	{
		MyLog.getInstance().WriteLog("[FofgetpswActivity]_setLog request person data");
		Log.v(TAG, "[FofgetpswActivity] setmanager.getUid() "+ setmanager.getUid().toString());
		Log.v(TAG, "[FofgetpswActivity] etName.getText() "+ etName.getText().toString());
		try
		{
			// Sends the version name, local IP, uid, phone and a model/OS description; the result
			// count drives the branch below.
			LoginController.menid(ForgetpswActivity.this,getVersionName(), getIP(), setmanager.getUid(), etName.getText().toString().trim(), "phone:" + Build.MODEL + "android version:" + Build.VERSION.RELEASE, new Listener<Integer, List<String>>()
			{
				@Override
				public void onCallBack(Integer object, List<String> o)
				{
					int isLogin = object.intValue();
					// A positive count means success; zero or negative falls to the failure toast.
					if (isLogin > 0)
					{
						utils = new SqliteUtils(ForgetpswActivity.this);
						ContentValues values = new ContentValues();
						values.put("auto", "true");
						values.put("username", etName.getText().toString().trim());
						values.put("password", etPsw.getText().toString().trim());
						// Overwrites the row with id 1 of the userinfo table, storing the auto
						// flag and the new credentials.
						utils.update(tbname, values, "id=?", new String[]
						{ "1" });	
						Intent intent;
						// A stored level of exactly 2 opens ProMainActivity; any other value opens
						// MainActivity.
						int  user_level = SharepreferencesUtils.getInten(ForgetpswActivity.this).getLowEnd();
						if(user_level == 2)
						{
							 intent = new Intent(ForgetpswActivity.this, ProMainActivity.class);
						}
						else
						{
							 intent = new Intent(ForgetpswActivity.this, MainActivity.class);
						}
						MyLog.getInstance().WriteLog("[FofgetpswActivity]_jump to MainActivity");
						// NEW_TASK with CLEAR_TASK empties the back stack, so Back from the main
						// screen cannot return here.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
						finish();
						dialog.dismiss();						
					} 
					else
					{
						MyLog.getInstance().WriteLog("[FofgetpswActivity]_setLog request person data fail return");
						dialog.dismiss();
						ToastUtils.showShortToast(ForgetpswActivity.this,getResources().getString(R.string.request_refused_try_again));
					}
				}
			});
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
}
