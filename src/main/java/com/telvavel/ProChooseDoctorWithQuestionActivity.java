/*
 * Screen for choosing a doctor to answer a question, built around a doctor list fragment that gets
 * the member id plus the content and question passed in through newIntent. A checkbox records
 * whether the free option is chosen, in a static flag that keeps its value between visits while
 * the process lives. The saved free-ask count from setmanager caps that choice, both when the
 * screen opens and when the user taps the box.
 */
package com.telvavel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.main.BaseActivity;

public class ProChooseDoctorWithQuestionActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Extra keys written by newIntent and read back in onCreate; both sides must use these same
	 * constants.
	 */
	private static String CONTENT = "dtinthehouse";
	private static String R_QUESTION = "sofbc_fkyas";
	private CheckBox checkBox;

	/**
	 * Callers should build the start intent here so the two extras use the keys onCreate expects.
	 */
	public static Intent newIntent(Context context, String content, String question) {
		Intent intent = new Intent(context, ProChooseDoctorWithQuestionActivity.class);
		intent.putExtra(CONTENT, content);
		intent.putExtra(R_QUESTION, question);
		return intent;
	}
 
	private String m_question, m_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_choose_doctor_with_question);
		m_question = getIntent().getStringExtra(R_QUESTION);
		m_content = getIntent().getStringExtra(CONTENT);
		initView();
	}

	/**
	 * Static, so the choice survives closing and reopening this screen; it starts as true on first
	 * use.
	 */
	public static boolean freeCheck = true;

	private void initView() {
		((TextView) findViewById(R.id.top_title_text)).setText(getResources()
				.getString(R.string.suggested_doctor));
		findViewById(R.id.kefu).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setVisibility(View.VISIBLE);
		findViewById(R.id.text_in_kefu).setVisibility(View.GONE);
		findViewById(R.id.imageview_in_kefu).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.imageview_in_kefu))
				.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.new_home));
		checkBox = (CheckBox) findViewById(R.id.checkBox1);
		checkBox.setChecked(freeCheck);
		// A count above 5 forces the box off. At exactly 5 the previous choice is shown, but the
		// listener below refuses ticking it again.
		if (setmanager.getChunYuFreeAskTimes() > 5) {
			checkBox.setChecked(false);
			freeCheck = false;

		}
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Changes are accepted below 5 asks, and turning the box off always. At 5 or more,
				// ticking it forces it off and a toast explains the limit.
				if (setmanager.getChunYuFreeAskTimes() < 5 || !isChecked) {

					freeCheck = isChecked;
					// Setting the same state again does not fire the listener a second time,
					// because CompoundButton only notifies on a real change.
					checkBox.setChecked(freeCheck);
				} else {
					// Unchecking here fires the listener again with isChecked false, which takes
					// the first branch and sets freeCheck to false.
					checkBox.setChecked(false);							
					Toast mtoast = Toast.makeText(ProChooseDoctorWithQuestionActivity.this, getResources().getString(R.string.fivetimes_everyday), Toast.LENGTH_SHORT);
					mtoast.setGravity(Gravity.CENTER, 0, 0);
					mtoast.show();
				}

			}
		});

		FragmentManager fm = getSupportFragmentManager();
		// After a configuration change the fragment manager restores the existing fragment, so a
		// new list is added only when the container is empty.
		if (fm.findFragmentById(R.id.fragment_container) == null)
		fm.beginTransaction()
				.add(R.id.fragment_container,
						ProDoctorListFragment.newInstance(setmanager
								.getUserTbMemberInfoId(), m_content, m_question)).commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				onBackPressed();
				break;
			// The home button opens the main screen and closes this one.
			case R.id.kefu:
				Intent intent = new Intent(this, ProMainActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
		}
	}
}
