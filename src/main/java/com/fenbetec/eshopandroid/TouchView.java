package com.fenbetec.eshopandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only the type of PicPage's unused field tv; a plain View.
 */
public class TouchView extends View {

	public TouchView(Context context) {
		super(context);
	}

	public TouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
