/*
 * Shows one wish that is passed in the launching intent's extras and lets the user mark it done.
 * onCreate builds the settings manager and copies the stored user id into QLConstant.userID.
 * initview then binds the views and recolors them for the male setting, and initData fills the
 * text and picture from the extras. When is_done is "0", wishesDone sets a click listener that
 * calls AiYaShuoController.doneWish with the user id and key_index; on success it shows the done
 * stamp and sets isDone to "1", so later clicks do nothing.
 */
package com.telvavel.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.squareup.picasso.Picasso;

import org.belletia.QLConstant;

public class WishesDetailActivity extends Activity implements View.OnClickListener {

    private Intent intent;
    private ImageView wishPicture;
    private ImageView wishDone;
    private String pictureUrl;
    private String type;
    private String detail;
    private String dateTime;
    private String keyIndex;
    private String isDone;
    private TextView wishDate;
    private TextView wishType;
    private TextView wishDetail;
    private LinearLayout wish;
    private SettingManager setmanager;
    private String TAG = "lovewish";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//4.4及以上版本开启
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_wishes_detail);

		// Must exist before initview, which reads the stored sex to pick colors.
		setmanager = new SettingManager(this);
		try {
			QLConstant.userID= setmanager.getUserId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.v(TAG,"+++  LoverWishesActivity  initview onCreate+++");

		// initview runs before initData because initData writes into the views it binds.
		this.initview();
		Log.v(TAG, "init view done ");

		intent = this.getIntent();

		Log.v(TAG,"++++  LoverWishesActivity  initdata onCreate++++");
		this.initData();

	}

	private void initData() {
		 // Runs only when picture_url is present; the other extras are then read without null
		 // checks, so type, detail, date_time, key_index and is_done must all be supplied.
		 if(intent.getExtras().get("picture_url") != null){
			  //网络路径
			  pictureUrl = intent.getExtras().get("picture_url").toString();
			  Log.v(TAG, "picture URL is "+pictureUrl);	    
			  type = intent.getExtras().get("type").toString();
			  detail = intent.getExtras().get("detail").toString();
			  dateTime = intent.getExtras().get("date_time").toString();
			  keyIndex = intent.getExtras().get("key_index").toString();
			  isDone = intent.getExtras().get("is_done").toString();

			  // date_time must have at least 11 characters, otherwise substring throws
			  // StringIndexOutOfBoundsException.
			  wishDate.setText(dateTime.substring(0, 11));
			  // Type codes 0 to 3 map to the custom, food, activity and travel labels; any other
			  // value leaves the label as the layout set it.
			  if(type.equals("0")){
				  wishType.setText(getResources().getString(R.string.custom_wishes));
			  }else if(type.equals("1")){
				  wishType.setText(getResources().getString(R.string.food_wishes));
			  }else if(type.equals("2")){
				  wishType.setText(getResources().getString(R.string.activity_wishes));
			  }else if(type.equals("3")){
				  wishType.setText(getResources().getString(R.string.travel_wishes));
			  }

			  wishDetail.setText(detail);
			  
			  // A non-empty path is appended to the fixed image host and loaded by Picasso; an
			  // empty path shows the default drawable for the type instead.
			  if(!pictureUrl.isEmpty()){
				  String url="http://images.example:8088/project_img"+pictureUrl;
				  Picasso.with(this).load(url).into(wishPicture);
			  }else{
				  if(type.equals("0")){
					  wishPicture.setBackground(getResources().getDrawable(R.drawable.personal_center_bg));
				  }else if(type.equals("1")){
					  wishPicture.setBackground(getResources().getDrawable(R.drawable.ffood));
				  }else if(type.equals("2")){
					  wishPicture.setBackground(getResources().getDrawable(R.drawable.aactivity));
				  }else if(type.equals("3")){
					  wishPicture.setBackground(getResources().getDrawable(R.drawable.ttravel));
				  }
			  }
			 //如果is_done为0未完成可点击 1为已完成 不可点击
			  if(isDone.equals("0")){
				  wishesDone();
			  }else{
				  // The done stamp variant is chosen by comparing the stored sex with the
				  // localized male label.
				  if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
					  wishDone.setImageDrawable(getResources().getDrawable(R.drawable.signdone_031));
					}else{
					  wishDone.setImageDrawable(getResources().getDrawable(R.drawable.signdone_03));
					}

			  }
		 }	
	}

	@SuppressLint("NewApi")
	private void wishesDone() {
		wish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checked on every click, so the listener stays attached but does nothing once the
				// wish is done.
				if(isDone.equals("0")) {
					//完成愿望
					AiYaShuoController.doneWish(WishesDetailActivity.this, QLConstant.userID, keyIndex, new Listener<Integer, String>() {
						@Override
						public void onCallBack(Integer status, String reply) {
							if (status > 0) {
								Log.v(TAG, "愿望完成啦");
								Toast.makeText(WishesDetailActivity.this, getResources().getString(R.string.wish_fulfillment), Toast.LENGTH_SHORT).show();
								if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
									wishDone.setImageDrawable(getResources().getDrawable(R.drawable.signdone_031));
								}else{
									wishDone.setImageDrawable(getResources().getDrawable(R.drawable.signdone_03));
								}

								// Set only after the server confirms, so that later clicks skip
								// the request.
								isDone = "1";
							} else {
								// A non-positive status leaves isDone at "0", so the user can tap
								// again to retry.
								Toast.makeText(WishesDetailActivity.this, getResources().getString(R.string.not_your_wishes), Toast.LENGTH_SHORT).show();
							}
							}
					});
				}
			}
		});

	}

	private void initview() {
		// Male users get blue bars and the alternate background image; all others keep the
		// layout's defaults.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground (getResources().getDrawable(R.drawable.xiatu1));
		}

		findViewById(R.id.back).setOnClickListener(this);


		wishPicture = (ImageView) this.findViewById(R.id.wish_picture);
		wishDone = (ImageView) this.findViewById(R.id.done_or);
		wishDate = (TextView) this.findViewById(R.id.wish_date);
		wishType = (TextView) this.findViewById(R.id.wish_type);
		wishDetail = (TextView) this.findViewById(R.id.wish_detail);
		wish = (LinearLayout) this.findViewById(R.id.wish_done_not);
	}

	@Override
	public void onClick(View v) {
		// Only the back view is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

}
