/*
 * Shows a list of suggested doctors for a question the user has written, with a checkbox that
 * selects a free ask, which is turned off once the stored free-ask count reaches five. newIntent
 * packs the question and content strings into the intent. onCreate reads them back, and initView
 * passes them, with the member id, to a DoctorListFragment placed in fragment_container. The
 * static freeCheck flag carries the checkbox state from one instance of the screen to the next.
 * The header buttons either go back or open a full-screen navigation popup.
 */
package com.telvavel.main.chunyu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.main.sdk.SettingManager;

public class ChooseDoctorWithQuestionActivity extends FragmentActivity implements
		OnClickListener {
	private SettingManager setmanager;
	private String m_question;
	private String m_content;
	/**
	 * Intent extra keys used by both newIntent and onCreate, so the two must keep using the same
	 * fields.
	 */
	private static String R_QUESTION = "sofbc_fkyas";
	private static String CONTENT = "dtinthehouse";
	private CheckBox checkBox;
	/**
	 * Static, so the checkbox choice outlives this activity instance and becomes the starting
	 * state of the next one, unless the stored count has reached five.
	 */
	public static boolean freeCheck = true;
	private PopupWindow hpwindow;

	public static Intent newIntent(Context content, String contentstr,
			String questionstr) {
		Intent intent = new Intent(content,
				ChooseDoctorWithQuestionActivity.class);
		intent.putExtra(CONTENT, contentstr);
		intent.putExtra(R_QUESTION, questionstr);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_choose_doctor_with_question);
		setmanager=new SettingManager(this);
		// Either extra is null if the intent was not built by newIntent; the value is passed on to
		// the fragment unchanged.
		m_question=getIntent().getStringExtra(R_QUESTION);
		m_content=getIntent().getStringExtra(CONTENT);
		initView();
	}

	private void initView() {
		TextView textview = (TextView) findViewById(R.id.textview_message);
		textview.setText(getResources().getString(R.string.suggested_doctor));
		findViewById(R.id.chunyu_hom_more).setOnClickListener(this);
		findViewById(R.id.chunyu_home_back).setOnClickListener(this);
		// 增加判断每天是否超过5次
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		checkBox.setChecked(freeCheck);
		// With a count of 5 or more the box starts unchecked and freeCheck is cleared, whatever
		// was saved before; with 4 the saved freeCheck value stands.
		if (setmanager.getChunYuFreeAskTimes()>=5) {//已经问了5次就不给继续问了
			checkBox.setChecked(false);
			freeCheck=false;
		}
		checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Below five the new state is taken as is; setChecked with the same value does not
				// fire this listener again, so there is no loop.
				if (setmanager.getChunYuFreeAskTimes()<5) {//已经问了5次就不给继续问了
					freeCheck = isChecked;
					checkBox.setChecked(freeCheck);
				}
				else if (isChecked) {
					// Unchecking here fires the listener once more with isChecked false, which
					// falls through both branches and does nothing, so the toast shows only once.
					checkBox.setChecked(false);
					 Toast mtoast = Toast.makeText(ChooseDoctorWithQuestionActivity.this, getResources().getString(R.string.fivetimes_everyday), Toast.LENGTH_SHORT);
	    			 mtoast.setGravity(Gravity.CENTER, 0, 0);
		 				mtoast.show();
				}
				
			}
		});
		// Only the male setting changes colours and drawables to the blue theme; any other value
		// keeps the layout's defaults.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			findViewById(R.id.virtual_white_line_image_4).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.above_all_chunyu_home).setBackgroundColor(
					getResources().getColor(R.color.male_blue));
			findViewById(R.id.y_xing).setBackground(
					getResources().getDrawable(R.drawable.xiatu1));
			((TextView) findViewById(R.id.textView3)).setTextColor(getResources().getColor(
					R.color.male_blue));
			((TextView) findViewById(R.id.textView_next_page)).setTextColor(getResources().getColor(
					R.color.male_blue));
			checkBox.setBackground(getResources().getDrawable(R.drawable.chunyu_checkbox_male));
		}
		FragmentManager fm = getSupportFragmentManager();
		// After recreation, such as a rotation, the fragment manager restores the existing list
		// fragment, and adding another would stack a duplicate.
		if (fm.findFragmentById(R.id.fragment_container) == null) {
			fm.beginTransaction()
					.add(R.id.fragment_container,
							DoctorListFragment.newInstance(setmanager.getUserTbMemberInfoId(), m_content, m_question))
					.commit();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chunyu_home_back:
			this.onBackPressed();
			break;
		case R.id.chunyu_hom_more:
			// The field must be assigned before the popup is shown, because the popup's dismiss
			// handlers act on hpwindow rather than on a local.
			hpwindow = initPoPuWindow(this);
			hpwindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;
		default:
			break;
		}
	}

	@SuppressLint("InflateParams")
	public PopupWindow initPoPuWindow(final Context context) {
		PopupWindow mPopupWindow;
		View popupWindow = LayoutInflater.from(context).inflate(
				R.layout.pop_chunyu_window, null);
		mPopupWindow = new PopupWindow(popupWindow,
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getWidth(), ((Activity) context).getWindowManager()
						.getDefaultDisplay().getHeight());
		popupWindow.findViewById(R.id.textView_to_zhuye).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent1 = new Intent(context, MainActivity.class);
						startActivity(intent1);
					}
				});
		popupWindow.findViewById(R.id.textView_to_sirenyayi).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent1 = new Intent(context, PersonalDentistActivity.class);
						startActivity(intent1);
					}
				});
		popupWindow.findViewById(R.id.textView_to_chunyu).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent1 = ChunYuHomeActivity.newIntent(context, "1");
						startActivity(intent1);
						hpwindow.dismiss();
					}
				});
		popupWindow.findViewById(R.id.textView_quxiao).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						hpwindow.dismiss();
					}
				});
		popupWindow.findViewById(R.id.virtual_white_line_image_4).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						hpwindow.dismiss();
					}
				});
		// A background drawable, together with outside-touchable and focusable, is what lets a
		// touch outside the content or the back key close the popup on older Android versions.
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
