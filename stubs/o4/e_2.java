// Stands in for okio's asynchronous-timeout watchdog queue node.
package o4;

import java.util.concurrent.TimeUnit;

public class e_2 {
    /** How long the watchdog waits on an empty queue, in milliseconds. */
    public static long h = TimeUnit.SECONDS.toMillis(60);
    /** The same idle time in nanoseconds. */
    public static long i = TimeUnit.MILLISECONDS.toNanos(h);
    /** Head of the queue: a sentinel that is never due itself; null until the first node is queued. */
    public static e_2 j;
    /** Next node in the queue, due no earlier than this one. */
    public e_2 f;
    /** System.nanoTime() at which this node is due. */
    public long g;
}
