/*
 * Posts a source string to the Handler held in the public static feedBackHandler, under the
 * "source" key with what = 1.
 */
package com.telvavel.share.weibo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class ShareManager {

	public static Handler feedBackHandler;

	public static void sendMessage(String source) {
		// Without a handler the message is dropped.
		if (feedBackHandler != null) {
			Message msg = new Message();
			Bundle bd = new Bundle();
			bd.putString("source", source);
			msg.setData(bd);
			msg.what = 1;
			feedBackHandler.sendMessage(msg);
		}
	}
}
