/*
 * Static helpers copy an array or an iterable into a new ArrayList in iteration order, join
 * elements into one string, and test membership; both contains overloads use the same null-aware
 * equals.
 */
package braravo.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Collection utils
 */
public class CollectionUtils {

	@Deprecated
	public static <T> List<T> fromArray(T[] arr) {
		List<T> l = new ArrayList<T>();
		for (T o : arr) {
			l.add(o);
		}
		return l;
	}

	public static <T> List<T> toList(Iterable<T> arr) {
		List<T> l = new ArrayList<T>();
		for (T o : arr) {
			l.add(o);
		}
		return l;
	}

	public static String concat(Iterable<? extends Object> arr, String separator) {
		StringBuilder b = new StringBuilder();
		Iterator<? extends Object> it = arr.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o != null) {
				b.append(o.toString());
			}
			// A separator goes only between elements, so [a, null, b] with "," gives "a,,b": a
			// null element adds no text but keeps its separators, and a null separator joins with
			// nothing.
			if (it.hasNext() && separator != null) {
				b.append(separator);
			}
		}
		return b.toString();
	}

	public static <T> boolean contains(Iterable<T> coll, T item) {
		for (T t : coll) {
			if (equals(t, item))
				return true;
		}
		return false;
	}

	public static <T> boolean contains(T[] coll, T item) {
		for (T t : coll) {
			if (equals(t, item))
				return true;
		}
		return false;
	}

	public static <T> boolean equals(T a, T b) {
		return a == null ? b == null : a.equals(b);
	}

}
