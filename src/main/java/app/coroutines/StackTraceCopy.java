package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Attached as suppressed to an uncaught exception to show the context it failed in.
 */
public final class StackTraceCopy extends RuntimeException {
    public final transient CoroutineContext context;

    public StackTraceCopy(CoroutineContext context) {
        super(String.valueOf(context));
        this.context = context;
    }
}
