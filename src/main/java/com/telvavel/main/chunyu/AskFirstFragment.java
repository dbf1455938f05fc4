/*
 * Builds a question form where the user picks a sex, enters an age and a description, attaches up
 * to five photos, and then opens the doctor-choosing screen with the question packed as JSON. A
 * photo comes from the camera or the gallery through showPhotoDialog and returns in
 * onActivityResult. There it is rotated, cropped, scaled and written to a cache file by
 * getPicPath, then uploaded by setPersonPortrait. Each URL the upload returns is kept in
 * picUrlList, and coocker reads that list at submit time. changePictureTag is set before the
 * dialog opens and decides whether an upload adds a new photo or replaces one already shown.
 */
package com.telvavel.main.chunyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.ChunYuUploadPictureController;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belletia.utils.BitmapUtil;
import org.belletia.view.image.QLImageUtil;

public class AskFirstFragment extends Fragment implements View.OnClickListener {

	private static final String ARG_PARAM1 = "user_id";
	private static final String ARG_PARAM2 = "sign";
	private static final String ARG_PARAM3 = "atime";
	/**
	 * 取图片的Dialog
	 */
	private Dialog dialog;
	/**
	 * Read from the fragment arguments in onCreate; stays null if the fragment is built without
	 * newInstance.
	 */
	private String user_id;
	/**
	 * 从相机拍摄
	 */
	private static final int CAMERA_WITH_DATA = 100;
	/**
	 * 从相册图片某一张
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 101;
	/**
	 * Until one of the two sex rows is tapped, this initial value is kept, and the submit check
	 * passes only if it equals one of the two sex strings from resources.
	 */
	private String sex="nv"; 
	private static final String TAG = "getsign";
	/**
	 * 提问图片list
	 */
	private List<String> picUrlList = new ArrayList<String>();
	/**
	 * Created in onCreate and read in onCreateView, so onCreate must run first.
	 */
	private SettingManager setmanager;
	/**
	 * 上传前缓存的照片文件
	 */
	private File cacheFile;
	private static String SD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	public static final String MOBILE_PATH = Environment.getDataDirectory()
			.getAbsolutePath();
	/**
	 * Set just before the camera intent starts and read back in onActivityResult, so it links the
	 * capture request to its result.
	 */
	private String testPath = "";
	private ImageView view1;
	private ImageView view2;
	private ImageView view3;
	private ImageView view4;
	private ImageView view5;
	private ImageView imageAdd;
	private int imageID[] = { R.id.image_v1, R.id.image_v2, R.id.image_v3,
			R.id.image_v4, R.id.image_v5 };

	/**
	 * The view fields are still null when this array is built, so every entry starts null;
	 * onCreateView fills each slot before any click or upload can read it.
	 */
	private ImageView imageViewList[] = {
			view1, view2, view3, view4, view5
	};
	/**
	 * Holds the highlight drawable for whichever sex row is selected; onCreateView switches it to
	 * the male drawable when the stored setting is male, so the highlight follows the stored sex
	 * and not the tapped row.
	 */
	private int sexchoose=R.drawable.chunyu_sex_female;
	private int sexnotchoose=R.drawable.chunyu_sex_null;
	/**
	 * Shared by the add button and all five photo slots, so a tap on any of them within 500 ms of
	 * the previous tap on any of them is ignored.
	 */
	private long presstime=0;
	private Bitmap mbitmap;
	/**
	 * 取图片Dialog的参数
	 */
	private WindowManager.LayoutParams dialogParams;
	private int changePictureTag=0;// 0: 新增照片, 1-5: 替换对应位置的照片
	public AskFirstFragment() {
		
	}
	
	/**
	 * Stores the id under ARG_PARAM1, which is the only argument onCreate reads.
	 */
	public static AskFirstFragment newInstance(String param1){
		AskFirstFragment fragment = new AskFirstFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user_id=getArguments().getString(ARG_PARAM1);
		setmanager = new SettingManager(getActivity());
		// Needs the hosting activity's window manager, so it runs here, where getActivity() is
		// available.
		initDialogParams();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		
		final View v = inflater.inflate(R.layout.fragment_askfirst_fragment, container, false);
		final EditText yearsold = (EditText) v
				.findViewById(R.id.editText_askfor_yearsold);
		final EditText content = (EditText) v
				.findViewById(R.id.editText_question_description);
		//set sex default
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			sexchoose=R.drawable.chunyu_sex_male;
		}
		
		v.findViewById(R.id.xuannanren).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View vc) {
						// The selected icon always uses sexchoose, so tapping a row only moves the
						// highlight and never changes its drawable.
						sex=getResources().getString(R.string.settings_male);
						v.findViewById(R.id.imageView_xuan_nan).setBackground(getActivity().getResources().getDrawable(sexchoose));
						v.findViewById(R.id.imageView_xuan_nv).setBackground(getActivity().getResources().getDrawable(sexnotchoose));
					}
				});

		v.findViewById(R.id.xuannvren).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View vb) {
						sex=getResources().getString(R.string.settings_female);
						v.findViewById(R.id.imageView_xuan_nan).setBackground(getActivity().getResources().getDrawable(sexnotchoose));
						v.findViewById(R.id.imageView_xuan_nv).setBackground(getActivity().getResources().getDrawable(sexchoose));

					}
				});

		// 设置提问按钮背景
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			v.findViewById(R.id.submit_button).setBackground(
					getActivity().getResources().getDrawable(
							R.drawable.insurance_status11));
		} 

		// add image
		for (int i = 0; i < 5; i++) {
			imageViewList[i] = (ImageView) v.findViewById(imageID[i]);
			imageViewList[i].setOnClickListener(this);
		}
		v.findViewById(R.id.submit_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Checks run in order (sex, then a non-empty age, then a description of at
						// least 10 characters), and only the first failing check shows its toast.
						if (sex.equals(getResources().getString(R.string.settings_female))
								|| sex.equals(getResources().getString(R.string.settings_male))) {
							if (yearsold.getText().length() > 0) {

								if (content.getText().length() > 9) {
									// The question JSON is built at this moment, so it includes
									// every upload that has finished before the tap.
									Intent i = ChooseDoctorWithQuestionActivity
											.newIntent(
													getActivity(),
													coocker(sex,
															yearsold.getText().toString(),
															content.getText().toString()),content.getText().toString());
									startActivity(i);
								} else {
									Toast mtoast = Toast.makeText(
											getActivity(),
											getActivity()
													.getResources()
													.getString(
															R.string.contain_more_than_ten_words),
											Toast.LENGTH_SHORT);
									mtoast.setGravity(Gravity.CENTER, 0, 0);
									mtoast.show();
								}
							} else {
								Toast mtoast = Toast.makeText(
										getActivity(),
										"请输入您的年龄",
										Toast.LENGTH_SHORT);
								mtoast.setGravity(Gravity.CENTER, 0, 0);
								mtoast.show();
							}
						} else {
							Toast mtoast = Toast.makeText(getActivity(),
									"请选择您的性别", Toast.LENGTH_SHORT);
							mtoast.setGravity(Gravity.CENTER, 0, 0);
							mtoast.show();
						}
					}
				});
		imageAdd = (ImageView) v.findViewById(R.id.image_add);
		imageAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Debounce: with taps at 1000, 1300 and 1700 ms, the first is accepted, the second
				// is rejected and moves presstime to 1300, and the third is rejected too because
				// 400 ms is not over 500.
				long timernow = System.currentTimeMillis();
				if (timernow - presstime > 500) {
					presstime=timernow;
					// Tag 0 makes the upload callback append a new photo rather than replace one.
					changePictureTag=0;
					if (picUrlList != null) {
						Log.v(TAG,"add click  != null ");
						// Opens the dialog only while fewer than five URLs are stored, which
						// matches the five display slots.
						if (picUrlList.size() < 5) {
							Log.v(TAG,"add click  size < 5 ");
							showPhotoDialog();
						}
					} else {
						showPhotoDialog();
					}
				}else{
					presstime=timernow;
				}

			}
		});
		return v;
	}

	/**
	 * 照片的命名，目前以时间为单位,可随意更改，只是为了缓存
	 * 
	 */
	private String getPhotoFileName() {
		// Formatting only reaches the second, so two captures in the same second get the same file
		// name and the second one overwrites the first.
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".png";
	}

	/**
	 * 判断当前是否挂载了SD卡,如果挂载了SD卡就返回sd卡的根目录，否则返回手机目录
	 */
	public static String getPath() {
		// Uses the external storage root only when its state is MEDIA_MOUNTED; any other state
		// falls back to the data directory.
		String sdState = android.os.Environment.getExternalStorageState();
		boolean sdCardExist = sdState
				.equals(android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (!sdCardExist) {
			return MOBILE_PATH;
		} else {
			return SD_PATH;
		}

	}
	/**
	 * 展示选择图片需要的Dialog
	 * 操作为从相册或相机选择照片
	 */
	private void showPhotoDialog() {
		Log.v(TAG, "showPhotoDialog   : ");
		// Each call inflates a new view and replaces the dialog field, so the cancel button and
		// the other two buttons always dismiss the dialog shown last.
		View dialog_view = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_head, null);
		
		dialog_view.findViewById(R.id.takePT).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							//启动相机
							Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							if (dialog != null) {
								dialog.dismiss();
							}
							// testPath is set before the camera starts because the capture intent
							// is given EXTRA_OUTPUT, and onActivityResult decodes the photo from
							// this path.
							String newimagename = getPhotoFileName();
							testPath = getPath() + File.separator + newimagename;
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(testPath)));
							startActivityForResult(intent, CAMERA_WITH_DATA);

						}catch(Exception e){
							e.printStackTrace();
							Toast.makeText(getActivity(),
									getResources().getString(R.string.camera_exception), Toast.LENGTH_LONG).show();
						} catch (OutOfMemoryError e) {
							Toast.makeText(getActivity(),
									getResources().getString(R.string.camera_exception), Toast.LENGTH_LONG).show();
						}
					}
				});
		dialog_view.findViewById(R.id.choosePT).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//执行相册选择照片
						Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);   
						startActivityForResult(i,PHOTO_PICKED_WITH_DATA);   
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
		dialog_view.findViewById(R.id.choose_cance).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						// 取消
						dialog.dismiss();

					}

				});

		dialog = new Dialog(getActivity(),
				R.style.dialog);
		// dialogParams comes from initDialogParams, so the dialog is sized to a fraction of the
		// screen.
		dialog.setContentView(dialog_view, dialogParams);
		dialog.show();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v(TAG, "onActivityResult   : " + requestCode);
		switch (requestCode) {
		case CAMERA_WITH_DATA:
			try {
				//拍摄照片需要通过传入照片保存路径获取
				Bitmap bitmap = BitmapFactory.decodeFile(testPath.toString(),new BitmapFactory.Options());
				// The rotation step runs before cropping and scaling, so those steps work on an
				// upright image.
				int degree = QLImageUtil.readPictureDegree(testPath);//依据照片自身的旋转角度作旋转处理
				Log.v(TAG, "[askfirstfragment]      CAMERA_WITH_DATA");
				mbitmap = QLImageUtil.rotaingImageView(degree, bitmap);
				//图片处理中间操作可根据需求自定义
				mbitmap = BitmapUtil.zoomImg(
					QLImageUtil.ImageCrop(mbitmap), 400,
							400);
				// 上传图片，成功后设置到ImageView上
				setPersonPortrait(getPicPath());
			} catch (Exception e) {
				e.printStackTrace();

			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(), "OutOfMemoryError",
						Toast.LENGTH_LONG).show();
			}
			break;
		case PHOTO_PICKED_WITH_DATA:
			// A cancelled pick or a missing intent leaves all state unchanged.
			if (resultCode != Activity.RESULT_OK || data == null) {
				break;
			}
			try {
				//相册选择照片的路径获取方法
				Uri uri2 = data.getData();
				// Can return null for schemes other than file or content, or when the lookup finds
				// no row, and that null path is then passed to createImage.
				String path2 = getRealFilePath(getActivity(), uri2);
				//图片处理同拍摄处理一样，先根据照片path作处理，再作中间处理
				Bitmap bitmap = QLImageUtil.createImage(path2);
				mbitmap = BitmapUtil.zoomImg(QLImageUtil.ImageCrop(bitmap),
						400, 400);
				// 上传图片，成功后设置到ImageView上
				setPersonPortrait(getPicPath());
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getActivity(),
						getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();

			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(), "OutOfMemoryError",
						Toast.LENGTH_LONG).show();
			}

			break;
		default:
			break;

		}
	}
	/**
	 * 通过Uri获得图片文件物理路径
	 */
	public static String getRealFilePath( final Context context, final Uri uri ) {
	    // Returns null for a null Uri. A null or file scheme gives the Uri path. A content scheme
	    // looks up the media DATA column. Any other scheme also gives null.
	    if ( null == uri ) return null;
	    final String scheme = uri.getScheme();
	    String data = null;
	    if ( scheme == null )
	        data = uri.getPath();
	    else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
	        data = uri.getPath();
	    } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
	        Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
	        if ( null != cursor ) {
	            // An empty cursor or a missing column leaves data null, and the cursor is closed
	            // in both cases.
	            if ( cursor.moveToFirst() ) {
	                int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
	                if ( index > -1 ) {
	                    data = cursor.getString( index );
	                }
	            }
	            cursor.close();
	        }
	    }
	    return data;
	}
	
	/**
	 * 上传图片
	 * @param postPicPath 需要上传的图片路径
	 */
	private void setPersonPortrait(final String postPicPath) {
		// Captured now because the upload finishes later, and another dialog may change
		// changePictureTag in the meantime.
		final int tag = changePictureTag;
		ChunYuUploadPictureController uploadPictureController = new ChunYuUploadPictureController();
		uploadPictureController.upLoad(getActivity(), postPicPath, new Listener<Integer, String>(){

			@Override
			public void onCallBack(Integer status, String reply) {
				// Any status other than 1 is ignored, so a failed upload leaves both the list and
				// the slots unchanged.
				if (status == 1) {
					//上传成功，可得到照片url
					Log.v(TAG, "reply  :" + reply);
					//图片位置编号判断，主要是为了判断需要替换哪一张照片，
					if(tag==0){
						//新增照片
						if (picUrlList.size() >= imageViewList.length) {
							return;
						}
						picUrlList.add(reply);
						Bitmap bitmap2 = QLImageUtil.createImage(postPicPath);
						// Example: with two URLs stored, the new one becomes index 2 and shows in
						// the third slot; when the fifth is added, the add button is hidden.
						imageViewList[picUrlList.size()-1].setVisibility(View.VISIBLE);
						imageViewList[picUrlList.size()-1].setImageBitmap(bitmap2);
						if(picUrlList.size()>4)
						imageAdd.setVisibility(View.GONE);
					}else if(tag==1){
						//替换编号为1的照片
						Bitmap bitmap2 = QLImageUtil.createImage(postPicPath);
						imageViewList[0].setImageBitmap(bitmap2);
						picUrlList.set(0,reply);
					}else if(tag==2){
						//替换编号为2的照片
						Bitmap bitmap2 = QLImageUtil.createImage(postPicPath);
						imageViewList[1].setImageBitmap(bitmap2);
						picUrlList.set(1,reply);
					}else if(tag==3){
						//同上
						Bitmap bitmap2 = QLImageUtil.createImage(postPicPath);
						imageViewList[2].setImageBitmap(bitmap2);
						picUrlList.set(2,reply);
					}else if(tag==4){
						Bitmap bitmap2 = QLImageUtil.createImage(postPicPath);
						imageViewList[3].setImageBitmap(bitmap2);
						picUrlList.set(3,reply);
					}else if(tag==5){
						Bitmap bitmap2 = QLImageUtil.createImage(postPicPath);
						imageViewList[4].setImageBitmap(bitmap2);
						picUrlList.set(4,reply);
					}
				}
			}});
	}
	/**
	 * 在上传图片之前，将图片保存到缓存文件，并获取图片路径以供上传
	 */
	private String getPicPath() {
		// Writes into the app's cache directory and creates it first if it does not exist.
		File cache = getActivity().getCacheDir();
		if (!cache.exists()) {
			cache.mkdirs();
		}
		// The millisecond timestamp gives each upload its own file name.
		cacheFile = new File(cache, System.currentTimeMillis() + "_upload.jpg");
		String cachePath = cacheFile.getAbsolutePath();
		// If mbitmap is null, the path is still returned even though nothing was written to it.
		if (mbitmap != null) {
			QLImageUtil.saveBitmap2file(mbitmap, cachePath);
		}
		Log.v(TAG, "cachePath  :" + cachePath);
		return cachePath;
	}
	/**
	 * 按屏幕宽高设置取图片Dialog的大小
	 */
	private void initDialogParams(){
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay();
		// Casts truncate: on a 1080x1920 display the dialog is 918 by 729 pixels (0.38 × 1920 is
		// 729.6).
		dialogParams = new WindowManager.LayoutParams(
				(int) (d.getWidth() * 0.85), (int) (d.getHeight() * 0.38));
	}
	/**
	 * Returns a JSON array with one text object first, one image object per stored URL in slot
	 * order, and a patient_meta object with age and sex last; with no photos the array has only
	 * two objects.
	 */
	private String coocker(String sex,String yearsold,String question ){
		Gson gson= new Gson();
		
		ArrayList<Map<String,String>> content_list = new ArrayList<Map<String,String>>();
		Map<String,String> c_text= new HashMap<String,String>();
		c_text.put("type", "text");
		c_text.put("text", question);
		content_list.add(c_text);
		if(picUrlList.size()>0){
			for(int i=0; i<picUrlList.size(); i++){
				Map<String,String> c_image= new HashMap<String,String>();
				c_image.put("type", "image");
				c_image.put("file",picUrlList.get(i));
				content_list.add(c_image);
			}
		}
		Map<String,String> c_image= new HashMap<String,String>();
		c_image.put("type", "patient_meta");
		c_image.put("age",yearsold );
		c_image.put("sex", sex);
		content_list.add(c_image);
		return gson.toJson(content_list);
		
		
	}
	/**
	 * Handles the five photo slots; each opens the dialog only if its slot already holds a photo,
	 * and then replaces that photo.
	 */
	@Override
	public void onClick(View v) {
		long timernow=System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.image_v1:
			if(timernow-presstime>500){
				presstime=timernow;
				// Slot N requires more than N-1 stored URLs, so empty slots ignore taps.
				if (picUrlList.size() > 0) {
					changePictureTag=1;
					showPhotoDialog();
				}
			}else{
				presstime=timernow;
			}
			
			break;
		case R.id.image_v2:
			if(timernow-presstime>500){
				presstime=timernow;
				if (picUrlList.size() > 1) {
					changePictureTag=2;
					showPhotoDialog();
				}
			}else{
				presstime=timernow;
			}
			
			break;
		case R.id.image_v3:
			if(timernow-presstime>500){
				presstime=timernow;
				if (picUrlList.size() > 2) {
					changePictureTag=3;
					showPhotoDialog();
				}
			}else{
				presstime=timernow;
			}
			
			break;
		case R.id.image_v4:
			if(timernow-presstime>500){
				presstime=timernow;
				if (picUrlList.size() > 3) {
					changePictureTag=4;
					showPhotoDialog();
				}
			}else{
				presstime=timernow;
			}
			
			break;
		case R.id.image_v5:
			if(timernow-presstime>500){
				presstime=timernow;
				if (picUrlList.size() > 4) {
					changePictureTag=5;
					showPhotoDialog();
				}
			}else{
				presstime=timernow;
			}
			
			break;
		default:
			break;
		}
	}

}
