/*
 * Holds one report's comparison data: a user score and an average score for each of five areas
 * (white, clean, orthodontic, leisure, health), text for ranking, display and advice, and a list
 * of article entries. Accessors store and return values unchanged, and toString prints every
 * field, including the article list.
 */
package com.telvavel.pojo;

import java.util.List;

public class MoreReportData {

	private String ranking, avgDisplay, advice, adviceGifLink, display; // 排名 超过了多少人
	/**
	 * Each pro_ score has an avg_pro_ partner, spread across these two declarations in no set
	 * order. All are ints that read 0 until set, so an unset score looks the same as a real 0.
	 */
	private int pro_white_score, pro_clean_score, avg_pro_white_score, avg_pro_orthodontic_score, pro_leisure_score,
			pro_health_score;
	private int avg_pro_leisure_score, avg_pro_clean_score, pro_orthodontic_score, avg_pro_health_score;

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes to it show in this
	 * object; null until setEssay runs.
	 */
	public List<teethEssay> getEssay() {
		return essay;
	}

	public void setEssay(List<teethEssay> essay) {
		this.essay = essay;
	}

	/**
	 * Declared after its accessors, which Java allows; it still starts null.
	 */
	private List<teethEssay> essay;

	public String getRanking() {
		return ranking;
	}

	public void setRanking(String ranking) {
		this.ranking = ranking;
	}

	public String getAvgDisplay() {
		return avgDisplay;
	}

	public void setAvgDisplay(String avgDisplay) {
		this.avgDisplay = avgDisplay;
	}

	public String getAdvice() {
		return advice;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public int getPro_white_score() {
		return pro_white_score;
	}

	public void setPro_white_score(int pro_white_score) {
		this.pro_white_score = pro_white_score;
	}

	public int getPro_clean_score() {
		return pro_clean_score;
	}

	public void setPro_clean_score(int pro_clean_score) {
		this.pro_clean_score = pro_clean_score;
	}

	public int getAvg_pro_white_score() {
		return avg_pro_white_score;
	}

	public void setAvg_pro_white_score(int avg_pro_white_score) {
		this.avg_pro_white_score = avg_pro_white_score;
	}

	public int getAvg_pro_orthodontic_score() {
		return avg_pro_orthodontic_score;
	}

	public void setAvg_pro_orthodontic_score(int avg_pro_orthodontic_score) {
		this.avg_pro_orthodontic_score = avg_pro_orthodontic_score;
	}

	public int getPro_leisure_score() {
		return pro_leisure_score;
	}

	public void setPro_leisure_score(int pro_leisure_score) {
		this.pro_leisure_score = pro_leisure_score;
	}

	public int getPro_health_score() {
		return pro_health_score;
	}

	public void setPro_health_score(int pro_health_score) {
		this.pro_health_score = pro_health_score;
	}

	public int getAvg_pro_leisure_score() {
		return avg_pro_leisure_score;
	}

	public void setAvg_pro_leisure_score(int avg_pro_leisure_score) {
		this.avg_pro_leisure_score = avg_pro_leisure_score;
	}

	public int getAvg_pro_clean_score() {
		return avg_pro_clean_score;
	}

	public void setAvg_pro_clean_score(int avg_pro_clean_score) {
		this.avg_pro_clean_score = avg_pro_clean_score;
	}

	public int getPro_orthodontic_score() {
		return pro_orthodontic_score;
	}

	public void setPro_orthodontic_score(int pro_orthodontic_score) {
		this.pro_orthodontic_score = pro_orthodontic_score;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getAdviceGifLink() {
		return adviceGifLink;
	}

	public void setAdviceGifLink(String adviceGifLink) {
		this.adviceGifLink = adviceGifLink;
	}

	public int getAvg_pro_health_score() {
		return avg_pro_health_score;
	}

	public void setAvg_pro_health_score(int avg_pro_health_score) {
		this.avg_pro_health_score = avg_pro_health_score;
	}

	/**
	 * essay prints through the list's own toString, which for standard List types calls
	 * teethEssay.toString on each entry; a null list prints as null.
	 */
	@Override
	public String toString() {
		return "MoreReportData [ranking=" + ranking + ", avgDisplay=" + avgDisplay + ", advice=" + advice + ", pro_white_score=" + pro_white_score
				+ ", pro_clean_score=" + pro_clean_score + ", avg_pro_white_score=" + avg_pro_white_score
				+ ", avg_pro_orthodontic_score=" + avg_pro_orthodontic_score + ", pro_leisure_score="
				+ pro_leisure_score + ", pro_health_score=" + pro_health_score + ", avg_pro_leisure_score="
				+ avg_pro_leisure_score + ", avg_pro_clean_score=" + avg_pro_clean_score + ", pro_orthodontic_score="
				+ pro_orthodontic_score + ", display=" + display + ", adviceGifLink=" + adviceGifLink
				+ ", avg_pro_health_score=" + avg_pro_health_score + ", essay=" + essay + "]";
	}

	/**
	 * Public but not static, so creating one needs an enclosing MoreReportData, written as
	 * outer.new teethEssay(). Each entry keeps a reference to that outer object.
	 */
	public class teethEssay {
		private String title_pic, url, title;

		public String getTitle_pic() {
			return title_pic;
		}

		public void setTitle_pic(String title_pic) {
			this.title_pic = title_pic;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		@Override
		public String toString() {
			return "teethEssay [title_pic=" + title_pic + ", url=" + url + ", title=" + title + "]";
		}

	}
}
