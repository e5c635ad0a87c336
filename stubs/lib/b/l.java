// Stands in for the Scala runtime's ScalaRunTime product helper (renamed b.l): an iterator over a
// product's elements.
package b;

import b.a.e;

public final class l {
	private l() {
	}

	public static e a(final j product) {
		return new e() {
			private int next;

			@Override
			public boolean hasNext() {
				return next < product.productArity();
			}

			@Override
			public Object next() {
				if (!hasNext()) {
					throw new java.util.NoSuchElementException();
				}
				return product.productElement(next++);
			}
		};
	}
}
