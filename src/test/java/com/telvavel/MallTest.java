/*
 * Drives the app's mall, customer-service, feedback and activity-news screens under Robolectric,
 * and checks what each screen's WebView loads and how it reacts. Small helpers read the last URL
 * loaded into add_webview, fetch the page's JavaScript bridge, and raise alerts, file-chooser
 * requests and link clicks through the chrome and view clients the screens install. Each test
 * starts from a main screen built by DentistTest.member, where true leads to the pro screens and
 * false to the normal ones. The pro mall's pages are on mall.example and the normal mall's on
 * shop.example. The payment tests call the bridge's callWXPay on a separate thread, wait for a
 * request in WXAPIFactory.sent, let the pay result screen answer, and then check which mall page
 * is reloaded.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.telvavel.controller.http.CustomAlertDialog;
import com.telvavel.main.activity.GenghuanActivity;
import com.telvavel.main.activity.NewWeeklyReportActivity;
import com.telvavel.main.activity.PayActivity;
import com.telvavel.main.signinsignup.StartActivity;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.settingactivities.APPKefuActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.main.settingactivities.HuoDongActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MallTest extends AppTest {

	/**
	 * Reads what the shadow recorded as the last URL loaded into the screen's add_webview, so it
	 * shows the app's own loads of that view.
	 */
	static String url(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.add_webview)).getLastLoadedUrl();
	}

	/**
	 * Taps the view with the given id, then returns whatever next yields for the target activity
	 * class, so tests can chain screen after screen.
	 */
	static Activity open(Activity from, int id, Class<? extends Activity> to) {
		tap(from, id);
		return next(from, to);
	}

	/** The mall screen stays open on its home page, for the member signed in. */
	static void onMallHome(Activity mall, String host) {
		assertFalse(mall.isFinishing());
		assertTrue(url(mall), url(mall).matches("http://" + host.replace(".", "\\.") + "/wxapi/weixinMall/index\\.jsp\\?open_type=1&tb_member_info_id="
				+ InsuranceTest.memberId(mall) + "&sex=[01]"));
	}

	/** What the page's JavaScript calls on the app. */
	static Object bridge(Activity mall) {
		// Returns the object registered under the name "AppJSInterface". The payment and feedback
		// tests cast it to the screen's AppJSCommunicate class, so both the name and the class
		// must stay as they are.
		return shadowOf((WebView) mall.findViewById(R.id.add_webview)).getJavascriptInterface("AppJSInterface");
	}

	/** Raises a JavaScript alert of the page as the WebView does. */
	static void alert(Activity screen, String message) {
		WebView web = screen.findViewById(R.id.add_webview);
		// JsResult's constructor takes the nested ResultReceiver interface, so that interface is
		// loaded by name and satisfied by a dynamic proxy whose every method returns null.
		// Confirming or cancelling the result therefore has no effect. The screen's own
		// WebChromeClient then gets the message, with the current URL as the page's address.
		Class<?> receiver = ReflectionHelpers.loadClass(JsResult.class.getClassLoader(), "android.webkit.JsResult$ResultReceiver");
		Object done = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[] {receiver}, (p, m, a) -> null);
		JsResult result = ReflectionHelpers.callConstructor(JsResult.class, ClassParameter.from(receiver, done));
		shadowOf(web).getWebChromeClient().onJsAlert(web, url(screen), message, result);
	}

	/** The page asks for a photo; the user backs out of the picker. */
	static void chooseFile(Activity screen) {
		WebView web = screen.findViewById(R.id.add_webview);
		// A one-element array lets the lambda record what the callback received. It becomes true
		// only if the callback gets null, which is what cancelling the picker has to deliver to
		// the page.
		boolean[] answered = {false};
		ValueCallback<Uri[]> callback = uris -> answered[0] = uris == null;
		WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[] {"image/*"}; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
		};
		// The client must claim the request by returning true and then start a picker for a result
		// with ACTION_GET_CONTENT.
		assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, params));
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Handing RESULT_CANCELED with no data back to the screen must lead it to call the page's
		// callback with null; otherwise answered stays false.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(answered[0]);
	}

	/** The mall's own pages stay; a phone link fills in the dialer; another site opens in the browser. */
	static void links(Activity mall) {
		WebView web = mall.findViewById(R.id.add_webview);
		// The mall's own current URL must not be overridden, so it keeps loading inside the
		// WebView.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url(mall)));
		// A tel: link is taken over and turned into ACTION_DIAL. The expected "tel:07558600" shows
		// that the hyphen of "tel:0755-8600" is dropped on the way.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0755-8600"));
		Intent dial = shadowOf(mall).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:07558600", dial.getDataString());
		// A link to any other host is also taken over and handed to an ACTION_VIEW activity.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/cart.jsp"));
		assertEquals(Intent.ACTION_VIEW, shadowOf(mall).getNextStartedActivity().getAction());
	}

	/** The page's alert stays through Back and closes on OK, which answers the page. */
	static void alertWaitsForOk(Activity mall) {
		// The alert comes up as an AlertDialog. Back must leave it showing. The dismissal after OK
		// is only checked once the main looper has run its pending work.
		alert(mall, "已加入购物车");
		AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
		shown.onBackPressed();
		assertTrue(shown.isShowing());
		shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shown.isShowing());
	}

	/** The page calls the app on the WebView's own bridge thread. */
	static void fromPage(Runnable call) throws InterruptedException {
		// Joining the thread makes sure the bridge call has returned. The waitFor then covers a
		// pay request that is sent only after the call returns.
		Thread bridge = new Thread(call);
		bridge.start();
		bridge.join();
		waitFor(() -> !WXAPIFactory.sent.isEmpty());
	}

	@Test
	public void proMallOpensItsPagesAndMenu() {
		Activity main = DentistTest.member("13800000031", true);
		// With true, member yields the pro main screen, whose tx_shangcheng opens
		// ProTelvavelMallActivity for member id 10001.
		ProTelvavelMallActivity mall = (ProTelvavelMallActivity) open(main, R.id.tx_shangcheng, ProTelvavelMallActivity.class);
		assertTrue(url(mall), url(mall).matches("http://mall\\.example/wxapi/weixinMall/index\\.jsp\\?open_type=1&tb_member_info_id=10001&sex=[01]"));
		links(mall);
		alertWaitsForOk(mall);
		open(mall, R.id.tx_yayi, ProDentistListActivity.class);
		// Opening the dentist list from the pro mall's menu finishes the mall. The normal mall's
		// test does not check this.
		assertTrue(mall.isFinishing());
	}

	@Test
	public void normalMallOpensItsPagesAndMenu() {
		Activity main = DentistTest.member("13800000032", false);
		ShangchengActivity mall = (ShangchengActivity) open(main, R.id.tx_shangcheng, ShangchengActivity.class);
		assertTrue(url(mall), url(mall).matches("http://shop\\.example/wxapi/weixinMall/index\\.jsp\\?open_type=1&tb_member_info_id=10001&sex=[01]"));
		links(mall);
		alertWaitsForOk(mall);
		open(mall, R.id.tx_yayi, PersonalDentistActivity.class);
	}

	@Test
	public void proPaysAMallOrderUnpaidBackToConfirm() throws InterruptedException {
		Activity main = DentistTest.member("13800000033", true);
		ProTelvavelMallActivity mall = (ProTelvavelMallActivity) open(main, R.id.tx_shangcheng, ProTelvavelMallActivity.class);
		// The third argument, "wx0001", must reach the PayReq as its prepay id. The last argument,
		// the cart ids "7,8", comes back in the confirm-price page that is reloaded after a failed
		// payment.
		fromPage(() -> ((ProTelvavelMallActivity.AppJSCommunicate) bridge(mall)).callWXPay("YOUR_WECHAT_APP_ID", "1900000109", "wx0001", "n0nce",
				"1700000000", "Sign=WXPay", "SIGN", "42", "7,8"));
		assertEquals("wx0001", ((PayReq) WXAPIFactory.sent.get(0)).prepayId);
		// A CustomAlertDialog stays up while the payment is in flight.
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
		// After 100 ms the WeChat answer has started WXPayEntryActivity, and the mall has
		// finished.
		idleFor(100);
		Activity answer = next(mall, com.telvavel.wxapi.WXPayEntryActivity.class);
		assertTrue(mall.isFinishing());
		TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.wish_remind_write_title);
		// This test leaves WXAPIFactory.payResult alone and expects the failure title. Tapping
		// cancel reopens the pro mall on confirm-price.jsp with the cart ids.
		assertEquals("支付失败", title.getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.wish_remind_cancel).performClick();
		ProTelvavelMallActivity back = next(answer, ProTelvavelMallActivity.class);
		assertTrue(url(back), url(back).startsWith("http://mall.example/wxapi/weixinMall/confirm-price.jsp?shopping_cart_ids=7,8&open_type=1"));
	}

	@Test
	public void normalPaysAMallOrderToTheOrderPage() throws InterruptedException {
		// With payResult set to ERR_OK the answer counts as paid, so the dialog shows the success
		// title and the mall reopens on order-query.jsp with order_id=43, the eighth argument of
		// callWXPay.
		WXAPIFactory.payResult = BaseResp.ErrCode.ERR_OK;
		Activity main = DentistTest.member("13800000034", false);
		ShangchengActivity mall = (ShangchengActivity) open(main, R.id.tx_shangcheng, ShangchengActivity.class);
		fromPage(() -> ((ShangchengActivity.AppJSCommunicate) bridge(mall)).callWXPay("YOUR_WECHAT_APP_ID", "1900000109", "wx0002", "n0nce",
				"1700000000", "Sign=WXPay", "SIGN", "43", "9"));
		assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
		idleFor(100);
		Activity answer = next(mall, com.telvavel.wxapi.WXPayEntryActivity.class);
		TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.wish_remind_write_title);
		assertEquals("支付成功", title.getText().toString());
		title.getRootView().findViewById(R.id.wish_remind_cancel).performClick();
		ShangchengActivity back = next(answer, ShangchengActivity.class);
		assertTrue(url(back), url(back).startsWith("http://shop.example/wxapi/weixinMall/order-query.jsp?order_id=43&open_type=1"));
	}

	@Test
	public void brushHeadsAreBoughtInTheMall() {
		Activity pro = DentistTest.member("13800000035", true);
		Activity settings = open(pro, R.id.tx_shezhi, ProPersonSettingActivity.class);
		Activity brush = open(settings, R.id.lansou_xianggu2, ProMyBrushActivity.class);
		Activity heads = open(brush, R.id.rl_change, ProChangeBrushHeadActivity.class);
		// The pro path goes from settings through my brush and change heads, and ssc opens the pro
		// mall on mall.example. The normal path below goes through GenghuanActivity, and its ssc
		// opens ShangchengActivity on shop.example.
		onMallHome(open(heads, R.id.ssc, ProTelvavelMallActivity.class), "mall.example");
		Activity main = DentistTest.member("13800000036", false);
		Activity normalSettings = open(main, R.id.tx_shezhi, PersonSettingActivity.class);
		Activity genghuan = open(normalSettings, R.id.rl_change, GenghuanActivity.class);
		onMallHome(open(genghuan, R.id.ssc, ShangchengActivity.class), "shop.example");
	}

	@Test
	public void proSettingsAndInsuranceMenusOpenTheMall() {
		Activity main = DentistTest.member("13800000042", true);
		Activity settings = open(main, R.id.tx_shezhi, ProPersonSettingActivity.class);
		onMallHome(open(settings, R.id.tx_shangcheng, ProTelvavelMallActivity.class), "mall.example");
		// The insurance list is opened from the same main screen after settings, and its
		// tx_shangcheng also opens the pro mall home.
		Activity insurance = open(main, R.id.tx_yayibaoxian, ProInsuranceListActivity.class);
		onMallHome(open(insurance, R.id.tx_shangcheng, ProTelvavelMallActivity.class), "mall.example");
	}

	@Test
	public void aMallClosesOnAnotherHostsPage() {
		DentistTest.member("13800000043", true);
		// The pro mall is given a url extra on shop.example, the normal mall's host, and must
		// finish right away.
		Intent foreign = new Intent(RuntimeEnvironment.getApplication(), ProTelvavelMallActivity.class);
		assertTrue(open(foreign.putExtra("url", "http://shop.example/wxapi/weixinMall/index.jsp")).isFinishing());
	}

	@Test
	public void englishUsersBuyBrushHeadsInTheBrowser() {
		// StartActivity is opened before the member is created. On this path ssc does not open a
		// mall screen; it starts ACTION_VIEW for the browser.
		open(StartActivity.class);
		Activity main = DentistTest.member("13800000041", false);
		Activity settings = open(main, R.id.tx_shezhi, PersonSettingActivity.class);
		Activity genghuan = open(settings, R.id.rl_change, GenghuanActivity.class);
		tap(genghuan, R.id.ssc);
		Intent browser = shadowOf(genghuan).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.baidu.com", browser.getDataString());
	}

	@Test
	public void payScreenSendsTheServersOrder() {
		DentistTest.member("13800000037", false);
		PayActivity pay = open(PayActivity.class);
		// check_pay_btn must toast "true". appay_btn must then send a PayReq whose prepay id
		// starts with "wx", after the server has received addOrderInfo.hn.
		tap(pay, R.id.check_pay_btn);
		assertEquals("true", ShadowToast.getTextOfLatestToast());
		tap(pay, R.id.appay_btn);
		waitFor(() -> !WXAPIFactory.sent.isEmpty());
		assertTrue(((PayReq) WXAPIFactory.sent.get(0)).prepayId.startsWith("wx"));
		assertTrue(stubs.server.Server.requests().contains("/wxapi/app/addOrderInfo.hn"));
	}

	@Test
	public void customerServiceAndFeedbackPages() {
		Activity main = DentistTest.member("13800000038", true);
		Activity settings = open(main, R.id.tx_shezhi, ProPersonSettingActivity.class);
		Activity faq = open(settings, R.id.rl_yonghu, ProFAQOneActivity.class);
		Activity kefu = open(faq, R.id.textView10, APPKefuActivity.class);
		// The customer-service URL carries the phone number both as nickname and as phone, along
		// with language=0 and device_type=2.
		assertTrue(url(kefu), url(kefu).matches("http://shop\\.example/wxapi/weixinMall/kefuForHome\\.jsp\\?open_type=1&sex=[01]"
				+ "&nickname=13800000038&phone=13800000038&language=0&device_type=2"));
		// Opening customer service reports to consultantOpen.hn, and the test waits until the
		// server has seen that path.
		waitFor(() -> stubs.server.Server.requests().contains("/tbapi/tbapi/datacollect/consultantOpen.hn"));
		chooseFile(kefu);
		ProTelvavelMallActivity mall = (ProTelvavelMallActivity) open(main, R.id.tx_shangcheng, ProTelvavelMallActivity.class);
		((ProTelvavelMallActivity.AppJSCommunicate) bridge(mall)).callCustomerFeedback();
		FeedBackActivity feedback = next(mall, FeedBackActivity.class);
		// The feedback page uses the pro mall's host and the same kefuForHome.jsp as customer
		// service, but without nickname or phone.
		assertTrue(url(feedback), url(feedback).matches("http://mall\\.example/wxapi/weixinMall/kefuForHome\\.jsp\\?open_type=1&sex=[01]&language=0&device_type=2"));
		chooseFile(feedback);
	}

	@Test
	public void activityMessagesRouteTheirAlerts() {
		Activity main = DentistTest.member("13800000039", true);
		Activity settings = open(main, R.id.tx_shezhi, ProPersonSettingActivity.class);
		Activity news = open(settings, R.id.rl_xiaoxi, ProHuoDongActivity.class);
		// The pro news page is on wmall.example.
		assertTrue(url(news), url(news).startsWith("http://wmall.example/tb/activity_news.jsp?tb_member_info_id=10001&sex="));
		// Each alert message is routed as follows. "MALL" opens ShangchengActivity, even from the
		// pro news screen. A brushReport.html address opens NewWeeklyReportActivity. Any other
		// address is loaded in place with tb_member_info_id appended.
		alert(news, "MALL");
		onMallHome(next(news, ShangchengActivity.class), "shop.example");
		alert(news, "http://wmall.example/APP_H5/brushReport.html");
		next(news, NewWeeklyReportActivity.class);
		alert(news, "http://wmall.example/tb/news_1.jsp");
		assertEquals("http://wmall.example/tb/news_1.jsp?tb_member_info_id=10001", url(news));
		Activity normal = DentistTest.member("13800000040", false);
		Activity normalSettings = open(normal, R.id.tx_shezhi, PersonSettingActivity.class);
		Activity normalNews = open(normalSettings, R.id.rl_xiaoxi, HuoDongActivity.class);
		// The normal news page is on mall.example and carries member id 10002.
		assertTrue(url(normalNews), url(normalNews).startsWith("http://mall.example/tb/activity_news.jsp?tb_member_info_id=10002&sex="));
		alert(normalNews, "MALL");
		onMallHome(next(normalNews, ShangchengActivity.class), "shop.example");
	}
}
