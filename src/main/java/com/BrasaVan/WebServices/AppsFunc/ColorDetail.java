/*
 * Maps a record of four icon strings, an ID string, a name, two int IDs and two boolean flags
 * between a ksoap2 SoapObject and plain public fields. The SoapObject constructor copies each
 * named child into its field, and the KvmSerializable methods expose the same ten fields by
 * position so ksoap2 can write or fill the object. Positions 0 to 9 must stay the same in
 * getProperty, getPropertyInfo and setProperty, because the name and type at an index in
 * getPropertyInfo describe the value at that index in getProperty. Strings are copied as text, the
 * two ints go through Integer.parseInt and the two booleans through Boolean.parseBoolean.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ColorDetail implements KvmSerializable {
	
	public String NAMESPACE = " http://tempuri.org/";

	/**
	 * Fields the SoapObject constructor does not set keep Java defaults: null for strings, 0 for
	 * the ints and false for the flags.
	 */
	public String extralargeIcon;
	public int genderID;
	public boolean genderIDSpecified;
	public String iD;
	public String largeIcon;
	public String mediumIcon;
	public String name;
	public String smallIcon;
	public int typeID;
	public boolean typeIDSpecified;
	
	/**
	 * Leaves every field at its default, for callers that fill fields through setProperty or
	 * direct assignment.
	 */
	public ColorDetail() {
		
	}
	/**
	 * Each block reads one named child and copies it only when it is present, non-null and exactly
	 * of class SoapPrimitive. A nested SoapObject or any other type is skipped and the field keeps
	 * its default. The property is fetched twice, once for the checks and once for the cast.
	 */
	public ColorDetail(SoapObject soapObject) {
	if (soapObject.hasProperty("ExtralargeIcon")) {
			Object obj = soapObject.getProperty("ExtralargeIcon");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("ExtralargeIcon");
					this.extralargeIcon  = j.toString();
				}
			}
		}
		if (soapObject.hasProperty("GenderID")) {
			Object obj = soapObject.getProperty("GenderID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("GenderID");					
					// A GenderID of "3" becomes 3. Non-numeric text makes Integer.parseInt throw
					// NumberFormatException, which aborts the whole constructor.
					this.genderID = Integer.parseInt(j.toString());
				}
			}
		}
		if (soapObject.hasProperty("GenderIDSpecified")) {
			Object obj = soapObject.getProperty("GenderIDSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("GenderIDSpecified");
					// Boolean.parseBoolean gives true only for "true" in any letter case, so "1"
					// or "yes" yield false.
					this.genderIDSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}
		if (soapObject.hasProperty("ID")) {
			Object obj = soapObject.getProperty("ID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("ID");
					this.iD  = j.toString();
				}
			}
		}
		if (soapObject.hasProperty("LargeIcon")) {
			Object obj = soapObject.getProperty("LargeIcon");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("LargeIcon");
					this.largeIcon  = j.toString();
				}
			}
		}
		if (soapObject.hasProperty("MediumIcon")) {
			Object obj = soapObject.getProperty("MediumIcon");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("MediumIcon");
					this.mediumIcon  = j.toString();
				}
			}
		}
		if (soapObject.hasProperty("Name")) {
			Object obj = soapObject.getProperty("Name");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Name");
					this.name  = j.toString();
				}
			}
		}		
		if (soapObject.hasProperty("SmallIcon")) {
			Object obj = soapObject.getProperty("SmallIcon");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("SmallIcon");
					this.smallIcon  = j.toString();
				}
			}
		}
		if (soapObject.hasProperty("TypeID")) {
			Object obj = soapObject.getProperty("TypeID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("TypeID");
					this.typeID = Integer.parseInt(j.toString());
				}
			}
		}
		if (soapObject.hasProperty("TypeIDSpecified")) {
			Object obj = soapObject.getProperty("TypeIDSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("TypeIDSpecified");
					this.typeIDSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}
	}
	
	@Override
    public Object getProperty(int index)
    {
        // Follows the getPropertyInfo order, and ints and booleans come back autoboxed, so index 1
        // returns an Integer holding genderID.
        switch(index)
        {       
        case 0:
            return this.extralargeIcon;
        case 1:
            return this.genderID;
        case 2:
            return this.genderIDSpecified;
        case 3:
            return this.iD;
        case 4:
            return this.largeIcon;
        case 5:
            return this.mediumIcon;
        case 6:
            return this.name;
        case 7:
            return this.smallIcon;
        case 8:
            return this.typeID;      
        case 9:
            return this.typeIDSpecified;
        }
        // Any index outside 0 to 9 yields null.
        return null;
    }

	@Override
	public int getPropertyCount() {
		// Must equal the ten cases handled in getProperty, getPropertyInfo and setProperty, since
		// ksoap2 walks every index below this count.
		return 10;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		// Gives the element name and type for the value at the same index, using the names the
		// SoapObject constructor reads; for example, index 4 is "LargeIcon" as a string. An
		// unknown index leaves info unchanged.
		switch(index)
        {
		case 0:
		    info.type = PropertyInfo.STRING_CLASS;
            info.name = "ExtralargeIcon";
            break;    
		case 1:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "GenderID";
            break; 
		case 2:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "GenderIDSpecified";
            break; 
		case 3:
		    info.type = PropertyInfo.STRING_CLASS;
            info.name = "ID";
            break;  
		case 4:
		    info.type = PropertyInfo.STRING_CLASS;
            info.name = "LargeIcon";
            break;  
		case 5:
		    info.type = PropertyInfo.STRING_CLASS;
            info.name = "MediumIcon";
            break;  
		case 6:
		    info.type = PropertyInfo.STRING_CLASS;
            info.name = "Name";
            break;  
		case 7:
		    info.type = PropertyInfo.STRING_CLASS;
            info.name = "SmallIcon";
            break;  
		case 8:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "TypeID";
            break;          
		case 9:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "TypeIDSpecified";
            break;     
		}
		
	}

	@Override
	public void setProperty(int index, Object value) {
		// A null value throws NullPointerException from toString(). An unknown index is ignored.
		switch(index)
        {
        case 0: 
        	  this.extralargeIcon = value.toString();
            break;
        case 1:
        	// Unlike the constructor, this parses the toString of any value, so an Integer 5 and
        	// the text "5" both set 5.
        	this.genderID = Integer.parseInt(value.toString());
            break;
        case 2:
        	this.genderIDSpecified = Boolean.parseBoolean(value.toString());
            break;
        case 3:
        	this.iD = value.toString();
            break;
        case 4:
        	  this.largeIcon = value.toString();
            break;
        case 5:
        	  this.mediumIcon = value.toString();
            break;
        case 6:
        	this.name = value.toString();
            break;
        case 7:
        	this.smallIcon = value.toString();
            break; 
        case 8:
        	this.typeID = Integer.parseInt(value.toString());
            break; 
        case 9:
        	this.typeIDSpecified = Boolean.parseBoolean(value.toString());
            break; 
        }    
    }

}
