/*
 * Asks for the next page of a list: onScroll records whether the last item is visible, and when
 * scrolling comes to rest in that state the callback runs.
 */
package com.telvavel.main.adapter;

import android.widget.AbsListView;

/**
 * 滚动到底部并停下时回调，用于自动加载下一页
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

	public interface AutoLoadCallBack {
		void execute();
	}

	private final AutoLoadCallBack callBack;
	private boolean atEnd;

	public AutoLoadListener(AutoLoadCallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: first 10, visible 5, total 15 gives 15 >= 15, so the list is at its end; an
		// empty list never counts.
		atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && atEnd) {
			callBack.execute();
		}
	}
}
