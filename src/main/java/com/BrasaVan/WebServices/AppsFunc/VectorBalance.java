/*
 * Turns a SOAP array into a Vector of Balance objects and lets ksoap2 treat the list itself as a
 * serializable object whose properties are its elements.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorBalance extends Vector<Balance> implements KvmSerializable {
	private static final long serialVersionUID = 1L;

	public VectorBalance() {
		super();
    }
	
	/**
	 * Walks every child property and builds a Balance only from children whose class is exactly
	 * SoapObject, skipping primitives. A null response leaves the list empty.
	 */
	public VectorBalance(SoapObject soapObject) {
        super();
        if (soapObject != null) {
            for (int i = 0, size = soapObject.getPropertyCount(); i < size; i++) {
            	Object ob = soapObject.getProperty(i);
            	if(ob.getClass().equals(SoapObject.class))
                {	
	                Balance item = new Balance((SoapObject) ob);
	                add(item);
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

	/**
	 * Every index reports the same element name and Balance type, since all entries share one
	 * type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "Balance";
		info.type = Balance.class;
	}

	/**
	 * Ignores index and appends value, so each call grows the list by one; value must be a
	 * Balance.
	 */
	@Override
	public void setProperty(int index, Object value) {
		add((Balance) value);          	
	}
}
