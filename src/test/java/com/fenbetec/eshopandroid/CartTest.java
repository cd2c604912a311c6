/*
 * Tests adding to and managing the shopping cart across the product, cart, cart-item,
 * promotion-code and premium pages. Some tests seed cart lines straight through
 * AppsFunc.AddSaleItem, keyed by machine GUID and token, before opening the cart page; others
 * drive the product page's colour and size grids and its add button. Child activities are built
 * from the intents their parent started, and their result intents are passed back with
 * receiveResult, after which reload() waits for the cart list to be rebuilt. Cart contents on the
 * server are checked with GetShoppingCart alongside what the views show.
 */
package com.fenbetec.eshopandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbetec.eshopandroid.common.TestApp.idle;
import static com.fenbetec.eshopandroid.common.TestApp.text;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.BrasaVan.WebServices.AppsFunc.Premium;
import com.BrasaVan.WebServices.AppsFunc.PremiumItem;
import com.BrasaVan.WebServices.AppsFunc.VectorColor;
import com.BrasaVan.WebServices.AppsFunc.VectorPremium;
import com.BrasaVan.WebServices.AppsFunc.VectorPremiumItem;
import com.BrasaVan.WebServices.AppsFunc.ShoppingCartItem;
import com.fenbetec.eshopandroid.common.AppController;
import com.fenbetec.eshopandroid.common.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The cart: adding from the product page, the cart page, the item page, promotion codes, premiums. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	@Before
	public void setUp() {
		// Touch mode stops the grids from selecting their first item on their own; without it a
		// colour and size would be chosen without a tap and the "choose first" toasts would not
		// appear.
		TestApp.start();
		// A phone in use is in touch mode, where a grid selects nothing by itself.
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	/** Opens a product as its callers do and waits for its info page. */
	private static ProductPage openProduct(Intent intent) {
		// The wait lasts until the info fragment exists and IsBind is true, so the grids hold the
		// style's colours and sizes before choose() taps them.
		final ProductPage page = Robolectric.buildActivity(ProductPage.class, intent).setup().get();
		TestApp.waitFor(() -> page._productInfo != null && page._productInfo.IsBind);
		return page;
	}

	/**
	 * Callers pass the style id under the "styleid" extra.
	 */
	private static ProductPage openProduct(String styleID) {
		return openProduct(new Intent().putExtra("styleid", styleID));
	}

	/** Picks a colour and a size on the info page, as a tap on their grids does. */
	private static void choose(ProductInfoFragment info, int color, int size) {
		// The colour is chosen before the size because choosing a colour rebuilds the size grid;
		// the position is also passed as the id, and the clicked view is null.
		info.product_grdColor.performItemClick(null, color, color);
		info.product_grdSize.performItemClick(null, size, size);
	}

	/** Waits for the page to start the next one and gives its intent. */
	private static Intent next(final Activity from) {
		// Peeking inside the wait leaves the intent queued; the get after it removes it, so each
		// call returns the next started activity in turn.
		TestApp.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Builds the cart page from an intent and waits until it shows the server's cart and its count. */
	private static ShoppingCartPageActivity openCart(Intent intent) {
		// Three conditions must all hold: the cached cart exists, the page has loaded, and the
		// header count equals the number of cached lines, which counts lines and not units.
		final ShoppingCartPageActivity cart = Robolectric.buildActivity(ShoppingCartPageActivity.class, intent).setup().get();
		// The header's count comes from its own request, which fills the cached cart.
		TestApp.waitFor(() -> AppController.getShoppingCartItems() != null && loaded(cart)
				&& text(cart, R.id.textView1).equals(String.valueOf(AppController.getShoppingCartItems().size())));
		return cart;
	}

	/**
	 * The page counts as loaded when the empty label is visible or when both the total and the
	 * list views exist; && binds tighter than ||.
	 */
	private static boolean loaded(ShoppingCartPageActivity cart) {
		return cart.findViewById(R.id.labEmpty).getVisibility() == View.VISIBLE
				|| cart.findViewById(R.id.txtTotalQty) != null && cart.findViewById(R.id.lstShoppingCart) != null;
	}

	private static ListView lines(Activity cart) {
		return (ListView) cart.findViewById(R.id.lstShoppingCart);
	}

	private static ShoppingCartItem line(Activity cart, int i) {
		return (ShoppingCartItem) lines(cart).getItemAtPosition(i);
	}

	/** Delivers a result that the cart page reloads on, and waits for the reload from the server. */
	private static void reload(final ShoppingCartPageActivity cart, Runnable deliver) {
		// When the pager has no adapter the list is not built yet, so the previous adapter is
		// taken as null and any adapter counts as a reload; the empty label appearing also ends
		// the wait.
		final Object before = ((ViewPager) cart.findViewById(R.id.pager)).getAdapter() == null ? null : lines(cart).getAdapter();
		deliver.run();
		TestApp.waitFor(() -> cart.findViewById(R.id.labEmpty).getVisibility() == View.VISIBLE
				|| lines(cart) != null && lines(cart).getAdapter() != before);
	}

	/**
	 * Colour index 1 and size index 0 give "001 白色" and "M码"; the first add opens the cart, and
	 * the second add of the same SKU opens it again.
	 */
	@Test
	public void addToCartWithColourAndSizeOpensTheCartHoldingTheLine() {
		ProductPage page = openProduct("10110001");
		ProductInfoFragment info = page._productInfo;
		choose(info, 1, 0);
		assertEquals("001 白色", info.txtSelColor.getText().toString());
		assertEquals("M码", info.txtSelSize.getText().toString());
		info.getView().findViewById(R.id.product_btnAddCart).performClick();
		Intent first = next(page);
		assertEquals(ShoppingCartPageActivity.class.getName(), first.getComponent().getClassName());
		// The same SKU again makes one line of 2.
		info.getView().findViewById(R.id.product_btnAddCart).performClick();
		// The second started intent is the one built into the cart page, which must then show the
		// server's cart.
		ShoppingCartPageActivity cart = openCart(next(page));

		assertEquals("购物车", text(cart, R.id.cust_title));
		// The header count is 1 because both adds merged into one line.
		assertEquals("1", text(cart, R.id.textView1));
		assertEquals("2", text(cart, R.id.txtTotalQty));
		// Two units at 99.00 make 198.00, both for the line subtotal and for the total.
		assertEquals("198.00", text(cart, R.id.txtTotalAmount));
		assertEquals(View.VISIBLE, cart.findViewById(R.id.btnCheckOut).getVisibility());
		assertEquals(View.GONE, cart.findViewById(R.id.labEmpty).getVisibility());
		assertEquals(1, lines(cart).getCount());
		View row = lines(cart).getAdapter().getView(0, null, lines(cart));
		assertEquals("纯棉圆领T恤 白色 M", ((TextView) row.findViewById(R.id.txtProductName)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.txtQty)).getText().toString());
		assertEquals("198.00", ((TextView) row.findViewById(R.id.txtSubTotalAmount)).getText().toString());
		assertEquals("G", line(cart, 0).goodsType);
		// The SKU id is the style id followed by the colour code and the size: 10110001 + 001 + M.
		assertEquals("10110001001M", line(cart, 0).skuID);
	}

	@Test
	public void aFailedAddStaysOnTheProductWithAnError() {
		ProductPage page = openProduct("10110001");
		choose(page._productInfo, 1, 0);
		// Offline the add call fails; the wait on the button becoming enabled again shows that the
		// request has finished.
		TestApp.offline(() -> {
			page.product_btnAddCart.performClick();
			TestApp.waitFor(() -> page.product_btnAddCart.isEnabled());
		});
		assertEquals("远程调用失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	/**
	 * One line is seeded; recreate() stands for a configuration change and TestApp.restore for a
	 * restore from saved state, and each time the page must reload and show that line.
	 */
	@Test
	public void theCartKeepsItsLinesWhenTheScreenTurnsOrTheProcessIsRestored() {
		new AppsFunc().AddSaleItem(AppController.GetMachineGuid(), AppController.GetToken(), "10140001090L", 1, "G");
		ActivityController<ShoppingCartPageActivity> turn = Robolectric.buildActivity(ShoppingCartPageActivity.class).setup();
		TestApp.waitFor(() -> loaded(turn.get()));
		turn.recreate();
		TestApp.waitFor(() -> loaded(turn.get()));
		assertEquals(1, lines(turn.get()).getCount());
		ShoppingCartPageActivity restored = TestApp.restore(turn);
		TestApp.waitFor(() -> loaded(restored));
		assertEquals(1, lines(restored).getCount());
	}

	@Test
	public void addToCartAsksForASizeOrAColourFirst() {
		ProductPage page = openProduct("10110001");
		// No size has been chosen, so adding stops at the size check; idling lets the toast
		// appear.
		page.product_btnAddCart.performClick();
		idle();
		assertEquals("请选择尺码", ShadowToast.getTextOfLatestToast());
		// A style with no colours yet.
		page = openProduct("10160001");
		// Style 10160001 has no colours, so the colour check is the one that fails.
		page.product_btnAddCart.performClick();
		idle();
		assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).getNextStartedActivity());
		// Neither attempt reached the server, whose cart is still empty.
		assertEquals(0, new AppsFunc().GetShoppingCart("SC", AppController.GetToken(), AppController.GetMachineGuid()).size());
	}

	/**
	 * Two lines are seeded, and 478.00 is their sum, 279.00 for the dress plus the shirt's
	 * subtotal.
	 */
	@Test
	public void theItemPageRemovesALineAndTheLastLeavesTheEmptyLabel() {
		AppsFunc af = new AppsFunc();
		String machine = AppController.GetMachineGuid();
		af.AddSaleItem(machine, AppController.GetToken(), "20210001070S", 1, "G");
		af.AddSaleItem(machine, AppController.GetToken(), "10120001030M", 1, "G");
		final ShoppingCartPageActivity cart = openCart(new Intent());
		assertEquals("2", text(cart, R.id.textView1));
		assertEquals("478.00", text(cart, R.id.txtTotalAmount));

		// Each pass deletes the current first line through the item page and then checks the
		// server count against left: first 1, then 0.
		for (int left = 1; left >= 0; left--) {
			// A fresh row view from the adapter is clicked, which makes the cart start the item
			// page for result.
			lines(cart).performItemClick(lines(cart).getAdapter().getView(0, null, lines(cart)), 0, 0);
			final Intent open = shadowOf(cart).getNextStartedActivityForResult().intent;
			final ShoppingCartEditItemActivity item = Robolectric.buildActivity(ShoppingCartEditItemActivity.class, open).setup().get();
			if (left == 1) {
				assertEquals("碎花雪纺连衣裙 粉色 S", text(item, R.id.txtProductName));
				assertEquals("1", text(item, R.id.txtQty));
				assertEquals("¥279.00", text(item, R.id.txtSubTotalAmount));
			}
			item.findViewById(R.id.btnDelete).performClick();
			TestApp.waitFor(item::isFinishing);
			assertEquals(Activity.RESULT_OK, shadowOf(item).getResultCode());
			// The item page's result is delivered to the cart, and reload waits for a rebuilt list
			// or for the empty label.
			reload(cart, () -> shadowOf(cart).receiveResult(open, Activity.RESULT_OK, shadowOf(item).getResultIntent()));
			assertEquals(left, af.GetShoppingCart("SC", AppController.GetToken(), machine).size());
			// After the dress is removed, the shirt is the only line left.
			if (left == 1) assertEquals("牛津纺长袖衬衫 浅蓝 M", line(cart, 0).sku.displayName);
		}
		// With no lines left, the empty label shows and the pager is hidden.
		assertEquals(View.VISIBLE, cart.findViewById(R.id.labEmpty).getVisibility());
		assertEquals(View.GONE, cart.findViewById(R.id.pager).getVisibility());
	}

	@Test
	public void aPromotionCodeIsTakenOnlyWhenValid() {
		new AppsFunc().AddSaleItem(AppController.GetMachineGuid(), AppController.GetToken(), "10110001090M", 1, "G");
		final ShoppingCartPageActivity cart = openCart(new Intent());
		// The code page is started for result, and its intent is kept so the result can be matched
		// to it later.
		cart.findViewById(R.id.btnPromotionCode).performClick();
		final Intent open = shadowOf(cart).getNextStartedActivityForResult().intent;
		final AddPromotionCodePage code = Robolectric.buildActivity(AddPromotionCodePage.class, open).setup().get();
		assertEquals("优惠券", text(code, R.id.cust_title));

		// Both codes are rejected with the same toast; the reset makes the next pass wait for a
		// new toast rather than the old one.
		for (String bad : new String[] { "NOSUCHCODE", "SPRING2013" }) {
			((EditText) code.findViewById(R.id.txtPromotionCode)).setText(bad);
			code.findViewById(R.id.btnAddPromotion).performClick();
			TestApp.waitFor(() -> "无效优惠券代码".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
			assertFalse(code.isFinishing());
		}
		((EditText) code.findViewById(R.id.txtPromotionCode)).setText("WELCOME10");
		code.findViewById(R.id.btnAddPromotion).performClick();
		// A valid code finishes the page with RESULT_OK.
		TestApp.waitFor(code::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
		shadowOf(cart).receiveResult(open, Activity.RESULT_OK, shadowOf(code).getResultIntent());
		idle();
		// Applying a code adds no product line, so the total quantity stays 1.
		assertEquals("1", text(cart, R.id.txtTotalQty));
	}

	/**
	 * The seeded line is the coat at 699.00, which qualifies the cart for the spend-300 premium
	 * group; the premium at 29 brings the total to 728.00.
	 */
	@Test
	public void aPremiumItemAddedFromThePremiumPageShowsInTheCart() {
		new AppsFunc().AddSaleItem(AppController.GetMachineGuid(), AppController.GetToken(), "10140001090L", 1, "G");
		final ShoppingCartPageActivity cart = openCart(new Intent());
		cart.findViewById(R.id.btnPremium).performClick();
		final Intent toPremiums = shadowOf(cart).getNextStartedActivityForResult().intent;
		final PremiumPageActivity premiums = Robolectric.buildActivity(PremiumPageActivity.class, toPremiums).setup().get();
		final LinearLayout list = (LinearLayout) premiums.findViewById(R.id.list1);
		TestApp.waitFor(() -> list.getChildCount() > 0);
		assertEquals("满300元超值换购", ((TextView) list.getChildAt(0).findViewById(R.id.txtLabel)).getText().toString());
		LinearLayout items = (LinearLayout) list.getChildAt(0).findViewById(R.id.listView1);
		assertEquals(2, items.getChildCount());
		// Each premium item shows its add-on price, and the next field shows its colour names
		// joined with nothing between them.
		assertEquals("+29.0元换购", ((TextView) items.getChildAt(0).findViewById(R.id.txtPrice)).getText().toString());
		assertEquals("米白色黑色", ((TextView) items.getChildAt(0).findViewById(R.id.txtColors)).getText().toString());
		// An item with no colours shows but opens nothing.
		VectorPremium bare = new VectorPremium();
		// A premium whose one item has an empty colour list; BindPremium adds it after the
		// existing group, so it appears as the list's second child.
		bare.add(new Premium());
		bare.get(0).premiumItems = new VectorPremiumItem();
		bare.get(0).premiumItems.add(new PremiumItem());
		bare.get(0).premiumItems.get(0).colors = new VectorColor();
		premiums.BindPremium(bare);
		((LinearLayout) list.getChildAt(1).findViewById(R.id.listView1)).getChildAt(0).performClick();
		// Tapping an item with no colours starts nothing.
		assertNull(shadowOf(premiums).getNextStartedActivityForResult());

		items.getChildAt(0).performClick();
		final Intent toProduct = shadowOf(premiums).getNextStartedActivityForResult().intent;
		// The premium item opens the product page with goods type "P", and that page then titles
		// itself as a premium offer.
		assertEquals("P", toProduct.getStringExtra("goodstype"));
		ProductPage page = openProduct(toProduct);
		assertEquals("购物满 +29.0元换购 帆布托特包", text(page, R.id.cust_title));
		choose(page._productInfo, 1, 0);
		page.product_btnAddCart.performClick();
		// For a premium, adding finishes the product page with RESULT_OK instead of opening the
		// cart.
		TestApp.waitFor(page::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

		shadowOf(premiums).receiveResult(toProduct, Activity.RESULT_OK, shadowOf(page).getResultIntent());
		// The premium page finishes as soon as it gets the product's result, and its own result is
		// then passed on to the cart.
		assertTrue(premiums.isFinishing());
		reload(cart, () -> shadowOf(cart).receiveResult(toPremiums, shadowOf(premiums).getResultCode(), shadowOf(premiums).getResultIntent()));
		assertEquals(2, lines(cart).getCount());
		ShoppingCartItem premium = line(cart, 1);
		// The premium appears as the second line, marked "P", at its add-on price of 29.
		assertEquals("P", premium.goodsType);
		assertEquals("帆布托特包 黑色 均码", premium.sku.displayName);
		assertEquals(29f, premium.subTotalAmount, 0);
		assertEquals("728.00", text(cart, R.id.txtTotalAmount));
	}
}
