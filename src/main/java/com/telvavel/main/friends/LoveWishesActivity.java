/*
 * Loads the current user's wishes through OralDoctorController.getWishes, keyed by
 * QLConstant.userID, which onCreate copies from SettingManager. It shows them in a
 * SwipeMenuListView with entries whose isDone is "0" ahead of all the others, and also gives the
 * adapter the key index of the first entry in each group. Swiping a row offers a single delete
 * action that calls AiYaShuoController.deleteLoveWish and reloads on success; tapping a row opens
 * WishesDetailActivity with that entry's fields as extras. Both onCreate and onResume rebuild the
 * views and reload, so a fresh start loads twice and returning from AddWishesActivity shows new
 * wishes.
 */
package com.telvavel.main.friends;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.LoveWishesAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.Wishes;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.swipemenulistview.SwipeMenu;
import org.belletia.android.widget.swipemenulistview.SwipeMenuCreator;
import org.belletia.android.widget.swipemenulistview.SwipeMenuItem;
import org.belletia.android.widget.swipemenulistview.SwipeMenuListView;

/**
 * Tells lint that the class may use APIs up to KitKat; it does not guard at runtime, which is why
 * onCreate still checks SDK_INT.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class LoveWishesActivity extends Activity implements View.OnClickListener {

	private LoveWishesAdapter wishAdapter;
	private SwipeMenuListView wishList;
	private LinearLayout myLoveWishesDay;
	private SettingManager setmanager;
	private String TAG = "hhh";
	/**
	 * Holds the raw reply; dataUndone later becomes the combined list that the adapter, row clicks
	 * and deletes all index into.
	 */
	private List<Wishes> data = new ArrayList<Wishes>();
	private List<Wishes> dataUndone = new ArrayList<Wishes>();
	private List<Wishes> dataDone = new ArrayList<Wishes>();
	/**
	 * Filled with undone then done entries on each load, but in this class it is only read by a
	 * log call.
	 */
	private List<Wishes> dataFinal = new ArrayList<Wishes>();//总数据数组 包含已完成
	private Wishes wishUndoneTag;//第一条未完成标签
	private Wishes wishDoneTag;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.love_wishes_activity);
		setmanager = new SettingManager(this);
		Log.v(TAG, "+++  LoverWishesActivity  initview onCreate+++");
		// If reading the id throws, the trace is printed and QLConstant.userID keeps whatever
		// static value it already had.
		try {
			QLConstant.userID = setmanager.getUserTbMemberInfoId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initview();
		Log.v(TAG, "++++  LoverWishesActivity  initdata onCreate++++");
		Log.v("tian","oncreat 调用一次");
		initData();

	}

	private void initData() {
		findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
		Log.v(TAG, "=====LoverWishesActivity initData in ======");
		Log.v("taglist", "QLConstant.userID   " + QLConstant.userID);
		OralDoctorController.getWishes(this, QLConstant.userID,
				new Listener<Integer, List<Wishes>>() {

					@Override
					public void onCallBack(Integer status, List<Wishes> reply) {
						findViewById(R.id.loadingView).setVisibility(View.GONE);
						Log.v(TAG,
								"LoverWishesActivity OralDoctorController.getWishes work "
										+ status);
						// A positive status counts as success; any other value shows the
						// empty-state layout instead of the list.
						if (status > 0) {
							myLoveWishesDay.setVisibility(View.GONE);
							data.clear();
							data.addAll(reply);
							// Relies on a positive status arriving with at least one wish; an
							// empty reply would make get(0) throw.
							Log.v(TAG, "data in LoverWishesActivity "
									+ data.get(0).getDateTime());
							dataUndone.clear();
							dataDone.clear();
							dataFinal.clear();
							for(Wishes i:data){
								// Only the string "0" counts as undone; any other value sorts the
								// wish into the done group.
								if (i.getIsDone().equals("0")) {
									dataUndone.add(i);
								}else {
									dataDone.add(i);
								}
							}
							wishUndoneTag = new Wishes();
							wishDoneTag = new Wishes();
							wishUndoneTag.setKeyIndex("wishundonetag");
							Log.v("tian","first un done key index >>" + wishUndoneTag.getKeyIndex());
							wishDoneTag.setKeyIndex("wishdonetag");
							Log.v("tian","first done wishDoneTag.setFirstDone >>" + wishDoneTag.getKeyIndex());
							dataFinal.addAll(dataUndone);
							dataFinal.addAll(dataDone);
							Log.v("taglist", "数据总数组里=====  "+dataFinal.size());
							
							String firstUndone =null;
							String firstDone = null;
							Log.v("tian", "balabala dao zhe li le 汉字 显示");
							// The first key of each group is taken before merging; for example,
							// undone [A,B] and done [C] give firstUndone A, firstDone C and a
							// displayed list A,B,C, and an empty group leaves its key null.
							if (dataUndone.size()>0) {
								firstUndone = dataUndone.get(0).getKeyIndex();
							}
							if (dataDone.size()>0) {
								firstDone = dataDone.get(0).getKeyIndex();
							}
							// From here on, dataUndone is the display order that click and delete
							// positions refer to.
							dataUndone.addAll(dataDone);//已完成的愿望排在未完成的后面
							Log.v(TAG, "dataUndone ");
							Log.v("tian", "dataundone's size -->" + dataUndone.size() + 
									"dataundone[0]'s key index is >>>> " + firstUndone);
							Log.v("tian", "firstDone size -->" + dataDone.size() + 
									"dataDone[0]'s key index is >>>> " + firstDone);
							wishAdapter.setData(dataUndone,firstUndone,firstDone);
							
						} else {
							myLoveWishesDay.setVisibility(View.VISIBLE);
							Log.v(TAG,
									"data in LoverWishesActivity  status == -1 ");
						}
					}
				});
	}

	private void initview() {

		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.above_actionbar).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.tao).setBackground(getResources().getDrawable(R.drawable.addwish_031));
		}
		findViewById(R.id.add_wish).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		myLoveWishesDay = (LinearLayout) findViewById(R.id.addfuckday);
		myLoveWishesDay.setOnClickListener(this);
		wishList = (SwipeMenuListView) findViewById(R.id.wishes);
		wishAdapter = new LoveWishesAdapter(this);
		wishList.setAdapter(wishAdapter);
		wishList.setBackgroundColor(Color.TRANSPARENT);
		// Pull-to-refresh and load-more are off because getWishes returns the whole list in one
		// call.
		wishList.setPullRefreshEnable(false);
		wishList.setPullLoadEnable(false,true);
		Log.v(TAG, "wish set edit ");
		wishList.setMenuCreator(creator);
		
		Log.v(TAG,"first step in edit");
		// Height is set in raw pixels to the screen height minus 10; for example, 1920 gives 1910.
		ViewGroup.LayoutParams params = wishList.getLayoutParams(); 
		Log.v(TAG,"second step in edit");
		int  screenheight=getWindowManager().getDefaultDisplay().getHeight();
		params.height = screenheight- 10; 
		Log.v(TAG,"33333333 step in edit");
		wishList.setLayoutParams(params);
		Log.v(TAG, "444444444 step in edit");
		wishList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Index 0 is the single item the creator adds, so it is the only case handled.
				switch (index) {
				case 0:
					Log.v(TAG, "delete start");
					delete(position);
					break;
				}
			}
		});
		
		wishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// List positions run one ahead of dataUndone here, so row 1 reads dataUndone[0].
				Intent intent2Details = new Intent(LoveWishesActivity.this,WishesDetailActivity.class);

				intent2Details.putExtra("picture_url",dataUndone.get(position-1).getPictureUrl());
				intent2Details.putExtra("type", dataUndone.get(position-1).getType());
				intent2Details.putExtra("detail", dataUndone.get(position-1).getDetail());
				intent2Details.putExtra("date_time", dataUndone.get(position-1).getDateTime());
				intent2Details.putExtra("key_index", dataUndone.get(position-1).getKeyIndex());
				intent2Details.putExtra("is_done", dataUndone.get(position-1).getIsDone());

				startActivity(intent2Details);
				
			}
		});
	}
	
	/**
	 * Called by the list for each row's menu: it builds one delete item coloured by the sex
	 * setting, 80dp wide, with the icon chosen by whether the language setting is "2".
	 */
	SwipeMenuCreator creator = new SwipeMenuCreator() {

		@Override
		public void create(SwipeMenu menu) {
			// create "delete" item
			SwipeMenuItem deleteItem = new SwipeMenuItem(
					getApplicationContext());
			if (setmanager.getSex().equals(
					getResources().getString(R.string.settings_male))) {
				deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.male_blue)));
			}else {
				deleteItem.setBackground(new ColorDrawable(getResources().getColor(R.color.famale_pink)));
			}
			deleteItem.setWidth(dp2px(80));
			if(SharepreferencesUtils.getInten(LoveWishesActivity.this).getLanguage().equals("2")){
				deleteItem.setIcon(R.drawable.ic_delete_en);
			}else{
				deleteItem.setIcon(R.drawable.ic_delete);
			}
			menu.addMenuItem(deleteItem);
		}

	};
	
	// delete item
	private void delete(int position) {
		// Unlike the row click, this indexes dataUndone with the menu position unchanged.
		findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
		Log.v(TAG, "in delete");
		AiYaShuoController.deleteLoveWish(this, QLConstant.userID, dataUndone.get(position).getKeyIndex(),
				new Listener<Integer, String>() {

					@SuppressLint("ShowToast")
					@Override
					public void onCallBack(Integer status, String reply) {
						findViewById(R.id.loadingView).setVisibility(View.GONE);
						// On success, the views and a fresh adapter are rebuilt before reloading,
						// so the deleted row disappears from a newly drawn list.
						if (status > 0) {
							initview();
							//为了删除之后重绘页面
							Log.v("tian","delete 调用一次");
							initData();
							Log.v(TAG, getResources().getString(R.string.successful_delete));

						} else {
							Toast.makeText(LoveWishesActivity.this,
									getResources().getString(R.string.not_your_wishes),Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.add_wish:
				Intent intentAddWishes = new Intent(LoveWishesActivity.this,AddWishesActivity.class);
				startActivity(intentAddWishes);
				break;
			// The empty-state layout opens the same AddWishesActivity as the add button.
			case R.id.addfuckday:
				Intent fintentAddWishes = new Intent(LoveWishesActivity.this,AddWishesActivity.class);
				startActivity(fintentAddWishes);
				break;

		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here makes wishes added in AddWishesActivity, or changed elsewhere, appear
		// when the user returns.
		initview();
		Log.v("tian","onresume 调用一次");
		initData();
		Log.v(TAG, "start onResume~~~");
	}

	private int dp2px(int dp) {
		// Converts dp to pixels with the display density; for example, 80dp at density 2.0 gives
		// 160 pixels.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}
}
