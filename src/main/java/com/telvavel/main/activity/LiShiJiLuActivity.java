/*
 * Shows the user's history records in a pull-to-refresh list and, above it, the picture and score
 * percentage of one selected record. initData requests a page from AiYaShuoController using the
 * start and limit fields. Its callback merges the reply into data, updates the adapter, the count
 * and the selected-record header, then stops the list's refresh and load-more states. onRefresh
 * and onLoadMore change start or limit before calling initData again, and a row click moves the
 * header to that row's record.
 */
package com.telvavel.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.adapter.LiShiJiLuListAdapter;
import com.telvavel.pojo.Lishijilu;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.utils.QLToastUtils;
import org.belletia.view.listview.QLXListView;

public class LiShiJiLuActivity extends BaseActivity implements View.OnClickListener , QLXListView.IXListViewListener{
	private QLXListView listview;
	private LiShiJiLuListAdapter adapter;
	/**
	 * Backing list handed to the adapter; replaced when start is 0 and appended to otherwise.
	 */
	private List<Lishijilu> data = new ArrayList<Lishijilu>();
	/**
	 * Offset and page size sent with each request; a failed request with start above 0 steps start
	 * back by 10.
	 */
	private int start = 0;
	private int limit = 10;
    private ImageView im1;
    private TextView baifenbi;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lishijilu);
		initView();
		
		initData();
	}
	
	private void initData(){
		// The loading view is hidden again as the first step of every callback, whatever the
		// status.
		findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
	    AiYaShuoController.BISEKAJILU(this, QLConstant.userID, start, limit, new Listener<Integer, List<Lishijilu>>(){
			@Override
			public void onCallBack(Integer status, List<Lishijilu> reply) {
				findViewById(R.id.loadingView).setVisibility(View.GONE);
				// The status carries the outcome: -1 is a failed request, 0 is an empty result,
				// and any other value is shown as the record count.
				if (status == -1) {
					QLToastUtils.showToast(LiShiJiLuActivity.this,getResources().getString(R.string.link_failed_or_serve_offline));
					if(start != 0){
						start -= 10;
					}
					if(data.size()==0){
						listview.setPullLoadEnable(false, true);
					}
				}else if(status == 0){// no more data
					if(data.size() > 0){
						QLToastUtils.showToast(LiShiJiLuActivity.this,getResources().getString(R.string.no_more_data));
					}else{
						QLToastUtils.showToast(LiShiJiLuActivity.this,getResources().getString(R.string.no_result_match_condition));
					}
					listview.setPullLoadEnable(false, true);
				}else {
					// A first page replaces the list and puts the first record's picture and score
					// in the header, e.g. a score of 85 displays as 85%.
					if (start == 0) {
						data.clear();
						data.addAll(reply);
						adapter.setData(data);
						((TextView)findViewById(R.id.count)).setText(""+status);
						
						String imgurl1 = BaseData.getImageUrl("/"+data.get(0).getPicture_url());
						Picasso.with(LiShiJiLuActivity.this).load(imgurl1).into(im1);
						
						baifenbi.setText(""+data.get(0).getScore()+"%");
						
						listview.setPullLoadEnable(true, false);
					}else {
						data.addAll(reply);
						adapter.setData(data);
						((TextView)findViewById(R.id.count)).setText(""+status);
					}
					listview.setVisibility(View.VISIBLE);
					// A short reply, such as 7 records when limit is 10, marks the end of the
					// data, so load more is switched off.
					if(reply.size() < limit){
						listview.setPullLoadEnable(false, true);
					}
				}
				onLoad();
			}});
	}
	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		
		((TextView)findViewById(R.id.t1)).setText(""+SharepreferencesUtils.getInten(this).getNickName());
		
		//baojiedengji
		((TextView)findViewById(R.id.dengji)).setText(QLConstant.chenghao);
		
		im1 = (ImageView)findViewById(R.id.im1);
		baifenbi = (TextView)findViewById(R.id.baifenbi);
		
		listview = (QLXListView)findViewById(R.id.listview);

		adapter = new LiShiJiLuListAdapter(this);
		listview.setAdapter(adapter);
		listview.setXListViewListener(this);
		// Load more stays off until a first page arrives.
		listview.setPullLoadEnable(false);
		listview.setBackgroundColor(Color.TRANSPARENT);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position - 1 skips the list header
				String imgurl1 = BaseData.getImageUrl("/"+data.get(position-1).getPicture_url());
				Picasso.with(LiShiJiLuActivity.this).load(imgurl1).into(im1);
				
				baifenbi.setText(""+data.get(position-1).getScore()+"%");
			}
		});
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;

		case R.id.zhuye:
			Intent intent = new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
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
		// Only limit grows and start stays as it is, so from start 0 the next reply takes the
		// replace branch: limit goes from 10 to 20 and the first twenty records replace the list.
		limit += 10;
		initData();
	}
	/**
	 * Ends both the refresh and the load-more indicator, since the callback does not track which
	 * gesture started the request.
	 */
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
	}

}
