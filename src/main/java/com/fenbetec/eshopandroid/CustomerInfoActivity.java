/*
 * Shows customer information pages in a swipeable ViewPager with a circle page indicator. onCreate
 * sets the layout and calls LoadCustomerView. LoadCustomerView attaches a
 * CustomerInfomationFragmentAdapter built on the support fragment manager, or refreshes an adapter
 * that is already set, and then binds the indicator to the pager.
 */
package com.fenbetec.eshopandroid;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

public class CustomerInfoActivity extends FragmentActivity {
	private ViewPager viewPager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_info);
		LoadCustomerView();
	}
	 
	 
	private void LoadCustomerView() {
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		// A pager freshly inflated in onCreate has no adapter, so the branch that creates a new
		// adapter runs there.
		if(viewPager.getAdapter()!=null)
		{
			viewPager.getAdapter().notifyDataSetChanged();
		}
		else
		{
			CustomerInfomationFragmentAdapter adapter =
					 new CustomerInfomationFragmentAdapter(getSupportFragmentManager());
			 
			 viewPager.setAdapter(adapter);
		}

		CirclePageIndicator circlePageIndicator = (CirclePageIndicator)findViewById(R.id.custindicator);
		// The indicator's setViewPager needs the pager to have an adapter already, so it is bound
		// last.
		circlePageIndicator.setViewPager(viewPager);	
	}
	

}
