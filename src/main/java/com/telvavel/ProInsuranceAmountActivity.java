/*
 * Shows one insurance policy from Intent extras: name, coverage amount, policy number, and start
 * and end dates. The amount is drawn both as text and as progress on a round bar. The header shows
 * the user's avatar, loaded with Picasso, and the nickname, both taken from values kept by
 * SharepreferencesUtils. Taps on insurance_count and tiaokuan open dialogs for the coverage-growth
 * rules and the policy terms. onClick handles back, consultant_icon (FeedBackActivity) and kefu
 * (ProMainActivity).
 */
package com.telvavel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.settingactivities.FeedBackActivity;
import com.telvavel.main.view.RoundProgressBarWithPoint;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import org.belletia.android.widget.RoundImageView;

public class ProInsuranceAmountActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shows the amount in yuan, with the number part enlarged and bold and the trailing unit left
	 * plain.
	 */
	private TextView baoe;
	private TextView name;
	private TextView insurance_number;
	private RoundProgressBarWithPoint coverageProgress;
	private TextView tiaokuan;
	private TextView startDate;
	private TextView endDate;
	
	/**
	 * Reassigned on each tiaokuan tap; the close listener dismisses whichever dialog the field
	 * holds at that moment.
	 */
	private Dialog dialogRule;
	private TextView username;
	private RoundImageView im_personpic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_insurance_amount);
		initView();
	}

	private void initView(){
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);
		findViewById(R.id.consultant_icon).setOnClickListener(this);
		// The kefu slot shows its image and hides its text; INVISIBLE still keeps the text's space
		// in the layout.
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		findViewById(R.id.text_in_kefu).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.top_title_text)).setText(this.getResources().getString(R.string.insurance_list_title));
		((TextView)findViewById(R.id.insurance_supporter)).setText(this.getResources().getString(R.string.insurance_supporter_umbrella_one)+'\n'+this.getResources().getString(R.string.insurance_supporter_umbrella_two));
		
		im_personpic = (RoundImageView)findViewById(R.id.user_pic);
		username = (TextView)findViewById(R.id.user_name);
		// BaseData.getImageUrl turns the stored head picture path into the URL that Picasso loads
		// into the round avatar view.
		Picasso.with(ProInsuranceAmountActivity.this).load(BaseData.getImageUrl( SharepreferencesUtils.getInten(this).getHeadPictureUrl()) )
			.into(im_personpic);
		username.setText(SharepreferencesUtils.getInten(this).getNickName().toString());
		((TextView)findViewById(R.id.insurance_count)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builder.show() creates and shows an empty dialog, and setContentView then
				// supplies the layout. Each tap builds a new dialog, held only by this final local
				// that the close listener captures.
				final Dialog dialogPrise = new AlertDialog.Builder(ProInsuranceAmountActivity.this).show();
				dialogPrise.setContentView(R.layout.insurance_count_dialog);
				dialogPrise.findViewById(R.id.button_close).setBackground(ContextCompat.getDrawable(ProInsuranceAmountActivity.this, R.drawable.change_toothbrush_head));
				dialogPrise.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialogPrise.dismiss();
					}
				});
				((TextView)dialogPrise.findViewById(R.id.insurance_original_value)).setText("初始保额为10000元，使用AVORI牙刷刷牙可以使保额增长，连续使用保额增长更快，大约能获得5万。");
				((TextView)dialogPrise.findViewById(R.id.d_pink_3)).setText("一天内最多统计3次刷牙的保额增长，如果刷牙间断（每天刷牙2次为连续），保额减少10元并回到每次刷牙保额增长10元的初始状态。保额如果下降至10000元则不再减少保额。");
				
			}
		});
		baoe = ((TextView)this.findViewById(R.id.baoe));
		name = ((TextView)this.findViewById(R.id.insurance_name));
		insurance_number = ((TextView)this.findViewById(R.id.insurance_number));
		tiaokuan = ((TextView)this.findViewById(R.id.tiaokuan));
		startDate = ((TextView)this.findViewById(R.id.insurance_begin_date));
		endDate = ((TextView)this.findViewById(R.id.insurance_dead_date));
		coverageProgress = (RoundProgressBarWithPoint)this.findViewById(R.id.progress_coverage);
		coverageProgress.setProgressColor(this.getResources().getColor(R.color.color_half_white));
		// The whole block runs only when an "amount" extra is present; otherwise the name, amount,
		// number and date views keep their layout defaults.
		if (getIntent().hasExtra("amount")) {
			name.setText(getIntent().getExtras().getString("insureName").toString());
			// An empty amount string shows "0" with zero progress instead of being parsed.
			if (getIntent().getExtras().getString("amount").length()>0) {
				// amount 以分为单位, 显示为元; 进度按 50000 元对应一整圈
				String orgiOne = (Integer.valueOf(getIntent().getExtras().getString("amount").toString())/100)+"元";
				// Example: "1500000" gives 15000元 and 1500000*360/5000000 = 108 degrees. Integer
				// division truncates, so "1234599" shows 12345元. The product is computed as a
				// long, and non-digit text throws NumberFormatException.
				int orgivalue = (int) (Integer.valueOf(getIntent().getExtras().getString("amount").toString())*360L/5000000);
				coverageProgress.setProgress(orgivalue);
				SpannableString originalAmount =  new SpannableString(orgiOne);
				// The spans cover indexes 0 to length-1, so only the last character (the unit) is
				// left out. For "15000元", length 6, the span covers "15000" at 60dip, with dip
				// units because of the true flag, and in bold.
				originalAmount.setSpan(new AbsoluteSizeSpan(60, true), 0, orgiOne.length()-1 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				originalAmount.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, orgiOne.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				baoe.setText(originalAmount);
			}else{
				baoe.setText("0");
				coverageProgress.setProgress(0);
			}
			
			// Policy number and dates are shown as received, with no formatting.
			insurance_number.setText(getIntent().getExtras().getString("policyNo").toString());
			startDate.setText(getIntent().getExtras().getString("insureBegTime").toString());
			endDate.setText(getIntent().getExtras().getString("insureEndTime").toString());
		}
		tiaokuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is kept in a field rather than a local so the inner close listener
				// can reach it through the activity.
				dialogRule = new AlertDialog.Builder(ProInsuranceAmountActivity.this).show();
				dialogRule.setContentView(R.layout.insurance_rule_dialog);
				dialogRule.findViewById(R.id.button_close).setBackground(ContextCompat.getDrawable(ProInsuranceAmountActivity.this, R.drawable.change_toothbrush_head));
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
		// Of the three click targets registered in initView, back closes this screen and the other
		// two open new screens on top of it.
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.consultant_icon:
			Intent intent = new Intent(this, FeedBackActivity.class);
			this.startActivity(intent);
			break;
		case R.id.kefu:
			Intent i1 = new Intent(this, ProMainActivity.class);
			this.startActivity(i1);
			break;
		default:
			break;
		}
	}
	
}
