/*
 * Hosts the detail view of one consultation question. newIntent stores the question id as an
 * extra, and onCreate reads it back. initView themes the header and adds a
 * ChunYuQuestionDetailFragment built from the stored user id, that question id and the saved
 * nickname. The back button pops the screen, and the more button opens a full-screen popup menu.
 * Its entries open the main, personal-dentist or ChunYu home screens or close the menu, and the
 * popup is held in hpwindow for its handlers to dismiss.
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
import com.telvavel.main.view.ChunYuQuestionDetailFragment;
import com.telvavel.utils.SharepreferencesUtils;

public class ChunYuQuestionDetailActivity extends FragmentActivity implements OnClickListener{
	private SettingManager setmanager;
	/**
	 * The only extra key, written by newIntent and read in onCreate; an intent without it leaves
	 * q_id null, and the null is passed to the fragment unchanged.
	 */
	private static String QUESTION_ID="com.clnn.zrt.ylc";
	private String q_id;
	private PopupWindow hpwindow;
	
	@Override
	   protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      // FLAG_TRANSLUCENT_STATUS exists only from API 19; earlier versions skip it.
	      if (Build.VERSION.SDK_INT >= 19) {  
	        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
	      }  
	      setContentView(R.layout.all_purpose_fragment_activity);
	      setmanager=new SettingManager(ChunYuQuestionDetailActivity.this);
	      q_id=getIntent().getStringExtra(QUESTION_ID);
	      initView();
	   }
	   private void initView() {
		   ((TextView)findViewById(R.id.textview_message)).setText(getResources().getString(R.string.my_consult_detail));
		   findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
		   findViewById(R.id.chunyu_home_back).setOnClickListener(this);
		   // Only the male setting repaints the header and swaps the arrow drawable; otherwise the
		   // layout defaults stay.
		   if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
				  findViewById(R.id.virtual_white_line_image_4).setBackgroundColor(getResources().getColor(R.color.male_blue));
				  findViewById(R.id.above_all_chunyu_home).setBackgroundColor(getResources().getColor(R.color.male_blue));
				  findViewById(R.id.y_xing).setBackground(getResources().getDrawable(R.drawable.xiatu1));	  
		   }
		   FragmentManager fm = getSupportFragmentManager();
	       // The user id and nickname are read only when the container is empty. A fragment
	       // restored after recreation keeps the values it was first created with, and no
	       // duplicate is added.
	       if (fm.findFragmentById(R.id.fragment_container) == null)
	       fm.beginTransaction().add(R.id.fragment_container,
	    		   ChunYuQuestionDetailFragment.newInstance(setmanager.getUserTbMemberInfoId(), q_id,
	    				   SharepreferencesUtils.getInten(this).getNickName())).commit();      
	   }
	   /**
	    * The question id is carried as a string under QUESTION_ID; no other extra is set.
	    */
	   public static Intent newIntent(Context context,String question_id){
		      Intent intent=new Intent(context,ChunYuQuestionDetailActivity.class);
		      intent.putExtra(QUESTION_ID, question_id);
		      return intent;
	   }
	   @SuppressLint("InflateParams")
		public PopupWindow initPoPuWindow(final Context context){
			 View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window, null);
			 Activity activity = (Activity) context;
			 PopupWindow mPopupWindow=new PopupWindow(popupWindow, activity.getWindowManager().getDefaultDisplay().getWidth(),activity.getWindowManager().getDefaultDisplay().getHeight());
			 popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
						// These entries start the target activity first and dismiss the popup
						// afterwards; both use hpwindow, which onClick sets before showing.
						Intent intent1=new Intent(context,MainActivity.class);
						startActivity(intent1);						
						hpwindow.dismiss();
				}
			});
			popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						Intent intent1=new Intent(context,PersonalDentistActivity.class);
						startActivity(intent1);							
						hpwindow.dismiss();
				}
			});
			popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent1=ChunYuHomeActivity.newIntent(context, "1");
					startActivity(intent1);
					hpwindow.dismiss();
				}
			});
			popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
						hpwindow.dismiss();
				}
			 });
			// Tapping the view with this id inside the popup closes it, the same as the cancel
			// entry.
			popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
						hpwindow.dismiss();
				}
			 });					
			 // The background drawable plus the outside-touchable and focusable flags let a tap
			 // outside the popup or the back key close it.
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
				// Each tap replaces hpwindow with a fresh popup anchored to the window bottom, so
				// the entry handlers dismiss the popup currently shown.
				hpwindow = initPoPuWindow(ChunYuQuestionDetailActivity.this);
				hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				break;
			default:
				break;
			}
		}
}
