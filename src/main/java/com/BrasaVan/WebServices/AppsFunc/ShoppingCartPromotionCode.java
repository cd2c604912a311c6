package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Item of ListShoppingCartPromotionCode, which the app never calls. No field of it is read
 * anywhere, so it holds none and getPropertyCount returns 0.
 */
public class ShoppingCartPromotionCode implements KvmSerializable{
	public String NAMESPACE=" http://tempuri.org/";
	public ShoppingCartPromotionCode(){}
	public ShoppingCartPromotionCode(SoapObject objInfo){
	}
	public Object getProperty(int index) {
		
		return null;
	}

	public int getPropertyCount() {
		
		return 0;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
	}

	public void setProperty(int index, Object value) {
	}

}
