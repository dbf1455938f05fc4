/*
 * Hosts the screen for a follow-up question. It reads the question id from the launching intent,
 * tints the header for male users and puts a ChunYuZhuiWenFragment into the container, built with
 * the stored member id and that question id. The header's back button goes back. Its more button
 * builds a full-screen popup whose entries open other screens and then dismiss it. Callers should
 * start it through newIntent so the id is stored under the key onCreate reads.
 */
package com.telvavel.main.chunyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.sdk.SettingManager;

public class ChunYuZhuiWenActivity extends FragmentActivity implements OnClickListener {
	
	/**
	 * Extra key shared by newIntent and onCreate; the value serves only as a lookup key.
	 */
	private static String QUESTION_ID="com.clnasdfadfn.zasdrt.ylc";
	private String q_id;
	private SettingManager setmanager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19)
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.all_purpose_fragment_activity);
		setmanager = new SettingManager(this);
		// Null when the activity was started without this extra; it is passed on to the fragment
		// unchanged.
		q_id = getIntent().getStringExtra(QUESTION_ID);
    	initView();
	}

	private void initView() {
		findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
		findViewById(R.id.chunyu_home_back).setOnClickListener(this);
		((TextView) findViewById(R.id.textview_message)).setText(getResources().getString(R.string.one_after_one));
		
		// These views are recolored only when the stored sex equals the settings_male string; any
		// other value keeps the layout's own colors.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.virtual_white_line_image_4).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.above_all_chunyu_home).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.y_xing).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
		FragmentManager fm=getSupportFragmentManager();
		// After a recreation the fragment manager restores the earlier fragment, so adding only
		// when the container is empty avoids stacking a second copy.
		if (fm.findFragmentById(R.id.fragment_container) == null)
		fm.beginTransaction().add(R.id.fragment_container,ChunYuZhuiWenFragment.newInstance(setmanager.getUserTbMemberInfoId(),q_id)).commit();
	}
	
	

	public static Intent newIntent(Context context,String question_id) {
		Intent intent = new Intent(context, ChunYuZhuiWenActivity.class);
		intent.putExtra(QUESTION_ID, question_id);
		return intent;
	}
	/**
	 * The popup currently shown. The listeners in initPoPuWindow dismiss through this field, so
	 * onClick must assign it before the window is shown.
	 */
	private PopupWindow hpwindow;
	@SuppressLint("InflateParams")
	public PopupWindow initPoPuWindow(final Context context) {
		View popupWindow = LayoutInflater.from(context).inflate(
				R.layout.pop_chunyu_window, null);
		// Sized to the full display width and height, so the popup covers the whole screen.
		PopupWindow mPopupWindow = new PopupWindow(popupWindow,
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getWidth(), ((Activity) context)
						.getWindowManager().getDefaultDisplay().getHeight());
		
		popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent1 = new Intent(context,
						MainActivity.class);
				startActivity(intent1);
				hpwindow.dismiss();
			}
		});
		
		popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent1 = new Intent(context,
						PersonalDentistActivity.class);
				startActivity(intent1);
				hpwindow.dismiss();
			}
		});
		
		popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent1 = ChunYuHomeActivity.newIntent(
						context,"1");
				startActivity(intent1);
				hpwindow.dismiss();
				
			}
		});
		
		
		popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				hpwindow.dismiss();
			}
		});
		// Tapping this view in the popup only closes it.
		popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				hpwindow.dismiss();
			}
		});

		// A background drawable together with outside touch and focus lets a touch outside, or the
		// back key, close the window on platform versions that need a background for this.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setAnimationStyle(R.style.AppTheme);
		mPopupWindow.update();

		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);

		return mPopupWindow;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chunyu_home_back:
			onBackPressed();
			break;
		case R.id.chunyu_hom_more:
			// A new popup is built on every tap rather than reused.
			hpwindow = initPoPuWindow(this);
			hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;

		default:
			break;
		}
	}
}
