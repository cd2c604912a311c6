/*
 * Feeds a two-page pager: page 0 is the cart summary and page 1 the item detail list, both built
 * from _shoppingCartItems. Returning POSITION_NONE makes every page count as changed on
 * notifyDataSetChanged, so both fragments are rebuilt from the current items.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.BrasaVan.WebServices.AppsFunc.VectorShoppingCartItem;
import com.viewpagerindicator.IconPagerAdapter;

public class ShoppingCartFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter{

	public VectorShoppingCartItem _shoppingCartItems;
	 
	public ShoppingCartFragmentAdapter(FragmentManager fm,VectorShoppingCartItem shoppingCartItems){
		super(fm);
		_shoppingCartItems=shoppingCartItems;
	}
	
	@Override
	public int getIconResId(int index) {
		// No icon resource is given for either page.
		return 0;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment=null;
		// Positions other than 0 and 1 would return null; getCount limits the pager to those two.
		if (position==0){
			fragment= ShoppingCartSummaryFragment.Instant(_shoppingCartItems);
		}
		if (position==1){
		    fragment=ShoppingCartDetailFragment.Instant(_shoppingCartItems);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}	
	
	@Override
    public int getItemPosition(Object object) {
	    	
	    return POSITION_NONE;
	}
	 
	@Override
	public CharSequence getPageTitle(int position){
		String rtn="";
		if (position==0)
			rtn="购物金额";
		if (position==1)
			rtn="购物明细";
		return rtn;
	}
	
}
