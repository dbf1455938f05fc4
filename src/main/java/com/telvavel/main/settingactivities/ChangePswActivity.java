/*
 * Changes the account password through GizWifiSDK. The change button runs its checks in a fixed
 * order: network connected, old field not empty, new field not empty, trimmed new password at
 * least 6 characters, and old field equal to the stored password. The first check that fails shows
 * its toast. When every check passes, mListener becomes the SDK listener and changeUserPassword is
 * sent with the stored token. The reply reaches didChangeUserPassword, which saves the new
 * password locally and opens MainActivity on success.
 */
package com.telvavel.main.settingactivities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.useful.NetworkUtils;
import com.telvavel.main.useful.StringUtils;
import com.telvavel.main.util.MyLog;
import com.telvavel.main.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

/**
 * 修改密码页
 */
@TargetApi(19)
public class ChangePswActivity extends BaseActivity implements View.OnClickListener {
	private EditText oldpsw;
	private EditText newpsw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.changepsw);
		initView();
	}

	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.change).setOnClickListener(this);
		oldpsw = (EditText) findViewById(R.id.oldpsw);
		newpsw = (EditText) findViewById(R.id.newpsw);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.change:
			if (!NetworkUtils.isNetworkConnected(this)) {
				ToastUtils.showShort(this,
						getResources().getString(R.string.link_not_connect));
			} else {
				if (StringUtils.isEmpty(oldpsw.getText().toString())) {
					Toast toastold = Toast.makeText(this,
							getResources().getString(R.string.old_password),
							Toast.LENGTH_SHORT);
					toastold.setGravity(Gravity.CENTER, 0, 0);
					toastold.show();
				} else if (StringUtils.isEmpty(newpsw.getText().toString())) {
					Toast toastnew = Toast.makeText(this,
							getResources().getString(R.string.new_password), Toast.LENGTH_SHORT);
					toastnew.setGravity(Gravity.CENTER, 0, 0);
					toastnew.show();
				} else if (newpsw.getText().toString().trim().length() < 6) {
					Toast toastNo = Toast.makeText(
							this,
							getResources().getString(
									R.string.password_length_less_than_6), Toast.LENGTH_SHORT);
					toastNo.setGravity(Gravity.CENTER, 0, 0);
					toastNo.show();
				} else if (!oldpsw.getText().toString()
						.equals(setmanager.getPassword())) {
					Toast toastNo = Toast.makeText(this,
							getResources().getString(R.string.old_password_wrong), Toast.LENGTH_SHORT);
					toastNo.setGravity(Gravity.CENTER, 0, 0);
					toastNo.show();
				} else
				{
					String oldPsw = oldpsw.getText().toString().trim();
					String newPsw = newpsw.getText().toString().trim();

					// The SDK instance is shared, so the listener is set again right before the
					// request to make sure this screen's callback gets the reply.
					GizWifiSDK.sharedInstance().setListener(mListener);
					GizWifiSDK.sharedInstance().changeUserPassword(
							setmanager.getToken(), oldPsw, newPsw);

				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Runs when the SDK replies to changeUserPassword.
	 */
	GizWifiSDKListener mListener = new GizWifiSDKListener() {
		// 用户中心，用户修改密码回调
		@Override
		public void didChangeUserPassword(GizWifiErrorCode result) {
			MyLog.getInstance();
			MyLog.WriteLog("[ChangePswActivity] mListener result : " + result);
			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				// The saved value is read from the field again and trimmed the same way as the
				// value that was sent.
				setmanager.setPassword(newpsw.getText().toString().trim());
				makeToast();
				// 跳转
				Intent intent = new Intent(ChangePswActivity.this,
						MainActivity.class);
				// On success MainActivity is started and this screen is finished.
				startActivity(intent);
				finish();
			} else {
				// Any error code other than GIZ_SDK_SUCCESS shows the rename_failed message.
				ToastUtils.showShort(ChangePswActivity.this, getResources()
						.getString(R.string.rename_failed));
			}
		}
	};

	private void makeToast() {
		Toast toastNo = Toast.makeText(this,
				getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT);
		toastNo.setGravity(Gravity.CENTER, 0, 0);
		toastNo.show();
	}
}
