/*
 * Shows either a checkout preview or a placed order in a two-page ViewPager. A "mode" extra of 1
 * loads the order named by "orderNumber"; any other value prepares a checkout from the selected
 * receiver and payment method. Each load shows loading first and hides it in onPostExecute, and a
 * non-null Order goes to LoadOrderView. LoadOrderView creates or updates the
 * CheckOutFragmentAdapter and rebinds the page indicator. A child activity returning RESULT_OK
 * with "needRefresh" set makes the checkout be prepared again.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Order;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

public class CheckOutActivity extends BaseActivity {
	
	/**
	 * This receiver guid is sent until AppController has a selected receiver. The prepare tasks
	 * then overwrite it with the selection.
	 */
	String _receiverGuid = "00000000-0000-0000-0000-000000000000";
	int mode = 0; // 0 为结账， 1位查看订单

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_checkout_page);
		super.onCreate(savedInstanceState);
		
		// A missing "mode" extra reads as 0, so the page opens as checkout.
		if (getIntent().getIntExtra("mode", 0) == 1 )
		{
			setTitle("订单信息");
			String orderNumber = getIntent().getStringExtra("orderNumber");
			LoadOrder(orderNumber);
		}
		else
		{
			setTitle("结账");
			LoadPrepareOrderByOptions();
		}
	}
	
	private void LoadPrepareOrder()
	{
		ShowLoading(true);
		GetPrepareOrderTask getPrepareOrderTask = new GetPrepareOrderTask();
		getPrepareOrderTask.execute();
	}
	
	private class GetPrepareOrderTask extends AsyncTask<String, Void, Order>
	{
		@Override
		protected Order doInBackground(String... params){
			AppsFunc client = new AppsFunc();
			if (AppController.getSelectedReceiver() != null)
			{
				// With no selection the last stored guid is kept, so a receiver chosen earlier is
				// still used.
				_receiverGuid = AppController.getSelectedReceiver().receiverGuid;
			}
			Log.d("eshop",_receiverGuid);
			return client.PrepareOrder("SC", AppController.GetToken() , AppController.GetMachineGuid() ,_receiverGuid);
		}
		
		protected void onPostExecute(Order resp) {
			ShowLoading(false);
			if(resp != null){
				LoadOrderView(resp, 0);
			}
		}
	}
	
	private void LoadPrepareOrderByOptions()
	{
		ShowLoading(true);
		GetPrepareOrderByOptionsTask getPrepareOrderByOptionsTask = new GetPrepareOrderByOptionsTask();
		getPrepareOrderByOptionsTask.execute();
		
	}
	
	private class GetPrepareOrderByOptionsTask extends AsyncTask<String, Void, Order>
	{
		@Override
		protected Order doInBackground(String... params)
		{
			AppsFunc client = new AppsFunc();
			if (AppController.getSelectedReceiver() != null)
			{
				_receiverGuid = AppController.getSelectedReceiver().receiverGuid;
			}
			Log.d("eshop",_receiverGuid);
			// The payment method is whatever AppController currently has selected, so changing it
			// and refreshing changes the prepared order.
			return client.PrepareOrderByOptions("SC", AppController.GetToken() , 
					AppController.GetMachineGuid(), _receiverGuid, "", AppController.getSelectedPaymethod(), "0.00", "0.00","0.00", "");
		}
		
		protected void onPostExecute(Order resp) {
			ShowLoading(false);
			if(resp != null){
				LoadOrderView(resp, 0);
			}
		}
	}
	
	
	private void LoadOrder(String orderID)
	{
		ShowLoading(true);
		GetCustomerOrderTask getCustomerOrderTask = new GetCustomerOrderTask();
		getCustomerOrderTask.execute(orderID);
	}
	
	private class GetCustomerOrderTask extends AsyncTask<String, Void, Order>
	{
		@Override
		protected Order doInBackground(String... params){
			AppsFunc client = new AppsFunc();
			return client.GetCustomerOrder( AppController.GetCurrentLangID(), 
					params[0], AppController.GetToken() );
		}

		/**
		 * On null the pager keeps whatever it showed before, or stays empty on the first load.
		 */
		protected void onPostExecute(Order resp) {
			ShowLoading(false);
			if(resp != null){
				LoadOrderView(resp,1);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d("eshop","Checkout onActivityResult");
		// Only the result code is checked, so any child returning RESULT_OK with "needRefresh"
		// triggers a reload.
		switch (resultCode)
    	{
    		case RESULT_OK:
    			Bundle res = data.getExtras();
    			// A missing key counts as false, and the page is not reloaded.
    			boolean refresh = res.getBoolean("needRefresh", false);
    			if (refresh)
    			{
    				Log.d("eshop","Begin Refresh");
    				//此处刷新页面
    				LoadPrepareOrderByOptions();
    			}
    			break;
    		default :
    			break;
    	}
    	super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	private void LoadOrderView(Order order, int mode)
	{
		Log.d("eshop","LoadOrderView");
		ViewPager pager  = (ViewPager)findViewById(R.id.pager);

		// On reloads the existing adapter gets the new order. Because its getItemPosition returns
		// POSITION_NONE, notifyDataSetChanged rebuilds both pages from it.
		if (pager.getAdapter() != null)
		{
			Log.d("eshop","Adapter is not null");
			CheckOutFragmentAdapter adapter = (CheckOutFragmentAdapter) pager.getAdapter();
			adapter.setOrder(order);
			adapter.notifyDataSetChanged();
		}
		else
		{
			// The first successful load creates the adapter with the support fragment manager.
			CheckOutFragmentAdapter adapter = new CheckOutFragmentAdapter(getSupportFragmentManager(), order);
			pager.setAdapter(adapter);
		}
		CirclePageIndicator circlePageIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		// The indicator is rebound after every load so it matches the pager's current adapter.
		circlePageIndicator.setViewPager(pager);;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	

}
