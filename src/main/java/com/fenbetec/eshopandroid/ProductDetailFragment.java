/*
 * Shows a color's detail pictures as a grid of thumbnails and opens PicPage on the chosen one.
 * onCreateView inflates the layout through setView and clears IsBind, and Bind(Color) later fills
 * the grid, so Bind relies on the view fields being set. Bind builds three parallel lists of
 * large-icon, small-icon and name strings in colorDetails order and keeps them in fields, so the
 * grid listeners can pass them on with the chosen position as the index into them.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.Color;
import com.BrasaVan.WebServices.AppsFunc.ColorDetail;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailFragment extends Fragment{
	/**
	 * Shown in place of the grid when the color is null or has no details.
	 */
	protected TextView labEmpty;
	protected GridView product_lstDetail;
	protected View rootFragment;
	public boolean IsBind=false; 
	/**
	 * Set by setView once the layout's views have been found.
	 */
	public boolean IsInit=false;
	
	/**
	 * Parallel lists: entry n of each belongs to grid position n; they are rebuilt on each Bind
	 * with a non-null color.
	 */
	protected ArrayList<String> images;
	protected ArrayList<String> icons;
	protected ArrayList<String> names;
	
	public static ProductDetailFragment Instance(){
		return new ProductDetailFragment();
	}
	
	protected void setView(LayoutInflater inflater, ViewGroup container) {
		rootFragment = inflater.inflate(R.layout.productdetail, container,
				false);

		TextView txtFragTitle = (TextView) rootFragment
				.findViewById(R.id.txtFragTitle);
		txtFragTitle.setText("细节");
		
		product_lstDetail = (GridView)  rootFragment.findViewById(R.id.product_lstDetail);
		labEmpty = (TextView)  rootFragment.findViewById(R.id.labEmpty);
		
		IsInit=true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if ((container == null))
			return null;
		
		setView(inflater,container);		
		// A freshly inflated grid has no adapter yet, so any earlier bind no longer counts.
		IsBind=false;		
		return rootFragment;
	}
	
	
	/* 数据绑定
	 */
	public void Bind(Color color) {
		// Only the empty label changes; the grid and the stored lists keep their earlier state.
		if (color==null){
			labEmpty.setVisibility(View.VISIBLE);
			return;
		}
		
		List<ColorDetail> detail = new ArrayList<ColorDetail>();
		images = new ArrayList<String>();
		icons = new ArrayList<String>();
		names = new ArrayList<String>();
		
		boolean hasData=false;
		// hasData ends true only if there is at least one detail, so an empty list shows the label
		// and hides the grid.
		for (int i=0;i<color.colorDetails.size();i++){
			ColorDetail colorDetail=color.colorDetails.get(i);
			detail.add(colorDetail);
			images.add(colorDetail.largeIcon);
			icons.add(colorDetail.smallIcon);
			names.add(colorDetail.name);
			
			hasData=true;
		}
		
		if (hasData){
			labEmpty.setVisibility(View.GONE);
			product_lstDetail.setVisibility(View.VISIBLE);
		}else{
			labEmpty.setVisibility(View.VISIBLE);
			product_lstDetail.setVisibility(View.GONE);
		}

		// Built even when the list is empty, so the grid still gets an adapter with no rows.
		ArrayAdapter<ColorDetail> aa = new ArrayAdapter<ColorDetail>(
				this.getActivity(), R.layout.productdetailitem, detail) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {			
				
				// Recycled rows are reused; a new row is inflated only when none is handed in.
				if (convertView == null)
					convertView = getLayoutInflater(null)
							.inflate(R.layout.productdetailitem, null);

				ColorDetail curDetail = getItem(position);

				View productdetailitem_img=convertView
						.findViewById(R.id.productdetailitem_img);
				
				FrameLayout spanDesc=(FrameLayout)convertView.findViewById(R.id.spanDesc);
				
				ImageView img =(ImageView) productdetailitem_img
						.findViewById(R.id.imageitem_img);			
					
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				
				TextView txtStyleItem = (TextView) convertView.findViewById(R.id.txtStyleItem);

				// Hiding the caption for a null or empty name also clears a caption left over from
				// a recycled row.
				if (curDetail.name==null || curDetail.name.length()==0){
					spanDesc.setVisibility(View.GONE);
				}else{
					spanDesc.setVisibility(View.VISIBLE);
					txtStyleItem.setText(curDetail.name);
				}					
				
				// The grid shows the small icon; the large icons are only passed on to PicPage.
				// AQuery loads it into imageitem_img with imageitem_progress shown meanwhile,
				// memory and file caching on, fade-in for network loads and aspect ratio 1.
				String url = curDetail.smallIcon;
				AQuery aq = new AQuery(productdetailitem_img);				
				aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress).image(
						url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1f);
				
				return convertView;
			}
		};
		
		product_lstDetail.setAdapter(aa);
		
		// Set only after the adapter is attached.
		IsBind=true;

		// Selection and click both open PicPage with the same extras; the position matches the
		// list index because the adapter's items and the three lists were filled in the same loop
		// order.
		product_lstDetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(
					AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent();
				intent.setClass(ProductDetailFragment.this.getActivity(), PicPage.class);
				intent.putExtra("index", position);
				intent.putStringArrayListExtra("images", images);
				intent.putStringArrayListExtra("icons", icons);
				intent.putStringArrayListExtra("names", names);
				startActivity(intent);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		product_lstDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				intent.setClass(ProductDetailFragment.this.getActivity(), PicPage.class);
				intent.putExtra("index", position);
				intent.putStringArrayListExtra("images", images);
				intent.putStringArrayListExtra("icons", icons);
				intent.putStringArrayListExtra("names", names);
				startActivity(intent);							
			}
		});
	}
}
