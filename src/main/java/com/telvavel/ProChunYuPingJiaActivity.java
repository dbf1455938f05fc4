/*
 * Shows the rating screen for one consultation question. newIntent packs a question id and the
 * doctor's name, image and hospital into extras, onCreate reads them back, and initView passes
 * them to a ChunYuPingJiaFragment placed in the fragment container. In the header, back calls
 * onBackPressed, while the more control opens ProMainActivity and finishes this screen.
 * initPoPuWindow builds a full-screen navigation popup and keeps it in hpwindow, so each of its
 * click handlers can dismiss it after starting a screen.
 */
package com.telvavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.main.BaseActivity;
import com.telvavel.main.chunyu.ChunYuPingJiaFragment;

public class ProChunYuPingJiaActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by newIntent and onCreate; a caller that builds its own Intent must use
     * these same keys, or the fields are read back as null.
     */
    private static String QUESTION_ID = "com.telvavel.cn.gayligayqi.chunyupingjia.questionid";


    private static String PARAM1 = "com.telvavel.cn.asdgaylisgayqai.chuyupingjia.param1";// doctor name
    private static String PARAM2 = "com.telvavel.cn.gasylidfsdfgayqi.chunyupingjia.param2";// doctor image url
    private static String PARAM3 = "comavori.cn.fa.asfsaddff.chunyupingjia.param3";// doctor hospital

    private String question_id;
    private String doctorName;
    private String doctorImage;
    private String doctorHospital;
    private PopupWindow hpwindow;

    /**
     * Argument order matches the keys read in onCreate, so swapping name and image url would show
     * the url as the doctor's name in the fragment.
     */
    public static Intent newIntent(Context context,String id,String name,String imagrurl,String hospital) {
        Intent intent = new Intent(context, ProChunYuPingJiaActivity.class);
        intent.putExtra(QUESTION_ID,id);
        intent.putExtra(PARAM1,name);
        intent.putExtra(PARAM2,imagrurl);
        intent.putExtra(PARAM3,hospital);
        return intent;
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_chun_yu_ping_jia);

        // Any extra missing from the launching Intent is read as null and passed on unchanged to
        // the fragment.
        question_id = getIntent().getStringExtra(QUESTION_ID);
        doctorName = getIntent().getStringExtra(PARAM1);
        doctorImage = getIntent().getStringExtra(PARAM2);
        doctorHospital = getIntent().getStringExtra(PARAM3);
        initView();
    }

    private void initView() {
        findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
        findViewById(R.id.chunyu_home_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.textview_message)).setText(getResources().getString(R.string.my_consult_detail));
        // The header's customer-service entry is hidden with INVISIBLE, so it still keeps its
        // space in the layout.
        findViewById(R.id.kefu).setVisibility(View.INVISIBLE);

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the FragmentManager restores the earlier fragment with its
        // original arguments, so adding only when the container is empty avoids stacking a second
        // copy.
        if (fm.findFragmentById(R.id.fragment_container) == null)
        fm.beginTransaction().add(R.id.fragment_container, ChunYuPingJiaFragment.newInstance(question_id,doctorName,doctorImage,doctorHospital)).commit();



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.chunyu_home_back:
                onBackPressed();
                break;
            // Starts ProMainActivity and then finishes this activity, so it is not left behind on
            // the back stack.
            case R.id.chunyu_hom_more:


                Intent intent = new Intent(this, ProMainActivity.class);
                startActivity(intent);
                finish();
                break;


        }
    }


    /**
     * Casts context to Activity to read the display size, so it must be given an Activity, and the
     * popup covers the full screen width and height. The window is returned without being shown.
     * The handlers read hpwindow when clicked, so they dismiss whichever popup was built last.
     */
    public PopupWindow initPoPuWindow(final Context context){




        View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window,null);
        PopupWindow mPopupWindow = new PopupWindow(popupWindow, ((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), ((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
        hpwindow = mPopupWindow;

        popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context,ProMainActivity.class);
                startActivity(intent1);
                hpwindow.dismiss();

            }
        });

        popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(context,ProPersonalDentistActivity.class);
                startActivity(intent1);
                hpwindow.dismiss();
            }
        });

        popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fixed argument "1" to ProChunYuHomeActivity.newIntent, which defines
                // its meaning.
                Intent intent1 = ProChunYuHomeActivity.newIntent(context,"1");
                startActivity(intent1);
                hpwindow.dismiss();
            }
        });

        // Cancel and the divider image both only close the popup without navigating anywhere.
        popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hpwindow.dismiss();
            }
        });

        popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hpwindow.dismiss();
            }
        });



        // A background drawable plus outside-touchable lets touches outside the window dismiss it,
        // because on older platform versions a PopupWindow without a background ignores them;
        // focusable lets it take the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AppTheme);
        mPopupWindow.update();
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);


        return mPopupWindow;
    }
}
