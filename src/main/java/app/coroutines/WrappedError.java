/*
 * An Error subclass that only passes a message and a cause up to Error.
 */
package app.coroutines;

public final class WrappedError extends Error {
    public WrappedError(String message, Throwable cause) {
        super(message, cause);
    }
}
