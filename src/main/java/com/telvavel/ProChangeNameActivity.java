/*
 * Lets the user edit their nickname, starting from the value passed in the "name" extra. Saving
 * sends a non-empty name to the server through LoginController; on success the name is stored in
 * the shared preferences and the screen closes, otherwise a toast reports the failure. An empty
 * field opens a small dialog instead of sending anything.
 */
package com.telvavel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.List;

import org.belletia.utils.QLToastUtils;

public class ProChangeNameActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView baocun;
	private EditText et_name;
	private Dialog noNameDialog;
	private String name;
	private View back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_change_name);
		// May be null if the caller passed no "name" extra; it only seeds the edit field.
		name=getIntent().getStringExtra("name");
		initView();
	}

	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		findViewById(R.id.kefu).setOnClickListener(this);
		((TextView) findViewById(R.id.top_title_text)).setText("修改昵称");
		baocun = (TextView) findViewById(R.id.baocun);
		baocun.setOnClickListener(this);
		et_name = (EditText) findViewById(R.id.et_name);
		et_name.setText(name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		// The top-right button leaves for the main screen and closes this one, so back does not
		// return here.
		case R.id.kefu:
			Intent intent = new Intent(ProChangeNameActivity.this,
					ProMainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.baocun:
			changeNickName();
			break;
		}
	}

	private void changeNickName() {
		// The text is not trimmed, so a name of only spaces passes the length check and is sent as
		// typed.
		final String name = et_name.getText().toString();
		if (name.length() > 0) {
			LoginController.userUpdateName(ProChangeNameActivity.this, name,
					setmanager.getUserTbMemberInfoId(),
					new Listener<Integer, List<String>>() {

						@Override
						public void onCallBack(Integer info,
								List<String> reply) {
							// A result above 0 counts as success; only then is the local nickname
							// updated, keeping it in step with the server.
							if (info > 0) {
								SharepreferencesUtils.getInten(ProChangeNameActivity.this).setNickName(name);
								ProChangeNameActivity.this.finish();
							} else {
								QLToastUtils.showToast(ProChangeNameActivity.this,
										getResources().getString(R.string.rename_failed));
							}
						}
					});
		} else {
			// The dialog is shown first and then given its custom layout, so the lookups below
			// find views from that layout.
			noNameDialog = new AlertDialog.Builder(this).show();
			noNameDialog.setContentView(R.layout.dialog_toast);
			((TextView) noNameDialog.findViewById(R.id.one_word))
					.setText(getResources().getString(R.string.nickname_cant_be_null));
			noNameDialog.findViewById(R.id.i_know_msg).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							noNameDialog.dismiss();
						}
					});
		}

	}
}
