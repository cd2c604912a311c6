/*
 * Logs in with a WWS member card: the card number, holder name and mobile number are checked for
 * emptiness, then sent on a background task that fetches a token reply. LoginOK reads that reply.
 * Error codes show toasts, and a usable reply stores the WWS details in AppController. It then
 * either opens Wwsbind_Page1 for binding or runs GetProfileTask to log in an existing customer.
 * Both paths end with RESULT_OK and finish once AppController reports a login.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.eshopandroid.common.AppController;

public class LoginPageWWS extends BaseActivity {

	private EditText login_txtwws;
	private EditText login_txtname;
	private EditText login_txtmobi;
	private Button login_btnlogin;
	private TextView login_err;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.loginpage_wws);		
		super.onCreate(savedInstanceState);
		setTitle("WWS会员卡登录");
		setShoppingCartVisiblie(false);
		setview();
		
		
	}

	private void setview() {
		login_txtwws=(EditText)findViewById(R.id.login_txtwws);
		login_txtname=(EditText)findViewById(R.id.login_txtname);
		login_txtmobi=(EditText)findViewById(R.id.login_txtmobi);
		login_btnlogin=(Button)findViewById(R.id.login_btnlogin);
		login_err=(TextView)findViewById(R.id.login_err);
		login_btnlogin.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String txtwws=login_txtwws.getText().toString();
				String txtname=login_txtname.getText().toString();
				String txtmobi=login_txtmobi.getText().toString();
				// The label is hidden first, so after the checks it shows only the first missing
				// field, taken in card, name, mobile order.
				login_err.setVisibility(View.GONE);
				if(txtwws.length()==0){
					login_err.setText("请输入WWS卡号");
					login_err.setVisibility(View.VISIBLE);
					return;
				}else if(txtname.length()==0){
					login_err.setText("请输入持卡人姓名");
					login_err.setVisibility(View.VISIBLE);
					return;
				}else if(txtmobi.length()==0){
					login_err.setText("请输入手机号码");
					login_err.setVisibility(View.VISIBLE);
					return;
				}
				ShowLoading(true);
				LoginTask ltask=new LoginTask();
				ltask.execute(txtwws,txtname,txtmobi);
				
			}
			
		});
		
	}
	private class LoginTask extends AsyncTask<String,Void,String>{

		@Override
		protected String doInBackground(String... params) {
			String txtwws=params[0];
			String txtname=params[1];
			String txtmobi=params[2];
			
			AppsFunc client= new AppsFunc();
			
			// The raw reply string is passed on unchanged; LoginOK treats null as a network error.
			return client.GetWWSToken(txtwws, txtname, txtmobi);
		}

		@Override
		protected void onPostExecute(String dataResp) {
			LoginOK(dataResp);
		}
	}
	/**
	 * Reply cases: null gives a network toast, "1" or a blank string means the card was not found,
	 * "2" means the details do not match. Anything else is split on ";" into customer token, WWS
	 * token and temp flag; for example "C;W;N" gives custToken C, wwsToken W and istemp N.
	 */
	protected void LoginOK(String dataResp) {
		ShowLoading(false);
		if(dataResp==null){
			super.ShowToastMsg("网络异常，请重试");
		}else if (dataResp.equals("1")||dataResp.trim().length()==0){
			// No record:WWS CARD is not exist.
			super.ShowToastMsg("没有此WWS卡资料");
		}else if (dataResp.equals("2")){
			//Input not match existing profile
			super.ShowToastMsg("输入的WWS卡资料不匹配");
		}else{
			//this will return CustomerToken;WWSToken;Istemp
			String[] arr=dataResp.split(";");
			String custToken=arr[0];
			String wwsToken=arr[1];
			String istemp=arr[2];
			String txtwws=login_txtwws.getText().toString();
			String txtname=login_txtname.getText().toString();
			String txtmobi=login_txtmobi.getText().toString();
			// The card details are stored in AppController only when the WWS token differs from
			// the all-zero value; otherwise the not-found toast is shown and nothing more happens.
			if(!wwsToken.equals("00000000-0000-0000-0000-000000000000")){
				//get Wws Token OK
				AppController.SetWWSToken(wwsToken);
				AppController.SetWWS(txtwws);
				AppController.SetWWSName(txtname);
				AppController.SetWWSMobi(txtmobi);
			}else{
				super.ShowToastMsg("没有此WWS卡资料");
				return;
			}
			//Get Token OK check customer or temp cust
			if(custToken.equals("00000000-0000-0000-0000-000000000000")||istemp.equals("Y")){
				Intent it= new Intent();
				it.setClass(LoginPageWWS.this, Wwsbind_Page1.class);
				// onActivityResult handles the binding result and checks only the result code and
				// the login state.
				startActivityForResult(it,11);
			}else{
				//Existing Account OK
				ShowLoading(true);
				GetProfileTask gtask=new GetProfileTask();
				gtask.execute(custToken,wwsToken,txtwws,txtname,txtmobi);
			}
		}
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK combined with a logged-in state closes this screen; otherwise it stays
		// open.
		if (resultCode == RESULT_OK) {
			if(AppController.getIsLogin()==true)
				BindIngOK("Y");
		}
	}
	private void BindIngOK(String rst) {
		// Passes RESULT_OK back to LoginPage, whose onActivityResult then sees the login and
		// closes it too.
		Intent it =new Intent();
		setResult(RESULT_OK, it);
		finish();
		
	}
	private class GetProfileTask extends AsyncTask<String,Void,String>{

		@Override
		protected String doInBackground(String... params) {
			String custToken=params[0];
			String wwsToken=params[1];
			String txtwws=params[2];
			String txtname=params[3];
			String txtmobi=params[4];
			// Success is read from AppController.getIsLogin after the call and turned into "Y" or
			// "N".
			AppController.LoginWithWWSToken(custToken,wwsToken,txtwws,txtname,txtmobi);
			String rst=null;
			if(AppController.getIsLogin()==true){
				rst="Y";
			}else{
				rst="N";
			}
			return rst;
		}

		@Override
		protected void onPostExecute(String dataResp) {
			GetProfileOK(dataResp);
		}
	}
	/**
	 * "Y" returns RESULT_OK and finishes; "N" shows the failure text in the label and keeps the
	 * screen open.
	 */
	protected void GetProfileOK(String rst) {
		ShowLoading(false);
		if(rst.equals("Y")){
			login_err.setVisibility(View.GONE);
			Intent it =new Intent();
			setResult(RESULT_OK, it);
			finish();
		}else{
			//Login Failed
			login_err.setText("登录失败");
			login_err.setVisibility(View.VISIBLE);
		}
	}
}
