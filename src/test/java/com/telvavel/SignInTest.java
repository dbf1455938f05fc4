package com.telvavel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

import com.telvavel.main.activity.MainActivity;

public class SignInTest extends AppTest {

	@Test
	public void aRegisteredMemberSignsInToTheMainScreen() {
		signUp("13800000001", "secret1");
		Activity main = signIn("13800000001", "secret1");
		assertEquals(MainActivity.class, main.getClass());
	}
}
