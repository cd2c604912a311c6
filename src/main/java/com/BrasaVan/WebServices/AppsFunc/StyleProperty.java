/*
 * Maps one SOAP record with IDEN, OPTION, TITLE, KEY and DESC onto public fields and back for
 * ksoap2. The SoapObject constructor reads each field by its element name. getProperty,
 * getPropertyInfo and setProperty instead address the same five fields by index 0 to 4, so those
 * three switches and getPropertyCount must keep one shared index-to-field order.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class StyleProperty implements KvmSerializable
{  
	public String MAMESPACE = "http://tempuri.org/";
    
    public int IDEN ;    
    public int OPTION ;    
    public String TITLE ;    
    public String KEY ;    
    public String DESC ;    
    
    
    @SuppressWarnings("unused")
	public StyleProperty() {
    }
    
    /**
     * Each field is copied only when the property exists, is non-null and is exactly a
     * SoapPrimitive, which is checked by class equality rather than instanceof. Otherwise the
     * field keeps its default of 0 or null. The int fields go through Integer.parseInt, so the
     * text "12" gives 12, while non-numeric text throws NumberFormatException.
     */
    public StyleProperty(SoapObject response)
    {
    	SoapPrimitive temp;
    	if(response.hasProperty("IDEN"))
    	{
    		Object pro =  response.getProperty("IDEN");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("IDEN");
    				this.IDEN = Integer.parseInt(temp.toString());
    		    }
    	}    	    	
    	if(response.hasProperty("OPTION"))
    	{
    		Object pro =  response.getProperty("OPTION");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("OPTION");
    				this.OPTION = Integer.parseInt(temp.toString());
    		    }
    	}
    	if(response.hasProperty("TITLE"))
    	{
    		Object pro =  response.getProperty("TITLE");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("TITLE");
    				this.TITLE = temp.toString();
    		    }
    	}
    	if(response.hasProperty("KEY"))
    	{
    		Object pro =  response.getProperty("KEY");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("KEY");
    				this.KEY = temp.toString();
    		    }
    	}
    	if(response.hasProperty("DESC"))
    	{
    		Object pro =  response.getProperty("DESC");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("DESC");
    				this.DESC = temp.toString();
    		    }
    	}
    	
    }
	/**
	 * Indices follow the alphabetical order DESC, IDEN, KEY, OPTION, TITLE. The int fields come
	 * back boxed as Integer, and any index outside 0 to 4 gives null.
	 */
	public Object getProperty(int index) {
		
		switch(index){
        case 0:
            return DESC;        
		case 1:
            return IDEN;
        case 2:
            return KEY;                
		case 3:
            return OPTION;                
		case 4:
            return TITLE;                
        }
        return null;		
	}

	public int getPropertyCount() {
		return 5;	
	}

	/**
	 * Fills info with the SOAP element name and ksoap2 type, using the same index order as
	 * getProperty. An unknown index leaves info as passed, and the properties table is not
	 * touched.
	 */
	@SuppressWarnings("unchecked")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DESC";
            break;        
		case 1:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "IDEN";
            break;                
		case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "KEY";
            break;                
		case 3:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "OPTION";
            break;                
		case 4:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "TITLE";
            break;                
        }

	}
	
	/**
	 * Converts value through toString, so any object fits the string fields, while indices 1 and 3
	 * parse that text as an int. An index outside 0 to 4 does nothing, and a null value throws
	 * NullPointerException.
	 */
	public void setProperty(int index, Object value) {
		
		switch (index) {
        case 0:
            this.DESC = value.toString();
            break;
		case 1:
            this.IDEN = Integer.parseInt(value.toString());
            break;                
		case 2:
            this.KEY = value.toString();
            break;                
		case 3:
            this.OPTION = Integer.parseInt(value.toString());
            break;                
		case 4:
            this.TITLE = value.toString();
            break;                
		
        }		
	}

}
