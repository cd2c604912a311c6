// Stands in for com.alipay.android.MobileSecurePayer of the Alipay mobile secure-pay SDK (not
// served here). Billing stand-in: no payment is ever made. pay() answers UNPAID: it posts
// Message(what, "resultStatus={6001};memo={…};result={<order info>}") to the handler, in the format
// that Alipay.java parses (6001: the payment was not completed). Only the members the app calls.
// Test-only seam: the package-private static field testAnswer, which main code never sets and only
// tests (code in src/test) may set, turns the order string into another answer, e.g. a paid one.
package com.alipay.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.function.UnaryOperator;

public class MobileSecurePayer {

	/** Result status for a payment that was not completed. */
	public static final String STATUS_UNPAID = "6001";

	/** Test-only (see the top comment): null, the default, answers unpaid. */
	static UnaryOperator<String> testAnswer;

	public MobileSecurePayer() {
	}

	/**
	 * Starts a "payment" of the signed order string. The result arrives later on the handler as
	 * message {@code what}, whose obj is the result string. Returns true once the result is queued,
	 * false without a handler.
	 */
	public boolean pay(String orderInfo, Handler callback, int what, Activity activity) {
		if (callback == null) return false;
		String result = testAnswer != null ? testAnswer.apply(orderInfo) : "resultStatus={" + STATUS_UNPAID + "};memo={支付未完成，订单未付款};result={"
				+ (orderInfo == null ? "" : orderInfo) + "}";
		Message msg = callback.obtainMessage(what, result);
		return callback.sendMessage(msg);
	}
}
