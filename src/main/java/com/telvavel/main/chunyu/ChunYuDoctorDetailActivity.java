/*
 * Shows one doctor's profile and lets the user go on to pay for a consultation. onCreate takes the
 * doctor id from the intent. initView builds a JSON request from that id and from the partner,
 * sign, user id and atime values held by SettingManager, then sends it through
 * ChunyuAskController. It fills the title, clinic, speciality, description, name, price, rating
 * and photo from the reply. The price kept from that reply controls the pay button, which opens
 * ChunYuPayForClinicDoctorActivity with the id and the price. A full-screen popup reached from the
 * header offers navigation to other screens.
 */
package com.telvavel.main.chunyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.Util;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.belletia.utils.QLJsonUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class ChunYuDoctorDetailActivity extends FragmentActivity implements
		OnClickListener {
	/**
	 * Intent extra key written by newIntent and read in onCreate.
	 */
	private static String DOCID = "dtinthsdsdsehouse";
	private SettingManager setmanager;
	private String doctor_id;
	private RatingBar aratingbar;
	private String doctor_price;
	private PopupWindow hpwindow;

	public static Intent newIntent(Context content, String doctorid) {
		Intent intent = new Intent(content, ChunYuDoctorDetailActivity.class);
		intent.putExtra(DOCID, doctorid);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_chunyu_doc_detail);
		setmanager=new SettingManager(this);
		// Without the extra, doctor_id stays null and is still put into the request map.
		if (getIntent().hasExtra(DOCID)) {
			doctor_id=getIntent().getStringExtra(DOCID);
		}
		initView();
	}

	private void initView() {
		findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
		findViewById(R.id.chunyu_home_back).setOnClickListener(this);
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.virtual_white_line_image_4).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.above_all_chunyu_home).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.y_xing).setBackground(
					getResources().getDrawable(R.drawable.xiatu1));
			((TextView) findViewById(R.id.textview_doctor_price)).setTextColor(getResources().getColor( 
					R.color.male_blue));
			// Only the male setting switches the price text and pay button to the blue theme.
			findViewById(R.id.textview_wx_pay).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
		}
		aratingbar = (RatingBar) findViewById(R.id.ratingbar_doctor_rate);
		// The rating bar's maximum matches the scale of recommend_rate, so a reply of 85 fills 85
		// of 100 progress units, that is 85% of the stars.
		aratingbar.setMax(100);
		findViewById(R.id.textview_wx_pay).setOnClickListener(this);
		

		// Map keys are the field names of the request; Gson turns the map into a flat JSON object
		// of string values.
		Map<String, String> amap = new HashMap<String, String>();
		amap.put("doctor_id", doctor_id);
		amap.put("partner", "telvavel");
		amap.put("sign", setmanager.getChunYuSign());
		amap.put("user_id",setmanager.getUserTbMemberInfoId());
		amap.put("atime",setmanager.getChunYuAtime());
		Gson gson = new Gson();
		String json=gson.toJson(amap);
		ChunyuAskController testlogin = new ChunyuAskController();
		// "5": request for the doctor's detail
		testlogin.ask(this, "5", json,
				new Listener<Integer, String>() {
					@Override
					public void onCallBack(Integer status, String reply) {
						// Only status 1 is handled; any other status leaves every field at its
						// layout default and doctor_price null.
						switch (status) {
						case 1:
							JSONObject backjson;
							try {
								// JSONObject.get throws for a missing key, so views filled before
								// that key keep their text, the later ones stay empty, and
								// doctor_price is not set if any earlier key is missing.
								backjson = new JSONObject(reply);
								((TextView) findViewById(R.id.textView_chunyu_title)).setText(QLJsonUtil.doString(backjson.get("title")));
								((TextView) findViewById(R.id.textView_chunyu_clinic)).setText(QLJsonUtil.doString(backjson.get("clinic_name")));
								((TextView) findViewById(R.id.textView_chunyu_goodat)).setText(QLJsonUtil.doString(backjson.get("good_at")));
								((TextView) findViewById(R.id.textView_wtf)).setText(QLJsonUtil.doString(backjson.get("description")));
								((TextView) findViewById(R.id.textview_doctor_who)).setText(QLJsonUtil.doString(backjson.get("name")));
								((TextView) findViewById(R.id.textview_doctor_price)).setText(getResources().getString(R.string.consult_serve)+Util.yuan(QLJsonUtil.doInt(backjson.get("price")))+getResources().getString(R.string.rmb_yuan));
								int doc_rate=QLJsonUtil.doInt(backjson.get("recommend_rate"));
								aratingbar.setProgress(doc_rate);
								// doctor_price keeps the raw hundredths value, 1550 rather than
								// 15, for the payment screen. It is null until a reply with status
								// 1 is parsed, and a tap on pay before that does nothing.
								doctor_price=String.valueOf(QLJsonUtil.doInt(backjson.get("price")));
								// Picasso loads the image URL from the reply asynchronously into
								// the doctor photo view.
								Picasso.with(ChunYuDoctorDetailActivity.this).load(QLJsonUtil.doString(backjson.get("image"))).into((ImageView) findViewById(R.id.imageView_chunyu_doc_image));
							} catch (JSONException e) {
								e.printStackTrace();
							}

							break;
						default:
							break;
						}
					}
				});


	}
	@SuppressLint("InflateParams")
	public PopupWindow initPoPuWindow(final Context context) {
		PopupWindow mPopupWindow;
		View popupWindow = LayoutInflater.from(context).inflate(
				R.layout.pop_chunyu_window, null);
		mPopupWindow = new PopupWindow(popupWindow,
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getWidth(), ((Activity) context).getWindowManager()
						.getDefaultDisplay().getHeight());
		popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {

						Intent intent1 = new Intent(context, MainActivity.class);
						startActivity(intent1);
						hpwindow.dismiss();

					}
				});
		popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {

						Intent intent1 = new Intent(context, PersonalDentistActivity.class);
						startActivity(intent1);
						hpwindow.dismiss();

					}
				});
		popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {

						// Opens the ChunYu home screen with the argument "1", the same value the
						// question screen's popup uses.
						Intent intent1 = ChunYuHomeActivity.newIntent(context, "1");
						startActivity(intent1);
						hpwindow.dismiss();
					}
				});
		popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						hpwindow.dismiss();
					}
				});
		popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						hpwindow.dismiss();
					}
				});
		// The background drawable, together with outside-touchable and focusable, lets a touch
		// outside the content or the back key close the popup.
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
		case R.id.textview_wx_pay:
			if (doctor_price == null) {
				break;
			}
			// Passes the doctor id and the price string exactly as parsed from the reply.
			Intent intent1 = ChunYuPayForClinicDoctorActivity.newIntent(this, doctor_id,doctor_price);
			startActivity(intent1);
			break;
		case R.id.chunyu_home_back:
			this.onBackPressed();
			break;
		case R.id.chunyu_hom_more:
			// A new popup is built on each tap, and hpwindow then points at the newest one.
			hpwindow = initPoPuWindow(this);
			hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		default:
			break;
		}
	}
}
