/*
 * A two-phase atomic step on a lock-free list node's next pointer, decided by whether an owner's
 * state is still a given object. prepare votes to commit only while the owner state is that exact
 * reference. complete then swings the node's next away from this operation: to newNode on success,
 * after which newNode's add is finished against the old successor, or back to originalNext on
 * failure.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.internal.Symbol;
import lists.AtomicOperation;
import lists.LockFreeListNode;
import support.KotlinUtils;
import util.ViewHelper;

public final class RemoveOperation extends AtomicOperation {
    /**
     * Must be set before a successful complete, because it is passed to finishAdd there, and the
     * null check would throw otherwise.
     */
    public LockFreeListNode originalNext;
    public final ListNode owner;
    public final Object expectedState;
    public final LockFreeListNode newNode;

    public RemoveOperation(LockFreeListNode newNode, ListNode owner, Object expectedState) {
        this.owner = owner;
        this.expectedState = expectedState;
        this.newNode = newNode;
    }

    @Override
    public final Symbol prepare(Object affected) {
        // The comparison is by reference, not equals. A null result lets the operation commit, and
        // UNDECIDED makes it fail.
        return owner.getState() == expectedState ? null : KotlinUtils.UNDECIDED;
    }

    @Override
    public final void complete(Object affected, Object failure) {
        LockFreeListNode node = (LockFreeListNode) affected;
        boolean success = failure == null;
        LockFreeListNode update = success ? newNode : originalNext;
        // With a null target nothing is swapped. On failure this happens when originalNext was
        // never set.
        if (update != null) {
            AtomicReferenceFieldUpdater updater = LockFreeListNode.NEXT;
            boolean swapped = true;
            // retry the swap while this operation is still installed on the node
            while (!updater.compareAndSet(node, this, update)) {
                // Another thread has already replaced this operation on the node, so the swap is
                // abandoned and finishAdd is skipped.
                if (updater.get(node) != this) {
                    swapped = false;
                    break;
                }
            }
            if (swapped && success) {
                LockFreeListNode next = originalNext;
                ViewHelper.checkNotNull(next);
                newNode.finishAdd(next);
            }
        }
    }
}
