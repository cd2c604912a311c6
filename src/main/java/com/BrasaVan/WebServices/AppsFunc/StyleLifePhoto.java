package com.BrasaVan.WebServices.AppsFunc;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * One life photo of a style, mapped to and from a ksoap2 SoapObject. Indexes 0 to 10 must stay in
 * the same order in getProperty, getPropertyInfo and setProperty, and must agree with
 * getPropertyCount.
 */
public class StyleLifePhoto implements KvmSerializable{
	public Author author;
	public String colorID;
	public String content;
	public String createDate;
	public boolean createDateSpecified;
	public String iD;
	public String imageUrl;

	public String imageUrlL;
	public String imageUrlS;
	public String styleID;
	public String title;
	public String NAMESPACE = " http://tempuri.org/";

	public StyleLifePhoto(){};
	
	/**
	 * A field whose element is absent, null or not a SoapPrimitive keeps its default: null for the
	 * strings and false for createDateSpecified.
	 */
	public StyleLifePhoto(SoapObject soapObject){
		if (soapObject.hasProperty("Author") && soapObject.getProperty("Author") instanceof SoapObject) {
			SoapObject authorSoap = (SoapObject)soapObject.getProperty("Author");
			this.author=new Author(authorSoap);
		}
		if (soapObject.hasProperty("ColorID")) {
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
					// The date is kept as the raw text from the response; no date parsing happens
					// here.
					this.createDate=CreateDateSoap.toString();
			}
		}
		if (soapObject.hasProperty("CreateDateSpecified")) {
			if (soapObject.getProperty("CreateDateSpecified") != null)
				if (soapObject.getProperty("CreateDateSpecified").getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive CreateDateSpecifiedSoap = (SoapPrimitive)soapObject.getProperty("CreateDateSpecified");  
					// Only "true" in any letter case sets the flag; any other text, including "1",
					// leaves it false.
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
	public Object getProperty(int arg0) {
		Object result = null;
		switch (arg0) {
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
		return 11;
	}

	@Override
	public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {
		switch (arg0) {
		case 0:
			// Giving the Author class as the type lets the serializer treat index 0 as a nested
			// object rather than a primitive.
			arg2.type = com.BrasaVan.WebServices.AppsFunc.Author.class;
			arg2.name = "Author";
			break;
		case 1:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "ColorID";
			break;
		case 2:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "Content";
			break;
		case 3:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "CreateDate";
			break;
		case 4:
			arg2.type = PropertyInfo.BOOLEAN_CLASS;
			arg2.name = "CreateDateSpecified";
			break;
		case 5:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "ID";
			break;
		case 6:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "ImageUrl";
			break;
		case 7:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "ImageUrlL";
			break;
		case 8:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "ImageUrlS";
			break;
		case 9:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "StyleID";
			break;
		case 10:
			arg2.type = PropertyInfo.STRING_CLASS;
			arg2.name = "Title";
			break;
		default:
			break;
		}
		
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
		// The string cases call toString on arg1, so a null value throws NullPointerException. The
		// Author cast accepts null but throws ClassCastException on any other type.
		switch (arg0) {
		case 0:
			this.author = (Author) arg1;
			break;
		case 1:
			this.colorID=arg1.toString();
			break;
		case 2:
			this.content=arg1.toString();
			break;
		case 3:
			this.createDate=arg1.toString();
			break;
		case 4:
			this.createDateSpecified=Boolean.parseBoolean(arg1.toString());
			break;
		case 5:
			this.iD=arg1.toString();
			break;
		case 6:
			this.imageUrl=arg1.toString();
			break;
		case 7:
			this.imageUrlL=arg1.toString();
			break;
		case 8:
			this.imageUrlS=arg1.toString();
			break;
		case 9:
			this.styleID=arg1.toString();
			break;
		case 10:
			this.title=arg1.toString();
			break;
		default:
			break;
		}
		
	}

}
