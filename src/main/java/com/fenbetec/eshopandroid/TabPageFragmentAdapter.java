/*
 * Supplies pages to the tab ViewPager: domain-group pages first, then menu-group pages. Positions
 * past the domain pages are offset by the domain count. Titles follow the same split, and no page
 * has an icon.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.BrasaVan.WebServices.AppsFunc.VectorDomainGroup;
import com.BrasaVan.WebServices.AppsFunc.VectorMenuGroup;
import com.viewpagerindicator.IconPagerAdapter;

public class TabPageFragmentAdapter  extends FragmentStatePagerAdapter  implements IconPagerAdapter {
	
	private VectorMenuGroup _menuGroupList;
    private VectorDomainGroup _domainGroup;

	public TabPageFragmentAdapter(FragmentManager fm, VectorMenuGroup menuGroupList, VectorDomainGroup domainGroup) {
        super(fm);
        this._menuGroupList = menuGroupList;
        this._domainGroup = domainGroup;
    }

	// domain pages come first, then the menu group pages
	@Override
    public Fragment getItem(int position) {
        // Example with 2 domain groups and 3 menu groups: positions 0 and 1 are DomainFragments,
        // and position 3 is the TabPageFragment for menu group 1. With no domain groups, positions
        // map straight onto menu groups.
        if (_domainGroup.size() == 0) {
            return TabPageFragment.Instance(_menuGroupList.get(position));
        } else if (position < _domainGroup.size()){
            return DomainFragment.Instance(_domainGroup.get(position));
        } else if (position >= _domainGroup.size()) {
            return TabPageFragment.Instance(_menuGroupList.get(position-_domainGroup.size()));
        }
        return null;
	}
	
	@Override
    public int getCount() {
        // The page count is the sum of both lists, so 2 domain groups and 3 menu groups give 5
        // pages.
        return _menuGroupList.size() + _domainGroup.size();
    }
	
	@Override		
    public CharSequence getPageTitle(int position) {
        if (_domainGroup.size() == 0) {
            return _menuGroupList.get(position).name;
        } else if (position < _domainGroup.size()){
            return _domainGroup.get(position).title;
        } else if (position >= _domainGroup.size()) {
            return _menuGroupList.get(position-_domainGroup.size()).name;
        }
        return "";
	}
	//-----------------------------------------------------------------------
	// IconPagerAdapter

	@Override
    public int getIconResId(int index) {
		// Returns 0 for every index, so no page has an icon.
		return 0;
	}
	
}
