// Stands in for the Scala collections' Iterator (renamed b.a.e).
package b.a;

public abstract class e implements java.util.Iterator<Object> {
}
