/*
 * Lists the styles suggested for a product in a ListView, with image, name and prices on each row,
 * and opens ProductPage for the chosen style. The owner calls Bind with the fetched vector. IsBind
 * records whether an adapter has been attached and is cleared whenever the view is recreated. Both
 * item selection and item click launch the same page, passing the style's iD under the key
 * styleid.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.Style;
import com.BrasaVan.WebServices.AppsFunc.VectorStyle;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

public class ProductSuggestStyle extends Fragment {
	public Context mContext;
	protected View rootFragment;
	ListView product_suggestlst;
	protected String _styleID;
	protected TextView labEmpty;

	/**
	 * Becomes true only after an adapter is attached in Bind; ProductPageFragment checks it so the
	 * page is not bound twice.
	 */
	public boolean IsBind = false;

	/* Constructor */
	public ProductSuggestStyle() {

	}

	/* Instance of this class */
	public static ProductSuggestStyle Instance(String styleID) {
		ProductSuggestStyle suggest = new ProductSuggestStyle();
		suggest._styleID = styleID;

		return suggest;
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

	protected void setView(LayoutInflater inflater, ViewGroup container) {
		/* Get view */
		rootFragment = inflater.inflate(R.layout.product_suggestlst, container,
				false);
		product_suggestlst = (ListView) rootFragment
				.findViewById(R.id.product_suggestlst);
		labEmpty = (TextView) rootFragment.findViewById(R.id.labEmpty);
	}

	public void Bind(VectorStyle styleList) {
		// A null vector only hides the empty label and leaves the list's visibility as it was.
		if (styleList != null) {
			// hasData is true exactly when the vector has at least one entry, so an empty vector
			// shows labEmpty and hides the list.
			boolean hasData = false;
			// Copies the vector into a List, which is the form the ArrayAdapter below takes.
			List<Style> lststyle = new ArrayList<Style>();
			for (int i = 0; i < styleList.size(); i++) {
				Style style = styleList.get(i);
				lststyle.add(style);
				hasData = true;
			}

			if (hasData) {
				labEmpty.setVisibility(View.GONE);
				product_suggestlst.setVisibility(View.VISIBLE);
			} else {
				labEmpty.setVisibility(View.VISIBLE);
				product_suggestlst.setVisibility(View.GONE);
			}

			FragmentActivity act = getActivity();
			// Visibility is already set here, but without an activity no adapter can be built, so
			// IsBind stays false and the page can be bound on a later call.
			if (act == null) {
				return;
			}

			ArrayAdapter<Style> aa = new ArrayAdapter<Style>(act,
					R.layout.product_suggest_item, lststyle) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// Rows are recycled, and a new one is inflated only when the list supplies
					// none to reuse.
					if (convertView == null) {
						convertView = getLayoutInflater(null).inflate(
								R.layout.product_suggest_item, null);
					}

					Style curStyle = getItem(position);

					View productsuggestitem_img = convertView
							.findViewById(R.id.productsuggestitem_img);
					// The image view sits inside the included image block, so it is looked up
					// within that block rather than the whole row.
					ImageView img = (ImageView) productsuggestitem_img
							.findViewById(R.id.imageitem_img);
					img.setScaleType(ImageView.ScaleType.FIT_CENTER);
					TextView productsuggestitem_txtProductName = (TextView) convertView
							.findViewById(R.id.productsuggestitem_txtProductName);
					TextView productsuggestitem_txtOPrice = (TextView) convertView
							.findViewById(R.id.productsuggestitem_txtOPrice);
					TextView productsuggestitem_txtNPrice = (TextView) convertView
							.findViewById(R.id.productsuggestitem_txtNPrice);

					productsuggestitem_txtProductName.setText(curStyle.name);
					productsuggestitem_txtOPrice
							.setText(curStyle.originalPrice.toString());
					productsuggestitem_txtNPrice.setText(curStyle.newPrice
							.toString());

					// recycled rows may have the new price hidden from an earlier item
					if (curStyle.originalPrice.equals(curStyle.newPrice)) {
						productsuggestitem_txtNPrice.setVisibility(View.GONE);
					} else {
						productsuggestitem_txtNPrice.setVisibility(View.VISIBLE);
					}

					String url = curStyle.imageUrl;

					// The ratio 1f asks AQuery for a square image, loaded with memory and file
					// caching and a fade-in for network loads.
					new AQuery(productsuggestitem_img)
							.id(R.id.imageitem_img)
							.progress(R.id.imageitem_progress)
							.image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK,
									1f);

					return convertView;
				}
			};

			// IsBind turns true only once the adapter is actually attached to an existing list
			// view.
			if (product_suggestlst != null) {
				product_suggestlst.setAdapter(aa);
				IsBind = true;

				// Selection and a tap do the same thing here: each opens ProductPage for the style
				// at that position.
				product_suggestlst
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(
									AdapterView<?> parentView,
									View selectedItemView, int position, long id) {
								Style selStyle = (Style) parentView
										.getItemAtPosition(position);

								Intent intent = new Intent();
								intent.setClass(getActivity(),
										ProductPage.class);

								// The style's iD goes under the key styleid, the same key
								// ProductPageFragment.Instance stores in its arguments.
								intent.putExtra("styleid", selStyle.iD);
								startActivity(intent);
							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parentView) {

							}

						});

				product_suggestlst
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Style selStyle = (Style) parent
										.getItemAtPosition(position);

								Intent intent = new Intent();
								intent.setClass(getActivity(), ProductPage.class);

								intent.putExtra("styleid", selStyle.iD);
								startActivity(intent);
							}
						});
			}
		} else {
			labEmpty.setVisibility(View.GONE);
		}

	}

}
