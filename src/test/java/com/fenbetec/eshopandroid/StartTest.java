/*
 * Starts the app from its launcher intent and the home page through Robolectric, with StubServer
 * set up before each test. The splash screen must show its version, report it to the stub server
 * and hand over to the home page. The home page's pager then has one page per home group plus two
 * more. Two tests reset AppController's checked-update flag to see whether an update dialog
 * appears, one of them first lowering the installed version code. The last test drives the back
 * key's exit dialog both ways.
 */
package com.fenbetec.eshopandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.StubServer;
import com.fenbetec.eshopandroid.common.AppController;
import com.fenbetec.eshopandroid.common.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start of the app from its launcher, the update check and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Context ctx;

	@Before
	public void setUp() {
		// Called before any activity is built; the launcher test relies on it alone, while
		// openHome also calls TestApp.start().
		StubServer.url();
		ctx = RuntimeEnvironment.getApplication();
	}

	/** Starts the home page as WaitPage does, and waits for its pager. */
	private HomePageActivity openHome() {
		TestApp.start();
		final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		// The pager's adapter is set only after the home page's load, so a null adapter means it
		// is not ready yet.
		TestApp.waitFor(() -> ((ViewPager) home.findViewById(R.id.pager)).getAdapter() != null);
		return home;
	}

	@Test
	public void launcherOpensSplashThenHomePage() {
		// The launch intent is resolved from the package's manifest, so the class check below
		// shows that WaitPage is the launcher activity.
		Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		final WaitPage splash = Robolectric.buildActivity(WaitPage.class, launch).setup().get();
		assertEquals(WaitPage.class.getName(), launch.getComponent().getClassName());
		assertEquals("版本号:1", ((TextView) splash.findViewById(R.id.txtVersion)).getText().toString());

		// The splash moves on only after its own background work, so the test waits until a start
		// is recorded.
		TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
		// The stub server's device entry under this machine guid records programVer 1, matching
		// the version shown on screen.
		assertEquals("1", StubServer.server().getDevices().get(AppController.GetMachineGuid()).get("programVer"));

		final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
		TestApp.waitFor(() -> ((ViewPager) home.findViewById(R.id.pager)).getAdapter() != null);
		// One page per app_GIOHOME group, then the brand and account pages.
		int homeGroups = 0;
		for (int i = 0; i < AppController.getDomainGroups().size(); i++) {
			if (AppController.getDomainGroups().get(i).pageID.startsWith("app_GIOHOME")) homeGroups++;
		}
		assertTrue(homeGroups > 0);
		// For example, three home groups give five pages, the extra two being the brand and
		// account pages.
		assertEquals(homeGroups + 2, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void newerPublishedVersionAsksToUpdate() {
		// Clearing the flag lets the check run again; a version code of 0 makes the published
		// version the newer one.
		AppController.SetCheckedUpdate(false);
		shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).versionCode = 0;
		HomePageActivity home = openHome();
		TestApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Accepting the dialog starts an ACTION_VIEW for the apk under /update/.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().endsWith("/update/EShopAndroid.apk"));
	}

	@Test
	public void sameVersionAsksNothing() {
		AppController.SetCheckedUpdate(false);
		openHome();
		// The home page's own requests run after the version check on the same executor.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The flag is set even though no dialog showed, so the check did run.
		assertTrue(AppController.GetCheckedUpdate());
	}

	@Test
	public void backOnHomePageAsksBeforeClosing() {
		HomePageActivity home = openHome();
		// onKeyDown returns true, consuming the key and showing the dialog instead of closing.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("确定要退出吗?", shadowOf(dialog).getMessage().toString());
		// The negative button keeps the activity open; a second back key followed by the positive
		// button finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		(ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}
}
