// Stands in for the Scala collections' immutable Map (renamed b.a.b.o): lookup with a default, and
// lookup as an option.
package b.a.b;

import b.au;
import b.av;
import b.d.a_2;
import b.s;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class o {
	private final Map<Object, Object> entries;

	public o(Map<?, ?> entries) {
		this.entries = Collections.unmodifiableMap(new LinkedHashMap<Object, Object>(entries));
	}

	/** The value under key, or what dflt gives when the key is absent. */
	public Object a(Object key, a_2 dflt) {
		return entries.containsKey(key) ? entries.get(key) : dflt.apply();
	}

	/** The value under key as b.s, or b.au.a when the key is absent. */
	public av h(Object key) {
		return entries.containsKey(key) ? new s(entries.get(key)) : au.a;
	}

	@Override
	public boolean equals(Object that) {
		return that instanceof o && entries.equals(((o) that).entries);
	}

	@Override
	public int hashCode() {
		return entries.hashCode();
	}

	@Override
	public String toString() {
		return "Map" + entries.toString().replace('{', '(').replace('}', ')');
	}
}
