/*
 * Shows the user's dental insurance state and sends taps to the matching insurance screen. Each
 * onResume rebuilds the views, asks OralDoctorController for the user's insurance records and, in
 * the callback, turns the reply code and the first record's status into INSURANCE_STATUS, which
 * sets the button label. Taps on the picture or the button go through whereToGo, which reads that
 * status and the UNBINDDIALOGSHOW flag written by the same callback. A slide menu links to the
 * other main screens; leaving through it finishes this activity with a slide animation, while back
 * first closes an open menu through a Handler message.
 */
package com.telvavel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.controller.OralDoctorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.pojo.InsuranceInfo;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;

public class ProInsuranceListActivity extends BaseActivity implements View.OnClickListener {
    private TextView getInsurance;
    private RelativeLayout insurancePic;
    private String TAG = "TELVAVEL";
    private Dialog dialog;
    /**
     * Set to 1 only by a -2 reply code; whereToGo then shows the dialog instead of opening the
     * insure screen.
     */
    private int UNBINDDIALOGSHOW = 0;
    /**
     * Current screen state, always one of the five constants below. It starts equal to
     * INSURANCEAVAILABLE, but initData sets it to INSURANCECONNECTIONERROR before each request, so
     * taps do nothing until a reply arrives.
     */
    private int INSURANCE_STATUS = 10;
    private int INSURANCEAVAILABLE = 10;
    /**
     * The values 0, 1 and -1 match the record status codes the callback maps onto them; 10 and 100
     * lie outside that set.
     */
    private int INSURANCEUNDERAUDIT = 0;
    private int INSURANCEDENIED = -1;
    private int INSURANCEINEFFECT = 1;
    private int INSURANCECONNECTIONERROR = 100;
    /**
     * Static, so the text carries over into later instances of this activity; it is only replaced
     * when a reply holds at least one record.
     */
    private static String ERRORMESSAGETOUSER = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_insurance_list);
        // If reading the id throws, QLConstant.userID keeps whatever value it held before, and the
        // request in initData uses that.
        try {
            QLConstant.userID = setmanager.getUserTbMemberInfoId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Views are wired here and again in onResume; the second pass only sets the same listeners
        // and text again.
        initView();
        initSlideMenu();
	}

    private void initView() {
    	findViewById(R.id.imageview_inback).setBackground(ContextCompat.getDrawable(ProInsuranceListActivity.this, R.drawable.celaicon));
    	findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.kefu).setVisibility(View.INVISIBLE);
        findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
        findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.top_title_text))
                .setText(getResources().getString(R.string.insurance_list_title));
        ((TextView) findViewById(R.id.supporter))
                .setText(new StringBuilder(getResources().getString(R.string.insurance_supporter_umbrella_one)).append('\n').append(getResources().getString(R.string.insurance_supporter_umbrella_two)));
        insurancePic = (RelativeLayout) findViewById(R.id.insurance_pic);
        getInsurance = (TextView) findViewById(R.id.insurance_get);
        getInsurance.setOnClickListener(this);
        insurancePic.setOnClickListener(this);
    }


    private SlideMenu slideMenu;
    private RoundImageView im_personpic;
    private TextView tv_name, tv_home, tv_friend, tv_dentist, tv_insurance, tv_shop, tv_setting;
    private void initSlideMenu() {
        slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);
        im_personpic = (RoundImageView)findViewById(R.id.im_personpic);
        im_personpic.setOnClickListener(this);
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_name.setText(SharepreferencesUtils.getInten(this).getNickName().toString());

        tv_home = (TextView)findViewById(R.id.tx_zhuye);
        tv_home.setOnClickListener(this);

        tv_friend = (TextView)findViewById(R.id.tx_haoyou);
        tv_friend.setOnClickListener(this);

        tv_dentist = (TextView)findViewById(R.id.tx_yayi);
        tv_dentist.setOnClickListener(this);

        tv_insurance = (TextView)findViewById(R.id.tx_yayibaoxian);
        tv_insurance.setOnClickListener(this);
        // Marks this entry as the current screen in the menu.
        tv_insurance.setSelected(true);

        tv_shop = (TextView)findViewById(R.id.tx_shangcheng);
        tv_shop.setOnClickListener(this);

        tv_setting = (TextView)findViewById(R.id.tx_shezhi);
        tv_setting.setOnClickListener(this);

        // A view keeps a single click listener, so this replaces the one set on the picture above:
        // the tap closes the menu directly and opens the profile screen.
        findViewById(R.id.im_personpic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProInsuranceListActivity.this,PersonDataActivity.class);
                slideMenu.closeMenu();
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With the menu open, back only posts CLOSE_MENU and the activity stays.
        if(slideMenu.isMainScreenShowing()){
            super.onBackPressed();
        }else{
            slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
        }
    }

    private int CLOSE_MENU = 1;
    /**
     * Created with no explicit looper while the activity is built, so it runs on the main thread;
     * its only handled message, CLOSE_MENU, closes the menu.
     */
    private Handler slidemenu_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==CLOSE_MENU){
                slideMenu.closeMenu();
            }
        };
    };

    private List<InsuranceInfo> data = new ArrayList<InsuranceInfo>();
    private InsuranceInfo lastInsurance = new InsuranceInfo();
    private String insuranceAmount;

    private void initData() {
        // Default before the request. If a reply carries an empty list, no branch below changes
        // this value, so the connection toast shows.
        INSURANCE_STATUS = INSURANCECONNECTIONERROR;
        OralDoctorController.getInsuranceInfo(this, QLConstant.userID,
                new Listener<Integer, List<InsuranceInfo>>() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onCallBack(Integer status, List<InsuranceInfo> reply) {
                        // Cleared first so the dialog flag reflects only this reply.
                        UNBINDDIALOGSHOW = 0;
                        // Codes -1 and -2 both leave the insurance open to apply for, with -2 also
                        // arming the dialog. Code -3 maps to the connection-error state, and any
                        // other code is read as carrying records in reply.
                        if (status == -1) {
                            INSURANCE_STATUS = INSURANCEAVAILABLE;
                            Log.v(TAG, "call back status == -1 ");
                        } else if (status == -2) {
                            // This flag stays 1 until a later reply clears it. While set, every
                            // tap on an available insurance shows the dialog.
                            UNBINDDIALOGSHOW = 1;
                            INSURANCE_STATUS = INSURANCEAVAILABLE;
                        } else if (status == -3) {
                            INSURANCE_STATUS = INSURANCECONNECTIONERROR;
                        } else {
                            // Replaces the cached list with the reply; only its first element is
                            // read.
                            data.clear();
                            data.addAll(reply);
                            Log.v(TAG, "call back status !== -1 dadada");
                            if (data.size() != 0) {
                                lastInsurance = data.get(0);
                                // Default for a record whose status is not 0, 1 or -1, so any
                                // other code shows as under audit.
                                INSURANCE_STATUS = INSURANCEUNDERAUDIT;
                                ERRORMESSAGETOUSER = lastInsurance.getErrorMessageToUser();
                                insuranceAmount = lastInsurance.getCoverageAmount();
                                if (Integer.parseInt(lastInsurance.getStatus().toString()) == 0) {
                                    INSURANCE_STATUS = INSURANCEUNDERAUDIT;
                                } else if (Integer.parseInt(lastInsurance.getStatus().toString()) == 1) {
                                    INSURANCE_STATUS = INSURANCEINEFFECT;
                                    // The amount is divided by 100 with integer division before
                                    // display: "50000" shows 500 and "12345" shows 123. An empty
                                    // string skips the label.
                                    if (insuranceAmount.length() > 0) {
                                        ((TextView)findViewById(R.id.dapeng)).setText((new StringBuilder(getResources().getString(R.string.insurance_amount))).append(Integer.valueOf(insuranceAmount)/100));
                                    }
                                } else if ((Integer.parseInt(lastInsurance.getStatus().toString())) == -1) {
                                    INSURANCE_STATUS = INSURANCEDENIED;
                                }
                            }
                        }
                        // Each state sets the button label. The three record states also switch
                        // its background, while the available state keeps the current one.
                        if (INSURANCE_STATUS == INSURANCECONNECTIONERROR) {
                            Toast.makeText(ProInsuranceListActivity.this, getResources().getString(R.string.link_failed_or_serve_offline), Toast.LENGTH_SHORT).show();
                        } else if (INSURANCE_STATUS == INSURANCEUNDERAUDIT) {
                            getInsurance.setText(new StringBuilder(getResources().getString(R.string.under_audit)).append("  >"));
                            getInsurance.setBackground(ContextCompat.getDrawable(ProInsuranceListActivity.this , R.drawable.login_button));
                        } else if (INSURANCE_STATUS == INSURANCEINEFFECT) {
                            getInsurance.setText(new StringBuilder(getResources().getString(R.string.under_protected)).append("  >"));
                            getInsurance.setBackground(ContextCompat.getDrawable(ProInsuranceListActivity.this , R.drawable.login_button));
                        } else if (INSURANCE_STATUS == INSURANCEDENIED) {
                            getInsurance.setText(new StringBuilder(getResources().getString(R.string.insurance_not_approved)).append("  >"));
                            getInsurance.setBackground(ContextCompat.getDrawable(ProInsuranceListActivity.this , R.drawable.login_button));
                        } else {
                            getInsurance.setText(new StringBuilder(getResources().getString(R.string.get_insurance_free)).append("  >"));
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.back:
                // The back button toggles the slide menu rather than leaving the screen.
                if (slideMenu.isMainScreenShowing())
                    slideMenu.openMenu();
                else
                    slideMenu.closeMenu();
                break;
            // Picture and button both call whereToGo, so they follow the same status.
            case R.id.insurance_pic:
                Log.v("TELVAVEL", "INSURANCE_STATUS== "+INSURANCE_STATUS);
                whereToGo();
                break;
            case R.id.insurance_get:
                whereToGo();
                break;
            //点击客服
            case R.id.kefu:
                Intent i = new Intent(ProInsuranceListActivity.this,ProMainActivity.class);
                startActivity(i);
                break;
            case R.id.im_personpic:
                slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
                Intent h = new Intent(ProInsuranceListActivity.this ,PersonDataActivity.class);
                startActivity(h);
                break;
            // Menu entries start the target screen and then finish this one, so it does not stay
            // on the back stack.
            case R.id.tx_zhuye:
                Intent i2 = new Intent(ProInsuranceListActivity.this, ProMainActivity.class);
                startActivity(i2);
                dofinish();
                break;
            case R.id.tx_yayi:
                Intent dintent;
                // A saved personal dentist opens that dentist's page; an empty value opens the
                // dentist list with status -1 in the extras.
                if(SharepreferencesUtils.getInten(ProInsuranceListActivity.this).getPersonalDentist().length()>0){
                    dintent = new Intent(ProInsuranceListActivity.this,ProPersonalDentistActivity.class);
                }else{
                    dintent = new Intent(ProInsuranceListActivity.this,ProDentistListActivity.class);
                    dintent.putExtra("status", -1);
                }
                startActivity(dintent);
                dofinish();
                break;
            case R.id.tx_shangcheng:
                Intent intentShopping = new Intent(ProInsuranceListActivity.this, ProTelvavelMallActivity.class);
                intentShopping.putExtra("url", "http://mall.example/wxapi/weixinMall/index.jsp");
                startActivity(intentShopping);
                dofinish();
                break;
            case R.id.tx_shezhi:
                Intent intent = new Intent(ProInsuranceListActivity.this, ProPersonSettingActivity.class);
                startActivity(intent);
                dofinish();
                break;
        }
    }

    private void dofinish() {
        // overridePendingTransition is called right after finish so the slide animation applies to
        // this exit.
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    private void whereToGo() {
        // Example: reply code -2 gives INSURANCEAVAILABLE with UNBINDDIALOGSHOW at 1, so a tap
        // shows the dialog. Code -1 gives the same status with the flag at 0, so a tap opens the
        // insure screen.
        if (INSURANCE_STATUS == INSURANCEAVAILABLE) {
            if (UNBINDDIALOGSHOW == 1) {
                showADialog();
            } else {
                Intent i1 = new Intent(this, ProInsuranceInsureActivity.class);
                startActivity(i1);
            }
        } else if (INSURANCE_STATUS == INSURANCECONNECTIONERROR) {
            // nothing to open without a server reply
        } else if (INSURANCE_STATUS == INSURANCEINEFFECT) {
            // This state is reached only from a reply with a record whose status is 1, so
            // lastInsurance and insuranceAmount hold that record's values.
            Intent i2 = new Intent(this, ProInsuranceAmountActivity.class);
            i2.putExtra("amount", insuranceAmount.toString());
            i2.putExtra("policyNo", lastInsurance.getPolicyNo());
            i2.putExtra("insureBegTime", lastInsurance.getInsureBegTimes());
            i2.putExtra("insureEndTime", lastInsurance.getInsureEndTime());
            i2.putExtra("insureName", lastInsurance.getInsureName());
            startActivity(i2);
        } else {
            // The remaining states are INSURANCEUNDERAUDIT (0) and INSURANCEDENIED (-1); the
            // status screen gets that number and the stored message.
            Intent i2 = new Intent(this, ProInsuranceStatusActivity.class);
            i2.putExtra("status", INSURANCE_STATUS);
            Log.v(TAG, "errormessage to send  : "+ERRORMESSAGETOUSER);
            i2.putExtra("errormessage", ERRORMESSAGETOUSER);
            startActivity(i2);
        }
    }

    private void showADialog() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        // The dialog is sized from the display at 85% of its width and 38% of its height, so a
        // 1080 by 1920 screen gives 918 by 729 pixels after the int casts truncate.
        android.view.WindowManager.LayoutParams p = new android.view.WindowManager.LayoutParams(
                (int) (d.getWidth() * 0.85), (int) (d.getHeight() * 0.38));
        View view = getLayoutInflater().inflate(R.layout.dialog_shuatou, null);
        view.findViewById(R.id.dialogwrite_ensure).setVisibility(View.GONE);
        view.findViewById(R.id.dialogwrite_cancel).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_no_brush).setVisibility(View.VISIBLE);
        view.findViewById(R.id.dialog_no_brush).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the field, so it dismisses whichever dialog was created last.
                dialog.dismiss();
            }
        });
        ((TextView)view.findViewById(R.id.dialog_write_title))
                .setText(getResources().getString(R.string.guys_who_want_insurance_without_brush));
        // A new Dialog is built on every call.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view, p);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initView();
        // Running initData on each resume fetches the status again after returning from any of the
        // insurance screens.
        initData();
        // The head picture is reloaded on each resume, so a change made on the profile screen
        // appears on return.
        Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl()))
                .into(im_personpic);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending CLOSE_MENU so the handler does not touch the menu after the activity
        // is destroyed.
        slidemenu_handler.removeMessages(CLOSE_MENU);
        super.onDestroy();
    }
}
