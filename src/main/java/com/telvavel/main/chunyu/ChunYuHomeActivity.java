/*
 * Runs the consultation home screen. A bottom bar of three tabs swaps fragments in the fragment
 * container, and a popup offers links to other screens. Tab clicks never change the UI directly:
 * they post message 0, 1 or 2 to the Handler built in initAll, which calls bottomButton to reset
 * the bar, highlights one tab and replaces the fragment. The static mHandler and currentState are
 * shared, so onResume can replay the last tab shown. On creation, a sign request fetches a sign
 * and atime and stores both in SettingManager, then sends a login question built from them and
 * shows the doctor list.
 */
package com.telvavel.main.chunyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.view.ChunYuQuestionHistoryFragment;
import com.telvavel.main.view.ClinicChunYuDoctorListFragment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class ChunYuHomeActivity extends FragmentActivity implements OnClickListener{
	/**
	 * Intent extra key that newIntent writes and onResume reads for its log line.
	 */
	private static String STATUS="FWORD_STATUS";
	private PopupWindow hpwindow ;
	private SettingManager setmanager;
	/**
	 * Static so any code can post tab messages to it; onResume points it back at this instance's
	 * homeHandler.
	 */
	public static Handler mHandler;
	private Handler homeHandler;
	//判断当前页面
	public static int currentState=1;
	//初始化图标
	private int askIconY=R.drawable.fa_female;
	private int chunyuDoctorY=R.drawable.cyd_female;
	private int myQuestionY=R.drawable.cyq_female;
	//初始为未选中状态
	private int askIconN=R.drawable.fa_not_choose;
	private int chunyuDoctorN=R.drawable.cyd_not_choose;
	private int myQuestionN=R.drawable.cyq_not_choose;
	/**
	 * Highlight colour for the active tab's text; initView overwrites it from the stored sex.
	 */
	private int color=R.color.famale_pink;
	/**
	 * Both fields are filled from the sign reply in initAll and read by getQuestion, so they stay
	 * null until that callback runs.
	 */
	private String atime;
	private String sign;
	/**
	 * Builds the launch intent. onResume reads the extras it stores, so launches should go through
	 * this factory.
	 */
	public static Intent newIntent(Context packageContext,String status) {
		Intent intent = new Intent(packageContext, ChunYuHomeActivity.class);
		intent.putExtra(STATUS,status);
		return intent;
	}
	@Override
	public void onResume(){
		super.onResume();
		Log.v("chunyusign", "chunyu home activityu status   "+getIntent().getExtras().getString(STATUS));
		// initAll assigns homeHandler during onCreate, which runs before onResume, so it is
		// non-null here. Reassigning restores the static handle if another instance replaced it.
		mHandler = homeHandler;
		// Replays the current tab. On the first resume currentState is 1, so message 1 loads the
		// doctor list. After the user has picked history, coming back resends 2 and reloads that
		// fragment.
		mHandler.sendEmptyMessage(currentState);
	}
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			//透明状态栏
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}
		Log.v("chunyusign", "chunyu home activity  oncreatv  ");
	    setContentView(R.layout.activity_chun_yu_home);
		setmanager=new SettingManager(this);
	    // Reset on each creation because the static value may still hold a tab from an earlier
	    // instance.
	    currentState =1;
	    // Must run before initView, which paints the doctor tab with chunyuDoctorY.
	    if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			askIconY=R.drawable.fa_male;
			chunyuDoctorY=R.drawable.cyd_male;
			myQuestionY=R.drawable.cyq_male;
		}
	    initView();
		initAll();
	 }
	private void initAll(){
		final FragmentManager fm=getSupportFragmentManager();
		//-------------------------------------------------------
		// 测试登陆问题
		//-------------------------------------------------------
		AiYaShuoController.ChunYuSign(this, setmanager.getUserTbMemberInfoId(), new Listener<Integer, List<String>>() {
			public void onCallBack(Integer state, List<String> reply) {
			    if(state==1){
			    	// The fields are set before ChunYuLogin because its getQuestion puts atime and
			    	// sign into the JSON.
			    	atime=reply.get(1);
			    	sign=reply.get(0);
					setmanager.setChunYuSign(sign);
					setmanager.setChunYuAtime(atime);
					// ChunYuLogin returns true right after sending its question, without waiting
					// for a reply, so the doctor list appears whenever the sign request reports
					// state 1.
					if(ChunYuLogin()){
						fm.beginTransaction()
						.replace(R.id.fragment_container, ClinicChunYuDoctorListFragment.newInstance(setmanager.getUserTbMemberInfoId(),setmanager.getSex()))
						.commit();
						findViewById(R.id.chunyu_image_cyd).setBackground(getResources().getDrawable(chunyuDoctorY));
						currentState = 1;
					}
			    }
		}});
		// Each message first clears all three tabs through bottomButton, then styles one tab and
		// swaps the fragment. Any value other than 0 or 1 falls into the history branch.
		mHandler = homeHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if( msg.what==0){
					bottomButton();
					findViewById(R.id.quick_ask).setBackgroundColor(getResources().getColor(R.color.white));
					((TextView) findViewById(R.id.textview_message)).setText(getResources().getString(R.string.quick_ask));
					((TextView)findViewById(R.id.textview_01)).setTextColor(getResources().getColor(color));
					findViewById(R.id.virtual_white_line_image_4).setBackground(getResources().getDrawable(askIconY));
					// Quick ask rebuilds its fragment only when switching from another tab, so
					// tapping it again keeps the current one. The doctor list and history branches
					// replace the fragment on every message.
					if(currentState !=0){
						currentState=0;	
				    	fm.beginTransaction()
							.replace(R.id.fragment_container, AskFirstFragment.newInstance(setmanager.getUserTbMemberInfoId()))
							.commit();
						findViewById(R.id.quick_ask).setBackgroundColor(getResources().getColor(R.color.white));
					}
				}else if( msg.what==1){
					bottomButton();
					findViewById(R.id.choose_doctor_toask).setBackgroundColor(getResources().getColor(R.color.white));
					((TextView)findViewById(R.id.textview_02)).setTextColor(getResources().getColor(color));
					((TextView) findViewById(R.id.textview_message)).setText(getResources().getString(R.string.famous_doctors));
					findViewById(R.id.chunyu_image_cyd).setBackground(getResources().getDrawable(chunyuDoctorY));
					currentState =1;
					fm.beginTransaction()
						.replace(R.id.fragment_container, ClinicChunYuDoctorListFragment.newInstance(setmanager.getUserTbMemberInfoId(),setmanager.getSex()))
						.commit();
					findViewById(R.id.choose_doctor_toask).setBackgroundColor(getResources().getColor(R.color.white));
				}else{
					bottomButton();
					findViewById(R.id.question_history).setBackgroundColor(getResources().getColor(R.color.white));
					((TextView) findViewById(R.id.textview_message)).setText(getResources().getString(R.string.consult_history));
					((TextView)findViewById(R.id.textview_03)).setTextColor(getResources().getColor(color));
					findViewById(R.id.chunyu_image_cyq).setBackground(getResources().getDrawable(myQuestionY));
					findViewById(R.id.question_history).setBackgroundColor(getResources().getColor(R.color.white));
					fm.beginTransaction()
					.replace(R.id.fragment_container, ChunYuQuestionHistoryFragment.newInstance(setmanager.getUserTbMemberInfoId()))
					.commit();
					currentState =2;
				}
			}
		};
	}
	
	/**
	 * Sends the JSON from getQuestion as a question with id "0" through ChunyuAskController. The
	 * callback only logs the reply, and the method returns true without waiting for it.
	 */
	private boolean ChunYuLogin(){
		String question= getQuestion();
		//测试登陆状态
		 ChunyuAskController testlogin = new ChunyuAskController();
		 Log.v("chunyusign", "login question  : "+ question);
		 testlogin.ask(ChunYuHomeActivity.this, "0", question, new Listener<Integer, String>() {
			public void onCallBack(Integer state, String reply) {
				Log.v("chunyusign", "login call back  : "+ reply);
		 }});
		return true;
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chunyu_hom_more:
			// A new popup is built on each tap and kept in hpwindow, which the popup's own
			// listeners use to dismiss it.
			hpwindow = initPoPuWindow(this);
			hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		default:
			break;
		}
		
	}
	
	// for popup window to initPoPuWindow;
		@SuppressLint("InflateParams")
		public PopupWindow initPoPuWindow(Context context){
			View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window,null);
			Activity acc=(Activity) context;
			PopupWindow mPopupWindow = new PopupWindow(popupWindow,
					acc.getWindowManager().getDefaultDisplay().getWidth(),
					acc.getWindowManager().getDefaultDisplay().getHeight());
			  popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new OnClickListener() {							
					@Override
					public void onClick(View v) {
					Intent intent1 = new Intent(context,MainActivity.class);
					startActivity(intent1);					
				}
			  });
			  popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new OnClickListener() {							
					@Override
					public void onClick(View v) {
						Intent intent1 = new Intent(context,PersonalDentistActivity.class);
						startActivity(intent1);					
					}
				});
			  popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(new OnClickListener() {							
					@Override
					public void onClick(View v) {
					Intent intent1 = ChunYuHomeActivity.newIntent(context,"1");
					startActivity(intent1);
					// onClick stores this method's return value in hpwindow before showing the
					// popup, so hpwindow refers to this window when these listeners run.
					hpwindow.dismiss();
					
				}
			  });
			  popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(new OnClickListener() {							
					@Override
					public void onClick(View v) {
						hpwindow.dismiss();
				}});
			  popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(new OnClickListener() {							
					@Override
					public void onClick(View v) {
					hpwindow.dismiss();
					
				}
			  });	 
		       // A background together with outside-touchable and focusable lets a tap outside the
		       // popup, or the back key, close it.
		       mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		       mPopupWindow.setOutsideTouchable(true);
		       mPopupWindow.setFocusable(true);
		       mPopupWindow.setAnimationStyle(R.style.AppTheme);      
		       mPopupWindow.update();
		       mPopupWindow.setOutsideTouchable(true);
		       mPopupWindow.setFocusable(true);
		       return mPopupWindow;
		}
	/**
	 * Resets every tab to unselected: transparent background, white text and the not-chosen icon.
	 * The handler calls this before highlighting a single tab.
	 */
	private void bottomButton(){
		//底部按钮失效
		findViewById(R.id.quick_ask).setBackgroundColor(getResources().getColor(R.color.transparent));
		findViewById(R.id.choose_doctor_toask).setBackgroundColor(getResources().getColor(R.color.transparent));
		findViewById(R.id.question_history).setBackgroundColor(getResources().getColor(R.color.transparent));
		//文字恢复为白色
		((TextView)findViewById(R.id.textview_01)).setTextColor(getResources().getColor(R.color.white));
		((TextView)findViewById(R.id.textview_02)).setTextColor(getResources().getColor(R.color.white));
		((TextView)findViewById(R.id.textview_03)).setTextColor(getResources().getColor(R.color.white));
		//快捷提问
		findViewById(R.id.virtual_white_line_image_4).setBackground(getResources().getDrawable(askIconN));
		//春雨名医
		findViewById(R.id.chunyu_image_cyd).setBackground(getResources().getDrawable(chunyuDoctorN));
		//我的问题
		findViewById(R.id.chunyu_image_cyq).setBackground(getResources().getDrawable(myQuestionN));
	}
	
	/**
	 * Colours the header, bottom bar and arrow by sex, then draws the doctor tab as selected to
	 * match the currentState of 1 set in onCreate. The tab listeners read mHandler at click time;
	 * initAll assigns it within the same onCreate, before any tap can arrive.
	 */
	private void initView(){
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_all_chunyu_home).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.y_xing).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.bottom_background).setBackgroundColor(getResources().getColor(R.color.male_blue));
			color=R.color.male_blue;
		}else{
			color=R.color.famale_pink;
		}
		findViewById(R.id.image_arrow_to_right).setBackgroundColor(getResources().getColor(color));
		//底部设置为选中状态
		//找春雨名医
		findViewById(R.id.choose_doctor_toask).setBackgroundColor(getResources().getColor(R.color.white));
		((TextView)findViewById(R.id.textview_02)).setTextColor(getResources().getColor(color));
		((TextView) findViewById(R.id.textview_message)).setText(getResources().getString(R.string.famous_doctors));
		findViewById(R.id.chunyu_image_cyd).setBackground(getResources().getDrawable(chunyuDoctorY));
		findViewById(R.id.chunyu_home_back).setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				ChunYuHomeActivity.this.onBackPressed();				
			}
		});
		findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
		findViewById(R.id.choose_doctor_toask).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(1);
			}
		});
		findViewById(R.id.question_history).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHandler.sendEmptyMessage(2);
			}
		});
		findViewById(R.id.quick_ask).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			mHandler.sendEmptyMessage(0);
			}
		});
	}
	
	/**
	 * Serializes user id, a password derived from the id, a partner tag, and the atime and sign
	 * from the sign reply into a JSON object string. By default Gson omits null entries, so atime
	 * and sign are absent if the sign has not arrived yet.
	 */
	protected String getQuestion(){
		Map<String,String> map=new HashMap<String,String>();
		map.put("user_id", setmanager.getUserTbMemberInfoId());
		map.put("password", setmanager.getUserTbMemberInfoId()+"telvavel");
		map.put("partner", "telvavel");
		map.put("atime", atime);
		map.put("sign", sign);
		Gson gson = new Gson(); 
		String json=gson.toJson(map);
		return json;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
