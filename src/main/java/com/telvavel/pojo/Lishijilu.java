/*
 * Holds one member's picture record: its URL, record key, creation time and score, all kept as
 * strings behind plain accessors.
 */
package com.telvavel.pojo;

public class Lishijilu 
{
	/** 用户信息的主键*/
	private String tb_member_info_id;
	public String getTb_member_info_id()
	{
		return tb_member_info_id;
	}
	public void setTb_member_info_id(String tb_member_info_id) 
	{
		this.tb_member_info_id = tb_member_info_id;
	}
	/** 图片的url地址*/
	private String picture_url;
	public String getPicture_url() 
	{
		return picture_url;
	}
	public void setPicture_url(String picture_url) 
	{
		this.picture_url = picture_url;
	}
	/** 主键*/
	private String tb_compare_picture_info_id;
	public String getTb_compare_picture_info_id()
	{
		return tb_compare_picture_info_id;
	}
	public void setTb_compare_picture_info_id(String tb_compare_picture_info_id) 
	{
		this.tb_compare_picture_info_id = tb_compare_picture_info_id;
	}
	
	/** 创建的事件时间*/
	private String create_time;
	public String getCreate_time()
	{
		return create_time;
	}
	public void setCreate_time(String create_time) 
	{
		this.create_time = create_time;
	}
	
	/**得分*/
	private String score;
	public String getScore()
	{
		return score;
	}
	public void setScore(String score) 
	{
		this.score = score;
	}
}
