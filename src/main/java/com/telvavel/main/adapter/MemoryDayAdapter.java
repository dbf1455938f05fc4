/*
 * Binds a list of MemoryDay entries to rows inflated from one_memory_day, keeping each row's view
 * lookups in a ViewHolder stored as the row's tag so recycled rows skip findViewById. Each row's
 * frame and calendar backgrounds depend on the entry's kuang value and on whether the
 * SettingManager sex setting equals the settings_male string. The date is cut from getDateTime by
 * position: characters 0-3 give the year, 4-5 the month and 6 onward the day. setData swaps in the
 * caller's list and redraws, and clearData empties whichever list is current.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvavel.R;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.MemoryDay;

import java.util.ArrayList;
import java.util.List;

public class MemoryDayAdapter extends BaseAdapter{
	
	private Context context;
	private  String TAG = "memoryday";
	/**
	 * Starts as an empty list, but setData stores the caller's list itself, so later clears and
	 * reads act on that list; a null from setData gives a count of 0, but clearData would then
	 * throw.
	 */
	private List<MemoryDay> data = new ArrayList<MemoryDay>();
	private SettingManager setmanager;
	public MemoryDayAdapter(Context context){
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
		MemoryDay oneDay = data.get(position);
		ViewHolder viewHolder;
		// Inflates and looks up child views only for a fresh row; a recycled row reuses the holder
		// set as its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.one_memory_day, null);
			viewHolder = new ViewHolder();
			getViewHold(convertView, viewHolder);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A kuang ending in "1" gets a coloured frame chosen by sex, and any other value gets the
		// white frame, so each bind sets the frame again.
		if(oneDay.getKuang().endsWith("1")){
			if(setmanager.getSex().equals(context.getResources().getString(R.string.settings_male))){
				viewHolder.kuang.setBackground(context.getResources().getDrawable(R.drawable.biankuang_memoryday1));
			}else{
				viewHolder.kuang.setBackground(context.getResources().getDrawable(R.drawable.biankuang_memoryday));
			}
		}else{
			viewHolder.kuang.setBackground(context.getResources().getDrawable(R.drawable.biankuang_memoryday_white));
		}
		// Only the male case replaces the calendar background; otherwise the drawable from the
		// layout stays.
		if(setmanager.getSex().equals(context.getResources().getString(R.string.settings_male))){
			viewHolder.rili.setBackground(context.getResources().getDrawable(R.drawable.datefuck1));
		}
		viewHolder.title.setText(oneDay.getMemoryDayName());
		// getDateTime needs at least 6 characters, or substring throws; the year is shown with a
		// trailing dot.
		viewHolder.year.setText(oneDay.getDateTime().substring(0, 4)+".");
		viewHolder.month.setText(getM(oneDay.getDateTime()));
		viewHolder.day.setText(oneDay.getDateTime().substring(6));
		viewHolder.wishes.setText(oneDay.getDetail());
		return convertView;
	}
	
	// Maps the month digits (positions 4-5 of a yyyyMMdd date) to an English abbreviation
	private String getM(String v){
		// Stays null only for an empty string; any month code not in 01 to 11, including "12" or a
		// malformed value, falls to the default and yields "Dec".
		String mon = null;
		if(!v.isEmpty()){
			switch(v.substring(4, 6)){
			case "01":
				return new String("Jan");
			case "02":
				return new String("Feb");
			case"03":
				return new String("Mar");
			case "04":
				return new String("Apr");
			case "05":
				return new String("May");
			case "06":
				return new String("Jun");
			case "07":
				return new String("Jul");
			case "08":
				return new String("Aug");
			case "09":
				return new String("Sep");
			case "10":
				return new String("Oct");
			case "11":
				return new String("Nov");
			default:
				mon = new String("Dec");
			}
		}
		return mon;
	}
	
	private void getViewHold(View view , ViewHolder viewHolder){
		viewHolder.rili = (RelativeLayout) view.findViewById(R.id.rili);
		viewHolder.kuang = (LinearLayout) view.findViewById(R.id.kuang);
		viewHolder.year = (TextView) view.findViewById(R.id.year);
		viewHolder.month = (TextView) view.findViewById(R.id.month);
		viewHolder.day = (TextView) view.findViewById(R.id.day);
		viewHolder.title = (TextView) view.findViewById(R.id.title);
		viewHolder.wishes = (TextView) view.findViewById(R.id.memory);
	}
	
	class ViewHolder {
		RelativeLayout rili;
		LinearLayout kuang;
		TextView title;
		TextView year;
		TextView month;
		TextView day;
		TextView wishes;
	}
	
	public void setData(List<MemoryDay> data)
	{
		Log.v(TAG, "data in ");
		this.data = data;
		notifyDataSetChanged();
	}
	
	/**
	 * Clears the current list in place, so the list last passed to setData is emptied as well.
	 */
	public void clearData(){
		data.clear();
		notifyDataSetChanged();
	}

}
