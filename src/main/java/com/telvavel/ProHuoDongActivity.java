/*
 * Loads a remote activity page in a WebView and uses JavaScript alerts from that page as commands.
 * "WX" opens the com.tencent.mm app. "MALL" opens either an Amazon shop address or an in-app mall
 * page, depending on the stored language. Text containing "http" either opens the weekly report or
 * is loaded in the same WebView. Handled alerts are cancelled so no dialog appears, and any other
 * text falls back to the default alert handling.
 */
package com.telvavel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.NewWeeklyReportActivity;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.utils.SharepreferencesUtils;

import org.belletia.QLConstant;

public class ProHuoDongActivity extends BaseActivity implements View.OnClickListener {
	private WebView webview;
	/**
	 * Never changed here, so the page address always carries sex=0.
	 */
	private int sex = 0;
	public ValueCallback<Uri[]> uploadMessage;
	public static final int REQUEST_SELECT_FILE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_huo_dong);
		try {
			// If the member id lookup throws, QLConstant.userID keeps whatever value it held
			// before and that value goes into the page address.
			QLConstant.userID = setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();

	}


	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);//home键
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.activity_message));
		// The query carries the member id, sex, stored language, a fixed ignoreBrushReport_flag=1
		// and the low-end device setting.
		String webURL = "http://wmall.example/tb/activity_news.jsp?" + "tb_member_info_id=" + QLConstant.userID + "&sex=" + sex + "&language=" + SharepreferencesUtils.getInten(this).getLanguage().toString() + "&ignoreBrushReport_flag=1" + "&device_type=" + SharepreferencesUtils.getInten(this).getLowEnd();
		// The host is taken once from the start page so later alert links can be matched against
		// it.
		final String activityHost = Uri.parse(webURL).getHost();

		webview = (WebView) findViewById(R.id.add_webview);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// A plain WebViewClient keeps link navigation inside this WebView.
		webview.setWebViewClient(new WebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				Log.d("teethmore", "message  : " + message);

				if (message.equals("WX")) {
					try {
						// If launching the app fails, the exception is caught and the alert is
						// still cancelled, so the page is never left waiting.
						Intent intentwx = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
						ProHuoDongActivity.this.startActivity(intentwx);
						result.cancel();
					} catch (Exception e) {
						e.printStackTrace();
						result.cancel();
					}

				} else if (message.equals("MALL")) {
					// When the stored language is "2", an empty Amazon shop setting means nothing
					// opens, but the alert is still cancelled.
					if (SharepreferencesUtils.getInten(ProHuoDongActivity.this).getLanguage().equals("2")) {
						Uri uri = null;
						if (SharepreferencesUtils.getInten(ProHuoDongActivity.this).getAmazonShop().length() > 0) {
							uri = Uri.parse(SharepreferencesUtils.getInten(ProHuoDongActivity.this).getAmazonShop());
						}

						if (uri != null) {
							Intent intentEnglish = new Intent(Intent.ACTION_VIEW, uri);
							ProHuoDongActivity.this.startActivity(intentEnglish);
						}
						result.cancel();
					} else {
						Intent lmx = new Intent(ProHuoDongActivity.this, ShangchengActivity.class);
						lmx.putExtra("url", "http://shop.example/wxapi/weixinMall/index.jsp");
						ProHuoDongActivity.this.startActivity(lmx);
						result.cancel();
					}


				} else if (message.contains("http")) {
					Log.d("teethmore", "mess  : ");


					// This check runs before the host check, so any link containing "brushReport"
					// opens the weekly report instead of loading in the WebView.
					if (message.contains("brushReport")) {
						Intent intents = new Intent(ProHuoDongActivity.this, NewWeeklyReportActivity.class);
						ProHuoDongActivity.this.startActivity(intents);
						result.cancel();
					} else {

						String target = message;
						if (activityHost != null && activityHost.equalsIgnoreCase(Uri.parse(message).getHost())) {
							target = message + (message.contains("?") ? "&" : "?") + "tb_member_info_id=" + QLConstant.userID;
						}
						webview.loadUrl(target);
						result.cancel();
					}


				} else {
					return super.onJsAlert(view, url, message, result);
				}

				// Returning true tells the WebView the alert was handled, so it shows no dialog
				// for the commands above.
				return true;
			}
		});
		webview.loadUrl(webURL);
	}

	@Override
	public void onBackPressed() {
		// The WebView is destroyed before finishing, so both the back button and the system back
		// key release it.
		webview.destroy();
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			case R.id.kefu://进入home键
				// Opens the main screen without finishing, so this page stays in the back stack.
				Intent i1 = new Intent(ProHuoDongActivity.this, ProMainActivity.class);
				startActivity(i1);


				break;
		}
	}

}
