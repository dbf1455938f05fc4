/*
 * Lets the user type into a text field and, once it holds exactly 11 characters, sends that text
 * with a paging offset and size to AiYaShuoController.sousuohaoyou, then shows the returned
 * SouSuoHaoYou list through SouHaoYouListAdapter. The islover intent extra, read once in onCreate,
 * decides whether the adapter gets mode 1 or 0 when results are replaced or the field is cleared.
 * The shared data list backs the adapter: it is cleared before each request and then refilled or
 * appended in the callback, depending on the status code. onRefresh and onLoadMore change start or
 * limit and re-run the same query.
 */
package com.telvavel.main.friends;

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

/**
 *         添加好友
 */
public class AddHaoYouActivity extends BaseActivity implements View.OnClickListener,
		QLXListView.IXListViewListener {

	private SouHaoYouListAdapter adapter;// 搜索好友adapter
	/**
	 * Offset and page size sent with every query; onRefresh puts start back to 0, and each
	 * onLoadMore grows limit by 10 (10, 20, 30...).
	 */
	private int start = 0;
	private int limit = 10;

	private WindowManager.LayoutParams layoutParams;
	private EditText phone;
	private TextView cancleNumber;
	String phoneNum ;
	private ListView listview ;
	private List<SouSuoHaoYou> data = new ArrayList<SouSuoHaoYou>();
	/**
	 * Stays false unless the launching intent carries an "islover" extra; when true, the adapter
	 * gets mode 1 instead of 0.
	 */
	private boolean isLover ;
	private Intent thIntent ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep an opaque status bar.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.add_haoyou);
		thIntent = getIntent();
		// getExtras() is only read when the extra is present, so intents without it cannot reach
		// getBoolean here.
		if (thIntent.hasExtra("islover")) {
			Log.v("test7","is lover in add haoyou activity ");
			isLover = thIntent.getExtras().getBoolean("islover");
		}
		// initView creates the adapter, which the cancel handler and every query callback use, so
		// it must run before any text is entered.
		initView();
		initDialogParams();
	}

	private void initView() {
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.above_actionbar).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
		findViewById(R.id.back).setOnClickListener(this);

		phone = (EditText) findViewById(R.id.et);
		phoneNum = phone.getText().toString();
		cancleNumber = (TextView) findViewById(R.id.cancle_serch);
		cancleNumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the field fires afterTextChanged with length 0, which never triggers a
				// query.
				phone.setText(null);
				phoneNum = phone.getText().toString();
				// Handing the emptied list to the adapter with blank text removes the old results
				// from the screen.
				data.clear();
				if (isLover) {
					adapter.setData(data,1,"");
				}else {
					adapter.setData(data,0,"");
				}
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(phone.getWindowToken(),0);  
				
				
			}
		});

		listview = (ListView) findViewById(R.id.listview);
		adapter = new SouHaoYouListAdapter(this);
		listview.setAdapter(adapter);
		listview.setBackgroundColor(Color.TRANSPARENT);

		phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				Log.v("hhhh","进来？");
				// Only an exact length of 11 starts a query, so every edit that lands on 11
				// characters re-queries, for example deleting from 12 back to 11, while shorter or
				// longer text does nothing.
				if(phone.length() ==11){
					Log.v("hhhh","进来了吗？");
					initData();
				}
			}
		});
	}
	
	
	
	
	private void initData() {
			data.clear();
			// The loading view stays visible until the callback hides it, whatever status comes
			// back.
			findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
		AiYaShuoController.sousuohaoyou(this, phone.getText().toString(),
				start, limit, new Listener<Integer, List<SouSuoHaoYou>>() {

					@Override
					public void onCallBack(Integer status, List<SouSuoHaoYou> reply) {
						findViewById(R.id.loadingView).setVisibility(View.GONE);
						// Status -1 shows a toast and steps start back by 10, but never below 0.
						if (status == -1) {
							QLToastUtils.showToast(AddHaoYouActivity.this,
									getResources().getString(
											R.string.no_this_user_in_database));
							if (start != 0)
								start -= 10;
						} else if (status == 0) {
							if (data.size() > 0) {
								QLToastUtils.showToast(AddHaoYouActivity.this, getResources().getString(R.string.no_more_data));
							} else {
								QLToastUtils.showToast(AddHaoYouActivity.this, getResources().getString(R.string.no_result_match_condition));
							}
						} else {
							// Any other status makes the list visible; status 1 replaces the list
							// contents, while status 2 appends reply and always passes mode 1,
							// whatever isLover is.
							if (status == 1) {
								data.clear();
								data.addAll(reply);
								if (isLover) {
									adapter.setData(data,1,phone.getText().toString());
								} else {
									adapter.setData(data,0,phone.getText().toString());
								}
								Log.v("assassin", "wwwwwwwhat the ffff "+ status);
							} else if (status == 2) {
								data.addAll(reply);
								Log.v("assassin", "wwwwwwwhat the ffff2222222222 "+ status);
								adapter.setData(data,1,phone.getText().toString());
							}
							listview.setVisibility(View.VISIBLE);
							reply.size();
						}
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
		}
	}

	@Override
	public void onRefresh() {
		start = 0;
		initData();
	}

	@Override
	public void onLoadMore() {
		// Widens the page instead of moving start, so the next request asks from the same offset
		// for 10 more rows.
		limit += 10;
		initData();
	}

	private void onLoad() {

	}

	private void initDialogParams() {

		WindowManager m = this.getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		
		// Sized to 85% of the display width and 38% of its height; for example, 1080x1920 gives
		// 918x729 pixels.
		layoutParams = new WindowManager.LayoutParams((int) (d.getWidth() * 0.85),
				(int) (d.getHeight() * 0.38));
	}
}
