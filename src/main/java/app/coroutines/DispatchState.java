package app.coroutines;

/**
 * A dispatcher that has an immediate form and says whether a block must be dispatched.
 */
public interface DispatchState {
    ImmediateDispatcher immediate();

    boolean isDispatchNeeded();
}
