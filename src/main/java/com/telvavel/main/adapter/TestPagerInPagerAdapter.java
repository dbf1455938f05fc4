/*
 * Pager adapter that hands its list of views, one page each, to NormalViewPagerAdapter unchanged.
 */
package com.telvavel.main.adapter;

import android.view.View;

import java.util.List;

/**
 * 主界面内嵌ViewPager的页面适配器，每个View一页
 */
public class TestPagerInPagerAdapter extends NormalViewPagerAdapter {

	public TestPagerInPagerAdapter(List<View> list) {
		super(list);
	}
}
