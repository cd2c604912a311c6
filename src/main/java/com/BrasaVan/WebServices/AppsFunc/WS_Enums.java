/*
 * Holds an enum of link targets, each tied to an int code and found from its exact constant name.
 */
package com.BrasaVan.WebServices.AppsFunc;

public class WS_Enums {

	public enum LinktoType 
	{
		CatePage(0),
		ProductPage(1);
		
		private int code;
		
		private LinktoType(int _code){this.code = _code;}
		
		public int getCode(){return this.code;}
		
	    /**
	     * Matches the constant name case-sensitively; other text returns null, and a null argument
	     * throws NullPointerException.
	     */
	    public static LinktoType fromString(String val)
		{
			if (val.equals("CatePage"))
				return LinktoType.CatePage;
			if (val.equals("ProductPage"))
				return LinktoType.ProductPage;
			return null;		
		}
	}
}
