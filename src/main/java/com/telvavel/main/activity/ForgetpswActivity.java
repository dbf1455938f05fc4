/*
 * Handles a forgotten password: the user enters the SMS code and a new password for the phone
 * number passed in by the previous screen, then is signed in and taken to MainActivity. onCreate
 * starts a 60-second countdown on the yzm label, and when it ends, tapping the label requests a
 * fresh code. The login button checks the inputs, then runs a chain of GizWifiSDK calls:
 * resetPassword reports to mListener, which calls userLogin, which reports to mbListener, which
 * calls setLog. setLog sends a login record through LoginController and stores the reply in
 * preferences and the local userinfo table. The SDK singleton holds one listener at a time, so
 * each step sets its listener before its request, and the shared progress dialog stays up until a
 * callback ends the chain.
 */
package com.telvavel.main.activity;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.LoginController;
import com.telvavel.http.Listener;
import com.telvavel.main.BackBaseActivity;
import com.telvavel.main.useful.NetworkUtils;
import com.telvavel.main.useful.StringUtils;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.SqliteUtils;
import com.telvavel.utils.ToastUtils;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizUserAccountType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecsdk.ECInitParams;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.dialog.ProgressDialog;

/**
 * 忘记密码
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class ForgetpswActivity extends BackBaseActivity implements View.OnClickListener {
    /**
     * Log tag for every Log.v call here, including the static intIP2StringIP, which is why it is
     * static.
     */
    private static String TAG = "TELVAVEL";
    private TextView etName;
    private EditText etPsw, etCode;
    private Button login;
    private TextView yzm;
    /**
     * Current countdown timer; a successful SMS request replaces it with a new one, and onDestroy
     * cancels whichever is current.
     */
    private MyCount mc;
    /**
     * Phone number taken from the "name" extra; it is shown in etName and is the target of SMS
     * code requests.
     */
    private String name;
    private SqliteUtils utils;
    /**
     * One dialog shared by all requests: shown before each SDK call and dismissed in the
     * callbacks, so every failure path must dismiss it.
     */
    private ProgressDialog dialog;
    /**
     * Parallel to ErrorMeaningList: the code at index i is shown with the message at index i, so
     * both arrays must keep the same order and length.
     */
    private GizWifiErrorCode[] GizWifiErrorCodeList = {GizWifiErrorCode.GIZ_SDK_CONNECTION_TIMEOUT,//用于保存机智云的返回结果
            GizWifiErrorCode.GIZ_SDK_CONNECTION_REFUSED,
            GizWifiErrorCode.GIZ_SDK_CONNECTION_ERROR,
            GizWifiErrorCode.GIZ_SDK_CONNECTION_CLOSED,
            GizWifiErrorCode.GIZ_SDK_INTERNET_NOT_REACHABLE,
            GizWifiErrorCode.GIZ_OPENAPI_SEND_SMS_FAILED};
    /**
     * Filled in onCreate from string resources; its size of 6 matches the six codes in
     * GizWifiErrorCodeList.
     */
    private String[] ErrorMeaningList = new String[6];//用于保存机智云返回结果对应的含义
    /**
     * Table in the local SqliteUtils database that setLog updates after a successful login.
     */
    private String tbname = "userinfo";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_forgetpsw);
        // May be null if the extra is absent; it is then passed as is to setText and to the SMS
        // request.
        name = getIntent().getStringExtra("name");
        // Constructed only for its side effect; later code reaches the helper through
        // SharepreferencesUtils.getInten.
        new SharepreferencesUtils(this);//初始化sharedPreferences帮助类
        String[] aList = {getResources().getString(R.string.error_link_timeout),//获取机智云错误代码对应含义
                getResources().getString(R.string.error_link_refused),
                getResources().getString(R.string.error_link_error),
                getResources().getString(R.string.error_link_closed),
                getResources().getString(R.string.error_link_fail),
                getResources().getString(R.string.error_frequent_SMS)};
        // Copies the messages in order; aList must not hold more than 6 entries or the copy throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < aList.length; i++) {
            ErrorMeaningList[i] = aList[i];
        }
        initView();
        // Starts the timer at once, 60000 ms with a tick every 1000 ms, so resending is blocked
        // for the first minute on this screen.
        mc = new MyCount(60000, 1000);
        mc.start();

    }

    /**
     * 初始化空间控件
     */
    private void initView() {
        // A TextView, so the phone number cannot be edited here; the login branch reads it back
        // from this view.
        etName = (TextView) findViewById(R.id.etName);
        etCode = (EditText) findViewById(R.id.code);
        etPsw = (EditText) findViewById(R.id.etPsw);
        yzm = (TextView) findViewById(R.id.yzm);
        yzm.setOnClickListener(this);
        login = (Button) findViewById(R.id.login);
        login.setOnClickListener(this);
        dialog = new ProgressDialog(ForgetpswActivity.this);
        dialog.setMessage(getResources().getString(R.string.loading));
        etName.setText(name);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.yzm:
                // The label text doubles as state: only after MyCount.onFinish sets it to
                // SMS_again does a tap send a request; taps during the countdown do nothing.
                if (yzm.getText().toString().equals(getResources().getString(R.string.SMS_again))) {
                    // mvListener must be set before the request so that its
                    // didRequestSendPhoneSMSCode receives this result.
                    GizWifiSDK.sharedInstance().setListener(mvListener);//设置机智云的监听器
                    GizWifiSDK.sharedInstance().requestSendPhoneSMSCode("YOUR_GIZWITS_APP_SECRET", name);//向此手机号发送验证码
                    dialog.show();
                }
                break;

            case R.id.login:// 登录验证
                Log.v(TAG, "[ForgetPSwActivity] login pressed");
                if (!NetworkUtils.isNetworkConnected(this)) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.link_not_connect));
                    return;
                }
                // All three inputs are trimmed, so surrounding spaces never count toward the
                // length checks below.
                String phone = etName.getText().toString().trim();
                String psw = etPsw.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    Toast.makeText(
                            this,
                            getResources()
                                    .getString(R.string.login_prompt_mobile_hint),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exactly 11 characters are required; for example, a 10-digit entry shows the
                // phonenumber_incorrect toast and stops.
                if (phone.length() != 11) {
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.phonenumber_incorrect),
                            Toast.LENGTH_SHORT).show();

                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.enter_verification_code),
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // The new_password string doubles as the prompt shown when the password is empty.
                if (StringUtils.isEmpty(psw)) {
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.new_password),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The length is checked after trimming, so " 12345 " counts as 5 and is rejected.
                if (psw.length() < 6) {
                    Toast.makeText(
                            this,
                            getResources()
                                    .getString(
                                            R.string.password_length_less_than_6),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog stays up through the reset, login and setLog steps, and is dismissed
                // only at the end of the chain or on a failure.
                dialog.show();
                // Sets mListener first so that its didChangeUserPassword receives the reset
                // result.
                GizWifiSDK.sharedInstance().setListener(mListener);//设置机智云监听器
                GizWifiSDK.sharedInstance().resetPassword(phone, code, psw, GizUserAccountType.GizUserPhone);
                MyLog.getInstance();
                MyLog.WriteLog("[FofgetpswActivity]_resetPassword request for change password");
                break;

            default:
                break;
        }

    }

    // 获取IP地址
    private String getIP() {
        // Returns the first non-loopback IPv4 address on mobile data, the Wi-Fi address on Wi-Fi,
        // and "" with no connection or on any other network type.
        Log.v(TAG, "in getIP");
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            Log.v(TAG, "not wifi");
            // Walks every interface and returns the first IPv4 address that is not loopback; an
            // IPv6-only device falls through to the final "".
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                            .hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception is only printed; control falls through to the final return of
                    // "".
                    e.printStackTrace();
                }

            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
                Log.v(TAG, " wifi");
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                Log.v(TAG, " wifi " + wifiInfo.getIpAddress());
                // WifiInfo gives the address as an int, which intIP2StringIP turns into dotted
                // form.
                String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());// 得到IPV4地址
                Log.v(TAG, "ipAddress " + ipAddress);
                return ipAddress;
            }
        } else {
            // 当前无网络连接,请在设置中打开网络
            return "";
        }
        // Reached for connected types other than mobile or Wi-Fi, or when the mobile walk finds no
        // address or throws.
        return "";
    }

    // 将得到的int类型的IP转换为String类型
    public static String intIP2StringIP(int ip) {
        Log.v(TAG, "in geintIP2StringIPt");
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    // 获取版本号
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                0);
        // versionName from the manifest; getPackageInfo can throw NameNotFoundException, which the
        // caller's try in setLog absorbs.
        String version = packInfo.versionName;
        return version;
    }

    // 登录
    public void setLog() {
        MyLog.getInstance();
        MyLog.WriteLog("[FofgetpswActivity]_setLog request person data");
        // setmanager comes from the base class; its uid was set in mbListener just before this
        // call.
        Log.v(TAG, "[FofgetpswActivity] setmanager.getUid() " + setmanager.getUid().toString());
        Log.v(TAG, "[FofgetpswActivity] etName.getText() " + etName.getText().toString());

        // 增加登陆记录
        try {
            // Arguments are built before the call, so if getVersionName throws, no request is sent
            // at all and the dialog is left showing.
            LoginController.menid(this, getVersionName(), getIP(),
                    setmanager.getUid(), etName.getText().toString().trim(),
                    "phone:" + Build.MODEL + "android version:"
                            + android.os.Build.VERSION.RELEASE,
                    new Listener<Integer, List<String>>() {

                        @Override
                        public void onCallBack(Integer status, List<String> reply) {
                            // A positive status means success. The reply is read by fixed position
                            // from 0 to 33, so it must hold at least 34 entries; index 8 is not
                            // read.
                            if (status > 0) {
                                QLConstant.userID = reply.get(0);
                                setmanager.setUserId(reply.get(0));
                                SharepreferencesUtils.getInten(
                                        ForgetpswActivity.this).setUserName(
                                        reply.get(1));
                                SharepreferencesUtils.getInten(
                                        ForgetpswActivity.this).setPhoto(
                                        reply.get(2));
                                SharepreferencesUtils.getInten(
                                        ForgetpswActivity.this).setFullPhoto(
                                        reply.get(3));
                                setmanager.setSex(reply.get(4));
                                // An empty title at index 5 clears both the title and the picture,
                                // and index 6 is then ignored.
                                if (!reply.get(5).equals("")) {
                                    setmanager.setTitle(reply.get(5));
                                    setmanager.setPicture(reply.get(6));
                                } else {
                                    setmanager.setTitle("");
                                    setmanager.setPicture("");
                                }
                                QLConstant.zongjifen = reply.get(7);
                                setmanager.setUserjf(reply.get(7));
                                setmanager.setToothbrushLife(reply.get(9));
                                setmanager.setBatteryPer(reply.get(10));
                                setmanager.setSignInScore(reply.get(11));
                                setmanager.setCode(reply.get(12));
                                setmanager.setInsurance(reply.get(13));
                                setmanager.setStatus(reply.get(14));
                                setmanager.setCoverageAmount(reply.get(15));
                                setmanager.setMaxamount(reply.get(16));
                                // 保存是否是直邮或保险的红点
                                setmanager.setResult(reply.get(17));
                                setmanager.setDID(reply.get(18));
                                setmanager.setList(reply.get(19));
                                setmanager.setUnlockmode(reply.get(20));
                                // Indices 21 to 23 must be integer strings, or Integer.valueOf
                                // throws NumberFormatException.
                                SharepreferencesUtils.getInten(
                                        ForgetpswActivity.this).setMSone(
                                        Integer.valueOf(reply.get(21)));
                                SharepreferencesUtils.getInten(
                                        ForgetpswActivity.this).setMSTwo(
                                        Integer.valueOf(reply.get(22)));
                                SharepreferencesUtils.getInten(
                                        ForgetpswActivity.this).setMSthree(
                                        Integer.valueOf(reply.get(23)));

                                setmanager.setActivityPic(reply.get(24));
                                setmanager.setActivityType(reply.get(25));
                                setmanager.setChunYuLock(reply.get(26));
                                setmanager.setUserBirthday(reply.get(27));

                                // An empty value keeps the stored update flag; "1" stores "1:1:1"
                                // and any other value stores "0:0:0:0".
                                if (reply.get(28).length() > 0) {
                                    // 如果 reply.get(28) 的值为 0表示不需要更新，为1表示需要更新
                                    if (reply.get(28).equals("1")) {
                                        setmanager.setUpDateVersion("1:1:1");
                                    } else {
                                        setmanager.setUpDateVersion("0:0:0:0");
                                    }
                                }
                                Log.v(TAG,"setmanager updateveersion  :  "+setmanager.getUpDateVersion());
                                setmanager.setFriendMessage(reply.get(29));
                                setmanager.setXZ(reply.get(30));
                                setmanager.setXZXY(reply.get(31));
                                setmanager.setHideLanguage(reply.get(32));//是否需要显示DOMESTIC语言
                                SharepreferencesUtils.getInten(ForgetpswActivity.this).setLanguage(reply.get(33));
                                // Writes the trimmed phone number and new password, with auto set
                                // to "true", into the userinfo row whose id is 1; only that row is
                                // touched.
                                utils=new SqliteUtils(ForgetpswActivity.this);
                                ContentValues values = new ContentValues();
                                values.put("auto", "true");
                                values.put("username", etName.getText().toString().trim());
                                values.put("password", etPsw.getText().toString().trim());
                                utils.update(tbname, values, "id=?", new String[]{"1"});
                                Intent intent = new Intent(ForgetpswActivity.this,
                                        MainActivity.class);
                                MyLog.getInstance();
                                MyLog.WriteLog("[FofgetpswActivity]_jump to MainActivity");

                                // The dialog is dismissed after finish(); this still works because
                                // the window is not destroyed until after this callback returns.
                                startActivity(intent);
                                finish();
                                dialog.dismiss();

                            } else {
                                MyLog.getInstance();
                                MyLog.WriteLog("[FofgetpswActivity]_setLog request person data fail return");
                                dialog.dismiss();
                                ToastUtils.showShortToast(ForgetpswActivity.this, getResources().getString(R.string.request_refused_try_again));

                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 请求发送验证码回调
    GizWifiSDKListener mvListener = new GizWifiSDKListener() {
        // 请求发送手机短信回调
        @Override
        public void didRequestSendPhoneSMSCode(GizWifiErrorCode result, String token) {
            Log.v(TAG, "[RegPhoneActivity] " + "didRequestSendPhoneSMSCode result :" + result + " token : " + token);
            int flag = 0;
            // On success, a new 60-second countdown starts so resending is blocked again; the
            // earlier timer object is replaced in mc.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {// 判断机智云返回结果是否正常
                dialog.dismiss();
                mc = new MyCount(60000, 1000);
                mc.start();
            } else {               //错误处理
                // Each known code shows its matching message and leaves through onBackPressed; the
                // six codes are distinct, so at most one entry matches.
                for (int i = 0; i < GizWifiErrorCodeList.length; i++) {
                    if (result == GizWifiErrorCodeList[i]) {
                        flag++;
                        dialog.dismiss();
                        ToastUtils.showShortToast(ForgetpswActivity.this, ErrorMeaningList[i]);
                        onBackPressed();
                    }

                }
                // No entry matched, so the code was unknown: a generic retry message is shown and
                // the screen is left the same way.
                if (flag == 0) {
                    dialog.dismiss();
                    ToastUtils.showShortToast(ForgetpswActivity.this, getResources().getString(R.string.request_refused_try_again));
                    onBackPressed();
                }
            }
        }


    };

    // 修改密码回调
    GizWifiSDKListener mListener = new GizWifiSDKListener() {
        @Override
        public void didChangeUserPassword(GizWifiErrorCode result) {//修改密码回调方法
            MyLog.getInstance();
            MyLog.WriteLog("[FofgetpswActivity]_get respond from changepassword");
            MyLog.getInstance();
            MyLog.WriteLog("[FofgetpswActivity]_get respond from changepassword result:" + result);
            // Once the password has changed, the user is signed in with the new credentials;
            // mbListener is set first so that its didUserLogin receives the result.
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {//判断机智云返回结果
                Log.v(TAG, "[ForgetPswActivity] mListener result == GizWifiErrorCode.GIZ_SDK_SUCCESS");
                GizWifiSDK.sharedInstance().setListener(mbListener);//设置监听器
                GizWifiSDK.sharedInstance().userLogin(etName.getText().toString(), etPsw.getText().toString());//登录到机智云
                // The ClientUser is registered right after the login request, without waiting for
                // its outcome, so it is set even if the login later fails.
                ClientUser clientUser = new ClientUser(etName.getText().toString());
                clientUser.setAppKey("YOUR_YUNTONGXUN_APP_KEY");
                clientUser.setAppToken("YOUR_YUNTONGXUN_APP_TOKEN");
                clientUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
                CCPAppManager.setClientUser(clientUser);

            } else {

                MyLog.getInstance();
                MyLog.WriteLog("[FofgetpswActivity]_get result fail ");
                Log.v(TAG, "[ForgetPswActivity] mListener result fail");
                // On failure, the dialog closes and the user stays on the screen to fix the code
                // or password and try again.
                dialog.dismiss();
                ToastUtils.showShortToast(ForgetpswActivity.this, getResources()
                        .getString(R.string.phonenumber_incorrect_or_code_incorrect));
            }
        }
    };
    //登录到机智云的监听器
    GizWifiSDKListener mbListener = new GizWifiSDKListener() {
        @Override
        public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
            MyLog.getInstance();
            MyLog.WriteLog("[FofgetpswActivity]_get respond from changepassword result:" + result);
            if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
                setmanager.setUid(uid);
                // The chain continues in setLog, which owns dismissing the dialog from here on.
                setLog();
            } else {
                dialog.dismiss();
                ToastUtils.showShortToast(ForgetpswActivity.this, getResources().getString(R.string.request_refused_try_again));
            }
        }
    };

    /**
     * 计时器
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Sets exactly the text that onClick compares against, which re-enables the resend
            // tap.
            yzm.setText(getResources().getString(R.string.SMS_again));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated by integer division; for example, 59400 ms shows
            // "59".
            yzm.setText(millisUntilFinished / 1000 + "");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from touching the views of a destroyed
        // activity.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }

    /**
     * 重写回退
     */
    @Override
    public void onBackPressed() {
        // Back always opens RegPhoneActivity and closes this screen; the SMS error paths also
        // leave through this method.
        Intent intent = new Intent(this, RegPhoneActivity.class);
        startActivity(intent);
        finish();
    }
}
