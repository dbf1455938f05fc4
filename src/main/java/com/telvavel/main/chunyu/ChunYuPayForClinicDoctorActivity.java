/*
 * Shows the payment screen for one clinic doctor. newIntent stores the doctor id and price as
 * intent extras; onCreate reads them and hands them to ChunYuPayForClinicDoctorFragment, which
 * fills the container. The activity itself only themes the header by sex and handles the back
 * button and a navigation popup.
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

public class ChunYuPayForClinicDoctorActivity extends FragmentActivity implements OnClickListener{
	 /**
	  * Extra keys shared by newIntent and onCreate; the fragment gets non-null values only when
	  * both sides use these keys.
	  */
	 private static String DOCTOR_ID="com.telvavel.chunyupay.clickdoctor";
	 private static String DOCTOR_PRICE="com.telvavel.chunyu.chunyupayforclickdoctor";
	 private String doctor_id;
	 private String doctor_price;
	 private PopupWindow hpwindow ;
	 private SettingManager setmanager;
	 public static boolean isFromClinicDoctor=false;
	 @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (Build.VERSION.SDK_INT >= 19) {
				//透明状态栏
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					}
			setContentView(R.layout.all_purpose_fragment_activity);
			setmanager=new SettingManager(this);
			// getStringExtra gives null when the activity was started without these extras, and
			// that null is passed on to the fragment.
			doctor_id=getIntent().getStringExtra(DOCTOR_ID);
			doctor_price=getIntent().getStringExtra(DOCTOR_PRICE);
			initView();
		}
	 
	 private void initView(){		 
		 ((TextView) findViewById(R.id.textview_message)).setText(getResources().getString(R.string.famous_doctors));
		 findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
		 findViewById(R.id.chunyu_home_back).setOnClickListener(this);
		 // Male users get blue header views; otherwise the layout's own colours stay.
		 if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.virtual_white_line_image_4).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.above_all_chunyu_home).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.y_xing).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		 }
		 FragmentManager fm=getSupportFragmentManager();
		 // Passes the two extras straight to the fragment, which is the only content under the
		 // header.
		 fm.beginTransaction()
			.add(R.id.fragment_container, ChunYuPayForClinicDoctorFragment.newInstance(doctor_id,doctor_price))
			.commit();
	 }

	 public static Intent newIntent(Context packageContext,String doctor_id,String price) {
			Intent intent = new Intent(packageContext, ChunYuPayForClinicDoctorActivity.class);
			intent.putExtra(DOCTOR_ID,doctor_id);
			intent.putExtra(DOCTOR_PRICE,price);
			return intent;
	}
	
	// for popup window to initPoPuWindow;
		@SuppressLint("InflateParams")
		public PopupWindow initPoPuWindow(Context context){
			// Inflates the same navigation popup as the home screen, sized to the full display.
			// The consultation entry starts ChunYuHomeActivity with status "1"; cancel and the
			// image only dismiss.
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
					// onClick assigns hpwindow from this method's return value before showing the
					// popup, so these dismiss calls reach this window.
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
		       // Background, outside-touchable and focusable together let a tap outside the popup,
		       // or the back key, close it.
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
				hpwindow = initPoPuWindow(this);
				hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
			default:
				break;
			}
			
		}


}
