// Stands in for com.google.analytics.tracking.android.EasyTracker, the Google Analytics v2 SDK
// (not served here). Only the members the app calls; it records nothing.
package com.google.analytics.tracking.android;

import android.app.Activity;

public class EasyTracker {

	private static EasyTracker _instance;

	private EasyTracker() {
	}

	public static synchronized EasyTracker getInstance() {
		if (_instance == null) {
			_instance = new EasyTracker();
		}
		return _instance;
	}

	/**
	 * Called from onStart of the tracked activities. Records nothing.
	 */
	public void activityStart(Activity activity) {
	}

	/**
	 * Called from onStop of the tracked activities. Records nothing.
	 */
	public void activityStop(Activity activity) {
	}
}
