/*
 * Shares a web page to WeChat through its SDK, either to the timeline or to a chat session. The
 * static api handle and isRegist flag are shared by all calls. sendWebPage and checkWXisInstall
 * each register the app on first use, so either can be called first. sendWebPage returns false
 * when WeChat is not installed. Otherwise it builds the page message, shrinks the thumbnail with
 * getZoom and returns the SDK's send result.
 */
package com.fenbetec.eshopandroid.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class WXShareUtil {
	
	
	private static final String TAG = "WXShareUtil";
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	private static IWXAPI api; 
	private static boolean isRegist = false;
	
	public static String wx_url = "http://weixin.qq.com/m";		
	
	/**
	 * Creates the API handle for APP_ID and registers it. Calling this again repeats both steps
	 * and replaces the handle.
	 */
	public static void regist(Context context){
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		api.registerApp(APP_ID);
		isRegist = true ;
	}
	
	
	/**
	 * 微信分享网页
	 * @param bitmap 略缩图
	 * @param title 标题
	 * @param desc 描述
	 * @param shareURL 网页分享的URL
	 * @param isCircle 分享到微信朋友圈还是微信好友，true是微信朋友圈
	 * @return 是否发送成功
	 */
	public static boolean sendWebPage(Context context,Bitmap bitmap,String title,String desc,String shareURL,boolean isCircle) {
		//注册到微信
		if(!isRegist){
			regist(context);
		}
		// Returns false without building or sending anything when WeChat is not installed.
		if (!checkWXisInstall(context)) return false;
		Log.i(TAG+":", "isWXAppSupportAPI:"+api.isWXAppSupportAPI());
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareURL;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.description = desc;
		
		msg.title = title;
		//配置缩略图
		double scale = getZoom(bitmap.getWidth(), bitmap.getHeight());
		int zoomW = (int)(bitmap.getWidth() * scale) ;
		int zoomH = (int) (bitmap.getHeight() * scale) ;
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, zoomW, zoomH, true);
		msg.thumbData = WXUtil.bmpToByteArray(thumbBmp, true);
		Log.i(TAG, bitmap.getWidth()+","+bitmap.getHeight()+","+scale);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction ID is "webpage" plus the current milliseconds, giving each request its
		// own ID.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = isCircle?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
		return api.sendReq(req);
	}
	
	public static boolean checkWXisInstall(Context context){
		//注册到微信
		if(!isRegist){
			regist(context);
		}
		return api.isWXAppInstalled();
	}
	
	private static String buildTransaction(final String type) {
		// A null type yields the timestamp alone.
		return (type == null) ? String.valueOf(System.currentTimeMillis()): type + System.currentTimeMillis();
	}
	
	public static Bitmap drawable2Bitmap(Drawable drawable) {
		// Throws ClassCastException for any Drawable that is not a BitmapDrawable.
		BitmapDrawable bd = (BitmapDrawable) drawable;
		return bd.getBitmap();
	}
	
	public static void downloadWXAPP(){
	}

	
	// Scale factor so that the longer side becomes 150 px
	private static double getZoom(int width, int height){
		double thumbSize = 150;
		double zoom = 1 ;
		// A square image takes the else branch, where both sides give the same factor. Images
		// under 150 px get a factor above 1, e.g. 75x50 gives 2.0, so they are scaled up.
		if(width>height){
			zoom = thumbSize / width ;
		}else{
			zoom = thumbSize / height ;
		}
		return zoom ;
	}

}
