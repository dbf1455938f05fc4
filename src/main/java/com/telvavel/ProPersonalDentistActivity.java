/*
 * Shows the user's assigned dentist: photo, name, clinic address and rating, plus actions to open
 * details, consult online, dial the dentist or pick another one. Views and menu listeners are
 * bound in onCreate. Each onResume reloads the user's avatar and starts an asynchronous request
 * for the dentist tied to QLConstant.userID. The request's callback fills the views and the fields
 * that the click handlers later read: mdoc, dentistNumber, doctorName, doctorId and qiyu_url.
 * Until that callback succeeds, those fields are null, and each action handles that in its own
 * way. A slide menu and a full-screen popup builder give navigation to the other top-level
 * screens.
 */
package com.telvavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.controller.MonitorController;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.dentistActivities.ConsultDoctorOnlineActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.view.MyRatingBarLayout;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;

public class ProPersonalDentistActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message code that slidemenu_handler matches before closing the menu.
	 */
	private static int CLOSE_MENU = 1;

	/**
	 * Window whose buttons in initPoPuWindow call dismiss; a window built there must be stored
	 * here for those buttons to close it.
	 */
	private PopupWindow hpwindow;

	/**
	 * First dentist from the latest successful reply; null until one arrives, which is why
	 * doc_detail checks it.
	 */
	protected OralDoctorList mdoc;

	private RoundImageView im_personpic;
	private SlideMenu slideMenu;
	private MyRatingBarLayout hotRate;
	private RoundImageView personPic;
	private String pictureUrl;
	private TextView docNameYa;
	private TextView locationOfDoctor;
	/**
	 * Phone number of the current dentist, read when dialing; null means the dial step is skipped.
	 */
	private String dentistNumber;

	/**
	 * Values passed to the online consultation screen; null until the dentist data has loaded.
	 */
	private String doctorName,doctorId,qiyu_url;

	/**
	 * Holds the latest reply; it is cleared and refilled on each successful callback.
	 */
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_personal_dentist);
		// Assigned here before its first use, in the user-id lookup below and in initView's check
		// of the online-doctor lock.
		setmanager = new SettingManager(this);
		try {
			QLConstant.userID = setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {

			e.printStackTrace();
		}

		initView();
		initSlideMenu();
	}

	private void initView() {
		((TextView) findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.personal_dentist_title));
		((ImageView) findViewById(R.id.imageview_inback)).setImageDrawable(getResources().getDrawable(R.drawable.celaicon));
		((ImageView) findViewById(R.id.imageview_inback)).setBackground(null);
		findViewById(R.id.kefu).setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(this);
		((TextView) findViewById(R.id.text_in_kefu)).setText(getResources().getString(R.string.personal_dentist_title));
		findViewById(R.id.chunyu).setOnClickListener(this);
		hotRate = (MyRatingBarLayout) findViewById(R.id.ratingbar_doctor_rate);
		// The online-doctor entry is hidden when the stored lock value equals "0" and shown for
		// any other value.
		if (setmanager.getChunYuLock().equals("0")) {
			findViewById(R.id.chunyu).setVisibility(View.GONE);
		}

		personPic = (RoundImageView) findViewById(R.id.personpic);

		findViewById(R.id.doc_detail).setOnClickListener(this);

		locationOfDoctor = (TextView) findViewById(R.id.address_text);
		docNameYa = (TextView) findViewById(R.id.doctor_name_ya);

		findViewById(R.id.consult_text).setOnClickListener(this);
		findViewById(R.id.select_view).setOnClickListener(this);
		findViewById(R.id.reserve_text).setOnClickListener(this);
	}

	private void initData() {

		// Runs asynchronously, and the views are updated only inside the callback; it is called
		// from onResume, so the data is fetched again each time the screen returns.
		OralDoctorController.getUserOralDoctor(this, QLConstant.userID, new Listener<Integer, List<OralDoctorList>>(){

			@Override
			public void onCallBack(Integer status, List<OralDoctorList> reply) {
				// A status of -1 is treated as failure and leaves the list and views unchanged.
				if(status!=-1){
					data.clear();
					data.addAll(reply);
					// An empty reply clears the list but keeps the previous mdoc and the other
					// fields.
					if(data.size()>0){
						mdoc = data.get(0);
						// 初始化地址
						locationOfDoctor.setText(getResources().getString(R.string.clinic_address) + mdoc.getClinicAddress());
						// 初始化评分
						hotRate.setStarRatingValue(mdoc.getPopularRank() / 2);
						docNameYa.setText(mdoc.getDoctorName() + getResources().getString(R.string.doctor));
						// The doctor's relative picture path is appended to a fixed server base
						// and then loaded by initPic.
						pictureUrl = "http://acloud.example:8088/project_img" + mdoc.getDoctorHeadPicUrl();// 口腔医生的头像地址
						initPic();
						dentistNumber = mdoc.getPhone();
						qiyu_url = mdoc.getQiyu_url();
						doctorName = mdoc.getDoctorName();
						doctorId = String.valueOf(mdoc.getDoctorId());
						mdoc.getConsultant_type();
					}
				}

			}

		});
	}

	/**
	 * Loads nothing until a dentist reply has set pictureUrl.
	 */
	public void initPic() {
		if (pictureUrl != null) {
			Picasso.with(this).load(pictureUrl).into(personPic);
		}
	}

	private void initSlideMenu() {

		slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);
		findViewById(R.id.tx_shezhi).setOnClickListener(this);
		findViewById(R.id.tx_yayi).setOnClickListener(this);
		// Marks the dentist entry as the current screen in the slide menu.
		findViewById(R.id.tx_yayi).setSelected(true);
		findViewById(R.id.tx_shangcheng).setOnClickListener(this);
		findViewById(R.id.tx_yayibaoxian).setOnClickListener(this);
		findViewById(R.id.tx_jifen).setOnClickListener(this);
		findViewById(R.id.tx_haoyou).setOnClickListener(this);
		findViewById(R.id.tx_zhuye).setOnClickListener(this);
		findViewById(R.id.tx_xiaoxi).setOnClickListener(this);

		im_personpic = (RoundImageView) findViewById(R.id.im_personpic);

		/**
		 * 查看个人信息
		 */
		findViewById(R.id.im_personpic).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProPersonalDentistActivity.this, PersonDataActivity.class);
				slideMenu.closeMenu();
				startActivity(intent);
			}
		});

		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(SharepreferencesUtils.getInten(this).getNickName().toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// The menu button opens the menu while the main screen shows and closes it otherwise.
			if (slideMenu.isMainScreenShowing()) {
				slideMenu.openMenu();
			} else {
				slideMenu.closeMenu();
			}
			break;

		case R.id.chunyu:// 春雨医生
			final Intent intent = new Intent(this, ProChunYuHomeActivity.class);
			startActivity(intent);
			break;

		case R.id.doc_detail:// 口腔医生详情

			// The tap is ignored until the dentist data has loaded.
			if (mdoc == null) {
				break;
			}
			Intent i = new Intent(this, ProDentistDetailActivity.class);
			i.putExtra("doctor_id", mdoc.getDoctorId());
			// Extra flag telling the detail screen that it was opened from here.
			i.putExtra("fromyeden", true);
			startActivity(i);
			break;

		case R.id.consult_text:// 在线问诊

			// The backend notice is sent and its reply ignored; the consultation screen opens
			// immediately, with null doctor extras if the data has not loaded yet.
			MonitorController.NoticeBackEndAction(this, setmanager.getUserTbMemberInfoId(), "http://acloud.example:8088/tbapi/tbapi/datacollect/oralDoctorChat.hn", new Listener<Integer, String>(){

				@Override
				public void onCallBack(Integer status, String reply) {

				}

			});
			Intent intent2 = new Intent(this, ConsultDoctorOnlineActivity.class);
			intent2.putExtra("doctorname", doctorName);
			intent2.putExtra("doctorid", doctorId);
			intent2.putExtra("username", SharepreferencesUtils.getInten(this).getNickName().toString());
			intent2.putExtra("qiyu_url", qiyu_url);
			startActivity(intent2);
			break;
		case R.id.reserve_text:// 拨打口腔医生电话

			// Dialing happens inside the notice callback, so it waits for the backend reply,
			// whatever its status.
			MonitorController.NoticeBackEndAction(this, setmanager.getUserTbMemberInfoId(), "http://acloud.example:8088/tbapi/tbapi/datacollect/callOralDoctor.hn", new Listener<Integer, String>(){

				@Override
				public void onCallBack(Integer status, String reply) {
					if (dentistNumber == null) {
						return;
					}
					// ACTION_DIAL opens the dialer with the number filled in; it does not place
					// the call.
					Intent intent2 = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + dentistNumber);
					intent2.setData(data);
					startActivity(intent2);
				}

			});
			break;

		case R.id.select_view:// 选择口腔医生

			Intent intent3 = new Intent(this, ProDentistListActivity.class);
			startActivity(intent3);
			break;

		case R.id.tx_zhuye:

			Intent intent5 = new Intent(this, ProMainActivity.class);
			startActivity(intent5);
			dofinish();
			break;

		case R.id.tx_yayi:
			slideMenu.closeMenu();
			break;

		case R.id.tx_yayibaoxian:
			// The close is queued before starting the insurance list and finishing this screen.
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			Intent intent_insurancelist = new Intent(this, ProInsuranceListActivity.class);
			startActivity(intent_insurancelist);
			dofinish();
			break;

		case R.id.tx_shangcheng:

			Intent intentShopping = new Intent(this,ProTelvavelMallActivity.class);
			intentShopping.putExtra("url", "http://mall.example/wxapi/weixinMall/index.jsp");
			startActivity(intentShopping);
			dofinish();
			break;

		case R.id.tx_shezhi:

			// Opens the personal-centre screen the same way: queued menu close, start, then
			// finish.
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			Intent intent2_person = new Intent(this, ProPersonSettingActivity.class);
			startActivity(intent2_person);
			dofinish();
			break;

		default:
			break;
		}
	}

	/**
	 * Closes the menu when a CLOSE_MENU message is processed on the main thread.
	 */
	private Handler slidemenu_handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == CLOSE_MENU) {
				slideMenu.closeMenu();
			}
		};
	};

	private void dofinish() {
		finish();
		// 添加动画
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The avatar and the dentist data are reloaded on every resume, so changes made while
		// another screen was on top show up here.
		Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl())).into(im_personpic);
		initData();
	}


	@Override
	public void onBackPressed() {
		// Back with the menu closed returns to the main screen and finishes this one; with the
		// menu open, it only closes the menu.
		if (slideMenu.isMainScreenShowing()) {
			Intent intent = new Intent(this, ProMainActivity.class);
			startActivity(intent);
			dofinish();
		} else {
			slideMenu.closeMenu();
		}
	}

	/**
	 * Builds a popup without showing it; the caller decides where to show it.
	 */
	public PopupWindow initPoPuWindow(final Context context) {
		View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window, null);
		// Sized to the full display width and height, so the popup covers the whole screen.
		PopupWindow mPopupWindow = new PopupWindow(popupWindow, ((Activity) context).getWindowManager().getDefaultDisplay().getWidth(),
				((Activity) context).getWindowManager().getDefaultDisplay().getHeight());

		popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the main screen without dismissing the popup.
				Intent intent = new Intent(context, ProMainActivity.class);
				startActivity(intent);

			}
		});

		popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hpwindow.dismiss();
			}
		});

		popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProPersonalDentistActivity.this, ProChunYuHomeActivity.class);
				startActivity(intent);
				hpwindow.dismiss();
			}
		});

		popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hpwindow.dismiss();
			}
		});

		popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hpwindow.dismiss();
			}
		});

		// A background drawable is set so that outside touches can dismiss the popup together with
		// setOutsideTouchable below.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setAnimationStyle(R.style.AppTheme);
		mPopupWindow.update();

		mPopupWindow.setOutsideTouchable(true);
		// Focusable lets the popup take key events, such as back, before the activity does.
		mPopupWindow.setFocusable(true);
		return mPopupWindow;
	}

}
