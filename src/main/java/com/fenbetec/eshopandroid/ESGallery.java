package com.fenbetec.eshopandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * The thumbnail strip of PicPage, kept in sync with its ViewPager. A fling moves only a few
 * thumbnails instead of racing through the whole strip.
 */
@SuppressWarnings("deprecation")
public class ESGallery extends Gallery {
	private static final float FLING_DAMPING = 4f;

	public ESGallery(Context context) {
		super(context);
	}

	public ESGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ESGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return super.onFling(e1, e2, velocityX / FLING_DAMPING, velocityY);
	}
}
