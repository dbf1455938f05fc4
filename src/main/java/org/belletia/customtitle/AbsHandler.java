/*
 * Base for custom-title handlers: onCreate stores the activity that getActivity returns, null
 * before then, and subclasses supply the title view, background view, layout id, focus handling
 * and title text and color setters.
 */
package org.belletia.customtitle;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public abstract class AbsHandler {
	protected Activity activity;

	public Activity getActivity() {
		return activity;
	}

	public abstract TextView getTitleView();

	public abstract View getBackground();

	public abstract int getLayout();

	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	public abstract void onWindowFocusChanged(boolean hasFocus);

	public abstract void setTitle(int id);

	public abstract void setTitle(CharSequence title);

	public abstract void setTitleColor(int colorId);

}
