/*
 * Shows a consultation web page for one dentist inside a WebView and lets that page upload files
 * through the system file picker. onCreate sets the theme from the stored sex and low-end setting.
 * It clears cookies when the dentist id from the intent differs from the stored one, then builds
 * webURL from the intent extras and settings before initView loads it. onShowFileChooser parks the
 * page's callback in uploadMessage, and onActivityResult later answers it with the picked URIs or
 * null. The back and zhuye buttons go through onClick.
 */
package com.telvavel.main.dentistActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;

//将这里的 activity显示在屏幕上
public class ConsultDoctorOnlineActivity extends Activity implements
		View.OnClickListener {
    static final String   TAG = "toothcare";
	private SettingManager setmanager;
	
	/**
	 * Starts as "0" and becomes "1" only when the stored sex equals the settings_male string; it
	 * is sent unencoded as the sex query parameter.
	 */
	private String			sex="0";
	private String	webURL;
	
	private WebView webview;
	public static final int REQUEST_SELECT_FILE = 100;
	/**
	 * Holds the page's pending file-chooser callback; at most one is kept, and it is nulled once
	 * answered so a later request starts clean.
	 */
	public ValueCallback<Uri[]> uploadMessage;
	private WindowManager.LayoutParams dialogLayoutParams;
	/**
	 * Sizes the params to 85% of the display width and 38% of its height, truncated; on a
	 * 1080x1920 display that is 918x729 (1920 * 0.38 = 729.6).
	 */
	private void initDialogParams(){
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		dialogLayoutParams = new WindowManager.LayoutParams(
				(int) (display.getWidth() * 0.85),
				(int) (display.getHeight() * 0.38));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status flag exists only from KitKat on, so older devices skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	 		Window window = getWindow();  
	        // Translucent status bar    
	       window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);     
		}
		setContentView(R.layout.activity_app_kefu);

		setmanager = new SettingManager(this);
	

		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))){


			this.findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
			this.findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));

			sex = "1";
			
		}
		
	
		// A low-end value of 2 switches to the deep blue background and shows pro_top_bg; the same
		// value picks ProMainActivity in onClick.
		if (SharepreferencesUtils.getInten(this).getLowEnd()==2){
			this.findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.deep_blue_background));
			this.findViewById(R.id.pro_top_bg).setVisibility(View.VISIBLE);
		}
		
		// Storing the new doctor id and wiping cookies keeps cookies from a talk with another
		// dentist from reaching this page; any exception, such as absent extras, is only printed
		// and the stored id stays as it was.
		try {
			if(!setmanager.getDocId().equals(getIntent().getExtras().getString("doctorid"))){
				setmanager.setDocId(getIntent().getExtras().getString("doctorid"));
				shouldClearWebViewCache();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		initDialogParams();
		
		// Each extra and setting is passed through Uri.encode so spaces or '&' in names can't
		// split the query; sex and device_type are appended as they are.
		webURL="http://mall.example/wxapi/weixinMall/kefuForDentist.jsp?open_type=1&sex="+sex+"&nickname="+Uri.encode(getIntent().getExtras().getString("username"))+"&dentist_id="+Uri.encode(getIntent().getExtras().getString("doctorid"))+"&dentist_name="+Uri.encode(getIntent().getExtras().getString("doctorname"))+"&phone="+Uri.encode(setmanager.getUserName())+"&qiyu_url="+Uri.encode(getIntent().getExtras().getString("qiyu_url"))+"&language="+Uri.encode(SharepreferencesUtils.getInten(this).getLanguage().toString())+"&device_type="+SharepreferencesUtils.getInten(this).getLowEnd();
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		Log.d(TAG, "ConsultDoctorActivity initView");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		webview=(WebView)findViewById(R.id.add_webview);

		
		// JavaScript, DOM storage, database and app cache are turned on, with storage under the
		// app cache directory; LOAD_DEFAULT reuses cached pages while they are valid.
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(getApplicationContext().getCacheDir()
				.getAbsolutePath());
		settings.setLoadsImagesAutomatically(true);
		settings.setBlockNetworkImage(false);
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(getApplicationContext().getCacheDir()
				.getAbsolutePath()+"wtf");
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webview.loadUrl(webURL);
		Log.v("toothcare", "load url: "+webURL);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onLoadResource(WebView view, String url) {
                Log.v("caca","onLoadResource called  url  :  "+url);
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) {
                Log.v("favicon","new favicon  qqq");
			}
			@SuppressLint("NewApi")
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				Log.d("toothcare", "webview.onShowFileChooser fileChooserParams: "+fileChooserParams);
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}
	 			uploadMessage = filePathCallback;
				boolean dodafe=true;
				Intent intent = fileChooserParams.createIntent();
				try {
					startActivityForResult(intent, REQUEST_SELECT_FILE);
					Log.d("toothcare", "webview.onShowFileChooser startActivityForResult");
				} catch (ActivityNotFoundException e) {
					Log.d("toothcare", "webview.onShowFileChooser ActivityNotFoundException: "+e.toString());
					uploadMessage = null;
					dodafe=false;
				}
				return dodafe;
			}
		});


	}

	/**
	 * Removes every cookie for the WebView, then syncs so the removal is written out on platforms
	 * that still need CookieSyncManager.
	 */
	public  void shouldClearWebViewCache() {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();

		CookieSyncManager.getInstance().sync();

		CookieManager cookieManager2 = CookieManager.getInstance();
		boolean acceptCookie = cookieManager2.hasCookies();
	}
	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the file-chooser request is handled; a null uploadMessage means nothing is waiting.
		// RESULT_OK results are turned into URIs by parseResult, and anything else sends null so
		// the page sees a cancel.
		if (requestCode == REQUEST_SELECT_FILE) {
			if (uploadMessage == null)
				return;
			if (resultCode == RESULT_OK) {
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
			} else {
				uploadMessage.onReceiveValue(null);
			}
			uploadMessage = null;
		}
	}



	@Override
	public void onBackPressed() {
		// The activity is finished first and the WebView destroyed after.
		super.onBackPressed();


		webview.destroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.zhuye:
			Intent i1;
			// The low-end value of 2 sends the home button to ProMainActivity; every other value
			// goes to MainActivity.
			if (SharepreferencesUtils.getInten(this).getLowEnd()==2)
				i1=new Intent(this, ProMainActivity.class);
			else
				i1 = new Intent(this, MainActivity.class);
			startActivity(i1);
			break;
		}
	}
}
