/*
 * Confirmation screen shown after an order is placed. It sets a default title, which a "Title"
 * extra replaces when present. Its buttons lead back to the home page or to the order history,
 * Back also sends the user home, and analytics tracking starts and stops with the activity.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

public class OrderSubmitActivity extends BaseActivity {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		
		// The layout is set before BaseActivity's onCreate runs.
		setContentView(R.layout.activity_order_submit_page);
		
		super.onCreate(savedInstanceState);
		setTitle("下单成功");
		String title = getData("Title");
		if (title != null) {
			setTitle(title);
		}
		
	}
	

	/**
	 * Returns null when the intent has no extras or the key is absent.
	 */
	String getData(String key) {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			return bundle.getString(key);
		} else {
			return null;
		}
	}
	
	public void btnHome_Click(View v) {
		// With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
		// activities above it (this one included) are cleared instead of a new copy being stacked
		// on top.
		Intent it = new Intent();
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.setClass(OrderSubmitActivity.this, com.fenbetec.eshopandroid.HomePageActivity.class);
		startActivity(it);
	}
	
	public void btnOrderHistory_Click(View v) {
		Intent it = new Intent();
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.setClass(OrderSubmitActivity.this, com.fenbetec.eshopandroid.OrderHistoryActivity.class);
		startActivity(it);		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back starts the home page, and the event still goes on to super.onKeyDown afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent it = new Intent();
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			it.setClass(OrderSubmitActivity.this, com.fenbetec.eshopandroid.HomePageActivity.class);
			startActivity(it);
		}

		return super.onKeyDown(keyCode, event);
	} 
	
	  @Override
	  public void onStart() {
	      super.onStart();
	      // Analytics tracking is paired with the lifecycle: it starts in onStart and stops in
	      // onStop.
	      EasyTracker.getInstance().activityStart(this);
	  }
	  @Override
	  public void onStop() {
	      super.onStop();
	      EasyTracker.getInstance().activityStop(this);
	  }
}
