/*
 * Searches styles by keyword and lists the hits as tappable rows. The search button clears the
 * table and starts GetSearchListTask. That task shows the progress bar, calls GetStyleBySearch off
 * the main thread with the current language ID and token, then hides the bar and passes a non-null
 * result to GenSearchList. GenSearchList adds one TableRow per style and stores the link type, ID
 * and name as view tags; each row's click listener reads these back to open a category or product
 * page. The camera button opens ScannerActivity, and the keyword box is filled from
 * AppController's scanner string whenever the view is created.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.VectorStyle;
import com.BrasaVan.WebServices.AppsFunc.WS_Enums;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

public class SearchFragment extends Fragment {
 
	View rootFragment=null;
	View searchView=null;
    ImageView btnSearch=null;
    ImageView btnCamera=null;
	EditText eTxt=null;
	ProgressBar pBar;
	
	TableLayout SearchListTable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootFragment = inflater.inflate(R.layout.fragment_search, container, false);	
		
		eTxt=(EditText)rootFragment.findViewById(R.id.txtScaner);
		// Filled only when the view is created; a scanner string set later appears only after the
		// view is rebuilt.
		eTxt.setText(AppController.getScannerStr());
		
		pBar = (ProgressBar)rootFragment.findViewById(R.id.progressBar_search);
		pBar.setVisibility(View.GONE);
		SearchListTable=(TableLayout)rootFragment.findViewById(R.id.fragment_Search_tblList);
		
		btnCamera=(ImageView)rootFragment.findViewById(R.id.imgCamera);
		
		btnSearch=(ImageView)rootFragment.findViewById(R.id.imgSearchII);
		btnSearch.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				searchView=v;
				// Old results are cleared when a search starts and again when one returns, so
				// overlapping searches leave only the last result's rows.
				SearchListTable.removeAllViews();
				// An empty keyword is still sent to the service.
				String keywords=eTxt.getText().toString().trim();
				GetSearchListTask getSearchListTask=new GetSearchListTask();
				getSearchListTask.execute(keywords);
			}
		});
		
		btnCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
		        Intent intent = new Intent(v.getContext(), ScannerActivity.class);
		        startActivity(intent);
			}
		});
		
		return rootFragment;
	}
	
	private class GetSearchListTask extends AsyncTask<String, Void, VectorStyle> {
		
		  @Override
		  protected VectorStyle doInBackground(String ...params) {
			  AppsFunc af=new AppsFunc();			  
			  return af.GetStyleBySearch(AppController.GetCurrentLangID(), AppController.GetToken(), params[0]);			  
		  }

		  @Override
		  protected void onPostExecute(VectorStyle searchList) {
			 // Hidden whatever the result, undoing the onPreExecute step that showed it.
			 pBar.setVisibility(View.GONE);
		     // A null result leaves the table empty and shows no message. A fragment that has
		     // left its activity builds no rows.
		     if (searchList!=null && getActivity()!=null){
		    	 SearchListTable.removeAllViews();
		    	 rootFragment=GenSearchList(rootFragment,searchList);
		     }
		  }
		  @Override
		  protected void onPreExecute() {
		    pBar.setVisibility(View.VISIBLE);
		  }
	}
	
	private View GenSearchList(View sourView,VectorStyle searchlist){
		 // Rows are appended in the vector's order, one TableRow per element, each holding one
		 // inflated item view.
		 for (int i=0;i<searchlist.size();i++){
			 TableRow searchRow = new TableRow(getActivity());
			 View searchItemView=View.inflate(getActivity(), R.layout.fragment_search_listitem, null); 
			 
			 // The link type is 1 for every row; the click listener compares this stored value
			 // with the CatePage and ProductPage codes to choose the screen to open.
			 searchItemView.setTag(R.id.tag_linkTo, 1);
			 searchItemView.setTag(R.id.tag_linkParam,searchlist.get(i).iD);
			 searchItemView.setTag(R.id.tag_linkName,searchlist.get(i).name);			 
			 
			 TextView itemOri=(TextView) searchItemView.findViewById(R.id.txtSearchListItem_ori);
			 TextView itemTitle=(TextView) searchItemView.findViewById(R.id.txtSearchListItem_title);
			 TextView itemCur=(TextView) searchItemView.findViewById(R.id.txtSearchListItem_cur);
			 
			 float ori=searchlist.get(i).originalPrice;
			 float cur=searchlist.get(i).newPrice;
			 
			 // Loads the style's image into imgSearchListItem with memory and file caching on,
			 // showing progressSearchImageItem while it loads.
			 AQuery aquery = new AQuery(getActivity(), searchItemView);
			 aquery
	   	          .id(R.id.imgSearchListItem)
	   	          .progress(R.id.progressSearchImageItem)
			      .image(searchlist.get(i).imageUrl,true,true);
			
			 itemTitle.setText(searchlist.get(i).name);
			 itemOri.setText("原价:"+ori);
			 itemCur.setText("现价:"+cur);
			 // Plain float equality: with 99.0 and 99.0 only the original-price line shows; with
			 // 99.0 and 79.5 the current-price line shows too.
			 if (ori==cur){
				 itemCur.setVisibility(View.GONE);
			 }else{
				 itemCur.setVisibility(View.VISIBLE);
			 }
			 
			 searchRow.addView(searchItemView);			 
			 SearchListTable.addView(searchRow);
			 
			 searchItemView.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 // Values come from the clicked view's tags rather than the loop variable, so
					 // each listener opens its own row's item.
					 int linkTo=(Integer)v.getTag(R.id.tag_linkTo);
					 String linkParam=(String)v.getTag(R.id.tag_linkParam);
					 String linkName=(String)v.getTag(R.id.tag_linkName);
					 if (linkTo==WS_Enums.LinktoType.CatePage.getCode()){  
						 Intent intent = new Intent(v.getContext(), CatePageActivity.class);
						 intent.putExtra("cateID", linkParam);
						 intent.putExtra("cateName", linkName);
						 v.getContext().startActivity(intent);
					 }else if (linkTo==WS_Enums.LinktoType.ProductPage.getCode()){
						 Intent intent = new Intent(v.getContext(), ProductPage.class);
					     intent.putExtra("styleid", linkParam);
					     v.getContext().startActivity(intent);
					 }
				 }
			});	 
		 }
	    // The passed view comes back unchanged; the rows were added to SearchListTable directly.
	    return sourView;
	}
	
}
