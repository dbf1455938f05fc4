package com.telvavel.pojo;

/**
 * One wish or memory-day reminder (listWishRequestMessage.hn / listMemoryRequestMessage.hn root[]).
 */
public class WishRemind {
	private String id;
	private String title;
	private String message;

	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getMessage() {
		return message;
	}
}
