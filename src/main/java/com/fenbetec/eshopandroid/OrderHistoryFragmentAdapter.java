/*
 * Pages order-history fragments for a ViewPager from a position-keyed map that the caller
 * supplies, with a titles array kept alongside. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager rebuild every page; replacing the map with setFragments and
 * then notifying shows the new fragments.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;

public class OrderHistoryFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

	String[] _titles;
	HashMap<Integer, OrderHistoryFragment> _fragments;

	public OrderHistoryFragmentAdapter(FragmentManager fm, String[] titles,
			HashMap<Integer, OrderHistoryFragment> fragments) {
		super(fm);
		_titles = titles;
		_fragments = fragments;
	}

	public void setTitles(String[] value) {
		_titles = value;
	}

	public void setFragments(
			HashMap<Integer, OrderHistoryFragment> value) {
		_fragments = value;
	}

    @Override
    public int getIconResId(int index) {
        return 0;
    }

	public Fragment getItem(int position) {
		// Returns null for any position that has no entry in the map.
		return _fragments.get(position);
	}

	public int getCount() {
		// The page count is fixed at three, whatever the size of the map or the titles array.
		return 3;
	}

    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
}
