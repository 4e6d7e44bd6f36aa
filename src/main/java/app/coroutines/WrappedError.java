package app.coroutines;

/**
 * An Error carrying a message and the cause it wraps.
 */
public final class WrappedError extends Error {
    public WrappedError(String str, Throwable th) {
        super(str, th);
    }
}
