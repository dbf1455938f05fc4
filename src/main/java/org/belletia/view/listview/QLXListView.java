/*
 * ListView with a pull-down header and a load-more footer, driven by touch and scroll callbacks. A
 * drag at the top grows the header. Releasing it past refreshHeight calls onRefresh and holds the
 * header open until stopRefresh. A footer tap, or an idle scroll at the end in auto mode, calls
 * onLoadMore until stopLoadMore. The refreshing and loading flags block repeat triggers, so the
 * listener must call the matching stop method when its work ends.
 */
package org.belletia.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvavel.R;

/**
 * ListView with pull-down refresh (header) and load-more (footer, tapped or, in auto mode,
 * reached by scrolling). The header always takes position 0, so item positions are one ahead of
 * the adapter's.
 */
public class QLXListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Called on the UI thread from the touch, click and scroll handlers below.
	 */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private View headerContent, headerProgress, footerContent, footerProgress;
	private TextView headerHint, footerHint;
	/**
	 * The header height past which a release starts a refresh, and at which the header is held
	 * while refreshing.
	 */
	private final int refreshHeight;
	/**
	 * -1 means no touch is being tracked. onTouchEvent then takes the first move as its start, so
	 * a move that arrives without a down causes no jump.
	 */
	private float lastY = -1;
	/**
	 * atEnd is recomputed on every scroll, and the idle-scroll check reads it.
	 */
	private boolean refreshEnable = true, loadEnable = true, autoLoad, refreshing, loading, atEnd;

	public QLXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.ql_xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
		// The header starts collapsed, so it takes no space until it is pulled.
		setHeaderHeight(0);
		addHeaderView(header);
		View footer = inflater.inflate(R.layout.ql_xlistview_footer, this, false);
		footerContent = footer.findViewById(R.id.xlistview_footer_content);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_hint_textview);
		footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer);
		// 60 dp in pixels. At density 2 this is 120 px.
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		// The list listens to its own scrolling to drive auto load-more.
		setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		// Only the footer's content is hidden. The footer view stays in the list, so it still
		// counts in getFooterViewsCount.
		footerContent.setVisibility(enable ? VISIBLE : GONE);
	}

	/** autoLoad: load more as soon as the list is scrolled to its end. */
	public void setPullLoadEnable(boolean enable, boolean autoLoad) {
		// This is set before the overload runs, so one call fixes both the mode and the footer's
		// visibility.
		this.autoLoad = autoLoad;
		setPullLoadEnable(enable);
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(GONE);
		headerHint.setText(R.string.ql_xlistview_header_hint_normal);
		// Collapsing to 0 lets a new pull start from the top.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(GONE);
		footerHint.setText(R.string.ql_xlistview_footer_hint_normal);
	}

	private void startRefresh() {
		refreshing = true;
		// Holds the header open at the trigger height while the listener works.
		setHeaderHeight(refreshHeight);
		headerProgress.setVisibility(VISIBLE);
		headerHint.setText(R.string.ql_xlistview_header_hint_loading);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		// A disabled footer or a load in progress ignores taps and end-of-list scrolls, so
		// onLoadMore does not overlap itself.
		if (!loadEnable || loading) {
			return;
		}
		loading = true;
		footerProgress.setVisibility(VISIBLE);
		footerHint.setText(R.string.ql_xlistview_header_hint_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int headerHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerContent.getLayoutParams();
		// Negative heights from an upward drag are clamped to 0.
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Handles a move whose down was not seen here, for example after a child view took the
			// down.
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// 在顶部下拉时拉出头部，阻力为手指移动的一半
			if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || dy > 0)) {
				// The header grows by half the finger's travel. At density 2, a 300 px pull adds
				// 150 px, which is past the 120 px trigger, so the hint switches to ready.
				setHeaderHeight(headerHeight() + (int) (dy / 2));
				int hint = headerHeight() > refreshHeight ? R.string.ql_xlistview_header_hint_ready
						: R.string.ql_xlistview_header_hint_normal;
				headerHint.setText(hint);
				// Keeps the header at the top while it grows, so the list does not scroll under
				// the finger.
				setSelection(0);
				// The move is consumed so the list itself does not scroll during a pull.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// A header pulled less than refreshHeight snaps back to 0 without a refresh.
			if (!refreshing && headerHeight() > 0) {
				if (headerHeight() > refreshHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
				// 下拉结束不算点击
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The end counts only when there is at least one item besides the header and footer. An
		// empty list has a total of 2, so it is never at its end.
		atEnd = totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
				&& firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The load fires when scrolling stops, not on every scroll frame at the end.
		if (scrollState == SCROLL_STATE_IDLE && autoLoad && atEnd) {
			startLoadMore();
		}
	}
}
