// Stands in for the coroutine library's loader of the main dispatcher; hands on to Dispatchers.Main.
package platform;

import app.coroutines.AbstractDispatchTask;
import kotlinx.coroutines.Dispatchers;

public final class MainDispatcherLoader {
    public static final AbstractDispatchTask dispatcher = new HandlerDispatcher(Dispatchers.getMain());
}
