/*
 * Shows the settings screen, tints it by the stored sex, and sends each row to a sub-screen, a
 * language picker or an update prompt. Language and update state live in preferences reached
 * through setmanager and SharepreferencesUtils. The language picker stores the choice locally,
 * applies the locale to the resources and reports it to the server through
 * LoginController.updateLanguage. A successful report calls getUserData, which sends device and
 * user data through LoginController.menid and then starts MainActivity. The update prompt reads
 * and rewrites a colon-separated update-state string and can hand off to BDAutoUpdateSDK, while
 * both dialogs share one Dialog field that their buttons dismiss.
 */
package com.telvavel.main.settingactivities;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.GenghuanActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.NormalQNAActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.belletia.utils.QLToastUtils;

/**
 * The activity is its own View.OnClickListener, so the rows registered in initView share one
 * onClick switch; the back button has a separate listener.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class InSetActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds whichever dialog was shown last, language or update; button listeners read this field
	 * when clicked, so they dismiss the dialog that was assigned after they were created.
	 */
	private Dialog dialog;
	/**
	 * Overwritten at the start of every changeLanguage call, including calls that return early;
	 * the failure branch of sendLanguageChangeRequest writes it back to preferences.
	 */
	private String previousLanguage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The layout must be set before initView, which looks up every view by id.
		setContentView(R.layout.activity_in_set);
		//每次进入界面将更新状态改为没有更新
		if(setmanager.getUpDateVersion().equals("0:1:1")){
			// Only the exact state "0:1:1" is rewritten here, before initView reads it; any other
			// value is kept.
			setmanager.setUpDateVersion("0:0:1");
		}
		initView();
	}

	private void initView() {
		/*
		 * 判断性别颜色的
		 */
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			// Any stored sex other than the male string, including an empty one, takes the pink
			// branch with the xiatu drawable.
			findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}else{
			findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.famale_pink));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.famale_pink));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu));
		}
/*******************************返回**********************************/
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
/*******************************安全变更**********************************/
		findViewById(R.id.rl_safe).setOnClickListener(this);
/*******************************姓名变更**********************************/
		findViewById(R.id.rl_change).setOnClickListener(this);
/*******************************匹配偏好**********************************/		
		findViewById(R.id.r1_preferance).setOnClickListener(this);
		findViewById(R.id.set_question_and_answer).setOnClickListener(this);
		findViewById(R.id.version_update).setOnClickListener(this);
		findViewById(R.id.change_language).setOnClickListener(this);
		// A stored value of "1" takes the language row out of the layout with GONE; any other
		// value leaves it shown.
		if(setmanager.getHideLanguage().equals("1")){
			//	不显示语言栏的
			findViewById(R.id.change_language).setVisibility(View.GONE);
		}
		// getVersionName throws if the package lookup fails; the catch only logs, so the text view
		// keeps its layout default.
		try {
			// 设置版本号
			((TextView) findViewById(R.id.textview_message)).setText(getVersionName());
			Log.v("version", " no version exception    ");
		}catch (Exception e) {
			Log.v("version", "exception  :  "+e.toString());
			e.printStackTrace();
		}
		//看不没有新的版本,显示新版本
		if(setmanager.getUpDateVersion().equals("0:0:1")){
			// The badge depends only on whether the state equals "0:0:1"; every other state shows
			// setting_has_new_version.
			findViewById(R.id.upup).setBackground(getResources().getDrawable(R.drawable.new_version_to_updat));
		}else{
			findViewById(R.id.upup).setBackground(getResources().getDrawable(R.drawable.setting_has_new_version));
		}
		
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here are ignored; the back button never reaches this switch.
		switch (v.getId()) {
		case R.id.rl_safe:
			// 安全变更------------------------------------
			Intent intent1 = new Intent(this, ChangePswActivity.class);
			startActivity(intent1);
			break;

		case R.id.rl_change:
			// 姓名变更------------------------------------
			Intent intent2 = new Intent(this, GenghuanActivity.class);
			startActivity(intent2);
			break;

		case R.id.r1_preferance:
			// 匹配偏好
			Intent intent3 = new Intent(this,SettingPreferanceChangeActivity.class);
			startActivity(intent3);
			break;
			
		case R.id.change_language:
			//切换语言
			languageDialog();
			break;
		case R.id.set_question_and_answer:
			//Q&A
			Intent intent4 = new Intent(this,NormalQNAActivity.class);
			startActivity(intent4);
			break;
		case R.id.version_update:
			// Only opens the update dialog; the SDK update starts from that dialog's to_update
			// button.
			shouldupdate();
			break;
		}
	}
	//切换语言的
	private void changeLanguage(int languageTtype) {
        // Callers pass 1 for Chinese or 2 for English, stored as "1" or "2". If the stored value
        // already matches, the method returns before updateConfiguration and before any server
        // call, so picking the current language changes nothing. Otherwise it saves the value,
        // applies the locale and sends the same number to the server.
        Resources resources = getResources();// 获得res资源对象  
        DisplayMetrics dm = resources.getDisplayMetrics();// 获得屏幕参数：主要是分辨率，像素等。  
        Configuration config = resources.getConfiguration();// 获得设置对象
        previousLanguage = SharepreferencesUtils.getInten(this).getLanguage();
        if (languageTtype == 1) {
            config.locale = Locale.CHINA;
            if(SharepreferencesUtils.getInten(this).getLanguage().equals("1")){
	           	//已经在应用中修改了
	           	return;
	        }
	        // The new language is stored before the server call. A failed call restores the
	        // previous value and shows a toast.
	        SharepreferencesUtils.getInten(this).setLanguage("1");
        }
        else {
            config.locale = Locale.ENGLISH;	
            if(SharepreferencesUtils.getInten(this).getLanguage().equals("2")){
            	//已经在应用中修改了
            	return;
	        }
	        SharepreferencesUtils.getInten(this).setLanguage("2");
        }
        // Applies the locale to this Resources object only; views already on screen keep their
        // text until they are rebuilt, such as by the MainActivity start in getUserData.
        resources.updateConfiguration(config, dm);
        //发送修改语言信息至服务器
        sendLanguageChangeRequest(languageTtype);
    }
	private void sendLanguageChangeRequest(final int languageChoosen) {
		// Success or failure is decided by the first callback argument alone, above zero or not;
		// the string argument is never read.
		LoginController.updateLanguage(this, setmanager.getUserTbMemberInfoId(), String.valueOf(languageChoosen), new Listener<Integer,String>(){
			@Override
			public void onCallBack(Integer t, String d) {
				// On success the language is stored again, then getUserData runs, which ends by
				// starting MainActivity whatever the server answers.
				if(t > 0){
					//1. 把修改后的语言进入本地
					SharepreferencesUtils.getInten(InSetActivity.this).setLanguage(String.valueOf(languageChoosen));
					//重新回到首页获取一些列数据显示
					getUserData();
				}
				else{
					// t<=0出错
					SharepreferencesUtils.getInten(InSetActivity.this).setLanguage(previousLanguage);
					QLToastUtils.showToast(InSetActivity.this, getResources().getString(R.string.rename_failed));
				}
				
			}
		});
	}
	
	/*****************************************重新获取状态和信息***************************************/
	/**
	 *  IPADDRESS 获取ip地址
	 */
	private String getIP() {
		Log.v("ipconfig", "in getIP");
		// Returns the first non-loopback IPv4 address on any interface when the active network is
		// mobile, and the Wi-Fi address when it is Wi-Fi. It returns "" when no network is
		// connected, for other network types, when no address qualifies, or after an exception
		// while walking the interfaces.
		String ipAddress = "";
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			Log.v("ipconfig", "not wifi");
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				try {
					for (Enumeration<NetworkInterface> en = NetworkInterface
							.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf
								.getInetAddresses(); enumIpAddr.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr
									.nextElement();
							// IPv6 and loopback addresses are skipped; interface order decides
							// which address wins when several qualify.
							if (!inetAddress.isLoopbackAddress()
									&& inetAddress instanceof Inet4Address) {
								return inetAddress.getHostAddress();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				Log.v("ipconfig", " wifi");
				WifiManager wifimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiinfo = wifimanager
						.getConnectionInfo();
				Log.v("ipconfig", " wifi " + wifiinfo.getIpAddress());
				// The int from WifiInfo is decoded by intIP2StringIP, which reads the low byte as
				// the first octet.
				ipAddress = intIP2StringIP(wifiinfo.getIpAddress());
				Log.v("ipconfig", "ipAddress " + ipAddress);
				return ipAddress;
			}
		}
		return "";
	}
	public static String intIP2StringIP(int ip) {
		Log.v("ipconfig", "in geintIP2StringIPt");
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
				+ ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}
	protected void getUserData() {
		// Sends the version, IP, uid, trimmed user name and a model and OS release string through
		// LoginController.menid. Both outcomes end in MainActivity: success first passes the
		// member id as the JPush alias and clears the whole task; failure starts MainActivity on
		// top and finishes only this screen. A throw from getVersionName is caught below, and then
		// nothing is sent.
		try{
	        Log.v("getsign", "[StartActivity] version :  " + getVersionName());
	        LoginController.menid(this, getVersionName(), getIP(), setmanager.getUid(), setmanager.getUserName().toString().trim(), 
	        	"phone:"+Build.MODEL+"android version:"+Build.VERSION.RELEASE, new Listener<Integer,List<String>>(){
					@Override
					public void onCallBack(Integer t, List<String> d) {
						if(t > 0){
							//用来保存标签信息
							Set<String> tags = new HashSet<String>(); 
							// An empty tag set goes with the alias; the callback body is empty, so
							// the result code is not read.
							JPushInterface.setAliasAndTags(InSetActivity.this,setmanager.getUserTbMemberInfoId(), tags, new TagAliasCallback() {
								@Override
								public void gotResult(int code, String alias,
										Set<String> tags) {
								}
							});
							//成功后跳转进主界面
							Intent intent = new Intent(InSetActivity.this, MainActivity.class);
							// NEW_TASK with CLEAR_TASK removes every activity in the task, this
							// one included, which is why finish is not called on this branch.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(intent);
							overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);
						}
						else{
							Intent intent = new Intent(InSetActivity.this, MainActivity.class);
							startActivity(intent);
							InSetActivity.this.finish();
						}
					}
				});
	    	}catch (Exception e) {
			e.printStackTrace();
		}
    }
	/**
	 * Declared as throwing Exception because getPackageInfo throws
	 * PackageManager.NameNotFoundException; flags 0 request no extra package data.
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		String version = packInfo.versionName;
		Log.v("version", "手机型号: " + android.os.Build.MODEL + ",\nSDK版本:"+ android.os.Build.VERSION.SDK_INT + ",\n系统版本:"+ android.os.Build.VERSION.RELEASE);
		return version;
	}
	
	/****************************************dialog*****************************************************/
	//切换语言
	private void languageDialog() {
		WindowManager m = getWindowManager();

		//绘制dialog
		Display d = m.getDefaultDisplay(); 
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		// Sizes the dialog to 85% of the display width and 38% of its height; on a 1080 by 1920
		// display that is 918 by 729 pixels, the int cast truncating 729.6.
		p.width = (int) (d.getWidth() * 0.85);
		p.height = (int) (d.getHeight() * 0.38);
		View view  = getLayoutInflater().inflate(R.layout.dialog_change_language, null);
		int[] buttonImageOne = new int[]{R.drawable.zh_selected_blue,R.drawable.zh_unchecked_blue,R.drawable.zh_selected_pink,R.drawable.zh_unchecked_pink };
		int[] buttonImageTwo = new int[]{R.drawable.en_unchecked_blue,R.drawable.en_selected_blue,R.drawable.en_unchecked_pink,R.drawable.en_selected_pink };
		// finalChoose indexes both image arrays: base 0 for male or 2 otherwise, plus 1 when the
		// stored language is "2". Example: a female user on English gets 3, showing
		// zh_unchecked_pink and en_selected_pink; a male user on any other value gets 0, showing
		// zh_selected_blue and en_unchecked_blue.
		int finalChoose = 0;
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			finalChoose = 0;
		}else{
			finalChoose = 2;
		}
		if(SharepreferencesUtils.getInten(this).getLanguage().equals("2")){
			//getLanguage 里面存的是选中的语言环境
			finalChoose += 1;
		}
		//根据性别选定
		((ImageView)view.findViewById(R.id.choose_chinese)).setImageDrawable(getResources().getDrawable(buttonImageOne[finalChoose]));
		
		((ImageView)view.findViewById(R.id.choose_english)).setImageDrawable(getResources().getDrawable(buttonImageTwo[finalChoose]));
		//选中中文
		view.findViewById(R.id.choose_chinese).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// changeLanguage runs before dismiss, so picking the current language still closes
				// the dialog.
				changeLanguage(1);
				dialog.dismiss();
			}
		});
		//选中英文
		view.findViewById(R.id.choose_english).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeLanguage(2);
				dialog.dismiss();
			}
		});
		
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view, p);
		dialog.show();
	}
	
	/**********************************************版本更新********百度***************************************/
	private void shouldupdate() {
		// Builds the update dialog with the same 85% by 38% sizing as the language dialog. Only
		// the exact state "0:0:0:0" shows the no-update text and hides to_update; any other state
		// shows the has-update text and rewrites the state to "0:0:0".
		WindowManager m = getWindowManager();

		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = new WindowManager.LayoutParams();
		p.width = (int) (d.getWidth() * 0.85);
		p.height = (int) (d.getHeight() * 0.38);
		View view  = getLayoutInflater().inflate(R.layout.dialog_update_1, null);
		if(setmanager.getUpDateVersion().equals("0:0:0:0")){
			//	没有跟新
			((TextView)view.findViewById(R.id.wish_remind_write_title)).setText(getResources().getString(R.string.no_new_version_to_update));
			view.findViewById(R.id.to_update).setVisibility(View.GONE);
		}else{
			//	有更新
			((TextView)view.findViewById(R.id.wish_remind_write_title)).setText(getResources().getString(R.string.has_new_version_to_update));
			setmanager.setUpDateVersion("0:0:0");
		}
		// Only the male case restyles both buttons; otherwise the layout's own backgrounds stay.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			view.findViewById(R.id.wish_remind_cancel).setBackground(getResources().getDrawable(R.drawable.que_male));
			view.findViewById(R.id.to_update).setBackground(getResources().getDrawable(R.drawable.que_male));
		}
		view.findViewById(R.id.wish_remind_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//取消按钮
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.to_update).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//去下载(更新)
				autoUpdate();
				dialog.dismiss();
			}
		});
		
		dialog  = new Dialog(this,R.style.dialog);
		dialog.setContentView(view,p);
		dialog.show();
		// Registered after show, yet it fires on any later dismissal, by either button or
		// otherwise, each time setting the screen's badge to setting_has_new_version.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				//浏览消息了
				findViewById(R.id.upup).setBackground(getResources().getDrawable(R.drawable.setting_has_new_version));
			}
		});
	}
	
	/**
	 * 自动跟新
	 */
	protected void autoUpdate() {
		/**
		 * 百度
		 */
		autoUpdateBaidu();
	}

	/**
	 * 百度的一套更新
	 */
	private void autoUpdateBaidu() {
		// uiUpdateAction hands the update flow to the SDK's own dialog; any exception is written
		// through MyLog and printed instead of reaching the click handler.
		try {
            	//使用百度的dialog进行更新
            BDAutoUpdateSDK.uiUpdateAction(this, new MyUICheckUpdateCallback());
		} catch (Exception e) {
			MyLog.getInstance();
			MyLog.WriteLog(e.toString());
			e.printStackTrace();
		}
			
	}

	/**
	 * Passed to uiUpdateAction; onCheckComplete has an empty body, so nothing on this screen
	 * changes when the SDK's check ends.
	 */
	private class MyUICheckUpdateCallback implements UICheckUpdateCallback {
		
		@Override
		public void onCheckComplete() {
		}
	}

}
