/*
 * Shows the given message as a short toast on the given context.
 */
package org.belletia.utils;

import android.content.Context;
import android.widget.Toast;

public class QLToastUtils {

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
