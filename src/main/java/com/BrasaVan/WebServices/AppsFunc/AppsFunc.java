/*
 * Wraps a SOAP 1.1 web service so Android code can call each remote operation as an ordinary
 * blocking Java method. Every operation builds a fresh envelope and HttpTransportSE, adds named
 * request properties in a fixed order, posts them to the current url with the current timeOut, and
 * turns the reply element named after the operation plus Result into a wrapper object, a string, a
 * number or a flag. The only state shared between calls is the url and timeOut pair, read anew
 * each time a transport is built, so changes made through the setters affect later calls only.
 * Exceptions never reach the caller: each catch prints the stack trace, and non-void methods then
 * return a fixed fallback such as null, false, 0, -1, -2 or 1. Most operations come as a pair in
 * which the shorter overload passes a null header list to the longer one, which then sends no
 * extra HTTP headers.
 */
package com.BrasaVan.WebServices.AppsFunc;

import java.util.List;

import android.os.StrictMode;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Instances hold nothing between calls except url and timeOut, so one instance can serve any
 * sequence of operations in any order. No call depends on an earlier one having run on the same
 * instance.
 */
public class AppsFunc {
	public String NAMESPACE = " http://tempuri.org/";
	/**
	 * Endpoint every call posts to. It comes from the system property appsfunc.url when that is
	 * set, otherwise from the built-in default. The field is read only when a method constructs
	 * its transport, so setUrl or a direct assignment takes effect from the next call on.
	 */
	public String url = System.getProperty("appsfunc.url", "http://api.example/SVC/AppsFunc.svc");
	/**
	 * Timeout in milliseconds handed to each HttpTransportSE. The default is 60 * 1000 = 60000 ms,
	 * one minute.
	 */
	public int timeOut = 60 * 1000;

	/**
	 * Takes seconds and stores milliseconds; for example, setTimeOut(30) stores 30 * 1000 = 30000.
	 * The product is plain int arithmetic, so the argument must stay at or below 2147483 for the
	 * result to fit in an int. Zero or negative input is stored without any check.
	 */
	public void setTimeOut(int timeoutSecond) {
		this.timeOut = timeoutSecond * 1000;
	}

	/**
	 * Replaces the endpoint for every later call on this instance. The string is stored without
	 * any check, and null is stored as given.
	 */
	public void setUrl(String newUrl) {
		this.url = newUrl;
	}

	/**
	 * Convenience overload that passes null as the header list, so the request goes out with only
	 * the transport's default HTTP headers.
	 */
	public VectorShoppingCartItem GetShoppingCart(String langID,
			String customerToken, String machineGuid) {
		return this.GetShoppingCart(langID, customerToken, machineGuid, null);
	}

	/**
	 * Fetches the cart for a customer token and machine GUID in the given language and wraps the
	 * ShoppingCartItem[] result in VectorShoppingCartItem. Returns null when the call, either cast
	 * or the wrapper constructor throws.
	 */
	@SuppressWarnings("rawtypes")
	public VectorShoppingCartItem GetShoppingCart(String langID,
			String customerToken, String machineGuid, List<HeaderProperty> header) {

		// A new envelope per call keeps calls independent of each other. VER11 selects SOAP 1.1,
		// for which the transport sends a SOAPAction header carrying the action string passed to
		// call.
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// implicitTypes stops ksoap2 from writing xsi:type attributes on the outgoing properties.
		// dotNet switches it to the element-qualification style used by .NET services. Every
		// method in this class sets both the same way, so a request shaped here matches all the
		// others.
		env.implicitTypes = true;
		env.dotNet = true;

		// The SoapObject names the operation and its namespace. The properties added below become
		// its child elements in the order they are added.
		SoapObject request = new SoapObject("http://tempuri.org/", "GetShoppingCart");
		// Associates the ShoppingCartItem[] type name with VectorShoppingCartItem in the
		// envelope's class map. The return value is still built explicitly from the result
		// SoapObject further down.
		env.addMapping("http://tempuri.org/", "ShoppingCartItem[]",
				VectorShoppingCartItem.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("machineGuid", machineGuid);
		env.setOutputSoapObject(request);

		// The transport captures url and timeOut as they stand at this moment. A setUrl or
		// setTimeOut made while this call is running does not change where or how long this
		// request waits.
		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorShoppingCartItem rtn = null;
		try {
			// A non-null list is sent as extra HTTP headers with the request. An empty list still
			// takes this branch; only null selects the two-argument call.
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetShoppingCart", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetShoppingCart", env);
			}
			// After call returns, bodyIn holds the parsed response body, and its child named
			// GetShoppingCartResult is the payload. If bodyIn or that child is not a SoapObject,
			// the cast throws and the catch leaves rtn null.
			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetShoppingCartResult");
			rtn = new VectorShoppingCartItem(tmpObject);

		} catch (Exception e) {
			// Network, parsing, cast and constructor failures are printed and swallowed. Callers
			// therefore receive null instead of an exception and cannot tell these causes apart.
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorStyle GetStyleByCate(String langID, String customerToken,
			String cateID) {
		// Sends no extra HTTP headers.
		return this.GetStyleByCate(langID, customerToken, cateID, null);
	}

	/**
	 * Lists the styles of one category in the given language and wraps the Style[] result in
	 * VectorStyle. Returns null on any exception.
	 */
	@SuppressWarnings("rawtypes")
	public VectorStyle GetStyleByCate(String langID, String customerToken,
			String cateID, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetStyleByCate");
		env.addMapping("http://tempuri.org/", "Style[]", VectorStyle.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("cateID", cateID);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		// debug makes the transport keep the raw request and response text in its requestDump and
		// responseDump fields. The transport is a local variable, so those dumps are discarded
		// when the method returns.
		transport.debug=true;
		VectorStyle rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetStyleByCate", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetStyleByCate", env);
			}
            
			// Each result element is named after the operation with Result appended, here
			// GetStyleByCateResult. Every parser in this class depends on that naming.
			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetStyleByCateResult");
			rtn = new VectorStyle(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorStyle GetStyleByCateByMobile(String langID,
			String customerToken, String cateID, String mobileType) {
		return this.GetStyleByCateByMobile(langID, customerToken, cateID,
				mobileType, null);
	}

	/**
	 * Same request as GetStyleByCate with an extra mobileType property. The reply is read from
	 * GetStyleByCateByMobileResult and wrapped in VectorStyle, or null on failure.
	 */
	@SuppressWarnings("rawtypes")
	public VectorStyle GetStyleByCateByMobile(String langID,
			String customerToken, String cateID, String mobileType,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetStyleByCateByMobile");
		env.addMapping("http://tempuri.org/", "Style[]", VectorStyle.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("cateID", cateID);
		// mobileType is added last, so it is written after cateID as the fourth child of the
		// request.
		request.addProperty("mobileType", mobileType);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorStyle rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetStyleByCateByMobile",
						env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetStyleByCateByMobile",
						env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetStyleByCateByMobileResult");
			rtn = new VectorStyle(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorStyle GetStyleBySearch(String langID, String customerToken,
			String keywords) {
		return this.GetStyleBySearch(langID, customerToken, keywords, null);
	}

	/**
	 * Searches styles by free text and wraps the Style[] result in VectorStyle. Returns null on
	 * failure.
	 */
	@SuppressWarnings("rawtypes")
	public VectorStyle GetStyleBySearch(String langID, String customerToken,
			String keywords, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetStyleBySearch");
		env.addMapping("http://tempuri.org/", "Style[]", VectorStyle.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		// The keywords argument is sent under the element name QueryText. Renaming the Java
		// parameter has no effect on the request, but changing this string changes what the
		// service receives.
		request.addProperty("QueryText", keywords);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorStyle rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetStyleBySearch", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetStyleBySearch", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetStyleBySearchResult");
			rtn = new VectorStyle(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorPoint GetPoints(String customerToken) {
		return this.GetPoints(customerToken, null);
	}

	/**
	 * Needs only the customer token. The Point[] result is wrapped in VectorPoint; the method
	 * returns null on any exception.
	 */
	@SuppressWarnings("rawtypes")
	public VectorPoint GetPoints(String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetPoints");
		env.addMapping("http://tempuri.org/", "Point[]", VectorPoint.class);

		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorPoint rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetPoints", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetPoints", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetPointsResult");
			rtn = new VectorPoint(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorBalance GetBalances(String customerToken) {
		return this.GetBalances(customerToken, null);
	}

	/**
	 * Needs only the customer token. The Balance[] result is wrapped in VectorBalance; the method
	 * returns null on any exception.
	 */
	@SuppressWarnings("rawtypes")
	public VectorBalance GetBalances(String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetBalances");
		env.addMapping("http://tempuri.org/", "Balance[]", VectorBalance.class);

		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorBalance rtn = null;
		try {
			if (header != null) {
				transport
						.call("http://tempuri.org/IAppsFunc/GetBalances", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetBalances", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetBalancesResult");
			rtn = new VectorBalance(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public Style GetStyle(String langID, String customerToken, String styleID) {
		return this.GetStyle(langID, customerToken, styleID, null);
	}

	/**
	 * Fetches one style by ID. Unlike the list calls, it checks hasProperty first, so a reply
	 * without GetStyleResult returns null without raising an exception. A result that is present
	 * but is not a SoapObject makes the cast throw, which also ends in null.
	 */
	public Style GetStyle(String langID, String customerToken, String styleID,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetStyle");
		env.addMapping("http://tempuri.org/", "Style", Style.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("styleID", styleID);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetStyle", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetStyle", env);
			}

			// The cast requires the body to be a SoapObject. Any other body type throws here and
			// falls through to the final return null.
			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetStyleResult")) {
				SoapObject tmpObject = (SoapObject) tmpContainer
						.getProperty("GetStyleResult");
				// A successful reply leaves through this return. Every other path, including a
				// missing element, reaches the return null at the end.
				return new Style(tmpObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Style GetStyleByMobile(String langID, String customerToken,
			String styleID, String mobileType) {
		return this.GetStyleByMobile(langID, customerToken, styleID,
				mobileType, null);
	}

	/**
	 * Single-style lookup that adds mobileType after styleID. It returns null in the same cases as
	 * GetStyle, checking for GetStyleByMobileResult.
	 */
	public Style GetStyleByMobile(String langID, String customerToken,
			String styleID, String mobileType, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetStyleByMobile");
		env.addMapping("http://tempuri.org/", "Style", Style.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("styleID", styleID);
		request.addProperty("mobileType", mobileType);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetStyleByMobile", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetStyleByMobile", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetStyleByMobileResult")) {
				SoapObject tmpObject = (SoapObject) tmpContainer
						.getProperty("GetStyleByMobileResult");
				return new Style(tmpObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Style GetTopicByStyle(String styleID) {
		return this.GetTopicByStyle(styleID, null);
	}

	/**
	 * Sends only styleID, with no language or token, and builds a Style from
	 * GetTopicByStyleResult. Returns null when that element is absent or anything throws.
	 */
	public Style GetTopicByStyle(String styleID, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetTopicByStyle");
		env.addMapping("http://tempuri.org/", "Style", Style.class);

		request.addProperty("styleID", styleID);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetTopicByStyle", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetTopicByStyle", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetTopicByStyleResult")) {
				SoapObject tmpObject = (SoapObject) tmpContainer
						.getProperty("GetTopicByStyleResult");
				return new Style(tmpObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public VectorStyle GetSuggestStyle(String langID, String customerToken,
			String styleID) {
		return this.GetSuggestStyle(langID, customerToken, styleID, null);
	}

	/**
	 * Suggests styles related to styleID in the given language. The Style[] result is wrapped in
	 * VectorStyle, or the method returns null on failure.
	 */
	@SuppressWarnings("rawtypes")
	public VectorStyle GetSuggestStyle(String langID, String customerToken,
			String styleID, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetSuggestStyle");
		env.addMapping("http://tempuri.org/", "Style[]", VectorStyle.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("styleID", styleID);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorStyle rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetSuggestStyle", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetSuggestStyle", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetSuggestStyleResult");
			rtn = new VectorStyle(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorStyle GetSuggestStyleByMobile(String langID,
			String customerToken, String styleID, String mobileType) {
		return this.GetSuggestStyleByMobile(langID, customerToken, styleID,
				mobileType, null);
	}

	/**
	 * GetSuggestStyle with a mobileType property added after styleID. The reply is read from
	 * GetSuggestStyleByMobileResult.
	 */
	@SuppressWarnings("rawtypes")
	public VectorStyle GetSuggestStyleByMobile(String langID,
			String customerToken, String styleID, String mobileType,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetSuggestStyleByMobile");
		env.addMapping("http://tempuri.org/", "Style[]", VectorStyle.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("styleID", styleID);
		request.addProperty("mobileType", mobileType);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorStyle rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetSuggestStyleByMobile",
						env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetSuggestStyleByMobile",
						env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetSuggestStyleByMobileResult");
			rtn = new VectorStyle(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public String PostToppicByStyle(String customerToken, String title,
			String content, String style, boolean isComment,
			boolean isCommentSpecified) {
		return this.PostToppicByStyle(customerToken, title, content, style,
				isComment, isCommentSpecified, null);
	}

	/**
	 * Posts a title and content against a style. The two booleans are sent as separate properties,
	 * isComment first and isCommentSpecified second. Returns the result text, or null when the
	 * result is missing, is not a SoapPrimitive, or the call throws.
	 */
	public String PostToppicByStyle(String customerToken, String title,
			String content, String style, boolean isComment,
			boolean isCommentSpecified, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		// No addMapping is registered here because the reply is read as a primitive, not as a
		// mapped class.
		SoapObject request = new SoapObject("http://tempuri.org/", "PostToppicByStyle");

		request.addProperty("customerToken", customerToken);
		request.addProperty("title", title);
		request.addProperty("content", content);
		request.addProperty("style", style);
		// ksoap2 writes a Boolean property as its text form, so the element carries true or false.
		request.addProperty("isComment", isComment);
		request.addProperty("isCommentSpecified", isCommentSpecified);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/PostToppicByStyle", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/PostToppicByStyle", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("PostToppicByStyleResult")) {
				Object obj = tmpContainer.getProperty("PostToppicByStyleResult");

				// getClass().equals is an exact class match, so an object of any other class,
				// including a subclass, falls through to return null. The element is then fetched
				// a second time for the cast; getProperty returns the same object already held in
				// obj.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("PostToppicByStyleResult");
					// SoapPrimitive.toString returns the element's text value, so the caller gets
					// exactly the string the server wrote.
					return tmpObject.toString();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String CheckCustomerBuy(String customerToken, String style) {
		return this.CheckCustomerBuy(customerToken, style, null);
	}

	/**
	 * Asks whether the customer token is linked to a purchase of the given style and reduces the
	 * answer to a one-letter code.
	 */
	public String CheckCustomerBuy(String customerToken, String style,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "CheckCustomerBuy");

		request.addProperty("customerToken", customerToken);
		request.addProperty("style", style);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/CheckCustomerBuy", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/CheckCustomerBuy", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("CheckCustomerBuyResult")) {
				Object obj = tmpContainer
						.getProperty("CheckCustomerBuyResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("CheckCustomerBuyResult");
					// parseBoolean is case-insensitive and treats anything other than true as
					// false. For example, a reply of True gives Y, while false, an empty string or
					// 1 gives N. A missing or non-primitive result skips this block and returns
					// null, so callers see three outcomes: Y, N or null.
					Boolean rtn = Boolean.parseBoolean(tmpObject.toString());
					if (rtn)
						return "Y";
					else
						return "N";
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String PostCommToppicByStyle(String customerToken, String content,
			String topicID) {
		return this.PostCommToppicByStyle(customerToken, content, topicID, null);
	}

	/**
	 * Posts content as a comment under topicID. Returns the PostCommToppicByStyleResult text, or
	 * null in the same cases as PostToppicByStyle.
	 */
	public String PostCommToppicByStyle(String customerToken, String content,
			String topicID, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "PostCommToppicByStyle");

		request.addProperty("customerToken", customerToken);
		request.addProperty("content", content);
		request.addProperty("topicID", topicID);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/PostCommToppicByStyle",
						env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/PostCommToppicByStyle",
						env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("PostCommToppicByStyleResult")) {
				Object obj = tmpContainer
						.getProperty("PostCommToppicByStyleResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("PostCommToppicByStyleResult");
					return tmpObject.toString();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String GetCustomerToken(String userName, String passMD5) {
		return this.GetCustomerToken(userName, passMD5, null);
	}

	/**
	 * Sends the user name and the passMD5 argument unchanged; no transformation happens in this
	 * class. Returns the token text from GetCustomerTokenResult, or null when that element is
	 * missing, is not a SoapPrimitive, or the call fails.
	 */
	public String GetCustomerToken(String userName, String passMD5,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerToken");

		request.addProperty("userName", userName);
		request.addProperty("passMD5", passMD5);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerToken", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerToken", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetCustomerTokenResult")) {
				Object obj = tmpContainer.getProperty("GetCustomerTokenResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("GetCustomerTokenResult");
					return tmpObject.toString();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Customer GetProfile(String customerToken) {
		return this.GetProfile(customerToken, null);
	}

	/**
	 * Loads the customer record for a token and builds a Customer from GetProfileResult. Returns
	 * null when the element is absent, is not a SoapObject, or the call throws.
	 */
	public Customer GetProfile(String customerToken, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetProfile");
		env.addMapping("http://tempuri.org/", "Customer", Customer.class);

		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetProfile", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetProfile", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetProfileResult")) {
				SoapObject tmpObject = (SoapObject) tmpContainer
						.getProperty("GetProfileResult");
				return new Customer(tmpObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Boolean CreateCustomer(String userName, String password,
			String question, String answer, String mobile) {
		return this.CreateCustomer(userName, password, question, answer,
				mobile, null);
	}

	/**
	 * Registers a customer from five strings. The Boolean result has three states: true when the
	 * reply text parses as true in any case, false for any other primitive text, and null when the
	 * result is absent, not a SoapPrimitive, or the call throws. Unboxing it into a boolean
	 * without a null check throws NullPointerException.
	 */
	public Boolean CreateCustomer(String userName, String password,
			String question, String answer, String mobile,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "CreateCustomer");

		request.addProperty("userName", userName);
		request.addProperty("password", password);
		request.addProperty("question", question);
		request.addProperty("answer", answer);
		request.addProperty("mobile", mobile);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/CreateCustomer", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/CreateCustomer", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("CreateCustomerResult")) {
				Object obj = tmpContainer.getProperty("CreateCustomerResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("CreateCustomerResult");
					String rtn = tmpObject.toString();
					// For example, True gives true, while false or 0 gives false. parseBoolean
					// never throws, so a primitive reply never reaches the catch from here.
					return Boolean.parseBoolean(rtn);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void SaveMembershipInfo(String imagebytes, String familyname,
			String firstname, String birthday, String customerGuid,
			boolean SaveMembershipInfoResult,
			boolean SaveMembershipInfoResultSpecified) {
		this.SaveMembershipInfo(imagebytes, familyname, firstname, birthday,
				customerGuid, SaveMembershipInfoResult,
				SaveMembershipInfoResultSpecified, null);
	}

	/**
	 * Sends membership details to the SaveMembershipInfoStr operation. The reply is never read and
	 * nothing is returned, so exceptions show up only as printed stack traces.
	 */
	public void SaveMembershipInfo(String imagebytes, String familyname,
			String firstname, String birthday, String customerGuid,
			boolean SaveMembershipInfoResult,
			boolean SaveMembershipInfoResultSpecified,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		// The operation name ends in Str, so the Java method name and the remote operation differ.
		// Both this name and the action string below must change together.
		SoapObject request = new SoapObject("http://tempuri.org/", "SaveMembershipInfoStr");

		// The imagebytes argument is passed through as a String under the property name imageStr,
		// with no conversion in this class.
		request.addProperty("imageStr", imagebytes);
		request.addProperty("familyname", familyname);
		request.addProperty("firstname", firstname);
		request.addProperty("birthday", birthday);
		request.addProperty("customerGuid", customerGuid);
		// The two boolean arguments go out as SaveMembershipInfoStrResult and
		// SaveMembershipInfoStrResultSpecified. These request property names differ from the Java
		// parameter names.
		request.addProperty("SaveMembershipInfoStrResult",
				SaveMembershipInfoResult);
		request.addProperty("SaveMembershipInfoStrResultSpecified",
				SaveMembershipInfoResultSpecified);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/SaveMembershipInfoStr",
						env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/SaveMembershipInfoStr",
						env);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void LogDeviceInfo(String machineGuid, int deviceType,
			String programVer, String systemVer, int screenWidth,
			int screenHeight, String deviceID) {

		this.LogDeviceInfo(machineGuid, deviceType, programVer, systemVer,
				screenWidth, screenHeight, deviceID, null);
	}

	/**
	 * Reports device details keyed by machine GUID. deviceType, screenWidth and screenHeight are
	 * boxed to Integer properties, and the reply is not read.
	 */
	public void LogDeviceInfo(String machineGuid, int deviceType,
			String programVer, String systemVer, int screenWidth,
			int screenHeight, String deviceID, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "LogDeviceInfo");

		request.addProperty("machineGuid", machineGuid);
		request.addProperty("deviceType", deviceType);
		request.addProperty("programVer", programVer);
		request.addProperty("systemVer", systemVer);
		request.addProperty("screenWidth", screenWidth);
		request.addProperty("screenHeight", screenHeight);
		request.addProperty("deviceID", deviceID);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/LogDeviceInfo", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/LogDeviceInfo", env);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public VectorDomainGroup GetAllDomain() {
		return this.GetAllDomain(null);
	}

	/**
	 * Takes no inputs: the request carries only the operation name with no child elements. The
	 * DomainGroup[] result is wrapped in VectorDomainGroup, or the method returns null on failure.
	 */
	@SuppressWarnings("rawtypes")
	public VectorDomainGroup GetAllDomain(List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetAllDomain");
		env.addMapping("http://tempuri.org/", "DomainGroup[]",
				VectorDomainGroup.class);

		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorDomainGroup rtn = null;
		try {
			if (header != null) {
				transport
						.call("http://tempuri.org/IAppsFunc/GetAllDomain", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetAllDomain", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetAllDomainResult");
			rtn = new VectorDomainGroup(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorDomainGroup GetAllDomainByMobile(String mobileType) {
		return this.GetAllDomainByMobile(mobileType, null);
	}

	/**
	 * GetAllDomain filtered by a single mobileType property. The reply is read from
	 * GetAllDomainByMobileResult.
	 */
	@SuppressWarnings("rawtypes")
	public VectorDomainGroup GetAllDomainByMobile(String mobileType,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetAllDomainByMobile");
		env.addMapping("http://tempuri.org/", "DomainGroup[]",
				VectorDomainGroup.class);

		request.addProperty("mobileType", mobileType);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorDomainGroup rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetAllDomainByMobile",
						env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetAllDomainByMobile",
						env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetAllDomainByMobileResult");
			rtn = new VectorDomainGroup(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public Order CancelCustomerOrder(String langID, String orderID,
			String customerToken) {
		return this.CancelCustomerOrder(langID, orderID, customerToken, null);
	}

	/**
	 * Cancels an order by orderID for the given token and returns the Order built from
	 * CancelCustomerOrderResult. Returns null when that element is absent or anything throws.
	 */
	public Order CancelCustomerOrder(String langID, String orderID,
			String customerToken, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "CancelCustomerOrder");
		env.addMapping("http://tempuri.org/", "Order", Order.class);

		request.addProperty("langID", langID);
		request.addProperty("orderID", orderID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/CancelCustomerOrder",
						env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/CancelCustomerOrder",
						env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("CancelCustomerOrderResult")) {
				SoapObject tmpObject = (SoapObject) tmpContainer
						.getProperty("CancelCustomerOrderResult");
				return new Order(tmpObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public VectorMenuGroup GetMenuGroupByTabID(String langID, String tabID) {
		return this.GetMenuGroupByTabID(langID, tabID, null);
	}

	/**
	 * Loads menu groups for a tab ID in the given language and wraps the MenuGroup[] result in
	 * VectorMenuGroup. Returns null on any exception.
	 */
	@SuppressWarnings("rawtypes")
	public VectorMenuGroup GetMenuGroupByTabID(String langID, String tabID,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetMenuGroupByTabID");
		env.addMapping("http://tempuri.org/", "MenuGroup[]",
				VectorMenuGroup.class);

		request.addProperty("langID", langID);
		request.addProperty("tabID", tabID);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorMenuGroup rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetMenuGroupByTabID",
						env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetMenuGroupByTabID", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetMenuGroupByTabIDResult");
			rtn = new VectorMenuGroup(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rtn;
	}

	public void DoWork() {
		this.DoWork(null);
	}

	/**
	 * Calls an operation that takes no properties and discards the reply. The only local effect is
	 * a printed stack trace when the call fails.
	 */
	public void DoWork(List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "DoWork");
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/DoWork", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/DoWork", env);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public VectorReceiver GetAddressBook(String customerToken) {
		return this.GetAddressBook(customerToken, null);
	}

	/**
	 * Loads the receivers stored for a customer token and wraps the Receiver[] result in
	 * VectorReceiver. Returns null on failure.
	 */
	@SuppressWarnings("rawtypes")
	public VectorReceiver GetAddressBook(String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetAddressBook");
		env.addMapping("http://tempuri.org/", "Receiver[]", VectorReceiver.class);

		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorReceiver rtn = null;
		try {
			if (header != null) {
				transport
						.call("http://tempuri.org/IAppsFunc/GetAddressBook", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetAddressBook", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetAddressBookResult");
			rtn = new VectorReceiver(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorProvince GetAddressMasterProvice() {
		return this.GetAddressMasterProvice(null);
	}

	/**
	 * Sends an operation with no properties and wraps the Province[] result in VectorProvince. The
	 * method name and operation name are spelled identically, and both must match the service.
	 */
	@SuppressWarnings("rawtypes")
	public VectorProvince GetAddressMasterProvice(List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetAddressMasterProvice");
		env.addMapping("http://tempuri.org/", "Province[]", VectorProvince.class);

		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorProvince rtn = null;
		try {
			if (header != null) {
				transport.call(
						"http://tempuri.org/IAppsFunc/GetAddressMasterProvice", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetAddressMasterProvice",
						env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetAddressMasterProviceResult");
			rtn = new VectorProvince(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public Boolean SubmitAddressBook(String customerToken, String receiverGuid,
			String firstName, String midName, String lastName, String mobile,
			String telHome, String telOffice, String postCode, int cityID,
			int districtID, String address, boolean isDefault, boolean isNew) {
		return this.SubmitAddressBook(customerToken, receiverGuid, firstName, midName,
				lastName, mobile, telHome, telOffice, postCode, cityID,
				districtID, address, isDefault, isNew, null);
	}

	/**
	 * Sends every field of an address book entry as fourteen properties, in the order listed
	 * below. cityID and districtID go out as Integer values, and isDefault and isNew as Boolean
	 * values. Unlike most calls here, the method returns false rather than null when the call
	 * fails.
	 */
	public Boolean SubmitAddressBook(String customerToken, String receiverGuid,
			String firstName, String midName, String lastName, String mobile,
			String telHome, String telOffice, String postCode, int cityID,
			int districtID, String address, boolean isDefault, boolean isNew,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "SubmitAddressBook");

		request.addProperty("customerToken", customerToken);
		request.addProperty("receiverGuid", receiverGuid);
		request.addProperty("firstName", firstName);
		request.addProperty("midName", midName);
		request.addProperty("lastName", lastName);
		request.addProperty("mobile", mobile);
		request.addProperty("telHome", telHome);
		request.addProperty("telOffice", telOffice);
		request.addProperty("postCode", postCode);
		request.addProperty("cityID", cityID);
		request.addProperty("districtID", districtID);
		request.addProperty("address", address);
		request.addProperty("isDefault", isDefault);
		request.addProperty("isNew", isNew);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		// Starts as false, so every exception path returns false. The reply body is never
		// inspected.
		Boolean rtn = false;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/SubmitAddressBook", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/SubmitAddressBook", env);
			}
			// success means the call completed without an exception
			rtn = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public void RemoveAddessBook(String customerToken, String receiverGuid) {
		this.RemoveAddessBook(customerToken, receiverGuid, null);
	}

	/**
	 * Removes an address book entry by receiverGuid for the token. The reply is not read, so the
	 * caller gets no confirmation.
	 */
	public void RemoveAddessBook(String customerToken, String receiverGuid,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "RemoveAddessBook");

		request.addProperty("customerToken", customerToken);
		request.addProperty("receiverGuid", receiverGuid);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport
						.call("http://tempuri.org/IAppsFunc/RemoveAddessBook", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/RemoveAddessBook", env);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public Order PrepareOrder(String langID, String customerToken,
			String machineGuid, String receiverGuid) {
		// Delegates with a null header list.
		return this.PrepareOrder(langID, customerToken, machineGuid,
				receiverGuid, null);
	}

	public Order PrepareOrderByOptions(String langID, String customerToken,
			String machineGuid, String receiverGuid, String remark,
			String paymethodID, String points, String emoney,
			String cashBalance, String promotionKey) {
		// Delegates all ten inputs with a null header list.
		return this.PrepareOrderByOptions(langID, customerToken, machineGuid,
				receiverGuid, remark, paymethodID, points, emoney, cashBalance,
				promotionKey, null);
	}

	/**
	 * Sends language, customer token, machine GUID and receiver GUID, and returns the Order built
	 * from PrepareOrderResult. Returns null when that element is missing, is not a SoapObject, or
	 * anything throws.
	 */
	public Order PrepareOrder(String langID, String customerToken,
			String machineGuid, String receiverGuid,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "PrepareOrder");
		env.addMapping("http://tempuri.org/", "Order", Order.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("machineGuid", machineGuid);
		request.addProperty("receiverGuid", receiverGuid);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/PrepareOrder", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/PrepareOrder", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("PrepareOrderResult")) {
				SoapObject tmpObject = (SoapObject) tmpContainer
						.getProperty("PrepareOrderResult");
				return new Order(tmpObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * PrepareOrder with six more inputs. points, emoney and cashBalance are Strings, so they are
	 * sent exactly as formatted by the caller, with no number parsing or rounding in this class.
	 * Returns the Order from PrepareOrderByOptionsResult, or null.
	 */
	public Order PrepareOrderByOptions(String langID, String customerToken,
			String machineGuid, String receiverGuid, String remark,
			String paymethodID, String points, String emoney,
			String cashBalance, String promotionKey,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "PrepareOrderByOptions");
		env.addMapping("http://tempuri.org/", "Order", Order.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("machineGuid", machineGuid);
		request.addProperty("receiverGuid", receiverGuid);
		request.addProperty("remark", remark);
		request.addProperty("paymethodID", paymethodID);
		request.addProperty("points", points);
		request.addProperty("emoney", emoney);
		request.addProperty("cashBalance", cashBalance);
		request.addProperty("promotionKey", promotionKey);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/PrepareOrderByOptions",
						env, header);
			} else {
				transport
						.call("http://tempuri.org/IAppsFunc/PrepareOrderByOptions", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("PrepareOrderByOptionsResult")) {
				SoapObject tmpObject = (SoapObject) tmpContainer
						.getProperty("PrepareOrderByOptionsResult");
				return new Order(tmpObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public Boolean ConfirmOrder(String customerToken, String machineGuid,
			String orderID, String remark) {
		return this.ConfirmOrder(customerToken, machineGuid, orderID, remark, null);
	}
	
	public void ConfirmOrderByPaymethod(String customerToken, String machineGuid,
			String orderID, String remark,String paymethond) {
		// The argument arrives as paymethond and is passed on unchanged as the paymethod parameter
		// of the full overload.
		this.ConfirmOrderByPaymethod(customerToken, machineGuid, orderID, remark, paymethond,null);
	}

	/**
	 * The Boolean outcome depends only on the transport: true once call returns, and false if it
	 * throws. The reply body is not examined.
	 */
	public Boolean ConfirmOrder(String customerToken, String machineGuid,
			String orderID, String remark, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "ConfirmOrder");

		request.addProperty("customerToken", customerToken);
		request.addProperty("machineGuid", machineGuid);
		request.addProperty("orderID", orderID);
		request.addProperty("remark", remark);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		Boolean rtn = false;
		try {
			if (header != null) {
				transport
						.call("http://tempuri.org/IAppsFunc/ConfirmOrder", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/ConfirmOrder", env);
			}
			// Reached only when call returned without an exception.
			rtn = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	
	/**
	 * Same inputs as ConfirmOrder plus a paymethod property. It returns nothing and does not read
	 * the reply, so failures surface only as printed stack traces.
	 */
	public void ConfirmOrderByPaymethod(String customerToken, String machineGuid,
			String orderID, String remark,String paymethod, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "ConfirmOrderByPaymethod");

		request.addProperty("customerToken", customerToken);
		request.addProperty("machineGuid", machineGuid);
		request.addProperty("orderID", orderID);
		request.addProperty("remark", remark);
		request.addProperty("paymethod", paymethod);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport
						.call("http://tempuri.org/IAppsFunc/ConfirmOrderByPaymethod", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/ConfirmOrderByPaymethod", env);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void ClearShippingCar(String customerToken, String machineGuid) {
		this.ClearShippingCar(customerToken, machineGuid, null);
	}

	/**
	 * Sends the token and machine GUID to ClearShippingCar. The reply is discarded and nothing is
	 * returned.
	 */
	public void ClearShippingCar(String customerToken, String machineGuid,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "ClearShippingCar");

		request.addProperty("customerToken", customerToken);
		request.addProperty("machineGuid", machineGuid);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/ClearShippingCar", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/ClearShippingCar", env);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public VectorOrder GetCustomerOrders(String langID, String customerToken) {
		return this.GetCustomerOrders(langID, customerToken, null);
	}

	/**
	 * Lists the orders for a token in the given language and wraps the Order[] result in
	 * VectorOrder. Returns null on failure.
	 */
	@SuppressWarnings("rawtypes")
	public VectorOrder GetCustomerOrders(String langID, String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerOrders");
		env.addMapping("http://tempuri.org/", "Order[]", VectorOrder.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorOrder rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrders", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrders", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetCustomerOrdersResult");
			rtn = new VectorOrder(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public VectorOrder GetAllOrders(String langID, String customerToken) {
		return this.GetAllOrders(langID, customerToken, null);
	}

	/**
	 * Same inputs and Order[] mapping as GetCustomerOrders, but for the GetAllOrders operation,
	 * read from GetAllOrdersResult.
	 */
	@SuppressWarnings("rawtypes")
	public VectorOrder GetAllOrders(String langID, String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetAllOrders");
		env.addMapping("http://tempuri.org/", "Order[]", VectorOrder.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorOrder rtn = null;
		try {
			if (header != null) {
				transport
						.call("http://tempuri.org/IAppsFunc/GetAllOrders", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetAllOrders", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetAllOrdersResult");
			rtn = new VectorOrder(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public String GetCustomerBrief(String custmerToken) {
		return this.GetCustomerBrief(custmerToken, null);
	}

	/**
	 * The token is sent under the element name custmerToken, spelled as in this string. Returns
	 * the GetCustomerBriefResult text, or null.
	 */
	public String GetCustomerBrief(String custmerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerBrief");

		request.addProperty("custmerToken", custmerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerBrief", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerBrief", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetCustomerBriefResult")) {
				Object obj = tmpContainer
						.getProperty("GetCustomerBriefResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("GetCustomerBriefResult");
					return tmpObject.toString();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String Sign(String langID, String orderID, String customerToken) {
		return this.Sign(langID, orderID, customerToken, null);
	}

	/**
	 * The order ID is sent under the lowercase name orderid, whereas GetWapPayUrl and
	 * CancelCustomerOrder send orderID. Returns the SignResult text, or null when it is missing,
	 * not a SoapPrimitive, or the call fails.
	 */
	public String Sign(String langID, String orderID, String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "Sign");

		request.addProperty("langID", langID);
		request.addProperty("orderid", orderID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/Sign", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/Sign", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("SignResult")) {
				Object obj = tmpContainer.getProperty("SignResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("SignResult");
					return tmpObject.toString();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String GetWapPayUrl(String langID, String orderID,
			String customerToken) {
		return this.GetWapPayUrl(langID, orderID, customerToken, null);
	}

	/**
	 * Requests a payment address for an order and returns the GetWapPayUrlResult text unchanged.
	 * Returns null when that element is missing, is not a SoapPrimitive, or the call fails.
	 */
	public String GetWapPayUrl(String langID, String orderID,
			String customerToken, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetWapPayUrl");

		request.addProperty("langID", langID);
		request.addProperty("orderID", orderID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetWapPayUrl", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetWapPayUrl", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetWapPayUrlResult")) {
				Object obj = tmpContainer.getProperty("GetWapPayUrlResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("GetWapPayUrlResult");
					return tmpObject.toString();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Replaces the calling thread's StrictMode policy with one that permits everything. This lifts
	 * Android's check against network access on the main thread, so the blocking calls in this
	 * class can run there. It affects only the thread that calls it, and no method in this class
	 * invokes it.
	 */
	public static void userNet(){
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}

	public int Isverify(String langID,String text, String customerToken,String machineGuid) {
		return this.Isverify(langID,text, customerToken,machineGuid, null);
	}

	/**
	 * Sends the text under the element name str, together with language, token and machine GUID,
	 * to the IsVerify operation, and parses the reply as an int. Returns 1 when the result is
	 * missing, is not a SoapPrimitive, is not an integer, or the call fails, so a 1 from the
	 * server looks the same as a failure.
	 */
	public int Isverify(String langID,String text, String customerToken,String machineGuid, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		// The remote operation is IsVerify with a capital V, while the Java method is Isverify.
		// The action string and the element name IsVerifyResult follow the remote spelling.
		SoapObject request = new SoapObject("http://tempuri.org/", "IsVerify");

		request.addProperty("str", text);
		request.addProperty("langID",langID);
		request.addProperty("customerToken", customerToken);
		request.addProperty("machineGuid", machineGuid);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/IsVerify", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/IsVerify", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("IsVerifyResult")) {
				Object obj = tmpContainer.getProperty("IsVerifyResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("IsVerifyResult");
					String rtnString = tmpObject.toString();
					// Integer.parseInt accepts only an optional sign followed by digits. For
					// example, 0 gives 0 and -3 gives -3, while 1.0 or an empty string throws
					// NumberFormatException, which the catch turns into the fallback 1.
					return Integer.parseInt(rtnString);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}
	
	public VectorOrder GetCustomerOrdersInMonth(String langID, String customerToken) {
		return this.GetCustomerOrdersInMonth(langID, customerToken, null);
	}

	/**
	 * Order[] variant read from GetCustomerOrdersInMonthResult, with the same two inputs as
	 * GetCustomerOrders. Returns null on failure.
	 */
	@SuppressWarnings("rawtypes")
	public VectorOrder GetCustomerOrdersInMonth(String langID, String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerOrdersInMonth");
		env.addMapping("http://tempuri.org/", "Order[]", VectorOrder.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorOrder rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrdersInMonth", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrdersInMonth", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetCustomerOrdersInMonthResult");
			rtn = new VectorOrder(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	
	public VectorOrder GetCustomerOrderUnFinish(String langID, String customerToken) {
		return this.GetCustomerOrderUnFinish(langID, customerToken, null);
	}

	/**
	 * Order[] variant read from GetCustomerOrderUnFinishResult. Returns null when the body or
	 * result is not a SoapObject or anything throws.
	 */
	@SuppressWarnings("rawtypes")
	public VectorOrder GetCustomerOrderUnFinish(String langID, String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerOrderUnFinish");
		env.addMapping("http://tempuri.org/", "Order[]", VectorOrder.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorOrder rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrderUnFinish", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrderUnFinish", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetCustomerOrderUnFinishResult");
			rtn = new VectorOrder(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	
	public VectorOrder GetCustomerOrdersMonthAgo(String langID, String customerToken) {
		return this.GetCustomerOrdersMonthAgo(langID, customerToken, null);
	}

	/**
	 * Order[] variant read from GetCustomerOrdersMonthAgoResult, wrapped in VectorOrder. Returns
	 * null on failure.
	 */
	@SuppressWarnings("rawtypes")
	public VectorOrder GetCustomerOrdersMonthAgo(String langID, String customerToken,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerOrdersMonthAgo");
		env.addMapping("http://tempuri.org/", "Order[]", VectorOrder.class);

		request.addProperty("langID", langID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorOrder rtn = null;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrdersMonthAgo", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrdersMonthAgo", env);
			}

			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetCustomerOrdersMonthAgoResult");
			rtn = new VectorOrder(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	
	public Order GetCustomerOrder(String langID, String orderID,
			String customerToken) {
		return this.GetCustomerOrder(langID, orderID, customerToken, null);
	}

	/**
	 * Loads a single order by orderID and builds an Order from GetCustomerOrderResult. Returns
	 * null when the element is absent or anything throws.
	 */
	public Order GetCustomerOrder(String langID, String orderID,
			String customerToken, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetCustomerOrder");
		env.addMapping("http://tempuri.org/", "Order", Order.class);

		request.addProperty("langID", langID);
		request.addProperty("orderID", orderID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrder",
						env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetCustomerOrder",
						env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetCustomerOrderResult")) {
				SoapObject tmpObject = (SoapObject) tmpContainer
						.getProperty("GetCustomerOrderResult");
				return new Order(tmpObject);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	public Boolean AddSaleItem(String machineGuid, String customerToken, String sku, int qty, String type) {
		return this.AddSaleItem(machineGuid, customerToken, sku, qty, type, null);
	}
	
	/**
	 * Adds qty units of sku of the given type, keyed by machine GUID and token. qty goes out as an
	 * Integer, and the method returns false rather than null when the call throws.
	 */
	public Boolean AddSaleItem(String machineGuid, String customerToken, String sku, int qty, String type, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "AddSaleItem");

		request.addProperty("machineGuid", machineGuid);
		request.addProperty("customerToken", customerToken);
		request.addProperty("sku", sku);
		request.addProperty("qty", qty);
		request.addProperty("type", type);
		
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		Boolean rtn = false;
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/AddSaleItem", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/AddSaleItem", env);
			}
			// success means the call completed without an exception
			rtn = true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}

	public void RemoveItem(String machineGuid, String customerToken, int sequence, String sku, String type) {
		this.RemoveItem(machineGuid, customerToken, sequence, sku, type, null);
	}
	
	/**
	 * Removes an entry identified by sequence, sku and type. The int sequence is sent as an
	 * Integer property, and the reply is discarded.
	 */
	public void RemoveItem(String machineGuid, String customerToken, int sequence, String sku, String type, List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "RemoveItem");

		request.addProperty("machineGuid", machineGuid);
		request.addProperty("customerToken", customerToken);
		request.addProperty("sequence", sequence);
		request.addProperty("sku", sku);
		request.addProperty("type", type);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport
						.call("http://tempuri.org/IAppsFunc/RemoveItem", env, header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/RemoveItem", env);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public String GetWWSToken(String wwsNO, String customerName,String mobile) {
		return this.GetWWSToken(wwsNO, customerName, mobile, null);
	}

	/**
	 * Besides the token text, there are two more outcomes: the string 1 when GetWWSTokenResult
	 * exists but is not a SoapPrimitive, and null when it is absent or the call throws.
	 */
	public String GetWWSToken(String wwsNO, String customerName,String mobile,
			List<HeaderProperty> header) {

		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetWWSToken");

		request.addProperty("wwsNO", wwsNO);
		request.addProperty("customerName", customerName);
		request.addProperty("mobile", mobile);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			if (header != null) {
				transport.call("http://tempuri.org/IAppsFunc/GetWWSToken", env,
						header);
			} else {
				transport.call("http://tempuri.org/IAppsFunc/GetWWSToken", env);
			}

			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetWWSTokenResult")) {
				Object obj = tmpContainer.getProperty("GetWWSTokenResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("GetWWSTokenResult");
					return tmpObject.toString();
				}
				// Reached when the element exists but parsed to a different class, such as a
				// SoapObject. The string 1 is returned here instead of null, so callers must check
				// for this value as well as for null.
				return "1";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Has no header overload, so it always makes the plain two-argument call. isTemp is sent as an
	 * Integer. The outcomes match GetWWSToken: the result text, the string 1 for a non-primitive
	 * result, or null.
	 */
	public String GenCustomerTokenByWWS(String wwsCustomerToken, String loginName,
			String password,int isTemp) {
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GenCustomerTokenByWWS");

		request.addProperty("wwsCustomerToken", wwsCustomerToken);
		request.addProperty("loginName", loginName);
		request.addProperty("password", password);
		request.addProperty("isTemp", isTemp);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			transport.call("http://tempuri.org/IAppsFunc/GenCustomerTokenByWWS",
						env);
			
			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GenCustomerTokenByWWSResult")) {
				Object obj = tmpContainer.getProperty("GenCustomerTokenByWWSResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("GenCustomerTokenByWWSResult");
					return tmpObject.toString();
				}
				return "1";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the server's integer code, or -1 when the result is missing, is not a SoapPrimitive,
	 * is not numeric, or the call fails. A -1 sent by the server cannot be told apart from a
	 * failure.
	 */
	public int ForgotPassword(String emailAddress, String mobile) {
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "ForgotPassword");

		request.addProperty("emailAddress", emailAddress);
		request.addProperty("mobile", mobile);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			transport.call("http://tempuri.org/IAppsFunc/ForgotPassword",
						env);
			
			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("ForgotPasswordResult")) {
				Object obj = tmpContainer.getProperty("ForgotPasswordResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("ForgotPasswordResult");
					return Integer.parseInt(tmpObject.toString());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Links a customer token to a WWS customer token and returns the server's integer code. The
	 * fallback is 0, so 0 is returned both when the server answers 0 and when the call fails.
	 */
	public int BindWWS(String customerToken, String wwsCustomerToken) {
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "BindWWS");

		request.addProperty("customerToken", customerToken);
		request.addProperty("wwsCustomerToken", wwsCustomerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {
			transport.call("http://tempuri.org/IAppsFunc/BindWWS",
						env);
			
			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("BindWWSResult")) {
				Object obj = tmpContainer.getProperty("BindWWSResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("BindWWSResult");
					return Integer.parseInt(tmpObject.toString());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Has no header overload. It sends only the machine GUID and wraps the
	 * ShoppingCartPromotionCode[] result in VectorShoppingCartPromotionCode, or returns null on
	 * failure.
	 */
	public VectorShoppingCartPromotionCode ListShoppingCartPromotionCode(String machineGuid) {
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "ListShoppingCartPromotionCode");
		env.addMapping("http://tempuri.org/", "ShoppingCartPromotionCode[]",
				VectorShoppingCartPromotionCode.class);

		request.addProperty("machineGuid", machineGuid);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorShoppingCartPromotionCode rtn = null;
		try {
			transport.call("http://tempuri.org/IAppsFunc/ListShoppingCartPromotionCode", env);
			
			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("ListShoppingCartPromotionCodeResult");
			rtn = new VectorShoppingCartPromotionCode(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
	
	/**
	 * Applies a promotion code and returns the server's integer code. For example, a reply of 0
	 * returns 0, while a reply of abc makes parseInt throw and returns the fallback -2, which is
	 * also used when the result is missing or the call fails.
	 */
	public int AddPromotionCode(String promotionCode, String machineGuid, String customerToken) {
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "AddPromotionCode");

		request.addProperty("promotionCode", promotionCode);
		request.addProperty("machineGuid", machineGuid);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {

			transport.call("http://tempuri.org/IAppsFunc/AddPromotionCode",
						env);
			
			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("AddPromotionCodeResult")) {
				Object obj = tmpContainer.getProperty("AddPromotionCodeResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("AddPromotionCodeResult");

					return Integer.parseInt(tmpObject.toString());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return -2;
	}
	
	/**
	 * Same three inputs as AddPromotionCode, but the fallback here is 0 rather than -2. A server 0
	 * and a failure therefore look alike.
	 */
	public int RemovePromotion(String promotionCode, String machineGuid, String customerToken) {
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "RemovePromotion");

		request.addProperty("promotionCode", promotionCode);
		request.addProperty("machineGuid", machineGuid);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {

			transport.call("http://tempuri.org/IAppsFunc/RemovePromotion",
						env);
			
			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("RemovePromotionResult")) {
				Object obj = tmpContainer.getProperty("RemovePromotionResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("RemovePromotionResult");

					return Integer.parseInt(tmpObject.toString());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Has no header overload. It returns the GetOrderTermsResult text for an order, or null when
	 * that element is missing, is not a SoapPrimitive, or the call fails.
	 */
	public String GetOrderTerms(String orderID, String customerToken) {
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetOrderTerms");

		request.addProperty("orderID", orderID);
		request.addProperty("customerToken", customerToken);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		try {

			transport.call("http://tempuri.org/IAppsFunc/GetOrderTerms",
						env);
			
			SoapObject tmpContainer = (SoapObject) env.bodyIn;
			if (tmpContainer.hasProperty("GetOrderTermsResult")) {
				Object obj = tmpContainer.getProperty("GetOrderTermsResult");

				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive tmpObject = (SoapPrimitive) tmpContainer
							.getProperty("GetOrderTermsResult");

					return tmpObject.toString();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has no header overload. It sends the token and machine GUID and wraps the Premium[] result
	 * in VectorPremium, or returns null when the body or result is not a SoapObject or anything
	 * throws.
	 */
	public VectorPremium GetPremiumList(String customerToken,String machineGuid) {
		SoapSerializationEnvelope env = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		env.implicitTypes = true;
		env.dotNet = true;

		SoapObject request = new SoapObject("http://tempuri.org/", "GetPremiumList");
		env.addMapping("http://tempuri.org/", "Premium[]",
				VectorPremium.class);

		request.addProperty("customerToken", customerToken);
		request.addProperty("machineGuid", machineGuid);
		env.setOutputSoapObject(request);

		HttpTransportSE transport = new HttpTransportSE(url, timeOut);
		VectorPremium rtn = null;
		try {

			transport.call("http://tempuri.org/IAppsFunc/GetPremiumList", env);
			
			SoapObject tmpObject = (SoapObject) ((SoapObject) env.bodyIn)
					.getPropertySafely("GetPremiumListResult");
			rtn = new VectorPremium(tmpObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rtn;
	}
}
