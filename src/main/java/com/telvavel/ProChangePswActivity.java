/*
 * Changes the account password through the Gizwits SDK after checking the form locally. A click on
 * change checks for a network, then for an empty old password, an empty new password, a trimmed
 * new password shorter than 6, and an old password that differs from the stored one, showing a
 * centred toast and stopping at the first failure. When every check passes, the activity registers
 * its listener with the shared SDK instance and asks it to change the password with the saved
 * token. The listener stores the new password and returns to the main screen on success.
 */
package com.telvavel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.useful.NetworkUtils;
import com.telvavel.main.useful.StringUtils;
import com.telvavel.main.util.MyLog;
import com.telvavel.main.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

public class ProChangePswActivity extends BaseActivity implements View.OnClickListener {


	private EditText oldpsw;
	private EditText newpsw;
	/**
	 * Handles the SDK's reply; it reads the new password from the field again, so that field
	 * should not change while the request is pending.
	 */
	GizWifiSDKListener mListener = new GizWifiSDKListener() {

		@Override
		public void didChangeUserPassword(GizWifiErrorCode result) {
			MyLog.getInstance().WriteLog("[ChangePswActivity] mListener result : " + result);
			if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
				// Stores the trimmed text, the same value that was sent to the SDK.
				setmanager.setPassword(newpsw.getText().toString().trim());
				ToastUtils.showShort(ProChangePswActivity.this, R.string.modify_success);
				Intent intent1 = new Intent(ProChangePswActivity.this, ProMainActivity.class);
				startActivity(intent1);
				finish();
			} else {
				ToastUtils.showShort(ProChangePswActivity.this, getResources().getString(R.string.rename_failed));
			}

		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_change_psw);
		initView();
	}

	private void initView(){
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.top_title_text)).setText("修改密码");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);
		findViewById(R.id.change).setOnClickListener(this);

		oldpsw=(EditText)findViewById(R.id.oldpsw);
		newpsw=(EditText)findViewById(R.id.newpsw);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
      onBackPressed();
          break;
		case R.id.kefu:
			Intent intent = new Intent(ProChangePswActivity.this,ProMainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.change:
			if (!NetworkUtils.isNetworkConnected(ProChangePswActivity.this)) {
				ToastUtils.showShort(ProChangePswActivity.this, getResources().getString(R.string.link_not_connect));

			} else {
				// The checks below run in order and each one breaks out of the switch, so only the
				// first failing rule is reported.
				Toast toast;
				if(StringUtils.isEmpty(oldpsw.getText().toString())){
					toast = Toast.makeText(ProChangePswActivity.this, getResources().getString(R.string.old_password), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					break;
				}
				if(StringUtils.isEmpty(newpsw.getText().toString()))
				{
					toast = Toast.makeText(ProChangePswActivity.this, getResources().getString(R.string.new_password), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					break;
				}
				// Length is measured after trimming, so it matches the value sent.
				if(newpsw.getText().toString().trim().length()<6){
					toast = Toast.makeText(ProChangePswActivity.this, getResources().getString(R.string.password_length_less_than_6), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					break;
				}

				// Compares the untrimmed old text with the stored password, so stray spaces make
				// it fail even though the value sent is trimmed.
				if (!oldpsw.getText().toString().equals(setmanager.getPassword())){
					toast = Toast.makeText(ProChangePswActivity.this, getResources().getString(R.string.old_password_wrong), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					break;
				}else {
					String oldPsw=oldpsw.getText().toString().trim();
					String newPsw = newpsw.getText().toString().trim();

					// The listener must be set before the call so that didChangeUserPassword
					// reaches this activity; it replaces whatever listener the shared instance
					// held.
					GizWifiSDK.sharedInstance().setListener(mListener);
					GizWifiSDK.sharedInstance().changeUserPassword(setmanager.getToken(), oldPsw, newPsw);
					break;
				}

			}

		// With no network the change case falls through to here, which only ends the switch.
		default:
			break;
		}
	}
}
