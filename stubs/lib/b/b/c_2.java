// Stands in for the Scala runtime's BigInt (renamed b.b.c_2): a whole number of any size.
package b.b;

import java.math.BigInteger;

public final class c_2 extends Number {
	private static final long serialVersionUID = 0L;

	private final BigInteger value;

	public c_2(BigInteger value) {
		this.value = value;
	}

	@Override
	public int intValue() {
		return value.intValue();
	}

	@Override
	public long longValue() {
		return value.longValue();
	}

	@Override
	public float floatValue() {
		return value.floatValue();
	}

	@Override
	public double doubleValue() {
		return value.doubleValue();
	}

	@Override
	public boolean equals(Object that) {
		return that instanceof c_2 && value.equals(((c_2) that).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
