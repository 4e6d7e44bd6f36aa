package app.coroutines;

/**
 * A coroutine dispatcher of the app's own: the base of the main dispatcher types.
 */
public abstract class BaseDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
}
