/*
 * Builds a list of nine questions whose answers expand and collapse on tap. Four parallel arrays
 * share one index, so position i pairs a question row, its answer container, its answer text view
 * and its answer string. When the saved language setting equals "2", each answer view posts a
 * QARunnable that reads the view's width and sends it to qaHandler. The handler then calls
 * TextJustification.justify on the view with the matching index.
 */
package com.telvavel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.settingactivities.APPKefuActivity;
import com.telvavel.main.util.TextJustification;
import com.telvavel.utils.SharepreferencesUtils;

public class ProNormalQNAActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Answer text view IDs. Its length sizes qnaTextView and bounds the fill and justify loops, so
	 * qnaStringId needs at least as many entries.
	 */
	private int[] qAndAId = new int[]{R.id.q_and_a_text_1,R.id.q_and_a_text_2,R.id.q_and_a_text_3,
			R.id.q_and_a_text_4,R.id.q_and_a_text_5,R.id.q_and_a_text_6,R.id.q_and_a_text_7,R.id.q_and_a_text_8,R.id.q_and_a_text_9};
	
	private int[] qnaStringId = new int[]{R.string.normal_answer_1,R.string.normal_answer_2,R.string.normal_answer_3,
			R.string.normal_answer_4,R.string.normal_answer_5,R.string.normal_answer_6,R.string.normal_answer_7,
			R.string.normal_answer_8,R.string.normal_answer_9};
	
	/**
	 * This works because Java runs field initializers in textual order, so qAndAId is already set
	 * when its length is read here.
	 */
	private TextView[] qnaTextView = new TextView[qAndAId.length];
	
	private int[] questionLayout = new int[]{R.id.question_layout_1,R.id.question_layout_2,
			R.id.question_layout_3,R.id.question_layout_4,R.id.question_layout_5,R.id.question_layout_6,
			R.id.question_layout_7,R.id.question_layout_8,R.id.question_layout_9};
	
	/**
	 * These IDs are cast to LinearLayout in answerVisible and shown or hidden as whole answer
	 * blocks.
	 */
	private int[] fastQALayout = new int[]{R.id.q_and_a_textview_1,R.id.q_and_a_textview_2,
			R.id.q_and_a_textview_3,R.id.q_and_a_textview_4,R.id.q_and_a_textview_5,R.id.q_and_a_textview_6,R.id.q_and_a_textview_7,
			R.id.q_and_a_textview_8,R.id.q_and_a_textview_9};
	
	private Handler qaHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_normal_qna);
		initView();
	}
	
	private void initView(){
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		TextView top_title = (TextView) findViewById(R.id.top_title_text);
		top_title.setText(getResources().getString(R.string.common_problem));

		TextView tip_kefu = (TextView)findViewById(R.id.textView_tips_in_main_second);
		tip_kefu.setOnClickListener(this);
		
		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		findViewById(R.id.kefu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProNormalQNAActivity.this,ProMainActivity.class);
				startActivity(intent);
			}
		});
		
		// Creates qaHandler, which every QARunnable sends its message to.
		initHandler();
		
		for (int i = 0; i < questionLayout.length; i++) {
			((LinearLayout)findViewById(questionLayout[i])).setOnClickListener(this);
		}
		
		// Fills each answer view from the string with the same index.
		for (int i = 0; i < qnaTextView.length; i++) {
			qnaTextView[i] = (TextView)findViewById(qAndAId[i]);
			qnaTextView[i].setText(getResources().getString(qnaStringId[i]));
		}
		
		// Justify the answers once their widths are known
		if (SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {
			// View.post defers each runnable until the view is attached, so by the time it runs
			// the view has normally been laid out and getWidth is non-zero. In any other language
			// the answers keep their default wrapping.
			for (int i = 0; i < qnaTextView.length; i++) {
				qnaTextView[i].post(new QARunnable(qnaTextView[i], i));
			}
		}
	}
	
	/**
	 * Carries one answer view and its index. run() packs them into a Message with what set to the
	 * index and obj set to the width, boxed as an Integer. Example: the third answer laid out 640
	 * px wide gives what 2 and obj 640.
	 */
	class QARunnable implements Runnable{
		private TextView textview;
		private int textNo;
		
		public QARunnable(TextView textView,int count) {
			this.textview = textView;
			this.textNo = count;
		}

		@Override
		public void run() {
			int twidth = textview.getWidth();
			Message msg = new Message();
			msg.what = textNo;
			msg.obj = twidth;
			qaHandler.sendMessage(msg);
		}
		
	}
	
	private void initHandler(){
		// The no-argument Handler binds to the looper of the thread running onCreate, the main
		// thread, so justify changes views on the UI thread.
		qaHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Scans for the index equal to msg.what. A value outside 0 to 8 matches nothing
				// and is ignored. The Integer cast holds because QARunnable always boxes an int.
				if(msg != null){
					for (int i = 0; i < qnaTextView.length; i++) {
						if(msg.what == i){
							TextJustification.justify(qnaTextView[i], (Integer)msg.obj);
						}
					}
				}
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView_tips_in_main_second:
			Intent intent = new Intent(ProNormalQNAActivity.this,APPKefuActivity.class);
			// If the service screen cannot be started, the exception is printed and the tap does
			// nothing.
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// Each case maps a question row to its zero-based array index. Adding a question needs a
		// new case plus an entry in all four arrays.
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
		default:
			break;
		}
	}
	
	/**
	 * VISIBLE becomes GONE, and any other state, GONE or INVISIBLE, becomes VISIBLE. Whether
	 * answers start hidden depends on the layout.
	 */
	private void answerVisible(int i){
		boolean has = false;
		has = ((LinearLayout)findViewById(fastQALayout[i])).getVisibility() == View.VISIBLE ? true : false;
		if(has){
			((LinearLayout)findViewById(fastQALayout[i])).setVisibility(View.GONE);
		}else{
			((LinearLayout)findViewById(fastQALayout[i])).setVisibility(View.VISIBLE);
		}
	}

}
