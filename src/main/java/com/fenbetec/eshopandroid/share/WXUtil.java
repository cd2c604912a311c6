package com.fenbetec.eshopandroid.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat sharing.
 */
public class WXUtil {
	// WeChat takes thumbnails of at most 32 KB.
	private static final int THUMB_MAX_BYTES = 32 * 1024;

	/**
	 * The bitmap as JPEG bytes, at a quality low enough to stay within WeChat's thumbnail limit.
	 * Recycles the bitmap when needRecycle is true.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		int quality = 90;
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
		while (output.size() > THUMB_MAX_BYTES && quality > 10) {
			quality -= 10;
			output.reset();
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
		}
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
