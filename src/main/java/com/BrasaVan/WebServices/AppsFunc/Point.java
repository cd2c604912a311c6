/*
 * Holds one points record from a SOAP response and exposes it to ksoap2 by index. The SoapObject
 * constructor copies seven named properties, parsing Current and Original into Float and keeping
 * the rest as text. getPropertyCount, getPropertyInfo, getProperty and setProperty share the index
 * order 0 to 6, so those four must change together.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/*
 * 积分
 */
public class Point implements KvmSerializable{
	
	public String NAMESPACE=" http://tempuri.org/";
	
	/**
	 * The Float fields stay null when the property is absent, nil or not a SoapPrimitive in the
	 * response.
	 */
	public Float _current;
	/**
	 * Date is kept as the raw response text, without parsing.
	 */
	public String _date;
	public String _market;
	public Float _original;
	public String _reference;
	public String _type;
	public String _typeName;
	
	public Point()
	{
		
	}
	/**
	 * objInfo must not be null. Each property is copied only when present and exactly a
	 * SoapPrimitive; otherwise the field stays null. Current and Original go through
	 * Float.parseFloat, so "7" gives 7.0f and non-numeric text throws NumberFormatException out of
	 * the constructor.
	 */
	public Point(SoapObject objInfo)
	{
		if(objInfo.hasProperty("Current"))
		{
			Object obj =objInfo.getProperty("Current");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Current");
				this._current = Float.parseFloat(j.toString());
			}
		}
		if(objInfo.hasProperty("Date"))
		{
			Object obj =objInfo.getProperty("Date");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Date");
				this._date = j.toString();
			}
		}
		if(objInfo.hasProperty("Market"))
		{
			Object obj =objInfo.getProperty("Market");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Market");
				this._market = j.toString();
			}
		}
		if(objInfo.hasProperty("Original"))
		{
			Object obj =objInfo.getProperty("Original");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Original");
				this._original = Float.parseFloat(j.toString());
			}
		}
		if(objInfo.hasProperty("Reference"))
		{
			Object obj =objInfo.getProperty("Reference");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Reference");
				this._reference = j.toString();
			}
		}
		if(objInfo.hasProperty("Type"))
		{
			Object obj =objInfo.getProperty("Type");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Type");
				this._type = j.toString();
			}
		}
		if(objInfo.hasProperty("TypeName"))
		{
			Object obj =objInfo.getProperty("TypeName");
			if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
				SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("TypeName");
				this._typeName = j.toString();
			}
		}
	}
	
	@Override
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return this._current;
		case 1:
			return this._date;
		case 2:
			return this._market;
		case 3:
			return this._original;
		case 4:
			return this._reference;
		case 5:
			return this._type;
		case 6:
			return this._typeName;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Matches the seven cases in getProperty, getPropertyInfo and setProperty.
		return 7;
	}

	/**
	 * Every index, including Current and Original, reports STRING_CLASS, so the two Float fields
	 * are described as string-typed while setProperty converts them back from text. An unknown
	 * index leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
        case 0:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Current";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Date";
            break;
        case 2:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Market";
            break;
        case 3:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Original";
            break;
        case 4:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Reference";
            break;
        case 5:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Type";
            break;
        case 6:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "TypeName";
            break;
        default:
            break;
		}
	}

	/**
	 * Converts through toString, so value must be non-null. Indices 0 and 3 parse to Float and
	 * throw NumberFormatException on non-numeric text, and an index outside 0 to 6 is ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			this._current = Float.parseFloat(value.toString());
			break;
		case 1:
			this._date = value.toString();
			break;
		case 2:
			this._market = value.toString();
			break;
		case 3:
			this._original = Float.parseFloat(value.toString());
			break;
		case 4:
			this._reference = value.toString();
			break;
		case 5:
			this._type = value.toString();
			break;
		case 6:
			this._typeName = value.toString();
			break;
		}
	}

}
