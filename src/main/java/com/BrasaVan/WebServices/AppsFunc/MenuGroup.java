package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * A menu group of a tab page: a name and its categories. Indices 0 and 1 name the same fields in
 * getProperty, getPropertyInfo and setProperty, and getPropertyCount returns 2.
 */
public class MenuGroup implements KvmSerializable{
	/** Never null: empty when Categories is absent, nil or not a list. */
	public VectorCategory categories = new VectorCategory();
	public String name;
	public String NAMESPACE=" http://tempuri.org/";
	public MenuGroup(){}
	public MenuGroup(SoapObject objInfo){
		
		if(objInfo.hasProperty("Categories")){
			Object obj =objInfo.getProperty("Categories");
			if(obj!=null && obj.getClass().equals(SoapObject.class)){
				this.categories = new VectorCategory((SoapObject)obj);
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
	}
	public Object getProperty(int index) {
		
		switch(index){
		case 0:
			return this.categories;
		case 1:
			return this.name;
		}
		
		return null;
	}

	public int getPropertyCount() {
		
		return 2;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
		case 0:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Categories";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Name";
			break;
		default:
			break;
		}
	}

	/**
	 * value must be non-null. Index 0 needs a VectorCategory. Unknown indices are ignored.
	 */
	public void setProperty(int index, Object value) {
		
		switch(index){
		case 0:
			this.categories = (VectorCategory)value;
			break;
		case 1:
			this.name = value.toString();
			break;
		}
	}

}
