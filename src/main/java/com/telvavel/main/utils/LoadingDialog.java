package com.telvavel.main.utils;

import android.app.Dialog;
import android.content.Context;

import com.telvavel.R;

/**
 * 加载中对话框
 */
public class LoadingDialog {

	public static Dialog getDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.loading_dialog_git_layout);
		return dialog;
	}
}
