/*
 * One pager page that shows an image in a web view with an optional caption below it. Instance
 * sets the URL and name, and onCreateView uses them once the view is built.
 */
package com.fenbetec.eshopandroid;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

public class PicItemFragment  extends Fragment {

	protected String _url, _name;
	protected View rootFragment;
	
	public static PicItemFragment Instance(String url, String name) {
		PicItemFragment item = new PicItemFragment();
		item._url = url;
		item._name = name;
		return item;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no container there is nothing to attach to, so no view is built and the fields stay
		// unused.
		if (container == null) {
            return null;
        }

		rootFragment = inflater.inflate(R.layout.pic, container, false);

		
		FrameLayout spanDesc = (FrameLayout) rootFragment.findViewById(R.id.spanDesc);
		TextView txtStyleItem = (TextView) rootFragment.findViewById(R.id.txtStyleItem);
		
		// 在WebView中显示图片
		AQuery aq = new AQuery(rootFragment);
		// Loads _url through AQuery into the web view, showing the progress view while it loads,
		// over a fixed background colour.
		aq.id(R.id.webView1).progress(R.id.imageitem_progress).webImage(_url, true, false, Color.parseColor("#FFF4EFDC"));
		
		// The caption area is hidden for a null or empty name and is shown with the name
		// otherwise.
		if (_name == null || _name.length() == 0) {
			spanDesc.setVisibility(View.GONE);
		} else {
			spanDesc.setVisibility(View.VISIBLE);
			txtStyleItem.setText(_name);
		}
		return rootFragment;
	}

}
