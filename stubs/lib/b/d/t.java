// Stands in for the Scala runtime's ScalaRunTime (renamed b.d.t): a product's toString and
// hashCode.
package b.d;

import b.j;

public final class t {
	private t() {
	}

	/** "Prefix(e1,e2,...)" */
	public static String a(j product) {
		StringBuilder text = new StringBuilder(product.productPrefix()).append('(');
		for (int i = 0; i < product.productArity(); i++) {
			if (i > 0) {
				text.append(',');
			}
			text.append(product.productElement(i));
		}
		return text.append(')').toString();
	}

	/** A hash over the prefix and every element. */
	public static int b(j product) {
		int hash = product.productPrefix().hashCode();
		for (int i = 0; i < product.productArity(); i++) {
			Object element = product.productElement(i);
			hash = 31 * hash + (element == null ? 0 : element.hashCode());
		}
		return hash;
	}
}
