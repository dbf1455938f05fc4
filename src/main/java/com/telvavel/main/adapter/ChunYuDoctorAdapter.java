/*
 * List adapter that binds suggested doctors into recycled rows, choosing the pro or standard row
 * layout from isPro, with a visible check box per row. Ticking a box stores the choice in that
 * doctor's choosed flag and sends empty message 0 to whichever of DoctorListFragment.priceHandler
 * and ProDoctorListFragment.priceHandler is set, and the same messages go out whenever the last
 * row is bound. getPrice and getChunYuSuggestedDoctor read the choosed flags to total prices and
 * join the chosen ids. Rows keep the layout they were inflated with, so setDeviceType should be
 * called before the list first draws.
 */
package com.telvavel.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvavel.ProDoctorListFragment;
import com.telvavel.R;
import com.telvavel.main.chunyu.DoctorListFragment;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.pojo.ChunYuSuggestedDoctor;
import com.telvavel.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChunYuDoctorAdapter extends BaseAdapter {
	/**
	 * setData replaces this with the caller's list by reference, so clearData empties the caller's
	 * list as well.
	 */
	private List<ChunYuSuggestedDoctor> data = new ArrayList<ChunYuSuggestedDoctor>();
	private Context context;
	private SettingManager setmanager;
	public ChunYuDoctorAdapter(Context context)
	{
		this.context = context;
		setmanager = new SettingManager(context);
	}
	/**
	 * Defaults to false, selecting the standard row layout until setDeviceType is called.
	 */
	private boolean isPro;
	public void setDeviceType(boolean is_pro){
		isPro = is_pro;
	}
	@Override
	public int getCount() {
		return data==null ? 0 : data.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChunYuSuggestedDoctor oneChunYuDoc = data.get(position);
		final  ViewHolder  viewHolder;
		if (convertView == null) {	
			if (isPro) {
				convertView= LayoutInflater.from(context).inflate(R.layout.pro_item_chunyu_suggested_doctor, null);	
			}else {
				convertView= LayoutInflater.from(context).inflate(R.layout.item_chunyu_suggested_doctor, null);
			}
			viewHolder=new ViewHolder();
			getViewHold(convertView, viewHolder);
			convertView.setTag(viewHolder);

		}else {
			viewHolder=(ViewHolder ) convertView.getTag();
		}

		viewHolder.name_and_title.setText(oneChunYuDoc.getName().toString()+"   "+oneChunYuDoc.getTitle().toString());
		viewHolder.hospital.setText(oneChunYuDoc.getHospital_name());
		viewHolder.price.setText("¥"+Util.yuan(oneChunYuDoc.getPrice())+context.getResources().getString(R.string.rmb_yuan));
		// Clearing the listener first keeps setChecked on a recycled row from writing this state
		// into the doctor the row showed before.
		viewHolder.cheak.setOnCheckedChangeListener(null);
		viewHolder.cheak.setChecked(oneChunYuDoc.isChoosed());
		viewHolder.cheak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The flag is stored before the handlers are messaged, so any code they run sees
				// the new selection.
				data.get(position).setChoosed(isChecked);
				if (DoctorListFragment.priceHandler!=null) {
					DoctorListFragment.priceHandler.sendEmptyMessage(0);
				}
				if (ProDoctorListFragment.priceHandler!=null) {
					ProDoctorListFragment.priceHandler.sendEmptyMessage(0);
				}
				

			}
		});

		Picasso.with(context).load(oneChunYuDoc.getImage()).into(viewHolder.doc_image);
		// once the last row is bound, let the list screens refresh the total price
		if (getCount() > 0 && position == getCount()-1) {
			// Binding the last row again, for instance after scrolling back to it, sends these
			// messages again.
			if (DoctorListFragment.priceHandler!=null) {
				DoctorListFragment.priceHandler.sendEmptyMessage(0);
			}
			if (ProDoctorListFragment.priceHandler!=null) {
				ProDoctorListFragment.priceHandler.sendEmptyMessage(0);
			}
		}

		return convertView;
	}

	public void setData(List<ChunYuSuggestedDoctor> data)
	{
        // Holds the caller's list and asks the list to rebind its rows.
        this.data = data;
        notifyDataSetChanged();
    }
	 public void clearData(){
	    	data.clear();
	    	notifyDataSetChanged();
	    }
	class ViewHolder {
		TextView name_and_title,hospital,price;
		CheckBox cheak;
		ImageView doc_image;
		
	}
	void getViewHold(View view,ViewHolder viewHolder){
		viewHolder.name_and_title = (TextView)view.findViewById(R.id.name_and_title);
		viewHolder.hospital = (TextView)view.findViewById(R.id.hospital);
		viewHolder.price = (TextView)view.findViewById(R.id.doctor_price);
		viewHolder.doc_image = (ImageView)view.findViewById(R.id.chunyu_suggested_doctor_image);
		viewHolder.cheak=(CheckBox)view.findViewById(R.id.choosed_chunyu);


	}
	
	/**
	 * Sums getPrice over chosen doctors; for example chosen prices 800 and 1200 give 2000, and no
	 * choice gives 0.
	 */
	public int getPrice(){
		int total_price = 0;
		
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).isChoosed()){
				total_price += data.get(i).getPrice();
			}
		}
		
		return total_price;
	}
	
	/**
	 * Joins chosen ids with "#"; for example ids 7 and 9 build "7#9#", which is trimmed to "7#9",
	 * and no choice returns "".
	 */
	public String getChunYuSuggestedDoctor(){
		String doctor_choosed ="";
		
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).isChoosed()){
				doctor_choosed += data.get(i).getId()+"#";
			}
		}
		
		// strip the trailing "#" separator, if any doctor was chosen
		if (doctor_choosed.isEmpty()) {
			return doctor_choosed;
		}
		return doctor_choosed.substring(0, doctor_choosed.length()-1);
		
	}
}
