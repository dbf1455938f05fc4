/*
 * Lets the user edit their nickname. The current name comes from the "name" extra and fills the
 * field. Save shows a dialog when the field is empty, and otherwise sends the text with the member
 * id through LoginController.userUpdateName. On success it sends message 0 to PersonDataActivity's
 * static handler and closes this screen; on failure it shows a toast.
 */
package com.telvavel.main.settingactivities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.useful.StringUtils;

import java.util.List;

import org.belletia.utils.QLToastUtils;

public class ChangeNameActivity extends BaseActivity {
	private String name;
	private TextView baocun;
	private EditText et_name;
	private View back;
	private Dialog noNameDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.change_name);
		name = getIntent().getStringExtra("name");
		initView();
	}

	private void initView() {
		// setmanager is never assigned here, so BaseActivity must set it before initView runs.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.above_all).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(
					getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.baocun).setBackground(
					getResources().getDrawable(
							R.drawable.change_toothbrush_head1));
			findViewById(R.id.edit_border).setBackground(
					getResources().getDrawable(R.drawable.border_tips));
		}
		et_name = (EditText) findViewById(R.id.et_name);
		Log.v("hhhh", name);
		et_name.setText(name);
		back = findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		baocun = (TextView) findViewById(R.id.baocun);
		baocun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The untrimmed text is sent, and the empty check runs on the same untrimmed text.
				final String name = et_name.getText().toString();

				if (StringUtils.isEmpty(et_name.getText().toString())) {
					// show() runs first so the dialog window exists; setContentView then swaps in
					// the dialog_toast layout, whose views can only be found after that.
					noNameDialog = new AlertDialog.Builder(
							ChangeNameActivity.this).show();
					noNameDialog.setContentView(R.layout.dialog_toast);

					((TextView) noNameDialog.findViewById(R.id.one_word))
							.setText(getResources().getString(
									R.string.nickname_cant_be_null));

					// The button behind i_know_msg is blue for male users and pink for everyone
					// else.
					if (setmanager.getSex().equals(
							getResources().getString(R.string.settings_male))) {
						noNameDialog
								.findViewById(R.id.i_know_msg)
								.setBackground(
										getResources()
												.getDrawable(
														R.drawable.border_tips_solid_blue));

					} else {
						noNameDialog
								.findViewById(R.id.i_know_msg)
								.setBackground(
										getResources()
												.getDrawable(
														R.drawable.border_tips_solid_pink));

					}
					noNameDialog.findViewById(R.id.i_know_msg)
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									// The dialog is kept in a field so this inner listener can
									// reach it; each empty save builds a new dialog.
									noNameDialog.dismiss();
								}
							});
				} else {
					LoginController.userUpdateName(ChangeNameActivity.this,
							name, setmanager.getUserTbMemberInfoId(),
							new Listener<Integer, List<String>>() {

								@Override
								public void onCallBack(Integer respState,
										List<String> result) {
									// Any respState above zero is success. The returned list is
									// not used; the static handler gets a message with what set to
									// 0, and then this screen closes.
									if (respState > 0) {
										PersonDataActivity.mHandler
												.sendEmptyMessage(0);
										ChangeNameActivity.this.finish();

									} else {
										QLToastUtils.showToast(
												ChangeNameActivity.this,
												getResources()
														.getString(
																R.string.rename_failed));
									}
								}
							});

				}

			}
		});
	}

}
