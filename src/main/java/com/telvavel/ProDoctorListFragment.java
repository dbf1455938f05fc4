/*
 * Shows the list of suggested doctors for a user's question and turns the user's choice into
 * either a free question, a paid order, or both. The flow starts by getting a sign and an atime
 * from AiYaShuoController.ChunYuSign, then posts a JSON body through ChunyuAskController. Request
 * "2" fetches the doctor list, "1" sends a free question and "3" creates a paid order. For a paid
 * order, the returned order id goes to AiYaShuoController.DataForWXPay, and the seven values that
 * come back become a WeChat PayReq. The adapter holds the doctor selection and the price, and the
 * other code reads both through getDoctors and getPrice. A static Handler lets code outside the
 * fragment ask it to redraw the fee label.
 */
package com.telvavel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.adapter.ChunYuDoctorAdapter;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.ChunYuSuggestedDoctor;
import com.telvavel.utils.Util;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belletia.utils.QLJsonUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ProDoctorListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProDoctorListFragment extends Fragment {
    /* 纯玉医生列表   */
    private static final String FREE_ASK = "question_content";
    /**
     * Passed both to WXAPIFactory.createWXAPI and to registerApp in onCreate, so one id serves
     * both calls.
     */
    private static final String TELVAVEL_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String ARG_PARAM1 = "user_id";
    private static final String QUESTION = "caolilaillai";
    protected static final String TAG = "getsign";
    /**
     * Public and static so that code outside this fragment can read the order id from the last
     * successful paid order; each new "3" reply overwrites it.
     */
    public static String CHUNYU_ORDER_NUMBER = "";
    private ChunYuDoctorAdapter adapter;
    private SettingManager setmanager;

    private ListView chunyuDoctorList;
    private TextView ask_pay;
    private IWXAPI api;
    /**
     * Static handle to this fragment's Handler; sending it a message with what == 0 redraws the
     * fee label from the adapter's current price.
     */
    public static Handler priceHandler;
    /**
     * Instance copy of the same Handler, kept so onDestroyView can tell whether the static field
     * still points at this fragment's handler.
     */
    private Handler ownPriceHandler;

    public ProDoctorListFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the user id, the text sent as "content" in free and paid orders, and the text sent as
     * "ask" when fetching doctors, under three separate argument keys.
     */
    public static ProDoctorListFragment newInstance(String param1, String content, String question) {
        ProDoctorListFragment fragment = new ProDoctorListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(FREE_ASK, content);
        args.putString(QUESTION, question);
        fragment.setArguments(args);
        return fragment;
    }

    private void initPriceHandler() {
        // Assigning both fields at once keeps the instance reference for cleanup while exposing
        // the handler statically. Because ask_pay and adapter are used inside it, it is created at
        // the end of onCreateView, after both exist.
        priceHandler = ownPriceHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case 0:
                        ask_pay.setText(getResources().getString(R.string.consulting_fee)+Util.yuan(adapter.getPrice())+getResources().getString(R.string.yuan_add_bracket));
                        break;
                }
            }
        };
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmanager = new SettingManager(getActivity());
        api = WXAPIFactory.createWXAPI(getActivity(), TELVAVEL_APP_ID, true);
        api.registerApp(TELVAVEL_APP_ID);
        // Signing happens before each request because every request body needs a fresh atime and
        // sign. The reply list holds the sign at index 0 and the atime at index 1. Any status
        // other than 1 leaves the list unloaded.
        AiYaShuoController.ChunYuSign(getActivity(), getArguments().getString(ARG_PARAM1), new Listener<Integer, List<String>>() {
            @Override
            public void onCallBack(Integer status, List<String> reply) {
                if (status == 1) {
                    String atime = reply.get(1);
                    String sign = reply.get(0);
                    getPushedDoctorList(atime, sign);
                }
            }
        });
    }

    /**
     * Builds the "2" request from the user id, the question text, the partner name and the fresh
     * atime/sign. On status 1 it parses the "doctors" array into ChunYuSuggestedDoctor objects and
     * hands them to the adapter.
     */
    private void getPushedDoctorList(String atime, String sign) {
        Map<String, String> amap = new HashMap<>();
        amap.put("user_id", getArguments().getString(ARG_PARAM1));
        amap.put("ask", getArguments().getString(QUESTION));
        amap.put("partner", "telvavel");
        amap.put("atime", atime);
        amap.put("sign", sign);
        Gson gson = new Gson();
        final String json = gson.toJson(amap);
        ChunyuAskController testlogin = new ChunyuAskController();
        testlogin.ask(getActivity(), "2", json, new Listener<Integer, String>() {
            @Override
            public void onCallBack(Integer status, String reply) {
                if (status == 1) {
                    String data = reply;
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        String listdata = QLJsonUtil.doString(jsonObj
                                .get("doctors"));
                        List<ChunYuSuggestedDoctor> list = BaseData.getGson().fromJson(
                                listdata,
                                new TypeToken<List<ChunYuSuggestedDoctor>>() {
                                }.getType());
                        // Pre-selects the first doctor so a non-empty list always has a choice. An
                        // empty list goes to the adapter with nothing chosen.
                        if (list.size() > 0) {
                            list.get(0).setChoosed(true);
                        }
                        adapter.setData(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public String getDoctors() {
        return adapter.getChunYuSuggestedDoctor();
    }

    public int getPrice() {
        return adapter.getPrice();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The adapter is created here rather than in onCreate, so the list callbacks started in
        // onCreate depend on this view existing by the time the network reply arrives.
        View v = inflater.inflate(R.layout.pro_fragment_listfragment, container, false);
        chunyuDoctorList = (ListView) v.findViewById(R.id.chunyu_doctor_list);
        adapter = new ChunYuDoctorAdapter(getActivity());
        adapter.setDeviceType(true);
        chunyuDoctorList.setAdapter(adapter);

        ask_pay = (TextView) v.findViewById(R.id.textView_pay_to_ask);

        ask_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the order only when the free option is off and the adapter price is 0. In
                // that case the toast asks the user to pick a consult style. Any other combination
                // goes on to sign and order.
                if(!ProChooseDoctorWithQuestionActivity.freeCheck && adapter.getPrice() == 0){
                    Toast mtoast = Toast.makeText(getActivity(), getResources().getString(R.string.choose_your_consult_style), Toast.LENGTH_SHORT);
                    mtoast.setGravity(Gravity.CENTER, 0, 0);
                    mtoast.show();
                }else{
                    askWithWXPay();
                }
            }
        });

        initPriceHandler();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending redraw messages so none touches ask_pay after the view is gone. The static
        // field is cleared only if it still points here, so a newer fragment's handler is left in
        // place.
        ownPriceHandler.removeCallbacksAndMessages(null);
        if (priceHandler == ownPriceHandler) {
            priceHandler = null;
        }
    }
    
    /**
     * Fetches a new sign and atime for the order rather than reusing the ones from the list
     * request.
     */
    private void askWithWXPay() {
        AiYaShuoController.ChunYuSign(getActivity(), getArguments().getString(ARG_PARAM1), new Listener<Integer, List<String>>() {
            @Override
            public void onCallBack(Integer status, List<String> reply) {
                if (status == 1) {
                    String atime = reply.get(1);
                    String sign = reply.get(0);
                    orderChunYUDoctor(atime, sign);
                }
            }
        });
    }

    /**
     * The free check and the price check are independent. With the free option on and a price
     * above 0, both a free question and a paid order are sent with the same atime and sign.
     */
    private void orderChunYUDoctor(final String atime, final String sign) {
        if(ProChooseDoctorWithQuestionActivity.freeCheck){
            freeAsk(atime,sign);
        }
        if(getPrice() > 0){
            Map<Object, Object> amap = new HashMap<>();
            amap.put("doctor_ids", getDoctors());
            amap.put("content", getArguments().getString(FREE_ASK));
            amap.put("partner", "telvavel");
            // Derives the partner order id from the atime, e.g. atime "1500000000" gives
            // "1500000000telvavel". WXPAYData rebuilds the same string, so the order and the
            // payment refer to one id.
            amap.put("partner_order_id", atime + "telvavel");
            amap.put("price", getPrice());
            amap.put("user_id", getArguments().getString(ARG_PARAM1));
            amap.put("atime", atime);
            amap.put("sign", sign);
            Gson gson = new Gson();
            String json = gson.toJson(amap);

            Log.v(TAG, "clbb   :" + json);
            ChunyuAskController ask_with_pay = new ChunyuAskController();
            ask_with_pay.ask(getActivity(), "3", json, new Listener<Integer, String>() {
                @Override
                public void onCallBack(Integer status, String reply) {
                    if (status == 1) {
                        String data = reply;
                        try {
                            JSONObject jsonObj = new JSONObject(data);
                            String chunyu_order_id = QLJsonUtil.doString(jsonObj
                                    .get("chunyu_order_id"));
                            // The order id is saved statically before the payment data request
                            // starts, so it is set even if that later step fails.
                            CHUNYU_ORDER_NUMBER = chunyu_order_id;
                            WXPAYData(chunyu_order_id, atime);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Sends the "1" request with only content, user and signature fields, with no doctor ids and
     * no price.
     */
    private void freeAsk(String atime, String sign){
        Gson gson = new Gson();
        ChunyuAskController ask_with_pay = new ChunyuAskController() ;
        Map<Object, Object> amapfree = new HashMap<>();
        amapfree.put("content", getArguments().getString(FREE_ASK));
        amapfree.put("partner", "telvavel");
        amapfree.put("user_id", getArguments().getString(ARG_PARAM1));
        amapfree.put("atime", atime);
        amapfree.put("sign", sign);
        String free_ask_json = gson.toJson(amapfree);
        ask_with_pay.ask(getActivity(), "1", free_ask_json, new Listener<Integer, String>() {
            @Override
            public void onCallBack(Integer status, String reply) {
                if (status == 1) {
                    // Opens the home screen in state 2 only when nothing is being paid for. With a
                    // price above 0, navigation is left to the payment path.
                    if(getPrice() <= 0){
                        Intent intent1 = ProChunYuHomeActivity.newIntent(getActivity(),"2");
                        startActivity(intent1);
                        ProChunYuHomeActivity.currentState = 2;
                    }
                }
            }
        });

    }

    private void WXPAYData(final String chunyu_order_id, final String atime) {
        // Requests the WeChat prepay data for the order, passing the price again. On status 1,
        // reply indices 0–6 are read in the exact order sendWXPayRequest expects: appid,
        // partnerid, prepayid, noncestr, timestamp, package, sign.
        AiYaShuoController.DataForWXPay(getActivity(), chunyu_order_id, getArguments().getString(ARG_PARAM1), atime + "telvavel", getPrice(), new Listener<Integer, List<String>>() {
            @Override
            public void onCallBack(Integer status, List<String> reply) {
                Log.d(TAG, "WXPAYDATA  STATUS   :  " + status);
                if (status == 1) {
                    sendWXPayRequest(reply.get(0), reply.get(1), reply.get(2), reply.get(3), reply.get(4), reply.get(5), reply.get(6));
                }
            }
        });
    }

    private void sendWXPayRequest(final String appid, final String partnerid, final String prepayid, final String noncestr, final String timestamp, final String wx_package, final String sign) {
        // Records the value "1" through SettingManager before the request is sent, so it is set
        // even if sendReq throws.
        setmanager.setWXPayBack("1");
        try {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.packageValue = wx_package;
            req.sign = sign;
            api.sendReq(req);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-signs and reloads the doctor list each time the fragment resumes, so the adapter's
        // list and default selection are replaced with fresh data.
        AiYaShuoController.ChunYuSign(getActivity(), getArguments().getString(ARG_PARAM1), new Listener<Integer, List<String>>() {
            @Override
            public void onCallBack(Integer status, List<String> reply) {
                if (status == 1) {
                    String atime = reply.get(1);
                    String sign = reply.get(0);
                    getPushedDoctorList(atime, sign);
                }
            }
        });
    }

}
