// Stands in for the Scala runtime's Product (renamed b.j): a fixed number of named elements.
package b;

public interface j {
	int productArity();

	Object productElement(int index);

	String productPrefix();
}
