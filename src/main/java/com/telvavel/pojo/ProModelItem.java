/*
 * Holds one selectable model entry: description and title text, two int icon ids and a checked
 * flag, all passed through unchanged.
 */
package com.telvavel.pojo;

public class ProModelItem {

	 /**
	  * The fields are public and also have accessors, so a direct write and a setter call change
	  * the same state; the two texts start empty rather than null.
	  */
	 public String discribeWord = "";
	 public String titleWord="";
	 /**
	  * Both icon ids start at -1 until a setter or direct write replaces them.
	  */
	 public int modleIconId=-1;
	 public int modleTimeIconId=-1;
	 public boolean checkModel = false;

	public ProModelItem() {
		
	}

	public String getDiscribeWord() {
		return discribeWord;
	}

	public void setDiscribeWord(String discribeWord) {
		this.discribeWord = discribeWord;
	}

	public String getTitleWord() {
		return titleWord;
	}

	public void setTitleWord(String titleWord) {
		this.titleWord = titleWord;
	}

	public  int getModleIconId() {
		return modleIconId;
	}

	public void setModleIconId( int modleIconId) {
		this.modleIconId = modleIconId;
	}

	public  int getModleTimeIconId() {
		return modleTimeIconId;
	}

	public void setModleTimeIconId( int modleTimeIconId) {
		this.modleTimeIconId = modleTimeIconId;
	}

	public boolean isCheckModel() {
		return checkModel;
	}

	public void setCheckModel(boolean checkModel) {
		this.checkModel = checkModel;
	}

	@Override
	public String toString() {
		return "ProModelItem [discribeWord=" + discribeWord + ", titleWord=" + titleWord + ", modleIconId="
				+ modleIconId + ", modleTimeIconId=" + modleTimeIconId + ", checkModel=" + checkModel + "]";
	}
	
	
	
}
