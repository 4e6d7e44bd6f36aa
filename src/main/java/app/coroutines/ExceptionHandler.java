package app.coroutines;

import platform.PlatformExceptionHandler;

/**
 * A handler of uncaught coroutine exceptions, registered as a service
 * (META-INF/services/app.coroutines.ExceptionHandler).
 */
public interface ExceptionHandler extends PlatformExceptionHandler {
}
