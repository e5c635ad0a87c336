// Stands in for the Scala runtime's Function1 base specialised for int to boolean (renamed b.d.f),
// the form the parsers' per-index steps extend.
package b.d;

public abstract class f extends d {
	public abstract boolean apply(int value);

	public abstract boolean apply$mcZI$sp(int value);
}
