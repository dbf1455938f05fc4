package com.avorin.main.model;

import java.util.ArrayList;

/**
 * Brushing days for the home charts: root[] holds one day each.
 */
public class MainModel {
	private ArrayList<Root> root;

	public ArrayList<Root> getRoot() {
		return root;
	}

	public static class Root {
		/** yyyy/MM/dd */
		private String createTime;
		private int score;
		/** "1" puts a warning mark on the morning / evening slot */
		private String dayCorner;
		private String nightCorner;
		private ArrayList<Teeth> teeth;

		public String getCreateTime() {
			return createTime;
		}
		public int getScore() {
			return score;
		}
		public void setScore(int score) {
			this.score = score;
		}
		public String getDayCorner() {
			return dayCorner;
		}
		public String getNightCorner() {
			return nightCorner;
		}
		public ArrayList<Teeth> getTeeth() {
			return teeth;
		}
	}

	/**
	 * One of the four tooth areas; brushing 1 means brushed.
	 */
	public static class Teeth {
		private int brushing;

		public int getBrushing() {
			return brushing;
		}
	}
}
