/*
 * Base activity that ties each screen to a shared waiting dialog and shows one-time, two-page
 * guide overlays. onStart hands _waitingHandler to the Controller singleton, builds the
 * CustomAlertDialog and registers its update loop with UIController, then tries the first guide.
 * The handler shows or hides the dialog and mirrors that in the static Constant.ISSHOWWAITING
 * flag, which onBackPressed reads to cancel the running command instead of leaving. Each guide is
 * a full-size ImageView added to the FrameLayout that holds R.id.my_content_view; one tap swaps in
 * the second image and the next tap removes the overlay.
 */
package com.telvavel.main;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.telvavel.R;
import com.telvavel.controller.http.Constant;
import com.telvavel.controller.http.Controller;
import com.telvavel.controller.http.CustomAlertDialog;
import com.telvavel.controller.http.UICommand;
import com.telvavel.controller.http.UIController;
import com.telvavel.main.activity.MainActivity;
import com.telvavel.utils.SharepreferencesUtils;
import com.yuntongxun.ecdemo.ui.ECFragmentActivity;

public class ThreadActivity extends ECFragmentActivity {
	protected NotificationManager notificationManager;
	private static final int notifiId = 11;
	protected CustomAlertDialog _dialog = null;
	protected boolean _isSetListener = false;
	/**
	 * Set in onStart; addGuideImage fetches it itself if show runs first.
	 */
	private MyPreferences preferences;
	/**
	 * Resource for the first page of addGuideImage; zero means no guide is shown.
	 */
	private int guideResourceId ;

	/**
	 * For addGuideImage1 only whether this is non-zero matters, because the images come from fixed
	 * resources.
	 */
	private int guideResourceId1 = 0;
	protected boolean _isSetWaitingHandler = false;
	/**
	 * Current page of each overlay, 1 or 2; reset to 1 each time an overlay is added.
	 */
	private int page = 1, pagetwo = 1;

	@Override
	protected void onStart() {
		super.onStart();
		preferences = MyPreferences.getInstance(this);
		Controller.getInstance().set_activityHandler(_waitingHandler, this);
		initWaitDialog();
		addGuideImage1();//添加操作指导图

	}

	public void show(String classname) {
		addGuideImage(classname);
	}

	public void setGuideResId1(int resId){
		guideResourceId1 = resId;
	}

	/**
	 * Opens the raw resource, decodes it with the given options and closes the stream in finally,
	 * so it closes even if decoding throws; a failed close is only printed. BitmapFactory returns
	 * null for data it cannot decode.
	 */
	private Bitmap decodeRaw(int resId, BitmapFactory.Options opt) {
		InputStream in = getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(in, null, opt);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加使用操作说明
	 */
	private void addGuideImage1(){
		View view = getWindow().getDecorView().findViewById(R.id.my_content_view);
		// Guided state is keyed by the runtime class name, so each subclass shows its guide once.
		// It is saved before the parent or resource id is checked, so a first start with
		// guideResourceId1 still zero marks the screen guided for good.
		if (view == null || MyPreferences.activityIsGuided(this, getClass().getName()))
			return;
		else{
			MyPreferences.setIsGuided(getApplicationContext(), this.getClass().getName());
		}
		ViewParent viewParent = view.getParent();

		if (viewParent instanceof FrameLayout) {
			final FrameLayout frameLayout = (FrameLayout) viewParent;

			if (guideResourceId1 != 0) {
				final ImageView guideImage = new ImageView(this);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				guideImage.setLayoutParams(params);
				guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888, so a 1080x1920 guide
				// takes about 4 MB instead of 8 MB.
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				Bitmap bm;
				// Language value "2" picks the _en images, as in the click handler below.
				if(SharepreferencesUtils.getInten(this).getLanguage().equals("2")){  //英文
					bm = decodeRaw(R.drawable.yonghu1_en, opt);
				}else{
					bm = decodeRaw(R.drawable.yonghu1, opt);
				}
				BitmapDrawable bd = new BitmapDrawable(getResources(),bm);
				guideImage.setBackgroundDrawable(bd);
				page = 1;
				guideImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (page == 1) {
							BitmapFactory.Options opt = new BitmapFactory.Options();
							opt.inPreferredConfig = Bitmap.Config.RGB_565;
							opt.inPurgeable = true;
							opt.inInputShareable = true;
							Bitmap bm;
							if(SharepreferencesUtils.getInten(ThreadActivity.this).getLanguage().equals("2")){
								bm = decodeRaw(R.drawable.yonghu2_en, opt);
							}else{
								bm = decodeRaw(R.drawable.yonghu2, opt);
							}
							BitmapDrawable bd = new BitmapDrawable(getResources(),bm);
							guideImage.setBackgroundDrawable(bd);
							page = 2;
						} else if (page == 2) {
							frameLayout.removeView(guideImage);
							MyPreferences.setIsGuided(getApplicationContext(), ThreadActivity.this.getClass().getName());
							// Saves the flag again and posts message 18 to MainActivity's static
							// handler once the guide closes.
							MainActivity.mHandler.sendEmptyMessage(18);
						}
					}
				});
				frameLayout.addView(guideImage);
			}
		}
	}

	public void setGuideResId(int resId) {
		this.guideResourceId = resId;
	}

	private void addGuideImage(final String classname) {
		View view = getWindow().getDecorView().findViewById(R.id.my_content_view);
		if (view == null)
			return;
		// show can run before onStart has set the field.
		if(preferences == null){
			preferences = MyPreferences.getInstance(this);
		}
		// Unlike addGuideImage1, this guide is keyed by the caller's name and saved in the
		// instance store.
		if (preferences.getBolData(classname))
			return;
		preferences.saveBolData(classname, true);

		ViewParent viewParent = view.getParent();
		if (viewParent instanceof FrameLayout) {
			final FrameLayout frameLayout = (FrameLayout) viewParent;
			if (guideResourceId != 0) {
				final ImageView guideImage = new ImageView(this);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				guideImage.setLayoutParams(params);
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inPreferredConfig = Bitmap.Config.RGB_565;
				opt.inPurgeable = true;
				opt.inInputShareable = true;
				// The first page comes from guideResourceId; the second page is fixed.
				Bitmap bm = decodeRaw(guideResourceId, opt);
				BitmapDrawable bd = new BitmapDrawable(getResources(), bm);
				guideImage.setBackgroundDrawable(bd);
				guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
				pagetwo = 1;
				guideImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (pagetwo == 1) {
							BitmapFactory.Options opt = new BitmapFactory.Options();
							opt.inPreferredConfig = Bitmap.Config.RGB_565;
							opt.inPurgeable = true;
							opt.inInputShareable = true;
							Bitmap bm;
							if(SharepreferencesUtils.getInten(ThreadActivity.this).getLanguage().equals("2")){
								bm = decodeRaw(R.drawable.hometwo_zhidao_en, opt);
							}else{
								bm = decodeRaw(R.drawable.hometwo_zhidao, opt);
							}
							BitmapDrawable bd = new BitmapDrawable(getResources(),bm);
							guideImage.setBackgroundDrawable(bd);
							pagetwo = 2;
						} else if (pagetwo == 2) {
							frameLayout.removeView(guideImage);
							preferences.saveBolData(classname, true);
						}
					}
				});
				frameLayout.addView(guideImage);
			}
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so it uses the looper of the thread creating
	 * the activity, which is the main thread.
	 */
	protected Handler _waitingHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == Constant.STARTWAITIG) {
				if (_dialog != null) {
					Constant.ISSHOWWAITING = true;
					_dialog.show();
				}
			} else if (msg.what == Constant.STOPWAITING) {
				if (_dialog != null) {
					Constant.ISSHOWWAITING = false;
					_dialog.hide();
				}
			}

		}
	};
	/**
	 * Finishes, stops both controllers' threads and ends the process with status 0.
	 */
	protected void clear() {
		finish();
		Controller.getInstance().destroyAllThread();
		UIController.getInstance().destroyAllThread();
		System.exit(0);

	}
	
	/**
	 * dismiss releases the dialog window, whereas hide keeps it. Its loop command goes too, and
	 * nulling the field lets initWaitDialog build a new one.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (_dialog != null) {
			UIController.getInstance().removeLoopCommand(_dialog.handler);
			_dialog.dismiss();
			_dialog = null;
		}
		try {
			this.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		

	}

	protected void initWaitDialog() {
		// Builds at most one dialog per activity life; the UPDATEWAITING loop command is removed
		// again in onDestroy.
		if (_dialog == null) {
			_dialog = new CustomAlertDialog(this);
			UICommand uiCmd = new UICommand(_dialog.handler,Constant.UPDATEWAITING);
			UIController.getInstance().addLoopCommand(uiCmd);
		}
	}
	
	@Override
	public void onBackPressed() {
		// The flag is static and shared by every activity; while it is set, back hides the dialog
		// and cancels the Controller command rather than leaving.
		if (Constant.ISSHOWWAITING) {
			_dialog.hide();
			Constant.ISSHOWWAITING = false;
			Controller.getInstance().cancelCmd();

		} else {
			super.onBackPressed();
		}
	}
	
}
