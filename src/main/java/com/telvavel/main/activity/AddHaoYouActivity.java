/*
 * Searches for a user by phone number and lists the matches. A TextWatcher starts a search once
 * the field holds 11 characters. initData then asks AiYaShuoController.sousuohaoyou for results
 * using the start and limit fields and fills the shared data list. It hands that list to
 * SouHaoYouListAdapter in mode 1 or 0, chosen by the "islover" extra, along with the query text.
 * The clear button empties both the field and the list, and onRefresh and onLoadMore change the
 * paging fields before searching again.
 */
package com.telvavel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.adapter.SouHaoYouListAdapter;
import com.telvavel.pojo.SouSuoHaoYou;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLToastUtils;
import org.belletia.view.listview.QLXListView;

public class AddHaoYouActivity extends BaseActivity  implements View.OnClickListener,
		QLXListView.IXListViewListener{
	private ListView listview;
	private EditText phone;
	private WindowManager.LayoutParams layoutParams;
	/**
	 * Paging offset: onRefresh resets it to 0, and a status of -1 steps it back by 10 while it is
	 * above 0.
	 */
	private int start = 0;
	/**
	 * Page size sent with each search; onLoadMore raises it by 10 each time.
	 */
	private int limit = 10;
	private List<SouSuoHaoYou> data = new ArrayList<SouSuoHaoYou>();
	private SouHaoYouListAdapter adapter;
	private Intent thIntent;
	/**
	 * False unless the starting intent carries "islover"; it selects adapter mode 1 over 0.
	 */
	private boolean isLover;
	private TextView cancleNumber;
	/**
	 * Snapshot of the field text, updated only here and by the clear button.
	 */
	String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.add_haoyou);
		thIntent = getIntent();
		if (thIntent.hasExtra("islover")) {
			Log.v("test7", "is lover in add haoyou activity ");
			isLover = thIntent.getExtras().getBoolean("islover");
		}
		initView();
		initDialogParams();
	}

	private void initView() {

		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
		findViewById(R.id.back).setOnClickListener(this);
		phone = (EditText) findViewById(R.id.et);
		phoneNum = phone.getText().toString();

		cancleNumber = (TextView) findViewById(R.id.cancle_serch);
		cancleNumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the field fires afterTextChanged with length 0, so no search starts.
				phone.setText(null);
				//重置电话号码，清空搜索结果
				phoneNum  = phone.getText().toString();
				data.clear();
				if (isLover) {
					adapter.setData(data, 1, "");
				} else {
					adapter.setData(data, 0, "");
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(phone.getWindowToken(), 0); //强制隐藏键盘
			}
		});
		listview = (ListView) findViewById(R.id.listview);
		adapter = new  SouHaoYouListAdapter(this);
		listview.setAdapter(adapter);
		listview.setBackgroundColor(Color.TRANSPARENT);
		phone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int startIndex, int before,
									  int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int startIndex,
										  int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.v("hhhh", "进来？");
				// search once a full 11-digit phone number has been entered
				if (phone.length() == 11) {
					Log.v("hhhh", "进来了吗？");
					initData();
				}
			}
		});
	}

	private void initData() {
		// Captured before the list is cleared, so a status of 0 can tell "no more data" apart from
		// "no match".
		final boolean hadData = data.size() > 0;
		data.clear();
		findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
		AiYaShuoController.sousuohaoyou(this, phone.getText().toString(), start, limit,
				new Listener<Integer, List<SouSuoHaoYou>>() {
					@Override
					public void onCallBack(Integer status, List<SouSuoHaoYou> reply) {
						findViewById(R.id.loadingView).setVisibility(View.GONE);
						// With -1 a nonzero start moves back one page, for example from 10 to 0; a
						// start of 0 stays at 0.
						if (status == -1) {
							QLToastUtils.showToast(AddHaoYouActivity.this,getResources().getString(R.string.no_this_user_in_database));
							if (start != 0) {
								start = start - 10;
							}
						} else if (status == 0) {
							if (hadData) {
								QLToastUtils.showToast(AddHaoYouActivity.this,getResources().getString(R.string.no_more_data));
							} else {
								QLToastUtils.showToast(AddHaoYouActivity.this,getResources().getString(R.string.no_result_match_condition));
							}
						} else {
							// A status of 1 replaces the list in the isLover mode, while 2 appends
							// to the list and always uses mode 1.
							if (status == 1) {
								data.clear();
								data.addAll(reply);
								if (isLover) {
									adapter.setData(data, 1,phone.getText().toString());
								} else {
									adapter.setData(data, 0,phone.getText().toString());
								}
								Log.v("assassin", "wwwwwwwhat the ffff " + status);
							} else if (status == 2) {
								data.addAll(reply);
								Log.v("assassin", "wwwwwwwhat the ffff2222222222 " + status);
								adapter.setData(data, 1,phone.getText().toString());
							}
							// Reached for any status other than -1 or 0; a status other than 1 or
							// 2 changes no data.
							listview.setVisibility(View.VISIBLE);
							reply.size();
						}
						// Runs after every callback outcome.
						onLoad();
					}
				});
	}
	 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		start = 0;
		initData();
	}

	@Override
	public void onLoadMore() {
		// The limit grows instead of start moving forward: with start 0, limit goes from 10 to 20,
		// so the next request asks for the first 20 results.
		limit = limit + 10;
		initData();
	}

	private void onLoad() {
	}
	private void initDialogParams() {
		WindowManager wManager = getWindowManager();
		Display display = wManager.getDefaultDisplay();
		// Sized to 85% of the display width and 38% of its height; for example, 1080x1920 gives
		// 918x729 after truncation.
		layoutParams = new WindowManager.LayoutParams((int) (display.getWidth() * 0.85),
				(int) (display.getHeight() * 0.38));
	}
}
