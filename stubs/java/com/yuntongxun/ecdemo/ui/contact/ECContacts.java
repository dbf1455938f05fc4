// Stand-in for the Yuntongxun IM demo library's contact (the library is not on any registry).
package com.yuntongxun.ecdemo.ui.contact;

public class ECContacts {
	public final String contactId, nickname;

	public ECContacts(String contactId, String nickname) {
		this.contactId = contactId;
		this.nickname = nickname;
	}
}
