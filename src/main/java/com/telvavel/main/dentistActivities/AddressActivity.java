/*
 * Lets the user pick a province, then a city, then a county from lists fetched through
 * OralDoctorController, and opens DentistListActivity with the picked names. Each level has its
 * own ListView with an AddressAdapter. Tapping a header TextView starts a fetch, whose callback
 * refills the shared locationData; a dialog...Extra method then binds the names to that level's
 * adapter and sets its item listener. The flags shengChoose, cityChoose and countyChoose record
 * which levels are still unchosen, and a pick at one level resets the levels below it. A city
 * fetch needs provinceId and a county fetch needs cityId, both set only by earlier picks, so the
 * header listeners use toasts to enforce the order province, city, county.
 */
package com.telvavel.main.dentistActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.AddressAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.Province;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLToastUtils;

public class AddressActivity extends Activity implements OnClickListener {
	/**
	 * Row positions of the last picked province, city and county; a pick at a higher level resets
	 * the lower ones to 0. shengId and chengId index the id arrays right after they are set.
	 */
	private int shengId;
	private int chengId;
	private int xianId;
	private AddressAdapter provinceAdapter;
	private ListView provinceList;
	private LinearLayout provinceLayout;
	private AddressAdapter cityAdapter;
	private ListView cityList;
	private LinearLayout cityLayout;
	private AddressAdapter countyAdapter;
	private ListView countyList;
	private LinearLayout countyLayout;
	private final String TAG = "telvavel";
	private Button buttonAddOwnDentist;

	/**
	 * Shared by all three levels: each successful fetch clears it and refills it with the new
	 * level, so after a city fetch it no longer holds provinces. Its size also picks the toast
	 * text when a later fetch returns status 0.
	 */
	private List<Province> locationData = new ArrayList<Province>();
	/**
	 * Each flag is true while its level is unchosen. Picking a province sets shengChoose false and
	 * both others true; picking a city sets cityChoose false and countyChoose true; picking a
	 * county sets countyChoose false. The Next button and the header listeners branch on these.
	 */
	private boolean shengChoose = true;
	private boolean cityChoose = true;
	private boolean countyChoose = true;
	private TextView provinceNameTextView;
	private TextView cityNameTextView;
	private TextView countyNameTextView;
	private LinearLayout bigcity;
	private LinearLayout bigcounty;
	private SettingManager setmanager;
	/**
	 * cityId and provinceId are ids taken from the picked rows and feed getCounty and getCity; the
	 * three names are shown in the headers and put into the Intent.
	 */
	private String cityId;
	private String provinceId;
	private String countyName;
	private String cityName;
	private String provinceName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status flag is added only on KitKat (API 19) and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_address);
		Log.v(TAG, "+++DiquActivity--onCreate+++ooooooo");
		// Must exist before initView runs, because initView reads the sex setting from it.
		setmanager = new SettingManager(this);

		initView();

	}

	/**
	 * Each call makes a fresh adapter and drops any rows the old one held; the list stays empty
	 * until dialogThreeExtra sets data.
	 */
	public void setadapterProvince() {
		provinceAdapter = new AddressAdapter(this);
		provinceAdapter.notifyDataSetChanged();
		provinceList.setAdapter(provinceAdapter);
	}

	public void setadapterCity() {
		cityAdapter = new AddressAdapter(this);
		cityList.setAdapter(cityAdapter);

	}

	public void setadapterCounty() {
		countyAdapter = new AddressAdapter(this);
		countyAdapter.notifyDataSetChanged();
		countyList.setAdapter(countyAdapter);

	}

	// ----------UI-----------
	@SuppressLint({ "NewApi", "CutPasteId" })
	public void initView() {

		findViewById(R.id.back).setOnClickListener(this);
		// Language value "2" selects the _en drawables. With male sex the title turns blue, the
		// icons with suffix 1 are used and kuangkuang gets its background; otherwise under "2" the
		// plain _en icons are set and the title keeps its layout color. Under any other language
		// with non-male sex nothing changes here.
		if (SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {
				findViewById(R.id.above_title).setBackgroundColor(
						getResources().getColor(R.color.male_blue));
				findViewById(R.id.province_image).setBackground(
						getResources().getDrawable(
								R.drawable.province_icon1_en));
				findViewById(R.id.city_image).setBackground(
						getResources().getDrawable(R.drawable.city_icon1_en));
				findViewById(R.id.county_image).setBackground(
						getResources().getDrawable(R.drawable.area_icon1_en));
				findViewById(R.id.kuangkuang).setBackground(
						getResources().getDrawable(
								R.drawable.change_toothbrush_head1));
			} else {
				findViewById(R.id.province_image).setBackground(
						getResources().getDrawable(R.drawable.province_icon_en));
				findViewById(R.id.city_image).setBackground(
						getResources().getDrawable(R.drawable.city_icon_en));
				findViewById(R.id.county_image)
						.setBackground(
								getResources().getDrawable(
										R.drawable.area_icon_en));
			}

		} else {
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {
				findViewById(R.id.above_title).setBackgroundColor(
						getResources().getColor(R.color.male_blue));
				findViewById(R.id.province_image).setBackground(
						getResources().getDrawable(R.drawable.province_icon1));
				findViewById(R.id.city_image).setBackground(
						getResources().getDrawable(R.drawable.city_icon1));
				findViewById(R.id.county_image).setBackground(
						getResources().getDrawable(R.drawable.area_icon1));
				findViewById(R.id.kuangkuang).setBackground(
						getResources().getDrawable(
								R.drawable.change_toothbrush_head1));

			}
		}
		bigcity = (LinearLayout) findViewById(R.id.big_city);
		bigcounty = (LinearLayout) findViewById(R.id.big_county);
		provinceLayout = (LinearLayout) findViewById(R.id.province_list_layout);
		provinceList = (ListView) findViewById(R.id.province_list);
		cityLayout = (LinearLayout) findViewById(R.id.city_list_layout);
		cityList = (ListView) findViewById(R.id.city_list);
		countyLayout = (LinearLayout) findViewById(R.id.county_list_layout);
		countyList = (ListView) findViewById(R.id.county_list);
		// The adapters must be attached before any fetch, because the dialog methods call setData
		// on these fields.
		setadapterProvince();
		setadapterCity();
		setadapterCounty();
		buttonAddOwnDentist = (Button) findViewById(R.id.next);
		buttonAddOwnDentist.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddressActivity.this,
						DentistListActivity.class);

				// The extras depend on how far the user got: none with no province, the province
				// only, province and city, or all three. The values are the names, stored under
				// keys ending in _id. Example: a province is picked but no city, so only
				// province_id is put.
				if (shengChoose) {
					Log.v(TAG, "weizhi 0000    ");
				} else if (cityChoose) {
					intent.putExtra("province_id", provinceName);
					Log.v(TAG, "weizhi 11111 ge " + provinceName + "   ");
				} else if (countyChoose) {
					intent.putExtra("city_id", cityName);
					intent.putExtra("province_id", provinceName);
					Log.v(TAG, "weizhi 2222 ge " + provinceName + "  "
							+ cityName + "   ");
				} else {
					intent.putExtra("county_id", countyName);
					intent.putExtra("city_id", cityName);
					intent.putExtra("province_id", provinceName);
					Log.v(TAG, "shuchudizhi " + provinceName + "   " + cityName
							+ "  " + countyName);
				}
				startActivity(intent);
				finish();

			}
		});
		provinceNameTextView = (TextView) findViewById(R.id.province_text);
		cityNameTextView = (TextView) findViewById(R.id.city_text);
		countyNameTextView = (TextView) findViewById(R.id.county_text);
		provinceNameTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.v(TAG, "first textview been pressed");
				// With neither the city list nor the county list open, this hides the two lower
				// header rows and fetches provinces, whose callback shows the province list;
				// otherwise a visible province list is closed.
				if (cityLayout.getVisibility() == View.GONE
						&& countyLayout.getVisibility() == View.GONE) {
					bigcity.setVisibility(View.GONE);
					bigcounty.setVisibility(View.GONE);
					getProvince();
				} else if (provinceLayout.getVisibility() == View.VISIBLE) {
					provinceLayout.setVisibility(View.GONE);
				}
			}
		});
		// This is evaluated once, from the visibility the layout starts with.
		if (cityLayout.getVisibility() == View.VISIBLE) {
			cityNameTextView.setClickable(false);
		} else {
			cityNameTextView.setClickable(true);
		}
		cityNameTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// No city can be fetched before a province is picked, because getCity needs
				// provinceId. While the county list is open the tap does nothing; otherwise it
				// toggles the city list, building a fresh adapter before fetching so the callback
				// fills the new one.
				if (shengChoose) {
					QLToastUtils.showToast(AddressActivity.this,
							getResources().getString(R.string.ple_choose_province));
					Log.v("cock", "city pressed");
				} else {
					if (countyLayout.getVisibility() == View.GONE) {
						if (cityLayout.getVisibility() == View.VISIBLE) {
							cityLayout.setVisibility(View.GONE);
							bigcounty.setVisibility(View.VISIBLE);
						} else {
							setadapterCity();
							bigcounty.setVisibility(View.GONE);
							getCity();
						}
					}

				}
			}
		});
		countyNameTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same guard one level down: a picked city is needed for cityId, and then the tap
				// toggles the county list.
				if (cityChoose) {
					QLToastUtils.showToast(AddressActivity.this, getResources().getString(R.string.ple_choose_city));
				} else {

					if (countyLayout.getVisibility() == View.VISIBLE) {
						countyLayout.setVisibility(View.GONE);
					} else {
						setadapterCounty();
						getCounty();
					}
				}
			}
		});

	}

	/**
	 * Fetches the counties of cityId. Callback status -1 shows a connection toast and status 0
	 * shows an empty-result toast, and both leave the lists as they were; any other status
	 * replaces locationData and shows the county list through dialogOneExtra.
	 */
	public void getCounty() {
		Log.v(TAG, "get--city-start-in diquactivity");
		OralDoctorController.getCounty(this, cityId,
				new Listener<Integer, List<Province>>() {

					@Override
					public void onCallBack(Integer s, List<Province> list) {
						if (s == -1) {
							QLToastUtils.showToast(AddressActivity.this, getResources()
									.getString(
											R.string.link_failed_or_serve_offline));
							return;
						}

						else if (s == 0) {
							// locationData still holds the previous level's rows here, so a
							// non-empty list gives no_more_data and an empty one gives
							// no_result_match_condition.
							if (locationData.size() > 0) {
								Log.v(TAG, "oncallback in------status=0");
								QLToastUtils.showToast(AddressActivity.this, getResources()
										.getString(R.string.no_more_data));
							} else {
								QLToastUtils.showToast(AddressActivity.this, getResources()
										.getString(
												R.string.no_result_match_condition));
							}
							return;
						} else {
							Log.v(TAG, "there is a callback in getcity===");
							locationData.clear();
							locationData.addAll(list);
							dialogOneExtra(locationData);

						}
					}
				});
	}

	/**
	 * Same status handling as getCounty, applied to the cities of provinceId; on success the data
	 * goes to dialogTwoExtra.
	 */
	public void getCity() {
		Log.v("cock", "provinceId  [  " + provinceId);
		OralDoctorController.getCity(this, provinceId,
				new Listener<Integer, List<Province>>() {

					@Override
					public void onCallBack(Integer s, List<Province> list) {
						if (s == -1) {
							QLToastUtils.showToast(AddressActivity.this, getResources()
									.getString(
											R.string.link_failed_or_serve_offline));
							return;
						}

						else if (s == 0) {
							if (locationData.size() > 0) {
								Log.v(TAG, "oncallback in------status=0");
								QLToastUtils.showToast(AddressActivity.this, getResources()
										.getString(R.string.no_more_data));
							} else {
								QLToastUtils.showToast(AddressActivity.this, getResources()
										.getString(
												R.string.no_result_match_condition));
							}
							return;
						} else {
							Log.v("cock", "there is a callback in getcity==="
									+ list.size());
							locationData.clear();
							locationData.addAll(list);
							dialogTwoExtra(locationData);

						}
					}
				});
	}

	/**
	 * Same status handling for the province list, which needs no id; on success the data goes to
	 * dialogThreeExtra.
	 */
	public void getProvince() {
		Log.v(TAG, "get--province-start-in diquactivity");
		OralDoctorController.getProvince(this,
				new Listener<Integer, List<Province>>() {

					@Override
					public void onCallBack(Integer s, List<Province> list) {
						if (s == -1) {
							QLToastUtils.showToast(AddressActivity.this, getResources()
									.getString(
											R.string.link_failed_or_serve_offline));
							return;

						} else if (s == 0) {
							if (locationData.size() > 0) {
								Log.v(TAG, "oncallback in------status=0");
								QLToastUtils.showToast(AddressActivity.this, getResources()
										.getString(R.string.no_more_data));
							} else {
								QLToastUtils.showToast(AddressActivity.this, getResources()
										.getString(
												R.string.no_result_match_condition));
							}
							return;
						} else {
							Log.v(TAG, "there is a callback in getprovince===");
							locationData.clear();
							locationData.addAll(list);
							dialogThreeExtra(locationData);
						}
					}
				});
	}

	/**
	 * Builds the name list and the id array from locationData in the same order, so a row position
	 * indexes both. Example: clicking row 2 sets provinceId to pro_id[2] and shows
	 * locationstring.get(2) in the header.
	 */
	private void dialogThreeExtra(List<Province> list) {
		Log.v(TAG, "in dialog3 ");
		final List<String> locationstring = new ArrayList<String>();
		final String[] pro_id = new String[locationData.size()];
		int i = 0;
		for (Province location : locationData) {
			locationstring.add(location.getprovince_name());
			pro_id[i] = location.getprovince_id();
			i++;
		}
		provinceAdapter.setData(locationstring);
		provinceLayout.setVisibility(View.VISIBLE);
		provinceList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A new province clears any city and county choice: their flags go back to true
				// and their header texts to the prompts, so Next sends only the province until a
				// city is picked.
				shengId = position;
				chengId = 0;
				xianId = 0;
				shengChoose = false;
				cityChoose = true;
				countyChoose = true;
				provinceId = pro_id[shengId];
				provinceNameTextView
						.setText(locationstring.get(position));
				// Swaps the header icons depending on whether this name is one of the four in
				// zhixiashi.
				doSomething(locationstring.get(position).toString());
				cityNameTextView.setText(getResources().getString(R.string
						.ple_choose_city));
				countyNameTextView.setText(getResources().getString(R.string
						.ple_choose_urban_area));
				
				provinceName = locationstring.get(position);
				Log.v(TAG, "dialog3 location is --" + provinceName);

				// Shows both lower header rows again, which the province header click had hidden.
				provinceLayout.setVisibility(View.GONE);
				bigcity.setVisibility(View.VISIBLE);
				bigcounty.setVisibility(View.VISIBLE);

			}

		});

	}

	// Picks the three header icons from municipality flag, sex and language
	protected void doSomething(String string) {
		// Builds a three-digit key from the municipality digit, the sex digit (1 only for female)
		// and the language value minus 1, then sets the three icons from the arrays at the key's
		// index in sta. Example: non-municipality, male, language "1" gives "000", index 0:
		// province_icon1, city_icon1, area_icon1. Municipality, female, language "2" gives "111",
		// index 7: city_icon_en, area_icon_en, diqu_icon_en.
		int isMunicipality = 0;
		int zhixiashi[] = { R.string.beijing, R.string.tianjin,
				R.string.shanghai, R.string.chongqing };
		for (int i = 0; i < zhixiashi.length; i++) {
			if (string.equals(getResources().getString(zhixiashi[i]))) {
				isMunicipality = 1;
			}
		}
		int sexIndex = 0;
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_female))) {
			sexIndex = 1;
		}
		int languageIndex = 0;
		languageIndex = Integer.valueOf(
				SharepreferencesUtils.getInten(AddressActivity.this)
						.getLanguage().toString()) - 1;
		String reslut = String.valueOf(isMunicipality) + String.valueOf(sexIndex) + String.valueOf(languageIndex);
		// sta lists the keys in binary order, so index i is the key read as binary. A language
		// value outside 1 and 2 builds a key that matches no entry, and then the icons stay
		// unchanged.
		String sta[] = { "000", "001", "010", "011", "100", "101", "110", "111" };
		// Each array holds, for each key index, the icon for one header slot; for a municipality
		// each slot shows the icon of the next level down.
		int sijishanghanghui[] = { R.drawable.province_icon1,
				R.drawable.province_icon1_en, R.drawable.province_icon,
				R.drawable.province_icon_en, R.drawable.city_icon1,
				R.drawable.city_icon1_en, R.drawable.city_icon,
				R.drawable.city_icon_en };
		int seashore[] = { R.drawable.city_icon1, R.drawable.city_icon1_en,
				R.drawable.city_icon, R.drawable.city_icon_en,
				R.drawable.area_icon1, R.drawable.area_icon1_en,
				R.drawable.area_icon, R.drawable.area_icon_en };
		int denghuo[] = { R.drawable.area_icon1, R.drawable.area_icon1_en,
				R.drawable.area_icon, R.drawable.area_icon_en,
				R.drawable.diqu_icon1, R.drawable.diqu_icon1_en,
				R.drawable.diqu_icon, R.drawable.diqu_icon_en };
		for (int i = 0; i < sta.length; i++) {
			if (sta[i].equals(reslut)) {
				findViewById(R.id.province_image).setBackground(
						getResources().getDrawable(sijishanghanghui[i]));
				findViewById(R.id.city_image).setBackground(
						getResources().getDrawable(seashore[i]));
				findViewById(R.id.county_image).setBackground(
						getResources().getDrawable(denghuo[i]));
			}
		}
	}

	/**
	 * Same pattern as dialogThreeExtra for cities; a click reads the id array into cityId.
	 */
	private void dialogTwoExtra(List<Province> list) {
		Log.v(TAG, "in dialog2 ");

		final List<String> citystring = new ArrayList<String>();
		final String[] pro_id = new String[locationData.size()];
		int i = 0;
		for (Province location : locationData) {
			citystring.add(location.getcity_name());
			pro_id[i] = location.getcity_id();
			i++;
			Log.v(TAG, "there is something in citystring"
					+ location.getcity_name());
		}

		// The second name is logged only when there are at least two, so get(1) stays in range.
		Log.v("cock",
				"citystring  [   " + citystring.size() + "  --  "
						+ (citystring.size() > 1 ? citystring.get(1) : ""));
		cityAdapter.setData(citystring);
		cityLayout.setVisibility(View.VISIBLE);
		cityList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A new city resets only the county choice and keeps the province.
				chengId = position;

				xianId = 0;

				cityChoose = false;
				countyChoose = true;
				cityId = pro_id[chengId];
				cityNameTextView.setText(citystring.get(position));
				countyNameTextView.setText(getResources().getString(R.string
						.ple_choose_urban_area));

				cityName = citystring.get(position);

				Log.v(TAG, "dialog2 build??????????");

				cityLayout.setVisibility(View.GONE);
				bigcounty.setVisibility(View.VISIBLE);

			}

		});

	}

	/**
	 * County rows: a click sets only countyName and countyChoose, so no id is kept for this level.
	 */
	private void dialogOneExtra(List<Province> list) {
		Log.v(TAG, "in dialog2 ");

		final List<String> citystring = new ArrayList<String>();
		final String[] pro_id = new String[locationData.size()];
		int i = 0;
		for (Province location : locationData) {
			citystring.add(location.getcounty_name());
			pro_id[i] = location.getcounty_id();
			i++;
			Log.v(TAG, "there is something in citystring"
					+ location.getcounty_name());
		}
		countyAdapter.setData(citystring);
		countyLayout.setVisibility(View.VISIBLE);
		countyList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				xianId = position;
				countyChoose = false;
				countyNameTextView.setText(citystring.get(position));
				countyName = citystring.get(position);
				countyLayout.setVisibility(View.GONE);

			}

		});

	}

	/**
	 * Back opens the dentist list with no extras, the same as Next with nothing picked.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			Intent intent = new Intent(this, DentistListActivity.class);
			startActivity(intent);
			finish();
			break;

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v(TAG, "+++onResume+++");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.v(TAG, "+++onStop+++");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true shows the inflated menu.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

}
