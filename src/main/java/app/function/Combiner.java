/*
 * Callback taking two untyped values and returning one untyped result.
 */
package app.function;

public interface Combiner {
    Object invoke(Object value1, Object value2);
}
