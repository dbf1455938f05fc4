/*
 * Shows one doctor's profile and price after fetching them when the screen opens, and leads on to
 * payment. newIntent packs the doctor id into an extra. onCreate reads it, and initView sends it
 * as a JSON request through ChunyuAskController, together with the sign and atime stored in
 * setmanager. The reply callback fills the text views, rating bar and photo and records the price.
 * onClick opens the payment screen only once that price is known. The popup builder inflates a
 * menu of navigation choices, and its dismiss handlers act on the hpwindow field.
 */
package com.telvavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.view.MyRatingBarLayout;
import com.telvavel.utils.Util;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.belletia.utils.QLJsonUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class ProChunYuDoctorDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Target of the dismiss calls in the popup handlers; those handlers read it at click time, not
     * when the popup is built.
     */
    private PopupWindow hpwindow;
    /**
     * Extra key shared by newIntent and onCreate; both must use it for the id to arrive.
     */
    private static String DOCID = "dtinthsdsdsehouse";

    private String doctor_id;
    /**
     * Stays null until a successful detail reply, and onClick uses that null to ignore payment
     * taps before the price is loaded.
     */
    private String doctor_price;
    private MyRatingBarLayout aratingbar;
    /**
     * Builds the intent callers use to open this screen for a given doctor id.
     */
    public static Intent newIntent(Context content, String doctorid){
        Intent intent = new Intent(content, ProChunYuDoctorDetailActivity.class);
        intent.putExtra(DOCID, doctorid);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_chun_yu_doctor_detail);
        // Without the extra, doctor_id stays null, and that is what the detail request below
        // carries.
        if(getIntent().hasExtra(DOCID)){
            doctor_id = getIntent().getStringExtra(DOCID);
        }
        initView();
    }

    private void initView(){
        findViewById(R.id.kefu).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView)findViewById(R.id.top_title_text)).setText("快速提问");
        findViewById(R.id.kefu).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.text_in_kefu)).setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.imageview_in_kefu)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_home));
        aratingbar = (MyRatingBarLayout)findViewById(R.id.ratingbar_doctor_rate);

        findViewById(R.id.textview_wx_pay).setOnClickListener(this);
        //加载doctor信息
        Map<String, String> amap = new HashMap<String, String>();
        // The request body holds the doctor id, the partner name, and the sign, user id and atime.
        // The home screen stored the sign and atime in setmanager after its sign call, so this
        // request depends on that call having run first.
        amap.put("doctor_id",doctor_id);
        amap.put("partner", "telvavel");
        amap.put("sign", setmanager.getChunYuSign());
        amap.put("user_id", setmanager.getUserTbMemberInfoId());
        amap.put("atime", setmanager.getChunYuAtime());

        Gson gson = new Gson();
        String json =  gson.toJson(amap);

        // Request type "5" is answered later in the callback, so the views stay empty until the
        // reply arrives.
        ChunyuAskController testlogin = new ChunyuAskController();
        testlogin.ask(this, "5", json, new Listener<Integer, String>() {
            @Override
            public void onCallBack(Integer status, String reply) {
                // Any status other than 1 leaves the views blank and doctor_price null, which
                // keeps the pay button inert.
                if (status == 1) {
                    String data = reply;
                    try {
                        JSONObject backjson = new JSONObject(data);
                        ((TextView) findViewById(R.id.textView_chunyu_title)).setText(QLJsonUtil.doString(backjson.get("title")));
                        ((TextView) findViewById(R.id.textView_chunyu_clinic)).setText(QLJsonUtil.doString(backjson.get("clinic_name")));
                        ((TextView) findViewById(R.id.textView_chunyu_goodat)).setText(QLJsonUtil.doString(backjson.get("good_at")));
                        ((TextView) findViewById(R.id.textview_doctor_who)).setText(QLJsonUtil.doString(backjson.get("name")));
                        ((TextView) findViewById(R.id.textview_doctor_price)).setText("￥" + Util.yuan(QLJsonUtil.doInt(backjson.get("price"))) + "/次");//问诊价格
                        int doc_rate = QLJsonUtil.doInt(backjson.get("recommend_rate"));//推荐指数
                        // recommend_rate becomes stars by integer division by 20, so 87 gives 4
                        // and 100 gives 5, and partial steps are dropped.
                        aratingbar.setStarRatingValue(doc_rate / 20);
                        // The raw integer price, not the formatted text shown above, is what goes
                        // to the payment screen.
                        doctor_price = String.valueOf(QLJsonUtil.doInt(backjson.get("price")));
                        Picasso.with(ProChunYuDoctorDetailActivity.this).load(QLJsonUtil.doString(backjson.get("image"))).into((ImageView)findViewById(R.id.imageView_chunyu_doc_image));//医生头像
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }


    //界面弹窗
    public PopupWindow initPoPuWindow(final Context context){

        // Inflated with a null parent, so the layout root's own size settings are not applied; the
        // window is given the full display size instead.
        View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window,null);
        // The context is cast to Activity to read the display size, so callers must pass an
        // Activity.
        Activity activity = (Activity) context;
        PopupWindow mPopupWindow = new PopupWindow(popupWindow,activity.getWindowManager().getDefaultDisplay().getWidth(),activity.getWindowManager().getDefaultDisplay().getHeight());
        //添加pop窗口关闭事件



        popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1  = new Intent(context,ProMainActivity.class);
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
                // Dismissal goes through the hpwindow field, not the local window, so that field
                // must hold this popup for the handler to close it.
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
        // The background, outside touch and focus settings together let a tap outside the popup or
        // the back key close it.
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
            case R.id.textview_wx_pay:
                // The price is set only by a successful detail reply, so taps before that do
                // nothing.
                if (doctor_price == null) {
                    break;
                }
                Intent intent1 =  ProChunYuPayForClinicDoctorActivity.newIntent(this,doctor_id,doctor_price);
                startActivity(intent1);
                break;
            case R.id.kefu:
                Intent intent = new Intent(this, ProMainActivity.class);
                startActivity(intent);
                // finish removes this screen so the home button does not leave it on the back
                // stack.
                finish();
                break;
        }
    }
}
