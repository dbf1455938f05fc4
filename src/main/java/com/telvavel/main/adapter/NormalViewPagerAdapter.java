/*
 * Pages through a fixed list of prebuilt views in a ViewPager, adding a page's view to the
 * container on instantiate, removing it on destroy, and matching pages to views by identity.
 * onPageScale and firstShowState produce a zoom effect in which the focused page is full size and
 * its neighbours are 0.8. The caller must pass scroll offsets into onPageScale and call
 * firstShowState for the initial page, because the adapter does not listen to the pager itself.
 */
package com.telvavel.main.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NormalViewPagerAdapter extends PagerAdapter{
	private List<View> viewList;
	
	public NormalViewPagerAdapter(List<View> list){
		viewList=list;
	}
	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position), 0);      
        return viewList.get(position);
	}
	
	
	// Shrinks the current page and grows the next one as the pager scrolls
	public void onPageScale(int position , float positionOffSet){

		if(viewList.size() >0 && position < viewList.size()){
			// The current page shrinks linearly from 1.0 and the next page grows from 0.8. For
			// example, an offset of 0.5 gives both pages 0.9, and an offset of 0 gives 1.0 and
			// 0.8.
			float scale = 1.0f - (float) (positionOffSet * 0.2);
			viewList.get(position).setScaleX(scale);
			viewList.get(position).setScaleY(scale);
		}
		if(position < viewList.size() -1){
			float scale = 0.8f + (float) (positionOffSet * 0.2);
			viewList.get(position+1).setScaleX(scale);
			viewList.get(position+1).setScaleY(scale);
		}
	}

	public void firstShowState(int position){
		// Shrinks the previous neighbour when one exists; because of the upper bound, position may
		// equal the list size and then reaches the last view.
		if(position> 0 && position < viewList.size() + 1){
			viewList.get(position - 1).setScaleX(0.8f);
			viewList.get(position - 1).setScaleY(0.8f);
		
		}
		
	    // Shrinks the next neighbour; the lower bound lets position -1 shrink the first view.
	    if(position<viewList.size() - 1 && position > -2){
		    viewList.get(position + 1).setScaleX(0.8f);
			viewList.get(position + 1).setScaleY(0.8f);
		}
	}
	
	
}
