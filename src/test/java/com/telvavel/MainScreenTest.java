package com.telvavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.signinsignup.SignUpChooseSexActivity;

import stubs.server.Server;

public class MainScreenTest extends AppTest {

	/** Registers a member through the sign-up screens, picking the Pro brush (device type 2) or the first one, and signs in. */
	static Activity member(String phone, boolean pro) {
		SignUpChooseSexActivity sex = signUp(phone, "secret1");
		tap(sex, R.id.insure);
		ChooseUserHabitsActivity habits = next(sex, ChooseUserHabitsActivity.class);
		tap(habits, R.id.enter_telvavel);
		ChooseUserDevicePicActivity device = next(habits, ChooseUserDevicePicActivity.class);
		tap(device, pro ? R.id.imageView2 : R.id.imageView1);
		tap(device, R.id.button1);
		waitFor(() -> Server.requests().stream().anyMatch(r -> r.contains("updateUserInfo")));
		return signIn(phone, "secret1");
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static void tap(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void proDashboardShowsTheMembersValues() {
		Activity main = member("13800000010", true);
		assertEquals(ProMainActivity.class, main.getClass());
		waitFor(() -> text(main, R.id.tv_main_battery).equals("80 %"));
		assertEquals("90 DAYS", text(main, R.id.tv_main_day));
		assertEquals("0", text(main, R.id.main_view_one_jfnum));
		assertEquals("13800000010", text(main, R.id.main_view_user_name));
	}

	@Test
	public void proDailySignInAddsTheDaysPointsOnce() {
		member("13800000011", true);
		ProMainActivity again = open(ProMainActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		tap(dialog.getWindow().getDecorView(), R.id.jifen);
		waitFor(() -> text(again, R.id.main_view_one_jfnum).equals("5"));
		assertFalse(dialog.isShowing());
		open(ProMainActivity.class);
		assertEquals(dialog, ShadowDialog.getLatestDialog());
	}
}
