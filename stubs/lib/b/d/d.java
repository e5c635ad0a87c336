// Stands in for the Scala runtime's Function1 base (renamed b.d.d): a one-argument function.
package b.d;

public abstract class d {
	public abstract Object apply(Object value);
}
