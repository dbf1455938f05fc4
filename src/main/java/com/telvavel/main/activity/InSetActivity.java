/*
 * A settings screen that tints its header by the stored sex setting, shows the app's version name
 * and sends row taps to other screens, a language dialog or an update dialog. A language choice
 * flows from languageDialog to changeLanguage, which applies the locale and stores a code. It then
 * goes to sendLanguageChangeRequest, whose success path calls getUserData to reload the profile
 * into preferences and restart MainActivity in a fresh task. Update state lives in the inherited
 * setmanager as a string flag: onCreate, shouldupdate and getUserData write it, and initView and
 * shouldupdate read it to pick the badge and dialog text. Both dialogs share the single dialog
 * field.
 */
package com.telvavel.main.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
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

import org.belletia.QLConstant;
import org.belletia.utils.QLToastUtils;

/**
 * Marks the class for API 19 checks; the translucent status flag is still guarded at runtime in
 * onCreate.
 */
@TargetApi(19)
public class InSetActivity extends BaseActivity implements OnClickListener {
	/**
	 * Holds whichever dialog languageDialog or shouldupdate built last; their button listeners
	 * dismiss through this field, so they close the most recently shown instance.
	 */
	private Dialog dialog;

	/**
	 * Language code read in changeLanguage before it is overwritten, so the failure path of
	 * sendLanguageChangeRequest can put it back.
	 */
	private String previousLanguage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19), so older devices keep the
		// normal status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_in_set);

		// Turns the flag "0:1:1" into "0:0:1" on every create, so initView picks the same
		// new_version_to_updat badge for both values.
		if (setmanager.getUpDateVersion().equals("0:1:1")) {
			setmanager.setUpDateVersion("0:0:1");
		}
		initView();
	}

	private void initView() {
		// Compares the stored sex with the localized male string; any other value, including an
		// empty one, falls to the pink branch.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {

			findViewById(R.id.above_all).setBackgroundColor(
					getResources().getColor(R.color.male_blue));

			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.male_blue));

			findViewById(R.id.xiatu).setBackground(
					getResources().getDrawable(R.drawable.xiatu1));
		} else {
			findViewById(R.id.above_all).setBackgroundColor(
					getResources().getColor(R.color.famale_pink));

			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.famale_pink));

			findViewById(R.id.xiatu).setBackground(
					getResources().getDrawable(R.drawable.xiatu));
		}
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.rl_safe).setOnClickListener(this);
		findViewById(R.id.rl_change).setOnClickListener(this);
		findViewById(R.id.r1_preferance).setOnClickListener(this);
		findViewById(R.id.set_question_and_answer).setOnClickListener(this);
		findViewById(R.id.version_update).setOnClickListener(this);
		findViewById(R.id.change_language).setOnClickListener(this);
		// getUserData writes this flag from server field 32; "1" removes the language row from the
		// layout entirely.
		if (setmanager.getHideLanguage().equals("1")){
			findViewById(R.id.change_language).setVisibility(View.GONE);
		}
		// getVersionName declares a checked exception; if it fails, the text view keeps its layout
		// text and only a log line remains.
		try {
			((TextView) findViewById(R.id.textview_message))
					.setText(getVersionName());

			Log.v("version", " no version exception    ");

		} catch (Exception e) {
			Log.v("version", "exception  :  " + e.toString());
			e.printStackTrace();
		}
		// "0:0:1" shows new_version_to_updat; every other flag value, such as "0:0:0" or "1:1:1",
		// shows setting_has_new_version.
		if (setmanager.getUpDateVersion().equals("0:0:1")) {
			findViewById(R.id.upup).setBackground(
					getResources().getDrawable(
							R.drawable.new_version_to_updat));
		} else {
			findViewById(R.id.upup)
					.setBackground(
							getResources().getDrawable(
									R.drawable.setting_has_new_version));
		}
	}

	@Override
	public void onClick(View v) {
		// Row ids map to screens or dialogs; clicks from views not registered here fall to the
		// default and do nothing.
		switch (v.getId()) {
		case R.id.rl_safe:
			Intent intent1 = new Intent(InSetActivity.this,
					ChangePswActivity.class);
			startActivity(intent1);
			break;
		case R.id.rl_change:
			Intent intent2 = new Intent(InSetActivity.this,
					GenghuanActivity.class);
			startActivity(intent2);
			break;
		case R.id.r1_preferance:
			Intent intent3 = new Intent(InSetActivity.this,
					SettingPreferanceChangeActivity.class);
			startActivity(intent3);
			break;
		case R.id.change_language:
			languageDialog();
			break;

		case R.id.set_question_and_answer:
			Intent intent = new Intent(InSetActivity.this,
					NormalQNAActivity.class);
			startActivity(intent);
			break;
		case R.id.version_update:
			shouldupdate();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Type 1 selects Chinese and stores code "1"; any other int selects English and stores "2". If
	 * the stored code already matches, the method returns before updateConfiguration and before
	 * any server request, so picking the current language has no effect.
	 */
	private void changeLanguage(int languageType){
		Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Captured before either branch writes a new code, so it always holds the value in force
        // when the dialog button was pressed.
        previousLanguage = SharepreferencesUtils.getInten(this).getLanguage();
        if (languageType == 1) {
            config.locale = Locale.CHINA;
            if(SharepreferencesUtils.getInten(this).getLanguage().equals("1")) return;
            // The code is stored before the server answers, and a failed request restores the
            // previous code.
            SharepreferencesUtils.getInten(this).setLanguage("1");
        } else {
            config.locale = Locale.ENGLISH;
            if(SharepreferencesUtils.getInten(this).getLanguage().equals("2")) return;
            SharepreferencesUtils.getInten(this).setLanguage("2");
        }
        // Pushes the chosen locale into the app Resources so strings loaded after this use it.
        // Screens already built keep their text until getUserData restarts MainActivity.
        resources.updateConfiguration(config, dm);
        sendLanguageChangeRequest(languageType);
	}
	
	/**
	 * Sends the chosen type as a string ("1" or "2") with the user id. A status above zero stores
	 * the code again and reloads the profile. A status of zero or below restores previousLanguage
	 * and shows the rename_failed toast.
	 */
	private void sendLanguageChangeRequest(final int languageChoosen){
	       LoginController.updateLanguage(this, setmanager.getUserId(), String.valueOf(languageChoosen), new Listener<Integer, String>() {
				@Override
				public void onCallBack(Integer s, String msg) {
				if (s > 0) {
					SharepreferencesUtils.getInten(InSetActivity.this).setLanguage(String.valueOf(languageChoosen));
					getUserData();
					} else {
					SharepreferencesUtils.getInten(InSetActivity.this).setLanguage(previousLanguage);
					QLToastUtils.showToast(InSetActivity.this, getResources().getString(R.string.rename_failed));
					}
				}
		  });
	}

	/**
	 * Returns the device's IPv4 address as text, or "" when there is no connected network, the
	 * network is neither mobile nor Wi-Fi, or no address is found on mobile.
	 */
	private String getIP() {
		Log.v("ipconfig", "in getIP");
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			Log.v("ipconfig", "not wifi");
			// On mobile data the address comes from scanning every network interface, because the
			// mobile connection exposes no single IP getter here.
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				try {
					for (Enumeration<NetworkInterface> en = NetworkInterface
							.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf
								.getInetAddresses(); enumIpAddr
								.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							// Returns the first address that is IPv4 and not loopback, in the
							// order the interfaces enumerate; IPv6 addresses are skipped even when
							// they are the only ones present.
							if (!inetAddress.isLoopbackAddress()
									&& inetAddress instanceof Inet4Address) {
								return inetAddress.getHostAddress();
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) { // wifi
				Log.v("ipconfig", " wifi");
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				Log.v("ipconfig", " wifi " + wifiInfo.getIpAddress());
				String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());
				Log.v("ipconfig", "ipAddress " + ipAddress);
				return ipAddress;
			}
		} else {
			return "";
		}
		return "";
	}

	/**
	 * WifiInfo packs the address lowest byte first, so the low byte is printed first. Example:
	 * 0x0101A8C0 gives 192.168.1.1. The & 0xFF mask on the last term strips sign extension from
	 * the arithmetic shift when the top byte is 128 or more.
	 */
	public static String intIP2StringIP(int ip) {
		Log.v("ipconfig", "in geintIP2StringIPt");
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
				+ ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}
	
	/**
	 * Sends version name, IP, uid, trimmed user name and a model plus OS string to the server. On
	 * a positive status, the reply list is read by fixed position from index 0 to 33 into
	 * preferences and globals, so the server's field order must match these indexes.
	 */
	protected void getUserData() {
		try {
			Log.v("getsign", "[StartActivity] version :  " + getVersionName());
			LoginController.menid(InSetActivity.this, getVersionName(), getIP(), setmanager.getUid(), setmanager.getUserName().toString().trim(), "phone:" + Build.MODEL + "android version:" + Build.VERSION.RELEASE, new Listener<Integer, List<String>>() {
					@Override
					public void onCallBack(Integer s, List<String> result) {
						if (s > 0) {
							// Registers field 0, the user id, as the push alias with an empty tag
							// set; the result callback only logs the code and alias.
							Set<String> tags = new HashSet<String>();
							JPushInterface.setAliasAndTags(InSetActivity.this, result.get(0), tags, new TagAliasCallback() {
								
								@Override
								public void gotResult(int arg0, String arg1, Set<String> arg2) {
									Log.v("TAG", "gotResult:"+arg0);
									Log.v("TAG", "gotResult:"+arg1);
								}
							});
							QLConstant.userID=result.get(0);
							SharepreferencesUtils.getInten(InSetActivity.this).setUserName(result.get(1));
							SharepreferencesUtils.getInten(InSetActivity.this).setPhoto(result.get(2));
							SharepreferencesUtils.getInten(InSetActivity.this).setFullPhoto(result.get(3));
							setmanager.setSex(result.get(4));
							setmanager.setUserId(result.get(0));
							setmanager.setUserjf(result.get(7));
							// Title and picture go together: both come from fields 5 and 6 when
							// field 5 is non-empty, otherwise both are cleared.
							if (!result.get(5).equals("")) {
								setmanager.setTitle(result.get(5));
								setmanager.setPicture(result.get(6));
							} else {
								setmanager.setTitle("");
								setmanager.setPicture("");
							}
							
							setmanager.setToothbrushLife(result.get(9));
							Log.v("batterytest", "    ? :  " + result.get(9));
							setmanager.setBatteryPer(result.get(10));
							setmanager.setSignInScore(result.get(11));
							setmanager.setCode("1");
							setmanager.setInsurance(result.get(13));
							setmanager.setStatus(result.get(14));
							setmanager.setCoverageAmount(result.get(15));
							setmanager.setMaxamount(result.get(16));
							setmanager.setResult(result.get(17));
							setmanager.setDID(result.get(18));
							setmanager.setList(result.get(19));
							setmanager.setUnlockmode(result.get(20));
							QLConstant.zongjifen = result.get(7);
							
							// Integer.valueOf throws NumberFormatException if fields 21 to 23 are
							// not plain integers.
							SharepreferencesUtils.getInten(InSetActivity.this).setMSone(Integer.valueOf(result.get(21)));
							SharepreferencesUtils.getInten(InSetActivity.this).setMSTwo(Integer.valueOf(result.get(22)));
							SharepreferencesUtils.getInten(InSetActivity.this).setMSthree(Integer.valueOf(result.get(23)));
							 
							setmanager.setActivityType(result.get(25));
							setmanager.setActivityPic(result.get(24));
									   
							setmanager.setChunYuLock(result.get(26));
									   
							setmanager.setUserBirthday(result.get(27));
							// Field 28 set to "1" marks a new version ("1:1:1"); any other
							// non-empty value marks none ("0:0:0:0"), which shouldupdate checks
							// for. An empty field leaves the stored flag unchanged.
							if(result.get(28).length()>0){
								if(result.get(28).equals("1")){
									setmanager.setUpDateVersion("1:1:1");
								}else{
									setmanager.setUpDateVersion("0:0:0:0");
								}
							}
							setmanager.setFriendMessage(result.get(29));
							setmanager.setXZ(result.get(30));
							setmanager.setXZXY(result.get(31));
							setmanager.setHideLanguage(result.get(32));
							
							// The server's language code replaces the one changeLanguage stored.
							SharepreferencesUtils.getInten(InSetActivity.this).setLanguage(result.get(33));
							Intent intent = new Intent(InSetActivity.this, MainActivity.class);
							// CLEAR_TASK with NEW_TASK removes every existing activity, including
							// this one, so the app comes back with MainActivity alone under the
							// new locale.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							overridePendingTransition(R.anim.in_to_left,R.anim.out_to_left);
							}else{
							// On a failed reload MainActivity starts on top of the current task
							// and only this screen is finished.
							Intent intent = new Intent(InSetActivity.this, MainActivity.class);
							startActivity(intent);
							finish();
							}
						}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	/**
	 * Reads versionName for this app's own package; a lookup failure propagates to the caller as
	 * Exception.
	 */
	private String getVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		String version = packInfo.versionName;
		Log.v("version", "手机型号: " + Build.MODEL + ",\nSDK版本:"
				+ Build.VERSION.SDK_INT + ",\n系统版本:" + Build.VERSION.RELEASE);
		return version;
	}

	/**
	 * Shows two language buttons in a dialog sized to 85% of the screen width and 38% of its
	 * height.
	 */
	private void languageDialog() {
		
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		LayoutParams p = new LayoutParams((int) (d.getWidth() * 0.85),
				(int) (d.getHeight() * 0.38));
		View view = View.inflate(this, R.layout.dialog_change_language, null);
		int [] buttonImageOne = new int[]{R.drawable.zh_selected_blue, R.drawable.zh_unchecked_blue, R.drawable.zh_selected_pink, R.drawable.zh_unchecked_pink};
		int [] buttonImageTwo = new int[]{R.drawable.en_unchecked_blue, R.drawable.en_selected_blue, R.drawable.en_unchecked_pink, R.drawable.en_selected_pink};
		// Builds an index into both image arrays: 0 for male, 2 otherwise, plus 1 when the stored
		// code is "2". Example: female with English gives 3, which shows zh_unchecked_pink and
		// en_selected_pink.
		int finalChoose = setmanager.getSex().equals(getResources().getString(R.string.settings_male))? 0 : 2;
		finalChoose += SharepreferencesUtils.getInten(this).getLanguage().equals("2") ? 1 : 0; 
		((ImageView)view.findViewById(R.id.choose_chinese)).setImageDrawable(getResources().getDrawable(buttonImageOne[finalChoose]));
		((ImageView)view.findViewById(R.id.choose_english)).setImageDrawable(getResources().getDrawable(buttonImageTwo[finalChoose]));
		
		// Each button applies its language first and then closes the dialog via the shared field.
		view.findViewById(R.id.choose_chinese).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeLanguage(1);
				dialog.dismiss();
			}
		});
		
		view.findViewById(R.id.choose_english).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeLanguage(2);
				dialog.dismiss();
			}
		});
		dialog = new Dialog(InSetActivity.this, R.style.dialog);
		dialog.setContentView(view, p);
		dialog.show();
	}

	/**
	 * Opens the update dialog. When the flag is "0:0:0:0" it says there is nothing new and hides
	 * the update button. Otherwise it shows the new-version text and sets the flag to "0:0:0", so
	 * the next create's initView shows setting_has_new_version.
	 */
	private void shouldupdate() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		LayoutParams p = new LayoutParams((int) (d.getWidth() * 0.85),
				(int) (d.getHeight() * 0.38));
		View view = View.inflate(InSetActivity.this, R.layout.dialog_update_1,
				null);
		if (setmanager.getUpDateVersion().equals("0:0:0:0")) {
			((TextView) view.findViewById(R.id.wish_remind_write_title))
					.setText(getResources().getString(
							R.string.no_new_version_to_update));
			view.findViewById(R.id.to_update).setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.wish_remind_write_title))
					.setText(getResources().getString(
							R.string.has_new_version_to_update));
			setmanager.setUpDateVersion("0:0:0");
		}
		// Only the male branch restyles the buttons; for any other sex value the layout's own
		// backgrounds stay.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			view.findViewById(R.id.wish_remind_cancel).setBackground(
					getResources().getDrawable(R.drawable.que_male));
			view.findViewById(R.id.to_update).setBackground(
					getResources().getDrawable(R.drawable.que_male));
		}
		view.findViewById(R.id.wish_remind_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		view.findViewById(R.id.to_update).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						autoUpdate();
						dialog.dismiss();
					}
				});

		dialog = new Dialog(InSetActivity.this, R.style.dialog);
		dialog.setContentView(view, p);
		dialog.show();
		// Set after show() but still fires on any later dismiss. It sets the badge to
		// setting_has_new_version whichever button closed the dialog, so the row's badge changes
		// without waiting for initView.
		dialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				findViewById(R.id.upup).setBackground(
						getResources().getDrawable(
								R.drawable.setting_has_new_version));
			}
		});
	}

	protected void autoUpdate() {
		autoUpdateBaidu();
	}

	/**
	 * Hands the check and download UI to BDAutoUpdateSDK; any exception thrown synchronously is
	 * written through MyLog and printed instead of reaching the click handler.
	 */
	private void autoUpdateBaidu() {
		try {
			BDAutoUpdateSDK.uiUpdateAction(InSetActivity.this,
					new MyUICheckUpdateCallback());
		} catch (Exception e) {
			MyLog.getInstance();
			MyLog.WriteLog(e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * Completion callback for the SDK check; onCheckComplete does nothing, so finishing the check
	 * changes no state here.
	 */
	private class MyUICheckUpdateCallback implements UICheckUpdateCallback {

		@Override
		public void onCheckComplete() {

		}

	}

}
