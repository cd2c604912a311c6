package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Vector that ksoap2 sees as a list of repeated string elements. Unlike the other Vector classes
 * its items are text-only children, so they come as SoapPrimitive.
 */
public class VectorString extends Vector<String> implements KvmSerializable {
	private static final long serialVersionUID = 1L;

	public VectorString() {
		super();
	}

	public VectorString(SoapObject soapObject) {
		super();
		// A null soapObject gives an empty vector. Null children and empty <string/> children
		// (which come as empty SoapObjects) are skipped.
		if (soapObject != null) {
			for (int i = 0, size = soapObject.getPropertyCount(); i < size; i++) {
				Object ob = soapObject.getProperty(i);
				if (ob != null && ob.getClass().equals(SoapPrimitive.class)) {
					add(((SoapPrimitive) ob).toString());
				}
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		return get(index);
	}

	@Override
	public int getPropertyCount() {
		return size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// The same name and type apply to every index.
		info.name = "string";
		info.type = PropertyInfo.STRING_CLASS;
	}

	@Override
	public void setProperty(int index, Object value) {
		// The index is ignored and the value's text is appended to the end.
		add(value.toString());
	}
}
