/*
 * Inflates the report layout and returns it as the fragment's view, keeping a reference in the
 * view field.
 */
package com.telvavel.main.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.avorin.main.model.YaShaModel;

public class YaShuaBaoGaoFragment extends Fragment {
	private ImageView  up1,down1;
	private ImageView  up2,down2;
	private ImageView  up3,down3;
	private ImageView  up4,down4;
	private ImageView  up5,down5;
	private YaShaModel.Root root;
	private Context context;
	private TextView month,day,tv_startTime,textView2,
					tv_useTime,tv_fenshu,textView1,tv_zj_content;
	/**
	 * Static, so a single handler reference is shared by every instance of this fragment.
	 */
	public static Handler mHandler;
	private final int INITDATA_SUCCESS = 1;
	private final int INITDATA = 0;
	private View view;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters on the layout's root are not resolved
		// against the container, and the view is not attached here; the fragment manager attaches
		// it.
		view = inflater.inflate(R.layout.yashuabaogao, null );
		return view;
	}

	private void initHandler() {
	}

	private void init(View view) {
	}

	private void upData() {
	}

	public void setData(YaShaModel.Root root){
	}

}
