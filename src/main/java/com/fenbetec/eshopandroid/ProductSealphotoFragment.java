/*
 * Shows a vertical list of photos, one inflated image row per URL, and opens PicPage at the tapped
 * photo. Bind builds the rows together with three parallel lists that are handed to PicPage.
 * IsBind is cleared whenever the view is recreated, so the owner knows to bind again.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.VectorString;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

import java.util.ArrayList;

public class ProductSealphotoFragment extends Fragment
{
	public Context mContext;
	protected View rootFragment;
	protected LinearLayout seallst;
	public boolean IsBind = false;
	protected String _styleID;
	protected TextView labEmpty;
	protected ArrayList<String> images;
	protected ArrayList<String> icons;
	protected ArrayList<String> names;

	/* Constructor */
	public ProductSealphotoFragment() {

	}

	/* Instance of this class */
	public static ProductSealphotoFragment Instance(String styleID) {
		ProductSealphotoFragment seal = new ProductSealphotoFragment();
		seal._styleID = styleID;

		return seal;
	}

	@Override
	public void onAttach(Activity activity) {
		mContext = getActivity();

		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (container == null) {
			return null;
		}

		setView(inflater, container);
		
		IsBind = false;

		return rootFragment;
	}

	private void setView(LayoutInflater inflater, ViewGroup container) {
		/* Get view */
		rootFragment = inflater.inflate(R.layout.product_sealphotolst,
				container, false);
		seallst = (LinearLayout) rootFragment.findViewById(R.id.seallst);
		labEmpty = (TextView) rootFragment.findViewById(R.id.labEmpty);

		
	}

	/**
	 * hasdata becomes true only when at least one URL is non-empty; an empty vector, or one where
	 * every URL is empty, shows labEmpty instead of the list.
	 */
	public void Bind(VectorString sealPhotos) {
		boolean hasdata = false;
		
		int width = AppController.getScreenWidth();

		// The three lists stay index-aligned with the rows: images and icons both get the URL and
		// names gets an empty string, so row i maps to entry i in each.
		images = new ArrayList<String>();	
		icons = new ArrayList<String>();
		names = new ArrayList<String>();
		
		for (int i = 0; i < sealPhotos.size(); i++) {
			View item = View.inflate(getActivity(), R.layout.imageitem, null);

			String url = sealPhotos.get(i);
			
			ImageView img = (ImageView) item.findViewById(R.id.imageitem_img);
			
			// Caps the image at the screen width; AQuery loads it with memory and file caching, a
			// fade-in for network loads and the source aspect ratio kept.
			img.setMaxWidth(width);
			
			new AQuery(item).id(R.id.imageitem_img)
					.progress(R.id.imageitem_progress)
					.image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK,
							AQuery.RATIO_PRESERVE);

			seallst.addView(item);
			
			images.add(url);
			icons.add(url);
			names.add("");
			
			// The tag carries the row index, which the click handler parses back to tell PicPage
			// which photo to open first.
			item.setTag(i);
			
			if (url != null && url.length() > 0) {
				hasdata = true;
			}
			
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.setClass(getActivity(), PicPage.class);

					int position = Integer.parseInt(v.getTag().toString());
					intent.putExtra("index", position);				
					
					// The handler reads the list fields at click time, so it passes the lists
					// built by the latest Bind.
					intent.putStringArrayListExtra("images", images);
					intent.putStringArrayListExtra("icons", icons);
					intent.putStringArrayListExtra("names", names);
					
					startActivity(intent);					
				}
			});
			
		}
		
		if (hasdata) {
			labEmpty.setVisibility(View.GONE);
			seallst.setVisibility(View.VISIBLE);
		} else {
			labEmpty.setVisibility(View.VISIBLE);
			seallst.setVisibility(View.GONE);
		}

		IsBind = true;
	}

}
