/*
 * Lets the user enter a memory day name and optional detail, pick a date, and submit them through
 * OralDoctorController for QLConstant.userID. onCreate sets up the window and layout, then calls
 * initview, which wires the fields and seeds the DatePicker with today. initview also fills
 * date_time at once, so a save without touching the picker still sends a date. The picker listener
 * keeps the label and date_time in step after that. On success the list screen opens with a reload
 * extra, and a touch outside a focused text field closes the keyboard.
 */
package com.telvavel.main.friends;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.MemoryDay;

import java.util.Calendar;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.utils.QLToastUtils;

@SuppressLint("NewApi")
public class MemoryDayAddActivity extends Activity implements OnClickListener{

	private String TAG = "TELVAVEL";
	private EditText memoryName,memoryDetail;
	private LinearLayout addMemoryDay;
	private TextView dateChosen;
	private DatePicker mDatePicker;
	/**
	 * Compact date sent with a new memory day: the year, then a two-digit month and a two-digit
	 * day. It is set once in initview and again on every picker change, and it is never null by
	 * the time addMemoryDay can run.
	 */
	private String date_time;
	/**
	 * Read by initview for the sex setting that switches the header to the blue theme, so onCreate
	 * must create it before calling initview.
	 */
	private SettingManager setmanager;
	
	
	/**
	 * On ACTION_DOWN, closes the keyboard and clears focus from both fields when the touch lands
	 * outside the focused EditText, then dispatches normally. Other actions take the same route
	 * Activity's default dispatch takes: the window's view tree first, then onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean ret = false;
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Clearing focus fires the fields' focus listeners, which restore the name
					// hint.
					memoryName.clearFocus();
					memoryDetail.clearFocus();
				}
			}
			ret = super.dispatchTouchEvent(ev);
		} else {
			if (getWindow().superDispatchTouchEvent(ev)) {
				ret = true;
			} else {
				ret = onTouchEvent(ev);
			}
		}
		return ret;
	}
	
	/**
	 * Returns true only when the focused view is an EditText and the touch falls outside its
	 * on-screen rectangle; a null or non-EditText view returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			// The comparisons are strict, so a touch exactly on an edge counts as outside and
			// hides the keyboard.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The translucent status bar flag exists from KITKAT on, so older versions skip it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    Window window = getWindow();
		    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
        setContentView(R.layout.activity_memory_day_add);
        
        Log.v(TAG,"+++initview DatePickActivity onCreate+++");
        // Must come before initview, which reads the sex setting through it.
        setmanager= new SettingManager(this);

        getIntent();
        initview();
        
        Log.v(TAG,"++++initdata DatePickActivity onCreate++++");
    }
	

	/**
	 * Sends the memory day only when a name is entered; whitespace still counts because the length
	 * is not trimmed.
	 */
	private void addMemoryDay(){
		Log.v("she","la-la--lala->>>>"+memoryName.getText().toString().length()+"");
		if(memoryName.getText().toString().length()<1){
			Toast.makeText(this,getResources().getString(R.string.name_your_memoryday),Toast.LENGTH_SHORT).show();
		}
		else{
			// The result arrives later through the Listener, so nothing after this call may assume
			// the day was saved.
			OralDoctorController.addOurMemoryDay(MemoryDayAddActivity.this, QLConstant.userID, memoryName.getText().toString(),memoryDetail.getText().toString(), date_time, new Listener<Integer, List<MemoryDay>>() {
				
				@Override
				public void onCallBack(Integer status, List<MemoryDay> reply) {
					// A positive status means success; zero or a negative status shows the
					// add_fail toast.
					if (status>0){
						
						Intent intentMemory = new Intent(MemoryDayAddActivity.this,MemoryDayListActivity.class);
						// The reload extra is put on the intent for MemoryDayListActivity.
						intentMemory.putExtra("reload", "1");
						try {
							// Waits half a second before opening the list; an interruption is only
							// printed and the list still opens.
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						startActivity(intentMemory);
					}else{
						QLToastUtils.showToast(MemoryDayAddActivity.this, getResources().getString(R.string.add_fail));
					}
							
				}
			});
		}
	}
	
	private void initview() {
		Log.v(TAG,"first");
		// Only the male setting changes colours; every other value keeps the layout's own theme.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
		findViewById(R.id.back).setOnClickListener(this);
		dateChosen=(TextView) findViewById(R.id.memory_time);
		mDatePicker=(DatePicker) findViewById(R.id.data_picker);
		memoryName=(EditText) findViewById(R.id.wish_id);
		memoryDetail=(EditText) findViewById(R.id.wish_detail);
		addMemoryDay=(LinearLayout) findViewById(R.id.zhuye);
		memoryName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				EditText editText=(EditText) v;
				// Losing focus resets the hint to the fixed resource string and hides the keyboard
				// for this field.
				if (!hasFocus) {
					
					editText.setHint(getResources().getString(R.string.record_your_memoryday));
					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(MemoryDayAddActivity.this.memoryName.getWindowToken(), 0);
				} else {
					// While focused the hint is blanked, and the previous hint is kept in the
					// view's tag.
					String hint = editText.getHint().toString();
					editText.setTag(hint);
					editText.setHint("");
				}
			}
		});

		memoryDetail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(MemoryDayAddActivity.this.memoryDetail.getWindowToken(), 0);
				}
			}
		});
		
		// Today's date seeds the picker, so the first label and date_time show the current day.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		Log.v(TAG,"in initview DatePick init");
		// The listener ignores its year, month and day arguments and reads the same values back
		// from mDatePicker's getters.
		mDatePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {

		   
			@Override
			public void onDateChanged(DatePicker view, int year,
					int monthOfYear, int dayOfMonth) {
				// getMonth is zero-based, so an index above 8 is a two-digit month (10 to 12) and
				// needs no leading zero. Example: month index 2 with day 5 takes the last branch,
				// giving the year followed by 0305.
				if(mDatePicker.getMonth()>8){
					if(mDatePicker.getDayOfMonth()>9){
						
						dateChosen.setText(mDatePicker.getYear()+getResources().getString(R.string.years)+(mDatePicker.getMonth()+1)+getResources().getString(R.string.monthes)+mDatePicker.getDayOfMonth()+getResources().getString(R.string.days));
						date_time = String.valueOf(mDatePicker.getYear())+String.valueOf(mDatePicker.getMonth()+1)+String.valueOf(mDatePicker.getDayOfMonth());
					}else{
						dateChosen.setText(mDatePicker.getYear()+getResources().getString(R.string.years)+(mDatePicker.getMonth()+1)+getResources().getString(R.string.monthes)+"0"+mDatePicker.getDayOfMonth()+getResources().getString(R.string.days));
						date_time = String.valueOf(mDatePicker.getYear())+String.valueOf(mDatePicker.getMonth()+1)+"0"+String.valueOf(mDatePicker.getDayOfMonth());
					}
					}else{
						
						if(mDatePicker.getDayOfMonth()>9){
							dateChosen.setText(mDatePicker.getYear()+getResources().getString(R.string.years)+"0"+(mDatePicker.getMonth()+1)+getResources().getString(R.string.monthes)+mDatePicker.getDayOfMonth()+getResources().getString(R.string.days));
							date_time = String.valueOf(mDatePicker.getYear())+"0"+String.valueOf(mDatePicker.getMonth()+1)+String.valueOf(mDatePicker.getDayOfMonth());
						}else{
							dateChosen.setText(mDatePicker.getYear()+getResources().getString(R.string.years)+"0"+(mDatePicker.getMonth()+1)+getResources().getString(R.string.monthes)+"0"+mDatePicker.getDayOfMonth()+getResources().getString(R.string.days));
							date_time = String.valueOf(mDatePicker.getYear())+"0"+String.valueOf(mDatePicker.getMonth()+1)+"0"+String.valueOf(mDatePicker.getDayOfMonth());
						}
					}
			}
		});
		// Blocking descendant focus keeps the picker's inner fields from taking focus or opening
		// the keyboard.
		mDatePicker.setDescendantFocusability(
				android.widget.DatePicker.FOCUS_BLOCK_DESCENDANTS
					); 
				
		// Same formatting as the listener, run once so the label and date_time hold today's date
		// before any change.
		if(mDatePicker.getMonth()>8){
			if(mDatePicker.getDayOfMonth()>9){
				dateChosen.setText(mDatePicker.getYear()+getResources().getString(R.string.years)+(mDatePicker.getMonth()+1)+getResources().getString(R.string.monthes)+mDatePicker.getDayOfMonth()+getResources().getString(R.string.days));
				date_time = String.valueOf(mDatePicker.getYear())+String.valueOf(mDatePicker.getMonth()+1)+String.valueOf(mDatePicker.getDayOfMonth());
			}else{
				dateChosen.setText(mDatePicker.getYear()+getResources().getString(R.string.years)+(mDatePicker.getMonth()+1)+getResources().getString(R.string.monthes)+"0"+mDatePicker.getDayOfMonth()+getResources().getString(R.string.days));
				date_time = String.valueOf(mDatePicker.getYear())+String.valueOf(mDatePicker.getMonth()+1)+"0"+String.valueOf(mDatePicker.getDayOfMonth());
			}
			}else{
				
				if(mDatePicker.getDayOfMonth()>9){
					dateChosen.setText(mDatePicker.getYear()+getResources().getString(R.string.years)+"0"+(mDatePicker.getMonth()+1)+getResources().getString(R.string.monthes)+mDatePicker.getDayOfMonth()+getResources().getString(R.string.days));
					date_time = String.valueOf(mDatePicker.getYear())+"0"+String.valueOf(mDatePicker.getMonth()+1)+String.valueOf(mDatePicker.getDayOfMonth());
				}else{
					dateChosen.setText(mDatePicker.getYear()+getResources().getString(R.string.years)+"0"+(mDatePicker.getMonth()+1)+getResources().getString(R.string.monthes)+"0"+mDatePicker.getDayOfMonth()+getResources().getString(R.string.days));
					date_time = String.valueOf(mDatePicker.getYear())+"0"+String.valueOf(mDatePicker.getMonth()+1)+"0"+String.valueOf(mDatePicker.getDayOfMonth());
				}
			}
		// The save row submits the form. Back is handled by the activity's own onClick.
		addMemoryDay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addMemoryDay();
			}
		});
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
	}
}
