// Stands in for the coroutine library's atomic operation on a linked-list node.
package lists;

public abstract class AtomicOperation {
    /** Prepares the operation on the affected node: null when it may go ahead, else why it fails. */
    public abstract Object prepare(Object affected);

    /** Completes the operation on the affected node with the outcome of prepare (null on success). */
    public abstract void complete(Object affected, Object failure);
}
