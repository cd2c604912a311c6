// Stand-in for the ksoap2 library, written for this project: only the members that the AppsFunc
// package uses (see missing.md §1).
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * Implemented by the AppsFunc entity and list classes. The transport never calls these: requests
 * carry only String, int and boolean values, and responses are read as SoapObject trees.
 */
public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	void setProperty(int index, Object value);
}
