/*
 * Shows the outcome of an insurance application, driven by a "status" extra in the launching
 * intent. onCreate keeps that intent, initView binds the widgets and hides the explanation panel,
 * and only then does initData fill in texts for status "-1" (not approved) or "0" (under audit).
 * The same status later decides what the bottom button does in onClick: it closes the screen on
 * "0", or opens the personal-info form and closes on "-1".
 */
package com.telvavel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;

public class ProInsuranceStatusActivity extends BaseActivity implements View.OnClickListener{
    private Button clearButton;
    private TextView insuranceStatus, insuranceReason;
    private TextView excuse, excuse2;
    private LinearLayout show;
    /**
     * The launching intent, read again in onClick. Its "status" extra is compared through
     * toString(), so an Integer -1 and a String "-1" both match.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_insurance_status);
        intent = getIntent();
        // initView must run first, because initData writes into the fields that initView assigns.
        initView();
        initData();
    }

    private void initData(){
        if(intent.hasExtra("status")){
            // A status other than "-1" or "0" leaves the layout's default texts and the hidden
            // panel unchanged.
            if(intent.getExtras().get("status").toString().equals("-1")){
                insuranceStatus.setText(getResources().getString(R.string.insurance_not_approved));
                // Falls back to a fixed message when the caller passed no error text.
                if(intent.hasExtra("errormessage"))
                    insuranceReason.setText(getIntent().getExtras().getString("errormessage"));
                else
                    insuranceReason.setText(getResources().getString(R.string.ID_number_not_exist));
                show.setVisibility(View.VISIBLE);
                excuse.setText(getResources().getString(R.string.confirm_your_message));
                excuse2.setText(getResources().getString(R.string.confirm_other_message_correct));
                clearButton.setText(getResources().getString(R.string.refill));
            }else if(intent.getExtras().get("status").toString().equals("0")){
                show.setVisibility(View.GONE);
                insuranceStatus.setText(getResources().getString(R.string.under_audit));
                insuranceReason.setText(getResources().getString(R.string.wait_isurance_pass_audit));
                clearButton.setText(getResources().getString(R.string.dialog_ok_button));
            }
        }

    }

    private void initView(){
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.kefu).setOnClickListener(this);

        ((TextView) findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.insurance_list_title));
        // The kefu slot is turned into a home button: its icon is shown and its text is hidden.
        ImageView homeImage =(ImageView) findViewById(R.id.imageview_in_kefu);
        homeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_home));
        homeImage.setVisibility(View.VISIBLE);
        findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
        excuse = (TextView)findViewById(R.id.excuse);
        excuse2 = (TextView)findViewById(R.id.excuse_2);
        insuranceStatus = (TextView)findViewById(R.id.balabala_status);
        insuranceReason = (TextView)findViewById(R.id.insurance_reason);
        show = (LinearLayout)findViewById(R.id.insurance_show_or_not);
        // Hidden by default, and only the "-1" branch shows it.
        show.setVisibility(View.GONE);
        clearButton = (Button)findViewById(R.id.insurance_detail_button);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.kefu:
                // The home icon opens the main screen and closes this one.
                Intent i1 = new Intent(ProInsuranceStatusActivity.this, ProMainActivity.class);
                startActivity(i1);
                finish();
                break;
            case R.id.insurance_detail_button:
                // With any other status, the button does nothing.
                if(intent.getExtras().get("status").toString().equals("0")){
                    finish();
                }else if(intent.getExtras().get("status").toString().equals("-1")){
                    Intent newintent = new Intent(ProInsuranceStatusActivity.this, ProInsurancePersonalInfoActivity.class);
                    startActivity(newintent);
                    finish();
                }
                break;
        }
    }
}
