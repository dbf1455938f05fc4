/*
 * A horizontal LinearLayout whose attribute constructor calls getStarImageView starNum times and
 * discards each result; the one-argument constructor skips both steps.
 */
package com.telvavel.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MyWrapRatingBar extends LinearLayout {

	/**
	 * Five by default; only the attribute constructor reads it.
	 */
	int starNum = 5;
	
	public MyWrapRatingBar(Context context) {
		super(context);
	}

	public MyWrapRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		setOrientation(LinearLayout.HORIZONTAL);
		
		for (int i = 0; i < starNum; i++) {
			getStarImageView();
		}
	}

	private ImageView getStarImageView() {
		return null;
	}
}
