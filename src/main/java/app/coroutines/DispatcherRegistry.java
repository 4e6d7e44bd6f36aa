package app.coroutines;

/**
 * The shared dispatchers.
 */
public final class DispatcherRegistry {
    public static final kotlinx.coroutines.scheduling.d_2 defaultDispatcher = new kotlinx.coroutines.scheduling.d_2();
}
