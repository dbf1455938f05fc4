/*
 * Lists the service type of each OralDoctorList entry as one row for ProDentistListActivity,
 * recycling rows through a ViewHolder tag. Every bind hides the choice image and makes the row not
 * focusable, so rows show only the title. setData replaces the list without notifying, so the
 * caller decides when the list redraws.
 */
package com.telvavel.main.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavel.ProDentistListActivity;
import com.telvavel.R;
import com.telvavel.pojo.OralDoctorList;

import java.util.ArrayList;
import java.util.List;

public class ProServerTypeAdapter extends BaseAdapter {
	/**
	 * Typed as the activity, though it is used here only as the Context for inflation.
	 */
	private ProDentistListActivity context;
	private List<OralDoctorList> data = new ArrayList<OralDoctorList>();
	private final String TAG = "telvavel";

	public ProServerTypeAdapter(ProDentistListActivity context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Guards against null, while getItem and getView read data without a check, so they are
		// only safe to call while the count is above 0.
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
		OralDoctorList info = data.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pro_server_type, null);
			viewHolder = new ViewHolder();
			getViewHold(convertView, viewHolder);
			convertView.setTag(viewHolder);
		} else {
			Log.v(TAG, "  position    " + position);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(info.getServiceType());
		// The choice image is hidden again on each bind, so no recycled row keeps a visible mark.
		viewHolder.imageChoosen.setVisibility(View.GONE);
		convertView.setFocusable(false);
		return convertView;
	}

	private void getViewHold(View view, ViewHolder viewHolder) {
		viewHolder.title = (TextView) view.findViewById(R.id.server_type_dialog);// title
		viewHolder.button = (LinearLayout) view.findViewById(R.id.button);// button
		viewHolder.imageChoosen = (ImageView) view.findViewById(R.id.imageView1);
	}

	public void setData(List<OralDoctorList> data) {
		// Clears the previous list in place before swapping the reference, so the earlier caller's
		// list is emptied unless it is the list passed in. No notifyDataSetChanged is sent here;
		// the list redraws only when the caller notifies.
		if (this.data != data) {
			this.data.clear();
		}
		this.data = data;
	}

	class ViewHolder {
		TextView title;
		LinearLayout button;

		ImageView imageChoosen;

	}

}
