// Stands in for the coroutine library's atomic operation on a linked-list node.
package kotlinx.coroutines.internal;

public abstract class a_2 {
    /** Prepares the operation on the affected node: null when it may go ahead, else why it fails. */
    public abstract Object c(Object affected);

    /** Completes the operation on the affected node with the outcome of c (null on success). */
    public abstract void b(Object affected, Object failure);
}
