/*
 * Carries one premium offer from a SOAP response: three text properties, a ReachAmount parsed to
 * Float, and a nested PremiumItems list handed to VectorPremiumItem. ksoap2 reads and writes the
 * five properties by index through getPropertyCount, getPropertyInfo, getProperty and setProperty,
 * which share the order 0 to 4.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Premium implements KvmSerializable{
	public String cancel;
	public String guid;
	public String name;
	public VectorPremiumItem premiumItems;
	public Float reachAmount;
	public String NAMESPACE=" http://tempuri.org/";
	public Premium(){}
	/**
	 * objInfo must not be null. Text and Float properties are copied only when present and exactly
	 * a SoapPrimitive; otherwise their fields stay null, and a non-numeric ReachAmount throws
	 * NumberFormatException.
	 */
	public Premium(SoapObject objInfo)
	{
		if(objInfo.hasProperty("Cancel"))
		{
			Object obj =objInfo.getProperty("Cancel");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Cancel");
				this.cancel = j.toString();
			}
		}
		if(objInfo.hasProperty("Guid"))
		{
			Object obj =objInfo.getProperty("Guid");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Guid");
				this.guid = j.toString();
			}
		}
		if(objInfo.hasProperty("Name"))
		{
			Object obj =objInfo.getProperty("Name");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Name");
				this.name = j.toString();
			}
		}
		// PremiumItems has no type check: its value must be a SoapObject for the cast, and its
		// entries are read by the VectorPremiumItem constructor.
		if(objInfo.hasProperty("PremiumItems")){
			SoapObject premiumItemsSoap = (SoapObject)objInfo.getProperty("PremiumItems");
			this.premiumItems = new VectorPremiumItem(premiumItemsSoap);
		}
		if(objInfo.hasProperty("ReachAmount"))
		{
			Object obj =objInfo.getProperty("ReachAmount");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("ReachAmount");
				this.reachAmount = Float.parseFloat(j.toString());
			}
		}
	}
	
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return this.cancel;
		case 1:
			return this.guid;
		case 2:
			return this.name;
		case 3:
			return this.premiumItems;
		case 4:
			return this.reachAmount;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	/**
	 * PremiumItems is declared as VECTOR_CLASS and ReachAmount as Float; the other indices are
	 * strings, and an unknown index leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Cancel";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Guid";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Name";
            break;
        case 3:
        	info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "PremiumItems";
            break;
        case 4:
            info.type = Float.class;
            info.name = "ReachAmount";
            break;
        default:
            break;
		}
	}

	/**
	 * Index 3 requires a VectorPremiumItem instance. The others convert through toString, so value
	 * must be non-null, and an index outside 0 to 4 is ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			this.cancel = value.toString();
			break;
		case 1:
			this.guid = value.toString();
			break;
		case 2:
			this.name = value.toString();
			break;
		case 3:
			this.premiumItems = (VectorPremiumItem)value;
			break;
		case 4:
			this.reachAmount = Float.parseFloat(value.toString());
			break;
		}
	}

}
