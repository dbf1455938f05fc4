/*
 * Shows a support web page in a WebView, tinted according to the stored sex setting and a low-end
 * mode value, and lets that page pick files from the device. initView builds the page URL from the
 * sex flag, the language and the low-end value, configures and loads the WebView, and installs a
 * chrome client that hands the page's file chooser to a system activity. The pending callback
 * waits in uploadMessage until onActivityResult answers it with the chosen URIs or null. The back
 * and home buttons share one click handler.
 */
package com.telvavel.main.settingactivities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.utils.SharepreferencesUtils;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener{
	 static final String TAG = "webkefu";
     private WebView webview;
     /**
      * Query value sent to the page: "0" by default, and "1" once the stored sex matches the male
      * label.
      */
     private String sex = "0";
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
  
         setContentView(R.layout.activity_app_kefu);
         initView();
     }

     @SuppressLint("SetJavaScriptEnabled")
     private void initView() {
     	
         // The stored value is compared with a localized string resource, so the match follows the
         // current locale's text.
         if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
         	findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
     		findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
     		findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
     		sex = "1";
        }
         // A low-end value of 2 selects the deep blue background and shows the extra top image;
         // the same value also picks the home screen in onClick.
         if (SharepreferencesUtils.getInten(this).getLowEnd() == 2) {
     		findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.color_pro_deep_blue_background));
     		findViewById(R.id.pro_top_bg).setVisibility(View.VISIBLE);
     	}
         findViewById(R.id.back).setOnClickListener(this);
         findViewById(R.id.zhuye).setOnClickListener(this);
         // Built after the sex check so sex holds its final value; for example, a male user with
         // low-end value 2 yields sex=1 and device_type=2.
         String webURL = "http://mall.example/wxapi/weixinMall/kefuForHome.jsp?open_type=1&sex="+sex+"&language="+SharepreferencesUtils.getInten(this).getLanguage().toString()+"&device_type="+SharepreferencesUtils.getInten(this).getLowEnd();
         webview = (WebView) findViewById(R.id.add_webview);
         WebSettings webSettings = webview.getSettings();
         webSettings.setJavaScriptEnabled(true);
         webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
         webSettings.setDomStorageEnabled(true);
         webSettings.setDatabaseEnabled(true);
         // Web database files are placed in the app cache directory.
         webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
         webSettings.setAppCacheEnabled(true);
         webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
         webview.loadUrl(webURL);
         Log.v(TAG, "load url: " + webURL);
         webview.setWebViewClient(new WebViewClient() {
             @Override
             public void onPageFinished(WebView view, String url) {
                 Log.d(TAG, "ConsultDoctorActivity onPageFinished");
                 super.onPageFinished(view, url);
             }
         });
         webview.setWebChromeClient(new WebChromeClient(){ 
        	 @SuppressLint("NewApi")
			@Override 
             public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) { 
        		 	Log.d(TAG, "webview.onShowFileChooser fileChooserParams: " + fileChooserParams); 
                    // Double check that we don't have any existing callbacks 
                    if (uploadMessage != null) { 
                    	uploadMessage.onReceiveValue(null); 
                    	uploadMessage = null; 
                    } 
                    uploadMessage = filePathCallback; 
                    boolean rst = true;
                    // The intent is built from the accept types and options the page passed.
                    Intent intent = fileChooserParams.createIntent(); 
                    try { 
                    	startActivityForResult(intent, REQUEST_SELECT_FILE);
                    	Log.d(TAG, "webview.onShowFileChooser startActivityForResult"); 
                    } catch (ActivityNotFoundException e) {
                    	Log.d(TAG, "webview.onShowFileChooser ActivityNotFoundException: " + e.toString()); 
                    	// With no activity able to handle the intent, the callback is dropped, and
                    	// returning false tells the WebView that no chooser was shown.
                    	uploadMessage = null;
                    	rst = false;
                    } 
                    return rst; 
             } 
         });
     }

     /**
      * Request code checked in onActivityResult to tell chooser results apart from others.
      */
     public final static int REQUEST_SELECT_FILE = 100;
     public ValueCallback<Uri[]> uploadMessage;
     @SuppressLint("NewApi")
	@Override 
     public void onActivityResult(int requestCode, int resultCode, Intent intent) { 
             super.onActivityResult(requestCode, resultCode, intent); 
             // Results for other requests, or results arriving with no pending callback, are
             // ignored.
             if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) { 
            	 	return; 
             }
             if (resultCode == RESULT_OK) {
            	 // parseResult turns the returned intent into the URI array that the page's file
            	 // input expects.
            	 uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                 Log.d(TAG, "ShangchengActivity onActivityResult uploadMessage select file done");
             }  else { 
            	 uploadMessage.onReceiveValue(null); 
             }
             // Cleared in both branches so the next chooser request starts fresh.
             uploadMessage = null;
             Log.d(TAG, "ShangchengActivity onActivityResult uploadMessage. return");
     }
     @Override
     public void onBackPressed() {
         Log.v(TAG, "ConsultDoctorActivity onBackPressed");
         // The WebView is destroyed before the activity finishes, so it must not be used after
         // this point.
         webview.destroy();
         super.onBackPressed();
         finish();
     }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			// Goes through the back-key path so the WebView is torn down the same way.
			onBackPressed();
		break;
		case R.id.zhuye:
			Intent i1;
			// A low-end value of 2 sends home to the Pro main screen, and any other value to the
			// standard one.
			if (SharepreferencesUtils.getInten(this).getLowEnd() == 2) {
				i1 = new Intent(this, ProMainActivity.class);
			} else {
				i1 = new Intent(this, MainActivity.class);
			}
			startActivity(i1);
			// Finishing keeps this screen from staying under the home screen.
			finish();
		break;
		}
	}
}
