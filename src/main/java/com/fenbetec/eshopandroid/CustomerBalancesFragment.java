/*
 * Shows the current customer's total balance and a list of balance entries. onCreateView fills the
 * total from AppController's current customer and starts GetBalanceTask. The task fetches the
 * entries from the server once and keeps them in AppController; later views reuse that copy.
 * onPostExecute hands the list to GenBalances, which adds one row per entry. The balances field is
 * written on the background thread.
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
import com.BrasaVan.WebServices.AppsFunc.VectorBalance;
import com.fenbetec.eshopandroid.common.AppController;

public class CustomerBalancesFragment extends Fragment {
	Customer   _cust;
	View  rootFragment;
	ProgressBar  progressBar;
	VectorBalance balances = null;
	public CustomerBalancesFragment() {
		super();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	 
		rootFragment = inflater.inflate(R.layout.fragment_customer_balances,container, false);
		_cust = AppController.getCurrentCustomer();
		TextView totalBalanceTxt = (TextView)rootFragment.findViewById(R.id.cust_balances_total_Txt);
		progressBar = (ProgressBar)rootFragment.findViewById(R.id.cust_balance_ProgressBar);
	 	// The total reads as ￥, then the amount formatted by AppController.ConverMoneyStr, then 元.
	 	totalBalanceTxt.setText("￥"+AppController.ConverMoneyStr(_cust.Balance)+"元");
 	 
		GetBalanceTask getBalances = new GetBalanceTask();
		getBalances.execute();
	
		return rootFragment;
	}
	
	/**
	 * Appends rows without clearing linear_cust_balances first, so each call adds to any rows
	 * already there.
	 */
	private void GenBalances(VectorBalance balances){
		LinearLayout  linearBalance = (LinearLayout)rootFragment.findViewById(R.id.linear_cust_balances);
			 for(int i=0;i<balances.size();i++){
		    	 View   balanceItem = View.inflate(getActivity(), R.layout.fragment_customer_balances_item,null);
		    	 TextView dateTxt = (TextView)balanceItem.findViewById(R.id.cust_balance_item_date_Txt);
		    	 TextView typeTxt = (TextView)balanceItem.findViewById(R.id.cust_balance_item_type_Txt);
		    	 TextView orderTxt = (TextView)balanceItem.findViewById(R.id.cust_balance_item_order_Txt);
		    	 TextView balanceTxt = (TextView)balanceItem.findViewById(R.id.cust_balance_item_balance_Txt);
		    	 dateTxt.setText(AppController.ConvertDateStr(balances.get(i)._Date));
		    	 typeTxt.setText(balances.get(i)._TypeName);
		    	 orderTxt.setText(balances.get(i)._OrderID);
		    	 balanceTxt.setText("￥"+AppController.ConverMoneyStr(balances.get(i)._OrderBalance));
		    	 // A negative amount turns red. An entry with status R is then set to grey, so
		    	 // grey wins for a negative R entry.
		    	 if(balances.get(i)._OrderBalance<0)
		    		 balanceTxt.setTextColor(Color.RED);
		    	 if(balances.get(i)._Status.equalsIgnoreCase("R")){
		    		 balanceTxt.setTextColor(Color.GRAY);
		    	 }
		    	 linearBalance.addView(balanceItem);
		    	 
		     }
	}
	public  class   GetBalanceTask extends AsyncTask<String, Void,VectorBalance>{
	 
		@Override
		protected VectorBalance doInBackground(String... params) {
			 
			// The cache is filled only while AppController holds null. A null reply from the
			// server is stored as null, so the next view fetches again.
			if(AppController.getBalances() ==null){
				AppsFunc af = new AppsFunc();
			 	balances = af.GetBalances(AppController.GetToken());
			 	AppController.setBalances(balances);
			}
			else
			{
				balances = AppController.getBalances();
			}
			return balances;
		}
		
		@Override
		protected void onPostExecute(VectorBalance resp) {
			// If the list is null, no rows are added and the progress bar stays visible. A fragment
			// that has left its activity adds no rows.
			if(resp!=null && getActivity()!=null){
				GenBalances(resp);
				progressBar.setVisibility(View.GONE);
			}
		}
		 
	}
}
