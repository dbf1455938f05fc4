/*
 * Hosts the mall's web pages in a WebView and surrounds them with the app's slide menu, title-bar
 * buttons and a JavaScript bridge. onCreate picks the start page from one of three intent extras,
 * appends the member id and a sex flag, and finishes at once when no extra is present or a given
 * url is outside the mall host. Pages call the bridge to start a payment; the order and cart ids
 * they pass are kept in static fields so that a later instance, launched with a payment result,
 * can choose the order-query or confirm-price page. File-chooser requests from pages are routed
 * through startActivityForResult and answered in onActivityResult.
 */
package com.telvavel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.CustomAlertDialog;
import com.telvavel.controller.http.UICommand;
import com.telvavel.controller.http.UIController;
import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.belletia.android.widget.RoundImageView;

@SuppressLint("NewApi") public class ProTelvavelMallActivity extends BaseActivity implements View.OnClickListener{

	public static final String MOBILE_PATH = Environment.getDataDirectory().getAbsolutePath();
	//商城首页
	public static final String SHOPPING_HOME="http://mall.example/wxapi/weixinMall/index.jsp";
	//购物车
	public final static String SHOPPING_CART = "http://mall.example/wxapi/weixinMall/cart.jsp";	
	//个人中心
	public static final String SHOPPING_PERSONAL  = "http://mall.example/wxapi/weixinMall/home.jsp";
	//定制图片
	public static final String SHOPPING_PERSONALIZED_PIC="http://mall.example/wxapi/weixinMall/personal_goods.jsp";
	//订单详情
	public static final String SHOPPING_ORDER_QUERY="http://mall.example/wxapi/weixinMall/order-query.jsp";
	//订单确认
	public static final String SHOPPING_CONFIRM_PRICE="http://mall.example/wxapi/weixinMall/confirm-price.jsp";
	
	/**
	 * Assigned in onCreate before the intent check, so it refers to the newest instance even when
	 * that instance finishes immediately.
	 */
	public static ProTelvavelMallActivity instance = null;
	
	private WebView webview;
	private TextView tv_home,tv_dentist,tv_insurance,tv_shop,tv_setting,tv_friend,tv_name;
	/**
	 * Static and looked up again on each initSlideMenu call, from both onCreate and onResume.
	 */
	public static SlideMenu slideMenu;
	/**
	 * "1" when the stored sex equals the settings_male string, otherwise "0"; sent to the page as
	 * the sex query parameter.
	 */
	private String sex="0";
	private RelativeLayout popChoiceLayout;
	private RoundImageView im_personpic;
	private PopupWindow hpwindow;
	private LinearLayout shoppingHome,shoppingCart,personalCenter;
	/**
	 * Static so they outlive the instance that received them: callWXPay sets them, and the
	 * instance later started with paymentResult reads them into its URL before onCreate sets them
	 * back to null.
	 */
	private static String order_id,shopping_cart_ids;
	
	private static final String TELVAVEL_APP_ID = "YOUR_WECHAT_APP_ID";  
	private static final String TAG = "PAY";
	/**
	 * Created and registered at the end of onCreate; sendWXPayRequest sends through it.
	 */
	private IWXAPI api; //微信支付
	/**
	 * Exists only between a successful sendReq and the next onStop, which dismisses it and sets it
	 * to null.
	 */
	private CustomAlertDialog _dialog;
	
	/**
	 * Rebuilds the menu header and recomputes sex on every return to this screen, so changes to
	 * the stored profile appear without recreating the activity.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initSlideMenu();
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			sex = "1";
		}else{
			sex = "0";
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(Build.VERSION.SDK_INT >= 19){
        	setContentView(R.layout.activity_pro_telvavel_mall);
        }
		instance = this;
		
		// At least one of the three extras must be present; returning after finish keeps the view
		// setup from running.
		if(getIntent() == null || (!getIntent().hasExtra("paymentResult") 
				&& !getIntent().hasExtra("url") && !getIntent().hasExtra("relative_url"))){
			finish();
			return ;
		}
		String webURL = "";
		// Extras are checked in order paymentResult, relative_url, url, so the first one present
		// wins. A result of 0 leads to the order-query page with order_id; any other value,
		// including the default -1, leads to confirm-price with the cart ids.
		if(getIntent().hasExtra("paymentResult")){
			// 0: success, -2: cancelled by user, otherwise: error
			int paymentResult = getIntent().getIntExtra("paymentResult", -1);
			if(paymentResult == 0){
				webURL = SHOPPING_ORDER_QUERY;
				webURL += "?" + "order_id" + "=" + order_id + "&";
			}else if(paymentResult == -2){
				webURL = SHOPPING_CONFIRM_PRICE;
				webURL += "?" + "shopping_cart_ids" + "=" + shopping_cart_ids + "&";
			}else {
				webURL = SHOPPING_CONFIRM_PRICE;
				webURL += "?" + "shopping_cart_ids" + "=" + shopping_cart_ids + "&";
			}
		}else if(getIntent().hasExtra("relative_url")){
			webURL = SHOPPING_PERSONALIZED_PIC;
			// The relative_url value is appended as given, with no encoding.
			webURL += "?" + "relative_url" + "=" + getIntent().getStringExtra("relative_url") + "&";
		}else if(getIntent().hasExtra("url")){
			// A url extra whose scheme and host differ from the mall home page ends the activity
			// instead of being loaded.
			webURL = getIntent().getStringExtra("url");
			if(!isMallUrl(webURL)){
				finish();
				return ;
			}
			webURL += "?";
		}
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			sex = "1";
		}else{
			sex = "0";
		}
		// Cleared once read, so the ids from one payment call feed at most one result page.
		order_id = null ;
		shopping_cart_ids = null ;
		// Each branch above leaves the URL ending in "?" or "&", so these parameters join
		// directly. Example: result 0 with order_id "A1", member id "7" and male gives
		// order-query.jsp?order_id=A1&open_type=1&tb_member_info_id=7&sex=1.
		webURL += "open_type" + "=" + "1" + 
				"&" + "tb_member_info_id" + "=" + setmanager.getUserTbMemberInfoId() + 
				"&" + "sex" + "=" + sex;
		
		// initSlideMenu runs right after the load starts and before any page can finish, so
		// slideMenu is set when onPageFinished calls lockWebView.
		initView(webURL);
		initSlideMenu();
		api = WXAPIFactory.createWXAPI(this, TELVAVEL_APP_ID, true);
		api.registerApp(TELVAVEL_APP_ID);  
	}
	
	private static boolean isMallUrl(String url) {
		if(url == null){
			return false;
		}
		Uri uri = Uri.parse(url);
		Uri mall = Uri.parse(SHOPPING_HOME);
		return mall.getScheme().equalsIgnoreCase(String.valueOf(uri.getScheme()))
				&& mall.getHost().equalsIgnoreCase(String.valueOf(uri.getHost()));
	}
	
	/**
	 * Loads the avatar through Picasso from the stored head-picture path, shows the nickname,
	 * wires the section entries to onClick and marks the mall entry as the current section.
	 */
	private void initSlideMenu() {
		slideMenu = (SlideMenu)findViewById(R.id.slide_menu_setting);
		im_personpic = (RoundImageView)findViewById(R.id.im_personpic);
		Picasso.with(this)
		.load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl()))
		.into(im_personpic); 
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_name.setText(SharepreferencesUtils.getInten(this).getNickName().toString());
		tv_home = (TextView)findViewById(R.id.tx_zhuye);
		tv_home.setOnClickListener(this);
		tv_dentist = (TextView)findViewById(R.id.tx_yayi);
		tv_dentist.setOnClickListener(this);
		tv_insurance = (TextView)findViewById(R.id.tx_yayibaoxian);
		tv_insurance.setOnClickListener(this);
		tv_shop = (TextView)findViewById(R.id.tx_shangcheng);
		tv_shop.setOnClickListener(this);
		tv_setting = (TextView)findViewById(R.id.tx_shezhi);
		tv_setting.setOnClickListener(this);
		findViewById(R.id.tx_shangcheng).setSelected(true);
		// Tapping the avatar closes the menu before opening the personal data screen.
		findViewById(R.id.im_personpic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProTelvavelMallActivity.this, PersonDataActivity.class); 
				slideMenu.closeMenu();
				startActivity(intent);
			}
		});
	}

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled", "NewApi" }) 
	private void initView(String webURL) {
		findViewById(R.id.zhuye).setOnClickListener(this);
		findViewById(R.id.popchoice).setOnClickListener(this);
		findViewById(R.id.huitui).setOnClickListener(this);
		popChoiceLayout = (RelativeLayout)findViewById(R.id.shangcheng_choose_page);
		webview = (WebView)findViewById(R.id.add_webview);
		WebSettings settings = webview.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		// 1024*1024*8 = 8,388,608 bytes, an 8 MiB app cache.
		settings.setAppCacheMaxSize(1024*1024*8);
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		settings.setAppCachePath(appCachePath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// Page scripts reach the @JavascriptInterface methods of AppJSCommunicate under the name
		// AppJSInterface.
		webview.addJavascriptInterface(new AppJSCommunicate(this), "AppJSInterface");
		webview.loadUrl(webURL);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// The loading overlay is hidden after the first page finishes and stays hidden.
				findViewById(R.id.loadingView).setVisibility(View.GONE);
				// The index page shows only the menu toggle; any other page shows the back and
				// page-choice buttons instead.
				if(url.contains("weixinMall/index.jsp")){
					findViewById(R.id.zhuye).setVisibility(View.VISIBLE);
					findViewById(R.id.huitui).setVisibility(View.GONE);
					findViewById(R.id.popchoice).setVisibility(View.GONE);
					findViewById(R.id.popchoice).setClickable(false);
					slideMenu.lockWebView();
				}else{
					findViewById(R.id.zhuye).setVisibility(View.GONE);
					findViewById(R.id.huitui).setVisibility(View.VISIBLE);
					findViewById(R.id.popchoice).setVisibility(View.VISIBLE);
					findViewById(R.id.popchoice).setClickable(true);
					slideMenu.lockWebView();
				}
				super.onPageFinished(view, url);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean ret;
				String tag = "tel";
				if(url.startsWith(tag + ":")){
					// 点击拨号连接
					String cphone = url.substring(tag.length() + 1, url.length());
					cphone = cphone.replace("-", "");
					Uri uri = Uri.parse("tel:"+cphone);   
					Intent intent = new Intent(Intent.ACTION_DIAL, uri);   
					startActivity(intent);  
					ret = true;
				}else if(!isMallUrl(url)){
					// Other sites open in the browser, away from the mall's JavaScript bridge.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					ret = true;
				}else{
					// Mall URLs use the default handling, so the WebView loads them itself.
					ret = super.shouldOverrideUrlLoading(view, url);
				}
				return ret;
			}
		});
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
				AlertDialog.Builder builder = new AlertDialog.Builder(ProTelvavelMallActivity.this);
				builder.setIcon(R.drawable.ic_dialog_alert);
				builder.setMessage(message);
				// Only OK answers the page's script, so Back or a touch outside can't close it.
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.app_ok,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
								dialog.cancel();
							}
						});
				builder.create();
				builder.show();
				return true;
			}
			
			////////////////////////文件上传////////////////////////////////
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				// Double check that we don't have any existing callbacks
				if (uploadMessage != null) {
					// A pending callback from an earlier chooser gets null, so that request ends
					// before the new one replaces it.
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}

				uploadMessage = filePathCallback;

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					Intent intent = fileChooserParams.createIntent();
					try {
						// The result comes back in onActivityResult under REQUEST_SELECT_FILE,
						// which hands it to uploadMessage.
						startActivityForResult(intent, REQUEST_SELECT_FILE);
					} catch (ActivityNotFoundException e) {
						// No app can pick files: the callback is dropped and false tells the
						// WebView that no chooser was shown.
						uploadMessage = null;
						return false;
					}
				}
				return true;
			}
			////////////////////////文件上传////////////////////////////////
		});
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhuye:
			if(slideMenu.isMainScreenShowing())
				slideMenu.openMenu();
			else
				slideMenu.closeMenu();
			break;
		case R.id.popchoice:
			if(slideMenu.isMainScreenShowing())
				slideMenu.openMenu();
			else
				slideMenu.closeMenu();
			// Opens the main screen but leaves this activity on the back stack.
			Intent back_home = new Intent(this,ProMainActivity.class);
			startActivity(back_home);
			break;
		case R.id.huitui:
			onBackPressed();
			break;
		case R.id.tx_zhuye:
			if(slideMenu.isMainScreenShowing())
				slideMenu.openMenu();
			else
				slideMenu.closeMenu();
			Intent intent = new Intent(this,ProMainActivity.class);
			startActivity(intent); 
			dofinish();
			break;
		case R.id.tx_yayi:
			if(slideMenu.isMainScreenShowing())
				slideMenu.openMenu();
			else
				slideMenu.closeMenu();
			Intent intent1;
			// A stored personal dentist leads to that dentist's screen; an empty one leads to the
			// dentist list with status -1.
			if(SharepreferencesUtils.getInten(this).getPersonalDentist().length()>0)
			{
				intent1 = new Intent(this, ProPersonalDentistActivity.class);
			}else{
				intent1 = new Intent(this,ProDentistListActivity.class);
				intent1.putExtra("status", -1);
			}
			startActivity(intent1);
			dofinish();
			break;
		case R.id.tx_yayibaoxian:
			if(slideMenu.isMainScreenShowing())
				slideMenu.openMenu();
			else
				slideMenu.closeMenu();
			Intent intent2 = new Intent(this, ProInsuranceListActivity.class); 
			startActivity(intent2);
			dofinish();
			break;
		case R.id.tx_shangcheng:
			if(slideMenu.isMainScreenShowing())
				slideMenu.openMenu();
			else
				slideMenu.closeMenu();
			break;
		case R.id.tx_shezhi:
			Intent intent3 = new Intent(this, ProPersonSettingActivity.class); 
			startActivity(intent3);
			dofinish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * overridePendingTransition follows finish so the slide animations apply to this exit.
	 */
	private void dofinish(){
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
	
	/**
	 * The popup spans the full display width and 30% of its height: a 1080x1920 display gives
	 * 1080x576. The context is cast to Activity, so it must be one.
	 */
	public PopupWindow initShangchengWindow(final Context context) {
		View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_shangchengchoice, null); 
		shoppingHome = (LinearLayout) popupWindow.findViewById(R.id.shengcheng_home);
		shoppingHome.setOnClickListener(clickListener);
		shoppingCart = (LinearLayout) popupWindow.findViewById(R.id.shengcheng_shoppingcart);
		shoppingCart.setOnClickListener(clickListener);
		personalCenter = (LinearLayout) popupWindow.findViewById(R.id.shengcheng_personal);
		personalCenter.setOnClickListener(clickListener);
		
		Activity activity = (Activity)context; 
		PopupWindow mPopupWindow = new PopupWindow(popupWindow,activity.getWindowManager().getDefaultDisplay().getWidth(),
				(int) (activity.getWindowManager().getDefaultDisplay().getHeight()*0.3)); 
		 
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setAnimationStyle(R.style.AppTheme);
		mPopupWindow.update();
		
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		return mPopupWindow;
	}
	
	/**
	 * Each choice hides the choice layout, dismisses the popup and restarts this activity with the
	 * chosen page as the url extra, finishing the current one. A view with another id adds no
	 * extra, so the new instance finishes in onCreate.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			popChoiceLayout.setVisibility(View.GONE);
			hpwindow.dismiss();
			Intent intentShopping = new Intent(ProTelvavelMallActivity.this,ProTelvavelMallActivity.class);
			switch (v.getId()) {
			case R.id.shengcheng_home:
				intentShopping.putExtra("url", SHOPPING_HOME);
				break;
			case R.id.shengcheng_shoppingcart:
				intentShopping.putExtra("url", SHOPPING_CART);
				break;
			case R.id.shengcheng_personal:
				intentShopping.putExtra("url", SHOPPING_PERSONAL);
				break;

			default:
				break;
			}
			ProTelvavelMallActivity.this.finish();
			ProTelvavelMallActivity.this.startActivity(intentShopping);
			
		}
	};

	@Override
	public void onBackPressed() {
		// With the menu closed, Back steps through page history except on the index page or with
		// no history, where the default finishes the activity. With the menu open, Back only
		// closes it.
		if(slideMenu.isMainScreenShowing()){
			if(webview != null){
				if(webview .canGoBack()){
					if(webview.getUrl().contains("weixinMall/index.jsp")){
						super.onBackPressed();
					}else{
						webview.goBack();
					}
				}else{ 
					super.onBackPressed();
				}
			}
		}
		else {
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
		}
	}
    
    /**
     * Message code the handler treats as "close the slide menu".
     */
    private int CLOSE_MENU = 1;
	/**
	 * Created with the activity, so it handles messages on the main thread's looper.
	 */
	private Handler slidemenu_handler = new Handler(){

		@Override
		public void handleMessage(Message msg){
			if(msg.what == CLOSE_MENU){
				slideMenu.closeMenu();
			}
		}
	};
	
	/**
	 * 处理微信的请求
	 * @param appid
	 * @param partnerid
	 * @param prepayid
	 * @param noncestr
	 * @param timestamp
	 * @param wx_package
	 * @param sign
	 */
	private void sendWXPayRequest(String appid, String partnerid, String prepayid, String noncestr, 
								String timestamp, String wx_package, String sign){
		// The payment-back flag is set to "0" before the request is built and sent.
		setmanager.setWXPayBack("0");
		try{
			PayReq req = new PayReq();
			req.appId = appid;  
			req.partnerId = partnerid;  
			req.prepayId = prepayid;
			req.nonceStr = noncestr;
			req.timeStamp = timestamp;
			req.packageValue = wx_package;
			req.sign = sign;
			// The waiting dialog appears only when sendReq reports the request was sent; an
			// exception from building or sending ends the call with no dialog.
			boolean isSuccess = api.sendReq(req);
			if(isSuccess){
				initWaitDialog();
				Constant.ISSHOWWAITING = true;
				_dialog.show();
			}
		}catch(Exception e){
			
		}
	};
	
	@Override
	protected void initWaitDialog() {
		// Registers a loop command keyed by the dialog's handler with UPDATEWAITING; onStop
		// removes it by the same handler, so the two must stay paired.
		_dialog = new CustomAlertDialog(this);
		UICommand uiCmd = new UICommand(_dialog.handler, Constant.UPDATEWAITING);
		UIController.getInstance().addLoopCommand(uiCmd);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Leaving the screen ends the wait: the flag is cleared, the loop command removed and the
		// dialog dismissed.
		if(_dialog != null){
			Constant.ISSHOWWAITING = false;
			UIController.getInstance().removeLoopCommand(_dialog.handler);
			_dialog.dismiss();
			_dialog = null;
		}
	}
	
	//////////////////////////文件上传////////////////////////////////
	public static final int REQUEST_SELECT_FILE = 100;
	/**
	 * At most one pending callback from onShowFileChooser; set back to null once the result is
	 * delivered.
	 */
	public ValueCallback<Uri[]> uploadMessage;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a result with no pending callback, are ignored.
        if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null)
            return;

        // OK results are parsed into the picked URIs; cancel or failure sends null so the page's
        // upload ends.
        if (resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            }
        } else {
            uploadMessage.onReceiveValue(null);
        }
        uploadMessage = null;
    }
	//////////////////////////文件上传////////////////////////////////
    
	public class AppJSCommunicate{
	    /**
	     * The context argument is not stored; the inner class reaches the activity directly.
	     */
	    public AppJSCommunicate(Context mContex) {}
	    
	    @JavascriptInterface
		public void callWXPay(final String appid, final String partnerid, final String prepayid, final String noncestr, 
				final String timestamp, final String wx_package, final String sign, String input_order_id, String input_shopping_cart_ids){
	    	// The ids are stored before the request is posted, so they are already set when an
	    	// instance launched with paymentResult reads them.
	    	order_id = input_order_id;
	    	shopping_cart_ids = input_shopping_cart_ids;
	    	// The page calls in on the WebView's bridge thread; the waiting dialog needs the UI thread.
	    	runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sendWXPayRequest(appid, partnerid, prepayid, noncestr, timestamp, wx_package, sign);
				}
			});
		};
		
		@JavascriptInterface
		public void callCustomerFeedback(){
	    	Intent intent = new Intent(ProTelvavelMallActivity.this, FeedBackActivity.class);
			intent.putExtra("from_shangcheng", true);
	    	startActivity(intent);
			ProTelvavelMallActivity.this.finish();
		};
	}
	
}
