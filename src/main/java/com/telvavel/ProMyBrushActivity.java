/*
 * Shows the toothbrush screen, with a title bar, a service button that opens ProMainActivity, and
 * rows that open the brush-head change, preference and bind or unbind flows. Whether
 * setmanager.getDID() returns a non-empty string decides both the bind row's label and what
 * tapping it does. With a device ID set, the tap opens ProInBindActivity. Without one, the tap
 * needs a connected Wi-Fi network before it opens ProSetBindWifiActivity, and otherwise shows a
 * notice dialog. A static field keeps the most recently created instance.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;

public class ProMyBrushActivity extends BaseActivity implements OnClickListener {

	/**
	 * Assigned in onCreate to whichever instance was created last and never cleared in this class,
	 * so it can still point at a finished activity.
	 */
	public static ProMyBrushActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_my_brush);
		instance = this;
		
		initView();
	}

	private void initView() {
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		TextView top_title = (TextView) findViewById(R.id.top_title_text);
		top_title.setText("我的牙刷");

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);

		findViewById(R.id.rl_change).setOnClickListener(this);
		findViewById(R.id.setting_jiechu).setOnClickListener(this);
		findViewById(R.id.r1_preferance).setOnClickListener(this);
		
		// The label is chosen once, during creation, by the same non-empty device ID test that
		// bindOrUnbind repeats when the row is tapped.
		if (setmanager.getDID().length()>0) {
			((TextView)findViewById(R.id.bind)).setText("解除绑定");
		}else{
			((TextView)findViewById(R.id.bind)).setText("绑定牙刷");
		}


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.rl_change:
			Intent intent2 = new Intent(ProMyBrushActivity.this,
					ProChangeBrushHeadActivity.class);
			startActivity(intent2);
			break;
		case R.id.r1_preferance:
			Intent intent1 = new Intent(ProMyBrushActivity.this,
					ProBandSucceedActivity.class);
			startActivity(intent1);
			break;
		case R.id.kefu:
			Intent intent = new Intent(ProMyBrushActivity.this,
					ProMainActivity.class);
			startActivity(intent);
			break;
		case R.id.setting_jiechu:
			bindOrUnbind();
			break;
		default:
			break;
		}
	}

	private void bindOrUnbind() {
		// The test is repeated at tap time rather than cached, so the branch follows the device ID
		// stored now, even if it changed after the label was set.
		if (setmanager.getDID().length()>0) {
			Intent intent2 = new Intent(ProMyBrushActivity.this,
					ProInBindActivity.class);
			startActivity(intent2);
		}else {
			final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// Only the Wi-Fi network's state counts here, so with Wi-Fi off the notice dialog
			// appears even if another connection is active.
			final NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifi != null && mWifi.isConnected()) {
				//启动连接牙刷的界面
				Intent intent2 = new Intent(ProMyBrushActivity.this,
						ProSetBindWifiActivity.class);
				// Passes an empty string under the settag key to the binding screen.
				intent2.putExtra("settag", "");
				startActivity(intent2);
			}else{
				final Dialog noticeDialog = new Dialog(this,R.style.dialog);
				View view = getLayoutInflater().inflate(R.layout.normal_alertdialog_layout, null);
				TextView text = (TextView) view.findViewById(R.id.textview_title);
				text.setText(getResources().getString(R.string.try_again_with_wifi_connection));
				Button bt_cancel=(Button)view.findViewById(R.id.button_left);
				Button bt_confim=(Button)view.findViewById(R.id.button_right);
				bt_cancel.setText(getResources().getString(R.string.dialog_btn_cancel));
				bt_confim.setText(getResources().getString(R.string.dialog_btn_confim));
				// Both buttons only dismiss the dialog; neither retries the check nor opens any
				// settings.
				view.findViewById(R.id.button_left).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						noticeDialog.dismiss();
					}
				});
				view.findViewById(R.id.button_right).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						noticeDialog.dismiss();
					}
				});
				noticeDialog.setContentView(view);
				noticeDialog.show();
			}
		}
	}



}
