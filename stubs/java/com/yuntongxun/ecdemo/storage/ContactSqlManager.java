// Stand-in for the Yuntongxun IM demo library's contact table (the library is not on any registry): kept in memory.
package com.yuntongxun.ecdemo.storage;

import com.yuntongxun.ecdemo.ui.contact.ECContacts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactSqlManager {
	private static final Map<String, ECContacts> contacts = new LinkedHashMap<String, ECContacts>();

	public static synchronized void insertContacts(List<ECContacts> list) {
		for (ECContacts c : list)
			contacts.put(c.contactId, c);
	}

	public static synchronized ECContacts getContact(String contactId) {
		return contacts.get(contactId);
	}

	public static synchronized List<ECContacts> getContacts() {
		return new ArrayList<ECContacts>(contacts.values());
	}
}
