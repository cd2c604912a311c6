/*
 * Shows one product as swipeable pages after loading its data from a web service. onCreate reads
 * the style id, title and goods type from the intent and starts a background fetch. When it
 * succeeds, BindFragment builds the pages and starts two more fetches, for suggested styles and
 * for comment topics. Pages fill lazily: on selection, each page is bound once with the data
 * already loaded. Data that arrives later is bound at once only if its page is the current one.
 * Activity results with known request codes refetch topics or pass through to the comment
 * fragments.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Color;
import com.BrasaVan.WebServices.AppsFunc.Style;
import com.BrasaVan.WebServices.AppsFunc.VectorStyle;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.Map;

public class ProductPage extends BaseActivity{
	
	ProductPageAdapter productPageAdapter;
	CirclePageIndicator titleIndicator;
    Button product_btnAddCart;
	
	/**
	 * Null if the intent has no "styleid" extra; it is the only parameter sent to every background
	 * task.
	 */
	private String _curStyleID = "";
	/**
	 * Stored with a trailing space so it can go straight before the style name in the window
	 * title.
	 */
	private String _curTitle = "";
	/**
	 * Static, so it is shared by every instance of this activity and overwritten by each
	 * BindFragment.
	 */
	public static Style _styleInfo = null;
	
	/**
	 * Stays "G" unless the intent carries a non-empty goods type; passed to the info fragment.
	 */
	private String _curGoodsType = "G";
	
	/**
	 * Pager positions of each page, -1 until BindFragment sets them. SEALID stays -1 when there
	 * are no seal photos; since no page has position -1, its branch never runs.
	 */
	private int INFOID = -1;
	private int DESCID = -1;
	private int SEALID = -1;
	private int DETAILID = -1;
	private int SUGGESTID = -1;
	
	private int AFTERID = -1;
	private int BEFORTID = -1;
	private int LIFEID = -1;
	
	/**
	 * Both stay null until their background tasks return non-null data; binding code checks them
	 * before use.
	 */
	VectorStyle _suggestStyle = null;
	Style _styleComm = null;
	
	ProductAfterComm _afterComm;
	ProductBeforeComm _beforeComm;
	ProductLifePhoto _lifePhoto;
	
	/**
	 * Updated on every page change; used to decide whether late data goes straight into the
	 * visible page.
	 */
	int _curPageIndex = 0;
	
	ProductInfoFragment _productInfo;
	ProductDescFragment _productDesc;
	ProductSealphotoFragment _productSeal;
	ProductDetailFragment _productDetail;
	ProductSuggestStyle _productSuggest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_product_page);
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		_curStyleID = intent.getStringExtra("styleid");
		
		String title = intent.getStringExtra("title");
		String goodstype = intent.getStringExtra("goodstype");
		if (title != null && !title.equals("")){
			_curTitle = title + " ";
		}
		if (goodstype != null && !goodstype.equals("")){
			_curGoodsType = goodstype;
		}
		
		product_btnAddCart = ((Button)findViewById(R.id.product_btnAddCart));
		// Hidden until BindFragment has created the info fragment that performs the add-to-cart.
		product_btnAddCart.setVisibility(Button.INVISIBLE);
		
		// 通过上个页面选择的product id，请求后台获取详细的数据
		GetStyleDataTask getstyleData = new GetStyleDataTask();
		// The result is handled in onPostExecute on the UI thread, where views may be touched.
		getstyleData.execute(_curStyleID);
        
		// Hidden again in onPostExecute whether or not the fetch succeeded.
		ShowLoading(true);
		invisibleSearch();
		
	}
	
	/**
	 * Binds only if the suggest page is current; otherwise the page-change listener binds it when
	 * the user reaches it.
	 */
	protected void BindSuggestStyle(){
		if (_curPageIndex == SUGGESTID){
			_productSuggest.Bind(_suggestStyle);
		}
	}
	
	/**
	 * Called when topics first arrive; only the comment page now on screen is bound, and the
	 * others wait for onPageSelected.
	 */
	protected void BindComm(){
		if (_curPageIndex == AFTERID){
			if (_styleComm != null && _styleComm.afterSaleTopic != null){
				_afterComm.Bind(_styleComm.afterSaleTopic);
			}
		} else if (_curPageIndex == BEFORTID){
			if (_styleComm != null && _styleComm.beforeSaleTopics != null){
				_beforeComm.Bind(_styleComm.beforeSaleTopics);
			}
		} else if (_curPageIndex == LIFEID){
			if (_styleComm != null && _styleComm.lifePhotos != null){
				_lifePhoto.Bind(_styleComm.lifePhotos);
			}
		}
	}
	
	/**
	 * Unlike BindComm, this binds no matter which page is current, since it follows a refresh that
	 * the user asked for.
	 */
	protected void RefreshAfterComm() {
		if (_styleComm != null && _styleComm.afterSaleTopic != null){
			_afterComm.Bind(_styleComm.afterSaleTopic);
		}
	}
	
	protected void RefreshBeforeComm() {
		if (_styleComm != null && _styleComm.beforeSaleTopics != null){
			_beforeComm.Bind(_styleComm.beforeSaleTopics);
		}
	}
	
	/**
	 * Builds the pages in order and stores them by position. Example: without seal photos, info 0,
	 * desc 1, detail 2, suggest 3, after 4, before 5, life 6. With seal photos, seal takes 2 and
	 * every later page moves up one.
	 */
	protected void BindFragment(Style dataResp){
		_styleInfo = dataResp;
		
		// Each page takes the counter's value and then moves it on by one, keeping the map keys
		// contiguous from 0 as the adapter needs.
		int pageindex = 0;
		INFOID = pageindex;
		HashMap<Integer, Map<String, Object>> fragmentsInfo = new HashMap<Integer, Map<String, Object>>();
		Map<String, Object> infoPage = new HashMap<String, Object>();
		infoPage.put("Id", "info"); 
		infoPage.put("Name", "商品");	
		_productInfo = ProductInfoFragment.Instance(dataResp);
		_productInfo.container = this;
		_productInfo._goodsType = _curGoodsType;
		infoPage.put("fragment", _productInfo); 
		fragmentsInfo.put(INFOID, infoPage); 

		pageindex += 1 ;
		DESCID = pageindex;
		Map<String, Object> descPage = new HashMap<String, Object>();
		descPage.put("Id", "desc"); 
		descPage.put("Name", "说明");
		_productDesc = ProductDescFragment.Instance(dataResp);
		descPage.put("fragment", _productDesc);
		fragmentsInfo.put(DESCID, descPage);
		
		pageindex += 1;
		// Created even when there are no seal photos, but registered as a page only when at least
		// one photo exists.
		_productSeal = ProductSealphotoFragment.Instance(dataResp.iD);
		if (dataResp.sealPhotos != null && dataResp.sealPhotos.size() > 0){
			SEALID = pageindex;
			Map<String, Object> sealPage = new HashMap<String, Object>();
			sealPage.put("Id", "seal"); 
			sealPage.put("Name", "详细");	
			sealPage.put("fragment", _productSeal); 
			fragmentsInfo.put(SEALID, sealPage); 
			pageindex += 1;
		}
		
		_productDetail = ProductDetailFragment.Instance();
		DETAILID = pageindex;
		Map<String, Object> detailPage = new HashMap<String, Object>();
		detailPage.put("Id", "detail"); 
		detailPage.put("Name", "细节");	
		detailPage.put("fragment", _productDetail); 
		fragmentsInfo.put(DETAILID, detailPage); 
		pageindex += 1;
		
		_productSuggest = ProductSuggestStyle.Instance(dataResp.iD);
		SUGGESTID = pageindex;
		Map<String, Object> suggestPage = new HashMap<String, Object>();
		suggestPage.put("Id", "suggest"); 
		suggestPage.put("Name", "推荐");	
		suggestPage.put("fragment", _productSuggest); 
		fragmentsInfo.put(SUGGESTID, suggestPage); 
		pageindex += 1;
		
		AFTERID = pageindex;
		Map<String, Object> afterPage = new HashMap<String, Object>();
		afterPage.put("Id", "aftercomm"); 
		afterPage.put("Name", "款式评论");	
		_afterComm = ProductAfterComm.Instance();
		_afterComm.curStyle = _curStyleID;
		afterPage.put("fragment", _afterComm); 
		fragmentsInfo.put(AFTERID, afterPage); 
		pageindex += 1;
		
		BEFORTID = pageindex;
		Map<String, Object> beforePage = new HashMap<String, Object>();
		beforePage.put("Id", "beforecomm"); 
		beforePage.put("Name", "售前咨询");	
		_beforeComm = ProductBeforeComm.Instance();
		_beforeComm.curStyle = _curStyleID;
		beforePage.put("fragment", _beforeComm); 
		fragmentsInfo.put(BEFORTID, beforePage); 
		pageindex += 1;
		
		LIFEID = pageindex;
		Map<String, Object> lifePage = new HashMap<String, Object>();
		lifePage.put("Id", "lifephoto"); 
		lifePage.put("Name", "买家秀");	
		_lifePhoto = ProductLifePhoto.Instance();
		lifePage.put("fragment", _lifePhoto); 
		fragmentsInfo.put(LIFEID, lifePage); 
		pageindex += 1;
		
		// _styleInfo was just set to dataResp, so this is the fetched style's name with the intent
		// title before it.
		setTitle(_curTitle + _styleInfo.name);
		
		ViewPager tabPage  = (ViewPager) this.findViewById(R.id.pager);
		productPageAdapter = new ProductPageAdapter(getSupportFragmentManager()); 
		// The adapter keeps the style so the seal page can later be bound from
		// DataSource.sealPhotos.
		productPageAdapter.DataSource = dataResp;
		productPageAdapter.fragmentsInfo = fragmentsInfo; 
		tabPage.setAdapter(productPageAdapter);		
		
		titleIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		titleIndicator.setViewPager(tabPage);
		
		// Both follow-up fetches start only now, so their callbacks find the suggest and comment
		// fragments already created.
		GetSuggestStyleTask suggestTask = new GetSuggestStyleTask();
		suggestTask.execute(_curStyleID);
		
		GetCommDataTask commTask = new GetCommDataTask();
		commTask.execute(_curStyleID);
		
		// Registered on the indicator, which takes over as the pager's page-change listener and
		// passes events on.
		titleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			public void onPageScrollStateChanged(int state) {
				
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			public void onPageSelected(int position) {
				_curPageIndex = position;
				// Info and desc received their data when created, so selecting them binds nothing.
				if (position == INFOID || position == DESCID){
					
				} else if (position == SEALID){
					if (_productSeal.IsBind == false){
						_productSeal.Bind(productPageAdapter.DataSource.sealPhotos);
					}
				} else if (position == DETAILID){
					if (_productDetail.IsBind == false){
						// Binds the color currently chosen on the info page; the color listener
						// below clears IsBind so the next visit rebinds.
						_productDetail.Bind(_productInfo.SelectedColor);
					}
				} else if (position == SUGGESTID){
					if (_productSuggest.IsBind == false){
						_productSuggest.Bind(_suggestStyle);
					}
				} else if (position == AFTERID){
					// If topics have not arrived yet nothing happens here; GetCommDataTask's
					// BindComm fills this page when it is current.
					if (_styleComm != null && _styleComm.afterSaleTopic != null){
						if (_afterComm.IsBind == false){
							_afterComm.Bind(_styleComm.afterSaleTopic);
						}
					}
				} else if (position == BEFORTID){
					if (_styleComm != null && _styleComm.beforeSaleTopics != null){
						if (_beforeComm.IsBind == false){
							_beforeComm.Bind(_styleComm.beforeSaleTopics);
						}
					}
				} else if (position == LIFEID) {
					if (_styleComm != null && _styleComm.lifePhotos != null) {
						if (_lifePhoto.IsBind == false) {
							_lifePhoto.Bind(_styleComm.lifePhotos);
						}
					}
				}
			}
			
		});
		
		_productInfo.setOnColorChangeListener(new OnProductColorChangeListener(){

			public void onColorChange(Color color) {
				_productDetail.IsBind = false;
			}
			
		});
		product_btnAddCart.setVisibility(Button.VISIBLE);
		product_btnAddCart.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// Switches to the info page first, then asks it to add the current selection to
				// the cart.
				titleIndicator.setCurrentItem(INFOID);
				_productInfo.AddShoppingCart();
			}
			
		});
		
	}
	
	public void setBtnAddEnabled(boolean enabled){
		// Lets callers turn the add-to-cart button on or off.
		product_btnAddCart.setEnabled(enabled);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled. Codes 0 and 1 refetch topics; 101 and 201 go to the
		// after-sale and pre-sale fragments.
		if (resultCode == RESULT_OK) {
			if (requestCode == 0){
				RefreshAfterCommDataTask commTask = new RefreshAfterCommDataTask();
				commTask.execute(_curStyleID);
				// Cleared so that later page selections rebind too, in addition to the bind after
				// the refresh.
				_afterComm.IsBind = false;
				ShowLoading(true);
			} else if (requestCode == 1){
				RefreshBeforeCommDataTask commTask = new RefreshBeforeCommDataTask();
				commTask.execute(_curStyleID);
				_beforeComm.IsBind = false;
				ShowLoading(true);
			} else if (requestCode == 101){
				_afterComm.onActivityResult(requestCode, resultCode, data);
			} else if (requestCode == 201){
				_beforeComm.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	public void ReturnPremiumPage(){
		Intent it = new Intent();
		// Returns RESULT_OK with an empty intent to the calling activity and closes this one.
		setResult(RESULT_OK,it);
    	finish();
	}
	
	/**
	 * Fetches the full style by id with the current language, token and mobile type. A null result
	 * shows a network toast and builds no pages, so the add-to-cart button stays hidden.
	 */
	private class GetStyleDataTask extends AsyncTask<String, Void, Style> {

		@Override
		protected Style doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
            return client.GetStyleByMobile(AppController.GetCurrentLangID(),
            		AppController.GetToken(),
            		params[0],
            		AppController.GetMobileType());
		}
		
		@Override
		protected void onPostExecute(Style dataResp) {
			if (dataResp == null){
				ShowToastMsg("网络异常，请检查您的网络");	
				ShowLoading(false);
			} else {
				BindFragment(dataResp); 
				ShowLoading(false);
			}
		}
		
	}
	
	/**
	 * A null result is ignored without a message, so the suggest page stays unbound.
	 */
	private class GetSuggestStyleTask extends AsyncTask<String, Void, VectorStyle> {

		@Override
		protected VectorStyle doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			return client.GetSuggestStyleByMobile(AppController.GetCurrentLangID(),
            		AppController.GetToken(),
            		params[0],
            		AppController.GetMobileType());
		}
		
		@Override
		protected void onPostExecute(VectorStyle dataResp) {
			if (dataResp != null){
				_suggestStyle = dataResp;
				
				BindSuggestStyle();
			}
		}		
	}
	
	private class GetCommDataTask extends AsyncTask<String, Void, Style> {

		@Override
		protected Style doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			// One topic response holds after-sale, pre-sale and buyer photo data for the three
			// comment pages.
			return client.GetTopicByStyle(params[0]);
		}
		
		@Override
		protected void onPostExecute(Style dataResp) {
			if (dataResp != null){
				_styleComm = dataResp;
				BindComm();
			}
		}	
	}

	/**
	 * Hides the loading indicator before checking the result, so it clears on failure too. On
	 * success the whole topic object is replaced.
	 */
	private class RefreshAfterCommDataTask extends AsyncTask<String, Void, Style> {

		@Override
		protected Style doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			return client.GetTopicByStyle(params[0]);
		}
		
		@Override
		protected void onPostExecute(Style dataResp) {
			ShowLoading(false);
			if (dataResp == null){
				ShowToastMsg("网络异常，请检查您的网络");				
			} else {
				
				_styleComm = dataResp;
				RefreshAfterComm(); 
			}
		}
		
	}
	
	/**
	 * Same as the after-sale refresh, but rebinds the pre-sale page; other comment pages keep
	 * their earlier data until rebound.
	 */
	private class RefreshBeforeCommDataTask extends AsyncTask<String, Void, Style> {

		@Override
		protected Style doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			return client.GetTopicByStyle(params[0]);
		}
		
		@Override
		protected void onPostExecute(Style dataResp) {
			ShowLoading(false);
			if (dataResp == null){
				ShowToastMsg("网络异常，请检查您的网络");				
			} else {
				
				_styleComm = dataResp;
				RefreshBeforeComm(); 
			}
		}
		
	}
	
	@Override
    public void onStart() {
        super.onStart();
        // Analytics start and stop are paired with the activity's own onStart and onStop.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
