/*
 * Loads a report web page for the current user and language into a WebView, then lets the user
 * share a snapshot of it as an image or close the screen. Both onCreate and onResume run initView,
 * which builds the URL, configures and loads the WebView, and binds the three buttons. Each share
 * button checks that the WX app is installed, calls picCut to record the share source in BaseData
 * and copy the WebView's drawing cache into bmp, then hands bmp to WXShareUtil with target 0 or 1
 * and finishes the activity.
 */
package com.telvavel.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.WXShareUtil;

import org.belletia.QLConstant;
import org.belletia.utils.QLToastUtils;

/**
 * 分享页面
 */
public class TeethShareCutActivity extends BaseActivity{
	
	private WebView  webview;
	/**
	 * Snapshot of the WebView taken by picCut; it is null until the first capture and stays null
	 * if the drawing cache is unavailable.
	 */
	private Bitmap bmp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teeth_share_cut);
		MyLog.getInstance();
		MyLog.WriteLog("[TeethShareCutActivity] onCreate ");
		
		initView();
	}
	
	
	/**
	 * 绑定页面控件
	 * */
	private void initView() {
		MyLog.getInstance();
		MyLog.WriteLog("[TeethShareCutActivity] initView ");
		
		
		// The page receives the member id from QLConstant.userID and the saved language as query
		// parameters.
		String webURL = 
				"http://wmall.vendor.example/APP_H5/brushReportH5/brushreport_share.html?" +
						"tb_member_info_id="+QLConstant.userID+
						"&language="+SharepreferencesUtils.getInten(this).getLanguage().toString();
		Log.v("balabala", " ready to share  :  "+webURL);

		webview =(WebView) findViewById(R.id.share_web);
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		webview.loadUrl(webURL);
		
		// Drawing cache must be enabled so that getDrawingCache in picCut can return a bitmap of
		// what the WebView currently shows.
		webview.setDrawingCacheEnabled(true);
		
		webview.setWebViewClient(new WebViewClient());  
		webview.setWebChromeClient(new WebChromeClient());
		
		
		findViewById(R.id.share_wx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(WXShareUtil.getWXAPI(TeethShareCutActivity.this).isWXAppInstalled()){
					picCut();
					// If no snapshot could be taken, nothing is shared and the screen stays open.
					if(bmp != null){
						WXShareUtil.imageShare(TeethShareCutActivity.this, bmp, 0 ) ;		//0:微信好友 
						TeethShareCutActivity.this.finish();
					}
				}else{
					QLToastUtils.showToast(TeethShareCutActivity.this, getResources().getString(R.string.no_WX_available));
				}
			}
		});
		
		findViewById(R.id.wwww).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(WXShareUtil.getWXAPI(TeethShareCutActivity.this).isWXAppInstalled()){
					picCut();
					if(bmp != null){
						// Same flow as the first share button, but passes target 1 to imageShare.
						WXShareUtil.imageShare(TeethShareCutActivity.this, bmp, 1 ) ;
						TeethShareCutActivity.this.finish();
					}
				}else{
					QLToastUtils.showToast(TeethShareCutActivity.this, getResources().getString(R.string.no_WX_available));
				}
			}
		});
		
		findViewById(R.id.wwww_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				TeethShareCutActivity.this.onBackPressed();
			}
		});
		
		
	}

	private void picCut(){
		
		// Records in shared static state that this share came from the weekly report, before the
		// image is handed off.
		BaseData.SHAREFROM = BaseData.SHARE_FROM_WEEKLY_REPORT ;
		
        // 获取WebView截图  
        bmp = webview.getDrawingCache();
        
        MyLog.getInstance();
        MyLog.WriteLog("[TeethShareCutActivity] picCut ");
        
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		MyLog.getInstance();
		MyLog.WriteLog("[TeethShareCutActivity] onResume ");
		// initView runs on every resume as well as in onCreate, so the page is reloaded and the
		// button listeners are replaced each time the activity returns to the foreground.
		initView();
	}
}
