/*
 * Shows the scoring rules for sign-in and tooth brushing, and recolors the header and lower image
 * when the stored sex setting is male. When the stored language is "2", each rule view posts an
 * EnglishRunable after layout, which sends the view's width to textFitHandler under a numeric
 * code, and the handler then justifies that view's text. Also in onCreate, the device's IPv4
 * address and the app's version name are looked up and written to the log. The back and home
 * buttons leave the screen.
 */
package com.telvavel.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.util.TextJustification;
import com.telvavel.utils.SharepreferencesUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class JifenxizeActivity extends Activity implements View.OnClickListener {

	private TextView textView1,textView2,textView3,textView4,textView5,textView6;
	private TextView textView8,textView9;
	
	/**
	 * Built in initHandler during onCreate, so it is bound to the main thread's looper and justify
	 * runs on the UI thread.
	 */
	private Handler textFitHandler;
	private SettingManager setmanager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default status
		// bar.
		if(Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			
		}
		
		setContentView(R.layout.activity_jifen_xize_detail);
		
		setmanager = new SettingManager(this);
		
		// initHandler must run before initView, because the runnables that initView posts send
		// their messages to textFitHandler.
		initHandler();
		initView();
		getIP();

		// getPackageInfo can throw NameNotFoundException, which getVersionName passes up, so it is
		// caught here and onCreate still finishes.
		try{
			getVersionName();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void initHandler(){
		textFitHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// msg.what is the position code set by EnglishRunable: 1 to 6 for the sign-in
				// rules, 8 and 9 for the brushing rules, and any other code is ignored. msg.obj
				// holds the width as an Integer, but each branch reads getWidth again.
				if(msg.what == 1){
					Log.v("textfit","handlerfit  : "+(int)msg.obj);
					TextJustification.justify(textView1, textView1.getWidth());
				} else if (msg.what == 2) {
					TextJustification.justify(textView2, textView2.getWidth());
				}else if (msg.what == 3) {
					TextJustification.justify(textView3, textView3.getWidth());
				}else if (msg.what == 4) {
					TextJustification.justify(textView4, textView4.getWidth());
				}else if (msg.what == 5) {
					TextJustification.justify(textView5, textView5.getWidth());
				}else if (msg.what == 6) {
					TextJustification.justify(textView6, textView6.getWidth());
				}else if(msg.what == 8){
					TextJustification.justify(textView8, textView8.getWidth());
				}else if(msg.what == 9){
					TextJustification.justify(textView9, textView9.getWidth());
				}
			}
			
		};

	}
	private void initView() {

		// Only the male setting changes the two header colors and the lower image; any other value
		// keeps the layout's defaults.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
	
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);

		textView1 = (TextView)findViewById(R.id.textview_message);
		textView2 = (TextView)findViewById(R.id.textView_operation);
		textView3 = (TextView)findViewById(R.id.textView3);
		textView4 = (TextView)findViewById(R.id.textView_fore_page);
		textView5 = (TextView)findViewById(R.id.textView_next_page);
		textView6 = (TextView)findViewById(R.id.textView6);
		
		textView1.setText(getResources().getString(R.string.sign_integral_rule1));
		textView2.setText(getResources().getString(R.string.sign_integral_rule2));
		textView3.setText(getResources().getString(R.string.sign_integral_rule3));
		textView4.setText(getResources().getString(R.string.sign_integral_rule4));
		textView5.setText(getResources().getString(R.string.sign_integral_rule5));
		textView6.setText(getResources().getString(R.string.sign_integral_rule7));
		
		textView8 = (TextView)findViewById(R.id.textView8);
		textView9 = (TextView)findViewById(R.id.textView9);
		
		textView8.setText(getResources().getString(R.string.brush_tooth_integral_rule1));
		textView9.setText(getResources().getString(R.string.brush_tooth_integral_rule2));

		TextView[] signInRules = {textView1,textView2,textView3,textView4,textView5,textView6};
		TextView[] brushScoreRule = {textView8,textView9};
		
		String language = SharepreferencesUtils.getInten(this).getLanguage();
		// For English, posting to each view makes the width be read after layout, when getWidth no
		// longer returns 0; other languages show the strings unjustified.
		if(language.equals("2")){//english
			for(int i = 0; i < signInRules.length; i++){
				EnglishRunable runable = new EnglishRunable(signInRules[i],i+1);
				signInRules[i].post(runable);
			}
			for(int i = 0; i < brushScoreRule.length; i++){
				// i+8 maps the two brushing rules to codes 8 and 9, which the handler matches
				// after the sign-in codes 1 to 6.
				EnglishRunable runable = new EnglishRunable(brushScoreRule[i],i+8);
				brushScoreRule[i].post(runable);
			}
		}

	}

	// Once laid out, sends the view's width to the handler so the text gets justified
	class EnglishRunable implements Runnable{

		private TextView englishView;		
		private int textpos;
		
		public EnglishRunable(TextView english_text_view,int textpos){
			this.englishView = english_text_view;
			this.textpos = textpos;
		}
		
		@Override
		public void run() {
			// The value held in height is the view's width; it is boxed into msg.obj.
			int height = englishView.getWidth();
			Message msg = Message.obtain();
			msg.what = textpos;
			msg.obj = height;
			textFitHandler.sendMessage(msg);
			Log.v("textfit","text width  : "+height+"    position  : "+textpos);
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;

		case R.id.zhuye:
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Returns the IPv4 address as a dotted string, or null when no network is connected, the
	 * network is neither mobile nor Wi-Fi, or no non-loopback IPv4 address is found.
	 */
	private String getIP(){
    	Log.v("ipconfig", "in getIP");
    	ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.isConnected()) {
        	Log.v("ipconfig", "not wifi");
            // On mobile data the first non-loopback IPv4 address wins, in the order
            // NetworkInterface lists interfaces and their addresses; IPv6 addresses are skipped.
            // An exception while listing is printed and the method falls through to null.
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    //遍历所有的网络接口

                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {

                        NetworkInterface netInt = en.nextElement();
                        //遍历所有的接口下的IP

                        Enumeration<InetAddress> enumIpAddr = netInt.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            	String ipAddress= inetAddress.getHostAddress();
                            	return ipAddress;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //获取wifi服务
            } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            	Log.v("ipconfig", " wifi");
                // WifiInfo.getIpAddress gives the address packed into one int, which
                // intIP2StringIP unpacks.
                WifiManager wifiManager = (WifiManager) getSystemService(Activity.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                Log.v("ipconfig", " wifi "+wifiInfo.getIpAddress());
                String ip = intIP2StringIP(wifiInfo.getIpAddress());   //将获取的int转为真正的ip地址
                Log.v("ipconfig", "ipAddress "+ip);
                return ip;
            }
        }
		return null;
    	
    }
    //将获取的int转为真正的ip地址
    public static String intIP2StringIP(int ip) {
        Log.v("ipconfig", "in geintIP2StringIPt");
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }
    
    /**
     * Reads this app's versionName and only logs it; the flags value 0 asks for no extra package
     * data.
     */
    private void getVersionName() throws Exception
    {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        String version = packInfo.versionName;
        Log.v("ipconfig", "version" + version);
    }
}
