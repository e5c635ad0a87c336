// Stands in for the Scala runtime's MatchError (renamed b.as): a value no case matched.
package b;

public final class as extends RuntimeException {
	private static final long serialVersionUID = 0L;

	public as(Object value) {
		super(String.valueOf(value) + (value == null ? "" : " (of class " + value.getClass().getName() + ")"));
	}
}
