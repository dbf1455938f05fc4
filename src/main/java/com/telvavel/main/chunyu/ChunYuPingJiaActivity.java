/*
 * Hosts the rating screen for one answered question. onCreate reads the question id and the
 * doctor's name, image URL and hospital from the extras that newIntent writes. initView then
 * themes the header and adds a ChunYuPingJiaFragment that carries those four values. The header's
 * back button pops this screen, and its more button builds a full-screen popup menu whose entries
 * open the main, personal-dentist or ChunYu home screens or just close it. The popup is kept in
 * hpwindow, which its own click handlers dismiss, so the field must be set before any entry can be
 * tapped.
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

public class ChunYuPingJiaActivity extends FragmentActivity implements OnClickListener{
	
	private SettingManager setmanager;
	private PopupWindow hpwindow;
	
	/**
	 * Extra keys written by newIntent and read back in onCreate; a caller that builds the intent
	 * any other way must use the same keys, or getStringExtra returns null.
	 */
	private static String QUESTION_ID="com.telvavel.cn.gayligayqi.chunyupingjia.questionid";
	private static String DOCTOR_NAME="com.telvavel.cn.asdgaylisgayqai.chuyupingjia.param1";
	private static String DOCTOR_IMAGE="com.telvavel.cn.gasylidfsdfgayqi.chunyupingjia.param2";
	private static String DOCTOR_HOSPITAL="comavori.cn.fa.asfsaddff.chunyupingjia.param3";
	
	private String question_id;
	private String doctorName;
	private String doctorImage;
	private String doctorHospital;
	
	@Override
	   protected void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older versions keep an opaque
	      // status bar.
	      if (Build.VERSION.SDK_INT >= 19) {  
	        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
	      }  
	      setContentView(R.layout.all_purpose_fragment_activity);
	      setmanager=new SettingManager(ChunYuPingJiaActivity.this);
	      
	      // A missing extra leaves its field null, and the null is passed to the fragment
	      // unchanged.
	      question_id=getIntent().getStringExtra(QUESTION_ID);
	      doctorName=getIntent().getStringExtra(DOCTOR_NAME);
	      doctorImage=getIntent().getStringExtra(DOCTOR_IMAGE);
	      doctorHospital=getIntent().getStringExtra(DOCTOR_HOSPITAL);
	      
	      initView();
	   }
	 
	   private void initView() {
		  findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
		  findViewById(R.id.chunyu_home_back).setOnClickListener(this);
		  ((TextView)findViewById(R.id.textview_message)).setText(getResources().getString(R.string.my_consult_detail));
		   
		   // Only the male setting repaints the header blue and swaps the arrow drawable; any
		   // other value keeps the layout's defaults.
		   if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
				  findViewById(R.id.virtual_white_line_image_4).setBackgroundColor(getResources().getColor(R.color.male_blue));
				  findViewById(R.id.above_all_chunyu_home).setBackgroundColor(getResources().getColor(R.color.male_blue));
				  findViewById(R.id.y_xing).setBackground(getResources().getDrawable(R.drawable.xiatu1));	  
		   }
		   FragmentManager fm = getSupportFragmentManager();
		   // After recreation the FragmentManager restores the fragment already in the container,
		   // so this check stops a second copy from being stacked on top.
		   if (fm.findFragmentById(R.id.fragment_container) == null)
	       fm.beginTransaction().add(R.id.fragment_container,ChunYuPingJiaFragment.newInstance(question_id,doctorName,
	    		   doctorImage,doctorHospital)).commit();      
	   }
	   /**
	    * Builds the only intent shape onCreate understands; all four values, the question id
	    * included, travel as strings.
	    */
	   public static Intent newIntent(Context context,String question_id,
			   String doc_name,String doc_image,String doc_hospital){
		      Intent intent=new Intent(context,ChunYuPingJiaActivity.class);
		      intent.putExtra(QUESTION_ID, question_id);
		      intent.putExtra(DOCTOR_NAME, doc_name);
		      intent.putExtra(DOCTOR_IMAGE, doc_image);
		      intent.putExtra(DOCTOR_HOSPITAL,doc_hospital);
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
						hpwindow.dismiss();
						Intent intent1=new Intent(context,MainActivity.class);
						startActivity(intent1);						
				}
			});
			popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
						hpwindow.dismiss();
						Intent intent1=new Intent(context,PersonalDentistActivity.class);
						startActivity(intent1);							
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
			// Tapping the view with this id inside the popup closes it too, the same as the cancel
			// entry.
			popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View v) {
						hpwindow.dismiss();
				}
			 });					
			 // The background drawable, together with the outside-touchable and focusable flags,
			 // lets a tap outside the popup or the back key dismiss it.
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
				// Each tap builds a fresh popup and replaces hpwindow, so the entries' handlers
				// always dismiss the popup being shown; Gravity.BOTTOM with zero offsets pins it
				// to the window bottom.
				hpwindow = initPoPuWindow(ChunYuPingJiaActivity.this);
				hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				break;
			default:
				break;
			}
		}
}
