// Stand-in for the ksoap2 library, written for this project: only the members that the AppsFunc
// package uses (see missing.md §1).
package org.ksoap2.serialization;

/**
 * Name and type of one KvmSerializable property.
 */
@SuppressWarnings("rawtypes")
public class PropertyInfo {
	public static final Class STRING_CLASS = String.class;
	public static final Class INTEGER_CLASS = Integer.class;
	public static final Class BOOLEAN_CLASS = Boolean.class;
	public static final Class VECTOR_CLASS = java.util.Vector.class;

	public String name;
	public Object type;
}
