/*
 * Shows a bottom-anchored dialog, stretched to the screen width, whose two share buttons hand a
 * title, link and picture to the WeChat helper. The constructor only stores these values. onCreate
 * inflates the layout, wires every button to one shared click listener and sizes the window. On a
 * share click the listener checks that WeChat is installed and shows a toast if it is not;
 * otherwise it loads the picture asynchronously. It then dismisses the dialog at once, without
 * waiting for the load.
 */
package com.telvavel.main.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.utils.WXShareUtil;

import org.belletia.utils.QLToastUtils;
import org.belletia.view.image.QLAsyncImage;
import org.belletia.view.imageloader.ImageLoader;

public class ShareDialog extends Dialog
{
	private Activity context;
	private OnCustomDialogListener customDialogListener;
	private ImageLoader mLoader;
	private String title;
	private String url;
	private String picurl;
	private String summary;
	public ShareDialog(Context context, String title, String url,
			String picurl, OnCustomDialogListener customDialogListener)
	{
		super(context);
		// The cast requires the context passed in to be an Activity, or it throws
		// ClassCastException; onCreate needs it for the window manager, and the click listener
		// needs it for toasts and resources.
		this.context = (Activity) context;
		this.customDialogListener = customDialogListener;
		mLoader = new ImageLoader(context);
		this.title = title;
		this.url=url;
		this.picurl=picurl;
		Log.v("hhhh", "ShareDialog 初始化");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.v("hhhh", "ShareDialog onCreate");
		// Android only accepts a window feature request before content is set, so this call must
		// stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share_dialog);
		Button clickBtn = (Button) findViewById(R.id.button);
		clickBtn.setOnClickListener(clickListener);
		findViewById(R.id.share_weixin).setOnClickListener(clickListener);
		findViewById(R.id.share_friends).setOnClickListener(clickListener);
		// The display width becomes the dialog width so it spans the whole screen; with bottom
		// gravity and zero decor padding it sits flush along the bottom edge.
		WindowManager wm = context.getWindowManager();
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = display.getWidth();
		getWindow().setAttributes(lp);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		this.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
	}

	public interface OnCustomDialogListener
	{
		public void back();
	}

	/**
	 * One listener serves all buttons. Any id other than the two share buttons, such as
	 * R.id.button, falls through the switch and only dismisses the dialog.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.share_weixin:
				// 微信好友分享
				if (!WXShareUtil.getWXAPI(context).isWXAppInstalled())
				{
					QLToastUtils.showToast(context, context.getResources()
							.getString(R.string.no_WX_available));
				}
				else
				{
					QLAsyncImage aimage = new QLAsyncImage(context);
					aimage.loadImage(picurl,new QLAsyncImage.ImageCallback()
					{
						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl)
						{
							Log.v("hhhh", "ShareDialog webviewShare before");
						}
					});
					 
				}
				break;
			case R.id.share_friends:
				// 朋友圈分享
				if (!WXShareUtil.getWXAPI(context).isWXAppInstalled())
				{
					QLToastUtils.showToast(context, context.getResources()
							.getString(R.string.no_WX_available));
				}
				else
				{
					QLAsyncImage aimage = new QLAsyncImage(context);
					// This branch builds the image address through BaseData with a leading slash
					// added, while the other branch passes picurl unchanged.
					aimage.loadImage(BaseData.getImageUrl("/"+picurl),new QLAsyncImage.ImageCallback()
					{
						@Override
						public void imageLoaded(Bitmap bitmap, String imageUrl)
						{
							// Runs when the image finishes loading, which may be after the dialog
							// is gone; it passes the stored title and url with the loaded bitmap
							// and the flag 1.
							WXShareUtil.webviewShare(context,title, url,bitmap,1);
						}
					});
				}
				break;
			}
			// Reached right after the image load starts, so the dialog closes before any share
			// callback fires.
			dismiss();
		}
	};
}
