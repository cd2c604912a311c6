// Stands in for com.tencent.mm.sdk.openapi.SendMessageToWX of the WeChat open SDK (not served
// here): the "share a message" request. Only the members the app uses.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req extends BaseReq {

		/** Share to one chat. */
		public static final int WXSceneSession = 0;
		/** Share to the friends' timeline (朋友圈). */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene = WXSceneSession;

		public Req() {
		}
	}
}
