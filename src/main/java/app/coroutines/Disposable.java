package app.coroutines;

/**
 * A handle that releases what it holds when disposed.
 */
public interface Disposable {
    void dispose();
}
