/*
 * Maps a record holding a nested author object, GUID, content and edit-time strings, and one
 * boolean flag between a ksoap2 SoapObject and public fields. The SoapObject constructor reads
 * each named child, and the KvmSerializable methods expose the five fields by index 0 to 4. That
 * order must agree across getProperty, getPropertyInfo and setProperty.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Comment implements KvmSerializable {
	
	public String NAMESPACE = " http://tempuri.org/";
	
	public Author author;
	public String commandGuid;
	public String content;
	public String editTime;
	public boolean editTimeSpecified;
	
	/**
	 * Leaves all fields at their defaults: author and the strings null, and editTimeSpecified
	 * false.
	 */
	public Comment() {
		
	}
	public Comment(SoapObject soapObject) {
		
		// Author is wrapped in an Author only when it arrives as a nested SoapObject.
		if (soapObject.hasProperty("Author") && soapObject.getProperty("Author") instanceof SoapObject) {			
			SoapObject authorSoap = (SoapObject) soapObject.getProperty("Author");
			this.author  = new Author(authorSoap);
		}
		
		// String fields are set only when the child is exactly a SoapPrimitive; an absent or
		// complex child leaves the field null.
		if (soapObject.hasProperty("CommandGuid")) {
			Object obj = soapObject.getProperty("CommandGuid");
			if (obj != null ) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("CommandGuid");
					this.commandGuid  = j.toString();
				}
			}
		}
		
		if (soapObject.hasProperty("Content")) {
			Object obj = soapObject.getProperty("Content");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Content");
					this.content  = j.toString();
				}
			}
		}
		
		if (soapObject.hasProperty("EditTime")) {
			Object obj = soapObject.getProperty("EditTime");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("EditTime");
					// EditTime stays as the raw response text; no date parsing happens here.
					this.editTime  = j.toString();
				}
			}
		}
		
		if (soapObject.hasProperty("EditTimeSpecified")) {
			Object obj = soapObject.getProperty("EditTimeSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("EditTimeSpecified");
					// Only "true" in any letter case sets true; other text such as "1" gives
					// false.
					this.editTimeSpecified = Boolean.parseBoolean(j.toString());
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
            return this.author;
        case 1:
            return this.commandGuid;
        case 2:
            return this.content;
        case 3:
            return this.editTime;
        case 4:
            return this.editTimeSpecified;
        }
        // Indices outside 0 to 4 give null.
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
        	// Index 0 is typed as Author.class rather than a primitive class constant, which
        	// matches the Author object returned by getProperty(0).
        	info.type = Author.class;
            info.name = "Author";
        break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CommandGuid";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Content";
            break;      
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "EditTime";
            break;  
        case 4:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "EditTimeSpecified";
            break;  
        }
	}

	@Override
	public void setProperty(int index, Object value) {
		switch(index)
        {
        case 0:
        	// The cast accepts null, so a null value clears author, while any value that is not an
        	// Author throws ClassCastException.
        	this.author = (Author) value;
            break;
        case 1:
            // A null value throws NullPointerException from toString().
            this.commandGuid = value.toString();
            break;
        case 2:
            this.content = value.toString();
            break;   
        case 3:
            this.editTime = value.toString();
            break;  
        case 4:           
            this.editTimeSpecified = Boolean.parseBoolean(value.toString());
            break; 
        }    
    }

}
