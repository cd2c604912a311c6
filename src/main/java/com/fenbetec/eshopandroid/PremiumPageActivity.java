/*
 * Lists the premium offers grouped by premium. onCreate starts a background fetch, and on success
 * each premium becomes a labelled block whose items show the first colour's icon, a price line and
 * the joined colour names. Tapping an item that has colours opens ProductPage for the first
 * colour's style with goods type "P". Whatever that screen returns, this activity then finishes
 * with RESULT_OK, and it does the same on Back.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Color;
import com.BrasaVan.WebServices.AppsFunc.Premium;
import com.BrasaVan.WebServices.AppsFunc.PremiumItem;
import com.BrasaVan.WebServices.AppsFunc.VectorPremium;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

import java.util.ArrayList;
import java.util.List;

public class PremiumPageActivity extends BaseActivity {
	
	VectorPremium _premiumItems;
	
	/**
	 * The container that the premium blocks are appended to.
	 */
	LinearLayout _list1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.page_premium_list);

		super.onCreate(savedInstanceState);

		setTitle("超低价换购");
		
		_list1 = (LinearLayout) findViewById(R.id.list1);

		LoadPremium();
	}
	
	private void LoadPremium() {
		// The loading indicator is turned on before the task starts and off in both outcomes of
		// onPostExecute.
		ShowLoading(true);
		GetPremiumTask task = new GetPremiumTask();
		task.execute();
	}

	private class GetPremiumTask extends AsyncTask<Void, Void, VectorPremium> {

		@Override
		protected VectorPremium doInBackground(Void... params) { 
			// Runs off the UI thread; the call uses the token and machine id held by
			// AppController.
			AppsFunc client = new AppsFunc();
			return client.GetPremiumList(AppController.GetToken(), AppController.GetMachineGuid());
		}

		@Override
		protected void onPostExecute(VectorPremium dataResp) {
			// A null result means the fetch failed, so a toast is shown and nothing is bound.
			if (dataResp == null) {
				ShowToastMsg("网络异常，请检查您的网络");
				ShowLoading(false);
				return;
			}
			//绑定数据
			BindPremium(dataResp);
			
			ShowLoading(false);
		}
	}
	
	/**
	 * Runs on the UI thread from onPostExecute and appends one block per premium to _list1, which
	 * is not cleared first.
	 */
	protected void BindPremium(VectorPremium dataResp) {
		Premium premium;
		for(int i = 0; i < dataResp.size(); i++) {
			premium = dataResp.get(i);
 
			View item = getLayoutInflater().inflate(R.layout.page_premium_item_list, null);
			
			LinearLayout itemsLayout = (LinearLayout) item.findViewById(R.id.listView1);
			// Clears any children the item layout comes with, so the block holds only the items
			// added below.
			itemsLayout.removeAllViews();
	
			TextView txtLabel = (TextView) item.findViewById(R.id.txtLabel);
			txtLabel.setText(premium.name);
	
			PremiumItem curPremium;
			Color curColor;
			List<PremiumItem> lstPremiumItem = new ArrayList<PremiumItem>();
			for (int j = 0; j < premium.premiumItems.size(); j++) {
				curPremium = premium.premiumItems.get(j);
	
				View convertView = getLayoutInflater().inflate(R.layout.page_premium_item, null);
				
				View imgProduct = convertView.findViewById(R.id.imgProduct);
				ImageView img = (ImageView) imgProduct.findViewById(R.id.imageitem_img);
		        
				img.setScaleType(ScaleType.FIT_CENTER);
					
				TextView txtPrice = (TextView) convertView.findViewById(R.id.txtPrice);
				TextView txtColors = (TextView) convertView.findViewById(R.id.txtColors);
				
				// An item with no colours gets no image loaded.
				if (curPremium.colors.size() > 0 ) {
					curColor = curPremium.colors.get(0);
					String url = curColor.mediumIcon;
					//图片赋值
					AQuery aq = new AQuery(imgProduct);
					aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress).image(url, true, true, 0, 0, null, AQuery.FADE_IN, 1.0f);
				}
	
				// The price is concatenated as-is; a premiumPrice of 10 gives "+10" followed by
				// the fixed suffix.
				String pricestring = "+" + curPremium.premiumPrice + "元换购";
				txtPrice.setText(pricestring);
				
				// Colour names are joined with no separator, so colours named A and B give "AB".
				String colorsName = "";
				Color xColor;
				for(int k = 0; k <curPremium.colors.size(); k++) {
					xColor = curPremium.colors.get(k);
					colorsName += xColor.fullName;
				}
				txtColors.setText(colorsName);
	
				itemsLayout.addView(convertView);
				
				// Storing the item as the view's tag lets the click handler recover it from the
				// tapped view.
				convertView.setTag(curPremium);
				lstPremiumItem.add(curPremium);
				
				convertView.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						PremiumItem selPremium = (PremiumItem) v.getTag();
						// An item with no colours has no style to open, so a tap on it does nothing.
						if (selPremium.colors.size() == 0) return;
						
						Intent intent = new Intent();
						intent.setClass(PremiumPageActivity.this, com.fenbetec.eshopandroid.ProductPage.class);
						Bundle bundle = new Bundle();
						// The style id is taken from the first colour.
						bundle.putString("styleid", selPremium.colors.get(0).styleID);
						// The title passed on is built from the same premium price shown on the
						// item.
						String _title = "购物满 +" + selPremium.premiumPrice + "元换购";
						bundle.putString("title", _title);
						bundle.putString("goodstype", "P");
						intent.putExtras(bundle);
						// onActivityResult ignores both the request code and the result code.
						startActivityForResult(intent, 111);
					}
				});
			}
			_list1.addView(item);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result, even a cancel, closes this screen with RESULT_OK and an empty intent.
		Intent it = new Intent();
		setResult(RESULT_OK, it);
		finish();
	} 

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		
		// Back is handled on key up: it sets RESULT_OK and finishes, and super still receives the
		// event afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent it = new Intent();
				setResult(RESULT_OK, it);
			finish();
		}
		
		return super.onKeyUp(keyCode, event);
	} 

}
