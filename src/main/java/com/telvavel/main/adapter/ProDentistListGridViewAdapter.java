/*
 * Fills grid cells from a list of OralDoctorList entries: a photo that Picasso loads from a fixed
 * image host joined with the entry's relative path, labelled doctor name, address and organization
 * texts, and a rating bar set from the popularity rank. Cells are recycled through a ViewHolder
 * stored as the tag. setData keeps the caller's list and redraws, and clearData empties that same
 * list in place.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.OralDoctorList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProDentistListGridViewAdapter extends BaseAdapter{
	private Context context;
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
	private String TAG = "TELVAVEL";
	private SettingManager setmanager;
	public ProDentistListGridViewAdapter(Context context){
		this.context = context;
		setmanager = new SettingManager(context);
	}
	@Override
	public int getCount() {
		return data == null? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OralDoctorList onedoc = data.get(position);
		ViewHolder viewHolder;
		
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.pro_dentist_grid_item, null);
			viewHolder = new ViewHolder();
			getViewHolder(convertView,viewHolder);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		
		
		// getDoctorListPicUrl must not return null, since the String copy constructor throws on
		// null, and the relative path is appended directly to the host prefix.
		String url = new String(onedoc.getDoctorListPicUrl());
		url = "http://images.example:8088/project_img" + url;
		// Picasso loads asynchronously into the recycled ImageView, replacing whatever image the
		// row held before.
		Picasso.with(context).load(url).into(viewHolder.docpic);
		viewHolder.docwho.setText("医师  " + onedoc.getDoctorName());
		viewHolder.location.setText("地址： " + onedoc.getClinicAddress());
		viewHolder.workplace.setText("院区："+onedoc.getOrganization());
		// The bar's maximum is 10 progress units and the rank is used directly as progress, so a
		// rank of 7 fills 7 of the 10 units; ProgressBar clamps values outside 0 to 10.
		viewHolder.dentistRating.setMax(10);
		viewHolder.dentistRating.setProgress(onedoc.getPopularRank());
		return convertView;
	}
	
	/**
	 * Looks up the child views of one inflated cell into the holder; it runs once per newly
	 * inflated cell.
	 */
	void getViewHolder(View view , ViewHolder viewHolder){
		viewHolder.docpic = (ImageView) view.findViewById(R.id.image_dentist_photo);	
		viewHolder.docwho = (TextView) view.findViewById(R.id.doc_who);
		viewHolder.location = (TextView) view.findViewById(R.id.location);
		viewHolder.workplace = (TextView) view.findViewById(R.id.belong_to_where);
		viewHolder.add_button = (ImageView) view.findViewById(R.id.button_name);
		viewHolder.dentistRating = (RatingBar)view.findViewById(R.id.dentist_list_ratingBar);
	}
	
	class ViewHolder {
		ImageView docpic;
		TextView docwho;
		TextView location;
		TextView workplace;
		TextView hideview;
		ImageView add_button;
		RatingBar dentistRating;
	}
	
	public void setData(List<OralDoctorList> data){
		this.data = data;
		notifyDataSetChanged();
	}
	
	/**
	 * Clears the list last passed to setData, so the caller's list is emptied too.
	 */
	public void clearData(){
		data.clear();
		notifyDataSetChanged();
	}
	
}
