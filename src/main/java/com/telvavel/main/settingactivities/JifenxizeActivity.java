/*
 * Shows a rules screen whose layout depends on an intent extra and on stored preferences, then
 * justifies its rule texts once their widths are known. onCreate reads the "type" extra into
 * SHOW_TYPE before initView, because initView uses it to choose between the score-rule and
 * insurance-rule containers. When the stored language value is "2", initView posts an
 * EnglishRunable on each rule TextView. Each runnable runs after onCreate, sends its position code
 * to textFitHandler, and the handler justifies the matching view at its width. onCreate also looks
 * up the device IP address and the app version name and writes them to the log.
 */
package com.telvavel.main.settingactivities;

import android.annotation.TargetApi;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.util.TextJustification;
import com.telvavel.utils.SharepreferencesUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

@TargetApi(19)
public class JifenxizeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Each view has a position code, 1 to 6 for these and 8 and 9 for the next line, that
	 * textFitHandler uses as msg.what to find it again.
	 */
	private TextView textView1, textView2, textView3, textView4, textView5, textView6;
	private TextView textView8, textView9;
	/**
	 * Built in initHandler before initView, so it exists before any EnglishRunable can send to it.
	 */
	private Handler textFitHandler;
	private int SHOW_TYPE = 0; // SHOW_TYPE= 0 表示签到和刷牙 ； 1 表示保额充值
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status flag needs API 19, which matches the class's target annotation.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_jifen_xize_detail);
		// Without the extra, SHOW_TYPE stays 0 and the score rules are shown.
		if (getIntent().hasExtra("type")) {
			SHOW_TYPE = getIntent().getExtras().getInt("type");
		}
		// initHandler must run before initView, because initView posts runnables that send to
		// textFitHandler.
		initHandler();
		initView();
		getIP();
		try {
			getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps each message code to one TextView, so a message with what 5 justifies textView5; code 7
	 * and any other unlisted value do nothing. The views are read when the message is handled, so
	 * initView must have assigned them first.
	 */
	private void initHandler() {
		textFitHandler = new Handler() {

			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (msg.what == 1) {
					// msg.obj holds the width measured by EnglishRunable and is only logged; every
					// branch reads getWidth again when the message is handled.
					Log.v("textfit", "handlerfit  : " + (Integer) msg.obj);
					TextJustification.justify(textView1, textView1.getWidth());
				} else if (msg.what == 2) {
					TextJustification.justify(textView2, textView2.getWidth());
				} else if (msg.what == 3) {
					TextJustification.justify(textView3, textView3.getWidth());
				} else if (msg.what == 4) {
					TextJustification.justify(textView4, textView4.getWidth());
				} else if (msg.what == 5) {
					TextJustification.justify(textView5, textView5.getWidth());
				} else if (msg.what == 6) {
					TextJustification.justify(textView6, textView6.getWidth());
				} else if (msg.what == 8) {
					TextJustification.justify(textView8, textView8.getWidth());
				} else if (msg.what == 9) {
					TextJustification.justify(textView9, textView9.getWidth());
				}
			};

		};
	}

	private void initView() {
		// Type 1 shows the insurance rules and retitles the screen only when the stored insurance
		// status is nonzero; status 0, like any other type, shows the score rules.
		if (SHOW_TYPE == 1) {
			//yibao
			int insurance_status = SharepreferencesUtils.getInten(this).getHasInsurance();
			if(insurance_status==0){
				((LinearLayout) findViewById(R.id.score_rule_container))
						.setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.insurance_rule_dialog_container))
						.setVisibility(View.GONE);
			}else{
				((TextView) findViewById(R.id.jifenxize_title)).setText("保额计算");
				//yibaoxiyong
				((LinearLayout) findViewById(R.id.score_rule_container))
                .setVisibility(View.GONE);
		        ((LinearLayout) findViewById(R.id.insurance_rule_dialog_container))
		                .setVisibility(View.VISIBLE);
			}
		}else {
			//jifen
			((LinearLayout) findViewById(R.id.score_rule_container)).setVisibility(View.VISIBLE);
			((LinearLayout) findViewById(R.id.insurance_rule_dialog_container)).setVisibility(View.GONE);
		}
		// Level 0 replaces the intro text and keeps only the first rule line; level 2 replaces the
		// intro and reveals imageView1; any other level keeps the layout defaults.
		int level = SharepreferencesUtils.getInten(this).getLowEnd();
		if (level==0) {
			String guess= "初始保额为3000元，使用ACME牙刷刷牙可以使保额增长，大约能获得1万。";
			((TextView) findViewById(R.id.insurance_original_value)).setText(guess);
			((TextView) findViewById(R.id.rule_one)).setText("每一周：每次刷牙增长10元");
			((TextView) findViewById(R.id.rule_two)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.rule_three)).setVisibility(View.GONE);
		}else if (level==2) {
			String guess= "初始保额为10000元，使用ACME牙刷刷牙可以使保额增长，大约能获得5万。";
			((TextView) findViewById(R.id.insurance_original_value)).setText(guess);
			((ImageView) findViewById(R.id.imageView1)).setVisibility(View.VISIBLE);
		}
		// Male profiles get the blue header and an alternative background; other profiles keep the
		// layout's defaults.
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		textView1 = (TextView) findViewById(R.id.textview_message);
		textView2 = (TextView) findViewById(R.id.textView_operation);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView_fore_page);
		textView5 = (TextView) findViewById(R.id.textView_next_page);
		textView6 = (TextView) findViewById(R.id.textView6);

		textView1.setText(getResources().getString(R.string.sign_integral_rule1));
		textView2.setText(getResources().getString(R.string.sign_integral_rule2));
		textView3.setText(getResources().getString(R.string.sign_integral_rule3));
		textView4.setText(getResources().getString(R.string.sign_integral_rule4));
		textView5.setText(getResources().getString(R.string.sign_integral_rule5));
		textView6.setText(getResources().getString(R.string.sign_integral_rule7));

		textView8 = (TextView) findViewById(R.id.textView8);
		textView9 = (TextView) findViewById(R.id.textView9);
		textView8.setText(getResources().getString(R.string.brush_tooth_integral_rule1));
		textView9.setText(getResources().getString(R.string.brush_tooth_integral_rule2));
		TextView[] sign_in_textview_group = { textView1, textView2, textView3, textView4, textView5, textView6 };
		TextView[] brush_score_textview_group = { textView8, textView9 };
		// post puts each runnable on the UI queue, so it runs after onCreate returns, when layout
		// can have set the widths. Codes are i + 1 for the first group (1 to 6) and i + 8 for the
		// second (8 and 9), matching the handler's branches.
		if (SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {
			for (int i = 0; i < sign_in_textview_group.length; i++) {
				sign_in_textview_group[i].post(new EnglishRunable(sign_in_textview_group[i], i + 1));
			}
			for (int i = 0; i < brush_score_textview_group.length; i++) {
				brush_score_textview_group[i].post(new EnglishRunable(brush_score_textview_group[i], i + 8));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		// Picks the home screen by stored level: below 2 opens MainActivity, 2 or more opens
		// ProMainActivity; finish removes this screen so Back does not come back to it.
		case R.id.zhuye:
			Intent intent;
			//系统版本判断
			if(SharepreferencesUtils.getInten(this).getLowEnd()<2)
				intent = new Intent(this, MainActivity.class);
			else
				intent = new Intent(this, ProMainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Returns null when there is no connected network, when the type is neither mobile nor Wi-Fi,
	 * or when no non-loopback IPv4 address is found. On mobile it scans every interface and
	 * returns the first non-loopback IPv4 address; on Wi-Fi it converts the int address from
	 * WifiManager.
	 */
	private String getIP() {
		Log.v("ipconfig", "in getIP");
		String ipAddress = null;
		ConnectivityManager connectivitymanager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivitymanager.getActiveNetworkInfo();
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			Log.v("ipconfig", "not wifi");
			if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				try {
					for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
								ipAddress = inetAddress.getHostAddress();
								return ipAddress;
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				Log.v("ipconfig", " wifi");
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiinfo = wifiManager.getConnectionInfo();
				Log.v("ipconfig", " wifi " + wifiinfo.getIpAddress());
				ipAddress = intIP2StringIP(wifiinfo.getIpAddress());
				Log.v("ipconfig", "ipAddress " + ipAddress);
				return ipAddress;
			}

		}
		return null;
	}

	/**
	 * Reads the int as four bytes, lowest byte first: 0x0100A8C0 gives 192.168.0.1. The & 0xFF on
	 * each shifted value drops sign bits, so a negative int still gives 0 to 255 per part.
	 */
	public static String intIP2StringIP(int ip) {
		Log.v("ipconfig", "in geintIP2StringIPt");
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	/**
	 * getPackageInfo can throw NameNotFoundException, which onCreate catches and logs.
	 */
	private void getVersionName() throws Exception {
		// 获取packageManager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		String version = packInfo.versionName;
		Log.v("ipconfig", "version" + version);
	}

	/**
	 * Carries one TextView and its position code; run sends the code as msg.what so the handler
	 * knows which view to justify.
	 */
	class EnglishRunable implements Runnable {
		private TextView english_text_view;
		private int textpos;

		public EnglishRunable(TextView english_text_view, int textpos) {
			this.english_text_view = english_text_view;
			this.textpos = textpos;
		}

		@Override
		public void run() {
			int text_width = english_text_view.getWidth();
			// Message.obtain takes a message from the pool; the width is boxed to Integer in obj,
			// which the handler's log casts back.
			Message fitmsg = Message.obtain();
			fitmsg.what = textpos;
			fitmsg.obj = text_width;
			textFitHandler.sendMessage(fitmsg);
			Log.v("textfit", "text width  : " + text_width + "    position  : " + textpos);

		}

	}
}
