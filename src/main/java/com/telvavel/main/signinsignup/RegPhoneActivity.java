/*
 * Collects a phone number, checks its length against the location index in BaseData.userLCNUM, and
 * asks the Gizwits SDK to send an SMS code to it. Tapping the location text opens a
 * PupopPullWindow, and the chosen item is written into locationText, while an arrow image points
 * up on open and down on dismiss. The register button runs onClick, which normalizes the number
 * into the name field, registers mListener and sends the request. The SDK callback then reads that
 * same name field: on success it opens ForgetpswActivity with it, and on failure it shows a
 * message and returns to LoginActivity.
 */
package com.telvavel.main.signinsignup;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.main.BackBaseActivity;
import com.telvavel.main.useful.StringUtils;
import com.telvavel.main.util.MyLog;
import com.telvavel.main.view.PupopPullWindow;
import com.telvavel.minterfaces.LocationPlusPhoneNumber;
import com.telvavel.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

@TargetApi(19)
public class RegPhoneActivity extends BackBaseActivity implements View.OnClickListener {
	/**
	 * Holds the trimmed input and, after onClick, the number as sent to the SDK, possibly with a
	 * dialing prefix added; the callback forwards whatever this field holds when the result
	 * arrives.
	 */
	private String name;
	String appSecret;

	private TextView locationText;
	private PupopPullWindow popupwindow;

	/**
	 * Paired by index with ErrorMeaningList: the message at index i belongs to the code at index
	 * i, so both must keep the same order and length of 6.
	 */
	private GizWifiErrorCode[] GizWifiErrorCodeList = new GizWifiErrorCode[] {
			GizWifiErrorCode.GIZ_SDK_CONNECTION_TIMEOUT,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_CLOSED,
			GizWifiErrorCode.GIZ_SDK_INTERNET_NOT_REACHABLE,
			GizWifiErrorCode.GIZ_OPENAPI_SEND_SMS_FAILED };
	/**
	 * Filled in onCreate rather than here, once the activity's resources can be read.
	 */
	private String[] ErrorMeaningList = new String[6];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the runtime check.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		setContentView(R.layout.reg_image);

		String[] aList = new String[] {
				getResources().getString(R.string.error_link_timeout),
				getResources().getString(R.string.error_link_refused),
				getResources().getString(R.string.error_link_error),
				getResources().getString(R.string.error_link_closed),
				getResources().getString(R.string.error_link_fail),
				getResources().getString(R.string.error_frequent_SMS) };
		// Copies by position, so this resource order must match GizWifiErrorCodeList.
		for (int i = 0; i < aList.length; i++) {
			ErrorMeaningList[i] = aList[i];
		}

		initView();

	}

	private void initView() {
		locationText = (TextView) findViewById(R.id.ulcation);

		popupwindow = new PupopPullWindow(this, 0);
		popupwindow
				.setOnLocationItemListener(new LocationPlusPhoneNumber() {
					@Override
					public void onLocationItemClicked(String location) {
						if (locationText != null) {
							locationText.setText(location);

						}
					}
				});
		// Puts the arrow back to pointing down however the popup closes; the click handler below
		// turns it up before showing.
		popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				ImageView image = (ImageView) findViewById(R.id.virtual_white_line_image_1);
				image.setImageDrawable(ContextCompat.getDrawable(
						RegPhoneActivity.this, R.drawable.pro_arrow_down));
			}
		});
		locationText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ImageView image = (ImageView) findViewById(R.id.virtual_white_line_image_1);
				image.setImageDrawable(ContextCompat.getDrawable(
						RegPhoneActivity.this, R.drawable.pro_arrow_up));
				popupwindow.showPopupWindow(locationText);
			}
		});
		etName = (EditText) findViewById(R.id.etName);
		reg = (Button) findViewById(R.id.button_register_user);
		reg.setOnClickListener(this);
	}

	private EditText etName;
	private Button reg;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_register_user:
			name = etName.getText().toString().trim();
			if (StringUtils.isEmpty(etName.getText().toString().trim())) {
				Toast.makeText(
						RegPhoneActivity.this,
						getResources().getString(R.string.login_prompt_mobile_hint),
						Toast.LENGTH_SHORT).show();
				// Empty input stops here, and no request is sent.
				break;
			}
			// Each location index accepts one length. For example, index 0 takes 11 digits sent as
			// typed, index 2 or 3 takes 8 digits with +853 or +852 prepended, and index 4 or 5
			// takes 10 digits with +001 prepended. A length that does not match falls through to
			// the final else.
			if (name.length() == 11 && BaseData.userLCNUM == 0) {
				// The listener is set before every request so the result reaches this activity's
				// mListener.
				GizWifiSDK.sharedInstance().setListener(mListener);
				GizWifiSDK
						.sharedInstance()
						.requestSendPhoneSMSCode(
								"YOUR_GIZWITS_APP_SECRET",
								name);
			} else if (BaseData.userLCNUM == 1) {
				// Index 1 accepts 9 digits unchanged apart from the prefix, so 912345678 becomes
				// +886912345678.
				if (name.length() == 9) {
					GizWifiSDK.sharedInstance().setListener(mListener);
					name = "+886" + name;
					GizWifiSDK
							.sharedInstance()
							.requestSendPhoneSMSCode(
									"YOUR_GIZWITS_APP_SECRET",
									name);
				} else if (name.length() == 10) {
					GizWifiSDK.sharedInstance().setListener(mListener);
					// With 10 digits the first character is dropped, whatever it is, so 0912345678
					// becomes 912345678 and then +886912345678, the same result as the 9-digit
					// form.
					name = name.substring(1);
					name = "+886" + name;
					GizWifiSDK
							.sharedInstance()
							.requestSendPhoneSMSCode(
									"YOUR_GIZWITS_APP_SECRET",
									name);
				}
				else{
					// Index 1 needs its own length error, because the outer chain already matched
					// on the index alone.
					Toast.makeText(
							this,
							getResources().getString(R.string.input_mobile_error),
							Toast.LENGTH_SHORT).show();
				}
			} else if (BaseData.userLCNUM == 2 && name.length() == 8) {
				GizWifiSDK.sharedInstance().setListener(mListener);
				name = "+853" + name;
				GizWifiSDK
						.sharedInstance()
						.requestSendPhoneSMSCode(
								"YOUR_GIZWITS_APP_SECRET",
								name);
			} else if (BaseData.userLCNUM == 3 && name.length() == 8) {
				GizWifiSDK.sharedInstance().setListener(mListener);
				name = "+852" + name;
				GizWifiSDK
						.sharedInstance()
						.requestSendPhoneSMSCode(
								"YOUR_GIZWITS_APP_SECRET",
								name);
			} else if ((BaseData.userLCNUM == 4 || BaseData.userLCNUM == 5)
					&& name.length() == 10) {
				GizWifiSDK.sharedInstance().setListener(mListener);
				name = "+001" + name;
				GizWifiSDK
						.sharedInstance()
						.requestSendPhoneSMSCode(
								"YOUR_GIZWITS_APP_SECRET",
								name);
			} else {
				// Reached for index 0 without 11 characters, for indexes 2 to 5 with the wrong
				// length, and for any other index value.
				Toast.makeText(
						this,
						getResources().getString(R.string.input_mobile_error),
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back always opens LoginActivity and finishes this screen instead of returning to
		// whatever was below it; the failure callback also leaves through here.
		Intent i = new Intent(this, LoginActivity.class);
		startActivity(i);
		finish();
	}
	/**
	 * 获取短信验证码结果回调
	 * 
	 * @param result
	 *            错误码
	 * @param token
	 *            该次获取短信验证码请求的唯一标示，发送短信验证码成功才会返回
	 */
	GizWifiSDKListener mListener = new GizWifiSDKListener() {
		@Override
		public void didRequestSendPhoneSMSCode(GizWifiErrorCode result,
				String token) {
			Log.v("TELVAVEL", "[RegPhoneActivity] didRequestSendPhoneSMSCode result :" + result +" token : " + token);
			// The token is only logged; ForgetpswActivity receives the normalized number held in
			// name, not the token.
			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				MyLog.getInstance();
				MyLog.WriteLog("[RegPhoneActivity]_call back success");

				Intent intent = new Intent(RegPhoneActivity.this,
						ForgetpswActivity.class);
				intent.putExtra("name", name);
				MyLog.getInstance();
				MyLog.WriteLog("[RegPhoneActivity]_send phonenumber :" + name);
				startActivity(intent);
				// Finishing keeps this screen off the back stack behind the next one.
				finish();
			} else {		
				MyLog.getInstance();
				MyLog.WriteLog("[RegPhoneActivity]_call back fail");
				
				// Counts matches. The listed codes are distinct, so at most one message is shown
				// and onBackPressed runs at most once inside the loop.
				int errorMatch = 0;
				for (int i = 0; i < GizWifiErrorCodeList.length; i++) {
					if (result == GizWifiErrorCodeList[i]) {
						errorMatch++;
						ToastUtils.showShortToast(RegPhoneActivity.this,ErrorMeaningList[i]);
						onBackPressed();
					}
				} 
				// A failure code not in the list gets a generic retry message and also returns to
				// login.
				if (errorMatch == 0) {
					ToastUtils.showShortToast(RegPhoneActivity.this,
							getResources().getString(R.string.request_refused_try_again));
					onBackPressed();
				}
			}

		}
	};

}
