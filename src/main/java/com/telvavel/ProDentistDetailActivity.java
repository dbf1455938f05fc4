/*
 * Shows one dentist's details and lets the user pick that dentist. onCreate binds the views and
 * the disclaimer toggle, computes full-screen dialog sizes and keeps the launching intent.
 * onResume then calls initData each time, which loads the doctor by the "doctor_id" extra. It
 * fills the text fields, rating and picture from the first entry and sets the add button's click
 * handler. That handler either records the dentist through OralDoctorController and opens
 * ProPersonalDentistActivity, or, when the disclaimer box is unticked, shows a dialog asking the
 * user to agree.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.DisclaimerActivity;
import com.telvavel.main.view.MyRatingBarLayout;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.belletia.android.widget.RoundImageView;
import org.belletia.utils.QLToastUtils;

public class ProDentistDetailActivity extends BaseActivity implements OnClickListener{

	/**
	 * Filled from each detail reply; only entry 0 is shown.
	 */
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
	private OralDoctorList info;
	private final static String TAG = "EXAMPLECORP";
	private static int myIconSex = R.drawable.chunyu_checkbox_female1;
	/**
	 * Whether the disclaimer box is ticked; it starts true to match the icon, which initView also
	 * marks selected.
	 */
	private boolean disclaimer = true;
	private ImageView disclaimerIcon;
	private Dialog dialog;
	/**
	 * Full-screen size for the disclaimer dialog, set once in initDialogParams.
	 */
	private WindowManager.LayoutParams layoutParams;
	private Intent intent;
	private View dialogNoDisclaimer;
	private TextView textZhiwei;
	private TextView textZhuanchangLingyu;
	private TextView textDizhi;
	private TextView doctorName;
	private RoundImageView doctorImage;
	private TextView addButton;
	private MyRatingBarLayout hotRate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_dentist_detail);
		
		initView();
		
		initDialogParams();

		intent = getIntent();

		
	}

	private void initData(){

		// Reads "doctor_id" as an int from the intent kept in onCreate; since onResume calls this,
		// the details are fetched again each time the screen comes back.
		OralDoctorController.getDentistDetial(this,intent.getExtras().getInt("doctor_id"), 
				new Listener<Integer, List<OralDoctorList>>() {
			@Override
			public void onCallBack(Integer status,
					List<OralDoctorList> reply) {
				// Only -1 is handled as a failure; every other status is taken as a result list.
				if (status == -1) {
					QLToastUtils.showToast(
							ProDentistDetailActivity.this,
							getResources()
									.getString(
											R.string.link_failed_or_serve_offline));
				} else {
					// Clearing first keeps a reload from appending to the earlier result.
					data.clear();
					data.addAll(reply);
					if (data.size() > 0) {
						info = data.get(0);
						String zhiwei = info.getEducationInfo();
						//这里针对传过来的数据解析成换行显示
						Pattern pattern = Pattern.compile("[；|;]");
						// The class matches a full-width semicolon, an ASCII semicolon or a '|'
						// (inside brackets '|' is a literal), so "A;B" becomes "A；\nB" with each
						// part on its own line.
						Matcher matcher = pattern.matcher(zhiwei);
						
						int hotStarRank = info.getPopularRank();
						// Integer division halves the rank, so 7 shows as 3 stars and 1 as 0.
						hotRate.setStarRatingValue(hotStarRank/2);
						
						textZhiwei.setText(matcher.replaceAll("；\n"));
						String majorIn = info.getProfessionalInfo();
						//这里针对传过来的数据解析成换行显示
						Pattern patternPI = Pattern.compile("[;|；|，|,|、]");
						// This class also splits at commas of either width and at the enumeration
						// comma; "x，y、z" becomes "x;\ny;\nz".
						Matcher matcherMJ = patternPI.matcher(majorIn);
						textZhuanchangLingyu.setText(matcherMJ.replaceAll(";\n"));
						textDizhi.setText(info.getClinicAddress());
						doctorName.setText(info.getDoctorName() + " "
								+ getResources().getString(R.string.doctor));
						// For language setting "2" the name is drawn at 12sp.
						if(SharepreferencesUtils.getInten(ProDentistDetailActivity.this).getLanguage().equals("2")){
							doctorName.setTextSize(12);
						}
						initPic();
						
						// Set again on each load, replacing the earlier handler, so the click
						// always uses the latest info.
						addButton.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The flag is read at click time, so ticking or unticking the box
								// after the load still takes effect.
								if (disclaimer == true) {
									
									Intent intentFromDentist = new Intent(ProDentistDetailActivity.this, 
											ProPersonalDentistActivity.class);
									int tempDoctorId = info.getDoctorId();
									String doctorId = Integer.toString(tempDoctorId);
									// Sends the doctor id as text together with the member id from
									// setmanager.
									OralDoctorController.updateUserDoctor(ProDentistDetailActivity.this, 
											doctorId, setmanager.getUserTbMemberInfoId(),
											new Listener<Integer, List<String>>() {
										@Override
										public void onCallBack(Integer status,
												List<String> reply) {
											// The personal-dentist screen opens whatever the
											// status; only status 1 also stores the "hasdentist"
											// marker, while other statuses show a failure toast.
											startActivity(intentFromDentist);
											if(status != 1){
												QLToastUtils.showToast(
														ProDentistDetailActivity.this,
														getResources().getString(R.string.fail_to_upload_person_dentist));
											} else {
												SharepreferencesUtils.getInten(ProDentistDetailActivity.this).setPersonalDentist("hasdentist");
											} 
										}
									});
								} else {
									dialogNoDisclaimer = getLayoutInflater().inflate(
											R.layout.dialog_wish_remind, null);

									((TextView) dialogNoDisclaimer
											.findViewById(R.id.wish_remind_write_title)).setText(getResources().getString(R.string.agree_to_our_agreement));
									
									// The cancel button's background depends on whether the user's
									// sex equals the male settings string.
									if (setmanager.getSex().equals(
											getResources().getString(R.string.settings_male))) {
										dialogNoDisclaimer.findViewById(R.id.wish_remind_cancel)
												.setBackground(
														getResources()
																.getDrawable(
																		R.drawable.insurance_status11));
									} else {
										dialogNoDisclaimer.findViewById(R.id.wish_remind_cancel)
												.setBackground(
														getResources()
																.getDrawable(
																		R.drawable.insurance_status));
									}

									dialogNoDisclaimer.findViewById(R.id.wish_remind_cancel)
											.setOnClickListener(
													new OnClickListener() {
														@Override
														public void onClick(
																View v) {
															dialog.dismiss();
														}
													});
									// A new dialog is built on each click and shown at the
									// full-screen size from initDialogParams.
									dialog = new Dialog(
											ProDentistDetailActivity.this,
											R.style.dialog);
									
									dialog.setContentView(dialogNoDisclaimer,
											layoutParams);
									dialog.show();
								}
							}
						});
					}
					Log.v(TAG, "getUserOralDoctor--end");
				}
			}
		});

	}
	
	private void initPic(){
		Log.v(TAG, "====initPic====");
		// The picture path from the reply is appended to a fixed base address, and Picasso loads
		// the result into the round image view.
		Picasso.with(this)
		.load("http://images.example:8088/project_img" + info.getDoctorHeadPicUrl())
		.into(doctorImage);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, not only once in onCreate.
		initData();
	}

	private void initView() {

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.imageview_in_kefu)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_home));
		((TextView) findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.dentist_detail));
		hotRate = (MyRatingBarLayout)findViewById(R.id.ratingbar_doctor_rate);
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);

		findViewById(R.id.disclaimer_textview).setOnClickListener(this);
		disclaimerIcon = (ImageView) findViewById(R.id.choose_chinese);
		disclaimerIcon.setSelected(true);
		disclaimerIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the icon and the flag together so the icon always shows the flag's value.
				disclaimerIcon.setSelected(disclaimer ? false : true);
				disclaimer = disclaimer ? false : true;
			}
		});
		
		textZhiwei = (TextView) findViewById(R.id.zhiwei_text_detial);
		textZhuanchangLingyu = (TextView) findViewById(R.id.zhuanchang_text_detial);
		textDizhi = (TextView) findViewById(R.id.dizhi_text_detial);
		doctorName = (TextView) findViewById(R.id.dentist_name_detial);
		addButton = (TextView) findViewById(R.id.add_dentist_detial);
		// When launched with the "fromyeden" extra, the disclaimer is forced on and its row
		// hidden, so the user cannot untick it and the add button always takes the update path.
		if(getIntent().hasExtra("fromyeden")){
			disclaimer = true;
			addButton.setText(getResources().getString(R.string.dialog_ok_button));
			findViewById(R.id.discalimer_layout).setVisibility(View.GONE);
		}
		doctorImage = (RoundImageView)findViewById(R.id.personpic_detial);
	}

	private void initDialogParams() {

		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		Point point = new Point();
		// getSize fills the point with the display's width and height in pixels.
		d.getSize(point);
		 
		layoutParams = new WindowManager.LayoutParams(
				point.x, 
				point.y);


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens ProMainActivity while leaving this screen on the back stack.
		case R.id.kefu:
			Intent intent1 = new Intent(this,ProMainActivity.class);
			startActivity(intent1);
			break;
		case R.id.back:
			onBackPressed();
			break;
		case R.id.disclaimer_textview:
			Intent intent = new Intent(this,
					DisclaimerActivity.class);
			startActivity(intent);
			
			break;
		}
	}
}
