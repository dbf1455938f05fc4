/*
 * Shows the service agreement screen, themed by the user's sex setting. Nine pink and nine blue
 * paragraph views are looked up together by index, and only the male setting changes the header
 * colour and images. When the language setting is "2", the paragraphs of the shown colour are
 * justified in onWindowFocusChanged, where their widths are measured.
 */
package com.telvavel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.util.TextJustification;
import com.telvavel.utils.SharepreferencesUtils;

public class DisclaimerActivity extends BaseActivity implements View.OnClickListener{
	private int [] disclaimerPId = {R.id.d_pink_1,R.id.d_pink_2,R.id.d_pink_3,R.id.d_pink_4,R.id.d_pink_5,
			R.id.d_pink_6,R.id.d_pink_7,R.id.d_pink_8,R.id.d_pink_9};
	/**
	 * Sized from the id arrays, so both view arrays hold nine entries and one loop fills them by
	 * index.
	 */
	private TextView[] disclaimerPink = new TextView[disclaimerPId.length];
	private int [] disclaimerBId =  {R.id.d_blue_1,R.id.d_blue_2,R.id.d_blue_3,R.id.d_blue_4,R.id.d_blue_5,
			R.id.d_blue_6,R.id.d_blue_7,R.id.d_blue_8,R.id.d_blue_9};
	private TextView[] disclaimerBlue =new TextView[disclaimerBId.length];




	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, DisclaimerActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A translucent status bar needs API 19 or later.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_disclaimer);
		initView();
	}
	private void initView() {
		findViewById(R.id.chunyu_hom_more).setVisibility(View.GONE);
		findViewById(R.id.chunyu_home_back).setOnClickListener(this);
		TextView textView = (TextView) findViewById(R.id.textview_message);
		textView.setText(getResources().getString(R.string.service_agreement));

		for(int i = 0; i < disclaimerPink.length;i++){
			disclaimerPink[i]=(TextView)findViewById(disclaimerPId[i]);
			disclaimerBlue[i]=(TextView)findViewById(disclaimerBId[i]);
		}

		// Any other sex value leaves the layout as inflated.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_all_chunyu_home).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.y_xing).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.yuan).setVisibility(View.GONE);
			findViewById(R.id.yuan1).setVisibility(View.VISIBLE);
			findViewById(R.id.virtual_white_line_image_1).setBackgroundColor(getResources().getColor(R.color.male_blue));
		}
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
        // getWidth is zero before layout; focus arrives after the first layout pass, so the widths
        // are real. This runs on every focus gain, not once.
        if (hasFocus && SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {

            if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                for(int i = 0 ; i<disclaimerBlue.length;i++)
                    TextJustification.justify(disclaimerBlue[i],disclaimerBlue[i].getWidth());//调用两端对齐
            }else{
                // The bound uses the blue array, which has the same nine entries as the pink one.
                for(int i = 0 ; i<disclaimerBlue.length;i++)
                    TextJustification.justify(disclaimerPink[i],disclaimerPink[i].getWidth());//调用两端对齐
            }
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.chunyu_home_back:
				onBackPressed();
			default:
				break;
		}
	}
}
