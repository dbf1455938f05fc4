// Stand-in for the Yuntongxun IM demo library's settings store (the library is not on any registry): kept in memory.
package com.yuntongxun.ecdemo.common.utils;

import java.util.EnumMap;
import java.util.Map;

public class ECPreferences {
	static final Map<ECPreferenceSettings, Object> values = new EnumMap<ECPreferenceSettings, Object>(ECPreferenceSettings.class);

	public static void savePreference(ECPreferenceSettings setting, Object value, boolean commit) {
		values.put(setting, value);
	}
}
