/*
 * Shows one text label in an inflated item layout. setData only stores the string, which reaches
 * tv_content when onCreateView runs. onSaveInstanceState keeps it under "data", so a recreated
 * fragment shows it again.
 */
package com.telvavel.main.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvavel.R;

public class Fragmentone extends Fragment {

	private String data;
	private TextView tv_content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			data = savedInstanceState.getString("data");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("data", data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.zj_adapter_item, null);
		init(view);
		return view;
	}

	private void init(View v) {
		tv_content = (TextView) v.findViewById(R.id.tv_content);
		// Concatenating with "" shows a null label as the text "null".
		tv_content.setText(data + "");
	}

	// 设置标签
	public void setData(String strArg) {
		data = strArg;
	}
}
