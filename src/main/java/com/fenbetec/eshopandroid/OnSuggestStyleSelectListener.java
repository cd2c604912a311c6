/*
 * Callback that receives the style number of a selected suggestion.
 */
package com.fenbetec.eshopandroid;

public interface OnSuggestStyleSelectListener {
	public void onSuggestSelected(String styleNO);
}
