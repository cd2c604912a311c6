/*
 * Shows an order's number, totals, receiver, remark and pay method, lets the user change the
 * receiver, pay method and remark, and then check out or cancel. The order comes from the "order"
 * argument that Instant sets. The receiver and pay method rows start activities for result on the
 * host activity, so this fragment never receives those results itself. Checkout picks one of three
 * background tasks from the selected pay method and whether Alipay is installed. Cancel runs a
 * task that finishes the host activity.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Order;
import com.alipay.android.Alipay;
import com.fenbetec.eshopandroid.common.AppController;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows one order's summary and handles checkout or cancellation. onCreateView reads _order from
 * the arguments that Instant sets, so the fragment has to be built with Instant rather than the
 * bare constructor.
 */
public class CheckOutSummaryFragment extends Fragment {
	Order  _order;
	View rootFragment;
	String _remark="";
	/**
	 * Holds the remark that is shown and later sent. Checkout reads this label's text, not
	 * _order.remark.
	 */
	TextView _labRemark;
	public CheckOutSummaryFragment() {
		super();
	}
	
	public static CheckOutSummaryFragment Instant(Order order){
		CheckOutSummaryFragment fragment = new CheckOutSummaryFragment();
		// The order travels in the arguments, so a re-created fragment has it too.
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		fragment.setArguments(args);
		return fragment;
	}
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_order = (Order) getArguments().getSerializable("order");
		rootFragment = inflater.inflate(R.layout.fragment_checkout_summary,container, false);
		LinearLayout  linReceiver = (LinearLayout)rootFragment.findViewById(R.id.linReceiver);
		_labRemark = (TextView)rootFragment.findViewById(R.id.labRemark);
		// Opens ReceiverActivity with mode 1 through the context's activity, so onActivityResult
		// fires on the host activity and not on this fragment.
		linReceiver.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent  intent  = new Intent (v.getContext(), ReceiverActivity.class);
				 
				intent.putExtra("mode", 1);
				((Activity)v.getContext()).startActivityForResult(intent,0);
				 		
			}
		});
    	
		LinearLayout linPaymethod = (LinearLayout)rootFragment.findViewById(R.id.linPaymethod);
		linPaymethod.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// As with the receiver, the activity gets the result and prepares the order again.
				getActivity().startActivityForResult(new Intent(getActivity(), Paymethod.class), 0);
			}
		});
    	
		LinearLayout linRemark = (LinearLayout)rootFragment.findViewById(R.id.linRemark);
    	linRemark.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// OK copies the dialog text into _labRemark only. The order object is not changed;
				// the text reaches the server when checkout reads the label.
				AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
				builder.setMessage("输入备注，可以提醒我们的客服人员特别跟进您的购物要求");
				builder.setTitle("订单备注");
				final EditText input = new EditText(v.getContext()); 
				// Caps the typed remark at 150 characters.
				InputFilter[] filters = { new InputFilter.LengthFilter(150) };
				input.setFilters(filters);
				builder.setView(input); 
				builder.setPositiveButton("确认",new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						 _labRemark.setText(input.getText().toString());
						  	dialog.dismiss(); 
					}
					
				}); 
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){  
					public void onClick(DialogInterface dialog, int which) 
					{  dialog.dismiss();
						  
					}  
				});
				builder.create().show(); 
			}
    		
    	});
    	TextView  labOrderNumber = (TextView)rootFragment.findViewById(R.id.labOrderNumber);
    	TextView  labOrderAmount = (TextView)rootFragment.findViewById(R.id.labOrderAmount);
    	TextView  labOrderQty = (TextView)rootFragment.findViewById(R.id.labOrderQty);
    	TextView  labOrderShippingFee = (TextView)rootFragment.findViewById(R.id.labOrderShippingFee);
    	TextView  labOrderStatus = (TextView)rootFragment.findViewById(R.id.labOrderStatus);
    	// Formats money with the China locale's currency format and two decimals, so a totalAmount
    	// of 12.5 shows as 12.50 after the currency sign.
    	NumberFormat cf = NumberFormat.getCurrencyInstance(Locale.CHINA);  
    	labOrderNumber.setText(_order.iD);
    	labOrderAmount.setText(cf.format(_order.totalAmount));
    	labOrderQty.setText(Integer.toString(_order.totalQty));
    	labOrderShippingFee.setText(cf.format(_order.shippingFee));
    	labOrderStatus.setText(_order.statusName);
    	
    	TextView labReceiverName = (TextView)rootFragment.findViewById(R.id.labReceiverName);
    	TextView labTel= (TextView)rootFragment.findViewById(R.id.labTel);
    	TextView labDisplayAddress= (TextView)rootFragment.findViewById(R.id.labDisplayAddress);
    	labReceiverName.setText(_order.receiverName);
    	labTel.setText(_order.mobile);
    	labDisplayAddress.setText(_order.address);
    	// Starts the label from the order's saved remark, so checking out without opening the
    	// dialog sends that remark again.
    	_labRemark.setText(_order.remark);
  
    	Button  btnCheckout = (Button)rootFragment.findViewById(R.id.btnCheckOut);
    	btnCheckout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The remark sent is whatever the label shows: the order's saved remark or the
				// dialog's last accepted text.
				String  remark = "";
				if(_labRemark!=null){
					remark = _labRemark.getText().toString();
				}
				
				Log.d("eshop",_order.receiverGuid);
				// An order whose receiverGuid equals this string, ignoring case, gets a toast
				// asking for a receiver, and no server call is made.
				if(_order.receiverGuid.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")){
					
					Toast.makeText(v.getContext(),"请选择填写收货人",Toast.LENGTH_LONG).show();
					return;
				}
				// Only the KQF pay method goes through Alipay. Any other selection just confirms
				// the order with its remark through ConfirmOrderTask.
				if(AppController.getSelectedPaymethod().equalsIgnoreCase(getResources().getString(R.string.paymethod_KQF))){
					Alipay  alipay = new Alipay();
					alipay.alipayContext = rootFragment.getContext();
					// Without the Alipay app, GetWayPayUrlTask confirms the order with its pay
					// method and then opens the returned web pay URL in WayPayActivity.
					boolean  alipayStat = alipay.CheckInstallAliapy();
				 	if(!alipayStat){
				 		GetWayPayUrlTask  getUrlTask = new GetWayPayUrlTask();
						getUrlTask.execute(_order.iD,remark,AppController.getSelectedPaymethod());
				 	}
				 	else
				 	{
				 		// With the app installed, the confirm call runs in the background while
				 		// PayOrder is called at once on the UI thread, so payment does not wait
				 		// for the confirm call.
				 		ConfirmOrderByPaymethodTask  confirmOrderBPTask = new ConfirmOrderByPaymethodTask();
				 		confirmOrderBPTask.execute(_order.iD,remark,AppController.getSelectedPaymethod());
				 		alipay.PayOrder(_order);
				 	}
				 	
				 	
				}
				else
				{
					// Sends only the ID and remark. The returned flag decides whether the cart is
					// cleared.
					ConfirmOrderTask confirmOrderTask = new ConfirmOrderTask();
			    	confirmOrderTask.execute(_order.iD,remark);
				}
				
			}
    	});
    	Button  btnCancelOrder = (Button)rootFragment.findViewById(R.id.btnCancelOrder);
    	btnCancelOrder.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				 
				// The cancel call's return is not read. onPostExecute finishes the host activity
				// either way.
				CancelCustomerOrderTask cancelCustomerOrderTask = new CancelCustomerOrderTask();
				cancelCustomerOrderTask.execute(_order.iD);
			}
    	});
    	if(_order.statusID.equalsIgnoreCase("B")){
    		btnCancelOrder.setVisibility(View.VISIBLE);
    		btnCheckout.setVisibility(View.GONE);
    	}
    	else if(_order.statusID.equalsIgnoreCase("I")){
    		btnCancelOrder.setVisibility(View.GONE);
    		btnCheckout.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		btnCancelOrder.setVisibility(View.GONE);
    		btnCheckout.setVisibility(View.GONE);
    	}
    	
    	TextView txtPayMethodName = (TextView)rootFragment.findViewById(R.id.txtPayMethodName);
    	TextView txtPayMethodDesc = (TextView)rootFragment.findViewById(R.id.txtPaymethodDesc);
    	// The order's own pay method name is the default. It stays if AppController has no pay
    	// method selected.
    	txtPayMethodName.setText(_order.paymentName);
    	
    	// A pay method selected in AppController wins over the order's own. COD and KQF take their
    	// title and description from resources and are matched case-sensitively.
    	String Paymethond = AppController.getSelectedPaymethod();
		if(Paymethond!=null){
			 

			if(Paymethond.equals(getResources().getString(R.string.paymethod_COD))){
				txtPayMethodName.setText(getResources().getString( R.string.paymethod_COD_title));
				txtPayMethodDesc.setText(getResources().getString(R.string.paymethod_COD_desc));
			}
			else if(Paymethond.equals(getResources().getString( R.string.paymethod_KQF))){
				txtPayMethodName.setText(getResources().getString( R.string.paymethod_KQF_title));
				txtPayMethodDesc.setText(getResources().getString(R.string.paymethod_KQF_desc));
				 
			}
			else
			{
				// Any other selection keeps the order's name and picks a description by the
				// order's paymentID, ignoring case. If neither matches, the description stays
				// empty.
				txtPayMethodName.setText(_order.paymentName);
	    		txtPayMethodDesc.setText("");
	    		String  pStr = getResources().getString(R.string.paymethod_COD);
	    		if(_order.paymentID.equalsIgnoreCase(pStr)){
	    			txtPayMethodDesc.setText(getResources().getString(R.string.paymethod_COD_desc));
	    		}
	    		 pStr = getResources().getString(R.string.paymethod_KQF);
	    		if(_order.paymentID.equalsIgnoreCase(pStr)){
	    			txtPayMethodDesc.setText(getResources().getString(R.string.paymethod_KQF_desc));
	    		}
				
			}
		}
	    	 
		return rootFragment;
	}

	 

	private class ConfirmOrderTask extends AsyncTask<String, Void, Boolean> {
		   @Override
		    protected Boolean doInBackground(String... params) {
		    	// The parameters are the order ID and then the remark, in the order the checkout
		    	// button passes them.
		    	String orderID = params[0];
		    	String remark = params[1];
		    	AppsFunc client = new AppsFunc();
		    	return client.ConfirmOrder(AppController.GetToken(), AppController.GetMachineGuid(), orderID, remark);
		    }
		    /**
		     * Once the server has confirmed the order, the cart is cleared and the submit screen is
		     * opened; otherwise the order stays on screen with an error.
		     */
		    @Override
		    protected void onPostExecute(Boolean confirmed) {
		    	if (!confirmed) {
		    		Toast.makeText(rootFragment.getContext(), R.string.remote_call_failed, Toast.LENGTH_LONG).show();
		    		return;
		    	}
		    	AppController.setShoppingCartItem(null);
		    	LoadOrderSubmit();
		    }
	}
	
	private  class  CancelCustomerOrderTask extends AsyncTask<String, Void, Void> {
		@Override
	    protected Void doInBackground(String... params) {
	    	// params[0] is the order ID passed by the cancel button.
	    	String orderID = params[0];
	    	AppsFunc client = new AppsFunc();
	    	client.CancelCustomerOrder(AppController.GetCurrentLangID(),orderID, AppController.GetToken());
	    	return  null;
	    }
		
		@Override
		protected void onPostExecute(Void resp) {
			// Returns RESULT_OK with needRefresh=true to whatever started the host activity, then
			// finishes it. The casts require the fragment's context to be an Activity.
			Bundle  bundle = new Bundle();
        	bundle.putBoolean("needRefresh", true);
        	 Intent intent = new Intent();
             intent.putExtras(bundle);
        	((Activity)rootFragment.getContext()).setResult(Activity.RESULT_OK, intent);
        	((Activity)rootFragment.getContext()).finish();
		}
		
	}
	private void LoadOrderSubmit(){
	 
	   // FLAG_ACTIVITY_CLEAR_TOP: if OrderSubmitActivity is already in the task, the activities
	   // above it are closed and it comes to the front.
	   Intent intent = new Intent(rootFragment.getContext(),OrderSubmitActivity.class);
	  	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(intent);
      
		
	}
	 
	/**
	 * Runs the pay-method confirm call and ignores its result. The checkout button starts it next
	 * to Alipay's PayOrder.
	 */
	private  class ConfirmOrderByPaymethodTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void  doInBackground(String... params) {
        	String orderID = params[0];
        	String remark = params[1];
        	String paymethond = params[2];
        	AppsFunc client = new AppsFunc();
        	client.ConfirmOrderByPaymethod(AppController.GetToken(),AppController.GetMachineGuid(),orderID,remark, paymethond);
        	
            return null;
        }
        @Override
       protected void onPostExecute(Void resp) {
         }
    }
	/**
	 * The parameters are the order ID, remark and pay method. The confirm call runs first and its
	 * result is unused; then the web pay URL is fetched for the same order ID.
	 */
	private  class GetWayPayUrlTask extends AsyncTask<String, Void, String> {
        @Override
        protected String  doInBackground(String... params) {
        	String orderID = params[0];
        	String remark = params[1];
        	String paymethond = params[2];
        	AppsFunc client = new AppsFunc();
        	client.ConfirmOrderByPaymethod(AppController.GetToken(),AppController.GetMachineGuid(),orderID,remark, paymethond);
        	return client.GetWapPayUrl(AppController.GetCurrentLangID(),orderID,AppController.GetToken());
        }
        @Override
       protected void onPostExecute(String result) {
              // The fetched URL goes to WayPayActivity as the "url" extra, started from the
              // fragment's host activity.
              Bundle extras = new Bundle();
              extras.putString("url", result);
              Intent intent = new Intent();
              intent.setClass(CheckOutSummaryFragment.this.getActivity(), WayPayActivity.class);
              intent.putExtras(extras);
              CheckOutSummaryFragment.this.startActivity(intent);
         }
    }
 }
