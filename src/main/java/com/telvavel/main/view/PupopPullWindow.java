/*
 * A drop-down popup that lists six location rows inflated from pup_win_item_layout. Tapping a row
 * hands that row's fixed label to the registered LocationPlusPhoneNumber listener, writes the
 * row's index into the static BaseData.userLCNUM and closes the popup. The click handlers read the
 * listener field only when they fire, so the listener can be set at any time before a tap.
 * showPopupWindow toggles the popup under an anchor view.
 */
package com.telvavel.main.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.minterfaces.LocationPlusPhoneNumber;

/**
 * 弹出列表（list样式）
 * 
 */
public class PupopPullWindow extends PopupWindow {
	private int number;
	/**
	 * Replaces any earlier listener; with null, taps only update BaseData.userLCNUM and dismiss
	 * the popup.
	 */
	public void setOnLocationItemListener(
			LocationPlusPhoneNumber mListener) {
		this.mylocationListener = mListener;
	}
	private LocationPlusPhoneNumber mylocationListener;
	private View contentView;

	public PupopPullWindow(Activity context, final int number) {
        this.number=number;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.pup_win_item_layout, null);
		
		// The width is the display width less 80 pixels, so a 1080 px wide display gives a 1000 px
		// popup.
		int vwidth = context.getWindowManager().getDefaultDisplay().getWidth();
		setContentView(contentView);
		setWidth(vwidth-80);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key input such as back; outside-touchable makes it receive
		// touches that land outside its bounds.
		setFocusable(true);
		setOutsideTouchable(true);
		update();
		// A fully transparent drawable gives the window a background while leaving only the
		// inflated layout visible.
		ColorDrawable colorDrawable = new ColorDrawable(0x00000000);
		setBackgroundDrawable(colorDrawable);
		setAnimationStyle(R.style.AnimTools);
		// Every row follows the same pattern: notify the listener only if one is set, then always
		// store the row's index and dismiss. The indices run 0 to 5 in the order the rows are
		// wired here: mainland, taiwan, macao, hongkong, canada, american.
		LinearLayout addTaskLayout = (LinearLayout) contentView.findViewById(R.id.mainland);
		addTaskLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (null != mylocationListener) {
				mylocationListener.onLocationItemClicked("大陆(中国)");}
				BaseData.userLCNUM=0;
				shouldDismiss();
			}
		});
		LinearLayout taiwan = (LinearLayout) contentView.findViewById(R.id.taiwan);
		taiwan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (null != mylocationListener) {
						mylocationListener.onLocationItemClicked("台湾(中国)");
				}
				BaseData.userLCNUM=1;
				shouldDismiss();
			}
		});
		LinearLayout macao = (LinearLayout) contentView.findViewById(R.id.macao);
		macao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (null != mylocationListener) {
						mylocationListener.onLocationItemClicked("澳门(中国)");
				}
				BaseData.userLCNUM=2;
				shouldDismiss();
			}
		});
		LinearLayout hongkong = (LinearLayout) contentView.findViewById(R.id.hongkong);
		hongkong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (null != mylocationListener) {
						mylocationListener.onLocationItemClicked("香港(中国)");
				}
				BaseData.userLCNUM=3;
				shouldDismiss();
			}
		});
		LinearLayout canada = (LinearLayout) contentView.findViewById(R.id.canada);
		canada.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (null != mylocationListener) {
						mylocationListener.onLocationItemClicked("加拿大");
				}
				BaseData.userLCNUM=4;
				shouldDismiss();
			}
		});
		LinearLayout american = (LinearLayout) contentView.findViewById(R.id.american);
		american.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (null != mylocationListener) {
						mylocationListener.onLocationItemClicked("美国");
				}
				BaseData.userLCNUM=5;
				shouldDismiss();
			}
		});
	}

	private void shouldDismiss() {
		dismiss();
	}

	/**
	 * 弹出窗体(从父窗口底部中间显示).
	 * 
	 * @param parent 锚点视图
	 */
	public void showPopupWindow(View parent) {
		// This acts as a toggle: calling it while the popup is visible closes it instead of
		// showing it again. When shown, the popup sits 18 px below the anchor.
		if (!this.isShowing()) {
			// The x offset uses the measured widths, so MATCH_PARENT or WRAP_CONTENT layout
			// widths still centre the window under the anchor.
			this.showAsDropDown(parent, (parent.getWidth() - getWidth()) / 2, 18);
		} else {
			this.dismiss();
		}
	}
}
