/*
 * Shows a list of MoShiModel modes, each row with a name, icon, duration picture and badge, plus a
 * click that sends the entry's id through a Handler and opens MainActivity. Three settings shape
 * each row: the sex setting picks the colours and the "m" drawables, the SettingManager unlock
 * mode "0" greys out and locks entries whose image is t4 or t41, and a low-end flag of 0 together
 * with intType 3 swaps the selection mark for a customization icon. Rows are recycled through a
 * Holder tag, so every bind must set again each state that a previous entry may have changed.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;
import com.avorin.main.model.MoShiModel;

import java.util.List;

public class MoShiAdapter extends BaseAdapter {

	private Context context;
	private List<MoShiModel> list;

	private SettingManager setmanager;

	/**
	 * intType is read only by isLowEndType3, where the value 3 enables the customization icon, and
	 * it replaces the field's default of 1.
	 */
	public MoShiAdapter(Context context, List<MoShiModel> list, int intType) {
		this.context = context;
		this.intType = intType;
		this.list = list;
		setmanager = new SettingManager(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Stays null until setHandler is called, and row clicks do nothing while it is null.
	 */
	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private int intType = 1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mo_shi_item, null);
			holder = new Holder();
			holder.dingzhi = (TextView) convertView.findViewById(R.id.dingzhi);
			holder.hehu = (TextView) convertView.findViewById(R.id.hehu);
			holder.iv_cx = (ImageView) convertView.findViewById(R.id.iv_cx);
			holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_content_2 = (TextView) convertView.findViewById(R.id.tv_content_2);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.lowEndSmartIcon = (ImageView) convertView.findViewById(R.id.image_smart_icon);
			holder.rl_item_content = (RelativeLayout) convertView.findViewById(R.id.rl_item_content);
			holder.minPic = (ImageView) convertView.findViewById(R.id.time_picture);
			// Records the inflated text sizes in pixels, so the unlocked branch can restore them
			// with COMPLEX_UNIT_PX after the locked branch has set them to 11 sp.
			holder.contentTextSize = holder.tv_content.getTextSize();
			holder.content2TextSize = holder.tv_content_2.getTextSize();
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MoShiModel bean = list.get(position);

		holder.tv_name.setText(bean.name);
		// min values 1 to 4 select a duration picture from the male or female set; any other value
		// leaves the background as it was.
		if (isABoy()) {
			if (list.get(position).min == 1)
				holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_1m));
			else if (list.get(position).min == 2)
				holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_2m));
			else if (list.get(position).min == 3)
				holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_3m));
			else if (list.get(position).min == 4)
				holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_4m));
		} else {
			if (list.get(position).min == 1)
				holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_1));
			else if (list.get(position).min == 2)
				holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_2));
			else if (list.get(position).min == 3)
				holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_3));
			else if (list.get(position).min == 4)
				holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_4));
		}
		// The badges are chosen by image: t4 or t41 shows dingzhi, t1 or t11 shows hehu, and
		// anything else hides both, so both visibilities are set on every bind.
		if ((R.drawable.t4 == bean.image) || (R.drawable.t41 == bean.image)) {
			holder.dingzhi.setVisibility(View.VISIBLE);
			holder.hehu.setVisibility(View.GONE);
		} else if ((R.drawable.t1 == bean.image) || (R.drawable.t11 == bean.image)) {
			holder.hehu.setVisibility(View.VISIBLE);
			holder.dingzhi.setVisibility(View.GONE);
		} else {
			holder.hehu.setVisibility(View.GONE);
			holder.dingzhi.setVisibility(View.GONE);
		}

		// Special modes stay grayed out while the unlock mode is "0"
		if (setmanager.getUnlockmode().equals("0") && ((R.drawable.t4 == bean.image) || (R.drawable.t41 == bean.image))) {
			Log.v("AVORII", "gray one " + holder.tv_name.getText().toString());
			// The locked state replaces the icon, time picture, colours and both content texts
			// with the after_a_month and automatically_unlock strings; findViewById returns the
			// same views the holder caches.
			holder.iv_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.special_model_unavailable));
			holder.minPic.setBackground(context.getResources().getDrawable(R.drawable.special_model_time_unavailable));
			holder.tv_name.setTextColor(context.getResources().getColor(R.color.word_gray));
			((TextView) convertView.findViewById(R.id.tv_content)).setText(context.getResources().getString(R.string.after_a_month));
			((TextView) convertView.findViewById(R.id.tv_content)).setTextSize(11);
			((TextView) convertView.findViewById(R.id.tv_content_2)).setText(context.getResources().getString(R.string.automatically_unlock));
			((TextView) convertView.findViewById(R.id.tv_content_2)).setTextSize(11);
			((TextView) convertView.findViewById(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.word_gray));
			((TextView) convertView.findViewById(R.id.tv_content_2)).setTextColor(context.getResources().getColor(R.color.word_gray));
			convertView.findViewById(R.id.center_line).setBackgroundColor(context.getResources().getColor(R.color.word_gray));
		} else {
			// The unlocked branch restores the name colour, black text and divider, and the saved
			// text sizes, undoing any grey state left on a recycled row.
			if (isABoy()) {
				holder.tv_name.setTextColor(context.getResources().getColor(R.color.male_blue));
			} else {
				holder.tv_name.setTextColor(context.getResources().getColor(R.color.famale_pink));
			}

			((TextView) convertView.findViewById(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.black));
			((TextView) convertView.findViewById(R.id.tv_content_2)).setTextColor(context.getResources().getColor(R.color.black));
			convertView.findViewById(R.id.center_line).setBackgroundColor(context.getResources().getColor(R.color.black));
			holder.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.contentTextSize);
			holder.tv_content_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.content2TextSize);
		}

		// Type 1 marks iv_cx as selected, and every other value clears it.
		if (list.get(position).Type == 1) {
			holder.iv_cx.setSelected(true);
		} else {
			holder.iv_cx.setSelected(false);
		}

		// On the low-end flag 0 with intType 3, iv_cx is hidden and lowEndSmartIcon shows a done
		// or before customization drawable, chosen by sex and by whether a questionnaire result
		// exists.
		if (isLowEndType3()) {
			holder.iv_cx.setVisibility(View.GONE);
			holder.lowEndSmartIcon.setVisibility(View.VISIBLE);
			if (isABoy()) {
				if (hasQuestionnaireResult()) {
					holder.lowEndSmartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.custonmization_done_male));
				} else {
					holder.lowEndSmartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.customization_before_male));
				}
			} else {
				if (hasQuestionnaireResult()) {
					holder.lowEndSmartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.custonmization_done_female));
				} else {
					holder.lowEndSmartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.custonmization_before_female));
				}
			}
		}

		// Uses the negation of the lock test above, so icon and content text come from the bean
		// only for unlocked rows, and locked rows keep the unlock notice.
		if (!(setmanager.getUnlockmode().equals("0") && ((R.drawable.t4 == bean.image) || (R.drawable.t41 == bean.image)))) {
			holder.iv_logo.setImageDrawable(context.getResources().getDrawable(bean.image));
			holder.tv_content.setText(bean.content);
			holder.tv_content_2.setText(bean.content2);
		}

		// The listener is bound again on each bind, so it captures this position's bean rather
		// than the one the recycled row last showed.
		setListener(holder, bean);
		return convertView;
	}

	private boolean hasQuestionnaireResult() {
		// A result counts as present only when it is longer than 5 characters; a 5-character value
		// gives false.
		return SharepreferencesUtils.getInten(context).getQuestionnaireResult().length() > 5;
	}

	private boolean isABoy() {
		return setmanager.getSex().equals(context.getResources().getString(R.string.settings_male));
	}

	private boolean isLowEndType3() {
		return SharepreferencesUtils.getInten(context).getLowEnd() == 0 && this.intType == 3;
	}

	private boolean isLowEnd() {
		return SharepreferencesUtils.getInten(context).getLowEnd() == 0;
	}

	private void setListener(Holder holder, final MoShiModel bean) {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only rl_item_content gets this listener, so the default branch is never reached
				// through this adapter.
				switch (v.getId()) {
				case R.id.rl_item_content:
					if (handler != null) {
						Log.v("bean", "bean " + bean.toString());

						// With the low-end flag 0, clicks go through even on locked rows;
						// otherwise a t4 or t41 entry is ignored while the unlock mode is "0".
						// Each accepted click sends an empty message whose what is bean.id, then
						// starts MainActivity.
						if (isLowEnd()) {
							handler.sendEmptyMessage(bean.id);
							Intent i = new Intent(context, MainActivity.class);
							context.startActivity(i);
						} else if (!(setmanager.getUnlockmode().equals("0") && ((R.drawable.t4 == bean.image) || (R.drawable.t41 == bean.image)))) {
							handler.sendEmptyMessage(bean.id);
							Intent i = new Intent(context, MainActivity.class);
							context.startActivity(i);
						}
					}
					break;

				default:
					break;
				}
			}
		};

		holder.rl_item_content.setOnClickListener(listener);
	}

	private class Holder {
		ImageView iv_logo, iv_cx, lowEndSmartIcon, minPic;
		TextView hehu, dingzhi;
		TextView tv_name, tv_name_gray, tv_content, tv_content_2;
		RelativeLayout rl_item_content;
		float contentTextSize, content2TextSize;
	}

}
