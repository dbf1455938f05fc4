/*
 * Gathers a phone number and region, asks the Gizwits SDK to send an SMS code, and on success
 * forwards the number to ForgetpswActivity. onCreate loads the error-message table and calls
 * initView, which installs a static handler that relabels the region from BaseData.userLCNUM and
 * wires the label to a region popup. Unlike RegImageActivity, initView does not reset the region
 * index, so a region chosen earlier stays in effect. onClick applies the per-region length and
 * prefix rules before registering mListener and sending. onDestroy clears that handler so the
 * static field does not outlive this instance.
 */
package com.telvavel.main.activity;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.main.BackBaseActivity;
import com.telvavel.main.useful.StringUtils;
import com.telvavel.main.util.MyLog;
import com.telvavel.main.view.PupopPullWindow;
import com.telvavel.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class RegPhoneActivity extends BackBaseActivity implements
        OnClickListener {
    private Button reg;
    private EditText etName;
    private String name;
    private ProgressDialog dialog;
    private TextView lcU;
    private PupopPullWindow popupwindow;
    /**
     * Static and shared: it holds the handler of whichever instance ran initView last.
     */
    public static Handler handler;
    /**
     * Remembers the handler this instance created, so onDestroy can tell whether the static field
     * still belongs to it.
     */
    private Handler ownHandler;
    String appSecret;

    /*异常状态的解释*/
    private GizWifiErrorCode[] GizWifiErrorCodeList=new GizWifiErrorCode[]{//创建信道异常
            GizWifiErrorCode.GIZ_SDK_CONNECTION_TIMEOUT,//连接超时
            GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED,//连接被拒绝
            GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR,//连接错误
            GizWifiErrorCode.GIZ_SDK_CONNECTION_CLOSED,//连接关闭

            GizWifiErrorCode.GIZ_SDK_INTERNET_NOT_REACHABLE,//内部异常网络不可达

            GizWifiErrorCode.GIZ_OPENAPI_SEND_SMS_FAILED};//短信发送失败
    /**
     * Index-aligned with GizWifiErrorCodeList; entry i is the toast for code i, loaded in onCreate
     * once resources are readable.
     */
    private String[] ErrorMeaningList=new String[6];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, matching the @TargetApi level.
        if(Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The same layout as RegImageActivity, so the ids ulcation, etName and reg looked up in
        // initView come from it.
        this.setContentView(R.layout.reg_image);
        // Must keep the order of GizWifiErrorCodeList: timeout, refused, error, closed,
        // unreachable, SMS failure.
        String []aList=new String[]{getResources().getString(R.string.error_link_timeout),
                getResources().getString(R.string.error_link_refused),
                getResources().getString(R.string.error_link_error),
                getResources().getString(R.string.error_link_closed),
                getResources().getString(R.string.error_link_fail),
                getResources().getString(R.string.error_frequent_SMS)

        };
        // Writes into a fixed six-slot array; a longer list would throw
        // ArrayIndexOutOfBoundsException.
        for(int i=0;i<aList.length;i++)
        {
            ErrorMeaningList[i]=aList[i];
        }

                //-- 初始化view
        initView();
    }




    private void initView() {
        lcU = (TextView) findViewById(R.id.ulcation);

        // The message itself is ignored: the current BaseData.userLCNUM is saved through the
        // inherited setmanager as text and shown on lcU. An index of 5 is stored as "5" and
        // labelled 美国; an index outside 0–5 is stored but changes no label.
        handler = new Handler() {
            public void handleMessage(Message msg)
            {
                RegPhoneActivity.this.setmanager.setUserLocation(String.valueOf(BaseData.userLCNUM));
                switch (BaseData.userLCNUM) {
                    case 0:
                        lcU.setText("大陆（中国）");
                        break;
                    case 1:
                        lcU.setText("台湾（中国）");
                        break;
                    case 2:
                        lcU.setText("澳门（中国）");
                        break;
                    case 3:
                        lcU.setText("香港（中国）");
                        break;
                    case 4:
                        lcU.setText("加拿大");
                        break;
                    case 5:
                        lcU.setText("美国");
                        break;
                }
            }

        };
        // Must come right after the assignment, before anything can replace the static field.
        ownHandler = handler;



        lcU.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Passes mode 1 to the popup, where RegImageActivity passes 0; it is anchored to
                // the region label.
                popupwindow = new PupopPullWindow(RegPhoneActivity.this, 1);


                popupwindow.showPopupWindow(lcU);

            }
        });
        etName = (EditText) findViewById(R.id.etName);
        reg = (Button) findViewById(R.id.reg);
        reg.setOnClickListener(this);
        dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.loading));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownHandler != null) {
            // Passing null removes every pending callback and message, so a queued message cannot
            // touch lcU after this activity is gone.
            ownHandler.removeCallbacksAndMessages(null);
            // Only clears the static field if no newer instance has replaced it; otherwise that
            // instance's handler would be lost.
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.reg:
                name = etName.getText().toString().trim();
                // Input that trims to nothing stops here with a hint toast and sends no request.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    //语句，用于提示输入是什么
                    //登录提示用户手机号码
                    Toast.makeText(this, getResources().getString(R.string.login_prompt_mobile_hint), Toast.LENGTH_SHORT).show();

                    return;
                }

                // Region 0 requires exactly 11 characters and sends them unprefixed; a region-0
                // number of any other length reaches the final error toast.
                if (name.length() == 11&&BaseData.userLCNUM==0) {
                    // Registering before sending makes sure the reply reaches this activity's
                    // mListener.
                    GizWifiSDK.sharedInstance().setListener(mListener);

                    GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_ID", name);
                    dialog.show();


                } else if(BaseData.userLCNUM==1){
                    if (name.length() == 9) {
                        GizWifiSDK.sharedInstance().setListener(mListener);

                        // Region 1 with 9 characters becomes "+886" followed by the digits, 13
                        // characters in all.
                        name="+886"+name;


                        GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_ID", name);

                        Log.v("hongkong", "handle message"+name);
                        dialog.show();

                    }
                    else if(name.length()==10){
                        GizWifiSDK.sharedInstance().setListener(mListener);
                        // With 10 characters the first is dropped before prefixing, so
                        // "0123456789" is sent as "+886123456789".
                        name = name.substring(1);
                        name="+886"+name;
                        GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_ID", name);
                        Log.v("hongkong", "handle message"+name);
                        dialog.show();

                    } else {
                        Toast.makeText(this, getResources().getString(R.string.input_mobile_error), Toast.LENGTH_SHORT).show();
                    }
                }
                else if(BaseData.userLCNUM==2)
                {
                    // Region 2 needs exactly 8 characters and gets "+853".
                    if (name.length() == 8) {
                        GizWifiSDK.sharedInstance().setListener(mListener);

                        name="+853"+name;


                        GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_ID", name);

                        Log.v("hongkong", "handle message"+name);
                        dialog.show();

                    }
                    else{
                        Toast.makeText(this, getResources().getString(R.string.input_mobile_error), Toast.LENGTH_SHORT).show();
                    }
                }
                else if(BaseData.userLCNUM==3)
                {
                    // Region 3 uses the same 8-character check as region 2 but the "+852" prefix.
                    if (name.length() == 8) {
                        GizWifiSDK.sharedInstance().setListener(mListener);

                        name="+852"+name;


                        GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_ID", name);

                        Log.v("hongkong", "handle message" + name);
                        dialog.show();

                    }
                    else{
                        Toast.makeText(this, getResources().getString(R.string.input_mobile_error), Toast.LENGTH_SHORT).show();
                    }
                }
                else if((BaseData.userLCNUM==4||BaseData.userLCNUM==5)){
                    // Regions 4 and 5 both need 10 characters and both get "+001", e.g.
                    // "0123456789" becomes "+0010123456789".
                    if(name.length()==10) {
                        GizWifiSDK.sharedInstance().setListener(mListener);

                        name="+001"+name;


                        GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_ID", name);

                        Log.v("hongkong", "handle message" + name);
                        dialog.show();
                    }
                    else{
                        Toast.makeText(this, getResources().getString(R.string.input_mobile_error), Toast.LENGTH_SHORT).show();
                    }}
                else{
                    // Only an index outside 0–5 ends up here.
                    Toast.makeText(this, getResources().getString(R.string.input_mobile_error), Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * SDK CallBack
     */
    GizWifiSDKListener mListener = new GizWifiSDKListener() {
        /**
         * 用户获取短信验证码回调
         *
         * @param result
         *            错误码
         * @param token
         *            验证码标识
         */

        @Override
        public void didRequestSendPhoneSMSCode(GizWifiErrorCode result,
                                               String token) {
            // Stays 0 when the result is none of the six listed codes, which selects the generic
            // message below.
            int errorMatch=0;//表示没有错误匹配
            Log.v("TELVAVEL","[RegPhoneActivity] didRequestSendPhoneSMSCode result :"+result+" token : "+token);

            if(result==GizWifiErrorCode.GIZ_SDK_SUCCESS){
                MyLog.getInstance();
                MyLog.WriteLog("[RegPhoneActivity]_call back success");


                Intent intent = new Intent(RegPhoneActivity.this,
                        ForgetpswActivity.class);
                // Forwards the number as sent, including any prefix added in onClick.
                intent.putExtra("name", name);
                MyLog.getInstance();
                MyLog.WriteLog("[RegPhoneActivity]_send phonenumber :"+name);
            dialog.dismiss();
            startActivity(intent);
            // Finishing here keeps back navigation from the next screen from returning to this
            // one.
            finish();
        }
        else{
                MyLog.getInstance();
                MyLog.WriteLog("[RegPhoneActivity]_call back fail");

        // The six constants are distinct, so this loop matches at most once and shows at most one
        // toast.
        for(int i=0;i<GizWifiErrorCodeList.length;i++){
            if(result==GizWifiErrorCodeList[i]) {
                errorMatch++;
                dialog.dismiss();
                ToastUtils.showShortToast(RegPhoneActivity.this, ErrorMeaningList[i]);
                // onBackPressed is overridden to open LoginActivity and finish, so a failed
                // request leaves this screen.
                onBackPressed();//进行退出的标志，注销当前动的Activity
            }
        }
        //进行其它错误的处理
        if(errorMatch==0){
        // Any code outside the table, for example an authentication failure, gets the generic
        // retry toast.
        dialog.dismiss();
        ToastUtils.showShortToast(RegPhoneActivity.this,getResources().getString(R.string.request_refused_try_again));
        onBackPressed();//进行退出的标志，注销当前动的Activity
        }
        }

        }

    };
    @Override
    public void onBackPressed() {
        // Back always opens a new LoginActivity and finishes this one instead of returning to the
        // previous screen; the callback's failure paths rely on this.
        Intent i = new Intent(RegPhoneActivity.this, LoginActivity.class);
        startActivity(i);
        finish();
    }
}
