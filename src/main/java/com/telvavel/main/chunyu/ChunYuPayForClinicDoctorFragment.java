/*
 * Collects a patient's age, sex, symptom text and up to five uploaded photos, then turns them into
 * a paid question for one doctor and hands the payment to WeChat. Submitting runs a chain of
 * callbacks: getSign fetches a sign and atime, getChunYuQuestionBillNumber places the question
 * order, WXPAYData fetches the payment parameters and sendWXPayRequest launches the pay request.
 * Photos come from the camera or the gallery and return through onActivityResult. There each one
 * is cropped, scaled, saved to a cache file and uploaded by setPersonPortrait, which keeps the
 * returned reference in picUrlList. changePictureTag, picUrlList, mbitmap and testPath are shared
 * across that round trip, and onCreate must run before onCreateView because the view setup reads
 * setmanager.
 */
package com.telvavel.main.chunyu;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.telvavel.R;
import com.telvavel.controller.AiYaShuoController;
import com.telvavel.controller.ChunYuUploadPictureController;
import com.telvavel.controller.ChunyuAskController;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.CustomAlertDialog;
import com.telvavel.controller.http.UICommand;
import com.telvavel.controller.http.UIController;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.utils.SharepreferencesUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.belletia.utils.BitmapUtil;
import org.belletia.utils.QLJsonUtil;
import org.belletia.view.image.QLImageUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the five thumbnails only; every other control gets its own
 * anonymous listener.
 */
public class ChunYuPayForClinicDoctorFragment extends Fragment implements View.OnClickListener {
	/**
	 * onCreate reads both keys back using the same literal strings, so renaming a key here needs
	 * the matching change there.
	 */
	private static final String ARG_PARAM1 = "com.telvavel.chunyu.chuyupay.chunyupaytodoctor.argparm1";
	private static final String ARG_PARAM2 = "com.telvavel.chunyu.chuyupay.chunyupaytodoctor.argparm2";
	private static final String TAG = "TELVAVEL";
	/**
	 * Both fields must be non-empty before getChunYuQuestionBillNumber sends anything.
	 */
	private EditText age, symptom;
	/**
	 * Null until one of the two sex labels is tapped; it then holds the localized male or female
	 * string resource text, which is sent in the request as-is.
	 */
	private String sex;
	/**
	 * Request codes that onActivityResult switches on to tell a camera result from a gallery pick.
	 */
	private static final int CAMERA_WITH_DATA = 100;
	private static final int PHOTO_PICKED_WITH_DATA = 101;
	/**
	 * getPath chooses between these two roots depending on whether external storage is mounted.
	 */
	private static String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String MOBILE_PATH = android.os.Environment.getDataDirectory().getAbsolutePath();
	private Dialog dialog;
	/**
	 * The camera output path, set just before the camera starts and read back in onActivityResult;
	 * it is empty until the camera is first used.
	 */
	private String testPath = "";
	private ImageView imageAdd, view1, view2, view3, view4, view5;
	private SettingManager setmanager;
	/**
	 * Upload references in thumbnail order; its size decides which thumbnails react to clicks and
	 * when the add button hides, and the add-button guard keeps it at five or fewer.
	 */
	private List<String> picUrlList = new ArrayList<String>();
	/**
	 * Parallel to imageViewList: slot i of that array is filled with the view whose id is
	 * imageID[i].
	 */
	private int[] imageID = { R.id.image_v1, R.id.image_v2, R.id.image_v3, R.id.image_v4, R.id.image_v5 };
	/**
	 * Built while view1..view5 are still null, so every entry is null until the loop in
	 * onCreateView fills it.
	 */
	private ImageView[] imageViewList = { view1, view2, view3, view4, view5 };
	// 男女性别的背景色改变的资源
	private int sexchoose = R.drawable.chunyu_sex_female, sexnotchoose = R.drawable.chunyu_sex_null;
	/**
	 * Time of the last thumbnail click, shared by all five thumbnails for debouncing in onClick.
	 */
	private long presstime = 0;
	private File cacheFile;
	/**
	 * Holds the processed photo between onActivityResult and getPicPath, which writes it to disk.
	 */
	private Bitmap mbitmap;
	// 当changePictureTag的值为 0时 ，为多拍照片的添加 ，为1时，更换第一张图片，为2时， 更换第二章图片
	// ，以此类推
	private int changePictureTag = 0;
	/**
	 * Photo dialog size, computed once in onCreate by initDialogParams.
	 */
	private WindowManager.LayoutParams p;
	private CustomAlertDialog _dialog;
	/**
	 * Registers the wait dialog's handler with a looping UI command; onDestroy removes it by the
	 * same handler, so the two must stay paired.
	 */
	protected void initWaitDialog() {
	    _dialog = new CustomAlertDialog(getActivity());
	    UICommand uiCmd = new UICommand(_dialog.handler, Constant.UPDATEWAITING);
	    UIController.getInstance().addLoopCommand(uiCmd);
	}
	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment ChunYuPayForClinicDoctorFragment.
	 */
	public static ChunYuPayForClinicDoctorFragment newInstance(String param1, String param2) {
		// param1 becomes doctor_id and param2 becomes doctor_price; the price must parse as an
		// int, because both order requests call Integer.valueOf on it.
		ChunYuPayForClinicDoctorFragment fragment = new ChunYuPayForClinicDoctorFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public ChunYuPayForClinicDoctorFragment() {
		// Required empty public constructor
	} private String doctor_id, doctor_price;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(getActivity(), ChunYuPayForClinicDoctorFragment.TELVAVEL_APP_ID, true);
		api.registerApp(ChunYuPayForClinicDoctorFragment.TELVAVEL_APP_ID);
		initWaitDialog();
		initDialogParams();
		doctor_price = getArguments().getString("com.telvavel.chunyu.chuyupay.chunyupaytodoctor.argparm2");
		doctor_id = getArguments().getString("com.telvavel.chunyu.chuyupay.chunyupaytodoctor.argparm1");
		setmanager = new SettingManager(getActivity());
	}

	@Override
	public void onDestroy() {
		// Removes the loop command added in initWaitDialog.
		UIController.getInstance().removeLoopCommand(_dialog.handler);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v;
		// A low-end value of 2 selects the pro layout; that layout marks sex by selected state,
		// and the other layout marks it by swapping backgrounds.
		if (SharepreferencesUtils.getInten(getActivity()).getLowEnd() == 2) {
			v = inflater.inflate(R.layout.pro_fragment_askfirst_fragment, container, false);
		} else {
			v = inflater.inflate(R.layout.fragment_askfirst_fragment, container, false);
		}
		age = (EditText) v.findViewById(R.id.editText_askfor_yearsold);
		symptom = (EditText) v.findViewById(R.id.editText_question_description);
		if (SharepreferencesUtils.getInten(getActivity()).getLowEnd() != 2) {
			// In the non-pro layout, a stored male setting restyles the submit button and makes
			// the male drawable the selected background.
			if (setmanager.getSex().equals(getResources().getString(R.string.settings_male))) {
				v.findViewById(R.id.submit_button).setBackground(getActivity().getResources().getDrawable(R.drawable.insurance_status11));
				sexchoose = R.drawable.chunyu_sex_male;
			}
		}
		// A final copy of the root view, so the anonymous sex listeners can look up the two
		// indicator views.
		final View view = v;
		// Tapping textView3 chooses male; the textView_fore_page listener below mirrors it for
		// female.
		v.findViewById(R.id.textView3).setOnClickListener(new View.OnClickListener() {
			public void onClick(View vc) {
				sex = getResources().getString(R.string.settings_male);
				if (SharepreferencesUtils.getInten(getActivity()).getLowEnd() == 2) {
					view.findViewById(R.id.imageView_xuan_nan).setSelected(true);
					view.findViewById(R.id.imageView_xuan_nv).setSelected(false);
				} else {
					view.findViewById(R.id.imageView_xuan_nan).setBackground(getActivity().getResources().getDrawable(sexchoose));
					view.findViewById(R.id.imageView_xuan_nv).setBackground(getActivity().getResources().getDrawable(sexnotchoose));
				}
			}
		});
		// Fills imageViewList from imageID and routes every thumbnail to onClick(View).
		for (int i = 0; i < 5; i++) {
			imageViewList[i] = (ImageView) v.findViewById(imageID[i]);
			imageViewList[i].setOnClickListener(this);
		}
		v.findViewById(R.id.textView_fore_page).setOnClickListener(new View.OnClickListener() {
			public void onClick(View vb) {
				sex = getResources().getString(R.string.settings_female);
				if (SharepreferencesUtils.getInten(getActivity()).getLowEnd() == 2) {
					view.findViewById(R.id.imageView_xuan_nan).setSelected(false);
					view.findViewById(R.id.imageView_xuan_nv).setSelected(true);
				} else {
					view.findViewById(R.id.imageView_xuan_nan).setBackground(getActivity().getResources().getDrawable(sexnotchoose));
					view.findViewById(R.id.imageView_xuan_nv).setBackground(getActivity().getResources().getDrawable(sexchoose));
				}
			}
		});
		imageAdd = (ImageView) v.findViewById(R.id.image_add);
		imageAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Zero means add mode, so the next upload is appended rather than replacing a
				// thumbnail.
				changePictureTag = 0;
				//图片集合的大小不为空的情况下
				if (picUrlList != null) {
					// 在图片集合的大小小于5的情况下
					if (picUrlList.size() < 5) {
						// The add button stays unclickable until the add-mode upload finishes in
						// setPersonPortrait or the pick is cancelled. This keeps a second picker
						// from opening while one is pending.
						imageAdd.setClickable(false);
						showPhotoDialog();
					}
				} else {
					imageAdd.setClickable(false);
					showPhotoDialog();
				}
			}
		});
		// Each submit fetches a fresh sign, so a repeated tap starts a whole new order chain.
		v.findViewById(R.id.submit_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//刷新程序，动态 获取签名的值 ，并将签名的值与atime的值传到购买的方法里
				getSign();
			}
		});
		return v;
	}
	/**
	 * Sizes the photo dialog at 85% of the screen width and 38% of the height; on a 1080x1920
	 * display that is (int)918.0 = 918 by (int)729.6 = 729.
	 */
	private void initDialogParams() {
		WindowManager m = getActivity().getWindowManager();// 窗口管理者，
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
		//手机屏幕高和宽
		p = new WindowManager.LayoutParams((int) (d.getWidth() * 0.85), (int) (d.getHeight() * 0.38));
	}
	/**
	 * On status 1 the reply list holds the sign at index 0 and atime at index 1; any other status
	 * ends the chain without feedback, before the wait dialog has been shown.
	 */
	protected void getSign() {
		AiYaShuoController.ChunYuSign(getActivity(), setmanager.getUserTbMemberInfoId(), new Listener<Integer, List<String>>() {
			public void onCallBack(Integer status, List<String> reply) {
				if (status == 1) {
					//orderId 即签名atime
					String atime = (reply.get(1)); 
					//签名
					String sign = reply.get(0);
					getChunYuQuestionBillNumber(atime, sign);
				}
			}
		});
	}
	private void getChunYuQuestionBillNumber(final String atime, String sign) {
		// 需请求购买的接口,返回一个结果
		if (sex != null && (sex.equals(getResources().getString(R.string.settings_female)) || sex.equals(getResources().getString(R.string.settings_male)))) {
			if (age.getText().length() > 0 && symptom.getText().length() > 0) {
				// This wait dialog is dismissed in sendWXPayRequest, or below when the order
				// request does not succeed.
				_dialog.show();
				// 发起请求
				ArrayList<Map<String, Object>> content_list = new ArrayList<Map<String, Object>>();
				// 封装“症状描述”
				Map<String, Object> question_content = new HashMap<String, Object>();
				question_content.put("type", "text");
				question_content.put("text", symptom.getText().toString());
				content_list.add(question_content);
				// 封装“图片数据”
				// 假如存在上传的图片地址时,传相应的到json的content中
				if (picUrlList.size() > 0) {
					for (int i = 0; i < picUrlList.size(); i++) {
						Map<String, Object> c_image = new HashMap<String, Object>();
						c_image.put("type", "image");
						c_image.put("file", picUrlList.get(i));
						content_list.add(c_image);
					}
				}
				// 封装“个人信息”
				Map<String, Object> patient_info = new HashMap<String, Object>();
				patient_info.put("type", "patient_meta");
				patient_info.put("age", age.getText().toString());
				patient_info.put("sex", sex);
				content_list.add(patient_info);
				Gson gson = new Gson();
				// The content list is serialized to a JSON string first and stored as a string
				// value in the outer map, so it is encoded twice in json_send.
				String content_question = gson.toJson(content_list);
				// 发起请求
				Map<String, Object> amap = new HashMap<String, Object>();
				amap.put("doctor_ids", doctor_id);
				amap.put("content", content_question);
				amap.put("partner", "telvavel");
				// WXPAYData builds this same atime-plus-suffix value again, so the two must match;
				// atime "1700" gives "1700telvavel".
				amap.put("partner_order_id", atime + "telvavel");
				// doctor_price must be a decimal integer string, or Integer.valueOf throws
				// NumberFormatException.
				amap.put("price", Integer.valueOf(doctor_price));
				amap.put("user_id", setmanager.getUserTbMemberInfoId());
				amap.put("atime", atime);
				amap.put("sign", sign);
				String json_send = gson.toJson(amap);
				ChunyuAskController testlogin = new ChunyuAskController();
				testlogin.ask(getActivity(), "3", json_send, new Listener<Integer, String>() {
					public void onCallBack(Integer status, String reply) {
						// On success the returned chunyu_order_id is kept in the public static
						// field, which outlives this fragment, and is passed on to fetch the
						// payment parameters.
						if (status == 1) {
							try {
								JSONObject backjson = new JSONObject(reply);
								Log.v(TAG, "   pay result  " + backjson.toString());
								// 构建预支付消息
								String chunyu_order_id = QLJsonUtil.doString(backjson.get("chunyu_order_id"));
								CHUNYU_ORDER_ID = chunyu_order_id;
								Log.v(TAG, "  chunyu_order_id  " + chunyu_order_id);
								WXPAYData(chunyu_order_id, atime);
							} catch (JSONException e) {
								e.printStackTrace();
								_dialog.dismiss();
							}
						} else {
							_dialog.dismiss();
						}
					}
				});
			}
		}
	}
	public static String CHUNYU_ORDER_ID = "";
	private IWXAPI api;
	private static final String TELVAVEL_APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * Sends the order id, user id, the same partner order id and the price. On status 1 the reply
	 * must hold seven strings in the order appid, partnerid, prepayid, noncestr, timestamp,
	 * package, sign, and the activity flag is set before the request is launched.
	 */
	protected void WXPAYData(String chunyu_order_id, String atime) {
		AiYaShuoController.DataForWXPay(getActivity(), chunyu_order_id, setmanager.getUserTbMemberInfoId().toString(), atime + "telvavel",
				Integer.valueOf(doctor_price), new Listener<Integer, List<String>>() {
					public void onCallBack(Integer status, List<String> reply) {
						if (status == 1) {
							ChunYuPayForClinicDoctorActivity.isFromClinicDoctor = true;
							sendWXPayRequest(reply.get(0), reply.get(1), reply.get(2), reply.get(3), reply.get(4), reply.get(5), reply.get(6));
						}
					}
				});
	}
	//手机微信 发送调起微信支付的请求 参数都为后台 生成的
	private void sendWXPayRequest(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String wx_package, String sign) {
		// The pay-back marker is stored before the request goes out, so it is already set when the
		// pay screen returns.
		setmanager.setWXPayBack("1");
		try {
			PayReq req = new PayReq();
			req.appId = appid;
			req.partnerId = partnerid;
			req.prepayId = prepayid;
			req.nonceStr = noncestr;
			req.timeStamp = timestamp;
			req.packageValue = wx_package;
			req.sign = sign;
			//isSuccess为boolean型  ，在api中 有对这个值得封装，当传递给微信端时，微信发出支持窗口 ，true为成功，false为失败
			boolean isSuccess = api.sendReq(req);
			if (isSuccess) {
				Constant.ISSHOWWAITING = true;
				_dialog.dismiss();
			} else {
				_dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Builds a new dialog on every call and replaces the dialog field. The camera choice writes to
	 * a timestamped file under getPath, the gallery choice picks from external images, and either
	 * result comes back through onActivityResult.
	 */
	private void showPhotoDialog() {
		Log.v(TAG, "showPhotoDialog   : ");
		View dialog_view = getActivity().getLayoutInflater().inflate(R.layout.dialog_head, null);
		dialog_view.findViewById(R.id.takePT).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// 拍照获取本地图片
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					if (dialog != null) {
						dialog.dismiss();
					}
					String newimagename = getPhotoFileName();
					testPath = getPath() + File.separator + newimagename;
					// Passing EXTRA_OUTPUT makes the camera write the full image to testPath,
					// which is the file the camera case decodes.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(testPath)));
					startActivityForResult(intent, ChunYuPayForClinicDoctorFragment.CAMERA_WITH_DATA);
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					Toast.makeText(ChunYuPayForClinicDoctorFragment.this.getActivity(),
							ChunYuPayForClinicDoctorFragment.this.getResources().getString(R.string.camera_exception), Toast.LENGTH_LONG).show();
				}
			}
		});

		dialog_view.findViewById(R.id.choosePT).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, ChunYuPayForClinicDoctorFragment.PHOTO_PICKED_WITH_DATA);
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog_view.findViewById(R.id.choose_cance).setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Cancelling runs the cancel listener below, which turns the add button back on.
				dialog.cancel();
			}
		});
		dialog = new Dialog(getActivity(), R.style.dialog);
		// dismiss() called by the camera and gallery buttons does not fire this listener, so after
		// those choices the add button stays off until onActivityResult or the upload callback
		// turns it back on.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				imageAdd.setClickable(true);
			}
		});

		dialog.setContentView(dialog_view, p);
		dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			imageAdd.setClickable(true);
			return;
		}
		switch (requestCode) {
		case CAMERA_WITH_DATA:
			// 图片预览，从本地加载完成后，上传本地，之后，设置控件中显示的图片
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(testPath.toString(), new BitmapFactory.Options());
				int degree = QLImageUtil.readPictureDegree(testPath);
				mbitmap = QLImageUtil.rotaingImageView(degree, bitmap);
				mbitmap = QLImageUtil.ImageCrop(mbitmap);
				mbitmap = BitmapUtil.zoomImg(mbitmap, 400, 400);
				setPersonPortrait(getPicPath());
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {

			}
			break;
		case PHOTO_PICKED_WITH_DATA:
			// 图片预览，从本地加载完成后，上传本地，之后，设置控件中显示的图片
			try {
				// A gallery pick returns a URI, so getRealFilePath resolves it to a file path
				// before the image is decoded.
				Uri uri2 = data.getData();
				String path2 = getRealFilePath(getActivity(), uri2);
				Bitmap bitmap = QLImageUtil.createImage(path2);
				mbitmap = QLImageUtil.ImageCrop(bitmap);
				mbitmap = BitmapUtil.zoomImg(mbitmap, 400, 400);
				setPersonPortrait(getPicPath());
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), getResources().getString(R.string.album_exception), Toast.LENGTH_LONG).show();
			} catch (OutOfMemoryError e) {
				Toast.makeText(getActivity(), "OutOfMemoryError", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
	/**
	 * Returns null for a null URI, the URI path for no scheme or the file scheme, and the DATA
	 * column of the first row for the content scheme. Any other scheme, an empty cursor or a
	 * missing column also gives null; the cursor is closed after the read.
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri)
			return null;
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}
	/**
	 * Names the file from the current milliseconds so that each upload gets its own file. The path
	 * is returned even when mbitmap is null and nothing was written.
	 */
	private String getPicPath() {
		File cache = getActivity().getCacheDir();
		if (!cache.exists()) {
			cache.mkdirs();
		}
		cacheFile = new File(cache, System.currentTimeMillis() + "_upload.jpg");
		String cachePath = cacheFile.getAbsolutePath();
		if (mbitmap != null) {
			QLImageUtil.saveBitmap2file(mbitmap, cachePath);
		}
		Log.v(TAG, "cachePath  :" + cachePath);
		return cachePath;
	}
	/**
	 * On success in add mode the reference is appended and shown at index size-1, so the third
	 * upload shows imageViewList[2], and the fifth hides the add button. Tags 1 to 5 replace index
	 * tag-1. A failed add-mode upload turns the add button back on; a failed replacement leaves
	 * everything unchanged.
	 */
	private void setPersonPortrait(final String path) {
		final int tag = changePictureTag;
		ChunYuUploadPictureController controller = new ChunYuUploadPictureController();
		controller.upLoad(getActivity(), path, new Listener<Integer, String>() {
			@Override
			public void onCallBack(Integer status, String reply) {
				if (status == 1) {
					Log.v(TAG, "reply  :" + reply);
					if (tag == 0) {
						picUrlList.add(reply);
						imageAdd.setClickable(true);
						Bitmap bitmap2 = QLImageUtil.createImage(path);
						imageViewList[picUrlList.size() - 1].setVisibility(View.VISIBLE);
						imageViewList[picUrlList.size() - 1].setImageBitmap(bitmap2);
						if (picUrlList.size() > 4) {
							imageAdd.setVisibility(View.GONE);
						}
					} else if (tag == 1) {
						Bitmap bitmap2 = QLImageUtil.createImage(path);
						imageViewList[0].setImageBitmap(bitmap2);
						picUrlList.set(0, reply);
					} else if (tag == 2) {
						Bitmap bitmap2 = QLImageUtil.createImage(path);
						imageViewList[1].setImageBitmap(bitmap2);
						picUrlList.set(1, reply);
					} else if (tag == 3) {
						Bitmap bitmap2 = QLImageUtil.createImage(path);
						imageViewList[2].setImageBitmap(bitmap2);
						picUrlList.set(2, reply);
					} else if (tag == 4) {
						Bitmap bitmap2 = QLImageUtil.createImage(path);
						imageViewList[3].setImageBitmap(bitmap2);
						picUrlList.set(3, reply);
					} else if (tag == 5) {
						Bitmap bitmap2 = QLImageUtil.createImage(path);
						imageViewList[4].setImageBitmap(bitmap2);
						picUrlList.set(4, reply);
					}
				} else if (tag == 0) {
					imageAdd.setClickable(true);
				}
			}
		});
	}
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is a literal prefix. The rest of the pattern uses only characters that
		// are valid in a file name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		// The time pattern runs only to the second, so the name has the form
		// IMG_yyyyMMdd_HHmmss.png.
		return dateFormat.format(date) + ".png";
	}
	/**
	 * Falls back to the internal data directory whenever external storage state is anything other
	 * than mounted.
	 */
	public static String getPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if (!sdCardExist) {
			return MOBILE_PATH;
		} else {
			return SD_PATH;
		}
	}
	@Override
	public void onClick(View v) {
		long timernow = System.currentTimeMillis();
		switch (v.getId()) {
		case R.id.image_v1:
			// 在点击的时候，将相应的图片上传 到”图片路径“并 设置控控件中的值为本地所加载图片
			// 对控件的快速点击进行过滤
			if (timernow - presstime > 500) {
				presstime = timernow;
				if (picUrlList.size() > 0) {
					changePictureTag = 1;
					showPhotoDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		case R.id.image_v2:
			// 对控件的快速点击进行过滤
			if (timernow - presstime > 500) {
				presstime = timernow;
				if (picUrlList.size() > 1) {
					changePictureTag = 2;
					showPhotoDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		case R.id.image_v3:
			// 对控件的快速点击进行过滤
			if (timernow - presstime > 500) {
				presstime = timernow;
				if (picUrlList.size() > 2) {
					changePictureTag = 3;
					showPhotoDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		case R.id.image_v4:
			// 对控件的快速点击进行过滤
			if (timernow - presstime > 500) {
				presstime = timernow;
				if (picUrlList.size() > 3) {
					changePictureTag = 4;
					showPhotoDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		case R.id.image_v5:
			// 对控件的快速点击进行过滤
			if (timernow - presstime > 500) {
				presstime = timernow;
				if (picUrlList.size() > 4) {
					changePictureTag = 5;
					showPhotoDialog();
				}
			} else {
				presstime = timernow;
			}
			break;
		}
	}
}
