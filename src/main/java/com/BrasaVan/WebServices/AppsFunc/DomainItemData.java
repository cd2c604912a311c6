/*
 * Converts one item record (column, row, index, text, image path and link data) between a ksoap2
 * SoapObject and plain Java fields. The SoapObject constructor pulls each of twelve named
 * properties when present, while getProperty, getPropertyCount, getPropertyInfo and setProperty
 * expose the same twelve fields by position 0 to 11 for ksoap2 serialization. Those three switch
 * methods share one index order: position n names the same field in each, so reordering one
 * without the others mismatches names, types and values. Every int, boolean and enum value stays
 * at its Java default until a property supplies it.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Implements KvmSerializable so ksoap2 can walk the fields by index, and Serializable so the
 * object can also go through standard Java serialization.
 */
public class DomainItemData implements KvmSerializable, Serializable{
	private static final long serialVersionUID = 1L;
	public int col;
	/**
	 * Filled only from the "ColSpecified" property or setProperty index 1; no code here links it
	 * to col, so each keeps its own value.
	 */
	public boolean colSpecified;
	public String description;
	public String imagePath;
	public int index;
	public boolean indexSpecified;
	public String linkParam;
	/**
	 * Stays null until the "LinkTo" property or setProperty index 7 supplies a value.
	 */
	public WS_Enums.LinktoType linkTo;
	public boolean linkToSpecified;
	public int row;
	public boolean rowSpecified;
	public String title;

    public String NAMESPACE = " http://tempuri.org/";
    
   /**
    * Builds an empty item with every field at its default (0, false or null), ready to be filled
    * through setProperty.
    */
   public DomainItemData() {
        super();
    }

    /**
     * Each property is read only when hasProperty finds it, so a response lacking a name leaves
     * that field at its default instead of reaching getProperty with an unknown name.
     */
    public DomainItemData(SoapObject soapObject) {
	    	if (soapObject.hasProperty("Col"))
	    	{
	    		Object obj = soapObject.getProperty("Col");
	    		// The exact-class test accepts only a SoapPrimitive; a nested SoapObject, or any
	    		// subclass, under the same name is skipped and the field keeps its default.
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Col");
	    			// Text such as "3" gives col = 3; non-numeric or empty text makes
	    			// Integer.parseInt throw NumberFormatException out of the constructor.
	    			this.col = Integer.parseInt(j.toString());
	    		}
	    	}
	    	if (soapObject.hasProperty("ColSpecified"))
	    	{
	    		Object obj = soapObject.getProperty("ColSpecified");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("ColSpecified");
	    			// Boolean.parseBoolean yields true only for "true" in any letter case, so "1"
	    			// or "yes" become false.
	    			this.colSpecified = Boolean.parseBoolean(j.toString());
	    		}
	    	}
	    	if (soapObject.hasProperty("Description"))
	    	{
	    		Object obj = soapObject.getProperty("Description");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Description");
	    			this.description = j.toString();
	    		}
	    	}
	    	if (soapObject.hasProperty("ImagePath"))
	    	{
	    		Object obj = soapObject.getProperty("ImagePath");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("ImagePath");
	    			this.imagePath = j.toString();
	    		}
	    	}
	    	if (soapObject.hasProperty("Index"))
	    	{
	    		Object obj = soapObject.getProperty("Index");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Index");
	    			this.index = Integer.parseInt(j.toString());
	    		}
	    	}
	    	if (soapObject.hasProperty("IndexSpecified"))
	    	{
	    		Object obj = soapObject.getProperty("IndexSpecified");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("IndexSpecified");
	    			this.indexSpecified = Boolean.parseBoolean(j.toString());
	    		}
	    	}
	    	if (soapObject.hasProperty("LinkParam"))
	    	{
	    		Object obj = soapObject.getProperty("LinkParam");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("LinkParam");
	    			this.linkParam = j.toString();
	    		}
	    	}
	    	if (soapObject.hasProperty("LinkTo"))
	    	{
	    		Object obj = soapObject.getProperty("LinkTo");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("LinkTo");
	    			// The enum conversion is delegated to LinktoType.fromString, the same call
	    			// setProperty uses at index 7.
	    			this.linkTo = WS_Enums.LinktoType.fromString(j.toString());
	    		}
	    	}
	    	if (soapObject.hasProperty("LinkToSpecified"))
	    	{
	    		Object obj = soapObject.getProperty("LinkToSpecified");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("LinkToSpecified");
	    			this.linkToSpecified = Boolean.parseBoolean(j.toString());
	    		}
	    	}
	    	if (soapObject.hasProperty("Row"))
	    	{
	    		Object obj = soapObject.getProperty("Row");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Row");
	    			this.row = Integer.parseInt(j.toString());
	    		}
	    	}
	    	if (soapObject.hasProperty("RowSpecified"))
	    	{
	    		Object obj = soapObject.getProperty("RowSpecified");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("RowSpecified");
	    			this.rowSpecified = Boolean.parseBoolean(j.toString());
	    		}
	    	}
	    	if (soapObject.hasProperty("Title"))
	    	{
	    		Object obj = soapObject.getProperty("Title");
	    		if (obj!= null && obj.getClass().equals(SoapPrimitive.class)){
	    			SoapPrimitive j =(SoapPrimitive) soapObject.getProperty("Title");
	    			this.title = j.toString();
	    		}
	    	}

    }

    /**
     * Returns the field at the given position as a boxed value; any index outside 0 to 11 falls
     * past the switch and yields null.
     */
    @Override
    public Object getProperty(int index) {
        switch(index){
        case 0:
            return col;
        case 1:
            return colSpecified;
        case 2:
            return description;
        case 3:
            return imagePath;
        case 4:
            // The index parameter shadows the field here, so this.index is needed to return the
            // stored value.
            return this.index;
        case 5:
            return indexSpecified;
        case 6:
            return linkParam;
        case 7:
            // LinkTo goes out as its string form, matching the STRING_CLASS type declared for
            // index 7, or as null when it is not set.
            return linkTo == null ? null : linkTo.toString();
        case 8:
            return linkToSpecified;
        case 9:
            return row;
        case 10:
            return rowSpecified;
        case 11:
            return title;
        
        }
        return null;
    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty, getPropertyInfo and setProperty; a larger
        // count would expose positions that return null with no name or type.
        return 12;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        switch(index){
        case 0:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Col";
            break;
        case 1:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "ColSpecified";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Description";
            break;
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ImagePath";
            break;
        case 4:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Index";
            break;
        case 5:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "IndexSpecified";
            break;
        case 6:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LinkParam";
            break;
        case 7:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "LinkTo";
            break;
        case 8:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "LinkToSpecified";
            break;
        case 9:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Row";
            break;
        case 10:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "RowSpecified";
            break;
        case 11:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Title";
            break;
        
        }

    }

    @Override
    public void setProperty(int index, Object value) {
        switch(index){
        case 0:
            this.col = Integer.parseInt(value.toString());
            break;
        case 1:
            this.colSpecified = Boolean.parseBoolean(value.toString());
            break;
        case 2:
            this.description = value.toString();
            break;
        case 3:
            this.imagePath = value.toString();
            break;
        case 4:
        	 // this.index writes the field, since the parameter named index shadows it.
        	 this.index = Integer.parseInt(value.toString());
            break;
        case 5:
            this.indexSpecified = Boolean.parseBoolean(value.toString());
            break;
        case 6:
            this.linkParam = value.toString();
            break;
        case 7:
            // Reverses getProperty index 7, which sends the enum as its string form.
            this.linkTo = WS_Enums.LinktoType.fromString(value.toString());
            break;
        case 8:
            this.linkToSpecified = Boolean.parseBoolean(value.toString());
            break;
        case 9:
            this.row = Integer.parseInt(value.toString());
            break;
        case 10:
            this.rowSpecified = Boolean.parseBoolean(value.toString());
            break;
        case 11:
            this.title = value.toString();
            break;
        
        }

    }

}
