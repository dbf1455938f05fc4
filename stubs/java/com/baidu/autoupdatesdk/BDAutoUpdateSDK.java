// Stand-in for the Baidu auto-update SDK (not on any registry): there is never a newer version, so the check
// logs the installed one and reports completion on the main thread without showing any dialog.
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BDAutoUpdateSDK {
	public static void uiUpdateAction(Context context, final UICheckUpdateCallback callback) {
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "?";
		}
		Log.i("BDAutoUpdateSDK", "no update: " + version + " is the latest");
		new Handler(Looper.getMainLooper()).post(callback::onCheckComplete);
	}
}
