// Stands in for the coroutine library's loader of the main dispatcher; hands on to Dispatchers.Main.
package kotlinx.coroutines.internal;

import app.coroutines.AbstractDispatchTask;
import kotlinx.coroutines.Dispatchers;
import platform.HandlerDispatcher;

public final class j_2 {
    public static final AbstractDispatchTask a = new HandlerDispatcher(Dispatchers.getMain());
}
