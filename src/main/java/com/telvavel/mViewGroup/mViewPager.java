package com.telvavel.mViewGroup;

import android.content.Context;
import android.util.AttributeSet;

import com.telvavel.main.view.NonSlipViewPager;

/**
 * The questionnaire's pager: pages move only by the answer buttons, never by swiping.
 */
public class mViewPager extends NonSlipViewPager {

	public mViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** An answer turns one page; the next page's buttons never take the focus instead. */
	@Override
	public boolean arrowScroll(int direction) {
		setCurrentItem(getCurrentItem() + (direction == FOCUS_LEFT ? -1 : 1), true);
		return true;
	}
}
