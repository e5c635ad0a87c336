// Stands in for the renamed JSON object node (a.a.a.ao): its values as a b.a.b.o map, over
// org.json's JSONObject.
package a.a.a;

import b.a.b.o;
import b.b.c_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ao extends at {
	ao(JSONObject object) {
		super(object);
	}

	/**
	 * Field name to value: whole numbers as b.b.c_2, other numbers as Double, strings and booleans
	 * as they are, null as null, nested objects as maps and arrays as java lists.
	 */
	public o c() {
		return values((JSONObject) node);
	}

	private static o values(JSONObject object) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Iterator<String> keys = object.keys(); keys.hasNext();) {
			String key = keys.next();
			values.put(key, value(object.opt(key)));
		}
		return new o(values);
	}

	private static Object value(Object json) {
		if (json == null || json == JSONObject.NULL) {
			return null;
		}
		if (json instanceof Integer || json instanceof Long || json instanceof Short || json instanceof Byte) {
			return new c_2(BigInteger.valueOf(((Number) json).longValue()));
		}
		if (json instanceof BigInteger) {
			return new c_2((BigInteger) json);
		}
		if (json instanceof BigDecimal) {
			BigDecimal decimal = (BigDecimal) json;
			return decimal.scale() <= 0 ? new c_2(decimal.toBigIntegerExact()) : Double.valueOf(decimal.doubleValue());
		}
		if (json instanceof Number) {
			return Double.valueOf(((Number) json).doubleValue());
		}
		if (json instanceof JSONObject) {
			return values((JSONObject) json);
		}
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			List<Object> elements = new ArrayList<Object>(array.length());
			for (int i = 0; i < array.length(); i++) {
				elements.add(value(array.opt(i)));
			}
			return elements;
		}
		return json;
	}
}
