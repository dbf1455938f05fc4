/*
 * Offer page for the insurance before purchase. It shows the supporter text and opens two dialogs:
 * insurance_detail shows the rules and insurance_count shows the coverage-growth text.
 * insure_button moves on to ProInsurancePersonalInfoActivity. consult_about_insurance and kefu
 * both open FeedBackActivity, and back finishes the screen.
 */
package com.telvavel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;

public class ProInsuranceInsureActivity extends BaseActivity implements View.OnClickListener {

	private Button insureInsurance;
	private TextView insuranceRule;
	private TextView insuranceCount;
	private Dialog dialogRule;
	private Dialog dialogPrise;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_insurance_insure);
		initView();
	}

	private void initView(){
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);
		// The kefu slot gets a home icon; its text is set GONE, so it takes no space.
		ImageView homeImage = ((ImageView)findViewById(R.id.imageview_in_kefu));
		homeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_home));
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.consult_about_insurance).setOnClickListener(this);
		((TextView)findViewById(R.id.top_title_text)).setText(this.getResources().getString(R.string.insurance_list_title));
		((TextView)findViewById(R.id.insurance_supporter)).setText(this.getResources().getString(R.string.insurance_supporter_umbrella_one)+'\n'+this.getResources().getString(R.string.insurance_supporter_umbrella_two));
		insuranceRule = (TextView)this.findViewById(R.id.insurance_detail);
		insuranceCount = (TextView)this.findViewById(R.id.insurance_count);
		insureInsurance = (Button)this.findViewById(R.id.insure_button);
		insureInsurance.setOnClickListener(this);
		// Each tap builds and shows a new rules dialog, then sets its layout. The supporter text
		// inside it is filled again from the same two resources joined by a newline.
		insuranceRule.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogRule = new AlertDialog.Builder(ProInsuranceInsureActivity.this).show();
				dialogRule.setContentView(R.layout.insurance_rule_dialog);
				((TextView)dialogRule.findViewById(R.id.insurance_supporter_dialog)).setText(ProInsuranceInsureActivity.this.getResources().getString(R.string.insurance_supporter_umbrella_one)+'\n'+ProInsuranceInsureActivity.this.getResources().getString(R.string.insurance_supporter_umbrella_two));
				// The listener reads the dialogRule field, so it dismisses the most recently built
				// rules dialog.
				dialogRule.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogRule.dismiss();
					}
				});
				// Setting the close button's background after its listener has no effect on
				// either.
				dialogRule.findViewById(R.id.button_close).setBackground(ContextCompat.getDrawable(ProInsuranceInsureActivity.this, R.drawable.change_toothbrush_head));
			}
			
		});
		insuranceCount.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// dialogPrise is reassigned on every tap. The fixed rule texts below are written
				// in code over the dialog layout.
				dialogPrise = new AlertDialog.Builder(ProInsuranceInsureActivity.this).show();
				dialogPrise.setContentView(R.layout.insurance_count_dialog);
				dialogPrise.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogPrise.dismiss();
					}
				});
				dialogPrise.findViewById(R.id.button_close).setBackground(ContextCompat.getDrawable(ProInsuranceInsureActivity.this, R.drawable.change_toothbrush_head));
				((TextView)dialogPrise.findViewById(R.id.insurance_original_value)).setText("初始保额为10000元，使用AVORI牙刷刷牙可以使保额增长，连续使用保额增长更快，大约能获得5万。");
				((TextView)dialogPrise.findViewById(R.id.d_pink_3)).setText("一天内最多统计3次刷牙的保额增长，如果刷牙间断（每天刷牙2次为连续），保额减少10元并回到每次刷牙保额增长10元的初始状态。保额如果下降至10000元则不再减少保额。");
				
			}
		});
	}
	
	/**
	 * kefu and consult_about_insurance both start FeedBackActivity; only insure_button leads on to
	 * ProInsurancePersonalInfoActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
			case R.id.consult_about_insurance:
				Intent intent = new Intent(this, FeedBackActivity.class);
				this.startActivity(intent);
			break;
		case R.id.insure_button:
			Intent i1 = new Intent(this, ProInsurancePersonalInfoActivity.class);
			this.startActivity(i1);
			break;
		case R.id.kefu:
			Intent i2 = new Intent(this, FeedBackActivity.class);
			this.startActivity(i2);
			break;
		default:
			break;
		}
	}

}
