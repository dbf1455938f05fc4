/*
 * Shows the shop's web pages in a WebView beside a side menu whose colours and icons follow the
 * user's stored sex, and lets those pages start a WeChat payment through a JavaScript bridge.
 * onCreate builds the start URL from one of three intent extras (a payment result, a relative
 * picture path, or a shop URL), appends the member id and sex, and finishes at once if none is
 * present. AppJSCommunicate.callWXPay saves the order and cart ids in static fields and then sends
 * the pay request on the UI thread. When the activity is later created with a paymentResult extra,
 * onCreate reads those ids to pick the follow-up page and then clears them. Web file uploads go
 * from onShowFileChooser, which keeps the page's callback, to onActivityResult, which answers it
 * once.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import com.telvavel.R;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.CustomAlertDialog;
import com.telvavel.controller.http.UICommand;
import com.telvavel.controller.http.UIController;
import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.friends.HaoyouListActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.main.userinsurance.InsuranceListActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.belletia.android.widget.RoundImageView;

/**
 * "商城"页面：通过webview properties + Javascript 实现。
 *
 */
@SuppressLint("NewApi")
public class ShangchengActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag shared by most messages in this class, including the pay flow.
     */
    private static final String TAG = "PAY";
    /**
     * Request code for the web file chooser; onActivityResult ignores results carrying any other
     * code.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    /**
     * Besides being the shop's entry page, this URL supplies the one host isShopUrl accepts, and
     * its path is what onPageFinished and onBackPressed look for to recognise the home page.
     */
    public static final String SHOPPING_HOME = "http://shop.example/wxapi/weixinMall/index.jsp";
    public static final String SHOPPING_CART = "http://shop.example/wxapi/weixinMall/cart.jsp";
    public static final String SHOPPING_PERSONAL = "http://shop.example/wxapi/weixinMall/home.jsp";
    /**
     * Page reopened with the saved cart ids after any payment result other than success.
     */
    public static final String SHOPPING_CONFIRM_PRICE = "http://shop.example/wxapi/weixinMall/confirm-price.jsp";
    /**
     * Page reopened with the saved order id after a payment result of 0.
     */
    public static final String SHOPPING_ORDER_QUERY = "http://shop.example/wxapi/weixinMall/order-query.jsp";
    /**
     * Page loaded when the activity is started with a relative_url extra.
     */
    public static final String SHOPPING_PERSONALIZED_PIC = "http://shop.example/wxapi/weixinMall/personal_goods.jsp";

    /**
     * Assigned in initView; stays null if onCreate finishes early, which is why onBackPressed
     * checks it.
     */
    private WebView webview;
    private IWXAPI api;
    private CustomAlertDialog _dialog;
    /**
     * Static, so the value outlives the instance that set it: callWXPay writes it, and a later
     * onCreate with paymentResult reads it and then resets it to null.
     */
    private static String order_id;
    private static String shopping_cart_ids;

    /**
     * Passed to WXAPIFactory.createWXAPI and registerApp in onCreate; the api built from it sends
     * every pay request.
     */
    private final static String TELVAVEL_APP_ID = "YOUR_WECHAT_APP_ID";
    public final static String MOBILE_PATH = Environment.getDataDirectory().getAbsolutePath();
    /**
     * Overlay that is visible only while the shop popup is up; dismissing the popup or picking an
     * item hides it again.
     */
    private RelativeLayout popChoiceLayout;
    private LinearLayout shoppingHome;
    private LinearLayout shoppingCart;
    private LinearLayout personalCenter;
    private PopupWindow hpwindow;
    /**
     * Points at the most recently created instance; it is set in onCreate before the intent is
     * checked.
     */
    public static ShangchengActivity instance = null;
    /**
     * File-chooser callback still waiting for an answer. At most one is held, and each one is
     * answered exactly once, with the chosen URIs or with null.
     */
    public ValueCallback<Uri[]> uploadMessage;

    private RoundImageView im_personpic;
    /**
     * Static, and looked up again on every initSlideMenu call, so it refers to the menu of the
     * latest instance to run that method.
     */
    public static SlideMenu slideMenu;

    private TextView tv_name;
    private TextView tv_home;
    private TextView tv_friend;
    private TextView tv_dentist;
    private TextView tv_insurance;
    private TextView tv_shop;
    private TextView tv_setting;
    /**
     * "1" for male, "0" otherwise; sent to the shop pages as the sex query parameter.
     */
    private String sex = "0";

    private int CLOSE_MENU = 1;

    /**
     * Created on the UI thread during field initialisation, so it is bound to the main looper.
     * Closing the menu is queued, which lets the menu listeners start their target activity before
     * the menu actually closes.
     */
    private Handler slidemenu_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CLOSE_MENU) {
                slideMenu.closeMenu();
            }
        }
    };

    /**
     * Reapplies the sex-dependent header colours and the whole side menu each time the activity
     * returns to the front, so changes to the stored settings made elsewhere show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the menu icons and badges and binds its listeners again.
        initSlideMenu();

        // 头像性别判断
        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            im_personpic.setBackground(getResources().getDrawable(R.drawable.service_default_icon1));
        } else {
            im_personpic.setBackground(getResources().getDrawable(R.drawable.service_default_icon));
        }

        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            // Only the sex field changes here; the page URL was fixed in onCreate, so the loaded
            // page keeps the sex that applied at creation.
            sex = "1";
        } else {
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.famale_pink));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.famale_pink));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu));
            sex = "0";
        }

        // Runs after the sex branch so that low-end mode 2 overrides the header colour chosen
        // above.
        if (SharepreferencesUtils.getInten(this).getLowEnd() == 2) {
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.color_pro_deep_blue_background));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currVersion = Build.VERSION.SDK_INT;

        if (currVersion >= 19) {
            // Inflates the layout that every later findViewById in this class looks up.
            setContentView(R.layout.activity_shangcheng);
        }

        // The pro top background is shown only in low-end mode 2.
        if (SharepreferencesUtils.getInten(this).getLowEnd() != 2) {
            findViewById(R.id.pro_top_bg).setVisibility(View.INVISIBLE);
        }

        // Puts the message badge on the menu icon when the update flag equals "1:1:1" or a friend
        // message is pending.
        if (setmanager.getUpDateVersion().equals("1:1:1") || setmanager.getFriendMessage().equals("1")) {
            findViewById(R.id.cela_shangcheng).setBackground(getResources().getDrawable(R.drawable.cela_white_message));
        }

        // 标题栏性别判断
        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            // Only the male case is restyled here; other values keep the colours from the layout.
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            sex = "1";
        }

        instance = this;
        // Without one of the three extras there is no page to load, so the activity closes before
        // any WebView or WeChat setup runs.
        if (getIntent() == null ||
                (!getIntent().hasExtra("paymentResult")
                        && !getIntent().hasExtra("url")
                        && !getIntent().hasExtra("relative_url"))) {
            finish();
            return;
        }

        // Every branch ends its URL with "?" or "&" so the shared suffix can be appended directly.
        // Example: result 0 with order id A1 gives
        // SHOPPING_ORDER_QUERY?order_id=A1&open_type=1&tb_member_info_id=<id>&sex=1.
        String webURL = "";
        if (getIntent().hasExtra("paymentResult")) {
            int errCode = getIntent().getIntExtra("paymentResult",
                    -1);
            // 0 means success and opens the order query page; -2 and every other code reopen the
            // confirm-price page with the saved cart ids. If callWXPay has not run in this
            // process, string concatenation inserts the text null.
            if (errCode == 0) {
                Log.d(TAG, "ShangchengActivity onCreate, Successful order_id:" + order_id);
                webURL = SHOPPING_ORDER_QUERY;
                webURL += "?order_id=" + order_id + "&";
            } else if (errCode == -2){
                webURL = SHOPPING_CONFIRM_PRICE;
                webURL += "?shopping_cart_ids=" + shopping_cart_ids + "&";
            } else {
                webURL = SHOPPING_CONFIRM_PRICE;
                webURL += "?shopping_cart_ids=" + shopping_cart_ids + "&";
            }

        } else if (getIntent().hasExtra("relative_url")) {
            webURL = SHOPPING_PERSONALIZED_PIC;
            webURL += "?relative_url=" + getIntent().getStringExtra("relative_url") + "&";
        } else if (getIntent().hasExtra("url")) {
            // The URL is accepted only if isShopUrl passes. A "?" is then appended, so callers are
            // expected to pass a shop URL without its own query string.
            webURL = getIntent().getStringExtra("url");
            if (!isShopUrl(webURL)) {
                finish();
                return;
            }
            webURL += "?";
        }

        // Resets the saved ids right after use, so only a fresh callWXPay can provide ids for the
        // next payment result.
        order_id = null;
        shopping_cart_ids = null;

        // Shared suffix that gives every shop page the open type, the member id and the sex chosen
        // above.
        webURL += "open_type=1&tb_member_info_id=" + setmanager.getUserTbMemberInfoId() + "&sex=" + sex ;
        initView(webURL);
        initSlideMenu();

        // Reached only when the intent was valid; sendWXPayRequest depends on this api.
        api = WXAPIFactory.createWXAPI(this, TELVAVEL_APP_ID, true);
        api.registerApp(TELVAVEL_APP_ID);

    }

    private static boolean isShopUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String shopHost = Uri.parse(SHOPPING_HOME).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && shopHost != null && shopHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * Chooses the blue (male) or default icon set and menu selectors, then replaces the settings
     * and friends icons with badge versions when flags are set. The badges must be applied after
     * the defaults or they would be overwritten. Finally binds the avatar and navigation items.
     */
    private void initSlideMenu() {
        slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);

        //二级菜单点击部分
        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            findViewById(R.id.cila).setBackgroundColor(getResources().getColor(R.color.dark_blue));

            Drawable shezhi = getResources().getDrawable(R.drawable.ce71);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so each icon is
            // sized to its minimum width and height first.
            shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_shezhi))).setCompoundDrawables(shezhi, null, null, null);

            Drawable yayi = getResources().getDrawable(R.drawable.ce31);
            yayi.setBounds(0, 0, yayi.getMinimumWidth(), yayi.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_yayi))).setCompoundDrawables(yayi, null, null, null);

            Drawable baoxian = getResources().getDrawable(R.drawable.ce41);
            baoxian.setBounds(0, 0, baoxian.getMinimumWidth(), baoxian.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_yayibaoxian))).setCompoundDrawables(baoxian, null, null, null);

            Drawable shangcheng = getResources().getDrawable(R.drawable.ce51);
            shangcheng.setBounds(0, 0, shangcheng.getMinimumWidth(), shangcheng.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_shangcheng))).setCompoundDrawables(shangcheng, null, null, null);

            Drawable haoyou = getResources().getDrawable(R.drawable.ce21);
            haoyou.setBounds(0, 0, haoyou.getMinimumWidth(), haoyou.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_haoyou))).setCompoundDrawables(haoyou, null, null, null);

            Drawable zhuye = getResources().getDrawable(R.drawable.ce11);
            zhuye.setBounds(0, 0, zhuye.getMinimumWidth(), zhuye.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_zhuye))).setCompoundDrawables(zhuye, null, null, null);

            findViewById(R.id.tx_shezhi).setBackground(getResources().getDrawable(R.drawable.menu_selector1));

            findViewById(R.id.tx_yayi).setBackground(getResources().getDrawable(R.drawable.menu_selector1));

            findViewById(R.id.tx_shangcheng).setBackground(getResources().getDrawable(R.drawable.menu_selector1));

            findViewById(R.id.tx_yayibaoxian).setBackground(getResources().getDrawable(R.drawable.menu_selector1));

            findViewById(R.id.tx_haoyou).setBackground(getResources().getDrawable(R.drawable.menu_selector1));

            findViewById(R.id.tx_zhuye).setBackground(getResources().getDrawable(R.drawable.menu_selector1));

        } else {
            findViewById(R.id.cila).setBackgroundColor(getResources().getColor(R.color.menu_default_color));

            Drawable shezhi = getResources().getDrawable(R.drawable.ce7);
            shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_shezhi))).setCompoundDrawables(shezhi, null, null, null);

            Drawable yayi = getResources().getDrawable(R.drawable.ce3);
            yayi.setBounds(0, 0, yayi.getMinimumWidth(), yayi.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_yayi))).setCompoundDrawables(yayi, null, null, null);

            Drawable baoxian = getResources().getDrawable(R.drawable.ce4);
            baoxian.setBounds(0, 0, baoxian.getMinimumWidth(), baoxian.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_yayibaoxian))).setCompoundDrawables(baoxian, null, null, null);

            Drawable shangcheng = getResources().getDrawable(R.drawable.ce5);
            shangcheng.setBounds(0, 0, shangcheng.getMinimumWidth(), shangcheng.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_shangcheng))).setCompoundDrawables(shangcheng, null, null, null);

            Drawable haoyou = getResources().getDrawable(R.drawable.ce2);
            haoyou.setBounds(0, 0, haoyou.getMinimumWidth(), haoyou.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_haoyou))).setCompoundDrawables(haoyou, null, null, null);

            Drawable zhuye = getResources().getDrawable(R.drawable.ce1);
            zhuye.setBounds(0, 0, zhuye.getMinimumWidth(), zhuye.getMinimumHeight());
            ((TextView) (findViewById(R.id.tx_zhuye))).setCompoundDrawables(zhuye, null, null, null);

            findViewById(R.id.tx_shezhi).setBackground(getResources().getDrawable(R.drawable.menu_selector));

            findViewById(R.id.tx_yayi).setBackground(getResources().getDrawable(R.drawable.menu_selector));

            findViewById(R.id.tx_shangcheng).setBackground(getResources().getDrawable(R.drawable.menu_selector));

            findViewById(R.id.tx_yayibaoxian).setBackground(getResources().getDrawable(R.drawable.menu_selector));

            findViewById(R.id.tx_haoyou).setBackground(getResources().getDrawable(R.drawable.menu_selector));

            findViewById(R.id.tx_zhuye).setBackground(getResources().getDrawable(R.drawable.menu_selector));
        }

        // Replaces the settings icon with the update badge when the update flag equals "1:1:1",
        // using blue for male and pink otherwise.
        if (setmanager.getUpDateVersion().length() > 0 && setmanager.getUpDateVersion().equals("1:1:1")) {
            if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                Drawable shezhi = getResources().getDrawable(R.drawable.set_has_version_update_bblue);
                shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
                ((TextView) (findViewById(R.id.tx_shezhi))).setCompoundDrawables(shezhi, null, null, null);
            } else {
                Drawable shezhi = getResources().getDrawable(R.drawable.set_has_version_update_bpink);
                shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
                ((TextView) (findViewById(R.id.tx_shezhi))).setCompoundDrawables(shezhi, null, null, null);
            }
        }

        // Replaces the friends icon with the new-message badge when the friend-message flag is
        // "1".
        if (setmanager.getFriendMessage().equals("1")) {
            if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                Drawable shezhi = getResources().getDrawable(R.drawable.friend_message_new_bblue);
                shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
                ((TextView) (findViewById(R.id.tx_haoyou))).setCompoundDrawables(shezhi, null, null, null);
            } else {
                Drawable shezhi = getResources().getDrawable(R.drawable.friend_message_new_bpink);
                shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
                ((TextView) (findViewById(R.id.tx_haoyou))).setCompoundDrawables(shezhi, null, null, null);
            }
        }

        im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
        // Like every menu item below, this queues the menu close and then opens its target screen.
        im_personpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
                Intent iit = new Intent(ShangchengActivity.this, PersonDataActivity.class);
                startActivity(iit);
            }
        });

        // 头像性别判断

        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            // Sets a male default behind the avatar; Picasso then loads the stored head picture
            // into the view asynchronously.
            im_personpic.setBackgroundDrawable(getResources().getDrawable(R.drawable.service_default_icon1));
        }

        Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils
                .getInten(this).getHeadPictureUrl())).into(im_personpic);

        tv_name = (TextView) findViewById(R.id.tv_name);

        tv_name.setText(SharepreferencesUtils.getInten(this).getNickName().toString());

        tv_home = (TextView) findViewById(R.id.tx_zhuye);
        tv_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent2 = new Intent(ShangchengActivity.this, MainActivity.class);
                slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
                startActivity(intent2);
            }
        });

        tv_friend = (TextView) findViewById(R.id.tx_haoyou);
        tv_friend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent2 = new Intent(ShangchengActivity.this, HaoyouListActivity.class);
                slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
                startActivity(intent2);
            }
        });

        tv_dentist = (TextView) findViewById(R.id.tx_yayi);
        tv_dentist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent2 = new Intent(ShangchengActivity.this, PersonalDentistActivity.class);
                slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
                startActivity(intent2);
            }
        });

        tv_insurance = (TextView) findViewById(R.id.tx_yayibaoxian);
        tv_insurance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent2 = new Intent(ShangchengActivity.this, InsuranceListActivity.class);
                slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
                startActivity(intent2);
            }
        });

        tv_shop = (TextView) findViewById(R.id.tx_shangcheng);
        tv_shop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The shop item only closes the menu, because this screen already is the shop.
                slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
            }
        });

        tv_setting = (TextView) findViewById(R.id.tx_shezhi);
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent2 = new Intent(ShangchengActivity.this, PersonSettingActivity.class);
                slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
                startActivity(intent2);
            }
        });
    }

    /**
     * Binds the header buttons, turns on JavaScript, DOM storage and the app cache, registers the
     * bridge, loads the start URL, and installs the clients that handle page loads, links, alerts
     * and file choosing.
     */
    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
    private void initView(String webURL) {
        findViewById(R.id.zhuye).setOnClickListener(this);
        findViewById(R.id.popchoice).setOnClickListener(this);
        findViewById(R.id.huitui).setOnClickListener(this);

        popChoiceLayout = (RelativeLayout)findViewById(R.id.shangcheng_choose_page);

        webview = (WebView) findViewById(R.id.add_webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // Caps the app cache at 8 * 1024 * 1024 = 8,388,608 bytes, stored in the app's cache
        // directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);

        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        Log.d(TAG, "webview.addJavascriptInterface AppJSIntrface");
        // Pages reach the bridge as window.AppJSInterface; only its @JavascriptInterface methods
        // can be called from script.
        webview.addJavascriptInterface(new AppJSCommunicate(this), "AppJSInterface");

        webview.loadUrl(webURL);
        Log.v("PAY","load url: "+webURL);

        webview.setWebViewClient(new WebViewClient() {

            // When any page finishes loading, hides the loading view. On the home page it shows
            // the menu toggle and hides the back button; on any other page it does the reverse.
            // The menu's lockWebView is called in both cases.
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("PAY", "ShangchengActivity onPageFinished");
                findViewById(R.id.loadingView).setVisibility(View.GONE);
                if (url.contains("weixinMall/index.jsp")) {
                    Log.v("lmx", "has url + url :"+url);
                    findViewById(R.id.zhuye).setVisibility(View.VISIBLE);
                    findViewById(R.id.huitui).setVisibility(View.GONE);
                    slideMenu.lockWebView();
                } else {
                    findViewById(R.id.zhuye).setVisibility(View.GONE);
                    findViewById(R.id.huitui).setVisibility(View.VISIBLE);
                    slideMenu.lockWebView();
                }
                super.onPageFinished(view, url);
            }

            // tel: links open the dialer with dashes removed, so "tel:400-123-4567" dials
            // 4001234567. URLs that fail isShopUrl open in another app. Shop URLs fall through to
            // the default handling and stay in this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("用户单击超连接", url);

                String tag = "tel";
                String mobile;
                if (url.startsWith(tag + ":")) {
                    Log.v(tag, "用户单击超连接 url.contains(tag)" + url);
                    mobile = url.substring(tag.length() + 1);

                    Log.v(tag, "mobile" + mobile);
                    mobile = mobile.replace("-", "");

                    Log.v(tag, "mobile" + mobile);
                    Uri uri = Uri.parse("tel:" + mobile);
                    // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);
                    startActivity(intent);
                    return true;
                } else if (!isShopUrl(url)) {
                    // Other sites open in the browser, away from the shop's JavaScript bridge.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else {
                    Log.v(tag, "用户单击超连接 url.contains(tag) false");
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }
        });
        // Returning true from onJsAlert tells the WebView this client shows the alert itself. The
        // page's script stays blocked until result.confirm() is called.
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                Log.d(TAG, "webview.addJavascriptInterface onJsAlert url: " + url);
                Log.d(TAG, "webview.addJavascriptInterface onJsAlert message: " + message);
                Log.d(TAG, "webview.addJavascriptInterface onJsAlert result: " + result);
                AlertDialog.Builder builder = new AlertDialog.Builder(ShangchengActivity.this);

                builder.setIcon(R.drawable.ic_dialog_alert);
                builder.setMessage(message);
                // Only OK answers the page's script, so Back or a touch outside can't close it.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.app_ok,
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which)
                            {
                                Log.d(TAG, "webview.addJavascriptInterface onJsAlert onClick");
                                // Confirming releases the page's blocked alert call; the dialog is
                                // then closed.
                                result.confirm();
                                dialog.cancel();
                            }
                        });
                builder.create();
                Log.d(TAG, "webview.addJavascriptInterface onJsAlert builder.show()");
                builder.show();
                return true;
            }

            // WebView expects each callback to be answered exactly once. That is why an older
            // pending callback is answered with null before the new one is stored.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                Log.d(TAG, "webview.onShowFileChooser fileChooserParams: " + fileChooserParams);
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // Builds the chooser intent from the page's accept types and options.
                Intent intent = fileChooserParams.createIntent();
                try
                {
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                    Log.d(TAG, "webview.onShowFileChooser startActivityForResult");
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, "webview.onShowFileChooser ActivityNotFoundException: " + e.toString());
                    //We will be here, if there is no resolver
                    uploadMessage = null;
                    // Clears the stored callback and returns false, which tells WebView this
                    // client will not invoke it.
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * The zhuye button opens the side menu when the main screen is showing and closes it
     * otherwise. popchoice opens MainActivity, and huitui follows the same rules as the hardware
     * back key.
     */
    @Override
    public void onClick(View v) {

        Log.d(TAG, "ShangchengActivity onClick");

        switch (v.getId()) {
            case R.id.zhuye:
                Log.d(TAG, "ShangchengActivity onClick back to home page");
                if (slideMenu.isMainScreenShowing()) {
                    Log.v("slide", "showing");
                    slideMenu.openMenu();
                } else {
                    slideMenu.closeMenu();
                    Log.v("slide", "not showing");
                }
                break;
            case R.id.popchoice:
                Intent backHomeIntent = new Intent(ShangchengActivity.this, MainActivity.class);
                startActivity(backHomeIntent);
                break;
            case R.id.huitui:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the overlay and builds the popup, but does not display the popup itself. hpwindow must
     * be set this way before clickListener runs, because that listener dismisses it.
     */
    private void initPopupWindow(){
        Log.d(TAG, "ShangchengActivity initPopupWindow");
        popChoiceLayout.setVisibility(View.VISIBLE);
        Log.d(TAG, "ShangchengActivity initPopupWindow get hpwindow");
        hpwindow = initShangchengWindow(ShangchengActivity.this);
        hpwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.d(TAG, "ShangchengActivity initPopupWindow onDismiss");
                popChoiceLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inflates the popup with its three shop links and gives it the full display width and 30% of
     * the display height, so a 1920-pixel-tall display gives 576 pixels. For male users the three
     * items get the blue background.
     */
    @SuppressLint("InflateParams")
    public PopupWindow initShangchengWindow(
            Context context) {

        // PopupWindow浮动下拉框布局
        View popupWindow = LayoutInflater.from(context).inflate(
                R.layout.pop_shangchengchoice, null);

        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            popupWindow.findViewById(R.id.shouye).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
            popupWindow.findViewById(R.id.firstblood).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
            popupWindow.findViewById(R.id.yeyeshengge).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
        }

        shoppingHome = (LinearLayout)popupWindow.findViewById(R.id.shengcheng_home);
        shoppingHome.setOnClickListener(clickListener);

        shoppingCart = (LinearLayout)popupWindow.findViewById(R.id.shengcheng_shoppingcart);
        shoppingCart.setOnClickListener(clickListener);

        personalCenter = (LinearLayout)popupWindow.findViewById(R.id.shengcheng_personal);
        personalCenter.setOnClickListener(clickListener);

        // 创建PopupWindow对象
        PopupWindow mPopupWindow = new PopupWindow(popupWindow,
                ((Activity) context)
                .getWindowManager().getDefaultDisplay().getWidth(),
                (int)(((Activity) context).getWindowManager().getDefaultDisplay()
                        .getHeight() * 0.3));

        // 需要设置一下此参数，点击外边可消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置点击屏幕其它地方弹出框消失
        mPopupWindow.setOutsideTouchable(true);

        // 设置popupWindow弹出窗体可点击
        mPopupWindow.setFocusable(true);

        mPopupWindow.setAnimationStyle(R.style.AppTheme);
        mPopupWindow.update();

        // 点击mPopupWindow浮动框以外的地方，mPopupWindow会消失
        mPopupWindow.setOutsideTouchable(true);

        // 设置PopupWindow弹出窗体可点击
        mPopupWindow.setFocusable(true);

        return mPopupWindow;
    }

    /**
     * Hides the overlay, dismisses the popup, and restarts this activity with the chosen shop page
     * as its url extra. An id that matches no item adds no extra, so the new instance would finish
     * itself in onCreate.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.v(TAG, "ShangchengActivity clickListener onClick");
            popChoiceLayout.setVisibility(View.GONE);
            hpwindow.dismiss();
            Intent intentShopping = new Intent(ShangchengActivity.this, ShangchengActivity.class);

            switch (v.getId()) {
                case R.id.shengcheng_home:
                    Log.v(TAG,"shengcheng_home");
                    intentShopping.putExtra("url", SHOPPING_HOME);
                    break;
                case R.id.shengcheng_shoppingcart:
                    Log.v(TAG,"shengcheng_shoppingcart");
                    intentShopping.putExtra("url", SHOPPING_CART);
                    break;
                case R.id.shengcheng_personal:
                    Log.v(TAG,"shengcheng_personal");
                    intentShopping.putExtra("url", SHOPPING_PERSONAL);
                    break;
                default: break;
            }
            Log.v(TAG, "ShangchengActivity startActivity");
            // Finishing first means the new instance replaces this one instead of stacking on top
            // of it.
            finish();
            startActivity(intentShopping);
        }
    };

    /**
     * Back closes the side menu if it is open. Otherwise it steps back through the WebView
     * history, but it leaves the activity when there is no history or the current page is the shop
     * home page.
     */
    @Override
    public void onBackPressed() {

        Log.v(TAG, "ShangchengActivity onBackPressed");

        if (slideMenu.isMainScreenShowing()) {
            Log.v("slide", "showing");
            // Back does nothing until initView has assigned the WebView.
            if (webview == null) {
                // 容错处理
                Log.v(TAG, "ShangchengActivity onBackPressed webview == null");
            } else if (webview.canGoBack()) {
                // 逐层返回
                if (webview.getUrl().contains("weixinMall/index.jsp")) {
                    // The home page leaves the activity even when history exists, so Back never
                    // returns to pages visited before home.
                    super.onBackPressed();
                } else {
                    Log.v(TAG, "ShangchengActivity onBackPressed webview.goBack()");
                    webview.goBack();
                }
            } else {
                Log.v(TAG, "ShangchengActivity onBackPressed super.onBackPressed()");
                super.onBackPressed();
            }
        } else {
            // The close is queued on the handler, like the menu item clicks.
            slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
            Log.v("slide", "not showing");
        }
    }

    /**
     * Stores "0" through setWXPayBack, then builds a PayReq from the page's fields and hands it to
     * the WeChat SDK. The waiting dialog appears only if sendReq returns true. Any exception is
     * logged, and no dialog is shown.
     */
    private void sendWXPayRequest (String appid, String partnerid, String prepayid,
                                   String noncestr, String timestamp,
                                   String wx_package, String sign) {
        Log.d(TAG, "ShangchengActivity sendWXPayRequest");
        Log.d(TAG, "ShangchengActivity appid:" + appid);
        Log.d(TAG, "ShangchengActivity partnerid:" + partnerid);
        Log.d(TAG, "ShangchengActivity prepayid:" + prepayid);
        Log.d(TAG, "ShangchengActivity noncestr:" + noncestr);
        Log.d(TAG, "ShangchengActivity timestamp:" + timestamp);
        Log.d(TAG, "ShangchengActivity wx_package:" + wx_package);
        Log.d(TAG, "ShangchengActivity sign:" + sign);
        setmanager.setWXPayBack("0");
        try {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = wx_package;
            req.sign = sign;
            Log.d(TAG, "req.appId: " + req.appId);
            Log.d(TAG, "req.partnerId: " + req.partnerId);
            Log.d(TAG, "req.prepayId: " + req.prepayId);
            Log.d(TAG, "req.nonceStr: " + req.nonceStr);
            Log.d(TAG, "req.timeStamp: " + req.timeStamp);
            Log.d(TAG, "req.packageValue: " + req.packageValue);
            Log.d(TAG, "req.sign: " + req.sign);
            Log.d(TAG, "ShangchengActivity req.checkArgs:" + req.checkArgs());
            // sendReq reports whether the request was handed to WeChat, not whether the payment
            // succeeded.
            boolean isSuccess = api.sendReq(req);
            Log.d(TAG, "ShangchengActivity isSuccess:" + isSuccess);

            if (isSuccess) {
                Log.d(TAG, "ShangchengActivity start _dialog");
                initWaitDialog();
                // The flag is raised together with the dialog; onStop clears it when the dialog is
                // torn down.
                Constant.ISSHOWWAITING = true;
                _dialog.show();
            }
        } catch (Exception e) {
            Log.d(TAG, "ShangchengActivity Exception：" + e.toString());
        }

    }

    /**
     * Creates a new dialog and registers a looping command with UIController that targets the
     * dialog's handler with UPDATEWAITING. onStop removes that command using the same handler.
     */
    @Override
    protected void initWaitDialog() {
        Log.d(TAG, "ShangchengActivity initWaitDialog");
        _dialog = new CustomAlertDialog(this);
        UICommand uiCmd = new UICommand(_dialog.handler,
                Constant.UPDATEWAITING);
        UIController.getInstance().addLoopCommand(uiCmd);
        Log.d(TAG, "ShangchengActivity initWaitDialog start loop");
    }

    /**
     * Tears down the waiting dialog whenever the activity stops, for example when the payment app
     * comes to the front.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "ShangchengActivity onStop");
        if (_dialog != null) {
            Log.d(TAG, "ShangchengActivity onStop _dialog.dismiss()");
            Constant.ISSHOWWAITING = false;
            UIController.getInstance().removeLoopCommand(_dialog.handler);
            _dialog.dismiss();
            // Setting the dialog to null lets a repeated onStop skip the teardown.
            _dialog = null;
        }
    }

    /**
     * Handles only file-chooser results that have a pending callback. OK passes the parsed URIs;
     * any other result code passes null. In both cases the callback is cleared afterwards so it is
     * answered only once.
     */
    @SuppressLint("InflateParams")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "ShangchengActivity onActivityResult");
        if (requestCode != REQUEST_SELECT_FILE || uploadMessage == null) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            Log.d(TAG, "ShangchengActivity onActivityResult uploadMessage select file done");
        } else {
            uploadMessage.onReceiveValue(null);
        }

        uploadMessage = null;
        Log.d(TAG, "ShangchengActivity onActivityResult uploadMessage. return");
    }


    public class AppJSCommunicate {
        public AppJSCommunicate(Context context) {
            Log.d(TAG, "ShangchengActivity AppJSCommunicate");
        }

        @JavascriptInterface
        public void callWXPay(final String appid, final String partnerid, final String prepayid,
                              final String noncestr, final String timestamp,
                              final String wx_package, final String sign, String input_order_id, String input_shopping_cart_ids) {
            // The ids are stored in static fields before the request is sent, so an onCreate
            // triggered later by the payment result can build its follow-up URL from them.
            order_id = input_order_id;
            Log.d(TAG, "ShangchengActivity AppJSCommunicate callWXPay order_id:" + order_id);

            shopping_cart_ids = input_shopping_cart_ids;
            Log.d(TAG, "ShangchengActivity AppJSCommunicate callWXPay shopping_cart_ids:" + shopping_cart_ids);
            // The page calls in on the WebView's bridge thread; the waiting dialog needs the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendWXPayRequest(appid, partnerid, prepayid, noncestr, timestamp, wx_package, sign);
                }
            });
        }

        /**
         * Opens the feedback screen marked as coming from the shop, then closes the shop screen.
         */
        @JavascriptInterface
        public void callCustomerFeedback () {
            Intent intentFeedback = new Intent(ShangchengActivity.this, FeedBackActivity.class);
            intentFeedback.putExtra("from_shangcheng", true);
            Log.v(TAG, "ShangchengActivity startActivity FeedBackActivity");
            startActivity(intentFeedback);
            finish();
        }
    }


}
