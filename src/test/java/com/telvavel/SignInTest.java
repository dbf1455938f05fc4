/*
 * Tests sign-up, sign-in, launch routing, password reset and change, and sign-out, against the
 * stub server under Robolectric. Each test uses its own phone numbers so the accounts it creates
 * don't clash. Toasts are asserted at once for checks that need no reply, and waited for when the
 * server answers. The static helpers at the end also serve SettingsTest: proMember runs the whole
 * Pro sign-up, proSettings reaches the Pro general settings, and requested, smsCount, confirm,
 * pickRegion, offline and text read or set the shared state of the server, the log, dialogs and
 * the network.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.RegActivity;
import com.telvavel.main.activity.RegImageActivity;
import com.telvavel.main.settingactivities.ChangePswActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.main.signinsignup.ForgetpswActivity;
import com.telvavel.main.signinsignup.LoginActivity;
import com.telvavel.main.signinsignup.RegPhoneActivity;
import com.telvavel.main.signinsignup.RegisterNewUserActivity;
import com.telvavel.main.signinsignup.SignUpChooseSexActivity;
import com.telvavel.main.signinsignup.SignUpRegPhoneActivity;
import com.telvavel.main.signinsignup.StartActivity;

import stubs.server.Server;

public class SignInTest extends AppTest {

	@Test
	public void aRegisteredMemberSignsInToTheMainScreen() {
		SignUpChooseSexActivity sex = signUp("13800000001", "secret1");
		// Going back from the sex step returns to step two, which still shows the number; endsWith
		// allows a prefix before it.
		sex.onBackPressed();
		TextView phone = next(sex, SignUpRegPhoneActivity.class).findViewById(R.id.etName);
		// The field's text is the failure message, so a mismatch shows what was there.
		assertTrue(phone.getText().toString(), phone.getText().toString().endsWith("13800000001"));
		Activity main = signIn("13800000001", "secret1");
		assertEquals(MainActivity.class, main.getClass());
	}

	@Test
	public void theNextLaunchSignsInWithTheSavedAccount() {
		// A first launch before any account runs the routing once, with nothing saved.
		launch();
		signUp("13800000002", "secret2");
		signIn("13800000002", "secret2");
		assertEquals(MainActivity.class, launch().getClass());
		proMember("13800000003", "secret3");
		signIn("13800000003", "secret3");
		Activity pro = launch();
		assertEquals(ProMainActivity.class, pro.getClass());
		// Launching as a Pro member passes "d" in the "logind" extra.
		assertEquals("d", pro.getIntent().getStringExtra("logind"));
	}

	@Test
	public void wrongPasswordAndEmptyFieldsKeepTheLoginScreen() {
		signUp("13800000004", "secret4");
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.etName, "13800000004");
		type(login, R.id.etPsw, "wrong1");
		tap(login, R.id.login);
		// A wrong password is only known from the server's reply, so its toast is waited for.
		waitFor(() -> ShadowToast.showedToast(text(R.string.wrong_account_or_psw)));
		type(login, R.id.etPsw, "");
		tap(login, R.id.login);
		// An empty password is caught on the screen, so the toast is there at once.
		assertEquals(text(R.string.enter_password), ShadowToast.getTextOfLatestToast());
		type(login, R.id.etName, "");
		tap(login, R.id.login);
		assertEquals(text(R.string.login_prompt_mobile_hint), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void signUpTakesANumberOfTheRegionsLength() {
		RegisterNewUserActivity region = open(RegisterNewUserActivity.class);
		// Ten digits are rejected in the default region, where the test numbers have eleven.
		type(region, R.id.etName, "1380000000");
		tap(region, R.id.button_register_user);
		assertEquals(text(R.string.input_mobile_error), ShadowToast.getTextOfLatestToast());
		pickRegion(region, R.id.hongkong);
		// Nine digits are rejected for Hong Kong too.
		type(region, R.id.etName, "123456789");
		tap(region, R.id.button_register_user);
		assertEquals(text(R.string.input_mobile_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(region).getNextStartedActivity());
		pickRegion(region, R.id.taiwan);
		type(region, R.id.etName, "0912345678");
		tap(region, R.id.button_register_user);
		SignUpRegPhoneActivity step2 = next(region, SignUpRegPhoneActivity.class);
		// The Taiwan number drops its leading zero and gains the region code: "0912345678" becomes
		// "+886912345678".
		assertEquals("+886912345678", ((TextView) step2.findViewById(R.id.etName)).getText().toString());
		assertTrue(smsCode("+886912345678") != null);
	}

	@Test
	public void signUpStepTwoChecksItsFields() {
		RegisterNewUserActivity region = open(RegisterNewUserActivity.class);
		type(region, R.id.etName, "13800000005");
		tap(region, R.id.button_register_user);
		SignUpRegPhoneActivity step2 = next(region, SignUpRegPhoneActivity.class);
		String first = smsCode("13800000005");
		// Opening step two already sent the first code, and a tap within a minute sends none, so
		// the count stays at 1.
		tap(step2, R.id.yzm);
		assertEquals(1L, smsCount("13800000005"));
		// After 60 seconds the button works again and a second code is sent.
		idleFor(60000);
		tap(step2, R.id.yzm);
		assertEquals(2L, smsCount("13800000005"));
		// The checks run in order: code, password, password of at least six characters, then the
		// network.
		tap(step2, R.id.button_get_verification_code);
		assertEquals(text(R.string.enter_verification_code), ShadowToast.getTextOfLatestToast());
		type(step2, R.id.code, first);
		tap(step2, R.id.button_get_verification_code);
		assertEquals(text(R.string.enter_password), ShadowToast.getTextOfLatestToast());
		type(step2, R.id.etInputPsw, "12345");
		tap(step2, R.id.button_get_verification_code);
		assertEquals(text(R.string.password_length_less_than_6), ShadowToast.getTextOfLatestToast());
		// With no active network, the check fails before any request and nothing is started.
		offline();
		tap(step2, R.id.button_get_verification_code);
		assertEquals(text(R.string.link_not_connect), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(step2).getNextStartedActivity());
	}

	@Test
	public void signUpPicksSexHabitsAndBrushThenOpensTheMainScreenOfThatBrush() {
		Activity pro = proMember("13800000006", "secret6");
		assertEquals(ProMainActivity.class, pro.getClass());
		// The Pro sign-up ends by sending the member's details, and signing in again still routes
		// to the Pro main screen.
		assertTrue(requested("member/updateUserInfo.hn"));
		assertEquals(ProMainActivity.class, signIn("13800000006", "secret6").getClass());
		ProPersonSettingActivity hub = open(ProPersonSettingActivity.class);
		// The extra info on the Pro hub starts with the sex picked at sign-up.
		assertTrue(((TextView) hub.findViewById(R.id.user_more_info)).getText().toString().startsWith(text(R.string.settings_female)));
	}

	@Test
	public void theOldSignUpScreensRegisterAMember() {
		launch();
		RegImageActivity phone = open(RegImageActivity.class);
		type(phone, R.id.etName, "13800000007");
		tap(phone, R.id.reg);
		next(phone, SignUpRegPhoneActivity.class);
		// the old code and password screen (missing) hands both on to the old sex screen
		Intent intent = new Intent(phone, RegActivity.class).putExtra("phone", "13800000007");
		// The code is read from the log the stub SMS sender writes, so it matches the one issued
		// for this number.
		RegActivity sex = open(intent.putExtra("psw", "secret7").putExtra("code", smsCode("13800000007")));
		tap(sex, R.id.male);
		tap(sex, R.id.insure);
		// Confirming registers the member and then starts the main screen, awaited before it is
		// checked.
		waitFor(() -> shadowOf(sex).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class, next(sex, MainActivity.class).getClass());
		assertEquals(MainActivity.class, launch().getClass());
	}

	@Test
	public void forgottenPasswordIsResetBySmsAndSignsIn() {
		launch();
		signUp("13800000008", "secret8");
		LoginActivity login = open(LoginActivity.class);
		tap(login, R.id.tx_find);
		RegPhoneActivity phone = next(login, RegPhoneActivity.class);
		type(phone, R.id.etName, "13800000008");
		tap(phone, R.id.button_register_user);
		ForgetpswActivity reset = next(phone, ForgetpswActivity.class);
		// The reset takes the code the server sent to this number.
		type(reset, R.id.code, smsCode("13800000008"));
		type(reset, R.id.etPsw, "newpsw8");
		tap(reset, R.id.login);
		// A successful reset signs in and starts the main screen.
		waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
		next(reset, MainActivity.class);
		assertEquals(MainActivity.class, launch().getClass());
		assertEquals(MainActivity.class, signIn("13800000008", "newpsw8").getClass());
	}

	@Test
	public void forgottenPasswordChecksItsFields() {
		signUp("13800000009", "secret9");
		RegPhoneActivity phone = open(RegPhoneActivity.class);
		type(phone, R.id.etName, "13800000009");
		tap(phone, R.id.button_register_user);
		ForgetpswActivity reset = next(phone, ForgetpswActivity.class);
		tap(reset, R.id.login);
		assertEquals(text(R.string.enter_verification_code), ShadowToast.getTextOfLatestToast());
		// Chooses a six-digit code sure to differ from the one that was sent.
		type(reset, R.id.code, "000000".equals(smsCode("13800000009")) ? "111111" : "000000");
		tap(reset, R.id.login);
		assertEquals(text(R.string.new_password), ShadowToast.getTextOfLatestToast());
		type(reset, R.id.etPsw, "12345");
		tap(reset, R.id.login);
		assertEquals(text(R.string.password_length_less_than_6), ShadowToast.getTextOfLatestToast());
		type(reset, R.id.etPsw, "123456");
		tap(reset, R.id.login);
		// The server rejects the wrong code, so this toast is waited for.
		waitFor(() -> ShadowToast.showedToast(text(R.string.phonenumber_incorrect_or_code_incorrect)));
		((TextView) reset.findViewById(R.id.etName)).setText("1380000");
		tap(reset, R.id.login);
		assertEquals(text(R.string.phonenumber_incorrect), ShadowToast.getTextOfLatestToast());
		offline();
		tap(reset, R.id.login);
		assertEquals(text(R.string.link_not_connect), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aProMemberChangesThePassword() {
		proMember("13800000010", "secret10");
		signIn("13800000010", "secret10");
		ProNormalSetActivity settings = proSettings();
		tap(settings, R.id.change_pass_word_container);
		ProChangePswActivity change = next(settings, ProChangePswActivity.class);
		type(change, R.id.oldpsw, "secret10");
		type(change, R.id.newpsw, "newpsw10");
		tap(change, R.id.change);
		// The success toast is shown before the main screen is started, so the wait covers both.
		waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
		assertEquals(text(R.string.modify_success), ShadowToast.getTextOfLatestToast());
		next(change, ProMainActivity.class);
		assertEquals(ProMainActivity.class, signIn("13800000010", "newpsw10").getClass());
	}

	@Test
	public void aMemberChangesThePassword() {
		signUp("13800000011", "secret11");
		signIn("13800000011", "secret11");
		PersonSettingActivity settings = open(PersonSettingActivity.class);
		tap(settings, R.id.rl_safe);
		ChangePswActivity change = next(settings, ChangePswActivity.class);
		type(change, R.id.oldpsw, "secret11");
		type(change, R.id.newpsw, "newpsw11");
		tap(change, R.id.change);
		waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
		assertEquals(text(R.string.modify_success), ShadowToast.getTextOfLatestToast());
		next(change, MainActivity.class);
		assertEquals(MainActivity.class, signIn("13800000011", "newpsw11").getClass());
	}

	@Test
	public void changingThePasswordChecksItsFields() {
		signUp("13800000012", "secret12");
		signIn("13800000012", "secret12");
		// The normal and Pro password screens get the same checks in the same order.
		for (Activity change : new Activity[] { open(ChangePswActivity.class), open(ProChangePswActivity.class) }) {
			tap(change, R.id.change);
			assertEquals(text(R.string.old_password), ShadowToast.getTextOfLatestToast());
			type(change, R.id.oldpsw, "secret00");
			tap(change, R.id.change);
			assertEquals(text(R.string.new_password), ShadowToast.getTextOfLatestToast());
			type(change, R.id.newpsw, "12345");
			tap(change, R.id.change);
			assertEquals(text(R.string.password_length_less_than_6), ShadowToast.getTextOfLatestToast());
			type(change, R.id.newpsw, "123456");
			tap(change, R.id.change);
			// The old password is checked by the server and rejected, so no screen is started.
			assertEquals(text(R.string.old_password_wrong), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(change).getNextStartedActivity());
		}
		// After all the failed attempts the original password still signs in.
		assertEquals(MainActivity.class, signIn("13800000012", "secret12").getClass());
	}

	@Test
	public void aProMemberSignsOutAndTheNextLaunchSignsInAgain() {
		launch();
		proMember("13800000013", "secret13");
		signIn("13800000013", "secret13");
		ProNormalSetActivity settings = proSettings();
		tap(settings, R.id.quit_application);
		// Signing out asks first; confirm presses the dialog's right button.
		confirm();
		next(settings, LoginActivity.class);
		// Signing out clears the login flag and the push alias.
		assertEquals(false, LoginActivity.Islog);
		assertEquals("", cn.jpush.android.api.JPushInterface.alias);
		// After a Pro member signs out, the next launch still opens the Pro main screen, unlike
		// the normal member in the next test.
		assertEquals(ProMainActivity.class, launch().getClass());
	}

	@Test
	public void aMemberSignsOutAndTheNextLaunchShowsTheLoginScreen() {
		launch();
		signUp("13800000014", "secret14");
		signIn("13800000014", "secret14");
		PersonSettingActivity settings = open(PersonSettingActivity.class);
		tap(settings, R.id.rl_tuichu);
		confirm();
		next(settings, LoginActivity.class);
		assertEquals(false, LoginActivity.Islog);
		assertEquals("", cn.jpush.android.api.JPushInterface.alias);
		assertEquals(LoginActivity.class, launch().getClass());
	}

	/** Starts the app as the launcher does and opens the screen it routes to. */
	static Activity launch() {
		StartActivity start = open(StartActivity.class);
		// Lets the start screen's delayed routing run before waiting for the screen it starts.
		idleFor(500);
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		return open(shadowOf(start).getNextStartedActivity());
	}

	/** Signs up as a woman drinking coffee with the Pro brush; returns the screen the sign-up ends on. */
	static Activity proMember(String phone, String password) {
		SignUpChooseSexActivity sex = signUp(phone, password);
		// Picks female; the habit and brush steps follow in the order the sign-up screens require.
		tap(sex, R.id.famale);
		tap(sex, R.id.insure);
		ChooseUserHabitsActivity habits = next(sex, ChooseUserHabitsActivity.class);
		tap(habits, R.id.checkbox_coffee);
		tap(habits, R.id.enter_telvavel);
		ChooseUserDevicePicActivity brush = next(habits, ChooseUserDevicePicActivity.class);
		tap(brush, R.id.imageView2);
		tap(brush, R.id.button1);
		// The sign-up is done once the member's details have been sent.
		waitFor(() -> requested("member/updateUserInfo.hn"));
		return open(shadowOf(brush).getNextStartedActivity());
	}

	/** The Pro general settings, reached from the Pro settings hub. */
	static ProNormalSetActivity proSettings() {
		ProPersonSettingActivity hub = open(ProPersonSettingActivity.class);
		tap(hub, R.id.rl_tuichu);
		return next(hub, ProNormalSetActivity.class);
	}

	static boolean requested(String path) {
		// Matches on the path's end, so the host and any prefix before it don't matter.
		return Server.requests().stream().anyMatch(p -> p.endsWith(path));
	}

	static long smsCount(String phone) {
		// Counts the SMS lines logged for this number, one per code sent.
		return ShadowLog.getLogsForTag("GizWifiSDK").stream().filter(item -> item.msg.startsWith("SMS code for " + phone + ": ")).count();
	}

	static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.button_right).performClick();
		// Runs the tasks the button posted so their effects are visible at once.
		idleFor(0);
	}

	static void pickRegion(Activity screen, int row) {
		tap(screen, R.id.ulcation);
		// The region list is a popup, found through the application's shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(row).performClick();
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info the app sees the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	static String text(int id) {
		// Reads a string in the locale the test runs in.
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
