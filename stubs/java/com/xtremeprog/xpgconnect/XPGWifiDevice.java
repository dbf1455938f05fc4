// Stand-in for the XPG (xtremeprog) SDK's device, not on any registry: the made-up brush. It keeps the values the
// app writes and reports all it holds through its listener on the main thread.
package com.xtremeprog.xpgconnect;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class XPGWifiDevice {
	private final String did, mac, passcode;
	/** the Wi-Fi the brush joined, null before setup */
	String ssid;
	/** uids the brush is bound to */
	final Set<String> bound = new HashSet<String>();
	private final ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<String, Object>();
	private XPGWifiDeviceListener listener;

	XPGWifiDevice(String did, String mac, String passcode) {
		this.did = did;
		this.mac = mac;
		this.passcode = passcode;
	}

	public String getDid() {
		return did;
	}

	public String getMacAddress() {
		return mac;
	}

	public String getPasscode() {
		return passcode;
	}

	public boolean isBind(String uid) {
		return bound.contains(uid);
	}

	public void setListener(XPGWifiDeviceListener listener) {
		this.listener = listener;
	}

	/** Takes {"cmd":1,"entity0":{key:value,...}}, keeps the values and reports all it holds. */
	public void write(String json) {
		try {
			JSONObject entity = new JSONObject(json).getJSONObject("entity0");
			for (Iterator<String> keys = entity.keys(); keys.hasNext();) {
				String key = keys.next();
				data.put(key, entity.get(key));
			}
		} catch (JSONException e) {
			Log.w("XPGWifiDevice", "not a device command: " + json);
			return;
		}
		final ConcurrentHashMap<String, Object> copy = new ConcurrentHashMap<String, Object>(data);
		final XPGWifiDeviceListener l = listener;
		if (l != null)
			XPGWifiSDK.post(() -> l.didReceiveData(this, copy, 0));
	}
}
