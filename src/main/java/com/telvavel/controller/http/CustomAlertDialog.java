/*
 * Loading dialog that shows a looping image animation of twelve frames. onCreate inflates the
 * layout and finds the image view. The public handler then moves one frame forward for each
 * UPDATEWAITING message while Constant.ISSHOWWAITING is true, and goes back to the first frame
 * when it is false.
 */
package com.telvavel.controller.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;

public class CustomAlertDialog extends Dialog
{
	private ImageView ivImageView;
	private Context context;
	private View _view;
	private TextView tv_string;
	private int index = 0;
	private StringBuffer stringBuffer = new StringBuffer();
	public static final String loging = ".";
	private String _msgString = null;
	/**
	 * Frames in display order; the handler wraps after index 11, so changing the frame count means
	 * changing that bound too.
	 */
	private int[] IMG_ID =
		{ R.drawable.loading_01,
				R.drawable.loading_02, R.drawable.loading_03, R.drawable.loading_04,
				R.drawable.loading_05, R.drawable.loading_06, R.drawable.loading_07,
				R.drawable.loading_08, R.drawable.loading_09, R.drawable.loading_10,
				R.drawable.loading_11, R.drawable.loading_12,};

	public CustomAlertDialog(Context context)
	{
		super(context, R.style.MyDialog1);
		this.context = context;
		Log.d("PAY", "dialog has been created----------");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		_view = LayoutInflater.from(context).inflate(R.layout.load_dialog1, null);
		ivImageView = (ImageView) _view.findViewById(R.id.progressBar2);
		super.onCreate(savedInstanceState);
		getWindow().setContentView(_view);
	}


	public void setString(String msg)
	{
	}


	/**
	 * 更新等待动画的帧
	 */
	public Handler handler = new Handler()
	{
		// The handler was built with the no-argument Handler constructor, so it runs on the Looper
		// of the thread that created the dialog.
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == Constant.UPDATEWAITING)
			{
				if (Constant.ISSHOWWAITING)
				{
					// Example: at index 11 the increment gives 12, which wraps to 0 and shows
					// loading_01 again.
					index++;
					if (index > 11)
					{
						index = 0;
					}
					// The image view is null until onCreate runs, so earlier messages only move
					// the index.
					if (ivImageView != null)
					{
						ivImageView.setImageResource(IMG_ID[index]);
					}
				}
				else
				{
					index = 0;
				}
			}
		}
	};
}
