// Stands in for the Android main-thread dispatcher; hands on to that of kotlinx-coroutines-android.
package platform;

import app.coroutines.AbstractDispatchTask;
import app.coroutines.DelaySupport;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class HandlerDispatcher extends AbstractDispatchTask implements DelaySupport {
    private final MainCoroutineDispatcher main;
    /** The dispatcher that runs a block at once when already on the main thread. */
    public final HandlerDispatcher immediate;

    public HandlerDispatcher(MainCoroutineDispatcher main) {
        this.main = main;
        MainCoroutineDispatcher mainImmediate = main.getImmediate();
        this.immediate = mainImmediate == main ? this : new HandlerDispatcher(mainImmediate);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return main.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        main.dispatch(context, block);
    }
}
