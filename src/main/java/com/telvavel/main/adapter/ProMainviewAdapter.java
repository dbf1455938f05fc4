/*
 * Drives a two-page ViewPager on the main screen. Page 0 shows toothbrush life, battery, binding
 * state, score or insurance amount, and the user's name and full picture, all read from
 * SettingManager and SharepreferencesUtils. Page 1 shows a week-calendar strip and one day's
 * brushing reports with a 16-tooth status diagram. GetBrushDataInDate queues a request on
 * Controller, and the reply arrives on dateHandler, which fills list and draws the newest report;
 * the switch button then cycles through list using teethShowTime. Several fields are static, so
 * the tooth views, calendar offset and both handlers are shared by every instance and replaced by
 * whichever instance ran last.
 */
package com.telvavel.main.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.ProChangeBrushHeadActivity;
import com.telvavel.ProMainActivity;
import com.telvavel.ProReportMoreContentActivity;
import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.controller.http.Command;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.Controller;
import com.telvavel.controller.http.JsonUtils;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.settingactivities.JifenxizeActivity;
import org.belletia.utils.QLJsonUtil;
import com.telvavel.main.view.ContourOutProgressBar;
import com.telvavel.main.view.FluctuationWaveView;
import com.telvavel.main.view.OneWeekCalendarFragment;
import com.telvavel.main.view.ProMainView;
import com.telvavel.utils.SharepreferencesUtils;
import com.avorin.main.model.MainModel;
import com.avorin.main.model.YaShaModel2;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for the two page-two buttons; page-0 clicks go through a separate
 * anonymous listener built in instantiateItem.
 */
public class ProMainviewAdapter extends PagerAdapter implements View.OnClickListener {

	private Context context;
	private HolderOne one;
	private HolderTwo two;
	private SettingManager setmanager;// 设置
	private DateViewPagerAdapter dateViewpagerAdapter;

	/**
	 * 已添加的日历页数，作为新Fragment的偏移
	 */
	private static int DATE_COUNT_TIMES = 0;

	/**
	 * 存储当前页面的显示情况，方便这个页面在滑动时取消显示
	 */
	private static int currentPageFlagToCleanStatus = 0;

	/**
	 * Working copy of the calendar pager's index, written only in addNewFragment.
	 */
	private static int currentPageIndex = 0;

	/**
	 * Number of week pages created at start-up and added on each extension of the calendar strip.
	 */
	private int DATE_JUMP = 5;

	/**
	 * 为true时，创建页面时不再加载当天的牙齿数据
	 */
	public static boolean NOT_FIRST = false;

	/**
	 * Assigned a handler whose handleMessage does nothing; nothing in this adapter posts to it.
	 */
	private static Handler mHandler;
	/**
	 * Receives the Controller's reply for SY_XQ requests; static, so a later instance's handler
	 * replaces an earlier one.
	 */
	private static Handler dateHandler;

	/**
	 * 存储刷牙报告数据
	 */
	private List<YaShaModel2> list = new ArrayList<YaShaModel2>();
	/**
	 * Holds the most recent only-one-report dialog so MyCountTimer can dismiss it.
	 */
	private Dialog dialog;
	/**
	 * 存储所有牙齿的状态Drawable
	 */
	private static int[] teethImageDrawableId = { R.drawable.y_u_1,
			R.drawable.p_u_1, R.drawable.r_u_1, R.drawable.b_u_1,
			R.drawable.y_u_2, R.drawable.p_u_2, R.drawable.r_u_2,
			R.drawable.b_u_2, R.drawable.y_u_3, R.drawable.p_u_3,
			R.drawable.r_u_3, R.drawable.b_u_3, R.drawable.y_u_4,
			R.drawable.p_u_4, R.drawable.r_u_4, R.drawable.b_u_4,
			R.drawable.y_u_5, R.drawable.p_u_5, R.drawable.r_u_5,
			R.drawable.b_u_5, R.drawable.y_u_6, R.drawable.p_u_6,
			R.drawable.r_u_6, R.drawable.b_u_6, R.drawable.y_u_7,
			R.drawable.p_u_7, R.drawable.r_u_7, R.drawable.b_u_7,
			R.drawable.y_u_8, R.drawable.p_u_8, R.drawable.r_u_8,
			R.drawable.b_u_8, R.drawable.y_d_1, R.drawable.p_d_1,
			R.drawable.r_d_1, R.drawable.b_d_1, R.drawable.y_d_2,
			R.drawable.p_d_2, R.drawable.r_d_2, R.drawable.b_d_2,
			R.drawable.y_d_3, R.drawable.p_d_3, R.drawable.r_d_3,
			R.drawable.b_d_3, R.drawable.y_d_4, R.drawable.p_d_4,
			R.drawable.r_d_4, R.drawable.b_d_4, R.drawable.y_d_5,
			R.drawable.p_d_5, R.drawable.r_d_5, R.drawable.b_d_5,
			R.drawable.y_d_6, R.drawable.p_d_6, R.drawable.r_d_6,
			R.drawable.b_d_6, R.drawable.y_d_7, R.drawable.p_d_7,
			R.drawable.r_d_7, R.drawable.b_d_7, R.drawable.y_d_8,
			R.drawable.p_d_8, R.drawable.r_d_8, R.drawable.b_d_8 };
	/**
	 * Sixteen tooth view ids. Entry i is paired with the drawables at i*4 to i*4+3, so the order
	 * here (1–8, then 12 down to 9, then 13–16) decides which drawable group each tooth image
	 * receives.
	 */
	private static int[] teethImageId = { R.id.imageView1, R.id.imageView2,
			R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6,
			R.id.imageView7, R.id.imageView8, R.id.imageView12,
			R.id.imageView11, R.id.imageView10, R.id.imageView9,
			R.id.imageView13, R.id.imageView14, R.id.imageView15,
			R.id.imageView16 };

	/**
	 * Filled from teethImageId in the same order, so index i here matches the group of four
	 * drawables starting at i*4; cleared whenever page 1 is rebuilt.
	 */
	private static List<ImageView> teethImageGroup = new ArrayList<ImageView>();

	/**
	 * Cursor into list for the switch animation: -1 means nothing loaded, otherwise the next index
	 * to show, taken modulo list.size().
	 */
	private int teethShowTime = -1;

	/**
	 * Stores the activity as context, which instantiateItem and initCalendarViewPager later cast
	 * back to FragmentActivity. The second argument is not used here.
	 */
	public ProMainviewAdapter(ProMainActivity mainavivity,
			MainModel maininitialModel) {
		context = (Context) mainavivity;
		setmanager = new SettingManager(context);
		initHandler();
	}

	/**
	 * Returning POSITION_NONE makes the ViewPager destroy and re-instantiate both pages on every
	 * notifyDataSetChanged, which rebuilds the holders and reruns setDataOne.
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/**
	 * View references for page 0, replaced each time position 0 is instantiated.
	 */
	private class HolderOne {
		private ImageView bind;// 绑定状态图标
		private TextView tv_main_day;// 牙刷寿命天数
		private ContourOutProgressBar progressDay;// 牙刷寿命天数显示环
		private TextView tv_main_battery;// 电量显示Text
		private ContourOutProgressBar progressBattery;// 电量显示圈
		private TextView tv_main_name;// 名字
		private ImageView personpic;
		private ProMainView mMainView;
		private ImageView changeFullPicture;
		private TextView tv_main_jfnum;
		private ImageView scoreOrInsuranceIcon;
		private ImageView title_bar_menu_btn;
		private FluctuationWaveView fluctionWaveView;
		private FluctuationWaveView fluctuationWaveLite;
		private LinearLayout daysAndBatteryContainer;
	}

	/**
	 * 第二页的控件，如果并没有数据，就显示无数据
	 * 
	 */
	private class HolderTwo {
		private LinearLayout allTeethContainer;// 牙齿图标
		/**
		 * 刷牙数据的容器
		 */
		RelativeLayout BrushScoreContainer;

		/**
		 * 无刷牙数据时的容器
		 */
		RelativeLayout NoReportDataContainer;

		/**
		 * 表示刷牙时间段的图片
		 */
		ImageView switchImageButton;

		/**
		 * 点击按钮，查看更多报告
		 */
		ImageView showMoreReportData;

		RelativeLayout zhuan;

		TextView monthText;

		/**
		 * 最上层日历显示的viewPager
		 */
		ViewPager topCalendarViewpager;

		/**
		 * 主要viewPager下面的显示总分数
		 */
		TextView mainScoreText;

		/**
		 * 更多刷牙Report数据
		 */
		LinearLayout moreReportDataContainer;

	}

	/**
	 * Fixed at two pages: index 0 is the device page and index 1 is the report page.
	 */
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Only page 0's ProMainView needs teardown; it is skipped if page 0 was never built.
	 */
	public void onDestroy() {
		if (one != null && one.mMainView != null) {
			one.mMainView.onDestory();
		}
	}

	/**
	 * The model is ignored; the call only triggers a full rebuild through POSITION_NONE.
	 */
	public void setData(MainModel mainModel) {
		notifyDataSetChanged();

	}

	@Override
	public float getPageWidth(int position) {
		return 1.0f;
	}

	/**
	 * Both handlers use the no-argument constructor, so they bind to the looper of the thread that
	 * builds the adapter, normally the UI thread, which lets dateHandler touch views directly.
	 */
	private void initHandler() {
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

			}
		};

		dateHandler = new Handler() {
			public void handleMessage(final Message msg) {
				final Command cmd = (Command) msg.obj;
				try {
					// Only SY_XQ replies are handled. A failed reply leaves the page as it was
					// apart from hiding zhuan.
					if (msg.what == Constant.SY_XQ) {
						if (cmd._isSuccess == Constant.SUCCESS) {
							final String str = (String) cmd._resData;
							final String root = QLJsonUtil
									.doString(QLJsonUtil.doJSONObject(str).get("root"));
							// teethShowTime =-1表示当前没有数据，list.size()-1表示list的最后一项
							teethShowTime = -1;
							// A non-empty root means reports exist, so the report containers are
							// shown again if an earlier showNoReportData hid them; the switch
							// button's visibility stands in for all four views.
							if (!root.isEmpty()) {
								if (two.switchImageButton.getVisibility() != View.VISIBLE) {
									two.switchImageButton
											.setVisibility(View.VISIBLE);
									two.BrushScoreContainer
											.setVisibility(View.VISIBLE);
									two.moreReportDataContainer
											.setVisibility(View.VISIBLE);
									two.NoReportDataContainer
											.setVisibility(View.GONE);
								}

								// The parsed reports replace list completely, so the switch only
								// cycles through the currently selected day.
								ArrayList<YaShaModel2> model = JsonUtils.parseJson2List(root, YaShaModel2.class);
								if (model!= null && model.size() > 0) {
									list.clear();
									list.addAll(model);
									// Shows the last report, then advances the cursor to
									// list.size(). For 3 reports this shows index 2 and leaves
									// teethShowTime at 3, so the next switch shows 3 % 3 = 0.
									teethShowTime = list.size() - 1;
									if (list.size() > 0) {
										try {
											mainTwoImageAScore(list.get(list.size()- 1));
										} catch (Exception e) {
											e.printStackTrace();
										}
										teethShowTime++;
									}
								} else {
									// 当前没有获取到任何的刷牙数据
									showNoReportData();
								}
							} else {
								showNoReportData();
							}
						}
						// zhuan is shown by GetBrushDataInDate and hidden here once any SY_XQ
						// reply arrives, success or not, unless an earlier step threw.
						two.zhuan.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			};
		};

	}

	/**
	 * Updates the score text, the time-of-day icon and the tooth diagram for one report.
	 */
	protected void mainTwoImageAScore(YaShaModel2 yaModel) {
		two.mainScoreText.setText(yaModel.score + "");
		// 设置显示是早上、中午还是晚上的图片
		final int timeInt = Integer
				.valueOf(yaModel.brushStartTime.replace(":", ""));
		// brushStartTime "HH:mm" becomes HHmm as an integer: "07:30" gives 730, which is the
		// morning icon; "12:15" gives 1215, the noon icon; "19:01" gives 1901, the evening icon.
		if (timeInt <= 1000) {
			two.switchImageButton.setImageResource(R.drawable.morning_icon);
		} else if (timeInt <= 1900) {
			two.switchImageButton.setImageResource(R.drawable.noon_icon);
		} else {
			two.switchImageButton.setImageResource(R.drawable.eveing_icon);
		}
		showTeethState(yaModel);
	}

	/**
	 * Reports the click to the back end with an empty callback, then opens JifenxizeActivity
	 * without waiting for the reply.
	 */
	private void scoreInsuranceIconClicked() {
		MonitorController.NoticeBackEndAction(context,
				setmanager.getUserTbMemberInfoId(),
				"http://cloud.brushdata.example:8088/tbapi/tbapi/datacollect/scoreRuleClick.hn",
				new Listener<Integer, String>() {
					@Override
					public void onCallBack(Integer status, String reply) {

					}
				});

		Intent iintent = new Intent(context, JifenxizeActivity.class);
		// The "type" extra is set only when getInsurance() is "1" and coverage/100 exceeds 10 in
		// integer division. For example, 1100 gives 11 and passes, while 1099 gives 10 and fails.
		// initScore reads insurance from SharepreferencesUtils.getHasInsurance instead.
		if (setmanager.getInsurance().equals("1")
				&& Integer.valueOf(setmanager.getCoverageAmount()) / 100 > 10) {
			iintent.putExtra("type", 1);
		}
		context.startActivity(iintent);
	}

	/**
	 * Builds a page and attaches it to the container. If any step throws, the page is not added
	 * and null is returned.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = null;
		try {
			if (position == 0) {
				view = View.inflate(context, R.layout.pro_view_main_view_page_one, null);
				one = new HolderOne();
				// Handles bind, menu, brush-life text, brush-head container and score icon clicks.
				// The brush-head screen opens only when the device id is longer than one
				// character.
				View.OnClickListener listenerInOne = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.bind: // 绑定

							ProMainActivity.mHandler.sendEmptyMessage(ProMainActivity.HANDLE_BIND_MESSAGE);

							break;
						case R.id.title_bar_menu_btn: // 菜单
							ProMainActivity.ProMainHandler.sendEmptyMessage(1);
							break;
						case R.id.tv_main_day:
							if(setmanager.getDID().length()>1)
							{
								Intent intent_brush = new Intent(context,ProChangeBrushHeadActivity.class);
								context.startActivity(intent_brush);
							}
							break;

						case R.id.brush_head_msp_container:
							if(setmanager.getDID().length()>1)
							{
								Intent intent_brush = new Intent(context,ProChangeBrushHeadActivity.class);
								context.startActivity(intent_brush);
							}
							break;

						case R.id.score_or_insurance_icon:
							scoreInsuranceIconClicked();
							break;
						default:
							break;
						}
					}
				};

				ImageView imageView = (ImageView) view.findViewById(R.id.lol);
				imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.telvavel_blue));
				one.fluctionWaveView = (FluctuationWaveView) view.findViewById(R.id.m_fluctuation_view);
				one.fluctionWaveView.startAnim();
				one.fluctuationWaveLite = (FluctuationWaveView) view.findViewById(R.id.m_fluctuation_view_lite);
				// The second wave is set to not run rightward, and setWaveColor receives a color
				// resource id, not a resolved color.
				one.fluctuationWaveLite.setWaveDirectionToRight(false);

				one.fluctuationWaveLite.setWaveColor(R.color.male_blue);
				one.fluctuationWaveLite.startAnim();

				// 菜单按钮
				one.title_bar_menu_btn = (ImageView) view.findViewById(R.id.title_bar_menu_btn);
				view.findViewById(R.id.brush_head_msp_container).setOnClickListener(listenerInOne);
				one.daysAndBatteryContainer = (LinearLayout) view.findViewById(R.id.days_and_battery_container);
				one.bind = (ImageView) view.findViewById(R.id.bind);
				one.bind.setBackground(null);
				// A device id of any length above zero shows the bound icon. initScore repeats
				// this check, and setDataOne calls initScore.
				if (setmanager.getDID().length() > 0)
					one.bind.setImageDrawable(ContextCompat.getDrawable(context,
							R.drawable.pro_bind));
				else
					one.bind.setImageDrawable(ContextCompat.getDrawable(context,
							R.drawable.pro_unbind));
				one.scoreOrInsuranceIcon = (ImageView) view
						.findViewById(R.id.score_or_insurance_icon);
				one.scoreOrInsuranceIcon.setOnClickListener(listenerInOne);
				one.tv_main_battery = (TextView) view
						.findViewById(R.id.tv_main_battery);
				one.progressBattery = (ContourOutProgressBar) view
						.findViewById(R.id.contour_bar_battery);
				one.tv_main_day = (TextView) view.findViewById(R.id.tv_main_day);
				one.progressDay = (ContourOutProgressBar) view
						.findViewById(R.id.contour_bar_day);
				one.changeFullPicture = (ImageView) view
						.findViewById(R.id.change_full_picture);
				one.changeFullPicture.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ProMainActivity.mHandler.sendEmptyMessage(ProMainActivity.CHANGE_COVER_PICTURE);
					}
				});
				one.tv_main_name = (TextView) view
						.findViewById(R.id.main_view_user_name);
				one.personpic = (ImageView) view
						.findViewById(R.id.person_full_pic_pro);
				one.tv_main_jfnum = (TextView) view
						.findViewById(R.id.main_view_one_jfnum);
				// ProMainView must exist before setDataOne and is torn down in onDestroy.
				one.mMainView = new ProMainView(context, view);
				setDataOne();

				one.bind.setOnClickListener(listenerInOne);
				one.tv_main_day.setOnClickListener(listenerInOne);
				one.title_bar_menu_btn.setOnClickListener(listenerInOne);
			} else if (position == 1) {
				
				view = View.inflate(context, R.layout.pro_view_main_view_page_two, null);
				two = new HolderTwo();

				two.topCalendarViewpager = (ViewPager) view
						.findViewById(R.id.calendar_viewpager);
				two.monthText = (TextView) view
						.findViewById(R.id.text_month_show);
				
				initCalendarViewPager(view);
				
				initTeethView(view);
				
				initTeethImage(view);
				// Once NOT_FIRST is set elsewhere, a rebuilt page 1 does not reload today's data
				// and waits for setDateText instead.
				if (!NOT_FIRST) {
					firstTeethGroupInit();
				}
				
				// Looked up after firstTeethGroupInit, so the null check in GetBrushDataInDate
				// skips showing it on that first call; the reply still finds it set.
				two.zhuan = (RelativeLayout) view.findViewById(R.id.zhuan);

			}

			// The page view itself is returned as the key object, which is what isViewFromObject
			// compares and destroyItem removes.
			container.addView(view);

			return view;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 初始化进入页面时的第一次牙齿显示，每一次进入Fragment或者Activity都要立即显示当天的刷牙结果 **/
	private void firstTeethGroupInit() {
		// "M" gives the month number without zero padding ("1" to "12"), which is the form zh2En
		// matches; the full yyyyMMdd date is used for the request.
		final SimpleDateFormat sdf = new SimpleDateFormat("M",
				Locale.getDefault());
		final SimpleDateFormat sdfullformat = new SimpleDateFormat("yyyyMMdd",
				Locale.getDefault());
		// 获取日期
		final Date nowTime = new Date(System.currentTimeMillis());
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(nowTime);
		// 最顶上的月份
		final String choosenDate = sdf.format(calendar.getTime());
		two.monthText.setText(zh2En(choosenDate));
		Log.d("dec", "firstTeethGroupInit  = " + choosenDate);
		Log.d("dec", "firstTeethGroupInit  = " + zh2En(choosenDate));
		final String fullchoosenDate = sdfullformat.format(calendar.getTime());
		// Requests today's reports, so the page opens on the current day.
		GetBrushDataInDate(fullchoosenDate);
	}

	/**
	 * Must run after the page is inflated, because the tooth views are looked up by id in that
	 * view.
	 */
	private void initTeethImage(View view) {
		// 页面重建时只保留当前页面的牙齿控件
		teethImageGroup.clear();
		for (int i = 0; i < teethImageId.length; i++) {
			ImageView teethImage = (ImageView) view
					.findViewById(teethImageId[i]);
			teethImageGroup.add(teethImage);
		}

	}

	/**
	 * 显示牙齿状态
	 */
	private void showTeethState(YaShaModel2 yaShaModel) {
		// Each report entry i sets tooth image i, so entry order must match teethImageId.
		Log.d("teethpro", "teeth status  == " + yaShaModel.toString());
		// 16个牙齿，每个牙齿有4种不同的状态Drawable
		for (int i = 0; i < yaShaModel.positionStatus_pro.size(); i++) {
			// Status 1 to 4 selects one of the four drawables for tooth i. For example, i = 2 with
			// status 3 gives 3 + 8 - 1 = 10, the third drawable of tooth 2's group. Entries beyond
			// the sixteen teeth, or indexes past 63, are skipped.
			int teethStatus = yaShaModel.positionStatus_pro.get(i).status + i
					* 4 - 1;
			// 判断teethStatus这个poition的查询是否合法
			if (i < teethImageGroup.size()
					&& teethStatus < teethImageDrawableId.length)
				teethImageGroup.get(i).setImageDrawable(
						ContextCompat.getDrawable(context, teethImageDrawableId[teethStatus]));
		}
	}

	/**
	 * Hides the score, switch and more-data views, shows the empty-state container, and returns
	 * every tooth to its default image.
	 */
	private void showNoReportData() {
		two.switchImageButton.setVisibility(View.GONE);
		two.BrushScoreContainer.setVisibility(View.GONE);
		two.moreReportDataContainer.setVisibility(View.GONE);
		two.NoReportDataContainer.setVisibility(View.VISIBLE);
		resetTeeth();
	}

	/**
	 * Each tooth gets the second drawable of its group, index i*4 + 1; for example, tooth 0 gets
	 * index 1.
	 */
	protected void resetTeeth() {
		if (teethImageGroup != null) {
			for (int i = 0; i < teethImageGroup.size(); i++) {
				int teethStatus = i * 4 + 1;
				if (teethStatus < teethImageDrawableId.length)
					teethImageGroup.get(i).setImageDrawable(
							ContextCompat.getDrawable(context, teethImageDrawableId[teethStatus]));
			}
		}
	}

	/**
	 * Wires the switch and more-data buttons to this adapter's onClick, and caches the score and
	 * container views used by dateHandler.
	 */
	private void initTeethView(View view) {
		two.allTeethContainer = (LinearLayout) view
				.findViewById(R.id.main_teeth_container);
		two.switchImageButton = (ImageView) view
				.findViewById(R.id.imageview_time_switch);
		two.BrushScoreContainer = (RelativeLayout) view
				.findViewById(R.id.score_container);
		two.moreReportDataContainer = (LinearLayout) view
				.findViewById(R.id.more_reportdata_container);
		two.NoReportDataContainer = (RelativeLayout) view
				.findViewById(R.id.no_brush_data_container);
		two.switchImageButton.setOnClickListener(this);
		two.showMoreReportData = (ImageView) view
				.findViewById(R.id.imageview_show_more_data);
		two.showMoreReportData.setOnClickListener(this);
		two.mainScoreText = (TextView) view.findViewById(R.id.text_main_score);

	}

	/**
	 * Creates DATE_JUMP week fragments with offsets 4, 3, 2, 1, 0, so the last page (index 4) has
	 * offset 0 and is shown first. DATE_COUNT_TIMES becomes 5, the next offset to use.
	 */
	private void initCalendarViewPager(View view) {
		final List<OneWeekCalendarFragment> dateItemFragmentList = new ArrayList<OneWeekCalendarFragment>();
		for (int i = 0; i < DATE_JUMP; i++) {
			final int weeksBack = (DATE_JUMP - 1) - i;
			final OneWeekCalendarFragment fragment = OneWeekCalendarFragment
					.newInstance(weeksBack,
							ProMainActivity.CHOOSEN_DATE);
			dateItemFragmentList.add(fragment);
			if (i == (DATE_JUMP - 1))
				DATE_COUNT_TIMES = DATE_JUMP;
		}

		// 默认显示的是当前的日期界面，所以要把index设置到最后一个
		dateViewpagerAdapter = new DateViewPagerAdapter(
				((FragmentActivity) context).getSupportFragmentManager(),
				dateItemFragmentList);

		two.topCalendarViewpager.setAdapter(dateViewpagerAdapter);
		two.topCalendarViewpager.setCurrentItem(dateItemFragmentList.size() - 1);

		// 存储当前的页面情况，到时要让当前页面的显示消除掉
		currentPageFlagToCleanStatus = dateItemFragmentList.size() - 1;

		// Reaching index 1 triggers addNewFragment. The selected index is stored so setDateText
		// can clear that page's selection mark.
		two.topCalendarViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 滑到index为1的页面时添加新的Fragment
				if (position == 1) {
					// After the extension the pager jumps DATE_JUMP pages forward, so position 1
					// becomes 6 and this branch does not refire until the user swipes back to 1
					// again.
					addNewFragment();// 添加新的Fragment
				}
				currentPageFlagToCleanStatus = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/*** 当滑动到边界时，要添加新的日历页 *****/
	protected void addNewFragment() {
		// Adds DATE_JUMP fragments with offsets starting at DATE_COUNT_TIMES (5 to 9 on the first
		// call, 10 to 14 on the next) and advances the counter by DATE_JUMP.
		List<OneWeekCalendarFragment> tempFragmentList = new ArrayList<OneWeekCalendarFragment>();
		for (int i = 0; i < DATE_JUMP; i++) {
			final OneWeekCalendarFragment fragment = OneWeekCalendarFragment
					.newInstance(DATE_COUNT_TIMES + i, ProMainActivity.CHOOSEN_DATE);
			tempFragmentList.add(fragment);
			if (i == (DATE_JUMP - 1))
				DATE_COUNT_TIMES += DATE_JUMP;
		}
		// 添加新的Fragment
		dateViewpagerAdapter.addItems(tempFragmentList);
		// The current index moves forward by DATE_JUMP, the same count just handed to addItems, so
		// the selected page index follows the added pages.
		currentPageIndex = two.topCalendarViewpager.getCurrentItem();
		currentPageIndex += DATE_JUMP;
		two.topCalendarViewpager.setCurrentItem(currentPageIndex);
		currentPageFlagToCleanStatus = currentPageIndex;
	}

	/***** 初始化第一页的数据 *******/
	private void setDataOne() {
		// A device id of one character or less counts as unbound, and the ring is shown full for
		// the 90-day default.
		if (setmanager.getDID().length() <= 1) {
			// 如果没有绑定过牙刷，那么默认牙刷的可用天数就是90天
			one.tv_main_day.setText("90 DAYS");
			one.progressDay.setCurrentProgress(360);

		} else {
			one.tv_main_day.setText(setmanager.getToothbrushLife().toString()
					+ " DAYS");
			int days = Integer.valueOf(setmanager.getToothbrushLife());
			// Life in days maps onto a 360 scale where 90 days fills the ring; for example, 45
			// days gives 180. Life must parse as an integer.
			final int daysIn = days * 360 / 90;
			one.progressDay.setCurrentProgress(daysIn);

		}
		// 初始化SCORE ICON，以及显示值
		try{
		// Failures in initScore, such as a coverage amount that does not parse, are logged so the
		// rest of page 0 still loads.
		initScore();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// The stored battery value is in tenths: 7 shows "70 %" and sets progress 7 * 36 = 252 on
		// the same 360 scale, so 10 fills the ring.
		if (!setmanager.getBatteryPer().isEmpty()) {
			String dianliang = setmanager.getBatteryPer().toString();
			if (!dianliang.isEmpty() && dianliang != null) {
				int battery = Integer.valueOf(dianliang);
				Log.d("battery", "battery1  : " + battery* 10);
				one.tv_main_battery.setText(String.valueOf(battery * 10) + " %");
				Log.d("battery", "battery  : " +battery);
				one.progressBattery.setCurrentProgress(battery * 36);
			}
		}
		// The file name is the text after the last "_" in the resolved image URL. If that file is
		// already in the local picture folder it is decoded from disk; otherwise Picasso loads the
		// URL into the same view.
		if (SharepreferencesUtils.getInten(context).getFullPictureUrl()
				.length() > 0) {
			final String imgURL = BaseData.getImageUrl(SharepreferencesUtils
					.getInten(context).getFullPictureUrl());
			final String[] iimm = imgURL.split("_");
			if (ifFileExist(iimm[iimm.length - 1])) {
				final String filePath = "/storage/emulated/0/0LAN/"
						+ iimm[iimm.length - 1];
				BitmapFactory.Options option = new BitmapFactory.Options();
				Bitmap bitmap = BitmapFactory.decodeFile(filePath, option);
				one.personpic.setImageBitmap(bitmap);
			} else {
				Picasso.with(context).load(imgURL).into(one.personpic);
			}
		}
		one.tv_main_name.setText(SharepreferencesUtils.getInten(context)
				.getNickName() + "");

	}

	/**
	 * Looks only in the fixed local picture folder used by setDataOne.
	 */
	private boolean ifFileExist(String suri) {
		final File f = new File("/storage/emulated/0/0LAN/" + suri);
		return f.exists();
	}

	/**
	 * Shows the bound or unbound icon, then either the insurance amount or the total score, sizing
	 * the text to fit.
	 */
	public void initScore() {
		// 是否是绑定状态
		if (setmanager.getDID().length() > 0)
			one.bind.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.pro_bind));
		else
			one.bind.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.pro_unbind));

		// Insurance wins when getHasInsurance is 1 and coverage/100 exceeds 10; the amount shown
		// is coverage/100, for example 1500 shows "15".
		String scoreOrInsuranceNumber = "";
		// 保险值
		if ((SharepreferencesUtils.getInten(context).getHasInsurance() == 1)
				&& (Integer.valueOf(setmanager.getCoverageAmount()) / 100 > 10)) {
			scoreOrInsuranceNumber = String.valueOf(Integer.valueOf
					(setmanager.getCoverageAmount()) / 100);
			one.scoreOrInsuranceIcon.setImageDrawable(ContextCompat.getDrawable(context,
					R.drawable.has_insurance_mainview));
		}
		// 积分
		else {
			scoreOrInsuranceNumber = setmanager.getTotalScore();
			one.scoreOrInsuranceIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.jifen));
		}
		// 根据是否有导航栏和数字长度调整字体大小
		if (ProMainActivity.hasNavigationBar) {
			// With a navigation bar: more than five characters use size 60, exactly five use 70,
			// and shorter values use 90. An empty string leaves the size unchanged.
			if (scoreOrInsuranceNumber.length() > 0)
				if (scoreOrInsuranceNumber.length() > 5)
					one.tv_main_jfnum.setTextSize(60);
				else if (scoreOrInsuranceNumber.length() > 4)
					one.tv_main_jfnum.setTextSize(70);
				else
					one.tv_main_jfnum.setTextSize(90);
		} else {
			// Without a navigation bar, anything longer than four characters uses size 78 and
			// shorter values use 110.
			if (scoreOrInsuranceNumber.length() > 0)
				if (scoreOrInsuranceNumber.length() > 5)
					one.tv_main_jfnum.setTextSize(78);
				else if (scoreOrInsuranceNumber.length() > 4)
					one.tv_main_jfnum.setTextSize(78);
				else
					one.tv_main_jfnum.setTextSize(110);
		}

		// When the total score is chosen, the text is whatever getTotalScore returns, with no
		// numeric formatting.
		one.tv_main_jfnum.setText(scoreOrInsuranceNumber);
	}

	/** 切换日期并获取该日期的刷牙数据 **/
	public void setDateText(String dateString, String fulldate) {

		// Clears the selection mark on the calendar page last recorded in
		// currentPageFlagToCleanStatus before a new date is shown; a failure here does not stop
		// the reload.
		try {
			dateViewpagerAdapter.ClearShowStatus(currentPageFlagToCleanStatus);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("dec", "setDateText  = " + fulldate);
		two.monthText.setText(dateString);
		// fulldate must be in yyyyMMdd form, which GetBrushDataInDate parses.
		GetBrushDataInDate(fulldate);
	}

	/**
	 * 获取指定日期的刷牙数据
	 * 
	 * @param Key 日期，格式为yyyyMMdd
	 */
	public void GetBrushDataInDate(String Key) {
		// zhuan stays visible until dateHandler handles the reply.
		if (two.zhuan != null) {
			two.zhuan.setVisibility(View.VISIBLE);
		}
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
				Locale.getDefault());
		final SimpleDateFormat sdfsend = new SimpleDateFormat("yyyy/MM/dd",
				Locale.getDefault());
		String key2Send1 = "", key2Send2 = "";
		try {
			// Key in yyyyMMdd form, such as "20240131", is reformatted as "2024/01/31". If parsing
			// fails, both dates stay as empty strings and the request is still queued.
			final Date tempDate = sdf.parse(Key);
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(tempDate);
			key2Send1 = sdfsend.format(calendar.getTime());
			// Adding zero days leaves the date unchanged, so startDate and endDate are the same
			// day and the query covers a single day.
			calendar.add(Calendar.DATE, 0);
			key2Send2 = sdfsend.format(calendar.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (key2Send2 != null && key2Send1 != null) {
			// The reply is delivered to dateHandler with what = SY_XQ. _isWaiting is set to false
			// before queuing.
			final Command cmd = new Command(Constant.SY_XQ, dateHandler);
			cmd._isWaiting = false;
			cmd._param = "http://cloud.brushdata.example:8088/tbapi/"
					+ "/tbapi/brushing/listBrushReport.hn?tb_member_info_id="
					+ setmanager.getUserTbMemberInfoId() + "&startDate="
					+ key2Send2 + "&endDate=" + key2Send1 + "&language="
					+ SharepreferencesUtils.getInten(context).getLanguage();

			Controller.getInstance().addCommand(cmd);

		}
	}

	/**
	 * Handles only the two page-two buttons registered in initTeethView.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageview_time_switch:
			ButtonSwitchWithAnimation();
			break;
		case R.id.imageview_show_more_data:
			final Intent intent = new Intent(context,
					ProReportMoreContentActivity.class);
			// teethShowTime - 1 is the index last drawn. For 3 reports after load, teethShowTime
			// is 3, so (3 - 1) % 3 = 2, the report on screen. Nothing opens while no data is
			// loaded.
			if (teethShowTime >= 0) {
				// 用取模循环取list中的数据
				final int listIndex = (teethShowTime - 1) % list.size();
				final YaShaModel2 mode2 = list.get(listIndex);
				intent.putExtra("brushdata", mode2);
				context.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a notice that closes itself after about two seconds through MyCountTimer.
	 */
	private void onlyOneReportDialog() {
		dialog = new Dialog(context, R.style.dialog);
		final View view = LayoutInflater.from(context).inflate(
				R.layout.only_one_report_notice_dialog, null);

		dialog.setContentView(view);
		dialog.show();
		/** 计时器，到时关闭提示dialog **/
		final MyCountTimer mct = new MyCountTimer(2000, 1000);
		mct.start();

	}

	/**
	 * With zero or one report the notice is shown, but the flip animation still runs.
	 */
	private void ButtonSwitchWithAnimation() {
		if (list.size() <= 1) {
			onlyOneReportDialog();
		}
		final ObjectAnimator imageScaleFirstY = ObjectAnimator.ofFloat(
				two.switchImageButton, "scaleY", 1f, 0.02f);
		final ObjectAnimator imageScaleFirstX = ObjectAnimator.ofFloat(
				two.switchImageButton, "scaleX", 1f, 0.02f);
		final ObjectAnimator imageRotation = ObjectAnimator.ofFloat(
				two.switchImageButton, "rotation", 90f, 0f);
		final ObjectAnimator imageScaleSecondY = ObjectAnimator.ofFloat(
				two.switchImageButton, "scaleY", 0.02f, 1f);
		final ObjectAnimator imageScaleSecondX = ObjectAnimator.ofFloat(
				two.switchImageButton, "scaleX", 0.02f, 1f);
		// The report is swapped when the first Y shrink ends, while the icon is at 2% size, so the
		// new image appears as it grows back. For 3 reports, teethShowTime 3, 4, 5 shows index 0,
		// 1, 2 in turn.
		imageScaleFirstY.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animator) {
				super.onAnimationEnd(animator);
				if (teethShowTime >= 0) {
					// 用取模循环显示list中的数据
					final int listIndex = teethShowTime % list.size();
					try {
						mainTwoImageAScore(list.get(listIndex));
					} catch (Exception e) {
						e.printStackTrace();
					}
					teethShowTime++;
				}
			};
		});
		// Each animator runs for 100 ms: shrink and rotation together, then both grow animations
		// start after the first scaleX ends.
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(100);
		animatorSet.play(imageScaleFirstX).with(imageScaleFirstY)
				.with(imageRotation).before(imageScaleSecondY)
				.before(imageScaleSecondX);
		animatorSet.start();
	}

	/**
	 * 改变全身图照片，
	 * 
	 * @param imagePath
	 */
	public void changeFullPicture(String imagePath) {
		// Replaces page 0's full picture from a local file path. If the file cannot be decoded,
		// the bitmap is null and the image is cleared.
		try {
			BitmapFactory.Options option = new BitmapFactory.Options();
			Bitmap bitmap = BitmapFactory.decodeFile(imagePath, option);
			one.personpic.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps a month number string "1" to "12" to an English abbreviation; any other input returns
	 * "Jan".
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
		}
		return rMonth;
	}

	/**
	 * A two-second countdown whose only effect is dismissing the dialog when it finishes; the
	 * ticks do nothing.
	 */
	class MyCountTimer extends CountDownTimer {
		public MyCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Dismisses whichever dialog was stored last, since each notice overwrites the dialog
			// field.
			if (dialog != null) {
				dialog.dismiss();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
	/**
	 * Refreshes page 0's brush life and battery, using the same scales as setDataOne; it requires
	 * page 0 to have been built so that one is set.
	 */
	public void initViewContent() {
		// Unbound devices (id of one character or less) get the 90-day default and an invisible
		// days-and-battery container, which keeps its layout space.
		if (setmanager.getDID().length() <= 1) {
			// 如果没有绑定过牙刷，那么默认牙刷的可用天数就是90天
			one.tv_main_day.setText("90 DAYS");
			one.progressDay.setCurrentProgress(360);
			// 如果牙刷还没有绑定的时候就先把天数和电量的布局不显示
			one.daysAndBatteryContainer.setVisibility(View.INVISIBLE);

		} else {
			one.tv_main_day.setText(setmanager.getToothbrushLife().toString()
					+ " DAYS");
			int days = Integer.valueOf(setmanager.getToothbrushLife());
			final int daysIn = days * 360 / 90;
			one.progressDay.setCurrentProgress(daysIn);
			// A bound device makes the container visible again after an earlier unbound state hid
			// it.
			one.daysAndBatteryContainer.setVisibility(View.VISIBLE);

		}
		if (!setmanager.getBatteryPer().isEmpty()) {
			String dianliang = setmanager.getBatteryPer().toString();
			if (!dianliang.isEmpty() && dianliang != null) {
				int battery = Integer.valueOf(dianliang);
				Log.d("battery", "battery222  : " + battery * 10);
				one.tv_main_battery.setText(String.valueOf(battery * 10) + " %");
				Log.d("battery", "battery2223  : " + battery * 10);
				one.progressBattery.setCurrentProgress(battery * 36);
			}
		}
	}
}
