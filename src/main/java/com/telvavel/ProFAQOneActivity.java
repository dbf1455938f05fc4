/*
 * Shows a help screen whose first three question rows expand or collapse their own answer panels
 * in place. The fourth row opens the question-and-answer screen, a text link opens the
 * customer-service screen, and the home button opens the main screen. All clicks go through one
 * onClick switch keyed on view id.
 */
package com.telvavel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.settingactivities.APPKefuActivity;

/***
 * 帮助界面
 */
public class ProFAQOneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds four row ids, but only the first three have answers: the fourth row opens another
     * screen instead.
     */
    private int[] questionLayout = new int[]{R.id.question_layout_1, R.id.question_layout_2, R.id.question_layout_3, R.id.question_layout_4};
    /**
     * Indexed by showDetial with 0, 1 or 2, matching question rows 1–3 in order.
     */
    private int[] answerText = new int[]{R.id.q_and_a_textview_1, R.id.q_and_a_textview_2, R.id.q_and_a_textview_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_faqone);
        initView();
    }

    private void initView() {
        ((RelativeLayout) findViewById(R.id.back)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.kefu)).setOnClickListener(this);
        // The title bar's text slot is hidden and its image slot shown, so the right-hand button
        // appears as an icon.
        findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
        findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.textView10)).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_title_text)).setText("帮助与反馈");
        // Every question row, including the fourth, uses this activity as its listener, so the row
        // ids must match the cases in onClick.
        for (int i = 0; i < questionLayout.length; i++) {
            ((LinearLayout) findViewById(questionLayout[i])).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.textView10://进入客服页面
                Intent intent3 = new Intent(ProFAQOneActivity.this, APPKefuActivity.class);
                // A failed launch is only logged, so a missing or broken target screen leaves the
                // user on this page.
                try {
                    startActivity(intent3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.question_layout_1://第一个问题
                showDetial(0);
                break;
            case R.id.question_layout_2:
                showDetial(1);
                break;
            case R.id.question_layout_3:
                showDetial(2);
                break;
            case R.id.question_layout_4://问答界面
                Intent intent = new Intent(ProFAQOneActivity.this, ProNormalQNAActivity.class);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.kefu://主界面界面的Home键进入到home界面
                // Unlike the back button, this leaves the help screen in the back stack.
                Intent intent2 = new Intent(ProFAQOneActivity.this, ProMainActivity.class);
                startActivity(intent2);
                break;

        }
    }

    /**
     * Toggles one answer panel. Only VISIBLE counts as shown, so a panel that is GONE or INVISIBLE
     * becomes VISIBLE, and a VISIBLE one becomes GONE.
     */
    private void showDetial(int i) {
        boolean showDetial = ((LinearLayout) findViewById(answerText[i])).getVisibility() == View.VISIBLE ? true : false;
        if (showDetial) {
            ((LinearLayout) findViewById(answerText[i])).setVisibility(View.GONE);
        } else {
            ((LinearLayout) findViewById(answerText[i])).setVisibility(View.VISIBLE);
        }
    }
}
