/*
 * Holds one SKU's color, size, style and SKU identifiers, its display name and four icon strings.
 * It is filled either from a ksoap2 SoapObject response or one property at a time through
 * KvmSerializable. The constructor reads each named primitive child into its field. getProperty,
 * getPropertyInfo and setProperty then address the nine fields by index 0 to 8 in one shared
 * order, and getPropertyCount bounds that range. Because the class also implements
 * java.io.Serializable, its instance fields, including NAMESPACE, make up its Java-serialized
 * state.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("unchecked")
public class Sku implements KvmSerializable, Serializable {
	/**
	 * This is the explicit version id for Java serialization; a stream written with a different id
	 * fails to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
    public String NAMESPACE = " http://tempuri.org/";
    public String colorID;
    public String displayName;
    public String extralargeIcon;
    public String largeIcon;
    public String mediumIcon;
    public String sizeID;
    public String skuID;
    public String smallIcon;
    public String styleID;

    /**
     * Leaves every field except NAMESPACE null, so that an empty instance can be filled later
     * through setProperty.
     */
    public Sku ()
    {
    }

    /**
     * The nine keys are checked independently and in any order. A key that is absent, whose value
     * is null, or whose value is not exactly a SoapPrimitive leaves its field null, so a partial
     * response still yields an object.
     */
    public Sku(SoapObject objRootSoap) {
        if(objRootSoap.hasProperty("ColorID"))
        {
            Object objProperty = objRootSoap.getProperty("ColorID");

            // Comparing classes with equals accepts only an exact SoapPrimitive; a nested
            // SoapObject under this key is skipped rather than turned into text.
            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    // The child is looked up a second time by the same name, and toString on the
                    // primitive gives its text content.
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("ColorID");
                    this.colorID       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("DisplayName"))
        {
            Object objProperty = objRootSoap.getProperty("DisplayName");

            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("DisplayName");
                    this.displayName       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("ExtralargeIcon"))
        {
            Object objProperty = objRootSoap.getProperty("ExtralargeIcon");

            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("ExtralargeIcon");
                    this.extralargeIcon       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("LargeIcon"))
        {
            Object objProperty = objRootSoap.getProperty("LargeIcon");

            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("LargeIcon");
                    this.largeIcon       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("MediumIcon"))
        {
            Object objProperty = objRootSoap.getProperty("MediumIcon");

            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("MediumIcon");
                    this.mediumIcon       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("SizeID"))
        {
            Object objProperty = objRootSoap.getProperty("SizeID");

            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("SizeID");
                    this.sizeID       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("SkuID"))
        {
            Object objProperty = objRootSoap.getProperty("SkuID");

            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("SkuID");
                    this.skuID       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("SmallIcon"))
        {
            Object objProperty = objRootSoap.getProperty("SmallIcon");

            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("SmallIcon");
                    this.smallIcon       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("StyleID"))
        {
            Object objProperty = objRootSoap.getProperty("StyleID");

            if(null != objProperty )
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("StyleID");
                    this.styleID       = primitive.toString ();
                }
        }
    }

    /**
     * Index 6, for example, returns skuID. An index outside 0 to 8 matches no case, so the method
     * returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object objReturn = null;

        switch(index)
        {
            case 0:
                objReturn = this.colorID;
                break;
            case 1:
                objReturn = this.displayName;
                break;
            case 2:
                objReturn = this.extralargeIcon;
                break;
            case 3:
                objReturn = this.largeIcon;
                break;
            case 4:
                objReturn = this.mediumIcon;
                break;
            case 5:
                objReturn = this.sizeID;
                break;
            case 6:
                objReturn = this.skuID;
                break;
            case 7:
                objReturn = this.smallIcon;
                break;
            case 8:
                objReturn = this.styleID;
                break;
        }

        return objReturn;
    }

    /**
     * Nine must match the cases in getProperty, getPropertyInfo and setProperty; a larger count
     * would make callers ask for slots that return null and get no name or type.
     */
    @Override
    public int getPropertyCount() {

        return 9;
    }

    /**
     * Every slot is typed as a string, and the names are the same keys the SoapObject constructor
     * reads, so data written from these slots uses the element names the constructor parses. For
     * example, index 5 is named "SizeID" and pairs with getProperty(5) returning sizeID. An
     * unknown index leaves info unchanged.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

        switch(index)
        {
            case 0:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "ColorID";
                break;
            case 1:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "DisplayName";
                break;

            case 2:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "ExtralargeIcon";
                break;

            case 3:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "LargeIcon";
                break;
            case 4:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "MediumIcon";
                break;
            case 5:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "SizeID";
                break;
            case 6:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "SkuID";
                break;
            case 7:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "SmallIcon";
                break;
            case 8:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "StyleID";
                break;
        }
    }

    /**
     * Each case stores obj.toString(), so a primitive holding 42 passed at index 5 sets sizeID to
     * "42". A null obj throws NullPointerException, and an index outside 0 to 8 is ignored.
     */
    @Override
    public void setProperty(int index, Object obj) {
        switch(index)
        {
            case 0:
                this.colorID = obj.toString ();
                break;
            case 1:
                this.displayName = obj.toString ();
                break;
            case 2:
                this.extralargeIcon = obj.toString ();
                break;
            case 3:
                this.largeIcon = obj.toString ();
                break;
            case 4:
                this.mediumIcon = obj.toString ();
                break;
            case 5:
                this.sizeID = obj.toString ();
                break;
            case 6:
                this.skuID = obj.toString ();
                break;
            case 7:
                this.smallIcon = obj.toString ();
                break;
            // Index 8 is the last slot; adding a field means a new case here and in getProperty
            // and getPropertyInfo, plus a higher getPropertyCount.
            case 8:
                this.styleID = obj.toString ();
                break;
        }
    }
}
