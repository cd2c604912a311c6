/*
 * Converts a district record (a city ID, its own ID, a boolean flag for each, and a name) between
 * a ksoap2 SoapObject and public fields. The SoapObject constructor copies each named child that
 * is exactly a SoapPrimitive, parsing the ints and booleans from text. The KvmSerializable methods
 * serve the same five fields by index 0 to 4 for ksoap2 to write or fill.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class District implements KvmSerializable {

	public String NAMESPACE = " http://tempuri.org/";
	
	public int cityID;
	public boolean cityIDSpecified;
	public int id;
	public boolean idSpecified;
	public String name;
	
	/**
	 * Leaves the ints at 0, the flags false and name null.
	 */
	public District(){
		
	}
	
	/**
	 * A missing child, a null child or one that is not exactly a SoapPrimitive is skipped, and the
	 * field keeps its default. Only a malformed number in CityID or Id makes Integer.parseInt
	 * throw, which aborts construction.
	 */
	public District(SoapObject soapObject) {
		
		if (soapObject.hasProperty("CityID")) {
			Object obj = soapObject.getProperty("CityID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("CityID");					
					this.cityID = Integer.parseInt(j.toString());
				}
			}
		}
		
		if (soapObject.hasProperty("CityIDSpecified")) {
			Object obj = soapObject.getProperty("CityIDSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("CityIDSpecified");
					this.cityIDSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}
		
		// The element is read as "Id" in mixed case, and getPropertyInfo names index 2 the same
		// way, so both directions use one spelling.
		if (soapObject.hasProperty("Id")) {
			Object obj = soapObject.getProperty("Id");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Id");					
					this.id = Integer.parseInt(j.toString());
				}
			}
		}
		
		if (soapObject.hasProperty("IdSpecified")) {
			Object obj = soapObject.getProperty("IdSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("IdSpecified");
					// With Boolean.parseBoolean, "TRUE" gives true and "1" gives false.
					this.idSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}
		
		if (soapObject.hasProperty("Name")) {
			Object obj = soapObject.getProperty("Name");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Name");
					this.name = j.toString();
				}
			}
		}
	}
	
	@Override
    public Object getProperty(int index)
    {
        // Index order matches getPropertyInfo. Index 0 returns cityID boxed as an Integer, and any
        // index past 4 returns null.
        switch(index)
        {       
        case 0:
            return this.cityID;
        case 1:
            return this.cityIDSpecified;
        case 2:
            return this.id;
        case 3:
            return this.idSpecified;
        case 4:
            return this.name;      
        }
        return null;
    }

	@Override
	public int getPropertyCount() {
		// Five entries, one for each case in the three index-based methods.
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index)
        {
        case 0:
        	info.type = PropertyInfo.INTEGER_CLASS;
        	info.name = "CityID";
        	break;
        case 1:
            info.type = PropertyInfo.BOOLEAN_CLASS;
        	info.name = "CityIDSpecified";
            break;
        case 2:
            info.type = PropertyInfo.INTEGER_CLASS;
        	info.name = "Id";
            break;      
        case 3:
            info.type = PropertyInfo.BOOLEAN_CLASS;
        	info.name = "IdSpecified";
            break;  
        case 4:
            info.type = PropertyInfo.STRING_CLASS;
        	info.name = "Name";
            break; 
        }     
		
	}

	@Override
	public void setProperty(int index, Object value) {
		// The numeric cases use Integer.parseInt, so "12" sets 12 and non-numeric text throws. A
		// null value throws NullPointerException.
		switch(index)
        {
        case 0: 
        	this.cityID = Integer.parseInt(value.toString());
            break;
        case 1:
        	// Any text other than "true" in some letter case sets false, so this case throws only
        	// on null.
        	this.cityIDSpecified = Boolean.parseBoolean(value.toString());
             break;
        case 2:
        	this.id = Integer.parseInt(value.toString());
            break;   
        case 3:
        	this.idSpecified = Boolean.parseBoolean(value.toString());
            break;  
        case 4:           
        	  this.name = value.toString();
            break; 
        }    
        
      
	}

}
