package com.telvavel.main;

import android.content.Context;

import com.telvavel.utils.UtlPreferences;

/**
 * Flags for the guide overlays already shown, kept through UtlPreferences; a screen's flag is keyed
 * by its class name.
 */
public class MyPreferences {
	private static MyPreferences myPreferences;
	private UtlPreferences preferences;

	private MyPreferences(Context context) {
		preferences = UtlPreferences.getInstance(context.getApplicationContext());
	}

	public static MyPreferences getInstance(Context context) {
		if (myPreferences == null) {
			myPreferences = new MyPreferences(context);
		}
		return myPreferences;
	}

	public boolean getBolData(String key) {
		return preferences.getBolData(key);
	}

	public void saveBolData(String key, boolean value) {
		preferences.saveBolData(key, value);
	}

	public static boolean activityIsGuided(Context context, String className) {
		return getInstance(context).getBolData(className);
	}

	public static void setIsGuided(Context context, String className) {
		getInstance(context).saveBolData(className, true);
	}
}
