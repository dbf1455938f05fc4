/*
 * Presents an insurance offer. The page has a header styled by the stored sex setting, a two-line
 * supporter caption, two text views that open the terms and pricing dialogs, and a button leading
 * to InsurancePersonalInfoActivity. onCreate makes the status bar translucent on KITKAT and later,
 * inflates the layout and creates the SettingManager before initView. initView reads that setting
 * right away and again each time a dialog opens. The activity handles clicks for back, zhuye, the
 * consult icon and the insure button, while the dialogs use their own anonymous listeners.
 */
package com.telvavel.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.sdk.SettingManager;

public class InsuranceInsureActivity extends Activity implements OnClickListener {

    private TextView insuranceRule;
    private TextView insuranceCount;
    private Button insureInsurance;
    /**
     * Both dialogs are fields because their close listeners read them when clicked. Opening the
     * same dialog again replaces the field, so close dismisses the most recent one.
     */
    private Dialog dialogRule;
    private Dialog dialogPrise;
    private SettingManager setmanager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_insurance_insure);
        // SettingManager must exist before initView, which calls getSex on it.
        setmanager = new SettingManager(this);
        initView();
    }


    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.zhuye).setOnClickListener(this);
        findViewById(R.id.consult_about_insurance).setOnClickListener(this);
        // An exact match with the localized male label switches the header colours, bottom image
        // and consult icon to the male set. Anything else keeps the layout's defaults.
        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            ((ImageView) findViewById(R.id.consult_about_insurance)).setImageDrawable(getResources().getDrawable(R.drawable.consultant_male));
        }
        ((TextView) findViewById(R.id.insurance_supporter)).setText(getResources().getString(R.string.insurance_supporter_umbrella_one) + '\n' + getResources().getString(R.string.insurance_supporter_umbrella_two));
        insuranceRule = (TextView) findViewById(R.id.insurance_detail);
        insuranceCount = (TextView) findViewById(R.id.insurance_count);
        insureInsurance = (Button) findViewById(R.id.insure_button);
        // Routed through the activity's onClick, which opens the personal info form.
        insureInsurance.setOnClickListener(this);

        //点击弹出保险规则的 dialog
        insuranceRule.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() precedes setContentView so the custom layout replaces what AlertDialog
                // installs on first show. View lookups must come after it.
                dialogRule = new AlertDialog.Builder(InsuranceInsureActivity.this).show();
                dialogRule.setContentView(R.layout.insurance_rule_dialog);
                ((TextView) dialogRule.findViewById(R.id.insurance_supporter_dialog)).setText(getResources().getString(R.string.insurance_supporter_umbrella_one) + '\n' + getResources().getString(R.string.insurance_supporter_umbrella_two));
                if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                    ((TextView) dialogRule.findViewById(R.id.title_insurance)).setTextColor(getResources().getColor(R.color.male_blue));
                    // The male variant swaps scroll for scroll1 and restyles the title and close
                    // button.
                    dialogRule.findViewById(R.id.scroll).setVisibility(View.GONE);
                    dialogRule.findViewById(R.id.scroll1).setVisibility(View.VISIBLE);
                    dialogRule.findViewById(R.id.button_close).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
                }
                dialogRule.findViewById(R.id.button_close).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogRule.dismiss();
                    }
                });
            }
        });

        insuranceCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same show-then-setContentView order as the rule dialog, for the same reason.
                dialogPrise = new AlertDialog.Builder(InsuranceInsureActivity.this).show();
                dialogPrise.setContentView(R.layout.insurance_count_dialog);
                if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                    ((TextView) dialogPrise.findViewById(R.id.title_insurance)).setTextColor(getResources().getColor(R.color.male_blue));
                    // The male variant hides yuan and shows yuan1, with the same title and button
                    // restyling as the rule dialog.
                    dialogPrise.findViewById(R.id.yuan).setVisibility(View.GONE);
                    dialogPrise.findViewById(R.id.yuan1).setVisibility(View.VISIBLE);
                    dialogPrise.findViewById(R.id.button_close).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
                }
                dialogPrise.findViewById(R.id.button_close).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPrise.dismiss();
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        // zhuye and the consult icon both open FeedBackActivity, and only the insure button leads
        // into the application form. None of these launches finishes this activity, so going back
        // returns here.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.zhuye://圆点按钮
                Intent i2 = new Intent(InsuranceInsureActivity.this, FeedBackActivity.class);
                startActivity(i2);
                break;
            case R.id.consult_about_insurance://咨询投保
                Intent intent = new Intent(InsuranceInsureActivity.this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.insure_button://进入投保页面
                Intent i1 = new Intent(InsuranceInsureActivity.this, InsurancePersonalInfoActivity.class);
                startActivity(i1);
                break;
        }
    }


}
