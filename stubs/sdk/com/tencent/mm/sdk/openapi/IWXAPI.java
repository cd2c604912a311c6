// Stands in for com.tencent.mm.sdk.openapi.IWXAPI of the WeChat open SDK (not served here): the
// app's handle on the WeChat app. Only the members the app calls.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	/** Registers the app id with WeChat; always true here. */
	boolean registerApp(String appId);

	/** True when the WeChat app (package com.tencent.mm) is installed on the device. */
	boolean isWXAppInstalled();

	/** True when the installed WeChat app can take requests; here the same as isWXAppInstalled. */
	boolean isWXAppSupportAPI();

	/**
	 * Hands the request to the WeChat app. False when the app is not installed, the request is not
	 * a share request with a message, or the app could not be started.
	 */
	boolean sendReq(BaseReq req);
}
