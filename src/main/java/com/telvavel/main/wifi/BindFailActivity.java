/*
 * Shows why binding failed and offers ways out; the "error_type" extra picks which reason texts
 * appear. On creation it sends a feedback report through the Wi-Fi SDK and uploads the stored
 * binding log. The last character of two reason strings becomes a tappable icon: one plays a
 * video, and the other notifies the backend and opens FeedBackActivity. Back and all three buttons
 * clear the stored DID and open MainActivity.
 */
package com.telvavel.main.wifi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.utils.Util;
import com.gizwits.gizwifisdk.api.GizWifiSDK;

/**
 * 绑定失败
 */
public class BindFailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * errorType and password are static, so values from an earlier launch stay in place when a
     * later intent lacks the extras.
     */
    private static String TAG = "acmebrush";
    private static int errorType = 0;
    private static String password = "";
    private SpannableString spa1;
    private SpannableString spa2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "[WifiSettingActivity] onCreate");
        setContentView(R.layout.activity_bund_fail);
        if (getIntent().hasExtra("error_type")) {
            errorType = getIntent().getExtras().getInt("error_type");
        }
        if (getIntent().hasExtra("psw")) {
            password = getIntent().getExtras().getString("psw");
        }
        initview();
        feedBack();
    }

    /**
     * Any exception, including a null user name, is printed and ignored so the screen still opens.
     */
    private void feedBack() {
        try {
            GizWifiSDK.sharedInstance().userFeedback(setmanager.getUserName().toString(), "", true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initview() {

        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            findViewById(R.id.zzsb).setBackground(ContextCompat.getDrawable(this,R.drawable.change_toothbrush_head1));

        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.cha).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        // The same strings are read again below so that their lengths can give the span range.
        spa1 = new SpannableString(getResources().getString(R.string.bind_fail_reason_five));

        spa2 = new SpannableString(getResources().getString(R.string.bind_fail_reason_six));

        String reasonFive = getResources().getString(R.string.bind_fail_reason_five);
        String reasonSix = getResources().getString(R.string.bind_fail_reason_six);
        Drawable drawableFive;
        Drawable drawableSix;
        if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
            drawableFive = ContextCompat.getDrawable(this,R.drawable.bind_fail_play_video_b);
            drawableSix = ContextCompat.getDrawable(this,R.drawable.service_0031);
        }else{
            drawableFive = ContextCompat.getDrawable(this,R.drawable.bind_fail_play_video_p);
            drawableSix = ContextCompat.getDrawable(this,R.drawable.service_003);
        }
        ClickableSpan clickSpanFive = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse("http://www.acmebrush.example/video/bindShow.mp4");
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/mp4");
                startActivity(intent);
            }
        };

        ClickableSpan clickSpanSix = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MonitorController.NoticeBackEndAction(BindFailActivity.this, setmanager.getUserTbMemberInfoId(), "http://acloud.acmebrush.example:8088/tbapi/tbapi/datacollect/consultantOpen.hn", new Listener<Integer, String>() {

                    @Override
                    public void onCallBack(Integer status, String reply) {

                    }
                });
                Log.v("spanstring", "span clicked");


                Intent intentfour = new Intent(BindFailActivity.this, FeedBackActivity.class);
                startActivity(intentfour);


            }
        };
        // Scales the icon to two thirds of its size, so 90x60 becomes 60x40. The image span and
        // the click span share the range of the last character, so tapping the icon runs
        // clickSpanFive; the string must not be empty.
        if (drawableFive != null) {
            drawableFive.setBounds(0, 0, drawableFive.getIntrinsicWidth() * 2 / 3, drawableFive.getIntrinsicHeight() * 2 / 3);
            spa1.setSpan(new ImageSpan(drawableFive),reasonFive.length()-1,reasonFive.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spa1.setSpan(clickSpanFive, reasonFive.length() - 1, reasonFive.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (drawableSix != null) {
            // Drawn at its full intrinsic size, with the click span on the same last character.
            drawableSix.setBounds(0, 0, drawableSix.getIntrinsicWidth(), drawableSix.getIntrinsicHeight());
            spa2.setSpan(new ImageSpan(drawableSix),reasonSix.length()-1,reasonSix.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spa2.setSpan(clickSpanSix, reasonSix.length() - 1, reasonSix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ((TextView) findViewById(R.id.reason_five_fail)).setText(spa1);
        ((TextView) findViewById(R.id.reason_five_fail)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) findViewById(R.id.reason_six_fail)).setText(spa2);
        ((TextView) findViewById(R.id.reason_six_fail)).setMovementMethod(LinkMovementMethod.getInstance());
        // The reply is ignored, so the screen looks the same whether or not the upload succeeds.
        MonitorController.UploadBindFailLog(this, setmanager.getUserTbMemberInfoId(), Util.getCurrentWifiSSID(this), BaseData.bindingLog, new Listener<Integer, String>() {

            @Override
            public void onCallBack(Integer status, String reply) {

            }
        });
        // 1 inserts the entered password between two parts of reason two. 2 and 3 hide the
        // container, replace reason one and show the clickable spa2 as reason two. Any other value
        // keeps the layout text.
        switch (errorType) {
            case 1:
                ((TextView) findViewById(R.id.reason_two)).setText(getResources().getString(R.string.bind_fail_reason_two_part_one) + "您输入的密码为:" + password + getResources().getString(R.string.bind_fail_reason_two_part_two));
                break;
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
                break;
        }
    }

    /**
     * Clears the stored DID before leaving; no clear-task flags are set, unlike the success
     * screen.
     */
    @Override
    public void onBackPressed() {
        Log.v(TAG, "ConsultDoctorActivity onBackPressed");
        setmanager.setDID("");
		Intent intentone = new Intent(this, MainActivity.class);
		startActivity(intentone);
        finish();
    }

    @Override
    public void onClick(View v) {
        // back calls onBackPressed, and cha and next repeat its DID clearing and navigation.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.cha:
                setmanager.setDID("");

                Intent intenttwo = new Intent(this, MainActivity.class);
                startActivity(intenttwo);
                finish();
                break;
            case R.id.next:
                setmanager.setDID("");
                Intent intentthree = new Intent(this, MainActivity.class);
                startActivity(intentthree);
                finish();
                break;

            default:
                break;
        }
    }


}
