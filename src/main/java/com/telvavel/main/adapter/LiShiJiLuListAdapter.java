/*
 * Binds shade-card history records to rows with creation time and score; setData replaces the
 * list.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.pojo.Lishijilu;

import java.util.List;

/**
 * 比色卡历史记录：时间和得分
 */
public class LiShiJiLuListAdapter extends ArrayAdapter<Lishijilu> {

	public LiShiJiLuListAdapter(Context context) {
		super(context, R.layout.lishijilu_item);
	}

	public void setData(List<Lishijilu> data) {
		clear();
		addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a row only when no recycled view is passed in; both fields are rebound every
		// time.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.lishijilu_item, parent, false);
		}
		Lishijilu record = getItem(position);
		((TextView) convertView.findViewById(R.id.time)).setText(record.getCreate_time());
		((TextView) convertView.findViewById(R.id.sscore)).setText(record.getScore() + "%");
		return convertView;
	}
}
