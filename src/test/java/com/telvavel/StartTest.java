/*
 * Opens the launcher screen on a first launch and expects the welcome guide next. It moves the
 * guide's four-page pager to the last page, clicks the visible start button there and expects the
 * login screen.
 */
package com.telvavel;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import com.telvavel.main.activity.WelcomeActivity;
import com.telvavel.main.signinsignup.LoginActivity;
import com.telvavel.main.signinsignup.StartActivity;

/** The start: the launcher screen routes a first launch through the welcome guide to the login screen. */
public class StartTest extends AppTest {

	@Test
	public void firstLaunchShowsTheWelcomeGuideThenTheLoginScreen() {
		StartActivity start = open(StartActivity.class);
		idleFor(500);
		WelcomeActivity welcome = next(start, WelcomeActivity.class);
		android.support.v4.view.ViewPager pager = welcome.findViewById(R.id.vPager);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		idleFor(100);
		// More than one page can be attached to the pager at once, so only the start button that
		// is visible gets clicked.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.start_imageview);
			if (button.getVisibility() == View.VISIBLE) button.performClick();
		}
		LoginActivity login = next(welcome, LoginActivity.class);
		System.out.println("The app reached: " + login.getClass().getSimpleName());
	}
}
