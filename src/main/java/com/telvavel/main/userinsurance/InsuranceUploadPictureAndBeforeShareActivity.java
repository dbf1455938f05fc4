/*
 * Lets the user photograph or pick a picture, has it cropped square, then uploads it with the
 * applier's details and shows the returned score with a share option; the skip button instead
 * submits the insurance without a picture. A picture travels from the camera file at testPath or
 * the gallery into a MediaStore copy at uriCamera, through the external crop activity back onto
 * that same uri, then into mbitmap and a new cache file before setPersonPortrait uploads it.
 * Shared fields carry this state between onClick, the dialog listeners and onActivityResult, so
 * each step depends on the field the previous one set. The static backToMain flag, set after a
 * share or a successful upload or submit, makes back navigation open InsuranceListActivity instead
 * of simply finishing.
 */
package com.telvavel.main.userinsurance;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.controller.UploadBisekaController;
import com.telvavel.http.Listener;
import com.telvavel.main.BaseActivity;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.main.util.MyLog;
import com.telvavel.pojo.MemoryDay;
import com.telvavel.utils.SharepreferencesUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.belletia.view.image.QLImageUtil;

/**
 * Lint checks are relaxed for KitKat APIs, while the translucent status flag in onCreate is still
 * guarded at runtime.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class InsuranceUploadPictureAndBeforeShareActivity extends BaseActivity implements OnClickListener {

	/**
	 * Most Log.v calls use this tag, though several steps log under their own literal tags.
	 */
	private static String TAG = "fans";

	private ImageView phoneicon;

	/**
	 * These request codes are what onActivityResult switches on, so each must stay distinct.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 101;
	private static final int CAMERA_WITH_DATA = 100;
	private static final int PHOTO_REQUEST_CUT = 110;
	private Intent intentthis;
	private TextView bifen;
	private ImageView teethPic;
	/**
	 * Both storage roots are read once when the class loads, and getPath chooses between them on
	 * every call.
	 */
	private static String SD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String MOBILE_PATH = Environment
			.getDataDirectory().getAbsolutePath();
	private Dialog dialog;
	/**
	 * This MediaStore uri of the inserted copy is both the crop input and its output, and the crop
	 * result is read back from it.
	 */
	private Uri uriCamera;
	/**
	 * This bitmap is set from the cropped file, written to the cache by getPicPath, and recycled
	 * in the upload success callback.
	 */
	private Bitmap mbitmap;
	/**
	 * The camera writes to this path; it is set just before the camera starts and decoded when the
	 * result arrives.
	 */
	private String testPath = "";
	private File cacheFile;
	/**
	 * This is set to the uploaded cache path as soon as an upload starts and is handed to the
	 * share screen; it stays empty until then.
	 */
	private String finallyPath = "";
	private TextView tiao;
	private LinearLayout hasUpLoad;
	private TextView notUpLoad;
	private TextView kaishi;
	private TextView guanbi;
	private String teethScore = "";
	private String userName;
	private String userPhoneNumber;
	private String userIDNumber;
	private String certificatetype;
	private String userSex;
	private LayoutParams dialogParams;
	private String userBirthday;
	/**
	 * Static and public, so its value outlives this instance; nothing in this class sets it back
	 * to false.
	 */
	public static boolean backToMain=false;
	/**
	 * This stays null until a submit succeeds, and onBackPressed ignores back while it is showing.
	 */
	private  Dialog upLoadSuccessDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_biseka);
		// Only the last directory level is created, and the result of mkdir is not checked.
		File mFile = new File(getPath() + File.separator + "0LAN");
		if (!mFile.exists())
			mFile.mkdir();

		intentthis = getIntent();
		// The "0" default survives only when no applier extras arrive; if they arrive without
		// "certificatetype", getString returns null and replaces it.
		certificatetype = "0";
		// The other applier fields are read only when "applier_name" is present; otherwise they
		// stay null and are passed as null to both controllers.
		if ((intentthis.hasExtra("applier_name"))) {
			userName = intentthis.getExtras().getString("applier_name");
			userPhoneNumber = intentthis.getExtras().getString(
					"applier_phonenumber");
			userIDNumber = intentthis.getExtras().getString("applier_idnumber");
			userSex = intentthis.getExtras().getString("applier_sex");
			userBirthday = intentthis.getExtras().getString("applier_birthday");
			certificatetype = intentthis.getExtras().getString(
					"certificatetype");
			Log.v(TAG,
					"[InsuranceUploadPictureAndBeforeShareActivity]  phonenumber is  "
							+ userPhoneNumber);
			Log.v(TAG,
					"[InsuranceUploadPictureAndBeforeShareActivity]  userName is  "
							+ userName);
			Log.v(TAG,
					"[InsuranceUploadPictureAndBeforeShareActivity]  userIDNumber is  "
							+ userIDNumber);
			Log.v(TAG,
					"[InsuranceUploadPictureAndBeforeShareActivity]  userSex is  "
							+ userSex);
			Log.v(TAG,
					"[InsuranceUploadPictureAndBeforeShareActivity]  userBirthday is  "
							+ userBirthday);
		}
		initView();
		initDialogParams();
	}

	private void initView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.zhuye).setOnClickListener(this);
		// When the stored sex matches the male string, the headers and score texts are recoloured;
		// otherwise the layout's own colours stay.
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			findViewById(R.id.above_actionbar).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.abovey).setBackgroundColor(getResources().getColor(R.color.male_blue));
			findViewById(R.id.xiatu).setBackground(getResources().getDrawable(R.drawable.xiatu1));
			((TextView)findViewById(R.id.before_score)).setTextColor(getResources().getColor(R.color.male_blue));
			((TextView)findViewById(R.id.defen)).setTextColor(getResources().getColor(R.color.male_blue));
		}
		phoneicon = (ImageView) findViewById(R.id.phone_icon);
		phoneicon.setOnClickListener(this);
		tiao = (TextView) findViewById(R.id.tiaoguo);
		tiao.setOnClickListener(this);
		bifen = (TextView) findViewById(R.id.defen);
		teethPic=(ImageView) findViewById(R.id.teeth_pic);
		notUpLoad = (TextView) findViewById(R.id.not_upload);
		hasUpLoad = (LinearLayout) findViewById(R.id.has_upload);
		kaishi = (TextView) findViewById(R.id.kaishi);
		kaishi.setOnClickListener(this);
		guanbi = (TextView) findViewById(R.id.guanbi);
		guanbi.setOnClickListener(this);
		findViewById(R.id.share_to_friend).setOnClickListener(this);
	}

	/**
	 * Returns external storage when it is mounted, otherwise the device data directory.
	 */
	public static String getPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			return MOBILE_PATH;
		} else {
			return SD_PATH;
		}
	}

	/**
	 * The dialog is rebuilt on every call and kept in the dialog field so the listeners below can
	 * dismiss it.
	 */
	private void showPhotoSourceDialog() {
		View dialog_view = getLayoutInflater().inflate(
				R.layout.dialog_head, null);
		dialog_view.findViewById(R.id.takePT).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							if (dialog != null)
								dialog.dismiss();
							String dateTime = getPhotoFileName();

							// The path is stored before launch because onActivityResult decodes
							// this file, not the returned intent.
							testPath = getPath() + File.separator + dateTime;
							// With EXTRA_OUTPUT set, the camera writes the full image to this
							// file, and the returned intent may be null.
							intent.putExtra(
									MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(testPath)));
							startActivityForResult(intent,
									CAMERA_WITH_DATA);

						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(
									InsuranceUploadPictureAndBeforeShareActivity.this,
									getResources().getString(
											R.string.camera_exception),
									Toast.LENGTH_LONG).show();
						} catch (OutOfMemoryError e) {
							Toast.makeText(
									InsuranceUploadPictureAndBeforeShareActivity.this,
									getResources().getString(
											R.string.camera_exception),
									Toast.LENGTH_LONG).show();
						}

					}
				});
		dialog_view.findViewById(R.id.choosePT).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i,
								PHOTO_PICKED_WITH_DATA);
						if (dialog != null)
							dialog.dismiss();
					}
				});
		dialog_view.findViewById(R.id.choose_cance).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
		// dialogParams must already hold the size computed by initDialogParams, which onCreate
		// calls before any click can arrive.
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(dialog_view,dialogParams);
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		// phone_icon and kaishi both open the photo source dialog, zhuye and guanbi leave and
		// finish, and tiaoguo submits without a picture.
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.zhuye:
			Intent intent = new Intent(InsuranceUploadPictureAndBeforeShareActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.phone_icon:
			showPhotoSourceDialog();
			break;
		case R.id.share_to_friend:
			Intent intentShare = new Intent(InsuranceUploadPictureAndBeforeShareActivity.this,
					InsuranceShareActivity.class);
			// finallyPath and teethScore may still be empty if no upload has finished; setting
			// backToMain makes a later back go to the list.
			intentShare.putExtra("imagepath", finallyPath);
			intentShare.putExtra("teethscore", teethScore);
			intentShare.putExtra("gay",userName);
			startActivity(intentShare);
			backToMain=true;
			break;
		case R.id.kaishi:
			showPhotoSourceDialog();
			break;
		case R.id.guanbi:
			Intent intent11 = new Intent(InsuranceUploadPictureAndBeforeShareActivity.this, InsuranceListActivity.class);
			startActivity(intent11);
			finish();
			break;
		case R.id.tiaoguo:
			submitinsurance();
			break;

		default:
			break;
		}

	}

	/**
	 * Asks the crop activity for a 1:1, 1000 by 1000 JPEG written back over the same uri instead
	 * of returned in the intent, so the result is read from uriCamera.
	 */
	private void cutPicture(Uri uri) {
		MyLog.getInstance().WriteLog(
				"[MainActivity] cutPicture [裁剪图片]");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 1000);
		intent.putExtra("outputY", 1000);
		intent.putExtra("scale", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		Log.v("renxing", "crop start activity for result");
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed request of any kind returns here, leaving every field unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case CAMERA_WITH_DATA:
			try {
				// data is only logged, because the camera output is read from testPath.
				if (data == null) {
					MyLog.getInstance().WriteLog(
							"[InsuranceUploadPictureAndBeforeShareActivity] onActivityResult CAMERA_WITH_DATA  data == null ");
				} else {
					MyLog.getInstance()
							.WriteLog(
									"[InsuranceUploadPictureAndBeforeShareActivity] onActivityResult CAMERA_WITH_DATA  data != null  data : "
											+ data);
				}
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 4 decodes a quarter of the width and height, for example
				// 4000x3000 becomes 1000x750, one sixteenth of the pixels.
				options.inSampleSize = 4;
				Bitmap bm = BitmapFactory.decodeFile(testPath.toString(),
						options);
				// The size is whole megabytes by integer division: 1000x750 at 4 bytes per pixel
				// is 3,000,000 bytes, 2929 KB, logged as 2M.
				MyLog.getInstance().WriteLog(
						"压缩后图片的大小"
								+ (bm.getByteCount() / 1024 / 1024) + "M"
								+ "宽度为" + bm.getWidth() + "高度为"
								+ bm.getHeight());
				// The decoded image is turned upright from the file's orientation before being
				// copied into MediaStore; any failure along the way lands in the catches below.
				int degree = QLImageUtil.readPictureDegree(testPath);
				Log.v(TAG, "picture degree :" + degree);
				mbitmap = QLImageUtil.rotaingImageView(degree, bm);
				uriCamera = Uri
						.parse(MediaStore.Images.Media
								.insertImage(getContentResolver(),
										mbitmap, null, null));
				cutPicture(uriCamera);

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(
						InsuranceUploadPictureAndBeforeShareActivity.this,
						getResources().getString(
								R.string.album_exception),
						Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(
						InsuranceUploadPictureAndBeforeShareActivity.this,
						"OutOfMemoryError", Toast.LENGTH_LONG).show();
			}

			break;
		case PHOTO_PICKED_WITH_DATA:
			try {
				// The gallery image is loaded in full and copied into MediaStore, so the crop
				// works on a new copy and writes over that copy, not the original.
				Bitmap bitmapImage = MediaStore.Images.Media
						.getBitmap(getContentResolver(), data.getData());
				uriCamera = Uri.parse(MediaStore.Images.Media
						.insertImage(getContentResolver(), bitmapImage,
								null, null));
				cutPicture(uriCamera);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(
						InsuranceUploadPictureAndBeforeShareActivity.this,
						getResources().getString(
								R.string.album_exception),
						Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(
						InsuranceUploadPictureAndBeforeShareActivity.this,
						"OutOfMemoryError", Toast.LENGTH_LONG).show();
			}
			break;
		case PHOTO_REQUEST_CUT:
			Log.v("balaba", "PHOTO_REQUEST_CUT  ");
			try {
				// Both the result intent and uriCamera must be present; otherwise the crop result
				// is only logged and nothing is uploaded.
				if (data != null&&uriCamera!=null ) {
					Log.v("balaba", "PHOTO_REQUEST_CUT  all not null   "+uriCamera);
					Uri uri3 = uriCamera;
					// The cropped uri is resolved to a file path, decoded, turned upright by that
					// file's EXIF orientation, saved to a fresh cache file by getPicPath, and that
					// path is uploaded.
					String path3 = getRealFilePath(InsuranceUploadPictureAndBeforeShareActivity.this, uri3);
					Log.v("balaba", "PHOTO_REQUEST_CUT  all not null path3   :   "+path3);
					Bitmap bitmap3 = QLImageUtil.createImage(path3);
					Log.v("balaba", "PHOTO_REQUEST_CUT  all not null 4   ");
					mbitmap = rotateBitmapByDegree(bitmap3, getBitmapDegree(path3));
					Log.v("balaba", "PHOTO_REQUEST_CUT  all not null 5     ");
					Log.v("balaba", "PHOTO_REQUEST_CUT  all not null 6     "+getPicPath());
					setPersonPortrait(getPicPath());
				}else{
					Log.v("balaba", "PHOTO_REQUEST_CUT  one null   ");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(
						InsuranceUploadPictureAndBeforeShareActivity.this,
						getResources().getString(
								R.string.album_exception),
						Toast.LENGTH_LONG).show();
			}
			break;

		}
	}

	/**
	* 旋转Bitmap
	*/
			public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
			// Returns a rotated copy of bm and recycles bm once a separate bitmap is made, so
			// callers must use only the returned bitmap afterwards.
			Bitmap returnBm = null;
			         // 根据旋转角度，生成旋转矩阵
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			           try {
			// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
			returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
			                      bm.getHeight(), matrix, true);
			           } catch (OutOfMemoryError e) {
			           }
			           // If memory ran out during the copy, the unrotated input is returned and is
			           // not recycled.
			           if (returnBm == null) {
			returnBm = bm;
			       }
			           if (bm != returnBm) {
			bm.recycle();
			       }
			           return returnBm;
			   }
	
	/**
	* 获取图片的旋转角度
	*/
			public static int getBitmapDegree(String path) {
			// EXIF orientations 90, 180 and 270 map to those degrees; a missing tag, any other
			// orientation value or a read error gives 0.
			int degree = 0;
			       try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			           // 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(
			                   ExifInterface.TAG_ORIENTATION,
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
	 * The path is recorded and the buttons switched before the upload starts; an empty path
	 * restores kaishi and hides sharing, and any other path shows guanbi and sharing at once.
	 */
	private void setPersonPortrait(String path) {
		finallyPath = path;
		Log.v("balaba", "save path :" + path);
		findViewById(R.id.loadingView).setVisibility(
				View.VISIBLE);
		Toast.makeText(
				InsuranceUploadPictureAndBeforeShareActivity.this,
				getResources().getString(R.string.loading),
				Toast.LENGTH_SHORT).show();
		Log.v(TAG, "00000");
		UploadBisekaController controller = new UploadBisekaController();
		if (path.isEmpty()) {
			kaishi.setVisibility(View.VISIBLE);
			guanbi.setVisibility(View.GONE);
			findViewById(R.id.share_to_friend)
					.setVisibility(View.GONE);
		} else {
			kaishi.setVisibility(View.GONE);
			guanbi.setVisibility(View.VISIBLE);
			notUpLoad.setVisibility(View.GONE);
			hasUpLoad.setVisibility(View.VISIBLE);
			findViewById(R.id.share_to_friend)
					.setVisibility(View.VISIBLE);
		}
		Log.v(TAG, "00000 before controller.upLoad");
		// The literal string "null" is sent as the last field, the same value submitinsurance
		// sends.
		controller.upLoad(this, path,
				setmanager.getUserTbMemberInfoId(), userName,
				userPhoneNumber, userIDNumber, certificatetype,
				userSex, userBirthday,"null",
				new Listener<Integer, String>() {

					@Override
					public void onCallBack(Integer rs, String t) {
						findViewById(R.id.loadingView).setVisibility(View.GONE);
						// A positive result counts as success, and t is shown as the score and
						// kept for sharing.
						if (rs > 0) {
							Log.v(TAG,t);
							// mbitmap is recycled here, so the preview below is decoded again from
							// path instead of reusing it.
							ByteArrayOutputStream output=new ByteArrayOutputStream();
							mbitmap.compress(CompressFormat.PNG, 100, output);
							mbitmap.recycle();
							try {
								output.close();
							} catch (Exception e) {
							e.printStackTrace();
							}
							Log.v(TAG, "[InsuranceUploadPictureAndBeforeShareActivity]  controller.upLoad baifenbi       %%%%%%");
							findViewById(R.id.before_score).setVisibility(View.VISIBLE);
							bifen.setText(t);
							teethScore = t;
							Bitmap bitmap21 = QLImageUtil.createImage(path);
							teethPic.setImageBitmap(bitmap21);
							phoneicon.setVisibility(View.INVISIBLE);
							findViewById(R.id.bellow_phone_icon)
									.setVisibility(View.INVISIBLE);
							tiao.setVisibility(View.GONE);
							backToMain=true;
							notUpLoad.setVisibility(View.GONE);
							hasUpLoad.setVisibility(View.VISIBLE);
							// The on-screen back is hidden and disabled; a hardware back still
							// reaches onBackPressed, which now opens the list because backToMain
							// is set.
							findViewById(R.id.back).setVisibility(View.INVISIBLE);
							findViewById(R.id.back).setClickable(false);
						} else {
							Log.v(TAG, "[InsuranceUploadPictureAndBeforeShareActivity]  controller.upLoad baifenbi       %%%%%% default");
							Toast.makeText(
									InsuranceUploadPictureAndBeforeShareActivity.this,
									getResources().getString(
											R.string.upload_failed),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Runs only when a sex is stored in settings; userSex must be a decimal string, since
	 * Integer.valueOf throws on null or other text.
	 */
	private void submitinsurance() {
		
		Log.v(TAG, "[InsuranceUploadPictureAndBeforeShareActivity] biseka upload done");
		if (setmanager.getSex().length() > 0) {
			OralDoctorController.submitTeethInsurance(this,
					setmanager.getUserTbMemberInfoId(), userName,
					userPhoneNumber, userIDNumber, certificatetype,
					Integer.valueOf(userSex), userBirthday,"null",
					new Listener<Integer, List<MemoryDay>>() {

						@Override
						public void onCallBack(Integer rs, List<MemoryDay> t) {
							findViewById(R.id.loadingView).setVisibility(View.GONE);
							// This call counts only a result of exactly 1 as success, unlike the
							// upload, which accepts any positive value.
							if (rs == 1) {
								Log.v(TAG,
										"[InsuranceUploadPictureAndBeforeShareActivity] submitTeethInsurance SUCCESS");
								notUpLoad.setVisibility(View.VISIBLE);
								backToMain=true;
								findViewById(R.id.back).setVisibility(View.INVISIBLE);
								findViewById(R.id.back).setClickable(false);
								// The dialog is shown first and its content then replaced by the
								// custom layout, whose views are looked up on the dialog.
								upLoadSuccessDialog = new AlertDialog.Builder(
										InsuranceUploadPictureAndBeforeShareActivity.this)
										.show();
								upLoadSuccessDialog
										.setContentView(R.layout.dialog_insurance_success);
								if (setmanager.getSex().equals(
										getResources().getString(
												R.string.settings_male))) {
									((TextView)upLoadSuccessDialog.findViewById(R.id.title_text11)).setTextColor(getResources().getColor(R.color.male_blue));;
									// A stored language of "2" selects the _en button drawables,
									// and any other value selects the default ones.
									if (SharepreferencesUtils
											.getInten(
													InsuranceUploadPictureAndBeforeShareActivity.this)
											.getLanguage().equals("2")) {
										upLoadSuccessDialog
												.findViewById(
														R.id.i_no_success)
												.setBackground(
														getResources()
																.getDrawable(
																		R.drawable.iamsure1_en));
									} else {
										upLoadSuccessDialog
												.findViewById(
														R.id.i_no_success)
												.setBackground(
														getResources()
																.getDrawable(
																		R.drawable.iamsure1));
									}
								} else {
									((TextView)upLoadSuccessDialog.findViewById(R.id.title_text11)).setTextColor(getResources().getColor(R.color.famale_pink));
									if (SharepreferencesUtils
											.getInten(
													InsuranceUploadPictureAndBeforeShareActivity.this)
											.getLanguage().equals("2")) {
										upLoadSuccessDialog
												.findViewById(
														R.id.i_no_success)
												.setBackground(
														getResources()
																.getDrawable(
																		R.drawable.iamsure_en));
									} else {
										upLoadSuccessDialog
												.findViewById(
														R.id.i_no_success)
												.setBackground(
														getResources()
																.getDrawable(
																		R.drawable.iamsure));
									}
								}
								// The confirm button opens InsuranceListActivity and finishes this
								// screen.
								upLoadSuccessDialog.findViewById(
										R.id.i_no_success).setOnClickListener(
										new OnClickListener() {

											@Override
											public void onClick(View v) {
												Intent i = new Intent(
														InsuranceUploadPictureAndBeforeShareActivity.this,
														InsuranceListActivity.class);
												startActivity(i);
												finish();
											}
										});
								// Touching outside the dialog will not dismiss it.
								upLoadSuccessDialog
										.setCanceledOnTouchOutside(false);
							} else {
								Log.v(TAG,
										"[InsuranceUploadPictureAndBeforeShareActivity] submitTeethInsurance FAILURE");
								Toast.makeText(
										InsuranceUploadPictureAndBeforeShareActivity.this,
										getResources().getString(
												R.string.upload_failed),
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		}
	}

	@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
	private String getPhotoFileName() {
		// Produces names shaped like IMG_yyyyMMdd_HHmmss.png, so two photos taken within the same
		// second get the same name.
		Date date = new Date(System.currentTimeMillis());
		// A new formatter in the default locale is made on each call.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}

	@SuppressLint("DefaultLocale")
	private String getPicPath() {
		Log.v("balaba", "PgetPhotoFileName getPicPath   ");
		// Each call creates a new millisecond-stamped file in the app cache and writes mbitmap to
		// it when mbitmap is set; the path is returned even if nothing was written.
		File cache = getCacheDir();
		if (!cache.exists()) {
			cache.mkdirs();
		}
		cacheFile = new File(cache, System.currentTimeMillis()
				+ "_upload.jpg");
		String cachePath = cacheFile.getAbsolutePath();
		if (mbitmap != null)
			QLImageUtil.saveBitmap2file(mbitmap, cachePath);
		Log.v("balaba", "PgetPhotoFileName cachePath   :   "+cachePath);
		return cachePath;
	}
	
	@SuppressLint("NewApi")
	public static String getRealFilePath(final Context context, final Uri uri ) {
	    if (null == uri) return null;
	    final String scheme = uri.getScheme();
	    String data = null;
	    if (scheme == null)
	        data = uri.getPath();
	    else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
	        data = uri.getPath();
	    } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
	        Cursor cursor = context.getContentResolver().query(uri, new String[] { ImageColumns.DATA }, null, null, null);
	        if ( null != cursor ) {
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex(ImageColumns.DATA);
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            cursor.close();
	        }
	    }
	    return data;
	}
	
	private void initDialogParams(){
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		// The dialog takes 85% of the width and 38% of the height, for example 918x729 on a
		// 1080x1920 display.
		int width = (int) (display.getWidth() * 0.85);
		int height = (int) (display.getHeight() * 0.38);
		dialogParams = new LayoutParams(width, height);
	}
	
	@Override
	public void onBackPressed() {
		Log.v("appTag111","  back pressed    ");
		if(upLoadSuccessDialog==null){
			if(backToMain){
				Log.v("appTag111","  backToMain    ");
				Intent i=new Intent(this, InsuranceListActivity.class);
				startActivity(i);
				finish();
			}else{
				Log.v("appTag111","  super onback pressed    ");
				finish();
			}
		}else if(upLoadSuccessDialog.isShowing()){
			Log.v("appTag111","  upLoadSuccessDialog.isShowing    ");
		}else{
			Log.v("appTag111","  upLoadSuccessDialog.isShowing  false  ");
			if(backToMain){
				Log.v("appTag111","  backToMain    ");
				Intent i=new Intent(this, InsuranceListActivity.class);
				startActivity(i);
				finish();
			}else{
				Log.v("appTag111","  super onback pressed    ");
				finish();
			}
		}
	}
}
