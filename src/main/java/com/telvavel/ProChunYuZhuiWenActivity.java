/*
 * Hosts the follow-up conversation for one question. newIntent puts the question id in the intent,
 * and onCreate reads it back. initView wires the back and more buttons and adds a
 * ChunYuZhuiWenFragment built from the member id held by setmanager and that question id.
 */
package com.telvavel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.chunyu.ChunYuZhuiWenFragment;

public class ProChunYuZhuiWenActivity extends BaseActivity implements
        OnClickListener {
    private PopupWindow hpwindow;
    /**
     * Intent extra key shared by newIntent and onCreate.
     */
    private static String QUESTION_ID = "com.clnasdfadfn.zasdrt.ylc";
    private String q_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_chun_yu_zhui_wen);
        q_id = getIntent().getStringExtra(QUESTION_ID);
        initView();
    }

    private void initView() {
        findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
        findViewById(R.id.chunyu_home_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.textview_message))
                .setText(getResources().getString(R.string.one_after_one));
        FragmentManager fm = getSupportFragmentManager();
        // After re-creation the fragment manager restores the fragment itself, so a new one is
        // added only while the container is still empty; otherwise a second copy would be stacked
        // over it.
        if (fm.findFragmentById(R.id.fragment_container) == null)
        fm.beginTransaction()
                .add(R.id.fragment_container,
                        ChunYuZhuiWenFragment.newInstance(
                                setmanager.getUserTbMemberInfoId(), q_id))
                .commit();
    }

    public static Intent newIntent(Context context, String question_id) {
        Intent intent = new Intent(context, ProChunYuZhuiWenActivity.class);
        intent.putExtra(QUESTION_ID, question_id);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chunyu_home_back:
                onBackPressed();
                break;
            // Opens ProMainActivity and finishes this screen so it is not left beneath it.
            case R.id.chunyu_hom_more:
                Intent intent = new Intent(this, ProMainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
