/*
 * Opens the online customer service page in a WebView. onCreate applies the male theme and sets
 * sex to "1" for male users, and applies the pro background when getLowEnd() returns 2. initView
 * then reports the opening to the backend, builds the page address and loads it. File pickers that
 * the page requests go through startActivityForResult, and the pending callback waits in
 * uploadMessage until onActivityResult answers it with the chosen files or null.
 */
package com.telvavel.main.settingactivities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;

/**
 * 打开在线客服
 */
public class APPKefuActivity extends BaseActivity implements android.view.View.OnClickListener {
	private SettingManager setmanager;
	private WebView webview;
	/**
	 * Holds at most one pending file chooser callback; each path answers it before clearing it,
	 * except the one where no picker could be started.
	 */
	public ValueCallback<Uri[]> uploadMessage;
	public static final int REQUEST_SELECT_FILE = 100;
	/**
	 * "0" by default and "1" for male users; it is sent as the sex query parameter.
	 */
	private String sex="0";
	static final String TAG="telvavel";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_kefu);
		
		setmanager = new SettingManager(APPKefuActivity.this);
		
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
		{
		findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
		findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
		findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		sex="1";
		}
		//PRO版
		if(SharepreferencesUtils.getInten(this).getLowEnd()==2)
		{
			findViewById(R.id.pro_top_bg).setVisibility(View.VISIBLE);
			findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.color_pro_deep_blue_background));
		}
		initView();
	}

	private void initView() {
		// The report is fire and forget: the callback ignores both the state and the result.
		MonitorController.NoticeBackEndAction(this, setmanager.getUserTbMemberInfoId(), "http://server.example:8088/tbapi/tbapi/datacollect/consultantOpen.hn", new Listener<Integer, String>() {
			
			@Override
			public void onCallBack(Integer respState, String result) {
				
				
			}
		});
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		// Nickname, phone and language pass through Uri.encode so that spaces, & or non-ASCII
		// characters cannot break the query; sex and the numeric device type are appended
		// unencoded.
		String web_URL = "http://shop.example/wxapi/weixinMall/kefuForHome.jsp?open_type=1&sex="+sex+"&nickname="+Uri.encode(SharepreferencesUtils.getInten(this).getNickName().toString())+"&phone="+Uri.encode(setmanager.getUserName())
				+"&language="+Uri.encode(SharepreferencesUtils.getInten(this).getLanguage().toString())
				+"&device_type="+SharepreferencesUtils.getInten(this).getLowEnd();
		webview = (WebView) findViewById(R.id.add_webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);//支持js
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDomStorageEnabled(true); 
		webSettings.setDatabaseEnabled(true);   
		// Database storage is placed under the app's cache directory.
		webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setAppCacheEnabled(true);//是否使用缓存
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
		webview.loadUrl(web_URL);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {

			// For Android > = 5.0
			@Override
			@SuppressLint("NewApi")
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				// A chooser that is still waiting gets null first, so the page is never left with
				// an unanswered callback.
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}

				uploadMessage = filePathCallback;

				// createIntent builds the picker intent from the accept types and options that the
				// page requested.
				Intent intent = fileChooserParams.createIntent();
				try {
					startActivityForResult(intent, REQUEST_SELECT_FILE);
				} catch (ActivityNotFoundException e) {
					// When no app can handle the intent, the callback is dropped and false tells
					// the WebView that no chooser is pending.
					uploadMessage = null;
					return false;
				}
				return true;
			}
		});
		
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for other request codes are ignored, and so is a result that arrives after the
		// callback was cleared.
		if (requestCode == REQUEST_SELECT_FILE) {
			if (uploadMessage == null)
				return;
			if (resultCode == RESULT_OK) {
				// parseResult turns the returned data into the Uri array that the page expects; a
				// cancelled pick sends null instead.
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams
						.parseResult(resultCode, data));
			} else {
				uploadMessage.onReceiveValue(null);
			}
			// The callback is cleared so the next chooser starts with no pending request.
			uploadMessage = null;
		}
	}
	@Override
	public void onBackPressed() {
		
		
		// The WebView is destroyed before the activity finishes; onDestroy also destroys it
		// whenever the reference is non-null.
		webview.destroy();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		if (webview != null) {
			webview.destroy();
		}
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {
		case R.id.back:
			// The back button goes through onBackPressed so it takes the same teardown path as the
			// system back key.
			onBackPressed();
			break;
		case R.id.zhuye:
			Intent i1;
			// The home target follows the same pro check as onCreate; this screen is not finished,
			// so it stays on the back stack.
			if(SharepreferencesUtils.getInten(this).getLowEnd()==2)
			{
				 i1 = new Intent(this,ProMainActivity.class);
			}else
			{
				 i1 = new Intent(this,MainActivity.class);
			}
			startActivity(i1);
			break;
		default:
			break;
		
		
		}
		
	}

	

}
