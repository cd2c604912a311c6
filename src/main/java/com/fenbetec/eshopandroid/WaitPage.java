/*
 * Splash screen that stores the display size, shows the app version code and installs preferences
 * in AppController, then runs a background task that loads the customer profile and shopping cart
 * and logs device details. When that task finishes, onPostExecute calls LoadStart, which hides the
 * spinner, marks a normal start and opens HomePageActivity; btnStart_OnClick reaches the same
 * method directly. The task reads values set earlier in onCreate (screen size, version string,
 * preferences), so those steps must stay before task.execute().
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;

public class WaitPage extends Activity {
    //Update -*****************************************//
	UpdateManager manager;
	/**
	 * Version code as text. It is filled in on the main thread in onCreate before the task starts,
	 * and the background task reads it when logging the device.
	 */
	String _programVer = "";
	//**********************************************
 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_page);
		
		
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
		
        // Stored before the task runs because LogDeviceInfo reads these values back from
        // AppController.
        AppController.setScreenWidth(width);AppController.setScreenHeight(height);
        
        manager = new UpdateManager(this);
        
        TextView txtVersion = (TextView)findViewById(R.id.txtVersion);
        //取得目前版本號碼
        _programVer = Integer.toString(manager.getVersionCode(this));
        txtVersion.setText("版本号:"+_programVer);
        
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);
        
	 	// Installed before GetProfileTask is created, so the token, language and machine id reads
	 	// in doInBackground all happen after this call.
	 	AppController.SetSetting(this.getSharedPreferences(AppController.PREFS_NAME,Context.MODE_PRIVATE));
	 	GetProfileTask  task = new GetProfileTask ();
	 	task.execute();
    }

	
	/**
	 * Opens the home page at once, without waiting for GetProfileTask to finish.
	 */
	public void btnStart_OnClick(View v){  
		LoadStart();
	}
	
	public void LoadStart(){
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.GONE);
        
		AppController.SetNormalStart(true);
		
		Intent it = new Intent(this,HomePageActivity.class);
		startActivity(it);
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	/*************************************************************************************************************/
	private class GetProfileTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {

        	AppsFunc client = new AppsFunc();
     		
        	AppController.setCurrentCustomer(client.GetProfile(AppController.GetToken()));
        	
        	AppController.setShoppingCartItem(client.GetShoppingCart(AppController.GetCurrentLangID(),AppController.GetToken(), AppController.GetMachineGuid()));
        	
        	client.LogDeviceInfo(AppController.GetMachineGuid(), 3, _programVer, Integer.toString(android.os.Build.VERSION.SDK_INT), AppController.getScreenWidth(), AppController.getScreenHeight(), "");
        	
        	return null;
        }
        @Override
        protected void onPostExecute(Void resp) {
        	// Runs on the main thread after all three web calls have returned, so the home page
        	// starts with the profile and cart already stored.
        	LoadStart();
        }
	}

}
