/*
 * Shows the total quantity and total amount of the cart items given to Instant, and shows the
 * checkout button only when there is at least one item. The items travel through the fragment
 * arguments and are read back into a fresh vector in onCreateView, which then sums them.
 */
package com.fenbetec.eshopandroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.ShoppingCartItem;
import com.BrasaVan.WebServices.AppsFunc.VectorShoppingCartItem;

import java.text.DecimalFormat;
import java.util.List;

public class ShoppingCartSummaryFragment extends Fragment {
    VectorShoppingCartItem _shoppingCartItems;

    public  static  ShoppingCartSummaryFragment Instant(VectorShoppingCartItem shoppingCartItems) {
        ShoppingCartSummaryFragment fragment = new ShoppingCartSummaryFragment();
        // The items travel in the arguments, so a re-created fragment has them too.
        Bundle args = new Bundle();
        args.putSerializable("items", shoppingCartItems);
        fragment.setArguments(args);

        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A Bundle carries any List back as an ArrayList, so the items are copied into a new vector.
        _shoppingCartItems = new VectorShoppingCartItem();
        _shoppingCartItems.addAll((List<ShoppingCartItem>) getArguments().getSerializable("items"));
        View rootFragment = inflater.inflate(R.layout.fragment_shoppingcart_summary, container,false);
        Button btnCheckOut = (Button)rootFragment.findViewById(R.id.btnCheckOut);
        // INVISIBLE, not GONE, keeps the button's space in the layout when the cart is empty.
        if (_shoppingCartItems.size() > 0) {
            btnCheckOut.setVisibility(View.VISIBLE);
        } else {
            btnCheckOut.setVisibility(View.INVISIBLE);
        }

        TextView txtTotalQty = (TextView)rootFragment.findViewById(R.id.txtTotalQty);
        TextView txtTotalAmount = (TextView)rootFragment.findViewById(R.id.txtTotalAmount);

        int totalQty = 0;
        // Amounts are summed as a float and formatted to two decimals. For example, subtotals
        // 12.50 and 7.25 show "19.75", and quantities 2 and 1 show "3". An empty cart shows "0"
        // and "0.00".
        float totalAmount = 0;

        for (int i= 0 ; i < _shoppingCartItems.size(); i++) {
            totalQty = totalQty + _shoppingCartItems.get(i).qty;
            totalAmount = totalAmount + _shoppingCartItems.get(i).subTotalAmount;
        }

        DecimalFormat df = new DecimalFormat("0.00");
        txtTotalQty.setText(Integer.toString(totalQty));
        txtTotalAmount.setText(df.format(totalAmount));

        return rootFragment;
    }
}
