/*
 * Shows a product's buyer photos in a grid and opens the picture viewer when a cell is clicked or
 * selected. The host activity must let onCreateView run before calling Bind, because Bind uses the
 * grid and empty label found there. Bind keeps three parallel lists in fields: large image URLs,
 * small image URLs and content texts. The click and selection listeners pass these lists to
 * PicPage along with the chosen position. IsBind records whether the current view has been filled,
 * so the host binds only once per view.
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

import com.BrasaVan.WebServices.AppsFunc.StyleLifePhoto;
import com.BrasaVan.WebServices.AppsFunc.VectorStyleLifePhoto;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

public class ProductLifePhoto extends Fragment {
	
	/**
	 * False until Bind attaches an adapter, and set false again on each onCreateView; ProductPage
	 * checks it on page selection so it binds only once per created view.
	 */
	public boolean IsBind = false;
	
	public static ProductLifePhoto Instance(){
		// Each call returns a new fragment with no arguments; all data arrives later through Bind.
		return new ProductLifePhoto();
	}
	
	protected View rootFragment;	
	GridView product_lstDetail;
	protected TextView labEmpty;
	
	/**
	 * Parallel to the grid: index i of images, icons and names all come from the i-th photo passed
	 * to Bind, and that index is the position sent to PicPage.
	 */
	ArrayList<String> images;
	ArrayList<String> icons;
	ArrayList<String> names;
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,          
            Bundle savedInstanceState) {
		
        // A null container means the fragment has no place in a layout, so nothing is inflated and
        // rootFragment, the grid and labEmpty stay unset.
        if (container == null) {
            return null;
        }
		
		setView(inflater, container);
		// A newly created view has no adapter yet, so the host must bind again even if an earlier
		// view was bound.
		IsBind = false;
        
		return rootFragment;
	}
	
	protected void setView(LayoutInflater inflater, ViewGroup container) {		

		// Inflated with attachToRoot false because the fragment manager attaches the returned view
		// itself.
		rootFragment = inflater.inflate(R.layout.productdetail, container, false);
		((TextView)rootFragment.findViewById(R.id.txtFragTitle)).setText("买家秀");
		product_lstDetail = (GridView)rootFragment.findViewById(R.id.product_lstDetail);
		
		labEmpty = (TextView)rootFragment.findViewById(R.id.labEmpty);
	}

	/**
	 * Rebuilds the lists and grid adapter from scratch on every call. A null argument only shows
	 * the empty label; the grid visibility and IsBind are left as they were.
	 */
	public void Bind(VectorStyleLifePhoto lifePhotoList){
		if (lifePhotoList != null ){
	    	List<StyleLifePhoto> lststyle = new ArrayList<StyleLifePhoto>();
	    	images = new ArrayList<String>();
	    	icons = new ArrayList<String>();
	    	names = new ArrayList<String>();
	    	// Stays false for an empty vector, so zero photos shows the empty label and hides the
	    	// grid.
	    	boolean hasData = false;
	    	for (int i=0; i<lifePhotoList.size(); i++){
	    		StyleLifePhoto photo = lifePhotoList.get(i);
	    		lststyle.add(photo);
	    		images.add(photo.imageUrlL);
	    		icons.add(photo.imageUrlS);
	    		names.add(photo.content);
	    		hasData = true;
	    	}   
	    	
	    	if (hasData){
	    		labEmpty.setVisibility(View.GONE);
	    		product_lstDetail.setVisibility(View.VISIBLE);
	    	} else {
	    		labEmpty.setVisibility(View.VISIBLE);
	    		product_lstDetail.setVisibility(View.GONE);
	    	}
	    	
	    	// The adapter holds the full photo objects while the grid cell shows only the small
	    	// image and title; large URLs and content go only to PicPage.
	    	ArrayAdapter<StyleLifePhoto> aa = new ArrayAdapter<StyleLifePhoto>(getActivity(), R.layout.productdetailitem, lststyle) {   
				@Override   
				public View getView(int position, View convertView, ViewGroup parent) {   
					 
					// Grid cells are recycled, so a row is inflated only when no old view is
					// passed in.
					if (convertView == null) {  
						LayoutInflater inflater = getLayoutInflater(null);   
						convertView = inflater.inflate(R.layout.productdetailitem, null);
					}   
					StyleLifePhoto curPhoto = getItem(position);
					
					View productdetailitem_img = convertView.findViewById(R.id.productdetailitem_img);
					ImageView img = (ImageView) productdetailitem_img.findViewById(R.id.imageitem_img);
					img.setScaleType(ImageView.ScaleType.FIT_CENTER);
					
					//名称
					FrameLayout spanDesc = (FrameLayout)convertView.findViewById(R.id.spanDesc);
					TextView txtStyleItem = (TextView)convertView.findViewById(R.id.txtStyleItem);
					// A null or empty title hides the caption frame. Visibility is set in both
					// branches because a recycled cell may still show an earlier photo's caption.
					if (curPhoto.title == null || curPhoto.title.length()==0){
						spanDesc.setVisibility(View.GONE);
					} else { 
						spanDesc.setVisibility(View.VISIBLE);
						txtStyleItem.setText(curPhoto.title);
					}
					
					String url = curPhoto.imageUrlS;
		 	        AQuery aq1 = new AQuery(productdetailitem_img);					
		 	        // Loads the small image into the cell's ImageView with memory and file
		 	        // caching, shows the progress view while loading, and fades in only when the
		 	        // image comes from the network.
		 	        aq1.id(R.id.imageitem_img).progress(R.id.imageitem_progress).image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1.0f);
					return convertView;
				}   
	    	};   

	    	product_lstDetail.setAdapter(aa); 
	    	
	    	// Set only on the non-null path, after the adapter is attached.
	    	IsBind = true;
	    	
	    	// Selection (for example by keyboard) opens PicPage the same way a click does. The
	    	// fields are read when the event fires, so the lists come from the latest Bind.
	    	product_lstDetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	            public void onItemSelected(AdapterView<?> parent,
	                    View view, int position, long id) {
	            	Intent intent = new Intent();
	        		intent.setClass(getActivity(),PicPage.class);
	        		intent.putExtra("index", position); 
	        		intent.putStringArrayListExtra("images", images);
	        		intent.putStringArrayListExtra("icons", icons);
	        		intent.putStringArrayListExtra("names", names);
	        		startActivity(intent); 
	            }

	            public void onNothingSelected(AdapterView<?> parent) {
	            }
	        });
	    	
	    	product_lstDetail.setOnItemClickListener(new AdapterView.OnItemClickListener(){

	    		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    			Intent intent = new Intent();
	    			intent.setClass(getActivity(),PicPage.class);
	    			intent.putExtra("index", position); 
	    			intent.putStringArrayListExtra("images", images);
	    			intent.putStringArrayListExtra("icons", icons);
	    			intent.putStringArrayListExtra("names", names);
	    			startActivity(intent); 
	    		}
	    		
	    	});
		} else {
    		// Only the label is shown; IsBind stays as before, so a later non-null Bind can still
    		// fill the grid.
    		labEmpty.setVisibility(View.VISIBLE);
		}
    	
	}

}
