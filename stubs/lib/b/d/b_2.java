// Stands in for the Scala runtime's Function0 base specialised for int (renamed b.d.b_2).
package b.d;

public abstract class b_2 extends a_2 {
	public abstract int apply_2();

	public abstract int apply$mcI$sp();
}
