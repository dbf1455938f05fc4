/*
 * Lets the user write a wish in one of four categories, optionally attach a photo, and send it
 * through AddLoveWishesController. A category click stores a code in the static type, swaps the
 * hint and the placeholder picture, and highlights its icon. The change-picture area opens a
 * dialog that starts either the camera or the gallery. onActivityResult then rotates, crops and
 * scales the returned image and saves it as a JPG in the cache directory, recording that path in
 * finalPath. The submit button sends type, the text (or the hint if the text is empty) and
 * finalPath. The camera path only works if testPath is set before the camera starts, because the
 * result handler reads the photo back from that file.
 */
package com.telvavel.main.friends;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AddLoveWishesController;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.settingactivities.PersonDataActivity;
import com.telvavel.utils.SharepreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.belletia.utils.BitmapUtil;
import org.belletia.view.image.QLImageUtil;

public class AddWishesActivity extends Activity implements OnClickListener{
	private SettingManager setmanager;
	private ImageView takePic;
	/**
	 * Category code sent with the wish: "1" food, "2" activity, "3" travel, "0" custom. Because it
	 * is static it outlives an instance, so onCreate and both success callbacks set it back to
	 * "1".
	 */
	private static String type="1";
	private EditText detail;
	private LinearLayout food,activity,travel,custom;
	private ImageView foodIcon,customIcon,activityIcon,travelIcon;
	private RelativeLayout changeView;
	/**
	 * Request codes that onActivityResult switches on to tell a camera result from a gallery pick.
	 */
	private static final int CAMERA_WITH_DATA = 100;
	private static final int PHOTO_PICKED_WITH_DATA = 101;
	private ImageView chosenPic;
	// 获取从MobileStorage中获取项目目录
	private static final String MOBILE_PATH = Environment
			.getDataDirectory().getAbsolutePath();
	// 获取SD卡目录
	private static final String SD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	/**
	 * Full path of the file the camera was told to write. It is set just before the camera starts
	 * and read back in the CAMERA_WITH_DATA branch.
	 */
	private String testPath = "";
	private Dialog personalProductPicDialog;
	/**
	 * Cache path of the processed image, or empty when no photo is attached. While it is empty,
	 * category clicks may still swap the placeholder picture, and the upload sends no image.
	 */
	private String finalPath = "";
	private static String TAG = "automan";
	
	
	
	/**
	 * On ACTION_DOWN outside the focused EditText, hides the keyboard and drops focus from detail,
	 * then dispatches as normal. Other actions go to the window first and fall back to
	 * onTouchEvent.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					// Clearing focus removes the cursor from the wish text once the keyboard is
					// gone.
					detail.clearFocus();
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			Window window = getWindow(); window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_add_love_wishes);
		Log.v(TAG, "+++AddLoverWishesActivity onCreate+++");
		setmanager=new SettingManager(this);
		getIntent();
		// Resets the static category left over from an earlier instance so it matches the food
		// icon that initview highlights by default.
		type="1";
		initview();
	}

	/**
	 * Returns true only when v is an EditText and the touch is not strictly inside its window
	 * bounds. Example: at left 20, top 100, width 300, height 50, a touch at (330, 120) gives
	 * true. A touch at (20, 120) also gives true, because 20 > 20 fails and edges count as
	 * outside.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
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
	 * Applies the gender colour theme and the language-specific submit image, finds the views, and
	 * wires the listeners. Food starts selected, matching type "1" and the ffood placeholder.
	 */
	private void initview(){
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
		}
		// When the stored language value is "2", the submit button gets a different background
		// image.
		if(SharepreferencesUtils.getInten(this).getLanguage().equals("2")){
			ImageView img= (ImageView) findViewById(R.id.tianjia);
			img.setBackgroundDrawable(getResources().getDrawable(R.drawable.yeliangchen_en));
		}
		findViewById(R.id.tianjia).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		chosenPic=(ImageView) findViewById(R.id.lover_wishes_pic);
		chosenPic.setBackground(getResources().getDrawable(R.drawable.ffood));
		takePic=(ImageView) findViewById(R.id.take_pic);
		foodIcon=(ImageView) findViewById(R.id.food_wish);
		foodIcon.setBackground(getResources().getDrawable(R.drawable.food_001));
		travelIcon=(ImageView) findViewById(R.id.travel_wish);
		activityIcon=(ImageView) findViewById(R.id.activity_wish);
		customIcon=(ImageView) findViewById(R.id.custom_wish);
		changeView=(RelativeLayout) findViewById(R.id.change_the_pic);
		food=(LinearLayout) findViewById(R.id.food);
		activity=(LinearLayout) findViewById(R.id.activity);
		travel=(LinearLayout) findViewById(R.id.travel);
		custom=(LinearLayout) findViewById(R.id.custom);
		detail=(EditText) findViewById(R.id.wish_detail);
		detail.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// Each category listener follows the same steps. It clears the text, sets the hint (which
		// becomes the submitted text if nothing is typed), sets type, swaps the placeholder only
		// while no photo is attached, and highlights its own icon while resetting the other three.
		food.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				detail.setText(null);
				detail.setHint(getResources().getString(R.string.chowhound_wishes_detail));
				type="1";
				if(finalPath.isEmpty()){
					chosenPic.setBackground(getResources().getDrawable(R.drawable.ffood));
				}
				foodIcon.setBackground(getResources().getDrawable(R.drawable.food_001));
				travelIcon.setBackground(getResources().getDrawable(R.drawable.travel_yea));
				activityIcon.setBackground(getResources().getDrawable(R.drawable.activity_yea));
				customIcon.setBackground(getResources().getDrawable(R.drawable.custom_love_wish_add));
			}
		});
		activity.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                detail.setText(null);
				detail.setHint(getResources().getString(R.string.party_wishes_detail));
				type="2";
				if(finalPath.isEmpty()){
					chosenPic.setBackground(getResources().getDrawable(R.drawable.aactivity));
				}
				activityIcon.setBackground(getResources().getDrawable(R.drawable.activity_001));
				customIcon.setBackground(getResources().getDrawable(R.drawable.custom_love_wish_add));
				foodIcon.setBackground(getResources().getDrawable(R.drawable.food_yea));
				travelIcon.setBackground(getResources().getDrawable(R.drawable.travel_yea));
			}
		});
		travel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                detail.setText(null);
				detail.setHint(getResources().getString(R.string.travel_wishes_detail));
				type="3";
				if(finalPath.isEmpty()){
					chosenPic.setBackground(getResources().getDrawable(R.drawable.ttravel));
				}
				travelIcon.setBackground(getResources().getDrawable(R.drawable.travel_001));
				customIcon.setBackground(getResources().getDrawable(R.drawable.custom_love_wish_add));
				foodIcon.setBackground(getResources().getDrawable(R.drawable.food_yea));
				activityIcon.setBackground(getResources().getDrawable(R.drawable.activity_yea));
			}
		});
		custom.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                detail.setText(null);
				detail.setHint(getResources().getString(R.string.custom_wishes_detail));
				type="0";
				if(finalPath.isEmpty()){
					chosenPic.setBackground(getResources().getDrawable(R.drawable.personal_center_bg));
				}
				customIcon.setBackground(getResources().getDrawable(R.drawable.custom_love_wish_add_001));
				foodIcon.setBackground(getResources().getDrawable(R.drawable.food_yea));
				travelIcon.setBackground(getResources().getDrawable(R.drawable.travel_yea));
				activityIcon.setBackground(getResources().getDrawable(R.drawable.activity_yea));
			}
		});
		changeView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				takePersonalizedPruductPic();
			}
		});
	}
	
	/**
	 * Both branches run the same pipeline. They decode the image, correct its rotation, pass it
	 * through ImageCrop and zoomImg(400, 400), and save it to a new file in the cache directory.
	 * They then show it and record its path in finalPath. An exception is only logged, leaving
	 * finalPath at its previous value; an OutOfMemoryError also shows a toast.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG,"AddWishesActivity onActivityResult");
		Log.v(TAG, ">>>>>>>>>>>>>" + "onActivityResult  "+requestCode);
		Log.v(TAG, ">>>>>>>>>>>>>" + "Activity.RESULT_OK  "+Activity.RESULT_OK);
		Log.v(TAG, "resultcode is " + resultCode);
		switch(requestCode){
		case CAMERA_WITH_DATA:{
			Log.d(TAG,"AddWishesActivity onActivityResult CAMERA_WITH_DATA");
			Log.v(TAG, "AddWishesActivity camera with data start");
			try{	
					Log.v(TAG, "AddWishesActivity camera with data start--->" + testPath);
					// The camera wrote the full photo to testPath via EXTRA_OUTPUT, so the image
					// is read from that file rather than from the returned intent.
					Bitmap bitmap=BitmapFactory.decodeFile(testPath.toString(), new BitmapFactory.Options());  						
					// Rotation here uses QLImageUtil, while the gallery branch uses the
					// PersonDataActivity helpers.
					int degree = QLImageUtil.readPictureDegree(testPath);
					Log.v(TAG, "no problem and the degree is " + bitmap.getWidth());
					bitmap = QLImageUtil.rotaingImageView(degree, bitmap);  
					Log.v(TAG, "rotaing image view work well");
					bitmap=QLImageUtil.ImageCrop(bitmap);
					bitmap=BitmapUtil.zoomImg(bitmap, 400, 400);
					Log.v(TAG, "BitmapUtil zoomImg work well");
					File dir = getCacheDir();
					if(!dir.exists()){					
						dir.mkdirs();
					}				
				    // The millisecond timestamp gives every processed image its own file, so a new
				    // pick never overwrites the one just shown.
				    File cachefile = new File(dir, System.currentTimeMillis()+"_upload.jpg");	 
				    final String cachePath = cachefile.getAbsolutePath();
				    Log.v(TAG, "AddWishesActivity onActivityResult cachePath:" + cachePath);
				    if(bitmap != null){
				    	QLImageUtil.saveBitmap2file(bitmap, cachePath);
				    }	
				    // Decoding the saved file means the preview shows exactly what will be
				    // uploaded.
				    chosenPic.setImageBitmap(BitmapFactory.decodeFile(cachePath));
				    chosenPic.setBackground(null);
				    takePic.setBackground(null);
				    findViewById(R.id.textView_take_pic).setVisibility(View.INVISIBLE);
				    // Assigned only after saving and display have succeeded; any earlier exception
				    // skips it.
				    finalPath=cachePath;
	        	  }catch (Exception e) {
	        		  Log.d(TAG,"AddWishesActivity onActivityResult Exception:" + e.toString());
				  }catch(OutOfMemoryError e){
					  Log.d(TAG,"AddWishesActivity onActivityResult OutOfMemoryError:" + e.toString());	
					  Toast.makeText(this, getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
				  }
					break;
			}
		case PHOTO_PICKED_WITH_DATA:{
			Log.d(TAG,"AddLoverWishesActivity onActivityResult PHOTO_PICKED_WITH_DATA");
			Log.v(TAG, "AddLoverWishesActivity PHOTO_PICKED_WITH_DATA start");
			try{
					Log.v(TAG, "AddWishesActivity PHOTO_PICKED_WITH_DATA in");

					// The gallery returns a URI, which PersonDataActivity's helper turns into a
					// file path before decoding.
					final Uri uri = data.getData();
					String path=PersonDataActivity.getRealFilePath(this, uri);
					Bitmap bitmap=QLImageUtil.createImage(path);
					int degree = PersonDataActivity.getBitmapDegree(path);
					bitmap = PersonDataActivity.rotateBitmapByDegree(bitmap, degree);
					bitmap=QLImageUtil.ImageCrop(bitmap);
					bitmap=BitmapUtil.zoomImg(bitmap, 400, 400);
					File dir = getCacheDir();
					if(!dir.exists()){					
						dir.mkdirs();
					}				
				    final File cachefile = new File(dir, System.currentTimeMillis()+"_upload.jpg");	 
				    final String cachePath = cachefile.getAbsolutePath();
				    Log.d(TAG, "AddLoverWishesActivity onActivityResult cachePath:" + cachePath);
				    if(bitmap != null){
				    	QLImageUtil.saveBitmap2file(bitmap, cachePath);
				    }
				    Log.v(TAG, "AddWishesActivity PHOTO_PICKED_WITH_DATA path si " + cachePath);
				    // Here finalPath is set before the preview is decoded, unlike the camera
				    // branch.
				    finalPath=cachePath;
				    chosenPic.setImageBitmap(BitmapFactory.decodeFile(cachePath));
				    chosenPic.setBackground(null);
				    takePic.setBackground(null);
			    }catch (Exception e) {
			    	Log.d(TAG,"AddLoverWishesActivity onActivityResult Exception:" + e.toString());
				}catch(OutOfMemoryError e){
					Log.d(TAG,"AddLoverWishesActivity onActivityResult OutOfMemoryError:" + e.toString());
					Toast.makeText(this, getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
				}
	        }
			break;
		}
	}
	
	/**
	 * Shows the loading view and submits the wish. The callback hides the loading view. A status
	 * above 0 resets type and finishes the activity; any other status shows a failure toast and
	 * keeps the screen open, so the user can retry.
	 */
	private void uploadPersonalizedPic(String path){
		Log.d(TAG,"AddWishesActivity uploadPicToMallServer path:"+path);
		findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
		AddLoveWishesController contro=new AddLoveWishesController();
		String redetail="";
		// An empty text falls back to the category hint, so a wish always carries some text.
		if(detail.getText().toString().isEmpty()){
			redetail=detail.getHint().toString();
		}else{
			redetail=detail.getText().toString();
		}
		// An empty path submits without an image, passing "" in place of the path. Only the image
		// branch shows a success toast.
		if(path.isEmpty()){
			contro.AddLoveWish(this, type, setmanager.getUserTbMemberInfoId(), redetail, "", new Listener<Integer, String>() {

				@Override
				public void onCallBack(Integer status, String reply) {
					findViewById(R.id.loadingView).setVisibility(View.GONE);
					if(status > 0){
						type="1";
						finish();
					}else{
						Toast.makeText(AddWishesActivity.this, getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			contro.AddLoveWish(this, type, setmanager.getUserTbMemberInfoId(), redetail, path, new Listener<Integer, String>() {

				@Override
				public void onCallBack(Integer status, String reply) {
					Log.d(TAG,"AddWishesActivity uploadPicToMallServer onCallBack status:"+status);
					Log.d(TAG,"AddWishesActivity uploadPicToMallServer onCallBack reply:"+reply);
					findViewById(R.id.loadingView).setVisibility(View.GONE);
					if(status > 0){
						String relative_url = reply;
						Log.d(TAG,"AddLoverWishesActivity uploadPicToMallServer onCallBack relative_url:"+relative_url);
						Toast.makeText(AddWishesActivity.this, getResources().getString(R.string.upload_success), Toast.LENGTH_SHORT).show();
						type="1";
						finish();
					}else{
						Toast.makeText(AddWishesActivity.this, getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		
	}
	
	/**
	 * Turns a URI into a file path. A null URI gives null, and a missing scheme or a file scheme
	 * gives the URI path. A content scheme gives the DATA column of the first row. Any other
	 * scheme, a null cursor, an empty result or a missing column gives null.
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
	    if ( null == uri ) return null;
	    final String scheme = uri.getScheme();
	    String data = null;
	    if ( scheme == null )
	        data = uri.getPath();
	    else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	        data = uri.getPath();
	    } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	        Cursor cursor = context.getContentResolver().query( uri, new String[] { ImageColumns.DATA }, null, null, null );
	        if ( null != cursor ) {
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex( ImageColumns.DATA );
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            // Closed only when the query returned a cursor; a null cursor has nothing to
	            // release.
	            cursor.close();
	        }
	    }
	    return data;
	}
	
	
	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270 degrees. Any other value, including flipped
	 * orientations and a missing tag, gives 0, as does an IOException while reading the file.
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
		// 从指定路径下读取图片，并获取其EXIF信息
		ExifInterface exifInterface = new ExifInterface(path);
		// 获取图片的旋转信息
		int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
		ExifInterface.ORIENTATION_NORMAL);
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
		degree = 90;
		break;
		case ExifInterface.ORIENTATION_ROTATE_180:
		degree = 180;
		break;
		case ExifInterface.ORIENTATION_ROTATE_270:
		degree = 270;
		break;
		}
		} catch (IOException e) {
		e.printStackTrace();
		}
		return degree;
		}
	
	/**
	 * Rotates by building a matrix and copying the bitmap through it. If the copy fails with
	 * OutOfMemoryError, the original is returned unrotated. When a new bitmap is made, the
	 * original is recycled, so callers must use only the returned bitmap.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
		Bitmap returnBm = null;
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try {
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
		} catch (OutOfMemoryError e) {
		}
		if (returnBm == null) {
		returnBm = bm;
		}
		// The identity check keeps it from recycling the bitmap it returns, as when createBitmap
		// hands back the source unchanged.
		if (bm != returnBm) {
		bm.recycle();
	}
		      return returnBm; 
		}



	/**
	 * Back starts LoveWishesActivity without finishing this one. The submit button uploads
	 * whatever finalPath holds, and an empty path sends a text-only wish.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			Intent i=new Intent(this,LoveWishesActivity.class);
			startActivity(i);
			break;
		case R.id.tianjia:
			if(testPath != null){
				Log.v(TAG, "testPath>>>>>>>>>>>>>>> " + testPath);
				uploadPersonalizedPic(finalPath);
			}
			break;
		}
	}
	
	/**
	 * Returns the external storage root when it is mounted, otherwise the data directory. The
	 * camera photo path is built on this base.
	 */
	public static String getPath() {
		String sdcard_path = null;
		String sd_status = Environment.getExternalStorageState();
		//如果sd可以使用，可以用SD卡，否则使用内部存储。
		boolean result_sd_canuse = sd_status.equals(Environment.MEDIA_MOUNTED);
		if (result_sd_canuse==false) {
			sdcard_path=MOBILE_PATH;
		} else {
			sdcard_path=SD_PATH;
		}
		return sdcard_path;
	}
	
	/**
	 * Builds and shows a dialog with three choices: take a photo, pick from the gallery, or
	 * cancel. The dialog is kept in personalProductPicDialog so each choice can dismiss it.
	 */
	private void takePersonalizedPruductPic(){
		Log.d(TAG,"AddWishesActivity takePersonalizedPruductPic");
		  LayoutInflater inflater = getLayoutInflater();  
	      View dialog_view = inflater.inflate(R.layout.dialog_head, null);  
	      dialog_view.findViewById(R.id.takePT).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						Log.d(TAG,"AddWishesActivity takePersonalizedPruductPic takePT onClick");
						if(personalProductPicDialog != null){
							personalProductPicDialog.dismiss();
						}
						// The pattern quotes IMG, so the name is IMG_ followed by
						// underscore-separated date and time fields, plus ".png". That makes each
						// capture's file name distinct down to the second.
						Date date = new Date(System.currentTimeMillis());
						// 存储到MobileStorage的名称
						SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyy_MM_dd_HH_mm_ss");
					    String imageName = format.format(date)+".png";
					    Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
					    Log.v(TAG, MOBILE_PATH);
					    Log.v(TAG, "File.separator  " + File.separator);
					    Log.v(TAG, "imageName" + imageName);
					    // Must be set before startActivityForResult, because the CAMERA_WITH_DATA
					    // branch decodes this path.
					    testPath = getPath() + File.separator + imageName;
					    Log.d(TAG,"AddLoverWishesActivity takePersonalizedPruductPic testPath:"+testPath);
				        File f = new File(testPath);
				        Log.v(TAG, "CAMERA_WITH_DATA chosen testpath " + testPath);
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 直接启动拍照
				        // EXTRA_OUTPUT makes the camera save the full image to this file, and the
				        // result handler reads it from there.
				        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
						Log.v(TAG, "CAMERA_WITH_DATA chosen100");
						startActivityForResult(intent, CAMERA_WITH_DATA);
					}catch (Exception e) {
						Log.d(TAG,"AddLoverWishesActivity takePersonalizedPruductPic Exception:" + e.toString());
					}catch(OutOfMemoryError e){
						Log.d(TAG,"AddLoverWishesActivity takePersonalizedPruductPic OutOfMemoryError:" + e.toString());
						Toast.makeText(AddWishesActivity.this, getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
					}
				}
	     
	    });
	    dialog_view.findViewById(R.id.choosePT).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.d(TAG,"AddLoverWishesActivity takePersonalizedPruductPic choosePT onClick");
					// Picks from external images; the chosen item comes back as the URI in
					// data.getData().
					Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					Log.v(TAG, "PHOTO_PICKED_WITH_DATA is " + PHOTO_PICKED_WITH_DATA);
					startActivityForResult(i, PHOTO_PICKED_WITH_DATA);  
					// The dialog is dismissed after the picker is launched; a null dialog is only
					// logged.
					if(personalProductPicDialog == null){
						Log.d(TAG,"AddLoverWishesActivity takePersonalizedPruductPic error: personalProductPicDialog is null");
					    }else{
					    	personalProductPicDialog.dismiss();
					    }
				}
	    
	    });
			dialog_view.findViewById(R.id.choose_cance).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Log.d(TAG,"AddLoverWishesActivity takePersonalizedPruductPic choose_cance onClick");
					personalProductPicDialog.dismiss();
				}

			});
	      WindowManager m = getWindowManager();  
		  Display d1 = m.getDefaultDisplay();  
		  // Sizes the dialog from the display. Example: a 1080 by 1920 display gives 918 wide
		  // (1080 × 0.85) and 729 high (1920 × 0.38 = 729.6, truncated by the int cast).
		  android.view.WindowManager.LayoutParams p = new android.view.WindowManager.LayoutParams((int)(d1.getWidth()*0.85),(int) (d1.getHeight()*0.38));
	      personalProductPicDialog = new Dialog(this, R.style.dialog); 
	      personalProductPicDialog.setContentView(dialog_view,p);  
	      personalProductPicDialog.show();
	}
	
	 /**
	  * Reads the DATA column from the first row of a query on the URI. The cursor is closed in
	  * finally even when the read throws. getColumnIndexOrThrow throws IllegalArgumentException
	  * when the column is absent.
	  */
	 protected static String getAbsoluteImagePath(Context context, Uri uri) {  
         String[] proj = { MediaStore.Images.Media.DATA };  
         android.database.Cursor cursor = context.getContentResolver().query(uri, proj,  null, null, null);  
         try {
             int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  
             cursor.moveToFirst();  
             return cursor.getString(column_index);  
         } finally {
             cursor.close();
         }
    }
}
