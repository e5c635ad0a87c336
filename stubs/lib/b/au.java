// Stands in for the Scala runtime's None (renamed b.au): au.a is the one empty option.
package b;

public final class au extends av {
	private static final long serialVersionUID = 0L;

	public static final au a = new au();

	private au() {
	}

	private Object readResolve() {
		return a;
	}

	@Override
	public String toString() {
		return "None";
	}
}
