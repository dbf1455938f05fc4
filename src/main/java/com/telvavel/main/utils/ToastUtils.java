package com.telvavel.main.utils;

import android.content.Context;

import org.belletia.utils.QLToastUtils;

public class ToastUtils {

	public static void showShort(Context context, String msg) {
		QLToastUtils.showToast(context, msg);
	}

	public static void showShort(Context context, int resId) {
		QLToastUtils.showToast(context, context.getString(resId));
	}
}
