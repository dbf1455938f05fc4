/*
 * Holds an _id and a rewardPoints value, both as strings, set and read through plain accessors
 * without parsing.
 */
package com.telvavel.pojo;

public class jianglijilu {
	private String _id;
	private String rewardPoints;
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String getRewardPoints() {
		return rewardPoints;
	}
	public void setRewardPoints(String rewardPoints) {
		this.rewardPoints = rewardPoints;
	}
	

}
