/*
 * Account tab of the home screen. When someone is logged in it shows the customer's avatar,
 * nickname, level, balance and points; otherwise it shows login and register buttons. It also
 * links to the profile, cart, order-history and receiver pages. Login, register, order-history and
 * receiver taps go through the HomePageActivity held in homePage. BindUser reads the session from
 * AppController and switches the panels; it runs when the view is built and again after logout,
 * and other code can call it because it is public.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.BrasaVan.WebServices.AppsFunc.Customer;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

public class AccountFragment extends Fragment {
	public static AccountFragment Instant(Customer customer){
		AccountFragment af=new AccountFragment();
		af._customer=customer;
 		return af;
 	}
	Customer _customer = null;
	ImageView imgUser = null;
	
	View rootFragment = null;
	LinearLayout panlCustomer;
	LinearLayout btnLogin;
	LinearLayout btnRegist;
	Button btnLogout;
	LinearLayout btnShoppingCart;
	LinearLayout btnOrderHistory;
	LinearLayout btnReceiver;
	
	/**
	 * Must be assigned before the login, register, order-history or receiver buttons are tapped,
	 * because their handlers call it without a null check.
	 */
	public HomePageActivity homePage;
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {

		 	// attachToRoot is false because the fragment manager adds the returned view to
		 	// container itself.
		 	rootFragment = inflater.inflate(R.layout.fragment_account2, container, false);
		 	
		 	panlCustomer = (LinearLayout)rootFragment.findViewById(R.id.panlCustomer);
		 	panlCustomer.setOnClickListener(new View.OnClickListener()
	    	{
	    		 @Override
	    		 public void onClick(View v) {
	    			 Intent intent = new Intent(v.getContext(), CustomerInfoActivity.class); 
	    			 startActivity(intent);
	    		 }
	    	});
		 	
		 	btnLogout = (Button)rootFragment.findViewById(R.id.btnLogout);
		 	btnLogout.setOnClickListener(new View.OnClickListener()
	    	{
	    		 @Override
	    		 public void onClick(View v) {
	    		 	// BindUser runs again right after logout, so the panel switches straight to
	    		 	// the login and register buttons.
	    		 	AppController.Logout();
	    		 	BindUser();
	    		 }
	    	});
		 	
		 	btnLogin = (LinearLayout)rootFragment.findViewById(R.id.btnLogin);
		 	btnRegist = (LinearLayout)rootFragment.findViewById(R.id.btnRegist);
		 	
		 	btnLogin.setOnClickListener(new View.OnClickListener()
	    	{
	    		 @Override
	    		 public void onClick(View v) {
	    			homePage.GotoLogin();
	    		 }
	    	});
		 	
		 	btnRegist.setOnClickListener(new View.OnClickListener()
	    	{
	    		 @Override
	    		 public void onClick(View v) {
	    			 homePage.GotoRegist();
	    		 }
	    	});
		 	
		 	btnShoppingCart = (LinearLayout)rootFragment.findViewById(R.id.btnShoppingCart);
		 	btnOrderHistory = (LinearLayout)rootFragment.findViewById(R.id.btnOrderHistory);
		 	
		 	btnShoppingCart.setOnClickListener(new View.OnClickListener()
	    	{
	    		 @Override
	    		 public void onClick(View v) {
	    			 Intent intent = new Intent(v.getContext(), ShoppingCartPageActivity.class); 
	    			 startActivity(intent);
	    		 }
	    	});
		 	
		 	btnOrderHistory.setOnClickListener(new View.OnClickListener()
	    	{
	    		 @Override
	    		 public void onClick(View v) {
	    			 // A logged-out user is sent to login with OrderHistoryID as the request code,
	    			 // so the result can be told apart from a plain login started with LOGINID.
	    			 // The receiver button below works the same way with ReceiverID.
	    			 if(AppController.getIsLogin()) {
	    				 homePage.GotoOrderHistory();
	    			 }else{
	    				 homePage.GotoLogin(homePage.OrderHistoryID);
	    			 }
	    		 }
	    	});
		 	
		 	btnReceiver = (LinearLayout)rootFragment.findViewById(R.id.btnReceiver);
		 	
		 	btnReceiver.setOnClickListener(new View.OnClickListener()
	    	{
	    		 @Override
	    		 public void onClick(View v) {
	    			 if(AppController.getIsLogin()) {
	    				 homePage.GotoReceiver();
	    			 }else{
	    				 homePage.GotoLogin(homePage.ReceiverID);
	    			 }

	    		 }
	    	});
		 	
		 	
		 	
		 	// This call must follow the lookups above, because BindUser uses panlCustomer,
		 	// btnLogin, btnRegist and btnLogout.
		 	BindUser();
	        return rootFragment;
	    }
	
	/**
	 * The camera starts only when external storage is mounted. Because the fragment's
	 * startActivityForResult is used, request code 1 returns to this fragment's onActivityResult.
	 */
	public void uploadImg() {
        //先验证手机是否有sdcard
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 1);
        } else {
                Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_LONG).show();
        }
	}
	
	public void BindUser()
	{
		// Returns early before the view exists, because the view fields are still null then.
		if(rootFragment==null) return;
		Customer customer = AppController.getCurrentCustomer();

		if(AppController.getIsLogin()){

			panlCustomer.setVisibility(View.VISIBLE);
			btnLogin.setVisibility(View.GONE);
			btnRegist.setVisibility(View.GONE);
			btnLogout.setVisibility(View.VISIBLE);
			
			AQuery aq = new AQuery(getActivity(),rootFragment);
			// AQuery loads smallIcon with memory and file caching and no target width (0), and
			// shows nouserico if loading fails.
			aq.id(R.id.imgUser).image(customer.smallIcon, true,true,0,R.drawable.nouserico);
			aq.id(R.id.labNickName).text(customer.nickName);
			aq.id(R.id.labLevelName).text(customer.CustomerLevelName);
			aq.id(R.id.labBalance).text("余额：￥" + AppController.ConverMoneyStr(customer.Balance));
			aq.id(R.id.labPoint).text("积分：" + AppController.ConverMoneyStr(customer.Point));
		}
		else{
			
			panlCustomer.setVisibility(View.GONE);
			btnLogin.setVisibility(View.VISIBLE);
			btnRegist.setVisibility(View.VISIBLE);
			btnLogout.setVisibility(View.GONE);
			
		}
		
		
	}
	
	
}
