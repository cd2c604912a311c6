/*
 * Shows one cart item passed in through intent extras and can delete it from the cart. onCreate
 * reads the extras and keeps the sequence ID, SKU and type for btnDelete_click. btnDelete_click
 * shows loading and starts RemoveItemDataTask with the machine GUID and token. After RemoveItem
 * returns, the task clears AppController's cached cart, returns RESULT_OK with needRefresh set to
 * true, and finishes.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;

import java.text.NumberFormat;
import java.util.Locale;

public class ShoppingCartEditItemActivity extends BaseActivity {


	int _sequenceID=0;
	String _sku="";
	String _type="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must be requested before setContentView; the window rejects feature requests after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shoppingcart_edititem_page);
		super.onCreate(savedInstanceState);
        setTitle("修改购物车");
        
        Intent intent = getIntent();
        String imageUrl=intent.getStringExtra("imageUrl");
        // A missing number extra falls back to 0, and a missing string extra comes back null.
        int qty=intent.getIntExtra("qty", 0);
        float subTotalAmount=intent.getFloatExtra("subTotalAmount", 0);
        String productName=intent.getStringExtra("displayName");
        _sequenceID=intent.getIntExtra("sequenceID", 0);
        _sku=intent.getStringExtra("skuID");
        _type=intent.getStringExtra("type");
         
        // Uses the China locale's currency format, so 12.5 is shown as 12.50 after the currency
        // symbol.
        NumberFormat cf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        AQuery aq=new AQuery(this);
        aq.id(R.id.txtProductName).text(productName);
        aq.id(R.id.txtQty).text(Integer.toString(qty));
        aq.id(R.id.txtSubTotalAmount).text(cf.format(subTotalAmount));
		aq.id(R.id.imgProduct).image(imageUrl,true,true);
	}
	
    private class RemoveItemDataTask extends AsyncTask<String, Void, Void> {
    	
		@Override
		protected Void doInBackground(String... params) {
			String machineGuid=params[0];
	        String customerToken=params[1];
	        // The sequence travels as a string because all of the task's parameters are strings;
	        // it is parsed back to an int here.
	        int sequence=Integer.parseInt(params[2]);
	        String sku=params[3];
	        String type=params[4];
	               
			AppsFunc client=new AppsFunc();
			client.RemoveItem(machineGuid, customerToken, sequence, sku,type);
			return null;
		}

		@Override
	    protected void onPostExecute(Void resp) {
		  // Runs on the main thread after the RemoveItem call returns; no result is read, so these
		  // steps run after every call.
		  AppController.setShoppingCartItem(null);
		  ShoppingCartEditItemActivity.this.ShowLoading(false);
  		  Bundle bundle=new Bundle();
		  bundle.putBoolean("needRefresh", true);
		  Intent mIntent=new Intent();
		  mIntent.putExtras(bundle);
		  ShoppingCartEditItemActivity.this.setResult(Activity.RESULT_OK,mIntent);
		  ShoppingCartEditItemActivity.this.finish();
		}	
    }
	
	/**
	 * The method is public with a single View parameter, the form a layout's android:onClick
	 * handler needs.
	 */
	public void btnDelete_click(final View view) {
		ShowLoading(true);
	    RemoveItemDataTask removeItemDataTask=new RemoveItemDataTask();
	    removeItemDataTask.execute(
	    		AppController.GetMachineGuid(),
	    		AppController.GetToken(),
	    		Integer.toString(_sequenceID),
	    		_sku,
	    		_type
	    		);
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
