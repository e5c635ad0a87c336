// Stands in for the Scala runtime's Serializable marker (renamed b.r by the original build).
package b;

public interface r extends java.io.Serializable {
}
