/*
 * Holds country, province, city and county ids and names as Strings; clean clears the lower levels
 * of that hierarchy in place.
 */
package com.telvavel.pojo;

/**
 * 行政区划分四级：国家，省级，市级，县级
 */
public class Province {

	private String country_id,province_id,province_name,city_id,city_name,county_id,county_name;

	/**
	 * The county setters lack the set prefix that the other setters use.
	 */
	public void county_id(String county_id) {
		this.county_id = county_id;
	}

	public void county_name(String county_name) {
		this.county_name = county_name;
	}

	public void setcity_name(String city_name) {
		this.city_name = city_name;
	}


	public void setcity_id(String city_id) {
		this.city_id = city_id;
	}


	public void setcountry_id(String country_id) {
		this.country_id = country_id;
	}


	public void setprovince_id(String province_id) {
		this.province_id = province_id;
	}


	public void setprovince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getcountry_id() {
		return country_id;
	}


	public String getprovince_id() {
		return province_id;
	}


	public String getprovince_name() {
		return province_name;
	}


	public String getcity_name() {
		return city_name;
	}


	public String getcity_id() {
		return city_id;
	}

	public String getcounty_id() {
		return county_id;
	}


	public String getcounty_name() {
		return county_name;
	}

	// 清除低于给定级别的区划信息
	public void clean(int level) {
		// The nested tests clear from the bottom up. Level 3 or more keeps everything, 2 clears
		// county, 1 also clears city, and 0 or below clears all seven fields. For example,
		// clean(1) keeps country and province but nulls city and county.
		if (level < 3) {
			county_id = null;
			county_name = null;
			if (level < 2) {
				city_name = null;
				city_id = null;
				if (level < 1) {
					country_id = null;
					province_id = null;
					province_name = null;
				}
			}
		}
	}


}
