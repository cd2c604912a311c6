/*
 * Lets the user write a title and content and post them as a topic for a style. The page title,
 * style id and iscomm flag come from the starting intent. Submit checks both fields, shows a
 * progress dialog and starts PostTask. PostTask passes the server reply to PostOK, which closes
 * the dialog and then either reports a network error or finishes with RESULT_OK. onStart and
 * onStop report the activity to EasyTracker.
 */
package com.fenbetec.eshopandroid;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;

public class CommPage extends BaseActivity {
	String _isComm;
	String _curStyle;
	Button btnSubmit;
	TextView txttitle;
	TextView txtcontent;
    /**
     * Shown on submit and dismissed in PostOK, so PostOK depends on a submit having run first.
     */
    private ESProgressDialog progressDialog;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.commentpage);
        super.onCreate(savedInstanceState);
        setShoppingCartVisiblie(false);
        
        Intent intent=getIntent();
        String title=intent.getStringExtra("title");
        setTitle(title);
        _curStyle=intent.getStringExtra("styleid");
        _isComm=intent.getStringExtra("iscomm");
        
        txttitle=(TextView)findViewById(R.id.txttitle);
        txtcontent=(TextView)findViewById(R.id.txtcontent);
        
        btnSubmit=(Button)findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String title=txttitle.getText().toString();
				String content=txtcontent.getText().toString();
				
				// A title or content made only of whitespace counts as empty. It stops with an
				// alert before any request is sent.
				if(title.trim().length()==0)
				{
					AlertDialog.Builder b = new AlertDialog.Builder(CommPage.this);
			        String msg="请输入标题";
			        b.setMessage(msg);
			        b.show();
					return;
				}
				
				if(content.trim().length()==0)
				{
					AlertDialog.Builder b = new AlertDialog.Builder(CommPage.this);
			        String msg="请输入内容";
			        b.setMessage(msg);
			        b.show();
					return;
				}
				
				progressDialog = ESProgressDialog.show(CommPage.this, "", "Loading...", true);
		    	// The order matters: PostTask reads the title, content, iscomm flag and then the
		    	// style id by position.
		    	String[] arr={title,content,_isComm,_curStyle};
		    	PostTask  task=new PostTask();
				task.execute(arr);
			}
        });
	}
	
	void PostOK(String rst)
	{
		progressDialog.dismiss();
		// A null reply is shown as a network failure, and the page stays open so the user can
		// submit again.
		if(rst==null)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(this);
	        String msg="网络故障，请稍后再试";
	        b.setMessage(msg);
	        b.show();
		}
		else
		{
			Intent it=new Intent();
			setResult(RESULT_OK, it);
			finish();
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
	
	private class PostTask extends AsyncTask<String, Void,String> {

	    @Override
	    protected String doInBackground(String... params) {
	    	String title = params[0];
	    	String content=params[1];
	    	// Only the exact, case-sensitive string Y sets the flag. The same flag is passed for
	    	// both boolean arguments of PostToppicByStyle.
	    	boolean isComm=params[2].equals("Y")?true:false;
	    	String style=params[3];
	    	
	    	AppsFunc client = new AppsFunc();
	    	
	    	return client.PostToppicByStyle(AppController.GetToken(), title, content, style, isComm, isComm);
	    }
	    @Override
	    protected void onPostExecute(String dataResp) {
	       	PostOK(dataResp);
	    }
	}  
}
