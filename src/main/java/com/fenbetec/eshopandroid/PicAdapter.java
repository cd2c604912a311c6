/*
 * Feeds a ViewPager with one picture fragment per image URL, pairing each URL with the name at the
 * same index. Both public lists must be assigned before the pager asks for its first page.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class PicAdapter extends FragmentPagerAdapter implements
			IconPagerAdapter {

	public List<String> ImageUrls;
	public List<String> Names;
	
	public PicAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	public int getIconResId(int index) {
		return 0;
	}

	@Override
	public Fragment getItem(int position) {
	
        // Names must be at least as long as ImageUrls, or get throws IndexOutOfBoundsException.
        return PicItemFragment.Instance(ImageUrls.get(position), Names.get(position));
	}
	 
    @Override
    public int getCount(){
        // The count comes from ImageUrls alone.
        return ImageUrls.size();
    }

	@Override
	public CharSequence getPageTitle(int position) {
		// Every page gets an empty title.
		return "";
	}
}
