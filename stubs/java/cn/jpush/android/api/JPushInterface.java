// Stand-in for the JPush push SDK (not on any registry): no pushes arrive. It keeps one registration id per install
// (in the app's preferences), the alias and tags last set, and the page the app has in front.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
	/** the alias and tags last set; "" and empty after a logout */
	public static String alias;
	public static Set<String> tags = new HashSet<String>();
	/** class name of the resumed activity, null while paused */
	public static String resumedPage;

	public static void init(Context context) {
		getRegistrationID(context);
	}

	public static String getRegistrationID(Context context) {
		SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
		String id = sp.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
			sp.edit().putString("registration_id", id).commit();
		}
		return id;
	}

	public static void onResume(Context context) {
		resumedPage = context.getClass().getName();
	}

	public static void onPause(Context context) {
		resumedPage = null;
	}

	public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
		JPushInterface.alias = alias;
		JPushInterface.tags = new HashSet<String>(tags);
		new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
	}
}
