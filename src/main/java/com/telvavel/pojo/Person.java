/*
 * Holds a person's display data in seven String fields with pass-through accessors. Accessor names
 * mix styles, so full_picture_url is reached through getFullPicture_url and setFullPicture_url.
 */
package com.telvavel.pojo;

public class Person {

	private String nick_name, full_picture_url, head_picture_url, sex,title, img_portrait,tb_member_info_id;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg_portrait() {
		return img_portrait;
	}

	public void setImg_portrait(String img_portrait) {
		this.img_portrait = img_portrait;
	}
	/**
	 * The only constructor takes no arguments, so every field starts null and is filled only
	 * through setters.
	 */
	public Person() {

	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getTb_member_info_id() {
		return tb_member_info_id;
	}

	public void setTb_member_info_id(String tb_member_info_id) {
		this.tb_member_info_id = tb_member_info_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getFullPicture_url() {
		return full_picture_url;
	}

	public void setFullPicture_url(String fullPictureUrl) {
		this.full_picture_url = fullPictureUrl;
	}

	public String getHeadPicture_url() {
		return head_picture_url;
	}

	public void setHeadPicture_url(String headPictureUrl) {
		this.head_picture_url = headPictureUrl;
	}
}
