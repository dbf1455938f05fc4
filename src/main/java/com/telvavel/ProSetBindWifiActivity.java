/*
 * Screen where the user confirms the Wi-Fi network the phone is on and enters its password before
 * moving on to the binding guide. The network name is filled once at startup from
 * Util.getCurrentWifiSSID. Pressing join trims the password. It then either shows a two-button
 * warning dialog or goes straight to ProBindingGuideActivity, passing the password as the "psw"
 * extra. The dialog's confirm button sends the startup SSID through
 * MonitorController.UploadWifiName and then continues to the same guide screen; its other button
 * either clears the password or leaves the screen.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.controller.MonitorController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.utils.Util;

public class ProSetBindWifiActivity extends BaseActivity implements View.OnClickListener{

	private TextView et_wifi_name;
	private EditText et_wifi_pas;
	private ImageView bigPic;
	/**
	 * SSID captured in initView; the dialog's confirm button uploads this value.
	 */
	private String ssid;
	private static String TAG="vendor";
    private boolean nameChecked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_set_bind_wifi);
		initView();
	}

	private void initView() {
		et_wifi_name = (TextView)findViewById(R.id.et_wifi_name);
		et_wifi_name.setText("");
		et_wifi_pas = (EditText)findViewById(R.id.et_wifi_pas);
		et_wifi_pas.setText("");
				
		// Read only here, so the shown name is not refreshed if the phone switches networks while
		// this screen stays open.
		ssid=Util.getCurrentWifiSSID(this);
		et_wifi_name.setText(ssid);
		
		findViewById(R.id.jiaru).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		et_wifi_pas.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.exit:// 返回
			try {
				onBackPressed();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.jiaru:// 加入
			if(et_wifi_pas.getText().toString()==null)
				et_wifi_pas.setText("");
			// Trimming runs only when the password is longer than one character, so a single space
			// stays as typed; e.g. "  abc " becomes "abc" and is written back, so the checks below
			// and the guide screen see the trimmed text.
			if(et_wifi_pas.getText().toString().length()>1){
				// 去掉密码首尾的空格
				String t=et_wifi_pas.getText().toString();
				while (t.length() > 0 && t.substring(0, 1).equals(" ")) {
					t = t.substring(1, t.length());
				}
				while (t.length() > 0 && t.substring(t.length() - 1).equals(" ")) {
					t = t.substring(0, t.length() - 1);
				}
				et_wifi_pas.setText(t);
			}
			// Checks run in order and the first match wins: a name containing "5g" in any case
			// (e.g. "Home_5G") gives dialog 1, one containing "guest" gives dialog 2, and a
			// password equal to setmanager.getUserName() gives dialog 3; only when none match does
			// the flow go straight to the guide.
			String wifiName = et_wifi_name.getText().toString();
            String fGWifi = "5g";
            String guestWifi = "guest";
            String str = wifiName.toLowerCase();
            if (str.contains(fGWifi.toLowerCase())) {
            	showWifiNameDialog(1);
                break;
            } else if (str.contains(guestWifi.toLowerCase())) {
            	showWifiNameDialog(2);
                break;
            }else if(et_wifi_pas.getText().toString().equals(setmanager.getUserName().toString())){
            	showWifiNameDialog(3);
            	break;
            }else{
    			toBindingGuideActivity();
    			break;
            }
		default:
			break;
		}
	}
	/**
	 * Flag 3 shows the typed password with modify and confirm buttons, while 1 and 2 show a band
	 * or guest-network hint with adjust and continue buttons; both kinds share the same
	 * right-button action.
	 */
	private void showWifiNameDialog(int flag) {
		final int type=flag;
		final Dialog noticeDialog = new Dialog(this, R.style.dialog);
		View noticeview = this.getLayoutInflater().inflate(
				R.layout.pro_simple_message_twobutton_dialog, null);
		
	if(type==3){
		((TextView)noticeview.findViewById(R.id.textview_title)).setText("您输入的WiFi密码为:");
		((TextView) noticeview.findViewById(R.id.textview_message)).setText(et_wifi_pas
				.getText().toString());	
		((Button)noticeview.findViewById(R.id.button_left)).setText("修改");
		((Button)noticeview.findViewById(R.id.button_right)).setText("确认");
	}else{
		((Button)noticeview.findViewById(R.id.button_left)).setText("调整");
		((Button)noticeview.findViewById(R.id.button_right)).setText("继续");
			if (type == 1) {
				((TextView) noticeview.findViewById(R.id.textview_message))
				.setText("连接双频路由器时，请注意使用2.4G频段");
			} else {
				((TextView) noticeview.findViewById(R.id.textview_message))
				.setText("当前连接的可能是访客网络，建议连接主网络后再次尝试");
			}
	}
		
		((Button) noticeview.findViewById(R.id.button_left))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// For the password prompt the left button only clears the password so the
						// user can retype it; for the network hints it closes this screen.
						if(type==3){
							noticeDialog.dismiss();
							et_wifi_pas.setText("");
						}else{
							noticeDialog.dismiss();
							onBackPressed();
						}
					}
				});
		((Button) noticeview.findViewById(R.id.button_right))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The upload is started and the guide screen opens right away, without
						// waiting for this callback.
						MonitorController.UploadWifiName(ProSetBindWifiActivity.this, setmanager.getUserTbMemberInfoId(), ssid, new Listener<Integer, String>() {

							@Override
							public void onCallBack(Integer param, String msg) {
								
							}
						});
						
						noticeDialog.dismiss();
						toBindingGuideActivity();
					}
				});
		noticeDialog.setContentView(noticeview);
		noticeDialog.show();
	}

	 /**
	  * The guide receives the password text as it is at this moment, after any trimming or
	  * clearing above.
	  */
	 protected void toBindingGuideActivity() {
		Intent intent=new Intent(this,ProBindingGuideActivity.class);
		intent.putExtra("psw", et_wifi_pas.getText().toString());
		startActivity(intent);
		overridePendingTransition(R.anim.in_to_left, R.anim.out_to_left);	
	}
	/**
	 * Both the exit button and the dialog's left button route through here, and finish follows the
	 * default back handling.
	 */
	public void onBackPressed() {
		 super.onBackPressed();
		finish();
		}
}
