/*
 * Hosts the consultation section as one fragment container that switches between three tabs: quick
 * ask, the doctor list and the question history. On creation it asks AiYaShuoController for a sign
 * and atime and stores them in setmanager for other screens. It then sends a login request with
 * them and shows the doctor list. Tab taps and onResume post the tab number to a Handler, whose
 * handleMessage restyles the tab bar and replaces the fragment. The static currentState remembers
 * the chosen tab across resumes and across instances, and onCreate resets it to 1.
 */
package com.telvavel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProChunYuHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which newIntent stores the status.
     */
    private static String STATUS = "FWORD_STATUS";

    /**
     * Highlight colour for the selected tab's label; bottomButton resets the others to half white.
     */
    private int color = R.color.white;
    /**
     * Filled by the sign reply and read by getQuestion, so the login body carries real values only
     * after that reply.
     */
    private String sign;
    private String atime;
    private Handler mHandler;
    /**
     * The tab shown last: 0 is quick ask, 1 the doctor list and 2 the history. It is static, so
     * every instance of this screen shares it.
     */
    public static int currentState = 1;

    public static Intent newIntent(Context context, String status) {

        Intent intent = new Intent(context, ProChunYuHomeActivity.class);
        intent.putExtra(STATUS, status);
        return intent;
    }


    @Override
    public void onResume() {

        super.onResume();
        // initAll creates mHandler during onCreate, so it exists on the first resume. Re-sending
        // currentState reshows the last tab after the user returns; for example, history (2) is
        // rebuilt with a fresh fragment.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(currentState);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Dropping queued messages and the handler keeps tab switches from running against a
            // destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_chun_yu_home);
        // Reset because the static value may still hold the tab left by an earlier instance.
        currentState = 1;
        initView();
        initAll();
    }

    private void initAll() {
        final FragmentManager fm = getSupportFragmentManager();

        // The reply holds the sign at index 0 and the atime at index 1. Both are saved before the
        // login so that getQuestion and later screens read current values.
        AiYaShuoController.ChunYuSign(this, setmanager.getUserTbMemberInfoId(), new Listener<Integer, List<String>>() {

            @Override
            public void onCallBack(Integer status, List<String> reply) {
                if (status == 1) {
                    atime = reply.get(1);
                    sign = reply.get(0);
                    setmanager.setChunYuSign(sign);
                    setmanager.setChunYuAtime(atime);

                    //登录春雨
                    if (ChunYuLogin()) {
                        fm.beginTransaction().replace(R.id.fragment_container, ProClinicChunYuDoctorListFragment.newInstance(setmanager.getUserTbMemberInfoId(), setmanager.getSex())).commit();
                        findViewById(R.id.chunyu_image_cyd).setBackgroundColor(getResources().getColor(R.color.white));
                        currentState = 1;
                    }

                }
            }
        });


        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 selects quick ask, 1 the doctor list, and any other value the history
                // tab.
                if (msg.what == 0) {
//                    快速提问
                    bottomButton();
                    ((TextView)findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.quick_ask));
                    ((TextView) findViewById(R.id.textview_01)).setTextColor(getResources().getColor(color));
                    findViewById(R.id.virtual_white_line_image_4).setBackgroundColor(getResources().getColor(R.color.white));

                    // Only quick ask skips the replace when it is already showing, so its fragment
                    // is kept across resumes; the list and history tabs are always rebuilt.
                    if (currentState != 0) {
                        currentState = 0;
                        fm.beginTransaction().replace(R.id.fragment_container, ProAskFirstFragment.newInstance(setmanager.getUserTbMemberInfoId())).commit();
                    }
                } else if (msg.what == 1) {
//                    专家列表
                    bottomButton();
                    ((TextView) findViewById(R.id.textview_02)).setTextColor(getResources().getColor(color));
                    ((TextView)findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.famous_doctors));
                    findViewById(R.id.chunyu_image_cyd).setBackgroundColor(getResources().getColor(R.color.white));
                    currentState = 1;
                    fm.beginTransaction().replace(R.id.fragment_container, ProClinicChunYuDoctorListFragment.newInstance(setmanager.getUserTbMemberInfoId(), setmanager.getSex())).commit();
                } else {
//                    历史问题
                    bottomButton();
                    ((TextView)findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.consult_history));
                    ((TextView) findViewById(R.id.textview_03)).setTextColor(getResources().getColor(color));
                    findViewById(R.id.chunyu_image_cyq).setBackgroundColor(getResources().getColor(R.color.white));
                    fm.beginTransaction().replace(R.id.fragment_container, ProChunYuQuestionHistoryFragment.newInstance(setmanager.getUserTbMemberInfoId())).commit();
                    currentState = 2;
                }
            }
        };
    }

    /**
     * Resets all three labels and indicator backgrounds. Each tab branch calls it first and then
     * highlights only its own tab.
     */
    private void bottomButton() {
        ((TextView) findViewById(R.id.textview_01)).setTextColor(getResources().getColor(R.color.color_half_white));
        ((TextView) findViewById(R.id.textview_02)).setTextColor(getResources().getColor(R.color.color_half_white));
        ((TextView) findViewById(R.id.textview_03)).setTextColor(getResources().getColor(R.color.color_half_white));
        findViewById(R.id.virtual_white_line_image_4).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.chunyu_image_cyd).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.chunyu_image_cyq).setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    //用户与春雨登录

    private boolean ChunYuLogin() {

        // The body is built from the fields the sign reply has just set.
        String question = getQuestion();

        ChunyuAskController testlogin = new ChunyuAskController();
        // Request type "0" is sent and its reply is ignored, so a failed login goes unnoticed
        // here.
        testlogin.ask(this, "0", question, new Listener<Integer, String>() {

            @Override
            public void onCallBack(Integer status, String reply) {
            }
        });

        return true;

    }

    /**
     * Builds the login body as JSON: the member id, a password derived from the member id with a
     * fixed suffix, the partner name, and the atime and sign from the sign reply.
     */
    protected String getQuestion() {
        Map<String, Object> amap = new HashMap<String, Object>();
        amap.put("user_id", setmanager.getUserTbMemberInfoId());
        amap.put("password", setmanager.getUserTbMemberInfoId() + "telvavel");
        amap.put("partner", "telvavel");
        amap.put("atime", atime);
        amap.put("sign", sign);
        Gson gson = new Gson();
        String json = gson.toJson(amap);

        return json;
    }


    /**
     * Sets the initial look to the doctor-list tab, matching currentState 1; the title set first
     * is overwritten at once.
     */
    private void initView() {
        ((TextView)findViewById(R.id.top_title_text)).setText("快速提问");
        ((TextView) findViewById(R.id.textview_02)).setTextColor(getResources().getColor(color));
        ((TextView)findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.famous_doctors));
        ((TextView)findViewById(R.id.text_in_kefu)).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_home));
        findViewById(R.id.kefu).setVisibility(View.VISIBLE);
        findViewById(R.id.chunyu_image_cyd).setBackgroundColor(getResources().getColor(R.color.white));
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.kefu).setOnClickListener(this);
        findViewById(R.id.kefu).setVisibility(View.VISIBLE);
        findViewById(R.id.choose_doctor_toask).setOnClickListener(this);
        findViewById(R.id.question_history).setOnClickListener(this);
        findViewById(R.id.quick_ask).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.quick_ask:
                // Tab taps go through the handler, so taps and onResume share one switching path.
                mHandler.sendEmptyMessage(0);
                break;
            case R.id.choose_doctor_toask:
                mHandler.sendEmptyMessage(1);
                break;
            case R.id.question_history:
                mHandler.sendEmptyMessage(2);
                break;
            case R.id.kefu:
                Intent intent = new Intent(this, ProMainActivity.class);
                startActivity(intent);
                finish();
                break;

        }

    }
}
