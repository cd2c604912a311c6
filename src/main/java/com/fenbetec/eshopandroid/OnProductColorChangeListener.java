/*
 * Callback that receives the newly chosen color of a product.
 */
package com.fenbetec.eshopandroid;

import com.BrasaVan.WebServices.AppsFunc.Color;

public interface OnProductColorChangeListener {
	public void onColorChange(Color color);
}
