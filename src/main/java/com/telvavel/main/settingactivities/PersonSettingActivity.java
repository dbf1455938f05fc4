/*
 * Shows the personal settings page inside a slide menu. Colours and icons are chosen from the
 * stored sex, language and flag values. Taps are routed to other screens, the logout confirmation,
 * or the toothbrush bind/unbind flow. onCreate builds the views, the dialog size, the menu and a
 * static refresh handler, in that order, and onResume rebuilds the views and menu so that values
 * changed on other screens show up. An unbind result comes in through didUnbindDevice, goes
 * through handlerjc, and may continue in didLog, which reports the unbind to the server.
 */
package com.telvavel.main.settingactivities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.GenghuanActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.dentistActivities.DentistListActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.friends.HaoyouListActivity;
import com.telvavel.main.signinsignup.LoginActivity;
import com.telvavel.main.userinsurance.InsuranceListActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.main.utils.ToastUtils;
import com.telvavel.main.wifi.InBindActivity;
import com.telvavel.main.wifi.SetBindWifiActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.SqliteUtils;
import com.squareup.picasso.Picasso;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;

/**
 * The single onClick below handles the avatar and the rows registered in initView. Side-menu
 * entries and the activity row use their own anonymous listeners instead.
 */
@TargetApi(19)
public class PersonSettingActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Static, so other code can reach the live page. It is reassigned on every onCreate, and a
	 * message with what == 8 makes the page reload the avatar and nickname from preferences.
	 */
	public static Handler settingHandler;
	/**
	 * Static and reassigned by initSlideMenu on each create and resume. Every click handler reads
	 * it to decide whether the main screen or the menu is showing.
	 */
	public static SlideMenu slideMenu;
	String mDay;
	private RoundImageView im_personpic;

	/**
	 * Helper for the "userinfo" table named by tbname. The logout path writes to row id 1 of that
	 * table.
	 */
	private SqliteUtils utils;
	private String tbname = "userinfo";

	/**
	 * dialog holds the no-wifi hint dialog, which the unbind callbacks also dismiss. dialog1 holds
	 * the logout confirmation.
	 */
	private Dialog dialog;
	private Dialog dialog1;
	private LinearLayout huodong;

	private TextView bind;

	/**
	 * View inflated for the no-wifi hint each time that dialog is built.
	 */
	private View dialogwrite;

	private TextView tv_home, tv_friend, tv_dentist, tv_insurance, tv_shop,

	tv_setting;

	/**
	 * Message code that slidemenu_handler treats as a request to close the menu.
	 */
	private int CLOSE_MENU = 1;

	private TextView tv_name;

	/**
	 * Size shared by both dialogs. It is filled once in onCreate, before any tap can build a
	 * dialog.
	 */
	private WindowManager.LayoutParams dialogLayoutParams;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status bar flag, only applied on API 19 and above.
		if (Build.VERSION.SDK_INT >= 19) { // 4.4以上 设置透明状态栏

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		}
		setContentView(R.layout.person_setting);

		// Must exist before queryAll below and before the logout path updates the table.
		utils = new SqliteUtils(this);

		// Rewrites the stored update flag before initView reads it. For example, a stored "1:1:1"
		// becomes "0:1:1", so initView's first check on imageview_inback no longer matches, and
		// setset gets the red-point drawable.
		if (setmanager.getUpDateVersion().equals("1:1:1")) {
			setmanager.setUpDateVersion("0:1:1");
		}

		// The user id is copied into QLConstant so that didLog can send it later. If reading it
		// throws, the trace is printed and startup continues with whatever value QLConstant
		// already held.
		try {
			QLConstant.userID = setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		utils.queryAll(tbname);

		// initSlideMenu must run before any tap, because every click handler dereferences
		// slideMenu. initDialogParams must run before a dialog is shown.
		initView();

		initDialogParams();

		initSlideMenu();

		initsettingHandler();

	}

	/**
	 * Themes the side menu from the stored sex. The male value gets a dark-blue strip, the
	 * "1"-suffixed icons and menu_selector1; any other value, including an empty one, gets the
	 * default set. It then loads the avatar and nickname and attaches listeners to the side
	 * entries. This runs on both create and resume.
	 */
	private void initSlideMenu() {

		slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);

		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.cila).setBackgroundColor(
					getResources().getColor(R.color.dark_blue));

			Drawable shezhi = getResources().getDrawable(R.drawable.ce71);
			// setCompoundDrawables draws each drawable at its own bounds, so the bounds must be
			// set first. Without them the icon has zero size.
			shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
					shezhi.getMinimumHeight());
			((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(
					shezhi, null, null, null);

			Drawable yayi = getResources().getDrawable(R.drawable.ce31);
			yayi.setBounds(0, 0, yayi.getMinimumWidth(), yayi.getMinimumHeight());
			((TextView) findViewById(R.id.tx_yayi)).setCompoundDrawables(yayi,
					null, null, null);

			Drawable baoxian = getResources().getDrawable(R.drawable.ce41);
			baoxian.setBounds(0, 0, baoxian.getMinimumWidth(),
					baoxian.getMinimumHeight());
			((TextView) findViewById(R.id.tx_yayibaoxian)).setCompoundDrawables(
					baoxian, null, null, null);

			Drawable shangcheng = getResources().getDrawable(R.drawable.ce51);
			shangcheng.setBounds(0, 0, shangcheng.getMinimumWidth(),
					shangcheng.getMinimumHeight());
			((TextView) findViewById(R.id.tx_shangcheng)).setCompoundDrawables(
					shangcheng, null, null, null);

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

			findViewById(R.id.tx_shezhi).setBackground( 
					getResources().getDrawable(R.drawable.menu_selector1));

			findViewById(R.id.tx_yayi).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));

			findViewById(R.id.tx_shangcheng).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));

			findViewById(R.id.tx_yayibaoxian).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));

			findViewById(R.id.tx_haoyou).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));

			findViewById(R.id.tx_zhuye).setBackground(
					getResources().getDrawable(R.drawable.menu_selector1));

		} else {
			findViewById(R.id.cila).setBackgroundColor(
					getResources().getColor(R.color.menu_default_color));

			Drawable shezhi = getResources().getDrawable(R.drawable.ce7);
			shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
					shezhi.getMinimumHeight());
			((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(
					shezhi, null, null, null);

			Drawable yayi = getResources().getDrawable(R.drawable.ce3);
			yayi.setBounds(0, 0, yayi.getMinimumWidth(), yayi.getMinimumHeight());
			((TextView) findViewById(R.id.tx_yayi)).setCompoundDrawables(yayi,
					null, null, null);

			Drawable baoxian = getResources().getDrawable(R.drawable.ce4);
			baoxian.setBounds(0, 0, baoxian.getMinimumWidth(),
					baoxian.getMinimumHeight());
			((TextView) findViewById(R.id.tx_yayibaoxian)).setCompoundDrawables(
					baoxian, null, null, null);

			Drawable shangcheng = getResources().getDrawable(R.drawable.ce5);
			shangcheng.setBounds(0, 0, shangcheng.getMinimumWidth(),
					shangcheng.getMinimumHeight());
			((TextView) findViewById(R.id.tx_shangcheng)).setCompoundDrawables(
					shangcheng, null, null, null);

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

			findViewById(R.id.tx_yayibaoxian).setBackground(
					getResources().getDrawable(R.drawable.menu_selector));

			findViewById(R.id.tx_haoyou).setBackground(
					getResources().getDrawable(R.drawable.menu_selector));

			findViewById(R.id.tx_zhuye).setBackground(
					getResources().getDrawable(R.drawable.menu_selector));

		}

		// Runs after the themed block on purpose, so that a friend-message flag of "1" replaces
		// the friend icon set just above with the new-message variant.
		if (setmanager.getFriendMessage().equals("1")) {
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {
				Drawable shezhi = getResources().getDrawable(
						R.drawable.friend_message_new_bblue);
				shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
						shezhi.getMinimumHeight());
				((TextView) findViewById(R.id.tx_haoyou))
						.setCompoundDrawables(shezhi, null, null, null);

			}

			else {
				Drawable shezhi = getResources().getDrawable(
						R.drawable.friend_message_new_bpink);
				shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
						shezhi.getMinimumHeight());
				((TextView) findViewById(R.id.tx_haoyou))
						.setCompoundDrawables(shezhi, null, null, null);
			}
		}

		im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
		im_personpic.setOnClickListener(this);

		// Only the male case sets a default avatar background here. onResume sets one for both
		// cases right after.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			im_personpic.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.service_default_icon1));
		}
		// Picasso loads the image asynchronously from the URL built by BaseData.getImageUrl, so
		// the background shows until the image arrives.
		Picasso.with(PersonSettingActivity.this)
				.load(BaseData.getImageUrl(SharepreferencesUtils.getInten(
						PersonSettingActivity.this).getHeadPictureUrl()))
				.into(im_personpic);

		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(SharepreferencesUtils.getInten(
				PersonSettingActivity.this).getNickName().toString());

		// 侧边栏的点击事件
		tv_home = (TextView) findViewById(R.id.tx_zhuye);
		tv_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each side entry closes the menu and then starts its screen. This activity stays
				// in the back stack.
				slideMenu.closeMenu();

				Intent intent2 = new Intent(PersonSettingActivity.this,
						MainActivity.class);
				startActivity(intent2);

			}
		});

		tv_friend = (TextView) findViewById(R.id.tx_haoyou);
		tv_friend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				slideMenu.closeMenu();

				Intent intent2 = new Intent(PersonSettingActivity.this,
						HaoyouListActivity.class);

				startActivity(intent2);

			}
		});

		tv_dentist = (TextView) findViewById(R.id.tx_yayi);
		tv_dentist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				slideMenu.closeMenu();

				Intent intent2;
				// A stored personal dentist longer than one character opens that dentist's page.
				// An empty or one-character value opens the list with status -1 instead.
				if (SharepreferencesUtils.getInten(PersonSettingActivity.this)
						.getPersonalDentist().length() > 1) {

					intent2 = new Intent(PersonSettingActivity.this,
							PersonalDentistActivity.class);

				} else {
					intent2 = new Intent(PersonSettingActivity.this,
							DentistListActivity.class);

					intent2.putExtra("status", -1);
				}

				startActivity(intent2);

			}
		});

		tv_insurance = (TextView) findViewById(R.id.tx_yayibaoxian);
		tv_insurance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				slideMenu.closeMenu();

				Intent intent2 = new Intent(PersonSettingActivity.this,
						InsuranceListActivity.class);
				startActivity(intent2);

			}
		});

		tv_shop = (TextView) findViewById(R.id.tx_shangcheng);
		tv_shop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				Log.v("cila", "shop pressed");

				slideMenu.closeMenu();

				// Language "2" opens the stored shop address in an external viewer, or the fixed
				// fallback address when the stored value is empty. Any other language opens the
				// in-app mall screen, passing a fixed address in the "url" extra.
				if (SharepreferencesUtils.getInten(PersonSettingActivity.this)
						.getLanguage().equals("2")) {

					Uri uri;

					if (SharepreferencesUtils
							.getInten(PersonSettingActivity.this)
							.getAmazonShop().length() > 0) {

						uri = Uri
								.parse(SharepreferencesUtils
										.getInten(PersonSettingActivity.this)
										.getAmazonShop());
					} else {
						uri = Uri.parse("https://www.baidu.com");
					}

					Intent intentEnglish = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intentEnglish);

				} else {

					Intent intentShopping = new Intent(
							PersonSettingActivity.this, ShangchengActivity.class);
					intentShopping.putExtra("url",
							"http://shop.example/wxapi/weixinMall/index.jsp");
					startActivity(intentShopping);

				}

			}
		});

		tv_setting = (TextView) findViewById(R.id.tx_shezhi);
		tv_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Acts as a toggle. From the main screen it opens the menu. Otherwise it posts
				// CLOSE_MENU, so the close runs on a later pass of the message loop rather than
				// inside this click.
				if (slideMenu.isMainScreenShowing()) {

					Log.v("slide", "showing");
					slideMenu.openMenu();

				} else {
					slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
					Log.v("slide", "not showing");
				}

			}
		});

	}

	@SuppressLint("HandlerLeak")
	private void initsettingHandler() {

		// A Handler built with no arguments binds to the looper of the thread that creates it,
		// which here is the UI thread in onCreate. Only code 8 is handled; any other code is
		// ignored.
		settingHandler = new Handler() {

			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				if (msg.what == 8) {
					Picasso.with(PersonSettingActivity.this)
							.load(BaseData
									.getImageUrl(SharepreferencesUtils
											.getInten(
													PersonSettingActivity.this)
											.getHeadPictureUrl()))
							.into(im_personpic);
					tv_name.setText(SharepreferencesUtils.getInten(
							PersonSettingActivity.this).getNickName()
							.toString());

				}

			};

		};

	}

	/**
	 * Called from onCreate, from onResume and after a successful unbind. Each call reapplies the
	 * theme colours, the bind label, the row listeners and the update-flag drawable.
	 */
	private void initView() {

		// The message drawable on imageview_inback is shown when either the update flag is "1:1:1"
		// or the friend-message flag is "1".
		if (setmanager.getUpDateVersion().equals("1:1:1")
				|| setmanager.getFriendMessage().equals("1")) {
			findViewById(R.id.imageview_inback).setBackground(
					getResources()
						.getDrawable(R.drawable.cela_white_message));

		}

		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.above_all).setBackgroundColor(
					getResources().getColor(R.color.male_blue));

			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.male_blue));

			findViewById(R.id.xiatu).setBackground( 
					getResources().getDrawable(R.drawable.xiatu1));

			findViewById(R.id.me).setBackground( 
					getResources().getDrawable(R.drawable.personal_031));
		} else {

			findViewById(R.id.above_all).setBackgroundColor(
					getResources().getColor(R.color.famale_pink));

			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.famale_pink));

			findViewById(R.id.xiatu).setBackground( 
					getResources().getDrawable(R.drawable.xiatu));

			findViewById(R.id.me).setBackground( 
					getResources()
						.getDrawable(R.drawable.personal_03));
		}

		bind = ((TextView) findViewById(R.id.bind));

		// The label is only replaced when no device is bound; otherwise it keeps the text from the
		// layout. Rerunning initView after an unbind is what switches the label.
		if (MainActivity.nobind) {
			bind.setText(getResources().getString(R.string.bind_toothbrush));
		}

		findViewById(R.id.rl_per).setOnClickListener(this);// 个人资料
		findViewById(R.id.rl_safe).setOnClickListener(this);// 修改密码
		findViewById(R.id.rl_yonghu).setOnClickListener(this);// 使用手册
		findViewById(R.id.rl_change).setOnClickListener(this);// 更换手机号
		findViewById(R.id.back).setOnClickListener(this);// 返回
		findViewById(R.id.rl_jiechu).setOnClickListener(this);// 解除绑定
		findViewById(R.id.zhuye).setOnClickListener(this);// 返回首界面
		findViewById(R.id.rl_tuichu).setOnClickListener(this);// 退出
		findViewById(R.id.personal_setting_updatecheak).setOnClickListener(this);
		findViewById(R.id.lansou_xianggu2).setOnClickListener(this);// 个人设置

		// Unlike most rows, this one opens its screen without checking whether the menu is open.
		huodong = ((LinearLayout) findViewById(R.id.rl_xiaoxi));
		huodong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent hdintent = new Intent(PersonSettingActivity.this,
						HuoDongActivity.class);
				startActivity(hdintent);
			}
		});

		// "0:1:1" selects the red-point setting drawable; any other value selects the plain one.
		if (setmanager.getUpDateVersion().equals("0:1:1")) {
			findViewById(R.id.setset).setBackground( 
					getResources().getDrawable(
							R.drawable.yellow_set_with_red_point));
		} else {
			findViewById(R.id.setset).setBackground( 
					getResources().getDrawable(R.drawable.telvavel_set));
		}

	}

	/**
	 * Created during field initialisation on the UI thread. It only reacts to CLOSE_MENU.
	 */
	private Handler slidemenu_handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == CLOSE_MENU) {
				slideMenu.closeMenu();
			}
		}

	};

	@SuppressLint("InflateParams")
	@Override
	public void onClick(View v) {
		// Most rows act only when the main screen is showing, so taps on them while the menu is
		// open do nothing. The back button toggles the menu, and the avatar always closes the menu
		// and opens the profile.
		switch (v.getId()) {
		case R.id.back:// 返回键

			if (slideMenu.isMainScreenShowing()) {

				slideMenu.openMenu();

			} else {
				slideMenu.closeMenu();
			}

			break;

		case R.id.zhuye:// 回首界面
			if (slideMenu.isMainScreenShowing()) {
				Intent intent4 = new Intent(this, MainActivity.class);
				startActivity(intent4);
				// Finishing after starting the main screen removes this page from the back stack,
				// unlike the side-menu home entry.
				finish();
			}
			break;

		case R.id.rl_safe:// 修改密码

			if (slideMenu.isMainScreenShowing()) {
				Intent intent1 = new Intent(this, ChangePswActivity.class);
				startActivity(intent1);
			}

			break;

		case R.id.rl_change:// 更换手机号

			if (slideMenu.isMainScreenShowing()) {
				Intent intent5 = new Intent(this, GenghuanActivity.class);
				startActivity(intent5);
			}
			break;

		case R.id.im_personpic:// 用户头像

			// The close is posted rather than run directly, and the profile screen is started
			// straight after.
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			Intent intentqq = new Intent(this, PersonDataActivity.class);
			startActivity(intentqq);

			break;

		case R.id.rl_per:

			if (slideMenu.isMainScreenShowing()) {
				Intent intent = new Intent(this, PersonDataActivity.class);
				startActivity(intent);
			}

			break;

		case R.id.lansou_xianggu2: // 个人设置

			if (slideMenu.isMainScreenShowing()) {

				Intent i = new Intent(this, InSetActivity.class);
				startActivity(i);
			}

			break;

		// If a device is bound, this opens the bind screen. If none is bound, a connected wifi
		// network leads to the wifi bind screen with an empty "settag", finishing this page with
		// the pop animation; without wifi, it shows a hint dialog.
		case R.id.rl_jiechu: // 解除配对

			if (slideMenu.isMainScreenShowing()) {
				if (!MainActivity.nobind) {

					Intent intent2 = new Intent(this, InBindActivity.class);
					startActivity(intent2);

				} else if (MainActivity.nobind) {
					ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
					// getNetworkInfo can return null when the device has no wifi network type,
					// hence the null check before isConnected.
					NetworkInfo mWifi = connectivityManager
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (mWifi != null && mWifi.isConnected()) {
						Intent intent2 = new Intent(this,
								SetBindWifiActivity.class);
						intent2.putExtra("settag", "");
						startActivity(intent2);
						finish();
						super.overridePendingTransition(R.anim.pop_in,
								R.anim.pop_out);
					} else {

						// The hint reuses a two-button layout: ensure and cancel are hidden, and
						// only the single no-brush button is shown.
						dialogwrite = getLayoutInflater().inflate(
								R.layout.dialog_shuatou, null);
						dialogwrite.findViewById(R.id.dialogwrite_ensure)
								.setVisibility(View.GONE);
						dialogwrite.findViewById(R.id.dialogwrite_cancel)
								.setVisibility(View.GONE);
						dialogwrite.findViewById(R.id.dialog_no_brush)
								.setVisibility(View.VISIBLE);

						// The button artwork is chosen by language "2" and by sex. In the
						// non-English female case the layout's own background is kept.
						if (SharepreferencesUtils.getInten(
								PersonSettingActivity.this).getLanguage()
								.equals("2")) {
							if (setmanager
									.getSex()
									.equals(getResources()
											.getString(
													R.string.settings_male))) {
								dialogwrite.findViewById(R.id.dialog_no_brush)
										.setBackground( 
												getResources()
														.getDrawable(R.drawable.iamsure1_en));
							} else {
								dialogwrite.findViewById(R.id.dialog_no_brush)
										.setBackground( 
												getResources().getDrawable(
														R.drawable.iamsure_en));
							}

						} else {
							if (setmanager
									.getSex()
									.equals(getResources()
											.getString(
													R.string.settings_male))) {
								dialogwrite.findViewById(R.id.dialog_no_brush)
										.setBackground( 
												getResources()
														.getDrawable(R.drawable.iamsure1));

							}

						}
						((TextView) dialogwrite
								.findViewById(R.id.dialog_write_title))
								.setText(getResources()
										.getString(
												R.string.try_again_with_wifi_connection));
						// The listener reads the dialog field when tapped. It is assigned just
						// below, before the dialog is shown, so it is set by the time a tap can
						// happen.
						dialogwrite.findViewById(R.id.dialog_no_brush)
								.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
						dialog = new Dialog(this, R.style.dialog);
						dialog.setContentView(dialogwrite, dialogLayoutParams);
						dialog.show();

					}
				}
			}

			break;
		case R.id.rl_yonghu:
			if (slideMenu.isMainScreenShowing()) {
				// Starting the FAQ screen is wrapped so that a launch failure only prints a trace
				// and leaves this page open.
				Intent intent3 = new Intent(this, FAQOneActivity.class);
				try {
					startActivity(intent3);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			break;
		case R.id.rl_tuichu:

			if (slideMenu.isMainScreenShowing()) {
				View dialog_tuichu = getLayoutInflater().inflate(
						R.layout.one_lite_different_button_dialog, null);

				((TextView) dialog_tuichu.findViewById(R.id.textview_title))
						.setText(getResources().getString(
								R.string.quit_current_account));

				// Language and sex pick the title colour and button artwork. The non-English
				// female case keeps the layout defaults.
				if (SharepreferencesUtils.getInten(PersonSettingActivity.this)
						.getLanguage().equals("2")) {

					if (setmanager.getSex().equals(
							getResources().getString(R.string.settings_male))) {

						((TextView) dialog_tuichu
								.findViewById(R.id.textview_title))
								.setTextColor(getResources().getColor(
										R.color.male_blue));

						dialog_tuichu.findViewById(R.id.button_right)
								.setBackground( 
										getResources().getDrawable(
												R.drawable.iamsure1_en));

						dialog_tuichu.findViewById(R.id.button_left)
								.setBackground( 
										getResources().getDrawable(
												R.drawable.quxiaobai1_en));

					} else {

						dialog_tuichu.findViewById(R.id.button_right)
								.setBackground( 
										getResources().getDrawable(
												R.drawable.iamsure_en));

						dialog_tuichu.findViewById(R.id.button_left)
								.setBackground( 
										getResources().getDrawable(
												R.drawable.quxiaobai_en));

					}
				} else {

					if (setmanager.getSex().equals(
							getResources().getString(R.string.settings_male))) {

						((TextView) dialog_tuichu
								.findViewById(R.id.textview_title))
								.setTextColor(getResources().getColor(
										R.color.male_blue));

						dialog_tuichu.findViewById(R.id.button_right)
								.setBackground( 
										getResources().getDrawable(
												R.drawable.iamsure1));

						dialog_tuichu.findViewById(R.id.button_left)
								.setBackground( 
										getResources().getDrawable(
												R.drawable.quxiaobai1));

					}
				}

				// The left button only closes the confirmation.
				dialog_tuichu.findViewById(R.id.button_left)
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {

								dialog1.dismiss();

							}
						});

				// On confirm, the steps run in this order: SDK logout, reset of the push alias to
				// empty with an empty tag set, dismissal, password clear, login screen start,
				// login flag reset, code 7 to MainActivity.mHandler, table update, finish. An
				// exception at any step skips the rest and only prints a trace.
				dialog_tuichu.findViewById(R.id.button_right)
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								try {
									SDKCoreHelper.logout(false);

									Set<String> tags = new HashSet<String>();
									JPushInterface.setAliasAndTags(
											PersonSettingActivity.this,
											"",
											tags,
											new TagAliasCallback() {

												@Override
												public void gotResult(
														int arg0, String arg1,
														Set<String> arg2) {

												}

											});

									dialog1.dismiss();
									Intent intent = new Intent(
											PersonSettingActivity.this,
											LoginActivity.class);
									// The password is cleared before getPassword is read below, so
									// row id 1 of userinfo receives that cleared value.
									setmanager.setPassword("");
									startActivity(intent);
									LoginActivity.Islog = false;
									MainActivity.mHandler
											.sendEmptyMessage(7);
									ContentValues values = new ContentValues();
									values.put("password",
											setmanager.getPassword());
									utils.update(tbname, values, "id=?",
											new String[] { "1" });
									finish();
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						});

				// A new confirmation dialog is built on every tap, sized by dialogLayoutParams.
				dialog1 = new Dialog(this, R.style.dialog);

				dialog1.setContentView(dialog_tuichu, dialogLayoutParams);
				dialog1.show();
			}
			break;
		default:
			break;

		}
	}

	/**
	 * Unbind result from the base activity. A result of 0 becomes message 0 for handlerjc, and any
	 * other value becomes message 1, so the UI work runs on that handler's thread.
	 */
	@Override
	protected void didUnbindDevice(int result, String errorMessage, String did) {
		MyLog.getInstance();
		MyLog.WriteLog(
				"[PersonSettingActivity]_ didSetDeviceWifi handler  didUnbindDevice _ in "
						+ result + errorMessage + did);

		if (result == 0) {
			handlerjc.sendEmptyMessage(0);
		} else {
			handlerjc.sendEmptyMessage(1);
		}

	}

	/**
	 * Message 0 marks the device as unbound, rebuilds the views so the bind label changes, and
	 * then reports to the server through didLog. Message 1 closes any open hint dialog and shows
	 * the failure toast.
	 */
	@SuppressLint("HandlerLeak")
	Handler handlerjc = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {

				MainActivity.nobind = true;

				initView();
				didLog();

			} else if (msg.what == 1) {

				if (dialog != null) {
					dialog.dismiss();
				}

				ToastUtils.showShort(PersonSettingActivity.this, getResources()
						.getString(R.string.fail_to_unbind));
			}
		};
	};

	/**
	 * Sends the user id and the stored DID through LoginController.JIECHU. A status above zero
	 * closes the hint dialog, if there is one, and shows the success toast; any other status only
	 * closes the dialog.
	 */
	private void didLog() {

		LoginController.JIECHU(PersonSettingActivity.this, QLConstant.userID,
				setmanager.getDID(),
				new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer status, List<String> reply) {

						if (status > 0) {

							if (dialog != null) {
								dialog.dismiss();
							}

							ToastUtils.showShort(
									PersonSettingActivity.this,
									getResources().getString(
											R.string.unbind_successfully));
						} else if (dialog != null) {
							dialog.dismiss();
						}

					}
				});
	}

	/**
	 * Does not call the superclass, so back never finishes this page directly. From the main
	 * screen it starts MainActivity; with the menu open it posts a close instead.
	 */
	@Override
	public void onBackPressed() {

		if (slideMenu.isMainScreenShowing()) {

			Intent gohome = new Intent(PersonSettingActivity.this,
					MainActivity.class);
			startActivity(gohome);

		} else {
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
		}

	}

	/**
	 * Dialogs take 85% of the display width and 38% of its height, truncated to int. For example,
	 * a 1080×1920 display gives 918×729, since 1920 × 0.38 = 729.6.
	 */
	private void initDialogParams() {

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		dialogLayoutParams = new WindowManager.LayoutParams(
				(int) (display.getWidth() * 0.85),
				(int) (display.getHeight() * 0.38));

	}

	/**
	 * Rebuilds the views and the menu so that changes made on other screens to sex, flags or
	 * nickname appear when returning here. It then sets the avatar background for both sexes.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		initView();
		initSlideMenu();

		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			im_personpic.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.service_default_icon1));

		} else {
			im_personpic.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.service_default_icon));

		}

	}
}
