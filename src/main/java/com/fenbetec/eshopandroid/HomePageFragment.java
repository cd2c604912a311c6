/*
 * Hosts a nested pager of domain pages for a given list of groups, with a circle indicator under
 * it. Each time the view is created, a new DomainFragmentAdapter is built on the child fragment
 * manager, so its fragment cache starts empty again.
 */
package com.fenbetec.eshopandroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.BrasaVan.WebServices.AppsFunc.VectorDomainGroup;
import com.viewpagerindicator.CirclePageIndicator;

public class HomePageFragment extends Fragment {
	public VectorDomainGroup DomainGroups;
	
	@Override
	public void onStart() {
		super.onStart();
		setRetainInstance(false);
	}

	
	/**
	 * DomainGroups must be set here before the view is built. It is not saved with the instance
	 * state.
	 */
	public static HomePageFragment Instance(VectorDomainGroup domainGroups){
		HomePageFragment fragment = new HomePageFragment();
		fragment.DomainGroups = domainGroups;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootFragment = inflater.inflate(R.layout.fragment_home_page, container, false);
		
		ViewPager domainPager = (ViewPager) rootFragment.findViewById(R.id.domainPager);
		// The child fragment manager is used because these page fragments live inside this
		// fragment.
		DomainFragmentAdapter domainFragmentAdapter = new DomainFragmentAdapter(getChildFragmentManager());
		domainFragmentAdapter._domainGroups = DomainGroups;
		domainPager.setAdapter(domainFragmentAdapter);

		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) rootFragment.findViewById(R.id.domainIndicator);
		circlePageIndicator.setViewPager(domainPager);

		return rootFragment;
	}
}
