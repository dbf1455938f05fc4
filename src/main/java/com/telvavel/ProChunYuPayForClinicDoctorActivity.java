/*
 * Payment screen for a chosen doctor. It hosts ChunYuPayForClinicDoctorFragment with the doctor id
 * and price passed in the intent. newIntent writes both extras, and onCreate reads them before
 * initView adds the fragment. The home button in the title bar opens a full-screen popup of
 * navigation choices. onClick stores that popup in hpwindow before showing it, so the popup's
 * dismiss handlers can close it.
 */
package com.telvavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.chunyu.ChunYuPayForClinicDoctorFragment;

public class ProChunYuPayForClinicDoctorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys used by both newIntent and onCreate; a caller that builds its own intent without
     * them gets a null id and price.
     */
    private static String DOCTOR_ID = "com.telvavel.chunyupay.clickdoctor";
    private static String DOCTOR_PRICE = "com.telvavel.chunyu.chunyupayforclickdoctor";
    public static boolean isFromClinicDoctor = false;
    private String doctor_id;
    private String doctor_price;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_chun_yu_pay_for_clinic_doctor);
        // Read before initView because the fragment is created there with these values.
        doctor_id = getIntent().getStringExtra(DOCTOR_ID);
        doctor_price = getIntent().getStringExtra(DOCTOR_PRICE);
        initView();
    }

    private void initView() {
        ((TextView)findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.famous_doctors));
        ((TextView)findViewById(R.id.text_in_kefu)).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_home));
        findViewById(R.id.kefu).setVisibility(View.VISIBLE);
        findViewById(R.id.kefu).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        FragmentManager fm = getSupportFragmentManager();
        // The fragment receives the id and price exactly as passed, with no check for null.
        fm.beginTransaction().add(R.id.fragment_container, ChunYuPayForClinicDoctorFragment.newInstance(doctor_id, doctor_price)).commit();

    }

    /**
     * The price travels as a string, such as the integer value the detail screen read from its
     * reply.
     */
    public static Intent newIntent(Context context, String doctor_id, String price) {
        Intent intent = new Intent(context, ProChunYuPayForClinicDoctorActivity.class);
        intent.putExtra(DOCTOR_ID, doctor_id);
        intent.putExtra(DOCTOR_PRICE, price);
        return intent;
    }

    /**
     * Assigned only in onClick, just before the popup is shown; the popup's dismiss handlers read
     * it.
     */
    private PopupWindow hpwindow;

    //界面弹窗
    public PopupWindow initPoPuWindow(final Context context){

        // The window is sized from the display, and the cast below means the context must be an
        // Activity.
        View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window,null);
        Activity activity = (Activity) context;
        PopupWindow mPopupWindow = new PopupWindow(popupWindow,activity.getWindowManager().getDefaultDisplay().getWidth(),activity.getWindowManager().getDefaultDisplay().getHeight());
        //添加pop窗口关闭事件



        popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1  = new Intent(context,ProMainActivity.class);
                // Opening the main screen here neither dismisses the popup nor finishes this
                // screen.
                startActivity(intent1);
            }
        });
        popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1  = new Intent(context,ProPersonalDentistActivity.class);
                startActivity(intent1);
            }
        });
        popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1  = ProChunYuHomeActivity.newIntent(context,"1");
                startActivity(intent1);
                // Dismiss acts on hpwindow, which onClick set to this same window before showing
                // it.
                hpwindow.dismiss();
            }
        });
        popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hpwindow.dismiss();
            }
        });
        popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hpwindow.dismiss();
            }
        });
        // The background, outside touch and focus settings let an outside tap or the back key
        // close the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AppTheme);
        mPopupWindow.update();
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        return mPopupWindow;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.back:
                onBackPressed();
                break;
            case R.id.kefu:
                // Each tap builds a new popup and replaces the reference, so the dismiss handlers
                // close the latest one.
                hpwindow = initPoPuWindow(this);
                // Anchored to the tapped view's window at the bottom; because of its full-display
                // size it covers the screen.
                hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
