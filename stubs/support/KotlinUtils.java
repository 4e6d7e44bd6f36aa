// Stands in for Kotlin runtime helpers: the marker of an unmet condition and a report of a failure.
package support;

import kotlinx.coroutines.internal.Symbol;

public final class KotlinUtils {
    /** Answer of an operation's prepare step when its condition does not hold. */
    public static final Symbol UNDECIDED = new Symbol("UNDECIDED");

    /** Reports a failure to the current thread's uncaught-exception handler. */
    public static void reportFailure(Throwable failure) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, failure);
    }
}
