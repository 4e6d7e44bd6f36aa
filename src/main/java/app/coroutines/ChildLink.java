package app.coroutines;

/**
 * The link from a child job to its parent.
 */
public interface ChildLink {
    boolean childCancelled(Throwable cause);
}
