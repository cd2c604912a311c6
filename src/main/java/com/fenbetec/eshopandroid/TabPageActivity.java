/*
 * Opens a tab whose name and id arrive in the launching intent, fetches that tab's menu groups in
 * the background, and then fills a ViewPager. The pager shows the tab's domain pages first and its
 * menu group pages after them. The tab name becomes the title. onPostExecute hides the loader and
 * calls LoadTab only when the response is not null.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.VectorDomainGroup;
import com.BrasaVan.WebServices.AppsFunc.VectorMenuGroup;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

public class TabPageActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tab_page);
		super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String tabName = intent.getStringExtra("tabName");
        setTitle(tabName);
        String tabID = intent.getStringExtra("tabID");
        ShowLoading(true);
		GetMenuGroupTask getMenuGroupTask = new GetMenuGroupTask();
		getMenuGroupTask.execute(tabID);
	}

    private class GetMenuGroupTask extends AsyncTask<String, Void, VectorMenuGroup> {
        /**
         * The id is kept on the task so that onPostExecute can pass it to LoadTab.
         */
        String tabID;

        @Override
        protected VectorMenuGroup doInBackground(String... params) {
            tabID = params[0];
            AppsFunc client = new AppsFunc();
            return client.GetMenuGroupByTabID("SC", params[0]);
        }

        @Override
        protected void onPostExecute(VectorMenuGroup resp) {
            ShowLoading(false);
            if(resp != null) {
                LoadTab(tabID, resp);
            }

        }
    }

	public void LoadTab(String tabID, VectorMenuGroup resp){
        VectorDomainGroup domainGroup = new VectorDomainGroup();
        // Domain groups are chosen by page id prefix and keep their AppController order. For tabID
        // "5", a group whose pageID starts with "app_TABMAIN_5" is kept, and that prefix also
        // matches "app_TABMAIN_50".
        for (int i=0; i<AppController.getDomainGroups().size(); i++) {
            if(AppController.getDomainGroups().get(i).pageID.startsWith("app_TABMAIN_" + tabID)) {
                domainGroup.add(AppController.getDomainGroups().get(i));
            }
        }


		ViewPager awesomePager = (ViewPager) findViewById(R.id.pager);
        // Each call builds a new adapter from the fetched menu groups and the filtered domain
        // groups.
        TabPageFragmentAdapter adapter = new TabPageFragmentAdapter(
				getSupportFragmentManager(),
                resp, domainGroup);
		awesomePager.setAdapter(adapter);
		// The indicator is attached after setAdapter, because CirclePageIndicator's setViewPager
		// needs the pager to already have an adapter.
		CirclePageIndicator titleIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
		titleIndicator.setViewPager(awesomePager);	
	}

    @Override
    public void onStart() {
        super.onStart();
        // Analytics tracking runs between onStart and onStop.
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
