/*
 * Holds one order record exchanged with a SOAP service through ksoap2, and fills it in one of two
 * ways. The constructor that takes a SoapObject reads child elements by name and parses each one
 * into a public field. The no-argument constructor leaves the fields empty for setProperty to
 * fill. getProperty, getPropertyInfo and setProperty share one index scheme from 0 to 39, and
 * getPropertyCount reports 40 so that the library walks exactly that range. That index order
 * differs from the field declaration order: Address is index 0, and the underscored fields are 33
 * to 39.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Java serialization writes every non-static field, including orderDetails, so writing an Order
 * this way also needs VectorOrderDetail to be serializable. The KvmSerializable side works only
 * through the numeric indexes below.
 */
public class Order implements KvmSerializable, Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The amount fields are boxed Floats, so they stay null when the SOAP element is absent or not
	 * a primitive, and getProperty then returns null for them.
	 */
	public Float cardFee;
	public Float cashBalance;
	public Float cashCoupon;
	public String createTime;
	/**
	 * The code only ever sets this flag from its own CreateTimeSpecified element; nothing here
	 * derives it from whether createTime is null. The other *Specified flags work the same way.
	 */
	public boolean createTimeSpecified;
	public String customerGuid;
	public String expressNo;
	public String finishTime;
	public boolean finishTimeSpecified;
	public Float goodsAmount;
	public String iD;
	public String mobile;
	/**
	 * This field stays null when the response has no OrderDetails element. When the element is
	 * present, the constructor always assigns a new VectorOrderDetail, so callers can tell
	 * "absent" from "present but empty".
	 */
	public VectorOrderDetail orderDetails;
	public Float paymentFee;
	public String paymentID;
	public String paymentName;
	public String paymentTime;
	public boolean paymentTimeSpecified;
	public Float pointRedeemCash;
	public String postCode;
	public String receiverGuid;
	public String receiverName;
	public String remark;
	public Float shippingFee;
	public String statusID;
	public String statusName;
	public String telHome;
	public String telOffice;
	public Float totalAmount;
	public Float totalPoints;
	/**
	 * This is a primitive int, so a missing TotalQty element leaves 0, which cannot be told apart
	 * from a real quantity of zero. _OrderType and _Shinvo behave the same way.
	 */
	public int totalQty;
	public boolean totalQtySpecified;
	/**
	 * The SOAP element names for these seven fields drop the leading underscore (Cfrom, CfromDesc,
	 * OrderType, Shcrid, Shinvo, Shshop, Shtxdt), both in getPropertyInfo and in the SoapObject
	 * constructor.
	 */
	public String _Cfrom;
	public String _CfromDesc;
	public int _OrderType;
	public String _Shcrid;
	public int _Shinvo;
	public String _Shshop;
	public String _Shtxdt;
	public String address;
	public String NAMESPACE = " http://tempuri.org/";

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return address;
		case 1:
			return cardFee;
		case 2:
			return cashBalance;
		case 3:
			return cashCoupon;
		case 4:
			return createTime;
		case 5:
			return createTimeSpecified;
		case 6:
			return customerGuid;
		case 7:
			return expressNo;
		case 8:
			return finishTime;
		case 9:
			return finishTimeSpecified;
		case 10:
			return goodsAmount;
		case 11:
			return iD;
		case 12:
			return mobile;
		case 13:
			return orderDetails;
		case 14:
			return paymentFee;
		case 15:
			return paymentID;
		case 16:
			return paymentName;
		case 17:
			return paymentTime;
		case 18:
			return paymentTimeSpecified;
		case 19:
			return pointRedeemCash;
		case 20:
			return postCode;
		case 21:
			return receiverGuid;
		case 22:
			return receiverName;
		case 23:
			return remark;
		case 24:
			return shippingFee;
		case 25:
			return statusID;
		case 26:
			return statusName;
		case 27:
			return telHome;
		case 28:
			return telOffice;
		case 29:
			return totalAmount;
		case 30:
			return totalPoints;
		case 31:
			return totalQty;
		case 32:
			return totalQtySpecified;
		case 33:
			return _Cfrom;
		case 34:
			return _CfromDesc;
		case 35:
			return _OrderType;
		case 36:
			return _Shcrid;
		case 37:
			return _Shinvo;
		case 38:
			return _Shshop;
		case 39:
			return _Shtxdt;
		}
		// An index outside 0 to 39 falls through the switch and yields null rather than throwing.
		return null;
	}

	@Override
	public int getPropertyCount() {
		// This count must match the 40 cases in getProperty, getPropertyInfo and setProperty.
		// Adding a field means extending all three switches, this number, and the name-based
		// constructor together.
		return 40;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo propertyInfo) {
		// This method fills the caller-supplied PropertyInfo with the element name and type for
		// the index. The names match the ones the constructor looks up, and the index numbering
		// matches getProperty and setProperty.
		switch (index) {

		case 0:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Address";
			break;

		case 1:
			// The numeric amounts are declared as Float.class, while strings, booleans and ints
			// use the PropertyInfo constants. That pairing matches the boxed Float fields.
			propertyInfo.type = Float.class;
			propertyInfo.name = "CardFee";
			break;

		case 2:
			propertyInfo.type = Float.class;
			propertyInfo.name = "CashBalance";
			break;

		case 3:
			propertyInfo.type = Float.class;
			propertyInfo.name = "CashCoupon";
			break;

		case 4:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "CreateTime";
			break;

		case 5:
			propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
			propertyInfo.name = "CreateTimeSpecified";
			break;

		case 6:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "CustomerGuid";
			break;

		case 7:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "ExpressNo";
			break;

		case 8:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "FinishTime";
			break;

		case 9:
			propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
			propertyInfo.name = "FinishTimeSpecified";
			break;

		case 10:
			propertyInfo.type = Float.class;
			propertyInfo.name = "GoodsAmount";
			break;

		case 11:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "ID";
			break;

		case 12:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Mobile";
			break;

		case 13:
			// OrderDetails is the only non-scalar entry; its value from getProperty is the
			// VectorOrderDetail object itself.
			propertyInfo.type = PropertyInfo.VECTOR_CLASS;
			propertyInfo.name = "OrderDetails";
			break;

		case 14:
			propertyInfo.type = Float.class;
			propertyInfo.name = "PaymentFee";
			break;

		case 15:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "PaymentID";
			break;

		case 16:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "PaymentName";
			break;

		case 17:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "PaymentTime";
			break;

		case 18:
			propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
			propertyInfo.name = "PaymentTimeSpecified";
			break;

		case 19:
			propertyInfo.type = Float.class;
			propertyInfo.name = "PointRedeemCash";
			break;

		case 20:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "PostCode";
			break;

		case 21:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "ReceiverGuid";
			break;

		case 22:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "ReceiverName";
			break;

		case 23:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Remark";
			break;

		case 24:
			propertyInfo.type = Float.class;
			propertyInfo.name = "ShippingFee";
			break;

		case 25:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "StatusID";
			break;

		case 26:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "StatusName";
			break;

		case 27:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "TelHome";
			break;

		case 28:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "TelOffice";
			break;

		case 29:
			propertyInfo.type = Float.class;
			propertyInfo.name = "TotalAmount";
			break;

		case 30:
			propertyInfo.type = Float.class;
			propertyInfo.name = "TotalPoints";
			break;

		case 31:
			// TotalQty, OrderType and Shinvo are declared as integers, which matches the
			// Integer.parseInt conversions in setProperty and in the constructor.
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "TotalQty";
			break;

		case 32:
			propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
			propertyInfo.name = "TotalQtySpecified";
			break;

		case 33:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Cfrom";
			break;

		case 34:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "CfromDesc";
			break;

		case 35:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "OrderType";
			break;

		case 36:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Shcrid";
			break;

		case 37:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "Shinvo";
			break;

		case 38:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Shshop";
			break;

		case 39:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "Shtxdt";
			break;

		default:
			// For an unknown index, propertyInfo is left exactly as the caller passed it.
			break;
		}

	}

	@Override
	public void setProperty(int index, Object value) {
		// Every scalar case goes through value.toString(), so value can be a String or any object
		// whose text is the literal. A null value throws NullPointerException for every index from
		// 0 to 39. Indexes outside that range are silently ignored.
		switch (index) {
		case 0:
			address = value.toString();
			break;
		case 1:
			// Float.parseFloat turns text such as "12.50" into 12.5f. Non-numeric or empty text
			// throws NumberFormatException, which leaves the field unchanged and propagates to the
			// caller.
			cardFee = Float.parseFloat(value.toString());
			break;
		case 2:
			cashBalance = Float.parseFloat(value.toString());
			break;
		case 3:
			cashCoupon = Float.parseFloat(value.toString());
			break;
		case 4:
			createTime = value.toString();
			break;
		case 5:
			// Boolean.parseBoolean yields true only for "true", ignoring case. Any other text,
			// including "1", sets the flag to false rather than failing.
			createTimeSpecified = Boolean.parseBoolean(value.toString());
			break;
		case 6:
			customerGuid = value.toString();
			break;
		case 7:
			expressNo = value.toString();
			break;
		case 8:
			finishTime = value.toString();
			break;
		case 9:
			finishTimeSpecified = Boolean.parseBoolean(value.toString());
			break;
		case 10:
			goodsAmount = Float.parseFloat(value.toString());
			break;
		case 11:
			iD = value.toString();
			break;
		case 12:
			mobile = value.toString();
			break;
		case 13:
			// Unlike the other cases, this one casts directly, so value must already be a
			// VectorOrderDetail. Passing a raw SoapObject or a string here throws
			// ClassCastException.
			orderDetails = (VectorOrderDetail) value;
			break;
		case 14:
			paymentFee = Float.parseFloat(value.toString());
			break;
		case 15:
			paymentID = value.toString();
			break;
		case 16:
			paymentName = value.toString();
			break;
		case 17:
			paymentTime = value.toString();
			break;
		case 18:
			paymentTimeSpecified = Boolean.parseBoolean(value.toString());
			break;
		case 19:
			pointRedeemCash = Float.parseFloat(value.toString());
			break;
		case 20:
			postCode = value.toString();
			break;
		case 21:
			receiverGuid = value.toString();
			break;
		case 22:
			receiverName = value.toString();
			break;
		case 23:
			remark = value.toString();
			break;
		case 24:
			shippingFee = Float.parseFloat(value.toString());
			break;
		case 25:
			statusID = value.toString();
			break;
		case 26:
			statusName = value.toString();
			break;
		case 27:
			telHome = value.toString();
			break;
		case 28:
			telOffice = value.toString();
			break;
		case 29:
			totalAmount = Float.parseFloat(value.toString());
			break;
		case 30:
			totalPoints = Float.parseFloat(value.toString());
			break;
		case 31:
			// Integer.parseInt rejects decimal text: "3" gives 3, but "3.0" throws
			// NumberFormatException.
			totalQty = Integer.parseInt(value.toString());
			break;
		case 32:
			totalQtySpecified = Boolean.parseBoolean(value.toString());
			break;
		case 33:
			_Cfrom = value.toString();
			break;
		case 34:
			_CfromDesc = value.toString();
			break;
		case 35:
			_OrderType = Integer.parseInt(value.toString());
			break;
		case 36:
			_Shcrid = value.toString();
			break;
		case 37:
			_Shinvo = Integer.parseInt(value.toString());
			break;
		case 38:
			_Shshop = value.toString();
			break;
		case 39:
			_Shtxdt = value.toString();
			break;
		}

	}

	/**
	 * Each element is handled with the same three steps: check that it exists, fetch it, and
	 * accept it only when its runtime class is exactly SoapPrimitive. A missing element, a null
	 * value or a nested object leaves the field at its default (null for String and Float, 0 or
	 * false for primitives). Parse errors are not caught, so one malformed numeric element aborts
	 * construction of the whole Order.
	 */
	public Order(SoapObject soapObject) {
		if (soapObject.hasProperty("Address")) {

			Object property = soapObject.getProperty("Address");
			// getClass().equals matches SoapPrimitive exactly, not subclasses, so a subclass
			// instance would be skipped just like a nested SoapObject.
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("Address");
				this.address = primitive.toString();
			}

		}
		if (soapObject.hasProperty("CardFee")) {

			Object property = soapObject.getProperty("CardFee");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("CardFee");
				// The amount text is parsed with Float.parseFloat. For example, "8" becomes 8.0f
				// and "8.5" becomes 8.5f, while empty text throws NumberFormatException out of the
				// constructor.
				this.cardFee = Float.parseFloat(primitive.toString());
			}

		}
		if (soapObject.hasProperty("CashBalance")) {

			Object property = soapObject.getProperty("CashBalance");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("CashBalance");
				this.cashBalance = Float.parseFloat(primitive.toString());
			}

		}
		if (soapObject.hasProperty("CashCoupon")) {

			Object property = soapObject.getProperty("CashCoupon");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("CashCoupon");
				this.cashCoupon = Float.parseFloat(primitive.toString());
			}

		}
		if (soapObject.hasProperty("CreateTime")) {

			Object property = soapObject.getProperty("CreateTime");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("CreateTime");
				this.createTime = primitive.toString();
			}

		}
		if (soapObject.hasProperty("CreateTimeSpecified")) {

			Object property = soapObject.getProperty("CreateTimeSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("CreateTimeSpecified");
				// A missing or non-primitive CreateTimeSpecified leaves false. Present text other
				// than "true" in any case also gives false.
				this.createTimeSpecified = Boolean.parseBoolean(primitive.toString());
			}

		}
		if (soapObject.hasProperty("CustomerGuid")) {

			Object property = soapObject.getProperty("CustomerGuid");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("CustomerGuid");
				this.customerGuid = primitive.toString();
			}

		}
		if (soapObject.hasProperty("ExpressNo")) {

			Object property = soapObject.getProperty("ExpressNo");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("ExpressNo");
				this.expressNo = primitive.toString();
			}

		}
		if (soapObject.hasProperty("FinishTime")) {

			Object property = soapObject.getProperty("FinishTime");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("FinishTime");
				this.finishTime = primitive.toString();
			}

		}
		if (soapObject.hasProperty("FinishTimeSpecified")) {

			Object property = soapObject.getProperty("FinishTimeSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("FinishTimeSpecified");
				this.finishTimeSpecified = Boolean.parseBoolean(primitive.toString());
			}

		}
		if (soapObject.hasProperty("GoodsAmount")) {

			Object property = soapObject.getProperty("GoodsAmount");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("GoodsAmount");
				this.goodsAmount = Float.parseFloat(primitive.toString());
			}

		}
		if (soapObject.hasProperty("ID")) {

			Object property = soapObject.getProperty("ID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("ID");
				// The ID element fills the field iD. The same string path, which copies the
				// primitive's toString text as-is, is used for every String field below.
				this.iD = primitive.toString();
			}

		}
		if (soapObject.hasProperty("Mobile")) {

			Object property = soapObject.getProperty("Mobile");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive primitive = (SoapPrimitive) soapObject.getProperty("Mobile");
				this.mobile = primitive.toString();
			}

		}
		// A nil or text-only OrderDetails element gives an empty list.
		if (soapObject.hasProperty("OrderDetails")) {
			// OrderDetails skips the SoapPrimitive check used elsewhere. Any present value reaches
			// VectorOrderDetail, and a non-SoapObject value is passed as null.
			Object details = soapObject.getProperty("OrderDetails");
			this.orderDetails = new VectorOrderDetail(details instanceof SoapObject ? (SoapObject) details : null);
		}
		if (soapObject.hasProperty("PaymentFee")) {

			Object property = soapObject.getProperty("PaymentFee");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				// From here on, the constructor casts and converts in one expression instead of
				// keeping a local primitive; the behaviour is the same as the earlier blocks.
				this.paymentFee = Float.parseFloat(((SoapPrimitive) soapObject.getProperty("PaymentFee")).toString());
			}

		}
		if (soapObject.hasProperty("PaymentID")) {

			Object property = soapObject.getProperty("PaymentID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.paymentID = ((SoapPrimitive) soapObject.getProperty("PaymentID")).toString();
			}

		}
		if (soapObject.hasProperty("PaymentName")) {

			Object property = soapObject.getProperty("PaymentName");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.paymentName = ((SoapPrimitive) soapObject.getProperty("PaymentName")).toString();
			}

		}
		if (soapObject.hasProperty("PaymentTime")) {

			Object property = soapObject.getProperty("PaymentTime");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.paymentTime = ((SoapPrimitive) soapObject.getProperty("PaymentTime")).toString();
			}

		}
		if (soapObject.hasProperty("PaymentTimeSpecified")) {

			Object property = soapObject.getProperty("PaymentTimeSpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				// The boolean is parsed the same way as CreateTimeSpecified, so only "true" in any
				// case sets paymentTimeSpecified.
				this.paymentTimeSpecified = Boolean
						.parseBoolean(((SoapPrimitive) soapObject.getProperty("PaymentTimeSpecified")).toString());
			}

		}
		if (soapObject.hasProperty("PointRedeemCash")) {

			Object property = soapObject.getProperty("PointRedeemCash");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.pointRedeemCash = Float
						.parseFloat(((SoapPrimitive) soapObject.getProperty("PointRedeemCash")).toString());
			}

		}
		if (soapObject.hasProperty("PostCode")) {

			Object property = soapObject.getProperty("PostCode");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.postCode = ((SoapPrimitive) soapObject.getProperty("PostCode")).toString();
			}

		}
		if (soapObject.hasProperty("ReceiverGuid")) {

			Object property = soapObject.getProperty("ReceiverGuid");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.receiverGuid = ((SoapPrimitive) soapObject.getProperty("ReceiverGuid")).toString();
			}

		}
		if (soapObject.hasProperty("ReceiverName")) {

			Object property = soapObject.getProperty("ReceiverName");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.receiverName = ((SoapPrimitive) soapObject.getProperty("ReceiverName")).toString();
			}

		}
		if (soapObject.hasProperty("Remark")) {

			Object property = soapObject.getProperty("Remark");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.remark = ((SoapPrimitive) soapObject.getProperty("Remark")).toString();
			}

		}
		if (soapObject.hasProperty("ShippingFee")) {

			Object property = soapObject.getProperty("ShippingFee");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.shippingFee = Float.parseFloat(((SoapPrimitive) soapObject.getProperty("ShippingFee")).toString());
			}

		}
		if (soapObject.hasProperty("StatusID")) {

			Object property = soapObject.getProperty("StatusID");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.statusID = ((SoapPrimitive) soapObject.getProperty("StatusID")).toString();
			}

		}
		if (soapObject.hasProperty("StatusName")) {

			Object property = soapObject.getProperty("StatusName");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.statusName = ((SoapPrimitive) soapObject.getProperty("StatusName")).toString();
			}

		}
		if (soapObject.hasProperty("TelHome")) {

			Object property = soapObject.getProperty("TelHome");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.telHome = ((SoapPrimitive) soapObject.getProperty("TelHome")).toString();
			}

		}
		if (soapObject.hasProperty("TelOffice")) {

			Object property = soapObject.getProperty("TelOffice");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.telOffice = ((SoapPrimitive) soapObject.getProperty("TelOffice")).toString();
			}

		}
		if (soapObject.hasProperty("TotalAmount")) {

			Object property = soapObject.getProperty("TotalAmount");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				// TotalAmount is parsed independently of the other amounts; no total is computed
				// or checked against goodsAmount, shippingFee or the discounts.
				this.totalAmount = Float.parseFloat(((SoapPrimitive) soapObject.getProperty("TotalAmount")).toString());
			}

		}
		if (soapObject.hasProperty("TotalPoints")) {

			Object property = soapObject.getProperty("TotalPoints");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.totalPoints = Float.parseFloat(((SoapPrimitive) soapObject.getProperty("TotalPoints")).toString());
			}

		}
		if (soapObject.hasProperty("TotalQty")) {

			Object property = soapObject.getProperty("TotalQty");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				// TotalQty must be integer text. For example, "2" gives 2, but a decimal such as
				// "2.0" throws NumberFormatException and no Order is built.
				this.totalQty = Integer.parseInt(((SoapPrimitive) soapObject.getProperty("TotalQty")).toString());
			}

		}
		if (soapObject.hasProperty("TotalQtySpecified")) {

			Object property = soapObject.getProperty("TotalQtySpecified");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this.totalQtySpecified = Boolean
						.parseBoolean(((SoapPrimitive) soapObject.getProperty("TotalQtySpecified")).toString());
			}

		}
		if (soapObject.hasProperty("Cfrom")) {

			Object property = soapObject.getProperty("Cfrom");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				// The element name Cfrom fills the underscored field _Cfrom. The blocks below
				// follow the same rule for the remaining underscored fields.
				this._Cfrom = ((SoapPrimitive) soapObject.getProperty("Cfrom")).toString();
			}

		}
		if (soapObject.hasProperty("CfromDesc")) {

			Object property = soapObject.getProperty("CfromDesc");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this._CfromDesc = ((SoapPrimitive) soapObject.getProperty("CfromDesc")).toString();
			}

		}
		if (soapObject.hasProperty("OrderType")) {

			Object property = soapObject.getProperty("OrderType");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				// OrderType is parsed as an int into _OrderType. When the element is missing, the
				// value stays 0.
				this._OrderType = Integer.parseInt(((SoapPrimitive) soapObject.getProperty("OrderType")).toString());
			}

		}
		if (soapObject.hasProperty("Shcrid")) {

			Object property = soapObject.getProperty("Shcrid");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this._Shcrid = ((SoapPrimitive) soapObject.getProperty("Shcrid")).toString();
			}

		}
		if (soapObject.hasProperty("Shinvo")) {

			Object property = soapObject.getProperty("Shinvo");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				// Shinvo is also integer text, into _Shinvo, with the same NumberFormatException
				// risk as TotalQty.
				this._Shinvo = Integer.parseInt(((SoapPrimitive) soapObject.getProperty("Shinvo")).toString());
			}

		}
		if (soapObject.hasProperty("Shshop")) {

			Object property = soapObject.getProperty("Shshop");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				this._Shshop = ((SoapPrimitive) soapObject.getProperty("Shshop")).toString();
			}

		}
		if (soapObject.hasProperty("Shtxdt")) {

			Object property = soapObject.getProperty("Shtxdt");
			if (property != null && property.getClass().equals(SoapPrimitive.class)) {
				// Shtxdt is the last element read. Any element in the response whose name is not
				// listed in this constructor is ignored.
				this._Shtxdt = ((SoapPrimitive) soapObject.getProperty("Shtxdt")).toString();
			}

		}

	}

	/**
	 * Every field starts at its default, with orderDetails null, until setProperty calls or direct
	 * assignments fill it.
	 */
	public Order() {
		super();
	}

}
