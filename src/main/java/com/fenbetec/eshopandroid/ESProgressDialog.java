/*
 * Shows a dialog styled by NewDialog whose content is a spinning ProgressBar. Every show overload
 * passes its arguments on to the six-argument one, which builds, shows and returns the dialog.
 * Callers keep the returned dialog so they can dismiss it later.
 */
package com.fenbetec.eshopandroid;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ESProgressDialog extends Dialog {

	public ESProgressDialog(Context context) {
		super(context, R.style.NewDialog);
	}

	public static ESProgressDialog show(Context context, CharSequence title,
			CharSequence message) {
		return show(context, title, message, false);
	}

	public static ESProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate) {
		return show(context, title, message, indeterminate, false, null);
	}

	public static ESProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable) {
		return show(context, title, message, indeterminate, cancelable, null);
	}

	public static ESProgressDialog show(Context context, CharSequence title,
			CharSequence message, boolean indeterminate, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		ESProgressDialog dialog = new ESProgressDialog(context);
		dialog.setTitle(title);
		// The dialog is made cancelable, and the given cancel listener is attached. The shorter
		// overloads pass null for that listener.
		dialog.setCancelable(true);
		dialog.setOnCancelListener(cancelListener);
		// The bar is added at wrap-content size.
		ProgressBar bar = new ProgressBar(context);
		dialog.addContentView(bar, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.show();
		return dialog;
	}

}
