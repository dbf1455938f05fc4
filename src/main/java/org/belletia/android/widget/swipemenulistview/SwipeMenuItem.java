package org.belletia.android.widget.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a swipe menu: background, centred icon and width in pixels.
 */
public class SwipeMenuItem {

	private final Context context;
	Drawable background;
	Drawable icon;
	int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setIcon(int resId) {
		icon = context.getResources().getDrawable(resId);
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
