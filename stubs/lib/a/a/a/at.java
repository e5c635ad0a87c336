// Stands in for the renamed JSON tree node (a.a.a.at): an object (a.a.a.ao), an object's field, an
// array or a plain value, over org.json values.
package a.a.a;

import b.a.b.cy;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class at {
	/** A JSONObject, a JSONArray, a Map.Entry (field name to value) or a plain value. */
	final Object node;

	at(Object node) {
		this.node = node;
	}

	static at of(Object value) {
		return value instanceof JSONObject ? new ao((JSONObject) value) : new at(value);
	}

	/**
	 * The children: an object's fields, a field's value, an array's elements; a plain value has
	 * none.
	 */
	public cy e() {
		List<at> children = new ArrayList<at>();
		if (node instanceof JSONObject) {
			JSONObject object = (JSONObject) node;
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				children.add(new at(new AbstractMap.SimpleImmutableEntry<String, Object>(key, object.opt(key))));
			}
		} else if (node instanceof Map.Entry) {
			children.add(of(((Map.Entry<?, ?>) node).getValue()));
		} else if (node instanceof JSONArray) {
			JSONArray array = (JSONArray) node;
			for (int i = 0; i < array.length(); i++) {
				children.add(of(array.opt(i)));
			}
		}
		return new cy(children);
	}

	@Override
	public String toString() {
		return String.valueOf(node);
	}
}
