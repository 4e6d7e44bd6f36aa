/*
 * Class initialization fixes defaultDelay at 0 and then reads the kotlinx.coroutines.main.delay
 * system property, treating a SecurityException as an absent property.
 */
package app.coroutines;

import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.coroutines.scheduling.DefaultScheduler;
import platform.HandlerDispatcher;
import platform.MainDispatcherLoader;

public abstract class MainDispatcherConfig {

    public static final int defaultDelay;

    static {
        defaultDelay = 0;
        int availableProcessors = SystemPropsKt.getAVAILABLE_PROCESSORS();
        String property = null;
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException ignored) {
        }
        // Boolean.parseBoolean accepts only "true", ignoring case. A missing property, or a value
        // such as "yes" or "1", takes the else branch.
        if (property != null ? Boolean.parseBoolean(property) : false) {
            DefaultScheduler defaultDispatcher = DispatcherRegistry.defaultDispatcher;
            AbstractDispatchTask mainDispatcher = MainDispatcherLoader.dispatcher;
            // The immediate variant is null whenever the main dispatcher is not a
            // HandlerDispatcher.
            HandlerDispatcher immediate = mainDispatcher instanceof HandlerDispatcher ? ((HandlerDispatcher) mainDispatcher).immediate : null;
            if (mainDispatcher instanceof DelaySupport) {
                DelaySupport delaySupport = (DelaySupport) mainDispatcher;
            } else {
                FallbackExecutor fallback = FallbackExecutor.INSTANCE;
            }
        } else {
            FallbackExecutor fallback = FallbackExecutor.INSTANCE;
        }
    }
}
