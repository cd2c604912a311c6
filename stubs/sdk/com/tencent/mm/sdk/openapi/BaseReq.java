// Stands in for com.tencent.mm.sdk.openapi.BaseReq of the WeChat open SDK (not served here):
// the request type that IWXAPI.sendReq takes. Only the members the app uses.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	/** Caller's id for this request; handed on to the WeChat app with the request. */
	public String transaction;
}
