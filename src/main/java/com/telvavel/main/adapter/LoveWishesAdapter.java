/*
 * Binds a couple's wishes to rows and uses two stored keys to place the undone and done group
 * headers. setData must receive the list already ordered, plus the first key of each group.
 * getView compares each wish's key with those two keys and shows either the wish's server picture
 * or a drawable from TYPE_PICTURES.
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
import com.telvavel.pojo.Wishes;

import java.util.List;

/**
 * 恋人愿望列表：未完成的在前、已完成的在后，每组第一项上方显示组标题。
 * 没有图片的愿望按类型显示默认图（0自定义 1美食 2活动 3旅行）。
 */
public class LoveWishesAdapter extends ArrayAdapter<Wishes> {

	/**
	 * Indexed by the wish type parsed as an integer, so type "2" picks the third drawable.
	 */
	private static final int[] TYPE_PICTURES = { R.drawable.personal_center_bg, R.drawable.ffood,
			R.drawable.aactivity, R.drawable.ttravel };
	private String firstUndone;
	private String firstDone;

	public LoveWishesAdapter(Context context) {
		super(context, R.layout.our_wishes);
	}

	/** firstUndone/firstDone：每组第一项的 key_index，组为空时为 null */
	public void setData(List<Wishes> data, String firstUndone, String firstDone) {
		this.firstUndone = firstUndone;
		this.firstDone = firstDone;
		clear();
		addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.our_wishes, parent, false);
		}
		Wishes wish = getItem(position);
		String key = wish.getKeyIndex();
		// A null first key never equals a wish key, so an empty group shows no header.
		convertView.findViewById(R.id.wish_no).setVisibility(key.equals(firstUndone) ? View.VISIBLE : View.GONE);
		convertView.findViewById(R.id.wish_yea).setVisibility(key.equals(firstDone) ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.wish_wish)).setText(wish.getDetail());
		ImageView picture = (ImageView) convertView.findViewById(R.id.wish_pic);
		if (wish.getPictureUrl().isEmpty()) {
			// A recycled row may still have a pending network load; cancelling it keeps that image
			// from replacing the default one.
			Picasso.with(getContext()).cancelRequest(picture);
			picture.setImageResource(TYPE_PICTURES[Integer.parseInt(wish.getType())]);
		} else {
			Picasso.with(getContext()).load(BaseData.getImageUrl(wish.getPictureUrl())).into(picture);
		}
		return convertView;
	}
}
