/*
 * Maps a city record, including its nested list of districts, between a ksoap2 SoapObject and
 * typed fields. The SoapObject constructor wraps the Districts element in a VectorDistrict, parses
 * Id and ProvinceID as ints and parses the two Specified flags as booleans. The index methods
 * expose the same six fields in one order, 0 to 5, for the ksoap2 serializer.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class City implements KvmSerializable {
	/**
	 * لیست منطقه
	 */
	public VectorDistrict districts;
	/**
	 * شناسه شهر
	 */
	public int id;
	/**
	 * Read from its own IdSpecified element rather than derived from whether Id was present; it
	 * stays false when that element is missing.
	 */
	public boolean idSpecified;
	/**
	 * نام شهر
	 */
	public String name;
	/**
	 * شناسه استان
	 */
	public int provinceID;
	public boolean provinceIDSpecified;

	public String NAMESPACE = " http://tempuri.org/";

	/**
	 * Constructor
	 */
	public City() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param soapObject
	 */
	public City(SoapObject soapObject) {
		// Unlike the scalar fields, Districts is cast to SoapObject without a type check, so the
		// element must arrive as a nested object; a primitive value makes the cast throw
		// ClassCastException.
		if (soapObject.hasProperty("Districts")) {
			SoapObject obj = (SoapObject) soapObject.getProperty("Districts");
			districts = new VectorDistrict(obj);
		}
		if (soapObject.hasProperty("Id")) {
			Object obj = soapObject.getProperty("Id");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject.getProperty("Id");
				// Integer.parseInt on the element text: "12" gives 12, while empty or non-integer
				// text throws NumberFormatException and the constructor fails.
				id = Integer.parseInt(j.toString());
			}
		}
		if (soapObject.hasProperty("IdSpecified")) {
			Object obj = soapObject.getProperty("IdSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("IdSpecified");
				// Boolean.parseBoolean yields true only for "true" in any letter case, so "1" or
				// "yes" give false.
				idSpecified = Boolean.parseBoolean(j.toString());
			}
		}
		if (soapObject.hasProperty("Name")) {
			Object obj = soapObject.getProperty("Name");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject.getProperty("Name");
				name = j.toString();
			}
		}
		if (soapObject.hasProperty("ProvinceID")) {
			Object obj = soapObject.getProperty("ProvinceID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("ProvinceID");
				provinceID = Integer.parseInt(j.toString());
			}
		}
		if (soapObject.hasProperty("ProvinceIDSpecified")) {
			Object obj = soapObject.getProperty("ProvinceIDSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soapObject
						.getProperty("ProvinceIDSpecified");
				provinceIDSpecified = Boolean.parseBoolean(j.toString());
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// The ints and booleans are returned boxed; indices outside 0 to 5 return null.
		Object obj = null;
		switch (index) {
		case 0:
			obj = districts;
			break;
		case 1:
			obj = id;
			break;
		case 2:
			obj = idSpecified;
			break;
		case 3:
			obj = name;
			break;
		case 4:
			obj = provinceID;
			break;
		case 5:
			obj = provinceIDSpecified;
			break;
		}
		return obj;

	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable attributes,
			PropertyInfo info) {
		switch (index) {
		case 0:
			// VECTOR_CLASS marks index 0 as a list rather than a single value for the serializer.
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Districts";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Id";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IdSpecified";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Name";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ProvinceID";
			break;
		case 5:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "ProvinceIDSpecified";
			break;
		default:
			break;
		}

	}

	@Override
	public void setProperty(int index, Object value) {
		// Index 0 expects the VectorDistrict object itself, and any other type throws
		// ClassCastException. The other indices parse the value's text, so a null value there
		// throws NullPointerException and non-numeric text at index 1 or 4 throws
		// NumberFormatException.
		switch (index) {
		case 0:
			districts = (VectorDistrict) value;
			break;
		case 1:
			id = Integer.parseInt(value.toString());
			break;
		case 2:
			idSpecified = Boolean.parseBoolean(value.toString());
			break;
		case 3:
			name = value.toString();
			break;
		case 4:
			provinceID = Integer.parseInt(value.toString());
			break;
		case 5:
			provinceIDSpecified = Boolean.parseBoolean(value.toString());
			break;
		default:
			break;
		}

	}
}
