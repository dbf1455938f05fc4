/*
 * Tracks the activities passed to put, and exit finishes them all and then forgets them.
 */
package com.telvavel.main.util;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 历史界面管理：记录打开的Activity，退出时全部关闭
 */
public class Historys {

	/**
	 * Weak references let a destroyed activity be collected; exit skips cleared entries and ones
	 * already finishing.
	 */
	private static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static void put(Context context) {
		// Non-activity contexts, such as the application, are ignored.
		if (context instanceof Activity) {
			activities.add(new WeakReference<Activity>((Activity) context));
		}
	}

	public static void exit() {
		for (WeakReference<Activity> ref : activities) {
			Activity activity = ref.get();
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
