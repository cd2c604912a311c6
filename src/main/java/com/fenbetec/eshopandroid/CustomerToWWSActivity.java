/*
 * Shows a web page in a WebView with JavaScript turned on, after hiding the info panel in the
 * layout. The options menu comes from a menu resource.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class CustomerToWWSActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_to_wws);
		
		// The info panel is set to GONE, not INVISIBLE, so it takes no space and the web view can
		// fill the screen.
		LinearLayout info = (LinearLayout) findViewById(R.id.linear_customer_wws);
		info.setVisibility(View.GONE);
		
		WebView view = (WebView) findViewById(R.id.webView1);
		view.getSettings().setJavaScriptEnabled(true);
		// Pages that declare no charset of their own are decoded as gb2312.
		view.getSettings().setDefaultTextEncodingName("gb2312");
		view.loadUrl("http://www.eshop.example/apps_wws.htm");
		view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);// 滚动条风格，滚动条覆盖在网页上
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.customer_to_ww, menu);
		return true;
	}

}
