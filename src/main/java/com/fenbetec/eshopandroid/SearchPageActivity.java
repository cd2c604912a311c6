package com.fenbetec.eshopandroid;

import android.os.Bundle;

/**
 * Hosts SearchFragment under the shared header. Opened from the header search icon of every
 * BaseActivity page, and again by ScannerActivity after a scan.
 */
public class SearchPageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so InitHeadBar finds the header views.
		setContentView(R.layout.activity_search_page);
		super.onCreate(savedInstanceState);
		setTitle("搜索");
		// This page is the search, so its own search icon is hidden.
		invisibleSearch();

		// After a re-creation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
				.add(R.id.search_container, new SearchFragment())
				.commit();
		}
	}
}
