/*
 * Starts sign-up by collecting a phone number, checking its length against the location index in
 * BaseData.userLCNUM and asking the Gizwits SDK to send an SMS code. initView resets that index to
 * 0, wires the location popup and its arrow image, and creates a loading dialog that ignores
 * outside taps. onClick shows loadingView, normalizes the number into the name field and sends the
 * request; each rejected input hides loadingView again. mListener hides it when the result
 * arrives. It then either opens SignUpRegPhoneActivity with name and finishes, or shows a retry
 * message and leaves the user on this screen.
 */
package com.telvavel.main.signinsignup;

import android.annotation.TargetApi;
import android.app.Dialog;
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
import com.telvavel.main.utils.LoadingDialog;
import com.telvavel.main.view.PupopPullWindow;
import com.telvavel.minterfaces.LocationPlusPhoneNumber;
import com.telvavel.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

@TargetApi(19)
public class RegisterNewUserActivity extends BackBaseActivity implements
		View.OnClickListener {
	/**
	 * Holds the trimmed input and, after onClick, the prefixed or shortened number that the
	 * success callback passes on.
	 */
	private String name;
	String appSecret;

	private TextView locationText;
	private PupopPullWindow popupwindow;
	private Dialog dialog;
	private static String TAG = "TELVAVEL";
	/**
	 * Kept in a field so that both onClick and the SDK callback can hide it.
	 */
	private View loadingView;

	/**
	 * Paired by index with ErrorMeaningList, which onCreate fills in the same order.
	 */
	private GizWifiErrorCode[] GizWifiErrorCodeList = new GizWifiErrorCode[] {
			GizWifiErrorCode.GIZ_SDK_CONNECTION_TIMEOUT,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR,
			GizWifiErrorCode.GIZ_SDK_CONNECTION_CLOSED,
			GizWifiErrorCode.GIZ_SDK_INTERNET_NOT_REACHABLE,
			GizWifiErrorCode.GIZ_OPENAPI_SEND_SMS_FAILED };
	private String[] ErrorMeaningList = new String[6];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS is only available from API 19.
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
		// The copy keeps resource order, which must match GizWifiErrorCodeList.
		for (int i = 0; i < aList.length; i++) {
			ErrorMeaningList[i] = aList[i];
		}

		initView();

	}

	private EditText etName;

	private EditText editVerificationCode;

	private void initView() {
		// Resets the shared location index every time the screen is built. Until something changes
		// it, the 11-digit, no-prefix branch in onClick applies.
		BaseData.userLCNUM=0;
		Button reg = (Button) findViewById(R.id.button_register_user);
		reg.setOnClickListener(this);

		loadingView = (View) findViewById(R.id.loading_view);
		locationText = (TextView) findViewById(R.id.ulcation);
		// The handler reads popupwindow only when tapped, so assigning the popup a few lines below
		// still works as long as both stay in initView.
		locationText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ImageView image = (ImageView) findViewById(R.id.virtual_white_line_image_1);
				image.setImageDrawable(ContextCompat.getDrawable(
						RegisterNewUserActivity.this, R.drawable.pro_arrow_up));
				popupwindow.showPopupWindow(locationText);
			}
		});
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
		popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				ImageView image = (ImageView) findViewById(R.id.virtual_white_line_image_1);
				image.setImageDrawable(ContextCompat.getDrawable(
						RegisterNewUserActivity.this,
						R.drawable.pro_arrow_down));
			}
		});
		etName = (EditText) findViewById(R.id.etName);
		// Built here and set so a tap outside it does not cancel it.
		this.dialog = LoadingDialog.getDialog(this);
		this.dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_register_user:
			name = etName.getText().toString().trim();
			if (StringUtils.isEmpty(etName.getText().toString().trim())) {
				Toast.makeText(
						RegisterNewUserActivity.this,
						getResources().getString(R.string.login_prompt_mobile_hint),
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Shown before validation, so every branch that rejects the number must hide it again,
			// as the index-1 else and the final else do.
			loadingView.setVisibility(View.VISIBLE);
			// Accepted lengths per index: 0 takes 11 digits as typed, 2 and 3 take 8 digits with
			// +853 or +852 prepended, and 4 and 5 take 10 digits with +001 prepended.
			if (name.length() == 11 && 0 == BaseData.userLCNUM) {
				// The listener is set before each request so the answer reaches mListener.
				GizWifiSDK.sharedInstance().setListener(mListener);
				GizWifiSDK
						.sharedInstance()
						.requestSendPhoneSMSCode(
								"YOUR_GIZWITS_APP_SECRET",
								name);
			} else if (BaseData.userLCNUM == 1) {
				// Index 1 prefixes 9 digits directly, so 912345678 becomes +886912345678.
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
					// The first character is dropped whatever it is, so 0912345678 ends as
					// +886912345678, matching the 9-digit form.
					name = name.substring(1);
					name = "+886" + name;
					GizWifiSDK
							.sharedInstance()
							.requestSendPhoneSMSCode(
									"YOUR_GIZWITS_APP_SECRET",
									name);
				} else {
					Toast.makeText(
							this,
							getResources()
									.getString(R.string.input_mobile_error),
							Toast.LENGTH_SHORT).show();
					loadingView.setVisibility(View.GONE);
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
				// Covers wrong lengths for indexes 0 and 2 to 5 and any other index value.
				loadingView.setVisibility(View.GONE);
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
		// Back always goes to LoginActivity and finishes, instead of returning to the previous
		// screen.
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	GizWifiSDKListener mListener = new GizWifiSDKListener() {
		// 请求发送验证码回调：成功后进入下一步注册页面
		@Override
		public void didRequestSendPhoneSMSCode(GizWifiErrorCode result,
				String token) {
			Log.d("register", "result : " + result + "  ;token  :  " + token);
			// The loading view is hidden in both outcomes, each time behind a null check.
			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				Intent intent = new Intent(RegisterNewUserActivity.this,
						SignUpRegPhoneActivity.class);
				// Passes the normalized number, for example +886912345678 for a 10-digit entry at
				// index 1; the token is not forwarded.
				intent.putExtra("name", name);
				startActivity(intent);
				finish();
			} else {
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				// Every failure code gets the same message, and the user stays here to try again.
				ToastUtils.showShortToast(RegisterNewUserActivity.this,
						R.string.request_refused_try_again);
			}
		}

	};

}
