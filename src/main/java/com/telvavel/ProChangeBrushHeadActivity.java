/*
 * Shows how much life the brush head has left, lets the user reset it after a replacement, and
 * opens a shop for new heads. The stored life value from setmanager drives the round progress bar
 * and the number text when the screen is built. Confirming the replacement dialog sends 90 to the
 * server through LoginController, and on success writes 90 back to the bar, the text and
 * setmanager. The shop button picks an external link or an in-app mall page from the saved
 * language setting. The dialog size is computed once in onCreate and reused for each dialog opened
 * later.
 */
package com.telvavel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.RoundProgressBar;
import com.telvavel.utils.SharepreferencesUtils;

import java.util.List;

public class ProChangeBrushHeadActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Its maximum is set to 90 in initView, the same value a confirmed replacement writes back, so
	 * a fresh head fills the whole ring.
	 */
	private RoundProgressBar toothBrushHead; // 牙刷寿命进度条

	private TextView tianshu;

	private View dialogwrite;
	private Dialog dialog;
	private static String TAG = "TELVAVEL";

	/**
	 * Layout params shared by every replacement dialog; they must be built before the first click
	 * on the replace button.
	 */
	private WindowManager.LayoutParams p;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_change_brush_head);
		initView();
		// 按屏幕尺寸设置dialog参数
		initDialogParams();
	}

	private void initDialogParams() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();

		// The dialog gets 85% of the screen width and 38% of its height, with the fractions
		// dropped by the int cast; on a 1080x1920 display that is 918 by 729 pixels.
		p = new WindowManager.LayoutParams((int) (d.getWidth() * 0.85), (int) (d.getHeight() * 0.38));
	}

	private void initView() {

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.genghuan).setOnClickListener(this);
		findViewById(R.id.ssc).setOnClickListener(this);

		((TextView) findViewById(R.id.changeword)).setText(getResources()
				.getString(R.string.change_once_in_three_month)
				+ '\n'
				+ getResources().getString(R.string.help_clean_teeth));

		toothBrushHead = (RoundProgressBar) findViewById(R.id.shuatou_roundprogressbar);
		toothBrushHead.setCircleProgressColor(getResources().getColor(
				R.color.white));
		toothBrushHead.setMax(90);
		tianshu = (TextView) findViewById(R.id.tianshu);
		TextPaint tp = tianshu.getPaint();
		tp.setFakeBoldText(true);
		TextView textview=(TextView)findViewById(R.id.max_lifespan);
		TextPaint tp2 = textview.getPaint();
		tp2.setFakeBoldText(true);
		// With no stored value the bar shows 0 and the number text keeps its layout default.
		if (setmanager.getToothbrushLife().isEmpty()
				|| setmanager.getToothbrushLife() == null) {
			toothBrushHead.setProgress(0);
		} else {
			// The stored string must hold a plain integer, because Integer.valueOf throws
			// NumberFormatException on anything else.
			toothBrushHead.setProgress(Integer.valueOf(setmanager
					.getToothbrushLife().toString()));
			tianshu.setText(setmanager.getToothbrushLife().toString());
		}
		((TextView) findViewById(R.id.textView1)).setText(setmanager
				.getTotalScore());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.ssc:
			// 判断语言
			if (SharepreferencesUtils.getInten(ProChangeBrushHeadActivity.this).getLanguage().equals("2")) {
				// 进入英文版商城=亚马逊
				Uri uri;
				String shopping = SharepreferencesUtils
						.getInten(ProChangeBrushHeadActivity.this)
						.getAmazonShop();
				// An empty saved shop address falls back to a fixed address, so the intent always
				// has a URI to open.
				if (shopping.length() > 0) {					
					uri = Uri.parse(SharepreferencesUtils
							.getInten(ProChangeBrushHeadActivity.this)
							.getAmazonShop());
				} else {
				uri = Uri.parse("https://www.baidu.com");
				}
				Intent intentEnglish = new Intent(Intent.ACTION_VIEW,uri);
				startActivity(intentEnglish);
				
			} else {
				// 进入中文版商城（原中文版商城）微信版
				Intent intentShopping = new Intent(ProChangeBrushHeadActivity.this,ProTelvavelMallActivity.class);
				// The mall activity reads its page address from the "url" extra.
				intentShopping.putExtra("url","http://mall.example/wxapi/weixinMall/index.jsp");
				startActivity(intentShopping);

			}
			break;

		case R.id.genghuan:
			// A new dialog view and a new Dialog are built on each click, so no state from an
			// earlier dialog carries over.
			dialogwrite = getLayoutInflater().inflate(
					R.layout.pro_simple_message_twobutton_dialog, null);
			((TextView)dialogwrite.findViewById(R.id.textview_title)).setText(getResources().getString(R.string.change_brushhead_now));

			((Button) dialogwrite.findViewById(R.id.button_right)).setText(getResources().getString(R.string.dialog_btn_confim));
			((Button) dialogwrite.findViewById(R.id.button_left)).setText(getResources().getString(R.string.dialog_btn_cancel));
			dialogwrite.findViewById(R.id.button_right).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Sends 90 with the member id; the listener treats any status above 0
							// as success and anything else as failure, and both cases dismiss the
							// dialog and show a toast.
							LoginController.shuatou(
									ProChangeBrushHeadActivity.this, 90,
									setmanager.getUserTbMemberInfoId(),
									new Listener<Integer, List<String>>() {

										@Override
										public void onCallBack(Integer status,
												List<String> reply) {
											if (status > 0) {
												toothBrushHead.setProgress(90);
												tianshu.setText("90");
												setmanager.setToothbrushLife("90");
												dialog.dismiss();
												Toast.makeText(
														ProChangeBrushHeadActivity.this,
														getResources()
																.getString(
																		R.string.modify_success),
														Toast.LENGTH_SHORT)
														.show();
											} else {
												dialog.dismiss();
												Toast.makeText(
														ProChangeBrushHeadActivity.this,
														getResources()
																.getString(
																		R.string.modify_fail),
														Toast.LENGTH_SHORT)
														.show();
											}

										}
									});
							// Closes the dialog as soon as the request is issued, without waiting
							// for the server's reply.
							dialog.dismiss();
						}
					});
			dialogwrite.findViewById(R.id.button_left).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
			dialog = new Dialog(ProChangeBrushHeadActivity.this,
					R.style.dialog);
			dialog.setContentView(dialogwrite, p);
			dialog.show();
			break;

		default:
			break;
		}
	}
}
