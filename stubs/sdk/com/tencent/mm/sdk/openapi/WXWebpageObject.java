// Stands in for com.tencent.mm.sdk.openapi.WXWebpageObject of the WeChat open SDK (not served
// here): a web link as the content of a message. Only the members the app uses.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

	public String webpageUrl;

	public WXWebpageObject() {
	}

	public WXWebpageObject(String url) {
		this.webpageUrl = url;
	}
}
