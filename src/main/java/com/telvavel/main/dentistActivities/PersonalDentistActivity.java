/*
 * Shows the user's assigned dentist and a sex-themed slide menu for moving to other screens.
 * onCreate copies the member id into QLConstant.userID, then asks OralDoctorController for the
 * user's doctor, looks up the page views and themes the menu. The reply callback fills the doctor
 * text and picture, and keeps the phone, chat address, name and id in fields that the click
 * handlers read later. If the server answers -1, this screen is replaced by the dentist list. Most
 * page buttons act only while the slide menu's main screen is showing, and onResume repeats all
 * three setup steps.
 */
package com.telvavel.main.dentistActivities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.MonitorController;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.activity.ShangchengActivity;
import com.telvavel.main.activity.SlideMenu;
import com.telvavel.main.chunyu.ChunYuHomeActivity;
import com.telvavel.main.friends.HaoyouListActivity;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.main.settingactivities.PersonSettingActivity;
import com.telvavel.main.userinsurance.InsuranceListActivity;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.android.widget.RoundImageView;

/**
 * 私人牙医页面
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class PersonalDentistActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Log tag shared by every log call in this activity.
	 */
	private final static String TAG = "TELVAVEL";
    /**
     * Shared by several onClick cases and by the dial callback, which overwrites it when the
     * tracking reply arrives.
     */
    private Intent intent = null;
    private TextView tv_home, tv_friend, tv_dentist, tv_shop, tv_setting, tv_insurance;
    private TextView tv_name;

    /**
     * Assigned in initSlideMenu. onClick and onBackPressed ask it isMainScreenShowing to decide
     * whether a tap acts on the page or only closes the menu.
     */
    private SlideMenu slideMenu;

    /**
     * Chat address taken from the doctor reply and passed to the online chat screen under the
     * extra "qiyu_url". It stays null until a reply with at least one doctor arrives.
     */
    private String qiyu_url;

    /**
     * Holds the latest reply list; each non -1 callback clears and refills it, and only element 0
     * is ever shown.
     */
    private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
    /**
     * Starts as an empty OralDoctorList so the detail button can read getDoctorId before any
     * reply; the callback replaces it with the first doctor.
     */
    private OralDoctorList mdoc = new OralDoctorList();
    private RoundImageView personPic, im_personpic;
    private TextView docDetail;
    private TextView locationOfDoctor;
    private TextView zhiCheng;
    private TextView educationBackground;

    private String pictureUrl;
    private Intent intentNoPersonalDentist;
    /**
     * Same first doctor as mdoc, but null until the first non-empty reply.
     */
    private OralDoctorList info;    //infomation
    /**
     * Phone number for the dial button, copied from the first doctor; null until then.
     */
    private String dentistNumber;
    /**
     * Doctor id kept as text because the chat screen receives it as a String extra.
     */
    private String doctorId;
    private String doctorName;
    /**
     * Popup created on each tap of the header button. Its buttons dismiss through this field
     * rather than a local, so it must be assigned before the popup is shown.
     */
    private PopupWindow hpwindow;
    private TextView docNameYa;

    /**
     * Message code understood by slidemenu_handler.
     */
    private int CLOSE_MENU = 1;
    /**
     * Created during field initialisation, so it runs messages on the thread that builds the
     * activity. Posting CLOSE_MENU here closes the menu after the current click handler has
     * returned and its startActivity call has been made.
     */
    private Handler slidemenu_handler = new Handler(){
        @Override
        public void handleMessage(Message message){
            if(message.what==CLOSE_MENU){
                slideMenu.closeMenu();
            }
        };
    };
	
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        // The layout must be set before initView and initSlideMenu call findViewById, or those
        // lookups return null.
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_personaldentist);
        Log.v(TAG, "+++onCreate+++");

        Log.v(TAG, "+++Run+++");
        try {
            // initData sends this static id to the server. If reading it throws, the trace is
            // printed and the value left from before is used.
            QLConstant.userID = setmanager.getUserTbMemberInfoId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initData runs first, but its callback writes to views that initView assigns, so the
        // callback must not run before initView returns.
        initData();
        initView();
        initSlideMenu();
    }
    
    /**
     * Colours the menu, its icons and the selector backgrounds by the stored sex. It then swaps in
     * badge icons for a pending update or a new friend message, and loads the user's picture and
     * nickname into the menu header. The badge steps come after the base icons so that they
     * overwrite them. Finally it gives each menu entry a listener that closes the menu and opens
     * its screen.
     */
    private void initSlideMenu(){
    	slideMenu = (SlideMenu) findViewById(R.id.slide_menu_setting);
    	// Only logs the current menu state; nothing below depends on it.
    	if(slideMenu.isMainScreenShowing()){
    		Log.v(TAG, "showing");
    	}else{
    		Log.v(TAG, "not showing");
    	}
    	//男女色调改变                 
    	if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
    		findViewById(R.id.cila).setBackgroundColor(getResources().getColor(R.color.dark_blue));
    		((TextView)findViewById(R.id.consult_online_word)).setTextColor(getResources().getColor(R.color.male_blue));
    		((TextView)findViewById(R.id.contact_doc_word)).setTextColor(getResources().getColor(R.color.male_blue));
    		((TextView)findViewById(R.id.change_doc_word)).setTextColor(getResources().getColor(R.color.male_blue));
    		// setCompoundDrawables draws each icon inside its bounds as given, so every icon first
    		// gets bounds equal to its minimum size; without them the icon would not show.
    		Drawable shezhi=getResources().getDrawable(R.drawable.ce71);
    		shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_shezhi)).setCompoundDrawables(shezhi, null, null, null);
    		Drawable yayi=getResources().getDrawable(R.drawable.ce31);
    		yayi.setBounds(0, 0, yayi.getMinimumWidth(), yayi.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_yayi)).setCompoundDrawables(yayi, null, null, null);
    		Drawable baoxian=getResources().getDrawable(R.drawable.ce41);
    		baoxian.setBounds(0, 0, baoxian.getMinimumWidth(), baoxian.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_yayibaoxian)).setCompoundDrawables(baoxian, null, null, null);
    		Drawable shangcheng=getResources().getDrawable(R.drawable.ce51);
    		shangcheng.setBounds(0, 0, shangcheng.getMinimumWidth(), shangcheng.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_shangcheng)).setCompoundDrawables(shangcheng, null, null, null);
    		Drawable haoyou=getResources().getDrawable(R.drawable.ce21);
    		haoyou.setBounds(0, 0, haoyou.getMinimumWidth(), haoyou.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_haoyou)).setCompoundDrawables(haoyou, null, null, null);
    		Drawable zhuye=getResources().getDrawable(R.drawable.ce11);
    		zhuye.setBounds(0, 0, zhuye.getMinimumWidth(), zhuye.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_zhuye)).setCompoundDrawables(zhuye, null, null, null);
    		// Male users get menu_selector1 on all six entries; the else branch below uses
    		// menu_selector for the same six.
    		findViewById(R.id.tx_shezhi).setBackground(getResources().getDrawable(R.drawable.menu_selector1));
    		findViewById(R.id.tx_yayi).setBackground(getResources().getDrawable(R.drawable.menu_selector1));
    		findViewById(R.id.tx_shangcheng).setBackground(getResources().getDrawable(R.drawable.menu_selector1));
    		findViewById(R.id.tx_yayibaoxian).setBackground(getResources().getDrawable(R.drawable.menu_selector1));
    		findViewById(R.id.tx_haoyou).setBackground(getResources().getDrawable(R.drawable.menu_selector1));
    		findViewById(R.id.tx_zhuye).setBackground(getResources().getDrawable(R.drawable.menu_selector1));
    		
    	}else{
    		findViewById(R.id.cila).setBackgroundColor(getResources().getColor(R.color.menu_default_color));
    		((TextView)findViewById(R.id.consult_online_word)).setTextColor(getResources().getColor(R.color.famale_pink));
    		((TextView)findViewById(R.id.contact_doc_word)).setTextColor(getResources().getColor(R.color.famale_pink));
    		((TextView)findViewById(R.id.change_doc_word)).setTextColor(getResources().getColor(R.color.famale_pink));
    		Drawable shezhi=getResources().getDrawable(R.drawable.ce7);
    		shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_shezhi)).setCompoundDrawables(shezhi, null, null, null);
    		Drawable yayi=getResources().getDrawable(R.drawable.ce3);
    		yayi.setBounds(0, 0, yayi.getMinimumWidth(), yayi.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_yayi)).setCompoundDrawables(yayi, null, null, null);
    		Drawable baoxian=getResources().getDrawable(R.drawable.ce4);
    		baoxian.setBounds(0, 0, baoxian.getMinimumWidth(), baoxian.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_yayibaoxian)).setCompoundDrawables(baoxian, null, null, null);
    		Drawable shangcheng=getResources().getDrawable(R.drawable.ce5);
    		shangcheng.setBounds(0, 0, shangcheng.getMinimumWidth(), shangcheng.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_shangcheng)).setCompoundDrawables(shangcheng, null, null, null);
    		Drawable haoyou=getResources().getDrawable(R.drawable.ce2);
    		haoyou.setBounds(0, 0, haoyou.getMinimumWidth(), haoyou.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_haoyou)).setCompoundDrawables(haoyou, null, null, null);
    		Drawable zhuye=getResources().getDrawable(R.drawable.ce1);
    		zhuye.setBounds(0, 0, zhuye.getMinimumWidth(), zhuye.getMinimumHeight());
    		((TextView)findViewById(R.id.tx_zhuye)).setCompoundDrawables(zhuye, null, null, null);
    		findViewById(R.id.tx_shezhi).setBackground(getResources().getDrawable(R.drawable.menu_selector));
    		findViewById(R.id.tx_yayi).setBackground(getResources().getDrawable(R.drawable.menu_selector));
    		findViewById(R.id.tx_shangcheng).setBackground(getResources().getDrawable(R.drawable.menu_selector));
    		findViewById(R.id.tx_yayibaoxian).setBackground(getResources().getDrawable(R.drawable.menu_selector));
    		findViewById(R.id.tx_haoyou).setBackground(getResources().getDrawable(R.drawable.menu_selector));
    		findViewById(R.id.tx_zhuye).setBackground(getResources().getDrawable(R.drawable.menu_selector));
    	}

        // Only the exact stored value "1:1:1" swaps the settings icon for the update badge. An
        // empty or different value keeps the icon chosen above.
        if (this.setmanager.getUpDateVersion().length() > 0) {
            if (this.setmanager.getUpDateVersion().equals("1:1:1")) {
                Log.v(TAG, "zhuye in  ");
                if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
                    Log.v(TAG, "zhuye 男 in 1 ");
                	Log.v(TAG, "zhuye 男 in  2");
                	Drawable shezhi = getResources().getDrawable(R.drawable.set_has_version_update_bblue);
                	Log.v(TAG, "zhuye 男 in  3");
                	shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
                	Log.v(TAG, "zhuye 男 in  4");
                	((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(shezhi, null, null, null);
                    Log.v(TAG, "zhuye 男 in  5");
                } else {
                	Drawable shezhi = getResources().getDrawable(R.drawable.set_has_version_update_bpink);
                	shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
                	((TextView) findViewById(R.id.tx_shezhi)).setCompoundDrawables(shezhi, null, null, null);
                }
            }
        }
        
        // A stored friend-message flag of "1" replaces the friends icon with the new-message badge
        // of the same colour; any other value keeps the plain icon.
        if(this.setmanager.getFriendMessage().equals("1")){
        	if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
        		Drawable shezhi = getResources().getDrawable(R.drawable.friend_message_new_bblue);
        		shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
        		((TextView) findViewById(R.id.tx_haoyou)).setCompoundDrawables(shezhi, null, null, null);
        	}else{
        		Drawable shezhi = getResources().getDrawable(R.drawable.friend_message_new_bpink);
                shezhi.setBounds(0, 0, shezhi.getMinimumWidth(), shezhi.getMinimumHeight());
                ((TextView) findViewById(R.id.tx_haoyou)).setCompoundDrawables(shezhi, null, null, null);
        	}
        }
        im_personpic = (RoundImageView) findViewById(R.id.im_personpic);
        // Picasso loads the image in the background. The address comes from BaseData.getImageUrl
        // applied to the stored head picture path, and the same address is logged on the next
        // line.
        Picasso.with(this).load(BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl())).into(im_personpic);
        Log.v(TAG, "picasso " + BaseData.getImageUrl(SharepreferencesUtils.getInten(this).getHeadPictureUrl()));
        im_personpic.setOnClickListener(this);

    	// The background acts as the fallback picture under the loaded image; onResume sets it
    	// again by sex.
    	if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
    		im_personpic.setBackgroundDrawable(getResources().getDrawable(R.drawable.service_default_icon1));
    	}else{
    		im_personpic.setBackgroundDrawable(getResources().getDrawable(R.drawable.service_default_icon1));
    	}
        
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setText(SharepreferencesUtils.getInten(this).getNickName().toString());
        
        tv_home = (TextView) findViewById(R.id.tx_zhuye);
        tv_home.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Closing through the handler lets startActivity run first; the menu then closes
				// on the next message loop pass.
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
				Intent intent=new Intent(PersonalDentistActivity.this,MainActivity.class);
				startActivity(intent);
			}        	
        });

        
        tv_friend = (TextView) findViewById(R.id.tx_haoyou);
        tv_friend.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
				Intent intent=new Intent(PersonalDentistActivity.this,HaoyouListActivity.class);
				startActivity(intent);
			}        	
        });

        // The user is already on the dentist screen, so this entry only closes the menu.
        tv_dentist = (TextView) findViewById(R.id.tx_yayi);
        tv_dentist.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
			}        	
        });
        
        tv_insurance=(TextView)findViewById(R.id.tx_yayibaoxian);
        tv_insurance.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other entries, this one closes the menu at once instead of posting
				// CLOSE_MENU.
				slideMenu.closeMenu();
				Intent intent=new Intent(PersonalDentistActivity.this,InsuranceListActivity.class);
				startActivity(intent);
			}
		});

        tv_shop = (TextView) findViewById(R.id.tx_shangcheng);
        tv_shop.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
				// With language "2", the shop opens outside the app through ACTION_VIEW, using the
				// stored shop address or a fixed fallback when that address is empty. Any other
				// language opens ShangchengActivity in the app with a fixed address in the "url"
				// extra.
				if(SharepreferencesUtils.getInten(PersonalDentistActivity.this).getLanguage().equals("2")){
					Uri uri;
					if(SharepreferencesUtils.getInten(PersonalDentistActivity.this).getAmazonShop().length() > 0){
						uri = Uri.parse(SharepreferencesUtils.getInten(PersonalDentistActivity.this).getAmazonShop());
					}else{
						uri = Uri.parse("https://www.baidu.com");
					}

					Intent intentEnglish = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intentEnglish);
				}else{
					Intent intentShopping=new Intent(PersonalDentistActivity.this,ShangchengActivity.class);
					intentShopping.putExtra("url", "http://shop.example/wxapi/weixinMall/index.jsp");
					startActivity(intentShopping);
				}
			}        	
        });

        tv_setting = (TextView) findViewById(R.id.tx_shezhi);
        tv_setting.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
				Intent intent=new Intent(PersonalDentistActivity.this,PersonSettingActivity.class);
				slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
				startActivity(intent);
			}        	
        });
    }

    /**
     * Sets the page listeners, picks the header button by the lock flag, themes the page by sex
     * and looks up the doctor text views. onResume calls it again, so listeners and colours are
     * reapplied each time the screen returns.
     */
    private void initView() {
        Log.v(TAG,"======initView======");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.chunyu).setOnClickListener(this);
        findViewById(R.id.english_home).setOnClickListener(this);
        // Only "0" hides the consultation header button and shows the home button instead. Any
        // other value leaves both as the layout defines them.
        if (setmanager.getChunYuLock().equals("0")) {
            findViewById(R.id.chunyu).setVisibility(View.GONE);
            findViewById(R.id.english_home).setVisibility(View.VISIBLE);
        }
        
    	// The same two flags that badge the menu icons in initSlideMenu also mark the header menu
    	// button, so the user sees a pending item without opening the menu.
    	if(setmanager.getUpDateVersion().equals("1:1:1") || setmanager.getFriendMessage().equals("1")){
    		findViewById(R.id.back).setBackground(getResources().getDrawable(R.drawable.cela_white_message));
    	}
    	// Male users get male_blue and the "1"-suffixed button and icon drawables; all others get
    	// famale_pink and the plain ones.
    	if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			findViewById(R.id.consult_text).setBackground(getResources().getDrawable(R.drawable.personal_dentist_button1));
			findViewById(R.id.reserve_text).setBackground(getResources().getDrawable(R.drawable.personal_dentist_button1));
			findViewById(R.id.select_view).setBackground(getResources().getDrawable(R.drawable.personal_dentist_button1));
			findViewById(R.id.zixun).setBackground(getResources().getDrawable(R.drawable.chat_online1));
			findViewById(R.id.dianhua).setBackground(getResources().getDrawable(R.drawable.book_d1));
			findViewById(R.id.liebiao).setBackground(getResources().getDrawable(R.drawable.change_dentist1));
			findViewById(R.id.doc_pic_Gaussian).setBackground(getResources().getDrawable(R.drawable.dentist_background_male));
		} else {
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.famale_pink));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.famale_pink));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu));
			findViewById(R.id.consult_text).setBackground(getResources().getDrawable(R.drawable.personal_dentist_button));
			findViewById(R.id.reserve_text).setBackground(getResources().getDrawable(R.drawable.personal_dentist_button));
			findViewById(R.id.select_view).setBackground(getResources().getDrawable(R.drawable.personal_dentist_button));
			findViewById(R.id.zixun).setBackground(getResources().getDrawable(R.drawable.chat_online));
			findViewById(R.id.dianhua).setBackground(getResources().getDrawable(R.drawable.book_d));
			findViewById(R.id.liebiao).setBackground(getResources().getDrawable(R.drawable.change_dentist));
			findViewById(R.id.doc_pic_Gaussian).setBackground(getResources().getDrawable(R.drawable.dentist_background_famale));
		}
        
        // These views stay empty until the initData callback fills them.
        this.personPic = (RoundImageView) findViewById(R.id.personpic);
        this.docDetail = (TextView) findViewById(R.id.doc_detail);
        this.docDetail.setOnClickListener(this);
        this.locationOfDoctor = (TextView) findViewById(R.id.address_text);
        this.zhiCheng = (TextView) findViewById(R.id.position_text);
        this.educationBackground = (TextView) findViewById(R.id.education_text);
        this.docNameYa = (TextView) findViewById(R.id.doctor_name_ya);

        findViewById(R.id.consult_text).setOnClickListener(this);
        findViewById(R.id.select_view).setOnClickListener(this);
        findViewById(R.id.reserve_text).setOnClickListener(this);
        Log.v(TAG,"+++initView+++done+++");
    }

    /**
     * Asks the server for the user's dentist, keyed by QLConstant.userID. Status -1 sends the user
     * to the dentist list with extra "status" = -1 and closes this screen, so Back does not return
     * to an empty page. Any other status shows the first doctor of the reply; an empty reply
     * leaves the views and fields as they were.
     */
    private void initData() {
        Log.v(TAG,"+++initData+++");
        OralDoctorController.getUserOralDoctor(this, QLConstant.userID, new Listener<Integer, List<OralDoctorList>>() {
            @Override
            public void onCallBack(Integer status, List<OralDoctorList> reply) {
            	Log.v(TAG, "OralDoctorController.getUserOralDoctor work status= "+status);
            	if(status==-1){
            		//返回-1跳转到牙医列表页
            		if (isFinishing()) {
            			return;
            		}
            		intentNoPersonalDentist = new Intent(PersonalDentistActivity.this, DentistListActivity.class);
            		intentNoPersonalDentist.putExtra("status", -1);
            		startActivity(intentNoPersonalDentist);
            		// finish removes this screen from the back stack, so Back from the list skips
            		// it.
            		finish();
            	}else{
                data.clear();
                data.addAll(reply);
                Log.v(TAG,"onCallBack--data.size()" + data.size());
                if (data.size() > 0) {
	                    mdoc = data.get(0);
	                    info = data.get(0);
	                    // Each line is a localized label followed by the raw field, for example
	                    // the address label followed by the clinic address. The name line puts the
	                    // doctor suffix after the name.
	                    locationOfDoctor.setText(getResources().getString(R.string.clinic_address) + info.getClinicAddress());
	                    zhiCheng.setText(getResources().getString(R.string.doctor_experience) + info.getEducationInfo());
	                    docNameYa.setText(info.getDoctorName() + getResources().getString(R.string.doctor));
	                    educationBackground.setText(getResources().getString(R.string.doctor_specially) + info.getProfessionalInfo());
	                    // The reply holds only a relative picture path, so a fixed image host
	                    // prefix is put in front before initPic loads it.
	                    pictureUrl = "http://cloud.vendor.example:8088/project_img" + info.getDoctorHeadPicUrl();
	                    initPic();
	                    // These fields are what the chat, dial and detail buttons read, so those
	                    // buttons send nulls until this point has run once.
	                    dentistNumber = info.getPhone();
	                    qiyu_url = info.getQiyu_url();
	                    doctorName = info.getDoctorName();
	                    doctorId = String.valueOf(info.getDoctorId());
	                    info.getConsultant_type();
	                    Log.v(TAG, " info " + info.getDoctorId() + "\n" + "doctorname " + info.getDoctorName() + "\nuser name "+ SharepreferencesUtils.getInten(PersonalDentistActivity.this).getNickName().toString());
                }
                Log.v(TAG,"getUserOralDoctor--end");
            }
            	}
        });
    }

    /**
     * 初始化牙医头像页面
     */
    public void initPic() {
        // Does nothing while pictureUrl is null, that is, before the first doctor reply. Otherwise
        // Picasso loads the picture into the round view in the background.
        Log.v(TAG,"====initpic=====");
        if (pictureUrl != null) {
            Picasso.with(this).load(pictureUrl)
                    .into(personPic);
                   
        }
    }

    /**
     * Builds a popup the size of the whole display from pop_chunyu_window. Its home entry starts
     * MainActivity, and its personal dentist, cancel and divider-line entries only dismiss. Its
     * consultation entry reports the tap to the backend, opens ChunYuHomeActivity with "1" and
     * dismisses. The context is cast to Activity to read the display size, so callers must pass an
     * Activity.
     */
    @SuppressLint("InflateParams")
    /**
     * 初始化头部的春雨悬浮窗
     */
    public PopupWindow initPoPuWindow(final Context context) {
        // Inflated with a null parent, so layout parameters from the root of pop_chunyu_window are
        // not applied.
        View popupWindow = LayoutInflater.from(context).inflate(R.layout.pop_chunyu_window, null);
        PopupWindow mPopupWindow = new PopupWindow(popupWindow, ((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), ((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
        popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup stays open here; only the other entries dismiss it.
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
            }
        });
        popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hpwindow.dismiss();
            }
        });
        popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moreDoctorAcationMonitor();
                Intent intent = ChunYuHomeActivity.newIntent(context, "1");
                startActivity(intent);
                hpwindow.dismiss();
            }
        });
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
        //设置弹框背景,空内容

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击弹框之外，弹框消失
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background together with outside-touchable lets taps outside the popup
        // dismiss it. Focusable lets the Back key dismiss it as well.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AppTheme);
        // Applies the settings above to the popup.
        mPopupWindow.update();
        //设置点击弹框之外，弹框消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        return mPopupWindow;
    }

    /**
     * Handles the page buttons and the menu header picture. The header menu button toggles the
     * slide menu. The other page buttons do nothing while the menu is open, so a tap on the
     * visible edge of the page cannot open another screen. The header picture works in either
     * state and closes the menu.
     */
    @Override
    public void onClick(View v) {
        Log.v(TAG,"+++onClick+++");
        switch (v.getId()) {
            case R.id.back:{
                Log.v(TAG, "back pressed");
                // While the page is in front the button opens the menu; when the menu is open it
                // closes it.
                if(slideMenu.isMainScreenShowing()){
                	Log.v(TAG, "showing");
                	slideMenu.openMenu();
                }else{
                	slideMenu.closeMenu();
                	Log.v(TAG, "not showing");
                }
                break;
            }
            case R.id.zhuye: {
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            }
            // A new popup is built on every tap and stored in hpwindow before it is shown, as its
            // dismiss handlers require.
            case R.id.chunyu:
            	if(slideMenu.isMainScreenShowing()){
	                hpwindow = initPoPuWindow(this);
	                hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            	}
                break;
            case R.id.english_home:
            	if(slideMenu.isMainScreenShowing()){
            		Intent backHomeIntent =new Intent(this, MainActivity.class);
            		startActivity(backHomeIntent);
            	}
            	break;
            case R.id.doc_detail: {
            	if(slideMenu.isMainScreenShowing()){
            		intent = new Intent(this, DentistDetailActivity.class);
	                // Before the doctor loads, mdoc is the empty placeholder, so the detail screen
	                // receives whatever id that default object holds.
	                intent.putExtra("doctor_id", mdoc.getDoctorId());
	                intent.putExtra("fromyeden", true);
	                startActivity(intent);
            	}
                break;
            }
            case R.id.consult_text:
            //聊天功能
            {
            	Log.v(TAG, "consult is clicked");
            	if(slideMenu.isMainScreenShowing()){

                // The tracking call ignores its reply, and the chat screen starts at once without
                // waiting for it.
                MonitorController.NoticeBackEndAction(this, setmanager.getUserTbMemberInfoId(), "http://cloud.vendor.example:8088/tbapi/tbapi/datacollect/oralDoctorChat.hn", new Listener<Integer, String>() {
                    @Override
                    public void onCallBack(Integer status, String reply) { }
                });

                Log.v(TAG, "consultant_type != 0");
                // Chat gets the doctor's name and id, the user's nickname and the chat address.
                // Before the doctor loads, the doctor values are null.
                intent = new Intent(this, ConsultDoctorOnlineActivity.class);
                intent.putExtra("doctorname", doctorName);
                intent.putExtra("doctorid", doctorId);
                intent.putExtra("username", SharepreferencesUtils.getInten(this).getNickName().toString());
                intent.putExtra("qiyu_url", qiyu_url);
                startActivity(intent);
            }
            }
            break;

            case R.id.reserve_text:
            //预约电话
            if(slideMenu.isMainScreenShowing()){
            	Log.v(TAG, "+++select_image+++");

            	// The dialer opens only from the tracking callback, so if the request never calls
            	// back, nothing is dialled. Before the doctor has loaded, dentistNumber is null
            	// and the dialer opens with no number.
            	MonitorController.NoticeBackEndAction(this, setmanager.getUserTbMemberInfoId(), "http://cloud.vendor.example:8088/tbapi/tbapi/datacollect/callOralDoctor.hn", new Listener<Integer, String>() {
                    @Override
                    public void onCallBack(Integer status, String reply) {
                    	
                    	// ACTION_DIAL only opens the dialer with the number filled in; the user
                    	// still places the call.
                    	intent = new Intent(Intent.ACTION_DIAL);
                        if (dentistNumber != null) {
                            Uri data = Uri.parse("tel:" + dentistNumber);
                            intent.setData(data);
                        }
                        startActivity(intent);
                    }

                	});
            }

            break;

            // Opens the dentist list without the "status" extra and without finishing, so Back
            // returns to this screen.
            case R.id.select_view:
            	if(slideMenu.isMainScreenShowing()){
            		Log.v(TAG, "+++select_image+++");
            		intent = new Intent(this, DentistListActivity.class);
            		startActivity(intent);
            	}
               break;
            // Opens the user's profile screen and posts a menu close.
            case R.id.im_personpic:
            	intent = new Intent(this,PersonDataActivity.class);
            	slidemenu_handler.sendEmptyMessage(CLOSE_MENU);
            	startActivity(intent);
            	break;
            default:
                break;
        }
    }

    /**
     * Reports to the backend that the consultation entry was used; the reply is ignored.
     */
    private void moreDoctorAcationMonitor() {
        MonitorController.NoticeBackEndAction(this, setmanager.getUserTbMemberInfoId(), "http://cloud.vendor.example:8088/tbapi/tbapi/datacollect/moreServiceInDoctor.hn", new Listener<Integer, String>() {
            @Override
            public void onCallBack(Integer status, String reply) {

            }
        });
    }
    /**
     * When the menu is open, Back closes it instead of leaving the screen.
     */
    @Override
	public void onBackPressed() {
    	if(slideMenu.isMainScreenShowing()){
    		Log.v(TAG, "showing");
    		super.onBackPressed();
    	}else{
    		slideMenu.closeMenu();
    		Log.v(TAG, "not showing");
    	}
	}

    /**
     * Reapplies the views, the doctor request and the menu so that changes made on other screens,
     * such as the sex or the badge flags, show on return. onResume also runs straight after
     * onCreate, so on first start each step runs twice and two doctor requests are sent.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	initView();
    	initData();
        initSlideMenu();
      	// Sets the fallback picture background again by sex: service_default_icon1 for male users
      	// and service_default_icon for all others. This replaces the background set in
      	// initSlideMenu.
      	if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
    		im_personpic.setBackgroundDrawable(getResources().getDrawable(R.drawable.service_default_icon1));
    	}else{
    		im_personpic.setBackgroundDrawable(getResources().getDrawable(R.drawable.service_default_icon));
    	}
    	Log.v(TAG, "+++onResume+++");
    }
    @Override
    protected void onStop() {
    	super.onStop();
    	Log.v(TAG, "+++onStop+++");
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
        // Inflate the menu; this adds items to the action bar if it is present.
    	getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaves item handling to the base class; no item is handled here.
        return super.onOptionsItemSelected(item);
    }
}
