/*
 * Shows the user's insurance entry screen inside a slide-out menu and decides which screen a tap
 * on the insurance banner or button opens. onCreate and onResume both build the views and the
 * menu. onResume also calls initData, which asks OralDoctorController for the user's insurance
 * records. The callback turns the reply status, and the status of the first record, into
 * INSURANCE_STATUS and then restyles the getInsurance button. whereToGo later reads
 * INSURANCE_STATUS, UNBINDDIALOGSHOW, insuranceAmount and lastInsurance as that callback left
 * them. Colours and icons switch on whether the stored sex equals the male settings string; some
 * texts and images also switch on language value "2".
 */
package com.telvavel.main.userinsurance;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.InsuranceStatusActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.dentistActivities.DentistListActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.friends.HaoyouListActivity;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.pojo.InsuranceInfo;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;

/**
 * Serves as the click listener for the back, home, banner, button and avatar views; the menu
 * entries use their own anonymous listeners instead.
 */
@TargetApi(19)
public class InsuranceListActivity extends BaseActivity implements
		View.OnClickListener {
	private String TAG = "INSURANCE";
	/**
	 * Held in a static field; onDestroy clears it only while it still refers to this activity's
	 * own menu view, so an instance created later keeps its reference.
	 */
	public static SlideMenu slideMenu;
	private RelativeLayout insurancePic;
	/**
	 * Coverage amount string from the first record. The effective branch shows it divided by 100,
	 * so "150000" is displayed as 1500.
	 */
	private String insuranceAmount;
	private Dialog dialog;
	private TextView getInsurance, tv_home,tv_friend,tv_dentist,tv_insurance,tv_shop,tv_setting, tv_name;
	private RoundImageView im_personpic;
	/**
	 * Set to 1 only when the callback status is -2; whereToGo then shows the dialog instead of
	 * opening InsuranceInsureActivity. initData resets it to 0 on each call.
	 */
	private int UNBINDDIALOGSHOW = 0;
	/**
	 * Starts at 10, which equals INSURANCEAVAILABLE, but initData sets it to
	 * INSURANCECONNECTIONERROR before each request, so taps made before the reply open nothing.
	 */
	private int INSURANCE_STATUS = 10;
	/**
	 * The values 0, 1 and -1 below match the record status codes tested in initData; 0 or -1 is
	 * also what whereToGo passes as the "status" extra to InsuranceStatusActivity.
	 */
	private int INSURANCEAVAILABLE = 10;
	private int INSURANCEUNDERAUDIT = 0;
	private int INSURANCEDENIED = -1;
	private int INSURANCEINEFFECT = 1;
	private int INSURANCECONNECTIONERROR = 100;
	/**
	 * Static, so it is shared by all instances; it is only overwritten when a reply carries
	 * records, and it is only sent for the under-audit and denied states, which need records.
	 */
	private static String ERRORMESSAGETOUSER="";
	/**
	 * Replaced wholesale by each record-bearing reply; only element 0 is ever read.
	 */
	private List<InsuranceInfo> data = new ArrayList<InsuranceInfo>();
	/**
	 * Starts as an empty object and becomes the first record once a reply with records arrives.
	 */
	private InsuranceInfo lastInsurance = new InsuranceInfo();
	/**
	 * Message code understood by slidemenu_handler.
	 */
	private int CLOSE_MENU = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar flag is only added on API 19 and above.
		if (android.os.Build.VERSION.SDK_INT >= 19) {

            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
		setContentView(R.layout.activity_insurance_list);
		try {
			// The user id is kept in the global QLConstant for initData's request; if reading it
			// throws, the error is only printed and the previous value stays.
			QLConstant.userID=setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// initView runs before initSlideMenu, and slideMenu, which the click handlers use, is
		// assigned in initSlideMenu.
		initView();
		initSlideMenu();
	}

	/* 初始化侧滑菜单 */
	private void initSlideMenu() {
		// Rebuilt on every resume, so the icons follow the current sex and update-flag settings.
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);
		// The male branch uses the alternative icon set and menu_selector1 backgrounds, and the
		// other branch uses the default set. setBounds is required because setCompoundDrawables,
		// unlike its intrinsic-bounds variant, draws nothing without bounds.
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
			findViewById(R.id.cila).setBackgroundColor(
					getResources().getColor(R.color.dark_blue));
			Drawable shezhi = getResources().getDrawable(R.drawable.ce71);
			shezhi.setBounds(0, 0, shezhi.getMinimumWidth(),
					shezhi.getMinimumHeight());
			((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(
					shezhi, null, null, null);
			Drawable yayi = getResources().getDrawable(R.drawable.ce31);
			yayi.setBounds(0, 0, yayi.getMinimumWidth(), yayi.getMinimumHeight());
			((TextView) findViewById(R.id.tx_yayi)).setCompoundDrawables(yayi, null,
					null, null);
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
			((TextView) findViewById(R.id.tx_haoyou)).setCompoundDrawables(haoyou,
					null, null, null);
			Drawable zhuye = getResources().getDrawable(R.drawable.ce11);
			zhuye.setBounds(0, 0, zhuye.getMinimumWidth(), zhuye.getMinimumHeight());
			((TextView) findViewById(R.id.tx_zhuye)).setCompoundDrawables(zhuye,
					null, null, null);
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
			((TextView) findViewById(R.id.tx_yayi)).setCompoundDrawables(yayi, null,
					null, null);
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
			((TextView) findViewById(R.id.tx_haoyou)).setCompoundDrawables(haoyou,
					null, null, null);
			Drawable zhuye = getResources().getDrawable(R.drawable.ce1);
			zhuye.setBounds(0, 0, zhuye.getMinimumWidth(), zhuye.getMinimumHeight());
			((TextView) findViewById(R.id.tx_zhuye)).setCompoundDrawables(zhuye,
					null, null, null);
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

//有新版
		if(setmanager.getUpDateVersion().length()>0){
		// The outer check only requires a non-empty value. When it equals "1:1:1", the settings
		// icon is swapped for a variant, which overrides the icon set just above, so this block
		// must stay after it.
		if(setmanager.getUpDateVersion().equals("1:1:1")){
		
			Log.v("getsign", "zhuye in  ");
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male)) ) 
		{
			Log.v("getsign", "zhuye 男 in 1 ");
			Log.v("getsign", "zhuye 男 in  2");
			Drawable shezhi1 = getResources().getDrawable(R.drawable.set_has_version_update_bblue);
			Log.v("getsign", "zhuye 男 in  3");
			shezhi1.setBounds(0, 0, shezhi1.getMinimumWidth(),shezhi1.getMinimumHeight());
			Log.v("getsign", "zhuye 男 in  4");
			((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(shezhi1, null, null, null);
			Log.v("getsign", "zhuye 男 in  5");
		} else {
	//上面图片换
		Drawable shezhi2 = getResources().getDrawable(R.drawable.set_has_version_update_bpink);
		shezhi2.setBounds(0, 0, shezhi2.getMinimumWidth(),shezhi2.getMinimumHeight());
		((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(shezhi2, null, null, null);
		} }
		}


		// The male default background is set here; Picasso then loads the stored head picture into
		// the view on top of it. onResume later sets the background for both sexes.
		im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
		im_personpic.setOnClickListener(this);
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			im_personpic.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.service_default_icon1));
		}
		Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl())).into(im_personpic);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(SharepreferencesUtils.getInten(this).getNickName().toString());

		// Each menu entry closes the menu before starting its screen.
		tv_home = (TextView)findViewById(R.id.tx_zhuye);
		tv_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent2 = new Intent(InsuranceListActivity.this, MainActivity.class);
				slideMenu.closeMenu();
				startActivity(intent2);
			}
		});
		tv_friend = (TextView)findViewById(R.id.tx_haoyou);
		tv_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent2 = new Intent(InsuranceListActivity.this, HaoyouListActivity.class);
				slideMenu.closeMenu();
				startActivity(intent2);

			}
		});
		tv_dentist = (TextView)findViewById(R.id.tx_yayi);
		tv_dentist.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				slideMenu.closeMenu();
				Intent intent2;
				// A stored personal-dentist value longer than one character opens that dentist's
				// page. Otherwise the dentist list opens with a "status" extra of -1.
				if (SharepreferencesUtils.getInten(InsuranceListActivity.this).getPersonalDentist().length() > 1) {
					intent2 = new Intent(InsuranceListActivity.this,
							PersonalDentistActivity.class);
				} else {
					intent2 = new Intent(InsuranceListActivity.this,
							DentistListActivity.class);
					intent2.putExtra("status", -1);
				}
				startActivity(intent2);
			}
		});
		tv_insurance = (TextView)findViewById(R.id.tx_yayibaoxian);
		tv_insurance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This entry only closes the menu and starts no screen.
				slideMenu.closeMenu();
			}
		});
		tv_shop = (TextView)findViewById(R.id.tx_shangcheng);
		tv_shop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				slideMenu.closeMenu();
				Log.v("cila", "shop pressed");
				// With language "2", the stored shop address is opened through ACTION_VIEW in an
				// outside viewer, falling back to a fixed address when it is empty. Any other
				// language opens ShangchengActivity with a fixed "url" extra.
				if (SharepreferencesUtils.getInten(InsuranceListActivity.this).getLanguage().equals("2")) {
					Uri uri;
					if (SharepreferencesUtils.getInten(InsuranceListActivity.this).getAmazonShop().length() > 0) {
						uri = Uri.parse(SharepreferencesUtils.getInten(InsuranceListActivity.this).getAmazonShop());
					} else {
						uri = Uri.parse("https://www.baidu.com");
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else {

					Intent intentShopping = new Intent(InsuranceListActivity.this,
							ShangchengActivity.class);
					intentShopping.putExtra("url",
							"http://shop.example/wxapi/weixinMall/index.jsp");
					startActivity(intentShopping);
				}
			}
		});
		tv_setting = (TextView)findViewById(R.id.tx_shezhi);
		tv_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent2 = new Intent(InsuranceListActivity.this, PersonSettingActivity.class);
				slideMenu.closeMenu();
				startActivity(intent2);
			}
		});

		// Language "2" gets smaller text sizes on the three banner texts.
		if (SharepreferencesUtils.getInten(InsuranceListActivity.this).getLanguage().equals("2")) {
			((TextView)findViewById(R.id.get_a_name)).setTextSize(16);
			((TextView)findViewById(R.id.dapeng)).setTextSize(14);
			((TextView)findViewById(R.id.who_let_the_dog_out)).setTextSize(14);
		}

	}

	/* 重写back键 */
	@Override
	public void onBackPressed() {
		// Back leaves the screen only when the main screen is showing; otherwise it just closes
		// the menu through the handler.
		if (slideMenu.isMainScreenShowing()) {
			Log.v("slide", "showing");
			super.onBackPressed();
		} else {
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			Log.v("slide", "not showing");
		}
	}

	/* 关侧滑菜单handler */
	private Handler slidemenu_handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any other message code is ignored; posting to the handler defers the close to a
			// later pass of the main looper.
			if (msg.what == CLOSE_MENU) {
				slideMenu.closeMenu();
			}
		}
	};

	/**
	 * Called from onResume, so the status is fetched again each time the screen returns to the
	 * front.
	 */
	private void initData() {
		// Starts pessimistic: if the reply matches no branch that changes it, the screen shows the
		// connection-failed toast and taps open nothing.
		INSURANCE_STATUS = INSURANCECONNECTIONERROR;
		UNBINDDIALOGSHOW = 0;
		
		OralDoctorController.getInsuranceInfo(this, QLConstant.userID, new Listener<Integer, List<InsuranceInfo>>() {

			@SuppressLint("NewApi")
			@Override
			public void onCallBack(Integer status, List<InsuranceInfo> reply) {
				// Reply codes: -1 means insurance can be requested; -2 means the same plus the
				// dialog flag; -3 means a connection error. Any other code carries the record
				// list.
				if (status == -1) {
					INSURANCE_STATUS = INSURANCEAVAILABLE;
					Log.v(TAG, "call back status == -1 ");
				} else if (status == -2) {
					// 未绑定
					UNBINDDIALOGSHOW = 1;
					INSURANCE_STATUS = INSURANCEAVAILABLE;
				} else if (status == -3) {
					// 连接错误
					INSURANCE_STATUS = INSURANCECONNECTIONERROR;
				} else {
					// An empty list leaves INSURANCE_STATUS at INSURANCECONNECTIONERROR, so it is
					// handled like a failed connection.
					data.clear();
					data.addAll(reply);
					Log.v(TAG, "call back status !== -1 dadada");
					// 已投保，列表不为空
					if (data.size() != 0) {
						// 加载数据
						lastInsurance = data.get(0);
						// Defaults to under audit, so a record status other than 0, 1 or -1 keeps
						// that state.
						INSURANCE_STATUS = INSURANCEUNDERAUDIT;
						ERRORMESSAGETOUSER = lastInsurance.getErrorMessageToUser();
						Log.v(TAG, "ERRORMESSAGETOUSER : " + ERRORMESSAGETOUSER);
						insuranceAmount = lastInsurance.getCoverageAmount();
						// The amount is also saved in the settings manager.
						setmanager.setCoverageAmount(String.valueOf(insuranceAmount));
						Log.v(TAG, "lastInsurance    "
								+ lastInsurance.getCoverageAmount().toString());
						Log.v(TAG, "lastInsurance 222222222222   "
								+ insuranceAmount);
						// 如果状态为未审核
						if (Integer.parseInt(lastInsurance.getStatus()
								.toString()) == 0) {
							INSURANCE_STATUS = INSURANCEUNDERAUDIT;
						} else if (Integer.parseInt(lastInsurance.getStatus()
								.toString()) == 1) {
							// Example: record status "1" with amount "150000" gives the in-effect
							// state, and the dapeng text becomes the insurance_amount string
							// followed by 1500. Integer division drops any remainder below 100.
							INSURANCE_STATUS = INSURANCEINEFFECT;
							if (insuranceAmount.length() > 0)
								((TextView) findViewById(R.id.dapeng))
										.setText(getResources().getString(
												R.string.insurance_amount)
												+ Integer
														.valueOf(insuranceAmount)
														.intValue() / 100);
						} else if (Integer.parseInt(lastInsurance.getStatus()
								.toString()) == -1) {
							INSURANCE_STATUS = INSURANCEDENIED;
						}
					}
				}

				// Only the button's text and background change here; navigation is decided later
				// in whereToGo from the same status.
				if (INSURANCE_STATUS == INSURANCECONNECTIONERROR) {
					Toast.makeText(InsuranceListActivity.this,
							getResources().getString(R.string.link_failed_or_serve_offline),
							Toast.LENGTH_SHORT).show();
				}else if (INSURANCE_STATUS == INSURANCEUNDERAUDIT) {
					getInsurance.setText(getResources().getString(
							R.string.under_audit));
					getInsurance.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.insurance_status_2));
				} else if (INSURANCE_STATUS == INSURANCEINEFFECT) {
					getInsurance.setText(getResources().getString(
							R.string.under_protected));
					getInsurance.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.insurance_status_3));
				} else if (INSURANCE_STATUS == INSURANCEDENIED) {
					getInsurance.setText(getResources().getString(
							R.string.insurance_not_approved));
					getInsurance.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.insurance_status_3));
				} else {
					// Available, or any value not matched above, offers the free insurance; the
					// background depends on sex.
					getInsurance.setText(getResources().getString(
							R.string.get_insurance_free));
					if (setmanager.getSex().equals(
							getResources().getString(R.string.settings_male))) {
						getInsurance.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.insurance_status11));
					} else {
						getInsurance.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.insurance_status));
					}
				}
			}
		});
	}

	/**
	 * Also run on every resume, so it resets the dapeng text to its fixed default until initData
	 * overwrites it in the in-effect case, and it registers its listeners again.
	 */
	private void initView() {
		((TextView)findViewById(R.id.dapeng)).setText("保险额度一年大约可达1.5万");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		// The back image gets its message variant when the update value is "1:1:1" or the friend
		// message flag is "1".
		if(setmanager.getUpDateVersion().equals("1:1:1")||setmanager.getFriendMessage().equals("1")){
			findViewById(R.id.image_in_back).setBackground(getResources().getDrawable(R.drawable.cela_white_message));
		}
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
			findViewById(R.id.aboveall).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.belowabove).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		} else {
			findViewById(R.id.aboveall).setBackgroundColor(getResources().getColor(R.color.famale_pink));
			findViewById(R.id.belowabove).setBackgroundColor(getResources().getColor(R.color.famale_pink));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu));
		}
		((TextView)findViewById(R.id.supporter))
				.setText(getResources().getString(
						R.string.insurance_supporter_umbrella_one)
						+ '\n'
						+ getResources().getString(
								R.string.insurance_supporter_umbrella_two));

		// The banner and the button both lead to whereToGo through onClick.
		insurancePic = (RelativeLayout) findViewById(R.id.insurance_pic);
		getInsurance = (TextView) findViewById(R.id.insurance_get);
		getInsurance.setOnClickListener(this);
		insurancePic.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// The home, banner and button taps only act while the main screen is showing, so taps
		// behind an open menu are ignored.
		switch (arg0.getId()) {
		case R.id.back:
			// The back view toggles the menu: it opens the menu from the main screen and closes it
			// otherwise.
			if (slideMenu.isMainScreenShowing()) {
				Log.v("slide", "showing");
				slideMenu.openMenu();
			} else {
				slideMenu.closeMenu();
				Log.v("slide", "not showing");
			}
			break;
		case R.id.zhuye:
			if (slideMenu.isMainScreenShowing()) {
				Intent i = new Intent(this, MainActivity.class);
				startActivity(i);
			}
			break;
		case R.id.insurance_pic:
			if (slideMenu.isMainScreenShowing()) {
				Log.v(TAG, "INSURANCE_STATUS== " + INSURANCE_STATUS);
				whereToGo();
			}
			break;
		case R.id.insurance_get:
			if (slideMenu.isMainScreenShowing()) {
				Log.v(TAG, "INSURANCE_STATUS== " + INSURANCE_STATUS);
				whereToGo();
			}
			break;
		case R.id.im_personpic:
			// The avatar closes the menu through the handler and opens PersonDataActivity whether
			// or not the menu is open.
			slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			Intent i2 = new Intent(this, PersonDataActivity.class);
			startActivity(i2);
			break;
		}

	}

	// 判断进入哪个界面
	private void whereToGo() {
		// Example: a reply with code -2 leaves AVAILABLE with UNBINDDIALOGSHOW 1, so a tap shows
		// the dialog; with code -1, a tap opens InsuranceInsureActivity instead.
		if (INSURANCE_STATUS == INSURANCEAVAILABLE) {
			if (UNBINDDIALOGSHOW == 1) {
				showADialog();
			} else {
				Intent i1 = new Intent(InsuranceListActivity.this,
						InsuranceInsureActivity.class);
				startActivity(i1);
			}

		} else if (INSURANCE_STATUS==INSURANCECONNECTIONERROR){
			// 连接错误时不跳转
		}else if (INSURANCE_STATUS == INSURANCEINEFFECT) {
			// The in-effect policy's amount, number, begin and end times and name from the first
			// record are passed as extras.
			Intent i2 = new Intent(InsuranceListActivity.this,
					InsuranceAmountActivity.class);
			i2.putExtra("amount", insuranceAmount.toString());
			i2.putExtra("policyNo", lastInsurance.getPolicyNo());
			i2.putExtra("insureBegTime", lastInsurance.getInsureBegTimes());
			i2.putExtra("insureEndTime", lastInsurance.getInsureEndTime());
			i2.putExtra("insureName", lastInsurance.getInsureName());
			startActivity(i2);
		} else {
			// Only the under-audit (0) and denied (-1) states reach this branch; that value and
			// the stored error message are passed on.
			Intent i2 = new Intent(InsuranceListActivity.this,
					InsuranceStatusActivity.class);
			i2.putExtra("status", INSURANCE_STATUS);
			Log.v(TAG, "errormessage to send  : " + ERRORMESSAGETOUSER);
			i2.putExtra("errormessage", ERRORMESSAGETOUSER);
			startActivity(i2);
		}
	}

	/**
	 * Sizes the dialog from the display; for example, a 1080 by 1920 display gives 918 by 729
	 * pixels, since 0.38 times 1920 is 729.6 and is truncated.
	 */
	private void showADialog() {
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				(int) (display.getWidth() * 0.85),
				(int) (display.getHeight() * 0.38));

		View view = getLayoutInflater().inflate(R.layout.dialog_shuatou, null);
		// Only the single dialog_no_brush button stays visible; it just dismisses the dialog.
		view.findViewById(R.id.dialogwrite_ensure).setVisibility(View.GONE);
		view.findViewById(R.id.dialogwrite_cancel).setVisibility(View.GONE);
		view.findViewById(R.id.dialog_no_brush).setVisibility(View.VISIBLE);
		// 按语言和性别选择按钮图片
		if(SharepreferencesUtils.getInten(this).getLanguage().equals("2")){
			if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
				view.findViewById(R.id.dialog_no_brush).setBackground(getResources().getDrawable(R.drawable.iamsure1_en));
			}
			else {
				view.findViewById(R.id.dialog_no_brush).setBackground(getResources().getDrawable(R.drawable.iamsure_en));
			}
		}
		else {
			if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
				view.findViewById(R.id.dialog_no_brush).setBackground(getResources().getDrawable(R.drawable.iamsure1));
			}
		}
		view.findViewById(R.id.dialog_no_brush).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// 关闭对话框
						dialog.dismiss();
					}
				});
		((TextView) (view.findViewById(R.id.dialog_write_title)))
				.setText(getResources().getString(
						R.string.guys_who_want_insurance_without_brush));
		// Stored in the field so the button's listener can dismiss it.
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(view, lp);
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The views, the data request and the menu are all rebuilt on each resume, so changes made
		// in other screens show up when the user returns.
		initView();
		Log.v(TAG, "onresume 调用一次");
		initData();
		initSlideMenu();
		// Unlike initSlideMenu, this sets the avatar background for both sexes.
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
			im_personpic.setBackgroundDrawable(getResources().getDrawable(R.drawable.service_default_icon1));
		} else {
			im_personpic.setBackgroundDrawable(getResources().getDrawable(R.drawable.service_default_icon));
		}
		Log.v(TAG, "start onResume~~~");
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points at this activity's menu view.
		if (slideMenu == findViewById(R.id.slide_menu_setting)) {
			slideMenu = null;
		}
		super.onDestroy();
	}

}
