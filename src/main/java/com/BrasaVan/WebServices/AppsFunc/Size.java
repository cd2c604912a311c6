package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One size of a colour (item of Color.sizes). Indices 0 to 2 name the same fields in getProperty,
 * getPropertyInfo and setProperty, and getPropertyCount returns 3.
 */
public class Size implements KvmSerializable{
	/** Never null: the product page calls iD.trim(). */
	public String iD = "";
	public String localName;
	/** The SKU code that AddSaleItem takes. */
	public String sku;
	public String NAMESPACE=" http://tempuri.org/";
	public Size(){}
	public Size(SoapObject objInfo){
		
		if(objInfo.hasProperty("ID"))
		{
			Object obj =objInfo.getProperty("ID");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("ID");
				this.iD = j.toString();
			}
		}
		if(objInfo.hasProperty("LocalName"))
		{
			Object obj =objInfo.getProperty("LocalName");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("LocalName");
				this.localName = j.toString();
			}
		}
		if(objInfo.hasProperty("Sku"))
		{
			Object obj =objInfo.getProperty("Sku");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Sku");
				this.sku = j.toString();
			}
		}
		// The server also sends the code as SkuID; it is read only when Sku gave nothing.
		if(this.sku == null && objInfo.hasProperty("SkuID"))
		{
			Object obj =objInfo.getProperty("SkuID");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("SkuID");
				this.sku = j.toString();
			}
		}
	}
	public Object getProperty(int index) {
		
		switch(index){
		case 0:
			return this.iD;
		case 1:
			return this.localName;
		case 2:
			return this.sku;
		}
		
		return null;
	}

	public int getPropertyCount() {
		
		return 3;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ID";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LocalName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Sku";
			break;
		default:
			break;
		}
	}

	/**
	 * value must be non-null; each index stores value.toString(). Unknown indices are ignored.
	 */
	public void setProperty(int index, Object value) {
		
		switch(index){
		case 0:
			this.iD = value.toString();
			break;
		case 1:
			this.localName = value.toString();
			break;
		case 2:
			this.sku = value.toString();
			break;
		}
	}

}
