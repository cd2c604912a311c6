/*
 * Tests the catalogue calls of AppsFunc end to end: each test builds a fresh AppsFunc client,
 * calls one service method against StubServer, and checks the vectors and objects that the ksoap2
 * parsing classes produce. Lookups that match nothing come back as empty vectors. Unknown style
 * ids come back as null. A SOAP Fault makes the call return null. Device logging is checked
 * through the stub's own record rather than through a reply.
 */
package com.BrasaVan.WebServices.AppsFunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

/** The catalogue methods of AppsFunc, called through the client code against the stub server. */
public class CatalogueServiceTest {
	static final String ZERO = "00000000-0000-0000-0000-000000000000";
	private AppsFunc af;

	@Before
	public void setUp() {
		StubServer.url();
		af = new AppsFunc();
	}

	@Test
	public void logDeviceInfoRecordsTheDevice() {
		// A random machine id means the lookup below finds only the entry this test wrote.
		String machine = UUID.randomUUID().toString();
		af.LogDeviceInfo(machine, 3, "1", "35", 720, 1280, "");
		// The stub keeps each logged device as a map of field name to text, so numbers such as the
		// width 720 come back as strings.
		Map<String, String> device = StubServer.server().getDevices().get(machine);
		assertEquals("1", device.get("programVer"));
		assertEquals("720", device.get("screenWidth"));
	}

	@Test
	public void getProfileIsNullForTheZeroGuidOrAnUnknownToken() {
		assertNull(af.GetProfile(ZERO));
		assertNull(af.GetProfile(UUID.randomUUID().toString()));
	}

	@Test
	public void getShoppingCartOfANewDeviceIsEmpty() {
		assertEquals(0, af.GetShoppingCart("SC", ZERO, UUID.randomUUID().toString()).size());
	}

	@Test
	public void getAllDomainByMobileGivesHomeGroupsFirst() {
		VectorDomainGroup groups = af.GetAllDomainByMobile("Android");
		assertTrue(groups.get(0).pageID.startsWith("app_GIOHOME"));
		DomainItemData tile = groups.get(0).items.get(0);
		assertEquals(WS_Enums.LinktoType.ProductPage, tile.linkTo);
		assertEquals(2, tile.col);
		assertTrue(tile.imagePath.startsWith(StubServer.url().replace("/SVC/AppsFunc.svc", "/img/")));
		assertTrue(groups.stream().anyMatch(g -> g.pageID.startsWith("app_TABMAIN_000010")));
	}

	@Test
	public void getMenuGroupByTabIdCoversEveryTab() {
		for (String tab : new String[] { "000010", "000020", "000110", "000120", "000040", "000050" }) {
			Category cate = af.GetMenuGroupByTabID("SC", tab).get(0).categories.get(0);
			assertFalse(tab, af.GetStyleByCate("SC", ZERO, cate.iD).isEmpty());
		}
		// An unknown tab gives an empty vector, not null; null is kept for faults, as in
		// aFaultGivesTheFailureValue.
		assertEquals(0, af.GetMenuGroupByTabID("SC", "999999").size());
	}

	@Test
	public void getStyleByCateListsTheCategoryAndNothingForAnUnknownOne() {
		VectorStyle styles = af.GetStyleByCate("SC", ZERO, "C010101");
		assertEquals("10110001", styles.get(0).iD);
		assertEquals(99f, styles.get(0).newPrice, 0);
		assertEquals("任选2件¥169", styles.get(0).packagePrice);
		assertEquals(0, af.GetStyleByCate("SC", ZERO, "C999999").size());
	}

	@Test
	public void getStyleBySearchMatchesNameSkuOrEverything() {
		assertEquals("10140002", af.GetStyleBySearch("SC", ZERO, "羽绒").get(0).iD);
		assertEquals("20220002", af.GetStyleBySearch("SC", ZERO, "20220002040M").get(0).iD);
		// Empty search text matches every style, so at least the twelve in the stub catalogue come
		// back.
		assertTrue(af.GetStyleBySearch("SC", ZERO, "").size() >= 12);
	}

	@Test
	public void getStyleByMobileGivesTheFullStyleOrNull() {
		Style coat = af.GetStyleByMobile("SC", ZERO, "10140001", "android");
		assertEquals("10140001090M", coat.colors.get(0).sizes.get(0).sku);
		// A colour may list no sizes yet still carry detail photos.
		assertEquals(0, coat.colors.get(1).sizes.size());
		assertEquals(2, coat.colors.get(1).colorDetails.size());
		assertEquals(3, coat.sealPhotos.size());
		assertEquals("胸围", coat.sizeChart.get(0).specifics.get(0).name);
		assertEquals(Integer.valueOf(4), coat.thicknessLevl);
		assertNull(af.GetStyleByMobile("SC", ZERO, "99999999", "android"));
	}

	@Test
	public void getSuggestStyleByMobileLeavesTheStyleOut() {
		assertEquals("10140002", af.GetSuggestStyleByMobile("SC", ZERO, "10140001", "android").get(0).iD);
		VectorStyle sameCategory = af.GetSuggestStyleByMobile("SC", ZERO, "10110002", "android");
		// The requested style is left out of its own suggestions, so only its one sibling in the
		// category remains.
		assertEquals(1, sameCategory.size());
		assertEquals("10110001", sameCategory.get(0).iD);
	}

	@Test
	public void getTopicByStyleGivesAllThreeListsOrNull() {
		Style topics = af.GetTopicByStyle("10110001");
		StyleTopic review = topics.afterSaleTopic.get(0);
		assertEquals("小鱼儿", review.author.nickName);
		assertEquals("客服小美", review.comments.get(0).author.nickName);
		assertEquals(1, topics.beforeSaleTopics.size());
		assertEquals(2, topics.lifePhotos.size());
		// A style with no topics still yields three empty vectors, because the Vector constructors
		// turn an absent list into an empty one.
		Style none = af.GetTopicByStyle("10110002");
		assertEquals(0, none.afterSaleTopic.size() + none.beforeSaleTopics.size() + none.lifePhotos.size());
		assertNull(af.GetTopicByStyle("99999999"));
	}

	@Test
	public void aFaultGivesTheFailureValue() {
		// A nil parameter is bad input: the server answers with a SOAP Fault.
		assertNull(af.GetMenuGroupByTabID("SC", null));
		assertNull(af.GetStyleByCate("SC", ZERO, null));
		assertNull(af.GetProfile(null));
	}
}
