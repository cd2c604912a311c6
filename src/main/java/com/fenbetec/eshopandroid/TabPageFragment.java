/*
 * Renders one menu group as its name followed by a grid of category tiles, two per row; tapping a
 * tile opens CatePageActivity with that category's id and name. Rows are horizontal LinearLayouts,
 * and each one is added to the group layout once it holds two tiles. An odd count ends with a
 * filler tile, so the last real tile keeps half the width. Instance must set the menu group before
 * the view is created.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.MenuGroup;
import com.androidquery.AQuery;

public class TabPageFragment extends Fragment {
	/**
	 * Tile margin in dp, converted to pixels in onCreateView.
	 */
	private static final float PAD_MARGIN = 4;
	
	private MenuGroup _currentMenuGroup = null;
	
	public static TabPageFragment Instance(MenuGroup currentMenuGroup) {
		TabPageFragment page = new TabPageFragment();
		page._currentMenuGroup = currentMenuGroup;
		return page;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final float scale = getResources().getDisplayMetrics().density;
		// Converts dp to pixels with rounding. At density 1.5, 4 * 1.5 + 0.5 = 6.5, which
		// truncates to 6 px.
		final int pad_margin = (int)(PAD_MARGIN * scale + 0.5f);

		final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		View rootFragment = inflater.inflate(R.layout.fragment_menugroup, container,false);
		
		TextView txtMenuGroupName = (TextView)rootFragment.findViewById(R.id.txtMenuGroupName);
		LinearLayout layout = (LinearLayout)rootFragment.findViewById(R.id.mnuGroupLayout1);

		txtMenuGroupName.setText(_currentMenuGroup.name);		
		
		// The first row is created up front. Later rows are created on demand, after the previous
		// full row has been added and set to null.
		LinearLayout rowLayOut = new LinearLayout(TabPageFragment.this.getActivity());
		rowLayOut.setLayoutParams(llp);
		rowLayOut.setOrientation(LinearLayout.HORIZONTAL);

		// two category buttons per row
		int cnt=0;
		for (int i=0; i < _currentMenuGroup.categories.size(); i++) {
			if(rowLayOut == null) {
				rowLayOut = new LinearLayout(TabPageFragment.this.getActivity());
				rowLayOut.setLayoutParams(llp);
				rowLayOut.setOrientation(LinearLayout.HORIZONTAL);
			}

            SquareLayout btn = new SquareLayout(TabPageFragment.this.getActivity());
			LinearLayout.LayoutParams btnLayOut = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// A weight of 0.5 on each tile makes two tiles share a row equally.
			btnLayOut.weight =.5f;
			btnLayOut.setMargins(pad_margin, pad_margin, pad_margin, pad_margin);
			btn.setLayoutParams(btnLayOut);
			btn.setBackgroundColor(getResources().getColor(R.color.PadBackground));
			// The click handler reads only the keyed tags tag_cateID and tag_cateName. So those
			// tags carry each tile's data, and the listener needs no captured loop index.
			btn.setTag(_currentMenuGroup.categories.get(i).iD);
            btn.setTag(R.id.tag_cateID, _currentMenuGroup.categories.get(i).iD);
            btn.setTag(R.id.tag_cateName, _currentMenuGroup.categories.get(i).name);

            View categoryBtn = View.inflate(getActivity(), R.layout.item_categorylist_large, null);
            TextView txtCategoryName = (TextView)categoryBtn.findViewById(R.id.txtCategoryName);
            txtCategoryName.setText(_currentMenuGroup.categories.get(i).name);

            AQuery aq = new AQuery(getActivity(), categoryBtn);
            // AQuery loads the category's smallIcon into the tile's image view.
            aq.id(R.id.imgCategoryView).image(_currentMenuGroup.categories.get(i).smallIcon);

            btn.addView(categoryBtn);

			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
                    String cateID = (String)v.getTag(R.id.tag_cateID);
                    String cateName = (String)v.getTag(R.id.tag_cateName);
                    Intent intent = new Intent(v.getContext(), CatePageActivity.class);
                    intent.putExtra("cateID", cateID);
                    intent.putExtra("cateName", cateName);
					startActivity(intent);
				}
			});
			rowLayOut.addView(btn);
			// With 5 categories, rows are added after the 2nd and 4th tiles, and the 5th leaves
			// cnt at 1 with a row still open.
			cnt ++;	
			if (cnt == 2) {
				layout.addView(rowLayOut);
				cnt = 0;
				rowLayOut = null;
			}
		}
		
		// pad an unfinished last row with an empty cell
		if ((cnt == 1) && (rowLayOut != null)) {
			SquareLayout btn = new SquareLayout(TabPageFragment.this.getActivity());
			LinearLayout.LayoutParams btnLayOut = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			btnLayOut.weight =.5f;
			btnLayOut.setMargins(pad_margin, pad_margin, pad_margin, pad_margin);
			btn.setLayoutParams(btnLayOut);
			btn.setBackgroundColor(getResources().getColor(R.color.PageBackgroundThemeBrush));
			rowLayOut.addView(btn);
			layout.addView(rowLayOut);
		}

        return rootFragment;
	}
	
}
