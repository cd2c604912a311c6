// Stands in for com.tencent.mm.sdk.openapi.WXAPIFactory of the WeChat open SDK (not served here).
// The api it makes asks the PackageManager whether the WeChat app (com.tencent.mm) is installed,
// and only then hands a share request to that app as an intent (setPackage("com.tencent.mm"),
// the message in extras).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WXAPIFactory {

	/** Package of the WeChat app. */
	public static final String WX_PACKAGE = "com.tencent.mm";

	/** Extras of the intent that carries a share request to the WeChat app. */
	public static final String EXTRA_APP_ID = "wx_app_id";
	public static final String EXTRA_APP_PACKAGE = "wx_app_package";
	public static final String EXTRA_TRANSACTION = "wx_transaction";
	public static final String EXTRA_SCENE = "wx_scene";
	public static final String EXTRA_TITLE = "wx_title";
	public static final String EXTRA_DESCRIPTION = "wx_description";
	public static final String EXTRA_WEBPAGE_URL = "wx_webpage_url";
	public static final String EXTRA_THUMB_DATA = "wx_thumb_data";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new WXApi(context, appId);
	}

	private static class WXApi implements IWXAPI {

		private final Context context;
		private String appId;

		WXApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			if (context == null) return false;
			try {
				context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return isWXAppInstalled();
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (!isWXAppInstalled()) return false;
			if (!(req instanceof SendMessageToWX.Req)) return false;
			SendMessageToWX.Req sendReq = (SendMessageToWX.Req) req;
			WXMediaMessage msg = sendReq.message;
			if (msg == null) return false;

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(WX_PACKAGE);
			intent.setType("text/plain");
			intent.putExtra(EXTRA_APP_ID, appId);
			intent.putExtra(EXTRA_APP_PACKAGE, context.getPackageName());
			intent.putExtra(EXTRA_TRANSACTION, sendReq.transaction);
			intent.putExtra(EXTRA_SCENE, sendReq.scene);
			intent.putExtra(EXTRA_TITLE, msg.title);
			intent.putExtra(EXTRA_DESCRIPTION, msg.description);
			intent.putExtra(EXTRA_THUMB_DATA, msg.thumbData);
			intent.putExtra(Intent.EXTRA_SUBJECT, msg.title);
			if (msg.mediaObject instanceof WXWebpageObject) {
				String url = ((WXWebpageObject) msg.mediaObject).webpageUrl;
				intent.putExtra(EXTRA_WEBPAGE_URL, url);
				intent.putExtra(Intent.EXTRA_TEXT, url);
			}
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(intent);
				return true;
			} catch (ActivityNotFoundException e) {
				return false;
			}
		}
	}
}
