/*
 * Shows the outcome of a WeChat Pay request in a dialog and routes the user onward according to
 * where the payment started. onResp acts only on pay responses, and a low-end value of 2 in shared
 * preferences selects the Pro variant of the mall and Chunyu screens instead of the regular ones.
 * The stored WXPayBack value picks the destination when the dialog button is pressed: "0" returns
 * to the mall with the result code, while "1" goes to Chunyu. There, a failed payment goes home,
 * and a successful one runs getSign and then chunYuPaySucess, which reports the order before
 * opening the Chunyu home in its paid state. The dialog field is shared by all of these paths,
 * each of which dismisses it and finishes the activity.
 */
package com.telvavel.wxapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.ProTelvavelMallActivity;
import com.telvavel.ProChunYuHomeActivity;
import com.telvavel.ProDoctorListFragment;
import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.main.chunyu.ChunYuHomeActivity;
import com.telvavel.main.chunyu.ChunYuPayForClinicDoctorActivity;
import com.telvavel.main.chunyu.ChunYuPayForClinicDoctorFragment;
import com.telvavel.main.chunyu.DoctorListFragment;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private final static String TAG = "getsign";
	/**
	 * Application id given to the WeChat API instance created in onCreate.
	 */
	private static final String TELVAVEL_APP_ID = "YOUR_WECHAT_APP_ID"; // 微信appid

	private IWXAPI api;
	private SettingManager setmanager;
	
	private Dialog dialog;
	/**
	 * Dialog size built once by initDialogParams and reused for every dialog that onResp shows.
	 */
	private WindowManager.LayoutParams p;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status flag exists from API 19, so older versions skip it.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
		     getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.pay_result);
		setmanager = new SettingManager(this);
		initDialogParams();
		// Male users get the blue header and bottom artwork; any other value keeps the layout's
		// defaults.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
		{
			findViewById(R.id.e_tou).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.lian_wxpay).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xia_ba_weixin).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
		
		// Low-end mode 2 is the Pro theme; it runs after the sex check, so its header color wins
		// over the male blue.
		if (SharepreferencesUtils.getInten(this).getLowEnd() == 2) {
			this.findViewById(R.id.e_tou).setBackgroundColor(getResources().getColor(R.color.color_pro_deep_blue_background));
			findViewById(R.id.pro_top_cover).setVisibility(View.VISIBLE);
		}
		
		// Created last because handleIntent can dispatch to onResp, which reads setmanager and p.
		api = WXAPIFactory.createWXAPI(this, TELVAVEL_APP_ID, true);
		api.handleIntent(getIntent(), this);
	}
	private void initDialogParams() {
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		// Width is 85% and height 38% of the display, truncated to int: a 1080x1920 screen gives
		// 918x729.
		p = new WindowManager.LayoutParams((int) (d.getWidth() * 0.85),
				(int) (d.getHeight() * 0.38)); // 高度设置为屏幕的0.38
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Stores the new intent, then hands it to the same API instance so a later payment result
		// also reaches onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(final BaseResp resp) {
		if (resp.getType() == 5) {// 微信支付的回调
			if (SharepreferencesUtils.getInten(this).getLowEnd() == 2) {
				// The open mall screen is finished here because the button later starts a fresh
				// one carrying the payment result.
				if (setmanager.getWXPayBack().equals("0")) {// 来自商城
					if (ProTelvavelMallActivity.instance != null)
						ProTelvavelMallActivity.instance.finish();
			}	    
				final View view = getLayoutInflater().inflate(R.layout.dialog_wish_remind, null);
				TextView gongping = (TextView) view.findViewById(R.id.wish_remind_write_title);
				Button ibutton = (Button)view.findViewById(R.id.wish_remind_cancel);
					ibutton.setText(getResources().getString(R.string.dialog_ok_button));
					ibutton.setOnClickListener(new View.OnClickListener() {
						
							@Override
							public void onClick(View v) {
								// WXPayBack is read again at click time, not when the dialog was
								// built; values other than "0" and "1" leave the dialog open.
								if (setmanager.getWXPayBack().equals("0")) {// 来自商城
									final Intent intent = new Intent(WXPayEntryActivity.this, ProTelvavelMallActivity.class);
									intent.putExtra("paymentResult", resp.errCode);
									startActivity(intent);
									dialog.dismiss();
									finish();
								}else if(setmanager.getWXPayBack().equals("1"))
								{
									if (resp.errCode == 0) {
										getSign();
									} else {
										// 支付没成功，返回Chunyu
										final Intent intent = ProChunYuHomeActivity.newIntent(WXPayEntryActivity.this, "0");
										startActivity(intent);
										ChunYuPayForClinicDoctorActivity.isFromClinicDoctor = false;
										dialog.dismiss();
										finish();
									}
								}
							}
						});
					// Only errCode 0 counts as success; cancellation and every error code show the
					// failure text.
					String payMessage = "支付成功";
					if(resp.errCode != 0)
						payMessage = "支付失败";
					gongping.setText(payMessage);
					// The dialog is created after the listener is attached, which works because
					// the listener reads the field only when clicked.
					dialog = new Dialog(WXPayEntryActivity.this,R.style.dialog);

				dialog.setContentView(view,p);

				dialog.show();
			} else {
						if (setmanager.getWXPayBack().equals("0")) {
							if (ShangchengActivity.instance != null) {
								ShangchengActivity.instance.finish();
							}
						}
						final View view = getLayoutInflater().inflate(
								R.layout.dialog_wish_remind, null);
						TextView gongping = (TextView) view.findViewById(R.id.wish_remind_write_title);
						Button ibutton = (Button) view.findViewById(R.id.wish_remind_cancel);
						if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
						{
							// The button background follows the same male check as the header in
							// onCreate.
							ibutton.setBackground(getResources().getDrawable(R.drawable.insurance_status11));
						}else {
							ibutton.setBackground(getResources().getDrawable(R.drawable.insurance_status));
						}
						ibutton.setText(getResources().getString(R.string.dialog_ok_button));
						ibutton.setOnClickListener(new View.OnClickListener() {
		
							@Override
							public void onClick(View v) {
								Log.d(TAG,"WXPayEntryActivity onResp, start activity");
								if (setmanager.getWXPayBack().equals("0")) {// 来自商城
									final Intent intent = new Intent(WXPayEntryActivity.this,ShangchengActivity.class);
									intent.putExtra("paymentResult", resp.errCode);
									startActivity(intent);
									dialog.dismiss();
									finish();
						        }else if(setmanager.getWXPayBack().equals("1"))
						        {
							        if (resp.errCode == 0) {
								        getSign();
							        } else {
								            // 支付没成功，返回Chunyu
								            final Intent intent = ChunYuHomeActivity.newIntent(WXPayEntryActivity.this, "0");
								            startActivity(intent);
								            
								            // The home state records whether the payment began on
								            // the clinic screen or the doctor list; the clinic
								            // flag needs clearing only in the first case, since it
								            // is already false otherwise.
								            if (ChunYuPayForClinicDoctorActivity.isFromClinicDoctor) {
											    ChunYuHomeActivity.currentState = 1; //1为门诊现场版
												ChunYuPayForClinicDoctorActivity.isFromClinicDoctor = false;
										     }else {
										    	ChunYuHomeActivity.currentState = 0; //0为默认在线医生版
										     }
										    
								            dialog.dismiss();
								            finish();
							        }
						        }
					        }
				        });
					String payMessage = "支付成功";
					if(resp.errCode != 0)
						payMessage = "支付失败";
					gongping.setText(payMessage);
					dialog = new Dialog(WXPayEntryActivity.this,R.style.dialog);
		
				dialog.setContentView(view,p);
				dialog.show();
			}
		}

	}

	/**
	 * Requests atime and sign for the current member; the reply list is read as [sign, atime], and
	 * any status other than 1 shows a retry toast and closes.
	 */
	protected void getSign() {
		AiYaShuoController
				.ChunYuSign(
						this,
						setmanager.getUserTbMemberInfoId(),
						new Listener<Integer, List<String>>() {

							@Override
							public void onCallBack(Integer status,
									List<String> reply) {
								if (status == 1) {
									String atime = reply.get(1);
									String sign = reply.get(0);
									chunYuPaySucess(atime, sign);
								} else {
									Toast.makeText(WXPayEntryActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
									dialog.dismiss();
									finish();
								}

							}
						});
	}

	protected void chunYuPaySucess(String atime, String sign) {
		final Map<Object, Object> amap = new HashMap<Object, Object>();
		// Computed once so the order number, the home screen started and the state field all use
		// the same variant.
		final boolean pro = SharepreferencesUtils.getInten(this).getLowEnd() == 2;
		// The clinic screen marks its own payment; any other is the last paid question of this mode.
		if (ChunYuPayForClinicDoctorActivity.isFromClinicDoctor) {
			amap.put("chunyu_order_id",
					ChunYuPayForClinicDoctorFragment.CHUNYU_ORDER_ID);
		} else {
			amap.put("chunyu_order_id",
					pro ? ProDoctorListFragment.CHUNYU_ORDER_NUMBER : DoctorListFragment.CHUNYU_ORDER_NUMBER);
		}
		// The map is serialised with Gson, e.g.
		// {"partner":"telvavel","user_id":...,"atime":...,"sign":...,"chunyu_order_id":...};
		// because it is a HashMap, key order in the JSON is not fixed.
		amap.put("partner", "telvavel");
		amap.put("user_id", setmanager.getUserTbMemberInfoId());
		amap.put("atime", atime);
		amap.put("sign", sign);

		final Gson gson = new Gson();
		final String json = gson.toJson(amap);

		final ChunyuAskController testlogin = new ChunyuAskController();
		testlogin.ask(this, "10", json, new Listener<Integer, String>() {

			@Override
			public void onCallBack(Integer status, String reply) {
				// On failure no home screen is opened, and the clinic flag and home state are left
				// as they were.
				if (status != 1) {
					Toast.makeText(WXPayEntryActivity.this, getString(R.string.try_again_later), Toast.LENGTH_SHORT).show();
					dialog.dismiss();
					finish();
					return;
				}
				Toast.makeText(WXPayEntryActivity.this, "reply  :" + reply, Toast.LENGTH_SHORT).show();
				final Intent intent = pro ? ProChunYuHomeActivity.newIntent(WXPayEntryActivity.this, "2")
						: ChunYuHomeActivity.newIntent(WXPayEntryActivity.this, "2");
				startActivity(intent);
				
				// The clinic flag is cleared after a successful report, so the next payment
				// defaults to the doctor-list order number.
				if (ChunYuPayForClinicDoctorActivity.isFromClinicDoctor) {
					ChunYuPayForClinicDoctorActivity.isFromClinicDoctor = false;
			     }
				// State 2 is set on whichever home variant was just started, matching the "2"
				// passed to newIntent.
				if (pro) {
					ProChunYuHomeActivity.currentState = 2;
				} else {
					ChunYuHomeActivity.currentState = 2;
				}
				dialog.dismiss();
				finish();
			}
		});
	}

}
