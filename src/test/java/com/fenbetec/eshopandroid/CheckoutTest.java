/*
 * Drives the checkout flow through Robolectric against the app's activities and the stub web
 * service, from a filled cart through receiver, remark and pay-method changes to confirming by
 * cash on delivery or paying KQF. Each test logs in with the demo account or a freshly registered
 * one, fills the server cart through AppsFunc, opens the cart page and then follows the intents
 * each page starts, feeding child results back with receiveResult. Order state is read back from
 * the server with GetCustomerOrder, using the number shown on the checkout page. TestPayer's
 * scripted reply is shared state that a test may set and tearDown clears.
 */
package com.fenbetec.eshopandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbetec.eshopandroid.common.TestApp.idle;
import static com.fenbetec.eshopandroid.common.TestApp.text;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Order;
import com.BrasaVan.WebServices.AppsFunc.StubServer;
import com.alipay.android.TestPayer;
import com.fenbetec.eshopandroid.common.AppController;
import com.fenbetec.eshopandroid.common.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25-30: checkout from the cart, receiver, remark, pay method, cash on delivery, KQF by the pay service or the wap page. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
	/**
	 * Passed as the id argument when adding a receiver or a promotion code; an order prepared
	 * without any receiver reports exactly this value as its receiverGuid.
	 */
	static final String ZERO = "00000000-0000-0000-0000-000000000000";
	/**
	 * The receiverGuid the server holds for the demo account's 王五 receiver, checked after that
	 * receiver is picked.
	 */
	static final String SECOND = "3a9d0c2e-7f41-4b6a-8e15-2c4d6e8f0a03";
	private AppsFunc af;
	private String machine;

	@Before
	public void setUp() {
		// TestApp.start runs first so that the machine GUID and token read below come from the
		// started app.
		TestApp.start();
		af = new AppsFunc();
		machine = AppController.GetMachineGuid();
	}

	@After
	public void tearDown() {
		// Clears any reply set with TestPayer.answer so a later test gets the default answer;
		// kqfByThePayServiceShowsTheUnpaidAnswer relies on that default.
		TestPayer.answer(null);
	}

	private static void click(Activity a, int id) {
		// Idling after the click lets the work the click posted run before the caller asserts
		// anything.
		a.findViewById(id).performClick();
		idle();
	}

	private void fill(String... skus) {
		// Adds one unit of each SKU to the server cart for this machine under the current token,
		// so a call before login still fills a cart the checkout later sees.
		for (String sku : skus) af.AddSaleItem(machine, AppController.GetToken(), sku, 1, "G");
	}

	/** Registers and logs in a new customer, with one receiver (钱七, then the default) when asked. */
	private void freshCustomer(boolean withReceiver) {
		// Eight characters of a random UUID make a new e-mail on each call, so CreateCustomer,
		// asserted true, does not meet an existing account.
		String user = "co" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
		assertTrue(af.CreateCustomer(user, "pw1234", "", "", "13500135000"));
		AppController.Login(user, "pw1234", false);
		// The receiver is saved as the default; cashOnDeliveryConfirmsTheOrderAndEmptiesTheCart
		// expects its name 钱七 to appear on the checkout.
		if (withReceiver)
			af.SubmitAddressBook(AppController.GetToken(), ZERO, "钱", "", "七", "13300133000", "020-12345678", "", "510000", 4401, 440106,
					"中山大道1号", true, true);
	}

	private static ShoppingCartPageActivity openCart() {
		ShoppingCartPageActivity cart = Robolectric.buildActivity(ShoppingCartPageActivity.class).setup().get();
		// The cart loads its items asynchronously, so the checkout button is only usable once it
		// exists and is visible.
		TestApp.waitFor(() -> cart.findViewById(R.id.btnCheckOut) != null && cart.findViewById(R.id.btnCheckOut).getVisibility() == View.VISIBLE);
		return cart;
	}

	private static CheckOutActivity openCheckOut(Intent intent) {
		CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class, intent).setup().get();
		// The order number label and detail list appear only after the order is prepared, which is
		// what every later assertion reads.
		TestApp.waitFor(() -> checkout.findViewById(R.id.labOrderNumber) != null && checkout.findViewById(R.id.lstOrderDetail) != null);
		return checkout;
	}

	/** Checks out the filled cart of a logged-in customer. */
	private static CheckOutActivity checkOut() {
		ShoppingCartPageActivity cart = openCart();
		click(cart, R.id.btnCheckOut);
		// The cart starts the checkout with a plain startActivity here because the customer is
		// already logged in; the login path uses a result instead.
		return openCheckOut(shadowOf(cart).getNextStartedActivity());
	}

	/** Hands a child page's result to the checkout and waits until it shows the order prepared again. */
	private static void back(CheckOutActivity checkout, IntentForResult started, Activity child) {
		// The child must have called finish with its result, otherwise the result handed over
		// below would be stale.
		assertTrue(child.isFinishing());
		// The checkout keeps the same order number after re-preparing, so the wait keys on a new
		// label view object rather than on changed text.
		View shown = checkout.findViewById(R.id.labOrderNumber);
		shadowOf(checkout).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		TestApp.waitFor(() -> checkout.findViewById(R.id.labOrderNumber) != null && checkout.findViewById(R.id.labOrderNumber) != shown);
	}

	/** Picks a pay method on Paymethod, opened from the summary's pay-method row. */
	private static void choosePaymethod(CheckOutActivity checkout, int row) {
		click(checkout, R.id.linPaymethod);
		IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
		// The pay-method row opens Paymethod for a result; the intent is then used to build that
		// page directly.
		assertEquals(Paymethod.class.getName(), started.intent.getComponent().getClassName());
		Paymethod page = Robolectric.buildActivity(Paymethod.class, started.intent).setup().get();
		click(page, row);
		// Picking a row must set RESULT_OK before the page finishes, or the checkout would not
		// re-prepare the order.
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
		back(checkout, started, page);
	}

	private static void remark(CheckOutActivity checkout, String remark) {
		click(checkout, R.id.linRemark);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's view is taken to be the EditText itself, so the cast fails if the dialog
		// layout changes.
		assertEquals("订单备注", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(remark);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(remark, text(checkout, R.id.labRemark));
	}

	private Order order(CheckOutActivity checkout) {
		// Reads the order back from the server by the number on screen, so assertions see the
		// server's state and not the page's.
		return af.GetCustomerOrder("SC", text(checkout, R.id.labOrderNumber), AppController.GetToken());
	}

	private static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Gives null both when no dialog was shown and when the latest one is already dismissed,
		// so callers can poll on it.
		CharSequence m = d == null || !d.isShowing() ? null : shadowOf(d).getMessage();
		return m == null ? null : m.toString();
	}

	private static Intent next(Activity a, Class<?> page) {
		// Peeking leaves the started-activity queue untouched while polling; only once its head is
		// the wanted page is it taken and checked.
		TestApp.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null
				&& shadowOf(a).peekNextStartedActivity().getComponent().getClassName().equals(page.getName()));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(page.getName(), next.getComponent().getClassName());
		return next;
	}

	private static void installPayService() {
		PackageInfo info = new PackageInfo();
		// Registering this package name with the shadow package manager makes the app see the pay
		// service as installed; the wap-page test skips it and gets the web path.
		info.packageName = "com.alipay.android.app";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void checkoutLoggedOutLogsInFirstThenShowsThePreparedOrder() {
		// Both SKUs are added before any login; after logging in the checkout still finds both
		// lines.
		fill("10110001090M", "20210001070S");
		assertEquals(1, af.AddPromotionCode("WELCOME10", machine, ZERO));
		ShoppingCartPageActivity cart = openCart();
		click(cart, R.id.btnCheckOut);
		IntentForResult login = shadowOf(cart).getNextStartedActivityForResult();
		assertEquals(LoginPage.class.getName(), login.intent.getComponent().getClassName());
		// The cart starts LoginPage for a result with request code 10 and continues to the
		// checkout only once that result comes back.
		assertEquals(10, login.requestCode);

		AppController.Login("demo@example.com", "123456", false);
		// Logging in before delivering RESULT_OK matches what LoginPage would leave behind, so the
		// cart can go on to prepare the order.
		shadowOf(cart).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		Intent next = next(cart, CheckOutActivity.class);
		// Mode 0 opens the checkout for a new order from the cart, and KQF is the pay method
		// selected by default.
		assertEquals(0, next.getIntExtra("mode", -1));
		assertEquals("KQF", AppController.getSelectedPaymethod());
		CheckOutActivity checkout = openCheckOut(next);
		assertEquals("结账", text(checkout, R.id.cust_title));
		// 99 + 279: free shipping from 299, WELCOME10 takes 10 off from 100.
		assertTrue(text(checkout, R.id.labOrderAmount).endsWith("368.00"));
		assertTrue(text(checkout, R.id.labOrderShippingFee).endsWith("0.00"));
		assertEquals("2", text(checkout, R.id.labOrderQty));
		assertEquals("待确认", text(checkout, R.id.labOrderStatus));
		assertEquals("张三", text(checkout, R.id.labReceiverName));
		assertEquals("13800138000", text(checkout, R.id.labTel));
		assertEquals("广东省广州市天河区天河路100号", text(checkout, R.id.labDisplayAddress));
		assertEquals("支付宝", text(checkout, R.id.txtPayMethodName));
		assertEquals(View.VISIBLE, checkout.findViewById(R.id.btnCheckOut).getVisibility());
		assertEquals(View.GONE, checkout.findViewById(R.id.btnCancelOrder).getVisibility());
		ListView lines = (ListView) checkout.findViewById(R.id.lstOrderDetail);
		assertEquals(2, lines.getAdapter().getCount());
		// Row 1 is the second SKU added, the 279.00 dress.
		View line = lines.getAdapter().getView(1, null, lines);
		assertEquals("碎花雪纺连衣裙 粉色 S", ((TextView) line.findViewById(R.id.txtProductName)).getText().toString());
		assertEquals("279.00", ((TextView) line.findViewById(R.id.txtSubTotalAmount)).getText().toString());

		Order o = order(checkout);
		// The server keeps the goods total and the coupon apart: 378 minus the 10 coupon gives the
		// 368.00 order amount shown, with no shipping fee added.
		assertEquals(378f, o.goodsAmount, 0);
		assertEquals(10f, o.cashCoupon, 0);
		assertEquals("ANDROID", o._Cfrom);
		// The cart stays until the order is confirmed.
		assertEquals(2, af.GetShoppingCart("SC", AppController.GetToken(), machine).size());
	}

	@Test
	public void anotherReceiverPreparesTheSameOrderAgainAndTheRemarkIsKept() {
		AppController.Login("demo@example.com", "123456", false);
		fill("10110001090M");
		CheckOutActivity checkout = checkOut();
		String number = text(checkout, R.id.labOrderNumber);
		click(checkout, R.id.linReceiver);
		IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
		assertEquals(ReceiverActivity.class.getName(), started.intent.getComponent().getClassName());
		// Mode 1 opens the receiver list for picking rather than editing.
		assertEquals(1, started.intent.getIntExtra("mode", 0));
		ReceiverActivity list = Robolectric.buildActivity(ReceiverActivity.class, started.intent).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lstReceiver);
		// Waits for more than one row so the demo account's receivers are loaded; if no row reads
		// 王五 nothing is clicked and the finishing check in back fails.
		TestApp.waitFor(() -> lv.getChildCount() > 1);
		for (int i = 0; i < lv.getChildCount(); i++)
			if (((TextView) lv.getChildAt(i).findViewById(R.id.txtReceiverDisplayName)).getText().toString().equals("王五"))
				lv.performItemClick(lv.getChildAt(i), i, 0);
		back(checkout, started, list);

		// Changing the receiver re-prepares the same order instead of creating a new number.
		assertEquals(number, text(checkout, R.id.labOrderNumber));
		assertEquals("王五", text(checkout, R.id.labReceiverName));
		assertEquals("上海市上海市黄浦区南京东路200号", text(checkout, R.id.labDisplayAddress));
		assertEquals(SECOND, order(checkout).receiverGuid);
		// The remark dialog fills the label; 取消 leaves it.
		remark(checkout, "请工作日送货");
		click(checkout, R.id.linRemark);
		// Cancelling the second remark dialog must leave the label at the first remark.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("请工作日送货", text(checkout, R.id.labRemark));
	}

	@Test
	public void payMethodRowChoosesCashOnDeliveryOrKqf() {
		AppController.Login("demo@example.com", "123456", false);
		fill("10110001090M");
		CheckOutActivity checkout = checkOut();
		String number = text(checkout, R.id.labOrderNumber);
		choosePaymethod(checkout, R.id.linear_PaymethodCod);
		assertEquals("COD", AppController.getSelectedPaymethod());
		assertEquals("货到付款", text(checkout, R.id.txtPayMethodName));
		assertEquals("送货上门，收货时付款", text(checkout, R.id.txtPaymethodDesc));
		assertEquals("COD", order(checkout).paymentID);
		assertEquals(number, text(checkout, R.id.labOrderNumber));

		choosePaymethod(checkout, R.id.linear_PaymethodKQF);
		assertEquals("支付宝", text(checkout, R.id.txtPayMethodName));
		assertEquals("KQF", order(checkout).paymentID);
	}

	@Test
	public void cashOnDeliveryConfirmsTheOrderAndEmptiesTheCart() {
		freshCustomer(true);
		fill("10110001090M");
		CheckOutActivity checkout = checkOut();
		choosePaymethod(checkout, R.id.linear_PaymethodCod);
		// One 99.00 item is below the free-shipping amount, so 10.00 shipping makes the 109.00
		// total.
		assertTrue(text(checkout, R.id.labOrderShippingFee).endsWith("10.00"));
		assertTrue(text(checkout, R.id.labOrderAmount).endsWith("109.00"));
		assertEquals("钱七", text(checkout, R.id.labReceiverName));
		remark(checkout, "放门卫");
		String number = text(checkout, R.id.labOrderNumber);

		// A confirm that does not reach the server keeps the order and the cart, with an error.
		TestApp.offline(() -> {
			click(checkout, R.id.btnCheckOut);
			TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		});
		assertEquals("远程调用失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals("I", order(checkout).statusID);
		assertEquals(number, text(checkout, R.id.labOrderNumber));

		click(checkout, R.id.btnCheckOut);
		Intent submitted = next(checkout, OrderSubmitActivity.class);
		// The submitted page is started with CLEAR_TOP, and both the server cart and the app's
		// cached cart are emptied once the order is confirmed as status B.
		assertTrue((submitted.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		Order o = order(checkout);
		assertEquals("B", o.statusID);
		assertEquals("已确认", o.statusName);
		assertEquals("放门卫", o.remark);
		assertEquals("COD", o.paymentID);
		assertEquals(0, af.GetShoppingCart("SC", AppController.GetToken(), machine).size());
		assertNull(AppController.getShoppingCartItems());

		// The order-submitted page leads to the history, which lists the new order.
		OrderSubmitActivity page = Robolectric.buildActivity(OrderSubmitActivity.class, submitted).setup().get();
		assertEquals("下单成功", text(page, R.id.cust_title));
		click(page, R.id.btnOrderHistory);
		OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, next(page, OrderHistoryActivity.class)).setup().get();
		// The history loads asynchronously; the new order must be its only unfinished order, which
		// holds because the customer is fresh.
		TestApp.waitFor(() -> history._unfinishOrders != null);
		assertEquals(1, history._unfinishOrders.size());
		assertEquals(number, history._unfinishOrders.get(0).iD);
	}

	@Test
	public void checkoutWithoutAReceiverIsRefused() {
		freshCustomer(false);
		fill("10110001090M");
		CheckOutActivity checkout = checkOut();
		assertEquals("", text(checkout, R.id.labReceiverName));
		// With no receiver the prepared order carries ZERO, and confirming is refused before any
		// server call changes the order or the cart.
		assertEquals(ZERO, order(checkout).receiverGuid);
		click(checkout, R.id.btnCheckOut);
		assertEquals("请选择填写收货人", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(checkout).getNextStartedActivity());
		assertEquals("I", order(checkout).statusID);
		assertEquals(1, af.GetShoppingCart("SC", AppController.GetToken(), machine).size());
	}

	/** A fresh customer's KQF checkout with the secure-pay service installed: confirmed, signed, paid by the stand-in. */
	private CheckOutActivity payByService() {
		installPayService();
		freshCustomer(true);
		fill("20210001070S");
		CheckOutActivity checkout = checkOut();
		click(checkout, R.id.btnCheckOut);
		// Waits past the 正在支付 progress message until the final answer shows and the server cart is
		// empty, meaning the order was confirmed before paying began.
		TestApp.waitFor(() -> message() != null && !message().equals("正在支付") && af.GetShoppingCart("SC", AppController.GetToken(), machine).isEmpty());
		return checkout;
	}

	@Test
	public void kqfByThePayServiceShowsTheUnpaidAnswer() {
		CheckOutActivity checkout = payByService();
		// With no scripted reply the payer's default answer leaves the confirmed order unpaid,
		// shown as status B named 待付款, and the checkout stays open.
		assertEquals("支付失败。交易状态码:6001", message());
		Order o = order(checkout);
		assertEquals("B", o.statusID);
		assertEquals("待付款", o.statusName);
		assertEquals("KQF", o.paymentID);
		assertNull(shadowOf(checkout).getNextStartedActivity());
	}

	@Test
	public void kqfPaidByThePayServiceMarksTheOrderPaid() {
		// The scripted reply wraps the order info the app signed, unchanged, in a successful
		// result, so the server's check passes and the order becomes P.
		TestPayer.answer(info -> "resultStatus={9000};memo={};result={" + info + "}");
		CheckOutActivity checkout = payByService();
		assertEquals("支付成功。交易状态码：9000", message());
		next(checkout, OrderSubmitActivity.class);
		assertEquals("P", order(checkout).statusID);
		assertNull(AppController.getShoppingCartItems());
	}

	@Test
	public void kqfResultThatFailsTheServersCheckIsReported() {
		// A result whose amount was changed after signing.
		TestPayer.answer(info -> "resultStatus={9000};memo={};result={" + info.replace("total_fee=\"", "total_fee=\"0.0") + "}");
		CheckOutActivity checkout = payByService();
		assertEquals("签名验证失败，订单信息可能已被篡改", message());
		assertEquals("B", order(checkout).statusID);
		assertNull(shadowOf(checkout).getNextStartedActivity());
	}

	@Test
	public void kqfWithoutThePayServicePaysOnTheServersWapPage() throws Exception {
		freshCustomer(true);
		fill("20210001070S");
		CheckOutActivity checkout = checkOut();
		click(checkout, R.id.btnCheckOut);
		Intent toWap = next(checkout, WayPayActivity.class);
		String url = toWap.getStringExtra("url");
		// The wap URL is the service URL with its "/SVC/AppsFunc.svc" path replaced by "/wappay?",
		// so it is served by the same stub server.
		assertTrue(url.startsWith(StubServer.url().replace("/SVC/AppsFunc.svc", "/wappay?")));
		assertEquals("B", order(checkout).statusID);
		assertEquals(0, af.GetShoppingCart("SC", AppController.GetToken(), machine).size());
		WayPayActivity wap = Robolectric.buildActivity(WayPayActivity.class, toWap).setup().get();
		assertEquals(url, shadowOf((WebView) wap.findViewById(R.id.webView_waypay)).getLastLoadedUrl());

		// The page's pay button posts to the URL its form names.
		String page = http(new URL(url), "GET");
		assertTrue(page.contains(text(checkout, R.id.labOrderNumber)));
		Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(page);
		assertTrue(form.find());
		// The form action is resolved against the page URL and its HTML-escaped ampersands are
		// turned back into plain ones before posting.
		assertTrue(http(new URL(new URL(url), form.group(1).replace("&amp;", "&")), "POST").contains("支付成功"));
		assertEquals("P", order(checkout).statusID);

		// Pressing back on the pay page asks for the pay status; 是 leads to the submitted page
		// with CLEAR_TOP and the cached cart cleared.
		wap.onBackPressed();
		assertEquals("支付状态", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue((next(wap, OrderSubmitActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertNull(AppController.getShoppingCartItems());

		// 否 goes back to the checkout.
		wap = Robolectric.buildActivity(WayPayActivity.class, toWap).setup().get();
		wap.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(wap.isFinishing());
		assertNull(shadowOf(wap).getNextStartedActivity());
	}

	private static String http(URL url, String method) throws Exception {
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setRequestMethod(method);
		// A POST sends an empty body: opening and closing the output stream lets the request go
		// out with no form fields.
		if (method.equals("POST")) {
			c.setDoOutput(true);
			c.getOutputStream().close();
		}
		// Any status other than 200 fails the test before the body is read; the body is decoded as
		// UTF-8.
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void orderSubmittedPageGoesHome() {
		// The submitted page is built without an intent; both the home button and the back key
		// must start the home page with CLEAR_TOP.
		OrderSubmitActivity page = Robolectric.buildActivity(OrderSubmitActivity.class).setup().get();
		click(page, R.id.btnHome);
		assertTrue((next(page, HomePageActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue((next(page, HomePageActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
