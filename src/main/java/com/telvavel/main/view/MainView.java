/*
 * Drives a home screen: it styles the widgets by the stored gender, language and flags, runs a
 * two-minute countdown that one button starts and pauses, and opens a mode dialog for each of
 * three icons. A tap on an icon passes through listener to modeDialogShow, which sets Type and has
 * setData rebuild the shared list through one(), two() or three() before handing it to a
 * MoShiAdapter. The adapter reports a chosen row back through handlerDialog, which marks that row,
 * derives modeltype and calls setOk to store the choice and then either send it to the server or
 * open the questionnaire flow. The countdown is downRunnable re-posting itself every 100 ms on
 * downHandler while open is true, with handler turning the remaining units into the time label.
 * onDestory stops the timer and clears handler's queue.
 */
package com.telvavel.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.controller.MonitorController;
import com.telvavel.http.Listener;
import com.telvavel.main.MyApplication;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.QuestionnaireActivity;
import com.telvavel.main.adapter.MoShiAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.settingactivities.JifenxizeActivity;
import com.telvavel.main.wifi.SetBindWifiActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.avorin.main.model.MainLog;
import com.avorin.main.model.MoShiModel;
import com.xtremeprog.xpgconnect.XPGWifiDevice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.belletia.android.widget.RoundImageView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no layout of its own: the constructor binds to widgets inside a view the caller has already
 * inflated, so every id looked up in init must exist in that view.
 */
@SuppressLint("HandlerLeak")
public class MainView {
	/**
	 * Used for resources, preferences, dialogs and starting activities; noBindDialog casts it to
	 * Activity, so it must be one.
	 */
	private Context context;
	/**
	 * Counts up by 10 per tick toward the bar maximum of 12000; it survives a pause so the bar
	 * resumes where it stopped, and only EndProgressBar3 resets it to 0.
	 */
	private int progress = 0;

	/**
	 * True while the countdown runs; the button toggles it, EndProgressBar3 clears it, and
	 * downRunnable re-posts itself only while it is set.
	 */
	private boolean open = false;
	private TextView time;
	private TextView tx_name;
	private ImageView closeDialog;
	private LinearLayout pageBelow;
	private ImageView aboveIt;
	/**
	 * Strings are loaded before init, and utils is assigned after it; utils is read only inside
	 * downRunnable, which cannot run until a button press.
	 */
	public MainView(Context context,View view) {
		this.context = context;
		Log.v(TAG, "mainview been creat");
		initModelString(context);
		init(view);
		utils = new SharepreferencesUtils(context);
	}

	/**
	 * Array lengths matter: name1 and content1/content11 have 3 entries, name2, name3 and their
	 * contents have 4, matching the drawable and min arrays that one(), two() and three() index
	 * with the same counter.
	 */
	private void initModelString(Context context){
		Resources res = context.getResources();
		title      =  new String[]{
				res.getString(R.string.mode_title_1),
				res.getString(R.string.mode_title_2),
				res.getString(R.string.mode_title_3)
		};

		name1      =  new String[]{
				res.getString(R.string.day_mode_title_1),
				res.getString(R.string.day_mode_title_2),
				res.getString(R.string.day_mode_title_3)
		};
		name2      =  new String[] {
				res.getString(R.string.night_mode_title_1),
				res.getString(R.string.night_mode_title_2),
				res.getString(R.string.night_mode_title_3),
				res.getString(R.string.night_mode_title_4)
		};

		name3      =  new String[] {
				res.getString(R.string.smart_mode_title_1),
				res.getString(R.string.smart_mode_title_2),
				res.getString(R.string.smart_mode_title_3),
				res.getString(R.string.smart_mode_title_4)
		};
		content1   =  new String[] {
				res.getString(R.string.day_mode_1_1),
				res.getString(R.string.day_mode_1_2),
				res.getString(R.string.day_mode_1_3)
		};
		content11  =  new String[] {
				res.getString(R.string.day_mode_2_1),
				res.getString(R.string.day_mode_2_2),
				res.getString(R.string.day_mode_2_3)
		};
		content2   =  new String[] {
				res.getString(R.string.night_mode_1_1),
				res.getString(R.string.night_mode_1_2),
				res.getString(R.string.night_mode_1_3),
				res.getString(R.string.night_mode_1_4)
		};
		content22  =  new String[] {
				res.getString(R.string.night_mode_2_1),
				res.getString(R.string.night_mode_2_2),
				res.getString(R.string.night_mode_2_3),
				res.getString(R.string.night_mode_2_4)
		};
		content3   =  new String[] {
				res.getString(R.string.smart_mode_1_1),
				res.getString(R.string.smart_mode_1_2),
				res.getString(R.string.smart_mode_1_3),
				res.getString(R.string.smart_mode_1_4)
		};
		content33  =new String[] {
				res.getString(R.string.smart_mode_2_1),
				res.getString(R.string.smart_mode_2_2),
				res.getString(R.string.smart_mode_2_3),
				res.getString(R.string.smart_mode_2_4)
		};
	}
	/**
	 * Runs once from the constructor; it picks the drawable sets and progress bar by gender and
	 * wires all click listeners, so later changes to the stored gender are not reflected until a
	 * new MainView is built.
	 */
	private void init(View view) {
		Log.v(TAG , "[mainview] is initing");
		setmanager = new SettingManager(context);
		pageBelow=(LinearLayout) view.findViewById(R.id.homepage_below_1);
		aboveIt=(ImageView)view.findViewById(R.id.above_i);
		button1 = (Button) view.findViewById(R.id.button1q);
        if(SharepreferencesUtils.getInten(context).getLanguage().equals("2")){
            ((ImageView)view.findViewById(R.id.bangzi)).setImageDrawable(context
                    .getResources().getDrawable(R.drawable.jifen_en));
        }
        // Checked after the language test, so a value of 1 here replaces the English badge image
        // as well.
        if(SharepreferencesUtils.getInten(context).getHasInsurance()==1){
            ((ImageView)view.findViewById(R.id.bangzi)).setImageDrawable(context
                    .getResources().getDrawable(R.drawable.has_insurance_mainview));
        }
		view.findViewById(R.id.bangzi).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Reports the badge tap to the backend; the callback only logs the reply, whatever
				// the status.
				MonitorController.NoticeBackEndAction(context,
						setmanager.getUserTbMemberInfoId(), "http://api.example:8088/tbapi/tbapi/datacollect/scoreRuleClick.hn", new Listener<Integer, String>() {
							
							@Override
							public void onCallBack(Integer status, String reply) {
								if(status == 1){
									Log.v("urlspell","积分规则icon点击"+reply);
									Log.v(TAG,"积分规则iicon点击"+reply);
								}else{
									Log.v("urlspell","积分规则iicon点击"+reply);
									Log.v(TAG,"积分规则iicon点击"+reply);
								}
							}
						});
				// The activity starts right after the report call, without waiting for or checking
				// its result.
				Intent iintent=new Intent(context,JifenxizeActivity.class);
				iintent.putExtra("type",1);
				context.startActivity(iintent);
				
				
			}
		});
		// The gender string is compared with the localized settings strings, so it only matches
		// when stored in the same language as the current resources.
		if (setmanager.getSex().equals(
				context.getResources().getString(R.string.settings_female))) {
			one = onefamale;
			oneone = oneonefamale;
			two = twofamale;
			twotwo = twotwofamale;
			three = threefamale;
			threethree = threethreefamale;
			 pageBelow.setBackground(context.getResources().getDrawable(R.drawable.homepage_famale)); 
			aboveIt.setBackground(context.getResources().getDrawable(R.drawable.home_background));
		} else if (setmanager.getSex().equals(
				context.getResources().getString(R.string.settings_male))) {
			one = onemale;
			oneone = oneonemale;
			two = twomale;
			twotwo = twotwomale;
			three = threemale;
			threethree = threethreemale;
			pageBelow.setBackground(context.getResources().getDrawable(R.drawable.homepage_male));
			aboveIt.setBackground(context.getResources().getDrawable(R.drawable.home_background1));
			button1.setBackgroundResource(R.drawable.btn111);
		    view.findViewById(R.id.h_transparency).setBackgroundResource(R.drawable.h_transparency);
		} else {
			// Any gender value other than the two known strings falls back to the female drawable
			// sets, but uses the btn111 button background.
			one = onefamale;
			oneone = oneonefamale;
			two = twofamale;
			twotwo = twotwofamale;
			three = threefamale;
			threethree = threethreefamale;
			button1.setBackgroundResource(R.drawable.btn111);
			pageBelow.setBackground(context.getResources().getDrawable(R.drawable.homepage_famale));
			aboveIt.setBackground(context.getResources().getDrawable(R.drawable.home_background));
		}

		// Two progress bars sit in the layout; the one for the other gender is hidden, and
		// porgressTime refers to whichever stays visible.
		if (setmanager.getSex().equals(
				context.getResources().getString(R.string.settings_male))) {
			porgressTime = (ProgressBar) view.findViewById(R.id.progress_ba1);
			view.findViewById(R.id.progress_ba).setVisibility(View.INVISIBLE);
		} else {
			porgressTime = (ProgressBar) view.findViewById(R.id.progress_ba);
			view.findViewById(R.id.progress_ba1).setVisibility(
					View.INVISIBLE);
		}
		im_personpic = (RoundImageView) view
				.findViewById(R.id.personpic);
		time = (TextView) view.findViewById(R.id.time_count);
		// miao is still 12000 here, so a full bar equals the whole countdown.
		porgressTime.setMax(miao);
		// 姓名
		tx_name = (TextView) view.findViewById(R.id.tv_main_nameq);
		// Slot i of ivs is the icon for mode Type i + 1; modeDialogShow relies on this order.
		for (int i = 0; i < ivs.length; i++) {
			// 设置图片
			ivs[i] = (ImageView) view.findViewById(iv_paht[i]);
			ivs[i].setOnClickListener(listener);
		}

		// 按钮
		button1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Pausing only removes the pending tick; miao and progress are kept, so the next
				// press resumes the countdown rather than restarting it.
				if (open) {
					open = false;
					button1.setText(" ");
					if (setmanager.getSex().equals(context.getResources()
							.getString(R.string.settings_female))) {
						button1.setBackground(context.getResources()
								.getDrawable(R.drawable.btn11));
					} else {
						button1.setBackground(context.getResources()
								.getDrawable(R.drawable.btn111));
					}
					downHandler.removeCallbacks(downRunnable);
				} else {
					open = true;
					if (setmanager.getSex().equals(context.getResources()
							.getString(R.string.settings_female))) {
						button1.setBackground(context.getResources()
								.getDrawable(R.drawable.btn));
					} else {
						button1.setBackground(context.getResources()
								.getDrawable(R.drawable.btnmale));
					}
					button1.setText(" ");
					if (!load_first) {
						load_first = true;
					}
					// Posts the first tick at once, so the label and bar update immediately, not
					// after 100 ms.
					StartProgress();// 护理计时

				}

			}
		});

	}
	/**
	 * 跟新模式
	 * @param log 日志
	 */
	public void upData(MainLog log) {
		// log.one must lie in 0..2 and log.two and log.three in 0..3; an out-of-range value throws
		// inside this try, is printed, and leaves the icons already set before it unchanged.
		try {
			Log.v(TAG, "--in mainview updata shuayamoshi--");
		if (log != null) {
				int one = log.one;
				int two = log.two;
				int three = log.three;
				 ivs[0].setImageDrawable(context.getResources().getDrawable(oneone[one]));
				 ivs[1].setImageDrawable(context.getResources().getDrawable(twotwo[two]));
				 ivs[2].setImageDrawable(context.getResources().getDrawable(threethree[three]));
				// In low-end mode the third icon ignores log.three and always shows the gender's
				// last smart-mode image.
				if(SharepreferencesUtils.getInten(context).getLowEnd()==0){
					if(setmanager.getSex().equals(
							context.getResources().getString(R.string.settings_male))){
						ivs[2].setImageDrawable(context.getResources().getDrawable(R.drawable.tt41));						
					}else{
						ivs[2].setImageDrawable(context.getResources().getDrawable(R.drawable.tt4));						
					}
				}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void StartProgress() {
		downHandler.post(downRunnable);
	}

	// 跳秒
	final Handler downHandler = new Handler();
	/**
	 * Each tick moves 10 units, and 12000 units at one tick per 100 ms gives 1200 ticks, or 120
	 * seconds. Example: after 300 ticks miao is 9000 and progress 3000, so the label reads 1:30
	 * and the bar is a quarter full.
	 */
	Runnable downRunnable = new Runnable() {
		@Override
		public void run() {
			// Reaching exactly 0 is possible because 12000 is a multiple of 10; EndProgressBar3
			// clears open, so the else branch below stops the loop in this same run.
			if (miao == 0) {
				EndProgressBar3();
				// The decremented life is written back to preferences only when the server call
				// reports a positive status; on failure the stored value stays as it was.
				life = utils.getLife();
				life--;
				LoginController.chuanshouming(context, utils.getUid(),
						setmanager.getDID(), life, new Listener<Integer, List<String>>() {
							
							@Override
							public void onCallBack(Integer status, List<String> reply) {
								if (status > 0) {
									Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
									utils.setLife(life);
								}else {
									Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
								}
								
							}
						});
			}

			// The next tick is scheduled before the UI updates, and handler receives the value of
			// miao from before this tick's subtraction.
			if (open) { // 计时进行中，继续下一次刷新
				downHandler.postDelayed(this, 100);
				porgressTime.setProgress(progress);
				handler.sendEmptyMessage(miao);
				progress = progress + 10;
				miao = miao - 10;
				
			} else {
				// Also reached on the run right after a pause or a finished countdown; it shows
				// the bar's final position and puts the stored nickname in the name label.
				downHandler.removeCallbacks(downRunnable);
				porgressTime.setProgress(progress);
				tx_name.setText(SharepreferencesUtils.getInten(context).getNickName()+"");
			}

		}
	};
	private SettingManager setmanager;
	/**
	 * Created without a looper, so it binds to the looper of the thread that builds MainView, the
	 * UI thread for a view object, and its messages update widgets safely there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// A what of -10 ends the countdown; any other value is taken as remaining units for
			// the label.
			if (msg.what == -10) {
				EndProgressBar3();
			} else {
				setMiao(msg.what);
			}
		};
	};

	/**
	 * Units are hundredths of a second: 6500 gives 65 seconds, m = 1 and s = 5, so "1:05"; 3000
	 * gives m = 0 and s = 30, so "00:30".
	 */
	private void setMiao(int ss) {
		int i=ss/100;
		int m = i / 60;
		int s = i % 60;
		if (s > 9) {
			if (m == 0) {
				time.setText("00:" + s);
			}else {
				time.setText(new StringBuilder().append(m).append(":")
						.append(s).toString());
			}
		} else {
			if (m == 0) {
				time.setText("00:0" + s);
			}else {
				time.setText(new StringBuilder().append(m).append(":0")
						.append(s).toString());
			}
		}

	}

	/**
	 * Restores the idle state: button look by gender, 12000 units, empty bar and a "2:00" label.
	 * Callers must also stop downRunnable; clearing open makes its next run do that.
	 */
	private void EndProgressBar3() {
		open = false;
		button1.setText(" ");
		if (setmanager.getSex().equals(
				context.getResources().getString(R.string.settings_male))) {
			button1.setBackground(context.getResources().getDrawable(
					R.drawable.btn111));
		} else {
			button1.setBackground(context.getResources().getDrawable(
					R.drawable.btn11));
		}
		im_personpic.setVisibility(View.VISIBLE);
		miao = 12000;
		progress = 0;
		time.setText("2:00");
	}

	/**
	 * Sends one data-point write shaped {"cmd":1,"entity0":{key:value}}; the device object must be
	 * non-null, and a JSON build error is printed and nothing is sent.
	 */
	public void cWrite(XPGWifiDevice xpgWifiDevice, String key, Object value) {

		try {
			JSONObject jsonsend = new JSONObject();
			jsonsend.put("cmd", 1);
			JSONObject jsonparam = new JSONObject();
			jsonparam.put(key, value);
			jsonsend.put("entity0", jsonparam);

			xpgWifiDevice.write(jsonsend.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 快速点击
	 */
	private static long lastClickTime=0;
	/**
	 * Static and synchronized, so the 500 ms window is shared by every MainView and thread. A
	 * rejected click does not move lastClickTime, so steady fast tapping still gets one click
	 * through every 500 ms.
	 */
	public static synchronized boolean isFastClick() {
		long time=System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			
			return true;
		}
		lastClickTime=time;
		return false;
	}

	/**
	 * Shared by all three icons; the loop finds which slot was tapped so only real icon taps open
	 * a dialog.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			for (int i = 0; i < ivs.length; i++) {
				if (ivs[i].equals(arg0)) {
					if (isFastClick()) {
						return;
					}
					if (SharepreferencesUtils.getInten(context).getEverBind() ) {
						Log.v("wanju", "click return  true");
					} else {
						Log.v("wanju", "click return  false");
					}
					// The bind prompt appears only when MainActivity flags no binding and
					// preferences record no past binding; either condition alone opens the mode
					// dialog.
					if ((MainActivity.nobind&&!SharepreferencesUtils.getInten(context).getEverBind())) {
						noBindDialog();

					} else {
						modeDialogShow(arg0);
					}

				}
			}
		}
	};
	
	/**
	 * msg.what carries the id of the tapped row, 100 times Type plus the row's source index; the
	 * loop marks that row selected and clears all others, so exactly one row is marked when the id
	 * is in the list.
	 */
	public Handler handlerDialog = new Handler() {
		public void handleMessage(android.os.Message msg) {
			for (int i = 0; i < list.size(); i++) {
				if (msg.what == -200) {
					// A what of -200 carries a device in obj, stored here and on the application;
					// this check sits inside the row loop, so it takes effect only when the list
					// has rows.
					device = (XPGWifiDevice) msg.obj;
					MyApplication.getInstance().Device = device;
				}

				Log.v("bean", "msg what  :  " + msg.what);
				// 当msg的what和id相同，就把type设置为one，表示已选中状态
				if (list.get(i).id == msg.what) {
					list.get(i).Type = 1;
					id = msg.what;
					Log.v("bean", "list index  :  " + i);
					Log.v("bean", "type  : " + Type);

					// Example for mode 1 outside low-end: tapping id 102 hits row 2, giving
					// modeltype 5; in low-end mode row 2 is dropped and only positions 0 and 1
					// map, to 8 and 3.
					if (Type == 1) { // one
						if (isLowEnd()) {
							switch (i) {
							case 0:
								modeltype = 8;
								break;
							case 1:
								modeltype = 3;
								break;
							}
						} else {
							switch (i) {
							case 0:
								modeltype = 8;
								break;
							case 1:
								modeltype = 3;
								break;
							case 2:
								modeltype = 5;
								break;
							}
						}

					} else if (Type == 2) {// two
						if (isLowEnd()) {
							switch (i) {
							case 0:
								modeltype = 4;
								break;
							case 1:
								modeltype = 1;
								break;
							}
						} else {
							switch (i) {
							case 0:
								modeltype = 4;
								break;
							case 1:
								modeltype = 1;
								break;
							case 2:
								modeltype = 5;
								break;
							case 3:
								modeltype = 7;
								break;
							}
						}

					} else if (Type == 3) {// three
						if (isLowEnd()) {
							switch (i) {
							case 0:
								modeltype = 5;
								break;
							}
						} else {
							switch (i) {
							case 0:
								modeltype = 7;
								break;
							case 1:
								modeltype = 6;
								break;
							case 2:
								modeltype = 2;
								break;
							case 3:
								modeltype = 0;
								break;
							}
						}

					}

				} else {// 点击其他时，无论原来的id是多少，都把按钮设置为0，表示未选中状态
					list.get(i).Type = 0;
				}

			}
			// setOk runs before the refresh because it reads id, Type and modeltype set in the
			// loop and may dismiss the dialog.
			setOk();
			adapter.notifyDataSetChanged();
		};
	};
	private XPGWifiDevice device; // 声明XPGWifiDevice
	private ListView moshiList;
	private TextView moshiTitle;
	private ImageView moshiIcon;
	private Dialog moShi;
	private ProgressBar porgressTime;
	private RoundImageView im_personpic;
	private Button button1;
	private MoShiAdapter adapter;
	/**
	 * Current mode, 1 to 3, set by modeDialogShow from the icon slot and read by handlerDialog and
	 * setOk.
	 */
	private int Type = 1;
	private List<MoShiModel> list = new ArrayList<MoShiModel>();
	/**
	 * Id of the last selected row, stored per mode by setOk.
	 */
	private int id;
	/**
	 * Server code for the chosen row, derived in handlerDialog and sent by setOk.
	 */
	private int modeltype;
	private String[] title = new String[3];
	private String[] name1 = new String[3];
	private String[] name2 = new String[4];
	private String[] name3 = new String[4];
	/**
	 * Per-row values copied into each model's min field by the same index as the names.
	 */
	private int[] minOne = { 1, 2, 2 };
	private int[] minTwo = { 3, 2, 2, 2 };
	private int[] minThree = { 1, 2, 3, 4 };
	private String[] content1 = new String[3];
	private String[] content11 = new String[3];
	private String[] content2 = new String[4];
	private String[] content22 = new String[4];
	private String[] content3 = new String[4];
	private String[] content33 = new String[4];
	/**
	 * Remaining countdown units, 100 per second; starts and resets at 12000.
	 */
	private int miao = 12000;
	private int[] iv_paht = { R.id.iv_mian_oneq, R.id.iv_main_twoq,
			R.id.iv_main_threeq };
	private ImageView[] ivs = new ImageView[iv_paht.length];
	/**
	 * Active drawable sets, pointed at the male or female arrays in init; the doubled-name arrays
	 * hold the main-screen icons used by upData, the single ones the row images.
	 */
	private int[] one = new int[3];
	private int[] oneone = new int[3];
	private int[] onefamale = { R.drawable.d1, R.drawable.d2, R.drawable.d3 };
	private int[] oneonefamale = { R.drawable.dd1, R.drawable.dd2,
			R.drawable.dd3 };
	private int[] onemale = { R.drawable.d11, R.drawable.d21, R.drawable.d31 };
	private int[] oneonemale = { R.drawable.dd11, R.drawable.dd21,
			R.drawable.dd31 };
	private int[] two = new int[4];
	private int[] twotwo = new int[4];
	private int[] twofamale = { R.drawable.y1, R.drawable.y2, R.drawable.y3,
			R.drawable.d2 };
	private int[] twotwofamale = { R.drawable.jian_1, R.drawable.jian_2,
			R.drawable.jian_3, R.drawable.dd2 };
	private int[] twomale = { R.drawable.y11, R.drawable.y21, R.drawable.y31,
			R.drawable.d21 };
	private int[] twotwomale = { R.drawable.jian_11, R.drawable.jian_21,
			R.drawable.jian_31, R.drawable.dd21 };
	private int[] three = new int[4];
	private int[] threethree = new int[4];
	private int[] threefamale = { R.drawable.t1, R.drawable.t2, R.drawable.t3,
			R.drawable.t4 };
	private int[] threethreefamale = { R.drawable.tt1, R.drawable.tt2,
			R.drawable.tt3, R.drawable.tt4 };
	private int[] threemale = { R.drawable.t11, R.drawable.t21, R.drawable.t31,
			R.drawable.t41 };
	private int[] threethreemale = { R.drawable.tt11, R.drawable.tt21,
			R.drawable.tt31, R.drawable.tt41 };
	private Dialog customizedDialog;
	/**
	 * Life count read from preferences, decremented when a countdown ends, and saved back only
	 * after a successful server reply.
	 */
	int life;
	private SharepreferencesUtils utils;
	/**
	 * Only ever set to true; nothing in this class reads it.
	 */
	private boolean load_first=false;

	private static String TAG = "telvavel";

	// 刷牙模式dialog
	private void modeDialogShow(View v) {
		for (int i = 0; i < ivs.length; i++) {
			if (ivs[i].equals(v)) {
				// 刷牙模式窗口
				moShi = new AlertDialog.Builder(context).show();
				moShi.setContentView(R.layout.shuayamoshi_dialog);

				moshiList = (ListView) moShi.findViewById(R.id.moshi_list);
				// 控件
				moshiIcon = (ImageView) moShi.findViewById(R.id.moshi_title_icon);
				moshiTitle = (TextView) moShi.findViewById(R.id.moshi_title);
				closeDialog = (ImageView) moShi.findViewById(R.id.moshi_close);

				// A one-time flag: the first dialog opened while it is set starts with the details
				// panel expanded, and the flag is then cleared.
				if (MainActivity.fb) {
					moShi.findViewById(R.id.pull_down).setVisibility(View.GONE);
					moShi.findViewById(R.id.use_detail).setVisibility(
							View.VISIBLE);

					MainActivity.fb = false;
				}
                // Language "2" swaps the collapse images to English ones; the blue expand image is
                // used only for the male gender.
                if(SharepreferencesUtils.getInten(context).getLanguage().equals("2")){
                    if (setmanager.getSex().equals(
                            context.getResources().getString(
                                    R.string.settings_male))) {
                        moShi.findViewById(R.id.pull_down).setBackground(
                                context.getResources().getDrawable(
                                        R.drawable.bluedown_38));
                        moShi.findViewById(R.id.pull_up).setBackground(
                                context.getResources().getDrawable(
                                        R.drawable.sssssssoqi_en));

                    } else {

                        moShi.findViewById(R.id.pull_up).setBackground(
                                context.getResources()
                                        .getDrawable(R.drawable.sosoqi_en));
                    }
                }else{
                    if (setmanager.getSex().equals(
                            context.getResources().getString(
                                    R.string.settings_male))) {
                        moShi.findViewById(R.id.pull_down).setBackground(
                                context.getResources().getDrawable(
                                        R.drawable.bluedown_38));
                        moShi.findViewById(R.id.pull_up).setBackground(
                                context.getResources().getDrawable(
                                        R.drawable.sssssssoqi));

                    }
                }
				// The two controls toggle between the collapsed and expanded detail panels.
				moShi.findViewById(R.id.pull_down).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								moShi.findViewById(R.id.pull_down)
										.setVisibility(View.GONE);
								moShi.findViewById(R.id.use_detail)
										.setVisibility(View.VISIBLE);
							}
						});

				moShi.findViewById(R.id.pull_up).setOnClickListener(
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								moShi.findViewById(R.id.pull_down)
										.setVisibility(View.VISIBLE);
								moShi.findViewById(R.id.use_detail)
										.setVisibility(View.GONE);
							}
						});

				// Derived from the icon slot, so slots 0, 1 and 2 select modes 1, 2 and 3.
				Type = i + 1;
				// 关闭dialog
				closeDialog.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						moShi.dismiss();
					}
				});
				setData(Type);
			}
		}

	}

	/**
	 * type must be 1 to 3: any other value leaves the list as it was and makes title[type - 1]
	 * throw. The list is rebuilt before a fresh adapter receives it.
	 */
	private void setData(int type) {

		// Listview

		if (type == 1) {
			one();
		} else if (type == 2) {
			two();
		} else if (type == 3) {
			three();
		}
		// Title
		moshiTitle.setText(title[type - 1]);
		// Icon
		if (type == 1) {
			moshiIcon.setBackground(context.getResources().getDrawable(
					R.drawable.ttt));
		} else if (type == 2) {
			moshiIcon.setBackground(context.getResources().getDrawable(
					R.drawable.yyy));
		} else if (type == 3) {
			moshiIcon.setBackground(context.getResources().getDrawable(
					R.drawable.xxx));
		}

		// A new adapter per dialog, pointed at handlerDialog, so row taps reach this view;
		// handlerDialog refreshes whichever adapter was made last.
		adapter = new MoShiAdapter(context, list, type);
		adapter.setHandler(handlerDialog);
		moshiList.setAdapter(adapter);

	}

	/**
	 * 设置智能刷牙模式列表
	 */
	private void three() {
		// Row ids run 300 to 303; a row whose id equals the saved id starts marked selected.
		list.clear();
		int id = SharepreferencesUtils.getInten(context).getMSthree();

		for (int i = 0; i < name3.length; i++) {
			MoShiModel model = new MoShiModel();
			model.id = 100 * 3 + i;

			model.image = three[i];
			model.name = name3[i];
			model.content = content3[i];
			model.content2 = content33[i];
			model.min = minThree[i];
			if (model.id == id) {
				model.Type = 1;
			}
			// In low-end mode only the last row is kept, and if the questionnaire result is under
			// 3 characters its texts are replaced with fixed placeholder text.
			if (isLowEnd()) {
				// 低版本只保留最后一项
				if (i == name3.length - 1) {
					if(SharepreferencesUtils.getInten(context).getQuestionnaireResult().length()<3){
						model.content="专属定制";
						model.content2="只为懂你";
					}
					list.add(model);
				}
			} else {
				list.add(model);
			}
		}
	}

	/**
	 * 设置夜间刷牙模式列表
	 */
	private void two() {
		// Loops name2.length - 1 times, so only ids 200 to 202 are built; the fourth name, content
		// and image are never shown.
		list.clear();
		int id = SharepreferencesUtils.getInten(context).getMSTwo();

		for (int i = 0; i < name2.length - 1; i++) {
			MoShiModel model = new MoShiModel();
			model.id = 100 * 2 + i;

			model.image = two[i];
			model.name = name2[i];
			model.content = content2[i];
			model.content2 = content22[i];
			model.min = minTwo[i];
			if (model.id == id) {
				model.Type = 1;
			}
			// Low-end drops the row with source index 2 and renames the first row, leaving ids 200
			// and 201.
			if (isLowEnd()) {
				if (i != 2) {
					if (i == 0) {
						model.name = "深度净白";
						model.content2 = "彻底净白";
					}
					list.add(model);
				}
			} else {
				list.add(model);
			}
		}
	}

	/**
	 * 设置白天刷牙模式列表
	 */
	private void one() {
		// Ids 100 to 102; low-end drops id 102, leaving two rows.
		list.clear();
		int id = SharepreferencesUtils.getInten(context).getMSone();

		for (int i = 0; i < name1.length; i++) {
			MoShiModel model = new MoShiModel();
			model.id = 100 * 1 + i;
			model.image = one[i];
			model.name = name1[i];
			model.content = content1[i];
			model.content2 = content11[i];
			model.min = minOne[i];

			if (model.id == id) {
				model.Type = 1;
			}
			if (isLowEnd()) {
				if (i != 2) {
					list.add(model);
				}
			} else {
				list.add(model);
			}
		}
	}

	/**
	 * The date is formatted as yyyyMMdd, so two stored values compare equal exactly when they fall
	 * on the same calendar day.
	 */
	private void setOk() {
		// 刷牙模式，是否需要弹出控牙是否要选择/增加刷牙模式提示
		Date newDate = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		String dateString = dateFormat.format(newDate);
		Log.v("datenotice", dateString);
		// Asks MainActivity to show its mode-change notice at most once per day: a stored value of
		// one character or less counts as never shown, and any other stored day triggers it again.
		// Low-end mode 3 skips this entirely.
		if (!(isLowEnd() && Type == 3)) {
			if (setmanager.getMoShiNotice().length() > 1) {
				if (!setmanager.getMoShiNotice().equals(dateString)) {
					MainActivity.mHandler
							.sendEmptyMessage(MainActivity.FIRST_CHANGE_BRUSH_MODE);
					setmanager.setMoShiNotice(dateString);
				}

			} else {
				MainActivity.mHandler
						.sendEmptyMessage(MainActivity.FIRST_CHANGE_BRUSH_MODE);
				setmanager.setMoShiNotice(dateString);
			}
		}
		// Stores the selected id under the key for the current mode, so the next dialog for that
		// mode pre-marks it.
		if (Type == 1) {
			SharepreferencesUtils.getInten(context).setMSone(id);
		} else if (Type == 2) {
			SharepreferencesUtils.getInten(context).setMSTwo(id);
		} else if (Type == 3) {
			SharepreferencesUtils.getInten(context).setMSthree(id);
		}
		// Low-end mode 3 is not sent to the server: a questionnaire result longer than 3
		// characters opens the summary dialog, otherwise the questionnaire activity starts.
		if (isLowEnd() && Type == 3) {
			if (SharepreferencesUtils.getInten(context)
					.getQuestionnaireResult().length() > 3) {
				showCustomizedDialog();
				moShi.dismiss();
			} else {
				Intent intent = new Intent(context, QuestionnaireActivity.class);
				context.startActivity(intent);
				moShi.dismiss();
			}
		}else{
			// Sends modeltype with the mode and stored credentials; the dialog is dismissed in
			// either case, but only after the reply arrives.
			LoginController.moshi(context, modeltype,setmanager.getDID(),
					Type, setmanager.getToken(), setmanager.getUserTbMemberInfoId(),
					new Listener<Integer, List<String>>() {

						@Override
						public void onCallBack(Integer status, List<String> reply) {
							if (status > 0) {
								moShi.dismiss();
							}else {
								moShi.dismiss();
							}
						}
					});
		}
	}

	/**
	 * Shows the stored questionnaire result; the button text turns blue for the male gender and,
	 * when tapped, reopens the questionnaire.
	 */
	private void showCustomizedDialog() {
		customizedDialog = new AlertDialog.Builder(context).show();
		customizedDialog.setContentView(R.layout.dingzhi_dialog);
		if (setmanager.getSex().equals(
				context.getResources().getString(R.string.settings_male))) {
			((TextView) customizedDialog.findViewById(R.id.textView3))
					.setTextColor(context.getResources().getColor(
							R.color.male_blue));

		}
		((TextView) customizedDialog.findViewById(R.id.textView2))
				.setText(SharepreferencesUtils.getInten(context)
						.getQuestionnaireResult());
		((TextView) customizedDialog.findViewById(R.id.textView3))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,
								QuestionnaireActivity.class);
						context.startActivity(intent);
						customizedDialog.dismiss();
					}
				});
	}

	// 检查是否是低版本
	private boolean isLowEnd() {
		// A stored value of 0 means low-end; every other value counts as full.
		if (SharepreferencesUtils.getInten(context).getLowEnd() == 0) {
			return true;
		} else
			return false;
	}
    /**
     * Builds the dialog from a custom layout; context must be an Activity for the inflater cast,
     * and the right button opens the Wi-Fi bind screen after dismissing.
     */
    protected void noBindDialog() {// 未绑定dialog
        final Dialog noticeDialog = new Dialog(context, R.style.dialog);
        View dialogView = ((Activity) context).getLayoutInflater().inflate(
                R.layout.normal_alertdialog_layout, null);
        ((TextView) dialogView.findViewById(R.id.textview_title)).setText("请先绑定您的牙刷哦~");
        ((Button) dialogView.findViewById(R.id.button_left)).setText("确定");
        ((Button) dialogView.findViewById(R.id.button_right)).setText("进入绑定");
        if (setmanager.getSex().equals(
                context.getResources().getString(R.string.settings_male))) {
            ((Button) dialogView.findViewById(R.id.button_left))
                    .setBackground(context.getResources().getDrawable(
                            R.drawable.insurance_status11));
            ((Button) dialogView.findViewById(R.id.button_right))
                    .setBackground(context.getResources().getDrawable(
                            R.drawable.insurance_status11));
        }
        ((Button) dialogView.findViewById(R.id.button_left))
                .setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();
                    }
                });
        ((Button) dialogView.findViewById(R.id.button_right))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        noticeDialog.dismiss();
                        Intent intent = new Intent(context,SetBindWifiActivity.class);
                        context.startActivity(intent);
                    }
                });
        noticeDialog.setContentView(dialogView);
        noticeDialog.show();
    }
    /**
     * Clearing open stops a tick that is already running from rescheduling itself, and removing
     * callbacks drops the pending one; handler loses its queued label updates.
     */
    public void onDestory() {
        open = false;
        downHandler.removeCallbacks(downRunnable);
        handler.removeCallbacksAndMessages(null);
        System.gc();
    }
	
}
