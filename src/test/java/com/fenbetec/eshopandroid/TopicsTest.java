/*
 * Opens ProductPage for a product style and switches its pager to the review page or the question
 * page by its Id. It then drives the add button, CommPage and BlogPage, handing each result back
 * through receiveResult. Adding a topic or replying goes to LoginPage first when nobody is logged
 * in, and after an OK login result the form or reply goes ahead by itself; reviews also need a
 * purchase. The tests check request codes and extras at each step, that the new topic or reply
 * count shows once the list is bound again, and CommPage's refusal of empty fields.
 */
package com.fenbetec.eshopandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.StyleTopic;
import com.BrasaVan.WebServices.AppsFunc.VectorStyleTopic;
import com.fenbetec.eshopandroid.common.TestApp;
import com.fenbetec.eshopandroid.common.AppController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 15–17: a product's reviews and questions, posting them, and replying in a thread. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {
	/** Bought by demo in the finished order A13000104. */
	static final String BOUGHT = "10120001";

	@Before
	public void setUp() {
		TestApp.start();
	}

	private static void login() {
		// Logging demo in straight through AppController is used in place of running LoginPage.
		AppController.Login("demo@example.com", "123456", false);
	}

	private static ProductPage open(String style) {
		Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("styleid", style);
		ProductPage page = Robolectric.buildActivity(ProductPage.class, intent).setup().get();
		// The product page loads its topics in the background; _styleComm being set marks that
		// load as done.
		TestApp.waitFor(() -> page._styleComm != null);
		return page;
	}

	/** Shows the pager page with that id (aftercomm, beforecomm) and returns its list. */
	private static ListView show(ProductPage page, String id) {
		int index = -1;
		// fragmentsInfo maps each pager position to a map of page info, and the entry whose Id
		// matches gives the position. An unknown id leaves index at -1.
		for (Map.Entry<Integer, Map<String, Object>> e : page.productPageAdapter.fragmentsInfo.entrySet())
			if (e.getValue().get("Id").equals(id)) index = e.getKey();
		page.titleIndicator.setCurrentItem(index);
		shadowOf(Looper.getMainLooper()).idle();
		return list(page, id);
	}

	private static ListView list(ProductPage page, String id) {
		// Any id other than aftercomm picks the question fragment.
		View root = id.equals("aftercomm") ? page._afterComm.getView() : page._beforeComm.getView();
		return (ListView) root.findViewById(R.id.product_suggestlst);
	}

	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	private static void tapAdd(ProductPage page, String id) {
		View root = id.equals("aftercomm") ? page._afterComm.getView() : page._beforeComm.getView();
		root.findViewById(R.id.imageView1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills CommPage from its intent, sends it, and hands its result back to the product page. */
	private static void post(ProductPage page, IntentForResult comm, String title, String content) {
		// The form is built from the intent ProductPage started, so its title, styleid and iscomm
		// extras are the ones the product page chose.
		CommPage form = Robolectric.buildActivity(CommPage.class, comm.intent).setup().get();
		((TextView) form.findViewById(R.id.txttitle)).setText(title);
		((TextView) form.findViewById(R.id.txtcontent)).setText(content);
		form.findViewById(R.id.btnSubmit).performClick();
		TestApp.waitFor(form::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// Handing the form's own result intent back under the started intent makes ProductPage
		// bind its list again.
		shadowOf(page).receiveResult(comm.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
	}

	private static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown in this test.
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	@Test
	public void reviewAfterLoginAndPurchaseShowsOnThePage() {
		ProductPage page = open(BOUGHT);
		ListView reviews = show(page, "aftercomm");
		tapAdd(page, "aftercomm");
		IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(LoginPage.class.getName(), login.intent.getComponent().getClassName());
		// 101 is the login request for a review and 201 the one for a question; each leads to its
		// own form after an OK result.
		assertEquals(101, login.requestCode);

		login();
		shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		// The form is started after the login result, possibly after background work, so the test
		// waits for it.
		TestApp.waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
		IntentForResult comm = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(CommPage.class.getName(), comm.intent.getComponent().getClassName());
		assertEquals(0, comm.requestCode);
		// iscomm is Y for a review and N for a question, as the question test checks.
		assertEquals("Y", comm.intent.getStringExtra("iscomm"));

		post(page, comm, "版型很好", "肩宽合适，推荐。");
		// IsBind turns true once the review list is bound again, with the new review as row 0
		// under demo's nickname.
		TestApp.waitFor(() -> page._afterComm.IsBind);
		assertEquals("版型很好", row(reviews, 0, R.id.comm_txtTitle));
		assertEquals("demo", row(reviews, 0, R.id.comm_txtNickname));
	}

	@Test
	public void reviewWithoutPurchaseIsRefused() {
		login();
		ProductPage page = open("20250002");
		show(page, "aftercomm");
		tapAdd(page, "aftercomm");
		// The refusal shows as a dialog, and no CommPage is started.
		TestApp.waitFor(() -> "请购买商品后再评论".equals(message()));
		assertNull(shadowOf(page).getNextStartedActivityForResult());
	}

	@Test
	public void questionAfterLoginShowsOnThePage() {
		ProductPage page = open(BOUGHT);
		ListView questions = show(page, "beforecomm");
		tapAdd(page, "beforecomm");
		IntentForResult login = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(201, login.requestCode);

		login();
		shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		IntentForResult comm = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(1, comm.requestCode);
		assertEquals("款式咨询", comm.intent.getStringExtra("title"));
		assertEquals("N", comm.intent.getStringExtra("iscomm"));

		post(page, comm, "有没有XXL", "身高185穿什么码？");
		// Binding and the new first row may land at different times, so all three are waited for
		// together.
		TestApp.waitFor(() -> page._beforeComm.IsBind && questions.getAdapter().getCount() > 0
				&& row(questions, 0, R.id.comm_txtTitle).equals("有没有XXL"));
	}

	@Test
	public void replyInAThreadAfterLoggingIn() {
		ProductPage page = open(BOUGHT);
		ListView reviews = show(page, "aftercomm");
		// The reply text before replying is either empty or "回复: " followed by a count.
		String replies = row(reviews, 0, R.id.comm_reply);
		reviews.performItemClick(reviews.getAdapter().getView(0, null, reviews), 0, 0);
		IntentForResult thread = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(BlogPage.class.getName(), thread.intent.getComponent().getClassName());
		assertEquals("评论", thread.intent.getStringExtra("title"));
		// The list's selection listener may open the same thread again; starts are recorded app-wide.
		while (shadowOf(page).getNextStartedActivityForResult() != null) continue;

		BlogPage blog = Robolectric.buildActivity(BlogPage.class, thread.intent).setup().get();
		ListView rows = (ListView) blog.findViewById(R.id.bloglist);
		// The thread's first row shows the same content as the tapped review.
		assertEquals(row(reviews, 0, R.id.comm_Content), row(rows, 0, R.id.comm_Content));
		// Nothing happens with an empty reply.
		blog.blog_btnconfim.performClick();
		assertNull(shadowOf(blog).getNextStartedActivityForResult());

		blog.blog_reply.setText("同问");
		blog.blog_btnconfim.performClick();
		IntentForResult login = shadowOf(blog).getNextStartedActivityForResult();
		assertEquals(LoginPage.class.getName(), login.intent.getComponent().getClassName());
		// 10 is the thread's login request; after an OK result the reply is sent and BlogPage
		// finishes with RESULT_OK without another tap.
		assertEquals(10, login.requestCode);
		login();
		shadowOf(blog).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		TestApp.waitFor(blog::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(blog).getResultCode());

		shadowOf(page).receiveResult(thread.intent, Activity.RESULT_OK, shadowOf(blog).getResultIntent());
		TestApp.waitFor(() -> page._afterComm.IsBind && !row(reviews, 0, R.id.comm_reply).equals(replies));
		// An empty text counts as 0, so the first reply shows 回复: 1, and 回复: 2 becomes 回复: 3.
		int before = replies.isEmpty() ? 0 : Integer.parseInt(replies.replace("回复: ", ""));
		assertEquals("回复: " + (before + 1), row(reviews, 0, R.id.comm_reply));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aTopicWithoutAuthorOrCommentsOpensItsThread() {
		ProductPage page = open(BOUGHT);
		VectorStyleTopic topics = new VectorStyleTopic();
		// A topic with only a title, no author and no comments, is bound straight into each list.
		topics.add(new StyleTopic());
		topics.get(0).title = "无名";
		IntentForResult thread = null;
		for (String id : new String[] { "aftercomm", "beforecomm" }) {
			ListView list = show(page, id);
			if (id.equals("aftercomm")) page._afterComm.Bind(topics); else page._beforeComm.Bind(topics);
			// Both the selection listener and the item click may start the thread, so every
			// recorded start is drained and the last one is kept.
			list.getOnItemSelectedListener().onItemSelected(list, null, 0, 0);
			list.performItemClick(null, 0, 0);
			thread = null;
			while (shadowOf(page).peekNextStartedActivityForResult() != null) thread = shadowOf(page).getNextStartedActivityForResult();
			// The data extra holds one map per row, here only the topic's own map.
			assertEquals(1, ((ArrayList<?>) thread.intent.getSerializableExtra("data")).size());
		}
		// The thread's first row keeps the topic layout when the list hands it a reply row.
		ArrayList<Map<String, String>> data = (ArrayList<Map<String, String>>) thread.intent.getSerializableExtra("data");
		// A copy of the topic map is added as a second row, so the reply row built for position 1
		// can be handed back as the recycled view for position 0.
		data.add(new HashMap<>(data.get(0)));
		BlogPage blog = Robolectric.buildActivity(BlogPage.class, thread.intent.putExtra("data", data)).setup().get();
		View reply = blog.bloglist.getAdapter().getView(1, null, blog.bloglist);
		assertEquals("无名", TestApp.text(blog.bloglist.getAdapter().getView(0, reply, blog.bloglist), R.id.comm_txtTitle));
	}

	@Test
	public void commentPageRefusesEmptyFields() {
		login();
		Intent intent = new Intent().putExtra("title", "款式评论").putExtra("styleid", BOUGHT).putExtra("iscomm", "Y");
		CommPage form = Robolectric.buildActivity(CommPage.class, intent).setup().get();
		// With both fields empty, the title message comes first; content of only spaces still
		// counts as empty.
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请输入标题", message());
		((TextView) form.findViewById(R.id.txttitle)).setText("标题");
		((TextView) form.findViewById(R.id.txtcontent)).setText("  ");
		form.findViewById(R.id.btnSubmit).performClick();
		assertEquals("请输入内容", message());
		// The form stays open after either refusal.
		assertTrue(!form.isFinishing());
	}
}
