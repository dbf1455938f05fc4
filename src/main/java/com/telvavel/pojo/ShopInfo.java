/*
 * Holds one shopping message: text, detail, title, creation time, two ids and an operation status,
 * all with pass-through accessors.
 */
package com.telvavel.pojo;

public class ShopInfo {

	private String message, message_detail, create_time, title, tb_shopping_message_info_id,tb_member_info_id;
	/**
	 * A Boolean wrapper rather than boolean, so it is null until set; assigning a null value to a
	 * boolean unboxes it and throws NullPointerException.
	 */
	private Boolean operation_status;

	public String getTb_member_info_id() {
		return tb_member_info_id;
	}


	public void setTb_member_info_id(String tb_member_info_id) {
		this.tb_member_info_id = tb_member_info_id;
	}


	public String getMessage() {
		return message;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getMessage_detail() {
		return message_detail;
	}


	public void setMessage_detail(String message_detail) {
		this.message_detail = message_detail;
	}


	public Boolean getOperation_status() {
		return operation_status;
	}


	public void setOperation_status(Boolean operation_status) {
		this.operation_status = operation_status;
	}


	/**
	 * create_time is kept as raw text; nothing here parses or checks it.
	 */
	public String getCreate_time() {
		return create_time;
	}


	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}


	public String getTb_shopping_message_info_id() {
		return tb_shopping_message_info_id;
	}


	public void setTb_shopping_message_info_id(String tb_shopping_message_info_id) {
		this.tb_shopping_message_info_id = tb_shopping_message_info_id;
	}

}
