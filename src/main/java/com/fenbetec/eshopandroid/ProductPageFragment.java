/*
 * Shows one product style as a seven-page ViewPager with a circle indicator, where each page is a
 * child fragment listed in fragmentsInfo. onCreate builds the page fragments and starts three
 * background requests: the style data, its suggested styles and its comment topics. Each result is
 * stored in a field on the UI thread. A page is filled either when its data arrives while that
 * page is current, or later in onPageSelected if its IsBind flag is still false. When the style
 * data arrives, BindFragment fills the first page and sends the suggestion and comment requests
 * again using the loaded style's iD.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Color;
import com.BrasaVan.WebServices.AppsFunc.Style;
import com.BrasaVan.WebServices.AppsFunc.VectorStyle;
import com.fenbetec.eshopandroid.common.AppController;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.Map;

public class ProductPageFragment extends Fragment
{
	View _rootFragment;
	ViewPager tabPage;
	ProductPageAdapter productPageAdapter;
	String _styleId;
	public Context mContext;
	/**
	 * Page table read by ProductPageAdapter: keys 0 to 6 give the page order, and each value holds
	 * an Id, a display Name and the fragment; the key numbers must match the branches in
	 * onPageSelected and BindComm.
	 */
	public HashMap<Integer, Map<String, Object>> fragmentsInfo = null;
	public Style _styleInfo = null;
	VectorStyle _suggestStyle = null;
	Style _styleComm = null;
	CirclePageIndicator titleIndicator;
	/**
	 * Index of the page last reported by onPageSelected, starting at 0; the task callbacks bind
	 * their data at once only when it equals their own page index.
	 */
	int _curPageIndex = 0;
	
	// fragments
	ProductInfoFragment _productInfo;
	ProductDescFragment _productDesc;
	ProductDetailFragment _productDetail;
	ProductSuggestStyle _productSuggest;
	ProductAfterComm _afterComm;
	ProductBeforeComm _beforeComm;
	ProductLifePhoto _lifePhoto;

	/* Constructor */
	public ProductPageFragment()
	{
	}

	/**
	 * Factory that puts the style ID in the arguments Bundle under the key styleid, which onCreate
	 * reads back.
	 */
	public static ProductPageFragment Instance(String styleId)
	{
		ProductPageFragment productFgm = new ProductPageFragment();
		Bundle args = new Bundle();
		args.putString("styleid", styleId);
		productFgm.setArguments(args);
		
		return productFgm;
	}

	@Override
	public void onAttach(Activity activity) {
		mContext = getActivity();

		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_styleId = getArguments().getString("styleid");

		fragmentsInfo = new HashMap<Integer, Map<String, Object>>();
		
		Map<String, Object> info = new HashMap<String, Object>();
		info.put("Id", "info");
		info.put("Name", "商品");
		// _styleInfo is still null at this point; the info and description pages receive the style
		// data later through Bind.
		_productInfo = ProductInfoFragment.Instance(_styleInfo);
		info.put("fragment", _productInfo);
		fragmentsInfo.put(0, info);
		
		Map<String, Object> desc = new HashMap<String, Object>();
		desc.put("Id", "desc");
		desc.put("Name", "说明");
		_productDesc = ProductDescFragment.Instance(_styleInfo);
		desc.put("fragment", _productDesc);
		fragmentsInfo.put(1, desc);
		
		Map<String, Object> detail = new HashMap<String, Object>();
		detail.put("Id", "detail");
		detail.put("Name", "细节");
		_productDetail = ProductDetailFragment.Instance();
		detail.put("fragment", _productDetail);
		fragmentsInfo.put(2, detail);
		
		Map<String, Object> suggest = new HashMap<String, Object>();
		suggest.put("Id", "suggest");
		suggest.put("Name", "推荐");
		_productSuggest = ProductSuggestStyle.Instance(_styleId);
		suggest.put("fragment", _productSuggest);
		fragmentsInfo.put(3, suggest);
		
		Map<String, Object> aftercomm = new HashMap<String, Object>();
		aftercomm.put("Id", "aftercomm");
		aftercomm.put("Name", "款式评论");
		_afterComm = ProductAfterComm.Instance();
		aftercomm.put("fragment", _afterComm);
		fragmentsInfo.put(4, aftercomm);

		Map<String, Object> beforecomm = new HashMap<String, Object>();
		beforecomm.put("Id", "beforecomm");
		beforecomm.put("Name", "售前咨询");
		_beforeComm = ProductBeforeComm.Instance();
		beforecomm.put("fragment", _beforeComm);
		fragmentsInfo.put(5, beforecomm);
		
		Map<String, Object> lifephoto = new HashMap<String, Object>();
		lifephoto.put("Id", "lifephoto");
		lifephoto.put("Name", "买家秀");
		_lifePhoto = ProductLifePhoto.Instance();
		lifephoto.put("fragment", _lifePhoto);
		fragmentsInfo.put(6, lifephoto);
		

		// The requests start before any view exists. Their results wait in fields until the
		// matching page is selected, unless that page is already current.
		GetStyleDataTask styleTask = new GetStyleDataTask();
		styleTask.execute(new String[] { _styleId });
		
		GetSuggestStyleTask suggestTask = new GetSuggestStyleTask();
		suggestTask.execute(new String[] { _styleId });
		
		GetCommDataTask commTask = new GetCommDataTask();
		commTask.execute(new String[] { _styleId });
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		_rootFragment = inflater.inflate(R.layout.activity_product_page,
				container, false);

		tabPage = (ViewPager) _rootFragment.findViewById(R.id.pager);
        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than the activity.
        productPageAdapter = new ProductPageAdapter(getChildFragmentManager());
        productPageAdapter.fragmentsInfo = fragmentsInfo;
        tabPage.setAdapter(productPageAdapter);
        
        titleIndicator = (CirclePageIndicator)_rootFragment.findViewById(R.id.indicator);
        titleIndicator.setViewPager(tabPage);
        
        titleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				_curPageIndex = position;
				// Each branch binds its page only while IsBind is false, so a page already filled
				// by a task callback is not bound twice; pages 4 to 6 also wait until the comment
				// data and their own list exist.
				if (position == 0) {
					if (!_productInfo.IsBind) {
						_productInfo.Bind(_styleInfo);		
					}
				} else if (position == 1) {
					if (!_productDesc.IsBind) {
						_productDesc.Bind(_styleInfo);
					}
				} else if (position == 2) {
					if (!_productDetail.IsBind) {
						// The detail page is bound with the color selected on the info page at the
						// moment page 2 is shown.
						_productDetail.Bind(_productInfo.SelectedColor);
					}
				} else if (position == 3) {
					if (!_productSuggest.IsBind) {
						_productSuggest.Bind(_suggestStyle);
					}
				} else if (position == 4) {
					if (_styleComm != null && _styleComm.afterSaleTopic != null) {
						if (!_afterComm.IsBind) {
							_afterComm.Bind(_styleComm.afterSaleTopic);
						}
					}
				} else if (position == 5) {
					if (_styleComm != null && _styleComm.beforeSaleTopics != null) {
						if (!_beforeComm.IsBind) {
							_beforeComm.Bind(_styleComm.beforeSaleTopics);
						}
					}
				} else if (position == 6) {
					if (_styleComm != null && _styleComm.lifePhotos != null) {
						if (!_lifePhoto.IsBind) {
							_lifePhoto.Bind(_styleComm.lifePhotos);
						}
					}
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
        
        // Clearing the detail page's flag makes the next selection of page 2 rebind it with the
        // newly chosen color instead of keeping the earlier one.
        _productInfo.setOnColorChangeListener(new OnProductColorChangeListener() {
			@Override
			public void onColorChange(Color color) {
				_productDetail.IsBind = false;
			}
		});
		
		return _rootFragment;
	}
	

	/**
	 * Called on the UI thread with non-null style data; binds the info page whatever the current
	 * page is, then runs the suggestion and comment requests again keyed by data.iD.
	 */
	protected void BindFragment(Style data) {
		_styleInfo = data;
		_productInfo.Bind(_styleInfo);

		
		GetSuggestStyleTask suggestTask = new GetSuggestStyleTask();
		suggestTask.execute(new String[] { _styleInfo.iD });
		
		GetCommDataTask commTask = new GetCommDataTask();
		commTask.execute(new String[] { _styleInfo.iD });
	}
	
	/**
	 * If page 3 is not current, the suggestions stay in _suggestStyle until onPageSelected binds
	 * them.
	 */
	protected void BindSuggestStyle() {
		if (_curPageIndex == 3) {
			_productSuggest.Bind(_suggestStyle);
		}
	}
	
	/**
	 * Binds only the comment page that is current, and only when its list is present; the other
	 * two pages read _styleComm later in onPageSelected.
	 */
	protected void BindComm() {		
		if (_curPageIndex == 4) {
			if ((_styleComm != null && _styleComm.afterSaleTopic != null)) {
				_afterComm.Bind(_styleComm.afterSaleTopic);
			}	
		} else if (_curPageIndex == 5) {
			if ((_styleComm != null && _styleComm.beforeSaleTopics != null)) {
				_beforeComm.Bind(_styleComm.beforeSaleTopics);
			}	
		} else if (_curPageIndex == 6) {
			if ((_styleComm != null && _styleComm.lifePhotos != null)) {
				_lifePhoto.Bind(_styleComm.lifePhotos);
			}	
		}
	}
	
	/**
	 * doInBackground runs the web call off the main thread, while onPostExecute runs on the main
	 * thread, so it may touch views and the shared fields.
	 */
	private class GetStyleDataTask extends AsyncTask<String, Void, Style> {
		protected Style doInBackground(String... key) {

			AppsFunc client = new AppsFunc();
			return client.GetStyleByMobile(
					AppController.GetCurrentLangID(),
					AppController.GetToken(), key[0], AppController.GetMobileType());

		}

		protected void onPostExecute(Style dataResp) {
			// A null response leaves the style pages unbound and starts no follow-up requests.
			if (dataResp != null) {
				BindFragment(dataResp);
			}

		}
	}
	
	private class GetSuggestStyleTask extends AsyncTask<String, Void, VectorStyle> {
		protected VectorStyle doInBackground(String... key) {

			AppsFunc client = new AppsFunc();
			return client.GetSuggestStyleByMobile(
					AppController.GetCurrentLangID(),
					AppController.GetToken(), key[0], AppController.GetMobileType());

		}

		protected void onPostExecute(VectorStyle dataResp) {
			if (dataResp != null) {
				_suggestStyle = dataResp;
				BindSuggestStyle();
			}

		}
	}
	
	/**
	 * Unlike the other two requests, this call sends only the style ID, without language, token or
	 * device type.
	 */
	private class GetCommDataTask extends AsyncTask<String, Void, Style> {
		protected Style doInBackground(String... key) {

			AppsFunc client = new AppsFunc();
			return client.GetTopicByStyle(key[0]);

		}

		protected void onPostExecute(Style dataResp) {
			if (dataResp != null) {
				// One response supplies all three comment pages: the after-sale topic, the
				// before-sale topics and the life photos.
				_styleComm = dataResp;
				BindComm();
			}

		}
	}
}
