/*
 * Tests browsing the catalogue: home tiles and brand buttons, tab pages, category lists, search,
 * barcode scanning, the product page's eight pager pages, the size chart and sharing. Helpers find
 * views by tag with tagged, check and build the activity a click started with next and follow, and
 * wait for asynchronously loaded adapters before asserting. Product pages are shown through
 * page(), which moves the pager and reads the fragment's view from productPageAdapter, since a
 * page binds only once it is shown. The expected texts and ids are the seeded data of the service
 * that TestApp starts.
 */
package com.fenbetec.eshopandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbetec.eshopandroid.common.TestApp.idle;
import static com.fenbetec.eshopandroid.common.TestApp.text;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.BrasaVan.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.eshopandroid.common.AppController;
import com.fenbetec.eshopandroid.common.TestApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Browsing the catalogue: home tiles, brand tabs, categories, search, scan and the product page. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	@Before
	public void setUp() {
		// Touch mode keeps lists and grids from selecting an item on their own, so a selection
		// only comes from the taps the tests make.
		TestApp.start();
		// As on a phone's touch screen: lists and grids select nothing by themselves.
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
	}

	// ---- helpers ----

	/** The views under root whose tag under key equals value. */
	private static List<View> tagged(View root, int key, Object value) {
		// Searches depth-first and includes root itself, so results are in tree order and get(0)
		// is the first match; value must be non-null because it is the one whose equals is called.
		List<View> out = new ArrayList<>();
		if (value.equals(root.getTag(key))) out.add(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				out.addAll(tagged(((ViewGroup) root).getChildAt(i), key, value));
		return out;
	}

	/** The activity the given one started next, checked by class and built. */
	private static <T extends Activity> T follow(Activity from, Class<T> cls) {
		// next() asserts the class and removes the intent from the queue; setup() then creates,
		// starts and resumes the new activity.
		return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
	}

	/** The intent the given activity started next, checked by class. */
	private static Intent next(Activity from, Class<?> cls) {
		// getNextStartedActivity removes the intent, so two calls in a row return two different
		// started activities.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * The wait covers the asynchronous load of the pager's adapter, and the extra idle lets its
	 * pages attach before a test looks for tiles.
	 */
	private static HomePageActivity home() {
		final HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
		TestApp.waitFor(() -> ((ViewPager) home.findViewById(R.id.pager)).getAdapter() != null);
		idle();
		return home;
	}

	/** A product page once its pager is built. */
	private static ProductPage product(String styleID) {
		// Besides the pager, the wait covers _styleComm and _suggestStyle, which the later pages
		// read when they bind.
		Intent it = new Intent().putExtra("styleid", styleID);
		final ProductPage page = Robolectric.buildActivity(ProductPage.class, it).setup().get();
		TestApp.waitFor(() -> ((ViewPager) page.findViewById(R.id.pager)).getAdapter() != null);
		TestApp.waitFor(() -> page._styleComm != null && page._suggestStyle != null);
		return page;
	}

	/** Shows a page of the product pager, which binds it. */
	private static View page(ProductPage p, int index) {
		// Switching without animation and then idling lets the fragment attach and bind; its view
		// is then taken from the adapter's fragmentsInfo entry at that index, under the key
		// "fragment".
		ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
		pager.setCurrentItem(index, false);
		idle();
		return ((android.support.v4.app.Fragment) p.productPageAdapter.fragmentsInfo.get(index).get("fragment")).getView();
	}

	private static void clickItem(AdapterView<?> list, int position) {
		// The clicked view is a fresh one from the adapter rather than a laid-out child, so items
		// that are not on screen can be clicked too.
		View item = list.getAdapter().getView(position, null, list);
		list.performItemClick(item, position, position);
		idle();
	}

	// ---- jobs 2, 4: home tiles, category list ----

	@Test
	public void homeTilesOpenTheirCategoryAndProduct() {
		// The product tile is clicked first and its intent removed by next(), so follow() then
		// picks up the category intent.
		HomePageActivity home = home();
		View tiles = home.findViewById(R.id.pager);
		// app_GIOHOME_01: a CatePage tile for T恤 and a ProductPage tile for the coat.
		tagged(tiles, R.id.tag_linkParam, "10140001").get(0).performClick();
		assertEquals("10140001", next(home, ProductPage.class).getStringExtra("styleid"));
		tagged(tiles, R.id.tag_linkParam, "C010101").get(0).performClick();

		final CatePageActivity cate = follow(home, CatePageActivity.class);
		assertEquals("男士T恤", text(cate, R.id.cust_title));
		final ListView list = (ListView) cate.findViewById(R.id.lstStyleList);
		TestApp.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("纯棉圆领T恤", text(row, R.id.txtStyleItem));
		// Prices are shown as float strings: 129.0 before and 99.0 after.
		assertEquals("129.0", text(row, R.id.txtStylePrice));
		assertEquals("99.0", text(row, R.id.txtStyleNewPrice));
		assertEquals("任选2件¥169", text(row, R.id.txtStylePackagePriceName));
		// Equal prices leave the new price blank.
		assertEquals("", text(list.getAdapter().getView(1, null, list), R.id.txtStyleNewPrice));
		// Row 1 has an original price equal to its current price, so its new-price field is blank;
		// clicking it opens style 10110002.
		clickItem(list, 1);
		assertEquals("10110002", next(cate, ProductPage.class).getStringExtra("styleid"));
	}

	// ---- job 3: brand tiles, tab pages ----

	@Test
	public void brandTileOpensTabWithBannerPagesBeforeCategoryGrids() {
		// The page second from the end of the home pager holds the brand buttons.
		HomePageActivity home = home();
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 2, false);
		idle();
		home.findViewById(R.id.btnGIOMEN).performClick();

		final TabPageActivity tab = follow(home, TabPageActivity.class);
		assertEquals("男装", text(tab, R.id.cust_title));
		final ViewPager tabs = (ViewPager) tab.findViewById(R.id.pager);
		TestApp.waitFor(() -> tabs.getAdapter() != null);
		// One app_TABMAIN_000010 banner page, then the tab's three menu groups.
		assertEquals(4, tabs.getAdapter().getCount());
		// Four pages: one banner page, then the tab's three menu groups.
		assertEquals("男装推荐", tabs.getAdapter().getPageTitle(0));
		assertEquals("上装", tabs.getAdapter().getPageTitle(1));
		assertEquals("外套", tabs.getAdapter().getPageTitle(3));
		// Exactly one view on the banner page links to style 10140002.
		assertEquals(1, tagged(tabs, R.id.tag_linkParam, "10140002").size());

		tabs.setCurrentItem(1, false);
		idle();
		// Category cells are square layouts tagged with their category id; a click passes both the
		// id and the name to the category page.
		View cell = tagged(tabs, R.id.tag_cateID, "C010102").get(0);
		assertTrue(cell instanceof SquareLayout);
		cell.performClick();
		Intent cate = next(tab, CatePageActivity.class);
		assertEquals("C010102", cate.getStringExtra("cateID"));
		assertEquals("衬衫", cate.getStringExtra("cateName"));
	}

	// ---- jobs 5, 6: search and scan ----

	private static SearchPageActivity searchFrom(BaseActivity page) {
		// The search icon in the header opens the search page.
		page.findViewById(R.id.imageSearch).performClick();
		return follow(page, SearchPageActivity.class);
	}

	private static TableLayout search(SearchPageActivity page, String words) {
		((EditText) page.findViewById(R.id.txtScaner)).setText(words);
		// The search runs asynchronously; the progress bar becoming GONE marks that it finished,
		// and the table is read only after that.
		final TableLayout table = (TableLayout) page.findViewById(R.id.fragment_Search_tblList);
		page.findViewById(R.id.imgSearchII).performClick();
		final View bar = page.findViewById(R.id.progressBar_search);
		TestApp.waitFor(() -> bar.getVisibility() == View.GONE);
		return table;
	}

	/**
	 * The search page hides its own search icon.
	 */
	@Test
	public void searchFromTheHeaderFindsASeededNameAndEmptyListsAll() {
		SearchPageActivity page = searchFrom(home());
		assertEquals(View.GONE, page.findViewById(R.id.imageSearch).getVisibility());

		// Spaces around the query still give the single match.
		TableLayout table = search(page, " 羽绒 ");
		assertEquals(1, table.getChildCount());
		View row = ((TableRow) table.getChildAt(0)).getChildAt(0);
		assertEquals("轻薄羽绒服", text(row, R.id.txtSearchListItem_title));
		assertEquals("原价:599.0", text(row, R.id.txtSearchListItem_ori));
		assertEquals("现价:459.0", text(row, R.id.txtSearchListItem_cur));
		// The current price is visible because it differs from the original price.
		assertEquals(View.VISIBLE, row.findViewById(R.id.txtSearchListItem_cur).getVisibility());
		row.performClick();
		assertEquals("10140002", next(page, ProductPage.class).getStringExtra("styleid"));

		// An empty query lists every style, so the row count is checked against the service's own
		// count.
		int all = new AppsFunc().GetStyleBySearch("SC", AppController.GetToken(), "").size();
		assertTrue(all >= 12);
		assertEquals(all, search(page, "").getChildCount());
	}

	/**
	 * The search is started and the page is destroyed before the result comes back; the test
	 * passes if handling the late result throws nothing.
	 */
	@Test
	public void aSearchThatReturnsAfterThePageClosedBuildsNothing() {
		ActivityController<SearchPageActivity> search = Robolectric.buildActivity(SearchPageActivity.class).setup();
		View bar = search.get().findViewById(R.id.progressBar_search);
		search.get().findViewById(R.id.imgSearchII).performClick();
		search.pause().stop().destroy();
		TestApp.waitFor(() -> bar.getVisibility() == View.GONE);
	}

	/** A QR code picture as the camera app hands it back. */
	private static Bitmap qr(String text) throws Exception {
		// Draws the code's 200 by 200 matrix as black and white pixels, in the form the camera
		// hands back under the "data" extra.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 200; y++)
			for (int x = 0; x < 200; x++)
				b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
		return b;
	}

	@Test
	public void scanFillsTheSearchBoxOfAFreshSearchPage() throws Exception {
		SearchPageActivity page = searchFrom(home());
		page.findViewById(R.id.imgCamera).performClick();
		ScannerActivity scanner = follow(page, ScannerActivity.class);
		// The scanner opens the camera for result with the image-capture action.
		Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

		shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qr("10140001090M")));
		// The decoded text is kept in AppController, and the scanner finishes and starts the
		// search page again with FLAG_ACTIVITY_CLEAR_TOP.
		assertEquals("10140001090M", AppController.getScannerStr());
		assertTrue(scanner.isFinishing());
		Intent again = next(scanner, SearchPageActivity.class);
		assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		SearchPageActivity fresh = Robolectric.buildActivity(SearchPageActivity.class, again).setup().get();
		// A new search page puts the scanned text into its box, and searching that SKU code finds
		// the coat.
		assertEquals("10140001090M", text(fresh, R.id.txtScaner));
		TableLayout found = search(fresh, text(fresh, R.id.txtScaner));
		assertEquals("羊毛混纺大衣", text(found.getChildAt(0), R.id.txtSearchListItem_title));
	}

	@Test
	public void aCancelledOrUnreadableScanLeavesTheSearchAlone() {
		ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
		Intent camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
		// A cancelled capture with no data shows a toast and finishes the scanner.
		shadowOf(scanner).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertEquals("已取消扫描", ShadowToast.getTextOfLatestToast());
		assertTrue(scanner.isFinishing());

		scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
		camera = shadowOf(scanner).getNextStartedActivityForResult().intent;
		// A blank bitmap holds no code; the loop after it empties the started-activity queue, so
		// the final check sees only what the unreadable result starts.
		Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		while (shadowOf(scanner).getNextStartedActivity() != null);
		shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", blank));
		assertEquals("无法识别条码，请重新扫描", ShadowToast.getTextOfLatestToast());
		// An unreadable scan stores no text and starts nothing.
		assertEquals(null, AppController.getScannerStr());
		assertEquals(null, shadowOf(scanner).getNextStartedActivity());
	}

	// ---- jobs 7, 8: product page, info ----

	@Test
	public void productPageShowsPricesColoursSizesAndSoldOut() {
		// The page titles are checked in order and match the indexes page() uses in the later
		// tests.
		ProductPage p = product("10140001");
		assertEquals("羊毛混纺大衣", text(p, R.id.cust_title));
		ViewPager pager = (ViewPager) p.findViewById(R.id.pager);
		String[] titles = { "商品", "说明", "详细", "细节", "推荐", "款式评论", "售前咨询", "买家秀" };
		assertEquals(titles.length, pager.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) assertEquals(titles[i], pager.getAdapter().getPageTitle(i));

		View info = page(p, 0);
		assertEquals("899.0", text(info, R.id.txtProduct_Oprice));
		assertEquals("699.0", text(info, R.id.txtProduct_Nprice));
		assertEquals(View.VISIBLE, info.findViewById(R.id.spanProduct_Oprice).getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.imgIsNew_P).getVisibility());
		// Before a colour is picked, the size grid shows the three sizes of the first colour;
		// picking size 1 shows "L码".
		GridView colours = (GridView) info.findViewById(R.id.product_grdColor);
		GridView sizes = (GridView) info.findViewById(R.id.product_grdSize);
		assertEquals(2, colours.getAdapter().getCount());
		assertEquals("请选择尺码", text(info, R.id.txtSelSize));
		assertEquals(3, sizes.getAdapter().getCount());
		assertEquals("M", text(sizes.getAdapter().getView(0, null, sizes), R.id.sizetitem_txtsize));
		clickItem(sizes, 1);
		assertEquals("L码", text(info, R.id.txtSelSize));

		// Colour 1 (080) has no sizes: the size label reads "售罄", the grid empties, and the add
		// buttons in both the info fragment and the activity become disabled.
		clickItem(colours, 1);
		assertEquals("080 灰色", text(info, R.id.txtSelColor));
		assertEquals("售罄", text(info, R.id.txtSelSize));
		assertEquals(0, sizes.getAdapter().getCount());
		assertFalse(info.findViewById(R.id.product_btnAddCart).isEnabled());
		assertFalse(p.findViewById(R.id.product_btnAddCart).isEnabled());
		// A colour with sizes takes adding back.
		clickItem(colours, 0);
		clickItem(sizes, 0);
		assertTrue(info.findViewById(R.id.product_btnAddCart).isEnabled());
		assertTrue(p.findViewById(R.id.product_btnAddCart).isEnabled());
	}

	/**
	 * An unknown style id gives a network-error toast, no pager adapter and an invisible add
	 * button.
	 */
	@Test
	public void anUnknownProductShowsANetworkError() {
		ProductPage p = Robolectric.buildActivity(ProductPage.class,
				new Intent().putExtra("styleid", "99999999")).setup().get();
		TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络异常"));
		assertEquals(null, ((ViewPager) p.findViewById(R.id.pager)).getAdapter());
		assertEquals(View.INVISIBLE, p.findViewById(R.id.product_btnAddCart).getVisibility());
	}

	// ---- jobs 11-14, 18: the other product pages ----

	@Test
	public void descriptionShowsIdTextThicknessAndCare() {
		// The description page shows thickness as one of several images; for this style only level
		// 4 is visible.
		ProductPage p = product("10140001");
		View desc = page(p, 1);
		assertEquals("10140001", text(desc, R.id.txtProduct_StyleID));
		assertEquals("双面羊毛混纺，经典翻领长款，保暖有型。", text(desc, R.id.txtProduct_desc));
		assertEquals("在外套中的厚度属于：", text(desc, R.id.txtProduct_thickness));
		assertEquals(View.VISIBLE, desc.findViewById(R.id.img_thickness4).getVisibility());
		assertEquals(View.GONE, desc.findViewById(R.id.img_thickness1).getVisibility());
		assertEquals("专业干洗", text(desc, R.id.txt_Wash));
		// This style has a lining but no filler, so only the lining section is shown.
		assertEquals(View.VISIBLE, desc.findViewById(R.id.layout_lining).getVisibility());
		assertEquals(View.GONE, desc.findViewById(R.id.layout_filler).getVisibility());
		// Bind reads DataSource again, so changing the thickness and rebinding shows image 1
		// instead.
		p._productDesc.DataSource.thickness = 1;
		p._productDesc.Bind(p._productDesc.DataSource);
		assertEquals(View.VISIBLE, desc.findViewById(R.id.img_thickness1).getVisibility());
	}

	@Test
	public void sealPhotosOpenTheViewerAtTheTappedPicture() {
		ProductPage p = product("10140001");
		// A product opened later does not change this page's photos.
		product("10130001");
		// Opening a second product first checks that the first page's seal photos do not change.
		ViewGroup seal = (ViewGroup) page(p, 2).findViewById(R.id.seallst);
		assertEquals(3, seal.getChildCount());
		seal.getChildAt(2).performClick();
		Intent viewer = next(p, PicPage.class);
		// Tapping photo 2 opens the viewer with index 2 and the full list of image paths.
		assertEquals(2, viewer.getIntExtra("index", -1));
		assertTrue(viewer.getStringArrayListExtra("images").get(2).endsWith("/img/seal/10140001_3.png"));

		PicPage pics = Robolectric.buildActivity(PicPage.class, viewer).setup().get();
		// The viewer starts its pager and its thumbnail gallery at the passed index, and tapping
		// thumbnail 0 moves the pager to 0.
		assertEquals(2, ((ViewPager) pics.findViewById(R.id.picPagerTab)).getCurrentItem());
		ESGallery thumbs = (ESGallery) pics.findViewById(R.id.gallery);
		assertEquals(2, thumbs.getSelectedItemPosition());
		assertEquals(3, thumbs.getAdapter().getCount());
		clickItem(thumbs, 0);
		assertEquals(0, ((ViewPager) pics.findViewById(R.id.picPagerTab)).getCurrentItem());
	}

	@Test
	public void detailPhotosFollowTheChosenColour() {
		ProductPage p = product("10140001");
		GridView details = (GridView) page(p, 3).findViewById(R.id.product_lstDetail);
		assertEquals(2, details.getAdapter().getCount());
		assertEquals("正面", text(details.getAdapter().getView(0, null, details), R.id.txtStyleItem));

		// Picking colour 1 rebuilds the detail grid, so page 3 is looked up again to get the new
		// grid.
		clickItem((GridView) page(p, 0).findViewById(R.id.product_grdColor), 1);
		details = (GridView) page(p, 3).findViewById(R.id.product_lstDetail);
		clickItem(details, 1);
		Intent viewer = next(p, PicPage.class);
		assertEquals(1, viewer.getIntExtra("index", -1));
		// The viewer gets the large image path for colour 080 and the picture's name.
		assertTrue(viewer.getStringArrayListExtra("images").get(1).endsWith("/img/styles/10140001_080_2_l.png"));
		assertEquals("背面", viewer.getStringArrayListExtra("names").get(1));
	}

	@Test
	public void mainPictureOpensTheViewerAtTheFirstPicture() {
		ProductPage p = product("10140001");
		page(p, 0).findViewById(R.id.imageitem_img).performClick();
		Intent viewer = next(p, PicPage.class);
		assertEquals(0, viewer.getIntExtra("index", -1));
		// The main picture opens the viewer at 0 with both pictures and their small icon paths.
		assertEquals(2, viewer.getStringArrayListExtra("images").size());
		assertTrue(viewer.getStringArrayListExtra("icons").get(0).endsWith("/img/styles/10140001_090_1_s.png"));
	}

	@Test
	public void suggestionsOpenTheSuggestedProduct() {
		ProductPage p = product("10140001");
		// Page 4 lists suggested styles, and tapping one opens that style's product page.
		ListView list = (ListView) page(p, 4).findViewById(R.id.product_suggestlst);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("轻薄羽绒服", text(row, R.id.productsuggestitem_txtProductName));
		clickItem(list, 0);
		assertEquals("10140002", next(p, ProductPage.class).getStringExtra("styleid"));
	}

	@Test
	public void buyerPhotosShowAndOpenTheViewer() {
		ProductPage p = product("10110001");
		// Page 7 reuses the detail grid layout for buyer photos and shows each comment's text as
		// its caption.
		GridView photos = (GridView) page(p, 7).findViewById(R.id.product_lstDetail);
		assertEquals(2, photos.getAdapter().getCount());
		assertEquals("夏天必备", text(photos.getAdapter().getView(0, null, photos), R.id.txtStyleItem));
		clickItem(photos, 1);
		Intent viewer = next(p, PicPage.class);
		assertEquals(1, viewer.getIntExtra("index", -1));
		assertEquals("白色买了两件。", viewer.getStringArrayListExtra("names").get(1));
	}

	// ---- job 10: size chart ----

	@Test
	public void sizeChartListsTheSeededSizes() {
		// A second product is opened first, and the chart must still be built from the first
		// product's sizes.
		ProductPage p = product("10140001");
		product("10130001");
		page(p, 0).findViewById(R.id.product_btnSizeChart).performClick();
		SizechartPage chart = follow(p, SizechartPage.class);
		TableLayout table = (TableLayout) chart.findViewById(R.id.sizechart_tbl);
		// One table row per size: a header cell first, then name and value cells; for M the first
		// item is 胸围 at 112cm, and the last row is XL.
		assertEquals(3, table.getChildCount());
		TableRow m = (TableRow) table.getChildAt(0);
		assertEquals("M", text(m.getChildAt(0), R.id.sizehead_txthead));
		assertEquals("胸围", text(m.getChildAt(1), R.id.sizeitem_txtname));
		assertEquals("112cm", text(m.getChildAt(1), R.id.sizeitem_txtvalue));
		assertEquals("XL", text(table.getChildAt(2), R.id.sizehead_txthead));
	}

	/**
	 * The fragment is added to a plain FragmentActivity, which is then recreated; after that the
	 * fragment found by its tag must still load style 10140001.
	 */
	@Test
	public void productPageFragmentLoadsItsStyleAndKeepsItsIdWhenRecreated() {
		ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
		host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProductPageFragment.Instance("10140001"), "p").commit();
		idle();
		host.recreate();
		ProductPageFragment f = (ProductPageFragment) host.get().getSupportFragmentManager().findFragmentByTag("p");
		TestApp.waitFor(() -> f._styleInfo != null);
		assertEquals("10140001", f._styleInfo.iD);
	}

	// ---- job 19: WeChat share ----

	@Test
	public void shareGoesToWeChatOrOffersItsDownload() {
		// The wait lasts until the main image holds a bitmap, which the share flow uses for its
		// thumbnail.
		ProductPage p = product("10140001");
		View info = page(p, 0);
		final android.widget.ImageView img = (android.widget.ImageView) info.findViewById(R.id.imageitem_img);
		TestApp.waitFor(() -> img.getDrawable() instanceof BitmapDrawable);

		// Without WeChat the download dialog shows.
		info.findViewById(R.id.product_btnShare).performClick();
		// With no WeChat package installed, choosing way 0 opens a download dialog, and its
		// positive button opens a web page with ACTION_VIEW.
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		GridView ways = (GridView) chooser.findViewById(R.id.gridView1);
		clickItem(ways, 0);
		AlertDialog download = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(download.isShowing());
		download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent web = shadowOf(p).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://weixin.qq.com/m", web.getDataString());

		// Installing a package under WXAPIFactory.WX_PACKAGE in the shadow package manager makes
		// the share go to it.
		PackageInfo wx = new PackageInfo();
		wx.packageName = WXAPIFactory.WX_PACKAGE;
		shadowOf(p.getPackageManager()).installPackage(wx);
		info.findViewById(R.id.product_btnShare).performClick();
		// The click goes through the grid found in the first chooser dialog.
		clickItem(ways, 1);
		Intent sent = shadowOf(p).getNextStartedActivity();
		assertEquals(WXAPIFactory.WX_PACKAGE, sent.getPackage());
		// The title is "分享宝贝:" followed by the style name, and the page URL carries the style id.
		assertEquals("分享宝贝:羊毛混纺大衣", sent.getStringExtra(WXAPIFactory.EXTRA_TITLE));
		assertEquals("http://qr.shop.example/QR.aspx?Product=10140001", sent.getStringExtra(WXAPIFactory.EXTRA_WEBPAGE_URL));
		assertEquals("双面羊毛混纺，经典翻领长款，保暖有型。", sent.getStringExtra(WXAPIFactory.EXTRA_DESCRIPTION));
		// Before a style is bound, sharing only asks to wait.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// An info fragment made with a null style has nothing bound, so sharing only shows a
		// "please wait" toast.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProductInfoFragment.Instance(null)).commit();
		idle();
		host.findViewById(R.id.product_btnShare).performClick();
		clickItem((GridView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.gridView1), 0);
		assertEquals("数据未下载完成，请稍后", ShadowToast.getTextOfLatestToast());
		// Way 1 sends scene 1, and the thumbnail bytes come from the bitmap loaded earlier.
		assertEquals(1, sent.getIntExtra(WXAPIFactory.EXTRA_SCENE, -1));
		assertTrue(sent.getByteArrayExtra(WXAPIFactory.EXTRA_THUMB_DATA).length > 0);
	}
}
