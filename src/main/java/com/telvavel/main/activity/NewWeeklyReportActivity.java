/*
 * Shows the user's weekly report in a WebView and lets them share a snapshot of it as an image.
 * The report URL is chosen by sex from preferences and gets the member id appended. The page calls
 * back through the JavaScript object weekly_brush_report to set currentMaleWeeklyReportPage and
 * webOrImg. onClick reads these fields to pick which WebView to capture into bmp: the visible
 * report, or a hidden share WebView loaded with the share URL. onBackPressed first closes the
 * share overlay. Then it either asks the page to return to its main page or finishes the activity.
 */
package com.telvavel.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.WXShareUtil;

import org.belletia.utils.QLToastUtils;

public class NewWeeklyReportActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Shared log tag for every Log call in this activity.
     */
    private static String TAG = "TELVAVEL";

    WebView webview,webViewPages;
    WebSettings settings;
    /**
     * Page index reported by the page through actionFromJsWithParam; weeklyReportMale sends it
     * back as the index query parameter.
     */
    private String currentMaleWeeklyReportPage = "0";
    /**
     * "0" means the snapshot comes from the visible report WebView. For male users any other value
     * switches to the share WebView. Exactly "1" also makes back navigate inside the page instead
     * of finishing.
     */
    private String webOrImg = "0";
    /**
     * Host of the report URL. Links to this host stay in the WebView and any other link is handed
     * to an external ACTION_VIEW intent.
     */
    private String reportHost;

    /**
     * Last captured snapshot, taken from a WebView drawing cache; it can be null, and sharing only
     * happens when it is not.
     */
    Bitmap bmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_new_weekly_report);

        initView();

        // Opening the report resets the new-report flag to "0".
        SharepreferencesUtils.getInten(this).setHasNewWeekReport("0");
    }

    private void initView(){
        String webURL  = SharepreferencesUtils.getInten(this).getWeekFemaleReportUrl();
        // Male users get the male icons and the male report URL; everyone else keeps the female
        // URL read just above.
        if ( setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
        {
            ((ImageView) findViewById(R.id.new_back_icon)).setImageDrawable(getResources().getDrawable(R.drawable.new_weekly_report_back_male));
            ((ImageView) findViewById(R.id.new_share_icon)).setImageDrawable(getResources().getDrawable(R.drawable.new_weekly_report_share_icon_male));
            webURL = SharepreferencesUtils.getInten(this).getWeekMaleReportUrl();
        }

        findViewById(R.id.share_button).setOnClickListener(this);
        findViewById(R.id.share_button_test).setOnClickListener(this);
        findViewById(R.id.share_wx).setOnClickListener(this);
        findViewById(R.id.wwww).setOnClickListener(this);
        findViewById(R.id.wwww_close).setOnClickListener(this);

        // The share WebView starts hidden; weeklyReportMale makes it visible when a page snapshot
        // is previewed.
        findViewById(R.id.share_web).setVisibility(View.GONE);

        webview = (WebView) findViewById(R.id.add_webview);
        webURL = webURL + "?tb_member_info_id=" + setmanager.getUserTbMemberInfoId();
        Log.v(TAG,"URL :  "+webURL);
        // getHost returns null for a URL without a host; reportHost then matches nothing and every
        // link opens externally.
        reportHost = Uri.parse(webURL).getHost();
        webview = (WebView) findViewById(R.id.add_webview);
        settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //pre-load webpage for sharing
        webViewPages = (WebView) findViewById(R.id.share_web);
        webViewPages.getSettings().setJavaScriptEnabled(true);;
        webViewPages.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewPages.getSettings().setAppCacheEnabled(true);
        webViewPages.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webViewPages.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webViewPages.setWebChromeClient(new WebChromeClient());

// Use WebChromeClient and WebViewClient here to handle custom UIs

        webview.loadUrl(webURL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // keep navigation within the report site inside this WebView
                Uri target = Uri.parse(url);
                // equalsIgnoreCase returns false for a null target host, so host-less links fall
                // through to the external intent.
                if (reportHost != null && reportHost.equalsIgnoreCase(target.getHost())) {
                    webview.loadUrl(url);
                    return true;
                }
                // If no app can handle the link, the exception is only logged. Both branches
                // return true, so the WebView never navigates on its own.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, target));
                } catch (Exception e) {
                    Log.v(TAG, "cannot open URL : " + url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error replaces the report with a page bundled in the app's assets.
                webview.loadUrl("file:///android_asset/fonts/wtf.html");
            }
        });
        webview.setWebChromeClient(new WebChromeClient());

        // Exposes this activity to page script as weekly_brush_report; only the two
        // @JavascriptInterface methods below are callable from it.
        webview.addJavascriptInterface(this, "weekly_brush_report");

    }

    /**
     * Stores the page string as given, without checking it; it is used verbatim in the share URL.
     */
    @JavascriptInterface // must be added for API 17 or higher
    public void actionFromJsWithParam(String page){
        currentMaleWeeklyReportPage = page;
    }

    /**
     * Stores the capture mode string as given; see webOrImg for how each value is read.
     */
    @JavascriptInterface // must be added for API 17 or higher
    public void webCutOrImageCut(String cutType){
        webOrImg = cutType;
    }

    /**
     * Opens the share overlay showing the share WebView rather than an image. It reloads that
     * WebView only when a share URL is stored, i.e. not "0". Example: share URL S, member 42, page
     * "3" loads "S?tb_member_info_id=42&index=3". Otherwise the view keeps its previous content.
     */
    private void weeklyReportMale(){
        findViewById(R.id.ready_to_share).setVisibility(View.VISIBLE);
        webViewPages.setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.pic_ready_to_show)).setVisibility(View.GONE);

        if (!SharepreferencesUtils.getInten(this).getWeekMaleReportShareURL().equals("0")){
            webViewPages.loadUrl(SharepreferencesUtils.getInten(this).getWeekMaleReportShareURL() + "?" +
                    "tb_member_info_id=" + setmanager.getUserTbMemberInfoId() +
                    "&index="+currentMaleWeeklyReportPage);
            Log.v(TAG,SharepreferencesUtils.getInten(this).getWeekMaleReportShareURL() + "?" +
                    "tb_member_info_id=" + setmanager.getUserTbMemberInfoId() +
                    "&index="+currentMaleWeeklyReportPage);
        }
    }

    /**
     * Turning the drawing cache off and on discards any old cached bitmap, so getDrawingCache
     * renders the share WebView's current content. The overlay visibility is left unchanged.
     */
    private void hidenWebviewCut(){
        webViewPages.setDrawingCacheEnabled(false);
        webViewPages.setDrawingCacheEnabled(true);
        BaseData.SHAREFROM = BaseData.SHARE_FROM_WEEKLY_REPORT;
        bmp = webViewPages.getDrawingCache();
        if (bmp != null) {
            // Integer division truncates. A 1080x1920 ARGB_8888 bitmap has 8,294,400 bytes, so it
            // logs 7 M.
            Log.v(TAG,"压缩后图片的大小" + (bmp.getByteCount()/1024/1024) + "M宽度为" + bmp.getWidth() + "高度为" + bmp.getHeight());
        }
        MyLog.getInstance();
        MyLog.WriteLog("[NewWeeklyReportActivity] picCut ");
    }

    /**
     * Snapshots the visible report WebView and previews it in the overlay's ImageView, hiding the
     * share WebView.
     */
    private void picCut(){
        Log.v("bitmap","cut clicked");
        webview.setDrawingCacheEnabled(false);
        webview.setDrawingCacheEnabled(true);
        BaseData.SHAREFROM = BaseData.SHARE_FROM_WEEKLY_REPORT;

        findViewById(R.id.ready_to_share).setVisibility(View.VISIBLE);
        bmp = webview.getDrawingCache();

        findViewById(R.id.share_web).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.pic_ready_to_show)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.pic_ready_to_show)).setImageBitmap(bmp);

        if (bmp != null) {
            Log.v(TAG, "压缩后图片的大小" + (bmp.getByteCount() / 1024 / 1024) + "M宽度为" + bmp.getWidth() + "高度为" + bmp.getHeight());
        }
        MyLog.getInstance();
        MyLog.WriteLog("[NewWeeklyReportActivity] picCut ");
    }


    @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Preview only. Male users see a screenshot when webOrImg is "0" and the share
                // page otherwise; other users always see a screenshot.
                case R.id.share_button:
                    Log.v(TAG, "webOrImg : " + webOrImg);
                    if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                        if (webOrImg.equals("0")){
                            picCut();
                        }
                        else
                        {
                            weeklyReportMale();
                        }
                    }
                    else
                    {
                        picCut();
                    }
                    break;
                case R.id.share_button_test:
                    onBackPressed();
                    break;
                // share_wx and wwww run the same steps and differ only in the third argument to
                // imageShare, 0 here and 1 below.
                case R.id.share_wx:
                    if (!WXShareUtil.getWXAPI(this).isWXAppInstalled()) {
                        QLToastUtils.showToast(this, getResources().getString(R.string.no_WX_available));
                    } else {
                        // Captures the same source the preview uses: the share WebView for male
                        // users with a non-"0" mode, otherwise the visible report.
                        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male)) && !webOrImg.equals("0")){
                            hidenWebviewCut();
                        }
                        else
                        {
                            picCut();
                        }

                        if (bmp != null) {
                            WXShareUtil.imageShare(this, bmp, 0);
                            // After sharing, back closes the overlay when it is showing. Otherwise
                            // it falls through to the page or activity back behaviour.
                            onBackPressed();
                        }
                    }
                    break;
                case R.id.wwww:
                    if (!WXShareUtil.getWXAPI(this).isWXAppInstalled()) {
                        QLToastUtils.showToast(this, getResources().getString(R.string.no_WX_available));
                    } else {
                        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male)) && !webOrImg.equals("0")){
                            hidenWebviewCut();
                        }
                        else
                        {
                            picCut();
                        }

                        if (bmp != null) {
                            WXShareUtil.imageShare(this, bmp, 1);
                            onBackPressed();
                        }
                    }
                    break;
                case R.id.wwww_close:
                    onBackPressed();
                    break;
            }
        }

    @Override
    public void onBackPressed() {
        // The first back press only hides the overlay and never leaves the page.
        if (findViewById(R.id.ready_to_share).getVisibility() == View.VISIBLE){
            Log.v(TAG,"pic_ready_to_show visible");
            findViewById(R.id.ready_to_share).setVisibility(View.GONE);
        }
        else
        {
            Log.v(TAG,"pic_ready_to_show gone");
            // Only exactly "1" asks the page to go back; any other mode finishes the activity.
            if (webOrImg.equals("1")){
                webview.loadUrl("javascript:showMainPage()");
            }
            else
            {
                super.onBackPressed();
            }
        }
    }

    /**
     * Removes all WebView cookies through CookieManager, then flushes the removal with
     * CookieSyncManager.sync.
     */
    public void shouldClearWebViewCache() {
        CookieSyncManager.createInstance(this);
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (CookieManager.getInstance().hasCookies()) {
        }
    }
}
