// Stands in for Kotlin runtime helpers; hands on to kotlin-stdlib.
package support;

import com.yandex.metrica.c_2;
import kotlin.ExceptionsKt;

public final class KotlinUtils {
    /** Answer of an operation's prepare step when its condition does not hold. */
    public static final c_2 UNDECIDED = new c_2("UNDECIDED");

    public static void addSuppressed(Throwable throwable, Throwable exception) {
        ExceptionsKt.addSuppressed(throwable, exception);
    }

    /** Reports a failure to the current thread's uncaught-exception handler. */
    public static void reportFailure(Throwable failure) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, failure);
    }
}
