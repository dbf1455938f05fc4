/*
 * Shows the user's personal dentist card and a themed slide-out side menu. onCreate copies the
 * stored user id into QLConstant.userID, then initData asks OralDoctorController for the user's
 * dentists, initView finds and themes the card views, and initSlideMenu themes and wires the side
 * menu. The reply callback fills the card from the first dentist and stores dentistNumber,
 * qiyu_url, doctorName and doctorId, which onClick later reads to open the chat, dialer or detail
 * screens. Menu entries close the static slideMenu by posting CLOSE_MENU to slidemenu_handler.
 * onResume repeats all three init steps, so theme, badges and dentist data are rebuilt each time
 * the activity returns to the front.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;

/*****************************************************************************************************
 *******
 ******* @ClassName: PersonalDentistActivity.java
 ******* @Description: this class include the main UI, in which include user profile and personal dentist
 *******                   will make appointment and call online.
 *******
 **********************************************************************************************
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PersonalDentistActivity extends Activity implements
		OnClickListener {
	/**
	 * Shared Intent reused by several onClick cases and by the dial callback, which assigns it
	 * again when the reply arrives.
	 */
	private Intent intent = null;
	private static final String TAG = "TELVAVEL";
	/**
	 * Phone of the first dentist in the last non-empty reply; it stays null until then, and
	 * reserve_text then opens the dialer with no number.
	 */
	private String dentistNumber;
	/**
	 * Last dentist list received; each successful callback clears and refills it, and only index 0
	 * is ever read.
	 */
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
	private TextView locationOfDoctor;

	/**
	 * First dentist of the last non-empty reply; it is the same object assigned to mdoc.
	 */
	private OralDoctorList info;
	private Intent intentNoPersonalDentist;
	private RoundImageView personPic;
	private TextView zhiCheng;
	private TextView educationBackground;
	private TextView docNameYa;
	/**
	 * Built in the reply callback; while it is null, initPic loads nothing.
	 */
	private String pictureUrl;
	private TextView docDetail;
	/**
	 * Starts as an empty OralDoctorList rather than null, so a doc_detail click before any reply
	 * reads getDoctorId from this default object.
	 */
	private OralDoctorList mdoc = new OralDoctorList();
	/**
	 * Popup built by a chunyu click; the popup's own buttons dismiss through this field, not
	 * through a local reference.
	 */
	private PopupWindow hpwindow;
	/**
	 * Static, so it is shared by every instance of this activity; onDestroy clears it only when it
	 * belongs to the destroyed instance.
	 */
	public static SlideMenu slideMenu;
	private TextView tv_setting;
	private TextView tv_name;
	private TextView tv_dentist;
	private TextView tv_insurance;
	private TextView tv_friend;
	private String doctorName;
	private String doctorId;
	private RoundImageView im_personpic;
	/**
	 * Message code that slidemenu_handler treats as a request to close the side menu.
	 */
	private int CLOSE_MENU = 1;
	private SettingManager setmanager;
	/**
	 * Chat address of the current dentist, passed to ConsultDoctorOnlineActivity as the "qiyu_url"
	 * extra.
	 */
	private String qiyu_url;

	@SuppressLint("HandlerLeak")
	private Handler slidemenu_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			// Any other message code is ignored.
			if (what == CLOSE_MENU) {
				PersonalDentistActivity.slideMenu.closeMenu();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// -- translucent status bar
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// --

		setContentView(R.layout.activity_personaldentist);
		Log.v(TAG, "+++onCreate+++");

		Log.v(TAG, "+++Run+++");

		setmanager = new SettingManager(this);

		// If reading the id throws, the exception is printed and QLConstant.userID keeps whatever
		// value it already had, and initData sends that value.
		try {
			QLConstant.userID = setmanager.getUserId();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// initData starts the request first; the reply callback writes into views that initView
		// finds, and initSlideMenu needs setmanager, which is set above.
		initData();
		initView();
		initSlideMenu();
	}

	/**
	 * Finds the side menu, applies male or default colours and icons to every entry, overlays
	 * badge icons for update and friend flags, loads the user photo and name, and sets each
	 * entry's click action.
	 */
	private void initSlideMenu() {

		slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);

		// Only logs whether the main screen is showing; the menu state is not changed here.
		if (slideMenu.isMainScreenShowing()) {

			Log.v(TAG, "showing");

		} else {

			Log.v(TAG, "not showing");
		}
		// Stored sex equal to settings_male selects the dark_blue, male_blue and "…1" drawable
		// set; any other value, including a different spelling, gets menu_default_color,
		// famale_pink and the plain set.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {

			findViewById(R.id.cila).setBackgroundColor(
					getResources().getColor(R.color.dark_blue));
			((TextView) findViewById(R.id.consult_online_word))
					.setTextColor(getResources()
							.getColor(R.color.male_blue));
			((TextView) findViewById(R.id.contact_doc_word))
					.setTextColor(getResources()
							.getColor(R.color.male_blue));
			((TextView) findViewById(R.id.change_doc_word))
					.setTextColor(getResources()
							.getColor(R.color.male_blue));

			// setCompoundDrawables draws each drawable with its current bounds, so the bounds are
			// set to the minimum size first; without this the icon would be drawn at zero size.
			Drawable shezhi = getResources().getDrawable(R.drawable.ce71);
			shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
					shezhi.getMinimumHeight());

			((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(
					shezhi, null, null, null);

			Drawable yayi = getResources().getDrawable(R.drawable.ce31);
			yayi.setBounds(0, 0, yayi.getMinimumWidth(),
					yayi.getMinimumHeight());

			((TextView) findViewById(R.id.tx_yayi)).setCompoundDrawables(
					yayi, null, null, null);

			Drawable baoxian = getResources().getDrawable(R.drawable.ce41);
			baoxian.setBounds(0, 0, baoxian.getMinimumWidth(),
					baoxian.getMinimumHeight());

			((TextView) findViewById(R.id.tx_yayibaoxian))
					.setCompoundDrawables(baoxian, null, null, null);

			Drawable shangcheng = getResources()
					.getDrawable(R.drawable.ce51);
			shangcheng.setBounds(0, 0, shangcheng.getMinimumWidth(),
					shangcheng.getMinimumHeight());

			((TextView) findViewById(R.id.tx_shangcheng))
					.setCompoundDrawables(shangcheng, null, null, null);

			Drawable haoyou = getResources().getDrawable(R.drawable.ce21);
			haoyou.setBounds(0, 0, haoyou.getMinimumWidth(),
					haoyou.getMinimumHeight());

			((TextView) findViewById(R.id.tx_haoyou)).setCompoundDrawables(
					haoyou, null, null, null);

			Drawable zhuye = getResources().getDrawable(R.drawable.ce11);
			zhuye.setBounds(0, 0, zhuye.getMinimumWidth(),
					zhuye.getMinimumHeight());

			((TextView) findViewById(R.id.tx_zhuye)).setCompoundDrawables(
					zhuye, null, null, null);

			// Each entry gets a separate getDrawable call, so no background drawable instance is
			// shared between entries.
			findViewById(R.id.tx_shezhi).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));
			findViewById(R.id.tx_yayi).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));
			findViewById(R.id.tx_shangcheng).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));
			findViewById(R.id.tx_yayibaoxian)
					.setBackground(
							getResources().getDrawable(R.drawable.menu_selector1));
			findViewById(R.id.tx_haoyou).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));
			findViewById(R.id.tx_zhuye).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));
		} else {
			findViewById(R.id.cila).setBackgroundColor(
					(getResources().getColor(R.color.menu_default_color)));
			((TextView) findViewById(R.id.consult_online_word))
					.setTextColor(getResources().getColor(
							R.color.famale_pink));
			((TextView) findViewById(R.id.contact_doc_word))
					.setTextColor(getResources().getColor(
							R.color.famale_pink));
			((TextView) findViewById(R.id.change_doc_word))
					.setTextColor(getResources().getColor(
							R.color.famale_pink));

			Drawable shezhi = getResources().getDrawable(R.drawable.ce7);
			shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
					shezhi.getMinimumHeight());

			((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(
					shezhi, null, null, null);

			Drawable yayi = getResources().getDrawable(R.drawable.ce3);
			yayi.setBounds(0, 0, yayi.getMinimumWidth(),
					yayi.getMinimumHeight());

			((TextView) findViewById(R.id.tx_yayi)).setCompoundDrawables(
					yayi, null, null, null);

			Drawable baoxian = getResources().getDrawable(R.drawable.ce4);
			baoxian.setBounds(0, 0, baoxian.getMinimumWidth(),
					baoxian.getMinimumHeight());

			((TextView) findViewById(R.id.tx_yayibaoxian))
					.setCompoundDrawables(baoxian, null, null, null);

			Drawable shangcheng = getResources().getDrawable(R.drawable.ce5);
			shangcheng.setBounds(0, 0, shangcheng.getMinimumWidth(),
					shangcheng.getMinimumHeight());

			((TextView) findViewById(R.id.tx_shangcheng))
					.setCompoundDrawables(shangcheng, null, null, null);

			Drawable haoyou = getResources().getDrawable(R.drawable.ce2);
			haoyou.setBounds(0, 0, haoyou.getMinimumWidth(),
					haoyou.getMinimumHeight());

			((TextView) findViewById(R.id.tx_haoyou)).setCompoundDrawables(
					haoyou, null, null, null);

			Drawable zhuye = getResources().getDrawable(R.drawable.ce1);
			zhuye.setBounds(0, 0, zhuye.getMinimumWidth(),
					zhuye.getMinimumHeight());

			((TextView) findViewById(R.id.tx_zhuye)).setCompoundDrawables(
					zhuye, null, null, null);

			findViewById(R.id.tx_shezhi).setBackground(
					getResources().getDrawable(R.drawable.menu_selector));
			findViewById(R.id.tx_yayi).setBackground(
					getResources().getDrawable(R.drawable.menu_selector));
			findViewById(R.id.tx_shangcheng).setBackground(
					getResources().getDrawable(R.drawable.menu_selector));
			findViewById(R.id.tx_yayibaoxian)
					.setBackground(
							getResources().getDrawable(R.drawable.menu_selector));
			findViewById(R.id.tx_haoyou).setBackground(
					getResources().getDrawable(R.drawable.menu_selector));
			findViewById(R.id.tx_zhuye).setBackground(
					getResources().getDrawable(R.drawable.menu_selector));
		}

		// Runs after the theme block so that, when the stored update version equals "1:1:1", the
		// badge variant replaces the settings icon set above; any other non-empty value leaves the
		// theme icon in place.
		if (setmanager.getUpDateVersion().length() > 0) {
			if (setmanager.getUpDateVersion().equals("1:1:1")) {
				Log.v(TAG, "zhuye in  ");
				if (setmanager.getSex().equals(
						getResources().getString(R.string.settings_male))) {
					Log.v(TAG, "zhuye 男 in 1 ");
					Log.v(TAG, "zhuye 男 in  2");
					Drawable shezhi = getResources().getDrawable(
							R.drawable.set_has_version_update_bblue);
					Log.v(TAG, "zhuye 男 in  3");
					shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
							shezhi.getMinimumHeight());
					Log.v(TAG, "zhuye 男 in  4");
					((TextView) findViewById(R.id.tx_shezhi))
							.setCompoundDrawables(shezhi, null, null, null);
					Log.v(TAG, "zhuye 男 in  5");
				} else {
					Drawable shezhi = getResources().getDrawable(
							R.drawable.set_has_version_update_bpink);
					shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
							shezhi.getMinimumHeight());

					((TextView) findViewById(R.id.tx_shezhi))
							.setCompoundDrawables(shezhi, null, null, null);
				}
			}
		}

		// Likewise, a stored friend message flag of "1" replaces the friend entry icon with a
		// badge variant in the current theme colour.
		if (setmanager.getFriendMessage().equals("1")) {
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {

				Drawable shezhi = getResources().getDrawable(
						R.drawable.friend_message_new_bblue);
				shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
						shezhi.getMinimumHeight());

				((TextView) findViewById(R.id.tx_haoyou))
						.setCompoundDrawables(shezhi, null, null, null);
			} else {
				Drawable shezhi = getResources().getDrawable(
						R.drawable.friend_message_new_bpink);
				shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
						shezhi.getMinimumHeight());

				((TextView) findViewById(R.id.tx_haoyou))
						.setCompoundDrawables(shezhi, null, null, null);
			}
		}
		im_personpic = (RoundImageView) findViewById(R.id.im_personpic);

		// Picasso fetches the user's photo in the background; BaseData.getImageUrl turns the
		// stored photo value into the address to load.
		Picasso.with(this)
				.load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this)
						.getPhoto())).into(im_personpic);

		Log.v(TAG,
				"picasso "
						+ BaseData.getImageUrl(SharepreferencesUtils
								.getInten(this).getPhoto()));
		im_personpic.setOnClickListener(this);
		// onResume sets this background again, choosing it by sex, so the value set here lasts
		// only until the first resume.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {

			im_personpic.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.service_default_icon1));
		} else {
			im_personpic.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.service_default_icon1));
		}

		tv_name = (TextView) findViewById(R.id.tv_name);

		// The stored user name is shown under the photo; toString is called on the value returned
		// by getUserName.
		tv_name.setText(SharepreferencesUtils.getInten(this).getUserName()
				.toString());

		// Home and the other menu entries below post CLOSE_MENU and then start their screen, so
		// the menu is closed when the user comes back.
		tv_home = (TextView) findViewById(R.id.tx_zhuye);
		tv_home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(PersonalDentistActivity.this,
						MainActivity.class);

				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);

				startActivity(intent);
			}
		});

		tv_friend = (TextView) findViewById(R.id.tx_haoyou);
		tv_friend.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(PersonalDentistActivity.this,
						HaoyouListActivity.class);
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
				startActivity(intent);
			}
		});

		// The dentist entry starts nothing; it only closes the menu and leaves this screen in
		// front.
		tv_dentist = (TextView) findViewById(R.id.tx_yayi);
		tv_dentist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			}
		});

		tv_insurance = (TextView) findViewById(R.id.tx_yayibaoxian);
		tv_insurance.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(PersonalDentistActivity.this,
						InsuranceListActivity.class);
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
				startActivity(intent);
			}
		});

		tv_shop = (TextView) findViewById(R.id.tx_shangcheng);
		tv_shop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Log.v(TAG, "shop pressed");
				// With stored language "2" the shop opens in an external viewer through
				// ACTION_VIEW: the stored shop link is used if it is non-empty, and a fixed
				// address otherwise. This branch does not close the menu.
				if (SharepreferencesUtils.getInten(PersonalDentistActivity.this)
						.getLanguage().equals("2")) {

					Uri uri;

					if (SharepreferencesUtils.getInten(
							PersonalDentistActivity.this).getAmazonShop()
							.length() > 0) {

						uri = Uri.parse(SharepreferencesUtils.getInten(
								PersonalDentistActivity.this).getAmazonShop());

					} else {

						uri = Uri.parse("https://www.baidu.com");
					}

					Intent intentEnglish = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intentEnglish);
				} else {

					// Any other language opens the in-app ShangchengActivity, with a fixed mall
					// address in the "url" extra, and closes the menu.
					Intent intentShopping = new Intent(
							PersonalDentistActivity.this,
							ShangchengActivity.class);
					intentShopping.putExtra("url",
							"http://wmall.shop.example/wxapi/weixinMall/index.jsp");
					slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
					startActivity(intentShopping);
				}
			}
		});

		tv_setting = (TextView) findViewById(R.id.tx_shezhi);
		tv_setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(PersonalDentistActivity.this,
						PersonSettingActivity.class);
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
				startActivity(intent);
			}
		});
	}

	/**
	 * 
	 * @Method: initView
	 * @Description: initial the View works, including find the objects and set
	 *               onClickListener, set background.
	 */
	private void initView() {

		Log.v(TAG, "======initView======");
		// The back button toggles the side menu in onClick instead of finishing the activity.
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.chunyu).setOnClickListener(this);

		// 监听返回首页按钮
		findViewById(R.id.english_home).setOnClickListener(this);
		// Only a stored chun yu lock of "0" hides the chunyu button and shows english_home; any
		// other value keeps the layout's own visibility.
		if(setmanager.getChunYuLock().equals("0")){

            findViewById(R.id.chunyu).setVisibility(View.GONE);

            findViewById(R.id.english_home).setVisibility(View.VISIBLE);
        }

		// The back button shows a message badge when either the update version or the friend
		// message flag is set, the same two flags that badge the menu entries.
		if (setmanager.getUpDateVersion().equals("1:1:1")
				|| setmanager.getFriendMessage().equals("1")) {
			Drawable image = getResources().getDrawable(
					R.drawable.cela_white_message);

			findViewById(R.id.back).setBackground(image);
		}
		// Same sex test as the menu: male_blue with the "…1" and male drawables, otherwise
		// famale_pink with the plain ones.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.above_actionbar).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.male_blue));

			findViewById(R.id.xiatu).setBackground(
					getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.consult_text).setBackground(
					getResources().getDrawable(R.drawable.personal_dentist_button1));
			findViewById(R.id.reserve_text).setBackground(
					getResources().getDrawable(R.drawable.personal_dentist_button1));
			findViewById(R.id.select_view).setBackground(
					getResources().getDrawable(R.drawable.personal_dentist_button1));
			findViewById(R.id.zixun).setBackground(
					getResources().getDrawable(R.drawable.chat_online1));
			findViewById(R.id.dianhua).setBackground(
					getResources().getDrawable(R.drawable.book_d1));
			findViewById(R.id.liebiao).setBackground(
					getResources().getDrawable(R.drawable.change_dentist1));
			findViewById(R.id.doc_pic_Gaussian).setBackground(
					getResources().getDrawable(R.drawable.dentist_background_male));
		} else {
			findViewById(R.id.above_actionbar).setBackgroundColor(
					getResources().getColor(R.color.famale_pink));
			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.famale_pink));

			findViewById(R.id.xiatu).setBackground(
					getResources().getDrawable(R.drawable.xiatu));
			findViewById(R.id.consult_text).setBackground(
					getResources().getDrawable(R.drawable.personal_dentist_button));
			findViewById(R.id.reserve_text).setBackground(
					getResources().getDrawable(R.drawable.personal_dentist_button));
			findViewById(R.id.select_view).setBackground(
					getResources().getDrawable(R.drawable.personal_dentist_button));
			findViewById(R.id.zixun).setBackground(
					getResources().getDrawable(R.drawable.chat_online));
			findViewById(R.id.dianhua).setBackground(
					getResources().getDrawable(R.drawable.book_d));
			findViewById(R.id.liebiao).setBackground(
					getResources().getDrawable(R.drawable.change_dentist));
			findViewById(R.id.doc_pic_Gaussian)
					.setBackground(
							getResources().getDrawable(
									R.drawable.dentist_background_famale));
		}

		// These are the views the initData callback writes into; because onResume calls initView
		// again, the fields are looked up again on every resume.
		personPic = (RoundImageView) findViewById(R.id.personpic);

		docDetail = (TextView) findViewById(R.id.doc_detail);
		docDetail.setOnClickListener(this);

		locationOfDoctor = (TextView) findViewById(R.id.address_text);
		zhiCheng = (TextView) findViewById(R.id.position_text);
		educationBackground = (TextView) findViewById(R.id.education_text);
		docNameYa = (TextView) findViewById(R.id.doctor_name_ya);

		// 监听咨询、约看、选择医生
		findViewById(R.id.consult_text).setOnClickListener(this);
		findViewById(R.id.select_view).setOnClickListener(this);
		findViewById(R.id.reserve_text).setOnClickListener(this);
		Log.v(TAG, "+++initView+++done+++");
	}

	/**
	 * 
	 * @Method: initData
	 * @Description: initial the background data from the cloud end, mainly from
	 *               backend oraldoctorController
	 */
	private void initData() {
		// The reply's status decides the screen: -1 means the user has no personal dentist, and
		// any other status is treated as success with the list in reply.
		Log.v(TAG, "+++initData+++");

		OralDoctorController.getUserOralDoctor(PersonalDentistActivity.this,
				QLConstant.userID,
				new Listener<Integer, List<OralDoctorList>>() {
					@Override
					public void onCallBack(Integer status,
							List<OralDoctorList> reply) {
						Log.v(TAG,
								"OralDoctorController.getUserOralDoctor work status= "
										+ status);
						// With no dentist the user is sent to DentistListActivity with status -1,
						// and this activity finishes. A reply that arrives while the activity is
						// already finishing is dropped, so the list screen is not started twice.
						if (status == -1) {
							if (PersonalDentistActivity.this.isFinishing()) {
								return;
							}
							intentNoPersonalDentist = new Intent(
									PersonalDentistActivity.this,
									DentistListActivity.class);
							intentNoPersonalDentist.putExtra("status", -1);
							startActivity(intentNoPersonalDentist);
							PersonalDentistActivity.this.finish();
						} else {
							// The stored list is replaced by the reply; an empty reply leaves the
							// card texts and the saved phone, name, id and chat address from the
							// previous reply unchanged.
							data.clear();
							data.addAll(reply);
							Log.v(TAG, "onCallBack--data.size()" + data.size());

							if (data.size() > 0) {
								mdoc = data.get(0);
								info = data.get(0);
								// Each card line is a localised label from resources followed by
								// the dentist's value; the name is followed by the R.string.doctor
								// suffix instead.
								locationOfDoctor.setText(getResources()
										.getString(R.string.clinic_address)
										+ info.getClinicAddress());
								zhiCheng.setText(getResources().getString(
										R.string.doctor_experience)
										+ info.getEducationInfo());
								docNameYa.setText(info.getDoctorName()
										+ getResources().getString(
												R.string.doctor));
								educationBackground.setText(getResources()
										.getString(R.string.doctor_specially)
										+ info.getProfessionalInfo());
								// The head picture address is a fixed host and path prefix
								// followed by the path the server returned.
								pictureUrl = "http://acloud.service.example:8088/project_img"
										+ info.getDoctorHeadPicUrl();
								// initPic must run after pictureUrl is set, because it skips
								// loading while that field is null.
								initPic();
								dentistNumber = info.getPhone();
                                qiyu_url = info.getQiyu_url();
								doctorName = info.getDoctorName();
								// The id is kept as a String because ConsultDoctorOnlineActivity
								// receives it as a String extra, while doc_detail sends mdoc's id
								// in its original type.
								doctorId = String.valueOf(info.getDoctorId());
								info.getConsultant_type();
								Log.v(TAG,
										" info "
												+ info.getDoctorId()
												+ "\ndoctorname "
												+ info.getDoctorName()
												+ "\nuser name "
												+ SharepreferencesUtils
														.getInten(
																PersonalDentistActivity.this)
														.getUserName()
														.toString());

							}
							Log.v(TAG, "getUserOralDoctor--end");
						}
					}
				});

	}

	/**
	 * 
	 * @Method: initPic
	 * @Description: loads the dentist's head picture into personPic, if its
	 *               url is known
	 */
	public void initPic() {
		// Loads the dentist's picture only after the reply has supplied a URL; before that the
		// view keeps the picture it already had.
		Log.v(TAG, "====initpic=====");
		if (pictureUrl != null) {
			Picasso.with(this).load(pictureUrl).into(personPic);
		}
	}

	@SuppressLint("InflateParams")
	public PopupWindow initPoPuWindow(final Context context) {
		PopupWindow mPopupWindow = null;
		View popupWindow = LayoutInflater.from(context).inflate(
				R.layout.pop_chunyu_window, null);
		mPopupWindow = new PopupWindow(popupWindow,
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getWidth(), ((Activity) context)
						.getWindowManager().getDefaultDisplay().getHeight());

		popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context, MainActivity.class);
						startActivity(intent);
					}
				});
		popupWindow.findViewById(R.id.textView_to_sirenyayi)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						hpwindow.dismiss();
					}
				});
		popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// The action is reported first, then ChunYuHomeActivity.newIntent is
						// called with "1" and the popup closes.
						moreDoctorAcationMonitor();
						Intent intent = ChunYuHomeActivity.newIntent(context,
								"1");
						startActivity(intent);
						hpwindow.dismiss();
					}
				});
		popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						hpwindow.dismiss();
					}
				});
		popupWindow.findViewById(R.id.virtual_white_line_image_4)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						hpwindow.dismiss();
					}
				});
		// A non-null background together with outside touch and focus lets a tap outside the
		// popup, or the back key, dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		// The animation style is set to the app theme's style resource before update applies the
		// changed settings.
		mPopupWindow.setAnimationStyle(R.style.AppTheme);
		mPopupWindow.update();
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		return mPopupWindow;
	}

	private TextView tv_home;
	private TextView tv_shop;

	/**
	 * 
	 * @Method: onClick
	 * @Description: addOnClick Lisnenter with different actions
	 */

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// One handler serves every view registered with this activity as listener; ids without a
		// case are ignored.
		Log.v(TAG, "+++onClick+++");
		switch (v.getId()) {

		case R.id.back:

			Log.v(TAG, "back pressed");
			// If the main screen is showing the menu opens, otherwise it closes, so repeated taps
			// toggle it.
			if (PersonalDentistActivity.slideMenu.isMainScreenShowing()) {

				Log.v(TAG, "showing");
				PersonalDentistActivity.slideMenu.openMenu();
			} else {
				PersonalDentistActivity.slideMenu.closeMenu();
				Log.v(TAG, "not showing");

			}
			break;

		case R.id.zhuye:
			intent = new Intent(PersonalDentistActivity.this, MainActivity.class);
			startActivity(intent);
			this.finish();
			break;
		case R.id.chunyu:
			// A new popup is built on every tap and anchored to the bottom of the window; the
			// earlier one is replaced in hpwindow.
			hpwindow = initPoPuWindow(PersonalDentistActivity.this);
			hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.english_home:
			Intent backHomeIntent = new Intent(PersonalDentistActivity.this, MainActivity.class);
			startActivity(backHomeIntent);	
			break;
		case R.id.doc_detail:
			intent = new Intent(PersonalDentistActivity.this, DentistDetailActivity.class);
			
			// The "fromyeden" flag tells DentistDetailActivity that it was opened from this
			// screen; the doctor id comes from mdoc, which holds the default object until a reply
			// arrives.
			intent.putExtra("doctor_id", mdoc.getDoctorId());
			intent.putExtra("fromyeden", true);
			startActivity(intent);
			break;

		case R.id.consult_text:

			Log.v(TAG, "consult is clicked");
			// The notice to the backend is sent and its callback is empty, so the chat screen
			// opens at once, whether or not the notice succeeds.
			MonitorController.NoticeBackEndAction(
					PersonalDentistActivity.this,
					setmanager.getUserId(),
					"http://acloud.service.example:8088/tbapi/tbapi/datacollect/oralDoctorChat.hn",
					new Listener<Integer, String>() {
						@Override
						public void onCallBack(Integer status, String reply) {

						}
					});
			Log.v(TAG, "consultant_type != 0");
			intent = new Intent(PersonalDentistActivity.this,
					ConsultDoctorOnlineActivity.class);
			intent.putExtra("doctorname", doctorName);
			intent.putExtra("doctorid", doctorId);
			// The chat screen gets the dentist's name, id and chat address saved by the last
			// reply, plus the stored user name.
			intent.putExtra("username",
					SharepreferencesUtils.getInten(this).getUserName()
							.toString());
            intent.putExtra("qiyu_url", qiyu_url);
			startActivity(intent);

			break;

		// dial the dentist's phone number
		case R.id.reserve_text:
			Log.v(TAG, "+++select_image+++");
			// Unlike consult, the dialer opens only inside the notice callback, so it waits for
			// the backend reply but ignores its status.
			MonitorController.NoticeBackEndAction(
					PersonalDentistActivity.this,
					setmanager.getUserId(),
					"http://acloud.service.example:8088/tbapi/tbapi/datacollect/callOralDoctor.hn",
					new Listener<Integer, String>() {
						@Override
						public void onCallBack(Integer status, String reply) {
							intent = new Intent(Intent.ACTION_DIAL);
							if (dentistNumber != null) {
								// This local data shadows the data list field; it holds the tel:
								// URI built from the saved phone number.
								Uri data = Uri.parse("tel:" + dentistNumber);
								intent.setData(data);
							}
							startActivity(intent);
						}

					});
			break;

		// 选择别的医生
		case R.id.select_view:
			Log.v(TAG, "+++select_image+++");
			intent = new Intent(PersonalDentistActivity.this,
					DentistListActivity.class);
			startActivity(intent);
			break;
		case R.id.im_personpic:

			intent = new Intent(PersonalDentistActivity.this,
					PersonDataActivity.class);
			// Tapping the user's photo closes the menu and opens PersonDataActivity.
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Reports a tap on the popup's chunyu item to the backend data collection endpoint; the reply
	 * is ignored.
	 */
	private void moreDoctorAcationMonitor() {
		MonitorController.NoticeBackEndAction(
				PersonalDentistActivity.this,
				setmanager.getUserId(),
				"http://acloud.service.example:8088/tbapi/tbapi/datacollect/moreServiceInDoctor.hn",
				new Listener<Integer, String>() {

					@Override
					public void onCallBack(Integer t, String reply) {

					}
				});
	}

	@Override
	public void onBackPressed()

	{

		// Back first closes an open side menu; the activity is left only when the main screen is
		// already showing.
		if (PersonalDentistActivity.slideMenu.isMainScreenShowing()) {

			Log.v(TAG, "showing");
			super.onBackPressed();
		} else {
			PersonalDentistActivity.slideMenu.closeMenu();
			Log.v(TAG, "not showing");
		}
	}

	@Override
	protected void onResume()

	{
		// All three init steps run again, so colours, badges and dentist data reflect settings
		// changed on other screens; each run sends a new dentist request.
		super.onResume();
		initView();
		initData();

		initSlideMenu();
		// The background behind the user photo is picked here by sex, replacing the one set in
		// initSlideMenu.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {

			im_personpic.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.service_default_icon1));
		} else {
			im_personpic.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.service_default_icon));
		}

		Log.v(TAG, "+++onResume+++");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v(TAG, "+++onStop+++");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only this instance's menu is cleared, so a newer instance that already stored its own
		// menu in the static field keeps it.
		if (slideMenu != null && slideMenu.getContext() == this) {
			slideMenu = null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No item is handled here; every selection is left to the default Activity behaviour.
		return super.onOptionsItemSelected(item);
	}
}
