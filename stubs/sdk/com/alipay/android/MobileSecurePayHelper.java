// Stands in for com.alipay.android.MobileSecurePayHelper of the Alipay mobile secure-pay SDK (not
// served here): tells whether the secure-pay service app is installed. It does not offer to
// install the bundled plugin. Only the members the app calls.
package com.alipay.android;

import android.content.Context;
import android.content.pm.PackageManager;

public class MobileSecurePayHelper {

	/** Package of the Alipay secure-pay service. */
	public static final String SECURE_PAY_PACKAGE = "com.alipay.android.app";

	private Context mContext;

	public MobileSecurePayHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * True only if the secure-pay service package is installed on the device.
	 */
	public boolean detectMobile_sp() {
		if (mContext == null) return false;
		try {
			mContext.getPackageManager().getPackageInfo(SECURE_PAY_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
