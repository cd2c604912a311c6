/*
 * Registers a new customer from a form. The confirm button's handler checks the e-mail, the
 * matching passwords and the mobile number, and shows the first failing check in regist_err. If
 * all checks pass, it hands the five values to RegistTask. RegistTask calls CreateCustomer off the
 * main thread and logs the new account in on success. Its onPostExecute maps the null, true or
 * false result to RegistOK, which either finishes with RESULT_OK or shows an error. Analytics
 * activity tracking starts and stops with the activity.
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
import com.fenbetec.eshopandroid.common.InputChecker;
import com.google.analytics.tracking.android.EasyTracker;

public class RegistPage extends BaseActivity {
	
	protected EditText txtuser;
	protected EditText txtpwd;
	protected EditText txtpwd2;
	protected EditText txtpwdquest;
	protected EditText txtpwdansw;
	protected EditText txtmobile;
	
	protected Button regist_btncon;
	protected TextView regist_err;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		setContentView(R.layout.registpage);
		super.onCreate(savedInstanceState);
		setTitle("注册");
		setShoppingCartVisiblie(false);
		setview();
	}
	
	private void setview(){
		txtuser=(EditText)findViewById(R.id.txtuser);
		txtpwd=(EditText)findViewById(R.id.txtpwd);
		txtpwd2=(EditText)findViewById(R.id.txtpwd2);
		txtpwdquest=(EditText)findViewById(R.id.txtpwdquest);
		txtpwdansw=(EditText)findViewById(R.id.txtpwdansw);
		txtmobile=(EditText)findViewById(R.id.txtmobile);
		
		regist_btncon=(Button)findViewById(R.id.regist_btncon);
		regist_err=(TextView)findViewById(R.id.regist_err);
		
		regist_btncon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click first hides any earlier error; every failing branch below replaces
				// this text before showing it again.
				regist_err.setText("不能注册，请检查用户名和密码是否正确");
				regist_err.setVisibility(View.GONE);
				
				String username=txtuser.getText().toString().trim();
				if (!InputChecker.isEmail(username)){
					regist_err.setText("请输入邮箱地址！");
					regist_err.setVisibility(View.VISIBLE);
					return;
				}
				
				String pwd=txtpwd.getText().toString().trim();
				String cmfPwd=txtpwd2.getText().toString().trim();				
				// Both fields are trimmed before comparing, so "abc " and "abc" match; if either
				// one is empty, the check fails.
				if (pwd.length()==0||cmfPwd.length()==0||!pwd.equals(cmfPwd)){					
					regist_err.setText("请确认输入正确密码！");
					regist_err.setVisibility(View.VISIBLE);
					return;
				}
				
				// The question and answer are not checked and may be sent empty.
				String quest=txtpwdquest.getText().toString().trim();
				String answer=txtpwdansw.getText().toString().trim();
				
				String phone=txtmobile.getText().toString();
				if (!InputChecker.isMobileNO(phone)){
					regist_err.setText("请填手机号码！");
					regist_err.setVisibility(View.VISIBLE);
					return;
				}
				
				// This order must match the CreateCustomer arguments that RegistTask reads as
				// params[0] to params[4]: e-mail, password, question, answer, phone.
				String[] arr={username,pwd,quest,answer,phone};
				ShowLoading(true);
				RegistTask registTask=new RegistTask();
				registTask.execute(arr);
				
			}
		});
		
	}
	
	/**
	 * Turns off the loading indicator shown before the task started; on success the caller
	 * receives RESULT_OK with an empty Intent.
	 */
	private void RegistOK(Boolean ok,String msg){
		ShowLoading(false);
		if (ok) {
			Intent it=new Intent();
			setResult(RESULT_OK,it);
			finish();			 
		} else{
			regist_err.setText(msg);
			regist_err.setVisibility(View.VISIBLE);
		}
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
	
	private class RegistTask extends AsyncTask<String, Void, Boolean>{

		@Override
		protected Boolean doInBackground(String... params) {
			AppsFunc client=new AppsFunc();
			// A null result is kept apart from false: onPostExecute reports null as a network
			// failure and false as an already registered user.
			Boolean rtn=client.CreateCustomer(params[0], params[1], params[2], params[3], params[4]);
			if (rtn!=null && rtn){
				// Logs in with the same e-mail and trimmed password while still on the background
				// thread, before the result reaches onPostExecute.
				AppController.Login(params[0], params[1], false);
			}			 
			return rtn;
		}
		
		@Override
	    protected void onPostExecute(Boolean dataResp) {  
			if (dataResp==null){
				RegistOK(false,"网络故障，请重试！");
			}else{
			  if (dataResp){
				RegistOK(true,"成功");
			  }else{
				RegistOK(false,"注册失败，此用户已注册！");
			  }
			}
	    }
	}

}
