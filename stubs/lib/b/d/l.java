// Stands in for the Scala runtime's BoxesRunTime (renamed b.d.l): unboxing.
package b.d;

public final class l {
	private l() {
	}

	/** Unboxes an int; null gives 0. */
	public static int e(Object boxed) {
		return boxed == null ? 0 : ((Number) boxed).intValue();
	}
}
