/*
 * Screen where the user types a promotion code. The button starts a background task that submits
 * the code with the device GUID and session token. AddOK then handles the numeric reply on the UI
 * thread and closes the screen with RESULT_OK on success.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.eshopandroid.common.AppController;

public class AddPromotionCodePage extends BaseActivity {
	
	EditText txtPromotionCode;
	Button btnAddPromotion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before super.onCreate, because BaseActivity.onCreate finds the
		// header views in InitHeadBar. setTitle and setShoppingCartVisiblie below rely on those
		// lookups.
		setContentView(R.layout.page_promotion_addcode);
		super.onCreate(savedInstanceState);
		setTitle("优惠券");
		
		setShoppingCartVisiblie(false);
		
		setview();
	}
	
	private void setview(){
		txtPromotionCode = (EditText)findViewById(R.id.txtPromotionCode);
		btnAddPromotion = (Button)findViewById(R.id.btnAddPromotion);
		btnAddPromotion.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				
				String code = txtPromotionCode.getText().toString();
				// An empty code is ignored and no loading dialog is shown.
				if(code.length()==0) return;
				ShowLoading(true);
				AddPromotionCodeTask task = new AddPromotionCodeTask();
    			task.execute(new String[] { code });
			}
			
		});
	}
	
	private void AddOK(String rst){
		ShowLoading(false);
		// -1 means an invalid code and -2 a network failure. Any other value counts as success and
		// returns RESULT_OK.
		if(rst.equals("-1")){
			ShowToastMsg("无效优惠券代码");
		}else if(rst.equals("-2")){
			ShowToastMsg("网络异常，请再重试");
		}else{
			Intent it = new Intent();
			setResult(RESULT_OK,it);
			finish();
		}
	}
	
	private class AddPromotionCodeTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
	
			String code = params[0];
			AppsFunc client = new AppsFunc();
			
			int rtn = client.AddPromotionCode(code,AppController.GetMachineGuid(), AppController.GetToken());
			
			return String.valueOf(rtn);
		}

		@Override
		protected void onPostExecute(String dataResp) {
			AddOK(dataResp);
		}

	}
}
