/*
 * Holds one customer (member) record that is exchanged with a SOAP service through ksoap2. The
 * SoapObject constructor reads each named response property that is present and is a plain
 * SoapPrimitive, converting its text to boolean, int or Float as the field needs. The
 * KvmSerializable methods expose the same 43 fields by index 0 to 42. getPropertyCount gives the
 * count, getPropertyInfo gives each index's wire name and type, getProperty reads the field and
 * setProperty writes it. Those three index tables must stay aligned with each other, and their
 * order differs from the field declaration order.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * 会员实体
 * Customer
 * 
 */
public class Customer implements KvmSerializable {

	/**
	 * Declared as an instance field, not static, so every Customer carries its own copy of this
	 * string; no method in this class reads it.
	 */
	public String NAMESPACE = " http://tempuri.org/";

	/**
	 * String fields keep the service's text exactly as received, so dates such as birthday and
	 * joinDate are never parsed here.
	 */
	public String address;
	public String birthday;
	/**
	 * Each flag ending in Specified travels as its own boolean property beside the value it names
	 * (index pairs 1/2, 3/4, 7/8, 9/10). Nothing here derives it from the value, so a caller
	 * building a request must set it explicitly.
	 */
	public boolean birthdaySpecified;
	/**
	 * A primitive int, so it stays 0 when the response lacks CityID; 0 cannot be told apart from a
	 * real zero without cityIDSpecified.
	 */
	public int cityID;
	public boolean cityIDSpecified;
	public String customerGuid;
	public String firstName;
	public boolean isWWS;
	public boolean isWWSSpecified;
	public String joinDate;
	public boolean joinDateSpecified;
	public String joinShopID;
	public String lastName;
	public String midName;
	public String mobile;
	public String nickName;
	public String postCode;
	public String smallIcon;
	public String telHome;
	public String telOffice;
	public String title;
	public String wWSCard;
	public String wWSGuid;
	public String CustomerLevel;
	public String CustomerLevelName;
	public int status;
	/**
	 * The four money-like fields are boxed Float. They stay null when absent from the response, so
	 * getProperty then returns null for indexes 23, 26, 28 and 29, unlike the int fields, which
	 * report 0.
	 */
	public Float Emoney;
	public Float Pants;
	public Float Point;
	public Float Balance;
	/**
	 * Discounts are whole ints; a response value with a fraction such as "9.5" makes
	 * Integer.parseInt throw.
	 */
	public int backOrderDiscount;
	public int birthdayDiscount;
	public int discount;
	public int wwsDiscount;
	
	/**
	 * Sits at index 42, the last entry in every index table.
	 */
	public int markDownDiscount;
	public String gender;
	public String id;
	public String nationality;
	public String reference;
	/**
	 * Birthday window, usage and expiry values are stored as unparsed strings at indexes 38 to 41.
	 */
	public String birthdayBegin;
	public String birthdayEnd;
	public String expiryDate;
	public String birthdayUsed;

	/**
	 * Leaves every field at its Java default (null, 0 or false); fill it through the public fields
	 * or setProperty before sending it.
	 */
	public Customer() {
		super();
	}

	/**
	 * Copies one response object into fields, one block per wire name. Each block runs only if the
	 * property exists and its value is exactly a SoapPrimitive, so a missing or nested property
	 * leaves that field at its default. A null soap fails on the first hasProperty call. A number
	 * that does not parse throws NumberFormatException out of the constructor, so no Customer is
	 * produced.
	 */
	public Customer(SoapObject soap) {
		if (soap.hasProperty("Address")) {
			Object obj = soap.getProperty("Address");
			// An exact class comparison, not instanceof, is used here. A nested SoapObject or any
			// SoapPrimitive subclass is skipped, and the second getProperty call below then
			// re-reads the same value for the cast.
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Address");
				this.address = j.toString();
			}
		}
		
		if (soap.hasProperty("Birthday")) {
			Object obj = soap.getProperty("Birthday");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Birthday");
				this.birthday = j.toString();
			}
		}
		
		if (soap.hasProperty("BirthdaySpecified")) {
			Object obj = soap.getProperty("BirthdaySpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("BirthdaySpecified");
				// Boolean.parseBoolean yields true only for "true" in any letter case. "1", "yes"
				// or an empty string give false, and none of them throws.
				this.birthdaySpecified = Boolean.parseBoolean(j.toString());
			}
		}
		
		if (soap.hasProperty("CityID")) {
			Object obj = soap.getProperty("CityID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("CityID");
				// Integer.parseInt turns "15" into 15, but "", " 15" or "15.0" throw
				// NumberFormatException, which ends construction of the object.
				this.cityID = Integer.parseInt(j.toString());
			}
		}
		
		if (soap.hasProperty("CityIDSpecified")) {
			Object obj = soap.getProperty("CityIDSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("CityIDSpecified");
				this.cityIDSpecified = Boolean.parseBoolean(j.toString());
			}
		}
		
		if (soap.hasProperty("CustomerGuid")) {
			Object obj = soap.getProperty("CustomerGuid");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("CustomerGuid");
				this.customerGuid = j.toString();
			}
		}
		
		if (soap.hasProperty("FirstName")) {
			Object obj = soap.getProperty("FirstName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("FirstName");
				this.firstName = j.toString();
			}
		}
		
		if (soap.hasProperty("IsWWS")) {
			Object obj = soap.getProperty("IsWWS");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("IsWWS");
				this.isWWS = Boolean.parseBoolean(j.toString());
			}
		}
		
		if (soap.hasProperty("IsWWSSpecified")) {
			Object obj = soap.getProperty("IsWWSSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("IsWWSSpecified");
				this.isWWSSpecified = Boolean.parseBoolean(j.toString());
			}
		}
		
		if (soap.hasProperty("JoinDate")) {
			Object obj = soap.getProperty("JoinDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("JoinDate");
				this.joinDate = j.toString();
			}
		}
		
		if (soap.hasProperty("JoinDateSpecified")) {
			Object obj = soap.getProperty("JoinDateSpecified");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("JoinDateSpecified");
				this.joinDateSpecified = Boolean.parseBoolean(j.toString());
			}
		}
		
		if (soap.hasProperty("JoinShopID")) {
			Object obj = soap.getProperty("JoinShopID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("JoinShopID");
				this.joinShopID = j.toString();
			}
		}
		
		if (soap.hasProperty("LastName")) {
			Object obj = soap.getProperty("LastName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("LastName");
				this.lastName = j.toString();
			}
		}
		
		if (soap.hasProperty("MidName")) {
			Object obj = soap.getProperty("MidName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("MidName");
				this.midName = j.toString();
			}
		}
		
		if (soap.hasProperty("Mobile")) {
			Object obj = soap.getProperty("Mobile");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Mobile");
				this.mobile = j.toString();
			}
		}
		
		if (soap.hasProperty("NickName")) {
			Object obj = soap.getProperty("NickName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("NickName");
				this.nickName = j.toString();
			}
		}
		
		if (soap.hasProperty("PostCode")) {
			Object obj = soap.getProperty("PostCode");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("PostCode");
				this.postCode = j.toString();
			}
		}
		
		if (soap.hasProperty("SmallIcon")) {
			Object obj = soap.getProperty("SmallIcon");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("SmallIcon");
				this.smallIcon = j.toString();
			}
		}
		
		if (soap.hasProperty("TelHome")) {
			Object obj = soap.getProperty("TelHome");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("TelHome");
				this.telHome = j.toString();
			}
		}
		
		if (soap.hasProperty("TelOffice")) {
			Object obj = soap.getProperty("TelOffice");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("TelOffice");
				this.telOffice = j.toString();
			}
		}
		
		if (soap.hasProperty("Title")) {
			Object obj = soap.getProperty("Title");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Title");
				this.title = j.toString();
			}
		}
		
		if (soap.hasProperty("WWSCard")) {
			Object obj = soap.getProperty("WWSCard");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("WWSCard");
				this.wWSCard = j.toString();
			}
		}
		
		if (soap.hasProperty("WWSGuid")) {
			Object obj = soap.getProperty("WWSGuid");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("WWSGuid");
				this.wWSGuid = j.toString();
			}
		}
		
		if (soap.hasProperty("CustomerLevel")) {
			Object obj = soap.getProperty("CustomerLevel");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("CustomerLevel");
				// The level is kept as text, unlike status below, so a non-numeric code is
				// accepted.
				this.CustomerLevel = j.toString();
			}
		}
		
		if (soap.hasProperty("CustomerLevelName")) {
			Object obj = soap.getProperty("CustomerLevelName");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("CustomerLevelName");
				this.CustomerLevelName = j.toString();
			}
		}
		
		if (soap.hasProperty("Status")) {
			Object obj = soap.getProperty("Status");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Status");
				// Status goes through Integer.parseInt, so an empty element here aborts the
				// constructor just as CityID would.
				this.status = Integer.parseInt(j.toString());
			}
		}
		
		if (soap.hasProperty("Emoney")) {
			Object obj = soap.getProperty("Emoney");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Emoney");
				// Float.parseFloat accepts surrounding whitespace and decimals: "12.50" becomes
				// 12.5f, autoboxed into the Float field. An empty string throws.
				this.Emoney = Float.parseFloat(j.toString());
			}
		}
		
		if (soap.hasProperty("Pants")) {
			Object obj = soap.getProperty("Pants");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Pants");
				this.Pants = Float.parseFloat(j.toString());
			}
		}
		
		if (soap.hasProperty("Point")) {
			Object obj = soap.getProperty("Point");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Point");
				this.Point = Float.parseFloat(j.toString());
			}
		}
		
		if (soap.hasProperty("Balance")) {
			Object obj = soap.getProperty("Balance");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Balance");
				this.Balance = Float.parseFloat(j.toString());
			}
		}
		
		if (soap.hasProperty("BackOrderDiscount")) {
			Object obj = soap.getProperty("BackOrderDiscount");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("BackOrderDiscount");
				this.backOrderDiscount = Integer.parseInt(j.toString());
			}
		}
		
		if (soap.hasProperty("BirthdayDiscount")) {
			Object obj = soap.getProperty("BirthdayDiscount");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("BirthdayDiscount");
				this.birthdayDiscount = Integer.parseInt(j.toString());
			}
		}
		
		if (soap.hasProperty("Discount")) {
			Object obj = soap.getProperty("Discount");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Discount");
				this.discount = Integer.parseInt(j.toString());
			}
		}
		
		if (soap.hasProperty("WWSDiscount")) {
			Object obj = soap.getProperty("WWSDiscount");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("WWSDiscount");
				this.wwsDiscount = Integer.parseInt(j.toString());
			}
		}
		
		if (soap.hasProperty("MarkDownDiscount")) {
			Object obj = soap.getProperty("MarkDownDiscount");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("MarkDownDiscount");
				// This last numeric block comes after all other numeric parses. A bad value here
				// still discards the whole object, even though the earlier fields had already
				// parsed.
				this.markDownDiscount = Integer.parseInt(j.toString());
			}
		}
		
		if (soap.hasProperty("Gender")) {
			Object obj = soap.getProperty("Gender");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Gender");
				this.gender = j.toString();
			}
		}
		
		if (soap.hasProperty("ID")) {
			Object obj = soap.getProperty("ID");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("ID");
				// The wire name "ID" maps to the lower-case id field, and it is kept as a string.
				this.id = j.toString();
			}
		}
		
		if (soap.hasProperty("Nationality")) {
			Object obj = soap.getProperty("Nationality");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Nationality");
				this.nationality = j.toString();
			}
		}
		
		if (soap.hasProperty("Reference")) {
			Object obj = soap.getProperty("Reference");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("Reference");
				this.reference = j.toString();
			}
		}
		
		if (soap.hasProperty("BirthdayBegin")) {
			Object obj = soap.getProperty("BirthdayBegin");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("BirthdayBegin");
				this.birthdayBegin = j.toString();
			}
		}
		
		if (soap.hasProperty("BirthdayEnd")) {
			Object obj = soap.getProperty("BirthdayEnd");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("BirthdayEnd");
				this.birthdayEnd = j.toString();
			}
		}
		
		if (soap.hasProperty("ExpiryDate")) {
			Object obj = soap.getProperty("ExpiryDate");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("ExpiryDate");
				this.expiryDate = j.toString();
			}
		}
		
		if (soap.hasProperty("BirthdayUsed")) {
			Object obj = soap.getProperty("BirthdayUsed");
			if (obj != null && obj.getClass().equals(SoapPrimitive.class)) {
				SoapPrimitive j = (SoapPrimitive) soap.getProperty("BirthdayUsed");
				// BirthdayUsed is copied as raw text; nothing interprets it as a boolean or a
				// date.
				this.birthdayUsed = j.toString();
			}
		}

	}

	/**
	 * Returns the field for a ksoap2 index. Primitive fields are autoboxed, for example cityID 7
	 * becomes Integer 7. Any index outside 0 to 42 returns null. The case order must match
	 * getPropertyInfo exactly, or a value would be written under another field's name.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		Object value = null;
		switch (propertyIndex) {
		case 0:
			value = this.address;
			break;
		case 1:
		    value = this.birthday;
			break;
		case 2:
			value = this.birthdaySpecified;
		    break;
		case 3:
			value = this.cityID;
		    break;
		case 4:
			value = this.cityIDSpecified;
		    break;
		case 5:
			value = this.customerGuid;
		    break;
		case 6:
			value = this.firstName;
		    break;
		case 7:
			value = this.isWWS;
		    break;
		case 8:
			value = this.isWWSSpecified;
			break;
		case 9:
		    value = this.joinDate;
			break;
		case 10:
		    value = this.joinDateSpecified;
			break;
		case 11:
		    value = this.joinShopID;
			break;
		case 12:
		    value = this.lastName;
			break;
		case 13:
		    value = this.midName;
			break;
		case 14:
		    value = this.mobile;
			break;
		case 15:
		    value = this.nickName;
			break;
		case 16:
		    value = this.postCode;
			break;
		case 17:
		    value = this.smallIcon;
			break;
		case 18:
		    value = this.telHome;
			break;
		case 19:
			value = this.telOffice;
		    break;
		case 20:
			value = this.title;
		    break;
		case 21:
			value = this.wWSCard;
		    break;
		case 22:
			value = this.wWSGuid;
		    break;
		case 23:
			// Index 23 is Balance even though Balance is declared after the other Float fields;
			// getPropertyInfo also names index 23 "Balance".
			value = this.Balance;
		    break;
		case 24:
			value = this.CustomerLevel;
		    break;
		case 25:
			value = this.CustomerLevelName;
		    break;
		case 26:
			value = this.Emoney;
		    break;
		case 27:
			// Status is index 27, placed between Emoney and Pants, and is returned as an autoboxed
			// Integer.
			value = this.status;
		    break;
		case 28:
			value = this.Pants;
		    break;
		case 29:
			value = this.Point;
		    break;
		case 30:
			value = this.backOrderDiscount;
		    break;
		case 31:
			value = this.birthdayDiscount;
		    break;
		case 32:
			value = this.discount;
		    break;
		case 33:
			value = this.gender;
		    break;
		case 34:
			value = this.id;
		    break;
		case 35:
			value = this.nationality;
		    break;
		case 36:
			value = this.reference;
		    break;
		case 37:
			// wwsDiscount is index 37, after the identity strings, not next to the other discounts
			// at 30 to 32.
			value = this.wwsDiscount;
		    break;
		case 38:
			value = this.birthdayBegin;
		    break;
		case 39:
			value = this.birthdayEnd;
		    break;
		case 40:
			// Indexes 40 and 41 are birthdayUsed then expiryDate, the reverse of their declaration
			// order; getPropertyInfo keeps the same order.
			value = this.birthdayUsed;
		    break;
		case 41:
			value = this.expiryDate;
		    break;
		case 42:
			value = this.markDownDiscount;
		    break;
		// Out-of-range indexes return null rather than throwing.
		default:
			value = null;
		}

		return value;
	}

	/**
	 * 43 covers indexes 0 to 42. Adding a field means raising this number and adding the same new
	 * index to getProperty, getPropertyInfo and setProperty.
	 */
	@Override
	public int getPropertyCount() {
		return 43;
	}

	/**
	 * Fills in the wire name and type for one index; the properties table is not used. There is no
	 * default case, so an index outside 0 to 42 leaves info exactly as the caller passed it.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Address";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Birthday";
			break;
		case 2:
		    // Boolean, integer and string slots use ksoap2's PropertyInfo class constants, which
		    // match the Java types of the fields at those indexes.
		    info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "BirthdaySpecified";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "CityID";
			break;
		case 4:
		    info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "CityIDSpecified";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CustomerGuid";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FirstName";
			break;
		case 7:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsWWS";
			break;
		case 8:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsWWSSpecified";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "JoinDate";
			break;
		case 10:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "JoinDateSpecified";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "JoinShopID";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LastName";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MidName";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Mobile";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "NickName";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PostCode";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SmallIcon";
			break;
		case 18:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TelHome";
			break;
		case 19:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TelOffice";
			break;
		case 20:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Title";
			break;
		case 21:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "WWSCard";
			break;
		case 22:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "WWSGuid";
			break;
		case 23:
		    // The Float fields are described with Float.class directly, at indexes 23, 26, 28 and
		    // 29.
		    info.type = Float.class;
			info.name = "Balance";
			break;
		case 24:
		    info.type = PropertyInfo.STRING_CLASS;
			info.name = "CustomerLevel";
			break;
		case 25:
		    info.type = PropertyInfo.STRING_CLASS;
			info.name = "CustomerLevelName";
			break;
		case 26:
		    info.type = Float.class;
			info.name = "Emoney";
			break;
		case 27:
		    info.type = PropertyInfo.INTEGER_CLASS;
			// The wire name is capitalised "Status" while the field is status; only the name set
			// here appears in the request.
			info.name = "Status";
			break;
		case 28:
		    info.type = Float.class;
			info.name = "Pants";
			break;
		case 29:
		    info.type = Float.class;
			info.name = "Point";
			break;
		case 30:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "BackOrderDiscount";
			break;
		case 31:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "BirthdayDiscount";
			break;
		case 32:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Discount";
			break;
		case 33:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Gender";
			break;
		case 34:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ID";
			break;
		case 35:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Nationality";
			break;
		case 36:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Reference";
			break;
		case 37:
			info.type = PropertyInfo.INTEGER_CLASS;
		    info.name = "WWSDiscount";
			break;
		case 38:
			info.type = PropertyInfo.STRING_CLASS;
		    info.name = "BirthdayBegin";
			break;
		case 39:
			info.type = PropertyInfo.STRING_CLASS;
		    info.name = "BirthdayEnd";
			break;
		case 40:
			info.type = PropertyInfo.STRING_CLASS;
		    info.name = "BirthdayUsed";
			break;
		case 41:
			info.type = PropertyInfo.STRING_CLASS;
		    info.name = "ExpiryDate";
			break;
		case 42:
			info.type = PropertyInfo.INTEGER_CLASS;
		    // Declared as an integer, matching the int field and the Integer.parseInt in
		    // setProperty at the same index.
		    info.name = "MarkDownDiscount";
			break;
		}
	}

	/**
	 * Stores a value that ksoap2 or a caller supplies by index. Every case converts through
	 * value.toString(), so a null value throws NullPointerException, and a SoapPrimitive or String
	 * is handled the same way. Unknown indexes are ignored.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.address = value.toString();
			break;
		case 1:
			this.birthday = value.toString();
			break;
		case 2:
			// Any text other than "true" (in any case) stores false, so a value of "1" stores
			// false.
			this.birthdaySpecified = Boolean.parseBoolean(value.toString());
			break;
		case 3:
			// Text that is not a whole number throws NumberFormatException here, and the field
			// keeps its previous value.
			this.cityID = Integer.parseInt(value.toString());
			break;
		case 4:
			this.cityIDSpecified = Boolean.parseBoolean(value.toString());
			break;
		case 5:
			this.customerGuid = value.toString();
			break;
		case 6:
			this.firstName = value.toString();
			break;
		case 7:
			this.isWWS = Boolean.parseBoolean(value.toString());
			break;
		case 8:
			this.isWWSSpecified = Boolean.parseBoolean(value.toString());
			break;
		case 9:
			this.joinDate = value.toString();
			break;
		case 10:
			this.joinDateSpecified = Boolean.parseBoolean(value.toString());
			break;
		case 11:
			this.joinShopID = value.toString();
			break;
		case 12:
			this.lastName = value.toString();
			break;
		case 13:
			this.midName = value.toString();
			break;
		case 14:
			this.mobile = value.toString();
			break;
		case 15:
			this.nickName = value.toString();
			break;
		case 16:
			this.postCode = value.toString();
			break;
		case 17:
			this.smallIcon = value.toString();
			break;
		case 18:
			this.telHome = value.toString();
			break;
		case 19:
			this.telOffice = value.toString();
			break;
		case 20:
			this.title = value.toString();
			break;
		case 21:
			this.wWSCard = value.toString();
			break;
		case 22:
			this.wWSGuid = value.toString();
			break;
		case 23:
			// Float.parseFloat("100.25") stores 100.25f in Balance; non-numeric text throws before
			// the field is assigned.
			this.Balance = Float.parseFloat(value.toString());
			break;
		case 24:
			this.CustomerLevel = value.toString();
			break;
		case 25:
			this.CustomerLevelName = value.toString();
			break;
		case 26:
			this.Emoney = Float.parseFloat(value.toString());
			break;
		case 27:
			// Status is parsed as an int the same way, so "2" stores 2.
			this.status = Integer.parseInt(value.toString());
			break;
		case 28:
			this.Pants = Float.parseFloat(value.toString());
			break;
		case 29:
			this.Point = Float.parseFloat(value.toString());
			break;
		case 30:
			this.backOrderDiscount = Integer.parseInt(value.toString());
			break;
		case 31:
			this.birthdayDiscount = Integer.parseInt(value.toString());
			break;
		case 32:
			this.discount = Integer.parseInt(value.toString());
			break;
		case 33:
			this.gender = value.toString();
			break;
		case 34:
			this.id = value.toString();
			break;
		case 35:
			this.nationality = value.toString();
			break;
		case 36:
			this.reference = value.toString();
			break;
		case 37:
			this.wwsDiscount = Integer.parseInt(value.toString());
			break;
		case 38:
			// These string cases copy toString() text unchanged, the same as the constructor does.
			this.birthdayBegin = value.toString();
			break;
		case 39:
			this.birthdayEnd = value.toString();
			break;
		case 40:
			this.birthdayUsed = value.toString();
			break;
		case 41:
			this.expiryDate = value.toString();
			break;
		case 42:
			// The final index, 42, writes markDownDiscount; it must stay the last case while
			// getPropertyCount returns 43.
			this.markDownDiscount = Integer.parseInt(value.toString());
			break;
		}

	}

}
