package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import support.KotlinUtils;
import util.ViewHelper;

/**
 * Swaps a node's next pointer, committed only while owner still holds expectedState.
 */
public final class RemoveOperation extends kotlinx.coroutines.internal.a_2 {
    public kotlinx.coroutines.internal.e_2 originalNext;
    public final ListNode owner;
    public final Object expectedState;
    public final kotlinx.coroutines.internal.e_2 newNode;

    public RemoveOperation(kotlinx.coroutines.internal.e_2 newNode, ListNode owner, Object expectedState) {
        this.owner = owner;
        this.expectedState = expectedState;
        this.newNode = newNode;
    }

    @Override
    public final com.yandex.metrica.c_2 c(Object affected) {
        // Returns null only when owner's state is expectedState, compared by identity.
        return owner.getState() == expectedState ? null : KotlinUtils.UNDECIDED;
    }

    @Override
    public final void b(Object affected, Object failure) {
        kotlinx.coroutines.internal.e_2 node = (kotlinx.coroutines.internal.e_2) affected;
        boolean success = failure == null;
        kotlinx.coroutines.internal.e_2 newNode = this.newNode;
        // Success installs newNode and failure restores originalNext. If the chosen value is null,
        // nothing is written.
        kotlinx.coroutines.internal.e_2 update = success ? newNode : originalNext;
        if (update != null) {
            AtomicReferenceFieldUpdater updater = kotlinx.coroutines.internal.e_2.a;
            boolean swapped = true;
            // retry the swap while this operation is still installed on the node
            while (!updater.compareAndSet(node, this, update)) {
                // Another thread already replaced this operation, so stop without writing.
                if (updater.get(node) != this) {
                    swapped = false;
                    break;
                }
            }
            // Only the thread whose swap succeeded links newNode to the old successor, so
            // originalNext must be set by then.
            if (swapped && success) {
                kotlinx.coroutines.internal.e_2 next = originalNext;
                ViewHelper.checkNotNull(next);
                newNode.f(next);
            }
        }
    }
}
