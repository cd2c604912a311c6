/*
 * Turns a SOAP array into a Vector of Point objects and exposes that list to ksoap2 as a
 * serializable object whose properties are its elements.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VectorPoint extends Vector<Point> implements KvmSerializable {
	public VectorPoint() {
        super();
    }
	
	/**
	 * Builds a Point from each child whose class is exactly SoapObject and skips the rest. A null
	 * response yields an empty list.
	 */
	public VectorPoint(SoapObject soapObject) {
        super();
        if (soapObject != null) {
            for (int i = 0, size = soapObject.getPropertyCount(); i < size; i++) {
            	Object ob = soapObject.getProperty(i);
            	if(ob.getClass().equals(SoapObject.class))
                {	
	                Point item = new Point((SoapObject) ob);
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
	 * All indices share one element name and the Point type.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = "Point";
		info.type = Point.class;
	}

	/**
	 * Ignores index and appends value, which must be a Point.
	 */
	@Override
	public void setProperty(int index, Object value) {
		add((Point) value);          	
	}
}
