/*
 * Carries one entry's type, date and time, done flag, detail, picture URL and key index as
 * strings, read and written through plain accessors with no validation.
 */
package com.telvavel.pojo;

public class Wishes {
	private String type;
	private String date_time;
	private String is_done;
	private String detail;
	private String picture_url;
	private String key_index;
	
	/**
	 * firstDone and firstUndone are set separately from is_done, and no accessor here derives one
	 * from another, so callers must keep them consistent.
	 */
	private String firstDone;
	private String firstUndone;
	
	public void setFirstDone(String yea){
		this.firstDone=yea;
	}
	public void setFirstUndone(String yea){
		this.firstUndone=yea;
	}
	public String getFirstDone(){
		return firstDone;
	}
	public String getFirstUndone(){
		return firstUndone;
	}
	public void setKeyIndex(String key){
		this.key_index=key;
	}
	public void setPictureUrl(String url){
		this.picture_url=url;
	}
	public void setType(String type){
		this.type=type;
	}
	public void setDetail(String detail){
		this.detail=detail;
	}
	public void setDateTime(String date){
		this.date_time=date;
	}
	/**
	 * is_done is text, not a boolean, so any check on it compares strings.
	 */
	public void setIsDone(String done){
		this.is_done=done;
	}
	public String getKeyIndex(){
		return key_index;
	}
	public String getPictureUrl(){
		return picture_url;
	}
	public String getType(){
		return type;
	}
	public String getDetail(){
		return detail;
	}
	public String getDateTime(){
		return date_time;
	}
    public String getIsDone(){
		return is_done;
	}
}
