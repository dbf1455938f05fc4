/*
 * Lets the user pick one of two hands and any set of three habits, then sends them to the server
 * as one setting command. onCreate fills the localized label arrays, builds the reply handler,
 * binds the views and then asks for the current settings; the reply preselects matching views and
 * seeds listhabits. Clicks keep preference and listhabits in step with the selected views, and
 * setData joins them into the request. The server reply arrives on the static handler, which
 * stores the returned device type and closes the screen.
 */
package com.telvavel.main.settingactivities;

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

import org.belletia.utils.QLJsonUtil;

@SuppressLint("HandlerLeak")
@TargetApi(19)
public class SettingPreferanceChangeActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Static and passed to the setting command as its reply target; onDestroy clears it only while
	 * it still refers to this instance's handler, so a newer instance's handler stays in place.
	 */
	public static Handler handler;
	private Handler ownHandler;
	/**
	 * Parallel arrays: index i of tv_PathShou, tv_shous, real_shou and shou all describe one hand
	 * option, and the habit arrays are indexed the same way.
	 */
	private int[] tv_PathShou = { R.id.tv_zuoshou, R.id.tv_youshou };
	private int[] tv_PathPh = { R.id.tv_cha, R.id.tv_kafei, R.id.tv_yan };
	private ImageView[] tv_shous = new ImageView[tv_PathShou.length];
	private String[] real_shou = new String[2];
	private ImageView[] tv_Ph = new ImageView[tv_PathPh.length];
	private String[] pihao = new String[3];
	/**
	 * Selected habit labels; threeSelecter adds each label at most once, and setData joins them
	 * with ';'.
	 */
	List<String> listhabits = new ArrayList<String>();
	private String habits = null;//单独判断是否有这个习惯，动作为添加或删除
	// 默认右手
	private String preference;
	private int[]shou = { R.drawable.zuo_selector1,
			R.drawable.you_selector1 };
	private int[] phao = { R.drawable.cha_selector1, R.drawable.kafei_selector1,R.drawable.yan_selector1};
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.band_succeed);
		// The hand and habit values that are stored and sent are these localized label strings.
		String[] zuoshou_youshou = {
				getResources().getString(R.string.left_hand),
				getResources().getString(R.string.right_hand) };
		real_shou = zuoshou_youshou;
		String[] pipihao= {
				getResources().getString(R.string.tea),
				getResources().getString(R.string.coffee),
				getResources().getString(R.string.cigarette)
		};
		pihao = pipihao;
		preference = getResources().getString(R.string.right_hand);
		// initData runs last because its reply writes into tv_shous and tv_Ph, which initView
		// fills.
		initHandler();
		initView();
		initData();
	}

	private void initData() {

		// With flag 1, reply index 0 is the hand label and index 1 a ';'-separated habit string.
		// Any hand other than the left-hand label selects right. A habit string of length 0 or 1
		// is skipped; otherwise any token that is neither the tea nor the coffee label selects the
		// third view. For example "A;B", with A the tea label, selects tea and the third view and
		// adds A and B to listhabits.
		AiYaShuoController.getUserPreferance(this,
				setmanager.getUserTbMemberInfoId(),
				new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer flag, List<String> reply) {
						              //分开取出习惯偏好

						if (flag == 1) {
							//偏好
							String sub5 = reply.get(0);
							if(sub5.equals(getResources().getString(R.string.left_hand))){
								tv_shous[0].setSelected(true);
								tv_shous[1].setSelected(false);
								preference = real_shou[0];
							}else{
								tv_shous[1].setSelected(true);
								tv_shous[0].setSelected(false);
								preference = real_shou[1];
							}
							//判断习惯
							String habits = reply.get(1);
							if(habits.length()>1){
								String[] temp = habits.split(";");
								for (int i = 0; i < temp.length; i++) {
									Log.v("getsign", "preference  :  "+temp[i]);
									if (temp[i].equals(getResources().getString(R.string.tea))) {
										tv_Ph[0].setSelected(true);
										listhabits.add(temp[i]);
									}else if (temp[i].equals(getResources().getString(R.string.coffee))) {
										tv_Ph[1].setSelected(true);
										listhabits.add(temp[i]);
									}else {
										tv_Ph[2].setSelected(true);
										listhabits.add(temp[i]);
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
				// Expects msg.obj to be a Command whose _resData is a JSON string; its device_type
				// is stored as the low-end level and the screen then closes.
				Command cmd = (Command) msg.obj;
				Log.v("wanju", "登陆 result :" + msg.toString());
				String result = (String) cmd._resData;
				int tempDevicetype = QLJsonUtil.doInt(QLJsonUtil.doJSONObject(result).get("device_type"));
				Log.v("wanju", "device type  :" + tempDevicetype);
				SharepreferencesUtils.getInten(SettingPreferanceChangeActivity.this).setLowEnd(tempDevicetype);
				finish();
			};
		};
		ownHandler = handler;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages so no pending reply runs finish after the activity is destroyed.
		ownHandler.removeCallbacksAndMessages(null);
		if (handler == ownHandler) {
			handler = null;
		}
	}

	private void initView() {
		findViewById(R.id.cannot_see_anymore).setVisibility(View.INVISIBLE);
		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.chacha).setOnClickListener(this);

		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.btn_next).setBackground(
					getResources().getDrawable(
							R.drawable.change_toothbrush_head1));
		}
		for (int i = 0; i < tv_PathShou.length; i++) {
			tv_shous[i] = (ImageView) findViewById(tv_PathShou[i]);
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {
				tv_shous[i].setBackground(getResources().getDrawable(shou[i]));
			}
			tv_shous[i].setOnClickListener(this);
		}
		for (int i = 0; i < tv_PathPh.length; i++) {
			tv_Ph[i] = (ImageView) findViewById(tv_PathPh[i]);
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {
				tv_Ph[i].setBackground(getResources().getDrawable(phao[i]));
			}
			tv_Ph[i].setOnClickListener(this);
		}
		tv_shous[1].setSelected(false);
	}

	@Override
	public void onClick(View v) {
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
			//取消，回退就行，和那取消按钮一样
			onBackPressed();
			break;
		case R.id.btn_next:
			setData();
			break;
		}
	}

	private void setData() {
		// A DID of length 0 or 1 counts as no bound brush, so a notice dialog is shown instead. It
		// is sized to 85% by 38% of the display: 1080x1920 gives 918x729.
		if(setmanager.getDID().length()<=1){
			Log.v("preferencebug", "has no did ");
			WindowManager wm = this.getWindowManager();
			Display d = wm.getDefaultDisplay();
			WindowManager.LayoutParams params = new WindowManager.LayoutParams((int) (d.getWidth() * 0.85),
					(int) (d.getHeight() * 0.38));
			View view = getLayoutInflater().inflate(R.layout.dialog_wish_remind, null);
			TextView title = (TextView) view.findViewById(R.id.wish_remind_write_title);
			title.setText(getResources().getString(R.string.try_after_bind_brush));
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {
				view.findViewById(R.id.wish_remind_cancel).setBackground(getResources().getDrawable(
						R.drawable.que_male));
			}
			view.findViewById(R.id.wish_remind_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// Kept in the field so the cancel listener set above can dismiss it.
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view, params);
			dialog.show();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					
				}
			});
		}else {
			Log.v("preferencebug", "has no did ");
			Command cmd = new Command(Constant.SETTING, handler);
			cmd._isWaiting = true;
			// Every habit gets a trailing ';', so ["A","B"] gives "A;B;" and an empty list gives
			// "".
			String tempHabit = "";
			if (listhabits != null) {
				for (int i = 0; i < listhabits.size(); i++) {
					tempHabit +=listhabits.get(i)+";";
						}
					cmd._param = "http://api.example:8088/tbapi/tbapi/device/setting.hn?deviceId="+ setmanager.getDID()+ "&memberId=" 
						+ setmanager.getUid()+ "&tb_member_info_id=" + setmanager.getUserTbMemberInfoId()
						+ "&preference=" + preference+ "&habits="+tempHabit+"&language="+SharepreferencesUtils.getInten(this).getLanguage() 
						+"&device_type="+SharepreferencesUtils.getInten(this).getLowEnd();
				// The command is queued only when the member info id and DID are non-null; its
				// reply goes to handler.
				if (setmanager.getUserTbMemberInfoId() != null&& setmanager.getDID() != null) {
						Controller.getInstance().addCommand(cmd);
					}
			}
		}
	}
	
	// 只能使左右其中的一个
	private void ontSelecter(View v) {
		// Radio-style: only the clicked hand stays selected, and preference takes its label.
		for (int i = 0; i < tv_PathShou.length; i++) {
			if (v.equals(tv_shous[i])) {
				tv_shous[i].setSelected(true);
				preference = real_shou[i];
			} else {
				tv_shous[i].setSelected(false);
			}
		}
	}
	// 三个习惯可多选，点击切换选中状态
	private void threeSelecter(View v) {
		// Toggles the clicked view and keeps listhabits in step: selecting adds its label if
		// absent, deselecting removes it.
		for (int i = 0; i < tv_PathPh.length; i++) {
			if (v.equals(tv_Ph[i])) {//点击那个执行那个
				tv_Ph[i].setSelected(!tv_Ph[i].isSelected());
				habits = pihao[i];
				if (tv_Ph[i].isSelected()) {
					if(!listhabits.contains(habits)){
						listhabits.add(habits);
					}
				}else{
					if(listhabits.contains(habits)){
						listhabits.remove(habits);
					}
				}
			}
		}
	}

}
