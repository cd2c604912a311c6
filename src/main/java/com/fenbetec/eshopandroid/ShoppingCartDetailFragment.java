/*
 * Shows the cart items as a list page and opens an edit screen for a tapped item. Instant packs
 * the items into the fragment's arguments, and onCreateView copies them back into a vector. An
 * ArrayAdapter binds them, with getView filling in the name, quantity, formatted subtotal and
 * small icon. The list's click listener sends the tapped item's fields to
 * ShoppingCartEditItemActivity with request code 30.
 */
package com.fenbetec.eshopandroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

import com.BrasaVan.WebServices.AppsFunc.ShoppingCartItem;
import com.BrasaVan.WebServices.AppsFunc.VectorShoppingCartItem;
import com.androidquery.AQuery;

import java.text.DecimalFormat;

public class ShoppingCartDetailFragment extends Fragment {

	VectorShoppingCartItem _shoppingCartItems;
	
	/**
	 * Items travel in the arguments Bundle, so a fragment the system recreates with the no-arg
	 * constructor has them too.
	 */
	public static ShoppingCartDetailFragment Instant(VectorShoppingCartItem shoppingCartItems){
		ShoppingCartDetailFragment fragment=new ShoppingCartDetailFragment();
		Bundle args=new Bundle();
		args.putSerializable("items", shoppingCartItems);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A Bundle carries any List back as an ArrayList, so the items are copied into a new vector.
		_shoppingCartItems=new VectorShoppingCartItem();
		// Relies on the "items" entry that Instant puts in the arguments.
		_shoppingCartItems.addAll((List<ShoppingCartItem>) getArguments().getSerializable("items"));
		View rootFragment = inflater.inflate(R.layout.fragment_shoppingcart_detail, container, false);
		if (_shoppingCartItems!=null){
			
			ArrayAdapter<ShoppingCartItem> adapter=
						new ArrayAdapter<ShoppingCartItem>(
								getActivity(),
								R.layout.item_shoppingcartlist_small,
								_shoppingCartItems.toArray(new ShoppingCartItem[]{})){
                @Override
	            public View getView(int position, View convertView, ViewGroup parent) {
	               // Rows that scroll off screen are reused; a new row is inflated only when no
	               // row is offered for reuse.
	               if (convertView == null) {
	            	   convertView=View.inflate(getActivity(),R.layout.item_shoppingcartlist_small, null);
	               }

	               ShoppingCartItem shoppingCartItem = getItem(position);
	               // Shows two fixed decimals: a subtotal of 12.5 appears as "12.50" and 3 as
	               // "3.00".
	               DecimalFormat df = new DecimalFormat("0.00");	               
	               AQuery aq=new AQuery(convertView);
	               
	               aq.id(R.id.txtProductName).text(shoppingCartItem.sku.displayName);
	               aq.id(R.id.txtQty).text(Integer.toString(shoppingCartItem.qty));
	               aq.id(R.id.txtSubTotalAmount).text(df.format(shoppingCartItem.subTotalAmount));
				   // Loads the small icon with memory and file caching on; the edit screen is sent
				   // the large icon instead.
				   aq.id(R.id.imgProduct).image(shoppingCartItem.sku.smallIcon,true,true);
				   return convertView;
                }
            };

            ListView list = (ListView) rootFragment.findViewById(R.id.lstShoppingCart);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// getItemAtPosition returns the adapter's own item, so the cast to
					// ShoppingCartItem holds.
					ShoppingCartItem shoppingCartItem=(ShoppingCartItem)parent.getItemAtPosition(position);
			    	Intent intent = new Intent(view.getContext(), ShoppingCartEditItemActivity.class);
                    // These keys are the ones ShoppingCartEditItemActivity reads in onCreate;
                    // renaming a key on either side loses that value.
                    intent.putExtra("imageUrl", shoppingCartItem.sku.largeIcon);
                    intent.putExtra("subTotalAmount", shoppingCartItem.subTotalAmount);
                    intent.putExtra("qty", shoppingCartItem.qty);
                    intent.putExtra("displayName", shoppingCartItem.sku.displayName);
                    intent.putExtra("sequenceID", shoppingCartItem.sequenceID);
                    intent.putExtra("skuID", shoppingCartItem.skuID);
                    intent.putExtra("type", shoppingCartItem.goodsType);
                    // Started from the fragment rather than its activity, so request code 30 is
                    // tied to this fragment when the result comes back through the host.
                    ShoppingCartDetailFragment.this.startActivityForResult(intent,30);
			     }
            });
		}
		return rootFragment;
	}

}
