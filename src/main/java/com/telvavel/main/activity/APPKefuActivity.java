/*
 * Shows a web page inside a WebView and lets that page pick files from the device. onCreate
 * chooses a colour scheme and a sex flag from the settings, then initView reports the page opening
 * through MonitorController and loads a URL whose query carries that flag with the encoded
 * nickname, phone and language. When the page asks for a file, the WebChromeClient keeps the
 * page's callback in uploadMessage and starts a chooser activity. onActivityResult later answers
 * that callback and clears it, so the two methods share one pending request.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;

public class APPKefuActivity extends BaseActivity implements View.OnClickListener {
    private WebView webview;
    static final String TAG = "AppLog";
    /**
     * Passed to startActivityForResult and checked in onActivityResult, so only results from the
     * file chooser reach the page's callback.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private SettingManager setmanager;
    /**
     * Stays "0" unless the saved sex matches the male string, which sets "1"; initView sends it
     * unencoded as the sex query value.
     */
    private String sex="0";
    /**
     * Holds at most one pending file callback from the page; it is null whenever no chooser result
     * is awaited.
     */
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_app_kefu);
        setmanager = new SettingManager(this);
        Log.d(TAG, "ConsultDoctorActivity onCreate");

        // The stored setting is compared with the localized resource text, so only an exact match
        // switches the colours and sets sex to "1".
        if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            sex="1";
        }
        // Must run after the sex check above, because the URL built in initView reads sex.
        initView();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        Log.d(TAG, "ConsultDoctorActivity initView");

        // report to the back end that the consultant page was opened
        MonitorController.NoticeBackEndAction(this,
                setmanager.getUserId(),
                "http://api.example:8088/tbapi/tbapi/datacollect/consultantOpen.hn",
                new Listener<Integer, String>() {
                    // The report's status and reply are ignored, so the page loads whether or not
                    // the report succeeds.
                    @Override
                    public void onCallBack(Integer status, String reply) {
                    }
                });
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.zhuye).setOnClickListener(this);
        // Each user value goes through Uri.encode so spaces or '&' cannot break the query; for
        // example, nickname "A B" becomes nickname=A%20B.
        String webURL = "http://mall.example/wxapi/weixinMall/kefuForHome.jsp"+"?open_type=1&sex="+sex+"&nickname="+
                Uri.encode(SharepreferencesUtils.getInten(this).getUserName().toString())+"&phone="+
                Uri.encode(setmanager.getUserName())+"&language="+ Uri.encode(SharepreferencesUtils.getInten(this).getLanguage().toString());
        webview = (WebView) findViewById(R.id.add_webview);
        WebSettings webSettings = webview.getSettings();
        // Enable Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);// 本地存储
        webSettings.setDatabaseEnabled(true);
        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
        // WebView databases are stored under the app cache directory.
        webSettings.setDatabasePath(appCachePath);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.loadUrl(webURL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "ConsultDoctorActivity onPageFinished");
                super.onPageFinished(view, url);
            }

        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            @SuppressLint("NewApi")
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                Log.d(TAG, "webview.onShowFileChooser fileChooserParams: " + fileChooserParams);
                // Double check that we don't have any existing callbacks
                if (uploadMessage != null) {
                    // An earlier request is answered with null first, so the page's previous
                    // callback still gets a value before it is replaced.
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                // createIntent builds a chooser intent from what the page asked for, such as
                // accepted file types.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                    Log.d(TAG, "webview.onShowFileChooser startActivityForResult");

                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, "webview.onShowFileChooser ActivityNotFoundException: " + e.toString());
                    // No activity can handle the intent, so the callback is dropped and false
                    // tells the WebView that no chooser was shown.
                    uploadMessage = null;
                    return false;
                }
                // Returning true means this activity now owns the callback and must answer it in
                // onActivityResult.
                return true;
            }
        });
    }


    @Override
    @SuppressLint({ "NewApi", "NewApi" })
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.v(TAG, "");
        Log.v(TAG, "");
        // Other request codes, or a result that arrives when no callback is pending, leave the
        // page's state untouched.
        if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            // parseResult turns the returned intent into the Uri array that the page receives.
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            Log.d(TAG, "ShangchengActivity onActivityResult uploadMessage select file done");

        } else {
            // A cancelled or failed pick is reported as null, so the page learns that no file was
            // chosen.
            uploadMessage.onReceiveValue(null);
        }
        // Cleared after every answer, so the next chooser request does not reuse a callback that
        // has already been answered.
        uploadMessage = null;
        Log.d(TAG, "ShangchengActivity onActivityResult uploadMessage. return");
    }

    //return 键按下时
    @Override
    public void onBackPressed() {
        Log.v(TAG, "ConsultDoctorActivity onBackPressed");
        // The WebView is destroyed before the activity finishes and must not be used after this
        // point.
        webview.destroy();
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The on-screen back button takes the same path as the system back key, so the
                // WebView is destroyed there too.
                onBackPressed();
                break;

            case R.id.zhuye:
                // Opens MainActivity without finishing this activity, so this page stays on the
                // back stack.
                Intent mainIntent = new Intent(APPKefuActivity.this, MainActivity.class);
                startActivity(mainIntent);
				break;
            default:
                break;
        }
    }
}
