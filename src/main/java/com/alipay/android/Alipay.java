/*
 * Starts an Alipay payment for an order and handles its result. The caller sets alipayContext to
 * an Activity and may call CheckInstallAliapy to check the secure-pay service and partner
 * settings. PayOrder then gets a signed order string from the server through AppsFunc.Sign and
 * hands it to MobileSecurePayer along with mHandler. mHandler expects a message with what 1 and
 * the result string in obj. It closes the progress dialog, asks the server to verify the result,
 * reads the status code and reports success or failure, sharing mProgress with PayOrder and
 * closeProgress.
 */
package com.alipay.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Order;
import com.fenbetec.eshopandroid.OrderSubmitActivity;
import com.fenbetec.eshopandroid.R;
import com.fenbetec.eshopandroid.common.AppController;

public class Alipay {
	static String TAG="AlipayCls";
	/**
	 * Must be set before any method is used, and it must be an Activity, because it is cast to
	 * Activity for dialogs and for the payer.
	 */
	public  Context alipayContext ;
	public boolean payStatus=false;
	
	private ProgressDialog mProgress = null;

	/**
	 * Both checks always run, so the missing-settings dialog can appear even when the service is
	 * absent. The method returns true only if the service is detected and checkInfo passes.
	 */
	public boolean CheckInstallAliapy(){
		boolean stat=true;
		 	//检测安全支付服务是否安装
	        MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(alipayContext);
	        boolean isMobile_spExist = mspHelper.detectMobile_sp();

	        if (!isMobile_spExist)
	        {
	           stat=false;
	        }

	        if (! checkInfo())
	        {
	        	BaseHelper.showDialog((Activity)alipayContext, "提示", "缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。", R.drawable.infoicon);
	        	stat=false;
	        }
	        return stat;
	}
	
    public boolean checkInfo()
    {
    	String partner = PartnerConfig.PARTNER;
		String seller = PartnerConfig.SELLER;
		if ((partner == null || partner.length() <= 0)
				|| (seller == null || seller.length() <= 0))
		{
			return false;
		}
		else
			return true;
    }
	
    // starts the payment; the result arrives in mHandler
    public boolean PayOrder(Order order)
    {
    	boolean payStat = false;
        try {
        	AppsFunc.userNet();
        	AppsFunc af = new AppsFunc();
        	// The server call signs the order from the current language, the order ID and the
        	// session token. Any exception from here on ends in the catch, which shows the
        	// remote-call-failed toast.
        	String info = af.Sign(AppController.GetCurrentLangID(),order.iD,
        			AppController.GetToken());

        	Log.v("orderInfo:", AppController.GetCurrentLangID());
        	Log.v("orderInfo:", order.iD);
        	Log.v("orderInfo:", info);

            // start the pay.
            MobileSecurePayer msp = new MobileSecurePayer();
            // The 1 passed here is the msg.what that case 1 of mHandler handles, so the two values
            // must stay equal.
            boolean bRet = msp.pay(info, mHandler, 1, (Activity)alipayContext);

            if (bRet){
                // show the progress bar to indicate that we have started
                // paying.
            	closeProgress();
                mProgress = BaseHelper.showProgress(alipayContext, null, "正在支付", false, true);
            }
        } catch (Exception ex) {
            Toast.makeText(alipayContext, R.string.remote_call_failed, Toast.LENGTH_SHORT).show();
        }
        
        return payStat;
    }

    void SucessShow()
    {
    	AppController.setShoppingCartItem(null);
    	Intent intent = new Intent(alipayContext,OrderSubmitActivity.class);
  		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关键的一句，将新的activity置为栈顶 
  		
  		Bundle extras = new Bundle();
  		extras.putString("Title", "订单支付成功");
  		intent.putExtras(extras);
  		
  		alipayContext.startActivity(intent);
    }
    
    /**
     * The no-argument Handler binds to the Looper of the thread that builds Alipay, so the object
     * must be created on the UI thread for these dialogs and the activity start to run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	try{
        	String strRet = (String) msg.obj;
        	Log.e(Alipay.TAG, strRet);
            switch (msg.what) {
            case 1: {
                    closeProgress();
                    BaseHelper.log(TAG, strRet);

                    try{
            	    String tradeStatus ="resultStatus={";
            	    
            	    // Takes the text between "resultStatus={" and "};memo=". For example,
            	    // "resultStatus={9000};memo={}" gives "9000". If "};memo=" is absent, statusEnd
            	    // is -1, substring throws, and the catch shows the raw result.
            	    int statusStart =strRet.indexOf("resultStatus=");
            	    statusStart+=tradeStatus.length();
            	    
            	    int statusEnd =strRet.indexOf("};memo=");
            	    
            	    tradeStatus =strRet.substring(statusStart,statusEnd);
            	    
            	    AppsFunc af = new AppsFunc();
            	    // A return of 1 counts as a failed signature check. The alert shows, and break
            	    // leaves the switch, so the status code is never judged.
            	    if(af.Isverify(AppController.GetCurrentLangID(),strRet,
        				AppController.GetToken(),
        				AppController.GetMachineGuid()) == 1 ){
            	    	BaseHelper.showDialog((Activity)alipayContext, "提示", alipayContext.getResources().getString(R.string.check_sign_failed), android.R.drawable.ic_dialog_alert);
            	    	break;
            	    }
            	    
            	    if (tradeStatus.equals("9000"))//判断交易状态码，只有9000表示交易成功
            	    {
            	       BaseHelper.showDialog((Activity)alipayContext, "提示", "支付成功。交易状态码：" + tradeStatus, R.drawable.infoicon);
            	       //成功显示
            	       AppController.setShoppingCartItem(null);
            	       Intent intent = new Intent(alipayContext,OrderSubmitActivity.class);
            	       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	       alipayContext.startActivity(intent);
            	    }
            	    else
            	    {
            		   //失败
            		   BaseHelper.showDialog((Activity)alipayContext, "提示", "支付失败。交易状态码:"+tradeStatus, R.drawable.infoicon);
            	    }
                    } catch (Exception e) {
           		     e.printStackTrace();
                   	 BaseHelper.showDialog((Activity)alipayContext, "提示", strRet, R.drawable.infoicon);
	                }
                break;
            }
            default:
                break;
        	}
            super.handleMessage(msg);
    	}catch (Exception e){
    		e.printStackTrace();
    	}
        }
    };
    
    /**
     * mProgress is set to null after dismissing, so repeated calls do nothing. An exception from
     * dismiss is printed and swallowed.
     */
    void closeProgress() {
        try {
            if (mProgress != null) {
                mProgress.dismiss();
                mProgress = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
