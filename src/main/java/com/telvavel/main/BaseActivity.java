package com.telvavel.main;

import android.content.Context;
import android.content.Intent;

/**
 * BackBaseActivity 加上 IM SDK 广播的处理入口：子类按 action 处理。
 */
public class BaseActivity extends BackBaseActivity {

	protected void handleReceiver(Context context, Intent intent) {
	}
}
