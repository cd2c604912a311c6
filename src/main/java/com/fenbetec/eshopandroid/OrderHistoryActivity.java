/*
 * Shows the customer's orders on three swipeable pages: unfinished, within a month, and older than
 * a month. A brief fetched first gives each page's title count and builds the fragments. A page's
 * list is then fetched on a background task the first time the page is selected, and cached in a
 * field so later visits bind the cached list. Each task carries its page index as a string and
 * hands its result to BindOrders, which caches it and loads it into that page's fragment.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.VectorOrder;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;

public class OrderHistoryActivity extends BaseActivity{
	VectorOrder _unfinishOrders;
	VectorOrder _1monthOrders;
	VectorOrder _1monthAgoOrders;
	/**
	 * Maps page index 0 to 2 to the fragment for that page; it is rebuilt each time the brief is
	 * loaded.
	 */
	HashMap<Integer,OrderHistoryFragment> fragmentsInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_orderhistory_page);
		super.onCreate(savedInstanceState);
		setTitle("我的订单");
		LoadOrderHistory();		
	}
	
	private void LoadOrderHistory() {
		ShowLoading(true);
		GetCustomerBriefTask gtask=new GetCustomerBriefTask();
		gtask.execute();
	}

	/**
	 * orderBrief must split on ";" into at least three parts, because titles 0 to 2 are indexed.
	 * For example "2;5;10" gives each resource label followed by "(2)", "(5)" and "(10)".
	 */
	public void LoadHistoryOrderBrief(String orderBrief){
		fragmentsInfo=new HashMap<Integer,OrderHistoryFragment>();
		String[] titles=orderBrief.split(";");
		titles[0]=getResources().getString(R.string.OrderHistory_labOrderHistoryTitle1)+"("+titles[0]+")";
		titles[1]=getResources().getString(R.string.OrderHistory_labOrderHistoryTitle2)+"("+titles[1]+")";
		titles[2]=getResources().getString(R.string.OrderHistory_labOrderHistoryTitle3)+"("+titles[2]+")";
		
		fragmentsInfo.put(0, OrderHistoryFragment.Instance(titles[0]));
		fragmentsInfo.put(1, OrderHistoryFragment.Instance(titles[1]));
		fragmentsInfo.put(2, OrderHistoryFragment.Instance(titles[2]));
		
		ViewPager pager=(ViewPager)findViewById(R.id.pager);
		// On a reload the existing adapter gets the new titles and fragments and is notified,
		// rather than a second adapter being set.
		if (pager.getAdapter() != null) {
			OrderHistoryFragmentAdapter adapter=(OrderHistoryFragmentAdapter)pager.getAdapter();
			adapter.setTitles(titles);
			adapter.setFragments(fragmentsInfo);
			adapter.notifyDataSetChanged();
		} else {
			OrderHistoryFragmentAdapter adapter=new OrderHistoryFragmentAdapter(getSupportFragmentManager(),titles,fragmentsInfo);
			pager.setAdapter(adapter);
		}
		CirclePageIndicator circlePageIndicator=(CirclePageIndicator)findViewById(R.id.indicator);
		circlePageIndicator.setViewPager(pager);
		// Page 0's list is requested here directly when not cached, rather than waiting for a page
		// selection.
		if(_unfinishOrders==null){
			ShowLoading(true);
			GetCustomerOrderUnFinishTask oftask=new GetCustomerOrderUnFinishTask();
			oftask.execute("0");
		}
		circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int pos) {
				// Each selection either starts the fetch for that page, passing its index "0", "1"
				// or "2", or rebinds the cached list. The loading indicator is cleared in the
				// task's onPostExecute.
				if(pos==0){
					if(_unfinishOrders==null){
						ShowLoading(true);
						GetCustomerOrderUnFinishTask oftask=new GetCustomerOrderUnFinishTask();
						oftask.execute("0");					
					}else{
						BindOrders(0,_unfinishOrders);
					}
				}if(pos==1){
					if(_1monthOrders==null){
						ShowLoading(true);
						GetCustomerOrderInMonthTask oftask=new GetCustomerOrderInMonthTask();
						oftask.execute("1");	
					}else{
						BindOrders(1,_1monthOrders);
					}
				}
				if(pos==2){
					if(_1monthAgoOrders==null){
						ShowLoading(true);
						GetCustomerOrdersMonthAgoTask oftask=new GetCustomerOrdersMonthAgoTask();
						oftask.execute("2");						
					}else{
						BindOrders(2,_1monthAgoOrders);
					}
					
				}
			}
			
		});
	}
	

	
	/**
	 * An index of -1 is a task's value before doInBackground sets it, and such results are
	 * ignored. The list is cached in the field matching the index so a later selection reuses it.
	 */
	public void BindOrders(int index,VectorOrder orders){
		if(index!=-1){
			if(index==0){
				_unfinishOrders=orders;
			}
			if(index==1){
				_1monthOrders=orders;
			}
			if(index==2){
				_1monthAgoOrders=orders;
			}
			// The fragment is taken from the current fragmentsInfo, so after a refresh the list
			// goes to the newly built fragment.
			OrderHistoryFragment fragment = fragmentsInfo.get(index);
			fragment.LoadOrders(orders);
		}
	}
	
	/**
	 * Fetches the brief with the stored token. A null reply only hides the loading indicator and
	 * leaves the pager unbuilt.
	 */
	private class GetCustomerBriefTask extends AsyncTask<String,Void,String>{

		@Override
		protected String doInBackground(String... params) {
			AppsFunc client=new AppsFunc();
			return client.GetCustomerBrief(AppController.GetToken());
		}
		@Override
		protected void onPostExecute(String resp){
			ShowLoading(false);
			if(resp!=null){
				LoadHistoryOrderBrief(resp);
			}
		}
		
	}
	
	private class GetCustomerOrderInMonthTask extends AsyncTask<String,Void,VectorOrder>{
		/**
		 * Set from params[0] in doInBackground and read in onPostExecute, which runs after it.
		 */
		int _index=-1;
		@Override
		protected VectorOrder doInBackground(String... params) {
			_index= Integer.parseInt(params[0]);
			AppsFunc client=new AppsFunc();
			
			return client.GetCustomerOrdersInMonth(AppController.GetCurrentLangID(),AppController.GetToken());
		}
		@Override
		protected void onPostExecute(VectorOrder resp){
			ShowLoading(false);
			// A null list leaves the cache empty, so selecting the page again retries the fetch.
			if(resp!=null){
				BindOrders(_index,resp);
			}
		}
		
	}
	
	/**
	 * Same flow as the in-month task, for unfinished orders on page 0.
	 */
	private class GetCustomerOrderUnFinishTask extends AsyncTask<String,Void,VectorOrder>{
		int _index=-1;
		
		@Override
		protected VectorOrder doInBackground(String... params) {
			_index= Integer.parseInt(params[0]);
			AppsFunc client=new AppsFunc();
			return client.GetCustomerOrderUnFinish(AppController.GetCurrentLangID(),AppController.GetToken());
		}
		@Override
		protected void onPostExecute(VectorOrder resp){
			ShowLoading(false);
			if(resp!=null){
				BindOrders(_index,resp);
			}
		}
		
	}
	
	
	/**
	 * Same flow for orders older than a month on page 2.
	 */
	private class GetCustomerOrdersMonthAgoTask extends AsyncTask<String,Void,VectorOrder>{
		int _index=-1;
		
		@Override
		protected VectorOrder doInBackground(String... params) {
			_index= Integer.parseInt(params[0]);
			AppsFunc client=new AppsFunc();
			return client.GetCustomerOrdersMonthAgo(AppController.GetCurrentLangID(),AppController.GetToken());
		}
		@Override
		protected void onPostExecute(VectorOrder resp){
			ShowLoading(false);
			if(resp!=null){
				BindOrders(_index,resp);
			}
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("eshop", "OrderHistoryActiveity onActivityResult");
		// On RESULT_OK with needRefresh set, the cached lists are forgotten and the brief, titles
		// and fragments are reloaded, so each page fetches its list again.
		switch(resultCode){
			case RESULT_OK:
			boolean refresh=data.getExtras().getBoolean(
					"needRefresh", false);
			if(refresh){
				Log.d("eshop", "Begin Refresh");
				_unfinishOrders=_1monthOrders=_1monthAgoOrders=null;
				LoadOrderHistory();
			}
			
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A non-repeated Back press returns to HomePageActivity, and CLEAR_TOP removes the
		// activities above it. Back is consumed and other keys go to the base class.
		if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(this, HomePageActivity.class);
			startActivity(intent);
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
