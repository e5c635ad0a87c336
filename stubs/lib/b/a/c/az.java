// Stands in for the Scala collections' Buffer over a Java list (renamed b.a.c.az): for-each and
// append write through to the wrapped list.
package b.a.c;

import b.d.d;

import java.util.List;

public final class az {
	private final List list;

	public az(List list) {
		this.list = list;
	}

	/** Calls fn with each element in order. */
	public void b(d fn) {
		for (Object element : (List<?>) list) {
			fn.apply(element);
		}
	}

	/** Appends element to the wrapped list. */
	@SuppressWarnings("unchecked")
	public az c(Object element) {
		list.add(element);
		return this;
	}
}
