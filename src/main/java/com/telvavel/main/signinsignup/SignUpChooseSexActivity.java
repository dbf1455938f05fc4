/*
 * Lets a new user pick a gender by tapping one of two images, then continue to
 * ChooseUserHabitsActivity. Each tap swaps both images' backgrounds so the tapped one shows its
 * selected drawable, and stores the localized gender string through setmanager.setSex. The phone
 * number from the intent extra "name" is kept only so that Back can hand it to
 * SignUpRegPhoneActivity.
 */
package com.telvavel.main.signinsignup;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.telvavel.ChooseUserHabitsActivity;
import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.yuntongxun.ecsdk.ECInitParams;

@SuppressLint({ "ShowToast", "HandlerLeak" })
@TargetApi(19)
public class SignUpChooseSexActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView male;
	private ImageView famale;
	private Button imsure;

	ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;

	int secondleft = 60;
	// Static, so every instance shares it and it holds the value from the most recent onCreate. It
	// is null if that intent carried no "name" extra.
	private static String name;
	ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choose_sex);
		// Read before initView, so the number is ready for onBackPressed.
		name = getIntent().getStringExtra("name");
		initView();
	}

	private void initView() {
		
		male = (ImageView) findViewById(R.id.male);
		famale = (ImageView) findViewById(R.id.famale);
		male.setOnClickListener(this);
		famale.setOnClickListener(this);
		imsure = (Button) findViewById(R.id.insure);
		imsure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.male:
			famaleToMale();
			break;
		case R.id.famale:
			maleToFamale();
			break;
		case R.id.insure:
			toNextPage();
			break;
		default:
			break;
		}
	}
	
	// Does not finish, so this screen stays on the back stack beneath ChooseUserHabitsActivity.
	private void toNextPage() {
		
		Intent intent = new Intent(this, ChooseUserHabitsActivity.class);
		startActivity(intent);
	}

	// Sets both images at once, so the other image is always shown as unselected; tapping the
	// already-selected image just applies the same state again.
	private void maleToFamale() {
		male.setBackground(ContextCompat.getDrawable(this,
				R.drawable.pro_login_necktie_n));
		famale.setBackground(ContextCompat.getDrawable(this,
				R.drawable.pro_login_highheel_y));
		// Stores the string resource text, so the saved value is in the device's current language.
		setmanager.setSex(getResources().getString(R.string.settings_female));
	}

	private void famaleToMale() {
		male.setBackground(ContextCompat.getDrawable(this,
				R.drawable.pro_login_necktie_y));
		famale.setBackground(ContextCompat.getDrawable(this,
				R.drawable.pro_login_highheel_n));
		setmanager.setSex(getResources().getString(R.string.settings_male));
	}

	@Override
	public void onBackPressed() {
		// Back explicitly reopens SignUpRegPhoneActivity with the phone number and finishes,
		// dismissing the dialog first if one exists.
		Intent intent = new Intent(this, SignUpRegPhoneActivity.class);
		intent.putExtra("name", name);
		if (dialog != null) {
			dialog.dismiss();
		}
		startActivity(intent);
		finish();
	}
}
