/*
 * Collects the user's hand choice and sends it, with the device, member, MAC and language values,
 * as a SETTING command through Controller. The reply arrives on the static handler and carries a
 * Command: success leads to showStyleChangeDialog, and failure shows a toast and sets canLeave.
 * showStyleChangeDialog stores preset style values once, guarded by a shared-preference flag. It
 * then either counts down to toStyleChangePage or leaves for ProMainActivity. The handler and the
 * loading dialog are both built in onCreate, before any button can queue a command that needs
 * them.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.controller.http.Command;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.Controller;
import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.utils.LoadingDialog;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProBandSucceedActivity extends BaseActivity implements OnClickListener {
	/**
	 * Layout ids of the two hand buttons. Index i must match tv_shous[i] and real_shou[i], so
	 * these arrays must keep the same order.
	 */
	private int[] tv_PathShou = new int[] { R.id.tv_zuoshou, R.id.tv_youshou };
	private ImageView[] tv_shous = new ImageView[tv_PathShou.length];
	private int[] tv_PathPh = new int[] { R.id.tv_cha, R.id.tv_kafei, R.id.tv_yan };
	/**
	 * Replaced in onCreate by localized strings, because resources cannot be read while fields are
	 * being initialized. ontSelecter copies real_shou[i] into preference.
	 */
	private String[] real_shou = new String[tv_PathShou.length];
	private String[] pihao = new String[tv_PathPh.length];
	private ImageView bigPic;
	private Dialog dialoging;
	/**
	 * Static and passed into every SETTING Command. Each onCreate replaces it, so only the most
	 * recently created instance gets the replies.
	 */
	public static Handler handler;
	List<String> listhabits = new ArrayList<String>();
	/**
	 * Stays null until a hand is tapped. setData then falls back to real_shou[1].
	 */
	private String preference = null;
	private String habits = null;

	public static final int LOGIN_OK = 1;
	/**
	 * Empty unless the intent carries a "Mac" extra. It is sent as the Mac query value, and
	 * initView hides two views when it is shorter than two characters.
	 */
	private String Mac = "";
	/**
	 * Set true only after a FAILURE reply. The chacha button then shows the style dialog instead
	 * of sending the setting again.
	 */
	private boolean canLeave = false;
	private int[] shou = { R.drawable.zuo_selector1, R.drawable.you_selector1 };
	private int[] phao = { R.drawable.cha_selector1, R.drawable.kafei_selector1, R.drawable.yan_selector1 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_band_succeed);
		String[] zuoshou_youshou = new String[] { getResources().getString(R.string.left_hand),
				getResources().getString(R.string.right_hand) };
		real_shou = zuoshou_youshou;
		String[] pipihao = new String[] { getResources().getString(R.string.tea),
				getResources().getString(R.string.coffee), getResources().getString(R.string.cigarette) };
		pihao = pipihao;
		if(getIntent().hasExtra("Mac")){
			Mac=getIntent().getExtras().getString("Mac");
		}
		initView();
		// Runs before any click can reach Lids, which reads handler when it builds the Command.
		initHandler();
	}
	private void initHandler(){
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Cast before checking what. A message whose obj is some other type throws
				// ClassCastException here.
				Command cmd = (Command) msg.obj;
				if (msg.what == Constant.SETTING) {
					// The loading dialog shown in Lids is dismissed on every SETTING reply.
					// Results other than SUCCESS or FAILURE do nothing more.
					if(dialoging!=null){dialoging.dismiss();}
					if(cmd._isSuccess==Constant.SUCCESS){
						showStyleChangeDialog();
					}else if (cmd._isSuccess==Constant.FAILURE) {
							Toast mtoast = Toast.makeText(ProBandSucceedActivity.this, getResources().getString(R.string.fail_to_synchronization), Toast.LENGTH_SHORT);
							mtoast.setGravity(Gravity.CENTER, 0, 0);
							mtoast.show();
							canLeave=true;
					} 
			      }
			}
		};
		
	}
	/**
	 * Reached from btn_next when setmanager.getDID() is empty. Its single button only dismisses
	 * the dialog.
	 */
	private void showNoBindDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View v = getLayoutInflater().inflate(R.layout.pro_one_button_dialog_layout, null);

		((TextView) v.findViewById(R.id.textview_title)).setText("        请在牙刷绑定后设置哦        ");
		((Button) v.findViewById(R.id.button)).setText(getResources().getString(R.string.dialog_ok_button));

		v.findViewById(R.id.button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(v);
		dialog.show();
	}
	/**
	 * 弹出风格改变提示界面
	 */
	protected void showStyleChangeDialog() {
		
		// The flag is cleared as soon as it is read, so the presets and the dialog appear at most
		// once until something sets it again. When the flag is false, the activity goes to
		// ProMainActivity if it was opened with a Mac extra, and otherwise just finishes.
		if (SharepreferencesUtils.getInten(this).getShouldChangeStyle()) {
			SharepreferencesUtils.getInten(this).setShouldChangeStyle(false);
			// Three presets chosen by getLowEnd: 0 stores 101, 201 and 303; 1 stores 101, 201 and
			// 300; any other value stores 1, 1 and 1.
			if(SharepreferencesUtils.getInten(this).getLowEnd()==0){
				SharepreferencesUtils.getInten(this).setMSone(101);
				SharepreferencesUtils.getInten(this).setMSTwo(201);
				SharepreferencesUtils.getInten(this).setMSthree(303);
			}else if(SharepreferencesUtils.getInten(this).getLowEnd()==1){
				SharepreferencesUtils.getInten(this).setMSone(101);
				SharepreferencesUtils.getInten(this).setMSTwo(201);
				SharepreferencesUtils.getInten(this).setMSthree(300);
			}else{
				SharepreferencesUtils.getInten(this).setMSone(1);
				SharepreferencesUtils.getInten(this).setMSTwo(1);
				SharepreferencesUtils.getInten(this).setMSthree(1);
			}
			final Dialog dialog = new Dialog(this, R.style.dialog);
			View v = getLayoutInflater().inflate(R.layout.pro_one_button_dialog_layout, null);
			OnClickListener listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					switch (v.getId()) {
					case R.id.button:
						// Both branches dismiss the dialog. Only with a non-empty device id does
						// the button go on to the style page.
						if(setmanager.getDID().length()>0){
						if (dialog != null) {
							dialog.dismiss();
						}
						toStyleChangePage();}else{
							if (dialog != null) {
								dialog.dismiss();
							}
						}
						break;

					default:
						break;
					}
				}
			};
			// With a device id, a 3-second timer ticking each second updates the title and moves
			// on by itself.
			if(setmanager.getDID().length()>0){
				// Counts down on the dialog title, then closes it and opens the style page
				class MyCount extends CountDownTimer {
					View v;
					public MyCount(long millisInFuture, long countDownInterval,View v) {
						super(millisInFuture, countDownInterval);
						this.v=v;
					}
					
					@Override
					public void onFinish() {
						// The isShowing check stops a second toStyleChangePage when the button has
						// already dismissed the dialog.
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
							toStyleChangePage();
						}
					}
					
					@Override
					public void onTick(long millisUntilFinished) {
						if(v!=null){
							((TextView) v.findViewById(R.id.textview_title)).setText(getResources().getString(R.string.detected_device_type_inconformity)+millisUntilFinished/1000+"s");
						}
					}
				}
				// The ticks reach the title through v. The plain title set just below is replaced
				// once the first tick runs.
				MyCount mc = new MyCount(3 * 1000, 1000,v);
				mc.start();
				((TextView) v.findViewById(R.id.textview_title)).setText(getResources().getString(R.string.detected_device_type_inconformity));
				((Button) v.findViewById(R.id.button)).setText(getResources().getString(R.string.dialog_ok_button));
			}else{
				((TextView) v.findViewById(R.id.textview_title)).setText("请在牙刷绑定后设置哦");
				((Button) v.findViewById(R.id.button)).setText(getResources().getString(R.string.dialog_ok_button));
			}

			v.findViewById(R.id.button).setOnClickListener(listener);
			dialog.setContentView(v);
			dialog.show();
			// Back cannot close this dialog, so only the button or the timer ends it.
			dialog.setCancelable(false);
		}else{
			if (getIntent().hasExtra("Mac")) {
				Intent intent=new Intent(this,ProMainActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		}
	}
	/**
	 * Finishes ProMainActivity's static instance if there is one, and sets BaseData.getBettary. It
	 * then starts MainActivity with NEW_TASK and CLEAR_TASK, so the existing task's activities are
	 * cleared first.
	 */
	public void toStyleChangePage() {
		if(ProMainActivity.instance!=null)
			ProMainActivity.instance.finish();
		Intent intent = new Intent(this, MainActivity.class);
		BaseData.getBettary = true;
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}
	
	private void initView() {
		// Created once and reused by Lids, which shows it, and by the handler, which dismisses it.
		dialoging=LoadingDialog.getDialog(this);
		dialoging.setCanceledOnTouchOutside(false);
		// An empty Mac, the default, also counts as shorter than two characters.
		if (Mac.length() < 2) {
			findViewById(R.id.cannot_see_anymore).setVisibility(View.INVISIBLE);
			findViewById(R.id.second_title_text).setVisibility(View.INVISIBLE);
		} 
		findViewById(R.id.btn_next).setOnClickListener(this);
		findViewById(R.id.chacha).setOnClickListener(this);
		for (int i = 0; i < tv_PathShou.length; i++) {
			tv_shous[i] = (ImageView) findViewById(tv_PathShou[i]);
			tv_shous[i].setOnClickListener(this);
		}
		// The right-hand view starts selected, matching setData's fallback to real_shou[1]. Even
		// so, preference stays null until a tap.
		tv_shous[1].setSelected(true);
	}

	/**
	 * After the switch, the loop runs for every click. Hand views fall through default there and
	 * reach ontSelecter.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chacha:
			if(canLeave){
				showStyleChangeDialog();
			}else{
				setData();
			}
			break;
		case R.id.btn_next:
			// Only btn_next requires a device id. chacha calls setData without that check.
			if(setmanager.getDID().length()>0){
			setData();}else{
				showNoBindDialog();
			}
			break;
		default:
			break;
		}
		for (int i = 0; i < tv_PathShou.length; i++) {
			if (v.equals(tv_shous[i])) {
				ontSelecter(v);
			}
		}
	}

	/**
	 * Selects the tapped view and deselects the rest. It stores that index's localized string in
	 * preference, for example real_shou[0] for tv_shous[0].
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

	private void setData() {
		String deviceName = "";

		// Keeps the sent value in line with the highlighted default when nothing was tapped.
		if (preference == null) {
			tv_shous[1].setSelected(true);
			preference = real_shou[1];

		}
		Lids(deviceName, preference, listhabits);
	}

	/**
	 * Joins habits with a ";" after each entry, so ["a","b"] becomes "a;b;". It builds the request
	 * as a query string in cmd._param, and shows the loading dialog before the command is queued.
	 */
	private void Lids(final String deviceName, final String preference, final List<String> habitsbmp) {

		JSONObject js = new JSONObject();
		try {
			js.put("deviceId", setmanager.getDID());
			js.put("memberId", setmanager.getUid());
			js.put("deviceName", deviceName);
			js.put("preference", preference);
			js.put("habits", habitsbmp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Command cmd = new Command(Constant.SETTING, handler);
		cmd._isWaiting = false;

		dialoging.show();
		String tempHabit = "";
		for (int i = 0; i < habitsbmp.size(); i++) {
			tempHabit += (habitsbmp.get(i)) + ";";
		}

		cmd._param="http://cloud.brushmaker.example:8088/tbapi/tbapi/device/setting.hn"+"?deviceId="+setmanager.getDID()+"&memberId="+setmanager.getUid()+"&tb_member_info_id="+setmanager.getUserTbMemberInfoId()+"&deviceName="+deviceName+"&Mac="+Mac+"&preference="+preference+"&habits="+tempHabit+"&language="+SharepreferencesUtils.getInten(this).getLanguage()+"&device_type="+SharepreferencesUtils.getInten(this).getLowEnd()+"&token="+setmanager.getToken();
		// The URL is built regardless, but the command is queued only when both the member info id
		// and the device id are non-null.
		if (setmanager.getUserTbMemberInfoId() != null && setmanager.getDID() != null) {
			Controller.getInstance().addCommand(cmd);
		}
	}
}
