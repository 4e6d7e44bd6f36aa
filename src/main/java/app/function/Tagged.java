/*
 * Marker interface without methods; implementing it only adds the type.
 */
package app.function;

public interface Tagged {
}
