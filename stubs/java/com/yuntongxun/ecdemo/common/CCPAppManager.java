// Stand-in for the Yuntongxun IM demo library's app manager (the library is not on any registry): the signed-in
// IM user, and the chats asked for, recorded without opening anything.
package com.yuntongxun.ecdemo.common;

import android.content.Context;
import android.util.Log;

import com.yuntongxun.ecdemo.core.ClientUser;

import java.util.ArrayList;
import java.util.List;

public class CCPAppManager {
	private static ClientUser clientUser;
	/** contact ids of the chats asked for, oldest first */
	public static final List<String> chats = new ArrayList<String>();

	public static ClientUser getClientUser() {
		return clientUser;
	}

	/** signs the user in to IM; null signs out */
	public static void setClientUser(ClientUser user) {
		clientUser = user;
	}

	public static void startChattingAction(Context context, String contactId, String name, String photoUrl) {
		chats.add(contactId);
		Log.i("CCPAppManager", "chat with " + contactId + " (" + name + ")");
	}

	/** the same, from the lover list */
	public static void startChattingAction(Context context, String contactId, String name, String photoUrl, String lover) {
		startChattingAction(context, contactId, name, photoUrl);
	}
}
