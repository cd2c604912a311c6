// Stand-in for the ksoap2 library, written for this project: only the members that the AppsFunc
// package uses (see missing.md §1).
package org.ksoap2.serialization;

/**
 * A text-only element of a response. toString() gives the text exactly as it came.
 */
public class SoapPrimitive {
	private final String value;

	/** Made by the response parser in HttpTransportSE. */
	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
