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
	public Object getProperty(int arg0) {
		return get(arg0);
	}

	@Override
	public int getPropertyCount() {
		return size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
		// The same name and type apply to every index.
		arg2.name = "string";
		arg2.type = PropertyInfo.STRING_CLASS;
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		// The index is ignored and the value's text is appended to the end.
		add(arg1.toString());
	}
}
