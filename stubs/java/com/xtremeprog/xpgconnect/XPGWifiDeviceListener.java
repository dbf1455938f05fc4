// Stand-in for the XPG (xtremeprog) SDK's device listener, not on any registry: callers override what they need.
package com.xtremeprog.xpgconnect;

import java.util.concurrent.ConcurrentHashMap;

public abstract class XPGWifiDeviceListener {
	public void didDeviceOnline(XPGWifiDevice device, boolean isOnline) {
	}

	public void didLogin(XPGWifiDevice device, int result) {
	}

	public void didReceiveData(XPGWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int result) {
	}
}
