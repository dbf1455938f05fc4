/*
 * Lists the user's past questions. Each load first fetches a signature and a time, sends them with
 * the user id and paging values as JSON, parses the reply as a list of ChunYuHistoryQuestion and
 * passes it to the adapter. onCreate starts the first load and onLoadMore repeats it; onLoad ends
 * the list's loading state after each reply, successful or not.
 */
package com.telvavel.main.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.QuestionHistoryAdapter;
import com.telvavel.pojo.ChunYuHistoryQuestion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belletia.view.listview.QLXListView;

public class ChunYuQuestionHistoryFragment extends Fragment implements QLXListView.IXListViewListener {
	private static final String ARG_PARAM1 = "user_id";
	private String user_id;
	/**
	 * start_num stays 0, so every request starts from the first question.
	 */
	private int start_num=0;
	private int count=10;
	private QuestionHistoryAdapter adapter;
	private QLXListView listview;

	public static ChunYuQuestionHistoryFragment newInstance(String param1) {
		ChunYuQuestionHistoryFragment fragment = new ChunYuQuestionHistoryFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user_id=getArguments().getString(ARG_PARAM1);
		getSignList();
	}


	/**
	 * The reply callbacks use adapter and listview, which are assigned in onCreateView.
	 */
	private void getSignList() {
		AiYaShuoController.ChunYuSign(getActivity(),user_id,new Listener<Integer, List<String>>() {
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				if (status == 1) {
					String atime=reply.get(1);
					String sign=reply.get(0);
					Map<String,Object> amap=new HashMap<String,Object>();
					amap.put("sign", sign);
					amap.put("user_id", user_id);
					amap.put("atime", atime);
					amap.put("partner", "telvavel");
					amap.put("start_num", start_num);
					amap.put("count", count);
					Gson gson =new Gson();
					String json = gson.toJson(amap);
					GetQuestionList(json);
				} else {
					onLoad();
				}
			}
			private void GetQuestionList(String json) {
				ChunyuAskController testlogin =new ChunyuAskController();
				testlogin.ask(getActivity(), "6", json,  new Listener<Integer, String>() {
					@Override
					public void onCallBack(Integer status, String reply) {
						if (status == 1) {
							String data=reply;
							// BaseData's shared Gson parses the reply, and the whole parsed list
							// is passed to setData.
							List<ChunYuHistoryQuestion> list=BaseData.getGson().fromJson(data, new TypeToken<List<ChunYuHistoryQuestion>>(){}.getType());
							adapter.setData(list);
							onLoad();
						} else {
							onLoad();
						}
					}
					
				});
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.clinic_cydoc_list, container, false);
		listview=(QLXListView) v.findViewById(R.id.chun_yu_question_listview);
		// Pull-to-refresh is off and onRefresh is empty, so loading more is the only way to
		// reload.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(true, true);
		adapter=new QuestionHistoryAdapter(getActivity());
		listview.setAdapter(adapter);
		listview.setXListViewListener(this);
		return v;
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		// Each load-more widens the window rather than moving it: after two calls count is 30, and
		// the request asks for 30 questions from start_num 0.
		count=count+10;
		getSignList();
	}
	private void onLoad() {
			listview.stopRefresh();
			listview.stopLoadMore();
	}
}
