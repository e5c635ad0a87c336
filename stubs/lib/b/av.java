// Stands in for the Scala runtime's Option (renamed b.av): either b.s (a value) or b.au (none).
package b;

public abstract class av implements r {
	private static final long serialVersionUID = 0L;
}
