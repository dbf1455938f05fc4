/*
 * Collects the user's habits from five check boxes and passes them as one string to
 * ChooseUserDevicePicActivity when the enter button is tapped.
 */
package com.telvavel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.telvavel.main.BaseActivity;

import java.util.ArrayList;

/**
 * 居家或用户其他情况
 *
 */
public class ChooseUserHabitsActivity extends BaseActivity{
	/**
	 * Order must match the user_habits string array, because toNextPage pairs box i with array
	 * entry i.
	 */
	private int[] checkId = new int[] {R.id.checkbox_dessert,R.id.checkbox_coffee,
			R.id.checkbox_cigarette,R.id.checkbox_red_wine,R.id.checkbox_tea};
	private ArrayList<CheckBox> boxList = new ArrayList<CheckBox>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_user_habits);
		initView();
	}
	private void initView() {
		for (int i = 0; i < checkId.length; i++) {
			CheckBox checkBox = ((CheckBox)findViewById(checkId[i]));
			boxList.add(checkBox);
		}
		findViewById(R.id.enter_telvavel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toNextPage();
			}
		});
	}
	protected void toNextPage() {
		String[] checkString = getResources().getStringArray(R.array.user_habits);
		// Labels of the checked boxes are concatenated in checkId order with no separator; if
		// nothing is checked, an empty string is sent.
		String habits = "";
		for (int i = 0; i < boxList.size(); i++) {
			if (boxList.get(i).isChecked()) {
				habits += checkString[i];
			}
		}
		Intent intent = new Intent(this, ChooseUserDevicePicActivity.class);
		intent.putExtra(ChooseUserDevicePicActivity.USER_HABITS, habits);
		startActivity(intent);
	}
}
