/*
 * Callback for when something has been added to the shopping cart.
 */
package com.fenbetec.eshopandroid;

public interface OnAddtoShoppingCart {
	public void onAdd();
}
