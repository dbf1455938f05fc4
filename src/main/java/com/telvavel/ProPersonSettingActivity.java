/*
 * Shows the user's personal-centre screen inside a slide-out menu and routes taps on its rows and
 * menu entries to other screens. onCreate stores the member id in the shared static
 * QLConstant.userID, binds the views and listeners, sizes dialog layout parameters and builds a
 * handler. onResume then refreshes the nickname, sex, birthday and head picture from preferences
 * on every return. Menu entries that leave for another top-level screen call dofinish, so only one
 * such screen stays on the back stack.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;

/**
 * 设置界面
 */
public class ProPersonSettingActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Head picture in the slide menu, found in initSlideMenu; onResume and settingHandler load
	 * into it, so both depend on onCreate having run first.
	 */
	private RoundImageView im_personpic;
	private TextView tv_name;
	private Dialog dialog1;
	private TextView tv_home;
	private TextView tv_insurance;
	private TextView tv_dentist;
	private TextView tv_friend;
	private TextView tv_setting;
	private TextView tv_shop;
	private LinearLayout huodong;
	String mDay;
	/**
	 * Window size for dialogs, computed once in initDialogParams from the screen size.
	 */
	private WindowManager.LayoutParams dialogLayoutParams;

	private View dialogwrite;
	private Dialog dialog;
	private RoundImageView settingHeadImage;
	private TextView bind;

	private SlideMenu slideMenu;

	private String tbname = "userinfo";
	/**
	 * Message code that slidemenu_handler compares msg.what against before closing the menu.
	 */
	private static int CLOSE_MENU = 1;

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the menu nickname if the view was never bound; the other views below are used
		// without such a check.
		if (tv_name != null) {
			tv_name.setText(SharepreferencesUtils.getInten(
					ProPersonSettingActivity.this).getNickName()
					.toString());
		}

		((TextView) findViewById(R.id.user_more_info)).setText(setmanager.getSex()+" | "+setmanager.getUserBirthday());

		((TextView) findViewById(R.id.setting_user_name)).setText(SharepreferencesUtils.getInten(this).getNickName().toString());
		// Reloaded on every resume so that a new head picture saved in preferences while another
		// screen was on top shows when the user comes back.
		Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl()))
				.into(im_personpic);
		Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl()))
		.into(settingHeadImage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_person_setting);

		try {
			// Static field shared with other screens, which read it as the current user; if the
			// lookup throws, the exception is printed and the previous value stays.
			QLConstant.userID = setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {

			e.printStackTrace();
		}

		// initView and initSlideMenu only look up views from the layout set above, so
		// setContentView must come first.
		initView();
		initDialogParams();
		initSlideMenu();
		initsettingHandler();
	}

	private void initsettingHandler() {
		// On message 8 the menu avatar and nickname are reloaded from preferences; any other
		// message code is ignored.
		settingHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 8) {
					Picasso.with(ProPersonSettingActivity.this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(ProPersonSettingActivity.this).getHeadPictureUrl())).into(im_personpic);
					tv_name.setText(SharepreferencesUtils.getInten(ProPersonSettingActivity.this).getNickName()
							.toString());
				}
			}
		};

	}

	private Handler settingHandler ;

	private void initDialogParams() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		Point size = new Point();
		d.getSize(size);
		// Dialogs take 85% of the width and 38% of the height, truncated to int: a 1080x1920
		// screen gives 918 by 729 (1920*0.38 = 729.6).
		dialogLayoutParams = new WindowManager.LayoutParams((int) (size.x * 0.85),
				(int) (size.y * 0.38));
	}

	private void initView() {
		findViewById(R.id.imageview_inback).setBackground(
				ContextCompat.getDrawable(this, R.drawable.celaicon));
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.top_title_text)).setText("个人中心");
		findViewById(R.id.kefu).setVisibility(View.INVISIBLE);
		findViewById(R.id.back).setOnClickListener(this);

		findViewById(R.id.area_to_person_data).setOnClickListener(this);

		settingHeadImage = (RoundImageView) findViewById(R.id.setting_head_image);
		settingHeadImage.setClickable(false);
		((TextView) findViewById(R.id.setting_user_name)).setText(SharepreferencesUtils.getInten(this).getNickName().toString());
		bind = (TextView) findViewById(R.id.bind);
		findViewById(R.id.rl_per).setOnClickListener(this);
		findViewById(R.id.rl_safe).setOnClickListener(this);
		findViewById(R.id.rl_yonghu).setOnClickListener(this);
		findViewById(R.id.rl_change).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.rl_jiechu).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);

		findViewById(R.id.rl_tuichu).setOnClickListener(this);
		findViewById(R.id.personal_setting_updatecheak).setOnClickListener(this);
		findViewById(R.id.lansou_xianggu2).setOnClickListener(this);
		findViewById(R.id.rl_xiaoxi).setOnClickListener(this);
	}

	private void initSlideMenu() {

		slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);
		im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
		// The anonymous listener set a few lines below replaces this one, so taps on the avatar
		// close the menu and open PersonDataActivity instead of reaching onClick.
		im_personpic.setOnClickListener(this);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(SharepreferencesUtils.getInten(
				ProPersonSettingActivity.this).getNickName().toString());
		findViewById(R.id.tx_zhuye).setOnClickListener(this);
		findViewById(R.id.tx_yayi).setOnClickListener(this);
		findViewById(R.id.tx_yayibaoxian).setOnClickListener(this);
		findViewById(R.id.tx_shangcheng).setOnClickListener(this);
		findViewById(R.id.tx_shezhi).setOnClickListener(this);
		findViewById(R.id.tx_shezhi).setSelected(true);

		findViewById(R.id.im_personpic).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProPersonSettingActivity.this,PersonDataActivity.class);
				slideMenu.closeMenu();
				startActivity(intent);
			}
		});
	}

	/**
	 * Closing through the main-thread message queue makes the menu close after the current click
	 * handler returns, not during it.
	 */
	private Handler slidemenu_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == CLOSE_MENU) {
				slideMenu.closeMenu();
			}
		};
	};

	private void menuIconClicked() {
		// The menu button toggles: it opens the menu while the main screen shows and closes it
		// otherwise.
		if (slideMenu.isMainScreenShowing()) {
			slideMenu.openMenu();
		} else {
			slideMenu.closeMenu();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			menuIconClicked();

			break;
		case R.id.kefu:
			// The button opens the main screen and finishes this one.
			Intent intent = new Intent(this, ProMainActivity.class);
			startActivity(intent);
			dofinish();
			break;
		case R.id.area_to_person_data:
			 // The intent variable is reused from the previous case, since all cases share one
			 // switch scope.
			 intent = new Intent(this,PersonDataActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_per:
			 intent = new Intent(this,PersonDataActivity.class);
			startActivity(intent);
			break;
		case R.id.lansou_xianggu2:
			Intent i=new Intent(this, ProMyBrushActivity.class);
			startActivity(i);
			break;
		case R.id.rl_yonghu:
			Intent i3 = new Intent(this, ProFAQOneActivity.class);
			// A failure to start the FAQ screen is printed and the tap is otherwise ignored.
			try {
				startActivity(i3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.rl_xiaoxi:
			Intent hdintent = new Intent(this, ProHuoDongActivity.class);
			startActivity(hdintent);
			break;

		case R.id.rl_tuichu:
			Intent intentSet = new Intent(this,ProNormalSetActivity.class);
			startActivity(intentSet);
			break;
		case R.id.tx_zhuye:

			dofinish();
			break;
		case R.id.tx_yayi:
			Intent intent2;
			// The screen depends on whether a personal dentist is stored: a non-empty value opens
			// that dentist's page, while an empty string (length 0) opens the dentist list with
			// status -1.
			if (SharepreferencesUtils.getInten(ProPersonSettingActivity.this)
					.getPersonalDentist().length() > 0) {
				intent2 = new Intent(ProPersonSettingActivity.this,
						ProPersonalDentistActivity.class);
			} else {
				intent2 = new Intent(ProPersonSettingActivity.this,
						ProDentistListActivity.class);
				intent2.putExtra("status", -1);
			}
			startActivity(intent2);
			dofinish();
			break;
		case R.id.tx_yayibaoxian:
			// The close is queued first, then the insurance list is started and this screen
			// finishes.
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			Intent intent_insurancelist = new Intent(ProPersonSettingActivity.this, ProInsuranceListActivity.class);
			startActivity(intent_insurancelist);
			dofinish();
			break;
		case R.id.tx_shangcheng:

			Intent intent3 = new Intent(ProPersonSettingActivity.this,
					ProTelvavelMallActivity.class);
			// The mall page address is passed under the "url" extra for the mall screen to load.
			intent3.putExtra("url", "http://mall.example/wxapi/weixinMall/index.jsp");
			startActivity(intent3);
			dofinish();
			break;
		case R.id.tx_shezhi:
			// This entry is the current screen, so it only closes the menu.
			slideMenu.closeMenu();
			break;
		default:
			break;
		}
	}

	private void dofinish() {
		// overridePendingTransition, called right after finish, replaces the default exit
		// animation with a right-in and left-out slide.
		finish();
		// 添加动画
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

}
