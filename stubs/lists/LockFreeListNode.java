// Stands in for the coroutine library's lock-free linked-list node.
package lists;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LockFreeListNode {
    public static final AtomicReferenceFieldUpdater<LockFreeListNode, Object> NEXT =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode.class, Object.class, "next");
    private static final AtomicReferenceFieldUpdater<LockFreeListNode, LockFreeListNode> PREV =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeListNode.class, LockFreeListNode.class, "prev");

    /** The next node, or an operation in progress on this node's link. */
    public volatile Object next = this;
    public volatile LockFreeListNode prev = this;

    /** Finishes adding this node before next: points next back at this while this still links to it. */
    public final void finishAdd(LockFreeListNode next) {
        while (true) {
            LockFreeListNode nextPrev = next.prev;
            if (this.next != next) {
                return;
            }
            if (PREV.compareAndSet(next, nextPrev, this)) {
                return;
            }
        }
    }

    /** Whether this node has been removed from its list. */
    public abstract boolean isRemoved();
}
