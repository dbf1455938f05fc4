/*
 * Drives the brush binding flow as a user would, using AppTest's helpers. member signs a user up
 * and signs in. wifi fakes the phone's network. toBrushBind walks from the main screen's bind icon
 * through Wi-Fi entry and the guide pages to the binding screen, and bind continues through the
 * success screen back to main. Tests assert on the server paths the app requested, on the main
 * screens' static bind flags, and on dialogs and toasts. Each test signs up its own phone number.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import com.telvavel.main.activity.GenghuanActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.main.wifi.BandSucceedActivity;
import com.telvavel.main.wifi.BindFailActivity;
import com.telvavel.main.wifi.BindingGuideActivity;
import com.telvavel.main.wifi.BrushBindActivity;
import com.telvavel.main.wifi.InBindActivity;
import com.telvavel.main.wifi.SetBindWifiActivity;
import com.xtremeprog.xpgconnect.XPGWifiSDK;

import stubs.server.Server;

/** Binding the brush over Wi-Fi, unbinding it, the brush head and "my brush", Pro and normal. */
public class BrushBindTest extends AppTest {

	/** Registers a member through the sign-up screens with the normal (first) or the Pro brush and signs in. */
	static Activity member(String phone, boolean pro) {
		// Picks the male option and the first brush picture, or the second for Pro, on the sign-up
		// screens.
		return member(phone, R.id.male, pro ? R.id.imageView2 : R.id.imageView1);
	}

	/** The phone joins the named Wi-Fi. */
	static void wifi(String ssid) {
		// Both the SSID and a connected TYPE_WIFI network are faked, since the Wi-Fi entry screen
		// shows the SSID and the bind icon without Wi-Fi only shows a toast.
		Context app = RuntimeEnvironment.getApplication();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
	}

	/** The guide page on screen. */
	static View shownPage(ViewPager pager) {
		// Lets the pager finish its page scroll before the children are inspected.
		idleFor(100);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return pager.getChildAt(i);
		throw new AssertionError("no page shown");
	}

	/** Taps "next" through the guide pages until the last one asks whether the lights blink, and confirms. */
	static void followGuide(Activity guide) {
		ViewPager pager = guide.findViewById(R.id.binding_guide_viewpager);
		// Taps next until the third page is current. The cap of 6 ends the loop even if a tap does
		// not advance the page.
		for (int i = 0; i < 6 && pager.getCurrentItem() < 2; i++)
			shownPage(pager).findViewById(R.id.textView_next_page).performClick();
		// Next on the last page opens the question dialog instead of turning the page.
		shownPage(pager).findViewById(R.id.textView_next_page).performClick();
		tapDialog(R.id.button_right);
	}

	/** Taps a view on the main screen's first page once the pager has laid it out. */
	static void tapPage(Activity main, int id) {
		// Main-screen views exist only after its pager lays out its pages, so the test waits for
		// the view before tapping.
		waitFor(() -> main.findViewById(id) != null);
		tap(main, id);
	}

	static void tapDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		// Lets the dialog's dismissal and any screen it starts run on the main looper.
		idleFor(100);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static boolean shows(Activity screen, int id, String text) {
		// Returns false while the view is missing instead of throwing, so it can be polled by
		// waitFor.
		return screen.findViewById(id) != null && text.equals(text(screen, id));
	}

	static String dialogText(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	static boolean requested(String path) {
		// Matches by suffix, so callers pass only the end of the path.
		return Server.requests().stream().anyMatch(r -> r.endsWith(path));
	}

	/** The screen the app starts next, not opened. */
	static String nextScreen(Activity from) {
		// Takes the started intent off the shadow's queue, so a later next or nextScreen on the
		// same screen sees the following start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static Class<? extends Activity> pick(boolean pro, Class<? extends Activity> proScreen, Class<? extends Activity> screen) {
		return pro ? proScreen : screen;
	}

	/** From the main screen's bind icon, on the home Wi-Fi, up to the screen that configures and binds the brush. */
	static Activity toBrushBind(Activity main, boolean pro) {
		// An SSID without the 5G or guest marks that the warning tests use, so no warning dialog
		// interrupts the flow.
		wifi("HomeNet");
		tapPage(main, R.id.bind);
		Activity setWifi = next(main, pick(pro, ProSetBindWifiActivity.class, SetBindWifiActivity.class));
		// The spaces around the password are kept; the failure tests only check that the shown
		// text contains home-pass.
		type(setWifi, R.id.et_wifi_pas, " home-pass ");
		tap(setWifi, R.id.jiaru);
		Activity guide = next(setWifi, pick(pro, ProBindingGuideActivity.class, BindingGuideActivity.class));
		followGuide(guide);
		Activity bind = next(guide, pick(pro, ProBrushBindActivity.class, BrushBindActivity.class));
		// Binding runs asynchronously, so the test waits until the screen has started its success
		// or failure screen.
		waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
		return bind;
	}

	/** Binds the brush, picks the left hand on the success screen; returns the main screen the app opens then. */
	static Activity bind(Activity main, boolean pro) {
		Activity succeed = next(toBrushBind(main, pro), pick(pro, ProBandSucceedActivity.class, BandSucceedActivity.class));
		tap(succeed, R.id.tv_zuoshou);
		// Saving the hand choice is asynchronous; the main screen starts only after it completes.
		tap(succeed, R.id.btn_next);
		waitFor(() -> shadowOf(succeed).peekNextStartedActivity() != null);
		return next(succeed, pick(pro, ProMainActivity.class, MainActivity.class));
	}

	@Test
	public void normalBindOverWifiShowsTheBrushBoundOnMain() {
		Activity main = member("13800001701", false);
		// Right after sign-up the member has no brush.
		assertTrue(MainActivity.nobind);
		bind(main, false);
		assertTrue(requested("device/setting.hn"));
		assertFalse(MainActivity.nobind);
		// The bound state survives a fresh sign-in.
		signIn("13800001701", "secret1");
		assertFalse(MainActivity.nobind);
	}

	@Test
	public void proBindOverWifiShowsTheBrushBoundOnProMain() {
		Activity main = member("13800001702", true);
		// ProMainActivity's flag has the opposite sense to MainActivity.nobind.
		assertFalse(ProMainActivity.BINDSTATE);
		bind(main, true);
		assertTrue(requested("device/setting.hn"));
		assertTrue(ProMainActivity.BINDSTATE);
		signIn("13800001702", "secret1");
		assertTrue(ProMainActivity.BINDSTATE);
	}

	@Test
	public void normalWifiEntryNeedsWifiAndWarnsOf5gGuestAndPasswordEqualToPhone() {
		MainActivity main = (MainActivity) member("13800001703", false);
		tapPage(main, R.id.bind);
		// Without Wi-Fi the bind icon only shows a toast and opens no screen.
		assertEquals(main.getString(R.string.try_again_with_wifi_connection), ShadowToast.getTextOfLatestToast());
		assertNull(nextScreen(main));
		wifi("Home-5G");
		tapPage(main, R.id.bind);
		SetBindWifiActivity setWifi = next(main, SetBindWifiActivity.class);
		assertEquals("Home-5G", text(setWifi, R.id.et_wifi_name));
		type(setWifi, R.id.et_wifi_pas, "home-pass");
		tap(setWifi, R.id.jiaru);
		// A 5G SSID brings up the 2.4G-band warning; the right button goes on and logs the
		// password click before the guide opens.
		assertEquals("连接双频路由器时，请注意使用2.4G频段", dialogText(R.id.textview_message));
		tapDialog(R.id.button_right);
		waitFor(() -> requested("datacollect/bindBrushPasswordClick.hn"));
		BindingGuideActivity guide = next(setWifi, BindingGuideActivity.class);

		wifi("Guest-Net");
		guide.onBackPressed();
		SetBindWifiActivity guest = next(guide, SetBindWifiActivity.class);
		tap(guest, R.id.jiaru);
		assertEquals("当前连接的可能是访客网络，建议连接主网络后再次尝试", dialogText(R.id.textview_message));
		// On a guest-network warning the left button leads back to MainActivity.
		tapDialog(R.id.button_left);
		assertEquals(MainActivity.class.getName(), nextScreen(guest));

		wifi("HomeNet");
		tapPage(main, R.id.bind);
		SetBindWifiActivity same = next(main, SetBindWifiActivity.class);
		type(same, R.id.et_wifi_pas, "13800001703");
		tap(same, R.id.jiaru);
		// A password equal to the member's phone is echoed in the warning; the left button clears
		// the password and stays on the screen.
		assertEquals("13800001703", dialogText(R.id.textview_message));
		tapDialog(R.id.button_left);
		assertEquals("", text(same, R.id.et_wifi_pas));
		assertNull(nextScreen(same));
	}

	@Test
	public void proWifiEntryWarnsOf5gGuestAndPasswordEqualToPhone() {
		Activity main = member("13800001704", true);
		wifi("Office_5g");
		tapPage(main, R.id.bind);
		ProSetBindWifiActivity setWifi = next(main, ProSetBindWifiActivity.class);
		type(setWifi, R.id.et_wifi_pas, "13800001704");
		tap(setWifi, R.id.jiaru);
		assertEquals("连接双频路由器时，请注意使用2.4G频段", dialogText(R.id.textview_message));
		// In the Pro flow the left button on the 5G warning finishes the screen.
		tapDialog(R.id.button_left);
		assertTrue(setWifi.isFinishing());

		wifi("guest");
		tapPage(main, R.id.bind);
		ProSetBindWifiActivity guest = next(main, ProSetBindWifiActivity.class);
		tap(guest, R.id.jiaru);
		assertEquals("当前连接的可能是访客网络，建议连接主网络后再次尝试", dialogText(R.id.textview_message));

		wifi("HomeNet");
		tapPage(main, R.id.bind);
		ProSetBindWifiActivity same = next(main, ProSetBindWifiActivity.class);
		type(same, R.id.et_wifi_pas, " 13800001704 ");
		tap(same, R.id.jiaru);
		assertEquals("13800001704", dialogText(R.id.textview_message));
		// Here the right button accepts the phone as password, and the guide receives it trimmed
		// in the psw extra.
		tapDialog(R.id.button_right);
		waitFor(() -> requested("datacollect/bindBrushPasswordClick.hn"));
		ProBindingGuideActivity guide = next(same, ProBindingGuideActivity.class);
		assertEquals("13800001704", guide.getIntent().getStringExtra("psw"));
	}

	@Test
	public void normalBindFailureGivesFeedbackLogHelpAndBackToMain() {
		MainActivity main = (MainActivity) member("13800001705", false);
		// A nonzero configError makes the Wi-Fi configuration step fail; startServer sets it back
		// to 0.
		XPGWifiSDK.configError = 8;
		BindFailActivity fail = next(toBrushBind(main, false), BindFailActivity.class);
		assertTrue(text(fail, R.id.reason_two).contains("home-pass"));
		waitFor(() -> requested("datacollect/bindBrushFail.hn"));
		// The failure sends a feedback entry, which the Wi-Fi SDK replacement logs under its tag.
		assertTrue(ShadowLog.getLogsForTag("GizWifiSDK").stream().anyMatch(l -> l.msg.startsWith("feedback from 13800001705")));
		TextView help = fail.findViewById(R.id.reason_five_fail);
		((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class)[0].onClick(help);
		Intent video = shadowOf(fail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertTrue(video.getDataString().endsWith("/video/bindShow.mp4"));
		TextView consult = fail.findViewById(R.id.reason_six_fail);
		((Spanned) consult.getText()).getSpans(0, consult.length(), ClickableSpan.class)[0].onClick(consult);
		assertEquals(FeedBackActivity.class.getName(), nextScreen(fail));
		waitFor(() -> requested("datacollect/consultantOpen.hn"));
		// The close control returns to MainActivity.
		tap(fail, R.id.cha);
		assertEquals(MainActivity.class.getName(), nextScreen(fail));
	}

	@Test
	public void proBindFailureShowsThePasswordAndGoesBackToProMain() {
		Activity main = member("13800001706", true);
		XPGWifiSDK.configError = 8;
		ProBindFailActivity fail = next(toBrushBind(main, true), ProBindFailActivity.class);
		assertTrue(text(fail, R.id.reason_two).contains("home-pass"));
		waitFor(() -> requested("datacollect/bindBrushFail.hn"));
		tap(fail, R.id.next);
		assertEquals(ProMainActivity.class.getName(), nextScreen(fail));
	}

	@Test
	public void normalUnbindFromTheSettingsHub() {
		MainActivity main = (MainActivity) bind(member("13800001707", false), false);
		tap(main, R.id.tx_shezhi);
		PersonSettingActivity settings = next(main, PersonSettingActivity.class);
		tap(settings, R.id.rl_jiechu);
		InBindActivity inBind = next(settings, InBindActivity.class);
		// The bound screen shows the SSID used for binding.
		assertEquals("HomeNet", text(inBind, R.id.wifi_wifi));
		tap(inBind, R.id.unbind_it);
		waitFor(() -> shadowOf(inBind).peekNextStartedActivity() != null);
		assertTrue(requested("device/unbindDevice.hn"));
		// After unbinding the app returns to MainActivity, and the no-bind flag holds again after
		// a new sign-in.
		next(inBind, MainActivity.class);
		assertTrue(MainActivity.nobind);
		signIn("13800001707", "secret1");
		assertTrue(MainActivity.nobind);
	}

	@Test
	public void proUnbindAndRebindFromMyBrush() {
		ProMainActivity main = (ProMainActivity) bind(member("13800001708", true), true);
		ProMyBrushActivity myBrush = myBrush(main);
		// While bound, the my-brush row offers unbinding.
		assertEquals("解除绑定", text(myBrush, R.id.bind));
		tap(myBrush, R.id.setting_jiechu);
		ProInBindActivity inBind = next(myBrush, ProInBindActivity.class);
		// Bind-again unbinds first, then opens Wi-Fi entry for a new binding.
		tap(inBind, R.id.bind_again);
		waitFor(() -> shadowOf(inBind).peekNextStartedActivity() != null);
		assertTrue(requested("device/unbindDevice.hn"));
		next(inBind, ProSetBindWifiActivity.class);
		// A freshly opened my-brush screen now offers binding.
		assertEquals("绑定牙刷", text(myBrush(main), R.id.bind));
	}

	/**
	 * Opens my-brush through the Pro settings screen; each call starts a new settings screen.
	 */
	static ProMyBrushActivity myBrush(ProMainActivity main) {
		tap(main, R.id.tx_shezhi);
		ProPersonSettingActivity settings = next(main, ProPersonSettingActivity.class);
		tap(settings, R.id.lansou_xianggu2);
		return next(settings, ProMyBrushActivity.class);
	}

	@Test
	public void normalBrushHeadReplacedBackTo90Days() {
		bind(member("13800001709", false), false);
		Activity main = signIn("13800001709", "secret1");
		tapPage(main, R.id.button1q);
		// Advances fake main-looper time so the delayed work of the page runs before waiting for
		// the brush-life request.
		idleFor(121000);
		waitFor(() -> requested("toothbrushlife/getToothbrushLife.hn"));
		Activity again = signIn("13800001709", "secret1");
		// A new sign-in shows the remaining days on the main page.
		waitFor(() -> shows(again, R.id.tv_main_dayq, "89"));
		tapPage(again, R.id.tv_main_dayq);
		GenghuanActivity head = next(again, GenghuanActivity.class);
		assertEquals("89", text(head, R.id.tianshu));
		// Replacing the head, after confirming, resets the count to 90. The reset is shown after
		// the success toast and again after the next sign-in.
		tap(head, R.id.genghuan);
		tapDialog(R.id.button_right);
		waitFor(() -> ShadowToast.showedToast(head.getString(R.string.modify_success)));
		assertEquals("90", text(head, R.id.tianshu));
		Activity after = signIn("13800001709", "secret1");
		waitFor(() -> shows(after, R.id.tv_main_dayq, "90"));
	}

	@Test
	public void proMyBrushRowsLeadToBrushHeadPreferenceAndBinding() {
		ProMainActivity main = (ProMainActivity) member("13800001710", true);
		ProMyBrushActivity myBrush = myBrush(main);
		// A member without a bound brush can still replace the brush head.
		tap(myBrush, R.id.rl_change);
		ProChangeBrushHeadActivity head = next(myBrush, ProChangeBrushHeadActivity.class);
		tap(head, R.id.genghuan);
		tapDialog(R.id.button_right);
		waitFor(() -> ShadowToast.showedToast(head.getString(R.string.modify_success)));
		assertEquals("90", text(head, R.id.tianshu));

		tap(myBrush, R.id.r1_preferance);
		ProBandSucceedActivity preference = next(myBrush, ProBandSucceedActivity.class);
		tap(preference, R.id.btn_next);
		// The preference screen refuses to save before binding; the title is compared with its
		// padding spaces.
		assertEquals("        请在牙刷绑定后设置哦        ", dialogText(R.id.textview_title));

		tap(myBrush, R.id.setting_jiechu);
		// Without Wi-Fi the unbind row shows a dialog and starts no screen.
		assertEquals(myBrush.getString(R.string.try_again_with_wifi_connection), dialogText(R.id.textview_title));
		assertNull(nextScreen(myBrush));
		wifi("HomeNet");
		tap(myBrush, R.id.setting_jiechu);
		// With Wi-Fi the row opens Wi-Fi entry carrying the settag extra.
		assertTrue(next(myBrush, ProSetBindWifiActivity.class).getIntent().hasExtra("settag"));
	}
}
