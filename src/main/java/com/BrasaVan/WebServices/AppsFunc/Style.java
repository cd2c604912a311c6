/*
 * Maps one product style between a ksoap2 SOAP tree and plain public fields, in both directions.
 * The SoapObject constructor reads each known element by its wire name, parses it and hands nested
 * collections to the matching Vector classes. The four KvmSerializable methods expose 25 indexed
 * properties, so the ksoap2 serializer can write or read the object. For a given index,
 * getProperty, getPropertyInfo and setProperty must all refer to the same field, and
 * getPropertyCount must equal the number of cases. If the indices fall out of step, values are
 * written or read under the wrong element name.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class Style implements KvmSerializable{
	public VectorStyleTopic afterSaleTopic;
	public VectorStyleTopic beforeSaleTopics;
	public VectorColor colors;
	public String description;
	public String iD;
	public String imageUrl;
	/**
	 * isNew and isNewSpecified are parsed independently from separate elements; nothing here
	 * derives one from the other, and both default to false when their element is absent.
	 */
	public boolean isNew;
	public boolean isNewSpecified;
	public VectorStyleLifePhoto lifePhotos;
	/**
	 * The prices are boxed Floats, so they stay null when the element is missing, unlike the
	 * primitive booleans.
	 */
	public Float memberPrice;
	public String name;
	public Float newPrice;
	public Float originalPrice;
	public VectorString sealPhotos;
	public boolean showOPrice;
	public boolean showOPriceSpecified;
	public VectorSizeSpecific sizeChart;
	
	/**
	 * The package price is kept as the raw element text and never parsed, unlike the three Float
	 * prices.
	 */
	public String packagePrice;
	/**
	 * Boxed Integer, so it stays null when the element is absent, which callers can tell apart
	 * from a parsed 0.
	 */
	public Integer thickness;
	public Integer thicknessLevl;
	public String thicknessCate;
	public String wash;
	public String fabric;
	public String lining;
	public String filler;
	public String NAMESPACE = " http://tempuri.org/";
	/**
	 * packageName and packageID have no property index and are not read by the constructor, so the
	 * serializer never writes or fills them; only direct field access sets them.
	 */
	public String packageName;
	public String packageID;

	
	public Style(){}
	
	/**
	 * Every element is optional. A missing element, or a simple element that is null or not
	 * exactly a SoapPrimitive, leaves its field at the Java default (null or false). Fields are
	 * filled in the order written, and a parse exception stops the constructor part way.
	 */
	public Style(SoapObject soapObject){
		// The collection elements are cast straight to SoapObject without a null or type check.
		// The input must carry a complex value here, or the cast throws ClassCastException.
		if (soapObject.hasProperty("AfterSaleTopic")) {
			SoapObject afterSaleTopicSoap = (SoapObject)soapObject.getProperty("AfterSaleTopic");
			this.afterSaleTopic=new VectorStyleTopic(afterSaleTopicSoap);
		}
		if (soapObject.hasProperty("BeforeSaleTopics")) {
			SoapObject beforeSaleTopicsSoap = (SoapObject)soapObject.getProperty("BeforeSaleTopics");
			this.beforeSaleTopics=new VectorStyleTopic(beforeSaleTopicsSoap);
		}
		if (soapObject.hasProperty("Colors")) {
			SoapObject colorsSoap = (SoapObject)soapObject.getProperty("Colors");
			this.colors=new VectorColor(colorsSoap);
		}
		// The check uses getClass().equals, so it matches SoapPrimitive exactly, not a subclass. A
		// null property or a nested SoapObject is skipped rather than converted.
		if (soapObject.hasProperty("Description")) {
			if (soapObject.getProperty("Description") != null)
				if (soapObject.getProperty("Description").getClass().equals(SoapPrimitive.class)) {
					this.description=((SoapPrimitive)soapObject.getProperty("Description")).toString();
			}
		}
		if (soapObject.hasProperty("ID")) {
			if (soapObject.getProperty("ID") != null)
				if (soapObject.getProperty("ID").getClass().equals(SoapPrimitive.class)) {
					this.iD=((SoapPrimitive)soapObject.getProperty("ID")).toString();
			}
		}
		if (soapObject.hasProperty("ImageUrl")) {
			if (soapObject.getProperty("ImageUrl") != null)
				if (soapObject.getProperty("ImageUrl").getClass().equals(SoapPrimitive.class)) {
					this.imageUrl=((SoapPrimitive)soapObject.getProperty("ImageUrl")).toString();
			}
		}
		if (soapObject.hasProperty("IsNew")) {
			if (soapObject.getProperty("IsNew") != null)
				if (soapObject.getProperty("IsNew").getClass().equals(SoapPrimitive.class)) {
					// Boolean.parseBoolean ignores case, so "true" or "TRUE" gives true, while
					// "1", "yes" or any other text gives false without throwing.
					this.isNew=Boolean.parseBoolean(((SoapPrimitive)soapObject.getProperty("IsNew")).toString());
			}
		}
		if (soapObject.hasProperty("IsNewSpecified")) {
			if (soapObject.getProperty("IsNewSpecified") != null)
				if (soapObject.getProperty("IsNewSpecified").getClass().equals(SoapPrimitive.class)) {
					this.isNewSpecified=Boolean.parseBoolean(((SoapPrimitive)soapObject.getProperty("IsNewSpecified")).toString());
			}
		}
		if (soapObject.hasProperty("LifePhotos")) {
			SoapObject LifePhotosSoap = (SoapObject)soapObject.getProperty("LifePhotos");
			this.lifePhotos=new VectorStyleLifePhoto(LifePhotosSoap);
		}
		if (soapObject.hasProperty("MemberPrice")) {
			if (soapObject.getProperty("MemberPrice") != null)
				if (soapObject.getProperty("MemberPrice").getClass().equals(SoapPrimitive.class)) {
					// Float.parseFloat turns "199.00" into 199.0f. Text that is not a number,
					// including an empty string, throws NumberFormatException out of the
					// constructor.
					this.memberPrice=Float.parseFloat(((SoapPrimitive)soapObject.getProperty("MemberPrice")).toString());
			}
		}
		if (soapObject.hasProperty("Name")) {
			if (soapObject.getProperty("Name") != null)
				if (soapObject.getProperty("Name").getClass().equals(SoapPrimitive.class)) {
					this.name=((SoapPrimitive)soapObject.getProperty("Name")).toString();
			}
		}
		if (soapObject.hasProperty("NewPrice")) {
			if (soapObject.getProperty("NewPrice") != null)
				if (soapObject.getProperty("NewPrice").getClass().equals(SoapPrimitive.class)) {
					this.newPrice=Float.parseFloat(((SoapPrimitive)soapObject.getProperty("NewPrice")).toString());
			}
		}
		if (soapObject.hasProperty("OriginalPrice")) {
			if (soapObject.getProperty("OriginalPrice") != null)
				if (soapObject.getProperty("OriginalPrice").getClass().equals(SoapPrimitive.class)) {
					this.originalPrice=Float.parseFloat(((SoapPrimitive)soapObject.getProperty("OriginalPrice")).toString());
			}
		}
		if (soapObject.hasProperty("SealPhotos")) {
			SoapObject SealPhotosSoap = (SoapObject)soapObject.getProperty("SealPhotos");
			this.sealPhotos=new VectorString(SealPhotosSoap);
		}
		if (soapObject.hasProperty("ShowOPrice")) {
			if (soapObject.getProperty("ShowOPrice") != null)
				if (soapObject.getProperty("ShowOPrice").getClass().equals(SoapPrimitive.class)) {
					this.showOPrice=Boolean.parseBoolean((((SoapPrimitive)soapObject.getProperty("ShowOPrice")).toString()));
			}
		}
		if (soapObject.hasProperty("ShowOPriceSpecified")) {
			if (soapObject.getProperty("ShowOPriceSpecified") != null)
				if (soapObject.getProperty("ShowOPriceSpecified").getClass().equals(SoapPrimitive.class)) {
					this.showOPriceSpecified=Boolean.parseBoolean((((SoapPrimitive)soapObject.getProperty("ShowOPriceSpecified")).toString()));
			}
		}
		if (soapObject.hasProperty("SizeChart")) {
			SoapObject SizeChartSoap = (SoapObject)soapObject.getProperty("SizeChart");
			this.sizeChart=new VectorSizeSpecific(SizeChartSoap);
		}
		if (soapObject.hasProperty("PackagePrice")) {
			if (soapObject.getProperty("PackagePrice") != null)
				if (soapObject.getProperty("PackagePrice").getClass().equals(SoapPrimitive.class)) {
					this.packagePrice=((SoapPrimitive)soapObject.getProperty("PackagePrice")).toString();
			}
		}
		if (soapObject.hasProperty("Thickness")) {
			if (soapObject.getProperty("Thickness") != null)
				if (soapObject.getProperty("Thickness").getClass().equals(SoapPrimitive.class)) {
					// Integer.parseInt accepts only whole numbers: "2" gives 2, but "2.0" or ""
					// throws NumberFormatException.
					this.thickness=Integer.parseInt(((SoapPrimitive)soapObject.getProperty("Thickness")).toString());
			}
		}
		if (soapObject.hasProperty("ThicknessLevl")) {
			if (soapObject.getProperty("ThicknessLevl") != null)
				if (soapObject.getProperty("ThicknessLevl").getClass().equals(SoapPrimitive.class)) {
					this.thicknessLevl=Integer.parseInt(((SoapPrimitive)soapObject.getProperty("ThicknessLevl")).toString());
			}
		}
		if (soapObject.hasProperty("ThicknessCate")) {
			if (soapObject.getProperty("ThicknessCate") != null)
				if (soapObject.getProperty("ThicknessCate").getClass().equals(SoapPrimitive.class)) {
					this.thicknessCate=((SoapPrimitive)soapObject.getProperty("ThicknessCate")).toString();
			}
		}
		// The wire name carries a "Property" prefix that the field name drops, and getPropertyInfo
		// index 21 uses the same prefixed name. Both must change together.
		if (soapObject.hasProperty("PropertyWash")) {
			if (soapObject.getProperty("PropertyWash") != null)
				if (soapObject.getProperty("PropertyWash").getClass().equals(SoapPrimitive.class)) {
					this.wash=((SoapPrimitive)soapObject.getProperty("PropertyWash")).toString();
			}
		}
		if (soapObject.hasProperty("PropertyFabric")) {
			if (soapObject.getProperty("PropertyFabric") != null)
				if (soapObject.getProperty("PropertyFabric").getClass().equals(SoapPrimitive.class)) {
					this.fabric=((SoapPrimitive)soapObject.getProperty("PropertyFabric")).toString();
			}
		}
		if (soapObject.hasProperty("PropertyLining")) {
			if (soapObject.getProperty("PropertyLining") != null)
				if (soapObject.getProperty("PropertyLining").getClass().equals(SoapPrimitive.class)) {
					this.lining=((SoapPrimitive)soapObject.getProperty("PropertyLining")).toString();
			}
		}
		if (soapObject.hasProperty("PropertyFiller")) {
			if (soapObject.getProperty("PropertyFiller") != null)
				if (soapObject.getProperty("PropertyFiller").getClass().equals(SoapPrimitive.class)) {
					this.filler=((SoapPrimitive)soapObject.getProperty("PropertyFiller")).toString();
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0:
			result = this.afterSaleTopic;
			break;
		case 1:
			result = this.beforeSaleTopics;
			break;
		case 2:
			result = this.colors;
			break;
		case 3:
			result = this.description;
			break;
		case 4:
			result = this.iD;
			break;
		case 5:
			result = this.imageUrl;
			break;
		case 6:
			result = this.isNew;
			break;
		case 7:
			result = this.isNewSpecified;
			break;
		case 8:
			result = this.lifePhotos;
			break;
		case 9:
			result = this.memberPrice;
			break;
		case 10:
			result = this.name;
			break;
		case 11:
			result = this.newPrice;
			break;
		case 12:
			result = this.originalPrice;
			break;
		case 13:
			result = this.sealPhotos;
			break;
		case 14:
			result = this.showOPrice;
			break;
		case 15:
			result = this.showOPriceSpecified;
			break;
		case 16:
			result = this.sizeChart;
			break;
		case 17:
			result = this.packagePrice;
			break;
		case 18:
			result = this.thickness;
			break;
		case 19:
			result = this.thicknessLevl;
			break;
		case 20:
			result = this.thicknessCate;
			break;
		case 21:
			result = this.wash;
			break;
		case 22:
			result = this.fabric;
			break;
		case 23:
			result = this.lining;
			break;
		case 24:
			result = this.filler;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		// The serializer visits indices 0 through count minus one, so this number must equal the
		// 25 switch cases in each method. Raising it without adding cases yields null values and
		// an unfilled PropertyInfo.
		return 25;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "AfterSaleTopic";
			break;
		case 1:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "BeforeSaleTopics";
			break;
		case 2:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "Colors";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Description";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ID";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ImageUrl";
			break;
		case 6:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsNew";
			break;
		case 7:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsNewSpecified";
			break;
		case 8:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "LifePhotos";
			break;
		case 9:
			info.type = Float.class;
			info.name = "MemberPrice";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Name";
			break;
		case 11:
			info.type = Float.class;
			info.name = "NewPrice";
			break;
		case 12:
			info.type = Float.class;
			info.name = "OriginalPrice";
			break;
		case 13:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "SealPhotos";
			break;
		case 14:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "ShowOPrice";
			break;
		case 15:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "ShowOPriceSpecified";
			break;
		case 16:
			info.type = PropertyInfo.VECTOR_CLASS;
			info.name = "SizeChart";
			break;
		case 17:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PackagePrice";
			break;
		case 18:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "Thickness";
			break;
		case 19:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ThicknessLevl";
			break;
		case 20:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ThicknessCate";
			break;
		case 21:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PropertyWash";
			break;
		case 22:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PropertyFabric";
			break;
		case 23:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PropertyLining";
			break;
		case 24:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "PropertyFiller";
			break;
		default:
			break;
		}
		
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.afterSaleTopic = (VectorStyleTopic) value;
			break;
		case 1:
			this.beforeSaleTopics = (VectorStyleTopic)value;
			break;
		case 2:
			this.colors = (VectorColor)value;
			break;
		case 3:
			this.description=value.toString();
			break;
		case 4:
			this.iD=value.toString();
			break;
		case 5:
			this.imageUrl=value.toString();
			break;
		case 6:
			this.isNew=Boolean.parseBoolean(value.toString());
			break;
		case 7:
			this.isNewSpecified=Boolean.parseBoolean(value.toString());
			break;
		case 8:
			this.lifePhotos=(VectorStyleLifePhoto) value;
			break;
		case 9:
			// The value is converted through its text, so a SoapPrimitive holding "15.5" stores
			// 15.5f. Non-numeric text throws NumberFormatException, and the field keeps its old
			// value.
			this.memberPrice=Float.parseFloat(value.toString());
			break;
		case 10:
			this.name=value.toString();
			break;
		case 11:
			this.newPrice=Float.parseFloat(value.toString());
			break;
		case 12:
			this.originalPrice=Float.parseFloat(value.toString());
			break;
		case 13:
			this.sealPhotos= (VectorString) value;
			break;
		case 14:
			this.showOPrice=Boolean.parseBoolean(value.toString());
			break;
		case 15:
			this.showOPriceSpecified=Boolean.parseBoolean(value.toString());
			break;
		case 16:
			this.sizeChart= (VectorSizeSpecific) value;
			break;
		case 17:
			this.packagePrice=value.toString();
			break;
		case 18:
			// Same text route as the prices: "3" stores 3, while "3.5" throws before the
			// assignment.
			this.thickness=Integer.parseInt(value.toString());
			break;
		case 19:
			this.thicknessLevl=Integer.parseInt(value.toString());
			break;
		case 20:
			this.thicknessCate=value.toString();
			break;
		case 21:
			this.wash=value.toString();
			break;
		case 22:
			this.fabric=value.toString();
			break;
		case 23:
			this.lining=value.toString();
			break;
		case 24:
			this.filler=value.toString();
			break;
		default:
			break;
		}
		
	}

}
