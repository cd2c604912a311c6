/*
 * Holds a group with a position index, a flag, a vector of item data, a page ID and a title, and
 * converts it between a ksoap2 SoapObject and public fields. The SoapObject constructor copies the
 * primitive values and builds the item vector from the nested Items object. The KvmSerializable
 * methods expose the five fields by index 0 to 4. It also implements java.io.Serializable with a
 * fixed serialVersionUID.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class DomainGroup implements  KvmSerializable, Serializable{
	
	public String NAMESPACE = " http://tempuri.org/";
	/**
	 * Fixed at 1, so Java serialization treats stored instances as compatible until this value
	 * changes.
	 */
	static final private long serialVersionUID = 1L;
	
	/**
	 * This field is hidden by the index parameter of getProperty, getPropertyInfo and setProperty,
	 * so those methods must write this.index to reach it.
	 */
	public int index;	
	public boolean indexSpecified;
	public VectorDomainItemData items;
	public String pageID;
	public String title;
	
	public DomainGroup(){
		
	}
	
	public DomainGroup(SoapObject soapObject) {
		
		// int Index
		if (soapObject.hasProperty("Index")) {
			Object obj = soapObject.getProperty("Index");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Index");					
					this.index = Integer.parseInt(j.toString());
				}
			}
		}
		// boolean IndexSpecified
		if (soapObject.hasProperty("IndexSpecified")) {
			Object obj = soapObject.getProperty("IndexSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("IndexSpecified");					
					this.indexSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}
		// DomainItemData Vector
		if (soapObject.hasProperty("Items")) {		
			// Items is read as a nested SoapObject and wrapped in VectorDomainItemData; when the
			// child is absent, items stays null.
			SoapObject itemsSoap = (SoapObject) soapObject.getProperty("Items");
			this.items = new VectorDomainItemData(itemsSoap);
		}
		// String PageID
		if (soapObject.hasProperty("PageID")) {		
			Object obj = soapObject.getProperty("PageID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("PageID");
					this.pageID = j.toString();
				}
			}
		}
		// String Title
		if (soapObject.hasProperty("Title")) {		
			Object obj = soapObject.getProperty("Title");
			if (obj != null ) {
				if (obj.getClass().equals(SoapPrimitive.class)) {					
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Title");
					this.title = j.toString();
				}
			}
		}
	}   
	
	@Override
    public Object getProperty(int index)
    {
        switch(index)
        {       
        case 0:
            // this.index is the field and the bare index is the switch argument, so getProperty(0)
            // returns the stored position, such as 2, boxed as an Integer.
            return this.index;
        case 1:
            return this.indexSpecified;
        case 2:
            return this.items;
        case 3:
            return this.pageID;
        case 4:
            return this.title;
        }
        return null;
    }

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
        {
        case 0:
        	info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Index";
            break;
        case 1:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "IndexSpecified";
            break;      
        case 2:
            // Declared to ksoap2 as a vector, while getProperty(2) returns the
            // VectorDomainItemData object itself.
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Items";
            break;  
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
        	info.name = "PageID";
            break; 
        case 4:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Title";
            break; 
        }   
        
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index)
        {
        case 0: 
        	this.index = Integer.parseInt(value.toString());
            break;
        case 1:
        	 this.indexSpecified = Boolean.parseBoolean(value.toString());
             break;
        case 2:
        	// The value must already be a VectorDomainItemData; a null value is accepted and
        	// clears items.
        	this.items = (VectorDomainItemData) value;   
            break; 
        case 3:
        	this.pageID = value.toString();
            break;   
        case 4:           
        	this.title = value.toString();
            break; 
        }    
	}

}
