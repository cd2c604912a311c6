/*
 * Serves ProductPage's pages to a ViewPager from a map keyed by position. Each entry supplies a
 * prebuilt fragment under "fragment" and a page title under "Name". Every page reports icon 0.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.BrasaVan.WebServices.AppsFunc.Style;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class ProductPageAdapter extends  FragmentStatePagerAdapter implements IconPagerAdapter  {
	
	public Style DataSource;
	
	/**
	 * Keys must run from 0 to size minus one, since getItem and getPageTitle look pages up
	 * directly by position.
	 */
	public HashMap<Integer, Map<String, Object>> fragmentsInfo = null;
	public ProductPageAdapter(FragmentManager fm) {
	    super(fm);		
	}
 
	@Override
	public Fragment getItem(int position) {
		// Returns the prebuilt fragment stored for this position; the adapter creates none itself.
		return (Fragment) fragmentsInfo.get(position).get("fragment");
	}
	
	@Override
	public int getCount() {
	    // With no map set the pager shows no pages.
	    return fragmentsInfo != null ? fragmentsInfo.size() : 0;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
	    return  fragmentsInfo != null ? fragmentsInfo.get(position).get("Name").toString() : "";
	}
	
	public int getIconResId(int index) {	  
	    // Returns 0 for every index; CirclePageIndicator draws dots and does not use icons.
	    return 0;
	}
	
    
}
