/*
 * Runs the app's main screen: a slide menu around a vertical two-page pager whose pages come from
 * ProMainviewAdapter. onCreate stores today's date, builds the views and adapter, works out a
 * battery-notice level from stored battery values, and then shows either a first-run guide image
 * or a chain of dialogs (sign-in or activity picture, then low-battery). onResume refreshes the
 * score, battery, toothbrush life and head picture from the server each time the screen returns. A
 * CHANGE_COVER_PICTURE message starts the cover-picture flow: camera or gallery, MediaStore
 * insert, system crop, EXIF rotation, upload, and a score dialog. Static fields such as instance,
 * slideMenu, both handlers and several flags are public so other classes can reach this screen's
 * state.
 */
package com.telvavel;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.LoginController;
import com.telvavel.controller.MonitorController;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.controller.UploadCoverPicture;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.GuessWhat;
import com.telvavel.main.MyApplication;
import com.telvavel.main.MyPreferences;
import com.telvavel.main.RoundProgressBar;
import com.telvavel.main.activity.NewWeeklyReportActivity;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.adapter.ProMainviewAdapter;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.util.Historys;
import com.telvavel.main.utils.ToastUtils;
import com.telvavel.main.view.OneWeekCalendarFragment;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.pojo.Person;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.UtlPreferences;
import com.telvavel.utils.WXShareUtil;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.xtremeprog.xpgconnect.XPGWifiDevice;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;
import org.belletia.utils.QLToastUtils;
import org.belletia.view.image.QLImageUtil;
import org.belletia.view.verticalviewpager.VerticalViewPager;

/**
 * Main screen activity that also receives date taps from OneWeekCalendarFragment through
 * DateItemSelected and menu clicks through onClick.
 */
@SuppressLint("NewApi")
public class ProMainActivity extends BaseActivity  implements OnClickListener,OneWeekCalendarFragment.DateItemClickCallback {

	/**
	 * Message codes: ProMainHandler handles the first two (toggle or close the slide menu), and
	 * the mHandler built in initHandler handles the last two (bind flow and cover-picture dialog).
	 */
	public static final int TITLE_BAR_MENU_BTN = 0x0001;
	public static final int CLOSE = 0x0002; 
	public static final int HANDLE_BIND_MESSAGE = 0x0003;//进入引导页
	public static final int CHANGE_COVER_PICTURE = 0x0004;//更换封面照片
	
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult: 5 for the crop
	 * screen, 6 for a gallery pick, 7 for a camera shot.
	 */
	private static final int PHOTO_REQUEST_CUT = 0x05;//裁剪图片
	protected static final int PHOTO_PICKED_WITH_DATA = 6;//从相册拿资源
	protected static final int CAMERA_WITH_DATA = 7;// camera

	/**
	 * Content Uri of the picture inserted into MediaStore after a gallery or camera result; the
	 * crop screen writes back to this same Uri and PHOTO_REQUEST_CUT reads it. It is not saved in
	 * onSaveInstanceState, so it is null if the activity is rebuilt while the crop screen is open.
	 */
	Uri uriCamera;
	/**
	 * Full path the camera app is told to write to; it is saved and restored through the instance
	 * state so CAMERA_WITH_DATA can still decode the file if the activity was recreated while the
	 * camera was in front.
	 */
	protected String testPath;
	/**
	 * Set by BatteryDialog during onCreate and read by huoDong; being static, a value set by one
	 * instance is still seen by the next.
	 */
	public static int shouldBatteryNotice = 0;// 0 nothing 1 one day 2 two days. 需要提示电池更换单
	/**
	 * Starts true and is overwritten by hasNavigationBarOrNot in each onCreate.
	 */
	public static boolean hasNavigationBar = true;
	/**
	 * Eight-digit year-month-day string: today at creation, then whatever fulldate the week
	 * calendar last reported through DateItemSelected.
	 */
	public static String CHOOSEN_DATE = "";
	/**
	 * Set to true only in initSignIn, in the same step that flips the stored code from "0" to "1";
	 * this class never sets it back.
	 */
	public static boolean changeModelNotice = false;
	private ProMainviewAdapter mAdapter;
	private UtlPreferences mPreferences;

	/**
	 * Device object taken from MyApplication in onCreate.
	 */
	public static XPGWifiDevice deviceMark;
    
	/**
	 * Rebuilt on every onCreate by initHandler, so it always points at the latest instance; it is
	 * null until the first onCreate has run.
	 */
	public static Handler mHandler = null;

	/**
	 * Set in onCreate so other code can reach the current activity.
	 */
	public static ProMainActivity instance;
	/**
	 * Assigned in init; the static ProMainHandler dereferences it, so that handler must not
	 * receive a message before init has run.
	 */
	public static SlideMenu slideMenu;
	private static String TAG = "MAIN_APP";
	private RoundImageView im_personpic;
	private TextView tv_name;
	/**
	 * dialog holds the sign-in dialog, dialogChangeCoverPic the camera/gallery chooser, dialogtip
	 * the cover-score dialog; each is replaced whenever its dialog is rebuilt.
	 */
	private Dialog dialog,dialog1,dialogChangeCoverPic,dialogtip;
	/**
	 * Arrow image and container above and below the pager; onPageSelected swaps their visibility
	 * so page 0 shows only the bottom arrow and page 1 only the top one.
	 */
	private ImageView top_img, bottom_img;
	private View top_layout, bottom_layout;
	/**
	 * Assigned only on the first run, when the guide branch of onCreate runs; on later runs it
	 * stays null, which is why every use checks for null.
	 */
	ImageView guideImageOne;
	
	/**
	 * Two-page vertical pager; the page index is mirrored in currentPage.
	 */
	private VerticalViewPager vvp_content;
	/**当前屏幕*/
	private int currentPage = 0;
	
	/**软件内部存储路径*/
	public static final String MOBILE_PATH = Environment.getDataDirectory().getAbsolutePath();
	/**SD卡存储路径*/
	private static String SD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	
	/**
	 * Preferences helper created in onCreate.
	 */
	private SharepreferencesUtils utils;
	
	/**
	 * True when a device id is stored; onCreate sets it either way, while init can only set it to
	 * true.
	 */
	public static boolean BINDSTATE = false;

	// 侧滑菜单的打开与关闭
	public static Handler ProMainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// TITLE_BAR_MENU_BTN toggles: it opens the menu when the main screen is showing and
			// closes it otherwise; CLOSE always closes it.
			switch (msg.what) {
			case TITLE_BAR_MENU_BTN:
				if (slideMenu.isMainScreenShowing()) {
					slideMenu.openMenu();
				} else {
					slideMenu.closeMenu();
				}
				break;
			case CLOSE:
				slideMenu.closeMenu();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The order matters: the layout must be set before init looks up views, BatteryDialog must run
	 * before initSignIn because the dialog chain ends in huoDong, which reads shouldBatteryNotice,
	 * and initHandler must run before initSignIn because wxgz posts to mHandler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A bundle is present only when the activity is being recreated; restoring testPath lets a
		// camera result arriving after recreation still find its file.
		if (savedInstanceState != null) {
			testPath = savedInstanceState.getString("testPath");
		}
		setContentView(R.layout.activity_pro_main);
		// Any non-empty device id counts as bound here.
		if (setmanager.getDID().length() > 0) {
			BINDSTATE = true;
		} else {
			BINDSTATE = false;
		}
		// 检查是否含有虚拟按键
		hasNavigationBarOrNot();
		instance = this;
		// Formats the current time as yyyyMMdd in the default locale, so CHOOSEN_DATE starts as
		// today until the week calendar reports a tap.
		Date nowTime = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormatCompare = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(nowTime);
		CHOOSEN_DATE = simpleDateFormatCompare.format(calendar.getTime());
		
		// Shared device object and two preference helpers are fetched before init, which needs
		// setmanager-backed values and the adapter.
		deviceMark = MyApplication.getInstance().Device;
		utils=new SharepreferencesUtils(this);
		mPreferences = UtlPreferences.getInstance(this);
		
		// init builds the views and adapter; BatteryDialog only sets shouldBatteryNotice and the
		// stored battery values, and does not show a dialog itself.
		init();
		BatteryDialog();
		
		initHandler();
		// The guided flag is keyed by this class name, so the guide image is shown on the first
		// launch only; on that launch the sign-in, activity and battery dialogs are skipped.
		if (MyPreferences.activityIsGuided(this, this.getClass().getName())) {
			Log.d("guide","guided");
			initSignIn();
		} else {
			// The flag is written before the guide is shown, so even if the user leaves without
			// tapping, the next launch goes straight to the sign-in chain.
			MyPreferences.setIsGuided(getApplicationContext(), this.getClass().getName());
			guideImageOne = (ImageView) findViewById(R.id.imageView_guideone);
			guideImageOne.setVisibility(View.VISIBLE);
			guideImageOne.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (guideImageOne != null) {
						guideImageOne.setVisibility(View.GONE);
					}
					// Each tap on the guide raises the stored guide rank by one; the page-1
					// listener shows the second guide image only while that rank is 1 or less.
					int guideNum = SharepreferencesUtils.getInten(ProMainActivity.this).getGuideRank();
					Log.d("guide", "guide number " + guideNum);
					SharepreferencesUtils.getInten(ProMainActivity.this).setGuideRank(guideNum + 1);
				}
			});
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Score, battery and toothbrush life are fetched again on every resume, so values changed
		// on other screens appear here.
		initJF();
		initBatteryDays();
		// Head picture path from preferences is turned into a full address by BaseData.getImageUrl
		// and loaded into the round image by Picasso.
		Picasso.with(this)
		.load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl()))
		.into(im_personpic);		
			
			// 需要回到第一页时
			if (TO_MAIN_ONE_PAGE) {
				// The static TO_MAIN_ONE_PAGE flag is consumed here: the pager jumps to page 0 and
				// the flag is cleared so the jump happens once per request.
				currentPage = 0;
				vvp_content.setCurrentItem(0);
				TO_MAIN_ONE_PAGE = false;
			}
	
	}
	
	/**
	 * Starts two independent server requests; each callback writes its result to setmanager,
	 * falling back to a default when the status is not positive or the reply list is empty.
	 */
	private void initBatteryDays() {
		LoginController.dianliang(this, setmanager.getDID(), new Listener<Integer, List<String>>() {

			@Override
			public void onCallBack(Integer status, List<String> reply) {
				// Battery value: the first reply entry on success, else "10"; the adapter redraws
				// in both cases. mAdapter is set by init during onCreate, so it exists by the time
				// onResume runs this.
				if ((status > 0) && (reply != null) && (reply.size() > 0)) {
					ProMainActivity.this.setmanager.setBatteryPer(reply.get(0));
				} else {
					ProMainActivity.this.setmanager.setBatteryPer("10");
				}
				mAdapter.initViewContent();
			}
		});
		LoginController.shouming(this, ProMainActivity.this.setmanager.getUserTbMemberInfoId(),
				new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer status, List<String> reply) {
						// Toothbrush life: the first reply entry on success, else "90"; unlike the
						// battery callback this one does not redraw the adapter.
						if ((status > 0) && (reply != null) && (reply.size() > 0)) {
							ProMainActivity.this.setmanager.setToothbrushLife(reply.get(0));
						} else {
							ProMainActivity.this.setmanager.setToothbrushLife("90");
						}
					}
				});
	}

	/**
	 * When set, the next onResume returns the pager to page 0 and clears it.
	 */
	public static boolean TO_MAIN_ONE_PAGE = false;
	private Dialog dialog4;
	
	private Dialog dialogwx;
	
	/**
	 * Returns a drawable id chosen from the month and day of the stored birthday, read as the
	 * second and third "-" fields and combined as month*100+day; for example month 5, day 10 gives
	 * 510, which lands in 420..520 and returns b_jinniu. Values 1222 to 1231 and 101 to 119 match
	 * no range and fall to b_mojie. With fewer than three fields it returns sayhello_03;
	 * non-numeric fields make Integer.valueOf throw NumberFormatException.
	 */
	private int xingZuo() {
		String birthday=setmanager.getUserBirthday();
		int star=0;
		String[] list=birthday.split("-");
		
		if (list!=null&&list.length>=3) {
			int month=Integer.valueOf(list[1]);
			int day=Integer.valueOf(list[2]);
			int datef=month*100+day;
			if (datef>=321&&datef<=419) {
				star=R.drawable.b_baiyang;
			}
			else if (datef>=420&&datef<=520) {
				star=R.drawable.b_jinniu;
			}
			else if (datef>=521&&datef<=620) {
				star=R.drawable.b_shuangzi;
			}
			else if (datef>=621&&datef<=722) {
				star=R.drawable.b_juxie;
			}
			else if (datef>=723&&datef<=822) {
				star=R.drawable.b_shizi;
			}
			else if (datef>=823&&datef<=922) {
				star=R.drawable.b_chunv;
			}
			else if (datef>=923&&datef<=1022) {
				star=R.drawable.b_tianping;
			}
			else if (datef>=1023&&datef<=1121) {
				star=R.drawable.b_tianxie;
			}
			else if (datef>=1122&&datef<=1221) {
				star=R.drawable.b_sheshou;
			}
			else if (datef>=120&&datef<=218) {
				star=R.drawable.b_shuiping;
			}
			else if (datef>=219&&datef<=320) {
				star=R.drawable.b_shuangyu;
			}
			else {
				star=R.drawable.b_mojie;
			}
		}
		else {
			star=R.drawable.sayhello_03;
		}
		
		return star;
	}
	
	/**
	 * Chooses one of three paths: an activity picture longer than two characters goes to wxgz;
	 * otherwise a stored code of "0" shows the sign-in dialog; any other code goes straight to
	 * huoDong. Every path that shows a dialog calls huoDong when it is dismissed.
	 */
	private void initSignIn() {
		
		if (!setmanager.getActivityPic().isEmpty() && setmanager.getActivityPic().length() > 2) {
			wxgz();
			return ;
		}
		// The code is flipped to "1" before the dialog is built, so the dialog appears only once
		// for each "0" value, even if the user closes it without signing in.
		if (setmanager.getCode().equals("0")) {
			setmanager.setCode("1");
			changeModelNotice = true;
		} else {
			huoDong();
			return ;
		}
		
		// dialog_view 作为签到dialog的自定义布局文件
		final View dialog_view = getLayoutInflater().inflate(R.layout.pro_sign_up_dialog, null);
			 // With a birthday longer than two characters, the image from xingZuo is shown only
			 // when getStarSign is "1", and the message text is always set; without one, the
			 // xuanyan view is hidden but keeps its space.
			 if (setmanager.getUserBirthday().length() > 2) {
					if (setmanager.getStarSign().equals("1")) {
						((ImageView) dialog_view.findViewById(R.id.xingzuo)).setImageDrawable(getResources().getDrawable(xingZuo()));
					}
					((TextView) dialog_view.findViewById(R.id.textview_message)).setText(setmanager.getStarSignWord());
			 } else {
				 dialog_view.findViewById(R.id.xuanyan).setVisibility(View.INVISIBLE);
			 }
			((TextView) dialog_view.findViewById(R.id.title_qiandao)).setTextColor(getResources().getColor(R.color.male_blue));
			// 签到的dialog 不显示赠送一句话相关的内容
			dialog_view.findViewById(R.id.one_lite_item_container).setVisibility(View.GONE);
			// Six day cells in order; entry i of the ";"-separated result string drives cell i,
			// and a value of 1 marks that cell done, so "1;1;0" marks the first two cells. More
			// than six entries would index past this array, and a non-numeric entry makes
			// Integer.valueOf throw.
			final int[] daydog = new int[] { R.id.day1, R.id.day2, R.id.day3, R.id.day4,
				R.id.day5, R.id.day6 };
			// Closing through exit still fires the dismiss listener set below, so the battery
			// notice logic runs either way.
			dialog_view.findViewById(R.id.exit).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (dialog != null) {
						dialog.dismiss();
					}
				}
			});
			
			if (!setmanager.getResult().equals("")) {
				String[] loginList=setmanager.getResult().split(";");
				if (loginList!=null&&loginList.length>0) {
					for (int i = 0; i < loginList.length; i++) {
						if (Integer.valueOf(loginList[i])==1) {
							dialog_view.findViewById(daydog[i]).setBackgroundResource(R.drawable.signdone_031);
						}
					}
					
				}
			}
			// The button disables itself at once so a second tap cannot send a second sign-in
			// request; if the request fails it stays disabled and only a toast appears.
			dialog_view.findViewById(R.id.jifen).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Log.v(TAG, "jifen "+" == clicked ");
					dialog_view.findViewById(R.id.jifen).setClickable(false);
					((TextView) dialog_view.findViewById(R.id.getjifen)).setText("+"+setmanager.getSignInScore().toString());
					dialog_view.findViewById(R.id.getjifen).setVisibility(View.VISIBLE);
					LoginController.baocunqiandao(ProMainActivity.this, ProMainActivity.this.setmanager.getUserTbMemberInfoId(),ProMainActivity.this.setmanager.getUid(),
							new Listener<Integer, List<String>>() {

								@Override
								public void onCallBack(Integer status, List<String> reply) {
									// On success the total score is refetched, the code is stored
									// as "1" again, and dismissing the dialog triggers huoDong
									// through the dismiss listener.
									if (status > 0) {
										initJF();
										ProMainActivity.this.setmanager.setCode("1");
										if (dialog != null) {
											dialog.dismiss();
										}
									} else {
										ToastUtils.showShort(ProMainActivity.this, "签到失败");
									}
								}
							});
				}
			});
			
			((ImageView) dialog_view.findViewById(R.id.choose_chinese)).setImageDrawable(getResources().getDrawable(R.drawable.b_shangyin));
			((ImageView) dialog_view.findViewById(R.id.choose_english)).setImageDrawable(getResources().getDrawable(R.drawable.b_xiayin));
			dialog_view.findViewById(R.id.jifen).setBackgroundResource(R.drawable.change_toothbrush_head1);
			// Full-screen layout parameters so the custom view fills the themed dialog window.
			WindowManager.LayoutParams cover_score_params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT);
			
			dialog = new Dialog(ProMainActivity.this, R.style.dialog);
			dialog.setContentView(dialog_view,cover_score_params);

			dialog.show();
			// The dismiss listener is attached after show(); it only needs to exist before the
			// dialog closes.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					huoDong();
				}
			});
	}

	/**
	 * 签到，并显示活动图片对话框
	 */
	private void wxgz() {
		// When the code is still "0", the sign-in is sent silently with no dialog; a positive
		// status refetches the score and stores the code as "1", and a failure is ignored.
		if (setmanager.getCode().equals("0")) {
			
			LoginController.baocunqiandao(ProMainActivity.this, ProMainActivity.this.setmanager.getUserTbMemberInfoId(),ProMainActivity.this.setmanager.getUid(),
					new Listener<Integer, List<String>>() {

						@Override
						public void onCallBack(Integer status, List<String> reply) {
							if (status > 0) {
								initJF();
								ProMainActivity.this.setmanager.setCode("1");
							}
						}
					});
		}
		
		// 初始化活动对话框
		if (!setmanager.getActivityPic().isEmpty() && setmanager.getActivityPic().length() > 2) {
			// AlertDialog.Builder.show() creates and shows the window, and setContentView then
			// replaces its content with the custom layout, so views are looked up on the dialog
			// itself.
			dialogwx = new AlertDialog.Builder(this).show();
			dialogwx.setContentView(R.layout.dialog_wx_guanzhu);
			Picasso.with(this)
			.load(setmanager.getActivityPic())
			.into((ImageView) dialogwx.findViewById(R.id.active_pic));
			dialogwx.findViewById(R.id.active_pic).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Any tap on the picture stores "0" for the new-week-report flag before the
					// activity type is checked; an activity type other than "0", "1" or "2" does
					// nothing more.
					SharepreferencesUtils.getInten(ProMainActivity.this).setHasNewWeekReport("0");
					if (setmanager.getActivityType().equals("0")) {
						// Type "0": a fixed string is copied to the clipboard with a toast, the
						// dialog closes, and the WeChat app is opened through its launch intent if
						// the WeChat SDK reports it installed.
						ClipboardManager cm = (ClipboardManager) getSystemService(
								Context.CLIPBOARD_SERVICE);
						QLToastUtils.showToast(ProMainActivity.this,
								getResources().getString(R.string.copy_to_clipboard));
						cm.setText("example-account");
						
						if (dialogwx != null) {
							dialogwx.dismiss();
						}
						// Any exception from checking for or launching the app is caught and only
						// printed.
						try {
							if (!WXShareUtil.getWXAPI(ProMainActivity.this).isWXAppInstalled()) {
								QLToastUtils.showToast(ProMainActivity.this,
										getResources().getString(R.string.no_WX_available));
							} else {
								Intent intentwx = getPackageManager()
										.getLaunchIntentForPackage("com.tencent.mm");
								startActivity(intentwx);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					} else if (setmanager.getActivityType().equals("1")) {
						if (dialogwx != null) {
							dialogwx.dismiss();
						}
						Intent intents = new Intent(ProMainActivity.this,NewWeeklyReportActivity.class);
						startActivity(intents);
					} else if (setmanager.getActivityType().equals("2")) {
						if (dialogwx != null) {
							dialogwx.dismiss();
						}
						// Type "2": with language "2" the stored shop address, or a fixed fallback
						// when that is empty, opens in an external viewer; any other language
						// opens the in-app shop with a fixed address in the "url" extra.
						if (SharepreferencesUtils.getInten(ProMainActivity.this).getLanguage().equals("2")) {
							Uri uri;
							if (SharepreferencesUtils.getInten(ProMainActivity.this).getAmazonShop().length() > 0) {
								 uri = Uri.parse(SharepreferencesUtils.getInten(ProMainActivity.this).getAmazonShop());
							} else {
								 uri = Uri.parse("https://www.baidu.com");
							}
							Intent intentEnglish = new Intent(Intent.ACTION_VIEW,uri);
							startActivity(intentEnglish);
						} else {
							Intent lmx = new Intent(ProMainActivity.this,ShangchengActivity.class);
							lmx.putExtra("url", "http://shop.example/wxapi/weixinMall/index.jsp");
							startActivity(lmx);
						}
					} 
					
					
				}
			});
			mHandler.sendEmptyMessageDelayed(421, 500);
			// Closing with chacha also clears the stored activity picture, so the next initSignIn
			// no longer takes the wxgz path.
			dialogwx.findViewById(R.id.chacha).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (dialogwx != null) {
						dialogwx.dismiss();
					}
					ProMainActivity.this.setmanager.setActivityPic("");
				}
			});
			// Both close routes and the picture taps dismiss the dialog, and every dismissal
			// continues the chain to huoDong.
			dialogwx.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					huoDong();
				}
			});
		} else {
			huoDong();
		}
	}
	/**
	 * Fetches the total score; on success it is written both to setmanager and to
	 * QLConstant.zongjifen, and the adapter redraws it. A failed call leaves the old values in
	 * place.
	 */
	private void initJF() {
		LoginController.jifen(this, ProMainActivity.this.setmanager.getUserTbMemberInfoId(),
				new Listener<Integer, List<String>>() {
					@Override
					public void onCallBack(Integer status, List<String> reply) {
						if ((status > 0) && (reply != null) && (reply.size() > 0)) {
							ProMainActivity.this.setmanager.setTotalScore(reply.get(0));
							QLConstant.zongjifen = reply.get(0);
							// Guarded because the callback can arrive when the adapter does not
							// exist yet.
							if (mAdapter != null) {
							mAdapter.initScore();
							}
						}
					}
				});
	}
/**
 * Shows the low-battery dialog at most once per level: level 1 checks and then sets NoticeOneDone,
 * level 2 does the same with NoticeTwoDone; BatteryDialog clears those flags when the battery
 * rises again, which re-arms the notice.
 */
protected void huoDong() {
		if (ProMainActivity.shouldBatteryNotice !=0) {
			if (ProMainActivity.shouldBatteryNotice == 1) {//电量小于等于1
				if (!setmanager.getNoticeOneDone()) {
					ADialog();
					setmanager.setNoticeOneDone(true);
				}
			} else if (ProMainActivity.shouldBatteryNotice == 2) {//电量2d
				if (!setmanager.getNoticeTwoDone()) {
					ADialog();
					setmanager.setNoticeTwoDone(true);
				}
			}
		}
	}

	private Dialog batterydialog;
	/**
	 * Builds and shows the low-battery dialog; the field keeps the latest instance so the cancel
	 * button can dismiss it.
	 */
	private void ADialog() {		
		 batterydialog = new AlertDialog.Builder(this).show();
		batterydialog.setContentView(R.layout.dialog_wish_remind);
		((TextView) batterydialog.findViewById(R.id.wish_remind_write_title)).setText(getResources().getString(R.string.low_power_please_charge));
		// Users whose stored sex equals the localized male string get a different background on
		// the cancel button.
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
			batterydialog.findViewById(R.id.wish_remind_cancel).setBackground(getResources().getDrawable(R.drawable.que_male));
		}
		batterydialog.findViewById(R.id.wish_remind_cancel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (batterydialog != null) {
					batterydialog.dismiss();
				}
			}
		});
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		// The adapter is released before super.onDestroy so it can clean up while the activity is
		// still intact.
		if (mAdapter != null) {
			mAdapter.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the pending camera path across recreation; onCreate reads it back.
		outState.putString("testPath", testPath);
	}

	private void initHandler() {
		// The handler is created per instance, so its handlers call methods of the activity that
		// created it.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// The bind entry needs Wi-Fi connected; otherwise a toast asks for a network
				// connection. With a stored device id it opens ProInBindActivity; without one it
				// first reports the click to the backend, ignoring the reply, and then opens
				// ProSetBindWifiActivity.
				case HANDLE_BIND_MESSAGE:
					ConnectivityManager connManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
					NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if(mWifi != null && mWifi.isConnected()){

						if (setmanager.getDID().length()>0){
								Intent intent = new Intent(ProMainActivity.this, ProInBindActivity.class);
								startActivity(intent);
							
						}
						else if (ProMainActivity.this.setmanager.getDID().length()==0){
							MonitorController.NoticeBackEndAction(ProMainActivity.this, ProMainActivity.this.setmanager.getUserTbMemberInfoId(),
									"http://cloud.example:8088/tbapi/tbapi/datacollect/bindBrushIconClick.hn",
									new Listener<Integer, String>() {
										@Override
										public void onCallBack(Integer status,
												String reply) {
										}
									});
							Intent intent = new Intent(ProMainActivity.this, ProSetBindWifiActivity.class);
							startActivity(intent);
						}
						
					}else{
						ToastUtils.showShort(ProMainActivity.this, "连接网络后再尝试");
					}
					break;
					
				// Opens the camera/gallery chooser; the message lets code outside this activity
				// start the cover-picture flow.
				case CHANGE_COVER_PICTURE:
					changeCoverPicture();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * Makes sure the picture folder exists first, because the camera path chosen below is inside
	 * getPath(); then shows a chooser dialog whose three buttons share one listener.
	 */
	protected void changeCoverPicture() {
		pictureFile();
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.takePT:
						if (dialogChangeCoverPic!= null) {
							dialogChangeCoverPic.dismiss();
						}
						// testPath is set before the camera starts so CAMERA_WITH_DATA can decode
						// the file; the name comes from getPhotoFileName, so two shots in the same
						// second reuse one file name.
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						String newimagename = getPhotoFileName();
						testPath = getPath() + File.separator + newimagename;
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(testPath)));
						startActivityForResult(intent, CAMERA_WITH_DATA);
						break;
				// The gallery result comes back as PHOTO_PICKED_WITH_DATA with the picked item's
				// Uri in the result intent.
				case R.id.choosePT:
						// 跳到相册
						Intent i = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i, PHOTO_PICKED_WITH_DATA);
						if (dialogChangeCoverPic != null) {
							dialogChangeCoverPic.dismiss();
						}
						break;
				case R.id.choose_cance:
						// 关闭dialog
						if (dialogChangeCoverPic != null) {
							dialogChangeCoverPic.dismiss();
						}
						break;		
				default:
					break;
				}
			}
			
		};
		
		final View dialog_view = getLayoutInflater().inflate(R.layout.dialog_head, null);

		dialog_view.findViewById(R.id.takePT).setOnClickListener(listener);
		dialog_view.findViewById(R.id.choosePT).setOnClickListener(listener);
		dialog_view.findViewById(R.id.choose_cance).setOnClickListener(listener);
		dialogChangeCoverPic = new Dialog(this, R.style.dialog);

		dialogChangeCoverPic.setContentView(dialog_view);
		dialogChangeCoverPic.show();
	}
	
	/**
	 * Only RESULT_OK results are handled, so a cancelled camera, gallery or crop leaves everything
	 * as it was. Gallery and camera both end by inserting a bitmap into MediaStore and passing its
	 * Uri to cutPicture; the crop result then arrives as PHOTO_REQUEST_CUT.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {	
			case PHOTO_REQUEST_CUT:
				// After cropping, the real file path is resolved from the MediaStore Uri, decoded,
				// rotated by its EXIF angle, saved as a new file by getPicPath, and that file is
				// uploaded.
				if (data != null && uriCamera != null) {
					String path3 = getRealFilePath(ProMainActivity.this, uriCamera);
					Bitmap bitmap3 = QLImageUtil.createImage(path3);
					Bitmap resBitmap = QLImageUtil.rotaingImageView(getBitmapDegree(path3), bitmap3);
					setPersonPortrait(getPicPath(resBitmap));
				}
				break;
			// 从相册拿资源
			 case PHOTO_PICKED_WITH_DATA:
				 try {
					 	// The whole picked image is decoded at full size; OutOfMemoryError is an
					 	// Error, not an Exception, so it needs its own catch to show the same
					 	// toast.
					 	Bitmap bitmapImage = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());    
					 	// insertImage stores a copy in MediaStore and returns its Uri string,
					 	// which becomes the target the crop screen will overwrite.
					 	uriCamera = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmapImage, null, null));
						cutPicture(uriCamera);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showShort(this, R.string.album_exception);
				} catch (OutOfMemoryError e) {
					ToastUtils.showShort(this, R.string.album_exception);
				}
				break;
			case CAMERA_WITH_DATA:
				// inSampleSize 4 decodes a quarter of the width and height, a sixteenth of the
				// pixels: a 4000x3000 shot becomes 1000x750 before it is rotated by its EXIF angle
				// and inserted.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 4;
				Bitmap bm = BitmapFactory.decodeFile(testPath.toString(),options);
				int degree = QLImageUtil.readPictureDegree(testPath);
				Bitmap mbitmap = QLImageUtil.rotaingImageView(degree,bm);
				
				uriCamera =  Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), mbitmap, null, null));
				
				cutPicture(uriCamera);
				break;
			default:
				break;
			}

		}
		
	}
	/**
	 * Returns the bitmap rotated by degree, or the input itself when creating the rotated copy
	 * runs out of memory. The input is recycled only when a different bitmap comes back, since
	 * Bitmap.createBitmap can return its source unchanged (for example at 0 degrees). A 400x300
	 * input rotated by 90 gives 300x400.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
	       Bitmap returnBm = null;
	       Matrix matrix = new Matrix();
	       matrix.postRotate(degree);
	       try {
	           returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	       } catch (OutOfMemoryError e) {
	       }
	       if (returnBm == null) {
	           returnBm = bm;
	       }
	       if (bm != returnBm) {
	           bm.recycle();
	       }
	       return returnBm;
	   }
	/**
	 * Fetches the member list and stores the first person's head and full picture addresses in
	 * preferences; a non-positive status or an empty list only shows a toast.
	 */
	private void uploadnew() {
		LoginController.showMemberList(ProMainActivity.this, setmanager.getUserTbMemberInfoId(),
				new Listener<Integer, List<Person>>() {

					@Override
					public void onCallBack(Integer status, List<Person> reply) {
						if ((status > 0) && (reply != null) && (reply.size() > 0)) {
							SharepreferencesUtils.getInten(ProMainActivity.this).setHeadPictureUrl(reply.get(0).getHeadPicture_url());
							SharepreferencesUtils.getInten(ProMainActivity.this).setFullPicConfirm(reply.get(0).getFullPicture_url());
						} else {
							ToastUtils.showShort(ProMainActivity.this,R.string.link_failed_or_serve_offline);
						}
					}
				});
	}

	/**
	 * Uploads the cropped file for the member; any status of 0 or more counts as success and, with
	 * the reply and the local path, is handed to frontCoverScore to build the result dialog.
	 */
	private void setPersonPortrait(final String path) {
		UploadCoverPicture controller = new UploadCoverPicture();
		controller.upLoad(this, path, setmanager.getUserTbMemberInfoId(),"tbapi/member/updateUserFullPictureNeedConfirm.hn", new Listener<Integer, String>() {

			@Override
			public void onCallBack(Integer status, String reply) {
				if (status > -1){
					ToastUtils.showShort(ProMainActivity.this, R.string.upload_success);
					frontCoverScore(status,reply,path);
				} else {
					ToastUtils.showShort(ProMainActivity.this, R.string.upload_failed);
				}
			}
		});
	}

	/**
	 * Builds the cover result dialog. Statuses 4 and 3 show the uploaded picture and fill up to
	 * four progress rings from the reply; every other status shows the no-face message and hides
	 * both share buttons.
	 */
	protected void frontCoverScore(Integer status, String reply, final String imagePath) {
		Log.d("level4", "reply  : " + reply);
		final View dialog_tip = getLayoutInflater().inflate(R.layout.dialog_front_cover, null);
		if (status == 4) {
			// The local image is decoded at full size for the preview.
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
			((ImageView) dialog_tip.findViewById(R.id.my_squareimageview)).setImageBitmap(bitmap);
			((TextView) dialog_tip.findViewById(R.id.textview_message)).setText(" ");
			((TextView) dialog_tip.findViewById(R.id.textView_operation)).setVisibility(View.GONE);
			dialog_tip.findViewById(R.id.imageView6).setVisibility(View.GONE);
			dialog_tip.findViewById(R.id.imageView7).setVisibility(View.GONE);
			dialog_tip.findViewById(R.id.imageView8).setVisibility(View.GONE);
			dialog_tip.findViewById(R.id.imageView9).setVisibility(View.GONE);
			
			// The reply is parsed as a JSON list of CoverScore; each entry is matched by comparing
			// its name with the localized strings, so names in another language fill no ring. For
			// example an entry whose name equals the lively string with score 80 sets ring 1 to 80
			// of 100 and prints 80 beside it.
			List<UploadCoverPicture.CoverScore> list = BaseData.getGson().fromJson(reply, new TypeToken<List<UploadCoverPicture.CoverScore>>(){}.getType());
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getName().equals(getResources().getString(R.string.lively))) {
					int score = list.get(i).getScore();
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_1)).setMax(100);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_1)).setProgress(score);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_1)).setCircleProgressColor(getResources().getColor(R.color.huopo_huang));
					((TextView) dialog_tip.findViewById(R.id.textView7)).setTextColor(getResources().getColor(R.color.huopo_huang));
					((TextView) dialog_tip.findViewById(R.id.textView7)).setText(String.valueOf(score));
				} else if (list.get(i).getName().equals(getResources().getString(R.string.temperament))) {
					int score = list.get(i).getScore();
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_2)).setMax(100);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_2)).setProgress(score);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_2)).setCircleProgressColor(getResources().getColor(R.color.qizhi_lan));
					((TextView) dialog_tip.findViewById(R.id.textView8)).setTextColor(getResources().getColor(R.color.qizhi_lan));
					((TextView) dialog_tip.findViewById(R.id.textView8)).setText(String.valueOf(score));
				} else if (list.get(i).getName().equals(getResources().getString(R.string.goodwill))) {
					int score = list.get(i).getScore();
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_3)).setMax(100);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_3)).setProgress(score);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_3)).setCircleProgressColor(getResources().getColor(R.color.haogan_fen));
					((TextView) dialog_tip.findViewById(R.id.textView9)).setTextColor(getResources().getColor(R.color.haogan_fen));
					((TextView) dialog_tip.findViewById(R.id.textView9)).setText(String.valueOf(score));
				} else if (list.get(i).getName().equals(getResources().getString(R.string.teeth_makeup))) {
					int score = list.get(i).getScore();
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_4)).setMax(100);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_4)).setProgress(score);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_4)).setCircleProgressColor(getResources().getColor(R.color.chizhuang_zi));
					((TextView) dialog_tip.findViewById(R.id.textView10)).setTextColor(getResources().getColor(R.color.chizhuang_zi));
					((TextView) dialog_tip.findViewById(R.id.textView10)).setText(String.valueOf(score));
				}
			}
			
		} else if ((status == 3)){
			((TextView) dialog_tip.findViewById(R.id.textView_operation)).setVisibility(View.GONE);
			
			// Same display as status 4; the two branches differ only in statement order.
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath, new BitmapFactory.Options());
			((TextView) dialog_tip.findViewById(R.id.textview_message)).setText(" ");
			((ImageView) dialog_tip.findViewById(R.id.my_squareimageview)).setImageBitmap(bitmap);
			dialog_tip.findViewById(R.id.imageView6).setVisibility(View.GONE);
			dialog_tip.findViewById(R.id.imageView7).setVisibility(View.GONE);
			dialog_tip.findViewById(R.id.imageView8).setVisibility(View.GONE);
			dialog_tip.findViewById(R.id.imageView9).setVisibility(View.GONE);
			
			List<UploadCoverPicture.CoverScore> list = BaseData.getGson().fromJson(reply, new TypeToken<List<UploadCoverPicture.CoverScore>>(){}.getType());
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getName().equals(getResources().getString(R.string.lively))) {
					int score = list.get(i).getScore();
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_1)).setMax(100);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_1)).setProgress(score);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_1)).setCircleProgressColor(getResources().getColor(R.color.huopo_huang));
					((TextView) dialog_tip.findViewById(R.id.textView7)).setTextColor(getResources().getColor(R.color.huopo_huang));
					((TextView) dialog_tip.findViewById(R.id.textView7)).setText(String.valueOf(score));
				} else if (list.get(i).getName().equals(getResources().getString(R.string.temperament))) {
					int score = list.get(i).getScore();
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_2)).setMax(100);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_2)).setProgress(score);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_2)).setCircleProgressColor(getResources().getColor(R.color.qizhi_lan));
					((TextView) dialog_tip.findViewById(R.id.textView8)).setTextColor(getResources().getColor(R.color.qizhi_lan));
					((TextView) dialog_tip.findViewById(R.id.textView8)).setText(String.valueOf(score));
				} else if (list.get(i).getName().equals(getResources().getString(R.string.goodwill))) {
					int score = list.get(i).getScore();
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_3)).setMax(100);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_3)).setProgress(score);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_3)).setCircleProgressColor(getResources().getColor(R.color.haogan_fen));
					((TextView) dialog_tip.findViewById(R.id.textView9)).setTextColor(getResources().getColor(R.color.haogan_fen));
					((TextView) dialog_tip.findViewById(R.id.textView9)).setText(String.valueOf(score));
				} else if (list.get(i).getName().equals(getResources().getString(R.string.teeth_makeup))) {
					int score = list.get(i).getScore();
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_4)).setMax(100);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_4)).setProgress(score);
					((RoundProgressBar) dialog_tip.findViewById(R.id.roundprogress_4)).setCircleProgressColor(getResources().getColor(R.color.chizhuang_zi));
					((TextView) dialog_tip.findViewById(R.id.textView10)).setTextColor(getResources().getColor(R.color.chizhuang_zi));
					((TextView) dialog_tip.findViewById(R.id.textView10)).setText(String.valueOf(score));
				}
			}
		} else {

			((TextView) dialog_tip.findViewById(R.id.textView_operation)).setText(getResources().getString(R.string.no_face_detection_upload_new_picture));
			((TextView) dialog_tip.findViewById(R.id.textView3)).setVisibility(View.GONE);
			((TextView) dialog_tip.findViewById(R.id.textView_fore_page)).setVisibility(View.GONE);
			((TextView) dialog_tip.findViewById(R.id.textView_next_page)).setVisibility(View.GONE);
			((TextView) dialog_tip.findViewById(R.id.textView6)).setVisibility(View.GONE);
			((TextView) dialog_tip.findViewById(R.id.textView9)).setVisibility(View.GONE);
			
			// Without scores there is nothing to share, so both share buttons are hidden.
			dialog_tip.findViewById(R.id.choose_chinese).setVisibility(View.GONE);
			dialog_tip.findViewById(R.id.choose_english).setVisibility(View.GONE);
		}
		// Both share buttons render the dialog view to a bitmap and pass it to
		// WXShareUtil.imageShare, this one with 0 and the next with 1; if no bitmap could be made,
		// the dialog closes with a rejected-share toast.
		dialog_tip.findViewById(R.id.choose_chinese).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap bitmap = shareFace(dialog_tip);
				if (bitmap!=null) {
			        WXShareUtil.imageShare(ProMainActivity.this, bitmap, 0);
			        if(dialogtip!=null){
						dialogtip.dismiss();
					}	
				}
				else {
					if(dialogtip!=null){
						dialogtip.dismiss();
					}
					ToastUtils.showShort(ProMainActivity.this, R.string.rejected_share);
				} 
			}
		});
		dialog_tip.findViewById(R.id.choose_english).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap bitmap = shareFace(dialog_tip);
				if (bitmap!=null) {
					WXShareUtil.imageShare(ProMainActivity.this, bitmap, 1);
					if(dialogtip!=null){
						dialogtip.dismiss();
					}
				}else {
					if(dialogtip!=null){
						dialogtip.dismiss();
					}
					ToastUtils.showShort(ProMainActivity.this, R.string.rejected_share);
				}
			}
		});
		// Closes the result dialog without any other action.
		dialog_tip.findViewById(R.id.image_mandibular).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(dialogtip!=null){
					dialogtip.dismiss();
				}
			}
		});
		
			// Users whose stored sex equals the localized male string get a different background
			// on the confirm text.
			if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
				((TextView) dialog_tip.findViewById(R.id.textView1)).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
			}
			((TextView) dialog_tip.findViewById(R.id.textView1)).setOnClickListener(new OnClickListener() {
				
				// The confirm text hides and disables itself so the confirmation is sent once per
				// dialog.
				@Override
				public void onClick(View v) {
					((TextView) dialog_tip.findViewById(R.id.textView1)).setVisibility(View.INVISIBLE);
					((TextView) dialog_tip.findViewById(R.id.textView1)).setClickable(false);
					userPicConfirm(imagePath);
				}
			});
			
			
			// The field is reassigned on every call, and the listeners above dismiss whatever
			// dialog it holds when they run, which is the latest one.
			dialogtip = new Dialog(this, R.style.dialog);
			dialogtip.setContentView(dialog_tip);
			dialogtip.show();
		
		
	}
	/**
	 * Sends BaseData.TEMP_FULL_PIC_URL for confirmation only when it is not empty; on a positive
	 * result the local imagePath, not that address, is stored as the full picture and shown by the
	 * adapter.
	 */
	protected void userPicConfirm(final String imagePath) {
		if (BaseData.TEMP_FULL_PIC_URL.length() >= 1) {
			AiYaShuoController.updatePicConfirm(this, setmanager.getUserTbMemberInfoId(), BaseData.TEMP_FULL_PIC_URL,new GuessWhat<Integer>() {

				@Override
				public void GuessResult(Integer resultIs) {
					if (resultIs > 0) {
						SharepreferencesUtils.getInten(ProMainActivity.this).setFullPictureUrl(imagePath);
						mAdapter.changeFullPicture(imagePath);
					}
				}
			});
		}
		
	}

	/**
	 * Renders the view through its drawing cache and returns the resulting bitmap, or null when
	 * the view is null or no cache could be built. The cache is switched off only after
	 * Bitmap.createBitmap has produced the result from it; on a null cache it is left on.
	 */
	protected Bitmap shareFace(View view) {
		Bitmap bitmap = null;
		if (view != null) {
			view.setDrawingCacheEnabled(true);
			view.buildDrawingCache(true);
			bitmap = view.getDrawingCache();
			if (null != bitmap) {
				bitmap = Bitmap.createBitmap(bitmap);
				view.setDrawingCacheEnabled(false);
			}
		}
			return bitmap;
	}
	/**
	 * Returns a path in the getPath() folder named with the current milliseconds plus
	 * "upload.jpg"; the bitmap is written there only when it is not null, but the path is returned
	 * in both cases.
	 */
	private String getPicPath(Bitmap mbitmap) {
		File cache = getCacheDir();
		if (!cache.exists()) {
			cache.mkdirs();
		}
		File cacheFile = new File(getPath(),System.currentTimeMillis() + "upload.jpg");
		String cachePath = cacheFile.getAbsolutePath();
		if (mbitmap != null) {
			QLImageUtil.saveBitmap2file(mbitmap, cachePath);
		}
		return cachePath;
	}
	
	/**
	 * 获取图片的旋转角度
	 *@param path
	 *@return 旋转角度
	 */
	public static int getBitmapDegree(String path) {
		// Maps the EXIF orientation tag to 90, 180 or 270; any other value, including mirrored
		// ones, gives 0, and an unreadable file also gives 0 after the IOException is printed.
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}
	
	/**
	 * 通过Uri获取图片的真实地址
	 * @param context
	 * @param uri
	 * @return 图片路径
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
		// A null Uri gives null; no scheme or "file" gives the Uri's own path; "content" asks the
		// resolver for the DATA column of the first row. An empty result, a missing column or any
		// other scheme leaves the result null; the cursor is closed whenever one was returned.
		if ( null == uri ) return null;
		final String scheme = uri.getScheme();
		String data = null;
		if ( scheme == null )
		{
			data = uri.getPath();
		} else if ( "file".equals( scheme ) )
		{
			data = uri.getPath();
		} else if ( "content".equals( scheme ) )
		{
			Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
			if ( null != cursor )
			{
				if ( cursor.moveToFirst() )
				{
					int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
					if ( index > -1 )
					{
						data = cursor.getString( index );
					}
				}
				cursor.close();
			}
		}
		return data;
	}
	
	/**
	 * Sends the image to the system crop screen, with the crop box shaped like 23/31 of the screen
	 * height against its full width. The cropped image overwrites the same Uri and return-data is
	 * false, so onActivityResult reads the result from that Uri rather than from the intent.
	 */
	private void cutPicture(Uri uriCamera) {
		// 开始剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uriCamera, "image/*");
		intent.putExtra("crop", "true");
		
		// 获取屏幕的宽和高
		WindowManager m = this.getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		Point point = new Point();
		d.getSize(point);
		int width = point.x;
		int height = point.y;
		
		// All the ratio steps use integer division. On a 1080x1920 screen: height 1920*23/31 =
		// 1424, aspectY 10*1424/1080 = 13, outputY 400*1424/1080 = 527, so the output is 400x527.
		height = height * 23 / 31;
		intent.putExtra("aspectX", 10); // 裁剪框比例
		intent.putExtra("aspectY", 10*height/width);
		intent.putExtra("outputX", 400); // 输出图片大小
		intent.putExtra("outputY", 400*height/width); // 最终图片的大小
		intent.putExtra("scale", true); // 黑边
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uriCamera);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}
	
	/**
	 * Builds a name from a literal "IMG" prefix and the current time to the second, plus ".png";
	 * two calls within the same second give the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'yyyyMMddHHmmss", Locale.getDefault());
		return dateFormat.format(date) + ".png";
	}
	
	/**
	 * Fetches the user's dentist list; the stored PersonalDentist value is cleared first and set
	 * to "hasadentist" only when the list has entries, and onClick opens a different screen
	 * depending on whether that value is empty.
	 */
	private void init() {
		OralDoctorController.getUserOralDoctor(this, QLConstant.userID, new Listener<Integer, List<OralDoctorList>>() {

			@Override
			public void onCallBack(Integer status, List<OralDoctorList> reply) {
				Log.d("slide", "get User Oral Doctor info  :" + reply.toString());
				SharepreferencesUtils.getInten(ProMainActivity.this).setPersonalDentist("");
				if (reply.size() > 0) {
					Log.d("slide","reply size : " + String.valueOf(reply.size()));
					SharepreferencesUtils.getInten(ProMainActivity.this) .setPersonalDentist("hasadentist");
				}
			}
		});
		// Only sets the flag to true, here for ids longer than three characters; onCreate has
		// already set it from the non-empty test.
		if (setmanager.getDID().length() > 3) {
			BINDSTATE = true;
		}
		slideMenu = ((SlideMenu) findViewById(R.id.slide_menu_pro));
		// All these menu entries are routed to onClick, but tx_jifen, tx_haoyou and tx_xiaoxi have
		// no case there, so taps on them do nothing.
		findViewById(R.id.tx_shezhi).setOnClickListener(this);
		findViewById(R.id.tx_yayi).setOnClickListener(this);
		findViewById(R.id.tx_shangcheng).setOnClickListener(this);
		findViewById(R.id.tx_yayibaoxian).setOnClickListener(this);
		findViewById(R.id.tx_jifen).setOnClickListener(this);
		findViewById(R.id.tx_haoyou).setOnClickListener(this);
		findViewById(R.id.tx_zhuye).setOnClickListener(this);
		findViewById(R.id.tx_zhuye).setSelected(true);
		findViewById(R.id.tx_xiaoxi).setOnClickListener(this);
		
		im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
		// The head picture closes the menu and opens the personal data screen.
		findViewById(R.id.im_personpic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProMainActivity.this,PersonDataActivity.class);
				slideMenu.closeMenu();
				startActivity(intent);
			}
		});
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(SharepreferencesUtils.getInten(this).getNickName().toString());
		
		top_img = (ImageView) findViewById(R.id.top_img_pro);
		bottom_img = (ImageView) findViewById(R.id.bottom_img_pro);
		top_layout = findViewById(R.id.top_layout_pro);
		bottom_layout = findViewById(R.id.bottom_layout_pro);
		
		// The initial arrow state matches what onPageSelected sets for page 0, because no
		// selection event fires for the first page.
		top_layout.setVisibility(View.INVISIBLE);
		bottom_img.setImageResource(R.drawable.xia);
		bottom_layout.setVisibility(View.VISIBLE);
		
		vvp_content = (VerticalViewPager) findViewById(R.id.vvp_content_pro);
		// Only pages 0 and 1 are handled; both record currentPage and swap the arrows. Page 1 also
		// picks its guide image by language, with "2" selecting the English one, calls show with a
		// fixed key, and shows the second first-run guide while the guide rank is 1 or less.
		vvp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {

				switch (position) {
				case 0:
					currentPage = 0;
					if (top_layout != null) {
						top_layout.setVisibility(View.INVISIBLE);
					}
					if (bottom_img != null) {
						bottom_img.setImageResource(R.drawable.xia);
					}
					if (bottom_layout != null) {
						bottom_layout.setVisibility(View.VISIBLE);
					}
					break;
				case 1:
					currentPage = 1;
					if (top_img != null) {
						top_img.setImageResource(R.drawable.lanshang);
					}
					if (top_layout != null) {
						top_layout.setVisibility(View.VISIBLE);
					}
					if (bottom_layout != null) {
						bottom_layout.setVisibility(View.GONE);
					}
					
					setGuideResId(SharepreferencesUtils.getInten(ProMainActivity.this).getLanguage().equals("2") ?  R.drawable.zhidao3_en: R.drawable.zhidao3);
					show("MainActivity2");
					
					// 第二页的引导图
					if (SharepreferencesUtils.getInten(ProMainActivity.this).getGuideRank() <= 1 && guideImageOne != null) {
						guideImageOne.setImageDrawable(ContextCompat.getDrawable(ProMainActivity.this, R.drawable.pro_guide_page_two));
						guideImageOne.setVisibility(View.VISIBLE);
					}
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// The adapter is created last, after the listener and views exist, and is what
		// initViewContent, initScore and setDateText later redraw.
		mAdapter = new ProMainviewAdapter(ProMainActivity.this, null);
		vvp_content.setAdapter(mAdapter);
	}

	/**
	 * mkdir creates only the last folder level and its result is not checked.
	 */
	private void pictureFile() {
		// 在存储设备创建文件夹
		File file = new File(getPath());
		if (!file.exists()) {
			file.mkdir();
		}
	}
	
	/**
	 * Recomputed on every call, so the folder moves with the storage mount state: "0LAN" under
	 * external storage when it is mounted, otherwise under the data directory path.
	 */
	public static String getPath() {
		String state = Environment.getExternalStorageState();
		// 判断SD卡是否存在
		boolean sdCardExist = state.equals(Environment.MEDIA_MOUNTED);
		String filepath = "";
		if (!sdCardExist) {
			filepath = MOBILE_PATH + File.separator + "0LAN";
		} else {
			filepath = SD_PATH + File.separator + "0LAN";
		}
		return filepath;
	}
	
	/**
	 * Compares the new battery value (BatteryPer) with the previous one (OldBattery) in three
	 * bands: below 2, exactly 2, and 3 or more; the new value is always stored as the old one
	 * afterwards. Dropping into a lower band sets shouldBatteryNotice (1 or 2) and rising clears
	 * the matching done flags so a later drop can notify again. For example old "5" and new "1"
	 * sets 1, and huoDong then shows the dialog unless NoticeOneDone is already set.
	 */
	private void BatteryDialog() {
		if (!setmanager.getOldBattery().isEmpty() && setmanager.getOldBattery() != null) {
			if (!setmanager.getBatteryPer().isEmpty() && setmanager.getBatteryPer() != null) {
			
			try {
				// Below 2: notice level 1 when coming from a higher band; staying below 2 raises
				// nothing.
				if (Integer.valueOf(setmanager.getBatteryPer()) < 2) {
					if (Integer.valueOf(setmanager.getOldBattery()) < 2) {
						setmanager.setOldBattery(setmanager.getBatteryPer());
					} else if (Integer.valueOf(setmanager.getOldBattery()) > 1 && Integer.valueOf(setmanager.getOldBattery()) < 3) {
						ProMainActivity.shouldBatteryNotice = 1;
						setmanager.setOldBattery(setmanager.getBatteryPer());
					} else {
						ProMainActivity.shouldBatteryNotice = 1;
						setmanager.setOldBattery(setmanager.getBatteryPer());
					}
				} else if (Integer.valueOf(setmanager.getBatteryPer()) > 1 && Integer.valueOf(setmanager.getBatteryPer()) < 3) {
					if (Integer.valueOf(setmanager.getOldBattery()) < 2) {
						setmanager.setNoticeOneDone(false);
						setmanager.setOldBattery(setmanager.getBatteryPer());
					} else if (Integer.valueOf(setmanager.getOldBattery()) > 1 && Integer.valueOf(setmanager.getOldBattery()) < 3) {
						setmanager.setOldBattery(setmanager.getBatteryPer());
					} else {
						setmanager.setNoticeTwoDone(false);
						ProMainActivity.shouldBatteryNotice = 2;
						setmanager.setOldBattery(setmanager.getBatteryPer());
					}
				} else {
					if (Integer.valueOf(setmanager.getOldBattery()) < 2) {
						setmanager.setNoticeOneDone(false);
						setmanager.setNoticeTwoDone(false);
						setmanager.setOldBattery(setmanager.getBatteryPer());
					} else if (Integer.valueOf(setmanager.getOldBattery()) > 1 && Integer.valueOf(setmanager.getOldBattery()) < 3) {
						setmanager.setNoticeTwoDone(false);
						setmanager.setOldBattery(setmanager.getBatteryPer());
					} else {
						setmanager.setOldBattery(setmanager.getBatteryPer());
					}
				}

				} catch (Exception e) {
					e.printStackTrace();
					setmanager.setOldBattery(setmanager.getBatteryPer());
				}
			
			}

		} else {
			// Without an old value the notice follows the current band alone: below 2 gives 1, 2
			// gives 2; this branch has no try, so a non-numeric value throws.
			if (!setmanager.getBatteryPer().isEmpty() && setmanager.getBatteryPer() != null) {
				if (Integer.valueOf(setmanager.getBatteryPer()) < 2) {
					ProMainActivity.shouldBatteryNotice = 1;
					setmanager.setOldBattery(setmanager.getBatteryPer());
				} else if (Integer.valueOf(setmanager.getBatteryPer()) > 1 && Integer.valueOf(setmanager.getBatteryPer()) < 3) {
					ProMainActivity.shouldBatteryNotice = 2;
					setmanager.setOldBattery(setmanager.getBatteryPer());
				} else {
					setmanager.setOldBattery(setmanager.getBatteryPer());
				}
			}
		}
		
	}
	
	/**
	 * Recomputes CHOOSEN_DATE as today in yyyyMMdd, the same steps as onCreate.
	 */
	private void checkLoginDate() {
		Date nowTime = new Date(System.currentTimeMillis());
		SimpleDateFormat simpleDateFormatCompare = new SimpleDateFormat("yyyyMMdd",Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(nowTime);
		CHOOSEN_DATE = simpleDateFormatCompare.format(calendar.getTime());
	}
	
	/**
	 * Most entries close the menu by posting CLOSE to ProMainHandler, which runs later on the main
	 * looper, while tx_zhuye closes it directly. The dentist entry opens the personal dentist
	 * screen when init stored a dentist, otherwise the dentist list with status -1.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tx_shezhi:
			ProMainHandler.sendEmptyMessage(CLOSE );
			intent = new Intent(this, ProPersonSettingActivity.class);
			startActivity(intent);

			break;
		case R.id.tx_zhuye:
			slideMenu.closeMenu();
			break;
		case R.id.tx_yayi:
			ProMainHandler.sendEmptyMessage(CLOSE );
			if (SharepreferencesUtils.getInten(this).getPersonalDentist()
					.length() > 0) {
				intent = new Intent(this, ProPersonalDentistActivity.class);
			} else {
				intent = new Intent(this, ProDentistListActivity.class);
				intent.putExtra("status",-1);
			}
			
			startActivity(intent);
			break;
		case R.id.tx_yayibaoxian:
			ProMainHandler.sendEmptyMessage(CLOSE);
			intent = new Intent(this, ProInsuranceListActivity.class);
			startActivity(intent);
			break;
		case R.id.tx_shangcheng:
			// The mall starts with a fixed address in the "url" extra; the menu close is posted
			// after the start call.
			intent = new Intent(this,ProTelvavelMallActivity.class);
			intent.putExtra("url", "http://mall.example/wxapi/weixinMall/index.jsp");
			startActivity(intent);
			ProMainHandler.sendEmptyMessage(CLOSE );
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Starts from the framework boolean resource config_showNavigationBar when it exists, then
	 * lets the hidden SystemProperties value "qemu.hw.mainkeys", read by reflection, override it:
	 * "1" means no bar and "0" means a bar. Any other value or any reflection failure keeps the
	 * earlier result.
	 */
	private void hasNavigationBarOrNot() {
		// 获取是否存在NavigationBar
		Resources rs = getResources();
		int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = rs.getBoolean(id);
		}
		try {
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method m = systemPropertiesClass.getMethod("get", String.class);
			String navBarOverride = (String) m.invoke(systemPropertiesClass,"qemu.hw.mainkeys");
			if ("1".equals(navBarOverride)) {
				hasNavigationBar = false;
			} else if ("0".equals(navBarOverride)) {
				hasNavigationBar = true;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Called by the week calendar; the month number is turned into a short English name for the
	 * adapter's date text, and CHOOSEN_DATE takes the tapped full date.
	 */
	@Override
	public void DateItemSelected(String fulldate, String monthName) {
		Log.d("unbind", "click month  :  " + monthName + "  " + zh2En(monthName));
		mAdapter.setDateText(zh2En(monthName), fulldate);
		CHOOSEN_DATE = fulldate;
	}
	
	/**
	 * Maps "1" to "12" to three-letter English month names; anything else, including "03" or an
	 * empty string, returns "Jan".
	 */
	private String zh2En(String monthName) {
		String rMonth = "Jan";
		switch (monthName) {
		case "1":
			rMonth = "Jan";
			break;
		case "2":
			rMonth = "Feb";
			break;
		case "3":
			rMonth = "Mar";
			break;
		case "4":
			rMonth = "Apr";
			break;
		case "5":
			rMonth = "May";
			break;
		case "6":
			rMonth = "Jun";
			break;
		case "7":
			rMonth = "Jul";
			break;
		case "8":
			rMonth = "Aug";
			break;
		case "9":
			rMonth = "Sep";
			break;
		case "10":
			rMonth = "Oct";
			break;
		case "11":
			rMonth = "Nov";
			break;
		case "12":
			rMonth = "Dec";
			break;

		default:
			break;
		}
		
		return rMonth;
	}
	
	/**
	 * Time of the last back press that showed the exit toast; it starts at 0, so the first press
	 * always shows the toast.
	 */
	long lastKeyTime = 0;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 两秒内连按两次返回键退出应用
		if (KeyEvent.KEYCODE_BACK == keyCode) {

			// A second back press within 2000 ms of the toast exits; a later press only shows the
			// toast again and restarts the window. Back is always consumed here.
			if (System.currentTimeMillis() - lastKeyTime > 2000) {
			
				lastKeyTime = System.currentTimeMillis();
				QLToastUtils.showToast(this, getResources().getString(R.string.tip_exit));
			} else {
				doFinish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出应用
	 */
	public void doFinish() {
		// Finishes the activity and kills the own process; SDK levels below 8 use restartPackage,
		// later ones killBackgroundProcesses followed by System.exit and Historys.exit.
		if (Build.VERSION.SDK_INT < 8) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
			manager.restartPackage(getPackageName());
			System.exit(0);
		} else {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
			manager.killBackgroundProcesses(getPackageName());
			System.exit(0);
			Historys.exit();
		}
	}
	
}
