package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One measurement of a size-chart row (item of SizeSpecific.specifics), shown as name and
 * value + "cm". Indices 0 and 1 name the same fields in getProperty, getPropertyInfo and
 * setProperty, and getPropertyCount returns 2.
 */
public class SizeSpecificValue implements KvmSerializable{
	public String name;
	public String value;
	public String NAMESPACE=" http://tempuri.org/";
	public SizeSpecificValue(){}
	public SizeSpecificValue(SoapObject objInfo){
		
		if(objInfo.hasProperty("Name"))
		{
			Object obj =objInfo.getProperty("Name");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Name");
				this.name = j.toString();
			}
		}
		if(objInfo.hasProperty("Value"))
		{
			Object obj =objInfo.getProperty("Value");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Value");
				this.value = j.toString();
			}
		}
	}
	public Object getProperty(int index) {
		
		switch(index){
		case 0:
			return this.name;
		case 1:
			return this.value;
		}
		
		return null;
	}

	public int getPropertyCount() {
		
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Name";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Value";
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
			this.name = value.toString();
			break;
		case 1:
			this.value = value.toString();
			break;
		}
	}

}
