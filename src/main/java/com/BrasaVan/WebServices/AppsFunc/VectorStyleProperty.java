/*
 * Turns a SOAP array into a Vector of StyleProperty records and exposes that list to ksoap2 as a
 * serializable object whose properties are its elements.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorStyleProperty extends Vector<StyleProperty> implements KvmSerializable {
	
	public VectorStyleProperty() {
        super();
    }
	
	/**
	 * Null children are skipped along with primitives; only children whose class is exactly
	 * SoapObject become StyleProperty items, in response order.
	 */
	public VectorStyleProperty(SoapObject soapObject) {
        super();
        if (soapObject != null) {
            for (int i = 0, size = soapObject.getPropertyCount(); i < size; i++) {
            	Object ob = soapObject.getProperty(i);
            	if(ob != null && ob.getClass().equals(SoapObject.class))
                {	
	                StyleProperty item = new StyleProperty((SoapObject) ob);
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
	 * Every index reports the element name StyleProperty and its class.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "StyleProperty";
		info.type = StyleProperty.class;
	}

	/**
	 * Ignores index and appends value, which must be a StyleProperty.
	 */
	@Override
	public void setProperty(int index, Object value) {
		add((StyleProperty) value);          	
	}
}
