/*
 * Explains a failed bind, with the text chosen by the "error_type" extra. Type 1 shows the entered
 * password, types 2 and 3 hide a group of views and show another reason, and any other value shows
 * an exception text. Two reason lines end in a tappable icon: one opens a video and the other
 * notifies a backend, then opens FeedBackActivity. On creation the activity uploads a bind-fail
 * log with the current Wi-Fi SSID and BaseData.bindingLog, and sends feedback through GizWifiSDK.
 * Both buttons and back clear the stored device id and return to ProMainActivity.
 */
package com.telvavel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.controller.MonitorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.utils.Util;
import com.gizwits.gizwifisdk.api.GizWifiSDK;

public class ProBindFailActivity extends BaseActivity implements OnClickListener {
	/**
	 * Stays 0 when the extra is absent, which selects the default branch below.
	 */
	private int errorType = 0;
	private String password="";
	private SpannableString spa1,spa2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_bind_fail);
		if(getIntent().hasExtra("error_type")){
			errorType=getIntent().getExtras().getInt("error_type");
		}
		if(getIntent().hasExtra("psw")){
			password=getIntent().getExtras().getString("psw");
		}
		initview();
		// The try block keeps any exception from this call, such as a null user name, from
		// stopping the screen.
		try{
		GizWifiSDK.sharedInstance().userFeedback(setmanager.getUserName().toString(), "", true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void initview() {
		findViewById(R.id.cha).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		// Both the spannable and the plain string read the same resource. The plain string's
		// length sets the span range.
		spa1= new SpannableString(getResources().getString(R.string.bind_fail_reason_five));
		spa2= new SpannableString(getResources().getString(R.string.bind_fail_reason_six));
		String reasonFive=getResources().getString(R.string.bind_fail_reason_five);
		String reasonSix=getResources().getString(R.string.bind_fail_reason_six);
		Drawable drawableFive = android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.pro_video_icon);
		Drawable drawableSix = android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.pro_white_customerservice);
		// Hands the video URI to any app that handles ACTION_VIEW with the "video/mp4" type.
		ClickableSpan clickSpanFive = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Uri uri = Uri.parse("http://www.brushmaker.example/video/bindShow.mp4");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "video/mp4");
				startActivity(intent);
			}
		};
		ClickableSpan clickSpanSix = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// The callback ignores the result, so FeedBackActivity opens whatever the reply
				// is.
				MonitorController.NoticeBackEndAction(ProBindFailActivity.this, setmanager.getUserTbMemberInfoId(),
						"http://cloud.brushmaker.example:8088/tbapi/tbapi/datacollect/consultantOpen.hn", new Listener<Integer, String>() {

							@Override
							public void onCallBack(Integer status, String reply) {

							}
						});
				Intent intentfour = new Intent(ProBindFailActivity.this, FeedBackActivity.class);
				startActivity(intentfour);
			}
		};
		// The callback ignores status and reply. The upload does not change what this screen
		// shows.
		MonitorController.UploadBindFailLog(this,setmanager.getUserTbMemberInfoId(),Util.getCurrentWifiSSID(this),BaseData.bindingLog, new Listener<Integer, String>() {

			@Override
			public void onCallBack(Integer status, String reply) {
			
			}
		});
		// The icon and the click target replace the string's last character. A 20-character
		// string, for example, gets them at index 19. The string must not be empty, or the start
		// index becomes -1.
		if (drawableFive != null) {
			drawableFive.setBounds(0, 0, dp2px(17), dp2px(17));
			spa1.setSpan(new ImageSpan(drawableFive), reasonFive.length() - 1, reasonFive.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spa1.setSpan(clickSpanFive,reasonFive.length()-1,reasonFive.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if(drawableSix!=null){
			drawableSix.setBounds(0, 0, dp2px(17), dp2px(17));
			spa2.setSpan(new ImageSpan(drawableSix), reasonSix.length() - 1, reasonSix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spa2.setSpan(clickSpanSix,reasonSix.length()-1,reasonSix.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		((TextView)findViewById(R.id.reason_five_fail)).setText(spa1);
		((TextView)findViewById(R.id.reason_five_fail)).setMovementMethod(LinkMovementMethod.getInstance());
		((TextView)findViewById(R.id.reason_six_fail)).setText(spa2);
		((TextView)findViewById(R.id.reason_six_fail)).setMovementMethod(LinkMovementMethod.getInstance());
		switch (errorType) {
		// Puts the password from the "psw" extra between the two resource parts.
		case 1:
			((TextView) findViewById(R.id.reason_two)).setText(getResources().getString(R.string.bind_fail_reason_two_part_one) +"您输入的密码为:"+password+ getResources().getString(R.string.bind_fail_reason_two_part_two));
			break;
		// Cases 2 and 3 are identical. spa2 is shown here as well as in reason_six_fail, so the
		// customer-service icon appears twice.
		case 2:
			((LinearLayout) findViewById(R.id.contains_fourview)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.reason_one)).setText(getResources().getString(R.string.bind_fail_reason_two));
			((TextView) findViewById(R.id.reason_two)).setText(spa2);
			((TextView) findViewById(R.id.reason_two)).setMovementMethod(LinkMovementMethod.getInstance());
			break;
		case 3:
			((LinearLayout) findViewById(R.id.contains_fourview)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.reason_one)).setText(getResources().getString(R.string.bind_fail_reason_two));
			((TextView) findViewById(R.id.reason_two)).setText(spa2);
			((TextView) findViewById(R.id.reason_two)).setMovementMethod(LinkMovementMethod.getInstance());
			break;
		default:
			((TextView) findViewById(R.id.textView_exception)).setVisibility(View.VISIBLE);
			break;
		}

	}

	/**
	 * Rounds dp times density to the nearest pixel. For example, 17 dp at density 2.75 gives
	 * 46.75, plus 0.5 is 47.25, truncated to 47.
	 */
	private int dp2px(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	@Override
	public void onBackPressed() {
		// Clears the stored device id before returning to ProMainActivity.
		setmanager.setDID("");
		Intent intentone=new Intent(this,ProMainActivity.class);
		startActivity(intentone);
		finish();
	}
	@Override
	public void onClick(View v) {
		// Both buttons go through onBackPressed, so they share its reset and navigation.
		switch(v.getId()){
		case R.id.next:
			onBackPressed();
			break;
		case R.id.cha:
			onBackPressed();
			break;
		}
	}
}
