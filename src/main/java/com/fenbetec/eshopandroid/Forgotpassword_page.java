/*
 * Asks the server to recover a password from an email address and a mobile number typed on screen.
 * Tapping the get-password button shows loading and starts ForgotPasswordTask off the main thread.
 * The task returns its integer result as a string to ForgotPasswordOK, which hides loading. It
 * then shows the result panel, a network toast or the inline error.
 */
package com.fenbetec.eshopandroid;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;

public class Forgotpassword_page extends BaseActivity{

	EditText _txtuser,_txtmobi;
	Button   _btnGetPwd;
	Button   _btnReturn;
	TextView _login_err;
	LinearLayout _panlInput;
	LinearLayout _panlResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before the base onCreate, so it is already in place when the base
		// class runs its setup.
		setContentView(R.layout.forgotpassword_page);
		super.onCreate(savedInstanceState);
		
		setTitle("取回密码");
		setShoppingCartVisiblie(false);
		
		setview();
	}

	private void setview(){
		_panlInput = (LinearLayout)findViewById(R.id.panlInput);
		_panlResult = (LinearLayout)findViewById(R.id.panlResult);
		_txtuser = (EditText)findViewById(R.id.txtuser);
		_txtmobi = (EditText)findViewById(R.id.txtmobi);
		_login_err = (TextView)findViewById(R.id.login_err);
		_btnGetPwd = (Button)findViewById(R.id.btnGetPwd);
		_btnReturn = (Button)findViewById(R.id.btnReturn); 
		
		
		_btnGetPwd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The previous error is hidden before each new attempt, so it shows only for the
				// latest result.
				_login_err.setVisibility(View.GONE);
				String email = _txtuser.getText().toString();
				String mobi = _txtmobi.getText().toString();
				
				ShowLoading(true);
				ForgotPasswordTask forgotPasswordTask = new ForgotPasswordTask();
				forgotPasswordTask.execute(new String[] {email,mobi});
			}
		});
		
		_btnReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
	
	/**
	 * -1 shows a network-error toast, 0 replaces the input panel with the result panel, and -10
	 * shows the error text. Any other code only hides loading.
	 */
	private void ForgotPasswordOK(String dataResp){
		ShowLoading(false);
		if(dataResp.equals("-1"))
		{
			super.ShowToastMsg("网络异常，请稍后再试");
		}
		else if(dataResp.equals("0")){
			_panlInput.setVisibility(View.GONE);
			_panlResult.setVisibility(View.VISIBLE);
		}else if(dataResp.equals("-10")){
			_login_err.setVisibility(View.VISIBLE);
		}
	}
	
	private class ForgotPasswordTask  extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			String email = params[0];
			String mobi = params[1];
			
			AppsFunc client = new AppsFunc();
			int rst = client.ForgotPassword(email, mobi);

			return String.valueOf(rst); 
		}
		
		@Override
		protected void onPostExecute(String dataResp) {
			ForgotPasswordOK(dataResp);
		}

	}
}
