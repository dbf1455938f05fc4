/*
 * Decides the app's first screen at launch and, for a remembered user, logs in automatically and
 * loads the profile before opening the main screen. onCreate reads the userinfo table and the
 * saved language, applies the locale, then initHandler posts a delayed message whose arg1 is the
 * first row's "first" value. That value sends the user to the welcome page (-1), to auto-login or
 * the login page (1), or to the login page (any other value). Auto-login reports through mListener
 * to handlerll; on success setLog sends device data to the server, copies the reply into settings
 * and opens MainActivity.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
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

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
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

import org.belletia.QLConstant;

/******
 * 用来启动APP  APP运行的第一个页面  判断状体   初始化信息
 *
	 */
@SuppressLint("HandlerLeak")
@TargetApi(19)
public class StartActivity extends BaseActivity{

	/**
	 * 登录结果消息
	 */
	private static enum handler_key
	{
	    LOGIN_SUCCESS,
		LOGIN_FAIL,
	    LOGIN_TIMEOUT
	}

	/**
	 * Created only in initHandler, so it stays null when onCreate takes the finish() branch;
	 * onDestroy checks for that.
	 */
	private Handler handler;
    private SqliteUtils utils;
    private SharepreferencesUtils sputils;
    private String tbname="userinfo";//表的名字
    ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;
    private String TAG = "TELVAVEL";

    /**
     * Rows of the userinfo table; the code below reads only row 0 and expects it to hold the keys
     * first, auto, username and password, so at least one row must exist.
     */
    private List<Map<String,Object>> list = new ArrayList<Map<String, Object>>();
    private ImageView imageview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//4.4及以上版本开启
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_start);

		MyLog.getInstance().createFile(this);

	   //读取首次启动的判断值
        utils = new SqliteUtils(StartActivity.this);
		// Loaded before initHandler runs because the delayed message reads row 0's first column.
		list=utils.queryAll(tbname);
		sputils= new SharepreferencesUtils(StartActivity.this);

		for(int i=0;i<list.size();i++) {
			Log.v("listutil", "Dex : " + i + " ; Map key =" + list.get(i).toString());
		}

		//用于切换语言
		Resources resources = getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		Configuration config = resources.getConfiguration();

		MyLog.getInstance().WriteLog("[StartActivity]  onCreat Sharepreferences language :" +sputils.getLanguage() );
		//判断用过或是没用过（有过保存）


		if(sputils.getLanguage().equals("0")){
			//跟随系统
			//默认中文
			if(Locale.getDefault().toString().contains("zh")){
               sputils.setLanguage("1");
			}else {
				//默认英文
				sputils.setLanguage("2");
			}

		}else if(sputils.getLanguage().equals("1")){
			//选定中文
			config.locale = Locale.CHINA;
		}else{
			//选定英文
			config.locale = Locale.ENGLISH;
		}


		// Applies the possibly changed locale to this app's resources, so views inflated after
		// this line use it.
		resources.updateConfiguration(config, dm);



	// 应该确保从onCreate开启的页面一定是Stack中的第一个页面

		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){

			// 当FLAG_ACTIVITY_BROUGHT_TO_FRONT不为0，表示该Activity已经启动。

			// 所以，直接把该Activity关闭。

			finish();

		} else{

			// Only a fresh start schedules routing; a task that was brought to the front is closed
			// without creating the handler.
			initHandler();

		}

    }

	private void initHandler() {
    	handler =new Handler(){
    		@Override
    		public void handleMessage(Message msg) {
				MyLog.getInstance().WriteLog("[StartActivity]  initHandler handleMessage msg.arg1 :" +msg.arg1 );
				// arg1 holds the first flag parsed in initHandler: -1 means first launch, 1 means
				// returning user, and any other value goes to manual login.
				switch (msg.arg1) {
				case -1:
					MyLog.getInstance().WriteLog("[StartActivity]  initHandler handleMessage msg.arg1 == -1:" );
					// Sets first to "1" on row id 1 before showing the welcome page, so the next
					// launch takes the arg1 == 1 branch.
					ContentValues values = new ContentValues();
					values.put("first", "1");
					utils.update(tbname, values, "id=?", new String[]{"1"});
					Intent intent = new Intent(StartActivity.this,WelcomeActivity.class);
					//启动欢迎页面
					startActivity(intent);
					finish();
					// Called after finish() so the slide-left animation applies to this
					// transition.
					overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
					break;
				case 1:
					MyLog.getInstance().WriteLog("[StartActivity]  initHandler handleMessage msg.arg1 == 1:" );
					// auto is stored as text; only the exact string "true" triggers auto-login.
					if(list.get(0).get("auto").toString().equals("true")){
						MyLog.getInstance().WriteLog("[StartActivity]  initHandler handleMessage msg.arg1 == 1: autologin");
						// The listener is registered before userLogin so that the result reaches
						// mListener; this screen stays open until handlerll acts on that result.
						GizWifiSDK.sharedInstance().setListener(mListener);
						// The password is trimmed before sending, but the username is not.
						GizWifiSDK.sharedInstance().userLogin(list.get(0).get("username").toString(), list.get(0).get("password").toString().trim());
						//设置手机号
						setmanager.setPhoneNumber(list.get(0).get("username").toString());

					}else{
						MyLog.getInstance().WriteLog("[StartActivity]  initHandler handleMessage msg.arg1 == 1: login artificial");
						Intent intent2 = new Intent(StartActivity.this,LoginActivity.class);
						//启动登录页面
						startActivity(intent2);

						finish();
					}
					break;

				default:
					MyLog.getInstance().WriteLog("[StartActivity]  initHandler handleMessage msg.arg1 == default: login artificial");
					Intent intent5 = new Intent(StartActivity.this, LoginActivity.class);
					//启动登录页面
					startActivity(intent5);
					finish();
					break;
				}
    			super.handleMessage(msg);
    		}
    	};  
    	
    	Message msg = Message.obtain();
    	// parseInt throws NumberFormatException if first is not an integer string; for example,
    	// first "-1" gives arg1 -1, which opens the welcome page.
    	msg.arg1= Integer.parseInt(list.get(0).get("first").toString());
    	MyLog.getInstance().WriteLog("[StartActivity] APP  send:" + msg.arg1);
    	// Routing waits 500 ms, so the start layout stays on screen at least that long; onDestroy
    	// drops the message if the activity goes away first.
    	handler.sendMessageDelayed(msg, 500);
    }


	  @Override
	    protected void onResume() {
	        super.onResume();

	        // Push SDK lifecycle hooks are paired with onPause below.
	        JPushInterface.onResume(StartActivity.this);
	    }
	    @Override
	    protected void onPause() {
	        super.onPause();
	        JPushInterface.onPause(StartActivity.this);
	    }

	    @Override
	    protected void onDestroy() {
	        if (handler != null) {
	            // Removes the pending delayed routing message so it cannot start another screen
	            // after this one is destroyed.
	            handler.removeCallbacksAndMessages(null);
	        }
	        super.onDestroy();
	    }
	    
	    /**
	     * Called when the SDK finishes userLogin; it only forwards the outcome to handlerll as a
	     * message, and handlerll does the screen changes.
	     */
	    GizWifiSDKListener mListener = new GizWifiSDKListener() {

		      @Override
		      public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
		          MyLog.getInstance().WriteLog("[StartActivity]  mListener GizWifiSDK result:"+result);
				  // Logs only whether a token arrived, never its value.
				  MyLog.getInstance().WriteLog("[StartActivity]  mListener GizWifiSDK token:"+(token != null ? "***" : "null"));
		       if(result == GizWifiErrorCode.GIZ_SDK_SUCCESS){
                   MyLog.getInstance().WriteLog("[StartActivity]  mListener GizWifiSDK login success");
				   // setLog later reads the uid back through setmanager.getUid(), so it must be
				   // stored before LOGIN_SUCCESS is sent.
				   setmanager.setUid(uid);
				   setmanager.setToken(token);
				   sputils.setUid(uid);
				   // The enum ordinal travels as msg.what, and handlerll maps it back with
				   // values()[what].
				   handlerll.sendEmptyMessage(handler_key.LOGIN_SUCCESS.ordinal());
		       }else{
                   MyLog.getInstance().WriteLog("[StartActivity]  mListener GizWifiSDK login fail");
				   Message msg = new Message();
				   msg.what = handler_key.LOGIN_FAIL.ordinal();
				   handlerll.sendMessage(msg);
		       }
		      }
			};

	Handler handlerll = new Handler(){
	    	
	          @Override
	          public void handleMessage(Message msg) {
	        	  super.handleMessage(msg);
                  MyLog.getInstance().WriteLog("[StartActivity]  handlerll handleMessage " );
	              // A what value outside 0..2 would throw ArrayIndexOutOfBoundsException here.
	              handler_key key = handler_key.values()[msg.what];
	              
	              switch (key) {
	              case LOGIN_SUCCESS:
                      MyLog.getInstance().WriteLog("[StartActivity]  handlerll handleMessage LOGIN_SUCCESS" );
	                  handler.removeMessages(handler_key.LOGIN_TIMEOUT.ordinal());
					  // A successful SDK login still needs the server profile; setLog decides
					  // between MainActivity and the login page.
					  setLog();
					  break;
	              case LOGIN_FAIL:
                      MyLog.getInstance().WriteLog("[StartActivity]  handlerll handleMessage LOGIN_FAIL" );
	                  handler.removeMessages(handler_key.LOGIN_TIMEOUT.ordinal());
					  Intent intent = new Intent(StartActivity.this,LoginActivity.class);
						//启动登录页面
					  startActivity(intent);
					  finish();
	                  break;

	              default:
	                 break;
	              }
	          }
	      };

	//获取内网ip
	private String getIP(){
		// Returns the first non-loopback IPv4 address on mobile data, the Wi-Fi address on Wi-Fi,
		// or an empty string when offline, on other network types, or when the interface walk
		// throws.
		Log.v("ipconfig", "in getIP");
		//获取网络连接服务
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		//获取网络状态
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		String ipAddress = "";
		// 判断当前网络是否已经连接
		if (networkInfo != null && networkInfo.isConnected()){
			Log.v("ipconfig", "not wifi");
			// 移动网络
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				try {
					for (Enumeration<NetworkInterface> en = NetworkInterface
							.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf
								.getInetAddresses(); enumIpAddr.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							// Skips loopback and IPv6 addresses, so only an address such as
							// 10.x.x.x ends the search.
							if (!inetAddress.isLoopbackAddress()
									&& inetAddress instanceof Inet4Address) {
								ipAddress = inetAddress.getHostAddress();
								return ipAddress;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				Log.v("ipconfig", " wifi");
				// 获取wifi服务
				WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				Log.v("ipconfig", " wifi "+ wifiInfo.getIpAddress() );
				// WifiInfo gives the address as a packed int, which intIP2StringIP turns into
				// dotted form.
				int ip = wifiInfo.getIpAddress();
				ipAddress = intIP2StringIP(ip);
				Log.v("ipconfig", "ipAddress "+  ipAddress);
				return ipAddress;
			}else{
				return ipAddress;
			}
		} else {
			return ipAddress;
		}
		return ipAddress;
	}


	/**
	 * 将得到的int类型的IP转换为String类型
	 */
	public static String intIP2StringIP(int ip) {
		Log.v("ipconfig", "in geintIP2StringIPt");
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
				+ ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}
	

	//取版本号
	private String getVersionName() throws Exception{
		//用手机上安装的APK
		PackageManager packageManager = getPackageManager();
		// Reads this app's own package info; a NameNotFoundException is passed on to the caller.
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
		String version = packInfo.versionName;
		
		Log.v("version",  "手机型号: " + android.os.Build.MODEL + ",\nSDK版本:"
				+ android.os.Build.VERSION.SDK + ",\n系统版本:"
				+ android.os.Build.VERSION.RELEASE);
		return version;
	}

	/**
	 * Sends the version, local IP, SDK uid, stored username and a device description to
	 * LoginController.menid. On status > 0 the reply is treated as a positional list; indices 0 to
	 * 33 fill the user, device, activity and language settings before MainActivity opens. Any
	 * other status returns to the login page. An exception thrown while building the call is only
	 * printed, and this screen stays open.
	 */
	public void setLog(){
		MyLog.getInstance().WriteLog("[StartActivity]  setLog " );
		try {
	    	  MyLog.getInstance().WriteLog("[StartActivity]  setLog versionName :"+ getVersionName());
	    	  LoginController.menid(StartActivity.this,
					  getVersionName(), 
					  getIP(),
			                                          setmanager.getUid() ,
			                                          list.get(0).get("username").toString(),
			                                          "phone:"+android.os.Build.MODEL+
			                                          "android version:"+android.os.Build.VERSION.RELEASE,
                              new Listener<Integer, List<String>>() {

												@Override
												public void onCallBack(
														Integer status,
														List<String> reply) {
													if (status > 0) {
														  Set<String> tags =new HashSet<>();
														  // Registers the user id (reply index 0) as the push
														  // alias with an empty tag set; the result callback
														  // ignores the outcome.
														  JPushInterface.setAliasAndTags(StartActivity.this, reply.get(0), tags, new TagAliasCallback() {
															@Override
															public void gotResult(int arg0, String arg1, Set<String> arg2) {
															}
														});

														 LoginActivity.Islog=true;
			            								 QLConstant.userID=reply.get(0);
			                                        	  SharepreferencesUtils.getInten(StartActivity.this).setUserName(reply.get(1));
			                                        	  SharepreferencesUtils.getInten(StartActivity.this).setPhoto(reply.get(2));
														 SharepreferencesUtils.getInten(StartActivity.this).setFullPhoto(reply.get(3));
			      										  setmanager.setSex(reply.get(4));
			      										  setmanager.setUserId(reply.get(0));
			      										  setmanager.setUserjf(reply.get(7));

														 // Title and picture (indices 5 and 6) are kept only
														 // when the title is non-empty; otherwise both are
														 // cleared.
														 if(!reply.get(5).equals("")){
															 setmanager.setTitle(reply.get(5));
															 setmanager.setPicture(reply.get(6));
														 }else{
															 setmanager.setTitle("");
															 setmanager.setPicture("");
														 }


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
													   	  QLConstant.zongjifen=reply.get(7);
													      //专属积分
													      SharepreferencesUtils.getInten(StartActivity.this).setMSone(Integer.valueOf(reply.get(21)));
													      SharepreferencesUtils.getInten(StartActivity.this).setMSTwo(Integer.valueOf(reply.get(22)));
													      SharepreferencesUtils.getInten(StartActivity.this).setMSthree(Integer.valueOf(reply.get(23)));
														  //活动类型
													      setmanager.setActivityType(reply.get(25));
														  //活动图片
														  setmanager.setActivityPic(reply.get(24));
														  //春雨锁
														  setmanager.setChunYuLock(reply.get(26));
														  //用户生日
														  setmanager.setUserBirthday(reply.get(27));

														  // For index 28, an empty value leaves the
														  // update-version setting unchanged, "1" stores
														  // "1:1:1", and any other value stores "0:0:0:0".
														  if(reply.get(28).length()>0){
															 if(reply.get(28).equals("1")){
                                                                 setmanager.setUpDateVersion("1:1:1");
															 }else {
                                                                 setmanager.setUpDateVersion("0:0:0:0");
															 }
														  }

														  setmanager.setFriendMessage(reply.get(29));

                                                          setmanager.setXZ(reply.get(30));
                                                          setmanager.setXZXY(reply.get(31));

														  setmanager.setHideLanguage(reply.get(32));//隐藏语言设置


														  //语言设置
														  SharepreferencesUtils.getInten(StartActivity.this).setLanguage(reply.get(33));

														  MyLog.getInstance().WriteLog("[StartActivity]  setLog get user-data done" );

			      											  // Reached only after every reply field has been
			      											  // copied, so MainActivity sees a complete profile.
			      											  doLauncherAction();

			      									  }
			      									 else{
			      										 Intent intent = new Intent(StartActivity.this,LoginActivity.class);
				                                     	  startActivity(intent);
				                                     	  finish();
			      									 }
													
												}
			                              
			                              }
			                              );
	      } catch (Exception e) {
	    	  e.printStackTrace();
	      }
	}

	 
	private void doLauncherAction() {
		   // Opens MainActivity with extra logind = "d" and closes this screen; any exception is
		   // printed and leaves the start screen showing.
		   Log.v(TAG, "[StartActivity] doLauncherAction :" );
		    try {
		    	   Intent intent = new Intent(StartActivity.this,MainActivity.class);
		    	   intent.putExtra("logind", "d"); 
			    	startActivity(intent);
			    	finish();
			} catch (Exception e) {
				 e.printStackTrace();
			}
		  }




}
