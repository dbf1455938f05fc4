package com.telvavel.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * BackBaseActivity 加上 IM SDK 广播：连接状态与群组/会话同步交给 handleReceiver。
 */
public class BaseActivity extends BackBaseActivity {

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			handleReceiver(context, intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter("com.yuntongxun.Intent_Action_SDK_CONNECT");
		filter.addAction("com.yuntongxun.ecdemo.ACTION_SYNC_GROUP");
		filter.addAction("com.yuntonxun.ecdemo.ACTION_SESSION_DEL");
		registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** 子类按 action 处理广播 */
	protected void handleReceiver(Context context, Intent intent) {
	}
}
