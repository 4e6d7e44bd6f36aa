package app.coroutines;

/**
 * An owner of list nodes whose current state decides whether a node may still be added.
 */
public interface ListNode {
    Object getState();
}
