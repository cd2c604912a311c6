package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Vector that ksoap2 sees as a list of repeated StyleTopic elements.
 */
public class VectorStyleTopic extends Vector<StyleTopic> implements KvmSerializable {
	private static final long serialVersionUID = 1L;

	public VectorStyleTopic() {
		super();
	}

	public VectorStyleTopic(SoapObject soapObject) {
		super();
		// A null soapObject (absent or nil list) gives an empty vector. Null children and
		// non-SoapObject children are skipped.
		if (soapObject != null) {
			for (int i = 0, size = soapObject.getPropertyCount(); i < size; i++) {
				Object ob = soapObject.getProperty(i);
				if (ob != null && ob.getClass().equals(SoapObject.class)) {
					StyleTopic item = new StyleTopic((SoapObject) ob);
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

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// The same name and type apply to every index.
		info.name = "StyleTopic";
		info.type = StyleTopic.class;
	}

	@Override
	public void setProperty(int index, Object value) {
		// The index is ignored and the item is appended to the end.
		add((StyleTopic) value);
	}
}
