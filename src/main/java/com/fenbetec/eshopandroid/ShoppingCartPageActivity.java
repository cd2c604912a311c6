/*
 * Shows the shopping cart as pages in a ViewPager with a circle indicator, or an empty-cart label
 * when there are no items. LoadShoppingCart binds the cart cached in AppController when there is
 * one. Otherwise it fetches the cart on a background task, whose onPostExecute hands the result to
 * BindShoppingCart on the UI thread. The checkout, premium and promotion-code buttons start other
 * activities. On an OK result, onActivityResult reloads the cart after the promotion or premium
 * pages and continues to checkout after login; for any other request code it reloads only when the
 * result carries needRefresh set to true.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.VectorShoppingCartItem;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

public class ShoppingCartPageActivity extends BaseActivity {
	VectorShoppingCartItem _shoppingCartItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shoppingcart_page);
		super.onCreate(savedInstanceState);
        setTitle("购物车");
        LoadShoppingCart();
	}

    /**
     * Fetches the cart off the UI thread. The caller must first turn the loading indicator on,
     * because onPostExecute turns it off whether or not a response came back.
     */
    public class GetShoppingCartTask extends AsyncTask<String, Void, VectorShoppingCartItem> {
        String resume = "N";

        @Override
        protected VectorShoppingCartItem doInBackground(String... params) {
            resume = params[0];
            AppsFunc client = new AppsFunc();
            // The language id, token and machine guid are read from AppController on the
            // background thread, at the moment the task runs.
            return client.GetShoppingCart(
                    AppController.GetCurrentLangID(),
                    AppController.GetToken(),
                    AppController.GetMachineGuid());
        }

        @Override
        protected void onPostExecute(VectorShoppingCartItem resp) {
            // The loader is hidden before the null check, so a failed fetch still clears it. A
            // null response leaves the current views as they are.
            ShowLoading(false);

            if (resp != null) {
                BindShoppingCart(resp);
            }
        }
    }

    public void LoadShoppingCart(){
        // While AppController still holds a cart, every reload rebinds that same cached object and
        // makes no network request.
        if (AppController.getShoppingCartItems() == null) {
            ShowLoading(true);
            GetShoppingCartTask shoppingCartTask = new GetShoppingCartTask();
            shoppingCartTask.execute("Y");
        } else {
            BindShoppingCart(AppController.getShoppingCartItems());
        }
    }

    public void BindShoppingCart(VectorShoppingCartItem resp) {
        ViewPager awesomePager = (ViewPager) findViewById(R.id.pager);
        CirclePageIndicator titleIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        TextView labEmpty = (TextView)findViewById(R.id.labEmpty);
        // An empty cart shows only the label. The pager and indicator become GONE, so they take no
        // space.
        if(resp.size() == 0) {
            labEmpty.setVisibility(View.VISIBLE);
            awesomePager.setVisibility(View.GONE);
            titleIndicator.setVisibility(View.GONE);
        } else {
            labEmpty.setVisibility(View.GONE);
            awesomePager.setVisibility(View.VISIBLE);
            titleIndicator.setVisibility(View.VISIBLE);

            // On the first bind a new adapter is created and the indicator is attached. Later
            // binds swap the list in the existing adapter, so the pager and indicator stay wired.
            // For example, a reload with 3 items gives the same adapter the new vector, and
            // notifyDataSetChanged redraws the pages.
            if (awesomePager.getAdapter() != null) {
                ShoppingCartFragmentAdapter adapter = (ShoppingCartFragmentAdapter)awesomePager.getAdapter();
                adapter._shoppingCartItems = resp;
                adapter.notifyDataSetChanged();

            } else {
                ShoppingCartFragmentAdapter adapter = new ShoppingCartFragmentAdapter(getSupportFragmentManager(), resp);
                awesomePager.setAdapter(adapter);
                titleIndicator.setViewPager(awesomePager);
            }
        }
    }

    public void  btnCheckOut_Click(View view){
        // Checkout needs a logged-in user. Otherwise GotoLogin runs, and an OK result for LOGINID
        // resumes checkout in onActivityResult.
        if (AppController.getIsLogin()) {
            GotoCheckOut();
        } else {
            super.GotoLogin();
        }
    }

    public void  btnCheckOut_Premium_Click(View view){
        GotoPremium();
    }

    private void GotoCheckOut(){
        // The default "KQF" is set only when no pay method is chosen, so an earlier choice is
        // kept. CheckOutActivity receives mode 0.
        if(AppController.getSelectedPaymethod() == null) {
            AppController.setSelectedPaymethod("KQF");
        }
        Intent intent = new Intent(this, CheckOutActivity.class);
        intent.putExtra("mode", 0);
        startActivity(intent);
    }

    private void GotoPremium(){
        Intent intent = new Intent();
        intent.setClass(this, PremiumPageActivity.class);
        // The PremiumPageID request code lets onActivityResult reload the cart when this page
        // returns OK.
        startActivityForResult(intent, PremiumPageID);
    }

    public void  btnCheckOut_PromotionCode_Click(View view){

        this.GotoAddPromotion();

    }

    private void GotoAddPromotion(){
        Intent intent = new Intent();
        intent.setClass(this, AddPromotionCodePage.class);
        // The AddPromotionID request code makes an OK result reload the cart, so the cart shows
        // the effect of the code.
        startActivityForResult(intent, AddPromotionID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        // A result other than RESULT_OK is ignored for every request code, login included.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == LOGINID) {
            GotoCheckOut();
        } else if  (requestCode == AddPromotionID) {
            Log.d("eshop", "Begin Refresh");
            LoadShoppingCart();
        } else if  (requestCode == PremiumPageID) {
            Log.d("eshop", "Begin Refresh");
            LoadShoppingCart();
        } else {
            // The result intent may carry no extras, and then nothing reloads. A missing
            // needRefresh key counts as false.
            Bundle extra = intent.getExtras();
            if (extra != null) {
                boolean requireRefresh = extra.getBoolean("needRefresh", false);
                if (requireRefresh){
                    Log.d("eshop", "Begin Refresh");
                    LoadShoppingCart();
                }
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Starts analytics tracking for this screen; onStop ends it.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
