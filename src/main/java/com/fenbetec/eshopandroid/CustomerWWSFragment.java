/*
 * Fills the customer's membership panel from the customer held by AppController when onCreateView
 * runs. A member (isWWS) sees card details written into text views through AQuery. Anyone else
 * sees a web page in a WebView, with the details panel hidden. A date that fails to parse throws
 * out of BindWWS and is only logged, so the fields after it stay unset.
 */
package com.fenbetec.eshopandroid;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.BrasaVan.WebServices.AppsFunc.Customer;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CustomerWWSFragment extends Fragment{
	
	/**
	 * Kept so that BindWWS can look up child views. It is set only once onCreateView has run.
	 */
	View rootFragment;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootFragment = inflater.inflate(R.layout.fragment_customer_wws, container, false);
		
		try {
			BindWWS();
		} catch (ParseException e) {
			e.printStackTrace();
		}
					
		return rootFragment;
	}
	
	private void BindWWS() throws ParseException{
		Customer _cust = AppController.getCurrentCustomer();

		WebView webview = (WebView) rootFragment.findViewById(R.id.webView_cust_wws);
		ScrollView scrollwws = (ScrollView)rootFragment.findViewById(R.id.scrollView_cust_wws);
		
		
		
		if(_cust.isWWS){
			webview.setVisibility(View.GONE);
			scrollwws.setVisibility(View.VISIBLE);
			// Each date is parsed and then formatted with the same yyyy-MM-dd pattern, which
			// normalises it. The lenient parser accepts an unpadded month or day and ignores any
			// text after the date. So a value that carries a trailing time prints as the date
			// alone.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date dat = df.parse(_cust.expiryDate);
			String expiryDate = df.format(dat); //过期日期/积分清零日期：
			dat = df.parse(_cust.birthdayBegin); 
			String birthdayB =df.format(dat); //年度生日消费期限
			dat = df.parse(_cust.birthdayEnd); 
			String birthdayE =df.format(dat); //年度生日消费期限
			dat = df.parse(_cust.joinDate); 
			String joinDate =df.format(dat);
			
			AQuery aq = new AQuery(getActivity(),rootFragment);  //定位 rootFragment 中的id
			
			//设置各个属性值
			aq.id(R.id.txt_cust_wws_no).text(_cust.wWSCard);  		//卡号
			aq.id(R.id.txt_cust_wws_create).text(joinDate);  	    //WWS创建日期
			aq.id(R.id.txt_cust_wws_shop).text(_cust.joinShopID);	//入会门店
			aq.id(R.id.txt_cust_wws_discount_birthday).text(_cust.wwsDiscount +"%");  //生日优惠
			aq.id(R.id.cust_info_preselldiscount_Txt).text(_cust.backOrderDiscount +"%");
			aq.id(R.id.txt_cust_wws_expiryDate_point).text(expiryDate);  //过期日期/积分清零日期：
			// Only N, in either case, shows 否 (no); any other value shows 是 (yes).
			aq.id(R.id.txt_cust_wws_birthday_useday).text(_cust.birthdayUsed.equalsIgnoreCase("N") ?"否":"是");  //生日优惠是否已使用
			aq.id(R.id.txt_cust_wws_birthday_used).text(birthdayB+"至"+birthdayE);
			
		}else{
			scrollwws.setVisibility(View.GONE);
			webview.setVisibility(View.VISIBLE);
			webview.setBackgroundColor(Color.TRANSPARENT); // 背景透明      
			webview.getSettings().setJavaScriptEnabled(true);
			webview.getSettings().setDefaultTextEncodingName("gb2312");
			webview.loadUrl("http://eshop.example/apps_wws.htm");
		}
	
	}

}
