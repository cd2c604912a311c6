/*
 * Maps one order line between a SOAP payload and Java fields through ksoap2. The SoapObject
 * constructor copies each named property it finds into a field. It parses text into Float, int or
 * boolean and builds the nested Sku from its own SoapObject. The serializer then walks the same
 * fourteen properties by index: getPropertyCount bounds the index, getPropertyInfo names and types
 * it, getProperty reads it and setProperty writes it. Those four methods share one index order, so
 * adding or moving a property means changing all of them together.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class OrderDetail implements KvmSerializable, Serializable {
	/**
	 * Fixed stream version for Java serialization; changing it stops previously serialized
	 * instances from deserializing into this class.
	 */
	private static final long serialVersionUID = 1L;
	public Float finialPrice;
	public String goodsType;
	public Float newPrice;
	public Float originalPrice;
	public Float packagePrice;
	public Float pantStick;
	/**
	 * qty and qtySpecified are primitives and, unlike the Float fields, cannot be null, so a
	 * missing Qty or QtySpecified leaves 0 and false, the same as those values sent explicitly.
	 */
	public int qty;
	public boolean qtySpecified;
	public Sku sku;
	public String skuID;
	public Float subTotalAmount;
	public Float subTotalPantStick;
	public Float subTotalPoint;
	public Float unitPoint;
	public String NAMESPACE=" http://tempuri.org/";
	/**
	 * The no-argument constructor leaves every field unset, for code that creates an instance
	 * first and fills it through setProperty.
	 */
	public OrderDetail()
	{
		
	}
	/**
	 * objInfo must not be null. Each scalar property is read only if present and its value is
	 * exactly a SoapPrimitive; a nil element or a nested object is skipped, and the field keeps
	 * its default (null for Float and String).
	 */
	public OrderDetail (SoapObject objInfo)
		{
		if(objInfo.hasProperty("FinialPrice"))
			{
				Object obj =objInfo.getProperty("FinialPrice");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("FinialPrice");
					// Example: the text "12.5" becomes 12.5f, while non-numeric text such as "abc"
					// throws NumberFormatException out of the constructor, so no partly built
					// OrderDetail reaches the caller.
					this.finialPrice = Float.parseFloat(j.toString());
				}
			}
			if(objInfo.hasProperty("GoodsType"))
			{
				Object obj =objInfo.getProperty("GoodsType");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("GoodsType");
					this.goodsType = j.toString();
				}
			}
			
			if(objInfo.hasProperty("NewPrice"))
			{
				Object obj =objInfo.getProperty("NewPrice");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("NewPrice");
					this.newPrice = Float.parseFloat(j.toString());
				}
			}
			if(objInfo.hasProperty("OriginalPrice"))
			{
				Object obj =objInfo.getProperty("OriginalPrice");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("OriginalPrice");
					this.originalPrice = Float.parseFloat(j.toString());
				}
			}
			if(objInfo.hasProperty("PackagePrice"))
			{
				Object obj =objInfo.getProperty("PackagePrice");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("PackagePrice");
					this.packagePrice = Float.parseFloat(j.toString());
				}
			}
			if(objInfo.hasProperty("PantStick"))
			{
				Object obj =objInfo.getProperty("PantStick");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("PantStick");
					this.pantStick = Float.parseFloat(j.toString());
				}
			}
			if(objInfo.hasProperty("Qty"))
			{
				Object obj =objInfo.getProperty("Qty");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("Qty");
					// Integer.parseInt accepts only whole numbers: "3" gives 3, while "3.0" throws
					// NumberFormatException.
					this.qty = Integer.parseInt(j.toString());
				}
			}
			if(objInfo.hasProperty("QtySpecified"))
			{
				Object obj =objInfo.getProperty("QtySpecified");
				if(obj!=null && obj.getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("QtySpecified");
					// Boolean.parseBoolean matches "true" in any letter case; every other text,
					// including "1", yields false rather than failing.
					this.qtySpecified = Boolean.parseBoolean(j.toString());
				}
			}
			// The Sku value must be a SoapObject, because it is cast without the SoapPrimitive
			// test used above; its fields are then read by the Sku constructor.
			if(objInfo.hasProperty("Sku")){
				SoapObject skuSoap = (SoapObject)objInfo.getProperty("Sku");
				this.sku = new Sku(skuSoap);
			}
			if(objInfo.hasProperty("SkuID")){
				if(objInfo.getProperty("SkuID")!=null && objInfo.getProperty("SkuID").getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("SkuID");
					this.skuID = j.toString();
				}
			}
			if(objInfo.hasProperty("SubTotalAmount")){
				if(objInfo.getProperty("SubTotalAmount")!=null && objInfo.getProperty("SubTotalAmount").getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("SubTotalAmount");
					this.subTotalAmount = Float.parseFloat(j.toString());
				}
			}
			if(objInfo.hasProperty("SubTotalPantStick")){
				if(objInfo.getProperty("SubTotalPantStick")!=null && objInfo.getProperty("SubTotalPantStick").getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("SubTotalPantStick");
					this.subTotalPantStick = Float.parseFloat(j.toString());
				}
			}
			if(objInfo.hasProperty("SubTotalPoint")){
				if(objInfo.getProperty("SubTotalPoint")!=null && objInfo.getProperty("SubTotalPoint").getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("SubTotalPoint");
					this.subTotalPoint = Float.parseFloat(j.toString());
				}
			}
			if(objInfo.hasProperty("UnitPoint")){
				if(objInfo.getProperty("UnitPoint")!=null && objInfo.getProperty("UnitPoint").getClass().equals(SoapPrimitive.class)){
					SoapPrimitive j =(SoapPrimitive) objInfo.getProperty("UnitPoint");
					this.unitPoint = Float.parseFloat(j.toString());
				}
			}
			}
	/**
	 * Returns the field for indices 0 to 13, in the order that getPropertyInfo names them; any
	 * other index gives null.
	 */
	public Object getProperty(int index) {
		switch(index){
		case 0:
			return this.finialPrice;
		case 1:
			return this.goodsType;
		case 2:
			return this.newPrice;
		case 3:
			return this.originalPrice;
		case 4:
			return this.packagePrice;
		case 5:
			return this.pantStick;
		case 6:
			// The int and boolean are autoboxed to Integer and Boolean here.
			return this.qty;
		case 7:
			return this.qtySpecified;
		case 8:
			return this.sku;
		case 9:
			return this.skuID;
		case 10:
			return this.subTotalAmount;
		case 11:
			return this.subTotalPantStick;
		case 12:
			return this.subTotalPoint;
		case 13:
			return this.unitPoint;
		}
		return null;
	}

	
	/**
	 * Must equal the number of cases handled by getProperty, getPropertyInfo and setProperty,
	 * since indices run from zero to this count minus one.
	 */
	public int getPropertyCount() {
	
		return 14;
	}

	/**
	 * Fills info with the element name and type for an index, using the same names the constructor
	 * reads; an unknown index leaves info unchanged, and the properties table is not used.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		switch(index){
        case 0:
            info.type = Float.class;
            info.name = "FinialPrice";
            break;
        case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "GoodsType";
            break;
        case 2:
            info.type = Float.class;
            info.name = "NewPrice";
            break;
        case 3:
            info.type = Float.class;
            info.name = "OriginalPrice";
            break;
        case 4:
            info.type = Float.class;
            info.name = "PackagePrice";
            break;
        case 5:
            info.type = Float.class;
            info.name = "PantStick";
            break;
        case 6:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Qty";
            break;
        case 7:
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "QtySpecified";
            break;
        case 8:
            info.type = Sku.class;
            info.name = "Sku";
            break;
        case 9:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "SkuID";
            break;
        case 10:
            info.type = Float.class;
            info.name = "SubTotalAmount";
            break;
        case 11:
            info.type = Float.class;
            info.name = "SubTotalPantStick";
            break;
        case 12:
            info.type = Float.class;
            info.name = "SubTotalPoint";
            break;
        case 13:
            info.type = Float.class;
            info.name = "UnitPoint";
            break;
        default:
            break;
		}
	}

	/**
	 * Converts each value through toString, so value must be non-null; parse failures throw
	 * NumberFormatException as in the constructor, and an unknown index is ignored.
	 */
	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			this.finialPrice = Float.parseFloat(value.toString());
			break;
		case 1:
			this.goodsType = value.toString();
			break;
		case 2:
			this.newPrice = Float.parseFloat(value.toString());
			break;
		case 3:
			this.originalPrice = Float.parseFloat(value.toString());
			break;
		case 4:
			this.packagePrice = Float.parseFloat(value.toString());
			break;
		case 5:
			this.pantStick = Float.parseFloat(value.toString());
			break;
		case 6:
			this.qty = Integer.parseInt(value.toString());
			break;
		case 7:
			this.qtySpecified = Boolean.parseBoolean(value.toString());
			break;
		case 8:
			// Index 8 is the only one not converted from text: value must already be a Sku
			// instance, or the cast throws ClassCastException.
			this.sku = (Sku)value;
			break;
		case 9:
			this.skuID = value.toString();
			break;
		case 10:
			this.subTotalAmount = Float.parseFloat(value.toString());
			break;
		case 11:
			this.subTotalPantStick = Float.parseFloat(value.toString());
			break;
		case 12:
			this.subTotalPoint = Float.parseFloat(value.toString());
			break;
		case 13:
			this.unitPoint = Float.parseFloat(value.toString());
			break;
		}
	}

}
