/*
 * Lets the user take or pick a teeth photo, crops it square, uploads it together with the
 * applicant details from the launching intent, then shows the returned text and offers sharing;
 * the user can also skip the photo and submit the insurance application directly. A tap on
 * teeth_pic or kaishi opens showPhotoDialog, which starts the camera or gallery. onActivityResult
 * saves the result into MediaStore and starts a crop, then on the crop result rotates the image,
 * saves it to the cache through getPicPath and hands it to setPersonPortrait for upload. The steps
 * share mbitmap, uriCamera, testPath, finallyPath and teethScore. The static backToMain flag
 * decides whether back returns to the insurance list.
 */
package com.telvavel;

import android.app.AlertDialog;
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
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.controller.OralDoctorController;
import com.telvavel.controller.UploadBisekaController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.userinsurance.InsuranceShareActivity;
import com.telvavel.pojo.MemoryDay;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.belletia.view.image.QLImageUtil;

public class ProInsuranceUploadPictureAndBeforeShareActivity extends BaseActivity implements OnClickListener{

	private ImageView teethPic ;
	private TextView bifen ;

	private LinearLayout hasUpLoad ;
	
	private TextView notUpLoad;
	
	private ImageView phoneicon;
	private static String TAG = "fans" ;
	private LinearLayout ll ;
	private TextView kaishi;
	private TextView guanbi ;
	/**
	 * Sized by initDialogParams from the screen dimensions and used as the content layout of the
	 * photo dialog, so it must be set before showPhotoDialog runs.
	 */
	private WindowManager.LayoutParams p ;

	private Dialog dialog ;
	
	/**
	 * getPath uses this root when external storage is mounted and MOBILE_PATH otherwise.
	 */
	private static  String SD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	public static final String MOBILE_PATH = Environment.getDataDirectory().getAbsolutePath();
	private TextView tiao;
	private Intent intentthis;
	private String userName;
	private String userPhoneNumber;
	private String userIDNumber;
	private String userBirthday;
	private String userSex ;
	/**
	 * Defaults to "0" in onCreate and is replaced only when the intent carries the applicant
	 * extras.
	 */
	private String certificatetype ;
	
	/**
	 * Latest decoded image: written by the camera branch and the crop branch, saved to the cache
	 * by getPicPath, and recycled in the successful upload callback, so it must be reassigned
	 * before it is used again.
	 */
	private Bitmap mbitmap;

	/**
	 * MediaStore content URI of the inserted image; the crop writes its result back to this same
	 * URI, which the PHOTO_REQUEST_CUT branch then resolves to a file.
	 */
	private Uri uriCamera;
	private File cacheFile;
	private Dialog upLoadSuccessDialog ;
	
	/**
	 * Path of the cache file sent for upload, forwarded to the share screen.
	 */
	private String finallyPath = "" ;
	/**
	 * Reply text from a successful upload, also forwarded when sharing.
	 */
	private String teethScore = "";
	/**
	 * File the camera is told to write to; CAMERA_WITH_DATA decodes from it because the camera
	 * returns no bitmap.
	 */
	private String testPath = "";
	
	/**
	 * The three request codes tell onActivityResult which step has finished.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 101 ;
	private static final int CAMERA_WITH_DATA = 100 ;
	private static final int PHOTO_REQUEST_CUT = 110;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro_insurance_upload_picture_and_before_share);
		
		// mkdir creates only the last directory level, under the storage root chosen by getPath.
		File file = new File(getPath() + File.separator+"0LAN");
		if (!file.exists())
			file.mkdir();
		intentthis  = getIntent() ;
		certificatetype = "0" ;
		// The other fields are read only when applier_name is present; otherwise they stay null.
		if(intentthis.hasExtra("applier_name")){
			userName = intentthis.getExtras().getString("applier_name");
			userPhoneNumber = intentthis.getExtras().getString("applier_phonenumber");
			userIDNumber = intentthis.getExtras().getString("applier_idnumber");
			userSex = intentthis.getExtras().getString("applier_sex");
			userBirthday = intentthis.getExtras().getString("applier_birthday");
			certificatetype = intentthis.getExtras().getString("certificatetype") ;
		}
		initView() ;
		initDialogParams() ;
	}
	
	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.kefu).setOnClickListener(this);		
		((TextView) findViewById(R.id.top_title_text)).setText(getResources().getString(R.string.insurance_list_title)); 
		phoneicon = (ImageView) findViewById( R.id.phone_icon) ;
		ImageView homeImage = (ImageView)findViewById( R.id.imageview_in_kefu) ;
		homeImage.setImageDrawable(ContextCompat.getDrawable(ProInsuranceUploadPictureAndBeforeShareActivity.this, R.drawable.new_home));
		homeImage.setVisibility(ImageView.VISIBLE);
		findViewById( R.id.text_in_kefu).setVisibility(TextView.GONE);
		
		tiao = (TextView) findViewById( R.id.tiaoguo) ;
		tiao.setOnClickListener(this);
		bifen = (TextView) findViewById( R.id.defen) ;
		teethPic = (ImageView) findViewById(R.id.teeth_pic);
		teethPic.setOnClickListener(this);

		notUpLoad = (TextView) findViewById( R.id.not_upload) ;
		hasUpLoad = (LinearLayout) findViewById(R.id.has_upload);

		kaishi = (TextView) findViewById( R.id.kaishi) ;
		kaishi.setOnClickListener(this);
		
		guanbi = (TextView) findViewById( R.id.guanbi) ;
		guanbi.setOnClickListener(this) ;
		findViewById( R.id.share_to_friend).setOnClickListener(this); 
		
		ll = (LinearLayout) findViewById(R.id.ll) ;
		
	}

	/**
	 * Static, so its value outlives this activity instance; onBackPressed reads it to choose
	 * between the list screen and a plain finish.
	 */
	public static boolean backToMain = false ;

	/*判断手机是否存在内/外置SD卡*/
	public static String getPath() {
		String sdcard_path = null;
		String sd_card = Environment.getExternalStorageState();
		if (sd_card.equals(Environment.MEDIA_MOUNTED)) {
			sdcard_path = SD_PATH;
		}else{
			sdcard_path = MOBILE_PATH;
		}
		return sdcard_path;
	}
	
	/**
	 * Builds a new dialog on each call, with take-photo, choose-photo and cancel buttons, and
	 * keeps it in the dialog field so the button handlers can dismiss it.
	 */
	private void showPhotoDialog(){
		View dialog_view = getLayoutInflater().inflate(R.layout.dialog_head, null);
		dialog_view.findViewById(R.id.takePT).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			
				try {
					Intent cameraintent = new Intent("android.media.action.IMAGE_CAPTURE");
					if(dialog != null){
						dialog.dismiss() ;
					}
					String newimagename = getPhotoFileName() ;
					// The timestamped name is kept in testPath before launch so the result handler
					// knows which file the camera wrote.
					testPath =getPath() +File.separator + newimagename;
					cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(testPath))); 
					startActivityForResult(cameraintent, CAMERA_WITH_DATA);
					
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(ProInsuranceUploadPictureAndBeforeShareActivity.this, getResources().getString(R.string.camera_exception), Toast.LENGTH_LONG).show();
				} catch (OutOfMemoryError e) {
					Toast.makeText(ProInsuranceUploadPictureAndBeforeShareActivity.this, getResources().getString(R.string.camera_exception), Toast.LENGTH_LONG).show();
				}
			}
	
		});
		dialog_view.findViewById(R.id.choosePT).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// The picked image comes back as the URI in data.getData().
				startActivityForResult(i,PHOTO_PICKED_WITH_DATA);
				
				if(dialog != null){
					dialog.dismiss() ;
				}
			}
		});
		
		dialog_view.findViewById(R.id.choose_cance).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		
		dialog= new Dialog(ProInsuranceUploadPictureAndBeforeShareActivity.this, R.style.dialog );
		dialog.setContentView(dialog_view,p);
		
		dialog.show();
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Both teeth_pic and kaishi open the same photo dialog; guanbi and kefu replace this
		// screen with another activity.
		switch (v.getId()) {
		case R.id.back : 
			onBackPressed();
			
			break;
		case R.id.teeth_pic:
			showPhotoDialog();
			break;
		case R.id.share_to_friend:
			// Passes the uploaded file path, the reply text and the applicant name.
			Intent intentShare = new Intent(this,InsuranceShareActivity.class);
			intentShare.putExtra("imagepath", finallyPath) ;
			intentShare.putExtra("teethscore", teethScore);
			intentShare.putExtra("gay", userName) ;
			startActivity(intentShare);
			
			// Makes a later back press open the insurance list.
			backToMain = true;
			break ;
		case R.id.kaishi:
			showPhotoDialog();
			break ;
		case R.id.guanbi: 
			Intent intent11 = new Intent(this,ProInsuranceListActivity.class);
			startActivity(intent11);
			finish();
			break ;
		case R.id.tiaoguo:
			submitinsurance() ;
			break ;
		case R.id.kefu: 
			Intent intent = new Intent(this,ProMainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
		
	}
	/**
	 * Requests a 1:1 crop scaled to 1000x1000 JPEG. Because return-data is false and the output is
	 * the input URI, the cropped image is written over that MediaStore entry rather than returned
	 * in the intent.
	 */
	private void cutPicture(Uri uri){
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 1000);
		intent.putExtra("outputY", 1000);
		intent.putExtra("scale", true);
		// 裁剪结果写回原 uri
		intent.putExtra("output", uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		Log.v("renxing", "crop start activity for result");
		startActivityForResult(intent , PHOTO_REQUEST_CUT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave every field unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case CAMERA_WITH_DATA: {
			try {
				// 解码拍摄的照片
				BitmapFactory.Options options = new BitmapFactory.Options(); 
				// Decodes at a quarter of the width and height, e.g. 4000x3000 becomes 1000x750,
				// one sixteenth of the pixels, which reduces the risk of OutOfMemoryError.
				options.inSampleSize = 4 ;
				Bitmap bm = BitmapFactory.decodeFile(testPath.toString(),options);
				// 旋转bitmap
				int degree = QLImageUtil.readPictureDegree(testPath);
				mbitmap = QLImageUtil.rotaingImageView(degree, bm) ;
				// insertImage stores the bitmap in MediaStore and returns its content URI as a
				// string, which the crop intent receives.
				uriCamera = Uri.parse(android.provider.MediaStore.Images.Media.insertImage(getContentResolver(),
						mbitmap, null, null));
				cutPicture(uriCamera);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				// 内存不足
				Toast.makeText(this, "OutOfMemoryError", Toast.LENGTH_LONG)
						.show();
			}
			break;
		}
		case PHOTO_PICKED_WITH_DATA: {
			try {
				// 获取图片信息
				Bitmap bmp = null;
			
				// The picked image is loaded at full size and inserted as a new MediaStore entry,
				// so the crop never overwrites the user's original picture.
				bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData()) ;
				uriCamera = Uri.parse(android.provider.MediaStore.Images.Media.insertImage(getContentResolver(),
						bmp, null, null));
				cutPicture(uriCamera);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				// 内存不足
				Toast.makeText(this, "OutOfMemoryError", Toast.LENGTH_LONG).show();
			}
			break;
		}
		case PHOTO_REQUEST_CUT:
		try {
			//裁剪图片
			if(data != null && uriCamera != null){
				Uri uri = uriCamera; 
				String path = getRealFilePath(this , uri);
				Bitmap bitmap = QLImageUtil.createImage(path);
				mbitmap = rotateBitmapByDegree(bitmap ,getBitmapDegree( path));
				setPersonPortrait(getPicPath());
			}else{
				Log.v("balaba", "PHOTO_REQUEST_CUT  one null   ");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			break;
		}
	}
	
	/**
	 * Rotates by degree; if memory runs out, the original is returned. The source is recycled only
	 * when a distinct bitmap was produced, because createBitmap can return the source itself, e.g.
	 * for 0 degrees, and recycling it then would break the result. Callers must not use bm after a
	 * new bitmap is returned.
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bm,int degree){
		Bitmap returnBm = null;
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		try{
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
					matrix, true);
		}catch (OutOfMemoryError e) {
			
		}
		if(returnBm == null){
			returnBm = bm ;
		}
		if(bm != returnBm){
			bm.recycle();
		}
		return returnBm ;
	}
	
	/**
	 * Maps EXIF orientation to 90, 180 or 270; normal, missing or flipped orientations, and an
	 * IOException, all give 0.
	 */
	public static int getBitmapDegree(String path){
		int degree = 0 ;
		try{
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90 ;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					break;
			}
		}catch(IOException e){
			e.printStackTrace();
		}
		return degree ;
	}


	/**
	 * @param path
	 *            设置头像
	 */
	private void setPersonPortrait(String path) {
		// Saved before upload so the share screen receives the same path.
		finallyPath = path ;
		Log.v("balaba", "save path :" + path) ;
		findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
		Toast.makeText(this, getResources().getString(R.string.loading), Toast.LENGTH_SHORT).show();
		Log.v(TAG, "00000") ;
		// 上传至服务器
		final UploadBisekaController controller = new UploadBisekaController();
		// An empty path brings back the start button; otherwise close replaces it and the uploaded
		// panel replaces the not-uploaded text.
		if(path.isEmpty()){
			kaishi.setVisibility(TextView.VISIBLE) ;
			guanbi.setVisibility(TextView.GONE) ;
		}else{
			kaishi.setVisibility(TextView.GONE) ;
			guanbi.setVisibility(TextView.VISIBLE);
			notUpLoad.setVisibility(TextView.GONE) ;
			hasUpLoad.setVisibility(LinearLayout.VISIBLE);
		}
		
		Log.v(TAG, "00000 before controller.upLoad") ;
		// The literal string "null" is sent as the final field; the listener runs with a status
		// and the reply text.
		controller.upLoad(this, path, setmanager.getUserTbMemberInfoId(), userName, userPhoneNumber, userIDNumber, certificatetype,userSex, userBirthday, "null", new Listener<Integer, String>() {
			
			@Override
			public void onCallBack(Integer status, String reply) {
				findViewById(R.id.loadingView).setVisibility(View.GONE);
				// Any positive status counts as success here, while submitinsurance accepts only
				// 1.
				if(status > 0){
					Log.v(TAG, reply) ;
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					mbitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					mbitmap.recycle();
					try {
						baos.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.v(TAG, "[InsuranceUploadPictureAndBeforeShareActivity]  controller.upLoad baifenbi "
							+ "      %%%%%%"); 
					//反馈结果
					findViewById(R.id.before_score).setVisibility(View.VISIBLE) ;
					bifen.setText(reply) ;
					teethScore = reply ;
					// The preview is rebuilt from the saved file because mbitmap was recycled just
					// above.
					Bitmap bitmap = QLImageUtil.createImage(path);
					teethPic.setImageBitmap(bitmap); ;
					
					phoneicon.setVisibility(ImageView.INVISIBLE) ;
					findViewById(R.id.bellow_phone_icon).setVisibility(ImageView.INVISIBLE) ;
					
					tiao.setVisibility(TextView.GONE) ;
					backToMain = true;
					
					 
					notUpLoad.setVisibility(TextView.GONE) ;
					hasUpLoad.setVisibility(LinearLayout.VISIBLE);
					
					
					// After success the on-screen back button is hidden and disabled; the hardware
					// back key still reaches onBackPressed, which opens the list since backToMain
					// is now true.
					findViewById(R.id.back).setVisibility(View.INVISIBLE);
					findViewById(R.id.back).setClickable(false);
					
					
				}else{
					Log.v(TAG, "[InsuranceUploadPictureAndBeforeShareActivity]  controller.upLoad "
							+ "baifenbi "
							+ "      %%%%%% default"); 
					Toast.makeText(ProInsuranceUploadPictureAndBeforeShareActivity.this, getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
				}
				
			}
		} );
	}
	
	private void submitinsurance() {
		
		Log.v(TAG, "[InsuranceUploadPictureAndBeforeShareActivity] biseka upload done"); 
		
			// Submits only when setmanager reports a non-empty sex; userSex is converted with
			// Integer.valueOf, so it must hold a numeric string.
			if(setmanager.getSex().length() > 0){
				OralDoctorController.submitTeethInsurance(this,setmanager.getUserTbMemberInfoId() , userName, userPhoneNumber, userIDNumber,certificatetype, Integer.valueOf(userSex), userBirthday,"null", new Listener<Integer, List<MemoryDay>>() {

					@Override
					public void onCallBack(Integer status, List<MemoryDay> reply) {
						findViewById(R.id.loadingView).setVisibility(View.GONE);
						if(status == 1){
							Log.v(TAG, "[InsuranceUploadPictureAndBeforeShareActivity] submitTeethInsurance SUCCESS"); 
							notUpLoad.setVisibility(TextView.VISIBLE) ;
							backToMain = true;
							findViewById(R.id.back).setVisibility(View.INVISIBLE);
							findViewById(R.id.back).setClickable(false);
							
							// The dialog is shown first and then its content replaced with the
							// one-button layout; its button opens the list and finishes. Keeping
							// it in upLoadSuccessDialog lets onBackPressed ignore back while it is
							// showing.
							upLoadSuccessDialog = new AlertDialog.Builder(ProInsuranceUploadPictureAndBeforeShareActivity.this).show();
							upLoadSuccessDialog.setContentView(R.layout.pro_one_button_dialog_layout);
							((TextView)upLoadSuccessDialog.findViewById(R.id.textview_title)).setText(getResources().getString(R.string.wait_isurance_pass_audit));
							((Button)upLoadSuccessDialog.findViewById(R.id.button)).setText("确定");
							upLoadSuccessDialog.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
									Intent i = new Intent(ProInsuranceUploadPictureAndBeforeShareActivity.this,ProInsuranceListActivity.class) ;
									startActivity(i) ;
									finish() ;
								  }
							});
							upLoadSuccessDialog.setCanceledOnTouchOutside(false) ;
						}else{
							Log.v(TAG, "[InsuranceUploadPictureAndBeforeShareActivity] submitTeethInsurance FAILURE"); 
							Toast.makeText(ProInsuranceUploadPictureAndBeforeShareActivity.this, getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
						}
					}
				});
				
		}
	}
	
	/**
	 * Gives a name such as IMG_yyyyMMdd_HHmmss.png, because the quoted IMG is a literal; two
	 * photos in the same second get the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}
	
	/**
	 * Writes mbitmap to a millisecond-stamped JPEG in the app cache directory. If mbitmap is null,
	 * the path is still returned, but nothing is written to it.
	 */
	private String getPicPath() {
		Log.v("balaba", "PgetPhotoFileName getPicPath   ");
		File cache = this.getCacheDir();
		if (!cache.exists()) {
			cache.mkdirs();
		}
		cacheFile = new File(cache, System.currentTimeMillis()+ "_upload.jpg");
		String cachePath = cacheFile.getAbsolutePath();
		if (mbitmap != null) {
			QLImageUtil.saveBitmap2file(mbitmap, cachePath);
		}
		Log.v("balaba", "PgetPhotoFileName cachePath   :   " + cachePath);
		return cachePath;
	}
	
	/**
	 * A null URI gives null. With no scheme or a file scheme, the URI path is used. For a content
	 * URI, the DATA column of the first row is used, and no rows or no such column gives null. Any
	 * other scheme also gives null.
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
		if ( null == uri ) return null;
		final String scheme = uri.getScheme();
		String data = null;
		if ( scheme == null ) data = uri.getPath();
		else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) { data = uri.getPath(); }
		else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
		    Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
		    if ( null != cursor ) {
		        if ( cursor.moveToFirst() ) {
		            int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
		            if ( index > -1 ) { data = cursor.getString( index ); }
		        }
		        cursor.close();
		  }
		}
		return data;
	}
	
	private void initDialogParams() {
		WindowManager m = getWindowManager(); 
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		 p = new WindowManager.LayoutParams();
		// On a 1080x1920 display, the dialog becomes 918 wide and 729 high, since 1920 times 0.38
		// is 729.6, truncated by the int cast.
		p.width = (int) (d.getWidth() * 0.85);//宽度为屏幕的0.85
		p.height = (int) (d.getHeight() * 0.38);
		
	}
	
	@Override
	public void onBackPressed(){
		Log.v("telvavel111", "  back pressed    ") ;
		if (upLoadSuccessDialog == null) {
			if (backToMain) {
				Log.v("telvavel111", "  backToMain    ") ;
				Intent i = new Intent(this, ProInsuranceListActivity.class);
				startActivity(i);
				finish();
			} else {
				Log.v("telvavel111", "  super onback pressed    ") ;
				finish();
			}
		} else if (upLoadSuccessDialog.isShowing()) {
			Log.v("telvavel111", "  upLoadSuccessDialog.isShowing    ") ;
		} else {
			Log.v("telvavel111", "  upLoadSuccessDialog.isShowing  false  ") ;
			if (backToMain) {
				Log.v("telvavel111", "  backToMain    ") ;
				Intent i = new Intent(this, ProInsuranceListActivity.class);
				startActivity(i);
				finish();
			} else {
				Log.v("telvavel111", "  super onback pressed    ") ;
				finish();
			}
		}	
	
	}

}
