/*
 * Supplies the five pages of the customer pager: information, WWS, orders, points and balances, at
 * positions 0 to 4. Every page reports icon resource 0.
 */
package com.fenbetec.eshopandroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

public class CustomerInfomationFragmentAdapter extends
		FragmentStatePagerAdapter implements IconPagerAdapter {

	public CustomerInfomationFragmentAdapter(
			FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		// A position outside 0–4 returns null.
		switch (position) {
		case 0:
			// infomation
			fragment = new CustomerInfomationFragment();
			break;
		case 1:
			// wws
			fragment = new CustomerWWSFragment();
			break;
		case 2:
			// orders
			fragment = new CustomerOrdersFragment();
			break;
		case 3:
			// points
			fragment = new CustomerPointsFragment();
			break;
		case 4:
			// balances
			fragment = new CustomerBalancesFragment();
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		// Must stay equal to the number of cases in getItem.
		return 5;
	}

}
