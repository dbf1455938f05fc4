// Stand-in for the Yuntongxun IM demo library's message table (the library is not on any registry): no messages
// arrive, so it only keeps the list adapters registered to be told of changes.
package com.yuntongxun.ecdemo.storage;

import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

public class IMessageSqlManager {
	static final Set<BaseAdapter> observers = new HashSet<BaseAdapter>();

	public static synchronized void registerMsgObserver(BaseAdapter observer) {
		observers.add(observer);
	}

	public static synchronized void unregisterMsgObserver(BaseAdapter observer) {
		observers.remove(observer);
	}
}
