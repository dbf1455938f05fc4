/*
 * A RelativeLayout that, on API 20 and above, copies the left, top and right system-window insets
 * into an array before RelativeLayout applies them as usual.
 */
package com.telvavel.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class LoginLayout extends RelativeLayout {
	/**
	 * Index 0 holds left, 1 top and 2 right; index 3 stays 0, and below API 20 all four stay 0.
	 * getInsets returns this same array, so callers see later updates.
	 */
	private int[] mInsets = new int[4];

	public LoginLayout(Context context) {
		super(context);

		Log.v("lan", "LoginLayout context");
	}

	public LoginLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		Log.v("lan", "LoginLayout context attrs");
	}

	public LoginLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		Log.v("lan", "LoginLayout context attrs defStyle");
	}
	
	public final int[] getInsets() {
		return mInsets;
	}

	@Override
	protected final boolean fitSystemWindows(Rect insets) {
		// The bottom inset is not recorded.
		if (Build.VERSION.SDK_INT >= 20) {
			mInsets[0] = insets.left;
			mInsets[1] = insets.top;
			mInsets[2] = insets.right;
			return super.fitSystemWindows(insets);
		} else {
			return super.fitSystemWindows(insets);
		}
	}

}
