package com.telvavel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import cn.jpush.android.api.JPushInterface;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xtremeprog.xpgconnect.XPGWifiSDK;
import com.yuntongxun.ecdemo.common.CCPAppManager;

import com.telvavel.ChooseUserDevicePicActivity;
import com.telvavel.ChooseUserHabitsActivity;
import com.telvavel.ProChooseDoctorWithQuestionActivity;
import com.telvavel.controller.http.Command;
import com.telvavel.controller.http.Controller;
import com.telvavel.main.adapter.ProMainviewAdapter;
import com.telvavel.main.chunyu.ChooseDoctorWithQuestionActivity;

import com.telvavel.main.signinsignup.LoginActivity;
import com.telvavel.main.signinsignup.RegisterNewUserActivity;
import com.telvavel.main.signinsignup.SignUpChooseSexActivity;
import com.telvavel.main.signinsignup.SignUpRegPhoneActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.WXShareUtil;

import stubs.server.Server;

/** Runs the app under Robolectric with the server replacement up: screens are driven as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.SizedWebView.class)
public abstract class AppTest {

	/** Robolectric's WebView draws nothing and takes no size; a real one fills its place in the layout, so its picture can be cut. */
	@Implements(WebView.class)
	public static class SizedWebView extends ShadowWebView {
		@RealObject
		private WebView real;

		@Implementation
		protected void onMeasure(int width, int height) {
			ReflectionHelpers.callInstanceMethod(View.class, real, "setMeasuredDimension",
					ClassParameter.from(int.class, View.getDefaultSize(0, width)), ClassParameter.from(int.class, View.getDefaultSize(0, height)));
		}

		@Implementation
		protected boolean setFrame(int left, int top, int right, int bottom) {
			ReflectionHelpers.setField(real, "mLeft", left);
			ReflectionHelpers.setField(real, "mTop", top);
			ReflectionHelpers.setField(real, "mRight", right);
			ReflectionHelpers.setField(real, "mBottom", bottom);
			return true;
		}
	}

	/** Each test is a fresh app process with fresh servers: what the app and the stand-ins keep in statics starts again. */
	@Before
	public void startServer() {
		Server.start();
		Server.reset();
		((Map<?, ?>) ReflectionHelpers.getStaticField(GizWifiSDK.class, "accounts")).clear();
		// bound to this test's app at once, so that a late callback of the last test can't bind it to that test's
		ReflectionHelpers.setStaticField(SharepreferencesUtils.class, "shareUtils", new SharepreferencesUtils(RuntimeEnvironment.getApplication()));
		ReflectionHelpers.setStaticField(WXShareUtil.class, "wxApi", null);
		ProMainviewAdapter.NOT_FIRST = false;
		ChooseDoctorWithQuestionActivity.freeCheck = true;
		ProChooseDoctorWithQuestionActivity.freeCheck = true;
		JPushInterface.alias = null;
		WXAPIFactory.installed = true;
		WXAPIFactory.payResult = BaseResp.ErrCode.ERR_USER_CANCEL;
		WXAPIFactory.shareResult = BaseResp.ErrCode.ERR_OK;
		WXAPIFactory.sent.clear();
		CCPAppManager.chats.clear();
		XPGWifiSDK.configError = 0;
	}

	/** Lets the requests a test leaves running end within it, so that no late reply reaches the next test's app. */
	@After
	public void endRequests() throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		Controller controller = ReflectionHelpers.getStaticField(Controller.class, "controller");
		while (controller != null && System.currentTimeMillis() < end && queued(controller))
			Thread.sleep(10);
		for (Thread t : Thread.getAllStackTraces().keySet())
			while (t != Thread.currentThread() && t.getState() == Thread.State.RUNNABLE && System.currentTimeMillis() < end
					&& Arrays.stream(t.getStackTrace()).anyMatch(f -> f.getClassName().startsWith("com.telvavel.") || f.getClassName().startsWith("org.belletia.")))
				Thread.sleep(10);
	}

	/** Whether the app's command queue still holds a request. */
	private static boolean queued(Controller controller) {
		synchronized (controller) {
			return ((List<?>) ReflectionHelpers.getField(controller, "_commandList")).stream().anyMatch(c -> c instanceof Command);
		}
	}

	/** Lets the main looper and the app's request threads run until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper for the given (fake) time, e.g. a screen's delayed message. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T open(Class<T> type) {
		return open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) {
		Class<T> type;
		try {
			type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	/** The next screen the activity started, opened as the system would open it. */
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) throw new AssertionError("no screen started from " + from);
		if (!intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("started " + intent.getComponent().getClassName());
		return open(intent);
	}

	/** The SMS code the account stand-in last logged for the phone. */
	protected static String smsCode(String phone) {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GizWifiSDK"))
			if (item.msg.startsWith("SMS code for " + phone + ": ")) code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
		return code;
	}

	/** Signs a new member up through the sign-up screens; ends on the choose-sex screen. */
	protected static SignUpChooseSexActivity signUp(String phone, String password) {
		RegisterNewUserActivity region = open(RegisterNewUserActivity.class);
		type(region, R.id.etName, phone);
		tap(region, R.id.button_register_user);
		SignUpRegPhoneActivity step2 = next(region, SignUpRegPhoneActivity.class);
		type(step2, R.id.code, smsCode(phone));
		type(step2, R.id.etInputPsw, password);
		tap(step2, R.id.button_get_verification_code);
		waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);
		return next(step2, SignUpChooseSexActivity.class);
	}

	/** Signs in on the login screen that the start leads to; returns the screen the app opens next. */
	protected static Activity signIn(String phone, String password) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.etName, phone);
		type(login, R.id.etPsw, password);
		while (shadowOf(login).getNextStartedActivity() != null); // screens started before the login
		tap(login, R.id.login);
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return open(shadowOf(login).getNextStartedActivity());
	}

	/** Signs a member up through the sign-up screens (sex, habits, brush picture) and signs in. */
	protected static Activity member(String phone, int sex, int brush) {
		SignUpChooseSexActivity sexScreen = signUp(phone, "secret1");
		tap(sexScreen, sex);
		tap(sexScreen, R.id.insure);
		ChooseUserHabitsActivity habits = next(sexScreen, ChooseUserHabitsActivity.class);
		tap(habits, R.id.enter_telvavel);
		ChooseUserDevicePicActivity device = next(habits, ChooseUserDevicePicActivity.class);
		tap(device, brush);
		tap(device, R.id.button1);
		waitFor(() -> Server.requests().stream().anyMatch(p -> p.endsWith("/updateUserInfo.hn")));
		return signIn(phone, "secret1");
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static void tap(Activity screen, int id) {
		View view = screen.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
