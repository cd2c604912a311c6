/*
 * Shows one titled list of orders. Instance stores the title before any view exists, and
 * onCreateView inflates the layout and applies that title. LoadOrders later fills the list from a
 * VectorOrder and makes each row start the checkout activity for the tapped order. LoadOrders only
 * binds once onCreateView has set rootFragment, so it must be called after the view is created.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.Order;
import com.BrasaVan.WebServices.AppsFunc.VectorOrder;
import com.androidquery.AQuery;

import java.text.DecimalFormat;

public class OrderHistoryFragment extends Fragment {
	
	/**
	 * Set by Instance as a plain field rather than fragment arguments, and read only in
	 * onCreateView.
	 */
	String _title = "";
	/**
	 * Stays null until onCreateView runs; LoadOrders checks it before touching the list.
	 */
	View rootFragment = null;
	
	public static OrderHistoryFragment Instance(String title) {
        OrderHistoryFragment fragment = new OrderHistoryFragment();
		fragment._title = title;
        return fragment;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootFragment =  inflater.inflate(R.layout.fragment_orderhistory, container, false);
        
        TextView labOrderHistoryTitle = (TextView) rootFragment.findViewById(R.id.labOrderHistoryTitle);
        labOrderHistoryTitle.setText(_title);
        
    	return rootFragment;
    }
    
    
    /**
     * A null vector is ignored. The adapter is built over an array copy of the orders, so later
     * changes to the vector reach the list only through another call.
     */
    public void LoadOrders(VectorOrder orders) {
		if (orders == null) {
			return;
		}

		ArrayAdapter<Order> adapter = new ArrayAdapter<Order>(getActivity(), R.layout.item_orderlist_small, orders.toArray(new Order[0])) {
			@Override
	    	public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the recycled row when the list passes one and inflates a new row only
				// otherwise.
				if (convertView == null) {
					convertView = View.inflate(getActivity(), R.layout.item_orderlist_small, null);
	    		}

				Order order = getItem(position);
				// The "0.00" pattern always prints two decimals, so 12.5 shows as "12.50".
				DecimalFormat df = new DecimalFormat("0.00");
	    		AQuery aq = new AQuery(convertView);
	        	aq.id(R.id.labOrderNumber).text(order.iD);
	        	aq.id(R.id.labOrderStatus).text(order.statusName);
	        	aq.id(R.id.labOrderQty).text(Integer.toString(order.totalQty));
	        	aq.id(R.id.labOrderAmount).text(df.format(order.totalAmount));
	        	
	    		return convertView;
	    	}
    			
		};
		
		// If this runs before onCreateView, the adapter just built is dropped and nothing is
		// shown.
		if (rootFragment != null) {
			ListView list = (ListView) rootFragment.findViewById(R.id.lstHistoryOrder);
			
			list.setAdapter(adapter);
			list.setOnItemClickListener(new OnItemClickListener(){

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(parent.getContext(), com.fenbetec.eshopandroid.CheckOutActivity.class);
					// Reads the order back from the list's own adapter at the tapped position.
					Order order = (Order) parent.getAdapter().getItem(position);
					// Passes mode 1 and the order's iD as extras. The hosting activity starts the
					// screen with request code 0, so any result goes to that activity.
					intent.putExtra("mode", 1);
					intent.putExtra("orderNumber", order.iD);
					((Activity)parent.getContext()).startActivityForResult(intent, 0);
				}
            });

		}

	}

}
