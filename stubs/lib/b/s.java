// Stands in for the Scala runtime's Some (renamed b.s): an option holding the value in field a.
package b;

public final class s extends av {
	private static final long serialVersionUID = 0L;

	public final Object a;

	public s(Object a) {
		this.a = a;
	}
}
