/*
 * Checks that the SOAP entity classes read back exactly what they write, and that odd nested
 * elements do not stop parsing. writesWhatItReads walks every property index of a blank instance.
 * For each index it builds a one-element response under the name and type that getPropertyInfo
 * reports, then parses that response through the class's SoapObject constructor. The second test
 * feeds responses where nested elements are nil or plain text and expects the scalar fields that
 * follow them to parse.
 */
package com.BrasaVan.WebServices.AppsFunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.function.Function;

import org.junit.Test;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/** The entity classes that orders, customers, carts, styles and topics are read into and written from. */
public class EntityTest {

	/**
	 * Each scalar index is written under the element name and type that the class itself reads
	 * back: a response holding just that element gives the same value at that index.
	 */
	private static void writesWhatItReads(Function<SoapObject, KvmSerializable> parse, KvmSerializable blank) {
		for (int i = 0; i < blank.getPropertyCount(); i++) {
			PropertyInfo info = new PropertyInfo();
			blank.getPropertyInfo(i, null, info);
			// Only String, Integer, Boolean and Float indexes get a value. For example, index 3
			// typed Float gives 3.5f and travels as the text "3.5". Other types, such as nested
			// lists, give null and are skipped.
			Object value = info.type == String.class ? "s" + i : info.type == Integer.class ? (Object) i
					: info.type == Boolean.class ? Boolean.TRUE : info.type == Float.class ? (Object) (i + 0.5f) : null;
			if (value == null) continue;
			SoapObject so = new SoapObject("http://tempuri.org/", "x").addProperty(info.name, new SoapPrimitive(value.toString()));
			// The message names the class, index and element so a failing index is found at once.
			// Equality with the boxed original also checks the Java type the parser produced.
			assertEquals(blank.getClass().getSimpleName() + " " + i + " " + info.name, value, parse.apply(so).getProperty(i));
		}
	}

	@Test
	public void eachValueIsWrittenUnderTheNameAndTypeItIsReadBy() {
		writesWhatItReads(Order::new, new Order());
		writesWhatItReads(OrderDetail::new, new OrderDetail());
		writesWhatItReads(Customer::new, new Customer());
		writesWhatItReads(ShoppingCartItem::new, new ShoppingCartItem());
		writesWhatItReads(Style::new, new Style());
		writesWhatItReads(Premium::new, new Premium());
		writesWhatItReads(PremiumItem::new, new PremiumItem());
		// DomainItemData is not round-tripped here; a blank instance only has to answer null for
		// index 7.
		assertNull(new DomainItemData().getProperty(7));
	}

	@Test
	public void nilOrTextOnlyNestedElementsLeaveTheRestReadable() {
		// A nil Author ahead of Content must not stop Content from being read.
		SoapObject topic = new SoapObject("", "Comment").addProperty("Author", null).addProperty("Content", new SoapPrimitive("好"));
		assertEquals("好", new Comment(topic).content);
		SoapObject photo = new SoapObject("", "StyleLifePhoto").addProperty("Author", new SoapPrimitive(" ")).addProperty("Title", new SoapPrimitive("t"));
		assertEquals("t", new StyleLifePhoto(photo).title);
		assertEquals("t", new StyleTopic(photo).title);
		// Nil SkuID and SubTotalAmount come before Qty, and Qty must still parse as 2.
		SoapObject line = new SoapObject("", "OrderDetail").addProperty("SkuID", null).addProperty("SubTotalAmount", null).addProperty("Qty", new SoapPrimitive("2"));
		assertEquals(2, new OrderDetail(line).qty);
		// OrderDetails arriving as whitespace text instead of a nested object must give an empty
		// list while ID still parses.
		SoapObject order = new SoapObject("", "Order").addProperty("OrderDetails", new SoapPrimitive(" ")).addProperty("ID", new SoapPrimitive("A1"));
		Order o = new Order(order);
		assertEquals("A1", o.iD);
		assertEquals(0, o.orderDetails.size());
	}
}
