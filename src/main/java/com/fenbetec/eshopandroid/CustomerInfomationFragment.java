/*
 * Shows the signed-in customer's profile from AppController and lets the user replace the profile
 * picture. A tap on the camera icon opens a two-item dialog. Item 0 opens a gallery picker with
 * request code 0, and item 1 runs ImageCapture with request code 1. onActivityResult then shows
 * the picture and calls UploadCustomerInfo with the same number, which Base64-encodes the picture
 * and sends it through AppsFunc.SaveMembershipInfo with the customer's fields. Gallery picks
 * travel through bitmap and picPath, camera shots through tempfile, and all three are cleared once
 * an upload has run.
 */
package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Customer;
import com.alipay.android.Base64;
import com.androidquery.AQuery;
import com.fenbetec.eshopandroid.common.AppController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomerInfomationFragment extends Fragment {

	/**
	 * Set by BindInfo and read by UploadCustomerInfo, so an upload needs BindInfo to have run
	 * first.
	 */
	Customer _cust = null;
	/**
	 * Gallery picture only; its being non-null is what lets a type 0 upload proceed.
	 */
	Bitmap bitmap = null;

	/**
	 * Either a file path or a content Uri string from getImagePath; reset to "" on every activity
	 * result.
	 */
	String picPath;
	View rootFragment;
	private String imgurl;
	/**
	 * Camera output file set by ImageCapture; it is kept across recreation through
	 * onSaveInstanceState and deleted after an upload.
	 */
	private File tempfile;

	public static CustomerInfomationFragment Instance() {
		return new CustomerInfomationFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera may outlive this process, so its file comes back from the saved state.
		if (savedInstanceState != null) tempfile = (File) savedInstanceState.getSerializable("tempfile");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("tempfile", tempfile);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootFragment = inflater.inflate(
				R.layout.fragment_customer_infomation, container, false);

		// Any exception from BindInfo is printed and the view is still returned with its fields
		// unbound.
		try {
			BindInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rootFragment;
	}

	public void BindInfo() throws Exception {

		// Before onCreateView has inflated the layout, this does nothing.
		if (rootFragment != null) {

			_cust = AppController.getCurrentCustomer();
			// ConvertDateStr keeps only the leading date, because parse stops after the pattern. For
			// example, "1990-05-01T08:00:00" is shown as "1990-05-01". A missing or unparsable
			// birthday is shown as it came.
			String birthday = _cust.birthday == null ? null : AppController.ConvertDateStr(_cust.birthday);

			AQuery aq = new AQuery(getActivity(), rootFragment);

			// AQuery loads smallIcon with memory and file caching and shows nouserico if it cannot
			// load.
			aq.id(R.id.cust_info_userimg_img).image(_cust.smallIcon, true,
					true, 0, R.drawable.nouserico);
			aq.id(R.id.cust_info_nicename_editTxt).text(_cust.nickName);
			aq.id(R.id.cust_info_birthday_editTxt).text(birthday);
			// The stored number is shown as is, followed by a percent sign; for example, 85
			// becomes "85%".
			aq.id(R.id.cust_info_discount_Txt).text(
					String.valueOf(_cust.discount) + "%");
			aq.id(R.id.cust_info_markdowndiscount_Txt).text(
					String.valueOf(_cust.markDownDiscount) + "%");
			aq.id(R.id.cust_info_preselldiscount_Txt).text(
					String.valueOf(_cust.backOrderDiscount) + "%");

			ImageView cameraimg = (ImageView) rootFragment
					.findViewById(R.id.cust_info_camera_img);


			cameraimg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					String[] items = new String[] { "相册", "相机" };

					AlertDialog dlg = new AlertDialog.Builder(getActivity())
							.setTitle("选择图片来源")
							.setItems(items,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {

											// The item index doubles as the request code, so the
											// gallery returns with requestCode 0, the branch
											// onActivityResult checks first.
											if (which == 0) {
												Intent intent = new Intent(
														Intent.ACTION_GET_CONTENT);
												intent.addCategory(Intent.CATEGORY_OPENABLE);
												intent.setType("image/*");
												startActivityForResult(Intent
														.createChooser(intent,
																"选择图片"), which);
											} else {
												// ImageCapture starts the camera with request code
												// 1.
												ImageCapture();
											}
										}
									}).create();
					dlg.show();
				}

			});

		}

	}

	public static void otherResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		otherResult(requestCode, resultCode, data);
		ImageView userimg = (ImageView) rootFragment
				.findViewById(R.id.cust_info_userimg_img);

		// Cleared first so that a failed or cancelled gallery pick leaves no path from the
		// previous pick.
		picPath = ("");
		// Every request code other than 0 is handled as a camera result and reads the file named
		// by tempfile.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {

				Uri uri = data.getData();

				ContentResolver cr = this.getActivity()
						.getContentResolver();

				try {
					// The previous gallery bitmap is released before it is replaced.
					if (bitmap != null) {
						bitmap.recycle();
					}
					// decodeStream returns null for data it cannot decode, and
					// UploadCustomerInfo(0) then skips the upload because bitmap is null.
					bitmap = BitmapFactory.decodeStream(cr
							.openInputStream(uri));
					
					picPath = getImagePath(uri);

					userimg.setImageBitmap(bitmap);
					// The upload reads the picture again from picPath; the decoded bitmap is only
					// used for display and as the gate.
					UploadCustomerInfo(0);
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();

				}
			}
		} else {
			if (resultCode == Activity.RESULT_OK) {

				// The result Intent is not used, because EXTRA_OUTPUT sent the photo to tempfile.
				File file = new File(tempfile.getPath());

				if (file != null && file.exists()) {

					BitmapFactory.Options options = new BitmapFactory.Options();
					// Each side shrinks by the sample factor, which the decoder may round down to
					// a power of two. For example, a 3000x4000 photo comes out at about 1500x2000
					// or 1000x1333.
					options.inSampleSize = 3;

					Bitmap photo = BitmapFactory.decodeFile(file.getPath(),
							options);

					// Overwrites the camera file with the sampled image as JPEG, so the upload
					// sends the smaller picture and not the full capture.
					compressAndSaveBitmapToSDCard(photo, tempfile.getPath(),
							100);

					userimg.setImageBitmap(photo);
					
					UploadCustomerInfo(1);

				}

			}
		}
	}

	/**
	 * Any existing file is deleted and recreated, and the bitmap is written as JPEG at the given
	 * quality. IO errors are printed, and the file may then be left empty.
	 */
	private void compressAndSaveBitmapToSDCard(Bitmap rawBitmap,
			String fileName, int quality) {

		File saveFile = new File(fileName);

		if (saveFile.exists()) {
			saveFile.delete();
		}

		if (!saveFile.exists()) {
			try {
				saveFile.createNewFile();
				FileOutputStream fileOutputStream = new FileOutputStream(
						saveFile);
				if (fileOutputStream != null) {
					rawBitmap.compress(Bitmap.CompressFormat.JPEG, quality,
							fileOutputStream);
				}
				fileOutputStream.flush();
				fileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 图片的路径
	 */
	public String getImagePath(Uri uri) {
		// Resolves a content Uri to a file path through the MediaStore DATA column, reading the
		// first row. A provider without that path gives the Uri itself, which the upload opens
		// through the content resolver.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = this.getActivity()
				.managedQuery(uri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndex(MediaStore.Images.Media.DATA);
		// 将光标移至开头 ， 这个很重要，不小心很容易引起越界
		cursor.moveToFirst();
		// 最后根据索引值获取图片路径
		String path = column_index < 0 ? null : cursor.getString(column_index);

		return path == null ? uri.toString() : path;
	}

	/**
	 * Names the photo after the current date and time to the second and places it under
	 * DCIM/Camera on external storage. The name is kept in tempfile so that the result handler can
	 * find the picture.
	 */
	public void ImageCapture() {

		File DatalDir = Environment.getExternalStorageDirectory();

		File myDir;

		myDir = new File(DatalDir, "/DCIM/Camera");

		// The result of mkdirs is ignored; an existing folder is fine.
		myDir.mkdirs();

		String mDirectoryname = DatalDir.toString() + "/DCIM/Camera";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hhmmss",
				Locale.SIMPLIFIED_CHINESE);

		tempfile = new File(mDirectoryname, (sdf.format(new Date())) + ".jpg");

		// Removes a leftover file with the same name, so the camera writes a fresh one.
		if (tempfile.isFile()) {
			tempfile.delete();
		}
		Uri imageUri = Uri.fromFile(tempfile);

		Intent cameraIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(cameraIntent, 1);

	}

	/**
	 * Type 0 needs a gallery bitmap and type 1 needs tempfile; otherwise nothing happens. The
	 * whole picture is read into memory, Base64-encoded and sent with the customer's nickname,
	 * first name, birthday and GUID.
	 */
	public void UploadCustomerInfo(int type) {

		if (type == 0 ? bitmap != null :tempfile != null) {

			try {
				InputStream input = null;
				if (type == 0) {
					// Content Uris are opened through the resolver, and plain paths as files.
					input = picPath.startsWith("content:") ? getActivity().getContentResolver().openInputStream(Uri.parse(picPath)) : new FileInputStream(picPath);
				} else {
					input = new FileInputStream(tempfile.getPath());
				}

				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				byte[] buffer = new byte[8192];
				int count = 0;
				try {
					// read returns -1 at the end of the stream, which ends the loop.
					while ((count = input.read(buffer)) >= 0) {
						baos.write(buffer, 0, count);
					}

					String uploadBuffer = new String(
							Base64.encode(baos.toByteArray()));

					AppsFunc.userNet();
					AppsFunc af = new AppsFunc();
					af.SaveMembershipInfo(
							uploadBuffer,
							_cust.nickName,
							_cust.firstName,
							_cust.birthday,
							_cust.customerGuid, true, true);
					input.close();

					
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}

			// Runs whether or not the send succeeded, so the camera photo is never kept on the
			// device.
			if(tempfile != null && tempfile.isFile()){
				tempfile.delete();
			}
			
			// The bitmap is dropped without recycling, since the ImageView still shows it.
			if (bitmap != null) {
				picPath = "";
				bitmap = null;
			}
		
		}

	}
	
}
