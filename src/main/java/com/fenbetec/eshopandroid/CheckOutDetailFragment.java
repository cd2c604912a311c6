/*
 * Lists an order's line items. The Order is passed through the Instant factory in the argument
 * bundle and read back in onCreateView. Its orderDetails are bound to a ListView showing product
 * name, quantity, subtotal and icon. A null order leaves the list empty.
 */
package com.fenbetec.eshopandroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.BrasaVan.WebServices.AppsFunc.Order;
import com.BrasaVan.WebServices.AppsFunc.OrderDetail;
import com.androidquery.AQuery;

import java.text.DecimalFormat;

public class CheckOutDetailFragment extends Fragment {
	
	/**
	 * Set only in onCreateView from the arguments.
	 */
	Order _order;
	
	/**
	 * The order travels in the arguments, so a fragment the system re-creates has it too.
	 */
	public  static  CheckOutDetailFragment Instant (Order order)
	{
		CheckOutDetailFragment fragment = new CheckOutDetailFragment();
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Arguments exist only when the fragment is built through Instant, and the Order must be
		// Serializable to be stored there.
		_order = (Order) getArguments().getSerializable("order");
		View rootFragment = inflater.inflate(R.layout.fragment_checkout_detail, container, false);

		// Without an order no adapter is set, so the layout shows an empty list.
		if(_order != null)
		{
			ArrayAdapter<OrderDetail> adapter = new ArrayAdapter<OrderDetail>(
				getActivity(),
				R.layout.item_checkoutlist_small,
				_order.orderDetails.toArray( new OrderDetail[0]  )) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				if (convertView == null) {
					 convertView = View.inflate(getActivity(),
								R.layout.item_checkoutlist_small, null);
				}
				
				OrderDetail orderDetail       	 = getItem(position);
				// "0.00" always prints two decimals: 12.5 shows as "12.50" and 0.456 as "0.46".
				DecimalFormat  df        	 = new DecimalFormat("0.00");
				AQuery aq = new AQuery(convertView); 
				aq.id(R.id.txtProductName).text( orderDetail.sku.displayName);
				aq.id(R.id.txtQty).text( Integer.toString(orderDetail.qty) );
				aq.id(R.id.txtSubTotalAmount).text( df.format(orderDetail.subTotalAmount) );
				// The product icon is cached in memory and on file.
				aq.id(R.id.imgProduct).image(orderDetail.sku.smallIcon, true, true);
				
				return convertView;
			}
			};
			
			ListView list = (ListView) rootFragment.findViewById(R.id.lstOrderDetail);
			list.setAdapter(adapter);
		}
		
		return rootFragment;
	}
	
	
	

}
