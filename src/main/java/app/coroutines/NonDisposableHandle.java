/*
 * A shared singleton handle whose dispose does nothing and whose childCancelled always returns
 * false, so it never takes on a child's cancellation.
 */
package app.coroutines;

public final class NonDisposableHandle implements Disposable, ChildLink {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean childCancelled(Throwable cause) {
        return false;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
