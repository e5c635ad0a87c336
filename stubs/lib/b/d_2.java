// Stands in for the Scala runtime's Predef wrappers (renamed b.d_2): int ranges (0 until n
// foreach), array length and string-to-long.
package b;

import b.d.d;

public final class d_2 {
	private d_2() {
	}

	/** Wraps an int as the start of a range. */
	public static RichInt a(int start) {
		return new RichInt(start);
	}

	/** Wraps an array for its length. */
	public static ArrayOps a(Object[] array) {
		return new ArrayOps(array);
	}

	/** Wraps a string for its numeric value. */
	public static StringOps a(String string) {
		return new StringOps(string);
	}

	public static final class RichInt {
		private final int start;

		RichInt(int start) {
			this.start = start;
		}

		/** start until end: the ints from start up to end, end excluded. */
		public Range a(int end) {
			return new Range(start, end);
		}
	}

	public static final class Range {
		private final int start;
		private final int end;

		Range(int start, int end) {
			this.start = start;
			this.end = end;
		}

		/** Calls fn with each int of the range in ascending order. */
		public void b(d fn) {
			for (int i = start; i < end; i++) {
				fn.apply(Integer.valueOf(i));
			}
		}
	}

	public static final class ArrayOps {
		private final Object[] array;

		ArrayOps(Object[] array) {
			this.array = array;
		}

		public int e() {
			return array.length;
		}
	}

	public static final class StringOps {
		private final String string;

		StringOps(String string) {
			this.string = string;
		}

		/** The string as a long; throws NumberFormatException when it is not one. */
		public long A() {
			return Long.parseLong(string);
		}
	}
}
