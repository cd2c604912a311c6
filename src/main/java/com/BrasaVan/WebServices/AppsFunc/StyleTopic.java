/*
 * Maps a topic record from a SOAP response onto public fields, including a nested Author and a
 * VectorComment list, and exposes the same nine values to ksoap2 by index. The constructor reads
 * each element by name, so element order in the response does not matter. getProperty,
 * getPropertyInfo and setProperty share the alphabetical order Author, Comments, Content,
 * EditTime, EditTimeSpecified, ID, Point, PointSpecified, Title at indices 0 to 8, matching
 * getPropertyCount. Author and VectorComment build themselves from their own nested SoapObjects.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class StyleTopic implements KvmSerializable {  
	public String   NAMESPACE = " http://tempuri.org/";
       
    public VectorComment comments ;    
         
    public String iD ;
    public String title ;
    public Author author ;
    public String editTime ;        
    public String content ;        
         
    /**
     * Flags paired with editTime and point. They are set only from the matching Specified
     * elements, independently of whether EditTime or Point itself was present.
     */
    public boolean editTimeSpecified ;       
        
    public boolean pointSpecified ;    
    
    public int point ;
    
    @SuppressWarnings("unused")
	public StyleTopic() {
    }
    
    public StyleTopic(SoapObject response)
    {
    	SoapPrimitive temp;
    	// Author is read only when it is a nested SoapObject. Comments is cast straight to
    	// SoapObject, so a primitive value there throws ClassCastException.
    	if(response.hasProperty("Author") && response.getProperty("Author") instanceof SoapObject)
    	{
    		SoapObject pro =  (SoapObject)response.getProperty("Author");
    		 this.author = new Author(pro);    		    
    	}    	    	
    	if(response.hasProperty("Comments"))
    	{
    		SoapObject pro =  (SoapObject)response.getProperty("Comments");
    		 this.comments = new VectorComment(pro);    		    
    	}
    	// The scalar elements from here on follow one rule: each is copied only when present and
    	// exactly a SoapPrimitive, otherwise the field keeps null, 0 or false.
    	if(response.hasProperty("Content"))
    	{
    		Object pro =  response.getProperty("Content");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("Content");
    				this.content = temp.toString();
    		    }
    	}
    	if(response.hasProperty("EditTime"))
    	{
    		Object pro =  response.getProperty("EditTime");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("EditTime");
    				this.editTime = temp.toString();
    		    }
    	}
    	if(response.hasProperty("EditTimeSpecified"))
    	{
    		Object pro =  response.getProperty("EditTimeSpecified");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("EditTimeSpecified");
    				// Boolean.parseBoolean ignores case and returns false for anything but "true",
    				// so "True" gives true and "1" gives false.
    				this.editTimeSpecified = Boolean.parseBoolean(temp.toString());
    		    }
    	}
    	if(response.hasProperty("ID"))
    	{
    		Object pro =  response.getProperty("ID");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("ID");
    				this.iD = temp.toString();
    		    }
    	}
    	if(response.hasProperty("Point"))
    	{
    		Object pro =  response.getProperty("Point");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("Point");
    				// Point text must be a whole number: "7" gives 7, while "7.5" or empty text
    				// throws NumberFormatException.
    				this.point = Integer.parseInt(temp.toString());
    		    }
    	}
    	if(response.hasProperty("PointSpecified"))
    	{
    		Object pro =  response.getProperty("PointSpecified");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("PointSpecified");
    				this.pointSpecified = Boolean.parseBoolean(temp.toString());
    		    }
    	}
    	if(response.hasProperty("Title"))
    	{
    		Object pro =  response.getProperty("Title");
    		if(pro != null)
    			if(pro.getClass().equals(SoapPrimitive.class))
    		    {
    				temp = (SoapPrimitive)response.getProperty("Title");
    				this.title = temp.toString();
    		    }
    	}
    }
    
	/**
	 * Returns the nested objects as stored, so they are null when the response lacked them. point
	 * and the two flags come back boxed.
	 */
	public Object getProperty(int index) {
		
		switch(index){
        case 0:
            return this.author;        
		case 1:
            return comments;
        case 2:
            return content;                
		case 3:
            return editTime;                
		case 4:
            return editTimeSpecified;                
		case 5:
            return iD;                
		case 6:
            return point;                
		case 7:
            return pointSpecified;                
		case 8:
            return title;                
        }
        return null;		
	}

	public int getPropertyCount() {
		return 9;	
	}

	/**
	 * Author is described by its own class and Comments as a vector type, so ksoap2 can nest them.
	 * Other indices leave info unchanged.
	 */
	@SuppressWarnings("unchecked")
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
        case 0:
            info.type = Author.class;
            info.name = "Author";
            break;        
		case 1:
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Comments";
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
		case 5:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ID";
            break;                
		case 6:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Point";
            break;                
		case 7:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "PointSpecified";
            break;                
		case 8:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Title";
            break;                
        }

	}
	
	/**
	 * Indices 0 and 1 cast value directly, so it must already be an Author or a VectorComment, or
	 * a ClassCastException follows. The other indices convert its text: the flag indices parse
	 * "true" ignoring case, and index 6 parses an int.
	 */
	public void setProperty(int index, Object value) {
		
		switch (index) {
        case 0:
            this.author = (Author)value;
            break;
		case 1:
            this.comments = (VectorComment)value;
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
		case 5:
            this.iD = value.toString();
            break;                
		case 6:
            this.point = Integer.parseInt(value.toString());
            break;                
		case 7:
            this.pointSpecified = Boolean.parseBoolean(value.toString());
            break;                
		case 8:
            this.title = value.toString();
            break;                
		
        }		
	}

}
