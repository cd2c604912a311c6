/*
 * Holds one premium item from a SOAP response, a Colors list wrapped in VectorColor and a
 * PremiumPrice parsed to Float, exposed to ksoap2 as properties 0 and 1.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PremiumItem implements KvmSerializable{
	public VectorColor colors;
	public Float premiumPrice;
	public PremiumItem(){}
	/**
	 * Colors must be a SoapObject when present, since it is cast without a check. PremiumPrice is
	 * copied only when it is a SoapPrimitive, and it throws NumberFormatException on non-numeric
	 * text.
	 */
	public PremiumItem(SoapObject objInfo)
	{
		if(objInfo.hasProperty("Colors")){
			SoapObject colorsSoap = (SoapObject)objInfo.getProperty("Colors");
			this.colors = new VectorColor(colorsSoap);
		}
		if(objInfo.hasProperty("PremiumPrice"))
		{
			Object obj =objInfo.getProperty("PremiumPrice");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("PremiumPrice");
				this.premiumPrice = Float.parseFloat(j.toString());
			}
		}
	}
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return this.colors;
		case 1:
			return this.premiumPrice;
		}
		return null;
	}
	
	@Override
	public int getPropertyCount() {
		return 2;
	}
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
        case 0:
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Colors";
            break;
        case 1:
            info.type = Float.class;
            info.name = "PremiumPrice";
            break;
        default:
            break;
		}
	}
	
	/**
	 * Index 0 needs a VectorColor instance and index 1 a non-null value whose text parses as a
	 * float; other indices are ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			this.colors = (VectorColor)value;
			break;
		case 1:
			this.premiumPrice = Float.parseFloat(value.toString());
			break;
		}
	}
}
