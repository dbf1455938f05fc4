/*
 * Shows a list of suggested doctors. A signing call supplies a signature and a time, which go into
 * a JSON request with fixed clinic and partner values and a paging window. The "doctors" array in
 * the reply is parsed into ChunYuSuggestedDoctor objects for the adapter. onCreate starts the
 * first load, and each load-more repeats the whole sequence with a larger count.
 */
package com.telvavel.main.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.ChunYuClinicDoctorListAdapter;
import com.telvavel.pojo.ChunYuSuggestedDoctor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belletia.utils.QLJsonUtil;
import org.belletia.view.listview.QLXListView;
import org.json.JSONException;
import org.json.JSONObject;

public class ClinicChunYuDoctorListFragment extends Fragment implements QLXListView.IXListViewListener {
	private static final String ARG_PARAM1 = "user_id";
	private static final String ARG_PARAM2 = "user_sex";
	private String userSex;
	private String userID;
	private ChunYuClinicDoctorListAdapter adapter;
	private QLXListView listview;
	/**
	 * Size of the requested window: it starts at 10 and grows by 10 with each load-more, while
	 * start_num is always sent as 0.
	 */
	private int count=10;

	public static ClinicChunYuDoctorListFragment newInstance(String param1, String sex) {
		ClinicChunYuDoctorListFragment fragment = new ClinicChunYuDoctorListFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, sex);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userID=getArguments().getString(ARG_PARAM1);
		userSex=getArguments().getString(ARG_PARAM2);
		getDoctors();
	}

	private void getDoctors() {
		AiYaShuoController.ChunYuSign(getActivity(),userID,new Listener<Integer, List<String>>() {
			@Override
			public void onCallBack(Integer status, List<String> reply) {
				// Only status 1 goes on to the list request.
				if (status == 1) {
					String atime=reply.get(1);
					String sign=reply.get(0);
					Map<String,Object> amap=new HashMap<String,Object>();
					amap.put("clinic_no", "13");
					amap.put("partner", "telvavel");
					amap.put("sign", sign);
					amap.put("user_id", userID);
					amap.put("atime", atime);
					amap.put("start_num", 0);
					amap.put("count", count);
					Gson gson =new Gson();
					String json = gson.toJson(amap);
					
					GetList(json);
					
				}
			}
		});
	}

	private void GetList(String json) {
		ChunyuAskController testlogin =new ChunyuAskController();
		testlogin.ask(getActivity(), "4", json,new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {
				if (status == 1) {
					String data=reply;
					try {
						// org.json first parses the reply to pull out the "doctors" value as a
						// string, and Gson then turns that string into the typed list.
						JSONObject backjson=new JSONObject(data);
						Log.v("getsign", "就地十八滚     "+backjson.toString());
						String listdata=QLJsonUtil.doString(backjson.get("doctors"));
						List<ChunYuSuggestedDoctor> list=BaseData.getGson().fromJson(listdata, new TypeToken<List<ChunYuSuggestedDoctor>>(){}.getType());
						adapter.setData(list);
						onLoad();
					} catch (JSONException e) {
						e.printStackTrace();
						onLoad();
					}
				}
			}
		});
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.clinic_cydoc_list, container, false);
		listview=(QLXListView) v.findViewById(R.id.chun_yu_question_listview);
		adapter = new ChunYuClinicDoctorListAdapter(getActivity());
		listview.setAdapter(adapter);
		// Only pull-up loading is enabled; onRefresh does nothing.
		listview.setPullRefreshEnable(false);
		listview.setPullLoadEnable(true, true);
		listview.setXListViewListener(this);
		return v;
	}
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Example: the second load-more sends count 30, so the request covers the first 30 doctors
		// again.
		count=count+10;
		getDoctors();
	}
	/**
	 * Stops both the refresh and the load-more indicators of the QLXListView.
	 */
	private void onLoad() {
		listview.stopRefresh();
		listview.stopLoadMore();
}
}
