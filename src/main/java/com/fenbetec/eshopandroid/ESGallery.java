package com.fenbetec.eshopandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The thumbnail strip of PicPage, kept in sync with its ViewPager.
 */
@SuppressWarnings("deprecation")
public class ESGallery extends Gallery {
	public ESGallery(Context context) {
		super(context);
	}

	public ESGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ESGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
