/*
 * Pages a list of domain groups, one DomainFragment for each position, for a pager that has an
 * indicator. With no groups set it reports zero pages and returns no fragment.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.BrasaVan.WebServices.AppsFunc.VectorDomainGroup;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class DomainFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
	public VectorDomainGroup _domainGroups;
	
	/**
	 * Keeps the first fragment made for each position and returns that same instance on later
	 * requests. This way each page's fragment is built only once for each adapter.
	 */
	public Map<Integer, DomainFragment> cache = new HashMap<Integer, DomainFragment>();
	
	public DomainFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getIconResId(int index) {
		// Zero means that no page has an icon.
		return 0;
	}

	@Override
	public Fragment getItem(int position) {
		DomainFragment domainFragment = null;
		
		if (_domainGroups != null) {
			if(cache.containsKey(position)){
				domainFragment = cache.get(position);
			}else{
				domainFragment = DomainFragment.Instance(_domainGroups.get(position));
				cache.put(position, domainFragment);
			}
		}
		
		return domainFragment;
	}

	@Override
	public int getCount() {
		if (_domainGroups != null)
			return _domainGroups.size();
		else
			return 0;
	}
}
