package com.telvavel.pojo;

/**
 * One friend message (listFriendRequestMessage.hn root[]). type 0 is a friend request to accept
 * or reject, any other type a notice.
 */
public class HaoYouInfo {
	private String message;
	private String message_detail;
	private String title;
	private String tb_friend_message_info_id;
	private int type;

	public String getMessage() {
		return message;
	}
	public String getMessage_detail() {
		return message_detail;
	}
	public String getTitle() {
		return title;
	}
	public String getTb_friend_message_info_id() {
		return tb_friend_message_info_id;
	}
	public int getType() {
		return type;
	}
}
