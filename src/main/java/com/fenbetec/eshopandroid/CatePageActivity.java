/*
 * Lists the styles of one category. The category id and title come from the "cateID" and
 * "cateName" extras. onCreate shows loading and starts GetStyleListTask, which fetches the styles
 * in the background with the current language id and token. onPostExecute hides loading and hands
 * a non-null result to LoadCate, which binds it to a ListView. Tapping a row opens ProductPage
 * with that style's id as "styleid".
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Style;
import com.BrasaVan.WebServices.AppsFunc.VectorStyle;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;

public class CatePageActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cate_page);
		super.onCreate(savedInstanceState);
		
		setTitle(getIntent().getStringExtra("cateName"));
		String cateID = getIntent().getStringExtra("cateID");
		
		// Loading is hidden in onPostExecute whether or not a list came back.
		this.ShowLoading(true);
		GetStyleListTask getStyleListTask = new GetStyleListTask();
		getStyleListTask.execute(cateID);
		
	}
	
	private class GetStyleListTask extends AsyncTask<String, Void, VectorStyle> {
		@Override
		protected VectorStyle doInBackground(String... params){
			AppsFunc client = new AppsFunc();
			// Runs on a background thread, and a null result leaves the list empty with no retry.
			return client.GetStyleByCate(AppController.GetCurrentLangID(), AppController.GetToken(), params[0]);
		}
		
		protected void onPostExecute(VectorStyle styleList) {
			ShowLoading(false);
			if(styleList != null){
				LoadCate(styleList);
			}
		   
		}
	}
	
	public void LoadCate(VectorStyle styleList){
		if (styleList != null) {
			ArrayAdapter<Style> adapter = new ArrayAdapter<Style>(this,
					R.layout.item_stylelist_large,
					styleList.toArray(new Style[0])) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// Recycled rows are safe because every field below is set in both branches:
					// new price, package price and the "new" badge.
					if (convertView == null) {
						convertView = View.inflate(getContext(),
								R.layout.item_stylelist_large, null);
					}

					Style style = getItem(position);

					AQuery aq = new AQuery(convertView);
					aq.id(R.id.txtStyleItem).text(style.name);			
					aq.id(R.id.txtStylePrice).text(style.originalPrice
							.toString());
					
					// The new price shows only when it is lower: with an original price of 199 and
					// a new price of 149, "149" shows, but with both at 199 the field is blanked.
					if (style.newPrice < style.originalPrice) {
						aq.id(R.id.txtStyleNewPrice).text(
								style.newPrice.toString());
					} 
					else {
						aq.id(R.id.txtStyleNewPrice).text("");
					}
					
					if(style.packagePrice != null && style.packagePrice.length() > 0) {
						aq.id(R.id.txtStylePackagePriceName).text(
								style.packagePrice);
					} else {
						aq.id(R.id.txtStylePackagePriceName).text("");
					}
					
					ImageView imgIsNew = (ImageView) convertView.findViewById(R.id.imgIsNew);
					if (style.isNew) {
						imgIsNew.setVisibility(ImageView.VISIBLE);
					} else {
						imgIsNew.setVisibility(ImageView.GONE);
					}

					// AQuery.GONE as the fallback hides the image view if loading fails. The image
					// fades in only when fetched from the network, and ratio 1.0 keeps it square.
					aq.id(R.id.imgStyleItem)
							.progress(R.id.progressStyleImageItem)
							.image(style.imageUrl, true, true, 0,
									AQuery.GONE, null,
									AQuery.FADE_IN_NETWORK, 1.0f);
					return convertView;
				}
			};

			ListView list = (ListView) findViewById(R.id.lstStyleList);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(parent.getContext(),
							ProductPage.class);
					// The id is taken from the adapter item at the tapped position, not from the
					// row's views.
					intent.putExtra("styleid", ((Style) parent.getAdapter().getItem(position)).iD);
					parent.getContext().startActivity(intent);
				}
			});

		}
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Paired with activityStop in onStop for analytics.
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	

}
