/*
 * Converts one life photo of a style between a ksoap2 SOAP tree and public fields. The SoapObject
 * constructor reads up to eleven named elements, builds a nested Author from a complex Author
 * element and copies the simple elements as text. The KvmSerializable methods expose the same
 * eleven values by index 0 to 10, which the ksoap2 serializer walks in order. For each index,
 * getProperty, getPropertyInfo and setProperty must name the same field.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class StyleLifePhoto implements KvmSerializable{
	public Author author;
	public String colorID;
	public String content;
	/**
	 * The creation date stays in the wire text form; nothing here parses it into a date type.
	 */
	public String createDate;
	/**
	 * Parsed separately from createDate and defaults to false when absent; the constructor does
	 * not set it from whether CreateDate was present.
	 */
	public boolean createDateSpecified;
	public String iD;
	public String imageUrl;

	public String imageUrlL;
	public String imageUrlS;
	public String styleID;
	public String title;
	public String NAMESPACE = " http://tempuri.org/";

	public StyleLifePhoto(){}
	
	public StyleLifePhoto(SoapObject soapObject){
		// The instanceof test is false for null and for a simple value, so an empty or primitive
		// Author element leaves author null instead of throwing.
		if (soapObject.hasProperty("Author") && soapObject.getProperty("Author") instanceof SoapObject) {
			SoapObject authorSoap = (SoapObject)soapObject.getProperty("Author");
			this.author=new Author(authorSoap);
		}
		if (soapObject.hasProperty("ColorID")) {
			// Each simple element passes two checks, non-null and exactly of class SoapPrimitive,
			// before its text is stored. Anything else leaves the field null.
			if (soapObject.getProperty("ColorID") != null)
				if (soapObject.getProperty("ColorID").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive ColorIDSoap = (SoapPrimitive)soapObject.getProperty("ColorID");  
					this.colorID=ColorIDSoap.toString();
			}
		}
		if (soapObject.hasProperty("Content")) {
			if (soapObject.getProperty("Content") != null)
				if (soapObject.getProperty("Content").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive ContentSoap = (SoapPrimitive)soapObject.getProperty("Content");  
					this.content=ContentSoap.toString();
			}
		}
		if (soapObject.hasProperty("CreateDate")) {
			if (soapObject.getProperty("CreateDate") != null) 
				if (soapObject.getProperty("CreateDate").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive CreateDateSoap = (SoapPrimitive)soapObject.getProperty("CreateDate");  
					this.createDate=CreateDateSoap.toString();
			}
		}
		if (soapObject.hasProperty("CreateDateSpecified")) {
			if (soapObject.getProperty("CreateDateSpecified") != null)
				if (soapObject.getProperty("CreateDateSpecified").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive CreateDateSpecifiedSoap = (SoapPrimitive)soapObject.getProperty("CreateDateSpecified");  
					// Any text other than "true" in any letter case, such as "1", gives false.
					this.createDateSpecified=Boolean.parseBoolean(CreateDateSpecifiedSoap.toString());
			}
		}
		if (soapObject.hasProperty("ID")) {
			if (soapObject.getProperty("ID") != null)
				if (soapObject.getProperty("ID").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive IDSoap = (SoapPrimitive)soapObject.getProperty("ID");  
					this.iD=IDSoap.toString();
			}
		}
		if (soapObject.hasProperty("ImageUrl")) {
			if (soapObject.getProperty("ImageUrl") != null)
				if (soapObject.getProperty("ImageUrl").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive ImageUrlSoap = (SoapPrimitive)soapObject.getProperty("ImageUrl");  
					this.imageUrl=ImageUrlSoap.toString();
			}
		}
		if (soapObject.hasProperty("ImageUrlL")) {
			if (soapObject.getProperty("ImageUrlL") != null)
				if (soapObject.getProperty("ImageUrlL").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive ImageUrlLSoap = (SoapPrimitive)soapObject.getProperty("ImageUrlL");  
					this.imageUrlL=ImageUrlLSoap.toString();
			}
		}
		if (soapObject.hasProperty("ImageUrlS")) {
			if (soapObject.getProperty("ImageUrlS") != null)
				if (soapObject.getProperty("ImageUrlS").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive ImageUrlSSoap = (SoapPrimitive)soapObject.getProperty("ImageUrlS");  
					this.imageUrlS=ImageUrlSSoap.toString();
			}
		}
		if (soapObject.hasProperty("StyleID")) {
			if (soapObject.getProperty("StyleID") != null)
				if (soapObject.getProperty("StyleID").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive StyleIDSoap = (SoapPrimitive)soapObject.getProperty("StyleID");  
					this.styleID=StyleIDSoap.toString();
			}
		}
		if (soapObject.hasProperty("Title")) {
			if (soapObject.getProperty("Title") != null)
				if (soapObject.getProperty("Title").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive TitleSoap = (SoapPrimitive)soapObject.getProperty("Title");  
					this.title=TitleSoap.toString();
			}
		}
	}

	@Override
	public Object getProperty(int index) {
		Object result = null;
		switch (index) {
		case 0:
			result = this.author;
			break;
		case 1:
			result = this.colorID;
			break;
		case 2:
			result = this.content;
			break;
		case 3:
			result = this.createDate;
			break;
		case 4:
			result = this.createDateSpecified;
			break;
		case 5:
			result = this.iD;
			break;
		case 6:
			result = this.imageUrl;
			break;
		case 7:
			result = this.imageUrlL;
			break;
		case 8:
			result = this.imageUrlS;
			break;
		case 9:
			result = this.styleID;
			break;
		case 10:
			result = this.title;
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the eleven cases used in each indexed method, because the serializer asks for
		// indices 0 through 10.
		return 11;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = Author.class;
			info.name = "Author";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ColorID";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Content";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CreateDate";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "CreateDateSpecified";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ID";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ImageUrl";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ImageUrlL";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ImageUrlS";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "StyleID";
			break;
		case 10:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Title";
			break;
		default:
			break;
		}
		
	}

	@Override
	public void setProperty(int index, Object value) {
		// The string cases call toString on value, so a null value throws NullPointerException. The
		// Author cast accepts null but throws ClassCastException on any other type.
		switch (index) {
		case 0:
			this.author = (Author) value;
			break;
		case 1:
			this.colorID=value.toString();
			break;
		case 2:
			this.content=value.toString();
			break;
		case 3:
			this.createDate=value.toString();
			break;
		case 4:
			// Converted through its text, so a Boolean true or the string "TRUE" both store true.
			this.createDateSpecified=Boolean.parseBoolean(value.toString());
			break;
		case 5:
			this.iD=value.toString();
			break;
		case 6:
			this.imageUrl=value.toString();
			break;
		case 7:
			this.imageUrlL=value.toString();
			break;
		case 8:
			this.imageUrlS=value.toString();
			break;
		case 9:
			this.styleID=value.toString();
			break;
		case 10:
			this.title=value.toString();
			break;
		default:
			break;
		}
		
	}

}
