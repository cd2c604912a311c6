// Stand-in for the ksoap2 library, written for this project: only the members that the AppsFunc
// package uses (see missing.md §1).
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * The envelope AppsFunc builds. Requests are always written the .NET way (parameters in the
 * method's namespace, no type attributes), which is what dotNet = true and implicitTypes = true
 * ask for.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean implicitTypes;
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** No-op: every result is read back as a plain SoapObject tree. */
	@SuppressWarnings("rawtypes")
	public void addMapping(String namespace, String name, Class clazz) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
