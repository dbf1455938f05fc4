/*
 * Builds dentist grid cells, recycling views through a holder stored as the view's tag. Each bind
 * loads the doctor photo from a fixed image-server base, sets the name, city and hospital text,
 * and routes taps on the photo or the add button to the detail screen with the doctor's ID. The
 * male setting recolours the divider and the button; language setting "2" shrinks the name and
 * hides an extra text view at inflation. setData replaces the list by reference, and clearData
 * empties that same list.
 */
package com.telvavel.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.dentistActivities.DentistDetailActivity;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.OralDoctorList;
import com.telvavel.utils.SharepreferencesUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class DentistListGridViewAdapter extends BaseAdapter {
	
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
	private Context context;
	private String TAG = "TELVAVEL";
	private SettingManager setmanager;
	public DentistListGridViewAdapter (Context context)
	{
		this.context = context;
		setmanager = new SettingManager(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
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
		
		Log.v(TAG, "[DentistListGridViewAdapter] getView");
		final OralDoctorList onedoc = data.get(position);
		ViewHolder viewHolder ;
		Log.v(TAG, "[DentistListGridViewAdapter] getView after viewholder and onedoc");
		// Views are inflated and looked up only once per cell; a recycled cell takes its holder
		// back from the tag, so every field below must be rebound on each call.
		if(convertView == null)
		{
			Log.v(TAG, "[DentistListGridViewAdapter]  getView   convertView is null before inflate");
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
			Log.v(TAG, "[DentistListGridViewAdapter]  getView   convertView is null  inflate xml");
			viewHolder = new ViewHolder();
			getViewHolder(convertView,viewHolder);
			
			convertView.setTag(viewHolder);
		}
		else
		{
			Log.v(TAG, "[DentistListGridViewAdapter]  getView   convertView isn't  null  inflate xml");
			viewHolder = (ViewHolder) convertView.getTag();
		}
		

		// Male styling is applied on each bind, with no opposite branch to restore the layout's
		// defaults.
		if(setmanager.getSex().equals(context.getResources().getString(R.string.settings_male)))
		{
			viewHolder.lines.setBackgroundColor(context.getResources().getColor(R.color.male_blue));
			viewHolder.add_button.setBackground(context.getResources().getDrawable(R.drawable.more_detail1));
			
		}
		// A null picture path throws at new String before any other field of the cell is updated.
		String url = new String(onedoc.getDoctorListPicUrl());

		url = "http://img-server.example:8088/project_img"+url;
		Picasso.with(context).load(url).into(viewHolder.docpic);
		Log.v(TAG, "[DentistListGridViewAdapter] getView  viewHolder.docpic done");
		// Only language "2" sets size 12; otherwise the layout's size stays, and cells never
		// switch size because the setting is read again on each bind.
		if(SharepreferencesUtils.getInten(context).getLanguage().equals("2"))
		{
			viewHolder.docwho.setTextSize(12);
			viewHolder.docwho.setText(onedoc.getDoctorName());
		}else
		{
			viewHolder.docwho.setText(onedoc.getDoctorName());
		}
		
		// Both listeners are replaced on each bind, so a recycled cell opens the doctor it now
		// shows rather than the one it first held.
		viewHolder.docpic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intentDetail = new Intent(context, DentistDetailActivity.class);
				intentDetail.putExtra("doctor_id", onedoc.getDoctorId());
				Log.v(TAG,"+++++++intent init work done+++++++");
				context.startActivity(intentDetail);
			}
		});
		viewHolder.location.setText(context.getResources().getString(R.string.city_address)+onedoc.getClinicAddress());
		viewHolder.workplace.setText(context.getResources().getString(R.string.hospital_address)+onedoc.getOrganization());
		Log.v(TAG, "[DentistListGridViewAdapter] getView  viewHolder.TextView  done");
		
		viewHolder.add_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intentDetail = new Intent(context, DentistDetailActivity.class);
				intentDetail.putExtra("doctor_id", onedoc.getDoctorId());
				Log.v(TAG,"+++++++intent init work done+++++++");
				context.startActivity(intentDetail);				
			}
		});
		
		Log.v(TAG, "[DentistListGridViewAdapter] getView end");
		return convertView;
	}
	/**
	 * hideview visibility is set only here, at inflation, and recycled cells keep it because
	 * getView never touches it again.
	 */
	void getViewHolder(View view, ViewHolder viewHolder)
	{
		viewHolder.hideview = (TextView) view.findViewById(R.id.hideview);
		if(SharepreferencesUtils.getInten(context).getLanguage().equals("2"))
		{
			viewHolder.hideview.setVisibility(View.GONE);
		}
		viewHolder.docwho = (TextView) view.findViewById(R.id.doc_who);
		viewHolder.location = (TextView) view.findViewById(R.id.location);
		viewHolder.workplace = (TextView)view.findViewById(R.id.belong_to_where);
		viewHolder.docpic = (ImageView)view.findViewById(R.id.g_pic);
		viewHolder.add_button = (ImageView) view.findViewById(R.id.button_name);
		viewHolder.lines = (ImageView) view.findViewById(R.id.lines);
	}
	class ViewHolder{
		TextView docwho;
		ImageView docpic;
		ImageView add_button;
		TextView location;
		TextView workplace;
		ImageView lines;
		TextView hideview;

	}
	/**
	 * Taken by reference and followed by a redraw; a null list gives a zero count, but a later
	 * clearData would then throw NullPointerException.
	 */
	public void setData(List<OralDoctorList> data) {
		Log.v(TAG, "[DentistListGridViewAdapter] set data");
		this.data = data;
		notifyDataSetChanged();
	}
	public void clearData() {
		data.clear();
		notifyDataSetChanged();
	}
}
