/*
 * Shows the user's insurance coverage. The header holds the stored photo and user name, and the
 * body holds a round progress bar plus the sum insured, insured name, policy number and validity
 * dates taken from the launching intent's string extras. onCreate makes the status bar
 * translucent, inflates the layout and creates the SettingManager before initView, which reads the
 * sex setting once for the page and again inside each dialog listener. Two text views open a
 * pricing dialog and a terms dialog, and each has its own close button.
 */
package com.telvavel.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.main.RoundProgressBar;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import org.belletia.android.widget.RoundImageView;

/**
 * Tells lint to check this class's API use against level 19, which covers the KITKAT status bar
 * flag and the setBackground calls.
 */
@TargetApi(19)
public class InsuranceAmountActivity extends Activity implements OnClickListener {

    private RoundImageView im_personpic;
    private TextView username;
    private RoundProgressBar roundProgressBar3;

    private SettingManager setmanager;
    /**
     * Kept as a field, unlike the pricing dialog, because the close listener reads it when
     * clicked. Each tap on the terms text replaces it, so close dismisses the newest terms dialog.
     */
    private Dialog dialogRule;

    private TextView baoe;
    private TextView name;

    private TextView insurance_number;
    private TextView tiaokuan;
    private TextView startDate;
    private TextView endDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
            // The translucent status flag exists from KITKAT on, so older devices keep the normal
            // status bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_insurance_amount);

        setmanager = new SettingManager(this);
        // Here the amount extra is only logged; initView reads the same extras to fill the fields.
        if (getIntent().hasExtra("amount")) {
            Log.v("app121", "[InsuranceAmountActivity] lastInsurance 33333333333333  " + getIntent().getExtras().getString("amount"));
        }
        // Must follow setContentView and the SettingManager creation, because initView looks up
        // views and reads the sex setting.
        initView();
    }


    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.zhuye).setOnClickListener(this);

        findViewById(R.id.consultant_icon).setOnClickListener(this);
        // Only an exact match with the localized male label switches the header, bottom image and
        // consultant icon to the blue set. Any other value keeps the layout's default styling.
        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            ((ImageView) findViewById(R.id.consultant_icon)).setImageDrawable(getResources().getDrawable(R.drawable.consultant_male));
        }

        ((TextView) findViewById(R.id.insurance_supporter)).setText(getResources().getString(R.string.insurance_supporter_umbrella_one) + '\n' + getResources().getString(R.string.insurance_supporter_umbrella_two));

        //获取页面人的信息
        im_personpic = (RoundImageView) findViewById(R.id.user_pic);
        username = (TextView) findViewById(R.id.user_name);
        // BaseData turns the stored photo path into a full URL, and Picasso loads it
        // asynchronously into the round image.
        Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getPhoto())).into(im_personpic);
        username.setText(SharepreferencesUtils.getInten(this).getUserName().toString() + "");
        Log.v("app121", "[InsuranceAmountActivity]   " + SharepreferencesUtils.getInten(this).getPhoto());

        //进度条初始化
        roundProgressBar3 = (RoundProgressBar) findViewById(R.id.insurance_roundProgressBar);
        // The progress set below is the raw amount extra, so the bar fills against 2,000,000 in
        // those units. For example, 150000 draws 7.5 percent of the circle.
        roundProgressBar3.setMax(2000000);
        roundProgressBar3.setCircleProgressColor(getResources().getColor(R.color.progress_insurance_blue));

        //点击 显示价格信息
        ((TextView) findViewById(R.id.insurance_count)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() comes before setContentView so the custom layout replaces the content
                // AlertDialog installs when first shown. View lookups must follow setContentView.
                final Dialog dialogPrise = new AlertDialog.Builder(InsuranceAmountActivity.this).show();
                dialogPrise.setContentView(R.layout.insurance_count_dialog);
                if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                    ((TextView) dialogPrise.findViewById(R.id.title_insurance)).setTextColor(getResources().getColor(R.color.male_blue));
                    // For the male setting, the title turns blue, yuan is hidden in favour of
                    // yuan1, and the close button gets a different background.
                    dialogPrise.findViewById(R.id.yuan).setVisibility(View.GONE);
                    dialogPrise.findViewById(R.id.yuan1).setVisibility(View.VISIBLE);
                    dialogPrise.findViewById(R.id.button_close).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
                }

                // The dialog is a final local, so each tap makes a new dialog whose close button
                // dismisses only itself.
                dialogPrise.findViewById(R.id.button_close).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPrise.dismiss();
                    }
                });
            }
        });

        //保额 姓名 保单号  有效期
        baoe = (TextView) findViewById(R.id.baoe);
        name = (TextView) findViewById(R.id.insurance_name);
        insurance_number = (TextView) findViewById(R.id.insurance_number);
        tiaokuan = (TextView) findViewById(R.id.tiaokuan);
        startDate = (TextView) findViewById(R.id.insurance_begin_date);
        endDate = (TextView) findViewById(R.id.insurance_dead_date);

        // All fields are filled only when the amount extra is present; otherwise the layout's own
        // texts stay.
        if (getIntent().hasExtra("amount")) {
            Log.v("app121", "has hasExtra[InsuranceAmountActivity] amount :" + getIntent().getExtras().getString("amount"));
            // insureName, policyNo and both dates are read whenever amount exists; if one is
            // missing, getString returns null and toString throws NullPointerException.
            name.setText(getIntent().getExtras().getString("insureName").toString());
            // A non-empty amount is parsed as an int and divided by 100 using integer division.
            // For example, "150000" shows 1500 and "199" shows 1. A non-numeric string makes
            // Integer.valueOf throw NumberFormatException.
            if (getIntent().getExtras().getString("amount").length() > 0) {
                baoe.setText(Integer.toString(Integer.valueOf(getIntent().getExtras().getString("amount").toString())/100));
            } else {
                baoe.setText("0");
            }
            insurance_number.setText(getIntent().getExtras().getString("policyNo").toString());
            startDate.setText(getIntent().getExtras().getString("insureBegTime").toString());
            endDate.setText(getIntent().getExtras().getString("insureEndTime").toString());
            Log.v("app121", "has hasExtra  22222[InsuranceAmountActivity]");
            // The bar gets the unscaled amount, and an empty amount leaves it at its initial
            // progress.
            if (getIntent().getExtras().getString("amount").length() > 0) {
                roundProgressBar3.setProgress(Integer.valueOf(getIntent().getExtras().getString("amount").toString()));
            }
        }

        //弹出 保额条款
        tiaokuan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogRule = new AlertDialog.Builder(InsuranceAmountActivity.this).show();
                dialogRule.setContentView(R.layout.insurance_rule_dialog);
                // The male variant swaps scroll for scroll1 and restyles the title and close
                // button, as in the pricing dialog.
                if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                    ((TextView) dialogRule.findViewById(R.id.title_insurance)).setTextColor(getResources().getColor(R.color.male_blue));
                    dialogRule.findViewById(R.id.scroll).setVisibility(View.GONE);
                    dialogRule.findViewById(R.id.scroll1).setVisibility(View.VISIBLE);
                    dialogRule.findViewById(R.id.button_close).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
                }
                // Reads the dialogRule field at click time rather than a captured local.
                dialogRule.findViewById(R.id.button_close).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogRule.dismiss();
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only back, zhuye and consultant_icon are registered with this listener in initView, so
        // only these ids arrive here. Neither launch finishes the activity.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.zhuye://圆点按钮
                Intent i = new Intent(InsuranceAmountActivity.this, FeedBackActivity.class);
                startActivity(i);
                break;

            case R.id.consultant_icon://咨询投保
                Intent intent = new Intent(InsuranceAmountActivity.this, FeedBackActivity.class);
                startActivity(intent);
                break;

        }

    }
}
