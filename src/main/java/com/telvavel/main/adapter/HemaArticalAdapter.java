/*
 * Binds care articles to rows of title and picture; setData replaces every row with the new list.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telvavel.R;
import com.telvavel.data.SpecialCareData;

import java.util.List;

/**
 * 专属关怀推荐文章：标题和配图
 */
public class HemaArticalAdapter extends ArrayAdapter<SpecialCareData.Essay> {

	public HemaArticalAdapter(Context context) {
		super(context, R.layout.hema_item_layout);
	}

	public void setData(List<SpecialCareData.Essay> data) {
		clear();
		addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no recycled view to rebind.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.hema_item_layout, parent, false);
		}
		SpecialCareData.Essay essay = getItem(position);
		((TextView) convertView.findViewById(R.id.hema_title_text)).setText(essay.title);
		// Unlike the friend and wish adapters, title_pic is loaded as given, without going through
		// BaseData.getImageUrl.
		Picasso.with(getContext()).load(essay.title_pic).into((ImageView) convertView.findViewById(R.id.hema_imageview));
		return convertView;
	}
}
