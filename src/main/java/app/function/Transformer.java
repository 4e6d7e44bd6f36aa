/*
 * One-argument callback mapping an untyped value to an untyped result.
 */
package app.function;

public interface Transformer {
    Object invoke(Object value);
}
