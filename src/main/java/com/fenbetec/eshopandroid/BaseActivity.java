/*
 * Base for the app's screens. If the app was not started normally it sends the user to WaitPage;
 * otherwise it wires the shared header bar (title, search and cart count) and offers helpers for
 * loading dialogs, toasts and navigation. The cart count comes from the cart cached in
 * AppController. When that cache is null, a background task loads the cart from the server, stores
 * it back and updates the badge. Subclasses must call setContentView before super.onCreate so the
 * header views can be found.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.VectorShoppingCartItem;
import com.fenbetec.eshopandroid.common.AppController;

public class BaseActivity  extends FragmentActivity{
	ESProgressDialog pd;
	
	/**
	 * Request codes for startActivityForResult. GotoLogin and GotoRegist use LOGINID and REGISTID,
	 * and callers pass OrderHistoryID or ReceiverID to GotoLogin to show why login was needed.
	 */
	final protected int LOGINID = 10;
	final protected int REGISTID = 11;
	final protected int OrderHistoryID = 12;
	final protected int ReceiverID = 13;
	final protected int AddPromotionID = 15;
	final protected int PremiumPageID = 16;
	
    protected void InitProgress(){
    	
    }
    
    protected TextView _txtTitle;
    protected TextView _txtShoppingCart;
    protected ImageView _btnBack;
    protected ImageView _btnShoppingCart;
    protected FrameLayout _panlShoppingCart;
    protected ImageView _btnSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When the start was not normal, the header is never set up and the header fields stay
		// null. The null checks in setTitle and setShoppingCartVisiblie cover that case.
		if (!AppController.GetNormalStart()) {
			Intent intent = new Intent(this, WaitPage.class);
			//关键的一句，将新的activity置为栈顶
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else{
			InitHeadBar();
		}
	}
	
	protected void InitHeadBar(){
		_txtTitle = (TextView)findViewById(R.id.cust_title);
		
		_txtShoppingCart =  (TextView)findViewById(R.id.textView1);
		_btnShoppingCart =  (ImageView)findViewById(R.id.imageView1);
		_panlShoppingCart = (FrameLayout)findViewById(R.id.panlShoppingCart);
		_btnSearch = (ImageView)findViewById(R.id.imageSearch);
		// A layout may lack any header view, so listeners are attached only to the views that were
		// found.
		if(_btnSearch!=null) 
			_btnSearch.setOnClickListener(new View.OnClickListener(){
	
				@Override
				public void onClick(View v) {
					btnSearch_OnClick();
				}
				
		    });
		
		if(_btnShoppingCart!=null) 
			_btnShoppingCart.setOnClickListener(new View.OnClickListener(){
	
				@Override
				public void onClick(View v) {
					btnShoppingCart_OnClick();
				}
				
		    });
		
		// The count is refreshed only when the cart icon exists, and the cached branch of
		// RefreshShoppingCart writes to _txtShoppingCart.
		if(_btnShoppingCart!=null) 
			RefreshShoppingCart();
	}
	
	protected void invisible(){
		
		_panlShoppingCart = (FrameLayout)findViewById(R.id.panlShoppingCart);
		_btnSearch = (ImageView)findViewById(R.id.imageSearch);
		_panlShoppingCart. setVisibility(View.GONE);
		_btnSearch.setVisibility(View.GONE);
	}
	
	protected void invisibleSearch(){
		
		_btnSearch = (ImageView)findViewById(R.id.imageSearch);
		_btnSearch.setVisibility(View.GONE);
	}
	
	public void setShoppingCartVisiblie(boolean show){
			int	i = show? View.VISIBLE : View.GONE;
			if(_panlShoppingCart!=null) _panlShoppingCart.setVisibility(i);
	}
	
	protected boolean ExistsBack(){
		return true;
	}
	
	protected void btnBack_OnClick(){
		finish();
	}
	
	protected void setTitle(String title){
		if(_txtTitle!=null) _txtTitle.setText(title);
	}
	
	/**
	 * Each show creates a new dialog and stores it in pd, so show false can dismiss only the most
	 * recent one.
	 */
	public void ShowLoading(boolean show){
		if (show){
			pd = ESProgressDialog.show(this, "", "Loading...", true);
		}else{
			if(pd!=null) pd.dismiss();
		}
	}
	
	protected void btnShoppingCart_OnClick(){
		Intent intent = new Intent(this,ShoppingCartPageActivity.class);
		startActivity(intent);
	}
	
	protected void btnSearch_OnClick(){
		Intent intent = new Intent(this,SearchPageActivity.class);
		startActivity(intent);
	}
	
	protected  void RefreshShoppingCart(){
		// A null cache means the cart was never loaded or was cleared, as Alipay does after a
		// successful payment, and it triggers a server fetch. A loaded but empty cart shows 0
		// directly.
		if (AppController.getShoppingCartItems() == null) {
			GetShoppingCartTask task = new GetShoppingCartTask();
			task.execute(new String[] { "" });
		}else{
			_txtShoppingCart.setText(String.valueOf( AppController.getShoppingCartItems().size()));
		}
	}
	
	public void GotoLogin(){
		GotoLogin(LOGINID);
	}
	
	public void GotoLogin(int request){
		Intent intent = new Intent();
		intent.setClass(this, LoginPage.class);
		startActivityForResult(intent,request);
	}
	
	public void GotoRegist(){
		Intent intent = new Intent();
		intent.setClass(this, RegistPage.class);
		startActivityForResult(intent,REGISTID);
	}
	
	public void GotoOrderHistory(){
		Intent intent = new Intent(this,OrderHistoryActivity.class);
		startActivity(intent);
	}
	
	public void GotoReceiver(){
		Intent intent = new Intent(this,ReceiverActivity.class);
		startActivity(intent);
	}
	
	public void ShowToastMsg(String msg){
		  Toast toast= Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		  toast.show();
	}
	
	private class GetShoppingCartTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
    
        	// Runs off the UI thread. The result is stored in AppController even when it is null,
        	// so the next refresh fetches again, and the count stays "0" in that case.
        	String rtn = "0";
        	AppsFunc client = new AppsFunc();
        	VectorShoppingCartItem itmes = client.GetShoppingCart(AppController.GetCurrentLangID(),
        				AppController.GetToken(),
        				AppController.GetMachineGuid());
        	AppController.setShoppingCartItem(itmes);
        	
        	if(itmes != null){ rtn = String.valueOf(itmes.size());}
        	return rtn;
        }

        @Override
        protected void onPostExecute(String data) {
        	// Runs on the UI thread and updates the badge only if the header has one.
        	if(_txtShoppingCart!=null) _txtShoppingCart.setText(data);
        }

    }
}
