/*
 * Declares a single accessor for anything that can supply a coroutine context.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

public interface ContextHolder {
    CoroutineContext getContext();
}
