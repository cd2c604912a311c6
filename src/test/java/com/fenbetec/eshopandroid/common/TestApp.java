package com.fenbetec.eshopandroid.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.StubServer;
import com.androidquery.callback.AjaxCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: AppController keeps its state in statics, which outlive a test in Robolectric. A
 * test starts from a fresh install (logged out, new machine id, nothing cached but the catalogue
 * groups) and does what WaitPage does before the other pages open.
 */
public final class TestApp {
	private static final String ZERO = "00000000-0000-0000-0000-000000000000";

	private TestApp() {}

	/** Resets AppController to a fresh install against the server replacement, past the splash. */
	public static Context start() {
		StubServer.url();
		// Picture loads left by an earlier test never finish, and AQuery queues later loads of the same address behind them.
		AjaxCallback.cancel();
		Context ctx = RuntimeEnvironment.getApplication();
		AppController._token = ZERO;
		AppController._machineGuid = ZERO;
		AppController._isLogin = false;
		AppController._userName = "";
		AppController._passMD5 = "";
		AppController._currentCustomer = null;
		AppController._balances = null;
		AppController._orders = null;
		AppController._Points = null;
		AppController._selectedReceiver = null;
		AppController._selectPaymethod = null;
		AppController._shoppingCartItems = null;
		AppController._wws = "";
		AppController._name = "";
		AppController._mobi = "";
		AppController._wwsToken = ZERO;
		AppController._scannerStr = null;
		AppController.SetSetting(ctx.getSharedPreferences(AppController.PREFS_NAME, Context.MODE_PRIVATE));
		AppController.SetNormalStart(true);
		return ctx;
	}

	/** Runs the action with the service address on a closed port, so that every call fails. */
	public static void offline(Runnable action) {
		String url = System.getProperty("appsfunc.url");
		System.setProperty("appsfunc.url", "http://127.0.0.1:9/SVC/AppsFunc.svc");
		try {
			action.run();
		} finally {
			System.setProperty("appsfunc.url", url);
		}
	}

	/** The page as a new process brings it back: its saved state is written to a parcel and read again. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T restore(ActivityController<T> page) {
		Bundle saved = new Bundle();
		page.saveInstanceState(saved);
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(saved);
		parcel.setDataPosition(0);
		return Robolectric.buildActivity((Class<T>) page.get().getClass(), page.get().getIntent())
				.setup(parcel.readBundle(TestApp.class.getClassLoader())).get();
	}

	/** Runs what is posted to the main looper now. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the TextView with that id under the view. */
	public static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with that id on the activity. */
	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Lets background tasks finish and runs what they post, until the condition holds. */
	public static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
