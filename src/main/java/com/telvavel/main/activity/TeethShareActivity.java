/*
 * Shows the member's weekly report as a web page in a WebView. The header is recoloured when the
 * stored sex is male. Back closes the screen, and share opens TeethShareCutActivity. The page URL
 * carries the member id and the current language as query parameters.
 */
package com.telvavel.main.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;

@TargetApi(19)
public class TeethShareActivity extends BaseActivity implements OnClickListener{

	private WebView webview;
	public ValueCallback<Uri[]> uploadMessage;
	public static final int REQUEST_SELECT_FILE = 100;
	/**
	 * Set to 1 only when the stored sex matches the male settings string; otherwise it stays 0.
	 */
	private int sex=0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_huodong);	
		
		MyLog.getInstance().WriteLog("[TeethShareActivity] onCreate ");
		initView();
	}
	private void initView() {
		MyLog.getInstance().WriteLog("[TeethShareActivity] initView ");
		((TextView) findViewById(R.id.ddtitle)).setText(getResources().getString(R.string.weekly_report));
		if(setmanager.getSex().equals(this.getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			sex=1;
		}
		findViewById(R.id.share).setVisibility(View.VISIBLE);
		// INVISIBLE hides this header item but keeps its space, so the header layout does not
		// shift.
		findViewById(R.id.zhuye).setVisibility(View.INVISIBLE);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		// The member id and language are appended as plain query values; the page uses them to
		// choose whose report to show and in what language.
		String webURL = "https://wmall.brush-vendor.example/APP_H5/brushReportH5/brushreport.html"+"?tb_member_info_id="+setmanager.getUserTbMemberInfoId()+ "&language=" + SharepreferencesUtils.getInten(this).getLanguage().toString();

		MyLog.getInstance().WriteLog("[TeethShareActivity] webURL  :  " + webURL);
		webview = (WebView) this.findViewById(R.id.add_webview);
		WebSettings settings = webview.getSettings();
		// JavaScript is enabled because the report page is rendered as H5 content; it is also
		// allowed to open windows without a user gesture.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAppCacheEnabled(true);
		// LOAD_DEFAULT uses cached resources when they are still valid and the network otherwise.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);		
		webview.loadUrl(webURL);		
		webview.setWebChromeClient(new WebChromeClient()); 
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		webview.setWebViewClient(new WebViewClient()); 
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Calls the base back handling directly, which closes this screen instead of going
			// back through WebView history.
			super.onBackPressed();
			break;
		case R.id.share:
			Intent lmx = new Intent(TeethShareActivity.this, TeethShareCutActivity.class);
			startActivity(lmx);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		Log.v("TELVAVEL", "TeethShareActivity onresume");
	}

}
