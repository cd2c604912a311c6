/*
 * Lets the user pick a payment method. Each of the two tappable rows stores its method's string
 * resource in AppController, then finishes with RESULT_OK and a needRefresh extra so the caller
 * can reload. The "mode" extra is read into _mode at creation, and the menu's home item navigates
 * up to the parent.
 */
package com.fenbetec.eshopandroid;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.fenbetec.eshopandroid.common.AppController;

public class Paymethod extends BaseActivity {
	/**
	 * Taken from the "mode" extra, defaulting to 0 when the extra is absent.
	 */
	int _mode = 0;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		// requestWindowFeature has to be called before setContentView, otherwise Android throws
		// when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_paymethod);
		super.onCreate(savedInstanceState);
		setTitle("付款方式");
		
		Intent intent = getIntent();
		_mode = intent.getIntExtra("mode", 0);
		
		// Bind looks up views, so it must run after setContentView.
		Bind();
	}

	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {

		// getActionBar exists only from Honeycomb on, so older versions skip the call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.paymethod, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// Returns to the parent activity declared for this one in the manifest.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Both listeners follow the same steps and differ only in which string resource they store.
	 */
	public void Bind(){
		LinearLayout linCod = (LinearLayout)findViewById(R.id.linear_PaymethodCod);
		linCod.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v) {
				String paymethod =getResources().getString(R.string.paymethod_COD);
				// The choice itself goes into AppController; the result intent carries only the
				// needRefresh flag.
				AppController.setSelectedPaymethod(paymethod);
				
				Bundle b = new Bundle();
				b.putBoolean("needRefresh", true);
				Intent mIntent = new Intent();
				mIntent.putExtras(b);
				// setResult must come before finish for the caller to receive RESULT_OK and the
				// extras.
				Paymethod.this.setResult(RESULT_OK, mIntent);
				Paymethod.this.finish();
				
			}
		});
		
		LinearLayout linKQF = (LinearLayout)findViewById(R.id.linear_PaymethodKQF);
		linKQF.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				final String paymethod =getResources().getString(R.string.paymethod_KQF);
				AppController.setSelectedPaymethod(paymethod);
				
				Bundle b = new Bundle();
				b.putBoolean("needRefresh", true);
				Intent mIntent = new Intent();
				mIntent.putExtras(b);
				Paymethod.this.setResult(RESULT_OK, mIntent);
				Paymethod.this.finish();
			}
		});
	}

}
