/*
 * Presents the insurance offer before the user signs up: fixed intro text, an optional male theme
 * and a button that leads to InsurancePersonalInfoActivity. onCreate sets the layout before
 * initView looks up and binds the views. The detail link and the growth-count link each build an
 * AlertDialog on click, keep it in a field and wire its close button to dismiss that field. The
 * header buttons finish the screen or open FeedBackActivity.
 */
package com.telvavel.main.userinsurance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.utils.SharepreferencesUtils;

public class InsuranceInsureActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView insuranceRule;
	private TextView insuranceCount;
	private Button insureInsurance;
	private Dialog dialogRule;
	private Dialog dialogPrise;
	/**
	 * Assigned from the growth-count dialog each time that dialog opens.
	 */
	private Window window;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar is requested only from API 19 on.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		setContentView(R.layout.activity_insurance_insure);
		initView();
	}
	private void initView(){
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		// The intro text set next is fixed and does not follow getLowEnd(), unlike the growth
		// dialog further down.
		findViewById(R.id.consult_about_insurance).setOnClickListener(this);
		((TextView) findViewById(R.id.insurance_what)).setText("初始保额为3000元，使用AVORI牙刷刷牙可以使保额增长，大约能获得1万。");
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			((ImageView) findViewById(R.id.consult_about_insurance)).setImageDrawable(getResources().getDrawable(R.drawable.consultant_male));
		}
		((TextView)findViewById(R.id.insurance_supporter)).setText(getResources().getString(R.string.insurance_supporter_umbrella_one)+'\n'+
				getResources().getString(R.string.insurance_supporter_umbrella_two));
		insuranceRule =(TextView) findViewById(R.id.insurance_detail);
		insuranceCount =(TextView) findViewById(R.id.insurance_count);
		insureInsurance =(Button) findViewById(R.id.insure_button);
		// The insure button goes through this activity's onClick, while the two text links get
		// their own listeners.
		insureInsurance.setOnClickListener(this);
		insuranceRule.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setContentView follows show() because AlertDialog installs its own layout when
				// it is first shown, which would replace any content set earlier; findViewById on
				// the dialog works only after this call.
				dialogRule =new AlertDialog.Builder(InsuranceInsureActivity.this).show();
				dialogRule.setContentView(R.layout.insurance_rule_dialog);
				((TextView)dialogRule.findViewById(R.id.insurance_supporter_dialog)).setText(getResources().getString(R.string.insurance_supporter_umbrella_one)+'\n'+
																								getResources().getString(R.string.insurance_supporter_umbrella_two));
				if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					((TextView)dialogRule.findViewById(R.id.title_insurance)).setTextColor(getResources().getColor(R.color.male_blue));
					dialogRule.findViewById(R.id.button_close).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
				}
				dialogRule.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						dialogRule.dismiss();
					}
				});
			}
		});
		insuranceCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the rule dialog, this one is built with the dialog_full_screen style,
				// created and shown as separate steps, and then given its layout.
				dialogPrise =new AlertDialog.Builder(InsuranceInsureActivity.this,R.style.dialog_full_screen).create();
				dialogPrise.show();
				dialogPrise.setContentView(R.layout.insurance_count_dialog);
				window =dialogPrise.getWindow();
				if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					((TextView)dialogPrise.findViewById(R.id.title_insurance)).setTextColor(getResources().getColor(R.color.male_blue));
					dialogPrise.findViewById(R.id.button_close).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
				}
				
				// When getLowEnd() equals 0, the layout's default rule texts are swapped for the
				// lower plan's single rule, and rules two and three are hidden; otherwise the
				// layout shows as defined.
				if(SharepreferencesUtils.getInten(InsuranceInsureActivity.this).getLowEnd()==0){
					String insuranceOriginalValue = "初始保额为3000元，使用AVORI牙刷刷牙可以使保额增长，大约能获得1万。";
					((TextView)dialogPrise.findViewById(R.id.insurance_original_value)).setText(insuranceOriginalValue);
					((TextView)dialogPrise.findViewById(R.id.rule_one)).setText("每一周：每次刷牙增长10元");
					((TextView)dialogPrise.findViewById(R.id.rule_two)).setVisibility(View.GONE);
					((TextView)dialogPrise.findViewById(R.id.rule_three)).setVisibility(View.GONE);
					((TextView)dialogPrise.findViewById(R.id.d_pink_3)).setText("一天内最多统计2次刷牙的保额增长，如果刷牙间断（每天刷牙2次为连续），保额减少10元。保额如果下降至3000元则不再减少保额。");
				}
				// The listener reads the dialogPrise field at click time, so it dismisses the most
				// recently opened growth dialog.
				dialogPrise.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {	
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
		// insure_button continues the sign-up flow, and zhuye and consult_about_insurance both
		// open FeedBackActivity.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.insure_button:
			Intent i1 =new Intent(InsuranceInsureActivity.this,InsurancePersonalInfoActivity.class);
			startActivity(i1);
			break;
		case R.id.zhuye:
			Intent i2 =new Intent(InsuranceInsureActivity.this,FeedBackActivity.class);
			startActivity(i2);
			break;
		case R.id.consult_about_insurance:
			Intent intent = new Intent(InsuranceInsureActivity.this,FeedBackActivity.class);
			startActivity(intent);
		default:
			break;
		}
	
	}
}
