// Stands in for the platform's handler of uncaught coroutine exceptions.
package platform;

import kotlin.coroutines.CoroutineContext;

public interface PlatformExceptionHandler {
    void handleException(CoroutineContext context, Throwable exception);
}
