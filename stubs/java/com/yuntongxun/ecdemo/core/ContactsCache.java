// Stand-in for the Yuntongxun IM demo library's contact cache (the library is not on any registry).
package com.yuntongxun.ecdemo.core;

import com.yuntongxun.ecdemo.storage.ContactSqlManager;
import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsCache {
	private static final ContactsCache INSTANCE = new ContactsCache();
	/** the stored contacts as of the last load */
	List<ECContacts> contacts = new ArrayList<ECContacts>();

	public static ContactsCache getInstance() {
		return INSTANCE;
	}

	public void load() {
		contacts = ContactSqlManager.getContacts();
	}
}
