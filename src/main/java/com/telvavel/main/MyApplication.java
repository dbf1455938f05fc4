package com.telvavel.main;

import android.app.Application;

import com.xtremeprog.xpgconnect.XPGWifiDevice;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：启动推送，保存主界面选中的牙刷。
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	/** 主界面选中的牙刷（MainView/ProMainView 设置，ProMainActivity 读取） */
	public XPGWifiDevice Device;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		JPushInterface.init(this);
	}
}
