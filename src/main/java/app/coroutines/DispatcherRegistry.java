/*
 * Exposes the library's default coroutine scheduler as one static field.
 */
package app.coroutines;

import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * The shared dispatchers.
 */
public final class DispatcherRegistry {
    public static final DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
}
