/*
 * Maps a product color record, with its nested color details and sizes, between a ksoap2
 * SoapObject and public fields. The SoapObject constructor reads ten elements: it wraps the two
 * lists in VectorColorDetail and VectorSize and keeps the rest as text. The index methods expose
 * only seven of these fields, at indices 0 to 6. So fullName, mediumIcon and styleID are filled
 * when parsing but are neither read nor set through the serializer.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Color implements KvmSerializable {
	/**
	 * لیست رنگ ها
	 */
	public VectorColorDetail colorDetails;
	/**
	 * نام انگلیسی
	 */
	public String englishName;
	/**
	 * نام کامل
	 */
	public String fullName;
	/**
	 * شناسه رنگ
	 */
	public String iD;
	/**
	 * نام فارسی
	 */
	public String localName;
	/**
	 * آیکن متوسط رنگ
	 */
	public String mediumIcon;
	/**
	 * اندازه ها
	 */
	public VectorSize sizes;
	/**
	 * آیکن کوچک رنگ
	 */
	public String smallIcon;
	/**
	 * شناسه کالای مربوطه
	 */
	public String styleID;
	/**
	 * تصویر کوچک کالا
	 */
	public String thumbImageUrl;

	public String NAMESPACE = " http://tempuri.org/";

	/**
	 * Constructor
	 */
	public Color() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param soapObject
	 */
	public Color(SoapObject soapObject) {
		// The ColorDetails and Sizes elements are cast to SoapObject with no type check, so each
		// must arrive as a nested object; a primitive value throws ClassCastException.
		if (soapObject.hasProperty("ColorDetails")) {
			SoapObject obj = (SoapObject) soapObject
					.getProperty("ColorDetails");
			colorDetails = new VectorColorDetail(obj);
		}
		if (soapObject.hasProperty("EnglishName")) {
			Object obj = soapObject.getProperty("EnglishName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("EnglishName");
				englishName = j.toString();
			}
		}
		if (soapObject.hasProperty("FullName")) {
			Object obj = soapObject.getProperty("FullName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("FullName");
				fullName = j.toString();
			}
		}
		// The identifier is kept as text and not parsed as a number, so no numeric format is
		// required.
		if (soapObject.hasProperty("ID")) {
			Object obj = soapObject.getProperty("ID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject.getProperty("ID");
				iD = j.toString();
			}
		}
		if (soapObject.hasProperty("LocalName")) {
			Object obj = soapObject.getProperty("LocalName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("LocalName");
				localName = j.toString();
			}
		}
		if (soapObject.hasProperty("MediumIcon")) {
			Object obj = soapObject.getProperty("MediumIcon");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("MediumIcon");
				mediumIcon = j.toString();
			}
		}
		if (soapObject.hasProperty("Sizes")) {
			SoapObject obj = (SoapObject) soapObject.getProperty("Sizes");
			sizes = new VectorSize(obj);
		}
		// Uses the same presence and exact-SoapPrimitive checks as the fields above, written as
		// nested ifs; a missing or non-primitive element leaves the field null.
		if (soapObject.hasProperty("SmallIcon")) {
			Object obj = soapObject.getProperty("SmallIcon");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) soapObject
							.getProperty("SmallIcon");
					smallIcon = j.toString();
				}
			}
		}
		if (soapObject.hasProperty("StyleID")) {
			Object obj = soapObject.getProperty("StyleID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) soapObject
							.getProperty("StyleID");
					styleID = j.toString();
				}
			}
		}
		if (soapObject.hasProperty("ThumbImageUrl")) {
			Object obj = soapObject.getProperty("ThumbImageUrl");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) soapObject
							.getProperty("ThumbImageUrl");
					thumbImageUrl = j.toString();
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// The index order skips fullName, mediumIcon and styleID, so index 2 is iD and not the
		// third declared field. Indices outside 0 to 6 return null.
		Object obj = null;
		switch (index) {
		case 0:
			obj = colorDetails;
			break;
		case 1:
			obj = englishName;
			break;
		case 2:
			obj = iD;
			break;
		case 3:
			obj = localName;
			break;
		case 4:
			obj = sizes;
			break;
		case 5:
			obj = smallIcon;
			break;
		case 6:
			obj = thumbImageUrl;
			break;
		}
		return obj;

	}

	@Override
	public int getPropertyCount() {
		// Must match the seven indices in the switch statements; raising it without adding cases
		// makes getProperty return null for the new index.
		return 7;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable attributes,
			PropertyInfo info) {
		// Names here match the element names the constructor reads, so serialized output parses
		// back; both lists are marked VECTOR_CLASS.
		switch (index) {
		case 0:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "ColorDetails";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "EnglishName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ID";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LocalName";
			break;
		case 4:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Sizes";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SmallIcon";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ThumbImageUrl";
			break;
		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		// Indices 0 and 4 take the list objects themselves and throw ClassCastException for other
		// types. The rest store the value's text, so a null value throws NullPointerException.
		switch (index) {
		case 0:
			colorDetails = (VectorColorDetail) value;
			break;
		case 1:
			englishName = value.toString();
			break;
		case 2:
			iD = value.toString();
			break;
		case 3:
			localName = value.toString();
			break;
		case 4:
			sizes = (VectorSize) value;
			break;
		case 5:
			smallIcon = value.toString();
			break;
		case 6:
			thumbImageUrl = value.toString();
			break;
		default:
			break;
		}
	}
}
