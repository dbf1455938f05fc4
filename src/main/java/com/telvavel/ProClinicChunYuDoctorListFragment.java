/*
 * Lists suggested doctors for the user as a pull-to-load list. onCreate reads the user id and sex
 * from the arguments and calls getDoctors, which obtains a sign and time, builds the JSON request
 * and passes it to GetList. GetList sends it as request "4", takes the "doctors" field of the
 * reply object and hands the decoded list to the adapter. Each pull-up raises count by ten and
 * repeats both steps.
 */
package com.telvavel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import org.belletia.view.listview.QLXListView.IXListViewListener;
import org.json.JSONException;
import org.json.JSONObject;

public class ProClinicChunYuDoctorListFragment extends Fragment implements
        IXListViewListener {
    private QLXListView listview;
    /**
     * Bundle keys written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "user_id";
    private static final String ARG_PARAM2 = "user_sex";
    private String userID;
    private String userSex;
    /**
     * Number of doctors requested from offset 0; it starts at 10 and grows by 10 per load-more.
     */
    private int count = 10;
    private ChunYuClinicDoctorListAdapter adapter;

    public static ProClinicChunYuDoctorListFragment newInstance(String userId,
                                                                String sex) {
        ProClinicChunYuDoctorListFragment fragment = new ProClinicChunYuDoctorListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userId);
        args.putString(ARG_PARAM2, sex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No-argument constructor the framework uses when re-creating the fragment; the values come
     * from the arguments.
     */
    public ProClinicChunYuDoctorListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userID = getArguments().getString(ARG_PARAM1);
        userSex = getArguments().getString(ARG_PARAM2);
        getDoctors();
    }

    private void getDoctors() {
        // Only status 1 leads on to GetList; for any other status no list request is sent.
        AiYaShuoController.ChunYuSign(getActivity(), userID,
                new Listener<Integer, List<String>>() {
                    @Override
                    public void onCallBack(Integer status, List<String> reply) {
                        if (status == 1) {
                            // Entry 0 of the sign reply is the sign and entry 1 the time.
                            String atime = reply.get(1);
                            String sign = reply.get(0);
                            Map<String, Object> amap = new HashMap<String, Object>();
                            amap.put("clinic_no", "13");
                            amap.put("partner", "YOUR_PARTNER_ID");
                            amap.put("sign", sign);
                            amap.put("user_id", userID);
                            amap.put("atime", atime);
                            // The offset is fixed at 0, so a larger count returns the earlier
                            // doctors again plus up to ten more.
                            amap.put("start_num", 0);
                            amap.put("count", count);
                            Gson gson = new Gson();
                            String json = gson.toJson(amap);
                            GetList(json);
                        }
                    }
                });
    }

    private void GetList(String json) {
        ChunyuAskController testlogin = new ChunyuAskController();
        // Request type "4"; a success reply is a JSON object rather than a bare array, so the list
        // is taken out of it first.
        testlogin.ask(getActivity(), "4", json, new Listener<Integer, String>() {
            @Override
            public void onCallBack(Integer status, String reply) {
                if (status == 1) {
                    String data = reply;
                    JSONObject backjson;
                    try {
                        backjson = new JSONObject(data);
                        Log.v("getsign", "就地十八滚     " + backjson.toString());
                        // The "doctors" value is turned back into text so Gson can decode it with
                        // the list TypeToken.
                        String listdata = QLJsonUtil.doString(backjson
                                .get("doctors"));
                        List<ChunYuSuggestedDoctor> list = BaseData
                                .getGson()
                                .fromJson(
                                        listdata,
                                        new TypeToken<List<ChunYuSuggestedDoctor>>() {
                                        }.getType());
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater
                .inflate(R.layout.pro_clinic_cydoc_list, container, false);
        listview = (QLXListView) v.findViewById(R.id.chun_yu_question_listview);
        adapter = new ChunYuClinicDoctorListAdapter(getActivity());
        adapter.setDeviceType(true);
        listview.setAdapter(adapter);
        // Refresh is off; only pull-up loading calls back into onLoadMore.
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
        // For example, after two pull-ups the request asks for 30 doctors starting at 0.
        count = count + 10;
        getDoctors();
    }

    /**
     * Ends both pull indicators once a reply has been handled.
     */
    private void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

}
