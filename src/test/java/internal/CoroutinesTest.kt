/*
 * Unit tests for coroutine support code: the global exception handler chain, a node-removal
 * operation on a linked list, small dispatcher and handle types, and values stamped with millis
 * and a chronology. Fail and Rec are handler implementations whose effects the chain test checks.
 * That test swaps the current thread's uncaught-exception handler to collect what the chain
 * reports, and restores it in finally.
 */
package internal

import app.coroutines.*
import app.interval.TimedItem
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import org.joda.time.Chronology
import org.joda.time.DateTimeZone
import org.joda.time.chrono.ISOChronology
import org.junit.Assert.*
import org.junit.Test
import support.KotlinUtils

class CoroutinesTest {
    /**
     * Throws an exception whose message is "rethrow" unchanged and turns any other into an
     * IllegalStateException, so both failure paths of the chain run.
     */
    class Fail : ExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            throw if (exception.message == "rethrow") exception else IllegalStateException("handler")
        }
    }

    /**
     * Records every context and exception it is handed. The list sits in the companion so one
     * shared record outlives handler instances, and the test clears it first.
     */
    class Rec : ExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) { seen += context to exception }
        companion object { val seen = mutableListOf<Pair<CoroutineContext, Throwable>>() }
    }

    /**
     * TimedItem with fixed millis and chronology, so the base class's compare, equality, hash and
     * text can be checked.
     */
    class TV(private val ms: Long, private val t: Chronology?) : TimedItem() {
        override fun getMillis() = ms
        override fun getChronology() = t
    }

    @Test // all service handlers run, a failing one reported (wrapped unless it rethrows), then the thread's handler with the context suppressed
    fun handleException() {
        val th = Thread.currentThread(); val old = th.uncaughtExceptionHandler
        val got = mutableListOf<Throwable>()
        th.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> got += e }
        try {
            val ctx = CoroutineName("c"); val e = IOException("x")
            Rec.seen.clear()
            // Traced for IOException x: Rec records the pair. Fail's IllegalStateException comes
            // back wrapped, with that cause and x suppressed. x itself then reaches the thread
            // handler, carrying a StackTraceCopy of the context as a suppressed exception.
            ExceptionHandlers.handleException(ctx, e)
            assertEquals(listOf(ctx to e), Rec.seen)
            assertEquals(2, got.size); assertSame(e, got[1])
            assertEquals("Exception while trying to handle coroutine exception", got[0].message)
            assertTrue(got[0].cause is IllegalStateException); assertSame(e, got[0].suppressed.single())
            assertSame(ctx, (e.suppressed.single() as StackTraceCopy).context)
            got.clear()
            val r = RuntimeException("rethrow")
            // A "rethrow" message makes Fail throw r itself, so the thread handler gets r twice
            // and Rec now holds two entries.
            ExceptionHandlers.handleException(ctx, r)
            assertEquals(listOf(r, r), got); assertEquals(2, Rec.seen.size)
        } finally { th.uncaughtExceptionHandler = old }
    }

    @Test // prepare passes only in the expected state; complete commits the new node (linked back) or restores the old next, only while installed
    fun removeOperation() {
        val a = ImmediateDispatcher(); val old = ImmediateDispatcher(); val nn = ImmediateDispatcher(); val x = ImmediateDispatcher()
        val s0 = Any(); var state = s0
        // The node's state is read through the closure, so changing state later changes what
        // prepare sees.
        val op = RemoveOperation(nn, object : ListNode { override fun getState() = state }, s0)
        op.originalNext = old; nn.next = old
        // prepare returns null while the state is still the expected s0; after it changes, prepare
        // returns UNDECIDED.
        assertNull(op.prepare(a)); state = Any(); assertSame(KotlinUtils.UNDECIDED, op.prepare(a))
        // With op installed as a.next and a null result, complete puts nn in its place and links
        // old back to nn.
        a.next = op; op.complete(a, null); assertSame(nn, a.next); assertSame(nn, old.prev)
        // A non-null result undoes the operation by restoring the original next.
        a.next = op; op.complete(a, KotlinUtils.UNDECIDED); assertSame(old, a.next)
        // Once a.next is no longer op, complete leaves both a.next and old.prev as they were.
        a.next = x; old.prev = old; op.complete(a, null); assertSame(x, a.next); assertSame(old, old.prev)
    }

    @Test // immediate dispatcher, non-disposable handle, wrapped error
    fun smallParts() {
        val d = ImmediateDispatcher()
        assertSame(d, d.immediate()); assertTrue(d.isDispatchNeeded); assertFalse(d.isRemoved())
        NonDisposableHandle.INSTANCE.dispose()
        assertFalse(NonDisposableHandle.INSTANCE.childCancelled(Throwable()))
        assertEquals("NonDisposableHandle", NonDisposableHandle.INSTANCE.toString())
        val c = IOException(); val w = WrappedError("m", c)
        assertEquals("m", w.message); assertSame(c, w.cause)
    }

    @Test // order by millis alone (no overflow), equality by millis and chronology, ISO text in its zone
    fun timedValues() {
        val utc = ISOChronology.getInstance(DateTimeZone.UTC)
        val a = TV(1000, utc); val b = TV(1000, ISOChronology.getInstance(DateTimeZone.forID("Europe/Moscow")))
        // MAX against MIN gives 1, where subtracting the millis would overflow. MIN against 1000
        // gives -1. Two items at 1000 in different zones compare as 0, since only millis count.
        assertEquals(listOf(1, -1, 0), listOf(TV(Long.MAX_VALUE, utc).compareTo(TV(Long.MIN_VALUE, utc)), TV(Long.MIN_VALUE, utc).compareTo(a), a.compareTo(b)))
        assertNotEquals(a, b); assertNotEquals(a, TV(1001, utc)); assertEquals(TV(5, null), TV(5, null))
        assertEquals(a, TV(1000, ISOChronology.getInstance(DateTimeZone.UTC))); assertEquals(a.hashCode(), TV(1000, ISOChronology.getInstance(DateTimeZone.UTC)).hashCode())
        // The same instant prints in each item's zone: Z for UTC, and three hours later with
        // +03:00 for the other.
        assertEquals("1970-01-01T00:00:01.000Z", a.toString()); assertEquals("1970-01-01T03:00:01.000+03:00", b.toString())
    }
}
