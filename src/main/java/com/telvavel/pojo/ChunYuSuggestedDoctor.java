package com.telvavel.pojo;

/**
 * One doctor of a ChunYu doctors[] list; price is in fen. choosed is the list's own selection
 * state, not sent by ChunYu.
 */
public class ChunYuSuggestedDoctor {
	private String id;
	private String name;
	private String title;
	private String image;
	private String hospital_name;
	private int price;
	private boolean choosed;

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getTitle() {
		return title;
	}
	public String getImage() {
		return image;
	}
	public String getHospital_name() {
		return hospital_name;
	}
	public int getPrice() {
		return price;
	}
	public boolean isChoosed() {
		return choosed;
	}
	public void setChoosed(boolean choosed) {
		this.choosed = choosed;
	}
}
