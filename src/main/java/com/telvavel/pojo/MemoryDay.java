/*
 * Holds one memory-day record in seven String fields with pass-through accessors whose names
 * differ from the fields. For example, name is written by setMemoryYearName and read by
 * getMemoryDayName.
 */
package com.telvavel.pojo;

public class MemoryDay {

	/**
	 * All fields start null, and no getter substitutes a default.
	 */
	private String name, detail, date_time, day,key_index,tb_member_info_id,kuang;

	public void setKuang(String kuang) {
		this.kuang=kuang;
		
	}

	public String getKuang(){
		return kuang;
		
	}
	public void setKeyIndex(String key_index) {
		this.key_index = key_index;
	}

	public void setMemoryYearName(String memoryYearName) {
		this.name = memoryYearName;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setTbMemberInfoId(String tbMemberInfoId) {
		this.tb_member_info_id = tbMemberInfoId;
	}

	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * date_time is held as raw text and is never parsed or checked here.
	 */
	public void setDateTime(String dateTime) {
		this.date_time = dateTime;
	}
	
	public String getKeyIndex() {
		return key_index;
	}


	public String getMemoryDayName() {
		return name;
	}

	public String getTbMemberInfoId() {
		return tb_member_info_id;
	}

	public String getDay() {
		return day;
	}

	public String getDetail() {
		return detail;
	}

	public String getDateTime() {
		return date_time;
	}
}
