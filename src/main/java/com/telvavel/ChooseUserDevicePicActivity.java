/*
 * Lets the user pick one of three device images, then saves that choice together with the habits
 * string from the previous screen and opens one of two main screens. Tapping an image selects it
 * and deselects the others. The button reads the selected position, maps it to a device type,
 * sends it through LoginController.updateMoreInfo and starts the next screen in a fresh task.
 */
package com.telvavel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.telvavel.controller.LoginController;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;

import java.util.ArrayList;

public class ChooseUserDevicePicActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Extra key that ChooseUserHabitsActivity uses to pass the habits string; onCreate reads the
	 * same literal text, and the field keeps "" when the extra is absent.
	 */
	public static final String USER_HABITS = "com.telvavel.main.chooseuserdevicepicactivity.userhabits";

	private String userHabits = "";

	private int[] brushImageId = new int[] { R.id.imageView1, R.id.imageView2,
			R.id.imageView3 };
	/**
	 * Maps image position to device type: image 1 gives 0, image 2 gives 2, image 3 gives 1.
	 */
	private int[] deviceTypeInteger = new int[] { 0, 2, 1 };
	private ArrayList<ImageView> brushList = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_user_device_pic);
		if (getIntent().hasExtra(
				"com.telvavel.main.chooseuserdevicepicactivity.userhabits"))
			userHabits = getIntent()
					.getExtras()
					.getString(
							"com.telvavel.main.chooseuserdevicepicactivity.userhabits");
		initView();
	}

	private void initView() {
		for (int i = 0; i < brushImageId.length; i++) {
			ImageView image = ((ImageView) findViewById(brushImageId[i]));
			image.setOnClickListener(this);
			brushList.add(image);
		}
		findViewById(R.id.button1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageView1:
			checkChoice(0);
			break;
		case R.id.imageView2:
			checkChoice(1);
			break;
		case R.id.imageView3:
			checkChoice(2);
			break;
		case R.id.button1:
			updateHabits();
			break;
		}
	}

	private void updateHabits() {
		// Stays 0 when no image is selected, so that case opens MainActivity.
		int deviceType = 0;
		for (int i = 0; i < brushList.size(); i++) {
			if (brushList.get(i).isSelected()) {
				deviceType = deviceTypeInteger[i];
			}
		}
		LoginController.updateMoreInfo(this, setmanager.getUid(),
				setmanager.getSex(), userHabits, String.valueOf(deviceType));
		Intent intent;
		// Only type 2 (the second image) passes this test and opens ProMainActivity; types 0 and 1
		// open MainActivity.
		if (deviceType > 1) {
			intent = new Intent(this, ProMainActivity.class);
		} else {
			intent = new Intent(this, MainActivity.class);
		}
		// Clearing the task means Back cannot return to this screen or the habits screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	private void checkChoice(int imagePosition) {
		if (brushList.size() > 0) {
			for (int i = 0; i < brushList.size(); i++) {
				brushList.get(i).setSelected(false);
			}
			brushList.get(imagePosition).setSelected(true);
		}
	}
}
