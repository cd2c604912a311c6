package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Vector that ksoap2 sees as a list of repeated ShoppingCartPromotionCode elements.
 */
public class VectorShoppingCartPromotionCode extends Vector<ShoppingCartPromotionCode> implements KvmSerializable {
	private static final long serialVersionUID = 1L;

	public VectorShoppingCartPromotionCode() {
		super();
	}

	public VectorShoppingCartPromotionCode(SoapObject soapObject) {
		super();
		// A null soapObject (absent or nil list) gives an empty vector. Null children and
		// non-SoapObject children are skipped.
		if (soapObject != null) {
			for (int i = 0, size = soapObject.getPropertyCount(); i < size; i++) {
				Object ob = soapObject.getProperty(i);
				if (ob != null && ob.getClass().equals(SoapObject.class)) {
					ShoppingCartPromotionCode item = new ShoppingCartPromotionCode((SoapObject) ob);
					add(item);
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
		arg2.name = "ShoppingCartPromotionCode";
		arg2.type = ShoppingCartPromotionCode.class;
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		// The index is ignored and the item is appended to the end.
		add((ShoppingCartPromotionCode) arg1);
	}
}
