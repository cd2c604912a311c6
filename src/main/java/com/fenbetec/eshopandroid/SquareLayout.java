package com.fenbetec.eshopandroid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A cell whose height equals its width. TabPageFragment lays out its categories as square
 * buttons, two per row.
 */
public class SquareLayout extends FrameLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measure again with the measured width as both sides, so the children fit the square.
		int size = getMeasuredWidth();
		int squareSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
		super.onMeasure(squareSpec, squareSpec);
	}
}
