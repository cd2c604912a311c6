// Stand-in for the ksoap2 library, written for this project: only the members that the AppsFunc
// package uses (see missing.md §1).
package org.ksoap2;

/**
 * A SOAP 1.1 envelope. bodyOut is what HttpTransportSE writes into the Body; bodyIn is the first
 * child element of the response Body, read back as a SoapObject tree.
 */
public class SoapEnvelope {
	public static final int VER11 = 110;

	public Object bodyIn;
	public Object bodyOut;

	public SoapEnvelope(int version) {
	}
}
