/*
 * Runs the home screen. It loads all domain groups from the server, keeps those whose pageID
 * starts with app_GIOHOME, and pages them together with an account page in a ViewPager. The order
 * is fixed: onCreate starts the domain task, that task's result builds the pager, and only then
 * does the profile task start. The profile task logs in automatically if needed and rebinds the
 * account page. Back asks before exiting, and analytics tracking follows onStart and onStop.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Customer;
import com.BrasaVan.WebServices.AppsFunc.VectorDomainGroup;
import com.androidquery.util.AQUtility;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;
import com.viewpagerindicator.CirclePageIndicator;

public class HomePageActivity extends BaseActivity {
	private VectorDomainGroup _domainGroups = null;
	private AccountFragment _accountFragment = null;
	UpdateManager   manager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home_page);
		super.onCreate(savedInstanceState);
		
		// Once this AppController flag is set, later creations of this screen skip the update
		// check.
		if(!AppController.GetCheckedUpdate()){
			manager = new UpdateManager(HomePageActivity.this); 
			manager.checkUpdate(); 
			AppController.SetCheckedUpdate(true);
		}
		
		_accountFragment = new AccountFragment();
		// The fragment keeps a back-reference to this activity. It is created here so that
		// onActivityResult and the profile task can rebind it.
		_accountFragment.homePage = this;
		LoadDomain();
	}

	private void LoadDomain() {
		ShowLoading(true);
		GetAllDomainByMoiblieTask getAllDomainByMoiblieTask = new GetAllDomainByMoiblieTask();
		getAllDomainByMoiblieTask.execute(new String[] {});
	}

	private void LoadHomeView(VectorDomainGroup domainGroups) {
		Log.d("eshop", "LoadHomeView");
		
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		// When the pager already has an adapter, only a refresh is requested; the new domainGroups
		// are not passed to it.
		if (pager.getAdapter() != null) {
			pager.getAdapter().notifyDataSetChanged();
		}else{
			HomePageFragmentAdapter adapter = new HomePageFragmentAdapter(getSupportFragmentManager(), domainGroups, _accountFragment);
			pager.setAdapter(adapter);
		}

		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		circlePageIndicator.setViewPager(pager);

		// The profile task is started here, so it begins only after the domain list has been
		// shown.
		GetProfileTask getProfileTask = new GetProfileTask();
		getProfileTask.execute(new String[] {});
	}

	private class GetAllDomainByMoiblieTask extends AsyncTask<String, Void, VectorDomainGroup> {
		@Override
		protected VectorDomainGroup doInBackground(String... params) {
			AppsFunc client = new AppsFunc();

			return client.GetAllDomainByMobile("Android");
		}

		@Override
		protected void onPostExecute(VectorDomainGroup resp) {
			Log.d("eshop", "end get all domain");
			
			ShowLoading(false);

			if (resp != null) {
				// The full, unfiltered list is stored in AppController. Only the filtered home
				// groups go to the pager.
				AppController.setDomainGroups(resp);
				
				_domainGroups = new VectorDomainGroup();
				for (int i = 0; i < resp.size(); i++) {
					if(resp.get(i).pageID.startsWith("app_GIOHOME"))
						_domainGroups.add(resp.get(i));
				}

				LoadHomeView(_domainGroups);
				ShowLoading(false);
			} else {
				// On a null result loading is already hidden, and nothing else is loaded.
				Log.d("eshop", "got domain but is null");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled. LOGINID and REGISTID rebind the user, OrderHistoryID opens
		// order history, ReceiverID rebinds the user and opens the address book, and any other
		// code rebinds.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == LOGINID) {
				_accountFragment.BindUser();
			} else if (requestCode == REGISTID) {
				_accountFragment.BindUser();
			} else if (requestCode == OrderHistoryID) {
				super.GotoOrderHistory();
			} else if (requestCode == ReceiverID) {
				_accountFragment.BindUser();
				super.GotoReceiver();
			} else {
				_accountFragment.BindUser();
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and other keys go to the base class. Only a non-repeated back
		// press shows the exit prompt.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0) {
			showExitDialog();
		}

		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// 退出程序提示
	protected void showExitDialog() {
		// Confirming finishes this activity; cancelling only closes the prompt.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				HomePageActivity.this.finish();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void onStart() { 
		super.onStart(); 
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("eshop", "onDestroy");
		
		// The AQuery image cache is cleared only when this activity is the root of its task.
		if(isTaskRoot()){
			AQUtility.cleanCacheAsync(this);
			Log.d("eshop", "Clean Image Cache");
		}
	}

	private class GetProfileTask extends AsyncTask<String, Void, Customer> {
		@Override
		protected Customer doInBackground(String... params) {
			// Auto-login runs only when the user is not logged in. Any exception is swallowed, so
			// the account page is still rebound afterwards.
			if(!AppController.getIsLogin()){
				try{
					AppController.AutoLoginSync();
				}catch(Exception exp){}
			}
			
			return AppController.getCurrentCustomer();
		}

		@Override
		protected void onPostExecute(Customer resp) {
			// Hides loading a second time; the domain task has already hidden it.
			ShowLoading(false);
			_accountFragment.BindUser();
		}
	}
}
