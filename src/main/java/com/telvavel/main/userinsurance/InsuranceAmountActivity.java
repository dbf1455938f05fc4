/*
 * Shows the user's insurance policy: the avatar and nickname from stored preferences, the policy
 * fields passed in through the launching Intent's extras, and a circular progress bar for the
 * amount. onCreate sets the layout and then calls initView, which binds every view, so the content
 * view must already be set when initView runs. Colors and icons switch to the male theme when
 * setmanager's sex matches the male string resource. Two text links open AlertDialogs, one for the
 * growth rules and one for the terms. The header buttons either close the screen or open
 * FeedBackActivity.
 */
package com.telvavel.main.userinsurance;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.RoundProgressBar;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import org.belletia.android.widget.RoundImageView;

@TargetApi(19)
public class InsuranceAmountActivity extends BaseActivity implements View.OnClickListener{

	private TextView username;
	private TextView name;
	private TextView startDate;
	private TextView endDate;
	private TextView baoe;
	private TextView insurance_number;
	private Dialog dialogRule;
	private TextView tiaokuan;
	private RoundProgressBar roundProgressBar3;
	private RoundImageView im_personpic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar flag is added only from API 19 on, the level this class
		// targets.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		setContentView(R.layout.activity_insurance_amount);
		if(getIntent().hasExtra("amount")){
			Log.v("telvavel121", "[InsuranceAmountActivity] lastInsurance 33333333333333  "+getIntent().getExtras().getString("amount"));
		}
		initView();
		
	}
	private void initView(){
	
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		findViewById(R.id.consultant_icon).setOnClickListener(this);		
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			((ImageView) findViewById(R.id.consultant_icon)).setImageDrawable(getResources().getDrawable(R.drawable.consultant_male));
		}
		((TextView)findViewById(R.id.insurance_supporter)).setText(getResources().getString(R.string.insurance_supporter_umbrella_one)+'\n'+
				getResources().getString(R.string.insurance_supporter_umbrella_two));
		im_personpic =(RoundImageView) findViewById(R.id.user_pic);
		username =(TextView) findViewById(R.id.user_name);
		// The stored head picture value goes through BaseData.getImageUrl before Picasso loads it
		// into the round avatar view.
		Picasso.with(InsuranceAmountActivity.this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(InsuranceAmountActivity.this).getHeadPictureUrl())).into(im_personpic);
		username.setText(SharepreferencesUtils.getInten(InsuranceAmountActivity.this).getNickName().toString()+"");
		Log.v("telvavel121", "[InsuranceAmountActivity]   "+SharepreferencesUtils.getInten(InsuranceAmountActivity.this).getHeadPictureUrl());
		roundProgressBar3 = (RoundProgressBar) findViewById(R.id.insurance_roundProgressBar);
		// The branch below replaces this max with 1,000,000 when getLowEnd() is 0 and with
		// 2,000,000 otherwise, so the same raw amount fills twice as much of the ring in the first
		// case.
		roundProgressBar3.setMax(2000000);
		if(SharepreferencesUtils.getInten(InsuranceAmountActivity.this).getLowEnd()==0){
			roundProgressBar3.setMax(1000000);
		}else{
			roundProgressBar3.setMax(2000000);
		}
		roundProgressBar3.setCircleProgressColor(getResources().getColor(R.color.progress_insurance_blue));
		
		((TextView)findViewById(R.id.insurance_count)).setOnClickListener(new View.OnClickListener() {
			// Kept in the listener so that the close button's inner listener can dismiss the
			// dialog it belongs to.
			Dialog dialogPrise;//声明提价规则dialog
			@Override
			public void onClick(View v) {
				// setContentView runs after show() and replaces the default AlertDialog content
				// with the custom layout; the views looked up below exist only once that layout is
				// set.
				dialogPrise =new AlertDialog.Builder(InsuranceAmountActivity.this).show();
				dialogPrise.setContentView(R.layout.insurance_count_dialog);
				if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					((TextView)dialogPrise.findViewById(R.id.title_insurance)).setTextColor(getResources().getColor(R.color.male_blue));
					dialogPrise.findViewById(R.id.button_close).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
				}
				// When getLowEnd() is 0, the layout's default rule texts are replaced with the
				// lower plan's rules, and the second and third rules are hidden.
				if(SharepreferencesUtils.getInten(InsuranceAmountActivity.this).getLowEnd()==0){
					String insuranceOriginalValue = "初始保额为3000元，使用AVORI牙刷刷牙可以使保额增长，大约能获得1万。";
					((TextView)dialogPrise.findViewById(R.id.insurance_original_value)).setText(insuranceOriginalValue);
					((TextView)dialogPrise.findViewById(R.id.rule_one)).setText("每一周：每次刷牙增长10元");
					((TextView)dialogPrise.findViewById(R.id.rule_two)).setVisibility(View.GONE);
					((TextView)dialogPrise.findViewById(R.id.rule_three)).setVisibility(View.GONE);
					((TextView)dialogPrise.findViewById(R.id.d_pink_3)).setText("一天内最多统计2次刷牙的保额增长，如果刷牙间断（每天刷牙2次为连续），保额减少10元。保额如果下降至3000元则不再减少保额。");
				}
				dialogPrise.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogPrise.dismiss();
					}
				});
			}
		});
		baoe =(TextView) findViewById(R.id.baoe);
		name =(TextView) findViewById(R.id.insurance_name);
		insurance_number =(TextView) findViewById(R.id.insurance_number);
		tiaokuan =(TextView)findViewById(R.id.tiaokuan);
		startDate =(TextView) findViewById(R.id.insurance_begin_date);
		endDate=(TextView) findViewById(R.id.insurance_dead_date);
		// Policy fields are filled only when an amount extra is present. insureName, policyNo,
		// insureBegTime and insureEndTime must then also be present, since toString() is called on
		// each of them.
		if(getIntent().hasExtra("amount")){
						Log.v("telvavel121", "has hasExtra[InsuranceAmountActivity] amount :"+getIntent().getExtras().getString("amount"));
							name.setText(getIntent().getExtras().getString("insureName").toString());
							if(getIntent().getExtras().getString("amount").length()>0){
								// The amount string is parsed as an integer and divided by 100
								// using integer division, so "350000" shows 3500 and "350099" also
								// shows 3500. A non-numeric string makes Integer.valueOf throw
								// NumberFormatException.
								baoe.setText(Integer.toString((Integer.valueOf(getIntent().getExtras().getString("amount").toString()))/100));
							}else{
								baoe.setText("0");
							}
							insurance_number.setText(getIntent().getExtras().getString("policyNo").toString());
							startDate.setText(getIntent().getExtras().getString("insureBegTime").toString());
							endDate.setText(getIntent().getExtras().getString("insureEndTime").toString());
							Log.v("telvavel121", "has hasExtra  22222[InsuranceAmountActivity]");
							// The ring uses the undivided amount: "350000" against a max of
							// 1,000,000 fills 35% of it. An empty amount leaves the progress
							// untouched.
							if (getIntent().getExtras().getString("amount").length() > 0) {
								roundProgressBar3.setProgress(Integer.valueOf(getIntent().getExtras().getString("amount").toString()));
							}
						}
		tiaokuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Follows the same pattern as the growth-rule dialog: it shows first, then sets
				// the custom layout, then applies the theme and wires the close button.
				dialogRule =new AlertDialog.Builder(InsuranceAmountActivity.this).show();
				dialogRule.setContentView(R.layout.insurance_rule_dialog);
				if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					((TextView)dialogRule.findViewById(R.id.title_insurance)).setTextColor(getResources().getColor(R.color.male_blue));
					dialogRule.findViewById(R.id.button_close).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
				}
				((TextView)dialogRule.findViewById(R.id.insurance_supporter_dialog)).setText("中国平安财产保险承保和理赔\n由第三方服务商小雨伞保险提供");
				dialogRule.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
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
		// Both zhuye and consultant_icon open FeedBackActivity; back only finishes this activity,
		// which returns to whatever launched it.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.zhuye:
			Intent i1 =new Intent(InsuranceAmountActivity.this,FeedBackActivity.class);
			startActivity(i1);
			break;
		case R.id.consultant_icon:
			Intent intent = new Intent(InsuranceAmountActivity.this,FeedBackActivity.class);
			startActivity(intent);
		default:
			break;
		}

	}


}
