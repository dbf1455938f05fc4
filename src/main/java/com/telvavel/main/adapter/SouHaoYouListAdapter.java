/*
 * Shows friend-search results as rows with a nickname, a score and an avatar loaded with Picasso.
 * Each row has an add button that opens a dialog: it either warns that a user cannot add
 * themselves, or offers to add as friend or lover. Those requests go through
 * AiYaShuoController.addhaoyou with relation type "0" or "1". setData supplies the shared state
 * the dialog relies on: the searched phone, compared against the logged-in user name, and the
 * singleDog flag that decides whether the lover option sends a request or only shows a toast. Each
 * add request uses the phone of the first entry in data, not the tapped row.
 */
package com.telvavel.main.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.friends.AddHaoYouActivity;
import com.telvavel.main.friends.HaoyouListActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.SouSuoHaoYou;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.view.image.QLAsyncImage;

public class SouHaoYouListAdapter extends BaseAdapter {

	private Context context;
	private SettingManager setmanager;

	/**
	 * Holds the most recently shown dialog; request callbacks dismiss whatever dialog this field
	 * holds when they return.
	 */
	private Dialog dialog;
	private List<SouSuoHaoYou> data = new ArrayList<SouSuoHaoYou>();
	private int singleDog = 0;// 0: no lover yet, 1: already has a lover

	/**
	 * Compared with the logged-in user name to detect an attempt to add oneself.
	 */
	private String phoneNum = "";// 手机号

	/**
	 * Casts the context to Activity, so passing any other Context throws ClassCastException.
	 */
	public SouHaoYouListAdapter(Context context) {
		super();
		this.context = context;
		this.setmanager = new SettingManager((Activity) context);
		new QLAsyncImage((Activity) context);
	}

	/**
	 * Java picks this more specific overload whenever the argument is statically an
	 * AddHaoYouActivity.
	 */
	public SouHaoYouListAdapter(AddHaoYouActivity context) {
		super();
		this.context = context;
		this.setmanager = new SettingManager(context);

	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	/**
	 * Any nonzero hasLover is stored as 1; for example, passing 2 still makes the lover button
	 * toast-only.
	 */
	public void setData(List<SouSuoHaoYou> data, int hasLover, String phoneNum) {
		this.data = data;
		this.phoneNum = phoneNum;
		if (hasLover == 0) {
			this.singleDog = 0;
		} else {// 1=he or she already has lover
			this.singleDog = 1;
		}
		notifyDataSetChanged();
	}

	/**
	 * Clears the stored list in place. Because setData keeps the caller's reference, the caller's
	 * list is emptied too.
	 */
	public void clearData() {
		data.clear();
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SouSuoHaoYou info = data.get(position);
		ViewHolder viewHolder;
		// New rows are inflated and get their holder and button listener once. Recycled rows only
		// rebind text and images.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.haoyoulist_item, null);
			viewHolder = new ViewHolder();
			getViewHold(convertView,viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The avatar background follows the found user's sex, while the button style in
		// getViewHold follows the logged-in user's sex.
		if (info.getSex().equals(
				context.getResources().getString(R.string.settings_male))) {
			convertView.findViewById(R.id.im).setBackground(
					context.getResources().getDrawable(R.drawable.wbluehead));
		} else {
			convertView.findViewById(R.id.im).setBackground(
					context.getResources().getDrawable(R.drawable.wpinkhead));
		}


		viewHolder.name.setText(info.getNick_name());
		viewHolder.jifen.setText(info.getIntegral_score());
		String  picUrl = info.getHeadPicture_url();
		// The URL tag ties the ImageView to its picture. Picasso loads BaseData.getImageUrl with a
		// leading slash added, so "a.jpg" is passed as "/a.jpg".
		viewHolder.imageview.setTag(picUrl);
		Picasso.with(context).load(BaseData.getImageUrl("/"+picUrl)).into(viewHolder.imageview);
		convertView.setFocusable(false);




		return convertView;
	}
	/**
	 * Background and click listener are set only here, at inflate time, so the listener refers to
	 * no row position and works from the shared fields.
	 */
	void getViewHold(View view,ViewHolder viewHolder) {
		viewHolder.name = (TextView) view.findViewById(R.id.name);
		viewHolder.jifen = (TextView) view.findViewById(R.id.jifen);
		viewHolder.imageview = (ImageView) view.findViewById(R.id.im);
		viewHolder.viewbtn = (Button) view.findViewById(R.id.addfriend_button);
		if (setmanager.getSex().equals(
				context.getResources().getString(R.string.settings_male))) {
			viewHolder.viewbtn.setBackgroundResource(R.drawable.kickass1);
		} else {
			viewHolder.viewbtn.setBackgroundResource(R.drawable.kickass);
		}
		viewHolder.viewbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty stored user name makes the click do nothing.
				if (setmanager.getUserName().length() > 0) {
					if (setmanager.getUserName().equals(phoneNum)) {
						// The dialog is shown first and its content is then replaced with the
						// custom layout, so its views can only be looked up after this call.
						dialog = new AlertDialog.Builder(context).show();
						dialog.setContentView(R.layout.dialog_wish_remind);

						((TextView) dialog.findViewById(R.id.wish_remind_write_title))
								.setText(context.getResources().getString(
										R.string.cant_add_selt_as_friend));

						if (setmanager.getSex().equals(
								context.getResources().getString(
										R.string.settings_male))) {

							dialog.findViewById(R.id.wish_remind_cancel)
									.setBackground(
											context.getResources().getDrawable(
													R.drawable.que_male));
						}

						dialog.findViewById(R.id.wish_remind_cancel)
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {

										dialog.dismiss();
									}
								});

					} else {
						// Both the friend and lover buttons are wired below; only the lover
						// button's behaviour depends on singleDog.
						dialog = new AlertDialog.Builder(context).show();
						dialog.setContentView(R.layout.dialog_haoyou);
						// With no lover, both buttons send a real request; the backgrounds are
						// chosen by language, then by sex.
						if (singleDog == 0) {

							if(SharepreferencesUtils.getInten(context).getLanguage().equals("2")){//en
								if (setmanager.getSex().equals(
										context.getResources().getString(
												R.string.settings_male))) {

									dialog.findViewById(R.id.add_as_a_friend)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.add_fff1_en));
									dialog.findViewById(R.id.add_as_a_lover)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.add_lll1_en));
								}else{
									dialog.findViewById(R.id.add_as_a_friend)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.add_fff_en));
									dialog.findViewById(R.id.add_as_a_lover)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.add_lll_en));
								}
							}else{
								// In the non-English female case no background is set, so the
								// layout's own drawables stay.
								if (setmanager.getSex().equals(
										context.getResources().getString(
												R.string.settings_male))) {

									dialog.findViewById(R.id.add_as_a_friend)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.sssssss1));
									dialog.findViewById(R.id.add_as_a_lover)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.add_lll1));
								}
							}


							dialog.findViewById(R.id.add_as_a_friend)
									.setVisibility(View.VISIBLE);
							dialog.findViewById(R.id.add_as_a_friend)
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											// Relation type "0" asks to add as friend.
											AiYaShuoController
													.addhaoyou(
															context,
															setmanager
																	.getUserTbMemberInfoId(),
															data.get(0)
																	.getPhone(),
															"0",
															new Listener<Integer, List<String>>() {

																@Override
																public void onCallBack(
																		Integer status,
																		List<String> reply) {

																	// A positive status counts as success: the dialog
																	// closes, HaoyouListActivity's static handler gets
																	// message 0, and the friend list opens. Zero or
																	// negative shows the already_has_the_friend toast
																	// and leaves the dialog open.
																	if (status > 0) {
																		dialog.dismiss();
																		Intent intent = new Intent(
																				context,
																				HaoyouListActivity.class);
																		HaoyouListActivity.mHandler
																				.sendEmptyMessage(0);
																		context.startActivity(intent);
																	} else {
																		Toast aToast = Toast
																				.makeText(
																						context,
																						context.getResources()
																								.getString(
																										R.string.already_has_the_friend),
																						Toast.LENGTH_SHORT);
																		aToast.setGravity(
																				Gravity.CENTER,
																				0, 0);
																		aToast.show();

																	}
																}
															});

										}
									});

							dialog.findViewById(R.id.add_as_a_lover)
									.setVisibility(View.VISIBLE);
							dialog.findViewById(R.id.add_as_a_lover)
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											// Relation type "1" asks to add as lover; success and
											// failure are handled as for the friend request.
											AiYaShuoController
													.addhaoyou(
															context,
															setmanager.getUserTbMemberInfoId(),
															data.get(0).getPhone(),
															"1",
															new Listener<Integer, List<String>>() {
																@Override
																public void onCallBack(Integer status, List<String> reply) {

																	if (status > 0) {
																		dialog.dismiss();
																		Intent intent = new Intent(context,
																				HaoyouListActivity.class);
																		HaoyouListActivity.mHandler
																				.sendEmptyMessage(0);
																		context.startActivity(intent);
																	} else {
																		Toast aToast = Toast
																				.makeText(
																						context,
																						context.getResources()
																								.getString(
																										R.string.already_has_the_friend),
																						Toast.LENGTH_SHORT);
																		aToast.setGravity(
																				Gravity.CENTER,
																				0, 0);
																		aToast.show();

																	}
																}
															});
										}
									});
						} else {

							dialog.findViewById(R.id.add_as_a_friend)
									.setVisibility(View.VISIBLE);
							dialog.findViewById(R.id.add_as_a_friend)
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											AiYaShuoController
													.addhaoyou(
															context,
															setmanager.getUserTbMemberInfoId(),
															data.get(0)
																	.getPhone(),
															"0",
															new Listener<Integer, List<String>>() {

																@Override
																public void onCallBack(
																		Integer status,
																		List<String> reply) {

																	if (status > 0) {
																		dialog.dismiss();
																		Intent intent = new Intent(
																				context,
																				HaoyouListActivity.class);
																		HaoyouListActivity.mHandler
																				.sendEmptyMessage(0);
																		context.startActivity(intent);
																	} else {
																		Toast aToast = Toast
																				.makeText(
																						context,
																						context.getResources()
																								.getString(
																										R.string.already_has_the_friend),
																						Toast.LENGTH_SHORT);
																		aToast.setGravity(
																				Gravity.CENTER,
																				0, 0);
																		aToast.show();

																	}
																}
															});

										}
									});

							dialog.findViewById(R.id.add_as_a_lover)
									.setVisibility(View.VISIBLE);
							// Default background for the disabled lover option; the English branch
							// below overrides it with its own variant.
							dialog.findViewById(R.id.add_as_a_lover)
									.setBackground(
											context.getResources().getDrawable(
													R.drawable.cccccccc));

							if(SharepreferencesUtils.getInten(context).getLanguage().equals("2")){//en
								if (setmanager.getSex().equals(
										context.getResources().getString(
												R.string.settings_male))) {

									dialog.findViewById(R.id.add_as_a_friend)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.add_fff1_en));
									dialog.findViewById(R.id.add_as_a_lover)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.cccccccc_en));
								}else{
									dialog.findViewById(R.id.add_as_a_friend)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.add_fff_en));
									dialog.findViewById(R.id.add_as_a_lover)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.cccccccc_en));
								}
							}else{
								// Outside English only the male friend button is restyled; the
								// lover button keeps the default set above.
								if (setmanager.getSex().equals(
										context.getResources().getString(
												R.string.settings_male))) {
									dialog.findViewById(R.id.add_as_a_friend)
											.setBackground(
													context.getResources()
															.getDrawable(
																	R.drawable.sssssss1));
								}
							}
							// No request is sent here; the lover button only shows the
							// one_of_you_have_lover_already toast.
							dialog.findViewById(R.id.add_as_a_lover)
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View arg0) {
											Toast aToast = Toast
													.makeText(
															context,
															context.getResources()
																	.getString(
																			R.string.one_of_you_have_lover_already),
															Toast.LENGTH_SHORT);
											aToast.setGravity(Gravity.CENTER, 0,
													0);
											aToast.show();
										}
									});

						}
					}

				}
			}
		});
	}

	/**
	 * Cached child views of one row, filled once by getViewHold.
	 */
	class ViewHolder {
		ImageView imageview;
		TextView name;
		TextView jifen;
		Button viewbtn;
	}

}
