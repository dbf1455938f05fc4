/*
 * Shows an activity news page in a WebView and turns the page's JavaScript alerts into app
 * commands. onCreate copies the member id into QLConstant.userID, and initView puts that id into
 * the page URL along with a sex flag and the language. The WebView client keeps link loads inside
 * the view and swaps in a bundled asset page on load errors. The chrome client reads each alert
 * message: "WX" launches another app by package name, "MALL" opens a store (external for language
 * "2", an in-app shop otherwise), a weekly-report link opens that screen, and other http links
 * load in place.
 */
package com.telvavel.main.settingactivities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.NewWeeklyReportActivity;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;

import org.belletia.QLConstant;

/**
 * 活动页
 * 
 */
@SuppressLint("SetJavaScriptEnabled")
public class HuoDongActivity extends BaseActivity implements View.OnClickListener {

	public final static int REQUEST_SELECT_FILE = 100;
	public ValueCallback<Uri[]> uploadMessage;
	private WebView webview;
	/**
	 * Starts at 0 and becomes 1 when the stored sex matches the male label; it is sent as the sex
	 * query value.
	 */
	private int sex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and later the status bar is made translucent.
		if (Build.VERSION.SDK_INT >= 19){ 
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
	    } 
		setContentView(R.layout.activity_huodong);

		// If reading the id throws, the stack trace is printed and QLConstant.userID keeps its
		// previous value, which still goes into the URL.
		try {
			QLConstant.userID = setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		MyLog.getInstance();
		MyLog.WriteLog("[FeedBackActivity] onCreate ");
		initView();

	}

	private void initView() {

		TextView ddtitle = (TextView) findViewById(R.id.ddtitle);
		ddtitle.setText(getResources().getString(R.string.activity_message));

		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.above_all).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(
					getResources().getDrawable(R.drawable.xiatu1));
			sex = 1;

		}
		MyLog.getInstance();
		MyLog.WriteLog("[FeedBackActivity] initView ");

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		
		// Final so the alert handler can read its host later; ignoreBrushReport_flag=1 is always
		// sent.
		final String webURL = "http://mall.example/tb/activity_news.jsp?tb_member_info_id="+QLConstant.userID+"&sex="+sex+"&language="+SharepreferencesUtils.getInten(this).getLanguage().toString()+"&ignoreBrushReport_flag=1";
		Log.v("balabala", "webURL :" + webURL);
		webview = (WebView) findViewById(R.id.add_webview);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webview.loadUrl(webURL);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { // handling
				// the
				// URL
				// load
				// by
				// the
				// application
				// by
				// itself
				// instead
				// of
				// the
				// browser
				// app
				webview.loadUrl(url);
				// Loading the URL here and returning true keeps every navigation inside this
				// WebView instead of handing it to another app.
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Replaces the failed page with a bundled asset file.
				webview.loadUrl("file:///android_asset/fonts/wtf.html");
			}
		});

		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					android.webkit.JsResult result) {

				Log.v("balabala", "message : " + message + "\nresult :  "
						+ result.toString());

				// Messages are matched exactly, so "wx" or "WX " falls through to the later
				// branches.
				if (message.equals("WX")) {
					try {
						// Any exception thrown while launching is caught, and the alert is still
						// cancelled.
						Intent intentwx = getPackageManager()
								.getLaunchIntentForPackage("com.tencent.mm");
						startActivity(intentwx);

						// cancel closes the alert without showing it, and returning true below
						// keeps the WebView from showing its own dialog.
						result.cancel();
					} catch (Exception e) {
						e.printStackTrace();
						result.cancel();
					}

				} else if (message.equals("MALL")) {
					Log.v("balabala", "has url + url :" + url);
					if (SharepreferencesUtils.getInten(HuoDongActivity.this)
							.getLanguage().equals("2")) {
						Uri uri = null;
						if (SharepreferencesUtils.getInten(HuoDongActivity.this).getAmazonShop().length() > 0) {
							uri = Uri.parse(SharepreferencesUtils.getInten(HuoDongActivity.this).getAmazonShop());
						}else {
							uri = Uri.parse("https://www.baidu.com");
						}
						Intent intentEnglish = new Intent(
								Intent.ACTION_VIEW, uri);
						startActivity(intentEnglish);
						result.cancel();
					} else {
						Intent lmx = new Intent(HuoDongActivity.this,
								ShangchengActivity.class);
						lmx.putExtra("url", "http://shop.example/wxapi/weixinMall/index.jsp");
						startActivity(lmx);
						result.cancel();
					}
				} else if (message.contains("http")) {
					// An http message containing "brushReport" opens the weekly report screen
					// instead of loading the link.
					if (message.contains("brushReport")) {
						Intent intents = new Intent(HuoDongActivity.this,
								NewWeeklyReportActivity.class);
						startActivity(intents);
						result.cancel();
					} else {
						String homeHost = Uri.parse(webURL).getHost();
						String targetHost = Uri.parse(message).getHost();
						if (homeHost != null && homeHost.equalsIgnoreCase(targetHost)) {
							webview.loadUrl(message + (message.contains("?") ? "&" : "?")
									+ "tb_member_info_id=" + QLConstant.userID);
						} else {
							webview.loadUrl(message);
						}
						result.cancel();
					}
				} else {
					// Any other message is confirmed silently, because true is returned and no
					// dialog is shown.
					result.confirm();
				}
				return true;
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The WebView is destroyed and the activity finished before the default back handling
		// runs.
		webview.destroy();
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		Intent i1;
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.zhuye:
			// Home opens the main screen without finishing this one, unlike the back button.
			i1 = new Intent(this, MainActivity.class);
			startActivity(i1);

			break;
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		// 处理alert弹出框
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				android.webkit.JsResult result) {

			result.confirm();
			return super.onJsConfirm(view, url, message, result);
		}

		// 处理confirm弹出框
		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				final android.webkit.JsResult result) {
			new AlertDialog.Builder(HuoDongActivity.this)
					.setTitle("Confirm")
					.setMessage(message)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create().show();
			result.confirm();
			return true;
		}

		// 处理输入提示框
		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, final JsPromptResult result) {
			result.confirm();
			return super.onJsPrompt(view, url, message, message, result);

		}
	}
}
