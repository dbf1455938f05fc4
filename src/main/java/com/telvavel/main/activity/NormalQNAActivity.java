/*
 * Shows a nine-item FAQ whose answers expand and collapse when their question is tapped. It is
 * themed blue for male users and pink otherwise. When the stored language is "2", each answer is
 * justified once laid out: a posted QARunnable reads the answer's width and sends it to qaHandler,
 * which calls TextJustification.justify on that answer.
 */
package com.telvavel.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.settingactivities.APPKefuActivity;
import com.telvavel.main.util.TextJustification;
import com.telvavel.utils.SharepreferencesUtils;

public class NormalQNAActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Index i in qAndAId, qnaStringId, questionLayout and fastQALayout all refer to the same
     * question. The arrays must keep the same length and order, since the loops index them
     * together.
     */
    private int[] qAndAId = new int[]{R.id.q_and_a_text_1,R.id.q_and_a_text_2,R.id.q_and_a_text_3,R.id.q_and_a_text_4,
                                               R.id.q_and_a_text_5,R.id.q_and_a_text_6,R.id.q_and_a_text_7,R.id.q_and_a_text_8,R.id.q_and_a_text_9};

    private int[] qnaStringId = new int [] {R.string.normal_answer_1,R.string.normal_answer_2,R.string.normal_answer_3,R.string.normal_answer_4,
                                                       R.string.normal_answer_5,R.string.normal_answer_6,R.string.normal_answer_7,R.string.normal_answer_8,R.string.normal_answer_9};

    /**
     * Filled in initView; sized from qAndAId so each answer id has one slot.
     */
    private TextView[] qnaTextView = new TextView[qAndAId.length];

    private int[] questionLayout = new int[] {R.id.question_layout_1,R.id.question_layout_2,R.id.question_layout_3,
                                     R.id.question_layout_4,R.id.question_layout_5,R.id.question_layout_6,R.id.question_layout_7,R.id.question_layout_8,R.id.question_layout_9};
    private int[] fastQALayout = new int[] {R.id.q_and_a_textview_1,R.id.q_and_a_textview_2,R.id.q_and_a_textview_3,R.id.q_and_a_textview_4,
                                            R.id.q_and_a_textview_5,R.id.q_and_a_textview_6,R.id.q_and_a_textview_7,R.id.q_and_a_textview_8,R.id.q_and_a_textview_9};

    /**
     * Created in initView on the main thread, so messages from QARunnable are handled there. It
     * must exist before any QARunnable runs.
     */
    private Handler qaHandler ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_normal_qna);

        initView();
    }

    private void initView(){
        if ( setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
        {
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            ((TextView)findViewById(R.id.textView_tips_in_main_second)).setBackground(getResources().getDrawable(R.drawable.normal_babyblue_button_selector));
        } else {
            findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.famale_pink));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.famale_pink));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu));
        }

        ((RelativeLayout)findViewById(R.id.kefu)).setVisibility(View.GONE);

        ((TextView)findViewById(R.id.textView_tips_in_main_second)).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(NormalQNAActivity.this, APPKefuActivity.class);
                startActivity(intent3);

            }
        });
        // Must come before the posts below, because QARunnable.run sends to qaHandler.
        initHandler();

        for (int i = 0; i < questionLayout.length;i++){
            ((LinearLayout)findViewById(questionLayout[i])).setOnClickListener(this);
        }

        // Plain answer text is set first for every language; justification later reworks it only
        // for language "2".
        for (int i = 0; i < qnaTextView.length; i++){
            qnaTextView[i] = (TextView) findViewById(qAndAId[i]);
            qnaTextView[i].setText(getResources().getString(qnaStringId[i]));
        }

        if (SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {
            for (int i = 0; i < qnaTextView.length; i++) {
                // View.post runs after the layout pass, so getWidth in QARunnable returns the
                // laid-out width rather than 0.
                qnaTextView[i].post(new QARunnable(qnaTextView[i], i));
            }
        }
    }

    private void initHandler(){
        qaHandler = new Handler(){
            @Override
            public void handleMessage(Message message)
            {
                super.handleMessage(message);
                if(message != null){
                    for (int i = 0; i < qnaTextView.length; i++) {
                        // Message what is the answer index. Example: what 3 with obj 600 calls
                        // justify(qnaTextView[3], 600); an index outside 0–8 matches no answer and
                        // does nothing.
                        if (message.what == i) {
                            TextJustification.justify(qnaTextView[i], (Integer) message.obj);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.textView_tips_in_main_second:
                Intent intent3=new Intent(this,APPKefuActivity.class);
                // A failed start of the support screen only prints the stack trace; the FAQ stays
                // open.
                try
                {
                    startActivity(intent3);
                }catch(Exception e)
                {
                    e.printStackTrace();
                }

                break;
            // Question layout n toggles answer index n-1.
            case R.id.question_layout_1:
                answerVisible(0);
                break;
            case R.id.question_layout_2:
                answerVisible(1);
                break;
            case R.id.question_layout_3:
                answerVisible(2);
                break;
            case R.id.question_layout_4:
                answerVisible(3);
                break;
            case R.id.question_layout_5:
                answerVisible(4);
                break;
            case R.id.question_layout_6:
                answerVisible(5);
                break;
            case R.id.question_layout_7:
                answerVisible(6);
                break;
            case R.id.question_layout_8:
                answerVisible(7);
                break;
            case R.id.question_layout_9:
                answerVisible(8);
                break;
        }
    }

    /**
     * A VISIBLE answer becomes GONE; GONE or INVISIBLE becomes VISIBLE.
     */
    private void answerVisible(int i){
        boolean viewShowing = ((LinearLayout)findViewById(fastQALayout[i])).getVisibility() == View.VISIBLE;
        if (viewShowing){
            ((LinearLayout)findViewById(fastQALayout[i])).setVisibility(View.GONE);
        }
        else
        {
            ((LinearLayout)findViewById(fastQALayout[i])).setVisibility(View.VISIBLE);
        }
    }

    class QARunnable implements Runnable {

        private TextView textview;
        private int textNo;

        public QARunnable(TextView textView, int count) {
            this.textview = textView;
            this.textNo = count;
        }

        @Override
        public void run() {
                // Width in pixels, autoboxed to Integer in msg.obj; the handler casts it back.
                int twidth = textview.getWidth();
                Message msg = new Message();
                msg.what = textNo;
                msg.obj = twidth;
                qaHandler.sendMessage(msg);
        }
    }
}
