/*
 * Shows one dentist's profile fetched by id and lets the user make that dentist their personal
 * dentist once the disclaimer is accepted. onCreate runs initView first, so the views exist for
 * the callback, then sizes the dialog, and only calls initData when the intent carries
 * "doctor_id". initData asks OralDoctorController for the detail list and fills the text views,
 * photo and popularity stars from its first entry. It also wires the add button. The disclaimer
 * flag, flipped by the checkbox icon, decides whether that button posts updateUserDoctor and opens
 * PersonalDentistActivity, or shows a reminder dialog instead.
 */
package com.telvavel.main.dentistActivities;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.DisclaimerActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLToastUtils;

//将这里的 activity显示在屏幕上
@TargetApi(Build.VERSION_CODES.KITKAT)
public class DentistDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "TOOTHCARE";

	/**
	 * Static, so the value is shared by all instances; initView sets it from the stored sex, and
	 * the checkbox restores it when re-checked.
	 */
	private static int     myIconSex =R.drawable.chunyu_checkbox_female1;

	private TextView textZhiwei;
	private TextView textZhuanchangLingyu;
	private TextView textGongzuoNianxian;
	private TextView textJingli;
	private TextView textDizhi;
	private TextView doctorName;
	private ImageView doctorImage;
	/**
	 * Cleared and refilled on each reply; only its first element is shown.
	 */
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
	private OralDoctorList info;

	private Dialog dialog;
	private View dialogNoDisclaimer;
	private WindowManager.LayoutParams dialogLayoutParams;
	private SettingManager setmanager;
	private Intent		   intent;
	
	private TextView addButton;

	private ImageView disclaimerIcon;
	/**
	 * True means the user agrees; it starts true, flips on each tap of the checkbox icon, and is
	 * forced true when the intent has "fromyeden".
	 */
	private boolean disclaimer = true;
	private ImageView hotStar1;
	private ImageView hotStar2;
	private ImageView hotStar3;
	private ImageView hotStar4;
	private ImageView hotStar5;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.v(TAG, "------------dentistdetial oncreat----------");
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
	 		Window window = getWindow();  
	        // Translucent status bar    
	       window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);     
		}
		setContentView(R.layout.activity_dentist_detail);
		

		setmanager = new SettingManager(this);
		initView();
		initDialogParams();
		// Kept as a field because initData reads "doctor_id" from it with getInt.
		intent = getIntent();
		if(intent!=null){
			if(intent.hasExtra("doctor_id")){
				initData();
			}	
		
		}
	}
	/**
	 * The same 85% width by 38% height sizing, here applied to the reminder dialog's content.
	 */
	private void initDialogParams() {
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		dialogLayoutParams = new WindowManager.LayoutParams(
				(int) (display.getWidth() * 0.85),
				(int) (display.getHeight() * 0.38));

	}
	private void initData() {
		Log.v(TAG, "init data in detial start@@@@@@@@@@@@@@@@@@@");
		// A status of -1 shows a connection-failure toast and leaves the views untouched; every
		// other status is taken as success and the reply is copied into data.
		OralDoctorController.getDentistDetial(this, intent.getExtras().getInt("doctor_id"),
				new Listener<Integer, List<OralDoctorList>>() {
					@Override
					public void onCallBack(Integer status,
							List<OralDoctorList> reply) {
						Log.v(TAG, "OralDoctorController.getdentistdetial work");
						if (status == -1) {
							// 显示连接服务器异常或者服务器崩溃
							QLToastUtils.showToast(
									DentistDetailActivity.this,
									getResources()
											.getString(
													R.string.link_failed_or_serve_offline));
						} else {
							data.clear();
							data.addAll(reply);
							
							Log.v(TAG, "onCallBack--data.size()" + data.size());
							// An empty reply leaves the labels blank and the add button without a
							// listener, so tapping it does nothing.
							if (data.size() > 0) {

								info = data.get(0);
								textZhiwei.setText(info.getEducationInfo()+'\n');
								textZhuanchangLingyu.setText(info
										.getProfessionalInfo());
								textGongzuoNianxian.setText(info
										.getGeneralInfo());
								textJingli.setText(info.getEducationInfo());
								textDizhi.setText(info.getClinicAddress());
								doctorName.setText(info.getDoctorName());
								// Language "2" shrinks the name to 12 and, in initView, hides
								// doctor_hide.
								if (SharepreferencesUtils.getInten(DentistDetailActivity.this).getLanguage().equals("2"))
									doctorName.setTextSize(12);
								
								initPic();
								// The listener is attached only after a non-empty reply, so the
								// add button has no action before the detail has loaded.
								addButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (disclaimer) {
											final Intent intentFromDentist = new Intent(DentistDetailActivity.this, PersonalDentistActivity.class);

											int tempDoctorId = info.getDoctorId();
											Log.v(TAG, "tempDoctorId: "+tempDoctorId);
											String doctorId = Integer.toString(tempDoctorId);
											// Sends the doctor id as a string with the member id.
											// The callback opens PersonalDentistActivity whatever
											// the status: 1 only logs success, and any other
											// status also shows a failure toast.
											OralDoctorController.updateUserDoctor(DentistDetailActivity.this, doctorId, setmanager.getUserTbMemberInfoId(),
													new Listener<Integer, List<String>> () {
														@Override
														public void onCallBack(Integer status, List<String> reply) {
															Log.v(TAG, "OralDoctorController.updateUserDoctor work");
															startActivity(intentFromDentist);
															if (status.intValue() == 1) {
																Log.d(TAG, "success");
															} else {
																QLToastUtils.showToast(DentistDetailActivity.this, getResources().getString(R.string.fail_to_upload_person_dentist));
															}
														}
													});

										} else {
											// When not agreed, each tap builds a new dialog asking
											// for agreement; the cancel button is tinted by sex
											// and dismisses whichever dialog the field holds last.
											dialogNoDisclaimer=getLayoutInflater().inflate(R.layout.dialog_wish_remind,null);

											((TextView) dialogNoDisclaimer.findViewById(R.id.wish_remind_write_title))
													.setText(getResources().getString(R.string.agree_to_our_agreement));

											if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
												dialogNoDisclaimer.findViewById(R.id.wish_remind_cancel).setBackground(
														getResources().getDrawable(R.drawable.insurance_status11));
											}else{
												dialogNoDisclaimer.findViewById(R.id.wish_remind_cancel).setBackground(
														getResources().getDrawable(R.drawable.insurance_status));

											}
											dialogNoDisclaimer.findViewById(R.id.wish_remind_cancel).setOnClickListener(
													new View.OnClickListener() {

														@Override
														public void onClick(View v) {
															dialog.dismiss();

														}
													});
											dialog = new Dialog(DentistDetailActivity.this, R.style.dialog);
											dialog.setContentView(dialogNoDisclaimer, dialogLayoutParams);
											dialog.show();

										}

									}
								});
								// Each rank step is half a star. Rank n fills n/2 stars fully and
								// adds a half star when n is odd. For example, 7 gives stars 1-3
								// full and star 4 half. Ranks outside 1 to 10 keep the layout's
								// default images.
								int hotStarRank = info.getPopularRank();
								if (hotStarRank == 1){
									hotStar1.setImageResource(R.drawable.half_star);
								} else if (hotStarRank == 2) {
									hotStar1.setImageResource(R.drawable.full_star);
								} else if (hotStarRank == 3) {
									hotStar1.setImageResource(R.drawable.full_star);
									hotStar2.setImageResource(R.drawable.half_star);
								} else if (hotStarRank == 4) {
									hotStar1.setImageResource(R.drawable.full_star);
									hotStar2.setImageResource(R.drawable.full_star);
								} else if (hotStarRank == 5) {
									hotStar1.setImageResource(R.drawable.full_star);
									hotStar2.setImageResource(R.drawable.full_star);
									hotStar3.setImageResource(R.drawable.half_star);
								} else if (hotStarRank == 6) {
									hotStar1.setImageResource(R.drawable.full_star);
									hotStar2.setImageResource(R.drawable.full_star);
									hotStar3.setImageResource(R.drawable.full_star);
								} else if (hotStarRank == 7) {
									hotStar1.setImageResource(R.drawable.full_star);
									hotStar2.setImageResource(R.drawable.full_star);
									hotStar3.setImageResource(R.drawable.full_star);
									hotStar4.setImageResource(R.drawable.half_star);
								} else if (hotStarRank == 8) {
									hotStar1.setImageResource(R.drawable.full_star);
									hotStar2.setImageResource(R.drawable.full_star);
									hotStar3.setImageResource(R.drawable.full_star);
									hotStar4.setImageResource(R.drawable.full_star);
								} else if (hotStarRank == 9) {
									hotStar1.setImageResource(R.drawable.full_star);
									hotStar2.setImageResource(R.drawable.full_star);
									hotStar3.setImageResource(R.drawable.full_star);
									hotStar4.setImageResource(R.drawable.full_star);
									hotStar5.setImageResource(R.drawable.half_star);
								} else if (hotStarRank == 10) {
									hotStar1.setImageResource(R.drawable.full_star);
									hotStar2.setImageResource(R.drawable.full_star);
									hotStar3.setImageResource(R.drawable.full_star);
									hotStar4.setImageResource(R.drawable.full_star);
									hotStar5.setImageResource(R.drawable.full_star);
								}else{
									// unranked doctors keep the default empty stars
								}
								

								
							}
							Log.v(TAG, "getUserOralDoctor--end");
						}
					}
				});
		Log.v(TAG, "init data in detial end@@@@@@@@@@@@@@@@@@@");
	}

	private void initPic() {
		Log.v(TAG,"====initPic====");
		// The photo path from the server is appended to a fixed image base, and Picasso loads it
		// into doctorImage asynchronously.
		Picasso.with(this).load("http://cloud.example:8088/project_img"+info.getDoctorFullPicUrl()).into(doctorImage);
	}

	/**
	 * Must run before initData, since the callback writes into the views looked up here; it also
	 * applies the male theme and the matching checkbox icon.
	 */
	private void initView() {
		Log.v(TAG, "detial initview start ");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		findViewById(R.id.disclaimer_textview).setOnClickListener(this);
		disclaimerIcon = (ImageView) findViewById(R.id.choose_chinese);
		if (SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {
			findViewById(R.id.doctor_hide).setVisibility(View.GONE);
		}
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			this.findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
			this.findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.add_dentist_detial).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
			myIconSex=R.drawable.chunyu_checkbox_male1;
			((TextView)findViewById(R.id.disclaimer_textview)).setTextColor(getResources().getColor(R.color.male_blue));
			} else {
			myIconSex=R.drawable.chunyu_checkbox_female1;
			}


		disclaimerIcon.setBackground(getResources().getDrawable(myIconSex));

		// While agreed, a tap shows the unchosen icon; otherwise it restores the sex icon. The
		// flag flips after the icon is set.
		disclaimerIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (disclaimer) {
					disclaimerIcon.setBackground(getResources().getDrawable(R.drawable.chunyu_checkbox_nochosen1));
				} else {
					disclaimerIcon.setBackground(getResources().getDrawable(myIconSex));
				}
				disclaimer = !disclaimer;
			}
		});
		textZhiwei = (TextView) findViewById(R.id.zhiwei_text_detial);
		textZhuanchangLingyu = (TextView) findViewById(R.id.zhuanchang_text_detial);
		textGongzuoNianxian = (TextView) findViewById(R.id.nianxian_text_detial);
		textJingli = (TextView) findViewById(R.id.rongyu_text_detial);
		textDizhi = (TextView) findViewById(R.id.dizhi_text_detial);
		doctorName = (TextView) findViewById(R.id.dentist_name_detial);
		
		addButton = (TextView) findViewById(R.id.add_dentist_detial);

		// Opened with "fromyeden", the disclaimer row is hidden, agreement is assumed and the
		// button reads as the dialog OK text.
		if (getIntent().hasExtra("fromyeden")){

			disclaimer=true;
			addButton.setText(getResources().getString(R.string.dialog_ok_button));
			findViewById(R.id.discalimer_layout).setVisibility(View.GONE);
		}
		doctorImage = (ImageView) findViewById(R.id.personpic_detial);
		hotStar1 = (ImageView) findViewById(R.id.hot_star_1);
		hotStar2 = (ImageView) findViewById(R.id.hot_star_2);
		hotStar3 = (ImageView) findViewById(R.id.hot_star_3);
		hotStar4 = (ImageView) findViewById(R.id.hot_star_4);
		hotStar5 = (ImageView) findViewById(R.id.hot_star_5);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		// Unlike the consult screen, zhuye here always opens MainActivity; disclaimer_textview
		// opens the intent built by DisclaimerActivity.newIntent.
		Intent intent1 = null;
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.zhuye:
			intent1 = new Intent(this, MainActivity.class);
			startActivity(intent1);
			break;
		case R.id.disclaimer_textview:
			intent1 = DisclaimerActivity.newIntent(this);
			startActivity(intent1);
			break;
		}
	}
}
