package com.fenbetec.eshopandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Xml;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports the installed version and checks for a newer one. The published version is a small XML
 * document served beside the web service (same host, path /update/version.xml):
 * <Version><VersionCode>N</VersionCode><VersionName>x</VersionName><ApkUrl>url</ApkUrl></Version>.
 * When N is newer than the installed versionCode, a dialog on the Activity asks whether to update;
 * yes hands the APK address to the system (ACTION_VIEW). Failure or up to date: nothing.
 */
public class UpdateManager {
	private static final String TAG = "UpdateManager";
	private static final String VERSION_PATH = "/update/version.xml";
	private static final int TIME_OUT = 15000;

	private Context mContext;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * The versionCode of the installed package, or 0 if the package is not found.
	 */
	public int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			Log.e(TAG, "getVersionCode", e);
		}
		return versionCode;
	}

	/**
	 * Fetches the published version off the UI thread and, if it is newer, asks in a dialog
	 * whether to update.
	 */
	public void checkUpdate() {
		CheckUpdateTask task = new CheckUpdateTask();
		task.execute();
	}

	/**
	 * The address of the version document: same host as the web service.
	 */
	private URL getVersionUrl() throws Exception {
		return new URL(new URL(new AppsFunc().url), VERSION_PATH);
	}

	private VersionInfo fetchVersion() {
		HttpURLConnection conn = null;
		try {
			URL url = getVersionUrl();
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setRequestMethod("GET");
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			InputStream in = conn.getInputStream();
			try {
				return parseVersion(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w(TAG, "version check failed: " + e);
			return null;
		} finally {
			if (conn != null) conn.disconnect();
		}
	}

	private VersionInfo parseVersion(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		VersionInfo info = new VersionInfo();
		boolean hasCode = false;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG) {
				String name = parser.getName();
				if ("VersionCode".equals(name)) {
					info.versionCode = Integer.parseInt(parser.nextText().trim());
					hasCode = true;
				} else if ("VersionName".equals(name)) {
					info.versionName = parser.nextText().trim();
				} else if ("ApkUrl".equals(name)) {
					info.apkUrl = parser.nextText().trim();
				}
			}
			eventType = parser.next();
		}
		if (!hasCode || info.apkUrl == null || info.apkUrl.length() == 0) return null;
		return info;
	}

	private void showUpdateDialog(final VersionInfo info) {
		if (!(mContext instanceof Activity)) return;
		Activity activity = (Activity) mContext;
		if (activity.isFinishing()) return;

		String versionName = info.versionName == null ? "" : info.versionName;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("软件更新");
		builder.setMessage("发现新版本 " + versionName + "，是否立即更新？");
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The system downloads the APK and offers to install it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.apkUrl));
				try {
					mContext.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Log.w(TAG, "no activity for " + info.apkUrl);
				}
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}

	private static class VersionInfo {
		int versionCode;
		String versionName;
		String apkUrl;
	}

	private class CheckUpdateTask extends AsyncTask<Void, Void, VersionInfo> {
		@Override
		protected VersionInfo doInBackground(Void... params) {
			return fetchVersion();
		}

		@Override
		protected void onPostExecute(VersionInfo info) {
			if (info == null) return;
			if (info.versionCode > getVersionCode(mContext)) {
				showUpdateDialog(info);
			}
		}
	}
}
