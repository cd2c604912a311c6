/*
 * Builds a brand landing page of six image tiles, each loaded from a fixed URL. It shows a
 * progress view while each image loads. Tapping a tile opens TabPageActivity, passing a tab code
 * as "tabID" and a display label as "tabName". A brand-selection listener can be stored through
 * setOnBrandSelectedListener in mCallback.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;

public class BrandFragment extends Fragment {
	
	/**
	 * Callback contract for a host that wants the chosen brand id as a string.
	 */
	public interface OnBrandSelectedListener
	{
		public void OnBrandSelected(String brandID);
	}
	
	/**
	 * Holds whatever the setter last passed, and is null until then.
	 */
	OnBrandSelectedListener mCallback;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false: the container only supplies layout params, and the fragment
		// manager adds the returned view itself.
		View rootFragment = inflater.inflate(R.layout.fragment_brand_page, container, false);
		
		// AQuery is bound to the fragment's root, so each id() below looks up views inside this
		// fragment's layout.
		AQuery aq = new AQuery(this.getActivity(), rootFragment);
		
		// Each tile follows the same pattern: image view id, progress view id, URL, then memory
		// cache and file cache both on.
		aq.id(R.id.imgGIOMEN).progress(R.id.progressGIOMEN).image("http://www.shop.example/apps/images/GIO_000010_HUB_250_250.jpg", true, true);
		aq.id(R.id.imgGIOWOMEN).progress(R.id.progressGIOWOMEN).image("http://www.shop.example/apps/images/GIO_000020_HUB_250_250.jpg", true, true);
		aq.id(R.id.imgBLSMEN).progress(R.id.progressBLSMEN).image("http://www.shop.example/apps/images/BLS_000110_HUB_250_250.jpg", true, true);
		aq.id(R.id.imgBLSWOMEN).progress(R.id.progressBLSWOMEN).image("http://www.shop.example/apps/images/BLS_000120_HUB_250_250.jpg", true, true);
		aq.id(R.id.imgMenSale).progress(R.id.progressMenSale).image("http://www.shop.example/apps/images/GIO_000040_HUB_250_250.jpg", true, true);
		aq.id(R.id.imgWomenSale).progress(R.id.progressWomenSale).image("http://www.shop.example/apps/images/GIO_000050_HUB_250_250.jpg", true, true);
		
		// Each tile's LinearLayout is the click target, so the whole tile responds and not just
		// the image.
		LinearLayout btnGIOMEN = (LinearLayout)rootFragment.findViewById(R.id.btnGIOMEN);
		btnGIOMEN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), TabPageActivity.class);
				// The tab code and label must match between the two extras, since TabPageActivity
				// gets both together.
				intent.putExtra("tabID","000010");
				intent.putExtra("tabName", "男装");
				startActivity(intent);
			}
		});
		
		LinearLayout btnGIOWOMEN = (LinearLayout)rootFragment.findViewById(R.id.btnGIOWOMEN);
		btnGIOWOMEN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), TabPageActivity.class);
				intent.putExtra("tabID","000020");
				intent.putExtra("tabName", "女装");
				startActivity(intent);
			}
		});
		
		LinearLayout btnBLSMEN = (LinearLayout)rootFragment.findViewById(R.id.btnBLSMEN);
		btnBLSMEN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), TabPageActivity.class);
				intent.putExtra("tabID","000110");
				intent.putExtra("tabName", "BSX型男");
				startActivity(intent);
			}
		});
		
		LinearLayout btnBLSWOMEN = (LinearLayout)rootFragment.findViewById(R.id.btnBLSWOMEN);
		btnBLSWOMEN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(v.getContext(), TabPageActivity.class);
				intent.putExtra("tabID","000120");
				intent.putExtra("tabName", "BSX潮女");
				startActivity(intent);
			}
		});
		
		LinearLayout btnMenSale = (LinearLayout)rootFragment.findViewById(R.id.btnMenSale);
		btnMenSale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as the tiles above; only the variable name differs.
				Intent it = new Intent(v.getContext(), TabPageActivity.class);
				it.putExtra("tabID","000040");
				it.putExtra("tabName", "男装特价场");
				startActivity(it);
			}
		});
		
		LinearLayout btnWomenSale = (LinearLayout)rootFragment.findViewById(R.id.btnWomenSale);
		btnWomenSale.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(v.getContext(), TabPageActivity.class);
				it.putExtra("tabID","000050");
				it.putExtra("tabName", "女装特价场");
				startActivity(it);
			}
		});
		
		return rootFragment;
	}
	
	
	/**
	 * Replaces any earlier listener, and passing null clears it.
	 */
	public void setOnBrandSelectedListener (OnBrandSelectedListener onBrandSelectedListener)
	{
		mCallback = onBrandSelectedListener;
	}

}
