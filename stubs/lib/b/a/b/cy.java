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
}
