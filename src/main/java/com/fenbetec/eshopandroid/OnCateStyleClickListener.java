/*
 * Callback that receives the style number of a clicked category style.
 */
package com.fenbetec.eshopandroid;

public interface OnCateStyleClickListener {
	public void onClicked(String styleNO);
}
