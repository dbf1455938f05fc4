/*
 * Screen where the user confirms the Wi-Fi network the toothbrush will join and enters its
 * password before binding starts. initView shows the phone's current SSID, clears the password
 * field and routes clicks to onClick. Pressing next trims the password and then checks the network
 * name for "5g" or "guest" and the password against the user name. Any hit opens a warning dialog;
 * with no hit, or once the dialog is confirmed, toBindingGuideActivity passes the password on.
 * Exit and back both go to the person settings screen when the launching intent has "settag",
 * otherwise to the main screen.
 */
package com.telvavel.main.wifi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.Util;

/*
 * 设置绑定牙刷的wifi和密码
*/
public class SetBindWifiActivity extends BaseActivity implements View.OnClickListener
{
	private static  String  TAG = "telvavel";
	private TextView et_wifi_name;
	private EditText et_wifi_pas;
	/**
	 * Read once in initView and shown in et_wifi_name; this is the name uploaded when a warning
	 * dialog is confirmed.
	 */
	private String ssid;
	private ImageView bigPic;
	private boolean nameChecked = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it and keep an
		// opaque status bar.
		if(Build.VERSION.SDK_INT >= 19) 
		{
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		}
		setContentView(R.layout.activity_setting);
		
		MyLog.getInstance().WriteLog("[SetBindWifiActivity]_onCreate_in");
		// The shared binding log is reset when it holds more than one character, then this
		// screen's entry is appended with the password written only as asterisks.
		if(BaseData.bindingLog.length()>1){BaseData.bindingLog ="";}
		BaseData.bindingLog += "SetBindWifiActivity passWord:"+"**";
		initView();
	}
	private void initView()
	{
		MyLog.getInstance().WriteLog("[SetBindWifiActivity]_initView_in");
		// 性别男女控制背景
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
		{
			// A sex equal to the male string resource switches the background, text colour and
			// button image to the male theme; any other value keeps the layout defaults.
			findViewById(R.id.ww).setBackground(getResources().getDrawable(R.drawable.male_wifi));
			((TextView)findViewById(R.id.zz)).setTextColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.nn).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
		}
		et_wifi_name =(TextView)findViewById(R.id.et_wifi_name);
		et_wifi_name.setText("");
		et_wifi_pas =(EditText)findViewById(R.id.et_wifi_pas);
		et_wifi_pas.setText("");
		ssid = Util.getCurrentWifiSSID(this);
		et_wifi_name.setText(ssid);
		findViewById(R.id.jiaru).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
		et_wifi_pas.setOnClickListener(this);
		MyLog.getInstance().WriteLog("[SetBindWifiActivity]_initView_end");
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) 
	{
		switch (v.getId())
		{
		case R.id.exit:			
			try 
			{
				if(getIntent().hasExtra("settag"))
				{
					Intent intent = new Intent(this, PersonSettingActivity.class);
					startActivity(intent);
				}else
				{
					Intent intent = new Intent(this, MainActivity.class);
					startActivity(intent);
				}
				Log.v(TAG, "---in SetBindWifiActivity  oncreate press exit--");
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.jiaru:
			Log.v(TAG, "---in SetBindWifiActivity  oncreate  press next --");
			if(et_wifi_pas.getText().toString()==null){et_wifi_pas.setText("");}
			// Trimming runs only for passwords longer than one character and strips only the space
			// character, so "  ab1 " becomes "ab1" while tabs stay.
			if(et_wifi_pas.getText().toString().length()>1)
			{
				// 去掉密码首尾的空格
				String psw = et_wifi_pas.getText().toString();
				while(psw.length() > 0 && (psw.substring(0, 1)).equals(" ")){psw = psw.substring(1);}
				while(psw.length() > 0 && (psw.substring(psw.length()-1)).equals(" ")){psw = psw.substring(0,psw.length()-1);}
				et_wifi_pas.setText(psw);
			}
			String wifiName = et_wifi_name.getText().toString();
			String fGWifi = "5g";
			String guestWifi = "guest";
			// Order matters: the case-insensitive 5g check wins, so "Guest_5G" shows dialog 1, and
			// the password check runs only when neither word appears.
			if(wifiName.toLowerCase().contains(fGWifi.toLowerCase())){	// 包含5g
				showWifiNameDialog(1);
			}else if(wifiName.toLowerCase().contains(guestWifi.toLowerCase())){	// 包含guest
				showWifiNameDialog(2);
			}else
			{
				if(et_wifi_pas.getText().toString().equals(setmanager.getUserName().toString()))
				{
					showWifiNameDialog(3);
				}else
				{
					toBindingGuideActivity();
				}
			}
			break;
		}
	}
	
	private void wifiNameDialog()
	{
		String wifiName = et_wifi_name.getText().toString();
		if (wifiName.toLowerCase().contains("5g")) 
		{
			showWifiNameDialog(1);
		} else if (wifiName.contains("guest".toLowerCase())) 
		{
			showWifiNameDialog(2);
		}
	}
	/**
	 * i selects the dialog: 1 for a 5g name, 2 for a guest name, 3 for a password equal to the
	 * user name; 1 and 2 share the adjust and continue buttons and differ only in their message.
	 */
	private void showWifiNameDialog(final int i)
	{
		final Dialog noticeDialog = new Dialog(SetBindWifiActivity.this, R.style.dialog);
		View dialogView = getLayoutInflater().inflate(R.layout.normal_alertdialog_layout, null);
		if(i==3)
		{
			((TextView)dialogView.findViewById(R.id.textview_title)).setText("您输入的WiFi密码为:");
			((TextView)dialogView.findViewById(R.id.textview_message)).setText(et_wifi_pas.getText().toString());
			((Button) dialogView.findViewById(R.id.button_left)).setText("修改");
			((Button) dialogView.findViewById(R.id.button_right)).setText("确认");
		}else
		{
			((Button)dialogView.findViewById(R.id.button_left)).setText("调整");
			((Button)dialogView.findViewById(R.id.button_right)).setText("继续");
			if (i==1) 
			{
				((TextView)dialogView.findViewById(R.id.textview_message)).setText("连接双频路由器时，请注意使用2.4G频段");
			} else
			{
				((TextView)dialogView.findViewById(R.id.textview_message)).setText("当前连接的可能是访客网络，建议连接主网络后再次尝试");
			}
		}
		if (setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
		{
			((Button)dialogView.findViewById(R.id.button_left)).setBackground(getResources().getDrawable(R.drawable.insurance_status11));
			((Button)dialogView.findViewById(R.id.button_right)).setBackground(getResources().getDrawable(R.drawable.insurance_status11));
		}
		((Button) dialogView.findViewById(R.id.button_left)).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// In case 3 the user stays on this screen with the password cleared; in cases 1
				// and 2 the left button leaves the screen through onBackPressed.
				if(i==3)
				{
					noticeDialog.dismiss();
					et_wifi_pas.setText("");
				}else{
					noticeDialog.dismiss();
					onBackPressed();
				}
			}
		});
		((Button) dialogView.findViewById(R.id.button_right)).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) {
				// The SSID is reported to the server with an empty callback, so moving on to the
				// binding guide does not wait for the reply.
				MonitorController.UploadWifiName(SetBindWifiActivity.this, setmanager.getUserTbMemberInfoId(), ssid, new Listener<Integer, String>() 
				{
					@Override
					public void onCallBack(Integer status, String reply)
					{
					}	
				});
				noticeDialog.dismiss();
				toBindingGuideActivity();
			}
		});
		
		noticeDialog.setContentView(dialogView);
		noticeDialog.show();
	}
	
	protected void toBindingGuideActivity()
	{
		Intent intent = new Intent(SetBindWifiActivity.this, BindingGuideActivity.class);
		// The trimmed password goes to BindingGuideActivity as the "psw" extra, and finishing
		// removes this screen from the back stack.
		intent.putExtra("psw", et_wifi_pas.getText().toString());
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed is not called, so navigation is chosen here and this screen is
		// finished explicitly.
		if(getIntent().hasExtra("settag"))
		{
			Intent intent = new Intent(this, PersonSettingActivity.class);
			startActivity(intent);
		}else
		{
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		Log.v(TAG, "---in SetBindWifiActivity  oncreate press exit--");
		finish();
	}
}
