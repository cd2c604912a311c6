package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

/**
 * Pager for the five customer tabs in order: information, wws, orders, points, balances. getCount
 * must match the cases in getItem, since any index outside 0 to 4 yields null.
 */
public class CustomerInfomationFragmentAdapter extends
		FragmentStatePagerAdapter implements IconPagerAdapter {

	public CustomerInfomationFragmentAdapter(
			FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getIconResId(int index) {
		// Returns 0 for every tab.
		return 0;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		switch (position) {
		case 0:
			// infomation
			CustomerInfomationFragment _infoFragment = new CustomerInfomationFragment();
			fragment = _infoFragment;
			break;
		case 1:
			// wws
			CustomerWWSFragment _wwsFragment = new CustomerWWSFragment();
			fragment = _wwsFragment;
			break;
		case 2:
			// orders
			CustomerOrdersFragment _orderssFragment = new CustomerOrdersFragment();
			fragment = _orderssFragment;
			break;
		case 3:
			// points
			CustomerPointsFragment _pointsFragment = new CustomerPointsFragment();
			fragment = _pointsFragment;
			break;
		case 4:
			// balances
			CustomerBalancesFragment _balancesFragment = new CustomerBalancesFragment();
			fragment = _balancesFragment;
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return 5;
	}

}
