// Stands in for com.alipay.android.BaseHelper of the Alipay mobile secure-pay SDK demo (not served
// here): static dialog, progress and log helpers. Only the members the app calls.
package com.alipay.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

public class BaseHelper {

	/**
	 * Shows a message dialog with an OK button on the activity. Does nothing once the activity is
	 * finishing.
	 */
	public static void showDialog(Activity context, String strTitle, String strText, int icon) {
		if (context == null || context.isFinishing()) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (icon != 0) builder.setIcon(icon);
		builder.setTitle(strTitle);
		builder.setMessage(strText);
		builder.setPositiveButton("确定", null);
		builder.show();
	}

	/**
	 * Shows a progress dialog and returns it, so that the caller can dismiss it.
	 */
	public static ProgressDialog showProgress(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		return ProgressDialog.show(context, title, message, indeterminate, cancelable);
	}

	public static void log(String tag, String info) {
		Log.d(tag, info == null ? "null" : info);
	}
}
