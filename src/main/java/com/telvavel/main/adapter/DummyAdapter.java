/*
 * Drives a two-page ViewPager on the main screen. Page 0 shows the user's name, picture, score,
 * battery and brush-head life. Page 1 shows a five-day label strip, a chart and one brushing
 * report chosen from `list`. `setDataTwo` fills the labels and calls `DongLids`, which queues a
 * request whose reply `oldHandlere` parses into `list`. The arrow areas, label taps and `DianView`
 * taps (relayed through the static `mHandler`) then move `teethReportPosition` through that list
 * and render it with `setDataTeethReport`. The holders `one`, `two` and `teethReport` only exist
 * after `instantiateItem` has built the matching page, so every method that touches them relies on
 * that order.
 */
package com.telvavel.main.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.MonitorController;
import com.telvavel.controller.http.Command;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.Controller;
import com.telvavel.controller.http.JsonUtils;
import com.telvavel.data.BaseData;
import com.telvavel.data.SpecialCareData;
import com.telvavel.http.Listener;
import com.telvavel.main.GuessWhat;
import com.telvavel.main.activity.GenghuanActivity;
import com.telvavel.ProEssayActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.NewWeeklyReportActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.util.MyLog;
import org.belletia.utils.QLJsonUtil;
import com.telvavel.main.view.BrushPlanView;
import com.telvavel.main.view.DianView;
import com.telvavel.main.view.GifView;
import com.telvavel.main.view.MainView;
import com.telvavel.main.view.MyHorizontalScrollView;
import com.telvavel.main.view.StackLayout;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.Util;
import com.telvavel.utils.UtlPreferences;
import com.avorin.main.model.MainLog;
import com.avorin.main.model.MainModel;
import com.avorin.main.model.YaShaModel2;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.belletia.utils.QLToastUtils;

/**
 * A `PagerAdapter` with a fixed count of two whose pages are rebuilt on each
 * `notifyDataSetChanged`. It also acts as the click listener for the four special-care rows of the
 * popup built in `showSpecialCareItems`.
 */
@SuppressLint({ "SimpleDateFormat", "ClickableViewAccessibility", "HandlerLeak" })
public class DummyAdapter extends PagerAdapter implements OnClickListener{
	
	// Log tag passed to `Log.v` calls across the adapter.
	private static String TAG="TELVAVEL";
	
	// Holds the `MainActivity` given to the constructor; the picture button casts it back to
	// `MainActivity` to call `babala`.
	private Context context;
	// Views of page 0, replaced each time `instantiateItem` builds position 0; null until then.
	private HolderOne one;
	// Views of page 1 (labels, chart, overlay), replaced each time position 1 is built.
	private HolderTwo two;
	// Views of the brushing report on page 1, created in the same pass as `two`.
	private HolderTeethReport teethReport;
	// Model whose root entries supply the five date labels and the date range of the report
	// request.
	private MainModel model;
	// Last log given to `setID`; kept so a freshly built page 0 can pass it to `MainView.upData`.
	private MainLog log11;
	// Root list of the chart, stored by `setListenerTwo` and indexed by `clickFromView`.
	private ArrayList<MainModel.Root> rootList;
	private SettingManager setmanager;
	private BrushPlanView brushPlanView;
	// Article adapter reused for every special-care reply; each reply replaces its data.
	private HemaArticalAdapter hemaAdapter;
	private ListView hemaListView;
	private Toast mtoast;
	// Static flag set true when the report reply holds records and false when the parsed list is
	// empty.
	private static boolean tipsChangeable=true;
	// Records of the current date window in the order the server returned them;
	// `teethReportPosition` indexes into it and the arrows move through it.
	private List<YaShaModel2> list = new ArrayList<YaShaModel2>();
	// End date of the last request, taken from the first root entry; `turnToLeft` compares it with
	// today to decide whether newer data can exist.
	private String Key;
	// Text of the record being shown, or the "nothing" string after tapping a label with no score.
	private String wordsFromSb;
	// Index in `list` of the report on screen; `turnToRight` lowers it, `turnToLeft` raises it,
	// and `ChooseDate`/`lookaround` set it directly.
	private int teethReportPosition = 0;
	// Chooses how the next `oldHandlere` reply is placed: 0 goes through `ChooseDate` on the last
	// record's date, 1 shows index 0.
	private int where = 0;
	// Static so other classes can post codes to the newest adapter; each constructor call replaces
	// it via `initHandler`.
	public static Handler mHandler;
	// Static record behind the report on screen; null when nothing valid is shown, which the mouth
	// tap and `noUseTipTextClicked` rely on.
	private static YaShaModel2 currentTeethModelData;
	// Message code that makes `mHandler` call `clearCurrentTeethModelData`.
	public static final int CLEAR_CURRENT_TEETHMODEL_DATA=131;
	public String musickey="MusicLib";
	// Pattern "yyyy/MM/dd"; `substring(5, 10)` of its output is the "MM/dd" part that the labels
	// display.
	private SimpleDateFormat foryou = new SimpleDateFormat("yyyy/MM/dd");
	// Today's date string, captured when the adapter is created and recomputed inside
	// `turnToLeft`.
	private String time = foryou.format(new Date());
	// Set by `lookaround` when a label tap already placed `teethReportPosition`; the next arrow
	// press shows that position first, then clears the flag.
	private boolean fromk =false;
	// Set by `lookaround` when the tapped day matched the first label, so position 0 is a fallback
	// rather than a found record.
	private boolean firstone = false;
	// used to record which calendar page is there both in calendar page and teeth model page
	private boolean calendarTableIsShowing=true;
	// URL string initialised empty; no code here reads or writes it afterwards.
	private String teach_you_video_url="";
	// Popup of special-care choices, kept in a field so `changeSpecialCareDialog` can dismiss it.
	private PopupWindow popupwindow;
	private View popupwindowContextView;
	/**Views for teeth model view pager view*/
	private View stackLayoutView;
	
	
	/**处理指定日期的刷牙报告请求结果*/
	Handler oldHandlere = new Handler() {
		// Handles the reply to the request queued by `DongLids`, which carries this handler and
		// the `SY_XQ` code checked below. On success it parses the JSON "root" array into `list`
		// and picks the record to show. An empty root, a failed reply or any exception falls back
		// to `noDataReport`.
		@Override
		public void handleMessage(Message msg) {
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapter] oldHandlere msg.what :" + msg.what);
			Command cmd = (Command) msg.obj;
			try {
				if (msg.what == Constant.SY_XQ) {
					if (cmd._isSuccess == Constant.SUCCESS) {
						String str = (String) cmd._resData;
						MyLog.getInstance();
						MyLog.WriteLog("[DummyAdapter] oldHandlere str :"+str);
						// Pulls the "root" member out of the reply body as a string, so an empty
						// string means the server sent no records node.
						String root = QLJsonUtil.doString(QLJsonUtil.doJSONObject(str).get("root"));
						Log.v("wtf", "fuck  world   :  " + root);
						MyLog.getInstance();
						MyLog.WriteLog("[DummyAdapter] oldHandlere root :"+root);
						if (root.isEmpty()) { // 判断是否为空确定从服务器返回的节点有无数据 无则加载数据为空。 ( 灰色 )
							MyLog.getInstance();
							MyLog.WriteLog("[DummyAdapter] oldHandlere root is null return :");
							noDataReport();
						} else {
							Log.v("wtf", "root is no empty");
							MyLog.getInstance();
							MyLog.WriteLog("[DummyAdapter] oldHandlere root isnot null continue :");
							// A null parse result takes the toast branch below instead of touching
							// `list`.
							ArrayList<YaShaModel2> model = JsonUtils.parseJson2List(root, YaShaModel2.class);
							if (model != null) {  // 数据解析后  判断是否有最新数据。  如果为空值。不要更新
								Log.v("wtf", "fuck  world  model is not null :  ");
								hasDataReport();
								// The list is replaced rather than merged, so indices from the
								// previous window are no longer valid after this point.
								list.clear();
								list.addAll(model);
								if (list.size() > 0) {
									// Example: records dated A, B, B with `where` 0 call
									// `ChooseDate(B)`, which lands on index 2, the last record of
									// B.
									if (where == 0) {
										ChooseDate(list.get(list.size() - 1).createTime);
									} else {
										teethReportPosition = 0;
										setDataTeethReport(teethReportPosition); // 最新数据直接加载
									}
									// The tips flag records whether this window holds any record.
									tipsChangeable=true;
									iCanChangeTips(true);
								} else {
									Log.v("wtf", "fuck  world  model is  null :  ");
									// An empty parsed list: when the rightmost label is today's
									// "MM/dd", the right arrow shows the `baiyou` image because
									// nothing newer exists.
									Date nowDate = new Date(System.currentTimeMillis());
									SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
									String dateString = simpleDateFormat.format(nowDate);
									// `tvTop[length - 1]` is the rightmost of the five labels.
									if (two.tvTop[two.tvTop.length - 1].getText().equals(dateString)) {
										teethReport.turnRight.setImageResource(R.drawable.baiyou);
									}
									// Clears label highlighting, since no record in this window is
									// selected.
									black();
									noDataReport();
									tipsChangeable=false;
									iCanChangeTips(false);
								}
							} else {
								MyLog.getInstance();
								MyLog.WriteLog("[DummyAdapter] oldHandlere model is null return :");
								// Same rightmost-label check as the empty-list case, using a fresh
								// "MM/dd" formatter.
								if (two.tvTop[two.tvTop.length - 1].getText().equals(new SimpleDateFormat("MM/dd").format(new Date()))) {
									teethReport.turnRight.setImageResource(R.drawable.baiyou);
								}
								QLToastUtils.showToast(context,
										context.getResources().getString(R.string.no_more_data));
							}
						}
					} else {
						// A reply not marked `SUCCESS` is shown as an empty report.
						noDataReport();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					noDataReport();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	};	

	// Month and day numbers parsed from the five labels by `setDataTwo`; index j matches
	// `tvTop[j]`.
	int[] monthList = new int[5];
	int[] dayList = new int[5];
	
	// Keeps the activity and model, creates the settings access, and constructs
	// `SharepreferencesUtils` and `UtlPreferences` before later `getInten` calls (the created
	// instance is not kept). `initHandler` then replaces the static `mHandler`, so only the newest
	// adapter receives its messages.
	public DummyAdapter(MainActivity mainActivity,MainModel mmodel) {
		context = mainActivity;
		model = mmodel;
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] is being created");
		setmanager = new SettingManager(mainActivity);
		new SharepreferencesUtils(mainActivity);
		UtlPreferences.getInstance(mainActivity);
		initHandler();	
		hemaAdapter = new HemaArticalAdapter(mainActivity);
	}
	
	// Returning `POSITION_NONE` (logged as its value -2) makes the `ViewPager` destroy and
	// re-instantiate both pages on every `notifyDataSetChanged`. That is how binding and score
	// changes reach the screen: `one`, `two` and `teethReport` are rebuilt each time.
	@Override
	public int getItemPosition(Object object) {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] getItemPosition Position = "+(-2));
		return PagerAdapter.POSITION_NONE;
	}	
	
	// Static so `mHandler` (code 131) and `setData` can drop the current record without a holder.
	public static void clearCurrentTeethModelData(){
		currentTeethModelData=null;
	}
	
	// Forwards destruction to the page-0 `MainView` when that page was built.
	public void onDestroy() {
		if (one != null && one.mMainView != null) {
			one.mMainView.onDestory();
		}
	}

	// Drops the current record before swapping the model; `notifyDataSetChanged` rebuilds page 1,
	// whose `setDataTwo` issues a new report request for the new dates.
	public void setData(MainModel mmodel) {
		clearCurrentTeethModelData();
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] setData");
		model=mmodel;
		this.notifyDataSetChanged();
		
	}

	// Stores the log so a later page-0 build picks it up; if page 0 already exists it is refreshed
	// at once.
	public void setID(MainLog log) {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] setID");
		log11 = log;
		if (one != null) {
			one.mMainView.upData(log);
			setDataOne(one);
		}		
	}
	
	// The stored battery value is shown times ten, e.g. "7" becomes "70"; a non-numeric value or a
	// missing page 0 is caught and printed.
	public void setbettery1(){

		if(setmanager.getBatteryPer()!=null&&!setmanager.getBatteryPer().equals("")){
			try{
				one.tv_main_battery.setText(String.valueOf(Integer.valueOf(setmanager.getBatteryPer())*10));
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}	
		
	}
	
	// Re-reads the brush-head life; a page 0 not yet built throws inside the try and is printed.
	public void resetBrushHeadLife(){
		try{
			one.tv_main_day.setText(setmanager.getToothbrushLife());

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// Removes the page view that `instantiateItem` added; the object is the view itself.
	@Override
	public void destroyItem(View container, int position, Object object) {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] destroyItem ");
		((ViewGroup) container).removeView((View) object);
	}

	// Only positions 0 and 1 exist, matching the two branches of `instantiateItem`.
	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object arg1) {
		// Each page's key object is its root view, as returned by `instantiateItem`.
		return view == arg1;
	}
	
	@Override
	public float getPageWidth(int position) {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] getPageWidth position :"+position);
		// Each page takes the full pager width.
		return 1.0f;
	}

	
	// Message codes: 0 and 1 set `MainActivity.nobind` false or true and rebuild the pages. 3
	// refreshes the score and rebuilds, 4 relays a chart tap, 16 hides the `zhuan` overlay, and
	// 131 clears the current record.
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] initHandler-");
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				MyLog.getInstance();
				MyLog.WriteLog("[DummyAdapter] initHandler- msg.what"+msg.what);
				if (msg.what == 0) {
					MainActivity.nobind=false;
					notifyDataSetChanged();
				} else if (msg.what == 1) {
					MainActivity.nobind=true;
					notifyDataSetChanged();					
				} else if (msg.what == 3) {
					try {
						// On low-end devices the click-here animation is hidden before the score
						// refresh.
						if(isLowEnd()){teethReport.clickHereGif.setVisibility(View.INVISIBLE);}
						initScore();
					} catch (Exception e) {
						e.printStackTrace();
						Log.v(TAG, " EXception :" + e.toString());
					}
					notifyDataSetChanged();
				}else if (msg.what == 4) {
					try {
						// `DianView.clickarea` 1..5 maps to `rootList` index 4..0, e.g. area 1
						// opens `rootList.get(4)`, matching the reversed order given to the chart
						// by `getDX`.
						if (DianView.clickarea == 1) {
							clickFromView(4);		
						} else if (DianView.clickarea == 2) {
							clickFromView(3);
						} else if (DianView.clickarea == 3) {
							clickFromView(2);
						} else if (DianView.clickarea == 4) {
							clickFromView(1);
						} else if (DianView.clickarea == 5) {
							clickFromView(0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}					
				}else if(msg.what==16){
					// Code 16 is posted with a 500 ms delay by `setDataTeethReport`, so the
					// overlay shows briefly after each report change.
					two.zhuan.setVisibility(View.GONE);
				}else if(msg.what==CLEAR_CURRENT_TEETHMODEL_DATA){
					clearCurrentTeethModelData();
				}
			}  
		};
	}

	// Builds page 0 or page 1 into the container and fills the matching holder. Position 1 also
	// builds the report views, the inner pager and the arrow handlers. Any exception is printed
	// and null is returned without adding a view.
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] instantiateItem position :"+position);
		try{
			View view = null;
			if (position == 0) {
				Log.v(TAG, "[dumyadapter] position==0 view.one init--");
				view = View.inflate(context, R.layout.main_activity_one, null);
				one = new HolderOne();
				one.title_bar_menu_btn = (ImageView) view.findViewById(R.id.title_bar_menu_btn);
				one.textview_1 = (TextView) view.findViewById(R.id.textview_message);
				one.changeFullPicture = (ImageView) view.findViewById(R.id.change_big_picture);
				one.changeFullPicture.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The picture action runs only while the slide menu reports the main
						// screen as showing.
						if(MainActivity.slideMenu!=null&&MainActivity.slideMenu.isMainScreenShowing()){
							((MainActivity)context).babala(); 
						}
					}
				});
				
				one.bind = (ImageView) view.findViewById(R.id.bind);
				one.tv_main_name = (TextView) view.findViewById(R.id.tv_main_nameq);
				one.personpic = (ImageView) view.findViewById(R.id.personpicq);
				
				// Sex picks the portrait and colour set; within each, low-end devices get the
				// `lc_bg` portraits.
				if (isABoy()) {
					if (isLowEnd()) {
						one.personpic.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_bg_male));
					} else {
						one.personpic.setImageDrawable(context.getResources().getDrawable(R.drawable.default_male_full));
					}
					one.title_bar_menu_btn.setBackground(context.getResources().getDrawable(R.drawable.ffffword));
					view.findViewById(R.id.lol).setBackground(context.getResources().getDrawable(R.drawable.avcold));
				} else {
					if (isLowEnd()) {
						one.personpic.setImageDrawable(context.getResources().getDrawable(R.drawable.lc_bg_female));						
					} else {
						one.personpic.setImageDrawable(context.getResources().getDrawable(R.drawable.default_famale_full));
					}
					one.title_bar_menu_btn.setBackground(context.getResources().getDrawable(R.drawable.fffffedword));
					view.findViewById(R.id.lol).setBackground(context.getResources().getDrawable(R.drawable.avhot));
				}
				// The menu button switches to its message variant when the update version string
				// is "1:1:1" or the friend-message flag is "1"; this overrides the background set
				// just above.
				if(setmanager.getUpDateVersion().equals("1:1:1")||setmanager.getFriendMessage().equals("1")){
					if (isABoy()) {
						one.title_bar_menu_btn.setBackground(context.getResources().getDrawable(R.drawable.cela_zhuye_blue_message));						
					} else {						
						one.title_bar_menu_btn.setBackground(context.getResources().getDrawable(R.drawable.cela_zhuye_pink_message));
					}
				}
				
				one.tv_main_jfnum = (TextView) view.findViewById(R.id.tv_main_jfnumq);			
				one.tv_main_battery = (TextView) view.findViewById(R.id.tv_main_batteryq);
				one.tv_main_day = (TextView) view.findViewById(R.id.tv_main_dayq);
				one.kongkong = (LinearLayout) view.findViewById(R.id.kongkong);
				one.base_bg = (LinearLayout) view.findViewById(R.id.base_bg);
				// `MainView` is built over the inflated layout and receives the last log kept by
				// `setID`.
				one.mMainView = new MainView(context, view);
				one.mMainView.upData(log11);
				setDataOne(one);
				setListenerOne(one);
				// Unbound state hides `kongkong` and shows the unbound image; bound state shows
				// the bound image for the user's sex.
				if (MainActivity.nobind) {
					one.kongkong.setVisibility(View.INVISIBLE);
					if (isABoy()) {
						one.bind.setBackgroundResource(R.drawable.nobind1);
					} else {
						one.bind.setBackgroundResource(R.drawable.nobind);
					}
				} else {
					one.kongkong.setVisibility(View.VISIBLE);
					if (isABoy()) {
						one.bind.setBackgroundResource(R.drawable.bind_male);
					} else {
						one.bind.setBackgroundResource(R.drawable.bind_famale);
					}
				}
				
			} else if (position == 1) {
				view = View.inflate(context, R.layout.main_activity_two, null);
				two = new HolderTwo();
				// Page 1: weekly-report entry, return button, special-care target, chart and
				// report area.
				two.seeWeeklyReport = (RelativeLayout)view.findViewById(R.id.see_weekly_brush_report);
				two.backToMainViewOne = (ImageView)view.findViewById(R.id.back_to_main_one);
				two.backToMainViewOne.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							// Posts code 131 to `MainActivity`'s handler, not to this adapter's
							// `mHandler`.
							MainActivity.mHandler.sendEmptyMessage(131);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				two.specialCareImage = (ImageView)view.findViewById(R.id.special_care_target);
				two.specialCareImage.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							showSpecialCareItems();
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				// Low-end devices never show the special-care target.
				if(isLowEnd()){two.specialCareImage.setVisibility(View.GONE);}
				two.pngCoverGif = (ImageView)view.findViewById(R.id.no_new_weekly_report_img);
				two.seeWeeklyReport.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						try{
						// The still image is made visible before opening the weekly report screen.
						two.pngCoverGif.setVisibility(View.VISIBLE);
						Intent intents = new Intent(context, NewWeeklyReportActivity.class);
						context.startActivity(intents);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				two.zhuan = (RelativeLayout) view.findViewById(R.id.zhuan);
				two.aboveall = (ImageView) view.findViewById(R.id.above_all);
				two.yixing = (ImageView) view.findViewById(R.id.yixing);
				two.aboveyixing = (ImageView) view.findViewById(R.id.aboveyixing);
				// Female resources are the default; the male branch below swaps them and recolours
				// the header.
				int newWeeklyReportGifId=R.drawable.main_wri_pressed_female;
				int newWeeklyReportImgId=R.drawable.main_wri_normal_female;
				if (isABoy()) {
					two.aboveall.setBackgroundColor(context.getResources().getColor(R.color.male_blue));
					two.aboveyixing.setBackgroundColor(context.getResources().getColor(R.color.male_blue));
					two.yixing.setBackground(context.getResources().getDrawable(R.drawable.xiatu1));
					newWeeklyReportGifId=R.drawable.main_wri_pressed_male;
					newWeeklyReportImgId=R.drawable.main_wri_normal_male;
					two.specialCareImage.setImageDrawable(context.getResources().getDrawable(R.drawable.special_care_target1));
				}
				((GifView)view.findViewById(R.id.has_new_weekly_report_gif)).setMovieResource(newWeeklyReportGifId);
                ((ImageView)view.findViewById(R.id.no_new_weekly_report_img)).setBackground(context.getResources().getDrawable(newWeeklyReportImgId));
                // A stored "1" means a new weekly report exists, so the animated image is shown
                // instead of the still one.
                if(SharepreferencesUtils.getInten(context).getHasNewWeekReport().equals("1")){
                	((GifView)view.findViewById(R.id.has_new_weekly_report_gif)).setVisibility(View.VISIBLE);
                	((ImageView)view.findViewById(R.id.no_new_weekly_report_img)).setVisibility(View.GONE);
                }else{
                	((GifView)view.findViewById(R.id.has_new_weekly_report_gif)).setVisibility(View.GONE);
                	((ImageView)view.findViewById(R.id.no_new_weekly_report_img)).setVisibility(View.VISIBLE);
                }
				two.dv_main_dian = (DianView) view.findViewById(R.id.dv_main_dian);	
				// Binds the five label views from the ids in `tv_path_top` and starts them all
				// black.
				for (int i = 0; i < two.tv_path_top.length; i++) {
					two.tvTop[i] = (TextView) view.findViewById(two.tv_path_top[i]);
					two.tvTop[i].setTextColor(context.getResources().getColor(R.color.black));
				}
				// Without a model the labels stay empty and no report request is queued.
				if (model != null) {
					// The chart gets the root entries in reverse order, so its left-to-right order
					// matches the labels.
					two.dv_main_dian.setData(getDX(model.getRoot()));
					setDataTwo(model.getRoot(), two);
					setListenerTwo(model.getRoot(), two);
				}
				
				two.dian = (MyHorizontalScrollView) view.findViewById(R.id.dian);
				two.dian.setLongClickable(true);
				/**teeth report*/
				teethReport=new HolderTeethReport();
				teethReport.shortTime = (TextView) view.findViewById(R.id.short_time);
				teethReport.mouth = (ImageView) view.findViewById(R.id.choose_english);
				teethReport.mouth.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							// A `gifLink` longer than two characters counts as having a 3D report.
							// When no record is current the field is null, the exception is
							// caught, and the tap has no effect.
							if(currentTeethModelData.gifLink.length()>2){
								showTeethModelViewsDialog();
							}else{
								no3DBrushReportDialog();
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}				
				});
				teethReport.upjaw = (ImageView) view.findViewById(R.id.choose_chinese);
				teethReport.jaw = (ImageView) view.findViewById(R.id.image_mandibular);
				teethReport.throat = (ImageView) view.findViewById(R.id.imageView10);
				teethReport.rryy = (ImageView) view.findViewById(R.id.rryy);
				teethReport.up1 = (ImageView) view.findViewById(R.id.up1);
				teethReport.up2 = (ImageView) view.findViewById(R.id.up2);
				teethReport.up3 = (ImageView) view.findViewById(R.id.up3);
				teethReport.up4 = (ImageView) view.findViewById(R.id.up4);
				teethReport.up5 = (ImageView) view.findViewById(R.id.up5);
				teethReport.down1 = (ImageView) view.findViewById(R.id.down1);
				teethReport.down2 = (ImageView) view.findViewById(R.id.down2);
				teethReport.down3 = (ImageView) view.findViewById(R.id.down3);
				teethReport.down4 = (ImageView) view.findViewById(R.id.down4);
				teethReport.down5 = (ImageView) view.findViewById(R.id.down5);
				teethReport.date = (TextView) view.findViewById(R.id.tv_startTime);
				teethReport.totalTime = (TextView) view.findViewById(R.id.tv_useTime);
				teethReport.score = (TextView) view.findViewById(R.id.tv_fenshu);
				teethReport.scoreNameOne = (TextView) view.findViewById(R.id.score_name_one);
				teethReport.scoreNameTwo = (TextView) view.findViewById(R.id.score_name_two);
				teethReport.scoreframe = (LinearLayout) view.findViewById(R.id.score_frame);
				teethReport.teachUHowToBrushTeethGif = (GifView) view.findViewById(R.id.teach_u_how_to_brush_gif);
				teethReport.teachUHowToBrushTeethGif.setMovieResource(R.drawable.net_change_male);
				teethReport.nousetips = (TextView) view.findViewById(R.id.nouse_tips);
				int tipsColor = R.drawable.solid_pink_tips;
				if (isABoy()) {	
					tipsColor = R.drawable.solid_blue_tips;					
				}
				teethReport.nousetips.setBackground(context.getResources().getDrawable(tipsColor));
				teethReport.tipsGif=(GifView)view.findViewById(R.id.tips_gif);
				teethReport.clickHereGif=(GifView)view.findViewById(R.id.click_here_gif);
				teethReport.clickHereGif.setMovieResource(R.drawable.click_here);
				teethReport.docWords = (TextView) view.findViewById(R.id.words_from_sb);
				// Inner pager with two pages: the tips page and the brush-plan/article page.
				teethReport.testViewPager = (ViewPager) view.findViewById(R.id.main_page_two_viewpager);
				//<---------------views in view pager
				View oneInOne = View.inflate(context, R.layout.aa_view_pager_in_pager_one, null);
				GifView slideGif = (GifView) oneInOne.findViewById(R.id.slide_gif);
				slideGif.setMovieResource(R.drawable.arrow_p);
				((TextView) oneInOne.findViewById(R.id.nouse_tips)).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							noUseTipTextClicked();
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				// 设置一些属性，保证页面宽度
				teethReport.gifShowWebview = (WebView)view.findViewById(R.id.gif_show_webview);
		        // Wide viewport, single-column layout and overview mode make the loaded page fit
		        // the view's width.
		        WebSettings settings = teethReport.gifShowWebview.getSettings();
		        settings.setUseWideViewPort(true);
		        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		        settings.setLoadWithOverviewMode(true);
				
				// Second inner page: the brush plan view and the article list filled by the
				// special-care reply.
				View twoInOne = View.inflate(context, R.layout.main_view_of_viewpager_second_view, null);
				brushPlanView = (BrushPlanView)twoInOne.findViewById(R.id.brush_report_plan_view);
				hemaListView = (ListView)twoInOne.findViewById(R.id.hema_list);
				List<View> listViews = new ArrayList<View>();
				listViews.add(oneInOne);
				listViews.add(twoInOne);
				TestPagerInPagerAdapter adapterPagerInPager = new TestPagerInPagerAdapter(listViews);
				teethReport.testViewPager.setAdapter(adapterPagerInPager);
				// Page index 1 of the inner pager locks the main screen's vertical slide, animates
				// the plan, and swaps the special-care button for the return button; page 0 undoes
				// all three.
				teethReport.testViewPager.setOnPageChangeListener(new OnPageChangeListener() {

					@Override
					public void onPageScrollStateChanged(int arg0) {

					}

					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
						
					}

					@Override
					public void onPageSelected(int arg0) {
						Log.v("pagechange", "onPageSelected : "+arg0);
						if (arg0 == 1) {
							Log.v("intercept", "MainActivity.slideMenu.setMainScreenYSlideEnable(false)");
							MainActivity.slideMenu.setMainScreenYSlideEnable(false);
							brushPlanView.startAnimation();
							two.specialCareImage.setVisibility(View.GONE);
							two.backToMainViewOne.setVisibility(View.VISIBLE);
						} else {
							two.specialCareImage.setVisibility(View.VISIBLE);
							two.backToMainViewOne.setVisibility(View.GONE);
							MainActivity.slideMenu.setMainScreenYSlideEnable(true);
						}
					}

				});
				
				((ImageView)twoInOne.findViewById(R.id.image_fingerprint)).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							teethReport.testViewPager.setCurrentItem(0);
							noUseTipTextClicked();
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				
			    // Calendar table: visible means the calendar mode, hidden means the 3D model mode.
			    teethReport.calendarTableLayout=(LinearLayout) view.findViewById(R.id.second_page_calendar_table);
			    teethReport.nousetips.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							noUseTipTextClicked();
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
			    
			    teethReport.turnLeft = (ImageView) view.findViewById(R.id.left);
				teethReport.turnRight = (ImageView) view.findViewById(R.id.right);
			    
			    teethReport.tipsGif.setMovieResource(R.drawable.tips_w);
			    
			    // Male styling swaps arrows, gifs, frame and plan colour; pink stays the default
			    // otherwise.
			    if(isABoy()){
			    	slideGif.setMovieResource(R.drawable.arrow_b);
			    	teethReport.tipsGif.setMovieResource(R.drawable.tips_m);
			    	teethReport.scoreframe.setBackground(context.getResources().getDrawable(R.drawable.xiangkuang1));
			    	teethReport.turnLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.b_blue_to_left));
			    	teethReport.turnRight.setImageResource(R.drawable.b_blue_to_right);
			    	brushPlanView.usePinkAsMainColor(false);
			    	((ImageView)twoInOne.findViewById(R.id.image_fingerprint)).setImageDrawable(context.getResources().getDrawable(R.drawable.solid_blue_tips));
			    	((TextView)twoInOne.findViewById(R.id.textView1)).setTextColor(context.getResources().getColor(R.color.male_blue));
			    }
			    
			    // The field survives page rebuilds, so a rebuilt page opens in the mode the user
			    // last left.
			    if(calendarTableIsShowing){
			    	teethReport.calendarTableLayout.setVisibility(View.VISIBLE);
			    	teethReport.teachUHowToBrushTeethGif.setVisibility(View.GONE);
			    	teethReport.testViewPager.setVisibility(View.GONE);
			    }else{
			    	teethReport.calendarTableLayout.setVisibility(View.GONE);
			    	teethReport.teachUHowToBrushTeethGif.setVisibility(View.VISIBLE);
			    	teethReport.testViewPager.setVisibility(View.VISIBLE);
			    }
			    
			    // The left touch area calls `turnToRight`, which moves to a lower index in `list`,
			    // and only while the main screen is showing.
			    view.findViewById(R.id.left_reponse_to_click).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						try{
						if(MainActivity.slideMenu!=null&&MainActivity.slideMenu.isMainScreenShowing()){
							turnToRight();
						}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				
			    // The right touch area calls `turnToLeft`, which moves to a higher index or asks
			    // for newer data.
			    view.findViewById(R.id.right_response_to_click).setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						try{
							turnToLeft();
							Log.v("lindd", "turnToLeft pressed");
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});
				
			// Re-syncs the field and the other views with the calendar visibility just applied.
			viewPagerStatus();
			// Low-end devices keep the inner pager hidden in both modes.
			if(isLowEnd()){teethReport.testViewPager.setVisibility(View.GONE);}
			}
			// The root view is both the page added to the container and the key object returned to
			// the pager.
			container.addView(view);
			return view;
		}catch(Exception e2){
			e2.printStackTrace();
			return null;
		}
		
	}
	
	// Acts only when a record is current. With a 3D link it reports monitor event "1" and toggles
	// between calendar mode and 3D model mode. Without a link it toggles the doctor's words.
	protected void noUseTipTextClicked() {
		if(currentTeethModelData!=null){
		if(currentTeethModelData.gifLink.length()>2){
			// Monitor event "1"; the reply is ignored. Other events sent from here are "2" (left
			// arrow), "3" (right arrow) and "6" (label tap).
			MonitorController.HomeReportMonitor(context, setmanager.getUserTbMemberInfoId(), "1", "", new Listener<Integer, String>() {
				@Override
				public void onCallBack(Integer status, String reply) {
				}
			});
			int tipsColor = R.drawable.solid_pink_tips;
			if (isABoy()) {
				tipsColor = R.drawable.solid_blue_tips;
			}
			// Calendar visible: switch to the model view, hide the weekly report entry and set
			// `calendarTableIsShowing` false so rebuilds keep this mode.
			if(teethReport.calendarTableLayout.getVisibility()==View.VISIBLE){
				two.seeWeeklyReport.setVisibility(View.GONE);
				if(!isLowEnd()){
					teethReport.teachUHowToBrushTeethGif.setVisibility(View.VISIBLE);
					teethReport.calendarTableLayout.setVisibility(View.GONE);
					teethReport.clickHereGif.setVisibility(View.GONE);
					calendarTableIsShowing=false;
					teethReport.testViewPager.setVisibility(View.VISIBLE);
					teethReport.gifShowWebview.setVisibility(View.VISIBLE);
					teethReport.nousetips.setBackground(context.getResources().getDrawable(tipsColor));
					teethReport.tipsGif.setVisibility(View.GONE);
				}else{
					teethReport.teachUHowToBrushTeethGif.setVisibility(View.VISIBLE);
					teethReport.calendarTableLayout.setVisibility(View.GONE);
					teethReport.turnLeft.setVisibility(View.GONE);
					teethReport.turnRight.setVisibility(View.GONE);
					teethReport.clickHereGif.setVisibility(View.GONE);
					calendarTableIsShowing=false;
					teethReport.gifShowWebview.setVisibility(View.VISIBLE);
					teethReport.nousetips.setBackground(context.getResources().getDrawable(tipsColor));
					teethReport.tipsGif.setVisibility(View.GONE);
					// On low-end layouts the same text views are relabelled. Total time shows the
					// score and the score field shows the health score for male users or the white
					// score otherwise. The date line shows the brushing duration.
					if(isLowEnd()){
						teethReport.scoreNameOne.setText("得分");
						teethReport.scoreNameTwo.setText(isABoy()?"健康":"美白");
						teethReport.totalTime.setText(currentTeethModelData.score+"");
						if(isABoy()){
							teethReport.score.setText(currentTeethModelData.low_health_score+"");
						}else{
							teethReport.score.setText(currentTeethModelData.low_white_score+"");
						}
						teethReport.rryy.setVisibility(View.GONE);
						teethReport.date.setText("用时   "+currentTeethModelData.total_brushing_time);
					}
				}
			}else{
				// Calendar hidden: restore calendar mode, and on low-end layouts put time, score
				// and start time back in their usual fields.
				two.seeWeeklyReport.setVisibility(View.VISIBLE);
				if(!isLowEnd()){
					calendarTableIsShowing=true;
					teethReport.clickHereGif.setVisibility(View.VISIBLE);
					teethReport.tipsGif.setVisibility(View.VISIBLE);
					teethReport.calendarTableLayout.setVisibility(View.VISIBLE);
					teethReport.teachUHowToBrushTeethGif.setVisibility(View.GONE);
					teethReport.testViewPager.setVisibility(View.GONE);
					teethReport.gifShowWebview.setVisibility(View.INVISIBLE);
					teethReport.nousetips.setBackground(null);
				}else{
					calendarTableIsShowing=true;
					teethReport.turnLeft.setVisibility(View.VISIBLE);
					teethReport.turnRight.setVisibility(View.VISIBLE);
					teethReport.clickHereGif.setVisibility(View.GONE);
					teethReport.tipsGif.setVisibility(View.VISIBLE);
					teethReport.calendarTableLayout.setVisibility(View.VISIBLE);
					teethReport.teachUHowToBrushTeethGif.setVisibility(View.GONE);
					teethReport.gifShowWebview.setVisibility(View.INVISIBLE);
					teethReport.nousetips.setBackground(null);
					if(isLowEnd()){
						teethReport.scoreNameOne.setText("用时");
						teethReport.scoreNameTwo.setText("得分");
						teethReport.totalTime.setText(currentTeethModelData.total_brushing_time+"");
						teethReport.score.setText(currentTeethModelData.score+"");
						teethReport.rryy.setVisibility(View.VISIBLE);
						teethReport.date.setText(currentTeethModelData.brushStartTime+"");
					}
				}
			}
		}else{
			// Records without a 3D link toggle only the doctor's words.
			if(teethReport.docWords.getVisibility()==View.VISIBLE){
				teethReport.docWords.setVisibility(View.GONE);
			}else{
			teethReport.docWords.setVisibility(View.VISIBLE);
			}
		}
		if(isLowEnd()){teethReport.testViewPager.setVisibility(View.GONE);}
		}
		
	}

	// Any stored sex other than the male string resource gets the female styling.
	private boolean isABoy() {
		if(setmanager.getSex().equals(context.getResources().getString(R.string.settings_male))){
			return true;
		}
		return false;
	}
	
	
	// Clears the report area: hides every tooth overlay, empties the texts, shows the "no report
	// today" message and nulls the current record, so taps that read it do nothing.
	private void noDataReport() {
		teethReport.tipsGif.setVisibility(View.GONE);
		int i = R.drawable.solid_pink_tips;
		if(isABoy()){i = R.drawable.solid_blue_tips;}
		teethReport.nousetips.setBackground(context.getResources().getDrawable(i));
		currentTeethModelData=null;
		teethReport.clickHereGif.setVisibility(View.GONE);
		// The loading overlay is hidden here too, so a short or empty record does not leave it on
		// screen.
		two.zhuan.setVisibility(View.GONE);
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] noDataReport");
		teethReport.mouth.setVisibility(View.INVISIBLE);
		teethReport.upjaw.setVisibility(View.INVISIBLE);
		teethReport.jaw.setVisibility(View.INVISIBLE);
		teethReport.throat.setVisibility(View.INVISIBLE);
		teethReport.up1.setVisibility(View.INVISIBLE);
		teethReport.up2.setVisibility(View.INVISIBLE);
		teethReport.up3.setVisibility(View.INVISIBLE);
		teethReport.up4.setVisibility(View.INVISIBLE);
		teethReport.up5.setVisibility(View.INVISIBLE);
		teethReport.down1.setVisibility(View.INVISIBLE);
		teethReport.down2.setVisibility(View.INVISIBLE);
		teethReport.down3.setVisibility(View.INVISIBLE);
		teethReport.down4.setVisibility(View.INVISIBLE);
		teethReport.down5.setVisibility(View.INVISIBLE);
		teethReport.date.setText("");
		teethReport.score.setText("");
		teethReport.totalTime.setText("");
		teethReport.shortTime.setText(context.getResources().getString(R.string.no_report_today));
	}

	// Shows all tooth overlays again; `setDataTeethReport` calls it before filling them.
	private void hasDataReport() {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] hasDataReport");
		teethReport.mouth.setVisibility(View.VISIBLE);
		teethReport.upjaw.setVisibility(View.VISIBLE);
		teethReport.jaw.setVisibility(View.VISIBLE);
		teethReport.throat.setVisibility(View.VISIBLE);
		teethReport.up1.setVisibility(View.VISIBLE);
		teethReport.up2.setVisibility(View.VISIBLE);
		teethReport.up3.setVisibility(View.VISIBLE);
		teethReport.up4.setVisibility(View.VISIBLE);
		teethReport.up5.setVisibility(View.VISIBLE);
		teethReport.down1.setVisibility(View.VISIBLE);
		teethReport.down2.setVisibility(View.VISIBLE);
		teethReport.down3.setVisibility(View.VISIBLE);
		teethReport.down4.setVisibility(View.VISIBLE);
		teethReport.down5.setVisibility(View.VISIBLE);
	}

	// Monitor event "2" for the left area, with the record's date slashes turned into dashes
	// ("yyyy/MM/dd" to "yyyy-MM-dd"); `poi` must be a valid index into `list`.
	private void HRLeftButton(int poi){
		MonitorController.HomeReportMonitor(context, setmanager.getUserTbMemberInfoId(), "2", list.get(poi).createTime.replace("/", "-"), new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {			
			}
		});
	}
	// Monitor event "3" for the right area, with the same date conversion as `HRLeftButton`.
	private void HRRightButton(int poi){
		MonitorController.HomeReportMonitor(context, setmanager.getUserTbMemberInfoId(), "3", list.get(poi).createTime.replace("/", "-"), new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {		
			}
		});
	}
	
	/**################################跳转左右处理#############################*/
	@SuppressLint("SimpleDateFormat")
	private void turnToRight(){
		// Moves to the previous record in `list`. When the list is empty or the position is
		// already 0, it clears the list, sets `where` to 0 and posts code 0 to `MainActivity`, so
		// the next reply is placed through `ChooseDate`. The current record is dropped first, so a
		// failed step leaves no stale record.
		currentTeethModelData=null;
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapterteethreport] turnToRight ");
		Log.v("lindd", "list size "+list.size()+" teethReportPosition  [ "+teethReportPosition);
		// Example: size 4, position 2 and `fromk` false show index 1 and send event "2" for it.
		if (!list.isEmpty() && teethReportPosition > 0) {
				// After a label tap, `lookaround` already set the position, so it is shown as is
				// instead of being decremented.
				if (fromk == true) {// (从日历转入)
					MyLog.getInstance();
					MyLog.WriteLog("[DummyAdapterteethreport] turnToRight fromk true");
					setDataTeethReport(teethReportPosition);
					HRLeftButton(teethReportPosition);
					Log.v("lindd", "turnToRight pressed");
					fromk = false;
				} else { // 正常上左转
					MyLog.getInstance();
					MyLog.WriteLog("[DummyAdapterteethreport] turnToRight fromk false");
					teethReportPosition--;
					setDataTeethReport(teethReportPosition);
					HRLeftButton(teethReportPosition);
				}
			} else if (!list.isEmpty() && teethReportPosition == 0) {
				// At index 0 after a label tap: if the tap fell back to the first label
				// (`firstone`) the window is reloaded, otherwise the found record at 0 is shown.
				if (fromk == true) { // 从日历页转入带数据
					if (firstone == true) { // 从日历页转入时第一次无数据刷新。
						list.clear();
						if (MainActivity.mHandler != null) {
							where = 0;
						}
						MainActivity.mHandler.sendEmptyMessage(0);
						firstone = false; // 清除从第一次转
						fromk = false;
					} else { // 从日历转入有数据
						setDataTeethReport(teethReportPosition);
						HRLeftButton(teethReportPosition);
						fromk = false;
					}
				
			} else {
				// At index 0 with no pending tap there is nothing earlier in this window, so the
				// list is cleared and code 0 is posted.
				list.clear();
				if (MainActivity.mHandler != null) {
					where = 0;
				}
				MainActivity.mHandler.sendEmptyMessage(0);
			}

		} else {//进行下一次请求
			// Reached when `list` is empty or the position is negative.
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapterteethreport] turnToRight new list need ");
			list.clear();
			if (MainActivity.mHandler != null) {
				where = 0;
			}
			MainActivity.mHandler.sendEmptyMessage(0);
		}
	}
	@SuppressLint("SimpleDateFormat")
	private void turnToLeft(){
		// Moves to the next record in `list`. Past the end it either shows a centred "no more
		// data" toast when `Key` equals today, or posts code 1 to `MainActivity` with `where` 1 so
		// the reply opens at index 0.
		currentTeethModelData=null;
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] turnToLeft list.size" +list.size());
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] turnToLeft teethReportPosition" +teethReportPosition);

		// Example: size 3, position 1 and no pending tap show index 2 and send event "3".
		if (!list.isEmpty() && teethReportPosition < list.size() - 1) {
			// From index 0 every branch steps to index 1; a pending tap is cleared, and `firstone`
			// with it.
			if (teethReportPosition == 0) {
				if (fromk == true) { // 日历转入
					if (firstone == true) {
						MyLog.getInstance();
						MyLog.WriteLog("[DummyAdapter] turnToLeft teethReportPosition " +" firstone is true");
					
						teethReportPosition++; // 日历转入的第一次位置是0，要转向1
						setDataTeethReport(teethReportPosition);
						HRRightButton(teethReportPosition);
						fromk = false; // 清除日历转入
						firstone = false;
					} else {
						MyLog.getInstance();
						MyLog.WriteLog("[DummyAdapterteethreport] turnToLeft fromk true");
						teethReportPosition++;
						setDataTeethReport(teethReportPosition);
						HRRightButton(teethReportPosition);
						fromk = false; // 清除日历转入
					}
					
				} else {
					MyLog.getInstance();
					MyLog.WriteLog("[DummyAdapterteethreport] turnToLeft fromk false");
					teethReportPosition++;
					setDataTeethReport(teethReportPosition);
					HRRightButton(teethReportPosition);
				}
				
			} else if (fromk == true) { // 日历转入
				// Above 0 with `firstone` set, the position chosen by `lookaround` is shown before
				// moving on.
				if (firstone == true) {
					setDataTeethReport(teethReportPosition);
					HRRightButton(teethReportPosition);
					fromk = false; // 清除日历转入
					firstone = false;
				} else {
					MyLog.getInstance();
					MyLog.WriteLog("[DummyAdapterteethreport] turnToLeft fromk true");
					teethReportPosition++;
					setDataTeethReport(teethReportPosition);
					HRRightButton(teethReportPosition);
					fromk = false; // 清除日历转入
				}
			} else { // 正常左转
				MyLog.getInstance();
				MyLog.WriteLog("[DummyAdapterteethreport] turnToLeft fromk false");
				teethReportPosition++;
				setDataTeethReport(teethReportPosition);
				HRRightButton(teethReportPosition);
			}
		
		} else {//进行下一次请求
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapterteethreport] turnToLeft new list need ");
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapterteethreport] turnToLeft Key " +Key);
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapterteethreport] turnToLeft MainActivity.Data  " +MainActivity.Data);
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapterteethreport] time     " +time.substring(5, 10));
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapterteethreport] two.tvTop[4].getText().toString()     " +two.tvTop[4].getText().toString());
			// Today is recomputed so the `Key` check below uses the current day even if the
			// adapter was created earlier.
			time = foryou.format(new Date());
			// `Key` is the newest root's date from `setDataTwo`; equal to today means no later
			// records can exist.
			if(Key.equals(time)){
				mtoast=Toast.makeText(context, context.getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT);
				mtoast.setGravity(Gravity.CENTER, 0, 0);
				mtoast.show();
			}
			else{
				// When the rightmost label is today's "MM/dd" the list is kept and only logged;
				// otherwise it is cleared before asking for newer data.
				if(time.substring(5, 10).equals(two.tvTop[4].getText().toString())){
					MyLog.getInstance();
					MyLog.WriteLog("[DummyAdapterteethreport] did we reach end line??????????");
				}else{
					list.clear();
				}
				if (MainActivity.mHandler != null) {
					MainActivity.mHandler.sendEmptyMessage(1);
					where = 1;
				}
			}		
		}
	}
	
	/**################################日历数据处理###############################*/
	private void DongLids(String Key, String Key2) {
		// Queues the report request for the window from `Key2` (start) to `Key` (end) with the
		// member id and language. The `Command` carries `oldHandlere`, which handles the `SY_XQ`
		// reply. A null date only logs. The parameter `Key` shadows the field of the same name.
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapterteethreport] DongLids Key__" +Key+"  _Key2_  "+Key2);
		if (Key != null && Key2 != null) {
			Command cmd = new Command(Constant.SY_XQ, oldHandlere);
			// The command is marked not waiting.
			cmd._isWaiting = false;
			cmd._param = "http://api.example:8088/tbapi//tbapi/brushing/listBrushReport.hn?tb_member_info_id="
					+ setmanager.getUserTbMemberInfoId() + "&startDate=" + Key2 + "&endDate=" + Key+"&language="+SharepreferencesUtils.getInten(context).getLanguage();
			Controller.getInstance().addCommand(cmd);
		} else {
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapterteethreport] DongLids __Keynull?__" +Key+"  _Key2null?_  "+Key2);
		}
	}
		
//################################日历页面转入处理###############################
	private void ChooseDate(String idate){
		// Selects the last record dated `idate`. The first loop finds the first match index, the
		// second counts all matches, and the sum minus one assumes same-day records sit together.
		// Example: dates X, Y, Y, Z with `idate` Y give i=1 and length 2, so position 2. With no
		// match the position drops by one from its previous value, and -1 is ignored by
		// `setDataTeethReport`.
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapterteethreport] ChooseDate idate__" + idate);
		int i = 0;
		int length = 0;
		if (list.size() > 0) {
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapter] list.size()>0?" );
			for (YaShaModel2 ym : list) {
				if (ym.createTime.equals(idate)) {
					teethReportPosition = i;
					break;
				}
				i++;
			}
			for (YaShaModel2 yy : list) {
				if (yy.createTime.equals(idate)) {
					length++;
				}
			}
			if (!list.isEmpty()) {
				// 同一天有多条时取该天最后一条
				teethReportPosition = teethReportPosition + length -1;
				setDataTeethReport(teethReportPosition);
				
				MyLog.getInstance();
				MyLog.WriteLog("[DummyAdapter]ChooseDate final position " +(teethReportPosition+length -1));
			}

		}

	}

	private void iCanChangeTips(boolean i){
	}
	
	
	// Resets all five labels to black before one is highlighted.
	private void black() {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] black:");
		for (int i = 0; i < two.tvTop.length; i++) {
			two.tvTop[i].setTextColor(context.getResources().getColor(R.color.black));
		}
	}
	
	
	/**################################处理诊断报告数据#############################*/
	private void setDataTeethReport(int poi) { // 加载诊断分析
		// Renders `list.get(poi)` into the report area: overlay, arrow image, label highlight,
		// time-of-day icon and texts. A too-short brush falls back to the empty report. A valid
		// record becomes current, loads its 3D page and special-care data when it has a link, and
		// sets each tooth overlay image.
		Log.v("wtf2", "Teeth Report status set ");
		// Negative positions, such as -1 from `ChooseDate` with no match, do nothing.
		if (poi >=0) {
			if(isLowEnd()){teethReport.clickHereGif.setVisibility(View.INVISIBLE);}
			MyLog.getInstance();
			MyLog.WriteLog("[DummyAdapter] setDataTeethReport poi :"+poi);
			// The overlay shows now and code 16 hides it 500 ms later through `mHandler`.
			two.zhuan.setVisibility(View.VISIBLE);
			mHandler.sendEmptyMessageDelayed(16, 500);
			hasDataReport();
			Date nowDate = new Date(System.currentTimeMillis());
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
			String dateString = simpleDateFormat.format(nowDate);

			// The right arrow gets the `baiyou` image when the rightmost label is today and the
			// last record is shown, or when `poi` equals the list size.
			if ((two.tvTop[4].getText().toString().equals(dateString) && poi == list.size()-1 )
					|| poi==list.size() ) {// 最右侧时不可以再往右
				teethReport.turnRight.setImageResource(R.drawable.baiyou);
			} else {
				if (isABoy()) {
					teethReport.turnRight.setImageResource(R.drawable.b_blue_to_right);
				} else {
					teethReport.turnRight.setImageResource(R.drawable.b_pink_to_right);
				}
			}
			// tvTop.lenth ==  5
			for (int ii = 0; ii < two.tvTop.length; ii++) {
				// The record date's "MM/dd" part (characters 5 to 9 of "yyyy/MM/dd") is compared
				// with each label; a match blackens all labels and colours that one.
				if (list.get(poi).createTime.substring(5, 10).equals(two.tvTop[ii].getText().toString())) {
					black();
					if (isABoy()) {
						two.tvTop[ii].setTextColor(context.getResources().getColor(R.color.male_blue));
					} else {
						two.tvTop[ii].setTextColor(context.getResources().getColor(R.color.famale_pink));
					}
				}
			}
			// The first two characters of the start time are read as a number; above 18 selects
			// the `yyy` image, otherwise `ttt`.
			if (list.get(poi).brushStartTime.substring(0, 2).length() > 0) {
				if (Integer.valueOf(list.get(poi).brushStartTime.substring(0, 2)) > 18) {
					teethReport.rryy.setBackground(context.getResources().getDrawable(R.drawable.yyy));
				} else {
					teethReport.rryy.setBackground(context.getResources().getDrawable(R.drawable.ttt));
				}
				teethReport.date.setText(list.get(poi).brushStartTime + "");
				teethReport.totalTime.setText(list.get(poi).total_brushing_time + "");
				teethReport.score.setText("" + list.get(poi).score); 
				teethReport.scoreNameOne.setText("用时");
				teethReport.scoreNameTwo.setText("得分");
				teethReport.rryy.setVisibility(View.VISIBLE);
				// The doctor's text is kept even if the record turns out to be too short.
				wordsFromSb = list.get(poi).content;
				
				// The duration is read as two minute characters, a separator, then seconds from
				// index 3. Example: "00:07" gives 0*10+7 = 7, which is under 10, so it is treated
				// as too short; "01:00" gives 10 and passes.
				int brushSecond = Integer.valueOf(list.get(poi).total_brushing_time.toString().substring(3));
				int brushMinite = Integer.valueOf(list.get(poi).total_brushing_time.toString().substring(0,2));
				//brush time is too short
				if((brushMinite*10+brushSecond)<10){
					// `noDataReport` runs first and nulls the current record, then the short-time
					// message, start time, "N/A" and score 0 overwrite its cleared texts.
					noDataReport();
					teethReport.shortTime.setText(context.getResources().getString(R.string.brushtime_short));
					teethReport.date.setText(""+list.get(poi).brushStartTime);
					teethReport.totalTime.setText("N/A");
					teethReport.score.setText("0");
					return;
				}
				// Only records that passed the duration check become current, so the mouth tap and
				// tips toggles never see a too-short record.
				currentTeethModelData=list.get(poi);
				teethReport.docWords.setText(currentTeethModelData.content);
				Log.v("wtf2", "model" + currentTeethModelData.toString());
				// A link longer than two characters is loaded into the web view, shows the tip
				// animations and asks for this record's special-care data.
				if(currentTeethModelData.gifLink.length()>2){
					teethReport.gifShowWebview.loadUrl(currentTeethModelData.gifLink);
					teethReport.clickHereGif.setVisibility(View.VISIBLE);
					teethReport.tipsGif.setVisibility(View.VISIBLE);
					teethReport.nousetips.setBackground(null);
					// A positive status feeds the plan view's score, makeup score and days (each
					// parsed with `Integer.valueOf`) and refills the article list. Tapping an
					// article opens `ProEssayActivity` with its URL under "essayurl".
					AiYaShuoController.getSpecialCare(context, setmanager.getUserTbMemberInfoId(), list.get(poi).id, new Listener<Integer, SpecialCareData>() {
						@Override
						public void onCallBack(Integer status, SpecialCareData reply) {
							if(status>0){
								brushPlanView.setCurrentScoreProgress(Integer.valueOf(reply.special_care_score));
								brushPlanView.setTeethMakeupScore(Integer.valueOf(reply.health_score));
								brushPlanView.setDaysOfPersistence(Integer.valueOf(reply.special_care_day));
								Log.v("specialcare", "special care to string   :    "+reply.toString());
								hemaAdapter.setData(reply.root);
								hemaListView.setAdapter(hemaAdapter);
								hemaListView.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
										Intent it = new Intent(context,ProEssayActivity.class);
										Log.v("health", "click url "+reply.root.get(position).url);
										it.putExtra("essayurl", reply.root.get(position).url);
										context.startActivity(it);
									}
								});
							}
						}
					});
				}else{teethReport.clickHereGif.setVisibility(View.GONE);}
				
				// Low-end devices always hide the click-here animation; others show it only for
				// records with a 3D link.
				if(isLowEnd()){
					teethReport.clickHereGif.setVisibility(View.GONE);
				}else{
					if(currentTeethModelData.gifLink.length()>2){
						teethReport.clickHereGif.setVisibility(View.VISIBLE);
					}
				}
				
				// Each entry sets one tooth overlay: positions 1-5 are the upper views and 6-10
				// the lower views. Status 1-4 picks the `d`, `n`, `p` or `f` image. Any other pair
				// leaves that view's previous image.
				for (int i = 0; i < list.get(poi).positionStatus.size(); i++) {

					int positionll = list.get(poi).positionStatus.get(i).position;
					int status = list.get(poi).positionStatus.get(i).status;
					if (positionll == 1)
						Picasso.with(context).load(R.drawable.upd1).into(teethReport.up1);
					if (positionll == 1 && status == 2)
						Picasso.with(context).load(R.drawable.upn1).into(teethReport.up1);
					if (positionll == 1 && status == 3)
						Picasso.with(context).load(R.drawable.upp1).into(teethReport.up1);
					if (positionll == 1 && status == 4)
						Picasso.with(context).load(R.drawable.upf1).into(teethReport.up1);
					if (positionll == 2 && status == 1)
						Picasso.with(context).load(R.drawable.upd2).into(teethReport.up2);
					if (positionll == 2 && status == 2)
						Picasso.with(context).load(R.drawable.upn2).into(teethReport.up2);
					if (positionll == 2 && status == 3)
						Picasso.with(context).load(R.drawable.upp2).into(teethReport.up2);
					if (positionll == 2 && status == 4)
						Picasso.with(context).load(R.drawable.upf2).into(teethReport.up2);
					if (positionll == 3 && status == 1)
						Picasso.with(context).load(R.drawable.upd3).into(teethReport.up3);
					if (positionll == 3 && status == 2)
						Picasso.with(context).load(R.drawable.upn3).into(teethReport.up3);
					if (positionll == 3 && status == 3)
						Picasso.with(context).load(R.drawable.upp3).into(teethReport.up3);
					if (positionll == 3 && status == 4)
						Picasso.with(context).load(R.drawable.upf3).into(teethReport.up3);
					if (positionll == 4 && status == 1)
						Picasso.with(context).load(R.drawable.upd4).into(teethReport.up4);
					if (positionll == 4 && status == 2)
						Picasso.with(context).load(R.drawable.upn4).into(teethReport.up4);
					if (positionll == 4 && status == 3)
						Picasso.with(context).load(R.drawable.upp4).into(teethReport.up4);
					if (positionll == 4 && status == 4)
						Picasso.with(context).load(R.drawable.upf4).into(teethReport.up4);
					if (positionll == 5 && status == 1)
						Picasso.with(context).load(R.drawable.upd5).into(teethReport.up5);
					if (positionll == 5 && status == 2)
						Picasso.with(context).load(R.drawable.upn5).into(teethReport.up5);
					if (positionll == 5 && status == 3)
						Picasso.with(context).load(R.drawable.upp5).into(teethReport.up5);
					if (positionll == 5 && status == 4)
						Picasso.with(context).load(R.drawable.upf5).into(teethReport.up5);
					if (positionll == 6 && status == 1)
						Picasso.with(context).load(R.drawable.downd1).into(teethReport.down1);
					if (positionll == 6 && status == 2)
						Picasso.with(context).load(R.drawable.downn1).into(teethReport.down1);
					if (positionll == 6 && status == 3)
						Picasso.with(context).load(R.drawable.downp1).into(teethReport.down1);
					if (positionll == 6 && status == 4)
						Picasso.with(context).load(R.drawable.downf1).into(teethReport.down1);
					if (positionll == 7 && status == 1)
						Picasso.with(context).load(R.drawable.downd2).into(teethReport.down2);
					if (positionll == 7 && status == 2)
						Picasso.with(context).load(R.drawable.downn2).into(teethReport.down2);
					if (positionll == 7 && status == 3)
						Picasso.with(context).load(R.drawable.downp2).into(teethReport.down2);
					if (positionll == 7 && status == 4)
						Picasso.with(context).load(R.drawable.downf2).into(teethReport.down2);
					if (positionll == 8 && status == 1)
						Picasso.with(context).load(R.drawable.downd3).into(teethReport.down3);
					if (positionll == 8 && status == 2)
						Picasso.with(context).load(R.drawable.downn3).into(teethReport.down3);
					if (positionll == 8 && status == 3)
						Picasso.with(context).load(R.drawable.downp3).into(teethReport.down3);
					if (positionll == 8 && status == 4)
						Picasso.with(context).load(R.drawable.downf3).into(teethReport.down3);
					if (positionll == 9 && status == 1)
						Picasso.with(context).load(R.drawable.downd4).into(teethReport.down4);
					if (positionll == 9 && status == 2)
						Picasso.with(context).load(R.drawable.downn4).into(teethReport.down4);
					if (positionll == 9 && status == 3)
						Picasso.with(context).load(R.drawable.downp4).into(teethReport.down4);
					if (positionll == 9 && status == 4)
						Picasso.with(context).load(R.drawable.downf4).into(teethReport.down4);
					if (positionll == 10 && status == 1)
						Picasso.with(context).load(R.drawable.downd5).into(teethReport.down5);
					if (positionll == 10 && status == 2)
						Picasso.with(context).load(R.drawable.downn5).into(teethReport.down5);
					if (positionll == 10 && status == 3)
						Picasso.with(context).load(R.drawable.downp5).into(teethReport.down5);
					if (positionll == 10 && status == 4)
						Picasso.with(context).load(R.drawable.downf5).into(teethReport.down5);
				}

			}
	
		}
	}
	/**################################点击数据排列左右#############################*/
	private ArrayList<MainModel.Root> getDX(ArrayList<MainModel.Root> roots) {
		// Returns a reversed copy of the roots, e.g. [a, b, c] becomes [c, b, a]; null in gives
		// null out.
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter]  getDX:");
		if (roots == null) {
			return null;
		} else {
			ArrayList<MainModel.Root> rs = new ArrayList<MainModel.Root>();
			for (int i = roots.size() - 1; i >= 0; i--) {
				rs.add(roots.get(i));
			}
			return rs;
		}
	}
	
	private boolean isLowEnd(){
		// A stored low-end flag of 0 means low-end; any other value means full features.
		return SharepreferencesUtils.getInten(context).getLowEnd()==0?true:false;
	}

	private void setDataOne(HolderOne one) {
		// Fills page 0 from settings. When unbound it shows 90 days and battery "10", i.e. 100
		// after scaling. The score goes through `initScore`, the portrait comes from a local file
		// or the network, and the name is set. `base_bg` is shown at the start and hidden again at
		// the end.
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] setDataOne");
		one.base_bg.setVisibility(View.VISIBLE);
		if (MainActivity.nobind) {
			one.tv_main_day.setText("90");
		} else {
			one.tv_main_day.setText(setmanager.getToothbrushLife().toString());
		}
		Log.v(TAG, "out  set textsize "+one.tv_main_jfnum.getTextSize());
		try {
			initScore();
			Log.v(TAG, "DummyAdapter  ： " + setmanager.getTotalScore());
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(TAG, " EXception :" + e.toString());
		}
		
		// An empty battery preference leaves the battery text untouched, even when unbound.
		if (!setmanager.getBatteryPer().isEmpty()) {
			String dianliang = setmanager.getBatteryPer().toString();
			if (MainActivity.nobind) {
				one.base_bg.setVisibility(View.GONE);
				dianliang = "10";
			}
			if (!dianliang.isEmpty() && dianliang != null) {
				int battery = Integer.valueOf(dianliang);
				one.tv_main_battery.setText("" + (battery * 10));
			}
		}

		// The file name is the part after the last "_" of the image URL, e.g. "a_b_c.jpg" gives
		// "c.jpg"; a local copy is decoded, otherwise Picasso loads the URL.
		if (SharepreferencesUtils.getInten(context).getFullPictureUrl().length() > 0) {
			String imgURL = BaseData.getImageUrl(SharepreferencesUtils.getInten(context).getFullPictureUrl());
			String[] iimm = imgURL.split("_");
			//如果本地有图片直接读本地图片
			if (ifFileExist(iimm[iimm.length - 1])) {
				Bitmap bitmap = BitmapFactory.decodeFile("/storage/emulated/0/0LAN/" + iimm[iimm.length - 1],
						new Options());
				one.personpic.setImageBitmap(bitmap);
			} else {
				Picasso.with(context).load(imgURL).into(one.personpic);
			}

			// With a portrait present, the placeholder message is hidden.
			one.textview_1.setVisibility(View.INVISIBLE);
		}
		one.tv_main_name.setText(SharepreferencesUtils.getInten(context).getNickName() + "");
		one.base_bg.setVisibility(View.GONE);

	}
	// Picks the number shown on page 0 and sizes it by length. An insured user whose coverage
	// divided by 100 is positive sees that quotient (e.g. 12345 gives "123"); everyone else sees
	// the total score. Sizes are 60, 70 or 90 with a navigation bar and 78, 94 or 110 without, for
	// more than five, exactly five and up to four characters. Empty text keeps the current size.
	private void initScore(){
		String textToShow="";
		if (SharepreferencesUtils.getInten(context).getHasInsurance() == 1
				&& (Integer.valueOf(setmanager.getCoverageAmount()) / 100) > 0) { // 有保险
			textToShow = String.valueOf((Integer.valueOf(setmanager.getCoverageAmount()) / 100));
		} else {
			textToShow = setmanager.getTotalScore();
		}
		Log.v("jifen", "text to show "+textToShow);
		if(MainActivity.hasNavigationBar){
			Log.v("jifen", "has navigation");
			if (textToShow.length() > 0) {
				if (textToShow.length() > 5) {
					one.tv_main_jfnum.setTextSize(60);
				} else if (textToShow.length() > 4) {
					one.tv_main_jfnum.setTextSize(70);
				} else {
					one.tv_main_jfnum.setTextSize(90);
				}
			}
		}else{
			Log.v("jifen", "no navigation");
			if (textToShow.length() > 0) {
				if (textToShow.length() > 5) {
					one.tv_main_jfnum.setTextSize(78);
					Log.v(TAG, "in set textsize "+one.tv_main_jfnum.getTextSize());
				} else if (textToShow.length() > 4) {
					one.tv_main_jfnum.setTextSize(94);
				} else {
					one.tv_main_jfnum.setTextSize(110);
				}
			}
		}
		one.tv_main_jfnum.setText(textToShow);
	}
	// True only when the named file exists in the fixed local picture folder that `setDataOne`
	// also reads.
	private boolean ifFileExist(String suri) {
		File f = new File("/storage/emulated/0/0LAN/" + suri);
		if (f.exists()) {
			return true;
		}
		return false;
	}
	
	
	// Replaces the portrait with the image at `MainActivity.rpath`; page 0 must already be built.
	public void changepic(){
		Bitmap bitmap =BitmapFactory.decodeFile(MainActivity.rpath, new Options());
		one.personpic.setImageBitmap(bitmap);
	}

	// One listener serves three views and dispatches by id. The life text opens
	// `GenghuanActivity`. The bind image posts 3 when unbound or 4 when bound to `MainActivity`.
	// The menu button posts 1 to the slide handler.
	private void setListenerOne(HolderOne one) {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] setListenerOne ");
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				switch (arg0.getId()) {
				case R.id.tv_main_dayq:
					try {
						Intent intent = new Intent(context, GenghuanActivity.class);
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
						
					}
					break;
				case R.id.bind:
					try {
						if (MainActivity.nobind) {
							MainActivity.mHandler.sendEmptyMessage(3);
						} else {
							MainActivity.mHandler.sendEmptyMessage(4);
						}
					} catch (Exception e) {
						e.printStackTrace();	
					}
		
					break;
				case R.id.title_bar_menu_btn:
					try {
						MainActivity.slide_handler.sendEmptyMessage(1);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}
			}
		};
		one.bind.setOnClickListener(listener);
		one.tv_main_day.setOnClickListener(listener);
		one.title_bar_menu_btn.setOnClickListener(listener);
	}

	// Fills labels left to right from the roots taken last to first, so `tvTop[0]` shows the last
	// root and `tvTop[4]` the first. The label's "MM/dd" is split into `monthList` and `dayList`.
	// It then requests reports from root 4 to root 0 and stores root 0's date in `Key`. It expects
	// exactly five roots, matching the five labels.
	private void setDataTwo(ArrayList<MainModel.Root> r, HolderTwo two) {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] setDataTwo ");
		if (model.getRoot() != null) {
			int j = 0;
			for (int i = model.getRoot().size() - 1; i >= 0; i--) {
				two.tvTop[j].setText(Util.getMTime(model.getRoot().get(i).getCreateTime()));
				String[] ha= Util.getMTime(model.getRoot().get(i).getCreateTime()).toString().split("/");
				monthList[j]=Integer.valueOf(ha[0]);
				dayList[j]=Integer.valueOf(ha[1]);
				j++;
			}
			// With five ids, `length - 4 - 1` is 0 (end date) and `length - 1` is 4 (start date).
			DongLids(r.get(two.tv_path_top.length - 4 - 1).getCreateTime(), r.get(two.tv_path_top.length - 1).getCreateTime());
			Key = r.get(two.tv_path_top.length - 4 - 1).getCreateTime();

		}
	}
	
	// Handles a chart tap relayed by `mHandler` code 4. It sends monitor event "6" with the dashed
	// date. A root with a non-zero score selects its records through `ChooseDate`. A zero score
	// goes to `lookaround`, which only primes the position for the next arrow press.
	private void clickFromView(int i){
		MonitorController.HomeReportMonitor(context, setmanager.getUserTbMemberInfoId(), "6", rootList.get(i).getCreateTime().replace("/", "-"), new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {			
			}
		});
		if (rootList != null && rootList.size() > 0 && rootList.get(i).getScore() != 0) {
			ChooseDate(rootList.get(i).getCreateTime());
		} else {
			lookaround(rootList.get(i).getCreateTime());
		}
	}

	// Label `i` maps to root `length - i - 1`, e.g. `tvTop[0]` to `r.get(4)`, the same reversal as
	// `setDataTwo`. Taps act only while the main screen is showing. A scored day is selected. A
	// zero-score day shows the empty report, a toast and a highlight on the tapped label, and
	// primes the arrows through `lookaround`. Every other label turns black.
	private void setListenerTwo(final ArrayList<MainModel.Root> r, final HolderTwo two) {
		rootList = r;
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(MainActivity.slideMenu!=null){
					try{
						if(MainActivity.slideMenu.isMainScreenShowing()){
							MyLog.getInstance();
							MyLog.WriteLog("[DummyAdapter] in setListenerTwo ");
							for (int i = 0; i < two.tv_path_top.length; i++) {
								if (arg0.equals(two.tvTop[i])) {
									MonitorController.HomeReportMonitor(context, setmanager.getUserTbMemberInfoId(), "6", r.get(two.tv_path_top.length - i - 1).getCreateTime().replace("/", "-"),
											new Listener<Integer, String>() {
												@Override
												public void onCallBack(Integer status, String reply) {
					
												}
											});
									if (r != null && r.size() > 0 && r.get(two.tv_path_top.length - i - 1).getScore() != 0) {
										ChooseDate(r.get(two.tv_path_top.length - i - 1).getCreateTime());
									} else {
										wordsFromSb = context.getResources().getString(R.string.nothing);
										lookaround(r.get(two.tv_path_top.length - i - 1).getCreateTime());
										QLToastUtils.showToast(context, context.getResources().getString(R.string.no_more_data));
										noDataReport();
										if (isABoy()) {
											two.tvTop[i].setTextColor(context.getResources().getColor(R.color.male_blue));
										} else {
											two.tvTop[i].setTextColor(context.getResources().getColor(R.color.famale_pink));
										}
									}
					
								} else {
									two.tvTop[i].setTextColor(context.getResources().getColor(R.color.black));
								}
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		};
		for (int i = 0; i < two.tv_path_top.length; i++) {
			two.tvTop[i].setOnClickListener(listener);
		}

	}

	
	// Primes the arrows for a day with no record. If the day is the first label, position 0 is
	// used with `fromk` and `firstone`. Otherwise it steps back one day, searches `list` from the
	// end, and stores the first hit with `fromk`. With no hit it recurses on that earlier day
	// until one is found or the first label is reached.
	@SuppressLint("SimpleDateFormat")
	private void lookaround(String mydate) {
		MyLog.getInstance();
		MyLog.WriteLog("[DummyAdapter] in lookaround ");

		if (mydate.substring(5, 10).equals(two.tvTop[0].getText().toString())) {
			teethReportPosition = 0;
			fromk = true;
			firstone = true;
		} else {
			try {
				int mm = 0;
				Format f = new SimpleDateFormat("yyyy/MM/dd");
				// A date not in "yyyy/MM/dd" form throws `ParseException`, which is printed, and
				// the flags stay unchanged.
				Date d = (Date) f.parseObject(mydate);
				Calendar ca = Calendar.getInstance();
				ca.setTime(d);
				ca.add(Calendar.DATE, -1);// 日期减1
				Date yesterday = ca.getTime();
				SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
				String lastdate = sf.format(yesterday);
				// Searching from the end picks the last record of that earlier day.
				for (int ba = list.size() - 1; ba >= 0; ba--) {
					if (list.get(ba).createTime.equals(lastdate)) {
						teethReportPosition = ba;
						mm = 1;
						fromk = true;
						break;
					}
				}
				if (mm == 0) {
					lookaround(lastdate);

				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

	}

	// Views of page 0, filled by `instantiateItem` and read by `setDataOne`, `initScore` and the
	// battery/life updaters.
	private class HolderOne {
		MainView mMainView;
		TextView textview_1;
		TextView tv_main_name;
		TextView tv_main_jfnum;
		TextView tv_main_battery;
		TextView tv_main_day;
		LinearLayout kongkong;
		LinearLayout base_bg;
		ImageView title_bar_menu_btn;
		ImageView personpic;
		ImageView bind;
		ImageView changeFullPicture;		
	}

	// Views of the report area on page 1; `noDataReport` and `hasDataReport` toggle the jaw and
	// ten tooth views as a group.
	private class HolderTeethReport{
		ImageView mouth;
		GifView clickHereGif;
		GifView tipsGif;
		ImageView upjaw;
		ImageView jaw;
		ImageView throat;
		ImageView up1;
		ImageView up2;
		ImageView up3;
		ImageView up4;
		ImageView up5;
		ImageView down1;
		ImageView down2;
		ImageView down3;
		ImageView down4;
		ImageView down5;
		ImageView turnLeft;
		ImageView turnRight;
		LinearLayout scoreframe;
		ImageView rryy;
		TextView nousetips;
		TextView date;// startTime
		TextView totalTime;// useTime
		TextView score;
		TextView scoreNameTwo;
		TextView scoreNameOne;
		TextView shortTime;
		TextView docWords;
		ViewPager testViewPager;
		GifView teachUHowToBrushTeethGif;
		WebView gifShowWebview;
		LinearLayout calendarTableLayout;	
	}
	
	// Besides the chart views, holds the five label ids and the label views bound from them, in
	// the same order.
	private class HolderTwo { // 折线图类
		RelativeLayout zhuan;
		ImageView aboveall;
		ImageView aboveyixing;
		ImageView yixing;
		DianView dv_main_dian;
		MyHorizontalScrollView dian;
		ImageView pngCoverGif;
		RelativeLayout seeWeeklyReport;
		ImageView backToMainViewOne;
		ImageView specialCareImage;
		/**
		 * Five fixed ids; their count drives every label loop and the index arithmetic in
		 * `setDataTwo` and `setListenerTwo`.
		 */
		int[] tv_path_top = new int[] { R.id.tv_dian_1t, R.id.tv_dian_2t, R.id.tv_dian_3t, R.id.tv_dian_4t, R.id.tv_dian_5t };
		TextView[] tvTop = new TextView[tv_path_top.length];

	}

	// Popup rows map to care modes 1 whitening, 2 relieve, 3 clean and 4 care. These are the same
	// numbers stored by `specialCareClicked` and checked in `showSpecialCareItems`.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.specialcare_whitening:
				try {
					changeSpecialCareDialog(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.specialcare_relieve:
				try {
					changeSpecialCareDialog(2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.specialcare_clean:
				try {
					changeSpecialCareDialog(3);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case R.id.specialcare_care:
				try {
					changeSpecialCareDialog(4);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;		
		}
		
	}
    
    // Dialog for a record without a 3D link, skipped on low-end devices; its single button only
    // dismisses it.
    private void no3DBrushReportDialog() {
    	if(!isLowEnd()){
			final Dialog noticeDialog = new Dialog(context, R.style.dialog);
			View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_no_3d_brush_report, null);
			/**Change background for popup dialog according to user's sex*/
			int i = R.drawable.insurance_status11;
			if(!isABoy()){
				i = R.drawable.insurance_status;
			}
			((TextView) dialogView.findViewById(R.id.textV_giveup)).setBackgroundDrawable(context.getResources().getDrawable(i));
			((TextView) dialogView.findViewById(R.id.textV_giveup)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						noticeDialog.dismiss();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			noticeDialog.setContentView(dialogView);
			noticeDialog.show();
		}
	}
	
	// Makes `calendarTableIsShowing`, the gif, the inner pager and the web view agree with
	// whatever visibility the calendar table currently has.
	private void viewPagerStatus(){
		if(teethReport.calendarTableLayout.getVisibility()==View.VISIBLE){
			calendarTableIsShowing=true;
			teethReport.calendarTableLayout.setVisibility(View.VISIBLE);
			teethReport.teachUHowToBrushTeethGif.setVisibility(View.GONE);
			teethReport.testViewPager.setVisibility(View.GONE);
			teethReport.gifShowWebview.setVisibility(View.INVISIBLE);
		}else{
			teethReport.teachUHowToBrushTeethGif.setVisibility(View.VISIBLE);
			teethReport.calendarTableLayout.setVisibility(View.GONE);
			calendarTableIsShowing=false;
			teethReport.testViewPager.setVisibility(View.VISIBLE);
			teethReport.gifShowWebview.setVisibility(View.VISIBLE);
		}
	}
	
	// Opens the stacked teeth-model dialog with three entries and the current record's data when
	// one exists; skipped on low-end devices.
	private void showTeethModelViewsDialog(){
		if(!isLowEnd()){
		    final Dialog dialog = new Dialog(context, R.style.dialog);
			stackLayoutView = LayoutInflater.from(context).inflate(R.layout.stack_teeth_model_views_dialog_layout, null);
			StackLayout mStackLayout = (StackLayout)stackLayoutView.findViewById(R.id.m_teeth_model_views_stacklayout);
			StackAdapter mStackAdapter = new StackAdapter(context);
			mStackAdapter.add("1");
			mStackAdapter.add("2");
			mStackAdapter.add("3");
			if(currentTeethModelData!=null){
				mStackAdapter.setTeethData(currentTeethModelData);
			}
			mStackLayout.setAdapter(mStackAdapter);
            dialog.addContentView(stackLayoutView, MainActivity.p);
            dialog.show();
		}
	}
	
	// Builds a new focusable popup on each call and keeps it in `popupwindow` for
	// `changeSpecialCareDialog`. The rows route back to this adapter's `onClick`. Only the check
	// icon of the stored mode (1-4) is shown. The popup drops below the special-care image, 50 dp
	// left and 10 dp down.
	private void showSpecialCareItems(){
		/**Popup window views*/
		popupwindowContextView = LayoutInflater.from(context).inflate(R.layout.special_care_items_window, null);
		popupwindow=new PopupWindow(popupwindowContextView,  ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
		popupwindow.setContentView(popupwindowContextView);   
		((LinearLayout)popupwindowContextView.findViewById(R.id.specialcare_whitening)).setOnClickListener(this);
		((LinearLayout)popupwindowContextView.findViewById(R.id.specialcare_care)).setOnClickListener(this);
		((LinearLayout)popupwindowContextView.findViewById(R.id.specialcare_clean)).setOnClickListener(this);
		((LinearLayout)popupwindowContextView.findViewById(R.id.specialcare_relieve)).setOnClickListener(this);
		
		((ImageView)popupwindowContextView.findViewById(R.id.whitening_icon)).setVisibility(View.INVISIBLE);
		((ImageView)popupwindowContextView.findViewById(R.id.clean_icon)).setVisibility(View.INVISIBLE);
		((ImageView)popupwindowContextView.findViewById(R.id.relieve_icon)).setVisibility(View.INVISIBLE);
		((ImageView)popupwindowContextView.findViewById(R.id.care_icon)).setVisibility(View.INVISIBLE);
		
		LinearLayout itemsContainer = (LinearLayout)popupwindowContextView.findViewById(R.id.special_care_items_container);
		if(isABoy()){
			itemsContainer.setBackground(context.getResources().getDrawable(R.drawable.frame_blue_edge_white_filler));
			((ImageView)popupwindowContextView.findViewById(R.id.specialcare_pean_image)).setImageDrawable(context.getResources().getDrawable(R.drawable.rectangle1));
			((ImageView)popupwindowContextView.findViewById(R.id.whitening_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.signdone_031));
			((ImageView)popupwindowContextView.findViewById(R.id.clean_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.signdone_031));
			((ImageView)popupwindowContextView.findViewById(R.id.relieve_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.signdone_031));
			((ImageView)popupwindowContextView.findViewById(R.id.care_icon)).setImageDrawable(context.getResources().getDrawable(R.drawable.signdone_031));
			
			((ImageView)popupwindowContextView.findViewById(R.id.line_one)).setBackgroundColor(context.getResources().getColor(R.color.male_blue));
			((ImageView)popupwindowContextView.findViewById(R.id.line_two)).setBackgroundColor(context.getResources().getColor(R.color.male_blue));
			((ImageView)popupwindowContextView.findViewById(R.id.line_three)).setBackgroundColor(context.getResources().getColor(R.color.male_blue));
			
			((ImageView)popupwindowContextView.findViewById(R.id.whitening_img)).setImageDrawable(context.getResources().getDrawable(R.drawable.meibai_icon1));
			((ImageView)popupwindowContextView.findViewById(R.id.clean_img)).setImageDrawable(context.getResources().getDrawable(R.drawable.shuhuan_icon1));
			((ImageView)popupwindowContextView.findViewById(R.id.relieve_img)).setImageDrawable(context.getResources().getDrawable(R.drawable.qingjie_icon1));
			((ImageView)popupwindowContextView.findViewById(R.id.care_img)).setImageDrawable(context.getResources().getDrawable(R.drawable.hehu_icon1));
		}
		// A non-numeric stored value throws here; the special-care tap handler catches it, so no
		// popup appears.
		int i=Integer.valueOf(SharepreferencesUtils.getInten(context).getSpecialCare());
		if(i==1){((ImageView)popupwindowContextView.findViewById(R.id.whitening_icon)).setVisibility(View.VISIBLE);}
		if(i==2){((ImageView)popupwindowContextView.findViewById(R.id.relieve_icon)).setVisibility(View.VISIBLE);}
		if(i==3){((ImageView)popupwindowContextView.findViewById(R.id.clean_icon)).setVisibility(View.VISIBLE);}
		if(i==4){((ImageView)popupwindowContextView.findViewById(R.id.care_icon)).setVisibility(View.VISIBLE);}
		popupwindow.showAsDropDown(two.specialCareImage,-dp2px(50),dp2px(10));
	}
	
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
	private int dp2px(int dp){
		// Scales by screen density, e.g. 50 dp is 100 px at density 2.0.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
	
	
	// Closes the popup, then asks to confirm changing the care mode. Mode 1 keeps the default
	// label, 2 and 3 pick their own, and anything above 3 gets the fourth. Confirming sends the
	// change and at once sets the plan view's name to the mode number; cancelling only closes the
	// dialog.
	private void changeSpecialCareDialog(final int i){
		popupwindow.dismiss();
		final Dialog noticeDialog = new Dialog(context, R.style.dialog);
		View dialogView = LayoutInflater.from(context).inflate(R.layout.change_specialcare_confirm_dialog, null);
		
		String specialCareMode="美白";
		if(i==2){specialCareMode="舒缓";}else if (i==3) {specialCareMode="清洁";}else if (i>3) {specialCareMode="呵护";}
		((TextView) dialogView.findViewById(R.id.textview_title)).setText("修改刷牙目标后刷牙报告的指数也会相应改变。\n\r确认修改目标为["+specialCareMode+"]？");
		((Button) dialogView.findViewById(R.id.button_left)).setText("取消");
		((Button) dialogView.findViewById(R.id.button_right)).setText("确认");
		int i1 = R.drawable.insurance_status11;
		if(!isABoy()){
			i1 = R.drawable.insurance_status;
		}
		((Button) dialogView.findViewById(R.id.button_right)).setBackgroundDrawable(context.getResources().getDrawable(i1));
		((Button) dialogView.findViewById(R.id.button_left)).setBackgroundDrawable(context.getResources().getDrawable(i1));
		((Button) dialogView.findViewById(R.id.button_right)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					specialCareClicked(i);
					noticeDialog.dismiss();
					brushPlanView.setSpecialCareName(i+"");
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		((Button) dialogView.findViewById(R.id.button_left)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					noticeDialog.dismiss();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		noticeDialog.setContentView(dialogView);
		noticeDialog.show();
	}
	
	// Sends the mode's label text for the member. Only a positive result stores the number, so the
	// next popup marks it; the plan view was already renamed by the confirm button either way.
	private void specialCareClicked(final int i){
		String specialCare="美白";
		if(i==2){specialCare="舒缓";}else if (i==3) {specialCare="清洁";}else if (i==4) {specialCare="呵护";}
		AiYaShuoController.setSpecialCare(context, setmanager.getUserTbMemberInfoId(), specialCare, new GuessWhat<Integer>() {
			@Override
			public void GuessResult(Integer resultIs) {
				if(resultIs > 0){
					SharepreferencesUtils.getInten(context).setSpecialCare(i+"");
				}
			}
		});
	}

}
