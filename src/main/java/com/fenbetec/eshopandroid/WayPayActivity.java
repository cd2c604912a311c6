/*
 * Shows a payment page in a WebView, taking its address from the intent's "url" extra, with text
 * buttons for back, forward and reload. Links followed inside the page stay in this WebView. The
 * back key does not leave directly: it asks whether payment succeeded. "Yes" empties the stored
 * cart and returns to OrderSubmitActivity, while "no" just closes this screen.
 */
package com.fenbetec.eshopandroid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenbetec.eshopandroid.common.AppController;

public class WayPayActivity extends BaseActivity {
	
	private WebView webview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_way_pay);
		
		
		Bundle extras = getIntent().getExtras(); 
		// The starting intent must carry extras holding a "url" string.
		final String waypayUrl = extras.getString("url"); 

		webview = (WebView) findViewById(R.id.webView_waypay);
	    webview.getSettings().setJavaScriptEnabled(true);  
	    webview.loadUrl(waypayUrl);
	    webview.setWebViewClient(new WebViewClient(){
	        @Override
	        public boolean shouldOverrideUrlLoading(WebView view, String url) {  
	            // Loading into the same view and returning true keeps every followed link inside
	            // this WebView instead of handing it to another app.
	            view.loadUrl(url);  
	            return true;  
	        }
	        
	     });
	    TextView tBack = (TextView) findViewById(R.id.txt_back);
	    tBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webview.goBack();
			}
		});
	    TextView tNext = (TextView) findViewById(R.id.txt_next);
	    tNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webview.goForward();
			}
		});
	    TextView tRefresh = (TextView) findViewById(R.id.txt_refresh);
	    tRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				webview.reload();
			}
		});
	    
	    this.invisible();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.way_pay, menu);
		return true;
	}
	
	@Override
	public void onBackPressed()
	{
		// super.onBackPressed() is not called, so the back key only ever opens the dialog.
		showNoticeDialog();
	}
	
	private void showNoticeDialog(){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("支付状态");
		builder.setMessage("是否支付成功");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The cart is cleared only when the user confirms payment. With
				// FLAG_ACTIVITY_CLEAR_TOP, if OrderSubmitActivity is already in the task, the
				// activities above it, this one included, are closed.
				AppController.setShoppingCartItem(null);
				Intent it = new Intent(getBaseContext(),OrderSubmitActivity.class);
        		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(it);
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Leaves the cart untouched and returns to whatever screen started this one.
				finish();
			}
		});
		Dialog noticeDialog = builder.create();
		noticeDialog.show();
	}
}
