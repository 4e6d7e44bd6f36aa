/*
 * No-argument callback returning one untyped value per call.
 */
package app.function;

public interface Producer {
    Object invoke();
}
