// Stand-in for the Yuntongxun IM demo library's contact logic (the library is not on any registry): the only
// contact known is the signed-in user.
package com.yuntongxun.ecdemo.ui.contact;

import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecdemo.storage.ContactSqlManager;

import java.util.ArrayList;

public class ContactLogic {
	public static ArrayList<ECContacts> initContacts() {
		ArrayList<ECContacts> list = new ArrayList<ECContacts>();
		ClientUser user = CCPAppManager.getClientUser();
		if (user != null)
			list.add(new ECContacts(user.getUserId(), user.getUserName()));
		return list;
	}

	/** the contacts not stored yet */
	public static ArrayList<ECContacts> converContacts(ArrayList<ECContacts> contacts) {
		ArrayList<ECContacts> list = new ArrayList<ECContacts>();
		for (ECContacts c : contacts)
			if (ContactSqlManager.getContact(c.contactId) == null)
				list.add(c);
		return list;
	}
}
