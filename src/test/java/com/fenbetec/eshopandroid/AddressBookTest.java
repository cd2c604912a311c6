/*
 * Tests the receiver list and the receiver editor against the service that TestApp starts, logging
 * in before each test and keeping the session token. Tests seed entries through AppsFunc with
 * addOwn, build ReceiverActivity or ReceiverEditorActivity with Robolectric, drive their views,
 * and check the shown rows against a fresh GetAddressBook fetch. The editor and the list are
 * separate activities, so save() passes the editor's result intent to the list with receiveResult
 * and waits for the list to reload. tearDown deletes every receiver except the two seeded GUIDs,
 * so entries added by one test cannot change the counts or order seen by later tests.
 */
package com.fenbetec.eshopandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbetec.eshopandroid.common.TestApp.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.City;
import com.BrasaVan.WebServices.AppsFunc.District;
import com.BrasaVan.WebServices.AppsFunc.Province;
import com.BrasaVan.WebServices.AppsFunc.Receiver;
import com.BrasaVan.WebServices.AppsFunc.VectorReceiver;
import com.fenbetec.eshopandroid.common.AppController;
import com.fenbetec.eshopandroid.common.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 33 and 34: the address book list, the editor with its pickers, delete and picker mode. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
	static final String ZERO = "00000000-0000-0000-0000-000000000000";
	/**
	 * GUID of the seeded receiver that tearDown keeps; once the test's added defaults are removed
	 * it heads the book again, which the delete test asserts.
	 */
	static final String DEFAULT = "3a9d0c2e-7f41-4b6a-8e15-2c4d6e8f0a01";
	/**
	 * GUID of the other seeded receiver that tearDown keeps; the picker-mode test expects it to be
	 * the selected receiver after its row is tapped.
	 */
	static final String SECOND = "3a9d0c2e-7f41-4b6a-8e15-2c4d6e8f0a03";
	/**
	 * Session token from the login in setUp, passed to every direct service call in this class.
	 */
	private String token;

	@Before
	public void setUp() {
		// The login must come after TestApp.start; the token read after it is the one book(),
		// addOwn and tearDown send.
		TestApp.start();
		AppController.Login("demo@example.com", "123456", false);
		token = AppController.GetToken();
	}

	/** Removes the receivers a test added, which also makes the seeded default the default again. */
	@After
	public void tearDown() {
		// Walks a fresh fetch of the book and deletes all entries except the two seeded GUIDs, so
		// entries left by a test that failed midway are removed as well.
		for (Receiver r : book())
			if (!r.receiverGuid.equals(DEFAULT) && !r.receiverGuid.equals(SECOND)) new AppsFunc().RemoveAddessBook(token, r.receiverGuid);
	}

	private VectorReceiver book() {
		// Every call fetches again from the service, so a call made after an action shows server
		// state and not the screen's cached list.
		return new AppsFunc().GetAddressBook(token);
	}

	/** Adds a receiver in 广州市天河区 through the service; it becomes the default, so the first entry. */
	private Receiver addOwn(String lastName) {
		// The entry is filed under city 4401 and district 440106 with a fixed mobile and phone
		// number, which the edit test then expects to see prefilled.
		new AppsFunc().SubmitAddressBook(token, ZERO, "赵", "", lastName, "13600136000", "020-87654321", "", "510000", 4401, 440106, "体育西路1号", true, true);
		// Takes index 0 on the basis that the default entry comes first; the assertion then checks
		// that it is the one just sent, whose displayName is the first name followed by the last
		// name, for example "赵" plus "编辑" gives "赵编辑".
		Receiver r = book().get(0);
		assertEquals("赵" + lastName, r.displayName);
		return r;
	}

	private ReceiverActivity openList(Intent intent) {
		// setup() runs create, start and resume, but the rows load asynchronously, so the wait
		// lasts until the ListView has laid out a child; a book with no entries never meets that
		// condition.
		final ReceiverActivity list = Robolectric.buildActivity(ReceiverActivity.class, intent).setup().get();
		TestApp.waitFor(() -> ((ListView) list.findViewById(R.id.lstReceiver)).getChildCount() > 0);
		return list;
	}

	/** The list's row showing that name. */
	private static View row(ReceiverActivity list, String displayName) {
		// Only laid-out children are searched, not every adapter item, so a row scrolled out of
		// view is not found; the method returns null when no row matches, which the delete test
		// relies on.
		ListView lv = (ListView) list.findViewById(R.id.lstReceiver);
		for (int i = 0; i < lv.getChildCount(); i++)
			if (text(lv.getChildAt(i), R.id.txtReceiverDisplayName).equals(displayName)) return lv.getChildAt(i);
		return null;
	}

	private static void click(View v) {
		v.performClick();
		// Running the main looper until idle makes posted work, such as dialogs and started
		// activities, take effect before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ReceiverEditorActivity openEditor(Intent intent) {
		final ReceiverEditorActivity editor = Robolectric.buildActivity(ReceiverEditorActivity.class, intent).setup().get();
		// The pickers are filled asynchronously, and the city picker's adapter is the signal that
		// the province and city chain is ready to pick from.
		TestApp.waitFor(() -> ((Spinner) editor.findViewById(R.id.drpCity)).getAdapter() != null);
		return editor;
	}

	/** Selects the entry of a picker by its shown name and lets the next picker follow. */
	private static void pick(Activity a, int spinner, String name) {
		// Selects every item whose name matches; when no item matches, the selection stays as it
		// was.
		Spinner s = (Spinner) a.findViewById(spinner);
		for (int i = 0; i < s.getCount(); i++) {
			Object item = s.getItemAtPosition(i);
			// Items that are neither Province nor City are cast to District, so this works for all
			// three pickers.
			String n = item instanceof Province ? ((Province) item).name : item instanceof City ? ((City) item).name : ((District) item).name;
			if (n.equals(name)) s.setSelection(i);
		}
		// Idling lets the selection listener refill the dependent picker, so picking a province
		// fills the cities and picking a city fills the districts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String picked(Activity a, int spinner) {
		Object item = ((Spinner) a.findViewById(spinner)).getSelectedItem();
		return item instanceof Province ? ((Province) item).name : item instanceof City ? ((City) item).name : ((District) item).name;
	}

	private static void type(Activity a, int id, String value) {
		((TextView) a.findViewById(id)).setText(value);
	}

	/** Saves in the editor and hands its result back to the list, which reloads. */
	private static void save(ReceiverEditorActivity editor, ReceiverActivity list) {
		// The save goes through the service, so the editor finishes only after its call returns;
		// waiting on isFinishing comes before the result code can be read.
		click(editor.findViewById(R.id.btnSave));
		TestApp.waitFor(editor::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		Intent result = shadowOf(editor).getResultIntent();
		assertTrue(result.getBooleanExtra("needRefresh", false));
		final ListView lv = (ListView) list.findViewById(R.id.lstReceiver);
		// The list reloads by installing a new adapter, so the current one is kept to tell when
		// the reload has happened.
		final Object shown = lv.getAdapter();
		// The result is matched to the request through the intent the list started for result;
		// getNext... also removes it from the queue, whereas the tests that open the editor only
		// peek at it.
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
		// Waiting for a different adapter and at least one row means the rows now show data
		// fetched after the save.
		TestApp.waitFor(() -> lv.getAdapter() != shown && lv.getChildCount() > 0);
	}

	/**
	 * The account page is the pager's last page; it is selected and the looper is idled so that
	 * its fragment is attached and the receiver button exists before it is clicked.
	 */
	@Test
	public void accountPageOpensTheAddressBook() {
		final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		final ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		TestApp.waitFor(() -> pager.getAdapter() != null);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		click(home.findViewById(R.id.btnReceiver));
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(ReceiverActivity.class.getName(), next.getComponent().getClassName());

		ReceiverActivity list = openList(next);
		View first = ((ListView) list.findViewById(R.id.lstReceiver)).getChildAt(0);
		assertEquals("张三", text(first, R.id.txtReceiverDisplayName));
		assertEquals("13800138000", text(first, R.id.txtMobile));
		// The address line joins province, city, district and street, for example 广东省 + 广州市 + 天河区
		// + 天河路100号.
		assertEquals("广东省广州市天河区天河路100号", text(first, R.id.txtAddress));
		// This row is located by name rather than by position because its position depends on
		// which entry is the default.
		assertEquals("上海市上海市黄浦区南京东路200号", text(row(list, "王五"), R.id.txtAddress));
	}

	@Test
	public void addReceiverWithThePickers() {
		ReceiverActivity list = openList(new Intent());
		click(list.findViewById(R.id.btnAddReceiver));
		// Mode 0 in the extra opens the editor for a new entry; peeking leaves the intent queued
		// for save() to consume.
		Intent add = shadowOf(list).peekNextStartedActivityForResult().intent;
		assertEquals(0, add.getIntExtra("mode", -1));
		ReceiverEditorActivity editor = openEditor(add);
		View dist = editor.findViewById(R.id.drpDist);
		pick(editor, R.id.drpProv, "广东省");
		pick(editor, R.id.drpCity, "广州市");
		// After 广州市 is picked, the district picker becomes visible and selects its first district
		// without being told to.
		assertEquals(View.VISIBLE, dist.getVisibility());
		assertEquals("天河区", picked(editor, R.id.drpDist));
		// 中山市 has no districts: the district picker hides and no district is sent.
		pick(editor, R.id.drpCity, "中山市");
		// The district picker becomes invisible, so the saved receiver has a city but no district.
		assertEquals(View.INVISIBLE, dist.getVisibility());
		type(editor, R.id.txtFirstName, "赵");
		type(editor, R.id.txtLastName, "新增");
		type(editor, R.id.txtMobile, "13600136000");
		type(editor, R.id.txtTelPrefix, "0760");
		type(editor, R.id.txtTelNum, "88889999");
		type(editor, R.id.txtAddr, "兴中道1号");
		type(editor, R.id.txtPostCode, "528400");
		// The new entry is expected first afterwards, as the default.
		save(editor, list);

		View first = ((ListView) list.findViewById(R.id.lstReceiver)).getChildAt(0);
		assertEquals("赵新增", text(first, R.id.txtReceiverDisplayName));
		// The phone is shown as "86-" followed by the area code, a dash and the number:
		// 86-0760-88889999.
		assertEquals("86-0760-88889999", text(first, R.id.txtTel));
		assertEquals("528400", text(first, R.id.txtPostCode));
		// Because there is no district, the address joins only province, city and street.
		assertEquals("广东省中山市兴中道1号", text(first, R.id.txtAddress));
		// The city id is checked on the server record, where 中山市 must have been stored as city
		// 4420.
		assertEquals(4420, book().get(0).cityID);
	}

	/**
	 * addOwn makes the entry the default, and book().size() is read first so the test can check
	 * that editing changes the count by nothing.
	 */
	@Test
	public void editReceiverPrefilledWithThePickersPreselected() {
		addOwn("编辑");
		int before = book().size();
		ReceiverActivity list = openList(new Intent());
		ListView lv = (ListView) list.findViewById(R.id.lstReceiver);
		View mine = row(list, "赵编辑");
		lv.performItemClick(mine, lv.getPositionForView(mine), 0);
		Intent edit = shadowOf(list).peekNextStartedActivityForResult().intent;
		// Mode 1 in the extra opens the editor on the tapped entry.
		assertEquals(1, edit.getIntExtra("mode", -1));
		ReceiverEditorActivity editor = openEditor(edit);
		assertEquals("编辑地址", ((TextView) editor.findViewById(R.id.cust_title)).getText().toString());
		assertEquals("赵", ((TextView) editor.findViewById(R.id.txtFirstName)).getText().toString());
		assertEquals("13600136000", ((TextView) editor.findViewById(R.id.txtMobile)).getText().toString());
		// The stored phone "020-87654321" is split at the dash into the area code and the number
		// fields.
		assertEquals("020", ((TextView) editor.findViewById(R.id.txtTelPrefix)).getText().toString());
		assertEquals("87654321", ((TextView) editor.findViewById(R.id.txtTelNum)).getText().toString());
		assertEquals("广东省", picked(editor, R.id.drpProv));
		assertEquals("广州市", picked(editor, R.id.drpCity));
		assertEquals("天河区", picked(editor, R.id.drpDist));

		// After the province changes to 北京市, the district is picked straight away; this relies on
		// the city picker having already selected its only city and filled the districts.
		pick(editor, R.id.drpProv, "北京市");
		pick(editor, R.id.drpDist, "海淀区");
		type(editor, R.id.txtAddr, "中关村大街2号");
		// The number is cleared while the area code "020" stays, and the shown phone is then
		// blank.
		type(editor, R.id.txtTelNum, "");
		save(editor, list);
		View first = ((ListView) list.findViewById(R.id.lstReceiver)).getChildAt(0);
		assertEquals("赵编辑", text(first, R.id.txtReceiverDisplayName));
		assertEquals("北京市北京市海淀区中关村大街2号", text(first, R.id.txtAddress));
		assertEquals("", text(first, R.id.txtTel));
		// An unchanged count shows that the save updated the existing entry and did not add a new
		// one.
		assertEquals(before, book().size());
	}

	@Test
	public void deleteReceiverAfterTheConfirmDialog() {
		Receiver mine = addOwn("删除");
		final int before = book().size();
		ReceiverActivity list = openList(new Intent());
		chooseDelete(list, "赵删除");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation text is "确认删除" followed by the display name and "？".
		assertEquals("确认删除赵删除？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the negative button the entry is still on the server and still first, so nothing
		// was deleted.
		assertEquals(mine.receiverGuid, book().get(0).receiverGuid);

		chooseDelete(list, "赵删除");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final ListView lv = (ListView) list.findViewById(R.id.lstReceiver);
		// The wait counts laid-out rows, so it assumes that every entry fits on the screen at
		// once.
		TestApp.waitFor(() -> lv.getChildCount() == before - 1);
		assertNull(row(list, "赵删除"));
		// The removed entry was the default: the seeded one is the default again.
		assertEquals("张三", text(lv.getChildAt(0), R.id.txtReceiverDisplayName));
		// The server agrees with the screen that the seeded entry is the default once more.
		assertEquals(DEFAULT, book().get(0).receiverGuid);
	}

	/**
	 * Mode 1 in the list's intent puts the list into picker mode, where tapping a row returns that
	 * receiver instead of opening the editor.
	 */
	@Test
	public void pickerModeHandsTheChosenReceiverBack() {
		ReceiverActivity list = openList(new Intent().putExtra("mode", 1));
		ListView lv = (ListView) list.findViewById(R.id.lstReceiver);
		View second = row(list, "王五");
		lv.performItemClick(second, lv.getPositionForView(second), 0);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertTrue(shadowOf(list).getResultIntent().getBooleanExtra("needRefresh", false));
		// The chosen receiver is handed over through AppController, not through the result intent,
		// which carries only needRefresh.
		assertEquals(SECOND, AppController.getSelectedReceiver().receiverGuid);
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void editorChecksNamesMobileAndAreaCode() {
		int before = book().size();
		ReceiverEditorActivity editor = openEditor(new Intent().putExtra("mode", 0));
		// Each step fills one more field and meets the next check.
		int[] fields = { 0, R.id.txtFirstName, R.id.txtLastName, R.id.txtMobile, R.id.txtTelNum, R.id.txtTelPrefix };
		// The arrays run in parallel; a field id of 0 at step 0 means nothing is typed before the
		// first save, which fails on the first check.
		String[] values = { "", "赵", "查", "13600136000", "1234567", "07" };
		// Once a phone number is present, the area-code checks run ahead of the address check,
		// which is why steps 4 and 5 never report the still-empty address; "07" is rejected as an
		// area code.
		String[] toasts = { "请输入姓", "请输入名", "请输入手机", "请输入收件人地址", "请输入固话区号", "请输入正确固话区号" };
		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != 0) type(editor, fields[i], values[i]);
			click(editor.findViewById(R.id.btnSave));
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// Each save failed validation, so the editor is still open and the server book has the
		// same size.
		assertFalse(editor.isFinishing());
		assertEquals(before, book().size());
	}

	@Test
	public void aFailedSaveOrProvinceFetchShowsAnErrorAndKeepsTheEditor() {
		int before = book().size();
		ReceiverEditorActivity editor = openEditor(new Intent());
		// Every required field is filled with "赵", which passes validation here, so the failure
		// toast comes from the remote call.
		for (int id : new int[] { R.id.txtFirstName, R.id.txtLastName, R.id.txtMobile, R.id.txtAddr }) type(editor, id, "赵");
		TestApp.offline(() -> {
			click(editor.findViewById(R.id.btnSave));
			TestApp.waitFor(() -> "远程调用失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
			// A failed save keeps the editor open and closes the progress dialog pd.
			assertFalse(editor.isFinishing() || editor.pd.isShowing());
			// Without cached provinces the editor fetches them, and a failure hides the loading too.
			ShadowToast.reset();
			// Clearing the cached provinces makes the new editor fetch them, and offline that
			// fetch fails.
			AppController.setEntireProvince(null);
			ReceiverEditorActivity fresh = Robolectric.buildActivity(ReceiverEditorActivity.class).setup().get();
			TestApp.waitFor(() -> "远程调用失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(fresh.pd.isShowing());
		});
		// Neither offline attempt reached the server, so the book size is unchanged.
		assertEquals(before, book().size());
	}

	/** Long-presses the row with that name and chooses 删除 (entry 1) of its context menu. */
	private static void chooseDelete(ReceiverActivity list, String displayName) {
		// A long press opens the row's context menu as an AlertDialog list, and the looper is
		// idled so the dialog exists before it is read.
		row(list, displayName).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Item 1 is the second menu entry.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
