/*
 * Robolectric tests that drive the account pages through whole flows: login, remembered login on
 * the next start, registration, password recovery, logout, WWS card login and binding, and the
 * customer info tabs. The helpers build a page, type into its fields and click. send also waits
 * until the page's progress dialog has closed again. For flows that span several pages, next opens
 * the page that the last click started for a result and records its intent in last. back then
 * hands the closed page's result to its starter, so the flow is replayed one step at a time. The
 * tests share state through AppController and the app's SharedPreferences, and setUp calls
 * TestApp.start before each test.
 */
package com.fenbetec.eshopandroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbetec.eshopandroid.common.TestApp.idle;
import static com.fenbetec.eshopandroid.common.TestApp.text;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.UUID;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Customer;
import com.fenbetec.eshopandroid.common.AppController;
import com.fenbetec.eshopandroid.common.MD5;
import com.fenbetec.eshopandroid.common.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 35-47: login, auto-login, register, forgotten password, logout, WWS card login and binding, account and customer pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Intent of the page most recently opened by next; back needs it to route that page's result
	 * to the request that started it.
	 */
	private Intent last;

	@Before
	public void setUp() {
		TestApp.start();
		AppController.SetCheckedUpdate(true);
	}

	/** A user name that no other test uses. */
	static String fresh() {
		// Eight characters of a random UUID make each registration unlikely to collide with an
		// account that already exists.
		return "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
	}

	/** A fresh customer registered on the server, not logged in. */
	static String registered() {
		String user = fresh();
		// Registers through AppsFunc directly, without the register page; pw1234 is the password
		// that later logins for this user must use.
		assertTrue(new AppsFunc().CreateCustomer(user, "pw1234", "", "", "13500135000"));
		return user;
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Clicks and waits until the page's loading spinner is gone again. */
	static void send(BaseActivity a, int id) {
		click(a, id);
		// pd is only set once the page shows its progress dialog, so a click rejected by local
		// validation never meets this condition. Those cases use click and assert that pd is still
		// null.
		TestApp.waitFor(() -> a.pd != null && !a.pd.isShowing());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Builds the page started last for a result, after checking its class and request code. */
	<T extends Activity> T next(Activity from, Class<T> page, int requestCode) {
		// Each call takes the next start-for-result recorded by the shadow. The checks on class
		// and request code show which button caused the launch.
		IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
		assertEquals(page.getName(), r.intent.getComponent().getClassName());
		assertEquals(requestCode, r.requestCode);
		last = r.intent;
		// The page is built from the very intent the source sent, so its extras reach it as they
		// would in the app.
		return Robolectric.buildActivity(page, r.intent).setup().get();
	}

	/** Hands the result of a closed page back to the page that started it with that intent. */
	static void back(Activity to, Intent started, Activity page) {
		assertTrue(page.isFinishing());
		// Replays the closed page's result code and data into the starter's onActivityResult. This
		// is how register-from-login and the WWS binding chain come back to their first page.
		shadowOf(to).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		idle();
	}

	static void assertClosedOk(Activity page) {
		assertTrue(page.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
	}

	static LoginPage login(String user, String pwd, boolean remember) {
		LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
		type(page, R.id.login_txtuser, user);
		type(page, R.id.login_txtpwd, pwd);
		((CheckBox) page.findViewById(R.id.login_chkauto)).setChecked(remember);
		send(page, R.id.login_btnlogin);
		return page;
	}

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; these are the preferences where AppController keeps the
		// remembered login and the WWS card.
		return RuntimeEnvironment.getApplication().getSharedPreferences(AppController.PREFS_NAME, 0);
	}

	/** The home page with its pager built and its profile task done. */
	static HomePageActivity home() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// The adapter is attached after setup returns, so the pager is polled until one is
		// present.
		TestApp.waitFor(() -> pager.getAdapter() != null);
		// The profile task runs on the serial executor before this one.
		boolean[] done = { false };
		// An empty task queued behind the profile task. When its onPostExecute runs, the earlier
		// task has finished too, because the serial executor runs tasks in order.
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... v) { return null; }
			protected void onPostExecute(Void v) { done[0] = true; }
		}.execute();
		TestApp.waitFor(() -> done[0]);
		// Moves to the last pager page, which holds the account views that the callers read.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		idle();
		return home;
	}

	// ---- Job 35: login ----

	@Test
	public void loginWithRememberClosesOkAndSavesTheLogin() {
		// The user name has padding and a capital letter. The saved hash is the MD5 of the trimmed
		// user name with its case kept, followed by the password, while the nickname is lower
		// case.
		LoginPage page = login(" Demo@example.com ", "123456", true);
		assertClosedOk(page);
		assertTrue(AppController.getIsLogin());
		assertEquals("demo", AppController.getCurrentCustomer().nickName);
		assertEquals(MD5.getMD5("Demo@example.com123456"), prefs().getString("passMD5", ""));
	}

	@Test
	public void loginFailsOnAWrongPasswordOrUserAndDoesNothingOnEmptyFields() {
		LoginPage page = Robolectric.buildActivity(LoginPage.class).setup().get();
		type(page, R.id.login_txtuser, "demo@example.com");
		// With no password typed, the click is refused before any request, so no progress dialog
		// is created and click is used instead of send.
		click(page, R.id.login_btnlogin);
		assertNull(page.pd);
		type(page, R.id.login_txtpwd, "wrong");
		send(page, R.id.login_btnlogin);
		// A wrong password and an unknown user both show login_err and leave the page open and
		// logged out.
		assertTrue(shown(page, R.id.login_err));
		type(page, R.id.login_txtuser, "nobody@example.com");
		type(page, R.id.login_txtpwd, "123456");
		send(page, R.id.login_btnlogin);
		assertTrue(shown(page, R.id.login_err));
		assertFalse(page.isFinishing());
		assertFalse(AppController.getIsLogin());
	}

	// ---- Job 36: auto-login ----

	@Test
	public void nextStartLogsInFromTheRememberedLoginOnly() {
		// A login without remember must not carry over to the next start. The same login with
		// remember must.
		login("demo@example.com", "123456", false);
		// The second TestApp.start counts as the next app start. home then waits for the startup
		// profile task, which is where any auto-login happens.
		TestApp.start();
		home();
		assertFalse(AppController.getIsLogin());
		login("demo@example.com", "123456", true);
		TestApp.start();
		HomePageActivity home = home();
		assertTrue(AppController.getIsLogin());
		assertEquals("demo", text(home, R.id.labNickName));
	}

	@Test
	public void nextStartLogsInFromTheSavedWwsCard() {
		LoginPageWWS page = Robolectric.buildActivity(LoginPageWWS.class).setup().get();
		// Logging in with a bound card saves the card, so the next start logs in from it without a
		// password.
		wwsLogin(page, "W0001", "李四", "13900139000");
		assertClosedOk(page);
		TestApp.start();
		home();
		assertTrue(AppController.getIsLogin());
		assertEquals("W0001", AppController.getCurrentCustomer().wWSCard);
	}

	// ---- Job 37: register ----

	@Test
	public void registerFromTheLoginPageLogsInTheNewCustomer() {
		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
		click(login, R.id.login_btnRegist);
		// The login page opens registration with request code 11.
		RegistPage page = next(login, RegistPage.class, 11);
		String user = fresh();
		fill(page, user, "abc123", "abc123", "13500135000");
		send(page, R.id.regist_btncon);
		assertClosedOk(page);
		// The register page's OK result goes back to the login page, which then closes OK itself
		// with the new customer as the current one.
		back(login, last, page);
		assertClosedOk(login);
		// The nickname is the part of the user name before the @, and a new account's balance
		// formats as 0.00.
		assertEquals(user.substring(0, user.indexOf('@')), AppController.getCurrentCustomer().nickName);
		assertEquals("0.00", AppController.ConverMoneyStr(AppController.getCurrentCustomer().Balance));
	}

	static void fill(RegistPage page, String user, String pwd, String pwd2, String mobile) {
		type(page, R.id.txtuser, user);
		type(page, R.id.txtpwd, pwd);
		type(page, R.id.txtpwd2, pwd2);
		type(page, R.id.txtmobile, mobile);
	}

	@Test
	public void registerShowsEachError() {
		RegistPage page = Robolectric.buildActivity(RegistPage.class).setup().get();
		// Each local check fires before any request, so pd stays null: a malformed address,
		// differing passwords and a ten-digit mobile number.
		String[][] cases = { { "not-an-email", "a", "a", "13500135000", "请输入邮箱地址！" },
				{ fresh(), "abc", "abd", "13500135000", "请确认输入正确密码！" },
				{ fresh(), "abc", "abc", "1350013500", "请填手机号码！" } };
		for (String[] c : cases) {
			fill(page, c[0], c[1], c[2], c[3]);
			click(page, R.id.regist_btncon);
			assertEquals(c[4], text(page, R.id.regist_err));
			assertNull(page.pd);
		}
		// The demo account's name in upper case is expected to be refused as already registered.
		fill(page, "DEMO@example.com", "abc", "abc", "13500135000");
		send(page, R.id.regist_btncon);
		assertEquals("注册失败，此用户已注册！", text(page, R.id.regist_err));
		fill(page, fresh(), "abc", "abc", "13500135000");
		// When the request fails offline, the error label shows the network message and the page
		// stays open.
		TestApp.offline(() -> send(page, R.id.regist_btncon));
		assertEquals("网络故障，请重试！", text(page, R.id.regist_err));
		assertTrue(shown(page, R.id.regist_err));
		assertFalse(page.isFinishing());
	}

	// ---- Job 38: forgotten password ----

	@Test
	public void forgotPasswordFromTheLoginPage() {
		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
		click(login, R.id.login_btnPwd);
		// Request code -1 is what Robolectric records when the page is started with plain
		// startActivity, without asking for a result.
		Forgotpassword_page page = next(login, Forgotpassword_page.class, -1);
		type(page, R.id.txtuser, "demo@example.com");
		type(page, R.id.txtmobi, "13900139000");
		// The demo user with a mobile number that does not match shows login_err. The matching
		// number at the next send hides the input panel and shows the result panel.
		send(page, R.id.btnGetPwd);
		assertTrue(shown(page, R.id.login_err));
		// A network failure here is reported by a toast, not by login_err.
		TestApp.offline(() -> send(page, R.id.btnGetPwd));
		assertEquals("网络异常，请稍后再试", toast());
		type(page, R.id.txtmobi, "13800138000");
		send(page, R.id.btnGetPwd);
		assertFalse(shown(page, R.id.login_err));
		assertFalse(shown(page, R.id.panlInput));
		assertTrue(shown(page, R.id.panlResult));
		click(page, R.id.btnReturn);
		assertTrue(page.isFinishing());
	}

	// ---- Jobs 39, 42: account page, logout ----

	@Test
	public void accountPageLogsInShowsTheCustomerAndLogsOut() {
		HomePageActivity home = home();
		assertTrue(shown(home, R.id.btnLogin) && shown(home, R.id.btnRegist));
		assertFalse(shown(home, R.id.panlCustomer));
		click(home, R.id.btnLogin);
		// The account page asks for login with request code 10; its OK result must switch that
		// page to the customer panel.
		LoginPage login = next(home, LoginPage.class, 10);
		type(login, R.id.login_txtuser, "demo@example.com");
		type(login, R.id.login_txtpwd, "123456");
		((CheckBox) login.findViewById(R.id.login_chkauto)).setChecked(true);
		send(login, R.id.login_btnlogin);
		back(home, last, login);
		assertTrue(shown(home, R.id.panlCustomer) && shown(home, R.id.btnLogout));
		assertEquals("demo", text(home, R.id.labNickName));
		assertEquals("金卡会员", text(home, R.id.labLevelName));
		// The balance carries the currency sign and two decimals, and the points also get two
		// decimals.
		assertEquals("余额：￥150.00", text(home, R.id.labBalance));
		assertEquals("积分：320.00", text(home, R.id.labPoint));
		click(home, R.id.panlCustomer);
		assertEquals(CustomerInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		click(home, R.id.btnLogout);
		assertTrue(shown(home, R.id.btnLogin) && !shown(home, R.id.panlCustomer));
		assertFalse(AppController.getIsLogin());
		// Logout also removes the remembered password hash, so the next start will not auto-login.
		assertFalse(prefs().contains("passMD5"));
	}

	@Test
	public void addressBookOpensAfterLoginFromTheAccountPage() {
		HomePageActivity home = home();
		click(home, R.id.btnReceiver);
		// Opening the address book while logged out first asks for login with code 13. After that
		// result, the home page goes on to start ReceiverActivity.
		LoginPage login = next(home, LoginPage.class, 13);
		type(login, R.id.login_txtuser, "demo@example.com");
		type(login, R.id.login_txtpwd, "123456");
		send(login, R.id.login_btnlogin);
		back(home, last, login);
		assertEquals(ReceiverActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The account page behind the address book shows the customer too.
		assertTrue(shown(home, R.id.panlCustomer));
		assertFalse(shown(home, R.id.btnLogin) || shown(home, R.id.btnRegist));
	}

	// ---- Job 40: WWS card login ----

	static void wwsLogin(LoginPageWWS page, String card, String name, String mobile) {
		type(page, R.id.login_txtwws, card);
		type(page, R.id.login_txtname, name);
		type(page, R.id.login_txtmobi, mobile);
		send(page, R.id.login_btnlogin);
	}

	@Test
	public void wwsLoginWithABoundCardFromTheLoginPage() {
		LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
		click(login, R.id.login_btnWWS);
		LoginPageWWS page = next(login, LoginPageWWS.class, 11);
		// The cardholder name has padding, and the trimmed name is what ends up as the nickname.
		wwsLogin(page, "W0001", " 李四 ", "13900139000");
		assertClosedOk(page);
		back(login, last, page);
		assertClosedOk(login);
		Customer c = AppController.getCurrentCustomer();
		assertEquals("李四", c.nickName);
		assertTrue(c.isWWS);
		assertEquals("W0001", AppController.GetWWS());
		// The card is kept in memory and in the preferences; the preferences copy is what the next
		// start logs in from.
		assertEquals("W0001", prefs().getString("wws", ""));
	}

	@Test
	public void wwsLoginShowsEachError() {
		LoginPageWWS page = Robolectric.buildActivity(LoginPageWWS.class).setup().get();
		// Each row leaves one field empty and expects its own message, with no request and so no
		// progress dialog.
		String[][] empty = { { "", "李四", "13900139000", "请输入WWS卡号" }, { "W0001", "", "13900139000", "请输入持卡人姓名" },
				{ "W0001", "李四", "", "请输入手机号码" } };
		for (String[] c : empty) {
			type(page, R.id.login_txtwws, c[0]);
			type(page, R.id.login_txtname, c[1]);
			type(page, R.id.login_txtmobi, c[2]);
			click(page, R.id.login_btnlogin);
			assertEquals(c[3], text(page, R.id.login_err));
			assertNull(page.pd);
		}
		// An unknown card, a wrong name and a wrong mobile number each get a toast, and none of
		// them logs in.
		wwsLogin(page, "W9999", "李四", "13900139000");
		assertEquals("没有此WWS卡资料", toast());
		wwsLogin(page, "W0001", "张三", "13900139000");
		assertEquals("输入的WWS卡资料不匹配", toast());
		wwsLogin(page, "W0001", "李四", "13800138000");
		assertEquals("输入的WWS卡资料不匹配", toast());
		TestApp.offline(() -> wwsLogin(page, "W0001", "李四", "13900139000"));
		assertEquals("网络异常，请重试", toast());
		assertFalse(page.isFinishing() || AppController.getIsLogin());
	}

	// ---- Job 41: WWS binding ----

	@Test
	public void unboundCardBindsToANewAccount() {
		LoginPageWWS wws = Robolectric.buildActivity(LoginPageWWS.class).setup().get();
		wwsLogin(wws, "W0002", "王五", "13700137000");
		// A card that exists but is not bound to an account opens the first binding page with code
		// 11.
		Wwsbind_Page1 page1 = next(wws, Wwsbind_Page1.class, 11);
		// Kept because the next call to next overwrites last; back needs the intent that started
		// each page.
		Intent toPage1 = last;
		click(page1, R.id.btnBindNew);
		Wwsbind_Page3 page3 = next(page1, Wwsbind_Page3.class, 22);
		String user = fresh();
		type(page3, R.id.txtuser, user);
		type(page3, R.id.txtpwd, "abc123");
		// The trailing space in the confirmation must not count as a mismatch with the password.
		type(page3, R.id.txtpwd2, "abc123 ");
		send(page3, R.id.regist_btncon);
		back(page1, last, page3);
		back(wws, toPage1, page1);
		assertClosedOk(wws);
		// Reads the profile back by token to show that the new account holds the card and the
		// mobile number entered at the WWS step.
		Customer c = new AppsFunc().GetProfile(AppController.GetToken());
		assertEquals(user.substring(0, user.indexOf('@')), c.nickName);
		assertTrue(c.isWWS);
		assertEquals("W0002", c.wWSCard);
		assertEquals("13700137000", c.mobile);
		assertEquals("W0002", AppController.getCurrentCustomer().wWSCard);
	}

	@Test
	public void unboundCardBindsToAnExistingAccount() {
		String user = registered();
		LoginPageWWS wws = Robolectric.buildActivity(LoginPageWWS.class).setup().get();
		wwsLogin(wws, "W0003", "赵六", "13600136000");
		Wwsbind_Page1 page1 = next(wws, Wwsbind_Page1.class, 11);
		Intent toPage1 = last;
		click(page1, R.id.btnBindExisting);
		Wwsbind_Page2 page2 = next(page1, Wwsbind_Page2.class, 21);
		type(page2, R.id.login_txtuser, user);
		type(page2, R.id.login_txtpwd, "pw1234");
		send(page2, R.id.login_btnlogin);
		back(page1, last, page2);
		back(wws, toPage1, page1);
		assertClosedOk(wws);
		// Binding to an existing account also saves that user name as the one to log in with.
		assertEquals(user, prefs().getString("username", ""));
		assertEquals("W0003", new AppsFunc().GetProfile(AppController.GetToken()).wWSCard);
	}

	/** Sets the WWS token as LoginPageWWS does, here for the card that 李四 already holds. */
	static void boundCardToken() {
		// GetWWSToken answers with fields separated by ';', and the second field is the token. For
		// W0001 this is a card that is already bound.
		String[] parts = new AppsFunc().GetWWSToken("W0001", "李四", "13900139000").split(";");
		AppController.SetWWSToken(parts[1]);
		AppController.SetWWSMobi("13900139000");
	}

	@Test
	public void bindToAnExistingAccountShowsEachError() {
		String user = registered();
		Wwsbind_Page2 page = Robolectric.buildActivity(Wwsbind_Page2.class).setup().get();
		type(page, R.id.login_txtuser, user);
		type(page, R.id.login_txtpwd, "wrong");
		send(page, R.id.login_btnlogin);
		// First the wrong password fails the login. Then the right password with no WWS token set
		// gives an invalid binding. Finally the token of an already bound card gives an existing
		// binding.
		assertEquals("登录失败", toast());
		type(page, R.id.login_txtpwd, "pw1234");
		send(page, R.id.login_btnlogin);
		assertEquals("无效绑定", toast());
		boundCardToken();
		send(page, R.id.login_btnlogin);
		assertEquals("已存在绑定", toast());
		assertFalse(page.isFinishing());
		// After all these failures the account must still be unbound.
		assertFalse(new AppsFunc().GetProfile(AppController.GetToken()).isWWS);
	}

	@Test
	public void bindToANewAccountShowsEachError() {
		Wwsbind_Page3 page = Robolectric.buildActivity(Wwsbind_Page3.class).setup().get();
		// The page reads the WWS mobile number from AppController, so it is set before any send.
		AppController.SetWWSMobi("13700137000");
		// A user name of only whitespace counts as empty.
		type(page, R.id.txtuser, " ");
		click(page, R.id.regist_btncon);
		assertEquals("请输入邮箱地址！", text(page, R.id.regist_err));
		type(page, R.id.txtuser, "demo@example.com");
		type(page, R.id.txtpwd, "abc");
		type(page, R.id.txtpwd2, "abd");
		click(page, R.id.regist_btncon);
		assertEquals("请确认输入正确密码！", text(page, R.id.regist_err));
		assertNull(page.pd);
		type(page, R.id.txtpwd2, "abc");
		send(page, R.id.regist_btncon);
		assertEquals("注册失败，此用户已注册！", toast());
		// Each later attempt uses a fresh user, so the already-registered check cannot be what
		// fails.
		type(page, R.id.txtuser, fresh());
		send(page, R.id.regist_btncon);
		assertEquals("无效绑定", toast());
		boundCardToken();
		type(page, R.id.txtuser, fresh());
		send(page, R.id.regist_btncon);
		assertEquals("已存在绑定", toast());
		type(page, R.id.txtuser, fresh());
		TestApp.offline(() -> send(page, R.id.regist_btncon));
		assertEquals("网络异常，请稍后再试", toast());
		assertFalse(page.isFinishing());
	}

	// ---- Jobs 43-47: customer pages ----

	/** Opens the customer pages and shows tab i, returning that tab's view. */
	static View tab(CustomerInfoActivity info, int i) {
		ViewPager pager = (ViewPager) info.findViewById(R.id.viewpager);
		pager.setCurrentItem(i);
		idle();
		// For a page already on screen, instantiateItem of FragmentStatePagerAdapter returns the
		// existing fragment, so this view is the one displayed.
		return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, i)).getView();
	}

	static CustomerInfoActivity info(String user, String pwd) {
		// Logs in directly through AppController, without the login page, before the customer
		// pages are built.
		AppController.Login(user, pwd, false);
		assertTrue(AppController.getIsLogin());
		return Robolectric.buildActivity(CustomerInfoActivity.class).setup().get();
	}

	@Test
	public void customerPagesShowTheProfileOrdersPointsAndBalances() {
		CustomerInfoActivity info = info("demo@example.com", "123456");
		View v = tab(info, 0);
		assertEquals("demo", text(v, R.id.cust_info_nicename_editTxt));
		assertEquals("1990-05-01", text(v, R.id.cust_info_birthday_editTxt));
		assertEquals("95%", text(v, R.id.cust_info_discount_Txt));
		assertEquals("85%", text(v, R.id.cust_info_preselldiscount_Txt));
		v = tab(info, 1);
		// For a customer without a card, the WWS tab shows the web view instead of the card
		// details.
		assertEquals(View.VISIBLE, v.findViewById(R.id.webView_cust_wws).getVisibility());
		assertEquals(View.GONE, v.findViewById(R.id.scrollView_cust_wws).getVisibility());

		View orders = tab(info, 2);
		// Orders load in the background, so the test waits for them before counting rows, and
		// expects one row per order.
		TestApp.waitFor(() -> AppController.getOrders() != null);
		ViewGroup rows = (ViewGroup) orders.findViewById(R.id.cust_orders_linear);
		assertEquals(AppController.getOrders().size(), rows.getChildCount());
		boolean shop = false;
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (text(row, R.id.cust_order_item_type1_invoice_Txt).equals("S2013090001")) {
				// The shop order S2013090001 must hide the online-order block and name the shop it
				// came from.
				shop = row.findViewById(R.id.cust_order_item_type0_linear).getVisibility() == View.GONE;
				assertEquals("天河店", text(row, R.id.cust_order_item_type1_from_Txt));
			}
		}
		assertTrue(shop);

		View points = tab(info, 3);
		assertEquals("320.00", text(points, R.id.Cust_points_point_Txt));
		ViewGroup prows = (ViewGroup) points.findViewById(R.id.linear_cust_points);
		// Four point rows come in, newest first. A negative change such as -178 is drawn in red.
		TestApp.waitFor(() -> prows.getChildCount() == 4);
		TextView newest = (TextView) prows.getChildAt(0).findViewById(R.id.customer_points_item_point_Txt);
		assertEquals("-178", newest.getText().toString());
		assertEquals(Color.RED, newest.getCurrentTextColor());
		assertEquals("天河店", text(prows.getChildAt(2), R.id.customer_points_item_area_Txt));

		View balances = tab(info, 4);
		assertEquals("￥150.00元", text(balances, R.id.cust_balances_total_Txt));
		ViewGroup brows = (ViewGroup) balances.findViewById(R.id.linear_cust_balances);
		TestApp.waitFor(() -> brows.getChildCount() == 3);
		// The first balance row is a revoked entry and is drawn in grey. The second belongs to
		// order A13000104 and is drawn in red.
		TextView revoked = (TextView) brows.getChildAt(0).findViewById(R.id.cust_balance_item_balance_Txt);
		assertEquals("￥-20.00", revoked.getText().toString());
		assertEquals(Color.GRAY, revoked.getCurrentTextColor());
		assertEquals("A13000104", text(brows.getChildAt(1), R.id.cust_balance_item_order_Txt));
		assertEquals(Color.RED, ((TextView) brows.getChildAt(1).findViewById(R.id.cust_balance_item_balance_Txt)).getCurrentTextColor());
	}

	@Test
	public void wwsTabShowsTheCard() {
		// This account holds a card, so the tab shows the card's details instead of the web view.
		View v = tab(info("wws@example.com", "654321"), 1);
		assertEquals(View.VISIBLE, v.findViewById(R.id.scrollView_cust_wws).getVisibility());
		assertEquals("W0001", text(v, R.id.txt_cust_wws_no));
		assertEquals("2010-03-01", text(v, R.id.txt_cust_wws_create));
		assertEquals("GZ001", text(v, R.id.txt_cust_wws_shop));
		assertEquals("10%", text(v, R.id.txt_cust_wws_discount_birthday));
		assertEquals("2027-12-31", text(v, R.id.txt_cust_wws_expiryDate_point));
		assertEquals("否", text(v, R.id.txt_cust_wws_birthday_useday));
		assertEquals("2026-11-01至2026-11-30", text(v, R.id.txt_cust_wws_birthday_used));
	}

	/** The gallery as the chooser's answer: one picture file, found by its content address. */
	public static class Gallery extends ContentProvider {
		static File picture;
		/** As a document or cloud provider: no file path column. */
		static boolean noPath;

		public boolean onCreate() { return true; }

		public Cursor query(Uri uri, String[] proj, String sel, String[] args, String order) {
			// With noPath the only column is _display_name, so no file path can be read and the
			// picture has to come from the content stream registered in the test.
			MatrixCursor c = new MatrixCursor(new String[] { noPath ? "_display_name" : MediaStore.Images.Media.DATA });
			c.addRow(new Object[] { picture.getPath() });
			return c;
		}

		public String getType(Uri uri) { return "image/jpeg"; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void infoTabsSurviveAMissingBirthdayAClosedPageAndARestartWhileTheCameraIsOpen() throws Exception {
		// A date already written with slashes comes back unchanged.
		assertEquals("2013/09/01", AppController.ConvertDateStr("2013/09/01"));
		// The balances tab is left before its list arrives.
		AppController.Login("demo@example.com", "123456", false);
		// The page is destroyed while the balances request is still running. The test only needs
		// the late arrival to be handled without an exception.
		ActivityController<CustomerInfoActivity> left = Robolectric.buildActivity(CustomerInfoActivity.class).setup();
		((ViewPager) left.get().findViewById(R.id.viewpager)).setCurrentItem(4);
		left.pause().stop().destroy();
		TestApp.waitFor(() -> AppController.getBalances() != null);
		idle();

		AppController.Login(registered(), "pw1234", false);
		// A customer without a birthday must still let the info tab build.
		AppController.getCurrentCustomer().birthday = null;
		ActivityController<CustomerInfoActivity> before = Robolectric.buildActivity(CustomerInfoActivity.class).setup();
		View v = tab(before.get(), 0);
		v.findViewById(R.id.cust_info_camera_img).performClick();
		// The second dialog item starts the camera, which the later test confirms by its action.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		IntentForResult shot = shadowOf(before.get()).getNextStartedActivityForResult();
		// Writes a JPEG at the output path, just as the camera app would.
		File photo = jpeg(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		Bundle saved = new Bundle();
		// The saved state is restored into a new activity, as after a restart while the camera was
		// open. Its fragment must still find the photo from request code 1, upload it and delete
		// the file.
		before.saveInstanceState(saved);
		ViewPager pager = (ViewPager) Robolectric.buildActivity(CustomerInfoActivity.class).setup(saved).get().findViewById(R.id.viewpager);
		((Fragment) pager.getAdapter().instantiateItem(pager, 0)).onActivityResult(1, Activity.RESULT_OK, null);
		assertFalse(photo.exists());
	}

	static File jpeg(File f) throws Exception {
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A 90 by 90 blank bitmap, compressed as JPEG at quality 90, gives a small valid image
			// to upload.
			Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f;
	}

	@Test
	public void photoFromTheGalleryOrTheCameraBecomesTheCustomersPicture() throws Exception {
		String user = registered();
		CustomerInfoActivity info = info(user, "pw1234");
		tab(info, 0);
		Gallery.picture = jpeg(File.createTempFile("photo", ".jpg"));
		Robolectric.setupContentProvider(Gallery.class, "com.fenbetec.eshopandroid.test.gallery");
		// Serves the picture's bytes for the image address the chooser result uses, so the app can
		// read the picture even without a file path.
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
				Uri.parse("content://com.fenbetec.eshopandroid.test.gallery/images/1"), () -> {
					try {
						return new FileInputStream(Gallery.picture);
					} catch (FileNotFoundException e) {
						throw new RuntimeException(e);
					}
				});

		Customer c = null;
		// Picks the same picture twice, once with a file path column and once without. Both passes
		// must upload the same bytes.
		for (boolean noPath : new boolean[] { false, true }) {
			Gallery.noPath = noPath;
			info.findViewById(R.id.cust_info_camera_img).performClick();
			// The first dialog item opens the gallery through a chooser intent.
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
			idle();
			IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
			assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
			Intent data = new Intent().setData(Uri.parse("content://com.fenbetec.eshopandroid.test.gallery/images/1"));
			shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, data);
			idle();

			// The uploaded icon's name must end with an underscore, the hex MD5 of the picture
			// bytes and .jpg.
			String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Files.readAllBytes(Gallery.picture.toPath())));
			c = new AppsFunc().GetProfile(AppController.GetToken());
			assertTrue(c.smallIcon, c.smallIcon.endsWith("_" + md5 + ".jpg"));
		}
		// The icon URL serves exactly the uploaded bytes.
		try (java.io.InputStream served = new java.net.URL(c.smallIcon).openStream()) {
			assertArrayEquals(Files.readAllBytes(Gallery.picture.toPath()), served.readAllBytes());
		}
		assertEquals(user.substring(0, user.indexOf('@')), c.nickName);
		assertNotNull(((android.widget.ImageView) info.findViewById(R.id.cust_info_userimg_img)).getDrawable());

		info.findViewById(R.id.cust_info_camera_img).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		idle();
		IntentForResult shot = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		File photo = jpeg(new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(info).receiveResult(shot.intent, Activity.RESULT_OK, null);
		idle();
		// The camera file is deleted after upload, and the camera picture gets an icon name other
		// than the gallery one.
		assertFalse(photo.exists());
		String camera = new AppsFunc().GetProfile(AppController.GetToken()).smallIcon;
		assertTrue(camera, camera.endsWith(".jpg") && !camera.equals(c.smallIcon));
	}
}
