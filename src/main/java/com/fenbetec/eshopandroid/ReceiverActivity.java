/*
 * Shows the signed-in customer's address book as a list that is fetched by a background task and
 * rebuilt on every reload. The "mode" extra decides what tapping a row does: mode 0 opens
 * ReceiverEditorActivity prefilled with that entry, and mode 1 hands the entry to AppController
 * and returns RESULT_OK to the caller. A long press offers edit or delete, and delete asks for
 * confirmation before a second background task removes the entry and reloads the list. Any
 * RESULT_OK from the editor that carries needRefresh=true also triggers a reload.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Receiver;
import com.BrasaVan.WebServices.AppsFunc.VectorReceiver;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

public class ReceiverActivity extends BaseActivity {
	
	/**
	 * Item ids for the long-press menu, matched again in onContextItemSelected.
	 */
	private static final int MENU_EDIT = Menu.FIRST;
	private static final int MENU_DELETE = Menu.FIRST + 1;
	/**
	 * Holds the entry picked from the last context menu, so the delete dialog's confirm callback
	 * can still read its guid after onContextItemSelected has returned.
	 */
	Receiver receiver;
	/**
	 * 0 (the default when the extra is absent) manages entries, 1 picks one and returns it to the
	 * caller.
	 */
	int _mode=0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the framework rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_receiver_page);
        super.onCreate(savedInstanceState);
        setTitle("地址簿");
        
        _mode=getIntent().getIntExtra("mode", 0);
        
        LoadReceiver();   
    }
    
    /**
     * Each call builds a new task because an AsyncTask instance can be executed only once; the
     * task hides the loading indicator in onPostExecute.
     */
    private void LoadReceiver(){
        ShowLoading(true);

        GetAddressBookTask task = new GetAddressBookTask();
        task.execute();
    }
    
    /**
     * The two strings arrive in RemoveAddressBookTask as params[0] and params[1], so their order
     * matters.
     */
    private void RemoveReceiver(String customerToken,String receiverGuid)
    {
    	ShowLoading(true);

        RemoveAddressBookTask task = new RemoveAddressBookTask();
        task.execute(customerToken,receiverGuid);
    }
    
    /**
     * Replaces the adapter and listeners on every call; a null vector leaves the current list as
     * it is.
     */
    public void BindReceiver(VectorReceiver vr){
    	ListView list =(ListView)findViewById(R.id.lstReceiver);
    	
    	if(vr!=null){
		   ArrayAdapter<Receiver> adapter = new ArrayAdapter<Receiver>(
		            this, R.layout.item_receiverlist_small, vr.toArray(new Receiver[0])) {
		
		        @Override
		        public View getView(int position, View convertView, ViewGroup parent) {
		          
		            // Inflates a row only when the list has no recycled view to reuse.
		            if (convertView == null) {
		                convertView = View.inflate(getContext(),
		                        R.layout.item_receiverlist_small, null);
		                
		            }
		            Receiver receiverItem = getItem(position);
		            
					AQuery aq = new AQuery(convertView);
					(aq.id(R.id.txtReceiverDisplayName)).text(receiverItem.displayName);
					(aq.id(R.id.txtMobile)).text(receiverItem.mobile);
					(aq.id(R.id.txtPostCode)).text(receiverItem.postCode);
					(aq.id(R.id.txtTel)).text(receiverItem.telHome);
					(aq.id(R.id.txtAddress)).text(receiverItem.displayAddress);
							          
		            return convertView;
		        }
		    };
		
		    
		    list.setAdapter(adapter);
		    list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Receiver receiver=(Receiver)parent.getAdapter().getItem(position);
					// Mode 0 sends every field as an extra with mode 1, so the editor opens in
					// edit mode with the form filled; the district id travels under the key
					// "distID".
					if(_mode==0){
						Intent intent = new Intent(parent.getContext(),ReceiverEditorActivity.class);
						intent.putExtra("mode",1);
				    	intent.putExtra("receiverGuid",receiver.receiverGuid);
				    	intent.putExtra("firstName",receiver.firstName);
				    	intent.putExtra("lastName",receiver.lastName);
				    	intent.putExtra("postCode",receiver.postCode);
				    	intent.putExtra("mobile",receiver.mobile);
				    	// The editor splits this value on "-" and uses it only when there are
				    	// exactly three parts.
				    	intent.putExtra("telHome",receiver.telHome);//需要拆分
				    	intent.putExtra("address",receiver.address);
				    	intent.putExtra("cityID",receiver.cityID);
				    	intent.putExtra("distID",receiver.districtID);	
						((Activity)parent.getContext()).startActivityForResult(intent, 0);	
					}else if(_mode==1){
						// In pick mode the chosen entry goes through AppController, not the result
						// intent, which carries only needRefresh=true.
						AppController.setSelectedReceiver(receiver);
						Bundle bundle = new Bundle();
						bundle.putBoolean("needRefresh",true);	
				        Intent mIntent = new Intent();
				        mIntent.putExtras(bundle);
						ReceiverActivity.this.setResult(RESULT_OK,mIntent);
						ReceiverActivity.this.finish();	
					}
	        	}
	        });
		    
		    // Adds the two items; the choice is handled in onContextItemSelected.
		    list.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener(){
				public void onCreateContextMenu(ContextMenu menu, View v,
		                ContextMenu.ContextMenuInfo menuInfo) {					
		            menu.setHeaderTitle("管理收件人");	            
		            menu.add(0, MENU_EDIT, 0, "编辑");
		            menu.add(0, MENU_DELETE, 0, "删除");
				}
		    
	        });
		    
    	}
    }
    
    @Override   
    public boolean onContextItemSelected(MenuItem item) {   
    	    		       
    	AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        ListView list=(ListView)this.findViewById(R.id.lstReceiver);
	    // Stored in the field so the delete confirmation callback below can reach it.
	    receiver=(Receiver)list.getAdapter().getItem((int)menuInfo.id);	    
	    switch (item.getItemId()) {
	    
	        case MENU_EDIT:
	        	Intent intent = new Intent(this,ReceiverEditorActivity.class);
		    	intent.putExtra("mode",1);
		    	intent.putExtra("receiverGuid",receiver.receiverGuid);
		    	intent.putExtra("firstName",receiver.firstName);
		    	intent.putExtra("lastName",receiver.lastName);
		    	intent.putExtra("postCode",receiver.postCode);
		    	intent.putExtra("mobile",receiver.mobile);
		    	intent.putExtra("telHome",receiver.telHome);
		    	intent.putExtra("address",receiver.address);
		    	intent.putExtra("cityID",receiver.cityID);
		    	intent.putExtra("distID",receiver.districtID);	
		    	this.startActivityForResult(intent,0);		    	
		        break;
	        case MENU_DELETE:
	        	// Deleting needs confirmation first; only the positive button calls
	        	// RemoveReceiver, and the negative button just closes the dialog.
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this);  
	        	builder.setMessage("确认删除" + receiver.displayName + "？");  
	        	builder.setTitle("提示");  
		            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {  
		                public void onClick(DialogInterface dialog, int which) {  
		                     dialog.dismiss();	
		                     RemoveReceiver(AppController.GetToken(),receiver.receiverGuid);
		                }  
		            });  
		            builder.setNegativeButton("取消",   
		                    new android.content.DialogInterface.OnClickListener() {  
		                        public void onClick(DialogInterface dialog, int which) {  
		                            dialog.dismiss();  
		                        }  
		                    });  
		            builder.create().show();  
	            break;
	    }          
	        return super.onContextItemSelected(item);
	}  	
    
    /**
     * Mode 0 opens an empty editor for a new entry.
     */
    public void btnAddReceiver_Click(View view){
    	Intent intent = new Intent(this,ReceiverEditorActivity.class);
    	intent.putExtra("mode",0);
    	startActivityForResult(intent,0);
    	
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d("eshop","begin onActivityResult");
	Log.d("eshop","arg0:" + Integer.toString(requestCode));
	Log.d("eshop","arg1:" + Integer.toString(resultCode));
    // The request code is logged but never checked, so only RESULT_OK with needRefresh=true
    // reloads the list; every other result is ignored.
    switch(resultCode)
    {
        case RESULT_OK:
        	boolean needRefresh = data.getExtras().getBoolean("needRefresh",false);
        	if(needRefresh){
        		LoadReceiver();
        	}       	
        	break;
        default:
        	break;
        }
            super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * The execute parameters are unused; the token comes from AppController inside doInBackground.
     */
    public class GetAddressBookTask extends AsyncTask<String, Void,VectorReceiver> {
        String resume = "N";

        @Override
        protected VectorReceiver doInBackground(String... params) {
            AppsFunc client=new AppsFunc();

            return client.GetAddressBook(AppController.GetToken());
        }

        @Override
        protected void onPostExecute(VectorReceiver vr) {
        	ShowLoading(false);  
        	// A null result hides the indicator but keeps the rows already shown.
        	if (vr != null) {
                BindReceiver(vr);
        	}
        }
    }
    
    /**
     * The remove call's outcome is not inspected, so onPostExecute reloads the list whether or not
     * the entry was deleted.
     */
    public class RemoveAddressBookTask extends AsyncTask<String, Void,Void> {
        String resume = "N";

        @Override
        protected Void doInBackground(String... params) {
        	String customerToken = params[0];
        	String receiverGuid = params[1];
        AppsFunc client=new AppsFunc();

            client.RemoveAddessBook(customerToken, receiverGuid);
            return null;
        }

        @Override
        protected void onPostExecute(Void er) {
        	ShowLoading(false);  
        	// The reload shows the loading indicator again until GetAddressBookTask finishes.
        	LoadReceiver();
        }
    }
}
