/*
 * Carries a three-field SOAP record, the ints Valu and Levl and the string Name, between a ksoap2
 * SoapObject and public fields. The constructor pulls values by element name. The index-based
 * methods use the fixed order Valu 0, Levl 1, Name 2, which the count of 3 in getPropertyCount
 * must match.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class StyleThickness implements KvmSerializable
{  
 public String MAMESPACE = "http://tempuri.org/";
    public int Valu ;
    public int Levl ;
    public String Name ;
    
    @SuppressWarnings("unused")
	public StyleThickness() {
    }
    /**
     * A field is set only when its property is present and exactly a SoapPrimitive; anything else
     * leaves 0 or null. Valu and Levl are parsed from text, so "3" becomes 3, and non-numeric text
     * throws NumberFormatException.
     */
    public StyleThickness(SoapObject response)
    {
    	SoapPrimitive temp;
    	if(response.hasProperty("Valu"))
    	{
    		Object pro =  response.getProperty("Valu");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("Valu");
    				this.Valu = Integer.parseInt(temp.toString());
    		    }
    	}    	    	
    	if(response.hasProperty("Levl"))
    	{
    		Object pro =  response.getProperty("Levl");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("Levl");
    				this.Levl = Integer.parseInt(temp.toString());
    		    }
    	}
    	if(response.hasProperty("Name"))
    	{
    		Object pro =  response.getProperty("Name");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("Name");
    				this.Name = temp.toString();
    		    }
    	}
    	
    }
	/**
	 * Returns Valu and Levl boxed as Integer; indices outside 0 to 2 give null.
	 */
	public Object getProperty(int index) {
		
		switch(index){
        case 0:
            return Valu;        
		case 1:
            return Levl;
        case 2:
            return Name;                
        }
        return null;		
	}

	public int getPropertyCount() {
		return 3;	
	}

	/**
	 * Describes each index with the element name and ksoap2 type that match the names the
	 * constructor reads. Other indices leave info as passed.
	 */
	@SuppressWarnings("unchecked")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
        case 0:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Valu";
            break;        
		case 1:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Levl";
            break;                
		case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Name";
            break;                
        }

	}
	
	/**
	 * Indices 0 and 1 parse the text of value as an int, and index 2 stores its text. Other
	 * indices are ignored.
	 */
	public void setProperty(int index, Object value) {
		
		switch (index) {
        case 0:
            this.Valu = Integer.parseInt(value.toString());
            break;
		case 1:
            this.Levl = Integer.parseInt(value.toString());
            break;                
		case 2:
            this.Name = value.toString();
            break;                
		
        }		
	}

}
