/*
 * Binds friend entries to rows showing nickname and avatar; setData swaps the whole list, and
 * notifyChange redraws the current rows without new data.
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
import com.telvavel.data.BaseData;
import com.telvavel.pojo.HaoYouList;

import java.util.List;

/**
 * 好友/恋人列表：头像和昵称
 */
public class HaoYouListAdapter extends ArrayAdapter<HaoYouList> {

	public HaoYouListAdapter(Context context) {
		super(context, R.layout.haoyou_list_item);
	}

	public void setData(List<HaoYouList> data) {
		clear();
		addAll(data);
	}

	/** 消息有变化时重绘列表 */
	public void notifyChange() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view is inflated only when the list has none to reuse, then every
		// field is rebound.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.haoyou_list_item, parent, false);
		}
		HaoYouList info = getItem(position);
		((TextView) convertView.findViewById(R.id.user_nickname)).setText(info.getNick_name());
		// The avatar path gets a leading slash before BaseData.getImageUrl turns it into the full
		// image address.
		Picasso.with(getContext()).load(BaseData.getImageUrl("/" + info.getHeadPicture_url()))
				.into((ImageView) convertView.findViewById(R.id.iv_avatar));
		return convertView;
	}
}
