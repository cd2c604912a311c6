/*
 * Shows a topic thread handed over in the launching Intent and lets the user post a reply to it.
 * The first entry of the "data" list is drawn as the main post and the rest as replies. The reply
 * button ignores empty text. It posts when AppController reports a login, and otherwise goes to
 * login, with onActivityResult retrying the post after a successful login. PostComm runs
 * PostCommTask off the UI thread with the token, text and _topicID, and a non-null reply makes the
 * activity return RESULT_OK and close.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.Map;

public class BlogPage extends BaseActivity {

	protected ListView bloglist;
	protected EditText blog_reply;
	protected Button blog_btnconfim;
	/**
	 * Topic id from the "topic" extra; PostCommTask sends it with every reply.
	 */
	protected String _topicID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.blogpage);
		super.onCreate(savedInstanceState);
		setShoppingCartVisiblie(false);
		
		bloglist = (ListView) findViewById(R.id.bloglist);
		blog_reply = (EditText)findViewById(R.id.blog_reply);
		blog_btnconfim = (Button)findViewById(R.id.blog_btnconfim);
		
		Intent intent = getIntent();
		String pagetitle = intent.getStringExtra("title");
		setTitle(pagetitle);
		this._topicID = intent.getStringExtra("topic");
		
		// Each map is read by getView under the keys title, nickname, url, content and date.
		ArrayList<Map<String, String>> lst = (ArrayList<Map<String, String>>)intent.getSerializableExtra("data");
		
		// Row 0 uses product_comment_item and every later row uses product_comment_reply_item, so
		// both layouts must contain the avatar, nickname, content, date and reply views looked up
		// below.
		ArrayAdapter<Map<String, String>> aa = new ArrayAdapter<Map<String, String>>(this, R.layout.product_comment_item, lst){
			@Override
			public View getView(int position, View convertView, ViewGroup parent){
				// A recycled row may be a reply row, so row 0 always gets a fresh item layout.
				if (convertView == null || position == 0) {
					convertView = getLayoutInflater().inflate(R.layout.product_comment_item, null);
				}
				
				Map<String, String> data = getItem(position);
				
				String title = data.get("title");
				// every entry after the first is shown as a reply
				if (position != 0) {
					// A new reply view is inflated on each call for these rows, replacing whatever
					// convertView held.
					convertView = getLayoutInflater().inflate(R.layout.product_comment_reply_item, null);
				}
				
				
				
				// The avatar is a nested view, and its ImageView is found inside it rather than in
				// the row.
				View comm_userimg = convertView.findViewById(R.id.comm_userimg);  
	    		ImageView img = (ImageView)comm_userimg.findViewById(R.id.imageitem_img);
	    		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
	    		
	    		
	    		TextView comm_txtNickname = (TextView)convertView.findViewById(R.id.comm_txtNickname);
	    		TextView comm_txtTitle = (TextView)convertView.findViewById(R.id.comm_txtTitle);
	    		TextView comm_Content = (TextView)convertView.findViewById(R.id.comm_Content);
	    		TextView comm_Date = (TextView)convertView.findViewById(R.id.comm_Date);
	    		TextView comm_reply = (TextView)convertView.findViewById(R.id.comm_reply);
	    		// The per-row reply link is hidden in both row kinds; replying goes through the
	    		// box at the bottom.
	    		comm_reply.setVisibility(View.INVISIBLE);
	    		
	    		
	    		comm_txtNickname.setText(data.get("nickname"));
	    		
	    		String url = data.get("url");    		
	    		
	    		
				AQuery aq = new AQuery(comm_userimg);
				// The avatar is cached in memory and on file, with the progress view shown while
				// it loads. It fades in only when fetched from the network, and ratio 1 gives it a
				// square height.
				aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress).image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1f);
				
				if (title != "") {
					// The null check lets a row layout without a title view skip the title.
					if (comm_txtTitle != null)
						comm_txtTitle.setText(title);
				}								
	    		comm_Content.setText(data.get("content"));
	    		comm_Date.setText(data.get("date"));
	    		
				return convertView;
			}
		};
		
		
		
		bloglist.setAdapter(aa);
		
		blog_btnconfim.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				String comm = blog_reply.getText().toString();
				// Empty text does nothing at all, not even a message.
				if ( comm.length() != 0)
				   {
					if (AppController.getIsLogin()) {
						PostComm();
					} else {
				   	    // After login, onActivityResult posts the same text if login returns
				   	    // RESULT_OK under LOGINID.
				   	    GotoLogin();
				   }
				   }
				
			}

		});		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other results, such as a cancelled login, leave the reply unsent and still in the box.
		if(resultCode==RESULT_OK && requestCode == LOGINID){     
			PostComm();
		}
    }
		
	
	protected void PostComm(){
		 // The text is read again because onActivityResult calls this directly, bypassing the
		 // button's empty check.
		 String comm = blog_reply.getText().toString();
		 if (comm.length() != 0) {
			 PostCommTask task = new PostCommTask();
			 // Loading is shown before the task starts and hidden in onPostExecute.
			 ShowLoading(true);
			 task.execute(comm);
		 }
		
	}
	
	/**
	 * The empty result Intent only tells the caller that a reply was posted.
	 */
	protected void PostCommOK(){
		Intent it = new Intent();
    	setResult(RESULT_OK, it);
    	finish();
	}
	
	private class PostCommTask extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			
			// This runs on a background thread, and a null return is treated as a failed post.
			return client.PostCommToppicByStyle(AppController.GetToken(), params[0], _topicID);
		}
		
		protected void onPostExecute(String dataResp) {
			ShowLoading(false);
			// On null, the page stays open with the text kept, so the user can press the button
			// again.
			if(dataResp != null) {
				PostCommOK();
			}
			
		}
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Paired with activityStop in onStop so analytics see this screen's visible span.
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	public void onStop(){
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	
}
