// Stand-in for the ksoap2 library, written for this project: only the members that the AppsFunc
// package uses (see missing.md §1).
package org.ksoap2;

/**
 * One HTTP header: sent with the request by HttpTransportSE.call(action, env, headers), and
 * handed back from it for each response header.
 */
public class HeaderProperty {
	private String key;
	private String value;

	public HeaderProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
