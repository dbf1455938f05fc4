/*
 * Binds a list of history questions to list rows, each showing a title, a creation time, a status
 * label and a status icon. The layout, icon set and detail screen depend on the isPro flag, and
 * the colours depend on the sex stored in SettingManager. Tapping a row opens a detail activity
 * for the question's id. For status "s" it first calls getsign, which asks AiYaShuoController for
 * a sign and time. setQuestionRead then posts those, as JSON, through ChunyuAskController before
 * opening the detail activity. Call setDeviceType before rows are inflated, because a recycled row
 * keeps the layout it was first inflated with.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.ProChunYuQuestionDetailActivity;
import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.chunyu.ChunYuQuestionDetailActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.ChunYuHistoryQuestion;
import com.telvavel.utils.SharepreferencesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionHistoryAdapter extends BaseAdapter{

	private SettingManager setmanager;
	/**
	 * Read when a row is inflated, when the icon is chosen and when a click picks the detail
	 * activity.
	 */
	private boolean isPro = false;

	/**
	 * Replaced wholesale by setData; getCount treats null as an empty list.
	 */
	List<ChunYuHistoryQuestion> data = new ArrayList<ChunYuHistoryQuestion>();
	private Context context;

	public QuestionHistoryAdapter(Context context) {
		super();
		this.context = context;
		this.setmanager = new SettingManager(context);
	}

	/**
	 * Rows that already exist keep their layout, so a later change only affects newly inflated
	 * rows, icons and click targets.
	 */
	public void setDeviceType(boolean is_pro){
		isPro = is_pro;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they are not stable across setData calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChunYuHistoryQuestion aQuestion = data.get(position);
		ViewHolder viewHolder;
		// Female colours and icons are the defaults; they switch to the male set only when the
		// stored sex equals the settings_male string.
		int textColor = R.color.famale_pink;
		// A fresh row is inflated and its child views are cached in a ViewHolder tag. Recycled
		// rows reuse that holder and skip the findViewById lookups.
		if (convertView == null) {
			if(isPro) {
				convertView = LayoutInflater.from(context).inflate(R.layout.pro_item_chunyu_question, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_chunyu_question, null);
			}

			viewHolder = new ViewHolder();
			bindViewHolder(convertView, viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		int question_status_s = R.drawable.cymq_s_female;
		int question_status_c = R.drawable.cymq_close;
		int question_status_e = R.drawable.cymq_e_female;

		if (setmanager.getSex().equals(
				context.getResources().getString(R.string.settings_male))) {
			textColor = R.color.male_blue;
			question_status_s = R.drawable.cymq_s_male;
			question_status_e = R.drawable.cymq_e_male;
		}
		viewHolder.question_title.setText(aQuestion.problem.getTitle());
		viewHolder.question_ctime.setText(aQuestion.problem.getCreated_time());
		// The colour is applied only when getLowEnd() is below 2. Otherwise the label keeps the
		// layout's colour or whatever colour an earlier binding of a recycled row set.
		if (SharepreferencesUtils.getInten(context).getLowEnd() < 2){
			viewHolder.question_status.setTextColor(context.getResources().getColor(textColor));
		}

		// Status "s" and "c" each get their own icon and label; any other status value falls into
		// the third branch.
		if (aQuestion.problem.getStatus().equals("s")) {
			viewHolder.question_image.setBackground(context
					.getResources().getDrawable(question_status_s));
			viewHolder.question_status.setText("已回复");
		} else if (aQuestion.problem.getStatus().equals("c")) {
			viewHolder.question_image.setBackground(context
					.getResources().getDrawable(question_status_c));
			viewHolder.question_status.setText("已关闭");
		} else {
			viewHolder.question_image.setBackground(context
					.getResources().getDrawable(question_status_e));
			viewHolder.question_status.setText("未回复");
		}
		// In pro mode the icon is always replaced by the pro icon, whatever the status, but the
		// status label set above still applies.
		if(isPro) {
			viewHolder.question_image.setBackground(ContextCompat.getDrawable(context,R.drawable.pro_question_icon));
		}

			// A new listener is attached on every bind, so a recycled row always captures the
			// question at its current position.
			viewHolder.click_it.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (aQuestion.problem.getStatus().equals("s")) {
						getsign(aQuestion.problem.getId());
					} else {
						Intent intent ;
						if(isPro) {
							intent = ProChunYuQuestionDetailActivity
									.newIntent(context,
											String.valueOf(aQuestion.problem.getId()));
						} else {
							intent = ChunYuQuestionDetailActivity
									.newIntent(context,
											String.valueOf(aQuestion.problem.getId()));
						}
						context.startActivity(intent);
					}

				}
			});


		return convertView;
	}
	/**
	 * Requests a sign for the current member id. Only when the callback status is 1 does it
	 * continue to setQuestionRead, reading the sign from reply index 0 and the time from index 1.
	 * Any other status opens nothing.
	 */
	protected void getsign(final int  problem_id) {

		AiYaShuoController.ChunYuSign(context,
				setmanager.getUserTbMemberInfoId(),
		new Listener<Integer, List<String>>() {

			@Override
			public void onCallBack(Integer status, List<String> reply) {
				if (status == 1) {
					String atime = reply.get(1);
					String sign = reply.get(0);
					setQuestionRead(atime, sign, problem_id);
				}
			}
		});

	}
	/**
	 * Builds a map with user_id, problem_id, partner, atime and sign, serialises it with Gson, and
	 * sends it through ask with request code "11". The reply callback is empty. The detail
	 * activity starts right after the request is issued, without waiting for the reply.
	 */
	protected void setQuestionRead(String atime, String sign,
								   final int problem_id) {
		Map<String, Object> amap = new HashMap<String, Object>();
		amap.put("user_id", setmanager.getUserTbMemberInfoId());
		amap.put("problem_id", problem_id);
		amap.put("partner", "telvavel");
		amap.put("atime", atime);
		amap.put("sign", sign);
		Gson gson = new Gson();
		String json_send = gson.toJson(amap);
		ChunyuAskController testlogin = new ChunyuAskController();

		testlogin.ask(context, "11", json_send,
				new Listener<Integer, String>() {

					@Override
					public void onCallBack(Integer status, String reply) {

					}
				});
		Intent intent ;
		if(isPro) {
			intent = ProChunYuQuestionDetailActivity.newIntent(context,
					String.valueOf(problem_id));
		} else {
			intent = ChunYuQuestionDetailActivity.newIntent(context, String.valueOf(problem_id));
		}
		context.startActivity(intent);

	}

	/**
	 * Runs once per inflated row; the layouts chosen for both isPro values must contain all five
	 * ids.
	 */
	void bindViewHolder(View v, ViewHolder viewHolder) {
		viewHolder.question_image = (ImageView) v
				.findViewById(R.id.chunyu_question_status_image);
		viewHolder.question_title = (TextView) v
				.findViewById(R.id.question_title_textview);
		viewHolder.question_ctime = (TextView) v
				.findViewById(R.id.chunyu_question_creattime);
		viewHolder.question_status = (TextView) v
				.findViewById(R.id.chunyu_question_status_textview);
		viewHolder.click_it = (LinearLayout) v.findViewById(R.id.click_to_jump);
	}

	/**
	 * Stores the caller's list reference rather than a copy, then refreshes the list.
	 */
	public void setData(List<ChunYuHistoryQuestion> list) {
		data = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView question_image;
		TextView question_title;
		TextView question_ctime;
		TextView question_status;
		LinearLayout click_it;
	}
}
