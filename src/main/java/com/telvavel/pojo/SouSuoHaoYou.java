/*
 * Holds one record of eight string fields, each read and written through its own getter and setter
 * with no checks or conversion, so every field is null until set. Values such as sex, is_lover and
 * integral_score stay as text, and any numeric or boolean meaning must be parsed by the caller.
 */
package com.telvavel.pojo;

public class SouSuoHaoYou {
	private String sex;
	private String is_lover;
	private String tb_member_info_id;
	private String nick_name;
	private String phone;
	private String full_picture_url;
	private String head_picture_url;
	private String integral_score;
  
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * The accessors use the name IsLover while the field is is_lover, so code that finds
	 * properties by getter name sees IsLover.
	 */
	public String getIsLover() {
		return is_lover;
	}
	public void setIsLover(String is_lover) {
		this.is_lover = is_lover;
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
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getFullPicture_url() {
		return full_picture_url;
	}
	public void setFullPicture_url(String picture_url) {
		this.full_picture_url = picture_url;
	}
	public String getHeadPicture_url() {
		return head_picture_url;
	}
	public void setHeadPicture_url(String picture_url) {
		this.head_picture_url = picture_url;
	}
	public String getIntegral_score() {
		return integral_score;
	}
	public void setIntegral_score(String integral_score) {
		this.integral_score = integral_score;
	}
}
