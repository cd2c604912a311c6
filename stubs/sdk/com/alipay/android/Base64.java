// Stands in for com.alipay.android.Base64 of the Alipay mobile secure-pay SDK (not served here):
// hands on to the platform's android.util.Base64 (standard alphabet, no line breaks). Only the
// members the app calls.
package com.alipay.android;

public class Base64 {

	private Base64() {
	}

	/**
	 * Standard Base64 of the bytes, in one line. CustomerInfomationFragment wraps the result in
	 * new String(...).
	 */
	public static String encode(byte[] data) {
		if (data == null) return null;
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
