package com.telvavel.pojo;

/**
 * One friend (listFriends.hn root[]). is_lover "0" is a friend, anything else a lover.
 */
public class HaoYouList {
	private String friend_member_info_id;
	private String nick_name;
	private String phone;
	private String head_picture_url;
	private String is_lover;

	public String getFriend_member_info_id() {
		return friend_member_info_id;
	}
	public String getNick_name() {
		return nick_name;
	}
	public String getPhone() {
		return phone;
	}
	public String getHeadPicture_url() {
		return head_picture_url;
	}
	public String getIsLover() {
		return is_lover;
	}
}
