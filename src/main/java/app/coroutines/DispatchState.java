package app.coroutines;

/**
 * State of a job that has not completed yet: whether it is active and the list of its handlers.
 */
public interface DispatchState {
    ImmediateDispatcher immediate();

    boolean isDispatchNeeded();
}
