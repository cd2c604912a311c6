/*
 * Maps one size-specific record between a ksoap2 SoapObject and plain Java fields. The SoapObject
 * constructor copies the ID, Name, SizeID and SizeName primitive children into strings and hands
 * the Specifics child to VectorSizeSpecificValue to parse. The KvmSerializable methods expose the
 * same five values by index 0 to 4. getProperty, getPropertyInfo and setProperty must keep one
 * shared index order, so that each index pairs a wire name with the field that holds its value.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("unchecked")
public class SizeSpecific implements KvmSerializable {
    public String NAMESPACE = " http://tempuri.org/";
    public String iD;
    public String name;
    public String sizeID;
    public String sizeName;
    /**
     * Stays null unless the source object has a Specifics child or setProperty(4, ...) assigns
     * one.
     */
    public VectorSizeSpecificValue specifics;

    public SizeSpecific ()
    {
    }

    /**
     * Each key is read on its own, so a missing key, a null value or a value that is not exactly a
     * SoapPrimitive leaves that field null instead of failing.
     */
    public SizeSpecific(SoapObject objRootSoap) {
        if(objRootSoap.hasProperty("ID"))
        {
            Object objProperty = objRootSoap.getProperty("ID");

            // The class test uses equals rather than instanceof, so only an exact SoapPrimitive is
            // accepted, never a subclass.
            if(null != objProperty)
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("ID");
                    this.iD       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("Name"))
        {
            Object objProperty = objRootSoap.getProperty("Name");

            if(null != objProperty)
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("Name");
                    this.name       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("SizeID"))
        {
            Object objProperty = objRootSoap.getProperty("SizeID");

            if(null != objProperty)
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("SizeID");
                    this.sizeID       = primitive.toString ();
                }
        }

        if(objRootSoap.hasProperty("SizeName"))
        {
            Object objProperty = objRootSoap.getProperty("SizeName");

            if(null != objProperty)
                if(objProperty.getClass().equals(SoapPrimitive.class))
                {
                    SoapPrimitive primitive =(SoapPrimitive) objRootSoap.getProperty ("SizeName");
                    this.sizeName       = primitive.toString ();
                }
        }

        // Get the value
        if(objRootSoap.hasProperty("Specifics")) {
            // The cast requires the Specifics child to be a SoapObject; any other type throws
            // ClassCastException and the constructor does not complete.
            SoapObject specificsSoap = (SoapObject) objRootSoap.getProperty("Specifics");
            this.specifics = new VectorSizeSpecificValue(specificsSoap);
        }
    }

    /**
     * Index 4 returns the VectorSizeSpecificValue itself, not a string; an index outside 0 to 4
     * falls through the switch and returns null.
     */
    @Override
    public Object getProperty(int index) {
        Object objReturn = null;

        switch(index)
        {
            case 0:
                objReturn = this.iD;
                break;
            case 1:
                objReturn = this.name;
                break;
            case 2:
                objReturn = this.sizeID;
                break;
            case 3:
                objReturn = this.sizeName;
                break;
            case 4:
                objReturn = this.specifics;
                break;
        }

        return objReturn;
    }

    /**
     * Five must equal the number of cases handled in getProperty, getPropertyInfo and setProperty.
     */
    @Override
    public int getPropertyCount() {

        return 5;
    }

    /**
     * Index 2, for example, labels the slot "SizeID" with a string type, which lines up with
     * getProperty(2) returning sizeID; an unknown index leaves info untouched.
     */
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

        switch(index)
        {
            case 0:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "ID";
                break;
            case 1:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "Name";
                break;

            case 2:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "SizeID";
                break;

            case 3:
                // Type
                info.type = PropertyInfo.STRING_CLASS;

                // Name
                info.name = "SizeName";
                break;
            // Typed as a vector rather than a string because this slot carries the
            // VectorSizeSpecificValue collection.
            case 4:
                // Type
                info.type = PropertyInfo.VECTOR_CLASS;

                // Name
                info.name = "Specifics";
                break;
        }
    }

    /**
     * Indexes 0 to 3 store obj.toString(), so obj must not be null, or a NullPointerException is
     * thrown; an unknown index is ignored.
     */
    @Override
    public void setProperty(int index, Object obj) {
        switch(index)
        {
            case 0:
                this.iD  = obj.toString ();
                break;
            case 1:
                this.name = obj.toString ();
                break;
            case 2:
                this.sizeID = obj.toString ();
                break;
            case 3:
                this.sizeName = obj.toString ();
                break;
            // The object is stored as given, and it must already be a VectorSizeSpecificValue or
            // the cast throws ClassCastException.
            case 4:
                this.specifics = (VectorSizeSpecificValue) obj;
                break;
        }
    }
}
