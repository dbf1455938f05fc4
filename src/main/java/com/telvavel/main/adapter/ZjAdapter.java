/*
 * Pages through report records by building one YaShuaBaoGaoFragment per record, with the records
 * kept in reverse input order. Data is attached in instantiateItem, so both new and restored
 * fragments receive their record. getItemPosition returns POSITION_NONE, so every
 * notifyDataSetChanged rebuilds all pages.
 */
package com.telvavel.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.telvavel.main.activity.YaShuaBaoGaoFragment;
import com.avorin.main.model.YaShaModel;

import java.util.ArrayList;
import java.util.List;

public class ZjAdapter extends FragmentStatePagerAdapter {
    private List<YaShaModel.Root> list = null;

    public ZjAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Copies the input into a new list in reverse, so [a, b, c] becomes [c, b, a] and page 0 shows
     * the last input record. data must be non-null.
     */
    public void setData(List<YaShaModel.Root> data) {
            list = new ArrayList<>();
            for (int i = data.size() - 1; i >= 0; i--) {
                list.add(data.get(i));
            }
        notifyDataSetChanged();
    }

    /**
     * Empties the list but keeps it non-null, so getCount returns 0.
     */
    public void clearData() {
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a bare fragment; its record is set in instantiateItem.
        YaShuaBaoGaoFragment f = new YaShuaBaoGaoFragment();
        return f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass either returns a fragment from getItem or one it already holds, and both
        // get this position's record.
        YaShuaBaoGaoFragment f = (YaShuaBaoGaoFragment) super.instantiateItem(container, position);

        f.setData(list.get(position));
        return f;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so the pager recreates them all after a data change.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();
    }
}
