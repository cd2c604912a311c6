/*
 * Shows one product style's text details in a fragment: onCreateView inflates the layout, Setview
 * caches each child view in a field, and Bind copies the style's ID and description before
 * BindProperty sets the thickness heading, marker images and optional care sections. DataSource is
 * the shared state: Instance or Bind(Style) stores it, and the no-argument Bind reads it. The
 * binding methods write into the cached view fields, so they depend on Setview having run first,
 * which onCreateView does before its own Bind call.
 */
package com.fenbetec.eshopandroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.Style;

public class ProductDescFragment extends Fragment {

	protected View rootFragment;
	/**
	 * Style being shown; while it is null, both Bind methods and BindProperty return without
	 * touching any view.
	 */
	public Style DataSource;
	/**
	 * Turns true once a non-null style has been written into the views; it is never set back to
	 * false here.
	 */
	public boolean IsBind = false;
	TextView txtProduct_StyleID;
	TextView txtProduct_desc;
	
	TextView txtProduct_thickness;
	TextView txtThickness1;
	TextView txtThickness2;
	TextView txtThickness3;
	TextView txtThickness4;
	
	ImageView img_thickness1;
	ImageView img_thickness2;
	ImageView img_thickness3;
	ImageView img_thickness4;
	
	LinearLayout layoutWash;
	LinearLayout layoutFiller;
	LinearLayout layoutFabric;
	LinearLayout layoutLining;
	
	TextView txtWash;
	TextView txtFiller;
	TextView txtFabric;	
	TextView txtLining;
	
	/**
	 * Stores the style before any view exists; onCreateView binds it once the layout is inflated.
	 */
	public static ProductDescFragment Instance(Style data){
		ProductDescFragment Result = new ProductDescFragment();
		Result.DataSource = data;
		return Result;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container no view is built and Bind is not reached, so every view field stays
		// unset.
		if (container == null) {
			return null;
		}
		
		// attachToRoot is false because the fragment's host attaches the returned view itself.
		rootFragment = inflater.inflate(R.layout.productdesc,
				container, false);
		
		// Must come before Bind, since Bind and BindProperty write into the fields Setview fills.
		Setview(rootFragment);
		
		Bind();
		return rootFragment;
	}
	
	/**
	 * Replaces the data and redraws; passing null leaves the views showing the previous style.
	 */
	public void Bind(Style data){
		DataSource = data;
		Bind();
	}
	
	public void Bind(){
		if (DataSource==null)
			return;
		
		txtProduct_StyleID.setText(DataSource.iD);
		txtProduct_desc.setText(DataSource.description);	
		
		// Set before BindProperty, so it is already true while the thickness and care views are
		// being updated.
		IsBind = true;
		BindProperty();		
	}
	
	/**
	 * The thickness images are shown again on each bind before the level and thickness hide
	 * some; the thickness labels are only ever set GONE here. The care sections are set both
	 * ways, so they follow each bind.
	 */
	public void BindProperty(){
		if (DataSource==null)
			return;
		
		// When the category is null the heading keeps whatever text it already had.
		if (DataSource.thicknessCate!=null)
			txtProduct_thickness.setText("在"+DataSource.thicknessCate+"中的厚度属于：");
		
		// Reset first because an earlier bind may have hidden some images, and the code below only
		// hides.
		img_thickness1.setVisibility(View.VISIBLE);
		img_thickness2.setVisibility(View.VISIBLE);
		img_thickness3.setVisibility(View.VISIBLE);
		img_thickness4.setVisibility(View.VISIBLE);
		// Level 3 drops the fourth slot, level 0 hides all four slots, and any other level leaves
		// the label and image visibility from earlier binds in place.
		if (DataSource.thicknessLevl==3){
			txtThickness4.setVisibility(View.GONE);
			img_thickness4.setVisibility(View.GONE);
		}
		else if (DataSource.thicknessLevl==0){
			txtThickness1.setVisibility(View.GONE);
			img_thickness1.setVisibility(View.GONE);
			
			txtThickness2.setVisibility(View.GONE);
			img_thickness2.setVisibility(View.GONE);
			
			txtThickness3.setVisibility(View.GONE);
			img_thickness3.setVisibility(View.GONE);
			
			txtThickness4.setVisibility(View.GONE);
			img_thickness4.setVisibility(View.GONE);
		}
		
		// Keeps only the image for the given thickness, e.g. thickness 2 hides images 1, 3 and 4;
		// any value outside 1 to 4 hides all four.
		switch(DataSource.thickness ){
		case 1:
			img_thickness2.setVisibility(View.GONE);
			img_thickness3.setVisibility(View.GONE);
			img_thickness4.setVisibility(View.GONE);
			break;
		case 2:
			img_thickness1.setVisibility(View.GONE);
			img_thickness3.setVisibility(View.GONE);
			img_thickness4.setVisibility(View.GONE);
			break;
		case 3:
			img_thickness1.setVisibility(View.GONE);
			img_thickness2.setVisibility(View.GONE);
			img_thickness4.setVisibility(View.GONE);
			break;
		case 4:
			img_thickness1.setVisibility(View.GONE);
			img_thickness2.setVisibility(View.GONE);
			img_thickness3.setVisibility(View.GONE);
			break;
		default:
			img_thickness1.setVisibility(View.GONE);
			img_thickness2.setVisibility(View.GONE);
			img_thickness3.setVisibility(View.GONE);
			img_thickness4.setVisibility(View.GONE);
		}
		
		// Each care section shows with its text when the field is non-null and hides otherwise; an
		// empty string still shows the section.
		if (DataSource.wash!=null) {
			layoutWash.setVisibility(View.VISIBLE);
			txtWash.setText(DataSource.wash);	
		}
		else
			layoutWash.setVisibility(View.GONE);
		
		if (DataSource.fabric!=null) {
			layoutFabric.setVisibility(View.VISIBLE);
			txtFabric.setText(DataSource.fabric);
		}
		else
			layoutFabric.setVisibility(View.GONE);
		
		if (DataSource.lining!=null) {
			layoutLining.setVisibility(View.VISIBLE);
			txtLining.setText(DataSource.lining);
		}
		else
			layoutLining.setVisibility(View.GONE);
		
		if (DataSource.filler!=null) {
			layoutFiller.setVisibility(View.VISIBLE);
			txtFiller.setText(DataSource.filler);
		}
		else
			layoutFiller.setVisibility(View.GONE);
	}
	
	/**
	 * The casts assume the layout declares each ID with the matching widget type.
	 */
	private void Setview(View root){
		txtProduct_StyleID=(TextView)root.findViewById(R.id.txtProduct_StyleID);
		txtProduct_desc=(TextView)root.findViewById(R.id.txtProduct_desc);
		txtProduct_thickness=(TextView)root.findViewById(R.id.txtProduct_thickness);
		
		txtThickness1=(TextView)root.findViewById(R.id.txt_thickness1);
		txtThickness2=(TextView)root.findViewById(R.id.txt_thickness2);
		txtThickness3=(TextView)root.findViewById(R.id.txt_thickness3);
		txtThickness4=(TextView)root.findViewById(R.id.txt_thickness4);
		
		img_thickness1=(ImageView)root.findViewById(R.id.img_thickness1);
		img_thickness2=(ImageView)root.findViewById(R.id.img_thickness2);
		img_thickness3=(ImageView)root.findViewById(R.id.img_thickness3);
		img_thickness4=(ImageView)root.findViewById(R.id.img_thickness4);
		
		txtWash=(TextView)root.findViewById(R.id.txt_Wash);
		txtFabric=(TextView)root.findViewById(R.id.txt_fabric);
		txtFiller=(TextView)root.findViewById(R.id.txt_filler);
		txtLining=(TextView)root.findViewById(R.id.txt_lining);
	
		layoutWash = (LinearLayout)root.findViewById(R.id.layout_wash);
		layoutFabric = (LinearLayout)root.findViewById(R.id.layout_fabric);
		layoutFiller =(LinearLayout)root.findViewById(R.id.layout_filler);
		layoutLining =(LinearLayout)root.findViewById(R.id.layout_lining);

	}

}
