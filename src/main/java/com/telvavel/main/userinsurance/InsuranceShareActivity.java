/*
 * Shows a web page for sharing the insurance result and lets the user send a screenshot of it to
 * WeChat. initView loads the page with the user id and the language as query parameters, and it
 * enables the WebView drawing cache, which picCut later reads as the image. Each share button
 * checks that WeChat is installed, captures the bitmap, sets SEND_MESSAGE, shares the image and
 * finishes.
 */
package com.telvavel.main.userinsurance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
	private WebView webview;
	/**
	 * Holds the last drawing-cache capture from picCut; each share button reads it right after
	 * capturing.
	 */
	private Bitmap bmp;
	/**
	 * 是否分享
	 */
	public static boolean SEND_MESSAGE = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teeth_share_cut);
		initView();
	}

	private void initView() {	
		String webURL = "http://shop.example/APP_H5/insuranceShareH5/insuranceShare.html?tb_member_info_id="+ QLConstant.userID +
    					"&language="+SharepreferencesUtils.getInten(InsuranceShareActivity.this).getLanguage().toString();
		Log.v("inshare","webURL  :"+ webURL);
		webview = ((WebView) findViewById(R.id.share_web));
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAppCacheEnabled(true);
		// 缓存模式:LOAD_CACHE_ONLY:不使用网络，只读取本地缓存数据
		// 缓存模式:LOAD_DEFAULT
		// 缓存模式:LOAD_NO_CACHE:不使用缓存，只从网络获取数据
		// 缓存模式:LOAD_CACHE_ELSE_NETWORK:仅当存在缓存问题时才从网络加载数据(离线加载)
		// 定义于webSetting类中
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webview.loadUrl(webURL);

		// Turning on the drawing cache lets getDrawingCache in picCut return the rendered page as
		// a Bitmap.
		webview.setDrawingCacheEnabled(true);
		
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// a browser.
		webview.setWebViewClient(new WebViewClient());

		webview.setWebChromeClient(new WebChromeClient());

		findViewById(R.id.share_wx).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!WXShareUtil.getWXAPI(InsuranceShareActivity.this)
						.isWXAppInstalled()) {
					QLToastUtils.showToast(
							InsuranceShareActivity.this,
							getResources().getString(
									R.string.no_WX_available));
				} else {
					picCut();
					// getDrawingCache can return null, for example before the page has been drawn;
					// in that case the click does nothing and the screen stays open.
					if (null != bmp) {
						// SEND_MESSAGE is static and is only ever set to true in this class, so it
						// stays true for the rest of the process unless it is reset elsewhere.
						SEND_MESSAGE = true;
						WXShareUtil.imageShare(InsuranceShareActivity.this,
								bmp, 0);
						finish();
					}
				}
			}
		});
		findViewById(R.id.wwww).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!WXShareUtil.getWXAPI(InsuranceShareActivity.this)
						.isWXAppInstalled()) {
					QLToastUtils.showToast(
							InsuranceShareActivity.this,
							getResources().getString(
									R.string.no_WX_available));
				} else {
					picCut();
					if (null != bmp) {
						SEND_MESSAGE = true;
						// Same flow as the first share button; the two buttons differ only in the
						// last argument passed to imageShare, which is 1 here and 0 there.
						WXShareUtil.imageShare(InsuranceShareActivity.this,
								bmp, 1);
						finish();
					}
				}
			}
		});

		findViewById(R.id.wwww_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

	}

	// 截取WebView的绘制缓存作为分享图片
	private void picCut() {
		bmp = webview.getDrawingCache();
	}

}
