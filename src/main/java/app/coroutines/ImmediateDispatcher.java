/*
 * A list node that is its own immediate form, always reports that dispatch is needed, never
 * reports itself removed, and prints as the base node does.
 */
package app.coroutines;

import lists.LockFreeListNode;

public final class ImmediateDispatcher extends LockFreeListNode implements DispatchState {
    @Override
    public final ImmediateDispatcher immediate() {
        return this;
    }

    @Override
    public final boolean isDispatchNeeded() {
        return true;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
