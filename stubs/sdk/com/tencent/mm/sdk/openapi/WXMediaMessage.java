// Stands in for com.tencent.mm.sdk.openapi.WXMediaMessage of the WeChat open SDK (not served
// here): the message of a share request. Only the members the app uses.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	/** What a message carries; the app uses only WXWebpageObject. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	/** Thumbnail bytes (WeChat takes up to 32 KB). */
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
