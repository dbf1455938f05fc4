package com.telvavel.data;

import java.util.List;

/**
 * 专属关怀：分数、坚持天数与推荐文章
 */
public class SpecialCareData {

	public String special_care_score;
	public String health_score;
	public String special_care_day;
	public List<Essay> root;

	public static class Essay {
		public String title;
		public String title_pic;
		public String url;
	}
}
