/*
 * Builds dentist list rows, using the left layout for even positions and the right layout for odd
 * ones, filled with name, photo, clinic address and organization. One button opens the detail
 * screen with doctor_id. The other sends the doctor and the global user ID to OralDoctorController
 * and opens the personal dentist screen. setData swaps in the caller's list and clearData empties
 * that same list in place, and both refresh the list.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.controller.OralDoctorController;
import com.telvavel.http.Listener;
import com.telvavel.main.dentistActivities.DentistDetailActivity;
import com.telvavel.main.dentistActivities.PersonalDentistActivity;
import com.telvavel.pojo.OralDoctorList;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.utils.QLToastUtils;

@SuppressLint("InflateParams")
  public class DentistListAdapter extends BaseAdapter {
	
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
	private Context context;
	/**
	 * Shared by every row's add button and overwritten on each tap.
	 */
	private Intent intentFromDentist;
	private String TAG = "telvavel";
	public DentistListAdapter (Context context)
	{
		this.context = context;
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
		
		Log.v(TAG, "=======dentistlistadapter getView=======");
		final OralDoctorList info = data.get(position);
		View view;
		ViewHolder viewHolder;
		
		
		// Both branches inflate a fresh view by position parity, so a recycled convertView is
		// never reused: position 0 gets the left layout, position 1 the right.
		if (convertView == null)
		{
				if (position % 2 == 0)
				{
					view = LayoutInflater.from(context).inflate(R.layout.yayilist_left, null);
				}
				else
				{
					view = LayoutInflater.from(context).inflate(R.layout.yayilist_right, null);
				}
			viewHolder = new ViewHolder();
			getViewHold(view,viewHolder);
			view.setTag(viewHolder);
		} 
		else 
		{
			if (position % 2 == 0)
			{
				view = LayoutInflater.from(context).inflate(R.layout.yayilist_left, null);
			}
			else
			{
				view = LayoutInflater.from(context).inflate(R.layout.yayilist_right, null);
			}
			viewHolder = new ViewHolder();
			getViewHold(view,viewHolder);
			view.setTag(viewHolder);
			
		}
		
		viewHolder.title.setText(info.getDoctorName());
		// The stored picture path is appended to a fixed image-server base; a null path throws at
		// new String.
		String url = new String(info.getDoctorListPicUrl());
		url = "http://img-server.example:8088/project_img"+url;
		Picasso.with(context).load(url).into(viewHolder.docpic);
		// Both branches set the same address text; getEducationInfo must be non-null because its
		// length is read.
		if(info.getEducationInfo().length() > 4)
		{
			viewHolder.workexp.setText(context.getResources().getString(R.string.address)+info.getClinicAddress());
		}
		else
		{
			viewHolder.workexp.setText(context.getResources().getString(R.string.address)+info.getClinicAddress());
		}
		viewHolder.zhiwei.setText(info.getOrganization());
		// info is final, so each row's listeners act on the doctor that row was bound to.
		viewHolder.limbutton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.v(TAG,"++++++++++detialbutton--pressed++++++++");
					Intent intentDetail = new Intent(context, DentistDetailActivity.class);
					intentDetail.putExtra("doctor_id", info.getDoctorId());
					Log.v(TAG,"+++++++intent init work done+++++++");
					context.startActivity(intentDetail);
					Log.v(TAG,"------activity-star-or-not-----------");
				}
			});
		viewHolder.rimbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.v(TAG,"+++adddentistbutton+++");
				intentFromDentist = new Intent(context, PersonalDentistActivity.class);
				int tempDoctorId = info.getDoctorId();

				Log.v(TAG, "tempDoctorId: "+tempDoctorId);

				String docId = Integer.toString(tempDoctorId);
				// The doctor ID is sent as a decimal string; a callback code above zero is only
				// logged, and anything else shows a failure toast.
				OralDoctorController.updateUserDoctor(context, docId, QLConstant.userID, new Listener<Integer, List<String>>(){

					@Override
					public void onCallBack(Integer code, List<String> msg) {
						if(code > 0)
						{
							Log.v(TAG, "OralDoctorController.updateUserDoctor work");
						}
						else
						{
							QLToastUtils.showToast(context,context.getResources().getString(R.string.fail_to_upload_person_dentist));
						}
					} 
				});
				
				// Started right after the request is sent, not inside the callback, so the screen
				// opens whatever the update result.
				context.startActivity(intentFromDentist);
			}
		});
		view.setFocusable(false);
		return view;
	}
	
	class ViewHolder{
		TextView title;
		TextView workexp;
		ImageView docpic;
		TextView zhiwei;
		ImageButton limbutton;
		ImageButton rimbutton;
	}
	
	/**
	 * rimbutton comes from add_doc_button and limbutton from add_log_button; getView gives
	 * limbutton the detail action and rimbutton the add action.
	 */
	void getViewHold(View view, ViewHolder viewHolder)
	{
		viewHolder.title = (TextView) view.findViewById(R.id.yayi_name);
		viewHolder.workexp = (TextView) view.findViewById(R.id.workexp);
		viewHolder.docpic = (ImageView) view.findViewById(R.id.yayi_pic);
		viewHolder.zhiwei = (TextView) view.findViewById(R.id.yayi_zhiwei);
		viewHolder.rimbutton = (ImageButton)view.findViewById(R.id.add_doc_button);
		viewHolder.limbutton = (ImageButton)view.findViewById(R.id.add_log_button); 
	}
	
	/**
	 * The list is kept by reference, so a later clearData empties the caller's own list as well.
	 */
	public void setData(List<OralDoctorList> data) {
		this.data = data;
		notifyDataSetChanged();
	}
	public void clearData() {
		data.clear();
		notifyDataSetChanged();
	}
	
	}
