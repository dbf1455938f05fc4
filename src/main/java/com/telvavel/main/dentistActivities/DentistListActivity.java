/*
 * Shows a paged grid of oral doctors, optionally filtered by a service type or by the province,
 * city and county ids passed in the launch intent, and links to the home, personal-dentist,
 * address and ChunYu screens. onCreate copies the location extras, builds the views and popups in
 * initview, and then initagain loads the first page. Later pages come from loadmoredoc when the
 * grid scrolls to its end. loadMoreProvince and LoadMoreServerType decide which request
 * loadmoredoc repeats, and each toolbar button and updateData resets them before it loads a new
 * first page. Each doctor-list callback updates the shared data list, pushes it to the grid
 * adapter and hides the spinner through progressBarHandler.
 */
package com.telvavel.main.dentistActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.adapter.AutoLoadListener;
import com.telvavel.main.adapter.DentistListGridViewAdapter;
import com.telvavel.main.adapter.ServerTypeAdapter;
import com.telvavel.main.chunyu.ChunYuHomeActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.OralDoctorList;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLToastUtils;

/**
 * 口腔医生页面
 */
@SuppressLint("InlinedApi")
public class DentistListActivity extends Activity implements
		View.OnClickListener {
	private String TAG = "avorixu";
	/**
	 * Offset used by the first-page loaders. It is set to 0 on every new filter, and their
	 * callbacks replace data when it is 0 and append otherwise. loadmoredoc computes its own local
	 * offset and leaves this field alone.
	 */
	private int start = 0;
	/**
	 * Page size. Only initData and the unfiltered branch of loadmoredoc read it; the other
	 * requests pass 10 directly, so changing it changes only those two.
	 */
	private int limit = 10;
	/**
	 * Paging filters, where null means no filter. loadmoredoc uses the service-type request when
	 * LoadMoreServerType is set and no province is, and uses the location request when
	 * loadMoreProvince is set. The city and county fields are only logged, because the location
	 * request reads them again from the intent.
	 */
	private String LoadMoreServerType, loadMoreCity, loadMoreCounty;
	private String loadMoreProvince;
 

	private Button   buttonServerModel, buttonHot, buttonAddress;
	private GridView mgridview;
	private PopupWindow hpwindow,serverTypeWindow;

	/**
	 * what 1 shows progressBar2 and what 2 hides it; this activity only ever sends 2. It is
	 * assigned at the end of initview, which is why onCreate calls initagain only after initview.
	 * Because the field is static, it refers to the handler of the most recently created instance.
	 */
	public static Handler progressBarHandler = null;

	/**
	 * Doctors currently in the grid. First-page callbacks clear and refill it, paging callbacks
	 * append to it, and its size is the next paging offset.
	 */
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>(); //口腔医生类
	/**
	 * Service types shown in the chooser popup, filled by the getServerType callback.
	 */
	private List<OralDoctorList> serverTypeData = new ArrayList<OralDoctorList>();
	private DentistListGridViewAdapter gridadapter;
	private ServerTypeAdapter serverAdapter;
	private ListView serverListView;
	private ImageView cha ;
	/**
	 * Launch intent. Its location extras choose the request in initagain and loadmoredoc, and its
	 * status extra chooses where the back button goes.
	 */
	private  Intent intent;
	/**
	 * Stored settings: the sex string picks the blue or pink theme, ChunYuLock controls the home
	 * button, and the member id goes into click reports.
	 */
	private SettingManager setmanager;



	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// FLAG_TRANSLUCENT_STATUS only exists from API 19, so older devices keep an opaque status
		// bar.
		if(Build.VERSION.SDK_INT >= 19){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_dentist_list);


		Log.v(TAG, "[DentistListActivity]  +++initview onCreate+++");

		// initview reads the sex and lock settings, so this must be created before initview runs.
		setmanager = new SettingManager(this);
		intent = getIntent();

		// Each extra that is present becomes a string filter, and a missing one leaves its field
		// null. A present province id is what later sends loadmoredoc into its location branch.
		if (getIntent().hasExtra("county_id")) {
			loadMoreCounty = intent.getExtras().get("county_id").toString();

		}
		if (getIntent().hasExtra("city_id")) {
			loadMoreCity = intent.getExtras().get("city_id").toString();

		}
		if (getIntent().hasExtra("province_id")) {
 			loadMoreProvince = intent.getExtras().get("province_id").toString();
		}

		// initview creates the adapter and the handler that every load callback uses, so it must
		// run before initagain.
		initview();
		initagain();

	}

	/**
	 * Loads the first page for the most specific location in the intent: county (province, city
	 * and county), else city (province and city), else province alone, else the unfiltered list
	 * through initData. Each request asks for offset 0 and 10 items. Clearing the service type
	 * means later paging never uses a type here.
	 */
	public void initagain() {
		Log.v(TAG, "[DentistListActivity]  +++initagain+++");
		start = 0;
		LoadMoreServerType = null;
		if (intent.hasExtra("county_id")) {
			// This branch calls toString on the province, city and county extras, so all three
			// must be present when county_id is.
			Log.v(TAG, "intent has county_id extra   "
					+ intent.getExtras().get("province_id").toString() + " "
					+ intent.getExtras().get("city_id").toString() + " "
					+ intent.getExtras().get("county_id").toString());
			OralDoctorController.sendThreeLocationInformation(
					DentistListActivity.this, 0, 10, intent.getExtras()
							.get("province_id").toString(), intent.getExtras()
							.get("city_id").toString(), intent.getExtras()
							.get("county_id").toString(),
					new Listener<Integer, List<OralDoctorList>>() {
						@Override
						public void onCallBack(Integer status,
								List<OralDoctorList> reply) {
							// Status -1 means the request failed. The step back of the offset only
							// applies when start is non-zero.
							if (status == -1) {
								QLToastUtils.showToast(
										DentistListActivity.this,
										getResources().getString(
												R.string.no_doctors_match));
								Log.v(TAG, "oncallback in------status=-1");
								if (start != 0) {
									// 如果链接失败 起始位置还原到链接失败前
									start = start - 10;
								}
							} else if (status == 0) {
								// Status 0 is an empty reply. The toast says there is no more data
								// if the grid already holds doctors; otherwise it says nothing
								// matches.
								if (data.size() > 0) {
									Log.v(TAG, "oncallback in------status=0");
									QLToastUtils
											.showToast(
													DentistListActivity.this,
													getResources()
															.getString(
																	R.string.no_more_data));
								} else {
									QLToastUtils
											.showToast(
													DentistListActivity.this,
													getResources()
															.getString(
																	R.string.no_result_match_condition));
								}
							} else {
								// Any other status carries doctors. With start 0 the reply
								// replaces the grid, so doctors from an earlier filter are not
								// mixed in.
								if (start == 0) {
									data.clear();
									data.addAll(reply);
									gridadapter.setData(data);
								} else {
									data.addAll(reply);
									gridadapter.setData(data);
								}
							}
							Log.v(TAG, "the last step of initagain");
							// Hides the spinner whatever the status was.
							progressBarHandler.sendEmptyMessage(2);
						}
					});
		} else if (intent.hasExtra("city_id")) {
			Log.v(TAG, "intent do  has city_id extra");
			OralDoctorController
					.sendTwoLocationInformation(
							DentistListActivity.this,
							0,
							10,
							intent.getExtras().get("province_id").toString(),
							intent.getExtras().get("city_id").toString(),
							new Listener<Integer, List<OralDoctorList>>() {
								@Override
								public void onCallBack(Integer status,
										List<OralDoctorList> reply) {
									if (status == -1) {
										QLToastUtils
												.showToast(
														DentistListActivity.this,
														getResources()
																.getString(
																		R.string.no_doctors_match));
										Log.v(TAG,
												"oncallback in------status=-1");
										if (start != 0) {
									 
											start = start - 10;
										}
									} else if (status == 0) {
										if (data.size() > 0) {
											Log.v(TAG,
													"oncallback in------status=0");
											QLToastUtils
													.showToast(
															DentistListActivity.this,
															getResources()
																	.getString(
																			R.string.no_more_data));
										} else {
											QLToastUtils
													.showToast(
															DentistListActivity.this,
															getResources()
																	.getString(
																			R.string.no_result_match_condition));
										}
									} else {
										if (start == 0) {
											Log.v(TAG,
													"oncallback in------status!=0||-1");
											data.clear();
											data.addAll(reply);
											gridadapter.setData(data);
										} else {
											data.addAll(reply);
											gridadapter.setData(data);
										}
										reply.size();
									}
									Log.v(TAG, "the last step of initdata");
									progressBarHandler.sendEmptyMessage(2);
								}
							});
		} else if (intent.hasExtra("province_id")) {
			// Same handling again, with only the province sent.
			Log.v(TAG, "intent has only one info");
			OralDoctorController
					.sendOneLocationInformation(
							DentistListActivity.this,
							0,
							10,
							intent.getExtras().get("province_id").toString(),
							new Listener<Integer, List<OralDoctorList>>() {
								@Override
								public void onCallBack(Integer status,
										List<OralDoctorList> reply) {
									if (status == -1) {
										QLToastUtils
												.showToast(
														DentistListActivity.this,
														getResources()
																.getString(
																		R.string.no_doctors_match));
										Log.v(TAG,
												"oncallback in------status=-1");
										if (start != 0) {
											 
											start = start - 10;
										}
										data.size();
									} else if (status == 0) {
										if (data.size() > 0) {

											Log.v(TAG,
													"oncallback in------status=0");
											QLToastUtils
													.showToast(
															DentistListActivity.this,
															getResources()
																	.getString(
																			R.string.no_more_data));
										} else {
											QLToastUtils
													.showToast(
															DentistListActivity.this,
															getResources()
																	.getString(
																			R.string.no_result_match_condition));
										}
									} else {
										if (start == 0) {
											Log.v(TAG,
													"oncallback in------status!=0||-1");
											data.clear();
											data.addAll(reply);
											gridadapter.setData(data);
										} else {
											data.addAll(reply);
											gridadapter.setData(data);
										}
									}
									Log.v(TAG, "the last step of initdata");
									progressBarHandler.sendEmptyMessage(2);
								}
							});
		} else {
			// No location extras, so the unfiltered first page is loaded.
			Log.v(TAG, "intent has no extra");
			initData();
		}

	}

	/**
	 *   按钮文字颜色改回原颜色
 	 */
	private void buttonTextColor() {
		// Removes the highlight from all three toolbar buttons. Each click handler calls this
		// before coloring its own button, so only one button stays highlighted.
		buttonServerModel.setTextColor(getResources().getColor(R.color.white));
		buttonHot.setTextColor(getResources().getColor(R.color.white));
		buttonAddress.setTextColor(getResources().getColor(R.color.white));
	}

	/*
	 * 初始化界面
	 */
	public void initview() {
		// Back and home are both handled by this activity's onClick(View).
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		// With lock "0" the home icon changes; with lock "1" onClick opens the ChunYu popup
		// instead of going home.
		if(setmanager.getChunYuLock().equals("0")){
			findViewById(R.id.zhuye).setBackground(getResources().getDrawable(R.drawable.new_home));
		}
		// The male setting recolors the header views blue; otherwise the layout's own colors stay.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.dark).setBackgroundColor(getResources().getColor(R.color.dark_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.dark_below_dark).setBackgroundColor(getResources().getColor(R.color.dark_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
		

		Log.v(TAG, "[DentistListActivity]  +++initview+++");
		// The chooser is built once here, before the buttons are looked up, and its service-type
		// request starts now, before the window is first shown.
		serverTypeWindow = initServerTypeWindow(this);
		//服务方式的点击事件
		buttonServerModel = (Button) findViewById(R.id.service_model);
		buttonServerModel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				buttonTextColor();
				// Click report codes are "1" for service mode, "0" for hot and "2" for location.
				actionMonitor("1");
				if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					buttonServerModel.setTextColor(getResources().getColor(R.color.male_blue));
 				}else{
 					buttonServerModel.setTextColor(getResources().getColor(R.color.famale_pink));
 				}
 
				// LoadMoreServerType must be null while the chooser is open. If the chooser closes
				// without a pick, its dismiss listener sees null and reloads the unfiltered list.
				start=0;
				loadMoreProvince=null;
				loadMoreCity = null;
				loadMoreCounty = null;
				LoadMoreServerType=null;
				//点击之后出现popwindow
				serverTypeWindow.showAtLocation(arg0, Gravity.BOTTOM, 0, 0);		 
				Log.v(TAG, "onclick listener======clicked");
			}
		});
		
		buttonHot = (Button) findViewById(R.id.hot_not);
		buttonHot.setOnClickListener(new OnClickListener() {
			//热门的点击事件
			@Override
			public void onClick(View v) {
				buttonTextColor();
				actionMonitor("0");
 				if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					buttonHot.setTextColor(getResources().getColor(R.color.male_blue));
 				}else{
 					buttonHot.setTextColor(getResources().getColor(R.color.famale_pink));
 				}
 				
				start=0;
 				loadMoreProvince=null;
				loadMoreCity = null;
				loadMoreCounty = null;
				LoadMoreServerType=null;
				// Loads the first page with no service type. updateData also clears the filters
				// again and dismisses the chooser.
				updateData(null);
			}
		});
		
		buttonAddress = (Button) findViewById(R.id.location);
		buttonAddress.setOnClickListener(new OnClickListener() {
			//选择地区事件
			@Override
			public void onClick(View v) {
				Log.v(TAG, "------------button 3 clicked");
				buttonTextColor();
				actionMonitor("2");
 				if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					buttonAddress.setTextColor(getResources().getColor(R.color.male_blue));
 				}else{
 					buttonAddress.setTextColor(getResources().getColor(R.color.famale_pink));
 				}
 
				start=0;
				loadMoreProvince=null;
				loadMoreCity = null;
				loadMoreCounty = null;
				LoadMoreServerType=null;
				// Finishing this screen after starting the address picker removes it from the back
				// stack, so leaving the picker does not return to this list.
				Intent intent = new Intent(DentistListActivity.this,
						AddressActivity.class);
				startActivity(intent);
				DentistListActivity.this.finish();
				Log.v(TAG, "intent send-----button 3----");
			}
		});
		//默认选择热门
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			buttonHot.setTextColor(getResources().getColor(R.color.male_blue));
		}else{
			buttonHot.setTextColor(getResources().getColor(R.color.famale_pink));
		}
		
		
		mgridview = (GridView) findViewById(R.id.dentist_gridview);
		// The auto-load listener calls execute when the grid reaches its end, and execute requests
		// the next page.
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
		//当滑动到底端的时候自动加载更多
			@Override
			public void execute() {
				loadmoredoc();
			}
		};
		 AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		mgridview.setOnScrollListener(autoLoadListener);
		gridadapter = new DentistListGridViewAdapter(this);
		gridadapter.notifyDataSetChanged();
		mgridview.setAdapter(gridadapter);

		Log.v(TAG,
				"[DentistListActivity]  +++initview mgridview.setAdapter(gridadapter) +++");
		// Created on the main thread without a looper argument, so it runs on the main looper and
		// can touch the progress view.
		progressBarHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
					break;
				case 2:
					findViewById(R.id.progressBar2).setVisibility(View.INVISIBLE);
					break;
				}
			}
		};
 	}
	
	/**
	 * 记录口腔医生列表页面热门，服务模式，地点的点击监测
	 * @param type
	 */
	private void actionMonitor(String type){
		// Sends the filter code and member id to the collection endpoint. The reply is ignored, so
		// a failed report does not change the screen.
		MonitorController.NoticeBackEndActionDoctorService(DentistListActivity.this, setmanager.getUserTbMemberInfoId(), type,
				"http://collect.example:8088/tbapi/tbapi/datacollect/searchTypeForOralDoctor.hn", new Listener<Integer, String>() {

					@Override
					public void onCallBack(Integer status, String reply) {
						
					}
				});
	}
	
	/**
	 * 记录口腔医生列表页面更多医生的点击监测
	 */
	private void moreDoctorAcationMonitor(){
		// Reports that the more-doctors entry in the ChunYu popup was tapped; the reply is
		// ignored.
		MonitorController.NoticeBackEndAction(DentistListActivity.this, setmanager.getUserTbMemberInfoId(), "http://collect.example:8088/tbapi/tbapi/datacollect/moreServiceInDoctor.hn",new Listener<Integer, String>() {

			@Override
			public void onCallBack(Integer status, String reply) {
				
			}
		});
	}
	
	/*
	 * 定义自动加载事件
	 */
	private void loadmoredoc() {
 
		// Auto-loading stops once the grid holds 800 doctors. The next offset is the count already
		// shown, so with 30 items the request asks for offset 30 and 10 more. Because start is
		// recomputed from data.size() on every scroll, this method does not step start back after
		// a failed page. A page is appended only while the grid still ends at its offset, so a
		// second scroll before the reply does not add the same doctors twice.
		if (data.size() < 800) {
			final int start = data.size();
			Log.v("shangtian", "start == "+start);
			Log.v("shangtiant", "LoadMoreServerType "+LoadMoreServerType);
			Log.v("shangtiant", "loadMoreProvince "+loadMoreProvince);
			Log.v("shangtiant", "loadMoreCity "+loadMoreCity);
			Log.v("shangtiant", "loadMoreCounty "+loadMoreCounty);

			// No province and no service type: the same unfiltered request as initData, but at the
			// current offset.
			if(loadMoreProvince==null&&LoadMoreServerType==null){
				Log.v("shangtiant", "double Empty ");
				OralDoctorController.getOralDoctorList(
						DentistListActivity.this, start, limit,
						new Listener<Integer, List<OralDoctorList>>() {
							@Override
							public void onCallBack(Integer status,
									List<OralDoctorList> reply) {
								// A failure only shows a toast. No offset is stepped back, because
								// the next scroll recomputes it.
								if (status == -1) {
									QLToastUtils.showToast(
											DentistListActivity.this,
											getResources().getString(
													R.string.no_more_doctors));
									 
								} else if (status == 0) {
									if (data.size() > 0) {
 										QLToastUtils
												.showToast(
														DentistListActivity.this,
														getResources()
																.getString(
																		R.string.no_more_doctors));
									} else {
										QLToastUtils
												.showToast(
														DentistListActivity.this,
														getResources()
																.getString(
																		R.string.no_result_match_condition));
									}
								} else if (data.size() == start) {
									// Example: a request sent at start 20 is appended only while
									// data still holds 20 items. If another reply has already
									// grown the list to 30, this reply is dropped.
									data.addAll(reply);
									gridadapter.setData(data);
								}
								progressBarHandler.sendEmptyMessage(2);   //结束旋转图片
							}
						});}
			else if(loadMoreProvince==null&&LoadMoreServerType!=null){
				// Service type without a province: the request updateData made, continued at this
				// offset.
				OralDoctorController.serverTypeChange(DentistListActivity.this, start, 10, LoadMoreServerType, new Listener<Integer, List<OralDoctorList>>() {

					@Override
					public void onCallBack(Integer status, List<OralDoctorList> reply) {
						if (status == -1) {
							QLToastUtils.showToast(
									DentistListActivity.this,
									getResources().getString(
											R.string.no_more_data));
							Log.v(TAG,
									"oncallback in------status=-1");
						} else if (status == 0) {
							if (data.size() > 0) {
								QLToastUtils
										.showToast(
												DentistListActivity.this,
												getResources()
														.getString(
																R.string.no_more_data)); 
							} // 如果当前数据不为0,列表未更新，即返回为空表示没有更多数据了
							else {
								QLToastUtils
										.showToast(
												DentistListActivity.this,
												getResources()
														.getString(
																R.string.no_result_match_condition));
							}
						} else if (data.size() == start) {
							Log.v(TAG,
									"oncallback in------status!=0||-1");
							data.addAll(reply);
							gridadapter.setData(data);
						}
						progressBarHandler.sendEmptyMessage(2);
						
					}
				});
				
			}
			else{
				 
				// A province is set: repeats the intent's location request, county before city
				// before province, even if a service type is also set.
				Log.v("shangtiant", "last Empty ");
				if (intent.hasExtra("county_id")) {
					Log.v(TAG, "intent has county_id extra   "
							+ intent.getExtras().get("province_id").toString() + " "
							+ intent.getExtras().get("city_id").toString() + " "
							+ intent.getExtras().get("county_id").toString());
					// All three ids come from the intent, so county_id needs province_id and
					// city_id alongside it.
					OralDoctorController.sendThreeLocationInformation(
							DentistListActivity.this, start, 10, intent.getExtras()
									.get("province_id").toString(), intent.getExtras()
									.get("city_id").toString(), intent.getExtras()
									.get("county_id").toString(),
							new Listener<Integer, List<OralDoctorList>>() {
								@Override
								public void onCallBack(Integer status,
										List<OralDoctorList> reply) {
									if (status == -1) {
										QLToastUtils.showToast(
												DentistListActivity.this,
												getResources().getString(
														R.string.no_doctors_match)); 
										Log.v(
												TAG,
												"oncallback in------status=-1");
									} else if (status == 0) {
										if (data.size() > 0) {
											Log.v(
													TAG,
													"oncallback in------status=0");
											QLToastUtils
													.showToast(
															DentistListActivity.this,
															getResources()
																	.getString(
																			R.string.no_more_data)); 
										} else {
											QLToastUtils
													.showToast(
															DentistListActivity.this,
															getResources()
																	.getString(
																			R.string.no_result_match_condition));
										}
									} else if (data.size() == start) {
										// Same append guard as the unfiltered branch.
										data.addAll(reply);
										gridadapter.setData(data);
									}
 									progressBarHandler.sendEmptyMessage(2);
								}
							});
					}
					
					else if (intent.hasExtra("city_id")) {
						Log.v(TAG, "intent do  has city_id extra");
						// City request at the current offset, with the same status handling and
						// append guard.
						OralDoctorController
								.sendTwoLocationInformation(
										DentistListActivity.this, 
										start,
										10,
										intent.getExtras().get("province_id").toString(),
										intent.getExtras().get("city_id").toString(),
										new Listener<Integer, List<OralDoctorList>>() {
											@Override
											public void onCallBack(Integer status,
													List<OralDoctorList> reply) {
												if (status == -1) {
													QLToastUtils
															.showToast(
																	DentistListActivity.this,
																	getResources()
																			.getString(
																					R.string.no_doctors_match));
													Log.v(TAG,
															"oncallback in------status=-1");
												} else if (status == 0) {
													if (data.size() > 0) {
														Log.v(TAG,
																"oncallback in------status=0");
														QLToastUtils
																.showToast(
																		DentistListActivity.this,
																		getResources()
																				.getString(
																						R.string.no_more_data));
													} else {
														QLToastUtils
																.showToast(
																		DentistListActivity.this,
																		getResources()
																				.getString(
																						R.string.no_result_match_condition));
													}
												} else if (data.size() == start) {
													data.addAll(reply);
													gridadapter.setData(data);
												}
												progressBarHandler.sendEmptyMessage(2);
											}
										});
					} else if (intent.hasExtra("province_id")) {
						Log.v(TAG, "intent has only one info");
						// Province-only request at the current offset.
						OralDoctorController
								.sendOneLocationInformation(
										DentistListActivity.this,
										 start,
										10,
										intent.getExtras().get("province_id").toString(),
										new Listener<Integer, List<OralDoctorList>>() {
											@Override
											public void onCallBack(Integer status,
													List<OralDoctorList> reply) {
												if (status == -1) {
													QLToastUtils
															.showToast(
																	DentistListActivity.this,
																	getResources()
																			.getString(
																					R.string.no_doctors_match));
													Log.v(TAG,
															"oncallback in------status=-1");
												} else if (status == 0) {
													if (data.size() > 0) {

														Log.v(TAG,
																"oncallback in------status=0");
														QLToastUtils
																.showToast(
																		DentistListActivity.this,
																		getResources()
																				.getString(
																						R.string.no_more_data));
													} else {
														QLToastUtils
																.showToast(
																		DentistListActivity.this,
																		getResources()
																				.getString(
																						R.string.no_result_match_condition));
													}
												} else if (data.size() == start) {
													data.addAll(reply);
													gridadapter.setData(data);
												}
												progressBarHandler.sendEmptyMessage(2);
											}
										});
					}
		}
	 
	}
	}

	/*
	 * 定义弹出窗口
	 */
	@SuppressLint("InflateParams")
	public PopupWindow initPoPuWindow(final Context context) {
		// Inflated with no parent, so the popup's own size below sets the layout.
		View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window, null);

		// 创建并显示popWindow
		Activity activity = (Activity) context;
		
		
		
		// Sized to the full display width and height, so the popup covers the screen.
		PopupWindow mPopupWindow = new PopupWindow(popupWindow,
				activity.getWindowManager().getDefaultDisplay().getWidth(),
 				activity.getWindowManager().getDefaultDisplay().getHeight());
 
		// 点击一条信息
		popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 点击首页 就回到首页
						Intent intent = new Intent(context, MainActivity.class);
						// Opens the home screen without dismissing the popup or finishing this
						// activity.
						startActivity(intent);
 					}
				});
 
		popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 点击看个人牙医 就到个人牙医页面
						Intent intent = new Intent(context,
								PersonalDentistActivity.class);
						// Opens the personal dentist screen, again leaving the popup and this
						// activity in place.
						startActivity(intent);
					}
				});
 
		// 点击进入医生页面
		popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						//点击更多医生的数据收集请求
						moreDoctorAcationMonitor();
						// Reports the tap first, then opens ChunYu and closes the popup through
						// hpwindow. onClick assigns hpwindow before showing the popup, so it
						// refers to this window.
						Intent intent1 = ChunYuHomeActivity.newIntent(context, "1"); 
						startActivity(intent1);
						hpwindow.dismiss();
					}
				});
 
		// The cancel text and the line image both just close the popup.
		popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						hpwindow.dismiss();
					}
				});
 
		popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						hpwindow.dismiss();
					}
				});
 
		//第一个popupWindow没有背景会导致无法消失
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	     //设置点击窗口外边窗口消失   
        mPopupWindow.setOutsideTouchable(true);  
        mPopupWindow.setFocusable(true);
        // The animation style is set from R.style.AppTheme.
        mPopupWindow.setAnimationStyle(R.style.AppTheme);       
       
        // 刷新状态  
        mPopupWindow.update();  
        //设置窗口可获取焦点  
        mPopupWindow.setOutsideTouchable(true);  
        mPopupWindow.setFocusable(true);
		
		 
		return mPopupWindow;
	}
	
	/*
	 * 定义选择服务方式的window
	 */
	public PopupWindow initServerTypeWindow(final Context context) {
		//context表示传进来的上下文环境
		View contentView =LayoutInflater.from(this).inflate(R.layout.serve_method_choice,null);
		// The male theme also recolors the chooser's title bar.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			contentView.findViewById(R.id.above_title).setBackgroundColor(getResources().getColor(R.color.male_blue));
		}
	    // This close view is looked up in the popup layout, so it is separate from the activity's
	    // own view with the same id.
	    cha=(ImageView)contentView.findViewById(R.id.zhuye);
	    cha.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closing the chooser without a choice moves the highlight back to Hot. The
				// filters cleared when it opened stay cleared, and the dismiss listener reloads
				// the plain list.
				buttonTextColor();
 				if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					buttonHot.setTextColor(getResources().getColor(R.color.male_blue));
 				}else{
 					buttonHot.setTextColor(getResources().getColor(R.color.famale_pink));
 				}
 
				serverTypeWindow.dismiss();
  
			}
		});
	     //listview 数据填充动态变化
	    serverListView=(ListView) contentView.findViewById(R.id.server_type_list);
	    // The adapter starts empty and is filled once the service types arrive.
	    serverAdapter= new ServerTypeAdapter(this);
	    serverListView.setAdapter(serverAdapter);
	    // Service types are fetched once per activity, when the window is built. Failure and empty
	    // replies show toasts, and the list stays as the layout defines it.
	    OralDoctorController.getServerType(DentistListActivity.this, new Listener<Integer, List<OralDoctorList>>() {
 

			@Override
			public void onCallBack(Integer status, List<OralDoctorList> reply) {
				if (status == -1) {
					QLToastUtils.showToast(DentistListActivity.this,
							getResources().getString(R.string.link_failed_or_serve_offline));
				} else if (status == 0) {
					if (serverTypeData.size() > 0) {
						QLToastUtils.showToast(DentistListActivity.this,
								getResources().getString(R.string.no_more_data));
					} else {
						QLToastUtils
								.showToast(
										DentistListActivity.this,
										getResources()
												.getString(R.string.no_result_match_condition));
					}
				} else {
					// Uses the doctor offset start to choose between replacing and appending
					// types. It is 0 when this is built from initview, so the first reply replaces
					// the list.
					if (start == 0) {
						serverTypeData.clear();
						serverTypeData.addAll(reply);
						Log.v(TAG, "servertype---reply servertypedata" + serverTypeData);
						Log.v(TAG, "servertypedata size" + serverTypeData.size());
						serverAdapter.setData(serverTypeData);
						Log.v(TAG, "serveradapter setdata");
					} else {
						serverTypeData.addAll(reply);
						serverAdapter.setData(serverTypeData);
					}
 				  
					// The list is made visible only after a successful reply.
					serverListView.setVisibility(View.VISIBLE);
 				}
				
			}
		});
 	    
	    
	    Activity activity = (Activity) context;
		// The final true makes the popup focusable. Together with the background drawable below,
		// back presses and outside touches can close it, which runs the dismiss listener.
		PopupWindow mPopupWindow = new PopupWindow(contentView,
				activity.getWindowManager().getDefaultDisplay().getWidth(),
 				activity.getWindowManager().getDefaultDisplay().getHeight(),
 				true);
 		
	    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Closed without a type: the grid still shows the old filter's doctors.
				if (LoadMoreServerType == null) {
					updateData(null);
				}
			}
		});

	    return mPopupWindow;
	}
	/*
	 * 点击后更新数据
	 */
	public void updateData(String server_type) {
		// Loads the first page for a service type, or the unfiltered list when server_type is
		// null, as from the Hot button and the chooser's dismiss listener. The location filters
		// are cleared so that loadmoredoc continues with the service-type or unfiltered request.
		start=0;
		loadMoreProvince=null;
		loadMoreCity = null;
		loadMoreCounty = null;
		LoadMoreServerType=server_type;
		// Always requests offset 0 with 10 items, so the callback sees start 0 and replaces the
		// grid.
		OralDoctorController.serverTypeChange(this, 0, 10, server_type, new Listener<Integer, List<OralDoctorList>>() {

			@Override
			public void onCallBack(Integer status, List<OralDoctorList> reply) {
				if (status == -1) {
						QLToastUtils.showToast(DentistListActivity.this,
								getResources().getString(R.string.link_failed_or_serve_offline));
						Log.v(TAG, "oncallback in------status=-1");
						if (start != 0) {
							// 如果链接失败 起始位置还原到链接失败前
							start = start - 10;
						}
					} else if (status == 0) {
						if (data.size() > 0) {

							Log.v(TAG, "oncallback in------status=0");
							QLToastUtils.showToast(DentistListActivity.this,
									getResources().getString(R.string.no_more_data));

						} else {
							QLToastUtils
									.showToast(
											DentistListActivity.this,
											getResources()
													.getString(R.string.no_result_match_condition));
						}
					}

					else {
						if (start == 0) {
							Log.v(TAG, "oncallback in------status!=0||-1");
							data.clear();
							data.addAll(reply);
							gridadapter.setData(data);
						} else {
							data.addAll(reply);
							gridadapter.setData(data);
						}
 					}

				progressBarHandler.sendEmptyMessage(2);
			}
		});
		// Closing the chooser runs its dismiss listener. When a type was passed, the listener sees
		// it set and skips a second load.
		serverTypeWindow.dismiss();
		Log.v("fei","updata data done");
	}
	
	/*
	 *  初始化医生列表数据
	 */
	private void initData() {
		Log.v(TAG, "[DentistListActivity] initData ()");
		// Unfiltered first page at offset 0. Unlike the location loaders, a failure here shows the
		// link-failed toast.
		OralDoctorController.getOralDoctorList(DentistListActivity.this, 0,
				limit, new Listener<Integer, List<OralDoctorList>>() {
					@Override
					public void onCallBack(Integer status,
							List<OralDoctorList> reply) {
						if (status == -1) {
							QLToastUtils.showToast(DentistListActivity.this,
									getResources().getString(
											R.string.link_failed_or_serve_offline));
							Log.v(TAG, "oncallback in------status=-1");
							if (start != 0) {
								// 如果链接失败 起始位置还原到链接失败前
								start = start - 10;
							}
						} else if (status == 0) {
							if (data.size() > 0) {
								Log.v(TAG, "oncallback in------status=0");
								QLToastUtils
										.showToast(
												DentistListActivity.this,
												getResources().getString(
														R.string.no_more_data));
							} else {
								QLToastUtils
										.showToast(
												DentistListActivity.this,
												getResources()
														.getString(
																R.string.no_result_match_condition));
							}
						} else {
							// start is 0 on this path, so the reply replaces anything already in
							// the grid.
							if (start == 0) {
								Log.v(TAG, "oncallback in------status!=0||-1");
								data.clear();
								data.addAll(reply);
								gridadapter.setData(data);
							} else {
								data.addAll(reply);
								gridadapter.setData(data);
							}
						}
						Log.v(TAG, "the last step of initdata");
 						progressBarHandler.sendEmptyMessage(2);
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//actionbar加入items
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// No menu item is handled here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
  		Log.v(TAG, "+++onClick+++");
		switch (v.getId()) {
		case R.id.back:
			//点击左上角的返回，带status时回到首页，否则回到个人牙医页
			if(intent.hasExtra("status")){
				Intent intent = new Intent(this, MainActivity.class); 
				startActivity(intent);
				finish();
			}else{
				Intent intent = new Intent(this, PersonalDentistActivity.class); 
				startActivity(intent);
				finish();
			}
			
			break;

		case R.id.zhuye:
			//首页
		 	if(setmanager.getChunYuLock().equals("1")){
				hpwindow = initPoPuWindow(this); 
				hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}else{
				//直接进入首页
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			break;

		}
 		Log.v(TAG, "+++onClick end+++");
	}

 
}
