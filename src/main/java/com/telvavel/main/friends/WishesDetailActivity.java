/*
 * Shows the details of one wish that arrive in Intent extras: its date, category label, detail
 * text, a picture and a done stamp. onCreate first stores the member id in the shared
 * QLConstant.userID. It then calls initview, which looks up and tints the views, and only after
 * that initData, which fills those views. While the wish is open, tapping the wish area sends
 * AiYaShuoController.doneWish with that user id and the wish's key_index. A positive reply shows
 * the stamp and sets isDone to "1", so later taps send nothing.
 */
package com.telvavel.main.friends;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class WishesDetailActivity extends Activity implements android.view.View.OnClickListener{
	private String TAG = "lovewish";
	private SettingManager setmanager;
	private ImageView wishPicture,wishDone;
	private LinearLayout wish;
	private Intent intent;
	private TextView wishDate,wishType,wishDetail;
	
	/**
	 * All six values are extra values converted with toString. type picks the category from "0" to
	 * "3", and isDone is "0" for an open wish; any other value is treated as done.
	 */
	private String pictureUrl,type,detail,dateTime,keyIndex,isDone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_wishes_detail);	
		setmanager = new SettingManager(WishesDetailActivity.this);
		try
		{
			// The id is kept in the static QLConstant.userID so the later doneWish call can read
			// it; if reading it throws, the trace is printed and the earlier static value stays.
			QLConstant.userID =	setmanager.getUserTbMemberInfoId();
		}
		catch (Exception e) {
			e.printStackTrace();	
		}
		Log.v(TAG, "+++  LoverWishesActivity  initview onCreate+++");
		// initview has to run before initData, because initData writes into the views that
		// initview looks up.
		initview();
		Log.v(TAG , "init view done ");
		
		intent = getIntent();
		Log.v(TAG, "++++  LoverWishesActivity  initdata onCreate++++");
		initData();
	}
	
	private void initData(){
		
		// Only picture_url is checked for null; the other five extras are converted with toString,
		// so each of them must be present when picture_url is.
		if(intent.getExtras().get("picture_url")!=null)
		{
		pictureUrl = intent.getExtras().get("picture_url").toString();
		Log.v(TAG, "picture URL is " + pictureUrl);
		type = intent.getExtras().get("type").toString();
		detail = intent.getExtras().get("detail").toString();
		dateTime = intent.getExtras().get("date_time").toString();
		keyIndex = intent.getExtras().get("key_index").toString();
		isDone = intent.getExtras().get("is_done").toString();
		// Keeps the first 11 characters of date_time; a string shorter than 11 characters makes
		// substring throw.
		wishDate.setText(dateTime.substring(0, 11));
		// A type outside "0" to "3" leaves the label text from the layout unchanged.
		if (type.equals("0")) {
			wishType.setText(getResources().getString(
					R.string.custom_wishes));
		} else if (type.equals("1")) {
			wishType.setText(getResources()
					.getString(R.string.food_wishes));
		} else if (type.equals("2")) {
			wishType.setText(getResources().getString(
					R.string.activity_wishes));
		} else if (type.equals("3")) {
			wishType.setText(getResources().getString(
					R.string.travel_wishes));
		}
		wishDetail.setText(detail);
		
		//加载图片
		if (!pictureUrl.isEmpty()) {
							
			// The extra is appended to the base without adding a separator, so the extra has to
			// supply its own.
			String url = "http://server.example:8088/project_img"+ pictureUrl;
			
			Picasso.with(this).load(url).into(wishPicture);

		} else {
			if (type.equals("0")) {
				 wishPicture.setBackground(getResources().getDrawable(
						R.drawable.personal_center_bg));
			} else if (type.equals("1")) {
				wishPicture.setBackground(getResources().getDrawable(
						R.drawable.ffood));
			} else if (type.equals("2")) {
				wishPicture.setBackground(getResources().getDrawable(
						R.drawable.aactivity));
			} else if (type.equals("3")) {
				wishPicture.setBackground(getResources().getDrawable(
						R.drawable.ttravel));
			}
		}
		// Only an open wish gets the click listener; a done wish just shows the stamp, with
		// signdone_031 for male users and signdone_03 for everyone else.
		if(isDone.equals("0"))
		{
			wishesDone();
		}else
		{
			if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
			{wishDone.setImageDrawable(getResources().getDrawable(R.drawable.signdone_031));}
			else{
				wishDone.setImageDrawable(getResources().getDrawable(R.drawable.signdone_03));			
		}
		}
	}
}
	/**
	 * Attaches the tap handler to the wish area; the server call runs only from a click, never
	 * when the screen opens.
	 */
	@SuppressLint("NewApi")
	private void wishesDone() {
		wish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// isDone is checked again on each click because a successful reply changes it to
				// "1", which stops repeat requests.
				if(isDone.equals("0"))
				{
					AiYaShuoController.doneWish(WishesDetailActivity.this,
							QLConstant.userID, keyIndex,
							new Listener<Integer, String>() {

								@Override
								public void onCallBack(Integer respState,
										String result) {
									// Any respState above zero counts as success; zero or a
									// negative value shows not_your_wishes and leaves the wish
									// open.
									if (respState > 0) {
										Log.v(TAG, "愿望完成啦");
										
										Toast.makeText(
												WishesDetailActivity.this,
												getResources()
														.getString(
																R.string.wish_fulfillment),
												Toast.LENGTH_SHORT)
												.show();
										if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
										{wishDone.setImageDrawable(getResources().getDrawable(R.drawable.signdone_031));}
										else{
											wishDone.setImageDrawable(getResources().getDrawable(R.drawable.signdone_03));			
									}
										isDone="1";
									} else {
										Toast.makeText(
												WishesDetailActivity.this,
												getResources().getString(
														R.string.not_your_wishes),
												Toast.LENGTH_SHORT).show();
									}

								}
							});
				}
			}
		});

	}
	

	/**
	 * Looks up every view used later and tints the header for male users; all other users keep the
	 * layout's default colors.
	 */
	private void initview() {

		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male)))
		{
		findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
		findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
		findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		
		}
		findViewById(R.id.back).setOnClickListener(this);
		
		wishPicture = (ImageView) findViewById(R.id.wish_picture);
		wishDone = (ImageView) findViewById(R.id.done_or);
		wishDate = (TextView) findViewById(R.id.wish_date);
		wishType = (TextView) findViewById(R.id.wish_type);
		wishDetail = (TextView) findViewById(R.id.wish_detail);
		
		wish = (LinearLayout)findViewById(R.id.wish_done_not);
	
		}

	@Override
	public void onClick(View v) {
		// Only the back button goes through this handler; the wish area has its own listener.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;

		}

	}

}
