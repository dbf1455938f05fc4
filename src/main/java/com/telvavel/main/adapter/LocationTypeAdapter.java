/*
 * Lists regions for a spinner, each row labelled by the most specific name its Province holds.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.pojo.Province;

import java.util.ArrayList;

/**
 * 地区选择列表：每行显示该项最细一级的名称（区、市或省）
 */
public class LocationTypeAdapter extends ArrayAdapter<Province> {

	public LocationTypeAdapter(Context context) {
		super(context, R.layout.spinner_item, R.id.text_list_item);
	}

	/** 复制一份数据，调用方之后清空自己的列表不影响显示 */
	public void setData(ArrayList<Province> data) {
		clear();
		addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter inflates or reuses the row and fills it from toString; the lines below
		// overwrite that text.
		View view = super.getView(position, convertView, parent);
		Province item = getItem(position);
		// County wins over city, and city over province: a null county with a city set shows the
		// city name.
		String name = item.getcounty_name() != null ? item.getcounty_name()
				: item.getcity_name() != null ? item.getcity_name() : item.getprovince_name();
		((TextView) view.findViewById(R.id.text_list_item)).setText(name);
		return view;
	}
}
