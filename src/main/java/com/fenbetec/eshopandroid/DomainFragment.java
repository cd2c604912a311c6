/*
 * Builds one page of tiles from a DomainGroup: a title plus a table, two units wide, of image
 * tiles. Tapping a tile opens a category list or a product page. The group comes in through
 * Instance and is saved to and restored from the instance state under the Domain key, so a
 * fragment the system recreates still has its data. GenDomain lays out the tiles and loads their
 * images through AQuery.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.DomainGroup;
import com.BrasaVan.WebServices.AppsFunc.WS_Enums;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

public class DomainFragment extends Fragment {
	public DomainGroup domainGroup = null;
		
	/**
	 * Sets the field directly. Only the copy written to the saved state survives when the system
	 * recreates the fragment.
	 */
	public static DomainFragment Instance(DomainGroup domainGroup){
		DomainFragment fragment = new DomainFragment();
		fragment.domainGroup = domainGroup;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			if(savedInstanceState.containsKey("Domain"))
				domainGroup = (DomainGroup)savedInstanceState.getSerializable("Domain");			
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootFragment = inflater.inflate(R.layout.fragment_domain, container, false);
		
		return GenDomain(rootFragment, domainGroup);
	}
	
	/**
	 * domainGroup must be non-null and carry a title and items, because both are read without
	 * checks.
	 */
	private View GenDomain(View rootFragment, DomainGroup domainGroup){
		// One grid unit is half of the screen width minus 16 pixels. A tile spans col units across
		// and row units down. On a 720-pixel screen the unit is 352, so a tile with col 2 and row
		// 1 is 704 by 352, plus a 4-pixel margin on each side.
		int pad_width = (AppController.getScreenWidth() - 16) / 2;
		int pad_height = (AppController.getScreenWidth() - 16) / 2;
		int pad_margin = 4;
		
		TextView txtDomainPageName = (TextView) rootFragment.findViewById(R.id.fragment_domain_txtDomainPageName);
		txtDomainPageName.setText(domainGroup.title);

		TableLayout domainTable = (TableLayout) rootFragment.findViewById(R.id.fragment_domain_tblDomain);
		
		TableRow domainRow = null;
		int colCount = 0;
		
		for (int i = 0; i < domainGroup.items.size(); i++) {
			if(colCount == 0){
				domainRow = new TableRow(getActivity());
			}
			
			View domainItemView = View.inflate(getActivity(), R.layout.fragment_domainitem_1col, null);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(pad_width * domainGroup.items.get(i).col,
					domainGroup.items.get(i).row * pad_height);
			lp.setMargins(pad_margin, pad_margin, pad_margin, pad_margin); // left,
																			// top,
																			// right,
																			// bottom
			TableRow.LayoutParams tlp = new TableRow.LayoutParams(lp);
			tlp.span = domainGroup.items.get(i).col; // 设定列数
			
			// The link type, parameter and title are stored on the view's tags, so the click
			// handler reads them from the clicked view and not from the loop variables.
			domainItemView.setTag(R.id.tag_linkTo, domainGroup.items.get(i).linkTo.getCode());
			domainItemView.setTag(R.id.tag_linkParam, domainGroup.items.get(i).linkParam);
			domainItemView.setTag(R.id.tag_linkName, domainGroup.items.get(i).title);
			
			domainItemView.setLayoutParams(tlp);
			domainItemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int linkTo = (Integer)v.getTag(R.id.tag_linkTo);
					String linkParam = (String) v.getTag(R.id.tag_linkParam);
					String linkName = (String) v.getTag(R.id.tag_linkName);
					
					// A link type other than CatePage or ProductPage does nothing when tapped.
					if(linkTo == WS_Enums.LinktoType.CatePage.getCode()){
						// 进入列表
						Intent intent = new Intent(v.getContext(), CatePageActivity.class);
						intent.putExtra("cateID", linkParam);
						intent.putExtra("cateName", linkName);
						startActivity(intent);
					}else if(linkTo == WS_Enums.LinktoType.ProductPage.getCode()) {
						// 产品详细
						Intent intent = new Intent(v.getContext(), ProductPage.class);
						intent.putExtra("styleid", linkParam); 
						startActivity(intent);
					}	
				}
			});
			
			TextView txtDomainItem = (TextView) domainItemView.findViewById(R.id.txtDomainItem);
			txtDomainItem.setText(domainGroup.items.get(i).title);
						
			AQuery aq = new AQuery(getActivity(), domainItemView);
			aq.id(R.id.imgDomainItem).progress(R.id.progressDomainImageItem).image(domainGroup.items.get(i).imagePath, true, true);
			
			domainRow.addView(domainItemView);
			
			// Widths add up until they reach 2; then the row is added to the table and the next
			// tile starts a new row. Example: col 1 then col 1 fills a row, while col 1 then col 2
			// reaches 3 and both tiles stay in one row.
			colCount += domainGroup.items.get(i).col;
			if(colCount >= 2){
				colCount = 0;
				domainTable.addView(domainRow);
			}
		}
		// A last row that falls short of two units, such as a single one-unit tile, is still
		// added.
		if(colCount != 0){
			if(domainRow != null)
				domainTable.addView(domainRow);
		}
		
		return rootFragment;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("Domain", domainGroup);
	}
}
