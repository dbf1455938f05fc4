/*
 * Brush head replacement screen: a ring shows the head's stored remaining life out of 90, one
 * button resets it to 90 after confirmation, and another opens a shop. onCreate inflates the
 * layout, fills and styles the views from setmanager and the language setting, reports the page
 * opening through MonitorController, then sizes the dialog. The reset path builds a confirmation
 * dialog and calls LoginController.shuatou with 90. On a positive status it updates the ring, the
 * count text and the stored life together.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.controller.MonitorController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.RoundProgressBar;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.List;

@SuppressLint({ "InflateParams", "ShowToast" })
@TargetApi(19)
public class GenghuanActivity extends BaseActivity implements View.OnClickListener{



	private static String TAG = "ACME";
	private RoundProgressBar toothBrushHead;
	private Dialog dialog;
	private WindowManager.LayoutParams dialogLayoutParams;
	private View dialogwrite;
	private TextView tianshu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.genghuanshuatou);
		Log.v(TAG, "change brushhead");


		initView();
		initDialogParams();
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.genghuan).setOnClickListener(this);
		findViewById(R.id.ssc).setOnClickListener(this);




		// Reports the page opening; the reply is ignored.
		MonitorController.NoticeBackEndAction(this,setmanager.getUserTbMemberInfoId(),"http://acloud.example:8088/tbapi/tbapi/datacollect/brushHeadPageOpen.hn",new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {

			}
		});

		// Language "2" shrinks both button labels to 14, which setTextSize reads as scaled pixels.
		if(SharepreferencesUtils.getInten(this).getLanguage().equals("2")){
			((TextView)findViewById(R.id.ssc)).setTextSize(14);
			((TextView)findViewById(R.id.genghuan)).setTextSize(14);
		}
		TextView changeWord = (TextView)findViewById(R.id.changeword);
		// The two strings are joined with a newline, so they show as two lines.
		changeWord.setText(getResources().getString(R.string.change_once_in_three_month)+'\n'+getResources().getString(R.string.help_clean_teeth));
		((TextView)findViewById(R.id.textView1)).setText(setmanager.getTotalScore());
		toothBrushHead = (RoundProgressBar)findViewById(R.id.shuatou_roundprogressbar);
		// Only the male setting gets blue colours and images; otherwise only the ring colour is
		// set, to famale_pink.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			((TextView)findViewById(R.id.textView1)).setTextColor(getResources().getColor(R.color.male_blue));
			toothBrushHead.setCircleProgressColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.genghuan).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
			findViewById(R.id.ssc).setBackground(getResources().getDrawable(R.drawable.change_toothbrush_head1));
			(( TextView)findViewById(R.id.tianshu)).setTextColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.shua).setBackground(getResources().getDrawable(R.drawable.toothbrush_blue));
		}else
			toothBrushHead.setCircleProgressColor(getResources().getColor(R.color.famale_pink));
		// The ring spans 0 to 90, the value a reset writes, so a stored "45" fills half of it.
		toothBrushHead.setMax(90);
		tianshu = (( TextView)findViewById(R.id.tianshu));
		// Stored life is a string parsed with Integer.valueOf, so text that is not a whole number
		// throws NumberFormatException here. Null or empty leaves progress at 0 and the count text
		// as in the layout.
		if(setmanager.getToothbrushLife()!=null && !setmanager.getToothbrushLife().isEmpty()){
			toothBrushHead.setProgress(Integer.valueOf(setmanager.getToothbrushLife().toString()));
			Log.v(TAG, "    ? :  "+setmanager.getToothbrushLife().toString());
			tianshu.setText(setmanager.getToothbrushLife().toString());
		}else
			toothBrushHead.setProgress(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.back:
				onBackPressed();
				break;
			case R.id.ssc:
				if (SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {
					Uri uri;
					// A non-empty stored shop address wins; otherwise a fixed page opens.
					// ACTION_VIEW hands the address to another app, and the break skips the in-app
					// shop.
					if(SharepreferencesUtils.getInten(this).getAmazonShop().length() > 0){
						uri = Uri.parse(SharepreferencesUtils.getInten(this).getAmazonShop());
					}else
						uri = Uri.parse("https://www.baidu.com");
					Intent intentEnglish = new Intent(Intent.ACTION_VIEW, uri);//亚马逊跳转
					startActivity(intentEnglish);
					break;
				}
				// Other languages open the in-app shop page, passing its address as the url extra.
				Intent intentShopping = new Intent(this, ShangchengActivity.class);
				intentShopping.putExtra("url", "http://shop.example/wxapi/weixinMall/index.jsp");
				startActivity(intentShopping);
				break;
			case R.id.genghuan:
				// Inflated anew on each tap, and a new Dialog is made below, so the dialog field
				// always holds the latest one, which the listeners close.
				dialogwrite = getLayoutInflater().inflate(R.layout.one_lite_different_button_dialog, null);
				// Backgrounds depend on language and sex; with another language and a non-male
				// setting the layout's own images stay.
				if (SharepreferencesUtils.getInten(this).getLanguage().equals("2")) {
					if(setmanager.getSex().equals(this.getResources().getString(R.string.settings_male))){
						((TextView) dialogwrite.findViewById(R.id.textview_title)).setTextColor(getResources().getColor(R.color.male_blue));
						dialogwrite.findViewById(R.id.button_right).setBackground(getResources().getDrawable(R.drawable.iamsure1_en));

						dialogwrite.findViewById(R.id.button_left).setBackground(getResources().getDrawable(R.drawable.quxiaobai1_en));

					}else{
						dialogwrite.findViewById(R.id.button_right).setBackground(getResources().getDrawable(R.drawable.iamsure_en));

						dialogwrite.findViewById(R.id.button_left).setBackground(getResources().getDrawable(R.drawable.quxiaobai_en));
					}
				}else{
					if(setmanager.getSex().equals(this.getResources().getString(R.string.settings_male))){
						((TextView) dialogwrite.findViewById(R.id.textview_title)).setTextColor(getResources().getColor(R.color.male_blue));
						dialogwrite.findViewById(R.id.button_right).setBackground(getResources().getDrawable(R.drawable.iamsure1));

						dialogwrite.findViewById(R.id.button_left).setBackground(getResources().getDrawable(R.drawable.quxiaobai1));
					}
				}

				((TextView) dialogwrite.findViewById(R.id.textview_title)).setText(this.getResources().getString(R.string.change_brushhead_now));
				dialogwrite.findViewById(R.id.button_right).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// On a positive status the ring, the count text and the stored life all
						// become 90, so reopening the screen also shows 90; otherwise only a
						// failure toast shows.
						LoginController.shuatou(GenghuanActivity.this, 90,
								setmanager.getUserTbMemberInfoId(), new Listener<Integer, List<String>>() {
									@Override
									public void onCallBack(Integer status, List<String> reply) {
										if (status > 0) {
											toothBrushHead.setProgress(90);
											tianshu.setText("90");
											setmanager.setToothbrushLife("90");
											dialog.dismiss();
											Toast.makeText(GenghuanActivity.this,
													GenghuanActivity.this.getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();

										} else {
											dialog.dismiss();
											Toast.makeText(GenghuanActivity.this,
													GenghuanActivity.this.getResources().getString(R.string.modify_fail), Toast.LENGTH_SHORT).show();
										}
									}
								});
							// The dialog closes as soon as the request is sent, so the callback
							// only updates views and shows a toast.
							dialog.dismiss();
					}
				});
				dialogwrite.findViewById(R.id.button_left).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});

				// Sized by the params from initDialogParams, which onCreate sets first.
				dialog = new Dialog(this, R.style.dialog);
				dialog.setContentView(dialogwrite, dialogLayoutParams);
				dialog.show();
				break;
			default:
				break;
		}

	}
	// The dialog is 85% of the display width and 38% of its height, cut to whole pixels: a
	// 1080x1920 display gives 918 by 729.
	private void initDialogParams() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		dialogLayoutParams = new WindowManager.LayoutParams(
				(int) (d.getWidth() * 0.85), // 宽度
				(int) (d.getHeight() * 0.38)); // 高度
	}
}
