/*
 * Base activity that shows or hides a waiting dialog through a handler, and registers that handler
 * with the Controller singleton on every start. It also overlays a one-time guide image on the
 * FrameLayout parent of the content view, saving a per-class flag in preferences once the guide is
 * dismissed. Back first closes a visible waiting dialog and cancels the pending command; only when
 * no dialog is shown does the normal back action run.
 */
package com.telvavel.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.yuntongxun.ecdemo.ui.ECFragmentActivity;

import org.belletia.customtitle.FragmentActivitys;

public class BackThreadActivity extends FragmentActivitys 
{
	private MyPreferences preferences;
	protected CustomAlertDialog _dialog = null;
	protected boolean _isSetListener = false;
	
	/**
	 * Image for the guide added through show(); 0 means no guide.
	 */
	private int guideResourceId = 0;
	
	/**
	 * Checked by addGuideImage1 during onStart, where 0 means no guide, so setGuideResId1 must be
	 * called before onStart.
	 */
	private int guideResourceId1 = 0;
	
	protected boolean _isSetWaitingHandler = false;
	
	protected Handler _waitingHandler;
	  
	public BackThreadActivity() {
        // Bound to the looper of the thread that constructs the activity. Constant.ISSHOWWAITING
        // is a static flag that onBackPressed reads to decide whether Back closes the dialog.
        this._waitingHandler = new Handler() {
            // 根据消息显示或隐藏等待对话框
            public void handleMessage(final Message msg) {
                if (msg.what == Constant.STARTWAITIG) {
                    if (BackThreadActivity.this._dialog != null) {
                        Constant.ISSHOWWAITING = true;
                        BackThreadActivity.this._dialog.show();
                    }
                }
                else if (msg.what == Constant.STOPWAITING) {
                	if (BackThreadActivity.this._dialog != null) {
                        Constant.ISSHOWWAITING = false;
                        BackThreadActivity.this._dialog.hide();
                    }
                }
            }
        };
    }
	protected void onStart() {
        super.onStart();
        preferences = MyPreferences.getInstance(this);
        // Every start registers this instance's handler, so the Controller holds the handler of
        // the most recently started activity.
        Controller.getInstance().set_activityHandler(this._waitingHandler, this);
        // Created once per instance; later starts reuse it.
        this.initWaitDialog();
        this.addGuideImage1();
    }
	
	 
	
	public void show(String classname)
	{
		this.addGuideImage(classname);
	}
	
	public void setGuideResId1 (final int resId)
	{
		guideResourceId1 = resId;
	}
	
	/**
	 * Guide step: 1 before the first tap and 2 after it. The second tap removes the overlay and
	 * saves the flag under this class name.
	 */
	private int page =1;
	private void addGuideImage1()
	{
		View view = getWindow().getDecorView().findViewById(R.id.my_content_view);
		// Nothing is added when the content view is absent or this class was already guided.
		if (view != null && !MyPreferences.activityIsGuided(this, getClass().getName()))
		{
			ViewParent viewParent = view.getParent();
			if (viewParent instanceof  FrameLayout)
			{
				final FrameLayout frameLayout = (FrameLayout) viewParent;
				if (guideResourceId1 != 0)
				{
					try
					{
						final ImageView guideImage = new ImageView(this);
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						guideImage.setLayoutParams(params);
						guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
						
						guideImage.setBackgroundResource(R.drawable.zhidao3);
						page = 1;
						guideImage.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(page == 1){
									BitmapFactory.Options opt=new BitmapFactory.Options();
									opt.inPreferredConfig=Bitmap.Config.RGB_565;   //表示16位位图   565代表对应三原色占的位数  
									opt.inPurgeable=true;
									opt.inInputShareable=true;
									InputStream is = getResources().openRawResource(R.drawable.zhidao3);
									Bitmap bm = BitmapFactory.decodeStream(is,null,opt);
									try { is.close(); } catch (IOException e) { e.printStackTrace(); }
									BitmapDrawable bd = new BitmapDrawable(getResources(),bm);
									guideImage.setBackgroundDrawable(bd);
									page =2;
									page =2;
								}else if(page == 2){
									frameLayout.removeView(guideImage);
									MyPreferences.setIsGuided(getApplicationContext(), BackThreadActivity.this.getClass().getName());
								}
							}
						});
						// Added last, so it lies above the FrameLayout's other children and
						// catches taps.
						frameLayout.addView(guideImage);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public void setGuideResId (final int resId)
	{
		guideResourceId = resId;
	}
	
	private void addGuideImage(final String classname)
	{
		View view = getWindow().getDecorView().findViewById(R.id.my_content_view);
		// Unlike addGuideImage1, the flag key is the given classname rather than this activity's
		// class name.
		if (view != null && !preferences.getBolData(classname))
		{
			ViewParent viewParent = view.getParent();
			if (viewParent instanceof  FrameLayout)
			{
				final FrameLayout frameLayout = (FrameLayout) viewParent;
				if (guideResourceId != 0)
				{
					final ImageView guideImage = new ImageView(this);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					guideImage.setLayoutParams(params);
					guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
					guideImage.setImageResource(guideResourceId);
					guideImage.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// One tap removes the overlay and stores true under classname, so it
							// is not shown again.
							frameLayout.removeView(guideImage);
							preferences.saveBolData(classname, true);
						}
					});
					frameLayout.addView(guideImage);
				}
			}
		}
	}
	
	 private ECFragmentActivity.WindowAnimation mAnimation = new ECFragmentActivity.WindowAnimation();

    /**
     * Finishes, applies the closing animation, stops the threads of both controllers, then ends
     * the process with status 0.
     */
    protected void clear() {
        this.finish();
        super.overridePendingTransition(mAnimation.closeEnter, mAnimation.closeExit);
        Controller.getInstance().destroyAllThread();
        UIController.getInstance().destroyAllThread();
        System.exit(0);
    }

	protected void onDestroy()
	{
		super.onDestroy();
		// Removes the loop command that initWaitDialog registered for this dialog's handler, then
		// dismisses the dialog.
		if (this._dialog != null)
		{
			UIController.getInstance().removeLoopCommand(this._dialog.handler);
			this._dialog.dismiss();
			this._dialog = null;
		}
		
		try
		{
			this.finalize();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}
	
	protected void initWaitDialog()
	{
		// The null check keeps repeated onStart calls from registering a second UPDATEWAITING loop
		// command.
		if (this._dialog == null)
		{
			this._dialog = new CustomAlertDialog(this);
			UICommand uiCmd = new UICommand(_dialog.handler, Constant.UPDATEWAITING);
			UIController.getInstance().addLoopCommand(uiCmd);
		}
	}
	
	@Override
	public void onBackPressed()
	{
		Log.v("slideback", "on back slide backThreadActivity");
		//隐藏动画加载窗口
		if(Constant.ISSHOWWAITING)
		{
			this._dialog.hide();
			Constant.ISSHOWWAITING = false;
			// Cancels the command being waited for; Back is consumed and the activity stays open.
			Controller.getInstance().cancelCmd();
		}
		else
		{		
			super.onBackPressed();
			
		}
	}
}
