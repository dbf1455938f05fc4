package com.telvavel.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telvavel.pojo.ProModelItem;

import java.util.ArrayList;

/**
 * 滚轮选择：每项一行（图标、标题和描述、时长图标），上下各留 offset 个空行，
 * 可见 2*offset+1 行，选中项滚到中间。点击某项回调它在滚轮中的位置（含上方空行）。
 */
public class WheelView extends ScrollView {

	public interface OnScrollItemClickedListener {
		void OnItemClicked(int position);
	}

	private final LinearLayout container;
	private final int itemHeight;
	private int offset = 1;
	private OnScrollItemClickedListener listener;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		itemHeight = (int) (60 * getResources().getDisplayMetrics().density);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		addView(container);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setItems(ArrayList<ProModelItem> items) {
		container.removeAllViews();
		for (int i = 0; i < offset; i++) {
			addRow(null, -1);
		}
		for (int i = 0; i < items.size(); i++) {
			addRow(items.get(i), i);
		}
		for (int i = 0; i < offset; i++) {
			addRow(null, -1);
		}
		requestLayout();
	}

	private void addRow(ProModelItem item, final int index) {
		TextView row = new TextView(getContext());
		row.setGravity(Gravity.CENTER);
		if (item != null) {
			row.setText(item.getTitleWord() + "\n" + item.getDiscribeWord());
			row.setCompoundDrawablesWithIntrinsicBounds(item.getModleIconId(), 0, item.getModleTimeIconId(), 0);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSeletion(index);
					if (listener != null) {
						listener.OnItemClicked(index + offset);
					}
				}
			});
		}
		container.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
	}

	/** 把第 index 项（不含空行）滚到中间 */
	public void setSeletion(final int index) {
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(0, index * itemHeight);
			}
		});
	}

	public void setOnScrollItemClickedListener(OnScrollItemClickedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}
}
