/*
 * Maps a receiver record between ksoap2 SOAP messages and plain Java fields. The SoapObject
 * constructor copies each named element from a response into the matching field. The
 * KvmSerializable methods let ksoap2 walk the same 17 values by position: getPropertyCount gives
 * the count, getPropertyInfo gives each element's name and type, getProperty reads a value and
 * setProperty writes one. All three index switches use the same order, Address at 0 through
 * TelOffice at 16, so a field added or moved in one switch must change in all of them and in the
 * count.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Receiver implements KvmSerializable {

	public String NAMESPACE = " http://tempuri.org/";

	public String address;
	public int cityID;
	/**
	 * Each *Specified flag is read only from its own element, never from whether the paired value
	 * arrived. A response with CityID 5 and no CityIDSpecified element leaves cityID at 5 and
	 * cityIDSpecified false.
	 */
	public boolean cityIDSpecified;
	public boolean _default;
	public boolean defaultSpecified;
	public String displayAddress;
	public String displayName;
	public int districtID;
	public boolean districtIDSpecified;
	public String firstName;
	public String lastName;
	public String midName;
	public String mobile;
	public String postCode;
	public String receiverGuid;
	public String telHome;
	public String telOffice;

	/**
	 * Leaves every String null, both ints 0 and every flag false until setProperty or direct field
	 * writes fill them.
	 */
	public Receiver() {

	}

	/**
	 * Reads elements by name, so their order in the response does not matter. An element that is
	 * absent, null or not a SoapPrimitive leaves its field at the default shown for the no-arg
	 * constructor. Text that cannot be parsed makes the constructor throw.
	 */
	public Receiver(SoapObject so) {

		if (so.hasProperty("Address")) {
			Object obj = so.getProperty("Address");
			if (obj != null) {
				// The exact-class test skips any value that is not a plain SoapPrimitive, such as
				// a nested SoapObject. Only a SoapPrimitive is cast, so such values leave the
				// field untouched instead of throwing ClassCastException.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("Address");
					address = j.toString();
				}
			}
		}

		if (so.hasProperty("CityID")) {
			Object obj = so.getProperty("CityID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("CityID");
					// Integer.parseInt turns "42" into 42. Empty or non-numeric text such as "abc"
					// throws NumberFormatException, which aborts the rest of the constructor.
					cityID = Integer.parseInt(j.toString());
				}
			}
		}

		if (so.hasProperty("CityIDSpecified")) {
			Object obj = so.getProperty("CityIDSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("CityIDSpecified");
					// Boolean.parseBoolean gives true only for "true" in any letter case. "1",
					// "yes" or empty text all give false without throwing.
					cityIDSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}

		if (so.hasProperty("Default")) {
			Object obj = so.getProperty("Default");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("Default");
					_default = Boolean.parseBoolean(j.toString());
				}
			}
		}

		if (so.hasProperty("DefaultSpecified")) {
			Object obj = so.getProperty("DefaultSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("DefaultSpecified");
					defaultSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}

		if (so.hasProperty("DisplayAddress")) {
			Object obj = so.getProperty("DisplayAddress");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("DisplayAddress");
					displayAddress = j.toString();
				}
			}
		}

		if (so.hasProperty("DisplayName")) {
			Object obj = so.getProperty("DisplayName");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("DisplayName");
					displayName = j.toString();
				}
			}
		}

		if (so.hasProperty("DistrictID")) {
			Object obj = so.getProperty("DistrictID");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("DistrictID");
					districtID = Integer.parseInt(j.toString());
				}
			}
		}

		if (so.hasProperty("DistrictIDSpecified")) {
			Object obj = so.getProperty("DistrictIDSpecified");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("DistrictIDSpecified");
					districtIDSpecified = Boolean.parseBoolean(j.toString());
				}
			}
		}

		if (so.hasProperty("FirstName")) {
			Object obj = so.getProperty("FirstName");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("FirstName");
					firstName = j.toString();
				}
			}
		}

		if (so.hasProperty("LastName")) {
			Object obj = so.getProperty("LastName");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("LastName");
					lastName = j.toString();
				}
			}
		}

		if (so.hasProperty("MidName")) {
			Object obj = so.getProperty("MidName");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("MidName");
					midName = j.toString();
				}
			}
		}

		if (so.hasProperty("Mobile")) {
			Object obj = so.getProperty("Mobile");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("Mobile");
					mobile = j.toString();
				}
			}
		}

		if (so.hasProperty("PostCode")) {
			Object obj = so.getProperty("PostCode");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("PostCode");
					postCode = j.toString();
				}
			}
		}

		if (so.hasProperty("ReceiverGuid")) {
			Object obj = so.getProperty("ReceiverGuid");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("ReceiverGuid");
					receiverGuid = j.toString();
				}
			}
		}

		if (so.hasProperty("TelHome")) {
			Object obj = so.getProperty("TelHome");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("TelHome");
					telHome = j.toString();
				}
			}
		}

		if (so.hasProperty("TelOffice")) {
			Object obj = so.getProperty("TelOffice");
			if (obj != null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) so.getProperty("TelOffice");
					telOffice = j.toString();
				}
			}
		}
	}

	/**
	 * The int fields at 1 and 7 and the boolean fields at 2, 3, 4 and 8 come back autoboxed as
	 * Integer and Boolean. The String fields come back as they are and may be null.
	 */
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return address;
		case 1:
			return cityID;
		case 2:
			return cityIDSpecified;
		case 3:
			return _default;
		case 4:
			return defaultSpecified;
		case 5:
			return displayAddress;
		case 6:
			return displayName;
		case 7:
			return districtID;
		case 8:
			return districtIDSpecified;
		case 9:
			return firstName;
		case 10:
			return lastName;
		case 11:
			return midName;
		case 12:
			return mobile;
		case 13:
			return postCode;
		case 14:
			return receiverGuid;
		case 15:
			return telHome;
		case 16:
			return telOffice;
		}
		// An index outside 0 to 16 falls through every case and yields null.
		return null;
	}

	/**
	 * ksoap2 asks only for indexes below this count, so it must equal the number of cases in the
	 * three switches.
	 */
	public int getPropertyCount() {
		return 17;
	}

	/**
	 * Fills in the caller's PropertyInfo in place; the properties table is not consulted. The
	 * names set here are the element names the constructor looks for, so a request and a parsed
	 * response use the same spelling. An index outside 0 to 16 leaves info unchanged.
	 */
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {

		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Address";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "CityID";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "CityIDSpecified";
			break;
		case 3:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "Default";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "DefaultSpecified";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "DisplayAddress";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "DisplayName";
			break;
		case 7:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "DistrictID";
			break;
		case 8:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "DistrictIDSpecified";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "FirstName";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "LastName";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "MidName";
			break;
		case 12:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Mobile";
			break;
		case 13:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PostCode";
			break;
		case 14:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ReceiverGuid";
			break;
		case 15:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TelHome";
			break;
		case 16:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "TelOffice";
			break;
		}

	}

	/**
	 * Converts through toString, so obj must not be null or a NullPointerException follows. Any
	 * object whose text is a valid value works, for example a SoapPrimitive or a plain String. An
	 * index outside 0 to 16 is ignored.
	 */
	public void setProperty(int index, Object obj) {

		switch (index) {
		case 0:
			address = obj.toString();
			break;
		case 1:
			// Same parsing rules as the constructor: "7" stores 7 and non-numeric text throws
			// NumberFormatException, leaving cityID as it was.
			cityID = Integer.parseInt(obj.toString());
			break;
		case 2:
			// Any text other than "true" in some letter case stores false here rather than
			// failing.
			cityIDSpecified = Boolean.parseBoolean(obj.toString());
			break;
		case 3:
			_default = Boolean.parseBoolean(obj.toString());
			break;
		case 4:
			defaultSpecified = Boolean.parseBoolean(obj.toString());
			break;
		case 5:
			displayAddress = obj.toString();
			break;
		case 6:
			displayName = obj.toString();
			break;
		case 7:
			districtID = Integer.parseInt(obj.toString());
			break;
		case 8:
			districtIDSpecified = Boolean.parseBoolean(obj.toString());
			break;
		case 9:
			firstName = obj.toString();
			break;
		case 10:
			lastName = obj.toString();
			break;
		case 11:
			midName = obj.toString();
			break;
		case 12:
			mobile = obj.toString();
			break;
		case 13:
			postCode = obj.toString();
			break;
		case 14:
			receiverGuid = obj.toString();
			break;
		case 15:
			telHome = obj.toString();
			break;
		case 16:
			telOffice = obj.toString();
			break;
		}

	}

}
