package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.fenbetec.eshopandroid.common.AppController;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a barcode or QR code: asks the camera app for a picture, decodes it with ZXing, stores the
 * text with AppController.setScannerStr and brings up a fresh search page, which prefills it.
 * A cancelled or unreadable picture shows a short message and finishes.
 */
public class ScannerActivity extends Activity {
	private static final String TAG = "ScannerActivity";
	private static final int CAPTUREID = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After a re-creation the camera request is still pending.
		if (savedInstanceState == null) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			try {
				startActivityForResult(intent, CAPTUREID);
			} catch (ActivityNotFoundException e) {
				ShowToastMsg("没有可用的相机");
				finish();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != CAPTUREID) return;

		if (resultCode != RESULT_OK) {
			ShowToastMsg("已取消扫描");
			finish();
			return;
		}

		// Without EXTRA_OUTPUT the camera app returns a small bitmap in the "data" extra.
		Bitmap bitmap = null;
		if (data != null && data.getExtras() != null) {
			Object obj = data.getExtras().get("data");
			if (obj instanceof Bitmap) bitmap = (Bitmap) obj;
		}

		String code = decode(bitmap);
		if (code == null || code.length() == 0) {
			ShowToastMsg("无法识别条码，请重新扫描");
			finish();
			return;
		}

		AppController.setScannerStr(code);
		// SearchFragment reads the scanner string only when its view is created, so the search
		// page is brought up afresh.
		Intent intent = new Intent(this, SearchPageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * The text of the barcode or QR code in the picture, or null when none is found.
	 */
	private String decode(Bitmap bitmap) {
		if (bitmap == null) return null;
		try {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

			Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
			hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
			Result result = new MultiFormatReader().decode(binaryBitmap, hints);
			return result.getText();
		} catch (ReaderException e) {
			Log.d(TAG, "no code found: " + e);
			return null;
		} catch (RuntimeException e) {
			Log.w(TAG, "decode failed", e);
			return null;
		}
	}

	private void ShowToastMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
