/*
 * Registers a new customer and binds a WWS card to it. The click handler validates the e-mail and
 * the two password fields. GenCustTask then creates the customer with the mobile number held in
 * AppController, logs in, binds the WWS token and re-stores the customer, folding every outcome
 * into one string code. GenCustOK turns that code into a message or, on "0", returns RESULT_OK and
 * closes the screen. GetProfileTask and GetProfileOK form a separate pair that logs in with a
 * given customer token and closes with RESULT_OK on success.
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

public class Wwsbind_Page3 extends BaseActivity {

    EditText txtuser;
    EditText txtpwd;
    EditText txtpwd2;
    EditText txtmobile;
    TextView regist_err;
    Button regist_btncon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.wwsbind_page3);

        super.onCreate(savedInstanceState);
        setTitle("绑定WWS卡");

        super.setShoppingCartVisiblie(false);

        setview();
    }

    //***************************************************************//
    private void setview(){
        txtuser = (EditText)findViewById(R.id.txtuser);
        txtpwd = (EditText)findViewById(R.id.txtpwd);
        txtpwd2 = (EditText)findViewById(R.id.txtpwd2);
        txtmobile = (EditText)findViewById(R.id.txtmobile);
        regist_err = (TextView)findViewById(R.id.regist_err);

        regist_btncon = (Button)findViewById(R.id.regist_btncon);

        regist_btncon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Text and visibility are reset on each click, so an error from an earlier attempt
                // does not stay on screen once this attempt passes.
                regist_err.setText("不能注册，请检查用户名和密码是否正确");
                regist_err.setVisibility(View.GONE);

                String username = txtuser.getText().toString().trim();  // 获得用户名
                if (username.length() == 0) {
                    regist_err.setText("请输入邮箱地址！");
                    regist_err.setVisibility(View.VISIBLE);
                    return;
                }


                String pwd = txtpwd.getText().toString().trim(); //获得密码
                String cmfPwd = txtpwd2.getText().toString().trim();
                // Both password fields must be non-empty after trimming and must be equal; "abc"
                // and "abc " pass because both trim to "abc".
                if ((pwd.length() == 0) ||
                        (cmfPwd.length() == 0) ||
                        (!pwd.equals(cmfPwd)))  {
                    regist_err.setText("请确认输入正确密码！");
                    regist_err.setVisibility(View.VISIBLE);
                    return;
                }

                String quest = "";
                String answer = "";
                String phone = "";
                // phone ends up at params[4], which GenCustTask does not read; it sends
                // AppController.GetWWSMobi() instead.
                String[] arr = new String[]{username, pwd, quest,
                        answer, phone};

                ShowLoading(true);

                //异步调用
                GenCustTask registTask = new GenCustTask();
                registTask.execute(arr);
            }
        });
    }

    private void GenCustOK(String resultCode) {
        ShowLoading(false);

        // Codes: null means the service gave no answer; "-3" means the user already exists; "1" or
        // blank means the login after creation failed. Any other code is the bind result, with "0"
        // meaning success. Codes not listed only hide the loading view.
        if (resultCode == null) {
            super.ShowToastMsg("网络异常，请稍后再试");
        } else  if (resultCode.equals("1") || (resultCode.trim().length() == 0)) {
            super.ShowToastMsg("注册失败");
        } else if(resultCode.equals("-3")){
            super.ShowToastMsg("注册失败，此用户已注册！");
        } else if (resultCode.equals("0")) {
            Intent it = new Intent();
            setResult(RESULT_OK, it);
            finish();
        } else if (resultCode.equals("-1")) {
            super.ShowToastMsg("无效绑定");
        } else if (resultCode.equals("-2")) {
            super.ShowToastMsg("已存在绑定");
        }
    }

    //******************************************************************//
    private class GenCustTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String userName = params[0];
            String pwd = params[1];
            String quest = params[2];
            String answer = params[3];

            String s;
            AppsFunc client = new AppsFunc();
            Boolean rtn = client.CreateCustomer(
                    userName, pwd, quest, answer,
                    AppController.GetWWSMobi());
            // A null Boolean from CreateCustomer is kept as a null code, which GenCustOK shows as
            // a network error.
            if (rtn == null) {
                s = null;
            }
            else if (rtn == false) {
                // false from CreateCustomer is reported as "-3", meaning the user is already
                // registered.
                s = "-3";
            }
            else {
                // Logs in with the new account's user name and password, so the BindWWS call below
                // receives the token this login stores in AppController.
                AppController.Login(params[0], params[1], false);

                // If the login fails, the code is "1", which GenCustOK shows as a plain
                // registration failure.
                if(AppController.getIsLogin()){
                    int rtn1 = client.BindWWS(AppController.GetToken(),
                            AppController.GetWWSToken());
                    // The code is taken before LoginWithWWSToken; re-storing the customer does not change it.
                    s= String.valueOf(rtn1);

                    AppController.LoginWithWWSToken(AppController.GetToken(),
                            AppController.GetWWSToken(),
                            AppController.GetWWS(),
                            AppController.GetWWSName(),
                            AppController.GetWWSMobi());
                }else
                    s= "1";
            }
            return s;
        }

        @Override
        protected void onPostExecute(String dataResp) {
            Wwsbind_Page3.this.GenCustOK(dataResp);
        }
    }
    //*****************************************************************************************//

    private class GetProfileTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String custToken = params[0];

            // params[0] must be a customer token. Success is read back from AppController and
            // returned as "Y" or "N".
            AppController.LoginWithWWSToken(custToken,
                    AppController.GetWWSToken(),
                    AppController.GetWWS(),
                    AppController.GetWWSName(),
                    AppController.GetWWSMobi());
            String rst = "N";
            if (AppController.getIsLogin()) {
                rst = "Y";
            }
            return rst;
        }

        @Override
        protected void onPostExecute(String dataResp) {
            Wwsbind_Page3.this.GetProfileOK(dataResp);
        }
    }

    private void GetProfileOK(String dataResp) {
        // Any value other than "Y", including "N", shows a login-failed toast and leaves the
        // screen open.
        if (dataResp.equals("Y")) {
            Intent it = new Intent();
            setResult(RESULT_OK, it);
            finish();
        } else {
            super.ShowToastMsg("登陆失败，请稍后再试");
        }
    }

}
