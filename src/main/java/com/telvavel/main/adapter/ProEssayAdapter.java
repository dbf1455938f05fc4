/*
 * Lists the essays held in a MoreReportData, showing each title and a title picture that Picasso
 * loads from the essay's own URL. Rows are reused when convertView is present, but child views are
 * looked up again on every bind because there is no holder. dataClean drops the data so the count
 * becomes 0 and the list redraws empty.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.pojo.MoreReportData;
import com.squareup.picasso.Picasso;

public class ProEssayAdapter extends BaseAdapter {
	
	private Context context;
	private MoreReportData moreData;
	public ProEssayAdapter(Context context,MoreReportData data){
		this.context = context;
		this.moreData=data;
	}

	@Override
	public int getCount() {
		// When moreData is set, getEssay must return a non-null list, because its size is read
		// directly.
		return moreData == null ? 0 : moreData.getEssay().size();
	}

	@Override
	public Object getItem(int position) {
		return moreData.getEssay().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view=convertView;
		// Inflates only when no recycled row is supplied; otherwise the same row's children are
		// overwritten.
		if(convertView==null){
				view=LayoutInflater.from(context).inflate(R.layout.pro_essay_item_layout, null);
		}
		
		TextView articalTitle=(TextView)view.findViewById(R.id.hema_title_text);
		articalTitle.setText(moreData.getEssay().get(position).getTitle());
		
		ImageView hemaImage=(ImageView)view.findViewById(R.id.hema_imageview);
		String picUrl = moreData.getEssay().get(position).getTitle_pic();
		Log.d("moredata", "picurl  :  "+picUrl);
		// picUrl is passed to Picasso unchanged, so it must already be a complete address.
		Picasso.with(context).load(picUrl).into(hemaImage);
		
		return view;
	}
	
	/**
	 * After this, getItem and getView would throw, so the list relies on the count of 0 to stop
	 * asking for rows.
	 */
	public void dataClean(){
		moreData = null;
		notifyDataSetChanged();
	}

	
	
}
