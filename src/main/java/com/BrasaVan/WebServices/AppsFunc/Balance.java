/*
 * Carries one balance entry from a SOAP response as twelve public fields and makes them readable
 * and writable by index for the ksoap2 serializer. The SoapObject constructor fills each field
 * from the element of the same name. It converts OrderBalance to Float and Quantity to int and
 * keeps the rest as text. Indices 0 to 11 follow the field declaration order in getProperty,
 * getPropertyInfo and setProperty, so adding or moving a field means changing all three together
 * with getPropertyCount.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Balance implements KvmSerializable {
	public String _BalanceType;
	public String _BalanceTypeName;
	public String _Date;
	/**
	 * Boxed, so it stays null when the response omits OrderBalance, unlike _Quantity, which
	 * defaults to 0.
	 */
	public Float _OrderBalance;
	public String _OrderID;
	public int _Quantity;
	public String _Reference;
	public String _Skun;
	public String _Status;
	public String _StatusDesc;
	public String _Type;
	public String _TypeName;
	public String NAMESPACE = " http://tempuri.org/";

	/**
	 * Constructor
	 */
	public Balance() {
		super();
	}

	/**
	 * Constructor
	 * 
	 * @param sobj
	 */
	public Balance(SoapObject sobj) {
		// Each block checks that the element is present and that its value's class is exactly
		// SoapPrimitive before converting; an absent or non-primitive element leaves the field at
		// its default.
		if (sobj.hasProperty("BalanceType")) {
			Object obj = sobj.getProperty("BalanceType");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj
						.getProperty("BalanceType");
				_BalanceType = j.toString();
			}
		}
		if (sobj.hasProperty("BalanceTypeName")) {
			Object obj = sobj.getProperty("BalanceTypeName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj
						.getProperty("BalanceTypeName");
				_BalanceTypeName = j.toString();
			}
		}
		if (sobj.hasProperty("Date")) {
			Object obj = sobj.getProperty("Date");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("Date");
				_Date = j.toString();
			}
		}
		// Parsed with Float.parseFloat: "12.5" gives 12.5f, while empty or non-numeric text throws
		// NumberFormatException, which aborts the constructor before the later fields are read.
		if (sobj.hasProperty("OrderBalance")) {
			Object obj = sobj.getProperty("OrderBalance");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj
						.getProperty("OrderBalance");
				_OrderBalance = Float.parseFloat(j.toString());
			}
		}
		if (sobj.hasProperty("OrderID")) {
			Object obj = sobj.getProperty("OrderID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("OrderID");
				_OrderID = j.toString();
			}
		}
		// Integer.parseInt accepts only whole numbers: "3" gives 3, but "3.0" throws
		// NumberFormatException and the constructor fails.
		if (sobj.hasProperty("Quantity")) {
			Object obj = sobj.getProperty("Quantity");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("Quantity");
				_Quantity = Integer.parseInt(j.toString());
			}
		}
		if (sobj.hasProperty("Reference")) {
			Object obj = sobj.getProperty("Reference");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("Reference");
				_Reference = j.toString();
			}
		}
		if (sobj.hasProperty("Skun")) {
			Object obj = sobj.getProperty("Skun");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("Skun");
				_Skun = j.toString();
			}
		}
		if (sobj.hasProperty("Status")) {
			Object obj = sobj.getProperty("Status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("Status");
				_Status = j.toString();
			}
		}
		if (sobj.hasProperty("StatusDesc")) {
			Object obj = sobj.getProperty("StatusDesc");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("StatusDesc");
				_StatusDesc = j.toString();
			}
		}
		if (sobj.hasProperty("Type")) {
			Object obj = sobj.getProperty("Type");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("Type");
				_Type = j.toString();
			}
		}
		if (sobj.hasProperty("TypeName")) {
			Object obj = sobj.getProperty("TypeName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) sobj.getProperty("TypeName");
				_TypeName = j.toString();
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		// Index 3 returns the Float, which is null if never set, and index 5 returns the int boxed
		// as Integer; indices outside 0 to 11 return null.
		Object obj = null;
		switch (index) {
		case 0:
			obj = _BalanceType;
			break;
		case 1:
			obj = _BalanceTypeName;
			break;
		case 2:
			obj = _Date;
			break;
		case 3:
			obj = _OrderBalance;
			break;
		case 4:
			obj = _OrderID;
			break;
		case 5:
			obj = _Quantity;
			break;
		case 6:
			obj = _Reference;
			break;
		case 7:
			obj = _Skun;
			break;
		case 8:
			obj = _Status;
			break;
		case 9:
			obj = _StatusDesc;
			break;
		case 10:
			obj = _Type;
			break;
		case 11:
			obj = _TypeName;
			break;
		}
		return obj;
		
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of indices handled in the switch statements, so the serializer
		// visits 0 through 11.
		return 12;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getPropertyInfo(int index, Hashtable attributes,
			PropertyInfo info) {
		// Supplies the element name and type for each index; the names match the ones the
		// constructor reads, so a serialized entry can be parsed back by it.
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BalanceType";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "BalanceTypeName";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Date";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "OrderBalance";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "OrderID";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Quantity";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Reference";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Skun";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Status";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "StatusDesc";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Type";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TypeName";
			break;
		default:
			break;
		}

	}

	@Override
	public void setProperty(int index, Object value) {
		// Converts the value's text back to the field's type. A null value throws
		// NullPointerException, and non-numeric text at index 3 or 5 throws NumberFormatException.
		// Unknown indices change nothing.
		switch (index) {
		case 0:
			_BalanceType = value.toString();
			break;
		case 1:
			_BalanceTypeName = value.toString();
			break;
		case 2:
			_Date = value.toString();
			break;
		case 3:
			_OrderBalance = Float.parseFloat(value.toString());
			break;
		case 4:
			_OrderID = value.toString();
			break;
		case 5:
			_Quantity = Integer.parseInt(value.toString());
			break;
		case 6:
			_Reference = value.toString();
			break;
		case 7:
			_Skun = value.toString();
			break;
		case 8:
			_Status = value.toString();
			break;
		case 9:
			_StatusDesc = value.toString();
			break;
		case 10:
			_Type = value.toString();
			break;
		case 11:
			_TypeName = value.toString();
			break;
		default:
			break;
		}

	}

}
