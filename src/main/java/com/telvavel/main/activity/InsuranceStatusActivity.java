/*
 * Reports the review result of an insurance application from the intent's status extra. "-1" gives
 * a red not-approved message with a reason and a refill button, and "0" gives a blue under-audit
 * message with an OK button. onCreate keeps the intent in a field, then runs initView to bind
 * views and hide the explanation block before initData fills them. The same status later decides
 * the main button's action: finish for "0", or open InsurancePersonalInfoActivity and finish for
 * "-1".
 */
package com.telvavel.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.userinsurance.InsurancePersonalInfoActivity;

public class InsuranceStatusActivity extends Activity implements OnClickListener {

    /**
     * Launching intent, kept so initData and onClick read the same status extra.
     */
    private Intent intent;
    private TextView insuranceStatus;
    private TextView insuranceReason;
    private Button clearButton;
    private LinearLayout show;
    private TextView excuse;
    private TextView excuse2;

    private SettingManager setmanager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_insurance_status);
        setmanager = new SettingManager(this);
        intent = getIntent();
        if (intent.hasExtra("status")) {
            // get(...).toString() accepts the status as any extra type and compares its string
            // form, so both "0" and the int 0 match.
            Log.v("status", "intent has extra " + intent.getExtras().get("status").toString());
        }
        // initView must run first, because initData writes into the views it binds.
        initView();
        initData();
    }

    private void initData() {
        // With no status extra, nothing is filled and the explanation block stays hidden.
        if (intent.hasExtra("status")) {
            //-1：未通过  0：审核中
            if (intent.getExtras().get("status").toString().equals("-1")) {
                insuranceStatus.setText(getResources().getString(R.string.insurance_not_approved));
                insuranceStatus.setTextColor(getResources().getColor(R.color.insurance_red));
                // The reason comes from errormessage when sent; otherwise a fixed ID-number
                // message is shown.
                if (intent.hasExtra("errormessage")) {
                    Log.v("app121", "ERRORMESSAGETOUSER in intent  : " + getIntent().getExtras().getString("errormessage"));
                    insuranceReason.setText(getIntent().getExtras().getString("errormessage"));
                } else {
                    Log.v("app121", "intent has no errormessage");
                    insuranceReason.setText(getResources().getString(R.string.ID_number_not_exist));
                }
                // Only the not-approved case shows the block with the two hints asking the user to
                // check their details.
                show.setVisibility(View.VISIBLE);
                excuse.setText(getResources().getString(R.string.confirm_your_message));
                excuse2.setText(getResources().getString(R.string.confirm_other_message_correct));
                clearButton.setText(getResources().getString(R.string.refill));
            } else if (intent.getExtras().get("status").toString().equals("0")) {
                show.setVisibility(View.GONE);
                insuranceStatus.setText(getResources().getString(R.string.under_audit));
                insuranceStatus.setTextColor(getResources().getColor(R.color.insurance_blue));
                insuranceReason.setText(getResources().getString(R.string.wait_isurance_pass_audit));
                clearButton.setText(getResources().getString(R.string.dialog_ok_button));
            }
        }
    }


    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.zhuye).setOnClickListener(this);
        // An exact match with the localized male label recolours the header, bottom image and hint
        // text; otherwise the layout's defaults stay.
        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            ((TextView) findViewById(R.id.tishi)).setTextColor(getResources().getColor(R.color.male_blue));
        }
        excuse = (TextView) findViewById(R.id.excuse);
        excuse2 = (TextView) findViewById(R.id.excuse_2);
        insuranceStatus = (TextView) findViewById(R.id.balabala_status);
        insuranceReason = (TextView) findViewById(R.id.insurance_reason);
        show = (LinearLayout) findViewById(R.id.insurance_show_or_not);
        // Hidden by default; initData shows it only for status "-1".
        show.setVisibility(View.GONE);

        clearButton = (Button) findViewById(R.id.insurance_detail_button);
        clearButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.zhuye:
                // Home opens MainActivity and closes this screen, whereas back only closes it.
                Intent i1 = new Intent(InsuranceStatusActivity.this, MainActivity.class);
                startActivity(i1);
                finish();
                break;
            case R.id.insurance_detail_button:
                // Status is read again at click time. Without a status extra, get returns null and
                // toString throws NullPointerException. Other values fall through and the button
                // does nothing.
                if (intent.getExtras().get("status").toString().equals("0")) {
                    finish();
                } else if (intent.getExtras().get("status").toString().equals("-1")) {
                    //如果状态为-1失败 跳转到个人信息页面重新填写
                    Intent newintent = new Intent(InsuranceStatusActivity.this, InsurancePersonalInfoActivity.class);
                    // The refill path replaces this screen with the personal info form.
                    startActivity(newintent);
                    finish();
                }
                break;
        }
    }
}
