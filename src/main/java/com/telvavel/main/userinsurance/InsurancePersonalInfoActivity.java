/*
 * Collects an insurance applicant's name, sex, birthday and ID or passport number, checks them,
 * and passes them to InsuranceUploadPictureAndBeforeShareActivity. onCreate loads the userinfo
 * table from SQLite and then calls initView, which wires every listener. Several fields form the
 * shared form state that the listeners write and the submit button reads: userName, userIdNumber,
 * chooseBirthday, USER_SEX and CERTIFICATETYPE. initView builds one full-screen PopupWindow
 * holding a DatePicker, and that picker fills the birthday text. Focus and click handlers repaint
 * four row layouts so the active row gets a blue or pink border, chosen from the stored sex
 * setting, and a touch outside a focused EditText hides the soft keyboard.
 */
package com.telvavel.main.userinsurance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.telvavel.utils.SqliteUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.belletia.QLConstant;

/**
 * Form screen that also handles the back and home buttons through its own onClick.
 */
@SuppressLint("NewApi")
public class InsurancePersonalInfoActivity extends BaseActivity implements View.OnClickListener{
    
    /**
     * Form inputs read on submit; chooseBirthday is a TextView that only the date picker fills, so
     * the user never types into it.
     */
    private EditText userName;
    private EditText userIdNumber;
    private TextView chooseBirthday;
    private Button getInsurance;
    
    private ImageView malePic;
    private ImageView famalePic;
    private Dialog dialog;
    /**
     * Row containers whose backgrounds are swapped so that one row at a time shows the coloured
     * border; choosesex, choosebirthday and the name and ID listeners each set all four.
     */
    private LinearLayout nameLayout;
    private LinearLayout sexLayout;
    private LinearLayout birthdayLayout;
    private LinearLayout IDnumberLayout;
    private LinearLayout maleChoice;
    private LinearLayout famaleChoice;
    private LinearLayout grayWindowForBirthday;
    private String TAG = "TELVAVEL";
    /**
     * Sex chosen by the user: 1 for the male row, 0 for the female row. The initial 100 means no
     * choice yet, and the submit check treats any value above 10 as unset.
     */
    private int USER_SEX = 100;
    private SqliteUtils utilss;
    /**
     * Rows of the userinfo table; submit reads the username column of the first row and sends it
     * as the applicant's phone number.
     */
    private List<Map<String, Object>> listUserInfo = new ArrayList<Map<String, Object>>();
    private PopupWindow popupBirthday;
    private Button dateYea;
    private Button dateNo;
    private DatePicker birthdayDatePicker;
    /**
     * Shared date pattern; the picker writes the birthday in this exact zero-padded layout, so
     * parsing it back on submit matches.
     */
    private SimpleDateFormat foryou = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Today's date, formatted once when the activity is constructed; it is only written to the
     * log.
     */
    private String time = foryou.format(new Date());
    /**
     * 0 means an ID-card number, which must be at least 18 characters on submit, and 2 means
     * passport. The passport checkbox sets it, and it is sent as the certificatetype extra.
     */
    private int CERTIFICATETYPE = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat on, the status bar is made translucent, which lets the window's content draw
        // beneath it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } 
        setContentView(R.layout.activity_insurance_personal_info);
        // Copies the member id into the static QLConstant.userID; any exception from the lookup is
        // printed and swallowed, so the screen still opens.
        try {
            QLConstant.userID = setmanager.getUserTbMemberInfoId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The user table is loaded before initView, so listUserInfo is already filled when the
        // submit listener reads it.
        utilss = new SqliteUtils(InsurancePersonalInfoActivity.this);
        listUserInfo = utilss.queryAll("userinfo");
        initView();
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected: if the focused view is an EditText and the press lands
        // outside it, the keyboard is closed. The event still goes through the normal dispatch, so
        // the tapped view also receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go straight to the window and then to onTouchEvent, the same path
        // Activity's default dispatch takes for them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    
    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its rectangle; a
     * null or non-EditText view returns false, so the keyboard stays. Example: a field at left 40,
     * top 200, 600 wide and 100 tall spans x 40 to 640 and y 200 to 300. A touch at (50, 350)
     * returns true and one at (50, 250) returns false. A touch exactly on an edge counts as
     * outside.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };

            // Window coordinates are compared with the event's coordinates, which at activity
            // level are also relative to the window.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;//点击的是输入框区域并且像展开框中输入内容的话保留软键盘
            } else {
                return true;//点击的不是输入框区域，隐藏软键盘
            }
        }
        return false;
    }
    
    
    
    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.zhuye).setOnClickListener(this);
        // The blue header, arrow image and checkbox style apply only when the stored sex equals
        // the male settings string; otherwise the layout's own resources stay.
        if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
            findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
            findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
            ((CheckBox)findViewById(R.id.choose_passport_checkbox)).setBackground(getResources().getDrawable(R.drawable.point_checkbox_blue));
        }
        
        // Language setting "2" swaps both sex labels for alternate strings.
        if(SharepreferencesUtils.getInten(InsurancePersonalInfoActivity.this).getLanguage().equals("2")){
            ((TextView)findViewById(R.id.male_toshow)).setText(getResources().getString(R.string.sex_to_show_male));
            ((TextView)findViewById(R.id.female_to_show)).setText(getResources().getString(R.string.sex_to_show_female));
        }

        ((CheckBox)findViewById(R.id.choose_passport_checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.v("checkbox", "is checked  ?  ----- > " + isChecked);
                    // Checking switches to passport mode, with a new label and hint, a notice
                    // dialog and CERTIFICATETYPE 2. Unchecking restores ID mode and 0. Both paths
                    // clear the number field, so a value typed under one type is never submitted
                    // as the other.
                    if(isChecked){
                        chooseAPassport(1);
                        CERTIFICATETYPE = 2;
                    }else{
                        chooseAPassport(2);
                        CERTIFICATETYPE = 0;
                    }
                }
            });

        nameLayout = (LinearLayout)findViewById(R.id.name_layout);
        sexLayout = (LinearLayout)findViewById(R.id.sex_layout);
        birthdayLayout = (LinearLayout)findViewById(R.id.birthday_layout);
        IDnumberLayout = (LinearLayout)findViewById(R.id.idnumber_layout);
        userName = (EditText)findViewById(R.id.insurance_name);
        // Losing focus hides the keyboard for this field; gaining focus highlights the name row
        // and whites out the other three.
        userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            @SuppressLint("NewApi")
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
                    imm.hideSoftInputFromWindow( userName.getWindowToken(), 0);  
                }else{
                    if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                        nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_blue));
                        sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    }else{
                        nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_pink));
                        sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    }
                }
            }
        });
        // The click handler repeats the highlight because tapping a field that already has focus
        // fires no focus change.
        userName.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                    nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_blue));
                    sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                }else{
                    nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_pink));
                    sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                }
            }
        });
        userIdNumber = (EditText)findViewById(R.id.insurance_idnumber);
        // Starts empty so the hint text is visible.
        userIdNumber.setText(null);
        userIdNumber.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                    nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_blue));
                }else{
                    nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                    IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_pink));
                }
            }
        });
        // Same focus behaviour as the name field, but it highlights the ID row instead.
        userIdNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
                    imm.hideSoftInputFromWindow( userIdNumber.getWindowToken(), 0);  
                }else{
                    if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                        nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_blue));
                    }else{
                        nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
                        IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_pink));
                    }
                }
            }
        });
        
        maleChoice = (LinearLayout)findViewById(R.id.male_choice);
        famaleChoice = (LinearLayout)findViewById(R.id.famale_choice);
        
        malePic = (ImageView)findViewById(R.id.male_choice_pic);
        famalePic = (ImageView)findViewById(R.id.famale_choice_pic);
        
        // Picking a sex clears any red asterisk left on the label by a failed submit and swaps the
        // tick images: signdone_031 for the male theme, signdone_03 otherwise. It then stores
        // USER_SEX and highlights the sex row.
        maleChoice.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ((TextView)findViewById(R.id.sex_word)).setText(getResources().getString(R.string.sex));
                ((TextView)findViewById(R.id.sex_word)).setTextColor(getResources().getColor(R.color.gray));
                
                if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                    malePic.setBackground(getResources().getDrawable(R.drawable.signdone_031));
                    famalePic.setBackground(getResources().getDrawable(R.drawable.signnot_07));
                }else{
                    malePic.setBackground(getResources().getDrawable(R.drawable.signdone_03));
                    famalePic.setBackground(getResources().getDrawable(R.drawable.signnot_07));
                }
                USER_SEX = 1;
                choosesex();
            }
        });
        // Mirror of the male handler, with the ticks reversed and USER_SEX set to 0.
        famaleChoice.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ((TextView)findViewById(R.id.sex_word)).setText(getResources().getString(R.string.sex));
                ((TextView)findViewById(R.id.sex_word)).setTextColor(getResources().getColor(R.color.gray));
                
                if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                    malePic.setBackground(getResources().getDrawable(R.drawable.signnot_07));
                    famalePic.setBackground(getResources().getDrawable(R.drawable.signdone_031));
                }else{
                    malePic.setBackground(getResources().getDrawable(R.drawable.signnot_07));
                    famalePic.setBackground(getResources().getDrawable(R.drawable.signdone_03));
                }
                USER_SEX = 0;
                choosesex();
            }
        });
        
        
        
        chooseBirthday = (TextView)findViewById(R.id.insurance_birthday);
        getInsurance = (Button)findViewById(R.id.get_free);
        
        // Checks fields in order (name, sex, birthday, ID present, ID length) and on the first
        // failure marks only that field red and stops. Later fields are not checked until it
        // passes. The 18-character minimum applies only while CERTIFICATETYPE is 0, and a short
        // number is also wiped so its red error hint shows.
        getInsurance.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Log.v(TAG, "let's find out what in name  ?>>>  " + userName.getText().toString() );
                if(userName.getText().toString().isEmpty()){
                    ((EditText)findViewById(R.id.insurance_name)).setHintTextColor(getResources().getColor(R.color.red));
                }
                else if(USER_SEX > 10){
                    ((TextView)findViewById(R.id.sex_word)).setText(getResources().getString(R.string.sex) + "*");
                    ((TextView)findViewById(R.id.sex_word)).setTextColor(getResources().getColor(R.color.red));
                }
                else if(chooseBirthday.getText().toString().isEmpty()){
                    ((TextView)findViewById(R.id.insurance_birthday)).setHintTextColor(getResources().getColor(R.color.red));
                }
                else if(userIdNumber.getText().toString().isEmpty()){
                    ((EditText)findViewById(R.id.insurance_idnumber)).setHintTextColor(getResources().getColor(R.color.red));
                }else if(userIdNumber.getText().toString().length() < 18&& CERTIFICATETYPE == 0){
                    ((EditText)findViewById(R.id.insurance_idnumber)).setHintTextColor(getResources().getColor(R.color.red));
                    ((EditText)findViewById(R.id.insurance_idnumber)).setHint(getResources().getString(R.string.wrong_ID_number));
                    ((EditText)findViewById(R.id.insurance_idnumber)).setText("");
                }
                
                else{
                    Log.v(TAG, "chooseBirthday :" + chooseBirthday.getText().toString());
                    Log.v(TAG, "current time :" + time.toString());
                    try {
                        Date d1 = new Date();
                        // The birthday text is parsed with the same pattern the picker wrote; a
                        // malformed value ends in the ParseException branch, and the user sees
                        // nothing.
                        Date d2 = foryou.parse(chooseBirthday.getText().toString());
                        
                        // Dates become eight-digit yyyyMMdd integers, so numeric order equals
                        // calendar order and each age bound is a single int comparison.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                        Calendar calendarTest = Calendar.getInstance();
                        calendarTest.setTime(d1);
                        // Latest allowed birthday is today minus 18 years, inclusive, so someone
                        // turning 18 today passes.
                        calendarTest.add(Calendar.YEAR, -18);
                        int _18YearsAgo = Integer.valueOf(formatter.format(calendarTest.getTime()));
                        calendarTest.setTime(d1);
                        // Earliest allowed birthday is today minus 61 years plus one day,
                        // inclusive. A 60-year-old passes up to the day before turning 61, and
                        // someone turning 61 today fails. For a current date of year Y, month M,
                        // day D, the accepted range is (Y-61)MD plus one day through (Y-18)MD.
                        calendarTest.add(Calendar.YEAR, -61);
                        calendarTest.add(Calendar.DAY_OF_MONTH, 1);
                        int _60YearsAgo = Integer.valueOf(formatter.format(calendarTest.getTime()));
                        calendarTest.setTime(d2);
                        int _userBirthday = Integer.valueOf(formatter.format(calendarTest.getTime()));
                        
                        // only applicants aged 18 to 60 are accepted
                        if(_userBirthday < _60YearsAgo || _userBirthday > _18YearsAgo){
                            // A rejected birthday is cleared so the red hint shows, and a toast
                            // explains the age limit.
                            Log.v(TAG, "before currenttime :");
                            ((TextView)findViewById(R.id.insurance_birthday)).setHintTextColor(getResources().getColor(R.color.red));
                            ((TextView)findViewById(R.id.insurance_birthday)).setText("");
                            Toast.makeText(InsurancePersonalInfoActivity.this, InsurancePersonalInfoActivity.this.getResources().getString(R.string.insurant_age_is_undue), Toast.LENGTH_SHORT).show();
                        }else{
                            Log.v(TAG, "after currenttime :");
                            // All values travel as string extras, with sex and certificate type
                            // converted by String.valueOf. The phone number comes from the first
                            // userinfo row, so an empty userinfo list makes get(0) throw here.
                            Intent i = new Intent(InsurancePersonalInfoActivity.this, InsuranceUploadPictureAndBeforeShareActivity.class);
                            i.putExtra("applier_name", userName.getText().toString());
                            i.putExtra("applier_phonenumber", listUserInfo.get(0).get("username").toString());
                            i.putExtra("applier_idnumber", userIdNumber.getText().toString());
                            Log.v(TAG, "InsurancePersonalInfoActivity   USER_SEX    " + USER_SEX);
                            i.putExtra("applier_sex", String.valueOf(USER_SEX));
                            i.putExtra("applier_birthday", chooseBirthday.getText().toString());
                            i.putExtra("certificatetype", String.valueOf(CERTIFICATETYPE));
                            startActivity(i);
                            
                        }
                        
                        
                    } catch (ParseException e) {
                        Log.v(TAG, "ParseException :");
                        e.printStackTrace();
                    }
                    
                }
            }
        });
        
        // The birthday popup is built once here and reused for every tap on the birthday field;
        // its listeners refer to the popupBirthday field assigned on this line.
        popupBirthday = initBirthdayPopupWindow(InsurancePersonalInfoActivity.this);
        popupBirthday.setOnDismissListener(new PopupWindow.OnDismissListener() {
            
            @Override
            public void onDismiss() {
            }
        });
        
        chooseBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the birthday row and hides any keyboard opened for the name field,
                // then shows the picker anchored at the bottom.
                choosebirthday();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
                  imm.hideSoftInputFromWindow( userName.getWindowToken(), 0);  
                //进入出生日期页面
                popupBirthday.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
        });
        
        
    }
    
    
    
    /**
     * State 1 switches the number row to passport mode and shows a notice dialog sized to 85% of
     * the display width and 38% of its height; any other state restores the ID-card label and
     * hint. Example: on a 1080 by 1920 display the dialog is 918 by 729, since the casts truncate
     * 729.6. Both paths clear the number field.
     */
    protected void chooseAPassport(int state) {
        
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams dialogLayoutParams = new WindowManager.LayoutParams();
        dialogLayoutParams.width = (int) (display.getWidth()*(0.85));
        dialogLayoutParams.height = (int) (display.getHeight()*(0.38));
        
        if(state == 1){
            ((TextView)findViewById(R.id.certificatetype)).setText(getResources().getString(R.string.passport_number));
            ((EditText)findViewById(R.id.insurance_idnumber)).setText(null);
            ((EditText)findViewById(R.id.insurance_idnumber)).setHint(getResources().getString(R.string.passport_number_please));
            
            View dialogwrite = getLayoutInflater().inflate(R.layout.dialog_wish_remind, null);
            ((TextView)dialogwrite.findViewById(R.id.wish_remind_write_title)).setText(getResources().getString(R.string.passport_dialog_text));
            if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
                dialogwrite.findViewById(R.id.wish_remind_cancel).setBackgroundDrawable(getResources().getDrawable(R.drawable.que_male));
            }
            // The button only dismisses. Each passport selection builds a new Dialog and stores it
            // in the dialog field, so this handler closes the most recent one.
            dialogwrite.findViewById(R.id.wish_remind_cancel).setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(dialogwrite, dialogLayoutParams);
            dialog.show();
            
        }else{
            ((TextView)findViewById(R.id.certificatetype)).setText(getResources().getString(R.string.identify_yourself));
            ((EditText)findViewById(R.id.insurance_idnumber)).setText(null);
            ((EditText)findViewById(R.id.insurance_idnumber)).setHint(getResources().getString(R.string.fill_your_id_number));
        }
    }

    /**
     * Highlights only the sex row, blue for the male theme or pink otherwise, and whites out the
     * other three.
     */
    private void choosesex() {
        if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
            nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
            sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_blue));
            birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
            IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
        }else{
            nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
            sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_pink));
            birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
            IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
        }
    }
    
    /**
     * Same pattern as choosesex, for the birthday row.
     */
    private void choosebirthday() {
        if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
            nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
            sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
            birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_blue));
            IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
        }else{
            nameLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
            sexLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
            birthdayLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_pink));
            IDnumberLayout.setBackground(getResources().getDrawable(R.drawable.square_corner_white));
        }
    }
    
    /**
     * Inflates the picker layout, wires the confirm button, cancel button and grey backdrop, and
     * returns a focusable PopupWindow as large as the display. The click handlers use the
     * popupBirthday field, which holds this method's return value only after initView assigns it.
     */
    private PopupWindow initBirthdayPopupWindow(Context context) {  
        View contentView = LayoutInflater.from(InsurancePersonalInfoActivity.this).inflate(R.layout.insurance_choose_birthday, null); 
        birthdayDatePicker = (DatePicker)contentView.findViewById(R.id.insurance_date_picker);
        dateYea = (Button)contentView.findViewById(R.id.for_yea);
        dateNo = (Button)contentView.findViewById(R.id.for_no);
        grayWindowForBirthday = (LinearLayout)contentView.findViewById(R.id.insurance_gray_birthday);
        
        // Tapping the grey area dismisses without touching the birthday text, but that text may
        // already hold a date written by onDateChanged.
        grayWindowForBirthday.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                popupBirthday.dismiss();
                
            }
        });
        
        dateYea.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                // getMonth is zero-based, so values 0 to 8 are months 1 to 9 and need a leading
                // zero; days below 10 need one too. Example: getMonth 8 with day 5 appends
                // "-09-05", while getMonth 9 with day 12 appends "-10-12", always matching
                // yyyy-MM-dd.
                if(birthdayDatePicker.getMonth()<9){
                    if(birthdayDatePicker.getDayOfMonth()<10){
                        chooseBirthday.setText(new StringBuilder().append(birthdayDatePicker.getYear()).append("-0").append(birthdayDatePicker.getMonth() + 1).append("-0").append(birthdayDatePicker.getDayOfMonth()).toString());
                    }else{
                        chooseBirthday.setText(new StringBuilder().append(birthdayDatePicker.getYear()).append("-0").append(birthdayDatePicker.getMonth() + 1).append("-").append(birthdayDatePicker.getDayOfMonth()).toString());
                    }
                }else{
                    if(birthdayDatePicker.getDayOfMonth()<10){
                        chooseBirthday.setText(new StringBuilder().append(birthdayDatePicker.getYear()).append("-").append(birthdayDatePicker.getMonth() + 1).append("-0").append(birthdayDatePicker.getDayOfMonth()).toString());
                    }else{
                        chooseBirthday.setText(new StringBuilder().append(birthdayDatePicker.getYear()).append("-").append(birthdayDatePicker.getMonth() + 1).append("-").append(birthdayDatePicker.getDayOfMonth()).toString());
                    }
                }
             
                popupBirthday.dismiss();
            }
        });
        
        // Cancel clears the text and restores the prompt hint, so a later submit flags the
        // birthday as missing.
        dateNo.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                chooseBirthday.setHint(getResources().getString(R.string.please_choose_birth_date));
                chooseBirthday.setText(null);
                popupBirthday.dismiss();
            }
        });
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // The picker opens at the fixed init values, not today. Every change writes the formatted
        // date into the birthday field immediately, so the field updates even if the popup is then
        // closed by the backdrop.
        birthdayDatePicker.init(1990, 0, 1, new DatePicker.OnDateChangedListener() {
            
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {
                // Same zero-padding rules as the confirm button.
                if(birthdayDatePicker.getMonth()<9){
                    if(birthdayDatePicker.getDayOfMonth()<10){
                        chooseBirthday.setText(new StringBuilder().append(birthdayDatePicker.getYear()).append("-0").append(birthdayDatePicker.getMonth() + 1).append("-0").append(birthdayDatePicker.getDayOfMonth()).toString());
                    }else{
                        chooseBirthday.setText(new StringBuilder().append(birthdayDatePicker.getYear()).append("-0").append(birthdayDatePicker.getMonth() + 1).append("-").append(birthdayDatePicker.getDayOfMonth()).toString());
                    }
                }else{
                    if(birthdayDatePicker.getDayOfMonth()<10){
                        chooseBirthday.setText(new StringBuilder().append(birthdayDatePicker.getYear()).append("-").append(birthdayDatePicker.getMonth() + 1).append("-0").append(birthdayDatePicker.getDayOfMonth()).toString());
                    }else{
                        chooseBirthday.setText(new StringBuilder().append(birthdayDatePicker.getYear()).append("-").append(birthdayDatePicker.getMonth() + 1).append("-").append(birthdayDatePicker.getDayOfMonth()).toString());
                    }
                }
            }
        });
        // Width and height come from the activity's display, so context must be an Activity.
        // Passing true makes the popup focusable, so it receives touches and key events.
        final PopupWindow mPopupWindow =  
                new PopupWindow(  
                contentView,  
                                ((Activity)context).getWindowManager().getDefaultDisplay().getWidth(),   
                                ((Activity)context).getWindowManager().getDefaultDisplay().getHeight(),  
                                true);   
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置一个透明的背景，不然无法实现点击弹框外，弹框消失  
        return mPopupWindow; 
    } 
     
    
    @Override
    public void onClick(View v) {
        // Back finishes this screen; zhuye starts MainActivity without finishing this one.
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;
            case R.id.zhuye:
                Intent intentHome = new Intent(InsurancePersonalInfoActivity.this, MainActivity.class);
                startActivity(intentHome);
                break;
        default:
            break;
        }
    }
}
