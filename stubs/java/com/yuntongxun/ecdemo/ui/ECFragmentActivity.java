// Stand-in for the Yuntongxun IM demo library's base screen (the library is not on any registry).
package com.yuntongxun.ecdemo.ui;

import android.support.v4.app.FragmentActivity;

public class ECFragmentActivity extends FragmentActivity {
	/** the transition played when a screen closes */
	public static class WindowAnimation {
		public int closeEnter = android.R.anim.slide_in_left;
		public int closeExit = android.R.anim.slide_out_right;
	}
}
