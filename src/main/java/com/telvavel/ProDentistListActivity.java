/*
 * Shows a paged grid of dentists fetched through OralDoctorController, filtered in one of three
 * modes held in DOCTOR_LIST_TYPE: the default hot list (0), a service type (1), or a province,
 * city and county location (2). onCreate wires the slide menu first, then the views and two
 * dropdown popups, then loads the first hot page. The service-type and location popups each set
 * the mode and replace the grid contents. When AutoLoadListener fires, loadMoreDoctor pages
 * whichever request matches the current mode, using data.size() as the offset. The list data backs
 * the grid adapter and is cleared or appended by the doctor-list callbacks, while listL and
 * tempAddressInfo hold the location choice as it is built up level by level.
 */
package com.telvavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvavel.controller.OralDoctorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.adapter.AutoLoadListener;
import com.telvavel.main.adapter.LocationTypeAdapter;
import com.telvavel.main.adapter.ProDentistListGridViewAdapter;
import com.telvavel.main.adapter.ProServerTypeAdapter;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.pojo.Province;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.android.widget.RoundImageView;
import org.belletia.utils.QLToastUtils;

public class ProDentistListActivity extends BaseActivity implements View.OnClickListener {

	private String TAG = "DentistList";
	/**
	 * Read only by the cancel handlers of the popup built in initPoPuWindow.
	 */
	private PopupWindow hpwindow;

	// 侧滑菜单
	private SlideMenu slideMenu;
	/**
	 * Reused by onClick for the menu destinations that finish this screen.
	 */
	private Intent intent;

	/**
	 * Page offset flag for initData and updateData: 0 makes their callbacks replace the grid, any
	 * other value makes them append, and on failure they step it back by 10. loadMoreDoctor uses
	 * its own local offset instead.
	 */
	private int start = 0;
	/**
	 * Page size for the hot list only; the service-type and location requests pass 10 directly.
	 */
	private int limit = 10;
	private ProDentistListGridViewAdapter gridadapter;
	private ProgressBar loadProgressBarBottom;
	/**
	 * Backing list of the grid adapter. The grid item click indexes it by position, so it must
	 * stay in step with what the adapter shows.
	 */
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
	/**
	 * Service types shown in the type popup; the popup's item click indexes it by position.
	 */
	private List<OralDoctorList> serverTypeData = new ArrayList<OralDoctorList>();
	// --------------------------------------------------------滑动菜单的控件

	private RoundImageView im_personpic;
	private TextView tv_name;
	/**
	 * Dim overlay shown while either dropdown is open and hidden by both dismiss listeners.
	 */
	private View maskingView;
	/**
	 * Header labels of the location popup; tapping one restarts the choice from that level.
	 */
	private TextView textPro, textCity, textArea;
	/**
	 * Anchor view under which both dropdowns open.
	 */
	private LinearLayout serviceCC;
	// -------------------------------------------------------------------------popwindow
	private GridView mgridview;

	private TextView buttonAddress, buttonServerModel, buttonHot;
	private PopupWindow serviceTypeChoosePopupWindow, locationTypeWindow;
	LocationTypeAdapter locationAdapter;
	/**
	 * Held per instance, so each new instance of this activity starts in the hot mode.
	 * loadMoreDoctor reads it to choose which request to page.
	 */
	private int DOCTOR_LIST_TYPE = 0;
	// popwindow
	private ListView serverListView;
	private ProServerTypeAdapter serverAdapter;
	/**
	 * Type last chosen through updateData, reused by mode 1 paging; initagain resets it to null.
	 */
	private String loadMoreServiceType;
	/**
	 * Options of the current location level shown by locationAdapter; emptied after each pick
	 * until the next level arrives.
	 */
	ArrayList<Province> listL = new ArrayList<Province>();
	/**
	 * Location chosen so far; the item click fills the first level whose name is still null here.
	 */
	private Province tempAddressInfo = new Province();
	/**
	 * Timestamp the location handlers compare against: a click within 1000 ms of it is dropped and
	 * only refreshes it.
	 */
	private double clickTimeMillins = 0;
	private ImageView cha;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initagain, because initData's callback writes to gridadapter
		// and loadProgressBarBottom, which initView creates.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_activity_dentist_list);
		initSlideMenu();
		initView();
		initagain();
	}

	/**
	 * Resets paging and the remembered service type, then reloads the first hot page;
	 * DOCTOR_LIST_TYPE itself is left as it is.
	 */
	public void initagain() {
		Log.v(TAG, "[DentistListActivity]  +++initagain+++");
		start = 0;
		loadMoreServiceType = null;
		initData();

	}

	private void initView() {
		findViewById(R.id.back)
				.setOnClickListener(this);
		findViewById(R.id.kefu)
				.setOnClickListener(this);
		// The customer-service button shows its image and hides its text.
		findViewById(R.id.kefu).setVisibility(View.VISIBLE);
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.top_title_text)).setText("牙医列表");
		// 判断是否有私人医生身份
		if (SharepreferencesUtils.getInten(ProDentistListActivity.this)
				.getPersonalDentist().length() <= 0) {
			((ImageView) findViewById(R.id.imageview_inback))
					.setBackground(ContextCompat.getDrawable(
							ProDentistListActivity.this, R.drawable.celaicon));
		}
		maskingView = findViewById(R.id.view_masking);
		serviceCC = (LinearLayout) findViewById(R.id.dark_below_dark);
		// Both popups are built once here, and initServerTypeWindow already sends the service-type
		// request, so the type list can be filled before the first tap.
		serviceTypeChoosePopupWindow = initServerTypeWindow(this);
		locationTypeWindow = initDoctorRetrievalPopupwindow();
		// Whichever way a popup closes, the mask is hidden here, so it is not left over the grid.
		locationTypeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				maskingView.setVisibility(View.GONE);
			}
		});
		serviceTypeChoosePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				maskingView.setVisibility(View.GONE);
			}
		});
		buttonServerModel = (TextView) findViewById(R.id.service_model);
		buttonServerModel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (slideMenu.isMainScreenShowing()) {
					// The mode switches to 1 only when a type is picked. The list only reloads when
					// updateData runs from the popup's item click.
					start= 0;
					serviceTypeChoosePopupWindow.showAsDropDown(serviceCC);
					maskingView.setVisibility(View.VISIBLE);
					// buttonTextColor clears all three filter buttons first, so only the pressed
					// one ends up selected.
					buttonTextColor();
					buttonServerModel.setSelected(true);
				}
			}
		});
		buttonHot = (TextView) findViewById(R.id.hot_not);
		// Starts selected to match the initial mode 0.
		buttonHot.setSelected(true);
		buttonHot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns to mode 0 and reloads; initData always asks for offset 0, and with start
				// at 0 its callback replaces the grid rather than appending.
				DOCTOR_LIST_TYPE = 0;
				buttonTextColor();
				start = 0;
				initData();
				buttonHot.setSelected(true);
			}
		});
		buttonAddress = (TextView) findViewById(R.id.location);
		buttonAddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the service button, this opens without checking whether the slide menu is
				// showing.
				locationTypeWindow.showAsDropDown(serviceCC);
				maskingView.setVisibility(View.VISIBLE);
				buttonTextColor();
				buttonAddress.setSelected(true);
				// Restarts the choice at province level and clears the city and area labels before
				// the province label is reset to its placeholder.
				doPressAddressButton();
				if (textPro != null) {
					textPro.setText("请选择");
				}
			}
		});
		mgridview = (GridView) findViewById(R.id.dentist_gridview);
		loadProgressBarBottom = (ProgressBar) findViewById(R.id.progressBar2);
		AutoLoadListener.AutoLoadCallBack callBack = new AutoLoadListener.AutoLoadCallBack() {
			// Shows the bottom spinner; every branch of loadMoreDoctor, including the size cap,
			// hides it again.
			public void execute() {
				loadProgressBarBottom.setVisibility(View.VISIBLE);
				loadMoreDoctor();
			}
		};
		AutoLoadListener autoLoadListener = new AutoLoadListener(callBack);
		mgridview.setOnScrollListener(autoLoadListener);
		// -----------------------------------------------------------------------
		// 使用自建的adapter
		gridadapter = new ProDentistListGridViewAdapter(this);
		gridadapter.notifyDataSetChanged();
		mgridview.setAdapter(gridadapter);
		// -----------------------------------------------------------------------
		mgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 侧滑菜单收起时才打开详情
				if (slideMenu.isMainScreenShowing()) {
					Intent intentDetail = new Intent(ProDentistListActivity.this, ProDentistDetailActivity.class);
					// Position indexes data directly, relying on the adapter being given this same
					// list.
					intentDetail.putExtra("doctor_id", data.get(position).getDoctorId());
					startActivity(intentDetail);
				}

			}
		});
	}

	/**
	 * Resets all three filter buttons to white text and unselected; each caller then selects the
	 * one pressed.
	 */
	private void buttonTextColor() {
		buttonServerModel.setTextColor(getResources().getColor(R.color.white));
		buttonHot.setTextColor(getResources().getColor(R.color.white));
		buttonAddress.setTextColor(getResources().getColor(R.color.white));
		buttonServerModel.setSelected(false);
		buttonHot.setSelected(false);
		buttonAddress.setSelected(false);
	}

	/**
	 * Requests the first hot page, offset 0 with limit rows. Status -1 means the request failed
	 * and shows a link error. Status 0 means nothing came back, and the message depends on whether
	 * the grid already has rows. Any other status fills the grid. The spinner is hidden on every
	 * path.
	 */
	private void initData() {
		Log.v(TAG, "[DentistListActivity] initData ()");
		OralDoctorController.getOralDoctorList(this, 0, this.limit, new Listener<Integer, List<OralDoctorList>>() {
			@Override
			public void onCallBack(Integer status, List<OralDoctorList> reply) {
				if (status == -1) {
					QLToastUtils.showToast(ProDentistListActivity.this,
							getResources().getString(R.string.link_failed_or_serve_offline));
					Log.v(TAG, "oncallback in------status=-1");
					if (start != 0) {
						start = start - 10;
					}
				} else {
					if (status == 0) {
						if (data.size() > 0) {
							Log.v(TAG, "oncallback in------status=0");
							QLToastUtils.showToast(ProDentistListActivity.this,
									getResources().getString(R.string.no_more_data));
						} else {
							QLToastUtils.showToast(ProDentistListActivity.this, getResources()
									.getString(R.string.no_result_match_condition));
						}
					}else{ 
					// With start at 0 the reply replaces the grid; otherwise it is appended after
					// the existing rows.
					if (start == 0) {
						Log.v(TAG, "oncallback in------status!=0||-1");
						data.clear();
						data.addAll(reply);
						gridadapter.setData(data);
					} else {
						data.addAll(reply);
						gridadapter.setData(data);
					}}
				}
				Log.v(TAG, "the last step of initdata");
				loadProgressBarBottom.setVisibility(View.GONE);
			}
		});
	}

	// 点击事件
	private void doPressAddressButton() {
		// A click within one second of clickTimeMillins is dropped. Otherwise the selection is
		// reset with clean(0), the province list is refetched and the lower labels are blanked.
		if (System.currentTimeMillis() - clickTimeMillins < 1000) {
			clickTimeMillins = System.currentTimeMillis();// 是否少于您设定的时间
															// 如果是：刷新clickTimeMillins时间
		} else {
			tempAddressInfo.clean(0);
			getProvince();
			textCity.setText("");
			textArea.setText("");
		}
	}

	/**
	 * Builds the location dropdown with its three header labels and option list; picks step from
	 * province to city to county. It is full width, one third of the screen high, and focusable.
	 */
	private PopupWindow initDoctorRetrievalPopupwindow() {
		View popView = LayoutInflater.from(this).inflate(R.layout.pro_popupwindow_dentist_location, null);
		ListView clinicLocationList = (ListView) popView.findViewById(R.id.clinic_location_list);
		locationAdapter = new LocationTypeAdapter(this);
		clinicLocationList.setAdapter(locationAdapter);
		textPro = (TextView) popView.findViewById(R.id.text_pro);
		textCity = (TextView) popView.findViewById(R.id.text_city);
		textArea = (TextView) popView.findViewById(R.id.text_area);
		textPro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doPressAddressButton();
			}
		});
		textCity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (System.currentTimeMillis() - clickTimeMillins < 1000) {
					clickTimeMillins = System.currentTimeMillis();// 是否少于您设定的时间
																	// 如果是：刷新clickTimeMillins时间
				} else {
					// Restarts at city level with clean(1) and refetches the cities of the stored
					// province; the area label is blanked.
					tempAddressInfo.clean(1);
					getCity();
					textArea.setText("");
				}
			}
		});
		textArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (System.currentTimeMillis() - clickTimeMillins < 1000) {
					clickTimeMillins = System.currentTimeMillis();// 是否少于您设定的时间
					// 如果是：刷新clickTimeMillins时间
				} else {
					// Restarts at county level with clean(2) and refetches the counties of the
					// stored city.
					tempAddressInfo.clean(2);
					getCounty();
				}
			}
		});
		clinicLocationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row fills the first of province, city and county whose name is still
				// null. For example, once a province is stored and city_name is null, the next
				// tapped row is read as a city.
				if (System.currentTimeMillis() - clickTimeMillins < 1000) {
					clickTimeMillins = System.currentTimeMillis();// 是否少于您设定的时间
																	// 如果是：刷新clickTimeMillins时间
				} else {
					if (tempAddressInfo.getprovince_name() == null) {
						textPro.setText(listL.get(position).getprovince_name());
						textCity.setText("请选择");
						tempAddressInfo.setprovince_name(listL.get(position).getprovince_name());
						tempAddressInfo.setprovince_id(listL.get(position).getprovince_id());
						// The options are emptied at once so rows of the old level cannot be
						// tapped while the next level loads; getCity refills them.
						listL.clear();
						locationAdapter.setData(listL);
						tempAddressInfo.clean(1);
						getCity();
						textArea.setText("");
					} else if (tempAddressInfo.getcity_name() == null) {
						textCity.setText(listL.get(position).getcity_name());
						textArea.setText("请选择");
						tempAddressInfo.setcity_name(listL.get(position).getcity_name());
						tempAddressInfo.setcity_id(listL.get(position).getcity_id());
						listL.clear();
						locationAdapter.setData(listL);
						tempAddressInfo.clean(2);
						getCounty();
					} else if (tempAddressInfo.getcounty_name() == null) {
						textArea.setText(listL.get(position).getcounty_name());
						tempAddressInfo.county_name(listL.get(position).getcounty_name());
						tempAddressInfo.county_id(listL.get(position).getcounty_id());
						textPro.setText("请选择");
						textCity.setText("");
						textArea.setText("");
						// Finishing the county switches to mode 2, so later scroll paging uses the
						// location. The labels go back to their placeholder state and the popup
						// closes.
						DOCTOR_LIST_TYPE = 2;
						listL.clear();
						locationAdapter.setData(listL);
						retrievalDortorByAddress();
						if (locationTypeWindow != null) {
							locationTypeWindow.dismiss();
						}
					}
				}

			}
		});
		PopupWindow popupWinDrLocation = new PopupWindow(popView,
				getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() / 3,
				true);
		return popupWinDrLocation;
	}

	// 按地区找牙医
	private void retrievalDortorByAddress() {
		// Requests the first 10 doctors for the stored names and always replaces the grid. On
		// failure or an empty reply the grid is cleared and a no-match message is shown; on
		// failure two messages are shown.
		OralDoctorController.sendThreeLocationInformation(this, 0, 10, tempAddressInfo.getprovince_name(),
				tempAddressInfo.getcity_name(), tempAddressInfo.getcounty_name(), new Listener<Integer, List<OralDoctorList>>() {
					@Override
					public void onCallBack(Integer status, List<OralDoctorList> reply) {
						if (status == -1) {
							QLToastUtils.showToast(ProDentistListActivity.this,
									getResources().getString(R.string.no_doctors_match));
							data.clear();
							gridadapter.setData(data);
							QLToastUtils.showToast(ProDentistListActivity.this,
									getResources().getString(R.string.no_result_match_condition));
							if (start != 0) {
								start = start - 10;
							}
						} else {
							if (reply.size() > 0) {
								data.clear();
								data.addAll(reply);
								gridadapter.setData(data);
							} else {
								data.clear();
								gridadapter.setData(data);
								QLToastUtils.showToast(ProDentistListActivity.this,
										getResources().getString(R.string.no_result_match_condition));
							}
						}

					}
				});
	}

	/**
	 * Sends nothing unless a city id is stored. A non-empty reply replaces the options, and an
	 * empty one leaves them as they are.
	 */
	public void getCounty() {
		if (tempAddressInfo.getcity_id() != null) {
			OralDoctorController.getCounty(this, tempAddressInfo.getcity_id(),
					new Listener<Integer, List<Province>>() {
						@Override
						public void onCallBack(Integer status, List<Province> reply) {
							Log.d(TAG, "Get County call back status : " + status);
							if (status == -1) {
								QLToastUtils.showToast(ProDentistListActivity.this,
										getResources().getString(R.string.link_failed_or_serve_offline));
							} else {
								if (reply.size() > 0) {
									listL.clear();
									listL.addAll(reply);
									Log.d(TAG, "One data : " + listL.get(0).toString());
									locationAdapter.setData(listL);
								}
							}

						}
					});
		}
	}

	public void getCity() {
		// Sends nothing unless a province id is stored; the reply is handled the same way as in
		// getCounty.
		if (tempAddressInfo.getprovince_id() != null) {
			OralDoctorController.getCity(this, tempAddressInfo.getprovince_id(), new Listener<Integer, List<Province>>() {
				@Override
				public void onCallBack(Integer status, List<Province> reply) {
					if (status == -1) {
						QLToastUtils.showToast(ProDentistListActivity.this,
								getResources().getString(R.string.link_failed_or_serve_offline));
					} else {
						if (reply.size() > 0) {
							listL.clear();
							listL.addAll(reply);
							locationAdapter.setData(listL);
							locationAdapter.notifyDataSetChanged();
						}
					}

				}
			});
		}
	}

	/**
	 * Loads the top level of the location choice; it needs no stored selection.
	 */
	public void getProvince() {
		OralDoctorController.getProvince(this, new Listener<Integer, List<Province>>() {
			@Override
			public void onCallBack(Integer status, List<Province> reply) {
				if (status == -1) {
					QLToastUtils.showToast(ProDentistListActivity.this,
							getResources().getString(R.string.link_failed_or_serve_offline));
				} else {
					if (reply.size() > 0) {
						listL.clear();
						listL.addAll(reply);
						locationAdapter.setData(listL);
						locationAdapter.notifyDataSetChanged();
					}
				}

			}
		});
	}

	// PopupWindow
	public PopupWindow initServerTypeWindow(Context context) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.pro_serve_method_choice, null);
		serverListView = (ListView) contentView.findViewById(R.id.server_type_list);
		serverAdapter = new ProServerTypeAdapter(this);
		serverListView.setAdapter(serverAdapter);
		OralDoctorController.getServerType(this, new Listener<Integer, List<OralDoctorList>>() {
			@Override
			public void onCallBack(Integer status, List<OralDoctorList> reply) {
				if (status == -1) {
					QLToastUtils.showToast(ProDentistListActivity.this,
							getResources().getString(R.string.link_failed_or_serve_offline));
				} else if (status == 0) {
					if (serverTypeData.size() > 0) {
						QLToastUtils.showToast(ProDentistListActivity.this,
								getResources().getString(R.string.no_more_data));
					} else {
						QLToastUtils.showToast(ProDentistListActivity.this,
								getResources().getString(R.string.no_result_match_condition));
					}
				} else {
					// start is normally 0 here, so the reply replaces serverTypeData; a nonzero
					// start would append to it instead.
					if (start == 0) {
						serverTypeData.clear();
						serverTypeData.addAll(reply);
						serverAdapter.setData(serverTypeData);
					} else {
						serverTypeData.addAll(reply);
						serverAdapter.setData(serverTypeData);
					}
					serverListView.setVisibility(View.VISIBLE);
				}
			}
		});
		serverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.d("matcher", "position :" + position);
				// Shows the check view on the tapped row only; marks on other rows are not cleared
				// here.
				view.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
				// Picking a type switches to mode 1, reloads the grid through updateData and
				// closes the popup.
				DOCTOR_LIST_TYPE = 1;
				updateData(serverTypeData.get(position).getServiceType());
				if (serviceTypeChoosePopupWindow != null) {
					serviceTypeChoosePopupWindow.dismiss();
				}
			}
		});
		// The cast needs context to be an Activity; initView passes this.
		PopupWindow mPopupWindow = new PopupWindow(contentView, ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth(), ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight() / 3, true);
		return mPopupWindow;
	}

	/**
	 * Resets the offset and records the type for mode 1 paging, then requests the first 10 doctors
	 * of that type. Status 0 leaves the current grid in place and only shows a message.
	 */
	public void updateData(String server_type) {
		start = 0;
		loadMoreServiceType = server_type;
		OralDoctorController.serverTypeChange(this, 0, 10, server_type, new Listener<Integer, List<OralDoctorList>>() {
			@Override
			public void onCallBack(Integer status, List<OralDoctorList> reply) {
				if (status == -1) {
					QLToastUtils.showToast(ProDentistListActivity.this,
							getResources().getString(R.string.link_failed_or_serve_offline));
					Log.v(TAG, "oncallback in------status=-1");
					if (start != 0) {
						start = start - 10;
					}
				} else {
					if (status == 0) {
						if (data.size() > 0) {
							QLToastUtils.showToast(ProDentistListActivity.this,
									getResources().getString(R.string.no_more_data));
						} else {
							QLToastUtils.showToast(ProDentistListActivity.this, getResources()
									.getString(R.string.no_result_match_condition));
						}
					
					}else{if (start == 0) {
						data.clear();
						data.addAll(reply);
						gridadapter.setData(data);
					} else {
						data.addAll(reply);
						gridadapter.setData(data);
					}}
				}
				loadProgressBarBottom.setVisibility(View.GONE);
			}
		});
	}

	private void loadMoreDoctor() {
		Log.d("tempadd", "load type " + DOCTOR_LIST_TYPE);
		// Paging stops once the grid holds 800 rows; past that the spinner is just hidden.
		// Example: with 20 rows in mode 1, serverTypeChange is sent with offset 20 and size 10.
		if (data.size() < 800) {
			// The offset is taken from the list itself, not from earlier increments, so a failed
			// page is simply requested again next time. A page is appended only while the grid
			// still ends at its offset, so a second scroll before the reply adds nothing twice.
			final int start = data.size();
			// Mode 0 pages with limit, while modes 1 and 2 pass 10.
			if (DOCTOR_LIST_TYPE == 0) {
				OralDoctorController.getOralDoctorList(this, start, limit, new Listener<Integer, List<OralDoctorList>>() {
					@Override
					public void onCallBack(Integer status, List<OralDoctorList> reply) {
						// A failed page only shows a message; the grid keeps its rows.
						if (status == -1) {
							QLToastUtils.showToast(ProDentistListActivity.this,
									getResources().getString(R.string.no_more_doctors));
						} else {
							if (status == 0) {
								if (data.size() > 0) {
									QLToastUtils.showToast(ProDentistListActivity.this,
											getResources().getString(R.string.no_more_doctors));
								} else {
									QLToastUtils.showToast(ProDentistListActivity.this, getResources()
											.getString(R.string.no_result_match_condition));
								}
								
							}else if(data.size() == start){data.addAll(reply);
							gridadapter.setData(data);
							}
						}
						loadProgressBarBottom.setVisibility(View.GONE);
					}
				});
			} else if (DOCTOR_LIST_TYPE == 1) {
				OralDoctorController.serverTypeChange(this, start, 10, loadMoreServiceType,
						new Listener<Integer, List<OralDoctorList>>() {
							@Override
							public void onCallBack(Integer status, List<OralDoctorList> reply) {
								if (status == -1) {
									QLToastUtils.showToast(ProDentistListActivity.this,
											getResources().getString(R.string.no_more_data));
									Log.v(TAG, "oncallback in------status=-1");
								} else {
									if (status == 0) {
										if (data.size() > 0) {
											QLToastUtils.showToast(ProDentistListActivity.this,
													getResources().getString(R.string.no_more_data));
										} else {
											QLToastUtils.showToast(ProDentistListActivity.this, getResources()
													.getString(R.string.no_result_match_condition));
										}
									} else if (data.size() == start) {
										Log.v(TAG, "oncallback in------status!=0||-1");
										data.addAll(reply);
										gridadapter.setData(data);
									}
								}
								loadProgressBarBottom.setVisibility(View.GONE);
							}
						});
			} else if (DOCTOR_LIST_TYPE == 2) {
				// Reads the names currently stored in tempAddressInfo, which the last county pick
				// completed.
				OralDoctorController.sendThreeLocationInformation(this, start, 10, tempAddressInfo.getprovince_name(),
						tempAddressInfo.getcity_name(), tempAddressInfo.getcounty_name(),
						new Listener<Integer, List<OralDoctorList>>() {
							@Override
							public void onCallBack(Integer status, List<OralDoctorList> reply) {
								if (status == -1) {
									QLToastUtils.showToast(ProDentistListActivity.this,
											getResources().getString(R.string.no_doctors_match));
									Log.v(TAG, "oncallback in------status=-1");
								} else {
									if (status == 0) {
										if (data.size() > 0) {
											Log.v(TAG, "oncallback in------status=0");
											QLToastUtils.showToast(ProDentistListActivity.this,
													getResources().getString(R.string.no_more_data));
										} else {
											QLToastUtils.showToast(ProDentistListActivity.this, getResources()
													.getString(R.string.no_result_match_condition));
										}
									} else if (data.size() == start) {
										data.addAll(reply);
										gridadapter.setData(data);
									}
								}
								loadProgressBarBottom.setVisibility(View.GONE);
							}
						});
			}
		} else {
			loadProgressBarBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a full-screen popup with links to the main screen and the personal dentist screen;
	 * its cancel controls dismiss hpwindow. Setting a background drawable together with outside
	 * touch and focus lets a touch outside close it.
	 */
	public PopupWindow initPoPuWindow(final Context context) {
		View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window, null);
		PopupWindow mPopupWindow = new PopupWindow(popupWindow, ((Activity) context).getWindowManager()
				.getDefaultDisplay().getWidth(), ((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
		popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProMainActivity.class);
				startActivity(intent);

			}
		});
		popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProPersonalDentistActivity.class);
				startActivity(intent);
			}
		});
		popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hpwindow.dismiss();

			}
		});
		popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hpwindow.dismiss();

			}
		});
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		// 设置动画效果
		mPopupWindow.setAnimationStyle(R.style.AppTheme);
		mPopupWindow.update();
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		return mPopupWindow;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Users with a personal dentist stored leave the screen; all others toggle the slide
			// menu instead.
			if (SharepreferencesUtils.getInten(ProDentistListActivity.this).getPersonalDentist().length() > 0) {
				onBackPressed();
			} else {
				if (slideMenu.isMainScreenShowing()) {
					slideMenu.openMenu();
				} else {
					slideMenu.closeMenu();
				}
			}
			break;
		case R.id.kefu:
			Intent intentMain = new Intent(ProDentistListActivity.this, ProMainActivity.class);
			startActivity(intentMain);
			dofinish();
			break;
		case R.id.tx_zhuye:
			slideMenu.closeMenu();
			intent = new Intent(this, ProMainActivity.class);
			startActivity(intent);
			dofinish();
			break;

		case R.id.tx_yayi:
			slideMenu.closeMenu();
			break;

		case R.id.tx_yayibaoxian:
			slideMenu.closeMenu();
			intent = new Intent(this, ProInsuranceListActivity.class);
			startActivity(intent);
			dofinish();
			break;
		case R.id.tx_shangcheng:
			slideMenu.closeMenu();
			Intent intentShopping = new Intent(this, ProTelvavelMallActivity.class);
			// The mall screen gets its page address through the "url" extra.
			intentShopping.putExtra("url", "http://mall.example/wxapi/weixinMall/index.jsp");
			startActivity(intentShopping);
			dofinish();
			break;

		case R.id.tx_shezhi:
			slideMenu.closeMenu();
			intent = new Intent(this, ProPersonSettingActivity.class);
			startActivity(intent);
			dofinish();
			break;
		default:
			break;
		}
	}

	/**
	 * Finishes with a slide-in-from-right transition; overridePendingTransition is called right
	 * after finish so the transition applies to this exit.
	 */
	private void dofinish() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}

	private void initSlideMenu() {
		// Needs setContentView to have run, since every view is looked up in the inflated layout.
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);
		findViewById(R.id.tx_shezhi).setOnClickListener(this);
		findViewById(R.id.tx_yayi).setOnClickListener(this);
		findViewById(R.id.tx_shangcheng).setOnClickListener(this);
		findViewById(R.id.tx_yayibaoxian).setOnClickListener(this);
		// Marks the dentist item as the current menu entry.
		findViewById(R.id.tx_yayi).setSelected(true);
		findViewById(R.id.tx_zhuye).setOnClickListener(this);
		im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
		tv_name = (TextView) findViewById(R.id.tv_name);
		// 点击头像打开个人资料
		findViewById(R.id.im_personpic).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProDentistListActivity.this, PersonDataActivity.class);
				slideMenu.closeMenu();
				startActivity(intent);
			}
		});
		// 私人牙医用户锁定侧滑菜单
		if (SharepreferencesUtils.getInten(ProDentistListActivity.this).getPersonalDentist().length() > 0) {
			// For users with a personal dentist stored, the slide menu is locked.
			slideMenu.lockWebView();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Avatar and nickname are read again from preferences on every resume, so values saved on
		// other screens show when the user returns.
		Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(ProDentistListActivity.this).getHeadPictureUrl())).into(im_personpic);
		tv_name.setText(SharepreferencesUtils.getInten(ProDentistListActivity.this).getNickName().toString());
	}

}
