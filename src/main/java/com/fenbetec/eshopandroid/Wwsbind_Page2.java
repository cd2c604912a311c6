/*
 * Binds a WWS card to an existing account. The user enters a user name and password, LoginTask
 * logs in through AppController, and on success BindWWSTask asks the web service to bind the WWS
 * token and then re-stores the customer. The two tasks run one after the other, each started from
 * the previous one's result handler on the main thread. A bind code of "0" returns RESULT_OK to
 * the caller and closes the screen, while "-1" and "-2" show messages.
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

public class Wwsbind_Page2 extends BaseActivity {

    EditText _login_txtuser;
    EditText _login_txtpwd;
    TextView _login_err;
    Button _login_btnlogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so BaseActivity's onCreate already runs with
        // these views in place.
        setContentView(R.layout.wwsbind_page2);

        super.onCreate(savedInstanceState);
        setTitle("绑定WWS卡");

        super.setShoppingCartVisiblie(false);

        setview();
    }
    //***************************************************************//
    private void setview(){
        _login_txtuser = (EditText)findViewById(R.id.login_txtuser);
        _login_txtpwd = (EditText)findViewById(R.id.login_txtpwd);
        _login_err = (TextView)findViewById(R.id.login_err);

        _login_btnlogin = (Button)findViewById(R.id.login_btnlogin);

        _login_btnlogin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String userID = _login_txtuser.getText().toString();
                String pwd = _login_txtpwd.getText().toString();
                // If either field is empty, the click does nothing and no message is shown.
                if ((userID.length() == 0) ||
                        (pwd.length() == 0))  return;

                ShowLoading(true);

                LoginTask task = new LoginTask();
                task.execute(new String[]{userID, pwd});
            }
        });
    }

    //**************************************************************
    private void LoginOK(String dataResp) {
        // The "Y"/"N" string is not read here; the login state is checked again from
        // AppController.
        ShowLoading(false);

        if (AppController.getIsLogin()) {
            ShowLoading(true);

            BindWWSTask task = new BindWWSTask();
            // BindWWSTask does not read the "Y" argument.
            task.execute(new String[]{"Y"});
        } else {
            super.ShowToastMsg("登录失败");
        }
    }
    private void BindWWSOK(String dataResp) {
        ShowLoading(false);

        // dataResp is never null here, since BindWWSTask builds it with String.valueOf(int). Codes
        // other than "0", "-1" and "-2" only hide the loading view.
        if (dataResp.equals("0")) {
            Intent it = new Intent();
            setResult(RESULT_OK, it);
            finish();
        } else if (dataResp.equals("-1")) {
            super.ShowToastMsg("无效绑定");
        } else if (dataResp.equals("-2")) {
            super.ShowToastMsg("已存在绑定");
        }
    }
    //***************************************************************//
    private class LoginTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String userName = params[0];
            String pwd = params[1];

            // The login result is read back from AppController rather than returned, then turned
            // into "Y" or "N" for the main thread.
            AppController.Login(userName, pwd, true);

            String rst = "N";
            if (AppController.getIsLogin()) {
                rst = "Y";
            }

            return rst;
        }

        @Override
        protected void onPostExecute(String dataResp) {
            Wwsbind_Page2.this.LoginOK(dataResp);
        }
    }

    //***************************************************************//
    private class BindWWSTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            AppsFunc client = new AppsFunc();

            // Uses the token from the login just made and the WWS token held in AppController.
            // LoginWithWWSToken then re-stores the customer, and its outcome does not change the returned
            // code.
            int rtn = client.BindWWS(AppController.GetToken(),
                    AppController.GetWWSToken());

            //重新储存新的客户资料
            AppController.LoginWithWWSToken(AppController.GetToken(),
                    AppController.GetWWSToken(),
                    AppController.GetWWS(),
                    AppController.GetWWSName(),
                    AppController.GetWWSMobi());

            return String.valueOf(rtn);
        }

        @Override
        protected void onPostExecute(String dataResp) {
            Wwsbind_Page2.this.BindWWSOK(dataResp);
        }
    }

}
