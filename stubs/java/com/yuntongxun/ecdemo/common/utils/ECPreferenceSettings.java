// Stand-in for the Yuntongxun IM demo library's setting names (the library is not on any registry).
package com.yuntongxun.ecdemo.common.utils;

public enum ECPreferenceSettings {
	/** the account signed in automatically */
	SETTINGS_REGIST_AUTO
}
