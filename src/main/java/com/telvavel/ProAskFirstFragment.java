/*
 * Builds a consultation form that collects sex, age, a description and up to five photos, then
 * passes them on as JSON to ProChooseDoctorWithQuestionActivity. The add button or a filled
 * thumbnail sets changePictureTag and opens a camera/gallery dialog. onActivityResult turns the
 * returned image into a 400x400 bitmap, getPicPath saves it to a cache file, and setPersonPortrait
 * uploads it. On success the upload reply URL is appended to picUrlList or replaces an existing
 * entry. picUrlList is shared by the upload callbacks, the thumbnail handlers and coocker.
 * presstime throttles clicks on the add button and on the thumbnails alike.
 */
package com.telvavel;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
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
import java.util.Locale;
import java.util.Map;

import org.belletia.utils.BitmapUtil;
import org.belletia.view.image.QLImageUtil;

public class ProAskFirstFragment extends Fragment implements View.OnClickListener {
	private static final String ARG_PARAM1 = "user_id";
	private final static String ARG_PARAM2 = "sign";
	private final static String ARG_PARAM3 = "atime";

	private final static String TAG = "getsign";
	private String user_id;
	/**
	 * Replaced by the settings_male or settings_female string when a sex option is tapped; submit
	 * accepts only one of those two strings.
	 */
	private String sex = "nv";

	/**
	 * Request codes that onActivityResult uses to tell a camera result from a gallery result.
	 */
	private static final int CAMERA_WITH_DATA = 100;
	private static final int PHOTO_PICKED_WITH_DATA = 101;
	/**
	 * Used by getPath when external storage is mounted; MOBILE_PATH is used otherwise.
	 */
	private static String SD_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	public final static String MOBILE_PATH = Environment.getDataDirectory()
			.getAbsolutePath();

	private File cacheFile;
	private WindowManager.LayoutParams dialogLayoutParams;
	private Dialog dialog;

	/**
	 * File path the camera is told to write to; onActivityResult reads the photo back from here
	 * for CAMERA_WITH_DATA.
	 */
	private String testPath = "";
	/**
	 * Latest processed image, which getPicPath writes to the cache file before upload.
	 */
	private Bitmap mbitmap;

	/**
	 * Upload reply URLs in slot order; its size decides which thumbnail is filled next and which
	 * thumbnails can be replaced.
	 */
	private List<String> picUrlList = new ArrayList<String>();
	
	private int[] imageID = new int[] { R.id.image_v1, R.id.image_v2,
			R.id.image_v3, R.id.image_v4, R.id.image_v5 };

	private ImageView view1, view2, view3, view4, view5;
	/**
	 * Holds five nulls at construction because the view fields are unassigned then; onCreateView
	 * stores each inflated thumbnail in the slot matching imageID.
	 */
	private ImageView[] imageViewList = new ImageView[] { view1, view2, view3,
			view4, view5 };
	private ImageView imageAdd;
	private SettingManager setmanager;

	private int sexchoose = R.drawable.chunyu_sex_female;
	private int sexnotchoose = R.drawable.chunyu_sex_null;

	/**
	 * Time of the last accepted or ignored click. A click within 500 ms of the previous one is
	 * dropped, but it still updates this value, so a burst of rapid taps stays ignored.
	 */
	private long presstime = 0;
	/**
	 * 0 means a new photo is appended; 1 to 5 means the photo in slot tag-1 is replaced.
	 */
	private int changePictureTag = 0;

	/**
	 * Puts the user id into the arguments under ARG_PARAM1; onCreate reads them unguarded, so the
	 * fragment needs to be created this way.
	 */
	public static ProAskFirstFragment newInstance(String param1) {
		ProAskFirstFragment fragment = new ProAskFirstFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	public ProAskFirstFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments must be non-null here, which newInstance ensures.
		user_id = getArguments().getString(ARG_PARAM1);
		setmanager = new SettingManager(getActivity());
		// Dialog size depends on the activity's screen, so it is computed once the fragment is
		// attached.
		initDialogParams();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View v = inflater.inflate(
				R.layout.pro_fragment_askfirst_fragment, container, false);
		final EditText yearsold = (EditText) v
				.findViewById(R.id.editText_askfor_yearsold);
		final EditText content = (EditText) v
				.findViewById(R.id.editText_question_description);

		// Uses the male icon when the saved sex equals the settings_male string.
		if (setmanager.getSex().equals(
				getResources().getString(R.string.settings_male))) {
			sexchoose = R.drawable.chunyu_sex_male;
		}

		// The two sex rows behave as a radio pair: each sets sex, selects its own icon and
		// deselects the other.
		v.findViewById(R.id.xuannanren).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View vc) {
						sex = getResources().getString(R.string.settings_male);
						v.findViewById(R.id.imageView_xuan_nan).setSelected(
								true);
						v.findViewById(R.id.imageView_xuan_nv).setSelected(
								false);
					}
				});

		v.findViewById(R.id.xuannvren).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View vb) {
						sex = getResources()
								.getString(R.string.settings_female);
						v.findViewById(R.id.imageView_xuan_nan).setSelected(
								false);
						v.findViewById(R.id.imageView_xuan_nv).setSelected(
								true);
					}
				});

		// The count 5 matches the lengths of imageID and imageViewList.
		for (int i = 0; i < 5; i++) {
			imageViewList[i] = (ImageView) v.findViewById(imageID[i]);
			imageViewList[i].setOnClickListener(this);
		}

		v.findViewById(R.id.submit_button).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks run in order: a sex is chosen, the age is non-empty, and the
						// description has at least 10 characters; the first failing check shows a
						// centred toast. For example, a 9-character description is rejected and a
						// 10-character one proceeds.
						if (!sex.equals(getResources().getString(
								R.string.settings_female))
								&& !sex.equals(getResources().getString(
										R.string.settings_male))) {
							Toast mtoast = Toast.makeText(getActivity(),
									"请选择您的性别", Toast.LENGTH_SHORT);
							mtoast.setGravity(Gravity.CENTER, 0, 0);
							mtoast.show();
						} else {
							if (yearsold.getText().length() > 0) {
								if (content.getText().length() > 9) {
									// Passes both the JSON from coocker and the plain description
									// text.
									Intent i = ProChooseDoctorWithQuestionActivity
											.newIntent(getActivity(), 
													coocker(
													sex,
													yearsold.getText()
															.toString(),
													content.getText()
															.toString()), content.getText().toString());
									startActivity(i);
								} else {
									Toast mtoast = Toast.makeText(getActivity(),
											getActivity().getResources().getString(R.string.contain_more_than_ten_words), Toast.LENGTH_SHORT);
									mtoast.setGravity(Gravity.CENTER, 0, 0);
									mtoast.show();
								}
							} else {
								Toast mtoast = Toast.makeText(getActivity(),
										"请输入您的年龄", Toast.LENGTH_SHORT);
								mtoast.setGravity(Gravity.CENTER, 0, 0);
								mtoast.show();
							}
						}
					}
				});

		imageAdd = (ImageView) v.findViewById(R.id.image_add);
		// Tag 0 makes the next successful upload append. The picker opens only while fewer than
		// five URLs are stored.
		imageAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 防止重复点击
				long timernow = System.currentTimeMillis();
				if ((timernow - presstime) > 500) {
					presstime = timernow;
					changePictureTag = 0;
					if (picUrlList != null) {
						Log.v(TAG, "add click  != null ");
						if (picUrlList.size() < 5) {
							Log.v(TAG, "add click  size < 5 ");
							showAvatarPickDialog();
						}
					} else {
						showAvatarPickDialog();
					}
				} else {
					presstime = timernow;
				}

			}
		});
		return v;
	}

	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// Local time, for example IMG_20200102_030405.png.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss", Locale.getDefault());
		return dateFormat.format(date) + ".png";
	}

	/**
	 * Returns the external storage root when it is mounted, otherwise the data directory.
	 */
	public static String getPath() {
		String sdcard = Environment.MEDIA_MOUNTED;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				sdcard);
		String path = sdCardExist ? SD_PATH : MOBILE_PATH;
		return path;
	}

	/**
	 * Builds a new dialog on each call; the dialog field holds the latest one so its buttons can
	 * dismiss it.
	 */
	private void showAvatarPickDialog() {
		View dialog_view = getActivity().getLayoutInflater().inflate(
				R.layout.dialog_head, null);
		dialog_view.findViewById(R.id.takePT).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// EXTRA_OUTPUT makes the camera save the full image at testPath, which
						// onActivityResult reads back. If starting the camera throws, including
						// when no activity handles the intent, a camera_exception toast is shown.
						try {
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							if (dialog != null) {
								dialog.dismiss();
							}
							String newimagename = getPhotoFileName();
							testPath = getPath() + File.separator
									+ newimagename;
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile(new File(testPath)));
							// 使用自己调用系统相机
							startActivityForResult(intent, CAMERA_WITH_DATA);
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(
									getActivity(),
									getResources().getString(
											R.string.camera_exception),
									Toast.LENGTH_LONG).show();
						} catch (OutOfMemoryError e) {
							Toast.makeText(
									getActivity(),
									getResources().getString(
											R.string.camera_exception),
									Toast.LENGTH_LONG).show();
						}
					}
				});

		dialog_view.findViewById(R.id.choosePT).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The chosen image comes back as a URI in the result intent's data.
						Intent i = new Intent(
								Intent.ACTION_PICK,
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i, PHOTO_PICKED_WITH_DATA);
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
		dialog_view.findViewById(R.id.choose_cance).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
		// The listeners read the dialog field when clicked, so they dismiss the instance created
		// here.
		dialog = new Dialog(getActivity(), R.style.dialog);
		dialog.setContentView(dialog_view, dialogLayoutParams);
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.v(TAG, "onActivityResult   : " + requestCode);
		switch (requestCode) {
		case CAMERA_WITH_DATA:
			// Decodes the file at testPath, rotates it by the angle QLImageUtil reads from it,
			// crops it, scales it to 400x400, saves it to cache and uploads it. Exceptions are
			// only printed.
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(testPath.toString(),
						new BitmapFactory.Options());
				int degree = QLImageUtil.readPictureDegree(testPath);
				Log.v(TAG, "[askfirstfragment]      CAMERA_WITH_DATA");
				mbitmap = QLImageUtil.rotaingImageView(degree, bitmap);
				mbitmap = QLImageUtil.ImageCrop(mbitmap);
				mbitmap = BitmapUtil.zoomImg(mbitmap, 400, 400);

				setPersonPortrait(getPicPath());
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.camera_exception),
						Toast.LENGTH_LONG).show();
			}
			break;
		case PHOTO_PICKED_WITH_DATA:
			// A cancelled pick or a missing result intent leaves everything unchanged.
			if (resultCode != Activity.RESULT_OK || data == null) {
				break;
			}
			try {
				Uri uri2 = data.getData();
				// Resolves the URI to a file path before decoding; a failure shows the
				// album_exception toast.
				String path2 = getRealFilePath(getActivity(), uri2);

				Bitmap bitmap = QLImageUtil.createImage(path2);
				mbitmap = QLImageUtil.ImageCrop(bitmap);
				mbitmap = BitmapUtil.zoomImg(mbitmap, 400, 400);

				// 图库选取图片时不用进行图片旋转
				setPersonPortrait(getPicPath());
			} catch (Exception e) {
				e.printStackTrace();
				// 图库读取图片失败时，弹框提示
				Toast.makeText(getActivity(),
						getResources().getString(R.string.album_exception),
						Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(), "OutOfMemoryError",
						Toast.LENGTH_LONG).show();
			}
			break;

		}
	}

	/**
	 * Returns null for a null URI. For no scheme or a file scheme it returns the URI path. For a
	 * content scheme it returns the DATA column of the first row of a query. Any other scheme, or
	 * no row or column, gives null. The cursor is closed after reading.
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {   
        if (null == uri) return null;   
        final String scheme = uri.getScheme();   
        String data = null;   
        if (scheme == null)   
            data = uri.getPath();   
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {   
            data = uri.getPath();   
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {   
            Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);   
            if ( null != cursor ) {   
                if ( cursor.moveToFirst() ) {   
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);   
                    if ( index > -1 ) {   
                        data = cursor.getString( index );   
                    }   
                }   
                cursor.close();   
            }   
        }   
        return data;   
	}   
	
	private void setPersonPortrait(final String path) {
		// Copies the tag now, so a later tap that changes changePictureTag does not redirect where
		// this upload's result goes.
		final int tag = changePictureTag;
		ChunYuUploadPictureController controller = new ChunYuUploadPictureController();
		controller.upLoad(getActivity(), path,
				new Listener<Integer, String>() {
					@Override
					public void onCallBack(Integer status, String reply) {
						// Only status 1 changes anything; other statuses leave the list and views
						// as they are.
						if (status == 1) {
							// 图片上传成功
							Log.v(TAG, "reply  :" + reply);
							// Appending puts the URL at the end and shows the photo in the
							// matching slot: with two URLs stored, the new one becomes index 2 and
							// appears in image_v3. The size check keeps it within five slots.
							if (tag == 0 && picUrlList.size() < imageViewList.length) {
								picUrlList.add(reply);
								Bitmap bitmap21 = QLImageUtil
										.createImage(path);
								imageViewList[picUrlList.size() - 1]
										.setVisibility(View.VISIBLE);
								imageViewList[picUrlList.size() - 1]
										.setImageBitmap(bitmap21);
								// Five stored photos hide the add button.
								if (picUrlList.size() > 4) {
									imageAdd.setVisibility(View.GONE);
								}
							} else if (tag == 1) {
								// 替换列表第一个图片
								Bitmap bitmap21 = QLImageUtil
										.createImage(path);
								imageViewList[0].setImageBitmap(bitmap21);
								picUrlList.set(0, reply);
							} else if (tag == 2) {
								// 替换列表第二个图片
								Bitmap bitmap21 = QLImageUtil
										.createImage(path);
								imageViewList[1].setImageBitmap(bitmap21);
								picUrlList.set(1, reply);
							} else if (tag == 3) {
								// 替换列表第三个图片
								Bitmap bitmap21 = QLImageUtil
										.createImage(path);
								imageViewList[2].setImageBitmap(bitmap21);
								picUrlList.set(2, reply);
							} else if (tag == 4) {
								// 替换列表第四个图片
								Bitmap bitmap21 = QLImageUtil
										.createImage(path);
								imageViewList[3].setImageBitmap(bitmap21);
								picUrlList.set(3, reply);
							} else if (tag == 5) {
								// 替换列表第五个图片
								Bitmap bitmap21 = QLImageUtil
										.createImage(path);
								imageViewList[4].setImageBitmap(bitmap21);
								picUrlList.set(4, reply);
							}
						}
					}
				});
	}

	/**
	 * Creates a new timestamped file in the cache directory on each call and writes mbitmap to it
	 * when mbitmap is set. The path is returned either way.
	 */
	private String getPicPath() {
		File program_path = getActivity().getCacheDir();
		if (!program_path.exists()) {
			program_path.mkdirs();
		}
		this.cacheFile = new File(program_path, System.currentTimeMillis()
				+ "_upload.jpg");
		String cachePath = this.cacheFile.getAbsolutePath();
		if (this.mbitmap != null) {
			QLImageUtil.saveBitmap2file(this.mbitmap, cachePath);
		}
		Log.v(TAG, "cachePath  :" + cachePath);
		return cachePath;
	}

	private void initDialogParams() {
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
		Point size = new Point();
		d.getSize(size);
		// 85% of screen width by 38% of height; a 1080x1920 screen gives 918x729.
		this.dialogLayoutParams = new WindowManager.LayoutParams(
				(int) (size.x * 0.85), (int) (size.y * 0.38));
	}

	/**
	 * Builds a JSON array: first a text entry, then one image entry per URL in picUrlList order,
	 * and last a patient_meta entry with age and sex. For example, with one photo: text, image,
	 * patient_meta. Key order inside each object follows HashMap iteration.
	 */
	private String coocker(String sex, String yearsold, String question) {
		Gson gson = new Gson();

		ArrayList<Map<String, String>> content_list = new ArrayList<Map<String, String>>();
		Map<String, String> c_text = new HashMap<String, String>();

		c_text.put("type", "text");
		c_text.put("text", question);
		content_list.add(c_text);
		if (picUrlList.size() > 0) {
			for (int i = 0; i < picUrlList.size(); i++) {
				Map<String, String> c_image = new HashMap<String, String>();
				c_image.put("type", "image");
				c_image.put("file", picUrlList.get(i));
				content_list.add(c_image);
			}
		}
		Map<String, String> c_image = new HashMap<String, String>();
		c_image.put("type", "patient_meta");
		c_image.put("age", yearsold);
		c_image.put("sex", sex);
		content_list.add(c_image);
		return gson.toJson(content_list);
	}

	/**
	 * Thumbnail n opens the picker only once slot n holds a URL (size greater than n-1), and sets
	 * tag n so the upload replaces that slot. It shares the same 500 ms presstime throttle as the
	 * add button.
	 */
	@Override
	public void onClick(View v) {
		long timernow = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.image_v1:
			if ((timernow - presstime) > 500) {
				presstime = timernow;
				if (picUrlList.size() > 0) {
					changePictureTag = 1;
					showAvatarPickDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		case R.id.image_v2:
			if ((timernow - presstime) > 500) {
				presstime = timernow;
				if (picUrlList.size() > 1) {
					changePictureTag = 2;
					showAvatarPickDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		case R.id.image_v3:
			if ((timernow - presstime) > 500) {
				presstime = timernow;
				if (picUrlList.size() > 2) {
					changePictureTag = 3;
					showAvatarPickDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		case R.id.image_v4:
			if ((timernow - presstime) > 500) {
				presstime = timernow;
				if (picUrlList.size() > 3) {
					changePictureTag = 4;
					showAvatarPickDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		case R.id.image_v5:
			if ((timernow - presstime) > 500) {
				presstime = timernow;
				if (picUrlList.size() > 4) {
					changePictureTag = 5;
					showAvatarPickDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		default:
			break;
		}
	}
}
