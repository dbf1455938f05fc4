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

/**
 * Lists the selectable modes; intType 3 together with a low-end setting swaps the selection mark
 * for a customization icon.
 */
public class MoShiAdapter extends BaseAdapter {

	private Context context;
	private List<MoShiModel> list;

	private SettingManager setmanager;

	/**
	 * Only intType 3 changes behaviour (see isLowEndType3); the field defaults to 1 before the
	 * constructor assigns it.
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
	 * Optional; while it is null, tapping a row does nothing.
	 */
	private Handler handler;

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	private int intType = 1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Hodler hodler;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.mo_shi_item, null);
			hodler = new Hodler();
			hodler.dingzhi = (TextView) convertView.findViewById(R.id.dingzhi);
			hodler.hehu = (TextView) convertView.findViewById(R.id.hehu);
			hodler.iv_cx = (ImageView) convertView.findViewById(R.id.iv_cx);
			hodler.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
			hodler.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			hodler.tv_content_2 = (TextView) convertView.findViewById(R.id.tv_content_2);
			hodler.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			hodler.lowEndSmartIcon = (ImageView) convertView.findViewById(R.id.image_smart_icon);
			hodler.rl_item_content = (RelativeLayout) convertView.findViewById(R.id.rl_item_content);
			hodler.minPic = (ImageView) convertView.findViewById(R.id.time_picture);
			hodler.contentTextSize = hodler.tv_content.getTextSize();
			hodler.content2TextSize = hodler.tv_content_2.getTextSize();
			convertView.setTag(hodler);
		} else {
			hodler = (Hodler) convertView.getTag();
		}
		MoShiModel bean = list.get(position);

		hodler.tv_name.setText(bean.name);
		// The time icon comes from min 1-4 in a male or female set. Other values set no
		// background, so a recycled row keeps its earlier icon.
		if (isABoy()) {
			if (list.get(position).min == 1)
				hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_1m));
			else if (list.get(position).min == 2)
				hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_2m));
			else if (list.get(position).min == 3)
				hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_3m));
			else if (list.get(position).min == 4)
				hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_4m));
		} else {
			if (list.get(position).min == 1)
				hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_1));
			else if (list.get(position).min == 2)
				hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_2));
			else if (list.get(position).min == 3)
				hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_3));
			else if (list.get(position).min == 4)
				hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.min_4));
		}
		// t4/t41 rows show the dingzhi label and t1/t11 rows show hehu; all others hide both. Each
		// branch sets both views, so recycled rows are reset.
		if ((R.drawable.t4 == bean.image) || (R.drawable.t41 == bean.image)) {
			hodler.dingzhi.setVisibility(View.VISIBLE);
			hodler.hehu.setVisibility(View.GONE);
		} else if ((R.drawable.t1 == bean.image) || (R.drawable.t11 == bean.image)) {
			hodler.hehu.setVisibility(View.VISIBLE);
			hodler.dingzhi.setVisibility(View.GONE);
		} else {
			hodler.hehu.setVisibility(View.GONE);
			hodler.dingzhi.setVisibility(View.GONE);
		}

		// Special modes stay grayed out while the unlock mode is "0"
		if (setmanager.getUnlockmode().equals("0") && ((R.drawable.t4 == bean.image) || (R.drawable.t41 == bean.image))) {
			Log.v("AVORII", "gray one " + hodler.tv_name.getText().toString());
			hodler.iv_logo.setImageDrawable(context.getResources().getDrawable(R.drawable.special_model_unavailable));
			hodler.minPic.setBackground(context.getResources().getDrawable(R.drawable.special_model_time_unavailable));
			hodler.tv_name.setTextColor(context.getResources().getColor(R.color.word_gray));
			((TextView) convertView.findViewById(R.id.tv_content)).setText(context.getResources().getString(R.string.after_a_month));
			((TextView) convertView.findViewById(R.id.tv_content)).setTextSize(11);
			((TextView) convertView.findViewById(R.id.tv_content_2)).setText(context.getResources().getString(R.string.automatically_unlock));
			((TextView) convertView.findViewById(R.id.tv_content_2)).setTextSize(11);
			((TextView) convertView.findViewById(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.word_gray));
			((TextView) convertView.findViewById(R.id.tv_content_2)).setTextColor(context.getResources().getColor(R.color.word_gray));
			convertView.findViewById(R.id.center_line).setBackgroundColor(context.getResources().getColor(R.color.word_gray));
		} else {
			// Restores the normal colours, because a recycled view may still carry the gray ones
			// from a locked row.
			if (isABoy()) {
				hodler.tv_name.setTextColor(context.getResources().getColor(R.color.male_blue));
			} else {
				hodler.tv_name.setTextColor(context.getResources().getColor(R.color.famale_pink));
			}

			((TextView) convertView.findViewById(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.black));
			((TextView) convertView.findViewById(R.id.tv_content_2)).setTextColor(context.getResources().getColor(R.color.black));
			convertView.findViewById(R.id.center_line).setBackgroundColor(context.getResources().getColor(R.color.black));
			hodler.tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, hodler.contentTextSize);
			hodler.tv_content_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, hodler.content2TextSize);
		}

		// Type 1 marks the row as the selected mode.
		if (list.get(position).Type == 1) {
			hodler.iv_cx.setSelected(true);
		} else {
			hodler.iv_cx.setSelected(false);
		}

		// On low-end settings with intType 3, the selection mark is hidden. The icon then shows
		// whether a questionnaire result is stored, drawn in the male or female variant.
		if (isLowEndType3()) {
			hodler.iv_cx.setVisibility(View.GONE);
			hodler.lowEndSmartIcon.setVisibility(View.VISIBLE);
			if (isABoy()) {
				if (hasQuestionnaireResult()) {
					hodler.lowEndSmartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.custonmization_done_male));
				} else {
					hodler.lowEndSmartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.customization_before_male));
				}
			} else {
				if (hasQuestionnaireResult()) {
					hodler.lowEndSmartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.custonmization_done_female));
				} else {
					hodler.lowEndSmartIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.custonmization_before_female));
				}
			}
		}

		if (!(setmanager.getUnlockmode().equals("0") && ((R.drawable.t4 == bean.image) || (R.drawable.t41 == bean.image)))) {
			hodler.iv_logo.setImageDrawable(context.getResources().getDrawable(bean.image));
			hodler.tv_content.setText(bean.content);
			hodler.tv_content_2.setText(bean.content2);
		}

		setListener(hodler, bean);
		return convertView;
	}

	private boolean hasQuestionnaireResult() {
		// A stored result counts as present only when it is longer than 5 characters.
		return SharepreferencesUtils.getInten(context).getQuestionnaireResult().length() > 5;
	}

	private boolean isABoy() {
		return setmanager.getSex().equals(context.getResources().getString(R.string.settings_male));
	}

	private boolean isLowEndType3() {
		// A stored low-end value of 0 is what this adapter treats as low-end.
		return SharepreferencesUtils.getInten(context).getLowEnd() == 0 && this.intType == 3;
	}

	private boolean isLowEnd() {
		return SharepreferencesUtils.getInten(context).getLowEnd() == 0;
	}

	/**
	 * A new listener is built on every getView so it captures the bean now bound to this recycled
	 * row.
	 */
	private void setListener(Hodler hodler, final MoShiModel bean) {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rl_item_content:
					if (handler != null) {
						Log.v("bean", "bean " + bean.toString());

						// On low-end settings every mode is accepted. Otherwise a special mode
						// (t4/t41) is ignored while the unlock mode is "0". An accepted click
						// sends bean.id as the message and opens MainActivity.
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

		hodler.rl_item_content.setOnClickListener(listener);
	}

	private class Hodler {
		ImageView iv_logo, iv_cx, lowEndSmartIcon, minPic;
		TextView hehu, dingzhi;
		TextView tv_name, tv_name_gray, tv_content, tv_content_2;
		RelativeLayout rl_item_content;
		float contentTextSize, content2TextSize;
	}

}
