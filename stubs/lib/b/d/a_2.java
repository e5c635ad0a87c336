// Stands in for the Scala runtime's Function0 base (renamed b.d.a_2): a no-argument function.
package b.d;

public abstract class a_2 {
	public abstract Object apply();
}
