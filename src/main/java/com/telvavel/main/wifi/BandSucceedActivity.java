/*
 * Collects the user's handedness and habit choices after a device is bound, sends them to the
 * server's device-setting endpoint, and then routes to the next screen. onCreate loads the
 * localized labels, reads an optional "Mac" extra, wires the views and creates the handlers. Hand
 * images act as a single choice and habit images toggle in and out of listhabits. The next button,
 * the close button and back all reach setData and then Lids, which queues a Constant.SETTING
 * command carrying the static handler. That handler saves the returned device type on success, or
 * shows a toast and sets canLeave on failure.
 */
package com.telvavel.main.wifi;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.ProMainActivity;
import com.telvavel.R;
import com.telvavel.controller.http.Command;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.Controller;
import com.telvavel.data.BaseData;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.UtlPreferences;
import com.xtremeprog.xpgconnect.XPGWifiDevice;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLJsonUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class BandSucceedActivity extends BaseActivity implements
        android.view.View.OnClickListener {

    /**
     * Message code checked by mhandler, whose only action is to write a log line.
     */
    public static final int LOGIN_OK = 1;
    /**
     * Given to the SETTING command in Lids and created in initHandler. Being static, it is nulled
     * in onDestroy along with mhandler.
     */
    public static Handler handler;
    public static Handler mhandler;
    /**
     * Static, so a value read from an earlier intent is kept when a later intent has no "Mac"
     * extra. Sent as the Mac query parameter.
     */
    private static String Mac = "ppap";
    /**
     * Index 0 is the left hand and 1 the right; shou and real_shou use the same order.
     */
    private int[] tv_PathShou = new int[]{R.id.tv_zuoshou, R.id.tv_youshou};
    /**
     * Indexes line up with phao and pihao: tea, coffee, cigarette.
     */
    private int[] tv_PathPh = new int[]{R.id.tv_cha, R.id.tv_kafei, R.id.tv_yan};
    private ImageView[] tv_shous = new ImageView[tv_PathShou.length];
    /**
     * Replaced in onCreate by the localized hand labels, which become the preference value sent to
     * the server.
     */
    private String[] real_shou = new String[2];
    private ImageView[] tv_Ph = new ImageView[tv_PathPh.length];
    private String[] pihao = new String[3];
    /**
     * Labels of the habits currently selected, in tap order and without duplicates; threeSelecter
     * keeps it in step with the images.
     */
    List<String> listhabits = new ArrayList<String>();
    /**
     * Stays null until a hand is tapped; setData then falls back to the right-hand label.
     */
    private String preference = null;
    private String habits = null;

    private String TAG = "DEVTAG";
    /**
     * Becomes true only after a failed SETTING reply. After that, the close button and back leave
     * for MainActivity instead of sending again.
     */
    private boolean canLeave = false;

    /**
     * Male-style drawables, indexed like the matching view-id arrays.
     */
    private int[] shou = {R.drawable.zuo_selector1, R.drawable.you_selector1};
    private int[] phao = {R.drawable.cha_selector1, R.drawable.kafei_selector1, R.drawable.yan_selector1};

    /**
     * Must run before any command is built in Lids, because the command takes the static handler
     * by value when it is created.
     */
    private void initHandler() {
        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == LOGIN_OK) {

                    Log.v("ACMEBRUSH", "登陆成功了");

                }
            }
        };

        handler = new Handler() {
            public void handleMessage(Message msg) {
                // msg.obj is cast before msg.what is checked, so every message posted here must
                // carry a Command or nothing at all.
                Command cmd = (Command) msg.obj;
                Log.v("devlog", "登陆 result :" + msg.toString());
                if (msg.what == Constant.SETTING) {
                    if (cmd._isSuccess == Constant.SUCCESS) {
                        String result = (String) cmd._resData;

                        // The reply is a JSON string. Its device_type is stored as the low-end
                        // value, which BrushBindActivity branches on and later requests send back
                        // as device_type.
                        int deviceType = QLJsonUtil.doInt(QLJsonUtil.doJSONObject(result).get("device_type"));
                        Log.v("devlog", "device type  :" + deviceType);
                        SharepreferencesUtils.getInten(BandSucceedActivity.this).setLowEnd(deviceType);
                        Intent intent = new Intent(BandSucceedActivity.this, MainActivity.class);
                        // These static flags are set on MainActivity before navigating, so the
                        // main screen knows binding has just succeeded.
                        MainActivity.nobind = false;
                        MainActivity.bindSucessAndShouldNotice = true;
                        BaseData.getBettary = true;
                        BrushBindActivity();
                    } else if (cmd._isSuccess == Constant.FAILURE) {
                        Log.v("ACMEBRUSH", "FAILURE !!!");
                        Toast mtoast = Toast.makeText(BandSucceedActivity.this, getResources().getString(R.string.fail_to_synchronization), Toast.LENGTH_SHORT);
                        mtoast.setGravity(Gravity.CENTER, 0, 0);
                        mtoast.show();
                        canLeave = true;
                    }
                }
            }
        };

    }

    /**
     * If the "should change style" flag is set, clears it, writes three MS values chosen by the
     * stored device type, and shows a countdown dialog that leads to ProMainActivity. Otherwise it
     * goes straight to MainActivity.
     */
    protected void BrushBindActivity() {
        if (SharepreferencesUtils.getInten(this).getShouldChangeStyle()) {
            // The flag is cleared first, so this dialog path runs only once for each time the flag
            // is set.
            SharepreferencesUtils.getInten(this).setShouldChangeStyle(false);
            // Low end 0 gives 101/201/303, 1 gives 101/201/300, and any other value gives 1/1/1.
            if (SharepreferencesUtils.getInten(this).getLowEnd() == 0) {
                SharepreferencesUtils.getInten(this).setMSone(101);
                SharepreferencesUtils.getInten(this).setMSTwo(201);
                SharepreferencesUtils.getInten(this).setMSthree(303);
            } else if (SharepreferencesUtils.getInten(this).getLowEnd() == 1) {
                SharepreferencesUtils.getInten(this).setMSone(101);
                SharepreferencesUtils.getInten(this).setMSTwo(201);
                SharepreferencesUtils.getInten(this).setMSthree(300);
            } else {
                SharepreferencesUtils.getInten(this).setMSone(1);
                SharepreferencesUtils.getInten(this).setMSTwo(1);
                SharepreferencesUtils.getInten(this).setMSthree(1);
            }
            final Dialog dialog = new Dialog(this, R.style.dialog);
            View view = getLayoutInflater().inflate(
                    R.layout.pro_one_button_dialog_layout, null);
            android.view.View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {

                        case R.id.button:
                            if (dialog != null)
                                dialog.dismiss();
                            toStyleChangePage();
                            break;
                        default:
                            break;
                    }

                }
            };
            // Puts the seconds left into the dialog title on every tick. The value uses integer
            // division, so 2999 ms shows as "2s".
            class MyCount extends CountDownTimer {
                View view;

                public MyCount(long millisInFuture, long countDownInterval, View view) {
                    super(millisInFuture, countDownInterval);
                    if (view != null) {
                        this.view = view;
                    }
                }

                @Override
                public void onFinish() {
                    // The isShowing check means that if the OK button has already dismissed the
                    // dialog, the timer does not open the style page a second time.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        toStyleChangePage();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (view != null) {
                        ((TextView) (view.findViewById(R.id.textview_title))).setText(getResources().getString(R.string.detected_device_type_inconformity) + millisUntilFinished / 1000 + "s");
                    }
                }

            }
            // Runs for 3000 ms in total, with a tick every 1000 ms.
            MyCount mc = new MyCount(3000, 1000, view);

            ((TextView) (view.findViewById(R.id.textview_title))).setText(getResources().getString(R.string.detected_device_type_inconformity));
            ((Button) (view.findViewById(R.id.button))).setText(getResources().getString(R.string.dialog_ok_button));
            view.findViewById(R.id.button).setOnClickListener(listener);
            dialog.setContentView(view);
            dialog.show();
            // Back cannot dismiss the dialog, so the only ways out are the OK button or the timer
            // running out.
            dialog.setCancelable(false);//need ok button clicked ;
            mc.start();
        } else {
            // NEW_TASK with CLEAR_TASK removes the binding screens from the back stack before
            // MainActivity opens.
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();


        }
    }

    /**
     * Also sets BaseData.getBettary and clears the task, in the same way as the MainActivity path.
     */
    protected void toStyleChangePage() {
        Intent intent = new Intent(this, ProMainActivity.class);
        BaseData.getBettary = true;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anonymous handlers hold this activity, so clearing the static fields stops them
        // keeping a destroyed instance reachable.
        handler = null;
        mhandler = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        MyLog.getInstance();
        MyLog.WriteLog("[BandSucceedActivity] onCreate in");
        setContentView(R.layout.band_succeed);
        UtlPreferences.getInstance(this);
        // These localized labels are the values sent as preference and habits, so the server
        // receives text in the current language.
        String zuoshou_youshou[] = new String[]{getResources().getString(R.string.left_hand), getResources().getString(R.string.right_hand)};
        real_shou = zuoshou_youshou;
        String pipihao[] = new String[]{getResources().getString(R.string.tea), getResources().getString(R.string.coffee), getResources().getString(R.string.cigarette)};
        pihao = pipihao;
        // The extra is optional; without it the static Mac keeps its earlier value.
        if (getIntent().hasExtra("Mac")) {
            Mac = getIntent().getExtras().getString("Mac");
        }
        initView();
        initHandler();
        MyLog.getInstance();
        MyLog.WriteLog("[BandSucceedActivity] onCreate end");
    }

    private void initView() {
        MyLog.getInstance();
        MyLog.WriteLog("[BandSucceedActivity] initView in");

        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.chacha).setOnClickListener(this);

        // A male profile swaps in the male colour and drawables. Otherwise the layout's default
        // look is kept.
        if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
            findViewById(R.id.duigou).setBackground(getResources().getDrawable(R.drawable.duigou1));
            ((TextView) findViewById(R.id.zi)).setTextColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.btn_next).setBackgroundDrawable(getResources().getDrawable(R.drawable.change_toothbrush_head1));
        }

        for (int i = 0; i < tv_PathShou.length; i++) {
            tv_shous[i] = (ImageView) findViewById(tv_PathShou[i]);
            if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {

                tv_shous[i].setBackground(getResources().getDrawable(shou[i]));


            }
            tv_shous[i].setOnClickListener(this);
        }
        for (int i = 0; i < tv_PathPh.length; i++) {
            tv_Ph[i] = (ImageView) findViewById(tv_PathPh[i]);
            if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                tv_Ph[i].setBackground(getResources().getDrawable(phao[i]));

            }
            tv_Ph[i].setOnClickListener(this);
        }


        // The right hand is shown as selected, but preference stays null until a tap, or until
        // setData fills it with the same right-hand label.
        tv_shous[1].setSelected(true);
        MyLog.getInstance();
        MyLog.WriteLog("[BandSucceedActivity] initView out");
    }

    /**
     * Builds {"cmd":1,"entity0":{key:value}} and writes it to the device. For key "a" and value 5
     * the payload is {"cmd":1,"entity0":{"a":5}}. A JSONException is printed and nothing is
     * written.
     */
    public void cWrite(XPGWifiDevice xpgWifiDevice, String key, Object value) {
        MyLog.getInstance();
        MyLog.WriteLog("[BandSucceedActivity] cWrite in"
                + xpgWifiDevice + key + value);
        try {
            JSONObject jsonsend = new JSONObject();
            jsonsend.put("cmd", 1);
            JSONObject jsonparam = new JSONObject();

            jsonparam.put(key, value);

            jsonsend.put("entity0", jsonparam);
            xpgWifiDevice.write(jsonsend.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        MyLog.getInstance();
        MyLog.WriteLog("[BandSucceedActivity] cWrite end");
    }

    @Override
    public void onClick(View v) {
        // Close sends the settings unless a failure has already set canLeave, while next always
        // sends. The loops below then match the tapped view against the hand and habit images,
        // which the buttons never equal.
        switch (v.getId()) {
            case R.id.chacha:

                if (canLeave) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    setData();
                }
                break;
            case R.id.btn_next:
                setData();
                break;
        }
        for (int i = 0; i < tv_PathShou.length; i++) {
            if (v.equals(tv_shous[i])) {
                ontSelecter(v);


            }
        }
        for (int i = 0; i < tv_PathPh.length; i++) {
            if (v.equals(tv_Ph[i])) {
                threeSelecter(v);

            }
        }
    }

    /**
     * Mirrors the close button: after a failed reply it leaves, and otherwise it tries to send
     * again.
     */
    @Override
    public void onBackPressed() {

        if (canLeave) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();

        } else {
            setData();
        }
    }

    /**
     * Single choice: only the tapped hand stays selected, and its label becomes the preference.
     */
    private void ontSelecter(View v) {
        for (int i = 0; i < tv_PathShou.length; i++) {
            if (v.equals(tv_shous[i])) {
                tv_shous[i].setSelected(true);
                preference = real_shou[i];
            } else {
                tv_shous[i].setSelected(false);

            }
        }
    }

    /**
     * Each tap flips one habit image. habits holds the last tapped label even when that tap
     * deselects it, while listhabits shows what is actually selected.
     */
    private void threeSelecter(View v) {
        for (int i = 0; i < tv_PathPh.length; i++) {
            if (v.equals(tv_Ph[i])) {
                tv_Ph[i].setSelected(!tv_Ph[i].isSelected());
                habits = pihao[i];
                if (tv_Ph[i].isSelected()) {

                    if (!listhabits.contains(habits)) {
                        listhabits.add(habits);
                    }
                } else {

                    if (listhabits.contains(habits)) {
                        listhabits.remove(habits);
                    }
                }
            }
        }
    }

    /**
     * Defaults to index 1, the right hand, so the request always carries a preference.
     */
    private void setData() {
        if (preference == null) {
            tv_shous[1].setSelected(true);
            preference = real_shou[1];
        }
        Lids("", preference, listhabits);


    }

    /**
     * Always called with an empty device name by setData. The habits are joined with a trailing
     * ";", so tea and coffee become "tea;coffee;", and an empty list gives "".
     */
    private void Lids(String deviceName, String preference, List<String> habitsbmp) {
        MyLog.getInstance();
        MyLog.WriteLog("[BandSucceedActivity] Lids start" + deviceName + preference);
        JSONObject js = new JSONObject();
        try {
            js.put("deviceId", setmanager.getDID());
            js.put("memberId", setmanager.getUid());

            js.put("deviceName", deviceName);
            js.put("preference", preference);
            js.put("habits", habitsbmp);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Command cmd = new Command(Constant.SETTING, handler);

        cmd._isWaiting = true;
        String tempHabit = "";
        for (int i = 0; i < habitsbmp.size(); i++) {
            tempHabit += (habitsbmp.get(i) + ";");

        }
        MyLog.getInstance();
        MyLog.WriteLog("[BandSucceedActivity] Lids DID " + setmanager.getDID());
        // The query values are concatenated as they are, and the device type comes from the stored
        // low-end value.
        cmd._param = "http://acloud.acmebrush.example:8088/tbapi/tbapi/device/setting.hn"
                + "?deviceId=" + setmanager.getDID()
                + "&memberId=" + setmanager.getUid()
                + "&tb_member_info_id=" + setmanager.getUserTbMemberInfoId()
                + "&deviceName=" + deviceName + "&Mac=" + Mac
                + "&preference=" + preference + "&habits=" + tempHabit
                + "&language="+SharepreferencesUtils.getInten(this).getLanguage()
                + "&device_type="+SharepreferencesUtils.getInten(this).getLowEnd()
                + "&token="+ setmanager.getToken();
        // the token is left out of the log
        Log.v("ACMEBRUSH", "wc:" + ((String) cmd._param).substring(0, ((String) cmd._param).indexOf("&token=")));
        // If the member info id or the DID is null, nothing is queued, no reply arrives, and the
        // screen stays as it is.
        if (setmanager.getUserTbMemberInfoId() != null && setmanager.getDID() != null) {


            Controller.getInstance().addCommand(cmd);
            MyLog.getInstance();
            MyLog.WriteLog("[BandSucceedActivity] Lids end");
        }
    }
}
