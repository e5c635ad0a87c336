// Stands in for the Scala collections' StringBuilder (renamed b.a.c.ad).
package b.a.c;

public final class ad {
	private final StringBuilder text = new StringBuilder();

	/** Appends the value's string form ("null" for null). */
	public ad e(Object value) {
		text.append(value);
		return this;
	}

	public ad d(int value) {
		text.append(value);
		return this;
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
