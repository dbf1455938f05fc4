/*
 * Feeds week-calendar fragments from a caller-supplied list to a state-saving pager. addItems
 * inserts each new fragment at index 0 in turn. getItemPosition always answers POSITION_NONE, so
 * after notifyDataSetChanged the pager rebuilds its pages at their shifted positions.
 * ClearShowStatus clears the selection on every fragment except the one at the given index.
 */
package com.telvavel.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telvavel.main.view.OneWeekCalendarFragment;

import java.util.List;

public class DateViewPagerAdapter extends FragmentStatePagerAdapter{

	private List<OneWeekCalendarFragment> fragmentList;
	public DateViewPagerAdapter(FragmentManager fm,List<OneWeekCalendarFragment> fragmentList) {
		super(fm);
		this.fragmentList = fragmentList;
	}
	@Override
	public Fragment getItem(int position) {
		return fragmentList.get(position);
	}
	@Override
	public int getCount() {
		return fragmentList.size();
	}
	/**
	 * Inserting one at a time at the front reverses the batch: existing [C] plus [A, B] becomes
	 * [B, A, C].
	 */
	public void addItems(List<OneWeekCalendarFragment> fragmentList)
	{
		for(int i = 0; i<fragmentList.size();i++)
		{
			OneWeekCalendarFragment oneFragment = fragmentList.get(i);
			this.fragmentList.add(0, oneFragment);
		}
		this.notifyDataSetChanged();
	  }
	
	 @Override  
	 public int getItemPosition(Object object) 
	 {  
	 return POSITION_NONE;  
	 }  
	 public void ClearShowStatus(int positon)
		{
			for(int i =0; i<fragmentList.size();i++)
			{
				if(i != positon){
					fragmentList.get(i).clearSelected();
				}
				
			}
		}
	 }
