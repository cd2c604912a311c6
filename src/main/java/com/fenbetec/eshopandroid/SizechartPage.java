/*
 * Builds a size chart table from the style held in ProductPage's static _styleInfo, with one table
 * row per size. Each row starts with a header cell holding the size name. After it comes one
 * name/value cell per measurement, with "cm" appended to the value. When no style is set, the
 * table stays empty.
 */
package com.fenbetec.eshopandroid;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.SizeSpecific;
import com.BrasaVan.WebServices.AppsFunc.SizeSpecificValue;
import com.BrasaVan.WebServices.AppsFunc.Style;
import com.BrasaVan.WebServices.AppsFunc.VectorSizeSpecific;
import com.google.analytics.tracking.android.EasyTracker;

public class SizechartPage extends FragmentActivity {
	private TableLayout sizechart_tbl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This call must come before setContentView, because Android rejects window features
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.sizechart);
		sizechart_tbl=(TableLayout)findViewById(R.id.sizechart_tbl);
		Style _curstyle = ProductPage._styleInfo;
		if(_curstyle != null){
			VectorSizeSpecific sizeChart = _curstyle.sizeChart;
			// Rows follow the order of sizeChart, and cells follow the order of specifics. For
			// example, size "M" with chest 50 and length 70 becomes one row of three cells: M,
			// chest 50cm, length 70cm.
			for(int i=0;i<sizeChart.size();i++){
				SizeSpecific sizeSpecific = sizeChart.get(i);
				TableRow row = new TableRow(this);
				View childsizehead = View.inflate(this, R.layout.sizecharthead, null);
				TextView sizehead_txthead=(TextView)childsizehead.findViewById(R.id.sizehead_txthead);
				sizehead_txthead.setText(sizeSpecific.sizeName);
				row.addView(childsizehead);
				for(int j=0;j<sizeSpecific.specifics.size();j++){
					SizeSpecificValue spec=sizeSpecific.specifics.get(j);
					View sizechartitem = View.inflate(this, R.layout.sizechartitem, null);
					TextView sizeitem_txtname=(TextView)sizechartitem.findViewById(R.id.sizeitem_txtname);
					TextView sizeitem_txtvalue=(TextView)sizechartitem.findViewById(R.id.sizeitem_txtvalue);
					sizeitem_txtname.setText(spec.name);
					sizeitem_txtvalue.setText(spec.value + "cm");
					row.addView(sizechartitem);
				}
				sizechart_tbl.addView(row);
			}	
		}
	}
	
	@Override
    public void onStart()
    {
        super.onStart();
        // Analytics tracking runs between onStart and onStop.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
