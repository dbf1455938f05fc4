/*
 * Platform progress dialog that a touch outside its window does not dismiss.
 */
package org.belletia.dialog;

import android.content.Context;

/**
 * 加载菊花：不可点外部取消的转圈对话框
 */
public class ProgressDialog extends android.app.ProgressDialog {

	public ProgressDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
	}
}
