/*
 * Maps an author record between a ksoap2 SoapObject and three string fields. The SoapObject
 * constructor copies each field whose element is present and holds a SoapPrimitive. The index
 * methods expose the same fields to the ksoap2 serializer for reading and writing, and indices 0,
 * 1 and 2 stand for AuthorGuid, Icon and NickName in all three of those methods.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Author implements KvmSerializable {
	/**
	 * عکس پروفایل
	 */
	public String icon;
	/**
	 * نام مستعار
	 */
	public String nickName;
	/**
	 * شناسه
	 */
	public String authorGuid;
	public String NAMESPACE = " http://tempuri.org/";

	/**
	 * Constructor
	 */
	public Author() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param soapObject
	 */
	public Author(SoapObject soapObject) {
		// A field is set only when the element exists and its value's class is exactly
		// SoapPrimitive; a missing, null or nested element leaves the field null.
		if (soapObject.hasProperty("AuthorGuid")) {
			Object obj = soapObject.getProperty("AuthorGuid");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("AuthorGuid");
				authorGuid = j.toString();
			}
		}
		if (soapObject.hasProperty("Icon")) {
			Object obj = soapObject.getProperty("Icon");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject.getProperty("Icon");
				icon = j.toString();
			}
		}
		if (soapObject.hasProperty("NickName")) {
			Object obj = soapObject.getProperty("NickName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("NickName");
				nickName = j.toString();
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Indices outside 0 to 2 fall through the switch and return null.
		Object obj = null;
		switch (index) {
		case 0:
			obj = authorGuid;
			break;
		case 1:
			obj = icon;
			break;
		case 2:
			obj = nickName;
			break;
		}
		return obj;

	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable attributes,
			PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "AuthorGuid";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Icon";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NickName";
			break;
		default:
			break;
		}

	}

	@Override
	public void setProperty(int index, Object value) {
		// The value is stored as its toString text, so a null value throws NullPointerException;
		// unknown indices change nothing.
		switch (index) {
		case 0:
			authorGuid = value.toString();
			break;
		case 1:
			icon = value.toString();
			break;
		case 2:
			nickName = value.toString();
			break;
		default:
			break;
		}

	}

}
