/*
 * Drives the order history screen and the order page through Robolectric after TestApp.start(),
 * with a seeded customer logged in through AppController first. The helpers open the history and
 * wait for its unfinished list. They read each pager page's title count and its rows as "number
 * status qty amount" strings. They also tap a row and replay the intent the history started into a
 * real CheckOutActivity. The tests cover how the history is reached, that pages 1 and 2 load their
 * lists only once selected, and the order page's fields and buttons for each status. They also
 * cover the reload after a cancel and what the server's order calls return for drafts and for
 * another customer's orders.
 */
package com.fenbetec.eshopandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbetec.eshopandroid.common.TestApp.text;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Order;
import com.BrasaVan.WebServices.AppsFunc.VectorOrder;
import com.fenbetec.eshopandroid.common.TestApp;
import com.fenbetec.eshopandroid.common.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 31 and 32: the order history with its counts and three lists, an order's page, cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
	/**
	 * Only compared in login to choose which seeded account signs in; the guid itself is never
	 * sent anywhere by these tests.
	 */
	static final String DEMO = "6f1c2a10-5b3e-4d7a-9c21-0a1b2c3d4e01";
	static final String WWS = "6f1c2a10-5b3e-4d7a-9c21-0a1b2c3d4e02";
	static final String ZERO = "00000000-0000-0000-0000-000000000000";

	@Before
	public void setUp() {
		TestApp.start();
	}

	/** Logs a seeded customer in as LoginPage does, and returns the token. */
	private static String login(String customerGuid) {
		// Any guid other than DEMO falls through to the wws account, so only DEMO and WWS give
		// distinct customers.
		if (customerGuid.equals(DEMO)) AppController.Login("demo@example.com", "123456", false);
		else AppController.Login("wws@example.com", "654321", false);
		// The token read back after Login is what the direct AppsFunc calls in the server tests
		// pass as the customer.
		return AppController.GetToken();
	}

	/** Lets the AsyncTasks queued so far finish, and runs what they post. */
	private static void settle() {
		AtomicBoolean done = new AtomicBoolean();
		// AsyncTask's serial executor runs tasks one at a time in submission order, so this marker
		// runs only after every task queued before it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
		// Blocks until the marker has run; what those earlier tasks posted is handled by
		// TestApp.waitFor while it waits.
		TestApp.waitFor(done::get);
	}

	private static OrderHistoryActivity openHistory(Intent intent) {
		// setup() takes the activity through create, start and resume, but the unfinished list
		// arrives later from a background load.
		OrderHistoryActivity history = Robolectric.buildActivity(OrderHistoryActivity.class, intent).setup().get();
		// Without this wait, a test reading page 0 straight away could see no rows and a wrong
		// count.
		TestApp.waitFor(() -> history._unfinishOrders != null);
		return history;
	}

	private static OrderHistoryActivity openHistory() {
		return openHistory(new Intent());
	}

	private static View page(OrderHistoryActivity history, int index) {
		// Index 0 is the unfinished page, 1 the within-a-month page and 2 the older page, as the
		// title checks show. getView is null until the pager has built that fragment.
		return history.fragmentsInfo.get(index).getView();
	}

	private static String title(OrderHistoryActivity history, int index) {
		return text(page(history, index), R.id.labOrderHistoryTitle);
	}

	private static int count(OrderHistoryActivity history, int index) {
		String t = title(history, index);
		// Takes the text between the first '(' and the last character. For a title like 未完成订单(3)
		// it gives 3, so the title must end right after the closing bracket.
		return Integer.parseInt(t.substring(t.indexOf('(') + 1, t.length() - 1));
	}

	/** The rows that a page shows: "number status qty amount". */
	private static List<String> rows(OrderHistoryActivity history, int index) {
		ListView list = (ListView) page(history, index).findViewById(R.id.lstHistoryOrder);
		List<String> out = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A page whose list has no adapter yet counts as having no rows instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Each row is built fresh through getView with no recycled view, so the text is what
			// the adapter binds for that position, whatever the ListView has laid out.
			View row = adapter.getView(i, null, list);
			out.add(text(row, R.id.labOrderNumber) + " " + text(row, R.id.labOrderStatus) + " " + text(row, R.id.labOrderQty) + " "
					+ text(row, R.id.labOrderAmount));
		}
		return out;
	}

	private static int indexOf(List<String> rows, String orderID) {
		// Matching the number plus a trailing space keeps a shorter number from matching a longer
		// one's row; -1 means the order is not listed.
		for (int i = 0; i < rows.size(); i++) if (rows.get(i).startsWith(orderID + " ")) return i;
		return -1;
	}

	private static void select(OrderHistoryActivity history, int index) {
		((ViewPager) history.findViewById(R.id.pager)).setCurrentItem(index, false);
		// Idling the main looper lets the page change and whatever it posts run before the caller
		// starts waiting for the list.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the order's row on page 0 and follows to the order's page. */
	private static CheckOutActivity openFromList(OrderHistoryActivity history, String orderID) {
		ListView list = (ListView) page(history, 0).findViewById(R.id.lstHistoryOrder);
		// The position comes from the rows the adapter builds, so it matches the adapter's own
		// order.
		int pos = indexOf(rows(history, 0), orderID);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		// The history starts the order page for a result, so the test checks the started intent
		// and then builds CheckOutActivity from it. It must carry request code 0, mode 1 and the
		// order number.
		IntentForResult next = shadowOf(history).getNextStartedActivityForResult();
		assertEquals(0, next.requestCode);
		assertEquals(1, next.intent.getIntExtra("mode", 0));
		assertEquals(orderID, next.intent.getStringExtra("orderNumber"));
		return openOrder(next.intent);
	}

	private static CheckOutActivity openOrder(Intent intent) {
		CheckOutActivity checkout = Robolectric.buildActivity(CheckOutActivity.class, intent).setup().get();
		// Both the number label and the detail list must exist, since the order page fills its
		// views after a background load.
		TestApp.waitFor(() -> checkout.findViewById(R.id.labOrderNumber) != null && checkout.findViewById(R.id.lstOrderDetail) != null);
		return checkout;
	}

	private static CheckOutActivity openOrder(String orderID) {
		// The same extras that a row click sends, so a test can open an order without going
		// through the list.
		return openOrder(new Intent().putExtra("mode", 1).putExtra("orderNumber", orderID));
	}

	@Test
	public void anOrderPageKeepsItsOrderWhenTheScreenTurnsOrTheProcessIsRestored() {
		login(DEMO);
		// recreate() acts as the screen turning and TestApp.restore as the process being restored.
		// After each, the page must still show A13000101.
		ActivityController<CheckOutActivity> turn = Robolectric.buildActivity(CheckOutActivity.class,
				new Intent().putExtra("mode", 1).putExtra("orderNumber", "A13000101")).setup();
		// The first wait needs only the label; later waits also need the detail list, which shows
		// the reload has finished.
		TestApp.waitFor(() -> turn.get().findViewById(R.id.labOrderNumber) != null);
		turn.recreate();
		TestApp.waitFor(() -> turn.get().findViewById(R.id.lstOrderDetail) != null);
		assertEquals("A13000101", text(turn.get(), R.id.labOrderNumber));
		CheckOutActivity restored = TestApp.restore(turn);
		TestApp.waitFor(() -> restored.findViewById(R.id.lstOrderDetail) != null);
		assertEquals("A13000101", text(restored, R.id.labOrderNumber));
	}

	@Test
	public void accountPageLogsInFirstThenOpensTheHistory() {
		HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		TestApp.waitFor(() -> pager.getAdapter() != null);
		// Runs the home page's queued background tasks and what they post before the pager is
		// moved.
		settle();
		// The account page is the pager's last page, hence getCount() - 1.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		View account = ((HomePageFragmentAdapter) pager.getAdapter())._accountFragment.getView();

		account.findViewById(R.id.btnOrderHistory).performClick();
		// With nobody logged in, the button sends the user to LoginPage under request code 12
		// rather than to the history.
		IntentForResult toLogin = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(LoginPage.class.getName(), toLogin.intent.getComponent().getClassName());
		assertEquals(12, toLogin.requestCode);
		// No LoginPage runs here: the test logs in itself, then hands the home page an OK result
		// as if LoginPage had returned.
		login(DEMO);
		shadowOf(home).receiveResult(toLogin.intent, Activity.RESULT_OK, new Intent());
		assertEquals(OrderHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Logged in, the button opens the history at once.
		account.findViewById(R.id.btnOrderHistory).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(OrderHistoryActivity.class.getName(), next.getComponent().getClassName());
		// The history opened from that intent lists demo's A13000101, so it shows the logged-in
		// customer's orders.
		assertTrue(indexOf(rows(openHistory(next), 0), "A13000101") >= 0);
	}

	@Test
	public void orderSubmittedPageOpensTheHistory() {
		login(DEMO);
		OrderSubmitActivity submitted = Robolectric.buildActivity(OrderSubmitActivity.class).setup().get();
		submitted.findViewById(R.id.btnOrderHistory).performClick();
		Intent next = shadowOf(submitted).getNextStartedActivity();
		assertEquals(OrderHistoryActivity.class.getName(), next.getComponent().getClassName());
		// The flag is tested by masking, since other flags may be set on the intent too.
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(indexOf(rows(openHistory(next), 0), "A13000101") >= 0);
	}

	@Test
	public void historyShowsCountsAndLoadsEachListWhenItsPageIsShown() {
		login(DEMO);
		OrderHistoryActivity history = openHistory();
		assertTrue(title(history, 0).startsWith("未完成订单("));
		assertTrue(title(history, 1).startsWith("一个月内订单("));

		List<String> unfinished = rows(history, 0);
		// The number in each title must equal the rows its page lists.
		assertEquals(count(history, 0), unfinished.size());
		assertTrue(unfinished.contains("A13000101 已确认 2 208.00"));
		assertTrue(unfinished.contains("A13000102 已付款 1 289.00"));
		// Unfinished rows come in order-number order, and the finished A13000104 is left out.
		assertTrue(indexOf(unfinished, "A13000101") < indexOf(unfinished, "A13000102"));
		assertTrue(indexOf(unfinished, "A13000102") < indexOf(unfinished, "A13000103"));
		assertEquals(-1, indexOf(unfinished, "A13000104"));
		// Page 1 was built beside page 0, but its list waits until the page is shown.
		assertNull(history._1monthOrders);
		// No rows here because page 1's adapter is not yet set or is still empty.
		assertTrue(rows(history, 1).isEmpty());

		select(history, 1);
		TestApp.waitFor(() -> history._1monthOrders != null);
		List<String> inMonth = rows(history, 1);
		assertEquals(count(history, 1), inMonth.size());
		assertTrue(indexOf(inMonth, "A13000103") >= 0);
		assertEquals(-1, indexOf(inMonth, "A13000104"));
		// Page 2 is built beside page 1 and waits as well.
		assertTrue(title(history, 2).startsWith("一个月前订单("));
		assertNull(history._1monthAgoOrders);

		select(history, 2);
		TestApp.waitFor(() -> history._1monthAgoOrders != null);
		List<String> monthAgo = rows(history, 2);
		assertEquals(count(history, 2), monthAgo.size());
		// Pins both the content and the order of the older list, including the S-numbered order.
		assertEquals(List.of("A13000104 已完成 1 209.00", "A13000105 已取消 1 459.00", "S2013090001 已完成 1 189.00"), monthAgo);
	}

	@Test
	public void orderOpensFromTheListWithItsLinesAndAmounts() {
		login(DEMO);
		CheckOutActivity order = openFromList(openHistory(), "A13000101");
		View root = order.getWindow().getDecorView();
		assertEquals("A13000101", text(root, R.id.labOrderNumber));
		// The amount 208.00 is the single line's subtotal 198.00 plus the 10.00 shipping fee, and
		// the quantity 2 is that line's quantity.
		assertTrue(text(root, R.id.labOrderAmount).endsWith("208.00"));
		assertTrue(text(root, R.id.labOrderShippingFee).endsWith("10.00"));
		assertEquals("2", text(root, R.id.labOrderQty));
		assertEquals("已确认", text(root, R.id.labOrderStatus));
		assertEquals("张三", text(root, R.id.labReceiverName));
		assertEquals("广东省广州市天河区天河路100号", text(root, R.id.labDisplayAddress));
		assertEquals("货到付款", text(root, R.id.txtPayMethodName));
		// Status B offers cancelling, not checking out.
		assertEquals(View.VISIBLE, root.findViewById(R.id.btnCancelOrder).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.btnCheckOut).getVisibility());

		ListView lines = (ListView) root.findViewById(R.id.lstOrderDetail);
		// This order has one detail line.
		assertEquals(1, lines.getAdapter().getCount());
		View line = lines.getAdapter().getView(0, null, lines);
		assertEquals("纯棉圆领T恤 藏青 M", text(line, R.id.txtProductName));
		assertEquals("2", text(line, R.id.txtQty));
		assertEquals("198.00", text(line, R.id.txtSubTotalAmount));
	}

	@Test
	public void cancellingAConfirmedOrderReloadsTheCountsAndLists() {
		// The token is kept to read the cancelled order's status straight from the server
		// afterwards.
		String token = login(WWS);
		OrderHistoryActivity history = openHistory();
		// These counts are the baseline: unfinished must drop by exactly one and in-month must
		// stay the same.
		int unfinished = count(history, 0);
		int inMonth = count(history, 1);
		// Page 1 is shown once before the cancel, so its list is cached.
		select(history, 1);
		TestApp.waitFor(() -> history._1monthOrders != null);
		assertTrue(rows(history, 1).contains("A13000203 已确认 1 109.00"));
		select(history, 0);
		CheckOutActivity order = openFromList(history, "A13000203");

		order.findViewById(R.id.btnCancelOrder).performClick();
		// Cancelling runs in the background, so the test waits for the page to finish itself.
		TestApp.waitFor(order::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
		Intent result = shadowOf(order).getResultIntent();
		// needRefresh true in the OK result is what the history receives below.
		assertTrue(result.getBooleanExtra("needRefresh", false));
		// The server now reports status C for the order, checked outside the UI.
		assertEquals("C", new AppsFunc().GetCustomerOrder("SC", "A13000203", token).statusID);

		// The result comes back under the order page's own intent, as if the history's
		// startActivityForResult had returned.
		shadowOf(history).receiveResult(order.getIntent(), Activity.RESULT_OK, result);
		// Waiting for the exact title, for example 未完成订单(4) after 5, shows the counts were fetched
		// again.
		TestApp.waitFor(() -> title(history, 0).equals("未完成订单(" + (unfinished - 1) + ")"));
		// Still made within the month, now cancelled.
		assertEquals(inMonth, count(history, 1));

		// Page 0 is fetched again at once and lists what the server now returns.
		TestApp.waitFor(() -> !rows(history, 0).isEmpty());
		List<String> afterwards = rows(history, 0);
		// A freshly opened history must list the same rows, so the reloaded page 0 matches what
		// the server now returns.
		assertEquals(rows(openHistory(), 0), afterwards);
		assertEquals(unfinished - 1, afterwards.size());
		assertEquals(-1, indexOf(afterwards, "A13000203"));
		// Page 1 is fetched again when next shown, not bound from the list cached before the cancel.
		select(history, 1);
		TestApp.waitFor(() -> history._1monthOrders != null);
		List<String> inMonthAfterwards = rows(history, 1);
		assertEquals(inMonth, inMonthAfterwards.size());
		assertTrue(inMonthAfterwards.contains("A13000203 已取消 1 109.00"));
	}

	@Test
	public void ordersNotConfirmedOfferNoButtons() {
		login(DEMO);
		String[][] orders = { { "A13000102", "已付款" }, { "A13000103", "已发货" }, { "A13000104", "已完成" }, { "A13000105", "已取消" },
				{ "S2013090001", "已完成" } };
		for (String[] o : orders) {
			View root = openOrder(o[0]).getWindow().getDecorView();
			assertEquals(o[1], text(root, R.id.labOrderStatus));
			// The order number is the assertion message, so a failure names the order.
			assertEquals(o[0], View.GONE, root.findViewById(R.id.btnCancelOrder).getVisibility());
			assertEquals(o[0], View.GONE, root.findViewById(R.id.btnCheckOut).getVisibility());
		}
	}

	@Test
	public void serverKeepsDraftsAndOtherCustomersOrdersOut() {
		AppsFunc af = new AppsFunc();
		assertEquals("0;0;0", af.GetCustomerBrief(ZERO));
		assertTrue(af.GetCustomerOrderUnFinish("SC", ZERO).isEmpty());

		String wws = login(WWS);
		// The draft opens, but no list or count holds it.
		assertEquals("I", af.GetCustomerOrder("SC", "A13000204", wws).statusID);
		// One list per history page, in the same order as the three counts in the brief.
		VectorOrder[] lists = { af.GetCustomerOrderUnFinish("SC", wws), af.GetCustomerOrdersInMonth("SC", wws),
				af.GetCustomerOrdersMonthAgo("SC", wws) };
		// The brief is three counts joined by ';', and count i must equal the size of lists[i].
		String[] brief = af.GetCustomerBrief(wws).split(";");
		for (int i = 0; i < 3; i++) {
			assertEquals(Integer.parseInt(brief[i]), lists[i].size());
			// No list may hold an order in the draft's status I.
			for (Order o : lists[i]) assertFalse("I".equals(o.statusID));
		}

		String demo = login(DEMO);
		// With demo's token, wws's order reads as null and cannot be cancelled, and an order
		// number that does not exist also gives null.
		assertNull(af.GetCustomerOrder("SC", "A13000202", demo));
		assertNull(af.CancelCustomerOrder("SC", "A13000202", demo));
		assertNull(af.CancelCustomerOrder("SC", "A99999999", demo));
		// Read with wws's own token, A13000202 is still B, so demo's attempt changed nothing.
		assertEquals("B", af.GetCustomerOrder("SC", "A13000202", wws).statusID);
		// Paid orders stay as they are.
		assertEquals("P", af.CancelCustomerOrder("SC", "A13000102", demo).statusID);
	}
}
