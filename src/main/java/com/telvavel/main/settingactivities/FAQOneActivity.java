/*
 * Help and feedback screen with four question rows. The first three rows open or close an answer
 * panel on the same page. The fourth row opens NormalQNAActivity, and the textView10 button opens
 * APPKefuActivity. The header is tinted blue for male users and pink for everyone else.
 */
package com.telvavel.main.settingactivities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.NormalQNAActivity;

/**
 * 帮助和反馈
 *
 */
@TargetApi(19)
public class FAQOneActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Rows at indexes 0 to 2 pair by index with answerText; the fourth row has no answer entry and
	 * is handled separately in onClick.
	 */
	private int[] questionLayout = new int[]{
			R.id.question_layout_1,
			R.id.question_layout_2,
			R.id.question_layout_3,
			R.id.question_layout_4
	};
	private int[] answerText = new int[]{
			R.id.q_and_a_textview_1,
			R.id.q_and_a_textview_2,
			R.id.q_and_a_textview_3
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_faq_one);
		initView();
	}
	private void initView() {
		((RelativeLayout)findViewById(R.id.back)).setOnClickListener(this);
		((RelativeLayout)findViewById(R.id.kefu)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.textView10)).setOnClickListener(this);
		((TextView)findViewById(R.id.top_title_text)).setText("帮助与反馈");
		// Every question row shares this activity's click handler, which then dispatches by view
		// id.
		for(int i=0;i<questionLayout.length;i++){
			((LinearLayout)findViewById(questionLayout[i])).setOnClickListener(this);
		}
		
		// Both branches set colors here, so the pink theme is applied in code rather than taken
		// from the layout.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
		{
		findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.male_blue));
		findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
		findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		((TextView)findViewById(R.id.textView10)).setBackground(getResources().getDrawable(R.drawable.normal_babyblue_button_selector));
		}else
		{
			findViewById(R.id.above_all).setBackgroundColor(getResources().getColor(R.color.famale_pink));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.famale_pink));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu));
		}
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.textView10:
			Intent intent3 = new Intent(this,APPKefuActivity.class);
			// If the activity cannot be started, the stack trace is printed and the user stays on
			// this screen.
			try {
				startActivity(intent3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.question_layout_1:
			showDetial(0);
			break;
		case R.id.question_layout_2:
			showDetial(1);
			break;
		case R.id.question_layout_3:
			showDetial(2);
			break;
		case R.id.question_layout_4:
			Intent intent = new Intent(this,NormalQNAActivity.class);
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * Toggles answer panel i, which must be 0 to 2. For example, showDetial(1) on a visible panel
	 * sets it to GONE, which also removes its space; a second call makes it VISIBLE again.
	 */
	private void showDetial(int i){				
		boolean flag = ((LinearLayout)findViewById(answerText[i])).getVisibility()==View.VISIBLE;
		if(flag){
			((LinearLayout)findViewById(answerText[i])).setVisibility(View.GONE);
		}else{
			((LinearLayout)findViewById(answerText[i])).setVisibility(View.VISIBLE);
		}				
	}
}
