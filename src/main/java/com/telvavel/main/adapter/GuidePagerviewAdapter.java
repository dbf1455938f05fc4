/*
 * Pager adapter that passes its list of ready-made views, one page each, to
 * NormalViewPagerAdapter.
 */
package com.telvavel.main.adapter;

import android.view.View;

import java.util.List;

/**
 * 引导页/问卷的页面适配器，每个View一页
 */
public class GuidePagerviewAdapter extends NormalViewPagerAdapter {

	public GuidePagerviewAdapter(List<View> list) {
		super(list);
	}
}
