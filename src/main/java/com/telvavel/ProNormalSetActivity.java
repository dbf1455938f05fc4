/*
 * Runs the app settings screen: going back, opening the main screen, changing the password,
 * checking for updates and logging out. onCreate creates a SqliteUtils helper for the userinfo
 * table, and logout reuses it to write the current password to the row with id 1. Logout runs in
 * order: messaging SDK logout, resetting the push alias and tags, clearing LoginActivity.Islog,
 * finishing the main activity, saving the password, blanking the stored password, then opening
 * LoginActivity. The update dialog depends on a stored version-notice flag, and its upgrade button
 * hands off to the Baidu auto-update SDK.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.signinsignup.LoginActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.SqliteUtils;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.yuntongxun.ecdemo.ui.SDKCoreHelper;

import java.util.HashSet;
import java.util.Set;

public class ProNormalSetActivity extends BaseActivity implements OnClickListener{

	private int sex=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_normal_set);
		// utils must be created here, because quitAcount writes through it on logout. tbname is
		// already "userinfo" from its field initializer, which ran at construction.
		utils = new SqliteUtils(this);
		utils.queryAll(tbname);				
		initView();
	}
	
	private void initView(){
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		TextView top_title = (TextView) findViewById(R.id.top_title_text);
		top_title.setText(getResources().getString(R.string.app_set));
		
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);
		findViewById(R.id.quit_application).setOnClickListener(this);
		findViewById(R.id.application_update_check).setOnClickListener(this);
		findViewById(R.id.change_pass_word_container).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.kefu:
			Intent intent = new Intent(ProNormalSetActivity.this,ProMainActivity.class);
			startActivity(intent);
			// Finishing after the launch removes this screen from the back stack behind the main
			// activity.
			finish();
			break;
		case R.id.change_pass_word_container:
			Intent intent2 = new Intent(ProNormalSetActivity.this,ProChangePswActivity.class);
			startActivity(intent2);
			break;
		case R.id.application_update_check:
			shouldupdate();
			break;
		case R.id.quit_application:
			quitAcount();
			break;
		default:
			break;
		}
	}

	private void quitAcount() {

		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		// The dialog is sized to 85% of the display width and 38% of its height, and the int casts
		// truncate. Example: a 1080x1920 display gives 918x729 px.
		LayoutParams profession = new LayoutParams(
				(int) (d.getWidth() * 0.85), (int) (d.getHeight() * 0.38));
		final Dialog dialog1 = new Dialog(ProNormalSetActivity.this, R.style.dialog);
		View dialog_tuichu = getLayoutInflater().inflate(
				R.layout.pro_simple_message_twobutton_dialog, null);
		TextView textview_title = (TextView) dialog_tuichu.findViewById(R.id.textview_title);
		textview_title.setText(getResources().getString(R.string.quit_current_account));
		Button bt_cancel=(Button)dialog_tuichu.findViewById(R.id.button_left);
		Button bt_confim=(Button)dialog_tuichu.findViewById(R.id.button_right);
		bt_cancel.setText(getResources().getString(R.string.dialog_btn_cancel));
		bt_confim.setText(getResources().getString(R.string.dialog_btn_confim));
		dialog_tuichu.findViewById(R.id.button_left).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog1.dismiss();
			}
		});
		dialog_tuichu.findViewById(R.id.button_right).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					dialog1.dismiss();

					// Its own try means an SDK logout failure is printed and the remaining logout
					// steps still run.
					try {
						SDKCoreHelper.logout(false);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Clear the push alias and tags
					Set<String> set1 = new HashSet<String>();
					// Sets an empty alias with an empty tag set. The callback ignores the result,
					// so a failure here goes unreported.
					JPushInterface.setAliasAndTags(ProNormalSetActivity.this,"",set1,new TagAliasCallback() {
						@Override
						public void gotResult(int arg0, String arg1, Set<String> arg2) {

						}
					});
					LoginActivity.Islog=false;
					// Null-checked because the main activity may never have been created in this
					// process.
					if (ProMainActivity.instance != null) {
						ProMainActivity.instance.finish();
					}
					// The password is written to the database before setmanager's copy is blanked
					// two steps later. Reversing the order would store an empty string.
					ContentValues values = new ContentValues();
					values.put("password", setmanager.getPassword());
					utils.update(tbname, values, "id=?", new String[]{"1"});
					Intent intent = new Intent(
							ProNormalSetActivity.this, LoginActivity.class);
					setmanager.setPassword("");
					startActivity(intent);

					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dialog1.setContentView(dialog_tuichu, profession);
		dialog1.show();
	}

	private void shouldupdate() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		LayoutParams p = new LayoutParams(
				(int) (d.getWidth() * 0.85), (int) (d.getHeight() * 0.38));
		final Dialog dialog = new Dialog(ProNormalSetActivity.this, R.style.dialog);

		// One listener serves both dialog layouts by view ID. The left button and the single
		// button close the dialog, while the right button starts the update and leaves the dialog
		// open.
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.button_left:
						if (dialog != null) {
							dialog.dismiss();
						}
						break;
					case R.id.button_right:
						autoUpdateBaidu();
						break;
					case R.id.button:
						if (dialog != null) {
							dialog.dismiss();
						}
						break;
				}

			}
		};

		View view = null;
		// Only the stored flag is read; no check is made at this point, so the dialog shows
		// whatever state was saved earlier.
		if (SharepreferencesUtils.getInten(this).getVersionNotice()) {
			view = getLayoutInflater().inflate(
					R.layout.pro_simple_message_twobutton_dialog, null);
			TextView text = (TextView) view.findViewById(R.id.textview_title);
			text.setText("检测到新的版本");
			Button bt_cancel=(Button)view.findViewById(R.id.button_left);
			Button bt_confim=(Button)view.findViewById(R.id.button_right);
			bt_cancel.setText("取消");
			bt_confim.setText("升级");
			view.findViewById(R.id.button_right).setOnClickListener(listener);
			view.findViewById(R.id.button_left).setOnClickListener(listener);
		}else{
			view = getLayoutInflater().inflate(
					R.layout.pro_one_button_dialog_layout, null);
			TextView text = (TextView) view.findViewById(R.id.textview_title);
			text.setText("已是最新版本");
			Button bt=(Button)view.findViewById(R.id.button);
			bt.setText("确定");
			view.findViewById(R.id.button).setOnClickListener(listener);
		}

		dialog.setContentView(view, p);
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
	}

	private WebView webview;


	//百度升级Sdk
	private class MyUICheckUpdateCallback implements UICheckUpdateCallback {
		@Override
		public void onCheckComplete() {

		}
	}



	/**
	 * Exceptions from the SDK are printed and swallowed. Its completion callback,
	 * MyUICheckUpdateCallback, has an empty body, so nothing happens afterwards.
	 */
	private void autoUpdateBaidu(){
		try{
			BDAutoUpdateSDK.uiUpdateAction(this, new MyUICheckUpdateCallback());
		}catch (Exception e){
			e.printStackTrace();
		}
	}





	private SqliteUtils utils;
	/**
	 * The same table name is used by queryAll in onCreate and by the password update on logout.
	 */
	private String tbname = "userinfo";

	@Override
	protected void onResume() {
		super.onResume();
	}


	public static final int REQUEST_SELECT_FILE = 100;
	public ValueCallback<Uri[]> uploadMessage;


}
