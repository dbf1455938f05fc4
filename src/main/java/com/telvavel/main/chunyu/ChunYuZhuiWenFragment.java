/*
 * Lets the user write a follow-up question, attach pictures and send both. Each picture comes from
 * the camera or gallery, becomes a 400 by 400 bitmap, is saved to a cache file and uploaded at
 * once. The returned address goes into picUrlList at its thumbnail slot's index, with
 * changePictureTag choosing append or replace. Submitting first fetches a sign and time for the
 * member, then posts the text and picture addresses as JSON for the question, and on success opens
 * the home screen. testPath, mbitmap, changePictureTag and picUrlList are shared by the dialog,
 * onActivityResult and the upload callback.
 */
package com.telvavel.main.chunyu;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvavel.ProChunYuHomeActivity;
import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunYuUploadPictureController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;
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

public class ChunYuZhuiWenFragment  extends Fragment implements OnClickListener{
	private File cacheFile;
	private SettingManager setmanager;
	/**
	 * Argument keys written by newInstance and read back in onCreate; both places must use these
	 * constants.
	 */
	private static String USERID_PARAM ="com.telvavel.qunimade.end";
	private static String QUESTIONID_PARAM ="com.telvavel.qunimade.end.wyyjcnmbzdjbdj";
	private String user_id,question_id;
	
	public static ChunYuZhuiWenFragment newInstance(String  user_id,String  question_id) {
		ChunYuZhuiWenFragment fragment = new ChunYuZhuiWenFragment();
		Bundle args = new Bundle();
		args.putString(USERID_PARAM, user_id);
		args.putString(QUESTIONID_PARAM, question_id);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setmanager = new SettingManager(getActivity());
		// Needs the activity's window manager, so it runs here rather than at field
		// initialization.
		initDialogParams();
		user_id = getArguments().getString(USERID_PARAM);
		question_id = getArguments().getString(QUESTIONID_PARAM);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View v;
		// A low-end value of 2 selects the pro layout. The same check later picks the pro home
		// screen after a successful send.
		if (SharepreferencesUtils.getInten(getActivity()).getLowEnd() == 2) {
			v = inflater.inflate(
					R.layout.pro_fragment_askfirst_fragment,
					container, false);
		} else {
			v = inflater.inflate(R.layout.fragment_askfirst_fragment,
					container, false);
		}
		// Both layouts carry these two sections, and this screen hides them.
		v.findViewById(R.id.layout_1).setVisibility(View.GONE);
		v.findViewById(R.id.layout_2).setVisibility(View.GONE);
		
		if(setmanager.getSex().equals(getResources().getString(R.string.settings_male))){
			// The male button background is applied only on the standard layout; the pro layout
			// keeps its own.
			if (!(SharepreferencesUtils.getInten(getActivity())
					.getLowEnd() == 2)) {
				v.findViewById(R.id.submit_button).setBackground(
						getActivity().getResources().getDrawable(
								R.drawable.que_male));
			}
		}
		
		
		if (SharepreferencesUtils.getInten(getActivity()).getLowEnd() == 2) {
			
		}
		final EditText text=(EditText)v.findViewById(R.id.editText_question_description);
		
		v.findViewById(R.id.submit_button).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only an empty description is rejected here; any non-empty text goes on to
				// signing.
				if(text.getText().length()<1){
					Toast mtoast=Toast.makeText(getActivity(), getResources().getString(R.string.question_require_more_than_ten_words), Toast.LENGTH_SHORT);
					mtoast.setGravity(Gravity.CENTER, 0, 0);
					mtoast.show();
				}
				else{
					getSign(text.getText().toString());
				}
			}
		});
		// Binds the five thumbnail slots in imageID order, so slot i on screen matches
		// imageViewList[i] and picUrlList index i.
		for(int i=0;i<5;i++){
			imageViewList[i] = (ImageView) v.findViewById(imageID[i]);
			imageViewList[i].setOnClickListener(this);	
		}
		imageAdd = (ImageView) v.findViewById(R.id.image_add); 
		imageAdd.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View arg0) {
				Log.v(TAG, "add click  " );
				// Tag 0 makes the upload callback append the picture to the next free slot instead
				// of replacing one.
				changePictureTag=0;
				showPhotoDialog();
			}});
		return v;
	}
	private ImageView imageAdd;
	private Dialog dialog;
	private WindowManager.LayoutParams dialogParams;
	// Shows the dialog to take a photo or pick one from the gallery
	protected void showPhotoDialog() {
		Log.v(TAG, "showPhotoDialog   : " );
		View dialog_view = getActivity().getLayoutInflater().inflate(R.layout.dialog_head, null);
		dialog_view.findViewById(R.id.takePT).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if(dialog!=null)
						dialog.dismiss();
					
					// The camera writes into testPath, and onActivityResult decodes the same path,
					// so the field must not change until the result arrives.
					String newimagename =getPhotoFileName();
					testPath = getPath() + File.separator+newimagename;
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(testPath)));
					startActivityForResult(intent, CAMERA_WITH_DATA);
				} catch (Exception e) {
		            e.printStackTrace();
				}catch(OutOfMemoryError e){
		        	Toast.makeText(getActivity(), getResources().getString(R.string.camera_exception), Toast.LENGTH_LONG).show();
		        }
			}});
		dialog_view.findViewById(R.id.choosePT).setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK,
		                   MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
		           // The gallery result comes back under PHOTO_PICKED_WITH_DATA and is resolved to
		           // a file path in onActivityResult.
		           startActivityForResult(i, PHOTO_PICKED_WITH_DATA); 
		           if(dialog!=null){
		        	   dialog.dismiss();
				   }
			}});
		dialog_view.findViewById(R.id.choose_cance).setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}});
		dialog = new Dialog(getActivity(), R.style.dialog);
		dialog.setContentView(dialog_view, dialogParams);
		dialog.show();
	}
	/**
	 * The sign call answers with a list holding the sign at index 0 and the time at index 1. Only
	 * status 1 goes on to posting the question; any other status ends here with no message.
	 */
	protected void getSign(final String question) {
				
						final String question_content =getQuestionContent(question);
						AiYaShuoController.ChunYuSign(getActivity(), user_id, new Listener<Integer, List<String>>() {
							@Override
							public void onCallBack(Integer status, List<String> reply) {

								if (status == 1) {
									String atime =reply.get(1);
									String sign = reply.get(0);
									getChunYuQuestionDetail(atime,sign,question_content);
								}
							}
						});

		
	}
	
    /**
     * Builds a JSON array with the text entry first, then one image entry per uploaded address in
     * slot order. For example, text "ache" with one address u gives a two-element array: a text
     * entry holding "ache", then an image entry whose file is u.
     */
    private String  getQuestionContent(String question) {
    	ArrayList<Map<String,String>> content_list=new ArrayList<Map<String,String>>();
    	Map<String, String> c_text=new HashMap<String, String>();
    	c_text.put("type", "text");
    	c_text.put("text", question);
    	content_list.add(c_text);
    	
    	if(picUrlList.size()>0){
    		for (int i = 0; i < picUrlList.size(); i++) {
    			Map<String, String> c_image=new HashMap<String, String>();
            	c_image.put("type", "image");
            	c_image.put("file", picUrlList.get(i));
            	content_list.add(c_image);
			}
    	}
    	Gson gson=new Gson();
    	String json_send=gson.toJson(content_list);
    	return  json_send;
	}
	/**
	 * Integer.valueOf throws NumberFormatException when question_id is null or not numeric.
	 * Content is put in as a string, so the array from getQuestionContent appears as an escaped
	 * string value inside this JSON.
	 */
	protected void getChunYuQuestionDetail(String atime, String sign, String question) {
		Map<String, Object> amap = new HashMap<String, Object>();
		amap.put("user_id", user_id);
		amap.put("problem_id", Integer.valueOf(question_id));
		amap.put("partner", "telvavel");
		amap.put("atime", atime);
		amap.put("sign", sign);
		amap.put("content", question);
		Gson gson = new Gson();
			String json_send = gson.toJson(amap);
			ChunyuAskController testlogin = new ChunyuAskController();
				testlogin.ask(getActivity(),"8", json_send,
						new Listener<Integer,String>() {
							@Override
							public void onCallBack(Integer status, String reply) {
								// A screen left before the reply has no activity to go on from.
								if (status == 1 && getActivity() != null) {
									Intent intent;
									// Uses the same low-end check as onCreateView to choose
									// between the pro and standard home screens.
									if (SharepreferencesUtils
											.getInten(getActivity())
											.getLowEnd() == 2) {
										intent = ProChunYuHomeActivity
												.newIntent(
														getActivity(),
														"2");
									} else {
										intent = ChunYuHomeActivity
												.newIntent(
														getActivity(),
														"2");
									}
									startActivity(intent);
									}
								}
								
						});
		}

	private void initDialogParams() {
		WindowManager m = getActivity().getWindowManager();
	    Display d = m.getDefaultDisplay();
	    // Sizes the photo dialog to 85% of the display width and 38% of its height. On a 1080 by
	    // 1920 display that is 918 by 729, since the casts drop the fraction.
	    dialogParams = new LayoutParams((int) (d.getWidth() * 0.85),  (int) (d.getHeight() * 0.38));
	}
	private static final String TAG = "getsign";
	private ImageView view1,view2,view3,view4,view5;
	/**
	 * Starts as five null entries because the named fields are still null when copied in;
	 * onCreateView fills each slot.
	 */
	private ImageView[] imageViewList={view1,view2,view3,view4,view5};
	private String testPath = "";
	/**
	 * Uploaded picture addresses; index i belongs to thumbnail imageViewList[i].
	 */
	private List<String> picUrlList=new ArrayList<String>();
	/**
	 * The latest processed picture, which getPicPath writes to the upload file.
	 */
	private Bitmap mbitmap;
	private int[] imageID = { R.id.image_v1, R.id.image_v2, R.id.image_v3,
			R.id.image_v4, R.id.image_v5 };
	/**
	 * Request codes that let onActivityResult tell a camera capture from a gallery pick.
	 */
	private static final int CAMERA_WITH_DATA = 100;
	private static final int PHOTO_PICKED_WITH_DATA = 101;

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Log.v(TAG, "onActivityResult   : " + requestCode);

		switch (requestCode) {
		case CAMERA_WITH_DATA:
			try {
				Options opts=new Options();
				// The capture is decoded from testPath and rotated by the angle QLImageUtil reads
				// from that same file. It then passes through ImageCrop and is scaled to 400 by
				// 400 before being saved and uploaded.
				Bitmap bitmap = BitmapFactory.decodeFile(testPath.toString(), opts);
		          int degree = QLImageUtil.readPictureDegree(testPath);  
		          Log.v(TAG, "[askfirstfragment]      CAMERA_WITH_DATA" );
		          mbitmap = QLImageUtil.rotaingImageView(degree,bitmap);
		          mbitmap = BitmapUtil.zoomImg(QLImageUtil.ImageCrop(mbitmap), 400, 400);
				
		          setPersonPortrait(getPicPath());
			} catch (Exception e) {
	            e.printStackTrace();
			}catch(OutOfMemoryError e){
	        	
	        }
			break;
			
			
		case PHOTO_PICKED_WITH_DATA:
	           try {  
		           // A missing data intent or an unresolvable path ends in the catch, which shows
		           // the album error toast.
		           Uri uri2 = data.getData();  
		           String path2 = getRealFilePath(this.getActivity(), uri2);
		           Bitmap bitmap = QLImageUtil.createImage(path2);
		           mbitmap = BitmapUtil.zoomImg(QLImageUtil.ImageCrop(bitmap), 400, 400);
		           setPersonPortrait(getPicPath());
	           }catch (Exception e) {
		            e.printStackTrace();
	        		Toast.makeText(getActivity(), getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
				}catch(OutOfMemoryError e){
					Toast.makeText(getActivity(), "OutOfMemoryError", Toast.LENGTH_LONG).show();
				}  
	          break;		          		
		}
		
	}
	/**
	 * Turns a uri into a file path. Null gives null; no scheme or a file scheme gives the uri's
	 * path. A content uri gives the DATA column of the first row, or null if there is no row or
	 * column. Any other scheme gives null. The cursor is closed after reading.
	 */
	public static String getRealFilePath( final Context context,final Uri uri )  
    {  
        if ( null == uri )  
            return null;  
        final String scheme = uri.getScheme();  
        String data = null;  
        if ( scheme == null )  
            data = uri.getPath();  
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) )  
            data = uri.getPath();  
        else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) )  
        {  
            Cursor cursor = context.getContentResolver().query( uri,  
                    new String[]{ ImageColumns.DATA }, null, null, null );  
            if ( null != cursor )  
            {  
                if ( cursor.moveToFirst() )  
                {  
                    int index = cursor.getColumnIndex( ImageColumns.DATA );  
                    if ( index > -1 )  
                        data = cursor.getString( index );  
                }  
                cursor.close();  
            }  
        }  
        return data;  
    }
			/**
			 * Uploads the file and updates the slots when the reply comes. changePictureTag is
			 * read at that moment, so it reflects the last slot tapped, not the one active when
			 * the upload began.
			 */
			private void setPersonPortrait(final String path) {
				ChunYuUploadPictureController controller = new ChunYuUploadPictureController();
					controller.upLoad(getActivity(), path, new Listener<Integer, String>() {
						@Override
						public void onCallBack(Integer status ,String reply) {
							if (status == 1) {
								Log.v(TAG, "reply  :" + reply );
								
								// Appending uses the new list size to pick the slot. With two
								// addresses stored, a third lands in slot index 2, and since the
								// size is now above 2 the add button is hidden, so at most three
								// pictures can be added this way.
								if(changePictureTag==0){
									
									picUrlList.add(reply);
									Bitmap bitmap2 = QLImageUtil.createImage(path);
									imageViewList[picUrlList.size()-1].setVisibility(View.VISIBLE);
									imageViewList[picUrlList.size()-1].setImageBitmap(bitmap2);
									if(picUrlList.size()>2){
										imageAdd.setVisibility(View.GONE);
									}
								}
								else if(changePictureTag==1){
									Bitmap bitmap2 = QLImageUtil.createImage(path);
									imageViewList[0].setImageBitmap(bitmap2);
									picUrlList.set(0, reply);
								}else if(changePictureTag==2){
									Bitmap bitmap2 = QLImageUtil.createImage(path);
									imageViewList[1].setImageBitmap(bitmap2);
									picUrlList.set(1, reply);
								}else if(changePictureTag==3){
									
									Bitmap bitmap2 = QLImageUtil.createImage(path);
									imageViewList[2].setImageBitmap(bitmap2);
									picUrlList.set(2, reply);
								}else if(changePictureTag==4){
									Bitmap bitmap2 = QLImageUtil.createImage(path);
									imageViewList[3].setImageBitmap(bitmap2);
									picUrlList.set(3, reply);
								}else if(changePictureTag==5){
									Bitmap bitmap2 = QLImageUtil.createImage(path);
									imageViewList[4].setImageBitmap(bitmap2);
									picUrlList.set(4, reply);
								}
								
									
								
							} else {
								// On a failed upload the add button is made clickable again, yet
								// stays hidden once three pictures are listed.
								imageAdd.setClickable(true);
								if(picUrlList.size()>2){
									imageAdd.setVisibility(View.GONE);
								}
							}
						}
					});
			}


		/**
		 * Creates the cache directory if needed and names the file from the current milliseconds;
		 * for example 12345 gives 12345_upload.jpg. The path is returned even when mbitmap is null
		 * and nothing is written.
		 */
		private String  getPicPath(){
		  	File cache = getActivity().getCacheDir();
			String cachePath = "";
			if (!cache.exists()) {
				cache.mkdirs();
			}
			cacheFile = new File(cache, System.currentTimeMillis()
					+ "_upload.jpg");
		  	cachePath = cacheFile.getAbsolutePath();
			if (mbitmap!=null) {
				QLImageUtil.saveBitmap2file(mbitmap, cachePath);
			}
		  	Log.v(TAG, "cachePath  :" + cachePath );
			return cachePath;
		}
		
	/**
	 * Evaluated once when the class loads, not on each getPath call.
	 */
	private static String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() ;
	public static final String MOBILE_PATH = Environment.getDataDirectory()
			.getAbsolutePath() ; 
	/**
	 * Returns the external storage root when it is mounted, otherwise the device data directory;
	 * the camera output file is placed there.
	 */
	public static String getPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			return MOBILE_PATH;
		} else {
			return SD_PATH;
		}

	}
	private String getPhotoFileName() {  
        Date date = new Date(System.currentTimeMillis());  
        // Produces IMG, the date as yyyyMMdd, and the time as HHmmss, joined by underscores and
        // ending in .png. Two captures within the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");  
        return dateFormat.format(date)+".png";  
    } 

	/**
	 * One timestamp shared by all five slots, so a tap on another slot within the window is also
	 * ignored.
	 */
	private long presstime = 0;
	// 0 adds a new picture, 1 to 5 replace the picture in that slot
	private int changePictureTag = 0;

	@Override
	public void onClick(View v) {

		// taps within 500 ms of the previous one are ignored
		long timernow=System.currentTimeMillis(); 
		switch (v.getId()) {
		case R.id.image_v1:
			// Every tap, accepted or not, moves presstime forward. Taps at 1000, 1400 and 1950 ms:
			// the second is ignored (400 is not above 500), while the third is accepted (550).
			if(timernow - presstime > 500){
				presstime = timernow;
			}else{
				presstime = timernow;
				return ;
			}
			// A slot opens the replace dialog only when it already holds an address; slot n needs
			// more than n-1 entries in the list.
			if(picUrlList.size()>0){
				changePictureTag=1;
				showPhotoDialog();
			}
			
			break;
		case R.id.image_v2:
			if(timernow - presstime > 500){
				presstime = timernow;
			}else{
				presstime = timernow;
				return ;
			}
			
			if(picUrlList.size()>1){
				changePictureTag=2;
				
				showPhotoDialog();
			}
			break;
		case R.id.image_v3:
			
			if(timernow - presstime > 500){
				presstime = timernow;
			}else{
				presstime = timernow;
				return ;
			}
			if(picUrlList.size()>2){
				changePictureTag=3;
				showPhotoDialog();
			}
			break;
		case R.id.image_v4:
			
			if(timernow - presstime > 500){
				presstime = timernow;
			}else{
				presstime = timernow;
				return ;
			}
			
			if(picUrlList.size()>3){
				changePictureTag=4;
				showPhotoDialog();
			}
			break;
		case R.id.image_v5:
			if(timernow - presstime > 500){
				presstime = timernow;
			}else{
				presstime = timernow;
				return ;
			}
			if(picUrlList.size()>4){
				changePictureTag=5;
				showPhotoDialog();
			}
			break;
		default:
			break;
		}

	}
}
