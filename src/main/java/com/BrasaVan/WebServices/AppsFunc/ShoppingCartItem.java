/*
 * Maps one shopping cart line between ksoap2 SOAP messages and Java fields, including a nested Sku
 * object. The SoapObject constructor copies named elements into fields, parsing prices and points
 * as floats and counts as ints. The KvmSerializable methods give ksoap2 the same 17 values by
 * index: getPropertyCount, getPropertyInfo for element name and type, getProperty to read and
 * setProperty to write. The order runs from FinialPrice at 0 to UnitPoint at 16 and must stay the
 * same across all three switches and the count.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Also implements java.io.Serializable. Writing an instance with Java serialization also writes
 * the sku field, so Sku's class must support that as well.
 */
public class ShoppingCartItem implements KvmSerializable, Serializable {
	private static final long serialVersionUID = 1L;

	public String NAMESPACE = " http://tempuri.org/";

	/**
	 * The price and point fields are Float objects, so they stay null when their element is
	 * missing. qty and sequenceID are primitive ints and stay 0, so a missing Qty reads as 0, not
	 * as absent.
	 */
	public Float finialPrice;
	public String goodsType;
	public Float newPrice;
	public Float originPrice;
	public Float packagePrice;
	public String promotionID;
	public int qty;
	public boolean qtySpecified;
	public String reason;
	public int sequenceID;
	public boolean sequenceIDSpecified;
	public Sku sku;
	public String skuID;
	public String soldOut;
	public Float subTotalAmount;
	public Float subTotalPoint;
	public Float unitPoint;

	public ShoppingCartItem() {

	}

	/**
	 * Each element is looked up by name. One that is absent, null or not exactly a SoapPrimitive
	 * leaves its field at the default. Unparseable numeric text throws and stops the remaining
	 * fields from being read.
	 */
	public ShoppingCartItem(SoapObject so) {

		if (so.hasProperty("FinialPrice")) {
			Object obj = so.getProperty("FinialPrice");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("FinialPrice");
					// Float.parseFloat accepts text such as "19.90", stored as the nearest float
					// to 19.9. Empty text throws NumberFormatException.
					finialPrice = Float.parseFloat(j.toString());
				}
			}
		}

		if (so.hasProperty("GoodsType")) {
			Object obj = so.getProperty("GoodsType");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("GoodsType");
					goodsType = j.toString();
				}
			}
		}
		if (so.hasProperty("NewPrice")) {
			Object obj = so.getProperty("NewPrice");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("NewPrice");
					newPrice = Float.parseFloat(j.toString());
				}
			}
		}
		if (so.hasProperty("OriginPrice")) {
			Object obj = so.getProperty("OriginPrice");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("OriginPrice");
					originPrice = Float.parseFloat(j.toString());
				}
			}
		}
		if (so.hasProperty("PackagePrice")) {
			Object obj = so.getProperty("PackagePrice");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("PackagePrice");
					packagePrice = Float.parseFloat(j.toString());
				}
			}
		}

		if (so.hasProperty("PromotionID")) {
			Object obj = so.getProperty("PromotionID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("PromotionID");
					promotionID = j.toString();
				}
			}
		}

		if (so.hasProperty("Qty")) {
			Object obj = so.getProperty("Qty");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("Qty");
					qty = Integer.parseInt(j.toString());
				}
			}
		}
		if (so.hasProperty("QtySpecified")) {
			Object obj = so.getProperty("QtySpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("QtySpecified");
					// parseBoolean yields true only for "true" in any letter case; "1" gives
					// false.
					qtySpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}
		if (so.hasProperty("Reason")) {
			Object obj = so.getProperty("Reason");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("Reason");
					reason = j.toString();
				}
			}
		}
		if (so.hasProperty("SequenceID")) {
			Object obj = so.getProperty("SequenceID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("SequenceID");
					sequenceID = Integer.parseInt(j.toString());
				}
			}
		}
		if (so.hasProperty("SequenceIDSpecified")) {
			Object obj = so.getProperty("SequenceIDSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("SequenceIDSpecified");
					sequenceIDSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}
		// Unlike the other elements, Sku is cast straight to SoapObject and passed to the Sku
		// constructor with no null or type check. The element must therefore be a nested
		// SoapObject whenever it is present.
		if (so.hasProperty("Sku")) {
			SoapObject skuSoap = (SoapObject) so.getProperty("Sku");
			sku = new Sku(skuSoap);
		}
		if (so.hasProperty("SkuID")) {
			Object obj = so.getProperty("SkuID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("SkuID");
					skuID = j.toString();
				}
			}
		}
		if (so.hasProperty("SoldOut")) {
			Object obj = so.getProperty("SoldOut");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("SoldOut");
					// SoldOut is kept as the raw text of the element and is not parsed to a
					// boolean.
					soldOut = j.toString();
				}
			}
		}

		if (so.hasProperty("SubTotalAmount")) {
			Object obj = so.getProperty("SubTotalAmount");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("SubTotalAmount");
					subTotalAmount = Float.parseFloat(j.toString());
				}
			}
		}
		if (so.hasProperty("SubTotalPoint")) {
			Object obj = so.getProperty("SubTotalPoint");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("SubTotalPoint");
					subTotalPoint = Float.parseFloat(j.toString());
				}
			}
		}
		if (so.hasProperty("UnitPoint")) {
			Object obj = so.getProperty("UnitPoint");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("UnitPoint");
					unitPoint = Float.parseFloat(j.toString());
				}
			}
		}
	}

	/**
	 * qty and sequenceID come back autoboxed as Integer and the flags as Boolean. Index 11 returns
	 * the Sku object itself, which may be null. Any index outside 0 to 16 yields null.
	 */
	public Object getProperty(int index) {

		switch (index) {
		case 0:
			return finialPrice;
		case 1:
			return goodsType;
		case 2:
			return newPrice;
		case 3:
			return originPrice;
		case 4:
			return packagePrice;
		case 5:
			return promotionID;
		case 6:
			return qty;
		case 7:
			return qtySpecified;
		case 8:
			return reason;
		case 9:
			return sequenceID;
		case 10:
			return sequenceIDSpecified;
		case 11:
			return sku;
		case 12:
			return skuID;
		case 13:
			return soldOut;
		case 14:
			return subTotalAmount;
		case 15:
			return subTotalPoint;
		case 16:
			return unitPoint;
		}

		return null;
	}

	/**
	 * Must match the number of cases handled in getProperty, getPropertyInfo and setProperty.
	 */
	public int getPropertyCount() {

		return 17;
	}

	/**
	 * Writes name and type into the caller's PropertyInfo; the properties table is unused. Fields
	 * held as Float report Float.class rather than one of PropertyInfo's built-in class constants.
	 * An index outside 0 to 16 leaves info unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		switch (index) {
		case 0:
			info.type = Float.class;
			info.name = "FinialPrice";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "GoodsType";
			break;
		case 2:
			info.type = Float.class;
			info.name = "NewPrice";
			break;
		case 3:
			info.type = Float.class;
			info.name = "OriginPrice";
			break;
		case 4:
			info.type = Float.class;
			info.name = "PackagePrice";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PromotionID";
			break;
		case 6:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Qty";
			break;
		case 7:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "QtySpecified";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Reason";
			break;
		case 9:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "SequenceID";
			break;
		case 10:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "SequenceIDSpecified";
			break;
		case 11:
			// Reports the Sku class itself as the type, so ksoap2 treats this element as a complex
			// object rather than a primitive.
			info.type = Sku.class;
			info.name = "Sku";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SkuID";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SoldOut";
			break;
		case 14:
			info.type = Float.class;
			info.name = "SubTotalAmount";
			break;
		case 15:
			info.type = Float.class;
			info.name = "SubTotalPoint";
			break;
		case 16:
			info.type = Float.class;
			info.name = "UnitPoint";
			break;
		}

	}

	/**
	 * Every case except 11 calls obj.toString(), so obj must be non-null there. Numeric cases
	 * throw NumberFormatException on bad text and leave the field unchanged. An index outside 0 to
	 * 16 is ignored.
	 */
	public void setProperty(int index, Object obj) {

		switch (index) {
		case 0:
			finialPrice = Float.parseFloat(obj.toString());
			break;
		case 1:
			goodsType = obj.toString();
			break;
		case 2:
			newPrice = Float.parseFloat(obj.toString());
			break;
		case 3:
			originPrice = Float.parseFloat(obj.toString());
			break;
		case 4:
			packagePrice = Float.parseFloat(obj.toString());
			break;
		case 5:
			promotionID = obj.toString();
			break;
		case 6:
			qty = Integer.parseInt(obj.toString());
			break;
		case 7:
			qtySpecified = Boolean.parseBoolean(obj.toString());
			break;
		case 8:
			reason = obj.toString();
			break;
		case 9:
			sequenceID = Integer.parseInt(obj.toString());
			break;
		case 10:
			sequenceIDSpecified = Boolean.parseBoolean(obj.toString());
			break;
		case 11:
			// Stores the object by direct cast, so obj must already be a Sku or null; anything
			// else throws ClassCastException.
			sku = (Sku) obj;
			break;
		case 12:
			skuID = obj.toString();
			break;
		case 13:
			soldOut = obj.toString();
			break;
		case 14:
			// A value of "25.5" is stored as 25.5f; the same parse applies to the other price and
			// point cases.
			subTotalAmount = Float.parseFloat(obj.toString());
			break;
		case 15:
			subTotalPoint = Float.parseFloat(obj.toString());
			break;
		case 16:
			unitPoint = Float.parseFloat(obj.toString());
			break;
		}
	}
}
