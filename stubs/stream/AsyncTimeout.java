// Stands in for okio's asynchronous-timeout watchdog queue node.
package stream;

import java.util.concurrent.TimeUnit;

public class AsyncTimeout {
    /** How long the watchdog waits on an empty queue, in milliseconds. */
    public static long idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    /** The same idle time in nanoseconds. */
    public static long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);
    /** Head of the queue: a sentinel that is never due itself; null until the first node is queued. */
    public static AsyncTimeout head;
    /** Next node in the queue, due no earlier than this one. */
    public AsyncTimeout next;
    /** System.nanoTime() at which this node is due. */
    public long timeoutAt;
}
