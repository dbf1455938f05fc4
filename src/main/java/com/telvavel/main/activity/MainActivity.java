package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.LoginController;
import com.telvavel.controller.MonitorController;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.controller.UploadCoverPicture;
import com.telvavel.controller.http.Command;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.Controller;
import com.telvavel.controller.http.HTTPURL;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.GuessWhat;
import com.telvavel.main.adapter.DummyAdapter;
import com.telvavel.main.dentistActivities.DentistListActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.friends.HaoyouListActivity;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.main.userinsurance.InsuranceListActivity;
import com.telvavel.main.wifi.InBindActivity;
import com.telvavel.main.wifi.SetBindWifiActivity;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.ToastUtils;
import com.avorin.main.model.MainLog;
import com.avorin.main.model.MainModel;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;
import org.belletia.view.verticalviewpager.VerticalViewPager;

/**
 * 普通版主页：侧滑菜单 + 上下两页（DummyAdapter：首页 MainView、刷牙记录页）
 */
@SuppressLint("HandlerLeak")
public class MainActivity extends BaseActivity implements OnClickListener {

	/** mHandler 消息：首次更换刷牙模式的提示 */
	public static final int FIRST_CHANGE_BRUSH_MODE = 9;
	private static final int CAMERA_WITH_DATA = 7;
	private static final int PHOTO_PICKED_WITH_DATA = 6;

	public static Handler mHandler;
	/** 侧滑菜单开关（消息 1） */
	public static Handler slide_handler;
	public static SlideMenu slideMenu;
	public static boolean nobind = true;
	public static boolean bindSucessAndShouldNotice = false;
	/** 刷牙模式对话框第一次打开时展开使用说明 */
	public static boolean fb = true;
	public static boolean hasNavigationBar = true;
	/** 记录页上一次滑动的时间 */
	public static long LASTTIME = 0;
	/** 上一批数据已到，可以再滑动加载 */
	public static boolean LOAD_MORE_DATA = false;
	/** 记录页显示的五天中最后一天，yyyy/MM/dd */
	public static String Data;
	/** 新封面照片的路径 */
	public static String rpath;
	public static ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	private SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
	private DummyAdapter mAdapter;
	private VerticalViewPager vvp_content;
	private RoundImageView im_personpic;
	private TextView tv_name;
	private Dialog dialogHead;

	/** 五天刷牙数据 */
	private Handler dataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Command cmd = (Command) msg.obj;
			if (msg.what == Constant.MAIN_DATA && cmd._isSuccess == Constant.SUCCESS) {
				MainModel model = new Gson().fromJson((String) cmd._resData, MainModel.class);
				if (model != null && model.getRoot() != null && model.getRoot().size() > 0) {
					mAdapter.setData(model);
				}
			}
			LOAD_MORE_DATA = true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		nobind = setmanager.getDID().length() == 0;
		int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
		if (id > 0) {
			hasNavigationBar = getResources().getBoolean(id);
		}
		Data = format.format(new Date());
		initHandler();
		initView();
		loadData();
	}

	private void initView() {
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);
		int[] menu = { R.id.tx_zhuye, R.id.tx_haoyou, R.id.tx_yayi, R.id.tx_yayibaoxian, R.id.tx_shangcheng, R.id.tx_shezhi, R.id.im_personpic };
		for (int i = 0; i < menu.length; i++) {
			findViewById(menu[i]).setOnClickListener(this);
		}
		findViewById(R.id.tx_zhuye).setSelected(true);
		im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
		tv_name = (TextView) findViewById(R.id.tv_name);
		final View top_layout = findViewById(R.id.top_layout);
		final View bottom_layout = findViewById(R.id.bottom_layout);
		top_layout.setVisibility(View.INVISIBLE);
		vvp_content = (VerticalViewPager) findViewById(R.id.vvp_content);
		vvp_content.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				top_layout.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
				bottom_layout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
			}
		});
		mAdapter = new DummyAdapter(this, null);
		vvp_content.setAdapter(mAdapter);
		// 有无私人牙医决定菜单“牙医”进哪一页
		OralDoctorController.getUserOralDoctor(this, QLConstant.userID, new Listener<Integer, List<OralDoctorList>>() {
			@Override
			public void onCallBack(Integer status, List<OralDoctorList> reply) {
				SharepreferencesUtils.getInten(MainActivity.this).setPersonalDentist(reply.size() > 0 ? "hasadentist" : "");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		tv_name.setText(SharepreferencesUtils.getInten(this).getNickName());
		Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl())).into(im_personpic);
		MainLog log = new MainLog();
		log.one = SharepreferencesUtils.getInten(this).getMSone() % 100;
		log.two = SharepreferencesUtils.getInten(this).getMSTwo() % 100;
		log.three = SharepreferencesUtils.getInten(this).getMSthree() % 100;
		mAdapter.setID(log);
		LoginController.jifen(this, setmanager.getUserTbMemberInfoId(), new Listener<Integer, List<String>>() {
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				if (status > 0 && reply != null && reply.size() > 0) {
					setmanager.setTotalScore(reply.get(0));
					mAdapter.setID(log);
				}
			}
		});
		LoginController.dianliang(this, setmanager.getDID(), new Listener<Integer, List<String>>() {
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				if (status > 0 && reply != null && reply.size() > 0) {
					setmanager.setBatteryPer(reply.get(0));
					mAdapter.setbettery1();
				}
			}
		});
		LoginController.shouming(this, setmanager.getUserTbMemberInfoId(), new Listener<Integer, List<String>>() {
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				if (status > 0 && reply != null && reply.size() > 0) {
					setmanager.setToothbrushLife(reply.get(0));
					mAdapter.resetBrushHeadLife();
				}
			}
		});
		if (bindSucessAndShouldNotice) {
			bindSucessAndShouldNotice = false;
			showNotice(R.layout.dialog_bindsucess_should_notice);
		}
	}

	/** 取以 Data 结尾的五天数据 */
	private void loadData() {
		LOAD_MORE_DATA = false;
		Command cmd = new Command(Constant.MAIN_DATA, dataHandler);
		cmd._isWaiting = false;
		cmd._param = HTTPURL.MAIN_DATAA + "?tb_member_info_id=" + setmanager.getUserTbMemberInfoId() + "&endDate=" + Data
				+ "&language=" + SharepreferencesUtils.getInten(this).getLanguage();
		Controller.getInstance().addCommand(cmd);
	}

	/** Data 前后移动 days 天，不超过今天 */
	private void moveData(int days) {
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(format.parse(Data));
			calendar.add(Calendar.DATE, days);
			Data = format.format(calendar.getTime().after(new Date()) ? new Date() : calendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadData();
	}

	private void initHandler() {
		slide_handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (slideMenu.isMainScreenShowing()) {
						slideMenu.openMenu();
					} else {
						slideMenu.closeMenu();
					}
				}
			}
		};
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0: // 往前五天
					moveData(-5);
					break;
				case 1: // 往后五天
					moveData(5);
					break;
				case 3: // 未绑定：去配网绑定（需连 WiFi）
					NetworkInfo wifiInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (wifiInfo != null && wifiInfo.isConnected()) {
						MonitorController.NoticeBackEndAction(MainActivity.this, setmanager.getUserTbMemberInfoId(),
								HTTPURL.SEVER_PATH + HTTPURL.BINDBRUSHICONCLICK, new Listener<Integer, String>() {
									@Override
									public void onCallBack(Integer status, String reply) {
									}
								});
						startActivity(new Intent(MainActivity.this, SetBindWifiActivity.class));
					} else {
						ToastUtils.showShortToast(MainActivity.this, getResources().getString(R.string.try_again_with_wifi_connection));
					}
					break;
				case 4: // 已绑定：绑定状态/解绑
					startActivity(new Intent(MainActivity.this, InBindActivity.class));
					break;
				case 7: // 退出登录
					finish();
					break;
				case 8: // 个人资料已改
					tv_name.setText(SharepreferencesUtils.getInten(MainActivity.this).getNickName());
					Picasso.with(MainActivity.this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(MainActivity.this).getHeadPictureUrl())).into(im_personpic);
					mAdapter.notifyDataSetChanged();
					break;
				case 23: // 点了带感叹号的一天
					showNotice(R.layout.only_one_report_notice_dialog);
					break;
				case 131: // 回到首页
					vvp_content.setCurrentItem(0);
					break;
				case FIRST_CHANGE_BRUSH_MODE:
					showNotice(R.layout.dialog_change_model_notice);
					break;
				default:
					break;
				}
			}
		};
	}

	/** 只有一个“知道了”按钮的提示框 */
	private void showNotice(int layout) {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View view = getLayoutInflater().inflate(layout, null);
		view.findViewById(R.id.button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/** 更换首页封面照片：拍照或相册 */
	public void babala() {
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogHead.dismiss();
				if (v.getId() == R.id.takePT) {
					new File(ProMainActivity.getPath()).mkdirs();
					rpath = ProMainActivity.getPath() + File.separator + System.currentTimeMillis() + ".jpg";
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(rpath)));
					startActivityForResult(intent, CAMERA_WITH_DATA);
				} else if (v.getId() == R.id.choosePT) {
					startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PHOTO_PICKED_WITH_DATA);
				}
			}
		};
		View view = getLayoutInflater().inflate(R.layout.dialog_head, null);
		view.findViewById(R.id.takePT).setOnClickListener(listener);
		view.findViewById(R.id.choosePT).setOnClickListener(listener);
		view.findViewById(R.id.choose_cance).setOnClickListener(listener);
		dialogHead = new Dialog(this, R.style.dialog);
		dialogHead.setContentView(view);
		dialogHead.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || (requestCode != CAMERA_WITH_DATA && requestCode != PHOTO_PICKED_WITH_DATA)) {
			return;
		}
		if (requestCode == PHOTO_PICKED_WITH_DATA) {
			rpath = ProMainActivity.getRealFilePath(this, data.getData());
		}
		mAdapter.changepic();
		// 上传后确认为新封面
		new UploadCoverPicture().upLoad(this, rpath, setmanager.getUserTbMemberInfoId(), "tbapi/member/updateUserFullPictureNeedConfirm.hn",
				new Listener<Integer, String>() {
					@Override
					public void onCallBack(Integer status, String reply) {
						ToastUtils.showShortToast(MainActivity.this, getResources().getString(status > -1 ? R.string.upload_success : R.string.upload_failed));
						if (status > -1 && BaseData.TEMP_FULL_PIC_URL.length() > 0) {
							AiYaShuoController.updatePicConfirm(MainActivity.this, setmanager.getUserTbMemberInfoId(), BaseData.TEMP_FULL_PIC_URL,
									new GuessWhat<Integer>() {
										@Override
										public void GuessResult(Integer resultIs) {
											if (resultIs > 0) {
												SharepreferencesUtils.getInten(MainActivity.this).setFullPictureUrl(BaseData.TEMP_FULL_PIC_URL);
											}
										}
									});
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tx_haoyou:
			intent = new Intent(this, HaoyouListActivity.class);
			break;
		case R.id.tx_yayi:
			if (SharepreferencesUtils.getInten(this).getPersonalDentist().length() > 0) {
				intent = new Intent(this, PersonalDentistActivity.class);
			} else {
				intent = new Intent(this, DentistListActivity.class);
				intent.putExtra("status", -1);
			}
			break;
		case R.id.tx_yayibaoxian:
			intent = new Intent(this, InsuranceListActivity.class);
			break;
		case R.id.tx_shangcheng:
			intent = new Intent(this, ShangchengActivity.class);
			intent.putExtra("url", "http://shop.example/wxapi/weixinMall/index.jsp");
			break;
		case R.id.tx_shezhi:
			intent = new Intent(this, PersonSettingActivity.class);
			break;
		case R.id.im_personpic:
			intent = new Intent(this, PersonDataActivity.class);
			break;
		default:
			break;
		}
		slideMenu.closeMenu();
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		mAdapter.onDestroy();
		dataHandler.removeCallbacksAndMessages(null);
		// A newer main screen may already hold the shared handlers and menu.
		if (slideMenu == findViewById(R.id.slide_menu_setting)) {
			mHandler.removeCallbacksAndMessages(null);
			slide_handler.removeCallbacksAndMessages(null);
			mHandler = null;
			slide_handler = null;
			slideMenu = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (slideMenu.isMainScreenShowing()) {
			exit();
		} else {
			slideMenu.closeMenu();
		}
	}
}
