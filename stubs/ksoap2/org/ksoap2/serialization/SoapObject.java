// Stand-in for the ksoap2 library, written for this project: only the members that the AppsFunc
// package uses (see missing.md §1).
package org.ksoap2.serialization;

import java.util.ArrayList;

/**
 * An element with named properties kept in order. In a request the properties are the
 * parameters; in a response they are the child elements by local name, where a name may repeat
 * (list items) and a value is a SoapObject, a SoapPrimitive or null (nil).
 */
public class SoapObject {
	/** What getPropertySafely gives for an absent name: not a SoapObject, so casts to one fail. */
	private static final Object ABSENT = new Object();

	private final String namespace;
	private final String name;
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public int getPropertyCount() {
		return values.size();
	}

	public Object getProperty(int index) {
		return values.get(index);
	}

	/** The name of the property at index; used when the request is written. */
	public String getPropertyName(int index) {
		return names.get(index);
	}

	public boolean hasProperty(String name) {
		return names.indexOf(name) >= 0;
	}

	/** The first property of that name. An absent name throws. */
	public Object getProperty(String name) {
		int i = names.indexOf(name);
		if (i < 0) {
			throw new RuntimeException("illegal property: " + name);
		}
		return values.get(i);
	}

	/** The first property of that name (null when nil), or a non-SoapObject marker when absent. */
	public Object getPropertySafely(String name) {
		int i = names.indexOf(name);
		return i < 0 ? ABSENT : values.get(i);
	}
}
