/*
 * Lets the user pick a hand (left or right, one at a time) and any mix of three habits (tea,
 * coffee, cigarette), then sends both to the server. onCreate loads the localized labels, installs
 * the static handler, binds the icons, and then asks the server for the current values so it can
 * preselect them. Clicks on hand icons go through ontSelecter, which keeps preference in step.
 * Clicks on habit icons go through threeSelecter, which keeps listhabits in step with the selected
 * icons. The confirm button calls setData, which either warns that no device is bound or queues a
 * SETTING command; its reply reaches handler, which finishes the activity.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.http.Command;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.Controller;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
@TargetApi(19)
public class SettingPreferanceChangeActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Index 0 is the left hand and index 1 is the right; real_shou and shou use the same order.
	 */
	private int[] tv_PathShou = { R.id.tv_zuoshou, R.id.tv_youshou };
	/**
	 * Habit icons in the order tea, coffee, cigarette, which pihao and phao share.
	 */
	private int[] tv_PathPh = { R.id.tv_cha, R.id.tv_kafei, R.id.tv_yan };
	private ImageView[] tv_shous = new ImageView[tv_PathShou.length];
	/**
	 * onCreate replaces this with the localized left and right labels, and preference always takes
	 * one of those labels.
	 */
	private String[] real_shou = new String[2];
	private ImageView[] tv_Ph = new ImageView[tv_PathPh.length];
	private String[] pihao = new String[3];
	/**
	 * Labels of the selected habits, without duplicates, in the order they were added; setData
	 * joins them with ";".
	 */
	List<String> listhabits = new ArrayList<String>();
	private String habits = null;
	/**
	 * These selector drawables replace the layout's backgrounds only when the user's sex is male.
	 */
	private int[] shou = { R.drawable.zuo_selector1, R.drawable.you_selector1 };
	private int[] phao = { R.drawable.cha_selector1,
			R.drawable.kafei_selector1, R.drawable.yan_selector1 };
	/**
	 * Static so the command machinery can post the SETTING reply to this activity.
	 */
	public static Handler handler;
	private Handler ownHandler;
	private Dialog dialog;
	private String preference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.band_succeed);
		String[] zuoshou_youshou = {
				getResources().getString(R.string.left_hand),
				getResources().getString(R.string.right_hand) };
		real_shou = zuoshou_youshou;

		String[] pipihao = { getResources().getString(R.string.tea),
				getResources().getString(R.string.coffee),
				getResources().getString(R.string.cigarette) };
		pihao = pipihao;
		// The hand defaults to right until the server reply or a click changes it.
		preference = getResources().getString(R.string.right_hand);
		initHandler();
		// initView must run before initData, because the reply callback indexes tv_shous and
		// tv_Ph, which initView fills.
		initView();
		initData();
	}

	private void initData() {

		AiYaShuoController.getUserPreferance(this, setmanager.getUserId(),
				new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer status, List<String> reply) {
						// reply.get(0) is the hand and reply.get(1) is the ";"-separated habit
						// list. View selection, listhabits and preference are set here from the
						// reply.
						if (status == 1) {
							String hand = reply.get(0);
							// Only an exact match with the left label selects left; any other
							// value, including the right label, selects right.
							if (hand.equals(getResources().getString(
									R.string.left_hand))) {
								tv_shous[0].setSelected(true);
								tv_shous[1].setSelected(false);
								preference = real_shou[0];
							} else {
								tv_shous[1].setSelected(true);
								tv_shous[0].setSelected(false);
								preference = real_shou[1];
							}

							// habits come back as a ";"-separated list
							String preference = reply.get(1);
							// Example: "A;B;" splits to ["A","B"], because Java's split drops
							// trailing empty strings. A reply of length 0 or 1 is skipped.
							if (preference.length() > 1) {
								String[] preferencelist = preference.split(";");
								for (int i = 0; i < preferencelist.length; i++) {
									Log.v("getsign",
											"preference  :  "
													+ preferencelist[i]);
									// Entries that match no label are ignored; this loop only
									// selects icons and never clears them.
									if (preferencelist[i].equals(getResources()
											.getString(R.string.tea))) {
										tv_Ph[0].setSelected(true);
									} else if (preferencelist[i]
											.equals(getResources().getString(
													R.string.coffee))) {
										tv_Ph[1].setSelected(true);
									} else if (preferencelist[i]
											.equals(getResources().getString(
													R.string.cigarette))) {
										tv_Ph[2].setSelected(true);
									}
								}
								// This rebuilds listhabits from the icon states in tea, coffee,
								// cigarette order. The contains check stops a repeated reply from
								// adding duplicates.
								for (int j = 0; j < tv_Ph.length; j++) {
									if (tv_Ph[j].isSelected() && !listhabits.contains(pihao[j])) {
										listhabits.add(pihao[j]);
									}
								}
							}
						}
					}
				});

	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj must be a Command. Whatever cmd._isSuccess is, the activity finishes
				// after logging.
				Command cmd = (Command) msg.obj;
				Log.v("TELVAVEL", "登陆 result :" + msg.what);
				Log.v("TELVAVEL", "登陆 cmd._isSuccess :" + cmd._isSuccess);
				finish();
			}
		};
		ownHandler = handler;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field is cleared only if it still holds this instance's handler, so a handler
		// installed by a newer instance stays in place.
		if (handler == ownHandler) {
			handler = null;
		}
	}

	private void initView() {
		findViewById(R.id.cannot_see_anymore).setVisibility(View.INVISIBLE);
		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.chacha).setOnClickListener(this);
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.btn_next).setBackground(this.getResources().getDrawable(R.drawable.change_toothbrush_head1));
		}
		for (int i = 0; i < tv_PathShou.length; i++) {
			tv_shous[i] = ((ImageView) findViewById(tv_PathShou[i]));
			if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
				tv_shous[i].setBackground(this.getResources().getDrawable(shou[i]));
			}
			tv_shous[i].setOnClickListener(this);
		}
		for (int i = 0; i < tv_PathPh.length; i++) {
			tv_Ph[i] = ((ImageView) findViewById(tv_PathPh[i]));
			if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
				tv_Ph[i].setBackground(this.getResources().getDrawable(phao[i]));
			}
			tv_Ph[i].setOnClickListener(this);
		}
		tv_shous[1].setSelected(false);
	}

	@Override
	public void onClick(View v) {

		// Hand and habit icons are matched by identity here. The switch below then handles only
		// the close and confirm ids, and the icon ids fall to default.
		for (int i = 0; i < tv_PathShou.length; i++) {
			if (v.equals(tv_shous[i])) {
				ontSelecter(v);
			}
		}
		for (int i = 0; i < tv_PathPh.length; i++) {
			if (v.equals(tv_Ph[i])) {
				threeSelecter(v);
			}
		}

		switch (v.getId()) {

		case R.id.chacha:
			onBackPressed();
			break;

		case R.id.btn_next:
			setData();
			break;

		default:
			break;
		}
	}

	private void setData() {
		// A device id of length 0 or 1 counts as no bound device. The dialog is then sized to 85%
		// of the screen width and 38% of its height; for example, 1080x1920 gives 918x729
		// (1920*0.38 = 729.6, truncated).
		if(setmanager.getDID().length()<=1){
			Log.v("preferencebug", "has no did ");
			WindowManager m = getWindowManager();
			Display d = m.getDefaultDisplay();
			android.view.WindowManager.LayoutParams p = new android.view.WindowManager.LayoutParams(
					(int) (d.getWidth() * 0.85), (int) (d.getHeight() * 0.38));
			View view = getLayoutInflater().inflate(
					R.layout.dialog_wish_remind, null);

			TextView tittle = (TextView) view
					.findViewById(R.id.wish_remind_write_title);
			tittle.setText(getResources().getString(R.string.try_after_bind_brush));
			if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
				view.findViewById(R.id.wish_remind_cancel)
				.setBackground(this.getResources().getDrawable(R.drawable.que_male));
			}
			view.findViewById(R.id.wish_remind_cancel)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

			// The dialog is kept in a field so the cancel listener above can dismiss it.
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view, p);
			dialog.show();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {

				}
			});
		}else{
			Log.v("preferencebug", "has no did ");
		// The reply arrives on handler, which finishes this activity.
		Command cmd = new Command(Constant.SETTING, handler);
		cmd._isWaiting = true;
		// Example: ["X","Y"] becomes "X;Y;", the same ";" format that initData parses.
		String temp_habit = "";
		if (listhabits != null) {
			for (int i = 0; i < listhabits.size(); i++) {
				String tt = listhabits.get(i) + ";";
				temp_habit += tt;
			}
			// The query carries the device id, member id, user id, hand label, joined habits and
			// current language.
			cmd._param = "http://api.example:8088/tbapi/tbapi/device/setting.hn?deviceId="
					+ setmanager.getDID() + "&"
					+ "memberId" + "=" + setmanager.getUid()+ "&"
					+ "tb_member_info_id" + "=" + setmanager.getUserId() + "&" + "preference"
					+ "=" + preference + "&" + "habits" + "=" + temp_habit
					+ "&" + "language" + "="
					+ SharepreferencesUtils.getInten(this).getLanguage();
			// If either id is null, nothing is sent and the activity stays open.
			if (setmanager.getUserId() != null
					&& setmanager.getDID() != null) {
				Controller.getInstance().addCommand(cmd);
			}
		}
		}

	}

	/**
	 * Works like a radio group: the clicked hand is selected and the other is cleared. Clicking
	 * the selected hand again leaves it selected.
	 */
	private void ontSelecter(View v) {

		for (int i = 0; i < tv_PathShou.length; i++) {
			if (v.equals(tv_shous[i])) {
				tv_shous[i].setSelected(true);
				preference = real_shou[i];
			} else {
				tv_shous[i].setSelected(false);
			}
		}
	}

	/**
	 * Toggles the clicked habit and adds or removes its label so that listhabits matches the
	 * selection. The habits field keeps the label toggled last.
	 */
	private void threeSelecter(View v) {
		for (int i = 0; i < tv_PathPh.length; i++) {
			if (v.equals(tv_Ph[i])) {
				tv_Ph[i].setSelected(!tv_Ph[i].isSelected());
				habits = pihao[i];
				if (tv_Ph[i].isSelected()) {
					if (!listhabits.contains(habits)) {
						listhabits.add(habits);
					}
				} else {
					if (listhabits.contains(habits)) {
						listhabits.remove(habits);
					}
				}

			}
		}

	}
}
