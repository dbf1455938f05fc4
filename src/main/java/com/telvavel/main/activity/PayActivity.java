/*
 * Drives an in-app payment through the WX SDK. onCreate registers the app id and wires two
 * buttons. The pay button starts a PayThread, which fetches order parameters over HTTP and turns
 * the JSON reply into a PayReq sent through api. It then posts message 0 to payHandler, which only
 * logs. The check button shows a toast telling whether the installed app's support level reaches a
 * fixed threshold.
 */
package com.telvavel.main.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.utils.Util;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class PayActivity extends BaseActivity {
    private static final String TAG = "PAY";
	
    private Button appayBtn;
 
    private static final String TELVAVEL_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String url = "http://shop.example/wxapi/app/addOrderInfo.hn";
    private IWXAPI api;
    
    /**
     * Static and replaced on each onCreate. PayThread reads it after the request, so it must be
     * set before the pay button can be clicked.
     */
    public static Handler payHandler ;
    
    private void initHandler(){
    	payHandler = createPayHandler();
    }

    /**
     * Static, so the handler holds no reference to an activity; it reacts only to message 0, by
     * logging.
     */
    private static Handler createPayHandler(){
    	return new Handler(){
		 @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
            	Log.d(TAG, "PayActivity handleMessage");
            }
		 }
    	};
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       setContentView(R.layout.pay); 
       
       Log.d(TAG,"PayActivity onCreate");
       
       initHandler();
       
       // The app id must be registered before sendReq is called in sendXWPayRequest.
       api = WXAPIFactory.createWXAPI(this, TELVAVEL_APP_ID, true);
       api.registerApp(TELVAVEL_APP_ID);
       
       Log.d(TAG,"WXPayEntryActivity isWXAppInstalled:"+api.isWXAppInstalled());
       Log.d(TAG,"WXPayEntryActivity isWXAppSupportAPI:"+api.isWXAppSupportAPI());
       
       appayBtn = (Button) findViewById(R.id.appay_btn);
       // 点击支付
       appayBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Log.d(TAG,"PayActivity onClick");
				// 发起微信请求 
				PayActivity.PayThread runnable = new PayActivity.PayThread();
				// The request runs off the main thread because Util.httpGet does network I/O,
				// which Android rejects on the main thread.
				new Thread(runnable).start();
				
				Log.d(TAG,"PayActivity onClick done");
				
			}
		});
       
		Button checkPayBtn = (Button) findViewById(R.id.check_pay_btn);
		// 查询是否支持支付
		checkPayBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// True when the reported support level is at least the constant; the toast shows
				// "true" or "false".
				boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
				Toast.makeText(PayActivity.this,
						String.valueOf(isPaySupported), Toast.LENGTH_SHORT)
						.show();
			}

		});
    
    }
    
    class PayThread implements Runnable{
 		@Override
 		public void run() {
 			sendXWPayRequest();
 			// Sent after every request, success or failure, because sendXWPayRequest catches all
 			// exceptions itself.
 			PayActivity.payHandler.sendEmptyMessage(0);
 		}
           
   }
    
    private void sendXWPayRequest()
	{
		Log.d(TAG,"PayActivity sendXWPayRequest");
		try
		{
			// A null or empty body is logged as "server request error".
			byte[] buf = Util.httpGet(url);
			if (buf != null && buf.length > 0)
			{
				// Decodes the body with the platform default charset.
				String content = new String(buf);
				Log.d(TAG,"get server pay params:" + content);
				JSONObject json = new JSONObject(content);
				// A body with a retcode key is an error reply. Otherwise all seven fields must be
				// present, since getString throws JSONException for a missing key, which the catch
				// below logs.
				if (json != null && !json.has("retcode"))
				{
					PayReq req = new PayReq();
					req.appId			= json.getString("appid");
					req.partnerId		= json.getString("partnerid");
					req.prepayId		= json.getString("prepayid");
					req.nonceStr		= json.getString("noncestr");
					req.timeStamp		= json.getString("timestamp");
					req.packageValue	= json.getString("package");
					req.sign			= json.getString("sign");
					
					Log.d(TAG, "req.appId: " + req.appId);
					Log.d(TAG, "req.partnerId: " + req.partnerId);
					Log.d(TAG, "req.prepayId: " + req.prepayId);
					Log.d(TAG, "req.nonceStr: " + req.nonceStr);
					Log.d(TAG, "req.timeStamp: " + req.timeStamp);
					Log.d(TAG, "req.packageValue: " + req.packageValue);
					Log.d(TAG, "req.sign: " + req.sign);
					
					Log.d(TAG,"PayActivity req.checkArgs:" + req.checkArgs());
					
					Log.d(TAG,"PayActivity req:" + req);
					
					// The returned boolean is only logged; no result is shown to the user here.
					boolean isSuccess = api.sendReq(req);
					Log.d(TAG,"PayActivity isSuccess:" + isSuccess);
				}
				else
				{
					// An error reply without retmsg throws here and is logged by the catch.
					Log.d(TAG,"return error: "+ json.getString("retmsg"));
				}
			}
			else
			{
				Log.d(TAG,"server request error");
			}
		}catch(Exception e)
		{
			Log.d(TAG,"Exception："+ e.toString());
		}
	}
      
}
