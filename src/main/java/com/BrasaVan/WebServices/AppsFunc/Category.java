package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One category button of a menu group (item of MenuGroup.categories). Indices 0 to 2 name the
 * same fields in getProperty, getPropertyInfo and setProperty, and getPropertyCount returns 3.
 */
public class Category implements KvmSerializable{
	/** Passed on as the cateID extra of CatePageActivity. */
	public String iD;
	public String name;
	/** Icon URL. */
	public String smallIcon;
	public String NAMESPACE=" http://tempuri.org/";
	public Category(){}
	public Category(SoapObject objInfo){
		
		if(objInfo.hasProperty("ID"))
		{
			Object obj =objInfo.getProperty("ID");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("ID");
				this.iD = j.toString();
			}
		}
		if(objInfo.hasProperty("Name"))
		{
			Object obj =objInfo.getProperty("Name");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Name");
				this.name = j.toString();
			}
		}
		if(objInfo.hasProperty("SmallIcon"))
		{
			Object obj =objInfo.getProperty("SmallIcon");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("SmallIcon");
				this.smallIcon = j.toString();
			}
		}
	}
	public Object getProperty(int index) {
		
		switch(index){
		case 0:
			return this.iD;
		case 1:
			return this.name;
		case 2:
			return this.smallIcon;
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
			info.name = "Name";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SmallIcon";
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
			this.name = value.toString();
			break;
		case 2:
			this.smallIcon = value.toString();
			break;
		}
	}

}
