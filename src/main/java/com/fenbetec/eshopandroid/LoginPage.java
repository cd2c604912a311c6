/*
 * Collects a user ID and password and runs the login on a background task through AppController.
 * It finishes with RESULT_OK when AppController reports a logged-in state, and otherwise shows the
 * error label. Other buttons open registration and password recovery, and one starts the WWS card
 * login for a result. If the WWS login comes back with RESULT_OK while logged in, this screen
 * finishes the same way.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;

public class LoginPage extends BaseActivity {
	private EditText login_txtuser;
	private EditText login_txtpwd;
	private Button login_btnlogin;
	private Button login_btnRegist;
	private CheckBox login_chkauto;
	private TextView login_err;
	private Button login_btnWWS;
	private Button login_btnPwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		setContentView(R.layout.loginpage);		
		super.onCreate(savedInstanceState);
		setTitle("登录");
		setShoppingCartVisiblie(false);
		// Must run after setContentView, since it looks up every control from this layout.
		setview();
		
		
	}

	private void setview() {
		login_txtuser=(EditText)findViewById(R.id.login_txtuser);
		login_txtpwd=(EditText)findViewById(R.id.login_txtpwd);
		login_btnlogin=(Button)findViewById(R.id.login_btnlogin);
		login_btnRegist=(Button)findViewById(R.id.login_btnRegist);
		login_chkauto=(CheckBox)findViewById(R.id.login_chkauto);
		login_err=(TextView)findViewById(R.id.login_err);
		login_btnWWS=(Button)findViewById(R.id.login_btnWWS);
		login_btnPwd=(Button)findViewById(R.id.login_btnPwd);
		
		login_btnlogin.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				String userID=login_txtuser.getText().toString();
				String pwd=login_txtpwd.getText().toString();
				// An empty user ID or password does nothing: no message is shown and no task is
				// started.
				if(userID.length()==0||pwd.length()==0){
					return;
				}
				// The auto-login choice travels as "Y" or "N" because the task takes only String
				// parameters; doInBackground turns it back into a Boolean.
				String isSaveLogin=login_chkauto.isChecked()?"Y":"N";
				// The loading indicator stays up until LoginOK hides it on the UI thread.
				ShowLoading(true);
				LoginTask ltask=new LoginTask();
				ltask.execute(userID,pwd,isSaveLogin);
				
			}
			
		});
		login_btnRegist.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				GotoRegist();
				
			}
			
		});
		login_btnWWS.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it =new Intent();
				it.setClass(LoginPage.this, LoginPageWWS.class);
				// onActivityResult checks only the result code and the login state, not request
				// code 11.
				startActivityForResult(it,11);
			}
			
		});
		login_btnPwd.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent it= new Intent();
				it.setClass(LoginPage.this, Forgotpassword_page.class);
				startActivity(it);
			}
			
		});
		
	}
	/**
	 * Receives "Y" or "N" from LoginTask, or "Y" from onActivityResult. "Y" returns RESULT_OK with
	 * an empty intent to the caller and closes this screen; "N" keeps the screen open with the
	 * error label visible.
	 */
	private void LoginOK(String rst) {
		ShowLoading(false);
		if(rst.equals("Y")){
			login_err.setVisibility(View.GONE);
			Intent it =new Intent();
			setResult(RESULT_OK, it);
			finish();
		}else{
			//Login Failed
			login_err.setVisibility(View.VISIBLE);
		}
	}
	private class LoginTask extends AsyncTask<String,Void,String>{

		@Override
		protected String doInBackground(String... params) {
			String userName=params[0];
			String pwd=params[1];
			Boolean bSave=params[2].equals("Y");
			// The outcome of Login is not taken from its return; it is read afterwards from
			// AppController.getIsLogin.
			AppController.Login(userName,pwd,bSave);
			String rst="N";
			if(AppController.getIsLogin()==true){
				rst="Y";
			}
			return rst;
		}

		@Override
		protected void onPostExecute(String dataResp) {
			LoginOK(dataResp);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, or RESULT_OK without a login, leaves this screen open.
		if (resultCode == RESULT_OK) {
			if(AppController.getIsLogin()==true)
				LoginOK("Y");
		}
	}
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(LoginPage.this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(LoginPage.this);
	}
}
