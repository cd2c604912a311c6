/*
 * Carries one province from a SOAP response, including its nested Cities list wrapped in
 * VectorCity. The SoapObject constructor fills the fields by property name. ksoap2 then reads and
 * writes the same five properties through getPropertyCount, getPropertyInfo, getProperty and
 * setProperty, in the shared order 0 to 4.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Province implements KvmSerializable{
	public VectorCity cities;
	public String countryID;
	/**
	 * id and idSpecified are primitives, so an absent Id or IdSpecified leaves 0 and false.
	 */
	public int id;
	public boolean idSpecified;
	public String name;
	public String NAMESPACE=" http://tempuri.org/";
	public Province(){}
	/**
	 * objInfo must not be null. Cities must be a SoapObject, since it is cast without a check, and
	 * the scalar properties are copied only when present and exactly a SoapPrimitive. Id uses
	 * Integer.parseInt, so "12" gives 12 and "12.5" throws NumberFormatException; IdSpecified is
	 * true only for the text true in any letter case.
	 */
	public Province(SoapObject objInfo){
		
		if(objInfo.hasProperty("Cities")){
			SoapObject citiesSoap = (SoapObject)objInfo.getProperty("Cities");
			this.cities = new VectorCity(citiesSoap);
		}
		if(objInfo.hasProperty("CountryID"))
			{
				Object obj =objInfo.getProperty("CountryID");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("CountryID");
					this.countryID = j.toString();
				}
			}
			if(objInfo.hasProperty("Id"))
			{
				Object obj =objInfo.getProperty("Id");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Id");
					this.id = Integer.parseInt(j.toString());
				}
			}
			if(objInfo.hasProperty("IdSpecified"))
			{
				Object obj =objInfo.getProperty("IdSpecified");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("IdSpecified");
					this.idSpecified = Boolean.parseBoolean(j.toString());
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
	}
	public Object getProperty(int index) {
		
		switch(index){
		case 0:
			return this.cities;
		case 1:
			return this.countryID;
		case 2:
			// id and idSpecified are autoboxed to Integer and Boolean for the serializer.
			return this.id;
		case 3:
			return this.idSpecified;
		case 4:
			return this.name;
		}
		
		return null;
	}

	
	public int getPropertyCount() {
		
		return 5;
	}

	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		
		switch(index){
        case 0:
            info.type = PropertyInfo.VECTOR_CLASS;
            info.name = "Cities";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "CountryID";
            break;
        case 2:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Id";
            break;
        case 3:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "IdSpecified";
            break;
        case 4:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Name";
            break;
        default:
            break;
		}
	}

	/**
	 * Index 0 needs a VectorCity instance. The rest convert through toString, so value must be
	 * non-null, and an index outside 0 to 4 is ignored.
	 */
	public void setProperty(int index, Object value) {
		
		switch(index){
		case 0:
			this.cities = (VectorCity)value;
			break;
		case 1:
			this.countryID = value.toString();
			break;
		case 2:
			this.id = Integer.parseInt(value.toString());
			break;
		case 3:
			this.idSpecified = Boolean.parseBoolean(value.toString());
			break;
		case 4:
			this.name = value.toString();
			break;
		}
	}

}
