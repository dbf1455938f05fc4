/*
 * List adapter for plain names: each String fills the city TextView of the address layout, and
 * setData replaces every row at once.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.telvavel.R;

import java.util.List;

/**
 * 省/市/区名称列表，一行一个名称
 */
public class AddressAdapter extends ArrayAdapter<String> {

	public AddressAdapter(Context context) {
		super(context, R.layout.address, R.id.city);
	}

	public void setData(List<String> data) {
		clear();
		addAll(data);
	}
}
