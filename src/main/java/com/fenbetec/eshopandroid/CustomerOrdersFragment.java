/*
 * Lists the customer's orders as inflated rows in cust_orders_linear. A list cached in
 * AppController is shown at once. Otherwise GetAllOrdersTask fetches it in the background with the
 * language ID and token, caches a non-null result and then builds the rows. Each row layout holds
 * two variants. Order type 0 shows the source, ID, status, amount and quantity, with an icon
 * chosen by source. Every other type shows the source, invoice ID, amount and quantity, with the
 * shop icon.
 */
package com.fenbetec.eshopandroid;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Order;
import com.BrasaVan.WebServices.AppsFunc.VectorOrder;
import com.fenbetec.eshopandroid.common.AppController;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class CustomerOrdersFragment extends Fragment {

	View rootFragment;
	ProgressBar progressBar = null;
	/**
	 * Written by the background task.
	 */
	VectorOrder orders = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootFragment = inflater.inflate(
				R.layout.fragment_customer_orders, container, false);

		progressBar = (ProgressBar) rootFragment
				.findViewById(R.id.cust_orders_progressBar);

		// Once a list is cached, later views reuse it without fetching again. A null fetch result
		// is not cached, so the next view tries again.
		if (AppController.getOrders() == null) {
			GetAllOrdersTask getAllOrders = new GetAllOrdersTask();
			getAllOrders.execute();
		} else {
			GenAllOrders(AppController.getOrders());
		}

		return rootFragment;
	}

	/**
	 * Rows are appended without clearing existing children. A null list only hides the progress
	 * bar.
	 */
	private void GenAllOrders(VectorOrder ors) {

		progressBar.setVisibility(View.GONE);

		if (ors != null) {
			LinearLayout linearOrders = (LinearLayout) rootFragment
					.findViewById(R.id.cust_orders_linear);

			for (int i = 0; i < ors.size(); i++) {

				View orderItemView = View.inflate(getActivity(),
						R.layout.fragment_customer_orders_item, null);

				LinearLayout linearType0 = (LinearLayout) orderItemView
						.findViewById(R.id.cust_order_item_type0_linear);

				LinearLayout linearType1 = (LinearLayout) orderItemView
						.findViewById(R.id.cust_order_item_type1_linear);

				
				ImageView type0Img =    (ImageView) orderItemView
				.findViewById(R.id.cust_order_item_type0_from_Img);
				
				ImageView type1Img =    (ImageView) orderItemView
						.findViewById(R.id.cust_order_item_type1_from_Img);

				Order order = ors.get(i);

				// Only 0 selects the first layout; any other value selects the second.
				int ordertype = order._OrderType;
				if (ordertype == 0) {
					linearType1.setVisibility(View.GONE);
					TextView type0FromTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type0_from_Txt);
					TextView type0OrderidTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type0_orderid_Txt);
					TextView type0AmountTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type0_amount_Txt);
					TextView type0QtyTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type0_quantity_Txt);
					TextView type0StatusTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type0_status_Txt);

					type0FromTxt.setText(order._CfromDesc);
					type0OrderidTxt.setText(order.iD);
					type0StatusTxt.setText(order.statusName);
					type0AmountTxt.setText(AppController
							.ConverMoneyStr(order.totalAmount));
					type0QtyTxt.setText(String.valueOf(order.totalQty));
					
					// The source is matched ignoring case: "ESHOP" gets the logo, "WIN8APP" the
					// phone icon, and anything else the internet icon.
					if(order._Cfrom.equalsIgnoreCase("ESHOP")){
						type0Img.setImageDrawable(getResources().getDrawable(R.drawable.ic_logo1));
					}else if(order._Cfrom.equalsIgnoreCase("WIN8APP")){
						type0Img.setImageDrawable(getResources().getDrawable(R.drawable.phone));
					}
					else{
						type0Img.setImageDrawable(getResources().getDrawable(R.drawable.internet));
					}

				} else {
					// The status is not shown for this variant.
					linearType0.setVisibility(View.GONE);
					TextView type1FromTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type1_from_Txt);
					TextView type1invoiceTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type1_invoice_Txt);
					TextView type1AmountTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type1_amount_Txt);
					TextView type1QtyTxt = (TextView) orderItemView
							.findViewById(R.id.cust_order_item_type1_quantity_Txt);

					type1FromTxt.setText(order._CfromDesc);
					type1invoiceTxt.setText(order.iD);
					type1AmountTxt.setText(AppController
							.ConverMoneyStr(order.totalAmount));
					type1QtyTxt.setText(String.valueOf(order.totalQty));
					
					type1Img.setImageDrawable(getResources().getDrawable(R.drawable.shop));
				}

				linearOrders.addView(orderItemView);

			}
		}
	}

	/**
	 * Downloads and decodes a picture on the calling thread. An IOException is printed and null is
	 * returned.
	 */
	public Bitmap returnBitMap(String url) {

		AppsFunc.userNet();

		URL myFileUrl = null;
		Bitmap bitmap = null;

		try {
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * Runs the web call off the main thread; params are not used.
	 */
	public class GetAllOrdersTask extends AsyncTask<String, Void, VectorOrder> {

		@Override
		protected VectorOrder doInBackground(String... params) {

			AppsFunc af = new AppsFunc();

			orders = af.GetAllOrders(AppController.GetCurrentLangID(),
					AppController.GetToken());

			return orders;
		}

		@Override
		protected void onPostExecute(VectorOrder resp) {
			// Hidden even when the fetch returned null. Only a non-null list is cached and shown, and
			// only while the fragment is in its activity.
			progressBar.setVisibility(View.GONE);
			if (resp != null && getActivity() != null) {

				AppController.setOrders(resp);
				GenAllOrders(resp);

			}

		}
	}

}
