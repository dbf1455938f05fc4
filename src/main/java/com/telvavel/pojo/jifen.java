/*
 * Pairs a week label string with an int weekSum, which reads 0 until setWeekSum is called.
 */
package com.telvavel.pojo;

public class jifen {
	private String week;
	private int  weekSum;
	
	public int getWeekSum() {
		return weekSum;
	}
	public void setWeekSum(int weekSum) {
		this.weekSum = weekSum;
	}
	public String getWeek() {
		return week;
	}
	public void setWeek(String week) {
		this.week = week;
	}

	
}
