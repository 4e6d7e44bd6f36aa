package app.coroutines;

import execution.ExecutionContext;

/**
 * Anything that exposes the execution context it runs in.
 */
public interface ContextHolder {
    ExecutionContext getContext();
}
