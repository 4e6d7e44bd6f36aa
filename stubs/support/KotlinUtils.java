// Stands in for Kotlin runtime helpers; hands on to kotlin-stdlib.
package support;

import kotlin.ExceptionsKt;
import kotlinx.coroutines.internal.Symbol;

public final class KotlinUtils {
    /** Answer of an operation's prepare step when its condition does not hold. */
    public static final Symbol UNDECIDED = new Symbol("UNDECIDED");

    public static void addSuppressed(Throwable throwable, Throwable exception) {
        ExceptionsKt.addSuppressed(throwable, exception);
    }

    /** Reports a failure to the current thread's uncaught-exception handler. */
    public static void reportFailure(Throwable failure) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, failure);
    }
}
