/*
 * Collects an insurance applicant's name, sex, birthday and ID card or passport number, checks
 * them, and passes them as string extras to ProInsuranceUploadPictureAndBeforeShareActivity.
 * onCreate loads the "userinfo" rows before initView wires the listeners, because the submit
 * handler reads the first row's "username" as the applicant's phone number. The click handlers
 * store their choices in the USER_SEX and CERTIFICATETYPE fields, which submit then reads. The
 * birthday popup writes "yyyy-MM-dd" text into chooseBirthday, and submit parses that text with
 * foryou to apply an age window of 18 to 60.
 */
package com.telvavel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.main.BaseActivity;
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
 * 创建保险订单 上传投保人的基本信息的界面
 */
public class ProInsurancePersonalInfoActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout nameLayout ; 
	private LinearLayout sexLayout ; 
	private LinearLayout birthdayLayout ; 
	private LinearLayout IDnumberLayout ; 
	private EditText userName ; 
	private EditText userIdNumber ; 
	private TextView chooseBirthday ; 
	private Button getInsurance ; 
	
	private String TAG = "TELVAVEL";
	private LinearLayout maleChoice ; 
	private LinearLayout famaleChoice ; 
	private ImageView 	malePic ; 
	private ImageView   femalePic ;
	
	private PopupWindow popupBirthday ; 
	private LinearLayout grayWindowForBirthday ;
	// 当前这个用户的 性别 100 代表从来没有选择过
	private int USER_SEX = 100 ; 
	
	// 一个按钮的对话框
	private Dialog dialog;
	
	// sqlite 的工具类 ，用来查询用户信息
	private SqliteUtils utilss ; 
	
	/**
	 * Replaced in onCreate by the query result; submit needs at least one row here, since it reads
	 * get(0).
	 */
	private List<Map<String, Object>> listUserInfo = new ArrayList<Map<String, Object>>() ;
	
	private DatePicker birthdayDatePicker ;
	
	// 日期选择器的确定和取消按钮
	private Button dateYea ; 
	private Button dateNo ; 
	
	/**
	 * The pattern matches the text the birthday picker writes, so submit can parse chooseBirthday
	 * with it.
	 */
	private SimpleDateFormat foryou = new SimpleDateFormat("yyyy-MM-dd") ; 
	/**
	 * Formatted once when the activity is constructed and only used for logging.
	 */
	private String time = foryou.format(new Date());
	
	// 如果 passportCheck 被勾选就代表是 有效的护照
	private CheckBox passportCheck ; 
	// 0 == idnumber ; 2== passport
	// 0  标识的是身份证号码 ， 2  标识的是护照
	private int CERTIFICATETYPE = 0 ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_insurance_personal_info);
		
		try {
			// Copies the member id into the static QLConstant.userID; any failure is only printed,
			// so the screen still opens.
			QLConstant.userID = setmanager.getUserTbMemberInfoId()  ;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// sqlite 的工具类 ，用来查询用户信息
		utilss = new SqliteUtils(ProInsurancePersonalInfoActivity.this);
		// Loaded before initView so that the submit listener already has the phone number
		// available.
		listUserInfo = utilss.queryAll("userinfo");
		initView() ; 
	}
	
	private void initView() {
		
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);
		
		((TextView) findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.insurance_list_title));
		// The right-hand "kefu" slot shows a home icon instead of its text, which is why onClick
		// sends R.id.kefu to ProMainActivity.
		ImageView  homeImage = (ImageView) findViewById(R.id.imageview_in_kefu) ; 
		homeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_home)); 
		homeImage.setVisibility(View.VISIBLE);
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		
		nameLayout =  (LinearLayout) findViewById(R.id.name_layout); 
		sexLayout = (LinearLayout) findViewById(R.id.sex_layout) ; 
		birthdayLayout = (LinearLayout) findViewById(R.id.birthday_layout) ; 
		IDnumberLayout = (LinearLayout) findViewById(R.id.idnumber_layout) ; 
		userName = (EditText) findViewById(R.id.insurance_name); 
		userIdNumber = (EditText) findViewById(R.id.insurance_idnumber) ; 
		
		// 防止数据的乱入
		userIdNumber.setText(null);
		chooseBirthday = (TextView) findViewById(R.id.insurance_birthday) ; 
		
		getInsurance = (Button) findViewById(R.id.get_free) ; 
		
		maleChoice = (LinearLayout) findViewById(R.id.male_choice) ; 
		famaleChoice = (LinearLayout) findViewById(R.id.famale_choice) ; 
		
		
		
		// 调用护照的设置
		passportCheck = (CheckBox) findViewById(R.id.choose_passport_checkbox) ; 
		// The container toggles the checkbox itself: a checked box switches back to ID
		// (chooseAPassport(2), type 0), and an unchecked one switches to passport
		// (chooseAPassport(1), type 2), so the box and CERTIFICATETYPE change together.
		findViewById(R.id.passport_check_container).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Log.v("checkbox", "is checked  ?  ----- > " + passportCheck.isChecked()) ; 
						if(passportCheck.isChecked()){
							chooseAPassport(2) ;
							CERTIFICATETYPE = 0 ; // 代表身份证
							passportCheck.setChecked(false);
						}else{
							//护照选择了
							chooseAPassport(1) ;
							CERTIFICATETYPE = 2 ; // 代表护照
							passportCheck.setChecked(true);
						}
					}
				});
		
		
		
		
		// 输入名字的输入框
		userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@SuppressLint("NewApi")
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
				}
			}
		});
		// 输入 身份证号码的输入框
		userIdNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(userIdNumber.getWindowToken(), 0);
				}
			}
		});
		
		
		
		
		
		// 当前为了控制用户的性别的选择
		maleChoice.setOnClickListener(new View.OnClickListener() {
			// Resetting the label text removes the "*" that a failed submit adds when no sex was
			// chosen.
			public void onClick(View v) {
				((TextView) findViewById(R.id.sex_word)).setText(getResources().getString(R.string.sex));
				((ImageView) findViewById(R.id.male_chosen_pic)).setSelected(true);
				((ImageView) findViewById(R.id.female_chosen_pic)).setSelected(false);
				USER_SEX = 1 ; 
			}
		});
		
		// 当前为了控制用户的性别的选择
		famaleChoice.setOnClickListener(new View.OnClickListener() {
			// Mirrors the male handler, but stores 0 and selects the female image.
			public void onClick(View v) {
				((TextView) findViewById(R.id.sex_word)).setText(getResources().getString(R.string.sex));
				((ImageView) findViewById(R.id.male_chosen_pic)).setSelected(false);
				((ImageView) findViewById(R.id.female_chosen_pic)).setSelected(true);
				USER_SEX = 0 ; 
			}
		});
		

		
		
		
		
		// 提交了买保险的行为
		getInsurance.setOnClickListener(new View.OnClickListener() {
			// Checks the fields in order and marks only the first that fails: empty name, no sex,
			// empty birthday, empty number, then fewer than 18 characters for an ID card; a
			// passport number of any length passes.
			public void onClick(View v) {
				
				Log.v(TAG, "let's find out what in name  ?>>>  " + userName.getText().toString() ) ; 
				
				if(userName.getText().toString().isEmpty()){
					// 联系人的姓名不能为空
					((EditText) findViewById(R.id.insurance_name)).setHintTextColor(getResources().getColor(R.color.red));
				}else if(USER_SEX>10){
					((TextView) findViewById(R.id.sex_word)).setText(getResources().getString(R.string.sex)+"*");
					((TextView) findViewById(R.id.sex_word)).setTextColor(getResources().getColor(R.color.red));
				}else 	if(chooseBirthday.getText().toString().isEmpty()){
					// 联系人的 生日
					((TextView) findViewById(R.id.insurance_birthday)).setHintTextColor(getResources().getColor(R.color.red));
				}else if(userIdNumber.getText().toString().isEmpty()){
					// 联系人的 身份证号码
					((EditText) findViewById(R.id.insurance_idnumber)).setHintTextColor(getResources().getColor(R.color.red));
				}else if(userIdNumber.getText().toString().length()<18 && CERTIFICATETYPE == 0){
					((EditText) findViewById(R.id.insurance_idnumber)).setHintTextColor(getResources().getColor(R.color.red));
					((EditText) findViewById(R.id.insurance_idnumber)).setHint(getResources().getString(R.string.wrong_ID_number));
					((EditText) findViewById(R.id.insurance_idnumber)).setText("");
				}else{
					Log.v(TAG, "chooseBirthday :"+chooseBirthday.getText().toString());
					Log.v(TAG, "current time :" + time.toString());
					// The birthday text is never empty here because an earlier branch catches
					// that, and the popup only writes parseable "yyyy-MM-dd" text.
					try {
						Date d1 = new Date() ; 
						Date d2 = foryou.parse(chooseBirthday.getText().toString()) ; 
						
						SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
						Calendar  calendarTest = Calendar.getInstance();
						calendarTest.setTime(d1);
						calendarTest.add(Calendar.YEAR, -18);
						// Dates become yyyyMMdd integers with fixed-width fields, so numeric order
						// equals date order and the bounds compare as plain ints.
						int _18YearsAgo  = Integer.valueOf(formatter.format(calendarTest.getTime()));
						
						calendarTest.setTime(d1);
						calendarTest.add(Calendar.YEAR, -61);
						// The lower bound is today minus 61 years plus one day: someone whose 61st
						// birthday is today fails, and someone whose 61st birthday is tomorrow
						// passes.
						calendarTest.add(Calendar.DAY_OF_MONTH, 1);
						int _60YearsAgo = Integer.valueOf(formatter.format(calendarTest.getTime()));
						
						calendarTest.setTime(d2);
						int _userBirthday = Integer.valueOf(formatter.format(calendarTest.getTime()));
						// Both bounds are inclusive, so someone whose 18th birthday is today
						// passes; the accepted ages are 18 through 60.
						if(_userBirthday>=_60YearsAgo && _userBirthday<=_18YearsAgo){
							Log.v(TAG, "after currenttime :");
							
							Intent i = new Intent(ProInsurancePersonalInfoActivity.this,ProInsuranceUploadPictureAndBeforeShareActivity.class) ; 
							i.putExtra("applier_name", userName.getText().toString()) ; 
							// The phone number comes from the first stored userinfo row, not from
							// this form.
							i.putExtra("applier_phonenumber", listUserInfo.get(0).get("username").toString()) ; 
							i.putExtra("applier_idnumber", userIdNumber.getText().toString()) ; 
							Log.v(TAG, "InsurancePersonalInfoActivity   USER_SEX    " + USER_SEX ) ; 
							i.putExtra("applier_sex", String.valueOf(USER_SEX)) ; 
							i.putExtra("applier_birthday", chooseBirthday.getText().toString()) ;
							i.putExtra("certificatetype", String.valueOf(CERTIFICATETYPE)) ; 
							startActivity(i) ; 
							
						}else{
							// An age outside the window clears the birthday, turns its hint red
							// and shows a toast, so the user must pick a date again.
							Log.v(TAG, "before currenttime :");
							((TextView) findViewById(R.id.insurance_birthday)).setHintTextColor(getResources().getColor(R.color.red));
							((TextView) findViewById(R.id.insurance_birthday)).setText("");
							Toast.makeText(ProInsurancePersonalInfoActivity.this, getResources().getString(R.string.insurant_age_is_undue), Toast.LENGTH_SHORT).show() ;
						}
						
						
					} catch (ParseException e) {
						// A parse failure is only logged; the user sees no message and stays on
						// this screen.
						Log.v(TAG, "ParseException :");
						e.printStackTrace();
					}
					
					
					
				}
			}
		});
		
		
		
		
		// Built once here and reused each time the birthday field is tapped; the dismiss listener
		// does nothing.
		popupBirthday = initBirthdayPopupWindow(ProInsurancePersonalInfoActivity.this);
		popupBirthday.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
			}
		});
		
		
		// 选择生日的按钮
		chooseBirthday.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				
				// Hides the keyboard using the name field's window token before showing the popup
				// at the bottom of the screen.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
					popupBirthday.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			}
		});
		
		
		
	} 
	
	
	/**
	 * 
	 * @param state  1 代表点击 护照选择
	 *  2 代表点击了 证件号码
	 * 
	 * 
	 * @Summary 当前方法的作用就是做出 护照选择的第一步： 切换样式
	 */
	protected void chooseAPassport(int state) {
			
			// The size is 85% of the display width by 38% of its height, and it is only used for
			// the passport notice dialog.
			WindowManager m  = getWindowManager() ; 
			Display d = m.getDefaultDisplay();
			
			WindowManager.LayoutParams  p = new WindowManager.LayoutParams();
			p.width = (int)(d.getWidth() * 0.85); // 宽度
			p.height = (int)(d.getHeight() * 0.38); // 高度
			
			
			// State 1 switches the label and hint to passport and shows the notice; any other
			// value restores the ID card label and hint. Both branches clear the number already
			// typed.
			if(state == 1){
				((TextView)findViewById(R.id.certificatetype)).setText(getResources().getString(R.string.passport_number));
				((EditText) findViewById(R.id.insurance_idnumber)).setText(null);
				((EditText) findViewById(R.id.insurance_idnumber)).setHint(getResources().getString(R.string.passport_number_please));
				
				
				View dialogwrite = getLayoutInflater().inflate(R.layout.pro_one_button_dialog_layout, null);
				((TextView)dialogwrite.findViewById(R.id.textview_title)).setText(getResources().getString(R.string.passport_dialog_text));
				((Button)dialogwrite.findViewById(R.id.button)).setText("确定");
				dialogwrite.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Dismisses whatever dialog the field holds at the time of the
								// click; each passport selection replaces the field with a new
								// Dialog.
								if(dialog != null)
								dialog.dismiss();
							}
						});
				
				dialog = new Dialog(this, R.style.dialog);
				dialog.setContentView(dialogwrite, p); // 设置布局
				
				dialog.show();
			}else{
				((TextView)findViewById(R.id.certificatetype)).setText(getResources().getString(R.string.identify_yourself));
				((EditText) findViewById(R.id.insurance_idnumber)).setText(null);
				((EditText) findViewById(R.id.insurance_idnumber)).setHint(getResources().getString(R.string.fill_your_id_number));
			}
		}	
	
	
	
	
	/**
	 * Inflates the birthday layout, stores the picker and both buttons in fields, and returns a
	 * focusable popup the size of the whole display.
	 */
	private PopupWindow initBirthdayPopupWindow(Context context) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.insurance_choose_birthday, null);

		
		
		birthdayDatePicker = (DatePicker) contentView.findViewById(R.id.insurance_date_picker) ; 
		dateYea = (Button) contentView.findViewById(R.id.for_yea) ; 
		dateNo = (Button) contentView.findViewById(R.id.for_no) ; 
		
		grayWindowForBirthday = (LinearLayout) contentView.findViewById(R.id.insurance_gray_birthday) ; 
		// The grey area around the picker closes the popup without changing the date text.
		grayWindowForBirthday.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						popupBirthday.dismiss();
					}
				});
		
		// 日期的对号
		dateYea.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// DatePicker months run from 0 to 11, so 1 is added, and an index below 9 (months
				// 1 to 9) gets a leading zero; days below 10 also get one. The initial values
				// 1990, 0, 1 give "1990-01-01".
				if(birthdayDatePicker.getMonth()<9){
					if(birthdayDatePicker.getDayOfMonth()<10){
						chooseBirthday.setText(birthdayDatePicker.getYear()+"-0"+(birthdayDatePicker.getMonth()+1)+"-0"+birthdayDatePicker.getDayOfMonth());
					}else{
						chooseBirthday.setText(birthdayDatePicker.getYear()+"-0"+(birthdayDatePicker.getMonth()+1)+"-"+birthdayDatePicker.getDayOfMonth());
					}
				}else{
					if(birthdayDatePicker.getDayOfMonth()<10){
						chooseBirthday.setText(birthdayDatePicker.getYear()+"-"+(birthdayDatePicker.getMonth()+1)+"-0"+birthdayDatePicker.getDayOfMonth());
					}else{
						chooseBirthday.setText(birthdayDatePicker.getYear()+"-"+(birthdayDatePicker.getMonth()+1)+"-"+birthdayDatePicker.getDayOfMonth());
					}
				}
				popupBirthday.dismiss();
			}
		});
		
		// 日期的错
		dateNo.setOnClickListener(new View.OnClickListener() {
			// Clearing the text makes the next submit stop at the empty-birthday check.
			public void onClick(View v) {
				chooseBirthday.setHint(getResources().getString(R.string.please_choose_birth_date));
				chooseBirthday.setText(null);
				popupBirthday.dismiss();
			}
		});
		
		
		Calendar cal = Calendar.getInstance();//获取当前日期 
		cal.setTimeInMillis(System.currentTimeMillis());
		
		// Starts at year 1990, month index 0 (January), day 1, and writes each change straight
		// into chooseBirthday in the same format, so the text updates before confirm is pressed.
		birthdayDatePicker.init(1990, 0, 1, new DatePicker.OnDateChangedListener() {
					
					
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				if(birthdayDatePicker.getMonth()<9){
					if(birthdayDatePicker.getDayOfMonth()<10){
						chooseBirthday.setText(birthdayDatePicker.getYear()+"-0"+(birthdayDatePicker.getMonth()+1)+"-0"+birthdayDatePicker.getDayOfMonth());
					}else{
						chooseBirthday.setText(birthdayDatePicker.getYear()+"-0"+(birthdayDatePicker.getMonth()+1)+"-"+birthdayDatePicker.getDayOfMonth());
					}
				}else{
					if(birthdayDatePicker.getDayOfMonth()<10){
						chooseBirthday.setText(birthdayDatePicker.getYear()+"-"+(birthdayDatePicker.getMonth()+1)+"-0"+birthdayDatePicker.getDayOfMonth());
					}else{
						chooseBirthday.setText(birthdayDatePicker.getYear()+"-"+(birthdayDatePicker.getMonth()+1)+"-"+birthdayDatePicker.getDayOfMonth());
					}
				}
			}
		});
		
		// The display size is read through the passed context, which must be an Activity; initView
		// passes this activity.
		Activity activity = (Activity) context;
		
		// The final true makes the popup focusable, so it takes input while shown.
		PopupWindow mPopupWindow = new PopupWindow(contentView, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight(), true);
	
		
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		return mPopupWindow;
	}
	
	
	
	
	
	
 	// 点击输入框以外的区域时隐藏软键盘
 	@Override
 	public boolean dispatchTouchEvent(MotionEvent ev) {
 	// On each ACTION_DOWN, the keyboard is hidden when the focused EditText lies outside the
 	// touch, and the event is then dispatched normally.
 	if (ev.getAction() == MotionEvent.ACTION_DOWN) {
 	    View v = getCurrentFocus();
 	    if (isShouldHideInput(v, ev)) {
 	        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
 	        if (imm != null) {
 	            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
 	        }
 	    }
 	    return super.dispatchTouchEvent(ev);
 	}
 	// 必不可少，否则所有的组件都不会有TouchEvent了
 	if (getWindow().superDispatchTouchEvent(ev)) {
 	    return true;
 	}
 	// Other actions go to the window first and fall back to the activity's own onTouchEvent when
 	// the window does not consume them.
 	return onTouchEvent(ev);
 	}
 	
 	    /**
 	     * Returns true only when the focused view is an EditText and the touch lies outside its
 	     * bounds in the window; null or other focused views give false.
 	     */
 	    public boolean isShouldHideInput(View v, MotionEvent event) {
 	    if (v  != null && (v instanceof EditText)) {
 	        int[] leftTop = { 0, 0 };
 	        //获取输入框当前的location位置
 	        v.getLocationInWindow(leftTop);
 	        int left = leftTop[0];
 	        int top = leftTop[1];
 	        int bottom = top + v.getHeight();
 	        int right = left + v.getWidth();
 	        // The comparisons are strict, so a touch exactly on the field's edge counts as outside
 	        // and hides the keyboard.
 	        if (event.getX() > left && event.getX() < right
 	                && event.getY() > top && event.getY() < bottom) {
 	            // 点击的是输入框区域，保留点击EditText的事件
 	            return false;
 	        } else {
 	            return true;
 	        }
 	    }
 	    return false;
 	}


	/**
	 * Handles only the back and "kefu" views registered at the top of initView: back closes this
	 * screen and "kefu" opens the home activity.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back: {
				finish();
				break;
			}
			case R.id.kefu: {
				// 回到首页
				Intent intentHome = new Intent(this, ProMainActivity.class);
				startActivity(intentHome);
				break;
			}
		}
	}
	
	

}
