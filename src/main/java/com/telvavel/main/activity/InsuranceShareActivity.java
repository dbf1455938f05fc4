/*
 * Shares an insurance page as an image. A WebView loads a remote page keyed by member id and app
 * language. Either share button then captures the WebView's drawing cache as a bitmap and hands it
 * to WXShareUtil. Both share paths first check that the WX app is installed and show a toast if it
 * is not. Once a share is handed off, the activity finishes.
 */
package com.telvavel.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.WXShareUtil;

import org.belletia.QLConstant;
import org.belletia.utils.QLToastUtils;

public class InsuranceShareActivity extends BaseActivity {

    /**
     * Public static flag set to true just before a share is handed off; nothing in this class sets
     * it back to false.
     */
    public static boolean SEND_MESSAGE = false;
    /**
     * Filled by picCut from the drawing cache; null when no cache is produced, which both share
     * buttons check.
     */
    private Bitmap bmp;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teeth_share_cut);
        initView();
    }

    private void initView() {

        // The query carries QLConstant.userID and the stored language so the page renders for this
        // member.
        String webURL = "https://wmall.shop.example/APP_H5/insuranceShareH5/insuranceShare.html?tb_member_info_id=" + QLConstant.userID + "&language=" + SharepreferencesUtils.getInten(this).getLanguage().toString();
        Log.v("inshare", "webURL  :" + webURL);

        webview = (WebView) findViewById(R.id.share_web);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.loadUrl(webURL);
        // The drawing cache must be enabled for getDrawingCache in picCut to return the rendered
        // page.
        webview.setDrawingCacheEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient());


        findViewById(R.id.share_wx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WXShareUtil.getWXAPI(InsuranceShareActivity.this).isWXAppInstalled()) {
                    QLToastUtils.showToast(InsuranceShareActivity.this, getResources().getString(R.string.no_WX_available));
                } else {
                    picCut();
                    // A null capture skips the share and leaves the activity open.
                    if (bmp != null) {
                        SEND_MESSAGE = true;
                        // The two share buttons differ only in the last argument to imageShare: 0
                        // here, 1 for wwww.
                        WXShareUtil.imageShare(InsuranceShareActivity.this, bmp, 0);
                        finish();
                    }
                }
            }
        });

        findViewById(R.id.wwww).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!WXShareUtil.getWXAPI(InsuranceShareActivity.this).isWXAppInstalled()) {
                    QLToastUtils.showToast(InsuranceShareActivity.this, getResources().getString(R.string.no_WX_available));
                } else {
                    picCut();
                    if (bmp != null) {
                        SEND_MESSAGE = true;
                        WXShareUtil.imageShare(InsuranceShareActivity.this, bmp, 1);
                        finish();
                    }
                }
            }
        });

        findViewById(R.id.wwww_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close goes through onBackPressed, so the activity's back handling applies.
                onBackPressed();
            }
        });
    }

    /**
     * 截屏网页
     */
    private void picCut() {
        // Reads the WebView's current drawing cache, which reflects what is rendered at tap time.
        bmp = webview.getDrawingCache();
    }

}
