// Stands in for the Scala collections' immutable List (renamed b.a.b.cy): indexed access and
// length.
package b.a.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class cy {
	private final List<Object> elements;

	public cy(List<?> elements) {
		this.elements = Collections.unmodifiableList(new ArrayList<Object>(elements));
	}

	/** The element at index; throws IndexOutOfBoundsException past the end. */
	public Object a_(int index) {
		return elements.get(index);
	}

	/** The number of elements. */
	public int e() {
		return elements.size();
	}

	@Override
	public boolean equals(Object that) {
		return that instanceof cy && elements.equals(((cy) that).elements);
	}

	@Override
	public int hashCode() {
		return elements.hashCode();
	}

	@Override
	public String toString() {
		return "List(" + elements.toString().substring(1, elements.toString().length() - 1) + ")";
	}
}
