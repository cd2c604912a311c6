/*
 * Shows the customer's point total from the cached customer and a list of point records. Each time
 * the view is created, GetPointsTask runs. It uses the records cached in AppController, or fetches
 * them with the token and caches them, on a background thread. onPostExecute then adds one row per
 * record with the converted date, type, market and current value, coloured red when negative.
 */
package com.fenbetec.eshopandroid;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Customer;
import com.BrasaVan.WebServices.AppsFunc.VectorPoint;
import com.fenbetec.eshopandroid.common.AppController;

public class CustomerPointsFragment extends Fragment {

	View rootFragment = null;
	ProgressBar progressBar = null;
	VectorPoint points = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootFragment = inflater.inflate(
				R.layout.fragment_customer_points, container, false);

		progressBar = (ProgressBar) rootFragment
				.findViewById(R.id.cust_points_progressBar);

		Customer _cust = AppController.getCurrentCustomer();
		
		TextView pointTxt = (TextView) rootFragment
				.findViewById(R.id.Cust_points_point_Txt);
		
		
		TextView wwspointTxt = (TextView) rootFragment
				.findViewById(R.id.Cust_points_wwspoint_Txt);
		
		// Formatted with the money converter, like order amounts.
		pointTxt.setText(AppController.ConverMoneyStr(_cust.Point));
		wwspointTxt.setText(AppController.ConverMoneyStr(_cust.Point));
		
		GetPointsTask getpointsTask = new GetPointsTask();
		getpointsTask.execute();

		return rootFragment;
	}

	private void GenPoints(VectorPoint points) {

		LinearLayout linearpoints = (LinearLayout) rootFragment
				.findViewById(R.id.linear_cust_points);

		// Never reached with null, because onPostExecute checks the result first.
		for (int i = 0; i < points.size(); i++) {
			View pointItemView = View.inflate(getActivity(),
					R.layout.fragment_customer_points_item, null);

			TextView itemDateTxt = (TextView) pointItemView
					.findViewById(R.id.customer_points_item_date_Txt);
			TextView itemTypeTxt = (TextView) pointItemView
					.findViewById(R.id.customer_points_item_type_Txt);
			TextView itemAreaTxt = (TextView) pointItemView
					.findViewById(R.id.customer_points_item_area_Txt);
			TextView itemPointTxt = (TextView) pointItemView
					.findViewById(R.id.customer_points_item_point_Txt);

			itemDateTxt.setText(AppController.ConvertDateStr(points.get(i)._date));
			itemTypeTxt.setText(points.get(i)._typeName);
			itemAreaTxt.setText(points.get(i)._market);
			
			// If the value has a fraction, intValue drops it, so 12.7 shows as 12.
			int curPoint = points.get(i)._current.intValue();
			
			
			itemPointTxt.setText(String.valueOf(curPoint));
			
			// The test uses the unconverted value, so for example -0.5 shows as "0" but still in
			// red.
			if(points.get(i)._current < 0){
				itemPointTxt.setTextColor(Color.RED);
			}

			linearpoints.addView(pointItemView);
		}

	}

	private class GetPointsTask extends
			AsyncTask<String, Void, VectorPoint> {

		public GetPointsTask() {

		}

		@Override
		protected VectorPoint doInBackground(String... params) {

			// The cache check runs on the background thread. A null response is also passed to
			// setPoints.
			if (AppController.getPoints() == null) {

				AppsFunc af = new AppsFunc();

				points = af.GetPoints(
						AppController.GetToken());
			
				
				AppController.setPoints(points);
			}else{
				points =AppController.getPoints();
			}

			return points;
		}

		@Override
		protected void onPostExecute(VectorPoint resp) {
			// When the result is null, the progress bar stays visible and no rows are added. A
			// fragment that has left its activity adds no rows.
			if (resp != null && getActivity() != null) {

				GenPoints(resp);
				
				progressBar.setVisibility(View.GONE);
			}
		}
	}
}
