// Stands in for the coroutine library's lock-free linked-list node.
package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class e_2 {
    public static final AtomicReferenceFieldUpdater<e_2, Object> a =
            AtomicReferenceFieldUpdater.newUpdater(e_2.class, Object.class, "next");
    private static final AtomicReferenceFieldUpdater<e_2, e_2> PREV =
            AtomicReferenceFieldUpdater.newUpdater(e_2.class, e_2.class, "prev");

    /** The next node, or an operation in progress on this node's link. */
    public volatile Object next = this;
    public volatile e_2 prev = this;

    /** Finishes adding this node before next: points next back at this while this still links to it. */
    public final void f(e_2 next) {
        while (true) {
            e_2 nextPrev = next.prev;
            if (this.next != next) {
                return;
            }
            if (PREV.compareAndSet(next, nextPrev, this)) {
                return;
            }
        }
    }

    /** Whether this node has been removed from its list. */
    public abstract boolean j();
}
