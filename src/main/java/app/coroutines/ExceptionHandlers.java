/*
 * Loads every ExceptionHandler service once, at class initialization, and fans a coroutine
 * exception out to them. Each handler is called in list order. A handler that throws does not stop
 * the loop; its failure goes to the current thread's uncaught-exception handler. After all
 * handlers have run, the original exception always goes to that thread handler as well, with a
 * StackTraceCopy of the context attached as suppressed.
 */
package app.coroutines;

import kotlin.ExceptionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;
import sequences.IteratorSequence;
import support.KotlinUtils;
import util.ViewHelper;

public abstract class ExceptionHandlers {

    public static final List handlers;

    static {
        Iterator iterator = ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader()).iterator();
        ViewHelper.checkNotNullParameter("<this>", iterator);
        IteratorSequence iteratorSequence = new IteratorSequence(iterator);
        Sequence sequence = iteratorSequence;
        // The service iterator is one-shot, so the sequence is wrapped unless it is already
        // constrained, which makes a second iteration fail instead of silently yielding nothing.
        if (!(sequence instanceof ConstrainedOnceSequence)) {
            sequence = new ConstrainedOnceSequence(iteratorSequence);
        }
        // The list is built once here, so services added to the class path later are never picked
        // up.
        handlers = SequencesKt.toList(sequence);
    }

    public static final void handleException(CoroutineContext context, Throwable exception) {
        Iterator it = handlers.iterator();
        while (it.hasNext()) {
            try {
                ((ExceptionHandler) it.next()).handleException(context, exception);
            } catch (Throwable handlerException) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                Throwable reported;
                // When a handler rethrows the very exception it was given, it is reported as is
                // rather than wrapped, so one throwable is not both the wrapper's cause and its
                // suppressed exception.
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    reported = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    ExceptionsKt.addSuppressed(reported, exception);
                }
                uncaughtExceptionHandler.uncaughtException(currentThread, reported);
            }
        }
        Thread currentThread = Thread.currentThread();
        // If attaching the suppressed copy fails, that failure is reported on its own and the
        // original exception still reaches the uncaught-exception handler below.
        try {
            ExceptionsKt.addSuppressed(exception, new StackTraceCopy(context));
        } catch (Throwable suppressFailure) {
            KotlinUtils.reportFailure(suppressFailure);
        }
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, exception);
    }
}
