// Stand-in for the XPG (xtremeprog) Wi-Fi device SDK, not on any registry: one made-up brush that joins the
// Wi-Fi it is given, then is bound and unbound by uid; answers reach the listener on the main thread.
package com.xtremeprog.xpgconnect;

import android.os.Handler;
import android.os.Looper;

public class XPGWifiSDK {
	/** A run sets this to make Wi-Fi setup fail: 0 lets the brush join, any other value is the error answered. */
	public static int configError = 0;
	/** the error answered when binding or unbinding is refused */
	static final int REFUSED = 1;
	static final XPGWifiDevice BRUSH = new XPGWifiDevice("tvbrush00000000000000001", "ACCF23B0C1D2", "TVPASSCODE01");
	private static final XPGWifiSDK INSTANCE = new XPGWifiSDK();
	private XPGWifiSDKListener listener;

	public static XPGWifiSDK sharedInstance() {
		return INSTANCE;
	}

	public void setListener(XPGWifiSDKListener listener) {
		this.listener = listener;
	}

	/** Hands the Wi-Fi name and key to the brush waiting in setup mode. */
	public void setDeviceWifi(String ssid, String key) {
		final int error = configError;
		if (error == 0)
			BRUSH.ssid = ssid;
		answer(l -> l.didSetDeviceWifi(error, error == 0 ? BRUSH : null));
	}

	/** Only a brush that has joined a Wi-Fi can be bound. */
	public void bindDevice(String uid, String token, final String did, String passcode) {
		final boolean ok = BRUSH.ssid != null && BRUSH.getDid().equals(did) && BRUSH.getPasscode().equals(passcode);
		if (ok)
			BRUSH.bound.add(uid);
		answer(l -> l.didBindDevice(ok ? 0 : REFUSED, ok ? "" : "brush not on Wi-Fi, unknown or wrong passcode", did));
	}

	public void unbindDevice(String uid, String token, final String did, String passcode) {
		final boolean ok = BRUSH.getDid().equals(did) && BRUSH.bound.remove(uid);
		answer(l -> l.didUnbindDevice(ok ? 0 : REFUSED, ok ? "" : "device not bound to this user", did));
	}

	private void answer(final java.util.function.Consumer<XPGWifiSDKListener> call) {
		final XPGWifiSDKListener l = listener;
		if (l != null)
			post(() -> call.accept(l));
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
