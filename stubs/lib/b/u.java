// Stands in for the Scala runtime's Tuple2 (renamed b.u): a pair of values.
package b;

public final class u implements j, r {
	private static final long serialVersionUID = 0L;

	private final Object first;
	private final Object second;

	public u(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public int productArity() {
		return 2;
	}

	@Override
	public Object productElement(int index) {
		switch (index) {
		case 0:
			return first;
		case 1:
			return second;
		default:
			throw new IndexOutOfBoundsException(String.valueOf(index));
		}
	}

	@Override
	public String productPrefix() {
		return "";
	}
}
