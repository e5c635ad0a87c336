// Stands in for the Scala runtime's Some (renamed b.s): an option holding the value in field a.
package b;

public final class s extends av {
	private static final long serialVersionUID = 0L;

	public final Object a;

	public s(Object a) {
		this.a = a;
	}

	@Override
	public boolean equals(Object that) {
		return that instanceof s && (a == null ? ((s) that).a == null : a.equals(((s) that).a));
	}

	@Override
	public int hashCode() {
		return a == null ? 0 : a.hashCode();
	}

	@Override
	public String toString() {
		return "Some(" + a + ")";
	}
}
