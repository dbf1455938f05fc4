/*
 * Shows a user's question history as a pull-to-load list. onCreate reads the user id from the
 * arguments and starts getSignList. getSignList obtains a sign and time, builds the JSON request
 * and sends it as request "6", and the decoded list goes to the adapter. onCreateView builds the
 * list view and the adapter that the callbacks write to. Each pull-up load widens the request by
 * ten and repeats the whole two-step call.
 */
package com.telvavel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import org.belletia.view.listview.QLXListView.IXListViewListener;

public class ProChunYuQuestionHistoryFragment extends Fragment implements
        IXListViewListener {
    /**
     * Bundle key under which newInstance stores the user id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "user_id";

    private String user_id;
    /**
     * Offset sent with every request; nothing in this class changes it, so each request starts
     * from the first question.
     */
    private int start_num = 0;
    /**
     * Number of questions asked for; it starts at 10 and grows by 10 on each load-more, so the
     * second request asks for 20 from offset 0.
     */
    private int count = 10;
    private QuestionHistoryAdapter adapter;
    private QLXListView listview;

    /**
     * Puts the user id in the arguments, which the framework keeps when it re-creates the
     * fragment, unlike constructor parameters.
     */
    public static ProChunYuQuestionHistoryFragment newInstance(String userId) {
        ProChunYuQuestionHistoryFragment fragment = new ProChunYuQuestionHistoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment; the id comes
     * from the arguments instead.
     */
    public ProChunYuQuestionHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by newInstance.
        user_id = getArguments().getString(ARG_PARAM1);
        getSignList();
    }

    /**
     * Runs in two steps: get a sign and time for user_id, then send them with the paging values as
     * JSON. Any status other than 1 stops the loading indicators.
     */
    private void getSignList() {
        AiYaShuoController.ChunYuSign(getActivity(), user_id,
                new Listener<Integer, List<String>>() {
                    @Override
                    public void onCallBack(Integer status, List<String> reply) {
                        // The sign reply is a list whose entry 0 is the sign and entry 1 the time;
                        // both go into the request with the current paging values.
                        if (status == 1) {
                            String atime = reply.get(1);
                            String sign = reply.get(0);
                            Map<String, Object> amap = new HashMap<String, Object>();
                            amap.put("sign", sign);
                            amap.put("user_id", user_id);
                            amap.put("atime", atime);
                            amap.put("partner", "YOUR_PARTNER_ID");
                            amap.put("start_num", start_num);
                            amap.put("count", count);
                            // Gson writes the map as one JSON object whose key order follows the
                            // HashMap's iteration, not the order of the put calls.
                            Gson gson = new Gson();
                            String json = gson.toJson(amap);
                            GetQuestionList(json);
                        } else {
                            onLoad();
                        }
                    }

                    // Sends the JSON as request type "6" and decodes a success reply as a JSON
                    // array of ChunYuHistoryQuestion objects.
                    private void GetQuestionList(String json) {
                        ChunyuAskController testlogin = new ChunyuAskController();
                        testlogin
                                .ask(getActivity(), "6", json,
                                        new Listener<Integer, String>() {
                                            @Override
                                            public void onCallBack(
                                                    Integer status, String reply) {
                                                if (status == 1) {
                                                    String data = reply;
                                                    // The TypeToken subclass keeps the generic list type
                                                    // at runtime, so Gson builds ChunYuHistoryQuestion
                                                    // items instead of plain maps.
                                                    List<ChunYuHistoryQuestion> list = BaseData
                                                            .getGson()
                                                            .fromJson(
                                                                    data,
                                                                    new TypeToken<List<ChunYuHistoryQuestion>>() {
                                                                    }.getType());
                                                    // Because each request asks again from offset 0 with
                                                    // a larger count, the decoded list covers the rows
                                                    // already shown plus up to ten more.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater
                .inflate(R.layout.pro_clinic_cydoc_list, container, false);
        listview = (QLXListView) v.findViewById(R.id.chun_yu_question_listview);
        // Pull-to-refresh is off and only pull-up loading is on, so onLoadMore is the only
        // listener callback that does any work.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(true, true);
        adapter = new QuestionHistoryAdapter(getActivity());
        adapter.setDeviceType(true);
        listview.setAdapter(adapter);
        // Registers this fragment for the pull callbacks handled below.
        listview.setXListViewListener(this);
        return v;
    }

    /**
     * Left empty; refresh is disabled in onCreateView.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Widens the window rather than moving start_num: with count at 10, one pull-up asks for
        // 20 rows from offset 0 and the next for 30.
        count = count + 10;
        getSignList();
    }

    /**
     * Stops both indicators. It runs after every reply, whether the request succeeded or failed.
     */
    private void onLoad() {
        listview.stopRefresh();
        listview.stopLoadMore();
    }

}
