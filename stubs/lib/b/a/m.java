// Stands in for the Scala collections' Java-list wrapper (renamed b.a.m): a java.util.List seen
// as a buffer.
package b.a;

import b.a.c.az;

import java.util.List;

public final class m {
	private m() {
	}

	public static az a(List list) {
		return new az(list);
	}
}
