/*
 * Supplies the two checkout pages, a summary at position 0 and the detail list at 1, both built
 * from the one Order held here. setOrder swaps that Order. Together with getItemPosition,
 * notifyDataSetChanged then makes the pager rebuild both pages from it.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.BrasaVan.WebServices.AppsFunc.Order;
import com.viewpagerindicator.IconPagerAdapter;

public class CheckOutFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter
{
	Order _order = null;

	public CheckOutFragmentAdapter(FragmentManager fm, Order order) {
        super(fm);
        _order = order;
    }
	
	public void setOrder(Order value)
	{
		_order = value;
	}

    @Override
    public int getIconResId(int index)
    {
    	// Zero means no icon for any page.
    	return 0;
    }

    @Override
    public Fragment getItem(int position)
    {
    	Fragment frag = null;
    	// Any position other than 0 or 1 returns null; getCount of 2 keeps the pager from asking
    	// for one.
    	if (position == 0)
    	{
    		frag = CheckOutSummaryFragment.Instant(_order);
    	}
    	
    	if (position == 1)
    	{
    		frag = CheckOutDetailFragment.Instant(_order);
    	}
        return frag;
    }

    @Override
    public int getCount() {
        return 2;
    }
    
    // forces pages to be recreated after notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
