/*
 * Drives a main-screen panel with a master button that fans three mode buttons out and folds them
 * back. Each mode button opens a full-screen wheel dialog listing the brushing modes of its group.
 * Picking a wheel item saves the choice in preferences and shows a loading dialog. A timer closes
 * that loading dialog together with the wheel dialog after two seconds, and the mode is reported
 * through LoginController.moshi. A second path fills a list adapter whose Handler messages mark
 * one row selected, map it to a mode code, save it and report it. A countdown Runnable on
 * downHandler ticks every 100 ms while open is set, and at zero it lowers the stored life value
 * and sends it to the server.
 */
package com.telvavel.main.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.MyApplication;
import com.telvavel.main.adapter.MoShiAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.utils.LoadingDialog;
import com.telvavel.main.utils.ToastUtils;
import com.telvavel.pojo.ProModelItem;
import com.telvavel.utils.SharepreferencesUtils;
import com.avorin.main.model.MainLog;
import com.avorin.main.model.MoShiModel;
import com.xtremeprog.xpgconnect.XPGWifiDevice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProMainView {
	private static String TAG = "telvavel";
	/**
	 * Shared by every instance through the static isFastClick, so the 500 ms debounce spans all
	 * panels; it stays 0 until the first accepted click.
	 */
	private static long lastClickTime = 0;
	/**
	 * Overwritten with the full display size each time the wheel dialog is built, then passed as
	 * that dialog's content layout params.
	 */
	public static WindowManager.LayoutParams p;
	/**
	 * Holds the lowered life count between the server call and its callback, which writes it to
	 * preferences only on success.
	 */
	int life;
	private Context context;
	private ImageView modeButtonMaster;
	// 用户信息存储工具类
	private SharepreferencesUtils utils;
	private List<ImageView> modeButtonList = new ArrayList<ImageView>();
	/**
	 * Filled in button order in init; index 0, 1 and 2 are the containers the fan-out animation
	 * moves up, diagonally and left.
	 */
	private List<RelativeLayout> modeRLContainer = new ArrayList<RelativeLayout>();
	private int[] modeRLContainerId = new int[] { R.id.container_one, R.id.container_two, R.id.container_three };
	private int[] modeButtonId = new int[] { R.id.brush_mode_one, R.id.brush_mode_two, R.id.brush_mode_three };

	private Dialog dialog;
	private Dialog dialoging;
	/**
	 * Gates the countdown Runnable: while true it reschedules itself, and once false it stops on
	 * its next run.
	 */
	private boolean open = false;
	/**
	 * Mode code sent by setOk, chosen in handlerDialog from the current group and the selected
	 * row.
	 */
	private int modeltype;
	private ImageView closeDialog;
	private TextView tx_name;

	private int id;
	/**
	 * Group 1, 2 or 3, used by handlerDialog and setOk to pick the code table, the preference slot
	 * and the group number sent to the server.
	 */
	private int Type = 1;

	private List<MoShiModel> list = new ArrayList<MoShiModel>();

	private SettingManager setmanager;

	private String[] title = new String[3];
	private String[] name1 = new String[3];
	private String[] name2 = new String[4];
	private String[] name3 = new String[4];
	/**
	 * Copied into each MoShiModel's min field, matched by row index to the name array of the same
	 * group.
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
	 * Countdown value that starts at 12000 and drops by 10 on each 100 ms tick, so it reaches 0
	 * after 1200 ticks, about two minutes.
	 */
	private int miao = 4 * 3 * 1000;
	private int progress = 0;
	private int[] iv_paht = { R.id.iv_mian_oneq, R.id.iv_main_twoq, R.id.iv_main_threeq };
	private ImageView[] ivs = new ImageView[iv_paht.length];
	/**
	 * Current drawable sets for the three groups; init points them at the female arrays, and the
	 * male arrays hold alternatives at matching row positions.
	 */
	private int[] one = new int[3];
	private int[] oneone = new int[3];
	private int[] onefamale = { R.drawable.d1, R.drawable.d2, R.drawable.d3 };
	private int[] oneonefamale = { R.drawable.dd1, R.drawable.dd2, R.drawable.dd3 };
	private int[] onemale = { R.drawable.d11, R.drawable.d21, R.drawable.d31 };
	private int[] oneonemale = { R.drawable.dd11, R.drawable.dd21, R.drawable.dd31 };

	private int[] two = new int[4];
	private int[] twotwo = new int[4];
	private int[] twofamale = { R.drawable.y1, R.drawable.y2, R.drawable.y3, R.drawable.d2 };
	private int[] twotwofamale = { R.drawable.jian_1, R.drawable.jian_2, R.drawable.jian_3, R.drawable.dd2 };
	private int[] twomale = { R.drawable.y11, R.drawable.y21, R.drawable.y31, R.drawable.d21 };
	private int[] twotwomale = { R.drawable.jian_11, R.drawable.jian_21, R.drawable.jian_31, R.drawable.dd21 };
	private int[] three = new int[4];
	private int[] threethree = new int[4];
	private int[] threefamale = { R.drawable.t1, R.drawable.t2, R.drawable.t3, R.drawable.t4 };
	private int[] threethreefamale = { R.drawable.tt1, R.drawable.tt2, R.drawable.tt3, R.drawable.tt4 };
	private int[] threemale = { R.drawable.t11, R.drawable.t21, R.drawable.t31, R.drawable.t41 };
	private int[] threethreemale = { R.drawable.tt11, R.drawable.tt21, R.drawable.tt31, R.drawable.tt41 };

	/**
	 * Array order defines the group index: the first button opens group 0, the second group 1 and
	 * the third group 2.
	 */
	private int[] modeImageButtonList = { R.id.brush_mode_one, R.id.brush_mode_two, R.id.brush_mode_three };

	private XPGWifiDevice device;

	private boolean load_first = false;
	private MoShiAdapter adapter;
	private ListView moshiList;
	private ImageView moshiIcon;
	private TextView moshiTitle;
	private Dialog moShi;

	/**
	 * True while the mode containers are shown; doTranslation reads it to choose between fanning
	 * out and folding back.
	 */
	private boolean translationOut = false;

	public ProMainView(Context context, View view) {
		super();
		// The preferences helper and all strings are set up before init binds the views and
		// listeners that later read them.
		this.context = context;

		utils = new SharepreferencesUtils(context);
		initModelString(context);
		init(view);

	}

	/**
	 * Loads every title, name and description from resources; the day group has three entries and
	 * the night and smart groups four, matching minOne, minTwo and minThree.
	 */
	private void initModelString(Context c) {
		Resources res = c.getResources();
		title = new String[] { res.getString(R.string.mode_title_1), res.getString(R.string.mode_title_2),
				res.getString(R.string.mode_title_3) };
		name1 = new String[] { res.getString(R.string.day_mode_title_1), res.getString(R.string.day_mode_title_2),
				res.getString(R.string.day_mode_title_3) };
		name2 = new String[] { res.getString(R.string.night_mode_title_1), res.getString(R.string.night_mode_title_2),
				res.getString(R.string.night_mode_title_3), res.getString(R.string.night_mode_title_4) };
		name3 = new String[] { res.getString(R.string.smart_mode_title_1), res.getString(R.string.smart_mode_title_2),
				res.getString(R.string.smart_mode_title_3), res.getString(R.string.smart_mode_title_4) };
		// 日间模式
		content1 = new String[] { res.getString(R.string.day_mode_1_1), res.getString(R.string.day_mode_1_2),
				res.getString(R.string.day_mode_1_3) };
		content11 = new String[] { res.getString(R.string.day_mode_2_1), res.getString(R.string.day_mode_2_2),
				res.getString(R.string.day_mode_2_3) };
		// 夜间模式
		content2 = new String[] { res.getString(R.string.night_mode_1_1), res.getString(R.string.night_mode_1_2),
				res.getString(R.string.night_mode_1_3), res.getString(R.string.night_mode_1_4) };
		content22 = new String[] { res.getString(R.string.night_mode_2_1), res.getString(R.string.night_mode_2_2),
				res.getString(R.string.night_mode_2_3), res.getString(R.string.night_mode_2_4) };
		// 智能模式
		content3 = new String[] { res.getString(R.string.smart_mode_1_1), res.getString(R.string.smart_mode_1_2),
				res.getString(R.string.smart_mode_1_3), res.getString(R.string.smart_mode_1_4) };
		content33 = new String[] { res.getString(R.string.smart_mode_2_1), res.getString(R.string.smart_mode_2_2),
				res.getString(R.string.smart_mode_2_3), res.getString(R.string.smart_mode_2_4) };
	}

	private void init(View view) {
		setmanager = new SettingManager(context);

		// 设置监听器
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// One listener serves all four buttons and dispatches on the clicked view's id.
				switch (view.getId()) {
				case R.id.brush_mode_one:
					// 模式1

					showModeDialog(view.getId());
					// Each mode button both opens its dialog and toggles the fan, so the
					// containers fold back while the dialog is shown.
					doTranslation();
					break;
				case R.id.brush_mode_two:
					// 模式2
					showModeDialog(view.getId());
					doTranslation();
					break;
				case R.id.brush_mode_three:
					// 模式3
					showModeDialog(view.getId());
					doTranslation();
					break;
				case R.id.brush_mode_master:
					// 主按钮
					doTranslation();
					break;
				}
			}
		};

		one = onefamale;
		oneone = oneonefamale;
		two = twofamale;
		twotwo = twotwofamale;
		three = threefamale;
		threethree = threethreefamale;

		modeButtonMaster = (ImageView) view.findViewById(R.id.brush_mode_master);
		modeButtonMaster.setOnClickListener(listener);

		// modeButtonId and modeRLContainerId are walked with the same index, so button i and
		// container i must stay at the same position in both arrays.
		for (int i = 0; i < modeButtonId.length; i++) {
			ImageView button = (ImageView) view.findViewById(modeButtonId[i]);
			button.setOnClickListener(listener);
			modeButtonList.add(button);

			RelativeLayout containerTemp = (RelativeLayout) view.findViewById(modeRLContainerId[i]);
			modeRLContainer.add(containerTemp);
		}

	}

	protected void showModeDialog(int id) {
		// Clicks within 500 ms of the last accepted one open nothing, yet the caller still runs
		// doTranslation, so a fast double tap toggles the fan without a second dialog.
		if (!isFastClick()) {
			onModelChoosen(id);
		}

	}

	protected void doTranslation() {
		if (translationOut) {
			// 收
			doTranslationIn();
		} else {
			// 展开
			doTranslationOut();
		}
	}

	private void doTranslationOut() {
		// The flag flips before the animation starts, so a second tap during the 80 ms run already
		// reverses direction.
		translationOut = true;
		// Offsets are relative to layout position: container 0 moves 60 dp up, container 1 45 dp
		// up and 45 dp left, container 2 60 dp left, all fading from transparent to opaque.
		ObjectAnimator dd1Animation = ObjectAnimator.ofFloat(modeRLContainer.get(0), "translationY", -dp2px(60));
		ObjectAnimator dd1AnimationAlpha = ObjectAnimator.ofFloat(modeRLContainer.get(0), "alpha", 0f, 1f);

		ObjectAnimator dd2AnimationX = ObjectAnimator.ofFloat(modeRLContainer.get(1), "translationX", -dp2px(45));
		ObjectAnimator dd2AnimationY = ObjectAnimator.ofFloat(modeRLContainer.get(1), "translationY", -dp2px(45));
		ObjectAnimator dd2AnimationAlpha = ObjectAnimator.ofFloat(modeRLContainer.get(1), "alpha", 0f, 1f);

		ObjectAnimator dd3AnimationX = ObjectAnimator.ofFloat(modeRLContainer.get(2), "translationX", -dp2px(60));
		ObjectAnimator dd3AnimationAlpha = ObjectAnimator.ofFloat(modeRLContainer.get(2), "alpha", 0f, 1f);

		AnimatorSet animatorSet = new AnimatorSet();
		// The play().with() chain starts all seven animators together, and the set's duration and
		// interpolator apply to every child.
		animatorSet.play(dd2AnimationX).with(dd1AnimationAlpha).with(dd2AnimationY).with(dd1Animation)
				.with(dd2AnimationAlpha).with(dd3AnimationX).with(dd3AnimationAlpha);

		animatorSet.setDuration(80);
		animatorSet.setInterpolator(new BounceInterpolator());
		animatorSet.start();
	}

	private void doTranslationIn() {
		translationOut = false;
		// Translations return to 0, putting each container back at its layout position while it
		// fades out.
		ObjectAnimator dd1Animation = ObjectAnimator.ofFloat(modeRLContainer.get(0), "translationY", 0f);
		ObjectAnimator dd1AnimationAlpha = ObjectAnimator.ofFloat(modeRLContainer.get(0), "alpha", 1f, 0f);

		ObjectAnimator dd2AnimationX = ObjectAnimator.ofFloat(modeRLContainer.get(1), "translationX", 0f);
		ObjectAnimator dd2AnimationY = ObjectAnimator.ofFloat(modeRLContainer.get(1), "translationY", 0f);
		ObjectAnimator dd2AnimationAlpha = ObjectAnimator.ofFloat(modeRLContainer.get(1), "alpha", 1f, 0f);

		ObjectAnimator dd3AnimationX = ObjectAnimator.ofFloat(modeRLContainer.get(2), "translationX", 0f);
		ObjectAnimator dd3AnimationAlpha = ObjectAnimator.ofFloat(modeRLContainer.get(2), "alpha", 1f, 0f);

		// 多个动画放在同一起跑线上
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(dd2AnimationX).with(dd1AnimationAlpha).with(dd2AnimationY).with(dd1Animation)
				.with(dd2AnimationAlpha).with(dd3AnimationX).with(dd3AnimationAlpha);
		animatorSet.setDuration(80);
		animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animatorSet.start();
	}

	private int dp2px(int value) {
		// Scales dp by the display density and truncates; for example 45 dp at density 1.5 is
		// 67.5, giving 67 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	public void upData(MainLog sdata) {

		try {
			Log.v(TAG, "--in mainview updata shuayamoshi--");

			// Each field of sdata indexes the second drawable set of its group: three entries for
			// day, four for the others. Any exception, including an index out of range, is printed
			// and the remaining images are left as they were.
			if (sdata != null) {
				int one = sdata.one;
				int two = sdata.two;
				int three = sdata.three;
				Log.v("wlj", "one = " + one + "  two = " + two + "  three = " + three);
				ivs[0].setImageDrawable(context.getResources().getDrawable(oneone[one]));
				ivs[1].setImageDrawable(context.getResources().getDrawable(twotwo[two]));
				ivs[2].setImageDrawable(context.getResources().getDrawable(threethree[three]));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void StartProgress() {
		// Runs the first tick at once; the Runnable then reschedules itself.
		downHandler.post(downRunnable);
	}

	final Handler downHandler = new Handler();
	Runnable downRunnable = new Runnable() {

		@Override
		public void run() {

			// The zero check comes before the open check: EndProgressBar3 clears open and restores
			// miao, so this same run falls into the stop branch below.
			if (miao == 0) {
				EndProgressBar3();
				life = utils.getLife();
				// Life is read from preferences, lowered by one and sent; preferences are updated
				// only when the callback reports a positive flag.
				life = life - 1;
				LoginController.chuanshouming(context, utils.getUid(), setmanager.getDID(), life,
						new Listener<Integer, List<String>>() {
							@Override
							public void onCallBack(Integer flag, List<String> datas) {

								if (flag > 0) {
									Toast.makeText(context, "成功", Toast.LENGTH_SHORT).show();
									utils.setLife(life);
								} else {
									Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
								}

							}
						});
			}

			if (open) {
				// The message carries miao before it is lowered; for example the first tick sends
				// 12000 and leaves 11990.
				downHandler.postDelayed(this, 100);
				handler.sendEmptyMessage(miao);
				progress += 10;
				miao -= 10;

			} else {

				// Ends the loop and shows the nickname from preferences.
				downHandler.removeCallbacks(downRunnable);
				tx_name.setText(SharepreferencesUtils.getInten(context).getNickName() + "");

			}

		}
	};

	private void setMiao(int i) {

	}

	private void EndProgressBar3() {
		// Restores the starting counter values and stops the tick loop, so a later StartProgress
		// begins again from 12000.
		open = false;
		miao = 4 * 3 * 1000;
		progress = 0;
	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			// A what of -10 ends the countdown; every other value goes to setMiao.
			if (msg.what == -10) {
				EndProgressBar3();
			} else {
				setMiao(msg.what);
			}

		};
	};
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			for (int i = 0; i < ivs.length; i++) {
			}

		}
	};

	/**
	 * write 命令
	 */
	public void cWrite(XPGWifiDevice xpgWifiDevice, String key, Object value) {
		JSONObject jsonsend;
		try {
			// Builds {"cmd":1,"entity0":{key:value}} and writes its string form to the device; on
			// a JSON error the trace is printed and nothing is written.
			jsonsend = new JSONObject();
			jsonsend.put("cmd", 1);
			JSONObject jsonparam = new JSONObject();
			jsonparam.put(key, value);
			jsonsend.put("entity0", jsonparam);

			xpgWifiDevice.write(jsonsend.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public synchronized static boolean isFastClick() {
		// lastClickTime moves only on accepted clicks, so the window counts from the last accepted
		// one: clicks at 1000, 1300 and 1600 ms are accepted, ignored (300 ms later) and accepted
		// (600 ms later).
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if ((curClickTime - lastClickTime) < 500) {
			flag = true;
		} else {
			lastClickTime = curClickTime;
			flag = false;
		}
		return flag;
	}

	/**
	 * Reused list that each showTransparentDialog call clears before refilling, so items do not
	 * pile up across openings.
	 */
	private ArrayList<ProModelItem> modelItemList = new ArrayList<ProModelItem>();

	private void showTransparentDialog(int modelIndex) {

		String modelTitleBarText = "";

		// Index 0 selects the day group of five items, 1 the night group of five, and any other
		// value the smart group of six. Each item pairs a text, title, icon and time icon from the
		// same array position.
		if (modelIndex == 0) {
			modelTitleBarText = "日间模式";

			String[] PLANETS = new String[] { "标准清洁\n清新口气", "高效去渍\n洁净口腔", "多重洁净\n全效亮白", "净澈齿间\n隙洁无忧", "温柔清洁\n呵护牙龈" };
			String[] modelTitle = new String[] { "日常清洁", "快速清洁", "速效亮白", "齿间净白", "日间呵护" };

			int[] modelIcon = new int[] { R.drawable.ri_chang_qj, R.drawable.kuai_su_qj, R.drawable.su_xiao_jb,
					R.drawable.chi_jian_jb, R.drawable.ri_jian_hh };

			int[] modelTimeIcon = new int[] { R.drawable.pro_two_min, R.drawable.pro_one_min, R.drawable.pro_one_min,
					R.drawable.pro_two_min, R.drawable.pro_two_min };

			modelItemList.clear();

			for (int i = 0; i < PLANETS.length; i++) {

				ProModelItem item = new ProModelItem();
				item.setDiscribeWord(PLANETS[i]);
				item.setTitleWord(modelTitle[i]);
				item.setModleIconId(modelIcon[i]);
				item.setModleTimeIconId(modelTimeIcon[i]);
				modelItemList.add(item);
			}

		} else if (modelIndex == 1) {
			modelTitleBarText = "夜间模式";

			String[] PLANETS = new String[] { "清洁龈表\n健龈亮白", "清爽减负\n从龈开始", "温柔清洁\n呵护牙龈", "深入牙缝\n彻底清洁", "柔和舒缓\n告别疲惫" };
			String[] modelTitle = new String[] { "睡前净白", "强效清洁", "晚间清洁", "深度漱白", "轻柔呵护" };

			int[] modelIcon = new int[] { R.drawable.shui_qian_jb, R.drawable.qiang_xiao_qj, R.drawable.wan_jian_qj,
					R.drawable.shen_du_cb, R.drawable.qing_rou_hh };

			int[] modelTimeIcon = new int[] { R.drawable.pro_two_min, R.drawable.pro_three_min, R.drawable.pro_two_min,
					R.drawable.pro_three_min, R.drawable.pro_two_min };

			modelItemList.clear();

			for (int i = 0; i < PLANETS.length; i++) {

				ProModelItem item = new ProModelItem();
				item.setDiscribeWord(PLANETS[i]);
				item.setTitleWord(modelTitle[i]);
				item.setModleIconId(modelIcon[i]);
				item.setModleTimeIconId(modelTimeIcon[i]);
				modelItemList.add(item);
			}

		} else {
			modelTitleBarText = "智能模式";

			String[] PLANETS = new String[] { "竖刷清洁\n温和呵护 ", "深入间隙\n告别死角", "清新口气\n全面呵护", "温和触感\n改善红肿", "救场神器\n一周两次",
					"智能学习\n懂你爱你" };
			String[] modelTitle = new String[] { "敏感护理", "正畸护理", "舌苔清洁", "牙龈按摩", "速效抛光", "专属关怀" };

			int[] modelIcon = new int[] { R.drawable.min_gan_hl, R.drawable.zheng_ji_hl, R.drawable.she_tai_qj,
					R.drawable.ya_yin_am, R.drawable.su_xiao_pg, R.drawable.zhuan_shu_gh };

			int[] modelTimeIcon = new int[] { R.drawable.pro_two_min, R.drawable.pro_three_min, R.drawable.pro_two_min,
					R.drawable.pro_two_min, R.drawable.pro_one_min, R.drawable.pro_one_min };

			modelItemList.clear();

			for (int i = 0; i < PLANETS.length; i++) {

				ProModelItem item = new ProModelItem();
				item.setDiscribeWord(PLANETS[i]);
				item.setTitleWord(modelTitle[i]);
				item.setModleIconId(modelIcon[i]);
				item.setModleTimeIconId(modelTimeIcon[i]);
				modelItemList.add(item);
			}

		}

		// The context must be an Activity, since this cast supplies both the display size and the
		// inflater.
		WindowManager windowManager = ((Activity) context).getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		p = new WindowManager.LayoutParams(size.x, size.y);
		View dialog_view = ((Activity) context).getLayoutInflater()
				.inflate(R.layout.dialog_model_choose_wheel_view, null);

		((TextView) (dialog_view.findViewById(R.id.model_title_bar_text))).setText(modelTitleBarText);

		WheelView wheelView = (WheelView) dialog_view.findViewById(R.id.wheelview);
		wheelView.setOffset(2);
		wheelView.setItems(modelItemList);// item values
		// The saved selection for the group is lowered by one before being handed to the wheel.
		if (modelIndex == 0) {
			// 日间
			int itemIndex = SharepreferencesUtils.getInten(context).getMSone();
			Log.d("wanju", "brush index  : " + itemIndex);
			wheelView.setSeletion(itemIndex - 1);
		} else if (modelIndex == 1) {
			// 夜间
			int itemIndex = SharepreferencesUtils.getInten(context).getMSTwo();
			Log.d("wanju", "brush index  : " + itemIndex);
			wheelView.setSeletion(itemIndex - 1);
		} else {
			// 智能机制
			int itemIndex = SharepreferencesUtils.getInten(context).getMSthree();
			Log.d("wanju", "brush index  : " + itemIndex);
			wheelView.setSeletion(itemIndex - 1);
		}

		wheelView.setOnScrollItemClickedListener(new WheelView.OnScrollItemClickedListener() {

			@Override
			public void OnItemClicked(int position) {
				// item 被点击发出的事件处理
				Log.d("wheel", "item clicked position  :  " + position);
				// The wheel position is lowered by one, and that value is what modelItemClicked
				// saves and sends.
				modelItemClicked(modelIndex, position - 1);
			}
		});

		((ImageView) dialog_view.findViewById(R.id.imageView_close)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});

		// Each call creates a new Dialog in the shared field, which the close button and
		// MyCountTimer dismiss.
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(dialog_view, p);
		dialog.show();

	}

	/**
	 * 处理已经选择的item
	 * 
	 * @param modelIndex
	 * @param position
	 */
	protected void modelItemClicked(int modelIndex, int position) {

		// The loading dialog cannot be closed by touching outside. MyCountTimer closes it and the
		// wheel dialog after 2000 ms, whatever the server replies.
		dialoging = LoadingDialog.getDialog(context);
		dialoging.setCanceledOnTouchOutside(false);

		MyCountTimer mct = new MyCountTimer(2000, 1000);

		dialoging.show();
		mct.start();

		int modelItemCode = position;
		// In the smart group (index 2), position 6 is sent as code 0 and every other position
		// unchanged; the preference keeps the unmapped position.
		if (modelIndex == 2 && position == 6) {
			modelItemCode = 0;
		}
		if (modelIndex == 0) {
			SharepreferencesUtils.getInten(context).setMSone(position);
		} else if (modelIndex == 1) {
			SharepreferencesUtils.getInten(context).setMSTwo(position);
		} else {
			SharepreferencesUtils.getInten(context).setMSthree(position);
		}

		// The group number goes out one-based, so index 0 is sent as 1. A positive flag needs no
		// action; otherwise a short toast reports the failure.
		LoginController.moshi(context, modelItemCode, setmanager.getDID(), modelIndex + 1, setmanager.getToken(),
				setmanager.getUserTbMemberInfoId(), new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer flag, List<String> datas) {

						if (flag > 0) {

						} else {
							ToastUtils.showShort(context, "Fail to switch mode");
						}
					}

				});

	}

	private void onModelChoosen(int id) {
		// Maps a button id to its position in modeImageButtonList; an id not in the list opens
		// nothing.
		for (int i = 0; i < modeImageButtonList.length; i++) {
			if (modeImageButtonList[i] == id) {
				showTransparentDialog(i);
			}
		}
	}

	private void setData(int i) {

		// i must be 1, 2 or 3, since it picks the builder and the icon and title[i - 1] throws for
		// other values. A new adapter is made each call and wired to handlerDialog for selection
		// messages.
		if (i == 1) {
			one();
		} else if (i == 2) {
			two();
		} else if (i == 3) {
			three();
		}

		moshiTitle.setText(title[i - 1]);
		if (i == 1) {
			moshiIcon.setBackground(context.getResources().getDrawable(R.drawable.ttt));
		} else if (i == 2) {
			moshiIcon.setBackground(context.getResources().getDrawable(R.drawable.yyy));
		} else if (i == 3) {
			moshiIcon.setBackground(context.getResources().getDrawable(R.drawable.xxx));
		}

		adapter = new MoShiAdapter(context, list, i);
		adapter.setHandler(handlerDialog);
		moshiList.setAdapter(adapter);

	}

	public Handler handlerDialog = new Handler() {
		public void handleMessage(Message msg) {

			for (int i = 0; i < list.size(); i++) {

				// The -200 check sits inside the loop, so the device is stored only when the list
				// has entries.
				if (msg.what == -200) {
					device = (XPGWifiDevice) msg.obj;
					MyApplication.getInstance().Device = device;
				}

				// Rows are matched by id (100, 200 or 300 plus the row index); the match is marked
				// selected and every other row is cleared.
				if (list.get(i).id == msg.what) {
					list.get(i).Type = 1;
					id = msg.what;
					// The code depends on group and row: group 1 row 2 gives 5, group 2 row 1
					// gives 1, group 3 row 3 gives 0. A row with no case keeps the previous
					// modeltype.
					if (Type == 1)// 日间模式
					{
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

					switch (i) {
					case 0:
						if (Type == 2)// 夜间
						{
							modeltype = 4;

						}
						if (Type == 3)// 智能
						{
							modeltype = 7;

						}
						break;
					case 1:
						if (Type == 2)// 夜间
						{
							modeltype = 1;

						}
						if (Type == 3)// 智能
						{
							modeltype = 6;

						}
						break;
					case 2:
						if (Type == 2)// 夜间
						{
							modeltype = 5;

						}
						if (Type == 3)// 智能
						{
							modeltype = 2;

						}
						break;
					case 3:
						if (Type == 2)// 夜间
						{
							modeltype = 7;

						}
						if (Type == 3)// 智能
						{
							modeltype = 0;

						}
						break;
					}

				} else {
					list.get(i).Type = 0;
				}
			}
			// setOk runs after the loop even when no row matched, sending whatever id and
			// modeltype were last set.
			setOk();
			adapter.notifyDataSetChanged();

		};
	};

	private void three() {

		// Rebuilds the shared list for group 3 with ids 300 to 303, marking the row whose id
		// equals the saved smart-group value.
		list.clear();

		int id = SharepreferencesUtils.getInten(context).getMSthree();

		for (int i = 0; i < name3.length; i++) {
			MoShiModel model = new MoShiModel();
			model.id = i + 300;
			model.image = three[i];
			model.name = name3[i];
			model.content = content3[i];
			model.content2 = content33[i];
			model.min = minThree[i];
			if (model.id == id) {
				model.Type = 1;
			}
			list.add(model);

		}

	}

	private void two() {

		list.clear();

		int id = SharepreferencesUtils.getInten(context).getMSTwo();

		// Stops at name2.length - 1, so only the first three of the four night entries are listed,
		// with ids 200 to 202.
		for (int i = 0; i < name2.length - 1; i++) {
			MoShiModel model = new MoShiModel();
			model.id = i + 200;
			model.image = two[i];
			model.name = name2[i];
			model.content = content2[i];
			model.content2 = content22[i];
			model.min = minTwo[i];
			if (model.id == id) {
				model.Type = 1;
			}
			list.add(model);

		}

	}

	private void one() {

		// Same pattern for the day group, with ids 100 to 102.
		list.clear();

		int id = SharepreferencesUtils.getInten(context).getMSone();

		for (int i = 0; i < name1.length; i++) {
			MoShiModel model = new MoShiModel();
			model.id = i + 100;
			model.image = one[i];
			model.name = name1[i];
			model.content = content1[i];
			model.content2 = content11[i];
			model.min = minOne[i];
			if (model.id == id) {
				model.Type = 1;
			}
			list.add(model);

		}

	}

	private void setOk() {
		Date newDate = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		String dateString = dateFormat.format(newDate);

		// Today's date as yyyyMMdd in the default locale is written when the stored notice is one
		// character or shorter or differs from today.
		if (setmanager.getMoShiNotice().length() > 1) {
			if (!setmanager.getMoShiNotice().equals(dateString)) {
				setmanager.setMoShiNotice(dateString);
			}
		} else {
			setmanager.setMoShiNotice(dateString);
		}

		// The selected row id is saved to the current group's slot, then the code and group go to
		// the server, and the mode dialog is dismissed on either result.
		if (Type == 1) {
			SharepreferencesUtils.getInten(context).setMSone(id);
		} else if (Type == 2) {
			SharepreferencesUtils.getInten(context).setMSTwo(id);
		} else if (Type == 3) {
			SharepreferencesUtils.getInten(context).setMSthree(id);
		}

		LoginController.moshi(context, modeltype, setmanager.getDID(), Type, setmanager.getToken(),
				setmanager.getUserTbMemberInfoId(), new Listener<Integer, List<String>>() {

					@Override
					public void onCallBack(Integer flag, List<String> datas) {
						if (flag > 0) {

							moShi.dismiss();

						} else {
							moShi.dismiss();

						}

					}

				});
	}

	/**
	 * Only onFinish acts and the ticks are ignored; the null checks cover dialogs not yet created.
	 */
	class MyCountTimer extends CountDownTimer {

		public MyCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			if (dialoging != null) {
				dialoging.dismiss();
			}

			if (dialog != null) {
				dialog.dismiss();
			}

		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}

	public void onDestory() {
		// Clears open and removes pending countdown and handler work so nothing runs after the
		// screen goes away; the gc call is only a request.
		open = false;
		downHandler.removeCallbacks(downRunnable);
		handler.removeCallbacksAndMessages(null);
		System.gc();
	}

}
