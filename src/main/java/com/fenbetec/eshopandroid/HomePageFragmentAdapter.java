/*
 * Supplies the pages of a home screen pager: one page per domain group, then a brand page, then
 * the account page passed in at construction. Domain pages are created lazily and kept by
 * position, so later requests for a position get the same instance. The page count is the group
 * count plus two.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.BrasaVan.WebServices.AppsFunc.VectorDomainGroup;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.HashMap;
import java.util.Map;

public class HomePageFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
	public VectorDomainGroup _domainGroups; 
	public BrandFragment _brandFragment=null;
	public AccountFragment _accountFragment=null;
	public SearchFragment _SearchFragment=null;
	/**
	 * Maps a pager position to the DomainFragment built for it, so getItem hands back that
	 * instance instead of creating a new one.
	 */
	public Map<Integer, DomainFragment> cache = new HashMap<Integer, DomainFragment>();
	
	
	public HomePageFragmentAdapter(FragmentManager fm,VectorDomainGroup domainGroups,AccountFragment accountFragment) {
		super(fm);
		_domainGroups=domainGroups;
		_accountFragment=accountFragment;
		
		
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if(position < _domainGroups.size()){
        	DomainFragment df = null;
        	if(_domainGroups!=null){
        		if(cache.containsKey(position)){
        			df=cache.get(position);
        		}else{
        			df=DomainFragment.Instance(_domainGroups.get(position));
        			cache.put(position, df);
        		}
        	}
        	fragment=df;
        }else if (position == _domainGroups.size()){
        	_brandFragment=new BrandFragment();
        	fragment=_brandFragment;
        }else if(position==_domainGroups.size()+1){
        	fragment=_accountFragment;
        }
        return fragment;
    }
   
    @Override
    
    public int getCount() {
        return _domainGroups.size()+2;
    }

	@Override
	public int getIconResId(int index) {
		return 0;
	}
}
